/*
 * Provides a text field for decimal numbers, with a nested input filter that caps how many digits
 * can follow the separator. Construction reads the XML attributes and then calls applyInputConfig,
 * which installs the filter and a key listener. Every setter repeats that call so its new value
 * takes effect. When the measurement system type is 1, the fraction count comes from the default
 * locale's country instead of the attribute.
 */
package com.solnotor.mywellness.sdk.android.core.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.method.DigitsKeyListener;
import android.util.AttributeSet;

import com.solnotor.mywellness.sdk.android.core.utils.UnitSystemResolver;
import com.solnotor.mywellness.data.workout.UnitSystem;
import com.solnotor.mywellness.resources.ids.StyleableIds;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

/**
 * Class that implements the input of a decimal number with integral and fractional parts.
 * The number of fractional digits is set by the parameter "numOfFractionals".
 *
 * The decimal separator can be ".", ","
 */

public class NumEditText extends MyWellnessEditText {

    private int numOfIntegers;
    private int numOfFractionals;
    private char separator;
    /**
     * Value 1 makes readAttributes derive the fraction count from the locale's unit system; 0, the
     * default, keeps the attribute value.
     */
    private int measurementSystemType = 0;
    private UnitSystem measurementSystem;


    public NumEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);

    }

    public NumEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }

    private void readAttributes(AttributeSet attrs) {
        final TypedArray typedArray = getContext().getTheme().obtainStyledAttributes(attrs, StyleableIds.NumEditText, 0, 0);
        try {
            numOfIntegers = typedArray.getInteger(StyleableIds.NumEditText_numOfIntegers, 10);
            // -1 marks the attribute as absent so that the check below can fall back to 2
            // fractional digits.
            numOfFractionals = typedArray.getInteger(StyleableIds.NumEditText_numOfFractionals, -1);
            // Only the first character of the separator attribute is kept; without the attribute
            // the default locale's decimal separator is used.
            separator =
                    typedArray.getString(StyleableIds.NumEditText_separator) != null ? typedArray.getString(StyleableIds.NumEditText_separator).charAt(0) : getSeparatorFromLocale();

            measurementSystemType = typedArray.getInteger(StyleableIds.NumEditText_measurementSystemType, 0);
            // This branch overrides any numOfFractionals attribute: US standard units get whole
            // numbers, every other system one decimal.
            if (measurementSystemType == 1) {
                measurementSystem = UnitSystemResolver.resolveUnitSystem(Locale.getDefault().getCountry());
                if (measurementSystem.equals(UnitSystem.UsStandard)) {
                    this.numOfFractionals = 0;
                } else {
                    this.numOfFractionals = 1;
                }
                measurementSystemType = 1;
            }
            if (numOfFractionals <= -1) {
                numOfFractionals = 2;
            }
        } finally {
            typedArray.recycle();
        }
    }

    private void init(AttributeSet attrs) {
        readAttributes(attrs);
        applyInputConfig();
    }

    private void applyInputConfig() {
        // setFilters replaces every filter already on the field, so afterwards only the fraction
        // limit applies.
        InputFilter[] filters = new InputFilter[1];
        filters[0] = new FractionalDigitsFilter(numOfFractionals); // verifica il massimo di dopo la virgola
        setFilters(filters);

        DigitsKeyListener digitsKeyListener = new DigitsKeyListener(false, true); // consente la virgola al primo inserimento
        // With zero fractional digits the listener accepts digits alone, so no separator can be
        // typed at all.
        setKeyListener(numOfFractionals == 0 ? DigitsKeyListener.getInstance("1234567890") : digitsKeyListener);
    }

    private char getSeparatorFromLocale() {

        DecimalFormat df = (DecimalFormat) DecimalFormat.getInstance();
        DecimalFormatSymbols dfs = df.getDecimalFormatSymbols();

        return dfs.getDecimalSeparator();
    }

    public int getNumOfFractionals() {
        return numOfFractionals;
    }

    public int getNumOfIntegers() {
        return numOfIntegers;
    }

    public char getSeparator() {
        return separator;
    }

    public String getTextNum() {
        // Normalizes the text to a dot for parsing: with separator ',' the text "12,5" becomes
        // "12.5".
        return super.getText().toString().replace(Character.toString(separator), ".");
    }

    public void setMeasurementSystemTypes(UnitSystem measurementSystem) {

        if (measurementSystem.equals(UnitSystem.UsStandard)) {
            setNumOfFractionals(0);
        } else {
            setNumOfFractionals(1);
        }
    }

    /**
     * Like the other setters, rebuilds the filter and key listener so the new limit applies to
     * later edits.
     */
    public void setNumOfFractionals(int numOfFractionals) {
        this.numOfFractionals = numOfFractionals;
        applyInputConfig();
    }

    public void setNumOfIntegers(int numOfIntegers) {
        this.numOfIntegers = numOfIntegers;
        applyInputConfig();
    }

    public void setSeparator(char separator) {
        this.separator = separator;
        applyInputConfig();
    }

    /**
     * Input filter for limiting the number of digits after the decimal separator.
     */

    public class FractionalDigitsFilter implements InputFilter {

        private final int maxFractionals;

        public FractionalDigitsFilter(int maxFractionals) {
            this.maxFractionals = maxFractionals;
        }

        @Override
        public CharSequence filter(CharSequence source, int sourceStart, int sourceEnd,
                                   Spanned dest, int destStart, int destEnd) {

            // Finds the first '.' or ',' already in the field, whichever character the configured
            // separator is.
            int length = dest.length();
            int dotPosition = -1;

            for (int i = 0; i < length; ++i) {
                char c = dest.charAt(i);

                if (c == '.' || c == ',') {
                    dotPosition = i;
                    break;
                }
            }

            if (dotPosition >= 0) {
                // A second separator is refused once one exists.
                if (source.equals(".") || source.equals(",")) {
                    return "";
                }

                // Edits ending at or before the separator change the integer part and are never
                // limited.
                if (destEnd <= dotPosition)
                    return null;

                // Counts the separator plus the digits after it: with max 2, "12,5" gives 4 - 2 =
                // 2 and accepts one more digit, while "12,55" gives 3 and refuses it.
                int decimal = (length - dotPosition);
                if (decimal <= maxFractionals) {
                    return null;
                }

                return "";
            }
            return null;
        }
    }
}
