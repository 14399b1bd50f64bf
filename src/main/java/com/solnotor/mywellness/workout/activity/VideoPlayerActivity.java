/*
 * Full-screen player for one video path taken from the start intent, with playback driven by
 * ExoPlayerManager on the layout's PlayerView. The launch helpers put the path and orientation
 * flags into the intent and start this activity for result. onCreate reads those extras, forces
 * landscape when asked, and starts the source at the position kept in the saved state, or at 0.
 * The position is read back from the player each time state is saved. When playback ends, the
 * activity returns VIDEO_ENDED as its result code and closes.
 */
package com.solnotor.mywellness.workout.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.WindowManager;

import com.google.android.exoplayer2.ui.PlayerView;
import com.solnotor.mywellness.resources.base.BaseActivity;
import com.solnotor.mywellness.southpacifichealthclub.R;
import com.solnotor.mywellness.v2.utils.ExoPlayerManager;

public class VideoPlayerActivity extends BaseActivity implements ExoPlayerManager.PlaybackListener {

    private static final String ARGS_VIDEO_PATH       = "args_video_path";
    private static final String ARGS_SAVED_POSITION   = "args_saved_video_position";
    private static final String ARGS_START_LANDSCAPE  = "args_start_landscape";
    private static final String ARGS_BLOCK_LANDSCAPE  = "args_block_landscape";

    /**
     * Result code handed back to the caller when the video plays through to its end.
     */
    public static final int VIDEO_ENDED = 4;

    private ExoPlayerManager playerManager;
    private PlayerView playerView;
    private Long savedPosition;

    String videoPath = "";
    private boolean landscapeBlocked = false;

    public static void start(Activity activity, String videoPath) {
        startWithOrientation(activity, videoPath, false);
    }

    /**
     * The block flag is never put in this intent, so onCreate reads it as false and portrait stays
     * allowed.
     */
    public static void startWithOrientation(Activity activity, String videoPath, boolean isLandscapeMode) {
        Intent intent = new Intent(activity, VideoPlayerActivity.class);
        intent.putExtra(ARGS_START_LANDSCAPE, isLandscapeMode);
        intent.putExtra(ARGS_VIDEO_PATH, videoPath);
        activity.startActivityForResult(intent, 123);
    }

    /**
     * With landscapeBlocked true, the screen closes itself once the device turns to portrait; see
     * onConfigurationChanged.
     */
    public static void startWithOptions(Activity activity, String videoPath, boolean isLandscapeMode, boolean landscapeBlocked) {
        Intent intent = new Intent(activity, VideoPlayerActivity.class);
        intent.putExtra(ARGS_START_LANDSCAPE, isLandscapeMode);
        intent.putExtra(ARGS_VIDEO_PATH, videoPath);
        intent.putExtra(ARGS_BLOCK_LANDSCAPE, landscapeBlocked);
        activity.startActivityForResult(intent, 123);
    }


    @Override
    public void onConfigurationChanged(Configuration configuration) {
        // Android calls this only for the changes the activity declares it handles itself. A
        // blocked player then finishes instead of showing in portrait.
        if (configuration.orientation == Configuration.ORIENTATION_PORTRAIT && landscapeBlocked) {
            finish();
        }
        super.onConfigurationChanged(configuration);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getIntent().getBooleanExtra(ARGS_START_LANDSCAPE, false)) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
        landscapeBlocked = getIntent().getBooleanExtra(ARGS_BLOCK_LANDSCAPE, false);

        setContentView(R.layout.video_player_activity);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        videoPath = getIntent().getStringExtra(ARGS_VIDEO_PATH);

        playerView = findViewById(R.id.video_play_activity_player_view);
        playerManager = new ExoPlayerManager(this, playerView, this, this);

        // getLong falls back to 0 when the key is missing, so a fresh start and a restore without
        // a stored position both begin at 0.
        if(savedInstanceState != null) {
            savedPosition = savedInstanceState.getLong(ARGS_SAVED_POSITION, 0);
        } else {
            savedPosition = 0L;
        }

        // A null or empty path gives the player no source, so nothing plays and only the empty
        // player view is shown.
        if (!TextUtils.isEmpty(videoPath)) {
            playerManager.setSource(videoPath, savedPosition, false, null);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The position is captured at save time so a recreated activity resumes where playback
        // stopped; for example, a stored 42000 is passed to setSource as the start position in
        // onCreate.
        savedPosition = playerManager.getContentPosition();
        outState.putLong(ARGS_SAVED_POSITION, savedPosition);
    }

    @Override
    public void onPlaybackEnded() {
        setResult(VIDEO_ENDED);
        finish();
    }

    @Override
    public void onPlaybackPaused() {

    }
}
