package android.AbcApplication.data;

import android.text.format.Time;

import java.util.Locale;

/**
 * One weekly radio slot. Start time and duration are parsed once in the constructor. The day is 1
 * (Monday) to 7 (Sunday), or 0 when the string is not recognised.
 */
public class RadioScheduleItem {
    private int day = 0;
    private String name;
    private String presenter;
    private long duration;
    private int startHour;
    private int startMinute;

    /**
     * Create a RadioScheduleItem class
     * @param dayString : Day of the week being scheduled
     * @param name : Name of the show
     * @param presenter : Name of the presenter
     * @param timeString : Time as 24 hour clock, HHMM
     * @param durationString : Duration as HH:MM
     */
    public RadioScheduleItem(String dayString, String name, String presenter,
                             String timeString, String durationString){
        this.day = dayFromString(dayString);
        // name and presenter must not be null, because trim throws NullPointerException.
        this.name = name.trim();
        this.presenter = presenter.trim();
        setStartTime(timeString);
        setDuration(durationString);

    }

    /**
     * Function to generate the title, appending the presenter unless the
     * name already contains "with" or part of the presenter's name.
     *
     */
    public String getTitle() {
        String title = name;
        String ucTitle = title.toUpperCase(Locale.getDefault());
        boolean addWith = true;
        if (ucTitle.contains("WITH")) {
            addWith = false;
        } else {
            // Any presenter word found anywhere in the title, even inside another word, stops the
            // suffix being added. An empty presenter splits into one empty word, which every title
            // contains, so nothing is appended.
            String[] presParts = presenter.toUpperCase(Locale.getDefault()).split(" ");
            for (String pres : presParts) {
                if (ucTitle.contains(pres)) {
                    addWith = false;
                }
            }
        }
        if (addWith) {
            title += " with " + presenter;
        }
        return title;
    }

    /**
     * Get the start time as a Time object
     * @return Time object for the start time on the current date
     */
    public Time getStartTime() {
        Time retTime = new Time();
        retTime.setToNow();
        int y = retTime.year;
        int m = retTime.month;
        int d = retTime.monthDay;
        // Uses today's date whatever the day field says, and sets seconds to zero.
        retTime.set(0,startMinute,startHour,d,m,y);
        return retTime;
    }

    /**
     * Get the end time as a Time object
     * @return Time object for end time
     */
    public Time getEndTime() {
        Time retTime = getStartTime();
        // An end time past midnight rolls over into the next day.
        long endTime = retTime.toMillis(false) + duration;
        retTime.set(endTime);
        return retTime;
    }

    public int getDay() {
        return day;
    }

    /**
     * Converts day as string to day in integer format with Monday as 1 and
     * Sunday as 7, or 0 if not recognised
     * @param dayString : Day of the week as a string, for example "Monday"
     * @return The corresponding integer day
     */
    private int dayFromString(String dayString) {
        int d = 0;
        String ucDay = dayString.toUpperCase(Locale.getDefault());
        if (ucDay.equals("MONDAY")) {
            d = 1;}
        else if (ucDay.equals("TUESDAY")) {
            d = 2;}
        else if (ucDay.equals("WEDNESDAY")) {
            d = 3;}
        else if (ucDay.equals("THURSDAY")) {
            d = 4;}
        else if (ucDay.equals("FRIDAY")) {
            d = 5;}
        else if (ucDay.equals("SATURDAY")) {
            d = 6;}
        else if (ucDay.equals("SUNDAY")) {
            d = 7;}
        return d;
    }

    /**
     * Set the start time from a "HHMM" string
     * @param timeString
     */
    private void setStartTime(String timeString) {
        // "0930" gives hour 9 and minute 30. Everything after the first two characters is taken as
        // the minutes.
        String hourString = timeString.substring(0, 2);
        String minuteString = timeString.substring(2);
        startHour = Integer.parseInt(hourString);
        startMinute = Integer.parseInt(minuteString);
    }

    /**
     * Set the duration from a "HH:MM" string, and convert to milliseconds
     * @param durationString
     */
    private void setDuration(String durationString) {
        String hourString = durationString.substring(0, 2);
        String minuteString = durationString.substring(3, 5);
        // "01:30" gives 3,600,000 + 1,800,000 = 5,400,000 ms. Hours must be exactly two digits,
        // and characters after the fifth are ignored.
        duration = Long.parseLong(hourString) * 3600000;
        duration += Long.parseLong(minuteString) * 60000;
    }

}
