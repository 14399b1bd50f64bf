/*
 * Shows a single participant row that the user can swipe away. The constructor inflates the row
 * into this layout and attaches a swipe-dismiss handler to its container. Once a swipe completes,
 * the row's root collapses to zero height and the registered listener, if any, is told on a later
 * main-thread pass.
 */
package com.solnotor.mywellness.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solnotor.mywellness.southpacifichealthclub.R;
import com.solnotor.mywellness.analytics.SwipeDismissListener;

public class ChallengeParticipantStickyWidget extends RelativeLayout {
    private View container;
    /**
     * May stay null. It is read only when the posted dismissal callback runs, so it can be set at
     * any time before that.
     */
    private DismissListener listener;
    private ViewGroup root;

    public interface DismissListener {
        void onDismissed();
    }

    public ChallengeParticipantStickyWidget(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    private void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.listitem_challenge_standing_sticky_individual, this, true);
        this.root = (ViewGroup) findViewById(R.id.participant_root);
        this.container = findViewById(R.id.participant_container);
        ImageView picture = (ImageView) findViewById(R.id.participant_picture);
        ImageView winIcon = (ImageView) findViewById(R.id.participant_win_icon);
        TextView name = (TextView) findViewById(R.id.participant_name);
        TextView counterValue = (TextView) findViewById(R.id.participant_counter_value);
        TextView position = (TextView) findViewById(R.id.participant_position);
        TextView text = (TextView) findViewById(R.id.participant_text);
        new SwipeDismissListener(this.container, null, new SwipeDismissListener.DismissCallback() {
            @Override
            public boolean canDismiss(Object user) {
                // Every swipe on the container is allowed to dismiss it.
                return true;
            }

            @Override
            public void onDismiss(View view, Object user) {
                // Clears any touch listener on the root before it collapses.
                ChallengeParticipantStickyWidget.this.root.setOnTouchListener(null);
                LayoutParams params = (LayoutParams) ChallengeParticipantStickyWidget.this.root.getLayoutParams();
                // Zero height hides the row while keeping it in the hierarchy. The cast needs the
                // root's layout params to be RelativeLayout params, or it throws
                // ClassCastException.
                params.height = 0;
                ChallengeParticipantStickyWidget.this.root.setLayoutParams(params);
                // Posting runs the listener on a later turn of the root's message queue rather
                // than inside the swipe callback.
                ChallengeParticipantStickyWidget.this.root.post(new Runnable() {
                    @Override
                    public void run() {
                        if (ChallengeParticipantStickyWidget.this.listener != null) {
                            ChallengeParticipantStickyWidget.this.listener.onDismissed();
                        }
                    }
                });
            }
        });
    }

    public void setListener(DismissListener listener) {
        this.listener = listener;
    }
}
