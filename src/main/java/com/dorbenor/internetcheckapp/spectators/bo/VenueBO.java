/*
 * Builds Venue model objects from two server element shapes, the full VenueDetailsElement and the
 * short VenuesElement.Venue. In both, each listed discipline code is resolved to a Sport through
 * SportBO, and codes that don't resolve are dropped. The cluster unique name is chosen the same
 * way in both: the server's cluster name if it appears among the known cluster location names,
 * otherwise the venue's own name. The class also sends the venue-details request to the CMS, reads
 * a venue name from the local database, flattens clusters into one name-sorted list, and answers
 * lookups by id and by sport. Detail lists for header images, transports and guides always start
 * as fresh lists, and only entries that report themselves valid are copied.
 */
package com.dorbenor.internetcheckapp.spectators.bo;

import android.support.annotation.NonNull;

import com.dorbenor.internetcheckapp.integration.constants.CMSApi;
import com.dorbenor.internetcheckapp.spectators.model.Cluster;
import com.dorbenor.internetcheckapp.spectators.model.Guide;
import com.dorbenor.internetcheckapp.spectators.model.Sport;
import com.dorbenor.internetcheckapp.spectators.model.Transport;
import com.dorbenor.internetcheckapp.spectators.model.Venue;
import com.dorbenor.internetcheckapp.spectators.model.VenueDetails;
import com.dorbenor.internetcheckapp.spectators.model.VenueImage;
import com.dorbenor.internetcheckapp.spectators.request.SpectatorsRequestManager;
import com.dorbenor.internetcheckapp.spectators.util.LocaleUtil;
import com.lanleno.simba.android.framework.module.database.command.VenueCmd;
import com.lanleno.simba.android.framework.module.database.tb.VenueTable;
import com.lanleno.simba.android.framework.module.network.listener.OnDataListener;
import com.lanleno.simba.android.framework.module.network.model.GetRequestData;
import com.lanleno.simba.android.framework.module.network.protocol.ProtocolBase;
import com.lanleno.simba.android.framework.module.network.protocol.element.VenueDetailsElement;
import com.lanleno.simba.android.framework.module.network.protocol.element.VenuesElement;
import com.lanleno.simba.android.framework.utilities.SBDebugLog;
import com.lanleno.simba.android.framework.utilities.SBString;

import java.text.Collator;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import unnamed.VenueNameComparator;

public class VenueBO {

    /**
     * Log tag used when the database read fails.
     */
    private static final String TAG = VenueBO.class.getSimpleName();

    /**
     * Used to turn discipline codes from the server into Sport objects.
     */
    private final SportBO sportBO;
    private final VenueCmd venueCmd;

    public VenueBO() {
        this.sportBO = new SportBO();
        this.venueCmd = new VenueCmd();
    }

    public void retrieveById(String id, String imageSize, OnDataListener listener) {

        // Build request object
        final GetRequestData reqData = new GetRequestData();
        // The endpoint is the CMS entry at the VenueDetails position of CMSApiIndex.
        reqData.uuid = CMSApi.getInstance().getCMSApi(CMSApi.CMSApiIndex.VenueDetails.ordinal());
        // For example, id "V12" with imageSize "large" gives "V12?imagesize=LARGE"; imageSize must
        // not be null because it is upper-cased here.
        reqData.param = id + "?imagesize=" + imageSize.toUpperCase();
        reqData.reserve = this.getClass().getSimpleName();

        // The request goes to the shared request manager together with the listener; this method
        // returns nothing itself.
        SpectatorsRequestManager.getInstance().requestGetDataFromCMS(reqData, listener);
    }

    /**
     * Never returns null: if no row is found, the venue has neither name nor id, and if the read
     * throws IllegalStateException, the error is logged and the name is set to "".
     */
    @NonNull
    public Venue findVenueByCodeFromDatabase(String venueCode) {
        Venue venue = new Venue();

        try {
            VenueTable venueTable = this.venueCmd.getVenueData(venueCode);
            if(venueTable != null) {
                venue.setName(venueTable.getVenueLongCurrentLanguageName());
                venue.setId(venueTable.teamCode);
            }
        } catch (IllegalStateException e) {
            SBDebugLog.e(TAG, "Could not get venue from database. Code=" + venueCode);
            venue.setName("");
        }
        return venue;
    }

