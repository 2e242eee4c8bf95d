/*
 * Full-screen activity that plays one YouTube video whose id arrives in the "videoId" extra.
 * onCreate reads an API key from the application's manifest meta-data and initializes the player
 * view with it. On success the player gets two logging listeners and loads the video unless it was
 * restored. The resumed flag follows onResume and onPause, and static accessors let the listeners
 * read it along with the log tag and player. onDestroy releases the player and reapplies the app's
 * chosen language.
 */
package com.dorbenor.internetcheckapp.integration;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.WindowManager;
import android.widget.Toast;

import com.google.android.youtube.player.YouTubeBaseActivity;
import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubePlayer;
import com.google.android.youtube.player.YouTubePlayerView;
import com.lanleno.simba.android.framework.utilities.SBDebugLog;

import unnamed.YoutubePlaybackLogger;
import unnamed.YoutubeStateChangeLogger;

public class YoutubePlayerActivity extends YouTubeBaseActivity implements YouTubePlayer.OnInitializedListener {
    private String logTag = YoutubePlayerActivity.class.getCanonicalName();

    /**
     * Intent extra key that callers use to pass the video id.
     */
    public static String BUNDLE_ARG_VIDEO_ID = "videoId";

    private String videoId = null;
    private YouTubePlayer player = null;
    private boolean resumed = false;

    // accessors for the player listeners
    public static String getLogTag(YoutubePlayerActivity activity) {
        return activity.logTag;
    }

    public static boolean isActivityResumed(YoutubePlayerActivity activity) {
        return activity.resumed;
    }

    /**
     * Null until initialization succeeds and again after onDestroy.
     */
    public static YouTubePlayer getPlayer(YoutubePlayerActivity activity) {
        return activity.player;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.youtube_player_layout);

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        Intent intent = getIntent();
        if(intent != null){
            videoId = intent.getStringExtra(BUNDLE_ARG_VIDEO_ID);
        }

        SBDebugLog.d(logTag, "onCreate(" + videoId +")");

        try {
            ApplicationInfo ai = getPackageManager().getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA);
            Bundle bundle = ai.metaData;
            // The key is read from the manifest meta-data entry with this name; a
            // NameNotFoundException is only printed, and the player is then never initialized.
            String key = bundle.getString("com.google.android.geo.API_KEY");

            YouTubePlayerView youTubePlayerView = (YouTubePlayerView) findViewById(R.id.youtube_player);
            youTubePlayerView.initialize(key, this);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onInitializationFailure(YouTubePlayer.Provider provider, YouTubeInitializationResult result) {
        Toast.makeText(this, "Failured to Initialize!", Toast.LENGTH_LONG).show();
    }

    @Override
    public void onInitializationSuccess(YouTubePlayer.Provider provider, YouTubePlayer youTubePlayer, boolean wasRestored) {
        SBDebugLog.d(logTag, "onInitializationSuccess(" + videoId +")");
        player = youTubePlayer;

        player.setPlayerStateChangeListener(playerStateListener);
        player.setPlaybackEventListener(playbackEventListener);

        // With a restored player, its own state is kept instead of restarting the video. A missing
        // or empty id leaves the player initialized with nothing loaded.
        if(!wasRestored && !TextUtils.isEmpty(videoId)){
            player.loadVideo(videoId);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        resumed = true;
    }

    @Override
    protected void onPause() {
        super.onPause();
        resumed = false;
    }

    @Override
    protected void onDestroy() {
        SBDebugLog.d(logTag, "onDestroy()");
        super.onDestroy();
        videoId = null;
        if(player != null){
            player.release();
            // Cleared after release so the accessor reports null from here on.
            player = null;
        }
        // Puts the app's chosen language back after the player screen closes.
        RioBaseApplication.setLocaleConfiguration(RioBaseApplication.appLangCode);
    }

    /**
     * These are field initializers, so they run when the activity object is built, before
     * onCreate. Both listeners are therefore non-null by the time onInitializationSuccess attaches
     * them.
     */
    private YouTubePlayer.PlaybackEventListener playbackEventListener = new YoutubePlaybackLogger(this);
    private YouTubePlayer.PlayerStateChangeListener playerStateListener = new YoutubeStateChangeLogger(this);
}
