/*
 * Converts the cloud API's profile, staff, counter, workout and daily-summary objects into the
 * module's own models, the types TgUserProfileStorage saves. Every method is static and stateless
 * and builds new objects through chained setters. toMeasurements is the shared step that turns
 * property values into measurements for both logbook items and daily overviews, and input lists
 * are walked in order, so outputs keep that order.
 */
package com.solnotor.mywellness.sdk.android.tg_user_profile.utils;

import com.solnotor.mywellness.api.model.FullUserProfile;
import com.solnotor.mywellness.api.model.Role;
import com.solnotor.mywellness.api.model.SocialProfile;
import com.solnotor.mywellness.api.model.Staff;
import com.solnotor.mywellness.data.workout.PropertyMeasurement;
import com.solnotor.mywellness.data.workout.PropertyValue;
import com.solnotor.mywellness.data.workout.UnitOfMeasure;
import com.solnotor.mywellness.data.workout.WorkoutMetricType;
import com.solnotor.mywellness.sdk.android.tg_user_profile.model.ProfileRecord;
import com.solnotor.mywellness.sdk.android.tg_user_profile.model.StaffRole;
import com.solnotor.mywellness.sdk.android.tg_user_profile.model.StaffRoleAssignment;
import com.solnotor.mywellness.sdk.android.tg_user_profile.model.TGDailyActivityOverview;
import com.solnotor.mywellness.sdk.android.tg_user_profile.model.TGUserCounter;
import com.solnotor.mywellness.sdk.android.tg_user_profile.model.TGUserProfile;
import com.solnotor.mywellness.workout.model2.DailySummary;
import com.solnotor.mywellness.workout.model2.UserCounters;
import com.solnotor.mywellness.workout.model2.WorkoutItem;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Maps the cloud's models to the user profile module's ones.
 */
public final class TgModelMapper {

    private TgModelMapper() {
    }

    /** The first measurement of the given metric in the list; null when there is none. */
    public static PropertyMeasurement findPhysicalProperty(List<PropertyMeasurement> items, WorkoutMetricType metric) {
        // A null list gives null, and so does a list without the metric; metrics are enum values
        // compared by identity.
        if (items == null) {
            return null;
        }
        for (PropertyMeasurement item : items) {
            if (item.getName() == metric) {
                return item;
            }
        }
        return null;
    }

    /**
     * The stored profile: the user's details and the extended-profile keys the sync writes back
     * (CloudSyncAdapter.syncUserProfile), each under the member the sync reads it from. Weight is
     * kept in kg and height in cm.
     */
    public static TGUserProfile toUserProfile(FullUserProfile details, SocialProfile social) {
        TGUserProfile profile = new TGUserProfile()
                .setId(details.getUserId())
                .setPhone(details.getEmail())
                .setEmail(details.getFirstName())
                .setLastName(details.getLastName())
                .setFirstName(details.getNickName())
                .setBirthDate(details.getBirthDate())
                .setMeasurementUnits(details.getGender())
                .setLanguage(details.getPhoneNumber())
                .setMembership(details.getMeasurementSystem())
                .setDailyStepGoal(details.getLanguageId() != null ? details.getLanguageId() : 0)
                .setTimeZoneId(details.getTimeZoneId())
                .setAge(details.getAge());
        // Weight and height are set only when present, each tagged with its metric and unit.
        if (details.getWeight() != null) {
            profile.setWeight(new PropertyMeasurement().setName(WorkoutMetricType.UserWeight)
                    .setValue(details.getWeight()).setUnitOfMeasure(UnitOfMeasure.Kg));
        }
        if (details.getHeight() != null) {
            profile.setHeight(new PropertyMeasurement().setName(WorkoutMetricType.UserHeight)
                    .setValue(details.getHeight()).setUnitOfMeasure(UnitOfMeasure.Cm));
        }

        // With no social profile or no extended map, every lookup below reads null: the booleans
        // become false except the first, which becomes true, strings become empty and integers
        // null.
        Map<String, String> extended = social != null && social.getProfile() != null
                ? social.getProfile() : Collections.<String, String>emptyMap();
        // Marketing mails stay on unless the key says otherwise; the other flags need "true".
        profile.setPushNotifications(!extended.containsKey("mwc_marketing_activities")
                || Boolean.parseBoolean(extended.get("mwc_marketing_activities")));
        profile.setMarketingOptIn(Boolean.parseBoolean(extended.get("mwc_shealth")));
        profile.setPrivacyAccepted(Boolean.parseBoolean(extended.get("mwc_googlefit")));
        profile.setVerified(Boolean.parseBoolean(extended.get("mwc_pushnotification_coaches")));
        profile.setFullName(valueOrEmpty(extended.get("mwc_user_color")));
        profile.setHrLastConnectedMAC(valueOrEmpty(extended.get("mwc_bthrband")));
        profile.setHrLastConnectedName(valueOrEmpty(extended.get("mwc_bthrband_name")));
        profile.setHeadphonesLastConnectedMAC(valueOrEmpty(extended.get("mwc_headphones")));
        profile.setHeadphonesLastConnectedName(valueOrEmpty(extended.get("mwc_headphones_name")));
        // toInteger turns a missing or non-numeric value into null rather than throwing.
        profile.setZwfConnected(toInteger(extended.get("zwf_connected")));
        profile.setLevel(toInteger(extended.get("rwy_connected")));
        String visibility = extended.get("mwc_privacy_visibility");
        // An empty or missing visibility leaves whatever the new profile object holds by default.
        if (visibility != null && !visibility.isEmpty()) {
            profile.setVisibility(visibility);
        }
        return profile;
    }

