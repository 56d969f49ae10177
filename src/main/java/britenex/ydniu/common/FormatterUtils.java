/*
 * Turns server times, money amounts and the current day into display text.
 */
package britenex.ydniu.common;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Text forms of values the screens show.
 */
public class FormatterUtils {

    /** A server time such as "2024-12-20 10:30:00" as its date, "2024-12-20"; other text as it is, null as "". */
    public static String formatTime(String time) {
        if (time == null) {
            return "";
        }
        // Only text that opens with a dashed yyyy-MM-dd followed by a space or T is cut to its
        // first ten characters.
        return time.matches("\\d{4}-\\d{2}-\\d{2}[ T].*") ? time.substring(0, 10) : time;
    }

    /** An amount of money with two decimals, such as 12.5 as "12.50". */
    public static String formatMoney(double money) {
        // A fixed locale keeps the dot as the decimal separator whatever the device language.
        return String.format(java.util.Locale.CHINA, "%.2f", money);
    }

    /** Today's date, such as "2024-12-20". */
    public static String getDateText() {
        // Uses the device's default time zone.
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date());
    }
}
