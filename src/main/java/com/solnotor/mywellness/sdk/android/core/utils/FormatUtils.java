/*
 * Static helpers that turn colors, dates, timestamps and durations into strings or ints, plus a
 * nested group of bitmap, color and text-style helpers. The date patterns use SimpleDateFormat
 * with the default locale and time zone, and a new formatter is built on each call. The
 * time-splitting helpers divide milliseconds down through seconds, minutes and hours with integer
 * division, so every fraction is truncated.
 */
package com.solnotor.mywellness.sdk.android.core.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StyleRes;
import androidx.core.content.ContextCompat;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public abstract class FormatUtils {

    public static String toHexColor(@ColorInt int color) {
        // Drops the alpha byte so only RGB remains; for example, 0xFF3366CC becomes 0x3366CC,
        // which is formatted as #3366CC.
        color = color & 0xffffff;

        return String.format("#%06X", color);
    }

    public static String formatMediumDate(@NonNull Context context, @NonNull Date date) {
        java.text.DateFormat dateFormat = DateFormat.getMediumDateFormat(context);
        return dateFormat.format(date);
    }

    public static String formatHourMinute(long timestamp) {
        // Uses the device's default time zone, so the same timestamp can read differently on
        // different devices.
        SimpleDateFormat hourMinute = new SimpleDateFormat("HH:mm");
        return hourMinute.format(new Date(timestamp));
    }

    public static int getHoursPart(long millis) {
        long seconds = millis / 1000;

        long secondsPart = seconds % 60;
        long minutes = seconds / 60;

        long minutesPart = minutes % 60;
        long hours = minutes / 60;

        // Gives the hour within a 24-hour cycle: 90,000,000 ms is 90,000 s, which is 1,500 min or
        // 25 h, and the method returns 1.
        return (int) (hours % 24);
    }

    public static int getMillisPart(int millis) {
        // Java's % keeps the sign of the dividend, so -1500 gives -500.
        return millis % 1000;
    }

    public static int millisToSeconds(int millis) {
        return millis / 1000;
    }

    public static int getMinutesPart(long millis) {
        long seconds = millis / 1000;

        long minutes = seconds / 60;

        // For example, 3,725,000 ms is 3,725 s, which is 62 min, and the method returns 2.
        return (int) (minutes % 60);
    }

    public static int getSecondsPart(long millis) {
        long seconds = millis / 1000;

        // With the same 3,725,000 ms, 3,725 % 60 returns 5.
        return (int) (seconds % 60);
    }

    public static String formatIsoDate(@NonNull Date date) {
        java.text.DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");

        return dateFormat.format(date);
    }

    public static int toDateInt(@NonNull Date date) {
        // The three-letter year still prints the full four-digit year, so 5 March 2024 becomes
        // "20240305", which parses to 20240305.
        java.text.DateFormat dateFormat = new SimpleDateFormat("yyyMMdd");
        String dateString = dateFormat.format(date);

        return Integer.parseInt(dateString);
    }

    /**
     * Reverses toDateInt: 20240305 parses to midnight of that day in the default time zone.
     */
    public static Calendar toCalendar(int dateInt) {
        Calendar calendar = Calendar.getInstance();

        java.text.DateFormat dateFormat = new SimpleDateFormat("yyyyMMdd");
        Date result;

        // On a ParseException the stack trace is printed and the calendar is returned still
        // holding the current time.
        try {
            result = dateFormat.parse(String.valueOf(dateInt));
            calendar.setTime(result);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return calendar;
    }

    public static String formatDuration(long millis) {
        long seconds = millis / 1000;

        int secondsPart = (int) (seconds % 60);
        long minutes = seconds / 60;

        int minutesPart = (int) (minutes % 60);
        long hours = minutes / 60;

        int hoursPart = (int) (hours % 24);
        int daysPart = (int) (hours / 24);

        // Under one hour the result is mm:ss, under one day hh:mm:ss, and otherwise a day count
        // followed by hh:mm:ss. For example, 90,061,000 ms gives 1d01:01:01, and exactly 24 h
        // gives 1d00:00:00.
        if (daysPart == 0 && hoursPart != 0) {
            return String.format("%02d:%02d:%02d", hoursPart, minutesPart, secondsPart);
        } else if (daysPart == 0 && hoursPart == 0) {
            return String.format("%02d:%02d", minutesPart, secondsPart);
        } else {
            return String.format("%dd%02d:%02d:%02d", daysPart, hoursPart, minutesPart, secondsPart);
        }
    }

    public static class UiUtils {

        public static Bitmap loadBitmapFromResource(@NonNull final Context context, @DrawableRes int resource) {
            Drawable drawable = ContextCompat.getDrawable(context, resource);
            // A BitmapDrawable's own bitmap is returned directly, while any other drawable is
            // rendered into a new bitmap.
            if (drawable instanceof BitmapDrawable) {
                return ((BitmapDrawable) drawable).getBitmap();
            } else {
                return drawableToBitmap(drawable);
            }
        }

        public static Bitmap drawableToBitmap(@NonNull Drawable drawable) {
            // The bitmap is sized from the drawable's intrinsic dimensions, and drawables that
            // report -1, such as plain ColorDrawables, make createBitmap throw.
            Bitmap bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
            drawable.draw(canvas);

            return bitmap;
        }

        @ColorInt
        public static int parseColor(@Nullable String colorString) {
            // A null or empty string gives white; anything else goes to Color.parseColor, which
            // throws IllegalArgumentException for a format it does not recognise.
            if (TextUtils.isEmpty(colorString)) {
                return Color.WHITE;
            } else {
                return Color.parseColor(colorString);
            }
        }

        // Below API 23 only the context-based overload is available
        @SuppressWarnings("deprecation")
        public static void setTextAppearanceCompat(@NonNull final TextView textView, @StyleRes int styleResId) {
            if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.M) {
                textView.setTextAppearance(textView.getContext().getApplicationContext(), styleResId);
            } else {
                textView.setTextAppearance(styleResId);
            }
        }
    }
}
