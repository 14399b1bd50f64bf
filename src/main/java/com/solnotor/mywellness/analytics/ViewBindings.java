/*
 * Static helpers that push values onto views: sizes and margins through layout params, visibility
 * from nullable Booleans, alpha fades, tints, paint flags, Picasso image loads and a rotation
 * toggle driven by the view's tag. Each helper acts only on the views passed to it.
 */
package com.solnotor.mywellness.analytics;

import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

public class ViewBindings {

	public static void setTopMargin(View imageView, float value) {
		// Requires MarginLayoutParams; any other type throws ClassCastException. The value is
		// rounded, so 12.5 becomes 13.
		ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) imageView.getLayoutParams();
		layoutParams.topMargin = Math.round(value);
		imageView.setLayoutParams(layoutParams);
	}

	public static void setHeight(View imageView, float value) {
		ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
		layoutParams.height = Math.round(value);
		imageView.setLayoutParams(layoutParams);
	}

	public static void setTextOrHide(TextView view, String rawHtml) {
		// Null or empty hides the view with GONE and leaves its old text. Otherwise the string is
		// set as plain text and is not parsed as HTML.
		if (!TextUtils.isEmpty(rawHtml)) {
			view.setText(rawHtml);
			view.setVisibility(View.VISIBLE);
		} else {
			view.setVisibility(View.GONE);
		}
	}

	public static void setVisibleIf(View view, Boolean b) {
		// Null is treated as false.
		if (b == null || b == Boolean.FALSE) {
			view.setVisibility(View.GONE);
		} else {
			view.setVisibility(View.VISIBLE);
		}
	}

	public static void setHiddenIf(View view, Boolean b) {
		// Only a non-null value that is not TRUE shows the view, so null hides it just as true
		// does.
		if (b != null && b != Boolean.TRUE) {
			view.setVisibility(View.VISIBLE);
		} else {
			view.setVisibility(View.GONE);
		}
	}

	public static void setVisibleOrInvisible(View view, Boolean b) {
		// INVISIBLE keeps the view's layout space, unlike GONE.
		if (b == null || b == Boolean.FALSE) {
			view.setVisibility(View.INVISIBLE);
		} else {
			view.setVisibility(View.VISIBLE);
		}
	}

	public static void setFadedVisible(View view, Boolean b) {
		if (b == null || b == Boolean.FALSE) {
			// Only alpha is animated, over 300 ms, and visibility is unchanged, so a faded-out
			// view still takes its space.
			view.animate().alpha(0f).setDuration(300).start();
		} else {
			view.animate().alpha(1f).setDuration(300).start();
		}
	}

	public static void setHorizontalMargin(View view, float value) {
		// The float is truncated, so 8.9 becomes 8. Start/end and left/right margins all receive
		// the same value.
		int margin = (int) value;
		ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
		layoutParams.setMarginEnd(margin);
		layoutParams.setMarginStart(margin);
		layoutParams.setMargins(margin, layoutParams.topMargin, margin, layoutParams.bottomMargin);
	}

	public static void setTint(ImageView imageView, int color) {
		if (imageView.getDrawable() != null) {
			// SRC_IN keeps the drawable's shape and replaces its colors. An ImageView with no
			// drawable is left unchanged.
			imageView.getDrawable().setColorFilter(color, PorterDuff.Mode.SRC_IN);
		}
	}

	/**
	 * Strikes the text through when true; false clears the strike.
	 */
	public static void setStrikethrough(TextView textView, boolean strikethrough) {
		if (strikethrough) {
			textView.setPaintFlags(textView.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
		} else {
			textView.setPaintFlags(textView.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
		}
	}

	public static void setUnderlined(TextView textView, boolean underlined) {
		// False changes nothing: an existing underline and the current visibility both stay.
		if (underlined) {
			textView.setVisibility(View.VISIBLE);
			textView.setPaintFlags(textView.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
		}
	}

	public static void loadImageOrPlaceholder(ImageView view, String url, Drawable placeholder) {
		// An empty URL sets the placeholder at once. Otherwise Picasso shows the placeholder while
		// the image loads.
		if (TextUtils.isEmpty(url)) {
			view.setImageDrawable(placeholder);
		} else {
			RequestCreator creator = Picasso.with(view.getContext()).load(url);
			creator.placeholder(placeholder);
			creator.into(view);
		}
	}

	public static void loadImage(ImageView view, String urlString) {
		// An empty URL leaves the current image in place.
		if (!TextUtils.isEmpty(urlString)) {
			Picasso.with(view.getContext()).load(urlString).into(view);
		}
	}

	public static void setTextColorSafe(TextView textView, int color) {
		if (textView != null) {
			textView.setTextColor(color);
		}
	}

	public static void applySelected(View view, boolean selected) {
		view.setSelected(selected);
	}

	public static void toggleRotation(View view, int forceChange) {
		// The view's tag holds the toggle state and must be null or a Boolean. The first call
		// stores FALSE, rotates to 0 and flips the tag, so successive calls alternate 0, 180, 0.
		if (view.getTag() == null) {
			view.setTag(Boolean.FALSE);
		}
		boolean go = (Boolean) view.getTag();
		if (go) {
			view.animate().rotation(180).setDuration(400).start();
		} else {
			view.animate().rotation(0).setDuration(400).start();
		}
		view.setTag(!go);
	}
}
