/*
 * Pairs a place bookmark with an event bookmark, and both start null. The flags are YN-named
 * strings. Only Events carries alarmYN, next to its bookmarkYN.
 */
package com.lanleno.simba.android.framework.module.network.protocol.element;

public class BookmarkElement extends BaseElement {
    // 장소 즐겨찾기 관련 데이터 셋
    public Places bookmarkPlaces = null;
    
    // 이벤트 즐겨찾기 관련 데이터 셋
    public Events bookmarkEvents = null;
    
    public static class Events extends BaseElement {
        public String alarmYN;
        public String bookmarkYN;
        public String eventName;
        public String categoryName;
        public String iconUrl;
    }
    
    public static class Places  extends BaseElement{
        public String bookmarkYN;
        public String placeName;
        public String categoryName;
        public String iconUrl;
    }
    
}
