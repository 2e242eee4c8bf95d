/*
 * Root container for a parsed KML document. It collects folders and indexes styles and style maps
 * by id as children arrive, then hands both maps to every folder when drawing or measuring. Style
 * lookups happen only at drawing time, so a style defined after a folder still resolves.
 */
package com.dorbenor.internetcheckapp.spectators.view.util.kml;

import com.dorbenor.internetcheckapp.spectators.view.util.XMLTag;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLngBounds;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Document extends XMLTag {
    private List<Folder> folders = new ArrayList<>();
    private Map<String, Style> styles = new HashMap<>();
    private Map<String, StyleMap> styleMaps = new HashMap<>();

    @Override
    public void addChild(XMLTag xmlTag) {
        if (xmlTag instanceof Folder) {
            folders.add((Folder)xmlTag);
        } else if (xmlTag instanceof Style) {
            Style style = (Style)xmlTag;
            // A later Style with the same id replaces the earlier one, and a Style without an id
            // is stored under a null key.
            styles.put(style.id, style);
        } else if (xmlTag instanceof StyleMap) {
            StyleMap styleMap = (StyleMap)xmlTag;
            styleMaps.put(styleMap.id, styleMap);
        }
    }

    public void addToGoogeMap(GoogleMap googleMap) {
        for (Folder folder : folders) {
            folder.addToGoogeMap(googleMap, styles, styleMaps);
        }
    }

    public int getBounds(LatLngBounds.Builder builder) {
        int count = 0;
        for (Folder folder : folders) {
            count += folder.getBounds(builder);
        }

        return count;
    }
}
