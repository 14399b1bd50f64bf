/*
 * Turns raw workout numbers, units, dates and durations into display strings for the Android UI,
 * through static methods that keep no state. The main path runs from formatMeasure or
 * formatMeasureWithDigits, which unpack a PropertyMeasurement, into formatValueWithUnit. That
 * method picks a branch by WorkoutMetricType and converts the value with UnitConverter into the
 * unit the chosen UnitSystem calls for. It then hands the result to formatNumber or, for time-like
 * types, to formatDuration. getMeasureLabel runs a parallel chain over the same metric types to
 * pick the unit string shown beside the number, and getDataTypeLabel picks the caption. The
 * methods that return resource text read it from Android string resources keyed by
 * DialogStringIds, so they need a Context.
 */
package com.solnotor.mywellness.sdk.android.core.utils;

import android.content.Context;
import android.text.format.DateFormat;

import com.solnotor.mywellness.data.workout.PropertyMeasurement;
import com.solnotor.mywellness.data.workout.PropertyValue;
import com.solnotor.mywellness.data.workout.UnitOfMeasure;
import com.solnotor.mywellness.data.workout.UnitSystem;
import com.solnotor.mywellness.data.workout.WorkoutMetricType;
import com.solnotor.mywellness.resources.ids.DialogStringIds;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

/**
 * A static class that offers utility methods for formatting measures, units and dates.
 */
public class MeasureFormatter {

    /**
     * Returns the empty string for a null date, so callers can bind unset fields without checking.
     * Otherwise the pattern comes from Android's DateFormat helper, which follows the device's
     * locale and date settings, so the same Date can print differently on different devices.
     */
    public static String formatDate(Context context, Date date) {
        if (date == null) {
            return "";
        }

        java.text.DateFormat dateFormat = DateFormat.getDateFormat(context);
        return dateFormat.format(date);
    }

    /**
     * A PropertyValue whose unit is Plates gets the plates label; any other unit, including none,
     * gets the caption of its physical property from getDataTypeLabel. The suffix is appended
     * unchanged and a null suffix counts as empty, so suffix ":" on a Plates value gives the
     * plates label followed by a colon. A null property throws NullPointerException. A null
     * context is only tolerated on the non-plates path, because only getDataTypeLabel checks for
     * it.
     */
    public static String getLabelWithSuffix(Context context, PropertyValue property, String suffix) {
        return property.getUnitOfMeasure() != null && property.getUnitOfMeasure().equals(UnitOfMeasure.Plates) ?
                context.getString(DialogStringIds.platesLabel) + (suffix == null ? "" : suffix)
                : getDataTypeLabel(context, property.getPhysicalProperty()) + (suffix == null ? "" : suffix);
    }


    /**
     * A whole-valued number goes through NumberUtils.roundToDecimals with zero decimals and any
     * other value with two, then String.valueOf turns the result into text. The test value % 1 ==
     * 0 is true for 3.0 and -4.0 but false for 3.5, so 3.5 takes the two-decimal path. A null
     * value throws NullPointerException when it is unboxed for the modulo.
     */
    public static String formatTrimmed(Double value) {
        return value % 1 == 0 ? String.valueOf(NumberUtils.roundToDecimals(value,0)) : String.valueOf(NumberUtils.roundToDecimals(value,2));
    }

    /**
     * Rounds with roundTo and prints the Double with String.valueOf, so the output is Java's
     * default double text with no locale formatting or padding. roundTo(2.0, 2) yields 2.0,
     * printed "2.0", not "2.00", and values of ten million or more print in exponent form.
     */
    public static String formatRounded(Double value, int decimals) {
        return String.valueOf(roundTo(value, decimals));
    }

    /**
     * Splits a millisecond count into clock fields, with precision choosing the layout: 3 gives
     * hh:mm:ss, 2 gives mm:ss, and any other value gives seconds only. Each step takes the largest
     * whole unit and subtracts it before the next, so the leading field is never capped: precision
     * 2 on 3,725,000 ms gives 62 minutes and 5 seconds, printed "62:05". Fractions of a second are
     * dropped by TimeUnit's truncating conversion, not rounded, and %02d pads each field to at
     * least two digits.
     */
    public static String formatDuration(long milliseconds, int precision) {
        String dataStr = "";

        if (precision == 3) {
            long hours = TimeUnit.MILLISECONDS.toHours(milliseconds);
            // Removing the whole hours before taking minutes keeps minutes in 0..59: 3,725,000 ms
            // is 1 hour, leaving 125,000 ms, which is 2 minutes, leaving 5,000 ms, which is 5
            // seconds.
            milliseconds -= TimeUnit.HOURS.toMillis(hours);
            long minutes = TimeUnit.MILLISECONDS.toMinutes(milliseconds);
            milliseconds -= TimeUnit.MINUTES.toMillis(minutes);
            long seconds = TimeUnit.MILLISECONDS.toSeconds(milliseconds);

            // Produces "01:02:05" for the example above; hours above 99 simply print with more
            // digits.
            dataStr = String.format("%02d:%02d:%02d", hours, minutes, seconds);
        } else if (precision == 2) {
            // Without the hours step, minutes absorb the whole duration, which is why long
            // durations show a minute field above 59 here.
            long minutes = TimeUnit.MILLISECONDS.toMinutes(milliseconds);
            milliseconds -= TimeUnit.MINUTES.toMillis(minutes);
            long seconds = TimeUnit.MILLISECONDS.toSeconds(milliseconds);
            dataStr = String.format("%02d:%02d", minutes, seconds);
        } else {
            // Precision 1, 0 or any other unexpected value falls through to total seconds, so
            // 125,000 ms prints "125".
            long seconds = TimeUnit.MILLISECONDS.toSeconds(milliseconds);
            dataStr = String.format("%02d", seconds);
        }

        return dataStr;
    }

    /**
     * Uses the same field splitting as formatDuration, except that precision 3 shows only hours
     * and minutes and discards the seconds. 3,725,000 ms gives "01:02", with the 5 leftover
     * seconds truncated rather than rounded up. Precision 2 and the fallback behave as in
     * formatDuration, but the code is separate, so a change to one method's layout does not carry
     * over to the other.
     */
    public static String formatShortDuration(long milliseconds, int precision) {
        String dataStr = "";

        if (precision == 3) {
            long hours = TimeUnit.MILLISECONDS.toHours(milliseconds);
            milliseconds -= TimeUnit.HOURS.toMillis(hours);
            long minutes = TimeUnit.MILLISECONDS.toMinutes(milliseconds);

            // The seconds remainder is never computed here, so 59 minutes 59 seconds still shows
            // as "00:59".
            dataStr = String.format("%02d:%02d", hours, minutes);
        } else if (precision == 2) {
            long minutes = TimeUnit.MILLISECONDS.toMinutes(milliseconds);
            milliseconds -= TimeUnit.MINUTES.toMillis(minutes);
            long seconds = TimeUnit.MILLISECONDS.toSeconds(milliseconds);
            dataStr = String.format("%02d:%02d", minutes, seconds);
        } else {
            long seconds = TimeUnit.MILLISECONDS.toSeconds(milliseconds);
            dataStr = String.format("%02d", seconds);
        }

        return dataStr;
    }


