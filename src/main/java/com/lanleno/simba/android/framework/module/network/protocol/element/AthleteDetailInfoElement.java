/*
 * Carries an athlete's profile as plain strings, plus lists of discipline names, sport ids and
 * photos, and extends ProtocolBase. Every field starts null, including the lists, so readers must
 * check each one before use.
 */
package com.lanleno.simba.android.framework.module.network.protocol.element;

import com.lanleno.simba.android.framework.module.network.protocol.ProtocolBase;

import java.util.ArrayList;

public class AthleteDetailInfoElement extends ProtocolBase {
    
    public String eventsCount = null; // 경기 일정 개수
    
    public String description = null;
    
    public String fullName = null;
    public String nickName = null;
    
    public String birthDate = null;
    public String birthCity = null;
    public String height = null;
    public String weight = null;
    public String whereLives = null;

    public String languages = null;
    
    public ArrayList<String> disciplineName = null;
    
    public ArrayList<String> sportIds = null;
    
    public ArrayList<Photo> photos = null;
    
    /**
     * Static nested, so a Photo can be built without an enclosing instance.
     */
    public static class Photo extends BaseElement {
        public String imageUrl = null;
    }
}
