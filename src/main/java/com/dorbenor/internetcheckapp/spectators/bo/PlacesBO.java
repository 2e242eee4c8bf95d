/*
 * Fetches places of one kind from the CMS and turns the response into a Place model. The model
 * holds a sorted PlaceItem list and an optional WhatIsThis with a description and images.
 * retrievePlaces sends the request. convertBaseToPlace takes a response together with the kind
 * string, which it stamps on every item. A response that is not a PlacesElement gives a Place with
 * an empty item list and no WhatIsThis.
 */
package com.dorbenor.internetcheckapp.spectators.bo;

import android.support.annotation.NonNull;

import com.dorbenor.internetcheckapp.integration.constants.CMSApi;
import com.dorbenor.internetcheckapp.integration.constants.CMSApi.CMSApiIndex;
import com.dorbenor.internetcheckapp.spectators.model.Place;
import com.dorbenor.internetcheckapp.spectators.model.PlaceItem;
import com.dorbenor.internetcheckapp.spectators.model.WhatIsThis;
import com.dorbenor.internetcheckapp.spectators.request.SpectatorsRequestManager;
import com.dorbenor.internetcheckapp.spectators.util.ConnectionUtil;
import com.dorbenor.internetcheckapp.spectators.util.LocaleUtil;
import com.lanleno.simba.android.framework.module.network.listener.OnDataListener;
import com.lanleno.simba.android.framework.module.network.model.GetRequestData;
import com.lanleno.simba.android.framework.module.network.protocol.ProtocolBase;
import com.lanleno.simba.android.framework.module.network.protocol.element.PlacesElement;
import com.lanleno.simba.android.framework.module.network.protocol.element.PlacesElement.Image;
import com.lanleno.simba.android.framework.module.network.protocol.element.PlacesElement.PlaceItemElement;
import com.lanleno.simba.android.framework.utilities.SBString;

import java.text.Collator;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import unnamed.PlaceItemNameComparator;

/**
 * 
 * <explanation : place list of a given kind>
 *
 */
public class PlacesBO {

    public void retrievePlaces(@NonNull String placeType, String imageSize, @NonNull OnDataListener onDataListener) {
        GetRequestData getRequestData = new GetRequestData();
        getRequestData.uuid = CMSApi.getInstance().getCMSApi(CMSApiIndex.Places.ordinal());
        getRequestData.reserve = getClass().getSimpleName();
        // For example, kind "parking" and size "S" give "?kind=parking&imagesize=S".
        getRequestData.param = "?kind=" + placeType + "&imagesize=" + imageSize;
        // Both the disconnect popup and the try-again popup are switched off for this request.
        getRequestData.isHideDisconnectPop = true;
        getRequestData.isHideTryAgain = true;

        SpectatorsRequestManager.getInstance().requestGetDataFromCMS(getRequestData, onDataListener);
    }

    public Place convertBaseToPlace(@NonNull String placeType, ProtocolBase pBase) {
        Place res = new Place();
        // Never null. Without a PlacesElement the list is empty.
        List<PlaceItem> items = buildPlaceItems(placeType, pBase);
        WhatIsThis w = buildWhatIsThis(pBase);
        res.setItems(items);
        res.setWhatIsThis(w);
        return res;
    }

    private List<PlaceItem> buildPlaceItems(@NonNull String placeType, ProtocolBase pBase) {
        List<PlaceItem> items = new ArrayList<>();
        if (pBase instanceof PlacesElement) {
            PlacesElement pElement = (PlacesElement) pBase;
            for (PlaceItemElement element : pElement.items) {
                // Elements that fail isValid are dropped without notice.
                if (element.isValid()) {
                    PlaceItem item = new PlaceItem();
                    item.setId(element.id);
                    item.setName(element.name);
                    item.setAddress(element.address);
                    item.setOpeningSchedule(element.openingSchedule);
                    // The coordinate strings are converted through SBString.stringToDouble, with
                    // 0d passed as its second argument.
                    item.setLatitude(SBString.stringToDouble(element.latitude, 0d));
                    item.setLongitude(SBString.stringToDouble(element.longitude, 0d));
                    item.setExternalLink(element.externalLink);
                    item.setInternalLink(element.internalLink);
                    // Each item takes the requested kind, not a value from the response.
                    item.setType(placeType);
                    items.add(item);
                }
            }

            // Sorting runs once, in place, after every valid element has been added.
            sortPlaceItems(items);
        }
        return items;
    }

    private WhatIsThis buildWhatIsThis(ProtocolBase pBase) {
        WhatIsThis p = null;
        if (pBase instanceof PlacesElement) {
            PlacesElement element = (PlacesElement) pBase;
            PlacesElement.WhatIsThis whatIsThisElement = element.whatIsThis;
            // WhatIsThis stays null when the response has none or it fails isValid.
            if (whatIsThisElement != null && whatIsThisElement.isValid()) {
                p = new WhatIsThis();
                p.setDescriptionHTML(whatIsThisElement.descriptionHTML);
                p.setImagesURL(new ArrayList<String>());
                for (Image img : whatIsThisElement.images) {
                    if (img.isValid())
                        p.getImagesURL().add(ConnectionUtil.escapedURL(img.urlImage));
                }
            }
        }
        return p;
    }

    private void sortPlaceItems(@NonNull List<PlaceItem> items) {
        // The collator follows the locale from LocaleUtil. SECONDARY strength counts accent
        // differences but ignores case, so "Café" and "cafe" differ while "Cafe" and "cafe" tie.
        Collator collator = Collator.getInstance(LocaleUtil.getInstance().getLocale());
        collator.setStrength(Collator.SECONDARY);
        if (!items.isEmpty()) {
            // Collections.sort is stable, so items that tie keep the order the server sent them
            // in.
            Collections.sort(items, new PlaceItemNameComparator(this, collator));

        }
    }
}
