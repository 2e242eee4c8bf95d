/*
 * Wraps a single athlete profile in info, which starts null. Unlike AthleteDetailInfoElement,
 * height and weight arrive together as one measurements string, disciplineName is a single string
 * rather than a list, and photos holds one Photo instead of a list.
 */
package com.lanleno.simba.android.framework.module.network.protocol.element;

import com.lanleno.simba.android.framework.module.network.protocol.ProtocolBase;

public class AthleteInfoElement extends ProtocolBase {
    public AthleteInfo info = null;

    public static class AthleteInfo extends BaseElement {
        public String sportsCode = null;
        public String eventsCnt = null;
        public String description = null;
        public String fullName = null;
        public String nickName = null;
        public String birthDate = null;
        public String birthCity = null;
        public String measurements = null;
        public String whereLives = null;
        public String languages = null;
        public String disciplineName = null;
        public Photo photos = null;
    }

    public static class Photo extends BaseElement {
        public String imageUrl = null;
    }
}