    /**
     * Only Metric and UsStandard have names; any other UnitSystem, and null, give the empty
     * string. Each constant is compared with UnitSystem.X.equals(unitSystem), so a null argument
     * cannot throw.
     */
    public static String getUnitSystemName(Context context, UnitSystem unitSystem) {
        if (UnitSystem.Metric.equals(unitSystem)) {
            return context.getString(DialogStringIds.metricSystemName);
        } else if (UnitSystem.UsStandard.equals(unitSystem)) {
            return context.getString(DialogStringIds.usStandardSystemName);
        } else {
            return "";
        }
    }

    /**
     * Shared number printer for most branches of formatValueWithUnit. It returns the empty string
     * for null. Otherwise it fixes both the minimum and maximum fraction digits to decimalPlaces,
     * so results always show exactly that many decimals; 2 on 7 prints "7.00" in an English
     * locale. The default locale supplies the decimal and grouping separators, so 1234.5 with 0
     * decimals prints "1,235" in English and "1.235" in German.
     */
    public static String formatNumber(Number number, int decimalPlaces) {
        if (number == null) {
            return "";
        }
        NumberFormat numberFormat = NumberFormat.getNumberInstance(Locale.getDefault());
        numberFormat.setMinimumFractionDigits(decimalPlaces);
        numberFormat.setMaximumFractionDigits(decimalPlaces);
        // HALF_UP replaces NumberFormat's default HALF_EVEN, so ties round away from zero: 2.5
        // with 0 decimals gives "3" rather than "2". Ties are judged on the binary value of the
        // double, so a decimal like 1.005 may not count as a tie.
        numberFormat.setRoundingMode(RoundingMode.HALF_UP);
        return numberFormat.format(number);
    }

    /**
     * Maps a metric type to its caption string, with one if/else branch per supported type. Power
     * and WattPerc share the power caption, and Rpm and RpmPerc share the rpm caption. Types with
     * no branch fall back to the enum's toString(). Every comparison puts the constant first, so a
     * null type skips all the branches but then throws NullPointerException at the final
     * toString() call.
     */
    public static String getDataTypeLabel(Context context, WorkoutMetricType workoutMetricType) {
        // Without a Context no resource string can be read, so the enum's own toString() text is
        // returned. A null type throws here as well.
        if (context == null) {
            return workoutMetricType.toString();
        }

        if (WorkoutMetricType.Duration.equals(workoutMetricType)) {
            return context.getString(DialogStringIds.durationLabel);
        } else if (WorkoutMetricType.EccentricOverloadPerc.equals(workoutMetricType)) {
            return context.getString(DialogStringIds.eccentricOverloadLabel);
        } else if (WorkoutMetricType.SkillmillResistanceLevel.equals(workoutMetricType)) {
            return context.getString(DialogStringIds.skillmillResistanceLevelLabel);
        } else if (WorkoutMetricType.RunType.equals(workoutMetricType)) {
            return context.getString(DialogStringIds.runTypeLabel);
        } else if (WorkoutMetricType.Power.equals(workoutMetricType) || WorkoutMetricType.WattPerc.equals(workoutMetricType)) {
            return context.getString(DialogStringIds.powerLabel);
        } else if (WorkoutMetricType.Rpm.equals(workoutMetricType) || WorkoutMetricType.RpmPerc.equals(workoutMetricType)) {
            return context.getString(DialogStringIds.rpmLabel);
        } else if (WorkoutMetricType.AvgPower.equals(workoutMetricType)) {
            return context.getString(DialogStringIds.avgPowerLabel);
        } else if (WorkoutMetricType.AvgSpeed.equals(workoutMetricType)) {
            return context.getString(DialogStringIds.avgSpeedLabel);
        } else if (WorkoutMetricType.IsoReps.equals(workoutMetricType)) {
            return context.getString(DialogStringIds.isoRepsLabel);
        } else if (WorkoutMetricType.IsoWeight.equals(workoutMetricType)) {
            return context.getString(DialogStringIds.isoWeightLabel);
        } else if (WorkoutMetricType.RestTime.equals(workoutMetricType)) {
            return context.getString(DialogStringIds.restTimeLabel);
        } else if (WorkoutMetricType.StretchingSet.equals(workoutMetricType)) {
            return context.getString(DialogStringIds.stretchingSetLabel);
        } else if (WorkoutMetricType.PositionTime.equals(workoutMetricType)) {
            return context.getString(DialogStringIds.positionTimeLabel);
        } else if (WorkoutMetricType.HDistance.equals(workoutMetricType)) {
            return context.getString(DialogStringIds.distanceLabel);
        } else if (WorkoutMetricType.Move.equals(workoutMetricType)) {
            return context.getString(DialogStringIds.moveLabel);
        } else if (WorkoutMetricType.Calories.equals(workoutMetricType)) {
            return context.getString(DialogStringIds.caloriesLabel);
        } else if (WorkoutMetricType.MetsMin.equals(workoutMetricType)) {
            return context.getString(DialogStringIds.metsMinLabel);
        } else if (WorkoutMetricType.MetsHour.equals(workoutMetricType)) {
            return context.getString(DialogStringIds.metsHourLabel);
        } else if (WorkoutMetricType.Mets.equals(workoutMetricType)) {
            return context.getString(DialogStringIds.metsLabel);
        } else if (WorkoutMetricType.Pace.equals(workoutMetricType)) {
            return context.getString(DialogStringIds.paceLabel);
        } else if (WorkoutMetricType.Exercises.equals(workoutMetricType)) {
            return context.getString(DialogStringIds.exercisesLabel);
        } else if (WorkoutMetricType.Hr.equals(workoutMetricType)) {
            return context.getString(DialogStringIds.hrLabel);
        } else if (WorkoutMetricType.AvgSpm.equals(workoutMetricType)) {
            return context.getString(DialogStringIds.avgSpmLabel);
        } else if (WorkoutMetricType.MaxSpm.equals(workoutMetricType)) {
            return context.getString(DialogStringIds.maxSpmLabel);
        } else if (WorkoutMetricType.PowerThreshold.equals(workoutMetricType)) {
            return context.getString(DialogStringIds.powerThresholdLabel);
        } else if (WorkoutMetricType.RpmThreshold.equals(workoutMetricType)) {
            return context.getString(DialogStringIds.rpmThresholdLabel);
        } else if (WorkoutMetricType.HrThreshold.equals(workoutMetricType)) {
            return context.getString(DialogStringIds.hrThresholdLabel);
        } else if (WorkoutMetricType.MaxPower.equals(workoutMetricType)) {
            return context.getString(DialogStringIds.maxPowerLabel);
        } else if (WorkoutMetricType.AvgRpm.equals(workoutMetricType)) {
            return context.getString(DialogStringIds.avgRpmLabel);
        } else if (WorkoutMetricType.MaxRpm.equals(workoutMetricType)) {
            return context.getString(DialogStringIds.maxRpmLabel);
        } else if (WorkoutMetricType.AvgHr.equals(workoutMetricType)) {
            return context.getString(DialogStringIds.avgHrLabel);
        } else if (WorkoutMetricType.MaxHr.equals(workoutMetricType)) {
            return context.getString(DialogStringIds.maxHrLabel);
        } else if (WorkoutMetricType.Altitude.equals(workoutMetricType)) {
            return context.getString(DialogStringIds.altitudeLabel);
        } else if (WorkoutMetricType.Elevation.equals(workoutMetricType)) {
            return context.getString(DialogStringIds.elevationLabel);
        } else if (WorkoutMetricType.ExerciseCompliance.equals(workoutMetricType)) {
            return context.getString(DialogStringIds.exerciseComplianceLabel);
        } else if (WorkoutMetricType.PerformanceIndex.equals(workoutMetricType)) {
            return context.getString(DialogStringIds.performanceIndexLabel);
        } else if (WorkoutMetricType.Grade.equals(workoutMetricType)) {
            return context.getString(DialogStringIds.gradeLabel);
        } else if (WorkoutMetricType.RowingDistance.equals(workoutMetricType)) {
            return context.getString(DialogStringIds.rowingDistanceLabel);
        } else if (WorkoutMetricType.RowingSplit.equals(workoutMetricType)) {
            return context.getString(DialogStringIds.rowingSplitLabel);
        } else if (WorkoutMetricType.StepKind.equals(workoutMetricType)) {
            return context.getString(DialogStringIds.stepKindLabel);
        } else if (WorkoutMetricType.Speed.equals(workoutMetricType)) {
            return context.getString(DialogStringIds.speedLabel);
        } else if (WorkoutMetricType.CaloriesConsumption.equals(workoutMetricType)) {
            return context.getString(DialogStringIds.caloriesConsumptionLabel);
        } else if (WorkoutMetricType.DragFactor.equals(workoutMetricType)) {
            return context.getString(DialogStringIds.dragFactorLabel);
        } else if (WorkoutMetricType.VAM.equals(workoutMetricType)) {
            return context.getString(DialogStringIds.vamLabel);
        } else if (WorkoutMetricType.VO2Max.equals(workoutMetricType)) {
            return context.getString(DialogStringIds.vo2MaxLabel);
        } else if (WorkoutMetricType.AvgGrade.equals(workoutMetricType)) {
            return context.getString(DialogStringIds.avgGradeLabel);
        } else if (WorkoutMetricType.UserWeight.equals(workoutMetricType)) {
            return context.getString(DialogStringIds.userWeightLabel);
        } else if (WorkoutMetricType.UserHeight.equals(workoutMetricType)) {
            return context.getString(DialogStringIds.userHeightLabel);
        }
        // Reached by every type without a branch, including types that getMeasureLabel or
        // formatValueWithUnit do handle, such as SpeedThreshold or InputHr.
        return workoutMetricType.toString();
    }


