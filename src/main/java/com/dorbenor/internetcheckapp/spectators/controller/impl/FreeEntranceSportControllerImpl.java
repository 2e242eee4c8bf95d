/*
 * Builds the list of free entrance sports and opens a sport's detail when one is tapped. The list
 * is parsed from a stream and each item is enriched from sport and venue lookups. The items are
 * then sorted by a name comparator that receives this controller. On a click, the controller looks
 * for a KML circuit file in the view's sandbox folder. It opens the detail from that file if it
 * exists, and from the sport data otherwise.
 */
package com.dorbenor.internetcheckapp.spectators.controller.impl;

import com.dorbenor.internetcheckapp.spectators.bo.FreeEntranceSportBO;
import com.dorbenor.internetcheckapp.spectators.bo.SportBO;
import com.dorbenor.internetcheckapp.spectators.bo.VenueBO;
import com.dorbenor.internetcheckapp.spectators.controller.FreeEntranceSportController;
import com.dorbenor.internetcheckapp.spectators.model.FreeEntranceSport;
import com.dorbenor.internetcheckapp.spectators.model.Sport;
import com.dorbenor.internetcheckapp.spectators.model.Venue;
import com.dorbenor.internetcheckapp.spectators.view.FreeEntranceSportView;
import com.lanleno.simba.android.framework.module.network.listener.OnDataListener;
import com.lanleno.simba.android.framework.utilities.SBDebugLog;

import java.io.File;
import java.io.InputStream;
import java.text.MessageFormat;
import java.util.Collections;
import java.util.List;

import unnamed.FreeEntranceSportNameComparator;

/**
 * Implementation of the {@link FreeEntranceSportController}.
 *
 */
public class FreeEntranceSportControllerImpl implements FreeEntranceSportController {

    /**
     * Each controller instance creates its own business objects, used for parsing, sport lookup
     * and database venue lookup.
     */
    private final FreeEntranceSportBO freeEntranceSportBo = new FreeEntranceSportBO();
    private final SportBO sportBo = new SportBO();
    private final VenueBO venueBo = new VenueBO();
    private final FreeEntranceSportView view;
    /**
     * Constructor
     * @param view interface to manage the presenter
     */
    public FreeEntranceSportControllerImpl(FreeEntranceSportView view) {
        this.view = view;
    }

    @Override
    public void onViewCreated(final boolean firstTimeViewCreated) {
    }

    @Override
    public List<FreeEntranceSport> getFreeEntranceAdapterList(InputStream stream) {
        // When the business object returns null, sorting is skipped and null is returned to the
        // caller.
        List<FreeEntranceSport> freeEntranceSportList = freeEntranceSportBo.getFreeEntranceList(stream);
        if (freeEntranceSportList != null) {
            for (FreeEntranceSport freeEntranceSport : freeEntranceSportList) {
                // The sport code is looked up for the display name; if no sport matches, the raw
                // code is shown as the name instead.
                Sport sport = sportBo.findSportByCode(freeEntranceSport.getSportCode());
                Venue venue = venueBo.findVenueByCodeFromDatabase(freeEntranceSport.getVenueCode());
                if (sport != null) {
                    freeEntranceSport.setSportName(sport.getName());
                } else {
                    freeEntranceSport.setSportName(freeEntranceSport.getSportCode());
                }
                // The venue's name is stored as the sport address, and the venue code field is
                // overwritten with the venue's id.
                freeEntranceSport.setSportAddress(venue.getName());
                freeEntranceSport.setVenueCode(venue.getId());
            }
            // sort list
            Collections.sort(freeEntranceSportList,  new FreeEntranceSportNameComparator(this));
        }
        return freeEntranceSportList;
    }

    @Override
    public void requestCircuitMaps(OnDataListener listener) {
        // Delegates to the business object, which reports results through the given listener.
        freeEntranceSportBo.requestCircuitMaps(listener);
    }

    @Override
    public void onSportClick(FreeEntranceSport freeEntranceSport) {
        // The file path is built as folder/code_gametype.kml. For example, folder /data/app, code
        // ATH and an Olympic item give /data/app/ath_og2016.kml. A non-Olympic item uses pg2016
        // instead.
        final String folder = view.getSandboxPathDir();
        final String code = freeEntranceSport.getSportCode().toLowerCase();
        final String paralympicGameType = "pg2016";
        final String gameType = freeEntranceSport.isOlympic() ? "og2016" : paralympicGameType;
        final MessageFormat format = new MessageFormat("{0}/{1}_{2}.kml");
        final String fileName = format.format(new String[] {folder, code, gameType});
        final Sport sport = sportBo.findSportByCode(freeEntranceSport.getSportCode());

        File circuitFile = new File(fileName);
        SBDebugLog.d(FreeEntranceSportControllerImpl.class.getSimpleName(), "sandbox:: " + fileName + " file "
            + (circuitFile.exists() ? "" : "not") + " exists");
        // When no sport matches the code, the click does nothing.
        if (sport != null) {
            // A local circuit file, if present, takes priority over opening from the sport data.
            if (circuitFile.exists()) {
                SBDebugLog.d(FreeEntranceSportControllerImpl.class.getSimpleName(), "read input stream and send to view");
                view.openSportDetail(sport.getCode(), circuitFile, freeEntranceSport.getEventCodes());
            } else {
                view.openSportDetail(sport, freeEntranceSport);
            }
        }
    }
}
