package com.dorbenor.internetcheckapp.integration.constants;

import com.dorbenor.internetcheckapp.integration.RioBaseApplication;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.Properties;

/**
 * properties파일에 접근하기 위한 클래스
 */
public final class ConfigConstants {

    /**
     * This field must stay declared above the static block, because static initializers run in
     * source order.
     */
    private static final Properties properties = new Properties();

    static {
        // A config.properties in the app's private files wins. The bundled resource is used when
        // that file is missing or fails to load. The application context must exist before this
        // class is first touched.
        try {
            File prop = RioBaseApplication.getContext().getFileStreamPath("config.properties");

            boolean loadDefault = true;
            if (prop.exists()) {
                FileInputStream fin = new FileInputStream(prop);
                try {
                    properties.load(fin);
                    loadDefault = false;
                } catch (Exception e) {
                    // 읽기 실패 시 기본 설정 파일을 사용
                } finally {
                    fin.close();
                }
            }
            if (loadDefault) {
                // If the resource is absent, this stream is null, so load throws and the error is
                // only printed. Every constant below is then null.
                InputStream in = ConfigConstants.class.getClassLoader().getResourceAsStream("config.properties");
                try {
                    properties.load(in);
                } finally {
                    if (in != null) {
                        in.close();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private ConfigConstants() {
    }

    /**
     * Each value is read once, after the static block above has run. A key missing from the loaded
     * file yields null.
     */
    public static final String DB_MASTERVER = properties.getProperty("db.masterVer");
    public static final String DB_FILENAME = properties.getProperty("db.fileName");

    public static final String CAL_MEDALS_OLYMPICSTARTDATE = properties.getProperty("cal.olympicMedalsStartDate");
    public static final String CAL_OLYMPICSTARTDATE = properties.getProperty("cal.olympicStartDate");
    public static final String CAL_OLYMPICENDDATE = properties.getProperty("cal.olympicEndDate");
    public static final String CAL_PARALYMPICSTARTDATE = properties.getProperty("cal.paralympicStartDate");
    public static final String CAL_PARALYMPICENDDATE = properties.getProperty("cal.paralympicEndDate");
    public static final String CAL_TORCH_START_DATE = properties.getProperty("cal.torchStartDate");
    public static final String CAL_TORCH_END_DATE = properties.getProperty("cal.torchEndDate");

    // Optional base URLs of the API (and its CDN files), CMS and torch servers; null keeps the hosts
    // fixed in ServerApiConst.
    public static final String SERVER_API = properties.getProperty("server.api");
    public static final String SERVER_CMS = properties.getProperty("server.cms");
    public static final String SERVER_TORCH = properties.getProperty("server.torch");
    // Optional root URL of the Google Calendar API (ending in '/'); null keeps the client's own.
    public static final String SERVER_CALENDAR = properties.getProperty("server.calendar");
    // Optional base URL of the video thumbnails; null keeps the video host's own.
    public static final String SERVER_YOUTUBE_IMG = properties.getProperty("server.youtubeImg");
    // Optional address of the URL shortener that a share posts its long URL to; null keeps the fixed one.
    public static final String SERVER_SHORTENER = properties.getProperty("server.shortener");
}
