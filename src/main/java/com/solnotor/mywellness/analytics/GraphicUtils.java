/*
 * Stateless static helpers for color arithmetic, Bluetooth and location checks, the current
 * locale, status bar styling, resource URIs and query building. Nested groups handle display unit
 * conversion and HMAC-SHA1 hex signing. Each method stands alone, except that CryptoUtils.hmacSha1
 * formats its bytes through toHexString.
 */
package com.solnotor.mywellness.analytics;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.ContentResolver;
import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import java.io.UnsupportedEncodingException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.UUID;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import query.builder.core.QueryBuilder;
import query.builder.core.filter.QueryFilter;

public class GraphicUtils {


	public static int colorWithOpacity(int color, float opacity) {
		// opacity is a percentage. 50 gives alpha (int)(255 * 0.5) = 127, and values over 100 are
		// capped at 255 by setColorAlpha.
		int alpha = (int) (255 * (opacity/100));
		return setColorAlpha(color, alpha);
	}

	public static int setColorAlpha(int color, int alpha) {
		// Keeps the red, green and blue channels and replaces alpha. Any alpha above 255 becomes
		// 255.
		return Color.argb(Math.min(alpha, 255),Color.red(color),Color.green(color),Color.blue(color));
	}

	public static int darkenColor(int color, float amount) {
		int a = Color.alpha(color);
		// Each RGB channel is scaled by amount and alpha is kept. An amount of 0.8 turns red 200
		// into 160, and amounts above 1 lighten the color, with each channel capped at 255.
		int r = Math.round(Color.red(color) * amount);
		int g = Math.round(Color.green(color) * amount);
		int b = Math.round(Color.blue(color) * amount);
		return Color.argb(a, Math.min(r, 255), Math.min(g, 255), Math.min(b, 255));
	}

	/**
	 * @param color full color, e.g. 0x12ff0000, or 0x1200FF00
	 * @param alphaHex "ff", "80" or 00 to "FF"
	 */
	public static int colorWithAlphaHex(int color, String alphaHex) {
		// colorToHex drops alpha, so swapping '#' for '#' + alphaHex yields '#aarrggbb' for
		// Color.parseColor. alphaHex must be exactly two hex digits for the result to parse.
		return Color.parseColor(colorToHex(color).replace("#", "#" + alphaHex));
	}

	/**
	 * @return the color as "#rrggbb", without alpha
	 */
	public static String colorToHex(int value) {
		return String.format("#%02x%02x%02x", Color.red(value), Color.green(value), Color.blue(value));
	}

	public static boolean isBluetoothEnabled() {
		BluetoothAdapter ba = BluetoothAdapter.getDefaultAdapter();
		return (ba != null) && (ba.isEnabled());
	}

	public static boolean isLocationEnabled(Context context){
		int locationMode = 0;

		try {
			// A missing setting is caught and reported as disabled.
			locationMode = Settings.Secure.getInt(context.getContentResolver(), Settings.Secure.LOCATION_MODE);
			return locationMode != Settings.Secure.LOCATION_MODE_OFF;
		} catch (Settings.SettingNotFoundException e) {
			e.printStackTrace();
			return false;
		}
	}

