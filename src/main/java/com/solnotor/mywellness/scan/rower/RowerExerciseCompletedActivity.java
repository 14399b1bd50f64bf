/*
 * Shows a completion screen that RowerLinkActivity opens when the external rower app returns; its
 * button closes the screen.
 */
package com.solnotor.mywellness.scan.rower;

import android.os.Bundle;
import android.view.View;

import com.solnotor.mywellness.resources.base.BaseActivity;
import com.solnotor.mywellness.southpacifichealthclub.R;

public class RowerExerciseCompletedActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rower_app_done);

        // The button only finishes this activity, returning to whatever lies beneath it in the
        // task.
        findViewById(R.id.button_mark).setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                finish();
            }
        });
    }
}
