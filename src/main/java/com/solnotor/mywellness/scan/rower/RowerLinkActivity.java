/*
 * Hands a session exercise over to an external rower app. start passes the exercise as JSON, and
 * onCreate decodes it and, after a 3-second delay, asks RowerBundleOp to build the launch data.
 * The op result becomes an intent aimed at the rower app's package, which is started for result.
 * Whatever that app returns for request 444, this screen then opens the completion screen and
 * finishes.
 */
package com.solnotor.mywellness.scan.rower;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import com.google.gson.Gson;
import com.solnotor.mywellness.workout.model2.SessionExercise;
import com.solnotor.mywellness.resources.base.BaseActivity;
import com.solnotor.mywellness.southpacifichealthclub.R;

import lib.async.android.ops.AsyncOpHelper;
import lib.async.android.ops.AsyncOpListener;

public class RowerLinkActivity extends BaseActivity implements AsyncOpListener {

    private AsyncOpHelper guideHelper;
    private SessionExercise exercise;
    private Handler handler;

    /**
     * Builds an implicit intent with the same action and category as the launch intent below. It
     * carries only the exercise position, with no package and no user data.
     */
    public static Intent createIntent(SessionExercise exercise) {
        return new Intent().setAction("action_rower")
                .addCategory(Intent.CATEGORY_DEFAULT)
                .putExtra("args_current_exercise_position", exercise.getPosition());
    }

    public static void start(Context context, SessionExercise exercise) {
        Intent intent = new Intent(context, RowerLinkActivity.class);
        // The exercise travels as a Gson JSON string, so onCreate must decode it into the same
        // type.
        intent.putExtra("args_exercise", new Gson().toJson(exercise));
        context.startActivity(intent);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rower_app_loading);
        exercise = new Gson().fromJson(getIntent().getStringExtra("args_exercise"), SessionExercise.class);

        handler = new Handler();
        guideHelper = new AsyncOpHelper(this, savedInstanceState, this);
        // The bundle op is requested 3 seconds after creation. onDestroy drops the pending call,
        // so closing the screen before then sends nothing.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                RowerBundleOp.createRowerBundle(guideHelper, exercise);
            }
        }, 3000);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Passing null removes every pending callback and message on this handler.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    protected void onPause() {
        super.onPause();
        guideHelper.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        guideHelper.onResume();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Gives the helper the outgoing state; it was built from savedInstanceState in onCreate.
        guideHelper.onSaveInstanceState(outState);
    }

    @Override
    public void onAsyncOpStarted(int id, String op) {

    }

    @Override
    public void onAsyncOpResult(int id, String op, Bundle args, Bundle result) {
        if ("BuildRowerBundleOp".equals(op)) {
            Intent intent = new Intent();
            intent.addCategory(Intent.CATEGORY_DEFAULT);
            intent.setAction("action_rower");
            intent.setPackage("com.solnotor.skillrow");
            // User id and token are copied through as byte arrays exactly as the op produced them.
            // The package set above limits delivery to that one app.
            intent.putExtra("args_user_id", result.getByteArray("args_user_id"));
            intent.putExtra("args_user_token", result.getByteArray("args_user_token"));
            intent.putExtra("args_current_exercise_position", result.getInt("args_current_exercise_position"));
            startActivityForResult(intent, 444);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The result code and data are ignored, so any return from request 444 counts as
        // completion.
        if (requestCode == 444) {
            startActivity(new Intent(this, RowerExerciseCompletedActivity.class));
            finish();
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }
}