    /**
     * Returns null unless element is a VenueDetailsElement that does not report itself invalid.
     */
    public Venue getVenueInstance(ProtocolBase element, List<String> clusterLocationNames) {
        Venue venue = null;

        if( element instanceof VenueDetailsElement) {
            VenueDetailsElement venueDetailsElement = (VenueDetailsElement) element;
            if( !venueDetailsElement.isInvalid() ) {

                venue = new Venue();
                venue.setId(venueDetailsElement.id);
                venue.setName(venueDetailsElement.name);
                venue.setClusterName(venueDetailsElement.cluster);

                String clusterUniqueName = this.findClusterUniqueNameForVenueInstance(venueDetailsElement.name, venueDetailsElement.cluster, clusterLocationNames);
                venue.setClusterUniqueName(clusterUniqueName);

                venue.setLatitude( SBString.stringToDouble(venueDetailsElement.latitude, 0) );
                venue.setLongitude( SBString.stringToDouble(venueDetailsElement.longitude, 0) );

                venue.setSports(new ArrayList<Sport>());
                venue.setImageURL(venueDetailsElement.urlImagePhoto);

                // Codes whose lookup returns null are skipped, so the venue may list fewer sports
                // than sportIds.
                for (String disciplineCode : venueDetailsElement.sportIds) {
                    Sport sport = sportBO.findSportByCode(disciplineCode);
                    if( sport != null ) {
                        venue.getSports().add(sport);
                    }
                }

                VenueDetails venueDetails = new VenueDetails();
                // Order matters for addGuides, which reads venue.getId() to build file names, so
                // the id must be set before it runs.
                this.addHeaderImages(venueDetailsElement, venueDetails);
                venueDetails.setWhenToArriveMinutes(venueDetailsElement.whenToArrive);
                venueDetails.setWhenToArriveExceptionHtml(venueDetailsElement.whenToArriveExceptionHtml);
                venueDetails.setServicesFacilitiesHTML(venueDetailsElement.servicesFacilitiesHtml);
                venueDetails.setServicesFacilities(venueDetailsElement.servicesFacilities);
                venueDetails.setAbout(venueDetailsElement.description);
                venueDetails.setAddress(venueDetailsElement.address);
                venueDetails.setIllustratedMapURL(venueDetailsElement.urlVenueIllustratedMap);
                venueDetails.setTransportHeaderText(venueDetailsElement.transportsHeaderTextHtml);
                venueDetails.setTransportFooterText(venueDetailsElement.transportsFooterTextHtml);

                this.addTransports(venueDetailsElement, venueDetails);
                this.addGuides(venue, venueDetailsElement, venueDetails);
                venue.setDetails(venueDetails);
            }
        }
        return venue;
    }

    /**
     * Uses an index loop because the position i goes into each file name. The position counts
     * invalid guides too, so if guide 0 is invalid and guide 1 is valid, the valid one gets suffix
     * _2.
     */
    private void addGuides(Venue venue, VenueDetailsElement venueDetailsElement, VenueDetails venueDetails) {
        venueDetails.setGuides(new ArrayList<Guide>());
        if (venueDetailsElement.guides != null) {
            int guidesSize = venueDetailsElement.guides.size();
            for (int i = 0; i < guidesSize; i++) {

                VenueDetailsElement.Guide guideElement = venueDetailsElement.guides.get(i);

                if (guideElement.isValid()) {
                    Guide guide = new Guide();
                    guide.setTitle(guideElement.title);
                    guide.setUrlDownload(guideElement.urlDownload);
                    // Every character other than a letter, a digit, a dot or a hyphen becomes "_",
                    // slashes included. For example, "docs/a b.pdf" becomes "docs_a_b.pdf", so the
                    // split on "/" in buildGuideFileName keeps the whole string.
                    String fileName = buildGuideFileName(i, venue.getId(), guideElement.urlDownload.replaceAll("[^a-zA-Z0-9.-]", "_"));
                    guide.setFileName(fileName);
                    venueDetails.getGuides().add(guide);
                }
            }
        }
    }

    /**
     * Transports keep the server's order, and invalid entries are left out.
     */
    private void addTransports(VenueDetailsElement venueDetailsElement, VenueDetails venueDetails) {
        venueDetails.setTransports(new ArrayList<Transport>());
        if (venueDetailsElement.transports != null) {
            for (VenueDetailsElement.Transport transportElement : venueDetailsElement.transports) {
                if (transportElement.isValid()) {
                    Transport transport = new Transport();
                    transport.setType(transportElement.type);
                    transport.setDescription(transportElement.descriptionHtml);
                    venueDetails.getTransports().add(transport);
                }
            }
        }
    }

    /**
     * Each valid header image becomes a VenueImage built from its URL, in server order.
     */
    private void addHeaderImages(VenueDetailsElement venueDetailsElement, VenueDetails venueDetails) {
        venueDetails.setHeaderImages(new ArrayList<VenueImage>());
        if (venueDetailsElement.headerImages != null) {
            for (VenueDetailsElement.HeaderImage imageElement : venueDetailsElement.headerImages) {
                if (imageElement.isValid()) {
                    VenueImage image = new VenueImage(imageElement.urlImage);
                    venueDetails.getHeaderImages().add(image);
                }
            }
        }
    }

