/*
 * Converts a numeric value between units of measure using a static table of linear factors built
 * once when the class loads. convert looks up the (from, to) pair and multiplies by its factor,
 * or, when only (to, from) is stored, divides by that factor; both paths round the result to five
 * decimal places. No chaining through intermediate units happens, so a pair converts only if it is
 * stored in one direction or the other. A second static table assigns a UnitSystem to each unit,
 * and convert does not consult it.
 */
package com.solnotor.mywellness.sdk.android.core.utils;

import static com.solnotor.mywellness.data.workout.UnitOfMeasure.*;

import androidx.annotation.NonNull;

import com.solnotor.mywellness.sdk.android.core.exception.UnitConversionException;
import com.solnotor.mywellness.data.workout.UnitOfMeasure;
import com.solnotor.mywellness.data.workout.UnitSystem;

import java.math.BigDecimal;
import java.util.HashMap;

public class UnitConverter {

    /**
     * Keyed by (from, to), and each factor is the number of "to" units in one "from" unit. A pair
     * stored in both directions, such as Mets and Mets_dec, always uses its direct entry.
     */
    private static HashMap<UnitPair, Converter> conversions = new HashMap<>();
    /**
     * Later puts for the same unit replace earlier ones, as HashMap keeps one value per key.
     */
    private static HashMap<UnitOfMeasure, UnitSystem> unitSystems;

