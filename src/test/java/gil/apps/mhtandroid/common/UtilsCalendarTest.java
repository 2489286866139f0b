/*
 * Tests UtilsCalendar: parsing and display with the app's day format, differences in days, hours
 * and minutes, order and validity checks, and zeroing the time of day. The cal helper parses full
 * day-and-time text with FORMAT. Values before 1989 fail isCalOk and can be shown as unset when
 * display is given true.
 */
package gil.apps.mhtandroid.common;

import static org.junit.Assert.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.TimeZone;

import gil.apps.mhtandroid.activities.MainActivity;

/** Dates. */
@RunWith(RobolectricTestRunner.class)
public class UtilsCalendarTest {

    /**
     * Day/month/year with 24-hour time; cal uses it for every full timestamp in these tests.
     */
    private static final SimpleDateFormat FORMAT = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");

    private static Calendar cal(String text) {
        return UtilsCalendar.convStrToCal(text, FORMAT);
    }

    @Test
    public void dayTextRoundTripsThroughTheAppFormat() {
        // dateFormat is read from an activity that is created but not set up.
        SimpleDateFormat dayFormat = Robolectric.buildActivity(MainActivity.class).get().dateFormat;
        Calendar day = UtilsCalendar.convStrToCal("05/03/2026", dayFormat);
        assertEquals("05/03/2026", UtilsCalendar.displayCalendarString(day, dayFormat));
        // getDateTimeString adds " - HH:mm", and a parsed day sits at midnight, so it shows 00:00.
        assertEquals("05/03/2026 - 00:00", UtilsCalendar.getDateTimeString(day));
        // With true a 1988 value shows as unset; without it the date is printed.
        assertEquals("--/--/--", UtilsCalendar.displayCalendarString(cal("01/01/1988 10:00:00"), dayFormat, true));
        assertEquals("01/01/1988", UtilsCalendar.displayCalendarString(cal("01/01/1988 10:00:00"), dayFormat));
        assertEquals("--/--/--", UtilsCalendar.displayCalendarString(null, dayFormat));
        assertEquals("--:--", UtilsCalendar.displayCalendarTimeStr(null, dayFormat));
        // Blank and unparsable text both give null instead of throwing.
        assertNull(UtilsCalendar.convStrToCal(" ", dayFormat));
        assertNull(UtilsCalendar.convStrToCal("bad", dayFormat));
    }

    @Test
    public void differencesAndChecks() throws Exception {
        Calendar start = cal("01/03/2026 23:00:10");
        Calendar end = cal("03/03/2026 00:30:50");
        // 23:00 on the 1st to 00:30 on the 3rd is about 25.5 hours, yet the result is 2, so days
        // are counted by calendar date. The Date overload gives 1 for the same gap.
        assertEquals(2, UtilsCalendar.getDifferenceInDays(start, end));
        assertEquals(23, start.get(Calendar.HOUR_OF_DAY)); // the day difference works on copies
        assertEquals(1, UtilsCalendar.getDifferenceInDays(end.getTime(), start.getTime()));
        Calendar spring = Calendar.getInstance(TimeZone.getTimeZone("Europe/Berlin"));
        spring.set(2026, Calendar.MARCH, 29);
        Calendar next = (Calendar) spring.clone();
        next.add(Calendar.DATE, 1);
        // Across the spring clock change the day lasts 23 hours, and the result is still 1.
        assertEquals(1, UtilsCalendar.getDifferenceInDays(spring, next)); // a 23-hour day
        // end to start is 25 whole hours backwards, so the sign follows the argument order.
        assertEquals(-25, UtilsCalendar.getDifferenceInHours(end, start));
        // 10:00:59 to 11:30:00 is 89 minutes and 1 second, yet the result is 90, so seconds are
        // dropped before subtracting.
        assertEquals(90, UtilsCalendar.getDifferenceInMinutes(cal("01/03/2026 10:00:59"), cal("01/03/2026 11:30:00")));
        assertEquals(125, UtilsCalendar.getNumOfMinutesInHoursPlusMinutes(2, 5));

        // true when the first value is not after the second, including equal values and a null
        // first value.
        assertTrue(UtilsCalendar.checkDates(start, end));
        assertTrue(UtilsCalendar.checkDates(start, start));
        assertFalse(UtilsCalendar.checkDates(end, start));
        assertTrue(UtilsCalendar.checkDates(null, start));
        assertFalse(UtilsCalendar.isCalOk(cal("31/12/1988 00:00:00")));
        assertTrue(UtilsCalendar.isCalOk(cal("01/01/1989 00:00:00")));
        // 0 milliseconds gives null rather than a calendar.
        assertNull(UtilsCalendar.longToCal(0));
        // Zeroing keeps the date and sets the time to midnight; null input gives the same value as
        // returnZeroCalendar.
        assertEquals("03/03/2026 00:00:00", FORMAT.format(UtilsCalendar.returnZeroTimeCalendar(end).getTime()));
        assertEquals(UtilsCalendar.returnZeroCalendar(), UtilsCalendar.returnZeroTimeCalendar(null));
    }
}
