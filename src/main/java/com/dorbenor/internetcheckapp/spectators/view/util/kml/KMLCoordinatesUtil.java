package com.dorbenor.internetcheckapp.spectators.view.util.kml;

import com.google.android.gms.maps.model.LatLng;
import com.lanleno.simba.android.framework.utilities.SBDebugLog;

import java.util.ArrayList;
import java.util.List;

/**
 * this class will parse the coordinates specified in the .kml file into a list of LatLng points
 */
public class KMLCoordinatesUtil {
    private static final String logTag = KMLCoordinatesUtil.class.getSimpleName();

    /**
     * Tokens are "lon,lat[,alt]" groups, and latitude is the second value. Bad tokens are logged
     * and skipped, so the result may be empty.
     */
    public static List<LatLng> parse(String coordinateString) {
        List<LatLng> coordinates = new ArrayList<>();
        // Splits on runs of whitespace, so leading whitespace yields an empty token, which is logged
        // as having less than two values.
        String[] tokens = coordinateString.split("\\s+");
        int len = tokens.length;
        for (int i = 0; i < len; ++i) {
            String[] latLngText = tokens[i].split(",");
            if (latLngText.length >= 2) {
                try {
                    double lati = Double.parseDouble(latLngText[1]);
                    double longi = Double.parseDouble(latLngText[0]);
                    LatLng latLng = new LatLng(lati, longi);
                    coordinates.add(latLng);
                }catch (NumberFormatException me){
                    SBDebugLog.e(logTag, "parse: invalid number " + me.getMessage());
                }
            } else {
                SBDebugLog.e(logTag, "parse: less than two values");
            }
        }
        return coordinates;
    }

    /**
     * Expects exactly eight hex digits; a shorter string throws. Example: "80112233" has aa=80,
     * bb=11, gg=22 and rr=33, and becomes "80332211".
     */
    public static String androidColor(String aabbggrr) {
        /*at the start of the color tag:
            aa = alpha
            bb = blue
            gg = green
            rr = red
            but android uses:
            aarrggbb

        therefore
            aabbggrr -> aarrggbb
        * */
        String aa = aabbggrr.substring(0,2);
        String rr = aabbggrr.substring(6);
        String gg = aabbggrr.substring(4,6);
        String bb = aabbggrr.substring(2,4);

        return aa+rr+gg+bb;
    }
}