    /**
     * Chooses the unit string shown next to a measurement's number, reading only the measurement's
     * name. Types whose unit depends on the system branch on unitSystem: exactly UnitSystem.Metric
     * gives the metric string, and anything else, including null or UsStandard, gives the US
     * string. Types with no branch fall back to the enum's toString(), so an unknown type shows
     * its own text where a unit is expected. formatValueWithUnit has a parallel chain that does
     * the conversion. Nothing ties the two chains together, so a type added to a group here needs
     * the matching group there for the number and its unit to agree.
     */
    public static String getMeasureLabel(Context context, PropertyMeasurement measure, UnitSystem unit) {
        // A null measure throws here. A null name passes the HDistance check, which puts the
        // constant first, and then throws at the next branch's metricType.equals call.
        WorkoutMetricType metricType = measure.getName();
        if (WorkoutMetricType.HDistance.equals(metricType)) {
            if (UnitSystem.Metric.equals(unit)) {
                return context.getString(DialogStringIds.distanceUnitMetric);
            }
            return context.getString(DialogStringIds.distanceUnitUs);

        } else if (metricType.equals(WorkoutMetricType.Speed) || metricType.equals(WorkoutMetricType.AvgSpeed)
                || metricType.equals(WorkoutMetricType.FinalSpeed) || metricType.equals(WorkoutMetricType.SpeedThreshold) || metricType.equals(WorkoutMetricType.InitialSpeed) || metricType.equals(WorkoutMetricType.SpeedIncrement) || metricType.equals(WorkoutMetricType.Stage1Speed) || metricType.equals(WorkoutMetricType.Stage2Speed) || metricType.equals(WorkoutMetricType.InputSpeed) || metricType.equals(WorkoutMetricType.MaxSpeed)) {
            if (UnitSystem.Metric.equals(unit)) {
                return context.getString(DialogStringIds.speedUnitMetric);
            }
            return context.getString(DialogStringIds.speedUnitUs);

        } else if (metricType.equals(WorkoutMetricType.Grade)
                || metricType.equals(WorkoutMetricType.AvgGrade)
                || metricType.equals(WorkoutMetricType.InputGrade) || metricType.equals(WorkoutMetricType.Stage1Grade) || metricType.equals(WorkoutMetricType.Stage2Grade)) {
            return context.getString(DialogStringIds.gradeUnit);
        } else if (metricType.equals(WorkoutMetricType.EccentricOverloadPerc)) {
            return context.getString(DialogStringIds.eccentricOverloadUnit);
        } else if (metricType.equals(WorkoutMetricType.Calories)
                || metricType.equals(WorkoutMetricType.TargetCalories)
                || metricType.equals(WorkoutMetricType.CaloriesConsumptionExercise)
                || metricType.equals(WorkoutMetricType.CaloriesConsumptionTest)
                || metricType.equals(WorkoutMetricType.BMR)) {
            return context.getString(DialogStringIds.caloriesUnit);
        } else if (metricType.equals(WorkoutMetricType.CaloriesConsumption)) {
            return context.getString(DialogStringIds.caloriesConsumptionUnit);
        } else if (metricType.equals(WorkoutMetricType.UserHeightInches)) {
            return context.getString(DialogStringIds.heightInchesUnit);
        } else if (metricType.equals(WorkoutMetricType.UserHeight)) {
            if (UnitSystem.Metric.equals(unit)) {
                return context.getString(DialogStringIds.heightUnitMetric);
            }
            return context.getString(DialogStringIds.heightUnitUs);
        } else if (metricType.equals(WorkoutMetricType.Altitude) || metricType.equals(WorkoutMetricType.Elevation)) {
            if (UnitSystem.Metric.equals(unit)) {
                return context.getString(DialogStringIds.altitudeUnitMetric);
            }
            return context.getString(DialogStringIds.altitudeUnitUs);
        } else if (metricType.equals(WorkoutMetricType.Duration)
                || metricType.equals(WorkoutMetricType.TimeThreshold)
                || metricType.equals(WorkoutMetricType.DurationIncrement)
                || metricType.equals(WorkoutMetricType.TargetDuration)
                || metricType.equals(WorkoutMetricType.MilitarTestDuration)
                || metricType.equals(WorkoutMetricType.RestTime)
                || metricType.equals(WorkoutMetricType.PositionTime)
                || metricType.equals(WorkoutMetricType.DefaultRepDuration)
                || metricType.equals(WorkoutMetricType.SwimDuration)
                || metricType.equals(WorkoutMetricType.PlaceDuration)
                || metricType.equals(WorkoutMetricType.PlaceTransitionTime)) {
            return context.getString(DialogStringIds.durationUnit);
        } else if (metricType.equals(WorkoutMetricType.AvgHr)
                || metricType.equals(WorkoutMetricType.AvgHrEndWormingUp)
                || metricType.equals(WorkoutMetricType.Hr)
                || metricType.equals(WorkoutMetricType.MaxHr)
                || metricType.equals(WorkoutMetricType.HrMaxTheoretical)
                || metricType.equals(WorkoutMetricType.HrThreshold)
                || metricType.equals(WorkoutMetricType.InputHr)
                || metricType.equals(WorkoutMetricType.ConstantHr)
                || metricType.equals(WorkoutMetricType.Hr60)
                || metricType.equals(WorkoutMetricType.Hr75)
                || metricType.equals(WorkoutMetricType.MinHr)) {
            return context.getString(DialogStringIds.hrUnit);
        } else if (metricType.equals(WorkoutMetricType.Mets)) {
            return context.getString(DialogStringIds.metsUnit);
        } else if (metricType.equals(WorkoutMetricType.MetsMin) || metricType.equals(WorkoutMetricType.MetsHour)) {
            return context.getString(DialogStringIds.metsUnit);
        } else if (metricType.equals(WorkoutMetricType.Pace)
                || metricType.equals(WorkoutMetricType.RestTimeAvgPace)
                || metricType.equals(WorkoutMetricType.StepCardioAvgPace)) {
            if (UnitSystem.Metric.equals(unit)) {
                return context.getString(DialogStringIds.paceUnitMetric);
            }
            return context.getString(DialogStringIds.paceUnitUs);
        } else if (metricType.equals(WorkoutMetricType.RowingSplit)) {
            return context.getString(DialogStringIds.rowingSplitUnit);
        } else if (metricType.equals(WorkoutMetricType.RowingDistance)) {
            return context.getString(DialogStringIds.rowingDistanceUnit);
        } else if (metricType.equals(WorkoutMetricType.AvgPower) || metricType.equals(WorkoutMetricType.Power)
                || metricType.equals(WorkoutMetricType.WattMaxHr) || metricType.equals(WorkoutMetricType.MaxPower)
                || metricType.equals(WorkoutMetricType.PowerThreshold) || metricType.equals(WorkoutMetricType.InitialPower)
                || metricType.equals(WorkoutMetricType.PowerIncrement) || metricType.equals(WorkoutMetricType.Stage1Power)
                || metricType.equals(WorkoutMetricType.Stage2Power) || metricType.equals(WorkoutMetricType.Power150bpm)
                || metricType.equals(WorkoutMetricType.Power170bpm) || metricType.equals(WorkoutMetricType.PeakPower)
                || metricType.equals(WorkoutMetricType.PeakPowerRel) || metricType.equals(WorkoutMetricType.AnaerobicPower)
                || metricType.equals(WorkoutMetricType.WattLevel)) {
            return context.getString(DialogStringIds.powerUnit);
        } else if (metricType.equals(WorkoutMetricType.SpeedThresholdRpm)
                || metricType.equals(WorkoutMetricType.AvgSpeedRpm)
                || metricType.equals(WorkoutMetricType.SpeedRpm)
                || metricType.equals(WorkoutMetricType.InputSpeedRpm)
                || metricType.equals(WorkoutMetricType.Rpm)
                || metricType.equals(WorkoutMetricType.AvgRpm) || metricType.equals(WorkoutMetricType.MaxRpm)
                || metricType.equals(WorkoutMetricType.RpmThreshold)) {
            return context.getString(DialogStringIds.rpmUnit);
        } else if (metricType.equals(WorkoutMetricType.Spm) || metricType.equals(WorkoutMetricType.AvgSpm) || metricType.equals(WorkoutMetricType.MaxSpm)) {
            return context.getString(DialogStringIds.spmUnit);
        } else if (metricType.equals(WorkoutMetricType.Vo2)
                || metricType.equals(WorkoutMetricType.Vo2EndWormingUp)
                || metricType.equals(WorkoutMetricType.Vo2MaxRel)
                || metricType.equals(WorkoutMetricType.Vo2ThresholdRel)
                || metricType.equals(WorkoutMetricType.VO2Max75Perc)
                || metricType.equals(WorkoutMetricType.VO2Max)) {
            return context.getString(DialogStringIds.vo2Unit);
        } else if (metricType.equals(WorkoutMetricType.UserWeight)
                || metricType.equals(WorkoutMetricType.WeightResistance)) {
            if (UnitSystem.Metric.equals(unit)) {
                return context.getString(DialogStringIds.weightUnitMetric);
            }
            return context.getString(DialogStringIds.weightUnitUs);
        } else if (metricType.equals(WorkoutMetricType.FatFreeMass)
                || metricType.equals(WorkoutMetricType.MuscleMass)
                || metricType.equals(WorkoutMetricType.FatMass)
                || metricType.equals(WorkoutMetricType.BoneMass)
                || metricType.equals(WorkoutMetricType.TotalBodyWater)
                || metricType.equals(WorkoutMetricType.IntraCellularWater)
                || metricType.equals(WorkoutMetricType.ExtraCellularWater)
                || metricType.equals(WorkoutMetricType.StandardBodyWeight)
                || metricType.equals(WorkoutMetricType.RightLegFatMass)
                || metricType.equals(WorkoutMetricType.RightLegFatFreeMass)
                || metricType.equals(WorkoutMetricType.RightLegMuscleMass)
                || metricType.equals(WorkoutMetricType.LeftLegFatMass)
                || metricType.equals(WorkoutMetricType.LeftLegFatFreeMass)
                || metricType.equals(WorkoutMetricType.LeftLegMuscleMass)
                || metricType.equals(WorkoutMetricType.RightArmFatMass)
                || metricType.equals(WorkoutMetricType.RightArmFatFreeMass)
                || metricType.equals(WorkoutMetricType.RightArmMuscleMass)
                || metricType.equals(WorkoutMetricType.LeftArmFatMass)
                || metricType.equals(WorkoutMetricType.LeftArmFatFreeMass)
                || metricType.equals(WorkoutMetricType.LeftArmMuscleMass)
                || metricType.equals(WorkoutMetricType.TrunkFatMass)
                || metricType.equals(WorkoutMetricType.TrunkFatFreeMass)
                || metricType.equals(WorkoutMetricType.TrunkMuscleMass)
                || metricType.equals(WorkoutMetricType.SoftLeanMass)
                || metricType.equals(WorkoutMetricType.SkeletalMuscleMass)) {
            if (UnitSystem.Metric.equals(unit)) {
                return context.getString(DialogStringIds.weightUnitMetric);
            }
            return context.getString(DialogStringIds.weightUnitUs);
        } else if (metricType.equals(WorkoutMetricType.IsoWeight)
                || metricType.equals(WorkoutMetricType.TotalIsoWeight)
                || metricType.equals(WorkoutMetricType.Rm1)) {
            if (UnitSystem.Metric.equals(unit)) {
                return context.getString(DialogStringIds.weightUnitMetric);
            }
            return context.getString(DialogStringIds.weightUnitUs);
        } else if (metricType.equals(WorkoutMetricType.IsoWeightKgPlates)) {
            if (UnitSystem.Metric.equals(unit)) {
                return context.getString(DialogStringIds.weightUnitMetric);
            }
            return context.getString(DialogStringIds.platesUnit);
        } else if (metricType.equals(WorkoutMetricType.IsoWeightKgLbs) || metricType.equals(WorkoutMetricType.IsoWeightPlatesOnly)) {
            return context.getString(DialogStringIds.platesUnit);
        } else if (metricType.equals(WorkoutMetricType.IsoWeightLevelOnly)) {
            return context.getString(DialogStringIds.levelUnit);
        } else if (metricType.equals(WorkoutMetricType.Move)) {
            return context.getString(DialogStringIds.moveUnit);
        } else if (metricType.equals(WorkoutMetricType.Exercises)) {
            return context.getString(DialogStringIds.exercisesUnit);
        } else if (metricType.equals(WorkoutMetricType.ExerciseCompliance)
                || metricType.equals(WorkoutMetricType.WattPerc)
                || metricType.equals(WorkoutMetricType.RpmPerc)
                || metricType.equals(WorkoutMetricType.AvgRpmPerc)
                || metricType.equals(WorkoutMetricType.AvgWattPerc)) {
            return context.getString(DialogStringIds.percentUnit);
        } else if (metricType.equals(WorkoutMetricType.IsoReps)) {
            return context.getString(DialogStringIds.repsUnit);
        } else if (metricType.equals(WorkoutMetricType.AvgPeakForce)) {
            return context.getString(DialogStringIds.peakForceUnit);
        } else if (metricType.equals(WorkoutMetricType.VAM)) {
            return context.getString(DialogStringIds.vamUnit);
        }
        return metricType.toString();
    }

