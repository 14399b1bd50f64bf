/*
 * A touch listener that lets the user swipe one view to the left to dismiss it. A gesture is
 * tracked only when the callback's canDismiss allows it at touch-down. Move events translate the
 * view once a mostly horizontal leftward drag passes the touch slop. On release the view either
 * slides off and then collapses, or springs back. Per-gesture fields are reset on up and cancel,
 * and onDismiss runs only after the height collapse finishes.
 */
package com.solnotor.mywellness.analytics;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

public class SwipeDismissListener implements View.OnTouchListener {

	public interface DismissCallback {
		boolean canDismiss(Object token);
		void onDismiss(View view, Object token);
	}

	private View view;
	private Object token;
	private DismissCallback callback;

	/**
	 * Starts below 2 so that onTouch keeps reading the real width from the view until it is at
	 * least 2.
	 */
	private int viewWidth = 1;
	private int minFlingVelocity;
	private int maxFlingVelocity;
	private int slopOffset;
	private long animDuration;
	private int touchSlop;

	private float downX;
	private float downY;
	private float totalOffsetX;
	private boolean swiping;
	private VelocityTracker velocityTracker;

	public SwipeDismissListener(View view, Object token, DismissCallback callback) {
		ViewConfiguration vc = ViewConfiguration.get(view.getContext());
		this.touchSlop = vc.getScaledTouchSlop();
		// The fling threshold is sixteen times the platform minimum, so only fast flicks count as
		// flings.
		this.minFlingVelocity = vc.getScaledMinimumFlingVelocity() * 16;
		this.maxFlingVelocity = vc.getScaledMaximumFlingVelocity();
		this.animDuration = view.getContext().getResources().getInteger(android.R.integer.config_shortAnimTime);
		this.view = view;
		this.token = token;
		this.callback = callback;
	}

	private void collapseAndDismiss() {
		final ViewGroup.LayoutParams lp = view.getLayoutParams();
		// The original height is captured before shrinking so it can be restored after onDismiss.
		final int originalHeight = view.getHeight();

		// Shrinks the height to 1px over animDuration, driving the layout params on every frame.
		ValueAnimator animator = ValueAnimator.ofInt(originalHeight, 1).setDuration(animDuration);
		animator.addListener(new AnimatorListenerAdapter() {
			@Override
			public void onAnimationEnd(Animator animation) {
				// onDismiss runs first, then alpha, translation and height are restored, so the
				// view is back to its normal state afterwards.
				callback.onDismiss(view, token);
				view.setAlpha(1);
				view.setTranslationX(0);
				lp.height = originalHeight;
				view.setLayoutParams(lp);
			}
		});

		animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
			@Override
			public void onAnimationUpdate(ValueAnimator valueAnimator) {
				lp.height = (Integer) valueAnimator.getAnimatedValue();
				view.setLayoutParams(lp);
			}
		});
		animator.start();
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// Shifts the event by the drag distance already applied to the view.
		event.offsetLocation(totalOffsetX, 0);
		
		if (viewWidth < 2) {
			viewWidth = this.view.getWidth();
		}

		switch (event.getActionMasked()) {
			case MotionEvent.ACTION_DOWN: {
				downX = event.getRawX();
				downY = event.getRawY();
				// Without a tracker every later case exits early, so a view that cannot be
				// dismissed is never moved. True is still returned so the gesture's later events
				// keep arriving.
				if (callback.canDismiss(token)) {
					velocityTracker = VelocityTracker.obtain();
					velocityTracker.addMovement(event);
				}
				return true;
			}

			case MotionEvent.ACTION_CANCEL: {
				if (velocityTracker == null) {
					break;
				}
				// A cancelled gesture springs the view back and clears all per-gesture state.
				view.animate().translationX(0).alpha(1).setDuration(animDuration).setListener(null);
				velocityTracker.recycle();
				velocityTracker = null;
				totalOffsetX = 0;
				downX = 0;
				downY = 0;
				swiping = false;
				break;
			}

			case MotionEvent.ACTION_UP: {
				if (this.velocityTracker == null) {
					break;
				}

				float deltaX = event.getRawX() - this.downX;
				velocityTracker.addMovement(event);
				velocityTracker.computeCurrentVelocity(1000);
				float velocityX = velocityTracker.getXVelocity();
				float absVelocityX = Math.abs(velocityX);
				float absVelocityY = Math.abs(velocityTracker.getYVelocity());
				boolean dismiss = false;
				boolean dismissRight = false;

				// Distance rule: the drag passed half the width, for example more than 200px on a
				// 400px view.
				if (Math.abs(deltaX) > viewWidth / 2 && this.swiping) {
					dismiss = true;
					dismissRight = deltaX > 0;
				} else if (minFlingVelocity <= absVelocityX && absVelocityX <= maxFlingVelocity
						&& absVelocityY < absVelocityX && absVelocityY < absVelocityX && this.swiping) {
					dismiss = (velocityX < 0) == (deltaX < 0);
					dismissRight = velocityTracker.getXVelocity() > 0;
				}

				if (dismiss) {
					// A dismissed view slides a full width off and fades out, then collapses when
					// that animation ends.
					this.view.animate().translationX(dismissRight ? viewWidth : -viewWidth).alpha(0).setDuration(animDuration)
							.setListener(new AnimatorListenerAdapter() {
								@Override
								public void onAnimationEnd(Animator animator) {
									collapseAndDismiss();
								}
							});
				} else if (this.swiping) {
					// A swipe that started but did not qualify snaps back; a tap leaves the view
					// untouched.
					this.view.animate().translationX(0).alpha(1).setDuration(animDuration).setListener(null);
				}

				this.velocityTracker.recycle();
				this.velocityTracker = null;
				totalOffsetX = 0;
				downX = 0;
				downY = 0;
				swiping = false;
				break;
			}

			case MotionEvent.ACTION_MOVE: {
				if (this.velocityTracker == null) {
					break;
				}

				float deltaX = event.getRawX() - this.downX;
				float deltaY = event.getRawY() - this.downY;
				if (deltaX < 0) { // Only emulate if moving from right to left

					this.velocityTracker.addMovement(event);
					// Swiping starts past the slop when vertical drift stays under half the
					// horizontal distance. With slop 8 and dx -20, dy 9 qualifies but dy 11 does
					// not.
					if (Math.abs(deltaX) > this.touchSlop && Math.abs(deltaY) < Math.abs(deltaX) / 2) {
						this.swiping = true;

						// deltaX is negative here, so slopOffset is -touchSlop. The translation
						// then begins near 0 instead of jumping by the slop: dx -20 with slop 8
						// gives -12.
						this.slopOffset = (deltaX > 0 ? this.touchSlop : -this.touchSlop);

						// Keeps the parent, such as a scrolling list, from intercepting the rest
						// of this gesture.
						this.view.getParent().requestDisallowInterceptTouchEvent(true);

						// Sends the view a copy of the event as ACTION_CANCEL, so it drops any
						// press or click handling begun at touch-down.
						MotionEvent cancelEvent = MotionEvent.obtain(event);
						cancelEvent.setAction(MotionEvent.ACTION_CANCEL | (event.getActionIndex() << MotionEvent.ACTION_POINTER_INDEX_SHIFT));
						view.onTouchEvent(cancelEvent);
						cancelEvent.recycle();
					}

					if (this.swiping) {
						this.totalOffsetX = deltaX;
						this.view.setTranslationX(deltaX - this.slopOffset);
						return true;
					}
				}
				break;
			}
		}
		return false;
	}
}
