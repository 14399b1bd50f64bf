/*
 * Domain helpers for workout, facility, content and challenge data. They look up measurements by
 * metric type, map fitness ratings to icons and labels, compute workout step numbers, build
 * addresses, sign strings with HMAC-SHA1 through GraphicUtils.CryptoUtils, rewrite image URLs and
 * format challenge dates. The nested classes are static and share only the class-level date
 * formats.
 */
package com.solnotor.mywellness.analytics;

import android.content.Context;
import android.text.Html;
import android.text.Spanned;
import android.text.SpannedString;
import android.text.TextUtils;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.solnotor.mywellness.challenge.model.Challenge;
import com.solnotor.mywellness.data.workout.FitnessRating;
import com.solnotor.mywellness.data.workout.PropertyMeasurement;
import com.solnotor.mywellness.data.workout.PropertyValue;
import com.solnotor.mywellness.data.workout.WorkoutMetricType;
import com.solnotor.mywellness.workout.model2.ProgramCategory;
import com.solnotor.mywellness.workout.model2.CurrentWorkoutSession;
import com.solnotor.mywellness.workout.model2.WorkoutType;
import com.solnotor.mywellness.southpacifichealthclub.R;
import com.solnotor.mywellness.v2.data.facility.local.model.FacilityProfile;