    /**
     * Lets callers that have only a metric type reuse getMeasureLabel. A throwaway
     * PropertyMeasurement carries the type as its name, and because getMeasureLabel reads nothing
     * else, the value and unit left unset on it do not matter.
     */
    public static String getMeasureLabelForType(Context context, WorkoutMetricType workoutMetricType, UnitSystem unit) {
        PropertyMeasurement cmdMeausure = new PropertyMeasurement();
        cmdMeausure.setName(workoutMetricType);
        return getMeasureLabel(context, cmdMeausure, unit);
    }

    /**
     * A null measure gives the noValue resource string instead of throwing. Otherwise this
     * delegates with decimalPlaces null, so each metric type gets its default digit count from
     * formatValueWithUnit.
     */
    public static String formatMeasure(Context context, PropertyMeasurement measure, UnitSystem unitSystem) {
        if (measure == null) {
            return context.getString(DialogStringIds.noValue);
        }

        return formatMeasureWithDigits(context, measure, unitSystem, null);
    }

    /**
     * Unpacks the name, value and stored unit from the measurement so formatValueWithUnit can work
     * on plain values. A non-null decimalPlaces overrides the per-type default. For duration, pace
     * and split types it is read as the formatDuration precision rather than as a digit count.
     */
    public static String formatMeasureWithDigits(Context context, PropertyMeasurement measure, UnitSystem unitSystem, Integer decimalPlaces) {
        if (measure == null) {
            return context.getString(DialogStringIds.noValue);
        }

        return formatValueWithUnit(context, measure.getName(), measure.getValue(), measure.getUnitOfMeasure(), unitSystem, decimalPlaces);
    }

