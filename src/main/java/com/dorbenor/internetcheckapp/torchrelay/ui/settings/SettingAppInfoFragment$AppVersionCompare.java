package com.dorbenor.internetcheckapp.torchrelay.ui.settings;

/**
 * Compares dotted version strings numerically, part by part. Missing parts count as 0, so "2"
 * equals "2.0.0" and "1.10" is above "1.9".
 */
public class SettingAppInfoFragment$AppVersionCompare implements Comparable<SettingAppInfoFragment$AppVersionCompare> {
    final SettingAppInfoFragment fragment;
    private String version;
    public final String getVer() {
        return version;
    }
    public SettingAppInfoFragment$AppVersionCompare(SettingAppInfoFragment settingAppInfoFragment, String version) {
        this.fragment = settingAppInfoFragment;
        this.version = version;
    }

    public int compareTo(SettingAppInfoFragment$AppVersionCompare that)
    {
        // A null version object ranks below any version.
        if(that == null)
            return 1;
        String[] thisParts = this.getVer().split("\\.");
        String[] thatParts = that.getVer().split("\\.");
        int length = Math.max(thisParts.length, thatParts.length);
        for(int i = 0; i < length; i++)
        {
            // Integer.parseInt throws NumberFormatException for parts such as "1a", or the empty
            // part in "1..2".
            int thisPart = i < thisParts.length ?
                    Integer.parseInt(thisParts[i]) : 0;
            int thatPart = i < thatParts.length ?
                    Integer.parseInt(thatParts[i]) : 0;
            if(thisPart < thatPart)
                return -1;
            if(thisPart > thatPart)
                return 1;
        }
        return 0;
    }

    /**
     * Equality follows compareTo, so "1.0" equals "1".
     */
    @Override
    public boolean equals(Object that)
    {
        if(this == that)
            return true;
        if(that == null)
            return false;
        if(this.getClass() != that.getClass())
            return false;
        return this.compareTo((SettingAppInfoFragment$AppVersionCompare) that) == 0;
    }
}
