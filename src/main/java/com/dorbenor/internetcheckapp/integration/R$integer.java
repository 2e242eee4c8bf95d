/*
 * Holds a few named int constants that are read statically and, as static final literals, are
 * copied into callers when those callers are compiled.
 */
package com.dorbenor.internetcheckapp.integration;

public final class R$integer {
    public static final int abc_config_activityDefaultDur = 2131492868;
    public static final int abc_config_activityShortDur = 2131492869;
    public static final int abc_max_action_buttons = 2131492865;
    public static final int cancel_button_image_alpha = 2131492870;
    public static final int google_play_services_version = 2131492871;
    public static final int status_bar_notification_info_maxnum = 2131492872;

    public R$integer() {
    }
}