    /**
     * Format a measured value in the given unit system, with the default amount of digits for the requested property
     *
     * @param context        android context
     * @param workoutMetricType          the kind of data
     * @param value          the value to format
     * @param unitOfMeasure  the unit of measure
     * @param unitSystem     the unit system
     */
    public static String formatMeasureValue(Context context, WorkoutMetricType workoutMetricType, Double value, UnitOfMeasure unitOfMeasure, UnitSystem unitSystem) {
        // Same as formatValueWithUnit with decimalPlaces null, for callers that hold the pieces of
        // a measurement rather than a PropertyMeasurement.
        return formatValueWithUnit(context, workoutMetricType, value, unitOfMeasure, unitSystem, null);
    }

    /**
     * Format a measured value in the given unit system
     *
     * @param context        android context
     * @param workoutMetricType          the kind of data
     * @param value          the value to format
     * @param unitOfMeasure  the unit of measure
     * @param unitSystem     the unit system
     * @param decimalPlaces  if you want a specific number of decimal places, specify it. Otherwise, the value will be formatted with the default ammount of digitis for the requested property
     */
    public static String formatValueWithUnit(Context context, WorkoutMetricType workoutMetricType, Double value, UnitOfMeasure unitOfMeasure, UnitSystem unitSystem, Integer decimalPlaces) {
        // A null value yields the noValue string before any other input is looked at, so a null
        // type or unit does no harm in that case.
        if (value == null) {
            return context.getString(DialogStringIds.noValue);
        }

        // Without a type there is no conversion target, so the value is printed as is, with 0
        // decimals unless the caller sets decimalPlaces.
        if (workoutMetricType == null) {
            return formatNumber(value, decimalPlaces != null ? decimalPlaces : 0);
        }

        // Each branch below follows one pattern: convert from unitOfMeasure to the target unit for
        // the type, and for the unit system where that matters, then print with the caller's
        // decimalPlaces or the branch's default. The conversion rules live in
        // UnitConverter.convert. Only Metric selects metric targets; any other unit system,
        // including null, selects the US targets.
        if (workoutMetricType.equals(WorkoutMetricType.HDistance)) {
            if (UnitSystem.Metric.equals(unitSystem)) {
                double convertialValue = UnitConverter.convert(unitOfMeasure, UnitOfMeasure.Km, value);

                // Metric distance drops the decimal once it reaches 100 km, so 123.4 km prints
                // "123" while 12.34 km prints "12.3". The check runs before rounding, so 99.96 km
                // is still below the threshold and prints "100.0". A caller's decimalPlaces
                // overrides both defaults.
                if(convertialValue >= 100) {
                    return formatNumber(convertialValue, decimalPlaces != null ? decimalPlaces : 0);
                }

                return formatNumber(convertialValue, decimalPlaces != null ? decimalPlaces : 1);
            }

            // Non-metric distance is shown in miles with two decimals at every size.
            return formatNumber(UnitConverter.convert(unitOfMeasure, UnitOfMeasure.Mile, value), decimalPlaces != null ? decimalPlaces : 2);
        } else if (workoutMetricType.equals(WorkoutMetricType.Speed)
                || workoutMetricType.equals(WorkoutMetricType.AvgSpeed)
                || workoutMetricType.equals(WorkoutMetricType.FinalSpeed)
                || workoutMetricType.equals(WorkoutMetricType.SpeedThreshold) || workoutMetricType.equals(WorkoutMetricType.InitialSpeed)
                || workoutMetricType.equals(WorkoutMetricType.SpeedIncrement) || workoutMetricType.equals(WorkoutMetricType.Stage1Speed)
                || workoutMetricType.equals(WorkoutMetricType.Stage2Speed) || workoutMetricType.equals(WorkoutMetricType.InputSpeed)
                || workoutMetricType.equals(WorkoutMetricType.MaxSpeed)) {
            // Speed types show one decimal in both km/h and mph.
            if (UnitSystem.Metric.equals(unitSystem)) {
                return formatNumber(UnitConverter.convert(unitOfMeasure, UnitOfMeasure.Km_h, value), decimalPlaces != null ? decimalPlaces : 1);
            }
            return formatNumber(UnitConverter.convert(unitOfMeasure, UnitOfMeasure.Mile_H, value), decimalPlaces != null ? decimalPlaces : 1);

        } else if (workoutMetricType.equals(WorkoutMetricType.Calories)
                || workoutMetricType.equals(WorkoutMetricType.TargetCalories)
                || workoutMetricType.equals(WorkoutMetricType.CaloriesConsumptionExercise)
                || workoutMetricType.equals(WorkoutMetricType.CaloriesConsumptionTest)
                || workoutMetricType.equals(WorkoutMetricType.BMR)) {
            // Calorie totals are converted to Kcal and shown as whole numbers.
            return formatNumber(UnitConverter.convert(unitOfMeasure, UnitOfMeasure.Kcal, value), decimalPlaces != null ? decimalPlaces : 0);

        } else if (workoutMetricType.equals(WorkoutMetricType.CaloriesConsumption)) {
            return formatNumber(UnitConverter.convert(unitOfMeasure, UnitOfMeasure.KCAL_H, value), decimalPlaces != null ? decimalPlaces : 0);

        } else if (workoutMetricType.equals(WorkoutMetricType.UserHeight)) {
            if (UnitSystem.Metric.equals(unitSystem)) {
                return formatNumber(UnitConverter.convert(unitOfMeasure, UnitOfMeasure.Cm, value), decimalPlaces != null ? decimalPlaces : 0);
            }
            // Non-metric height is converted to feet and printed with 0 decimals by default, so
            // 5.8 feet prints "6" unless the caller passes decimalPlaces.
            return formatNumber(UnitConverter.convert(unitOfMeasure, UnitOfMeasure.Feet, value), decimalPlaces != null ? decimalPlaces : 0);

        } else if (workoutMetricType.equals(WorkoutMetricType.Altitude) || workoutMetricType.equals(WorkoutMetricType.Elevation)) {
            if (UnitSystem.Metric.equals(unitSystem)) {
                return formatNumber(UnitConverter.convert(unitOfMeasure, UnitOfMeasure.Meter, value), decimalPlaces != null ? decimalPlaces : 0);
            }
            return formatNumber(UnitConverter.convert(unitOfMeasure, UnitOfMeasure.Feet, value), decimalPlaces != null ? decimalPlaces : 0);

        } else if (workoutMetricType.equals(WorkoutMetricType.Duration)
                || workoutMetricType.equals(WorkoutMetricType.TimeThreshold)
                || workoutMetricType.equals(WorkoutMetricType.DurationIncrement)
                || workoutMetricType.equals(WorkoutMetricType.TargetDuration)
                || workoutMetricType.equals(WorkoutMetricType.MilitarTestDuration)
                || workoutMetricType.equals(WorkoutMetricType.RestTime)
                || workoutMetricType.equals(WorkoutMetricType.PositionTime)
                || workoutMetricType.equals(WorkoutMetricType.DefaultRepDuration)
                || workoutMetricType.equals(WorkoutMetricType.SwimDuration)
                || workoutMetricType.equals(WorkoutMetricType.PlaceDuration)
                || workoutMetricType.equals(WorkoutMetricType.PlaceTransitionTime)
                || workoutMetricType.equals(WorkoutMetricType.WarmupDuration)
                || workoutMetricType.equals(WorkoutMetricType.ColldownDuration)) {
            // Durations are converted to seconds, then rounded half up to whole seconds with
            // BigDecimal before formatDuration, which would otherwise truncate. 3725.6 s becomes
            // 3726 and prints "01:02:06" with the default precision 3. new BigDecimal(double)
            // throws NumberFormatException for NaN or infinite input.
            BigDecimal valueDecimal = new BigDecimal(UnitConverter.convert(unitOfMeasure, UnitOfMeasure.Sec, value.doubleValue()));
            BigDecimal roundedValue = valueDecimal.setScale(0, BigDecimal.ROUND_HALF_UP);
            // Here decimalPlaces is passed as the formatDuration precision, so 2 means mm:ss and 1
            // means total seconds; it is not a count of decimals.
            return formatDuration(TimeUnit.SECONDS.toMillis(roundedValue.longValue()), decimalPlaces != null ? decimalPlaces : 3);

        } else if (workoutMetricType.equals(WorkoutMetricType.AvgHr)
                || workoutMetricType.equals(WorkoutMetricType.AvgHrEndWormingUp)
                || workoutMetricType.equals(WorkoutMetricType.Hr)
                || workoutMetricType.equals(WorkoutMetricType.MaxHr)
                || workoutMetricType.equals(WorkoutMetricType.HrMaxTheoretical)
                || workoutMetricType.equals(WorkoutMetricType.HrThreshold)
                || workoutMetricType.equals(WorkoutMetricType.InputHr)
                || workoutMetricType.equals(WorkoutMetricType.ConstantHr)
                || workoutMetricType.equals(WorkoutMetricType.Hr60)
                || workoutMetricType.equals(WorkoutMetricType.Hr75)
                || workoutMetricType.equals(WorkoutMetricType.MinHr)) {
            return formatNumber(UnitConverter.convert(unitOfMeasure, UnitOfMeasure.Bpm, value), decimalPlaces != null ? decimalPlaces : 0);

        } else if (workoutMetricType.equals(WorkoutMetricType.Mets)) {
            // Mets is shown as a whole number, while MetsMin and MetsHour below keep one decimal.
            return formatNumber(UnitConverter.convert(unitOfMeasure, UnitOfMeasure.Mets, value), decimalPlaces != null ? decimalPlaces : 0);

        } else if (workoutMetricType.equals(WorkoutMetricType.MetsMin) || workoutMetricType.equals(WorkoutMetricType.MetsHour)) {
            return formatNumber(UnitConverter.convert(unitOfMeasure, UnitOfMeasure.Mets, value), decimalPlaces != null ? decimalPlaces : 1);

        } else if (workoutMetricType.equals(WorkoutMetricType.Pace)
                || workoutMetricType.equals(WorkoutMetricType.RestTimeAvgPace)
                || workoutMetricType.equals(WorkoutMetricType.StepCardioAvgPace)) {
            if (UnitSystem.Metric.equals(unitSystem)) {
                // Pace is converted to minutes per km or per mile, multiplied by 60,000 to get
                // milliseconds, and cast to long. 5.5 min/km becomes 330,000 ms and prints "05:30"
                // with the default precision 2. The cast drops any fractional millisecond and
                // formatDuration then drops fractional seconds, so pace is truncated, not rounded,
                // unlike the duration branch.
                return formatDuration((long) (UnitConverter.convert(unitOfMeasure, UnitOfMeasure.MinKm, value) * 60000), decimalPlaces != null ? decimalPlaces : 2);
            }
            return formatDuration((long) (UnitConverter.convert(unitOfMeasure, UnitOfMeasure.MinMile, value) * 60000), decimalPlaces != null ? decimalPlaces : 2);

        } else if (workoutMetricType.equals(WorkoutMetricType.RowingSplit)) {
            // Rowing split converts to Min_500m in both branches, so both unit systems print the
            // same text.
            if (UnitSystem.Metric.equals(unitSystem)) {
                return formatDuration((long) (UnitConverter.convert(unitOfMeasure, UnitOfMeasure.Min_500m, value) * 60000), decimalPlaces != null ? decimalPlaces : 2);
            }
            return formatDuration((long) (UnitConverter.convert(unitOfMeasure, UnitOfMeasure.Min_500m, value) * 60000), decimalPlaces != null ? decimalPlaces : 2);

        } else if (workoutMetricType.equals(WorkoutMetricType.RowingDistance)) {
            return formatNumber(UnitConverter.convert(unitOfMeasure, UnitOfMeasure.Meter, value), decimalPlaces != null ? decimalPlaces : 0);

        } else if (workoutMetricType.equals(WorkoutMetricType.AvgPower) || workoutMetricType.equals(WorkoutMetricType.Power)
                || workoutMetricType.equals(WorkoutMetricType.WattMaxHr) || workoutMetricType.equals(WorkoutMetricType.MaxPower)
                || workoutMetricType.equals(WorkoutMetricType.PowerThreshold) || workoutMetricType.equals(WorkoutMetricType.InitialPower)
                || workoutMetricType.equals(WorkoutMetricType.PowerIncrement) || workoutMetricType.equals(WorkoutMetricType.Stage1Power)
                || workoutMetricType.equals(WorkoutMetricType.Stage2Power) || workoutMetricType.equals(WorkoutMetricType.Power150bpm)
                || workoutMetricType.equals(WorkoutMetricType.Power170bpm) || workoutMetricType.equals(WorkoutMetricType.PeakPower)
                || workoutMetricType.equals(WorkoutMetricType.PeakPowerRel) || workoutMetricType.equals(WorkoutMetricType.AnaerobicPower)
                || workoutMetricType.equals(WorkoutMetricType.WattLevel)
                || workoutMetricType.equals(WorkoutMetricType.WattPerc)) {
            // All power types, WattPerc included, convert to Watt and print as whole numbers by
            // default.
            return formatNumber(UnitConverter.convert(unitOfMeasure, UnitOfMeasure.Watt, value), decimalPlaces != null ? decimalPlaces : 0);

        } else if (workoutMetricType.equals(WorkoutMetricType.SpeedThresholdRpm)
                || workoutMetricType.equals(WorkoutMetricType.AvgSpeedRpm)
                || workoutMetricType.equals(WorkoutMetricType.SpeedRpm)
                || workoutMetricType.equals(WorkoutMetricType.InputSpeedRpm)
                || workoutMetricType.equals(WorkoutMetricType.Rpm)
                || workoutMetricType.equals(WorkoutMetricType.AvgRpm) || workoutMetricType.equals(WorkoutMetricType.MaxRpm)
                || workoutMetricType.equals(WorkoutMetricType.RpmPerc)) {
            // RpmPerc is grouped with cadence here and converts to Rpm.
            return formatNumber(UnitConverter.convert(unitOfMeasure, UnitOfMeasure.Rpm, value), decimalPlaces != null ? decimalPlaces : 0);

        } else if (workoutMetricType.equals(WorkoutMetricType.Spm) || workoutMetricType.equals(WorkoutMetricType.AvgSpm) || workoutMetricType.equals(WorkoutMetricType.MaxSpm)) {
            return formatNumber(UnitConverter.convert(unitOfMeasure, UnitOfMeasure.Spm, value), decimalPlaces != null ? decimalPlaces : 0);

        } else if (workoutMetricType.equals(WorkoutMetricType.Vo2)
                || workoutMetricType.equals(WorkoutMetricType.Vo2EndWormingUp)
                || workoutMetricType.equals(WorkoutMetricType.Vo2MaxRel)
                || workoutMetricType.equals(WorkoutMetricType.Vo2ThresholdRel)
                || workoutMetricType.equals(WorkoutMetricType.VO2Max75Perc)
                || workoutMetricType.equals(WorkoutMetricType.VO2Max)) {

            // VO2 values keep one decimal by default.
            return formatNumber(UnitConverter.convert(unitOfMeasure, UnitOfMeasure.MlKgMin, value), decimalPlaces != null ? decimalPlaces : 1);

        } else if (workoutMetricType.equals(WorkoutMetricType.UserWeight)
                || workoutMetricType.equals(WorkoutMetricType.WeightResistance)) {

            // Body weight and weight resistance keep two decimals in both kg and lb.
            if (UnitSystem.Metric.equals(unitSystem)) {
                return formatNumber(UnitConverter.convert(unitOfMeasure, UnitOfMeasure.Kg, value), decimalPlaces != null ? decimalPlaces : 2);
            }
            return formatNumber(UnitConverter.convert(unitOfMeasure, UnitOfMeasure.Lbs, value), decimalPlaces != null ? decimalPlaces : 2);

        } else if (workoutMetricType.equals(WorkoutMetricType.FatFreeMass)
                || workoutMetricType.equals(WorkoutMetricType.MuscleMass)
                || workoutMetricType.equals(WorkoutMetricType.FatMass)
                || workoutMetricType.equals(WorkoutMetricType.BoneMass)
                || workoutMetricType.equals(WorkoutMetricType.TotalBodyWater)
                || workoutMetricType.equals(WorkoutMetricType.IntraCellularWater)
                || workoutMetricType.equals(WorkoutMetricType.ExtraCellularWater)
                || workoutMetricType.equals(WorkoutMetricType.StandardBodyWeight)
                || workoutMetricType.equals(WorkoutMetricType.RightLegFatMass)
                || workoutMetricType.equals(WorkoutMetricType.RightLegFatFreeMass)
                || workoutMetricType.equals(WorkoutMetricType.RightLegMuscleMass)
                || workoutMetricType.equals(WorkoutMetricType.LeftLegFatMass)
                || workoutMetricType.equals(WorkoutMetricType.LeftLegFatFreeMass)
                || workoutMetricType.equals(WorkoutMetricType.LeftLegMuscleMass)
                || workoutMetricType.equals(WorkoutMetricType.RightArmFatMass)
                || workoutMetricType.equals(WorkoutMetricType.RightArmFatFreeMass)
                || workoutMetricType.equals(WorkoutMetricType.RightArmMuscleMass)
                || workoutMetricType.equals(WorkoutMetricType.LeftArmFatMass)
                || workoutMetricType.equals(WorkoutMetricType.LeftArmFatFreeMass)
                || workoutMetricType.equals(WorkoutMetricType.LeftArmMuscleMass)
                || workoutMetricType.equals(WorkoutMetricType.TrunkFatMass)
                || workoutMetricType.equals(WorkoutMetricType.TrunkFatFreeMass)
                || workoutMetricType.equals(WorkoutMetricType.TrunkMuscleMass)
                || workoutMetricType.equals(WorkoutMetricType.SoftLeanMass)
                || workoutMetricType.equals(WorkoutMetricType.SkeletalMuscleMass)) {

            // Body composition masses keep one decimal in kg but none in lb, so a converted 72.46
            // kg prints "72.5" while 159.7 lb prints "160".
            if (UnitSystem.Metric.equals(unitSystem)) {
                return formatNumber(UnitConverter.convert(unitOfMeasure, UnitOfMeasure.Kg, value), decimalPlaces != null ? decimalPlaces : 1);
            }
            return formatNumber(UnitConverter.convert(unitOfMeasure, UnitOfMeasure.Lbs, value), decimalPlaces != null ? decimalPlaces : 0);
        } else if (workoutMetricType.equals(WorkoutMetricType.IsoWeight)
                || workoutMetricType.equals(WorkoutMetricType.TotalIsoWeight)
                || workoutMetricType.equals(WorkoutMetricType.Rm1)) {
            if (UnitSystem.Metric.equals(unitSystem)) {
                return formatNumber(UnitConverter.convert(unitOfMeasure, UnitOfMeasure.Kg, value), decimalPlaces != null ? decimalPlaces : 2);
            }
            // Non-metric iso weights convert to LbsIsoWeight, a target separate from the Lbs used
            // for body weight above; how the two differ is set in UnitConverter.
            return formatNumber(UnitConverter.convert(unitOfMeasure, UnitOfMeasure.LbsIsoWeight, value), decimalPlaces != null ? decimalPlaces : 2);

        } else if (workoutMetricType.equals(WorkoutMetricType.IsoWeightKgPlates)) {
            // Metric IsoWeightKgPlates is shown in kg with two decimals; other systems show a
            // whole plate count.
            if (UnitSystem.Metric.equals(unitSystem)) {
                return formatNumber(UnitConverter.convert(unitOfMeasure, UnitOfMeasure.Kg, value), decimalPlaces != null ? decimalPlaces : 2);

            }
            return formatNumber(UnitConverter.convert(unitOfMeasure, UnitOfMeasure.Plates, value), decimalPlaces != null ? decimalPlaces : 0);

        } else if (workoutMetricType.equals(WorkoutMetricType.IsoWeightKgLbs) || workoutMetricType.equals(WorkoutMetricType.IsoWeightPlatesOnly)) {
            // These two types always convert to Plates, whatever the system.
            return formatNumber(UnitConverter.convert(unitOfMeasure, UnitOfMeasure.Plates, value), decimalPlaces != null ? decimalPlaces : 0);

        } else if (workoutMetricType.equals(WorkoutMetricType.IsoWeightLevelOnly)) {
            return formatNumber(UnitConverter.convert(unitOfMeasure, UnitOfMeasure.Level, value), decimalPlaces != null ? decimalPlaces : 0);

        } else if (workoutMetricType.equals(WorkoutMetricType.Move)) {
            return formatNumber(UnitConverter.convert(unitOfMeasure, UnitOfMeasure.Move, value), decimalPlaces != null ? decimalPlaces : 0);

        } else if (workoutMetricType.equals(WorkoutMetricType.Grade) || workoutMetricType.equals(WorkoutMetricType.AvgGrade)) {
            // Grade values skip conversion entirely and print the raw value with one decimal.
            // InputGrade and the stage grades have no branch here and fall to the final 0-decimal
            // case.
            return formatNumber(value, decimalPlaces != null ? decimalPlaces : 1);

        } else if (workoutMetricType.equals(WorkoutMetricType.AvgPeakForce)) {
            // AvgPeakForce always prints with 0 decimals; this branch ignores the caller's
            // decimalPlaces.
            return formatNumber(value, 0);
        } else if (workoutMetricType.equals(WorkoutMetricType.StepKind)) {
            // StepKind is mapped to text by formatStepCount, which ignores decimalPlaces and
            // throws for any value other than 1.0 or 2.0.
            return formatStepCount(context, value);
        } else {

            // Any type not matched above, including InputGrade, Stage1Grade and Stage2Grade, is
            // printed unconverted, ignoring unitOfMeasure and unitSystem.
            return formatNumber(value, decimalPlaces != null ? decimalPlaces : 0);
        }
    }

