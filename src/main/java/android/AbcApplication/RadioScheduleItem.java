package android.AbcApplication;

import android.text.format.Time;

public class RadioScheduleItem {

	private String name;
	private String presenter;
	private int startHour;
	private int startMinute;
	private long duration;
	private int day;
	
	public RadioScheduleItem(String dayString, String name, String presenter, 
			String timeString, String durationString) {
		// Monday through Sunday map to 1 through 7. Any other text maps to 0.
		this.day = dayFromString(dayString);
		this.name = name.trim();
		this.presenter = presenter.trim();
		setStartTime(timeString);
		setDuration(durationString);
	}
	
	// This function checks whether the title already contains "with" or any part of the presenter's name
	// If it does, just return name, otherwise, return name and presenter name
	public String getTitle() {
		boolean addWith = true;
		String title = name;
		String ucTitle = title.toUpperCase();
		if(ucTitle.contains("WITH")) {
			addWith = false;
		} else {
			String[] presParts = presenter.toUpperCase().split(" ");
			for(String pres: presParts) {
				if(ucTitle.contains(pres)) {
					addWith = false;
				}
			}
		}
		if(addWith) {
			title = title + " with " + presenter;
		}
		return title;
	}
	
	/**
	 * Always uses today's date with the scheduled hour and minute, whatever the day field says.
	 * Seconds are 0.
	 */
	public Time getStartTime() {
		Time retTime = new Time();
		retTime.setToNow();
		int y = retTime.year;
	    int m = retTime.month;
	    int d = retTime.monthDay;
	    retTime.set(0,startMinute,startHour,d,m,y);
		return retTime;
	}
	public Time getEndTime() {
		Time retTime = this.getStartTime();
		// The end may roll past midnight into the next day.
		long endTime = retTime.toMillis(false) + duration;
		retTime.set(endTime);
		return retTime;
	}
	
	public int getDay() {
		return day;
	}
	
	/**
	 * This function converts the string form of date into an integer form for easier sorting
	 * 
	 * @param dayString
	 * @return Integer form of day of week
	 */
	private int dayFromString(String dayString) {
		String ucDay = dayString.toUpperCase();
		int d = 0;
		
		if(ucDay.equals("MONDAY")) {
			d = 1;
		} else if(ucDay.equals("TUESDAY")) {
			d = 2;
		} else if(ucDay.equals("WEDNESDAY")) {
			d = 3;
		} else if(ucDay.equals("THURSDAY")) {
			d = 4;
		} else if(ucDay.equals("FRIDAY")) {
			d = 5;
		} else if(ucDay.equals("SATURDAY")) {
			d = 6;
		} else if(ucDay.equals("SUNDAY")) {
			d = 7;
		}		
		return d;
	}
	
	/**
	 * Expects "HHMM". For example, "0630" gives hour 6 and minute 30. Fewer than two characters or
	 * non-digits throw.
	 */
	private void setStartTime(String timeString) {
		String hourString = timeString.substring(0,2);
		String minuteString = timeString.substring(2);
		
		startHour = Integer.parseInt(hourString);
		startMinute = Integer.parseInt(minuteString);
	}
	
	/**
	 * Expects "HH:MM" with the separator at index 2. For example, "01:30" gives 5400000 ms.
	 */
	private void setDuration(String durationString) {
		String hourString = durationString.substring(0,2);
		String minuteString = durationString.substring(3,5);
		
		duration = Long.parseLong(hourString) * 60 * 60 * 1000;
		duration += Long.parseLong(minuteString) * 60 * 1000;
	}
	
}