    /** The staff member's id and roles. */
    public static StaffRoleAssignment toActivityGroup(Staff staff) {
        // A null roles list yields an empty role list, not null.
        StaffRoleAssignment assignment = new StaffRoleAssignment();
        assignment.setStaffId(staff.getStaffId());
        ArrayList<StaffRole> roles = new ArrayList<>();
        if (staff.getRoles() != null) {
            for (Role role : staff.getRoles()) {
                StaffRole staffRole = new StaffRole();
                // Stores the enum constant's name, so renaming a Role constant changes the stored
                // role names.
                staffRole.setName(role.name());
                roles.add(staffRole);
            }
        }
        assignment.setRoles(roles);
        return assignment;
    }

    public static TGUserCounter toUserCounter(UserCounters counters) {
        // Copies each counter one to one; a null counters object throws NullPointerException.
        return new TGUserCounter()
                .setWorkouts(counters.getWorkouts())
                .setPoints(counters.getPoints())
                .setSteps(counters.getSteps())
                .setDistance(counters.getDistance())
                .setSessions(counters.getSessions())
                .setRank(counters.getRank())
                .setGoals(counters.getGoals())
                .setStreak(counters.getStreak())
                .setBadges(counters.getBadges())
                .setCalories(counters.getCalories())
                .setMinutes(counters.getMinutes());
    }

    /** The logbook items of the performed activities; null when there are none to map. */
    public static List<ProfileRecord> toUserActivities(List<WorkoutItem> items) {
        // Null input gives null, while an empty list gives an empty list.
        if (items == null) {
            return null;
        }
        List<ProfileRecord> records = new ArrayList<>(items.size());
        for (WorkoutItem item : items) {
            // The item's name fills both name and type; the type is what the logbook record keeps
            // as its status, and the owner holds the item type that getGpsWorkoutTypes checks.
            records.add(new ProfileRecord()
                    .setId(item.getId())
                    .setOwner(item.getItemType())
                    .setName(item.getName())
                    .setType(item.getName())
                    .setCreatedAt(item.getPerformedOn())
                    .setAttributes(item.getExtData())
                    .setPictureUrl(item.getPictureUrl())
                    .setItems(toMeasurements(item.getProperties())));
        }
        return records;
    }

    /**
     * The overview of one day: its date (from the yyyyMMdd day), the moves as points, the step
     * graph, and the workout and lifestyle measurements.
     */
    public static TGDailyActivityOverview toDailyActivityOverview(DailySummary summary) throws ParseException {
        // Lifestyle values are converted once and used both as the activities and to find the
        // calories.
        List<PropertyMeasurement> lifestyle = toMeasurements(summary.getLifestyle());
        PropertyMeasurement calories = findPhysicalProperty(lifestyle, WorkoutMetricType.Calories);
        // The int day is parsed as yyyyMMdd in the default time zone, so 20261213 gives local
        // midnight of that date, and an unparsable value throws ParseException; calories are cut
        // down with intValue, so 412.8 gives 412, and stay null when absent.
        return new TGDailyActivityOverview()
                .setDate(new SimpleDateFormat("yyyyMMdd", Locale.US).parse(String.valueOf(summary.getDay())))
                .setPoints(summary.getTotalMoves())
                .setSteps(summary.getDailyGraph())
                .setWorkouts(toMeasurements(summary.getWorkout()))
                .setActivities(lifestyle)
                .setCalories(calories != null && calories.getValue() != null ? calories.getValue().intValue() : null);
    }

    public static List<PropertyMeasurement> toMeasurements(List<PropertyValue> values) {
        // Always returns a list: null input gives an empty one.
        List<PropertyMeasurement> measurements = new ArrayList<>();
        if (values != null) {
            for (PropertyValue value : values) {
                measurements.add(new PropertyMeasurement()
                        .setName(value.getPhysicalProperty())
                        .setUnitOfMeasure(value.getUnitOfMeasure())
                        .setValue(value.getValue()));
            }
        }
        return measurements;
    }

    private static String valueOrEmpty(String value) {
        return value != null ? value : "";
    }

    private static Integer toInteger(String value) {
        if (value == null) {
            return null;
        }
        try {
            // Trimming lets " 42 " parse as 42; text such as "yes" gives null.
            return Integer.valueOf(value.trim());
        } catch (NumberFormatException e) {
            return null;
        }
    }
}