	public static Locale getCurrentLocale(Context context) {
		// From API 24 the configuration holds a locale list, and its first entry is used.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
			return context.getResources().getConfiguration().getLocales().get(0);
		} else{
			//noinspection deprecation
			return context.getResources().getConfiguration().locale;
		}
	}

	public static boolean isNotEmpty(List items) {
		return items != null && items.size() > 0;
	}

	public static boolean isInRange(int value, int min, int max) {
		return value >= min && value <= max;
	}

	public static int reflectInRange(int value, int min, int max) {
		// Mirrors value across the midpoint of the range. With min 0 and max 10, value 3 gives 7;
		// no bounds check is made.
		int total = max + min;
		return (total - value);
	}

	public static Uri resourceToUri(Resources resources, int resourceId) {
		// Builds an android.resource URI of the form package/type/entryName from the resource's
		// own names.
		return new Uri.Builder()
				.scheme(ContentResolver.SCHEME_ANDROID_RESOURCE)
				.authority(resources.getResourcePackageName(resourceId))
				.appendPath(resources.getResourceTypeName(resourceId))
				.appendPath(resources.getResourceEntryName(resourceId))
				.build();
	}

	public static boolean isUuid(String candidate) {
		// Null or empty returns false without reaching the parser.
		if (TextUtils.isEmpty(candidate)) {
			return false;
		}
		try {
			UUID.fromString(candidate);
			return true;
		} catch (IllegalArgumentException e) {
			return false;
		}
	}

	public static void clearLightStatusBar(Activity activity) {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			// Clears only the light-status-bar bit and keeps the other system UI flags. Below API
			// 23 nothing happens.
			int flags = activity.getWindow().getDecorView().getSystemUiVisibility() & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
			activity.getWindow().getDecorView().setSystemUiVisibility(flags);
		}
	}

	public static void setLightStatusBar(Activity activity) {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			int flags = activity.getWindow().getDecorView().getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
			activity.getWindow().getDecorView().setSystemUiVisibility(flags);
		}
	}

	public static QueryBuilder buildQuery(QueryFilter... filters) {
		return QueryBuilder.fromFilters(Arrays.asList(filters));
	}

	public static class DisplayUtils {

		public static float dpToPx(Resources resources, float dp) {
			// Adds 0.5 so that a later cast to int rounds instead of truncating. 10dp at density
			// 2.625 gives 26.75, which casts to 26.
			return (dp * resources.getDisplayMetrics().density + 0.5f);
		}

		public static float spToPx(Resources r, float sp) {
			return sp * r.getDisplayMetrics().scaledDensity;
		}

		public static int getActionBarHeight(Resources.Theme theme) {
			int actionBarHeight;
			try {
				// Resolves the theme's actionBarSize attribute. Any exception yields 0.
				TypedArray tv = theme.obtainStyledAttributes(new int[]{android.R.attr.actionBarSize});
				actionBarHeight = (int) tv.getDimension(0, 0);
				tv.recycle();
			} catch (Exception ex) {
				actionBarHeight = 0;
			}
			return actionBarHeight;
		}

		public static int getStatusBarHeight(Resources r) {
			try {
				// Looks up the platform dimension by name. The result is 0 when the dimension is
				// absent or on any exception.
				int resourceId = r.getIdentifier("status_bar_height", "dimen", "android");
				return resourceId > 0 ? r.getDimensionPixelSize(resourceId) : 0;
			} catch (Exception e) {
				Log.e("GraphicUtils", "getStatusBarHeight", e);
				return 0;
			}
		}
	}

	public static class CryptoUtils {

		public static String hmacSha1(String value, String key) throws UnsupportedEncodingException, NoSuchAlgorithmException, InvalidKeyException {
			String type = "HmacSHA1";
			// The key and value are both encoded as UTF-8. The 20-byte SHA-1 MAC becomes 40
			// lowercase hex characters.
			Mac mac = Mac.getInstance(type);
			mac.init(new SecretKeySpec(key.getBytes("UTF-8"), type));
			byte[] bytes = mac.doFinal(value.getBytes("UTF-8"));
			return toHexString(bytes);
		}

		public static String toHexString(byte[] bytes) {
			StringBuffer hexString = new StringBuffer();
			for (int i = 0; i < bytes.length; i++) {
				// Masks each byte to unsigned and pads single digits, so byte 0x0a becomes "0a"
				// and every byte takes exactly two characters.
				String hex = Integer.toHexString(0xFF & bytes[i]);
				if (hex.length() == 1) {
					hexString.append('0');
				}
				hexString.append(hex);
			}
			return hexString.toString();
		}
	}
}
