/*
 * State listener for the YouTube player that logs each state change under the activity's log tag.
 * Once a video has loaded, it also starts playback if the activity is resumed and the player is
 * idle.
 */
package unnamed;

import com.dorbenor.internetcheckapp.integration.YoutubePlayerActivity;
import com.google.android.youtube.player.YouTubePlayer;
import com.lanleno.simba.android.framework.utilities.SBDebugLog;

public
class YoutubeStateChangeLogger
implements YouTubePlayer.PlayerStateChangeListener
{
    public
    YoutubeStateChangeLogger(
            final YoutubePlayerActivity activity
    )
    {
        this.activity = activity;
    }

    @Override
    public void onAdStarted() {
        SBDebugLog.d(
                YoutubePlayerActivity.getLogTag(activity),
                "onAdStarted()");
    }

    @Override
    public void onError(
            final YouTubePlayer.ErrorReason reason) {
        // The error reason is not logged; only the method name appears.
        SBDebugLog.d(
                YoutubePlayerActivity.getLogTag(activity),
                "onError()");
    }

    @Override
    public void onLoaded(
            final String s) {
        SBDebugLog.d(
                YoutubePlayerActivity.getLogTag(activity),
                "onLoaded()");
        // Playback starts only while the activity is resumed and a player exists; a load that
        // finishes otherwise starts nothing.
        if(YoutubePlayerActivity.isActivityResumed(activity)
           && YoutubePlayerActivity.getPlayer(activity) != null) {
            // Checking isPlaying first avoids calling play on a video that is already running.
            if(!YoutubePlayerActivity.getPlayer(activity).isPlaying()) {
                YoutubePlayerActivity.getPlayer(activity).play();
            }
        }
    }

    @Override
    public void onLoading() {
        SBDebugLog.d(
                YoutubePlayerActivity.getLogTag(activity),
                "onLoading()");
    }

    @Override
    public void onVideoEnded() {
        SBDebugLog.d(
                YoutubePlayerActivity.getLogTag(activity),
                "onVideoEnded()");
    }

    @Override
    public void onVideoStarted() {
        SBDebugLog.d(
                YoutubePlayerActivity.getLogTag(activity),
                "onVideoStarted()");
    }

    final YoutubePlayerActivity activity;
}
