/*
 * Static helpers for java.util.Calendar: formatting with dash placeholders when a value is
 * missing, parsing with a given format, order checks, and differences in whole days, hours or
 * minutes. The day difference works on deep copies, which it clears to midnight with
 * returnZeroTimeCalendar. The hour and minute differences instead clear seconds and milliseconds
 * on the calendars passed in.
 */
package gil.apps.mhtandroid.common;

import android.util.Log;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.concurrent.TimeUnit;

public class UtilsCalendar {

    public static void calendarToLog( Calendar cal, String title ){
        if(cal  != null )
            Log.d(title,displayCalendarString(cal));
    }

    /**
     * A missing start or end counts as valid. Only a start strictly later than the end fails, so
     * equal instants pass.
     */
    public static Boolean checkDates( Calendar start , Calendar end) {
        if ( start == null || end == null ) return true;
        Log.d("checkDates start: ", UtilsCalendar.getDateTimeString(start) +" millis: "+start.getTimeInMillis() );
        Log.d("checkDates end: ", UtilsCalendar.getDateTimeString(end) +" millis: "+end.getTimeInMillis() );
        if(start.getTimeInMillis() > end.getTimeInMillis() ) return false;
        return true;
    }
    public static Calendar convStrToCal(String calAsStr, SimpleDateFormat dateFormat){
        if(Utils.isNullOrEmpty(calAsStr))
            return null;
        Calendar retCal = null;
        Date date = null;
        // Empty input and text that does not match the format return null.
        retCal = Calendar.getInstance();
        try {
            date = dateFormat.parse(calAsStr);
            retCal.setTime(date);
        } catch (ParseException e) {
            e.printStackTrace();
            retCal = null;
        }
        return retCal;
    }
    /**
     * Uses Date.toString() formatting; null gives "--/--/--".
     */
    public static String displayCalendarString(Calendar cal){
        if(cal == null) return "--/--/--";
        return cal.getTime().toString();
    }

    public static String displayCalendarString(Calendar cal, SimpleDateFormat dateFormat){
        return displayCalendarString(cal, dateFormat, false);
    }


    /**
     * When the flag is TRUE, calendars that isCalOk rejects (null or year before 1989) print the
     * placeholder. A null flag counts as false.
     */
    public static String displayCalendarString(Calendar cal, SimpleDateFormat dateFormat, Boolean checkIfYear1970){
        if(cal == null) return "--/--/--";
        if(checkIfYear1970 != null && checkIfYear1970)
            if(isCalOk(cal) == false) return "--/--/--";
        return dateFormat.format(cal.getTime());
    }
    public static String displayCalendarTimeStr(Calendar cal, SimpleDateFormat dateFormat){
        if(cal == null) return "--:--";
        return dateFormat.format(cal.getTime());
    }
    /**
     * Creates new formatters on each call, so no SimpleDateFormat is shared. The output looks like
     * "dd/MM/yyyy - HH:mm".
     */
    public static String getDateTimeString(Calendar actCal) {
        if (actCal == null) return null;
        SimpleDateFormat sdfDate = new SimpleDateFormat("dd/MM/yyyy");
        SimpleDateFormat sdfTime = new SimpleDateFormat("HH:mm");
        return sdfDate.format(actCal.getTime()) +" - "+ sdfTime.format(actCal.getTime());
    }
    /**
     * Works on copies, so the caller's calendars keep their time of day. If either argument is
     * null, both become now and the result is 0. Counts calendar days: 23:00 one day to 01:00 the
     * next gives 1. The result is negative when futureCal is earlier.
     */
    public static int getDifferenceInDays(Calendar actCal, Calendar futureCal) {
        if( futureCal != null && actCal != null) {
            actCal= (Calendar) Utils.deepClone(actCal);
            futureCal = (Calendar) Utils.deepClone(futureCal);
        }else {
            actCal = Calendar.getInstance();
            futureCal = Calendar.getInstance();
        }
        actCal = returnZeroTimeCalendar(actCal);
        futureCal = returnZeroTimeCalendar(futureCal);
        long timeActNow = actCal.getTimeInMillis();
        long timeFutureCal = futureCal.getTimeInMillis();

        long milliesDiff = timeFutureCal - timeActNow;
        // Rounded, so that a daylight-saving day of 23 or 25 hours between midnights counts as 1.
        long days = Math.round(milliesDiff / (1000d * 60 * 60 * 24));
        return (int)days;
    }
    /**
     * The absolute difference, truncated toward zero, so 47 hours gives 1 and the argument order
     * does not matter.
     */
    public static int getDifferenceInDays(Date date1, Date date2) {

        //milliseconds
        long diff = date1.getTime() - date2.getTime();
        return Math.abs((int) (diff / (1000*60*60*24)));
    }

