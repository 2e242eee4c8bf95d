/*
 * A news list response whose items start null. Each News carries an int viewType, several string
 * fields and a list of image strings. PhotoImage pairs a size with an image URL.
 */
package com.lanleno.simba.android.framework.module.network.protocol.element;

import com.lanleno.simba.android.framework.module.network.protocol.ProtocolBase;

import java.util.ArrayList;

public class CommonNewsListElement extends ProtocolBase {
    public ArrayList<News> items = null;

    public static class News extends BaseElement {
        /**
         * A primitive int, so it reads 0 when unset, never null.
         */
        public int viewType;
        public String id = null; // 아티클 고유번호
        public String category = null;
        public String title = null;
        public String data = null;
        public String description = null;
        public String videoId = null;
        public ArrayList<String> images = null;
        public String datetime = null;

    }

    public static class PhotoImage extends BaseElement {
        public String size = null;
        public String url = null; // 이미지 파일 URL
    }
}
