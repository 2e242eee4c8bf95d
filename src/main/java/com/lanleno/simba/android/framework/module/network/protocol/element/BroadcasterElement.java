/*
 * Lists broadcasters in items, which starts null. Each Broadcaster has flat URL strings for video,
 * preview, website and logo. It also has previewUrls, with three preview sizes, and logoUrls, with
 * a broadcast logo. The flat and nested forms are separate fields, and either may be null.
 */
package com.lanleno.simba.android.framework.module.network.protocol.element;

import com.lanleno.simba.android.framework.module.network.protocol.ProtocolBase;

import java.util.ArrayList;

public class BroadcasterElement extends ProtocolBase{
    public ArrayList<Broadcaster> items = null;

    public static class Broadcaster extends BaseElement {
        public String videoUrl = null;
        public String previewUrl = null;
        public String name = null;
        public String websiteUrl = null;
        public String logoUrl = null;

        public PreviewUrl previewUrls = null;
        public LogoUrl logoUrls = null;
    }

    public static class PreviewUrl extends BaseElement {
        public String featuredImageDBig = null;
        public String featuredImageTMedium = null;
        public String featuredImageMSmall = null;
    }

    public static class LogoUrl extends BaseElement {
        public String broadcastLogo = null;
    }
}