    /**
     * Create a new venue instance
     *
     * @param cluster Cluster name
     * @param element Object to create a real {@link Venue}
     * @return Return the venue created, or null if the element has no id
     */
    public Venue buildSimpleVenueInstance(String cluster, VenuesElement.Venue element, List<String> clusterLocationNames) {
        Venue venue = null;

        // A null or empty id yields null, and no Sport lookups are done.
        if( element.id != null && !element.id.isEmpty() ) {

            // Simple details
            venue = new Venue();
            venue.setId(element.id);
            venue.setName(element.name);
            // The stored cluster name comes from the cluster argument, while the unique name below
            // is computed from element.cluster.
            venue.setClusterName(cluster);

            String clusterUniqueName = this.findClusterUniqueNameForVenueInstance(element.name, element.cluster, clusterLocationNames);
            venue.setClusterUniqueName(clusterUniqueName);

            venue.setLatitude( SBString.stringToDouble(element.latitude, 0) );
            venue.setLongitude( SBString.stringToDouble(element.longitude, 0) );

            venue.setImageURL(element.urlImagePhoto);
            venue.setSports(new ArrayList<Sport>());
            for (String disciplineCode : element.sportIds) {
                Sport sport = sportBO.findSportByCode(disciplineCode);
                if (sport != null) {
                    venue.getSports().add(sport);
                }
            }
        }
        return venue;
    }

    /**
     * The match uses contains, so it is case-sensitive. For example, with names ["North",
     * "South"], a server cluster "North" gives "North", while "East" on a venue named "Arena"
     * gives "Arena".
     */
    public String findClusterUniqueNameForVenueInstance(String venueName, String clusterNameFromServer, List<String> clusterLocationNames) {
        // The server name is used only when it is listed in clusterLocationNames, which must not be
        // null.
        return clusterLocationNames.contains(clusterNameFromServer) ? clusterNameFromServer : venueName;
    }

    /**
     * For example, venueId "V1", i 0 and guideFileName "docs_a_b.pdf" give "V1_1_docs_a_b.pdf"; a
     * null guideFileName gives "V1_1". The length check matters for a name made only of slashes,
     * which splits into an empty array.
     */
    private String buildGuideFileName(int i, String venueId, String guideFileName) {
        StringBuilder guideFileNameBuilder = new StringBuilder(venueId);
        guideFileNameBuilder.append("_" + (i + 1));
        if (guideFileName != null) {
            String[] split = guideFileName.split("/");
            if (split.length > 0) {
                guideFileName = split[split.length - 1];
                guideFileNameBuilder.append("_" + guideFileName);
            }
        }
        return guideFileNameBuilder.toString();
    }

    /**
     * Clusters and their venue lists must not be null. The list is new, but the Venue objects are
     * the same instances as in the clusters.
     */
    public List<Venue> buildVenueList(List<Cluster> clusters) {
        List<Venue> venuesList = new ArrayList<>();
        for (Cluster cluster : clusters) {
            for (Venue venue : cluster.getVenueList()) {
                venuesList.add(venue);
            }
        }

        // Sorted by name with a SECONDARY-strength collator for the current locale, so case
        // differences alone do not change the order.
        Collator col = Collator.getInstance(this.getLocale());
        col.setStrength(Collator.SECONDARY);
        Collections.sort(venuesList, new VenueNameComparator(this, col));

        return venuesList;
    }

    private Locale getLocale() {
        return LocaleUtil.getInstance().getLocale();
    }

    /**
     * A linear scan that returns the first venue with an equal id, or null. A null venueId never
     * matches, because equals(null) is false.
     */
    public Venue findVenueById(String venueId, List<Venue> allVenues) {

        if( allVenues != null ) {
            for (Venue venue : allVenues) {
                if( venue.getId() != null && venue.getId().equals(venueId) ) {
                    return venue;
                }
            }
        }
        return null;
    }

    /**
     * Returns false for any null input, for a sport without a code, and for a venue without a
     * sport list.
     */
    public boolean venueRelatedToSportModality(Venue venue, Sport sport) {
        if( venue == null || sport == null ) return false;
        if( sport.getCode() == null ) return false;
        if( venue.getSports() == null ) return false;

        boolean venueFound = false;
        // The loop stops as soon as a sport with the same code is found, because venueFound is
        // part of the loop condition.
        for (Iterator<Sport> iterator = venue.getSports().iterator(); !venueFound && iterator.hasNext(); ) {
            Sport aSport = iterator.next();

            if( aSport != null && aSport.getCode() != null && aSport.getCode().equals(sport.getCode()) )  {
                venueFound = true;
            } else {
                venueFound = false;
            }
        } // end-for

        return venueFound;
    }
}