    /**
     * Maps the two known step-kind codes to their strings by exact double comparison. 2.0 and 1.0
     * match, while 1.5, 0.0 or 1.0000001 throw IllegalArgumentException with no message. A null
     * value throws NullPointerException when it is unboxed for the first comparison.
     */
    public static String formatStepCount(Context context, Double value) {
        if (value == 2.0) {
            return context.getString(DialogStringIds.stepKindTwo);
        } else if (value == 1.0) {
            return context.getString(DialogStringIds.stepKindOne);
        } else {
            throw new IllegalArgumentException();
        }
    }

    /**
     * Time counterpart of formatDate: null gives the empty string. Otherwise it uses Android's
     * time format for the context, which follows the device's 12- or 24-hour setting.
     */
    public static String formatTime(Context context, Date date) {
        if (date == null) {
            return "";
        }

        java.text.DateFormat dateFormat = DateFormat.getTimeFormat(context);
        return dateFormat.format(date);
    }

    /**
     * @param value          the value to format
     * @param decimalPlaces  the numeric inclusive number of digits
     */
    public static String formatDecimalPattern(Double value, int decimalPlaces) {
        // Builds a fixed-width pattern for 1 to 3 decimals; 0 and any other count, including
        // negative values or values above 3, keep the whole-number pattern "0". The patterns have
        // no grouping, so 1234.5 with 1 decimal prints "1234.5". Unlike formatNumber,
        // DecimalFormat rounds HALF_EVEN by default, so 2.5 with 0 decimals prints "2" and 3.5
        // prints "4". The default locale still supplies the decimal separator.
        String pattern = "0";
        if (decimalPlaces == 1) {
            pattern = "0.0";
        } else if (decimalPlaces == 2) {
            pattern = "0.00";
        } else if (decimalPlaces == 3) {
            pattern = "0.000";
        }
        DecimalFormat decimalFormat = new DecimalFormat(pattern);

        return decimalFormat.format(value);
    }

    /**
     * Scales by 10^numDecimalPlaces, rounds to the nearest long with Math.round, and scales back.
     * roundTo(1.256, 2) gives 125.6, which rounds to 126 and returns 1.26. Math.round breaks ties
     * toward positive infinity, so -2.5 with 0 decimals becomes -2.0. A null value throws
     * NullPointerException on unboxing.
     */
    public static Double roundTo(Double value, int numDecimalPlaces) {
        // Negative counts are rejected because 10 to a negative power cast to long is 0. That
        // would make the result 0/0 in double, which is NaN.
        if (numDecimalPlaces < 0) {
            throw new IllegalArgumentException();
        }

        // value * factor is a double, so Math.round returns a long. The (double) cast before
        // dividing keeps the division from being integer division, which would discard the
        // decimals.
        long factor = (long) Math.pow(10, numDecimalPlaces);
        value = value * factor;
        long tmp = Math.round(value);
        return (double) tmp / factor;
    }

}
