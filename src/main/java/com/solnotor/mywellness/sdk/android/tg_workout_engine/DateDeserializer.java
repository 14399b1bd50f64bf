/*
 * Converts JSON strings into java.util.Date values for Gson. deserialize hands each string to a
 * new IsoDateParser. The parser reads fixed-width ISO 8601 style fields by position, with optional
 * '-' and ':' separators. It then picks a time zone from the suffix and builds the instant with a
 * strict calendar. Input the hand parser rejects, by exception or by an unrecognized zone, goes to
 * SimpleDateFormat patterns tried in order, and when every pattern fails the result is null.
 */
package com.solnotor.mywellness.sdk.android.tg_workout_engine;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;
import java.util.TimeZone;

public class DateDeserializer implements JsonDeserializer<Date> {
    @Override
    public Date deserialize(JsonElement je, Type type, JsonDeserializationContext arg2)
            throws JsonParseException {
        String date = je.getAsString();
        try {
            // A parser and its formatters are created per call, so no parsing state is shared
            // between deserializations.
            return new IsoDateParser().parse(date);
        }
        catch (ParseException e) {
            e.printStackTrace();
        }
        // Reached only when parse throws ParseException, so the caller gets null here just as when
        // every fallback fails.
        return null;
    }


    /**
     * The inner parser keeps no state between calls apart from gmtZone, which is the starting zone
     * and the one used for 'Z' and zero offsets.
     */
    class IsoDateParser {
        /**
         * True only when idx is inside the string and holds check, so an optional separator at the
         * end of the input reads as absent instead of throwing.
         */
        private boolean expectChar(String str,int idx , char check){
            return ((idx < str.length()) && str.charAt(idx) == check);
        }
        final TimeZone gmtZone = TimeZone.getTimeZone("GMT");
        /**
         * Tries three patterns in turn, and any exception, whether from building the formatter or
         * from parsing, moves on to the next. The first matches text like '2020-03-05 10:15:30
         * +01:00'. Null means none matched.
         */
        private Date parseWithFallbacks(String dateAsString) {
            try {
                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss XXX", Locale.getDefault());

                return format.parse(dateAsString);
            } catch (Exception e) {
                // La prima conversione non ha funzionato
                try {
                    SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSXXXXX", Locale.getDefault());
                    return format.parse(dateAsString);
                } catch (Exception e1) {
                    try {
                        // This pattern has no zone, so the text is read in the default zone.
                        // DateFormat.parse(String) may stop before the end of the text, so
                        // trailing characters are ignored.
                        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
                        return format.parse(dateAsString);
                    } catch (Exception e2) {
                    }
                }
            }

            return null;
        }
        /**
         * Returns the index of the first non-digit at or after pos, or the length when digits run
         * to the end.
         */
        private int skipDigits(String toParse, int pos) {
            while (pos < toParse.length()) {
                char cur = toParse.charAt(pos);
                if ( (cur <'0') || (cur > '9')) break;
                pos ++;
            }
            return pos;
        }
        /**
         * Parses the digits in [start, end), and an empty range gives 0. A bad range or any
         * non-digit throws NumberFormatException, which parse catches as IllegalArgumentException.
         */
        private int parseDigits(String toParse, int start, int end) throws NumberFormatException {
            if (start < 0 || end > toParse.length() || start > end) {
                throw new NumberFormatException(toParse);
            }

            int result = 0;
            int cpos = start;

            if (cpos < end) {
                int newdigit = Character.digit(toParse.charAt(cpos++), 10);
                if (newdigit < 0) {
                    throw new NumberFormatException("Invalid number: " + toParse.substring(start, end));
                }
                result = -newdigit;
            }
            while (cpos < end) {
                int newdigit = Character.digit(toParse.charAt(cpos++), 10);
                if (newdigit < 0) {
                    throw new NumberFormatException("Invalid number: " + toParse.substring(start, end));
                }
                result = result * 10 - newdigit;
            }

            // The value is accumulated as a negative number, so result is <= 0 here.
            return -result;
        }
        /**
         * Fields are fixed width: four digits of year, then two each for month, day, hour, minute
         * and second. A one-digit field such as '2020-3-5' therefore throws and goes to the
         * fallbacks.
         */
        public Date parse(String toParse) throws ParseException {
            int year,month,day;
            int hour,minute,second,millis;
            TimeZone tz = gmtZone;
            //"yyyyMMdd"
            try {
                // Separators are optional, so '20200305' and '2020-03-05' give the same fields.
                year = parseDigits(toParse,0,4);
                int pos = 4;
                if (expectChar(toParse,pos, '-')) pos++;
                month = parseDigits(toParse,pos,pos+2);
                pos+=2;
                if (expectChar(toParse,pos, '-')) pos++;
                day = parseDigits(toParse,pos,pos+2);
                pos+=2;

                // A string that ends right after the day is date-only. That case is built at local
                // midnight by a lenient constructor, so an out-of-range month or day rolls over
                // instead of throwing. Any further text enters this branch, with or without a 'T'.
                if (expectChar(toParse,pos,'T') || ((toParse.length()) > pos ) ) {
                    boolean hasTimePart = expectChar(toParse,pos,'T');

                    if (hasTimePart){
                        pos++;
                        hour = parseDigits(toParse,pos,pos+2);
                        pos+=2;
                        if (expectChar(toParse,pos, ':')) pos++;
                        minute = parseDigits(toParse,pos,pos+2);
                        pos+=2;
                        if (expectChar(toParse,pos, ':')) pos++;

                        second = 0;
                        millis = 0;
                        // Seconds are optional. In '2020-03-05T10:15Z' the character after the
                        // minute is 'Z', so second and millis stay 0.
                        if (toParse.length() > pos) {
                            char c = toParse.charAt(pos);
                            if (c !='Z' && c !=  '+' && c != '-') {
                                second = parseDigits(toParse, pos, pos + 2);
                                pos += 2;
                                //workaround of 61 second bug ...
                                if ((second > 59) && (second <63)) second = 59;
                                if (expectChar(toParse,pos,'.')) {
                                    pos++;
                                    // skipDigits starts one past pos, so the first fraction
                                    // character always reaches parseDigits, which throws if it is
                                    // not a digit. Only three digits are scaled: '.5' gives 5 *
                                    // 10^2 = 500 and '.123456' gives 123.
                                    int pad = skipDigits(toParse, pos + 1);
                                    int newPos = Math.min(pad, pos + 3);
                                    int frac = parseDigits(toParse, pos, newPos);
                                    millis = (int) (frac * Math.pow(10, (3 - (newPos - pos))));
                                    // continue after all fraction digits, only the first three count
                                    pos = pad;

                                }
                            }
                        }
                    }
                    else {
                        // With text after the day but no 'T', as in '2020-03-05 10:15:30', the
                        // time stays zero. The space then fails the zone check below, which hands
                        // the whole string to the fallbacks.
                        hour = minute = 0;
                        second = 0;
                        millis = 0;
                    }

                        // When no zone follows, e.g. "2020-03-05T10:15:30", the time is read as
                        // local time in the default zone.
                        char tzc = pos < toParse.length() ? toParse.charAt(pos) : 0;
                        if (pos >= toParse.length())
                            tz = TimeZone.getDefault();
                        else if (tzc == 'Z')
                            tz = gmtZone;
                        else if (tzc == '+' || tzc == '-') {
                            // The whole remainder is taken as the offset, so any text after it
                            // makes the zone lookup fail.
                            String msg = toParse.substring(pos);
                            if ("+0000".equals(msg) || "+00:00".equals(msg)) {
                                tz = gmtZone;
                            } else {
                                String asIds = "GMT" + msg;

                                tz = TimeZone.getTimeZone(asIds);
                                // getTimeZone normalizes custom IDs to 'GMT+hh:mm' and returns GMT
                                // for IDs it cannot read. So '+0200' and '+02:00' both come back
                                // as 'GMT+02:00' and pass, while '+02' or an offset with trailing
                                // text falls back.
                                if (!asIds.equals(tz.getID()) && !asIds.equals(tz.getID().replace(":", ""))) {
                                    return parseWithFallbacks(toParse);
                                }
                            }
                        } else {
                            // Any other character after the time, such as a space, is not a zone
                            // marker.
                            return parseWithFallbacks(toParse);
                        }
                }
                else {
                    //solo data
                    return new GregorianCalendar(year, month - 1, day).getTime();
                }

                Calendar result = new GregorianCalendar(tz);
                // Strict mode makes getTime throw IllegalArgumentException for out-of-range fields
                // such as 2021-02-30 or hour 25, and the catch below turns that into a fallback
                // attempt.
                result.setLenient(false);
                result.set(Calendar.YEAR, year);
                // Calendar months count from 0, so '03' becomes 2.
                result.set(Calendar.MONTH, month - 1);
                result.set(Calendar.DAY_OF_MONTH, day);
                result.set(Calendar.HOUR_OF_DAY, hour);
                result.set(Calendar.MINUTE, minute);
                result.set(Calendar.SECOND, second);
                result.set(Calendar.MILLISECOND, millis);
                return result.getTime();
            }
            catch(IndexOutOfBoundsException | IllegalArgumentException e) {
                // Reached for short input, non-digits, bad ranges and rejected calendar fields.
                // The pattern with a space and a zone is tried first, then the whole fallback
                // chain.
                try {
                    SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss XXX", Locale.getDefault());

                    return format.parse(toParse);
                } catch (Exception e2) {
                    // La prima conversione non ha funzionato
                    return parseWithFallbacks(toParse);
                }
            }
        }
    }
}
