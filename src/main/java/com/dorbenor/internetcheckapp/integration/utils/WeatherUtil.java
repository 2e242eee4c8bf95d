package com.dorbenor.internetcheckapp.integration.utils;

import android.text.TextUtils;

import com.dorbenor.internetcheckapp.integration.R;

import java.util.Locale;

/**
 * Icons for the weather and wind rows of a result: a weather code (its words, e.g. "SUNNY",
 * "PARTLY CLOUDY", "RAIN") and a compass wind direction ("N", "NE", ... "NNW").
 */
public class WeatherUtil {

    /** The icon of the weather code; 0 for a code with no icon. */
    public static int getWeatherResImage(String code) {
        if (TextUtils.isEmpty(code)) {
            return 0;
        }
        String c = code.toUpperCase(Locale.US);
        if (c.contains("THUNDER") || c.contains("STORM")) {
            return R.drawable.weather_storm;
        } else if (c.contains("RAIN") || c.contains("SHOWER") || c.contains("DRIZZLE")) {
            return R.drawable.weather_rain;
        } else if (c.contains("CLOUD") || c.contains("OVERCAST") || c.contains("FOG") || c.contains("MIST")) {
            return R.drawable.weather_cloudy;
        } else if (c.contains("SUN") || c.contains("CLEAR") || c.contains("FAIR")) {
            return R.drawable.weather_sunny;
        }
        return 0;
    }

    /** The arrow of the wind direction, to the nearest of eight points; 0 for an unknown code. */
    public static int getWindResImage(String code) {
        if (TextUtils.isEmpty(code)) {
            return 0;
        }
        String c = code.trim().toUpperCase(Locale.US);
        if (c.length() == 3) {
            c = c.substring(1); // NNE -> NE, ESE -> SE
        }
        switch (c) {
            case "N": return R.drawable.wind_n;
            case "NE": return R.drawable.wind_ne;
            case "E": return R.drawable.wind_e;
            case "SE": return R.drawable.wind_se;
            case "S": return R.drawable.wind_s;
            case "SW": return R.drawable.wind_sw;
            case "W": return R.drawable.wind_w;
            case "NW": return R.drawable.wind_nw;
            default: return 0;
        }
    }
}