    static {

        /////////////
        // LENGTHS //
        /////////////

        conversions.put(new UnitPair(Km, Km_dec), new ScaleConverter(10.0d));
        // For example, 3 Km multiplies to 300 Km_hth, and 300 Km_hth divides by the same factor
        // back to 3 Km.
        conversions.put(new UnitPair(Km, Km_hth), new ScaleConverter(100.0d));
        conversions.put(new UnitPair(Km, Meter), new ScaleConverter(1000.0d));
        conversions.put(new UnitPair(Km, Meter_dec), new ScaleConverter(10000.0d));
        conversions.put(new UnitPair(Km, Cm), new ScaleConverter(100000.0d));

        conversions.put(new UnitPair(Km_dec, Km_hth), new ScaleConverter(10.0d));
        conversions.put(new UnitPair(Km_dec, Meter), new ScaleConverter(100.0d));
        conversions.put(new UnitPair(Km_dec, Meter_dec), new ScaleConverter(1000.0d));
        conversions.put(new UnitPair(Km_dec, Cm), new ScaleConverter(10000.0d));

        conversions.put(new UnitPair(Km_hth, Meter), new ScaleConverter(10.0d));
        conversions.put(new UnitPair(Km_hth, Meter_dec), new ScaleConverter(100.0d));
        conversions.put(new UnitPair(Km_hth, Cm), new ScaleConverter(1000.0d));

        conversions.put(new UnitPair(Meter, Meter_dec), new ScaleConverter(10.0d));
        conversions.put(new UnitPair(Meter, Cm), new ScaleConverter(100.0d));

        conversions.put(new UnitPair(Meter_dec, Cm), new ScaleConverter(10.0d));

        // Floors to Stairs has its own entry of 9.536, which is 3.2 × 2.98 (the Meter to Stairs
        // factor), because convert never goes through Meter.
        conversions.put(new UnitPair(Floors, Meter), new ScaleConverter(3.2d));
        conversions.put(new UnitPair(Floors, Stairs), new ScaleConverter(9.536d));

        // Only the listed Mile targets exist, so for example convert(Mile, Km_dec) finds no direct
        // or reversed entry and throws.
        conversions.put(new UnitPair(Mile, Km), new ScaleConverter(1.609344d));
        conversions.put(new UnitPair(Mile, Km_hth), new ScaleConverter(160.9344d));
        conversions.put(new UnitPair(Mile, Meter), new ScaleConverter(1609.344d));
        conversions.put(new UnitPair(Mile, Meter_dec), new ScaleConverter(16093.44d));
        conversions.put(new UnitPair(Mile, Cm), new ScaleConverter(160934.4d));
        conversions.put(new UnitPair(Mile, Inches), new ScaleConverter(63360.0d));
        conversions.put(new UnitPair(Mile, Feet), new ScaleConverter(5280.0d));

        conversions.put(new UnitPair(Mile_tth, Meter), new ScaleConverter(1.609344d));

        // Tiny factors lose precision to the five-decimal rounding: 1 Feet gives 0.0003048 Km,
        // which is returned as 0.0003.
        conversions.put(new UnitPair(Feet, Km), new ScaleConverter(3.048E-4d));
        conversions.put(new UnitPair(Feet, Km_dec), new ScaleConverter(0.003048d));
        conversions.put(new UnitPair(Feet, Meter), new ScaleConverter(0.3048d));
        conversions.put(new UnitPair(Feet, Meter_dec), new ScaleConverter(3.048d));
        conversions.put(new UnitPair(Feet, Cm), new ScaleConverter(30.48d));
        conversions.put(new UnitPair(Feet, Inches), new ScaleConverter(12.0d));

        conversions.put(new UnitPair(Inches, Km), new ScaleConverter(2.54E-5d));
        conversions.put(new UnitPair(Inches, Km_dec), new ScaleConverter(2.54E-4d));
        conversions.put(new UnitPair(Inches, Meter), new ScaleConverter(0.0254d));
        conversions.put(new UnitPair(Inches, Meter_dec), new ScaleConverter(0.254d));
        conversions.put(new UnitPair(Inches, Cm), new ScaleConverter(2.54d));

        conversions.put(new UnitPair(Strides, Meter), new ScaleConverter(0.5d));

        /////////////////////////
        /// SPEEDS //////////////
        /////////////////////////

        conversions.put(new UnitPair(Km_h, Km_h_dec), new ScaleConverter(10.0d));

        // For example, 10 Mile_H gives 16.09344 Km_h, and 16.09344 Km_h divides back to 10.
        conversions.put(new UnitPair(Mile_H, Km_h), new ScaleConverter(1.609344d));
        conversions.put(new UnitPair(Mile_H, Km_h_dec), new ScaleConverter(16.09344d));

        conversions.put(new UnitPair(Mile_dec_h, Km_h), new ScaleConverter(0.161d));
        conversions.put(new UnitPair(Mile_hth, Meter), new ScaleConverter(16.09d));

        conversions.put(new UnitPair(Strides_minute, Km_h), new ScaleConverter(1.8d));

        conversions.put(new UnitPair(MinKm, SecKm), new ScaleConverter(60.0d));
        conversions.put(new UnitPair(Min_500m, Sec_500m), new ScaleConverter(60.0d));

        // The factor is 60 / 1.609344, turning minutes per mile into seconds per kilometer; 8
        // MinMile gives 298.25817 SecKm after rounding.
        conversions.put(new UnitPair(MinMile, SecKm), new ScaleConverter(37.28227153424004d));
        // A pace per mile is the pace per kilometer times 1.609344, so 5 MinKm gives 8.04672
        // MinMile.
        conversions.put(new UnitPair(MinKm, MinMile), new ScaleConverter(1.609344));

        ////////////
        /// FORCE //
        ////////////

        conversions.put(new UnitPair(Kg, Kg_dec), new ScaleConverter(10.0d));
        conversions.put(new UnitPair(Kg, Kg_hth), new ScaleConverter(100.0d));
        // Lbs and LbsIsoWeight have separate factors, so 20 Kg gives 44.15 Lbs but 40
        // LbsIsoWeight.
        conversions.put(new UnitPair(Kg, Lbs), new ScaleConverter(2.2075d));
        conversions.put(new UnitPair(Kg, LbsIsoWeight), new ScaleConverter(2.0d));

        conversions.put(new UnitPair(Kg_dec, Kg_hth), new ScaleConverter(10.0d));
        conversions.put(new UnitPair(Kg_dec, Lbs), new ScaleConverter(0.22075d));
        conversions.put(new UnitPair(Kg_dec, LbsIsoWeight), new ScaleConverter(0.2d));

        conversions.put(new UnitPair(Kg_hth, Lbs), new ScaleConverter(0.022075d));

        conversions.put(new UnitPair(Liter, Lbs), new ScaleConverter(2.20459d));

        ////////////
        /// TIME  //
        ////////////

        conversions.put(new UnitPair(Minute, Sec), new ScaleConverter(60.0d));

        // Because this direct entry exists, Sec to Minute multiplies rather than dividing by 60;
        // 90 Sec gives 1.5000000000003, which rounds to 1.5.
        conversions.put(new UnitPair(Sec, Minute), new ScaleConverter(0.01666666666667d));

        ////////////
        /// GRADE //
        ////////////

        conversions.put(new UnitPair(PercGrade, PercGrade_dec), new ScaleConverter(10.0d));
        conversions.put(new UnitPair(PercGrade, Percent_grade_hth), new ScaleConverter(100.0d));
        conversions.put(new UnitPair(PercGrade_dec, Percent_grade_hth), new ScaleConverter(10.0d));


        /////////////
        /// ENERGY //
        /////////////

        conversions.put(new UnitPair(Kcal, KJ), new ScaleConverter(4.184d));

        conversions.put(new UnitPair(KCal_minute, Watt), new ScaleConverter(60.0d));

        //////////
        /// OTHERS
        //////////

        conversions.put(new UnitPair(Mets, Mets_dec), new ScaleConverter(10.0d));
        // Both directions are stored here, so neither Mets nor Mets_dec conversion reaches the
        // reverse-divide branch.
        conversions.put(new UnitPair(Mets_dec, Mets), new ScaleConverter(0.1d));

        conversions.put(new UnitPair(MlKgMin, MlKgMin_dec), new ScaleConverter(10.0d));
        conversions.put(new UnitPair(MlKgMin, MlKgMin_hth), new ScaleConverter(100.0d));
        conversions.put(new UnitPair(MlKgMin_dec, MlKgMin_hth), new ScaleConverter(10.0d));

        conversions.put(new UnitPair(KPa, mmHg), new ScaleConverter(7.5d));

        conversions.put(new UnitPair(InchesSquare_Ohm, CmSquare_Ohm), new ScaleConverter(6.451593));

        conversions.put(new UnitPair(Mmol_L, Mg_dL), new ScaleConverter(18.016));

        conversions.put(new UnitPair(Meter, Stairs), new ScaleConverter(2.98d));
        // Number maps one-to-one onto these count-like units; a factor of 1.0 still passes the
        // value through the five-decimal rounding. Only Number_dec scales, by 10.
        conversions.put(new UnitPair(Number, Session), new ScaleConverter(1.0d));
        conversions.put(new UnitPair(Number, Percent), new ScaleConverter(1.0d));
        conversions.put(new UnitPair(Number, Reps), new ScaleConverter(1.0d));
        conversions.put(new UnitPair(Number, Perc1Rm), new ScaleConverter(1.0d));
        conversions.put(new UnitPair(Number, VO2Perc), new ScaleConverter(1.0d));
        conversions.put(new UnitPair(Number, PercGrade), new ScaleConverter(1.0d));
        conversions.put(new UnitPair(Number, WattPerc), new ScaleConverter(1.0d));
        conversions.put(new UnitPair(Number, Rpm), new ScaleConverter(1.0d));
        conversions.put(new UnitPair(Number, HRPerc), new ScaleConverter(1.0d));
        conversions.put(new UnitPair(Number, ValPerc), new ScaleConverter(1.0d));
        conversions.put(new UnitPair(Number, Classes), new ScaleConverter(1.0d));

        conversions.put(new UnitPair(Number, Number_dec), new ScaleConverter(10.0d));

        conversions.put(new UnitPair(Plates, Kg), new ScaleConverter(1.0d));

        conversions.put(new UnitPair(Level, Kg), new ScaleConverter(1.0d));

        // Maps each unit to its relative unit system
        unitSystems = new HashMap<>();
        unitSystems.put(Kg, UnitSystem.Metric);
        unitSystems.put(Meter, UnitSystem.Metric);
        unitSystems.put(Sec, UnitSystem._Undefined);
        unitSystems.put(Watt, UnitSystem._Undefined);
        unitSystems.put(Percent, UnitSystem._Undefined);
        unitSystems.put(Bpm, UnitSystem._Undefined);
        unitSystems.put(Kcal, UnitSystem._Undefined);
        unitSystems.put(Km_h, UnitSystem.Metric);
        unitSystems.put(Mets, UnitSystem._Undefined);
        unitSystems.put(Number, UnitSystem._Undefined);
        unitSystems.put(Spm, UnitSystem._Undefined);
        unitSystems.put(Rpm, UnitSystem._Undefined);

        // Floors and Mile_hth are the only UsStandard entries; every other unit in this table,
        // including Mile, Feet, Inches and Lbs, maps to Metric or _Undefined.
        unitSystems.put(Floors, UnitSystem.UsStandard);
        unitSystems.put(Mile_hth, UnitSystem.UsStandard);

        unitSystems.put(Strides, UnitSystem.Metric);
        unitSystems.put(Strides_minute, UnitSystem.Metric);
        unitSystems.put(KCal_minute, UnitSystem.Metric);
        unitSystems.put(UnitOfMeasure.Mile_tth, UnitSystem.Metric);
        unitSystems.put(Mile_dec_h, UnitSystem.Metric);
        unitSystems.put(Percent_grade_hth, UnitSystem.Metric);
        unitSystems.put(Km, UnitSystem.Metric);
        unitSystems.put(Mile, UnitSystem.Metric);
        unitSystems.put(Lbs, UnitSystem.Metric);
        unitSystems.put(MlKgMin, UnitSystem.Metric);
        unitSystems.put(Minute, UnitSystem.Metric);
        unitSystems.put(VO2Perc, UnitSystem.Metric);
        unitSystems.put(HRPerc, UnitSystem.Metric);
        unitSystems.put(Km_hth, UnitSystem.Metric);

        unitSystems.put(Pace, UnitSystem.Metric);
        unitSystems.put(PercGrade_dec, UnitSystem.Metric);
        unitSystems.put(Mile_H, UnitSystem.Metric);
        unitSystems.put(mmHg, UnitSystem.Metric);
        unitSystems.put(Bmi, UnitSystem.Metric);
        unitSystems.put(Cm, UnitSystem.Metric);
        unitSystems.put(Ohm, UnitSystem.Metric);
        unitSystems.put(Inches, UnitSystem.Metric);
        unitSystems.put(Feet, UnitSystem.Metric);
        unitSystems.put(KJ, UnitSystem.Metric);
        unitSystems.put(VO2LMin, UnitSystem.Metric);

        unitSystems.put(Km_dec, UnitSystem.Metric);
        unitSystems.put(Mets_dec, UnitSystem.Metric);
        unitSystems.put(MlKgMin_dec, UnitSystem.Metric);
        unitSystems.put(SecKm, UnitSystem.Metric);
        unitSystems.put(MinKm, UnitSystem.Metric);
        unitSystems.put(MinMile, UnitSystem.Metric);
        unitSystems.put(Km_h_dec, UnitSystem.Metric);
        unitSystems.put(Kg_dec, UnitSystem.Metric);
        unitSystems.put(MlKgMin_hth, UnitSystem.Metric);
        unitSystems.put(KCAL_H, UnitSystem.Metric);
        unitSystems.put(WattKg, UnitSystem.Metric);
        unitSystems.put(Kg_hth, UnitSystem.Metric);
        unitSystems.put(Liter, UnitSystem.Metric);
        unitSystems.put(Move, UnitSystem.Metric);
        unitSystems.put(KCAL_Exercise, UnitSystem.Metric);
        unitSystems.put(KCAL_Test, UnitSystem.Metric);
        unitSystems.put(Meter_dec, UnitSystem.Metric);
        unitSystems.put(KPa, UnitSystem.Metric);
        unitSystems.put(CmSquare, UnitSystem.Metric);
        unitSystems.put(InchesSquare_Ohm, UnitSystem.Metric);
        unitSystems.put(CmSquare_Ohm, UnitSystem.Metric);
        unitSystems.put(Mmol_L, UnitSystem.Metric);

        unitSystems.put(Mg_dL, UnitSystem.Metric);
        unitSystems.put(WattPerc, UnitSystem.Metric);
        // This replaces the earlier _Undefined put for Rpm, so Rpm ends up Metric.
        unitSystems.put(Rpm, UnitSystem.Metric);
        unitSystems.put(Plates, UnitSystem.Metric);
        unitSystems.put(Level, UnitSystem.Metric);
        unitSystems.put(ValPerc, UnitSystem.Metric);
        unitSystems.put(Stairs, UnitSystem.Metric);
        unitSystems.put(Session, UnitSystem.Metric);
        unitSystems.put(MoveHour, UnitSystem.Metric);
        unitSystems.put(Reps, UnitSystem.Metric);
        unitSystems.put(PercGrade, UnitSystem.Metric);
        unitSystems.put(Perc1Rm, UnitSystem.Metric);
        unitSystems.put(Number_dec, UnitSystem.Metric);
        unitSystems.put(LbsIsoWeight, UnitSystem.Metric);

        unitSystems.put(Gr_Co2, UnitSystem.Metric);
        unitSystems.put(Watt_H, UnitSystem.Metric);
        unitSystems.put(StrokePerMin, UnitSystem.Metric);
        unitSystems.put(DistancePerStroke, UnitSystem.Metric);

        unitSystems.put(Sec_Hm, UnitSystem.Metric);
        unitSystems.put(Classes, UnitSystem.Metric);
        unitSystems.put(Exercises, UnitSystem.Metric);
        unitSystems.put(Gr_Cm, UnitSystem.Metric);
        unitSystems.put(Min_500m, UnitSystem.Metric);

        unitSystems.put(_Undefined, UnitSystem._Undefined);
    }

