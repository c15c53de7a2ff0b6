// Stand-in for the B4A runtime's keywords.DateTime (ticks, dates and times in the default time zone), written from its callers.
package anywheresoftware.b4a.keywords;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;

/**
 * Formats and parses ticks with SimpleDateFormat in the default time zone, and reads fields
 * through a fresh Calendar, with months shifted to 1–12.
 */
public class DateTime {
    private static String dateFormat = "MM/dd/yyyy";
    private static final String timeFormat = "HH:mm:ss";

    public static void setDateFormat(String f) { dateFormat = f; }

    public static long getNow() { return System.currentTimeMillis(); }
    public static String Date(long ticks) { return new SimpleDateFormat(dateFormat).format(new java.util.Date(ticks)); }
    public static String Time(long ticks) { return new SimpleDateFormat(timeFormat).format(new java.util.Date(ticks)); }
    public static long DateParse(String date) { return parse(dateFormat, date); }
    public static long DateTimeParse(String date, String time) { return parse(dateFormat + " " + timeFormat, date + " " + time); }
    private static long parse(String format, String s) {
        try { return new SimpleDateFormat(format).parse(s).getTime(); } catch (ParseException e) { throw new RuntimeException(e); }
    }

    private static int get(long ticks, int field) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(ticks);
        return c.get(field);
    }
    public static int GetYear(long ticks) { return get(ticks, Calendar.YEAR); }
    public static int GetMonth(long ticks) { return get(ticks, Calendar.MONTH) + 1; }
    public static int GetDayOfMonth(long ticks) { return get(ticks, Calendar.DAY_OF_MONTH); }
    public static int GetHour(long ticks) { return get(ticks, Calendar.HOUR_OF_DAY); }
    public static int GetMinute(long ticks) { return get(ticks, Calendar.MINUTE); }
    public static int GetSecond(long ticks) { return get(ticks, Calendar.SECOND); }
}
