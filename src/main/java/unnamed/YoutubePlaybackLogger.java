/*
 * Playback listener for the YouTube player that writes one debug line per playback event, tagged
 * with the activity's log tag. It never changes playback.
 */
package unnamed;

import com.dorbenor.internetcheckapp.integration.YoutubePlayerActivity;
import com.google.android.youtube.player.YouTubePlayer;
import com.lanleno.simba.android.framework.utilities.SBDebugLog;

public
class YoutubePlaybackLogger
implements YouTubePlayer.PlaybackEventListener
{
    public
    YoutubePlaybackLogger(
            final com.dorbenor.internetcheckapp.integration.YoutubePlayerActivity activity
    )
    {
        this.activity = activity;
    }

    @Override
    public void onBuffering(
            final boolean isBuffering) {
        // Only the method name is logged; the buffering flag is dropped.
        SBDebugLog.d(
                YoutubePlayerActivity.getLogTag(activity),
                "onBuffering()");
    }

    @Override
    public void onPaused() {
        SBDebugLog.d(
                YoutubePlayerActivity.getLogTag(activity),
                "onPaused()");
    }

    @Override
    public void onPlaying() {
        SBDebugLog.d(
                YoutubePlayerActivity.getLogTag(activity),
                "onPlaying()");
    }

    @Override
    public void onSeekTo(
            final int newPositionMillis) {
        // The target position in milliseconds is not part of the log line.
        SBDebugLog.d(
                YoutubePlayerActivity.getLogTag(activity),
                "onSeekTo()");
    }

    @Override
    public void onStopped() {
        SBDebugLog.d(
                YoutubePlayerActivity.getLogTag(activity),
                "onStopped()");
    }

    final YoutubePlayerActivity activity;
}