    public static double convert(@NonNull UnitOfMeasure from, @NonNull UnitOfMeasure to, double val) throws UnitConversionException {
        // An identical unit returns val exactly, skipping the rounding that every factor
        // conversion applies.
        if (from.equals(to))
            return val;

        UnitPair unitPair = new UnitPair(from, to);

        // The direct pair multiplies and the reversed pair divides; for example, convert(Meter,
        // Km, 2500) finds only (Km, Meter) with factor 1000 and returns 2.5.
        if (conversions.containsKey(unitPair))
            return conversions.get(unitPair).multiply(val);
        else if (conversions.containsKey(unitPair.reversed()))
            return conversions.get(unitPair.reversed()).divide(val);

        // Reached for any pair with neither direction in the table.
        throw new UnitConversionException(from, to);
    }

    /**
     * Map key for one conversion direction; equals and hashCode are overridden so a freshly built
     * pair matches the stored key.
     */
    static class UnitPair {
        UnitOfMeasure from;
        UnitOfMeasure to;

        UnitPair(@NonNull UnitOfMeasure from, @NonNull UnitOfMeasure to) {
            this.from = from;
            this.to = to;
        }

        UnitPair reversed() {
            return new UnitPair(to, from);
        }

        @Override
        public boolean equals(Object obj) {
            if (obj instanceof UnitPair) {
                UnitPair otherPair = (UnitPair) obj;

                return from.equals(otherPair.from) && to.equals(otherPair.to);
            }

            // For any object that is not a UnitPair this falls back to identity, which is false
            // for anything but this pair itself.
            return super.equals(obj);
        }

        @Override
        public int hashCode() {
            // The hash is built from both units' toString text; when two pairs collide, equals
            // still decides the match.
            return (from.toString() + to.toString()).hashCode();
        }
    }

    /**
     * multiply applies a stored factor in its own direction, and divide applies it for the reverse
     * direction.
     */
    interface Converter {
        double divide(double val);

        double multiply(double val);
    }

    static class ScaleConverter implements Converter {
        double factor;

        ScaleConverter(double factor) {
            this.factor = factor;
        }

        @Override
        public double divide(double val) {
            double result = val / factor;
            // new BigDecimal(double) takes the exact binary value and rounds it HALF_UP to five
            // decimals, so 10 Km to Mile gives 6.2137119… and returns 6.21371. A NaN or infinite
            // result makes the BigDecimal constructor throw NumberFormatException.
            return new BigDecimal(result).setScale(5, BigDecimal.ROUND_HALF_UP).doubleValue();
        }

        @Override
        public double multiply(double val) {
            double result = val * factor;
            return new BigDecimal(result).setScale(5, BigDecimal.ROUND_HALF_UP).doubleValue();
        }
    }
}