    /**
     * Changes the passed calendars. toHours truncates toward zero: 90 minutes gives 1, and -90
     * gives -1. If either argument is null, both become now and the result is 0.
     */
    public static int getDifferenceInHours(Calendar actCal, Calendar futureCal) {
        if( futureCal == null || actCal == null) {
            actCal = Calendar.getInstance();
            futureCal = Calendar.getInstance();
        }
        actCal.set(Calendar.SECOND, 0);
        futureCal.set(Calendar.SECOND, 0);
        actCal.set(Calendar.MILLISECOND, 0);
        futureCal.set(Calendar.MILLISECOND, 0);

        java.util.Date now = actCal.getTime();
        java.util.Date future = futureCal.getTime();

        long milliesDiff = future.getTime() - now.getTime();
        long hours = TimeUnit.MILLISECONDS.toHours(milliesDiff);

        return  (int)hours;
    }

    /**
     * Because seconds are cleared first, 10:00:59 to 10:01:00 gives 1. Like the hours version,
     * this changes the passed calendars.
     */
    public static int getDifferenceInMinutes(Calendar actCal, Calendar futureCal) {
        if( futureCal == null || actCal == null) {
            actCal = Calendar.getInstance();
            futureCal = Calendar.getInstance();
        }

        actCal.set(Calendar.SECOND, 0);
        futureCal.set(Calendar.SECOND, 0);
        actCal.set(Calendar.MILLISECOND, 0);
        futureCal.set(Calendar.MILLISECOND, 0);

        java.util.Date now = actCal.getTime();
        java.util.Date future = futureCal.getTime();

        long milliesDiff = future.getTime() - now.getTime();
        long minuts = TimeUnit.MILLISECONDS.toMinutes(milliesDiff);

        return  (int)minuts;
    }
    /**
     * For example, 2 hours and 15 minutes give 135.
     */
    public static int getNumOfMinutesInHoursPlusMinutes(int hours, int minutes){
        return (minutes + (hours * 60));
    }
    /**
     * False for null or any year before 1989.
     */
    public static Boolean isCalOk( Calendar cal){
        if(cal == null) return false;
        if(cal.get(Calendar.YEAR) < 1989)
            return false;
        else return  true;
    }
    /**
     * 0 is treated as no value and gives null; any other value, including a negative one, is used
     * as epoch milliseconds.
     */
    public static Calendar longToCal(long longV){
        if( longV == 0 ) return null;
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(longV);
        return cal;
    }

    /**
     * Today at midnight in the default time zone.
     */
    public static Calendar returnZeroCalendar(){
        Calendar nowCal = Calendar.getInstance();
        nowCal.set(Calendar.SECOND, 0);
        nowCal.set(Calendar.HOUR_OF_DAY, 0);
        nowCal.set(Calendar.MINUTE, 0);
        nowCal.set(Calendar.MILLISECOND, 0);
        return  nowCal;
    }
    /**
     * Changes and returns the same instance; null gives today at midnight.
     */
    public static Calendar returnZeroTimeCalendar(Calendar calToClear){
        if(calToClear == null) calToClear = Calendar.getInstance();
        calToClear.set(Calendar.SECOND, 0);
        calToClear.set(Calendar.HOUR_OF_DAY, 0);
        calToClear.set(Calendar.MINUTE, 0);
        calToClear.set(Calendar.MILLISECOND, 0);

        return calToClear;
    }
}