import java.io.UnsupportedEncodingException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class ModelUtils {

    /**
     * Built with the default locale when the class loads, so day and month names do not follow a
     * later locale change. The pattern has no year.
     */
    private final static SimpleDateFormat dayMonthFormat = new SimpleDateFormat("EEEE, d MMM");
    private final static SimpleDateFormat dayMonthFormat2 = new SimpleDateFormat("EEE d MMM");

    public static PropertyMeasurement findMatchingItem(List<PropertyMeasurement> measurements, WorkoutMetricType metricType) {
        // A null list or null metric type returns null. Names are matched through their string
        // forms, and the first match wins.
        if (measurements != null && metricType != null) {
            try {
                for (PropertyMeasurement rawMeasurement : measurements) {
                    // Null entries and entries without a name are skipped instead of failing the
                    // search.
                    if (rawMeasurement == null || rawMeasurement.getName() == null) continue;
                    if (rawMeasurement.getName().toString().equals(metricType.toString()))
                        return rawMeasurement;
                }
            }
            catch (Exception e){
                // Any exception during the scan is recorded to Crashlytics and ends in a null
                // result.
                FirebaseCrashlytics.getInstance().recordException(e);
            }
        }
        return null;
    }

    public static PropertyValue findEntryByKey(List<PropertyValue> measurements, WorkoutMetricType metricType) {
        if (measurements == null) {
            return null;
        }
        for (PropertyValue rawMeasurement : measurements) {
            if (rawMeasurement == null || rawMeasurement.getPhysicalProperty() == null) continue;
            // Unlike findMatchingItem, this compares with equals directly rather than through
            // toString.
            if (rawMeasurement.getPhysicalProperty().equals(metricType)) return rawMeasurement;
        }
        return null;
    }

    public static class TrainingEffectUtils {

        public static int efficacyIcon(FitnessRating efficacy) {
            // Ottimo, Sufficente, Discreto and Buono each have their own icon; Insufficiente and
            // any other rating share the final branch. A null rating throws NullPointerException.
            if (efficacy.equals(FitnessRating.Ottimo)) {
                return R.drawable.ic_training_efficacy_ottimo;
            } else if (efficacy.equals(FitnessRating.Sufficente)) {
                return R.drawable.ic_training_efficacy_sufficente;
            } else if (efficacy.equals(FitnessRating.Discreto)) {
                return R.drawable.ic_training_efficacy_discreto;
            } else if (efficacy.equals(FitnessRating.Buono)) {
                return R.drawable.ic_training_efficacy_buono;
            } else {
                return R.drawable.ic_training_efficacy_insufficiente;
            }
        }

        public static String efficacyLabel(Context context, FitnessRating efficacy) {
            // Here Insufficiente has its own branch, while Ottimo and any unlisted rating fall
            // through to the athlete label.
            if (efficacy.equals(FitnessRating.Insufficiente)) {
                return context.getString(R.string.training_effectiveness_verylight);
            } else if (efficacy.equals(FitnessRating.Sufficente)) {
                return context.getString(R.string.training_effectiveness_light);
            } else if (efficacy.equals(FitnessRating.Discreto)) {
                return context.getString(R.string.training_effectiveness_sporty);
            } else if (efficacy.equals(FitnessRating.Buono)) {
                return context.getString(R.string.training_effectiveness_intense);
            } else {
                return context.getString(R.string.training_effectiveness_athlete);
            }
        }

        public static int nextStepNumber(CurrentWorkoutSession session) {
            // With no exercises yet, a Free workout starts at step 2 and any other type at 1.
            if (session.getExercises().isEmpty()) {
                if (WorkoutType.Free.equals(session.getWorkoutType())) return 2;
                else return 1;
            } else {
                // Otherwise the next step is the last exercise's position plus 1, so a last
                // exercise at position 4 gives 5.
                return session.getExercises().get(session.getExercises().size() - 1).getPosition() + 1;
            }
        }

        public static int getLastStep(CurrentWorkoutSession session) {
            // Needs at least one exercise, because an empty list makes get(-1) throw
            // IndexOutOfBoundsException.
            return session.getExercises().get(session.getExercises().size() - 1).getPosition();
        }
    }

    public static class FacilityUtils {

        public static String formatAddress(FacilityProfile facility) {
            // Each non-empty part is appended after ", ". For example, address A, city B, no zip
            // and country C give "A, B, C". A null facility gives an empty string.
            if (facility == null) return "";
            String address = facility.getAddress();
            if (!TextUtils.isEmpty(facility.getCity())) {
                address = String.format("%s, %s", address, facility.getCity());
            }
            if (!TextUtils.isEmpty(facility.getZipCode())) {
                address = String.format("%s, %s", address, facility.getZipCode());
            }
            if (!TextUtils.isEmpty(facility.getIsoCountryName())) {
                address = String.format("%s, %s", address, facility.getIsoCountryName());
            }
            return address;
        }

        public static String appendSignature(String original, String appKey) throws UnsupportedEncodingException, NoSuchAlgorithmException, InvalidKeyException {
            String signature = GraphicUtils.CryptoUtils.hmacSha1(original, appKey);
            // Produces the original text, a "|" separator, and the HMAC as 40 uppercase hex
            // characters.
            return new StringBuilder(original).append("|").append(signature.toUpperCase()).toString();
        }

        public static String timestampSignature(String appKey) throws UnsupportedEncodingException, NoSuchAlgorithmException, InvalidKeyException {
            Date date = Calendar.getInstance().getTime();
            // Signs the current local time as a 14-digit yyyyMMddHHmmss string in the default time
            // zone.
            String dateString = new SimpleDateFormat("yyyyMMddHHmmss").format(date);
            return appendSignature(dateString, appKey);
        }
    }

    public static class ContentUtils {

        private static String withSuffix(String url, String suffix) {
            // Renames the file part of the URL, so ".../photo.png" with suffix "m" becomes
            // ".../mwa_photo_m.jpg", always with a .jpg extension. A file name without a '.' makes
            // substring throw, and String.replace swaps every occurrence of the name anywhere in
            // the URL.
            String fileName = url.substring(url.lastIndexOf("/") + 1);
            String format = fileName.substring(0, fileName.lastIndexOf("."));
            return url.replace(fileName, String.format("mwa_%s_%s.jpg", format, suffix));
        }

        public static Spanned htmlToSpanned(String raw) {
            if (raw == null) {
                // Null becomes an empty Spanned, so the result can always be handed to a TextView.
                return SpannedString.valueOf("");
            } else {
                return Html.fromHtml(raw);
            }
        }

        public static String imageUrlForBrand(String url, ProgramCategory brand) {
            // Only the Wellness category gets the rewritten URL; every other category keeps the
            // original.
            return ProgramCategory.Wellness.equals(brand) ? withSuffix(url, "m") : url;
        }
    }

    public static class EventDateFormats {

        public static String formatEndDate(Challenge event) {
            if (event != null) {
                // Italian, either language-only or for Italy, gets a day-month-year pattern with
                // Italian month names. Other locales use the shared pattern, which includes the
                // weekday but no year.
                if (Locale.getDefault().equals(Locale.ITALIAN) || Locale.getDefault().equals(Locale.ITALY))
                    return new SimpleDateFormat("d MMM yyyy", Locale.ITALY).format(event.getEndDate());
                else return dayMonthFormat.format(event.getEndDate());
            }
            return "";
        }

        public static String formatStartDate(Challenge event) {
            // Applies the same locale rule as formatEndDate to the start date. A null event gives
            // an empty string.
            if (event != null) {
                if (Locale.getDefault().equals(Locale.ITALIAN) || Locale.getDefault().equals(Locale.ITALY))
                    return new SimpleDateFormat("d MMM yyyy", Locale.ITALY).format(event.getStartDate());
                else return dayMonthFormat.format(event.getStartDate());
            }
            return "";
        }
    }
}
