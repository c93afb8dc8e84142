/*
 * Holds the wake-up alarm settings in memory: the on/off status, a media id, hour, minute and
 * seven day flags. It also turns them into display text for the labels and dialogs. The
 * constructor takes its initial values either from app resources or from the current time,
 * depending on a resource flag. The media name and item are looked up through the application's
 * data object, so they resolve only once those media items are loaded.
 */
package android.AbcApplication;

import android.content.Context;
import android.text.format.Time;

import java.util.ArrayList;

public class WakeUpAlarmSettings  {
	
	private ABCApplication app;
	
	private boolean status;
	private int mediaId;
	private int alarmHours;
	private int alarmMinutes;
	
	private boolean[] selectedDays; //Order is (0=Sun, 1=Mon, ...);
	
	private String[] shortDayNames = {"Sun", "Mon", "Tue", "Wed", "Thu", "Fri", "Sat"};
	private String[] longDayNames = {"Sunday", "Monday", "Tuesday", "Wednesday", "Thursday", "Friday", "Saturday"};
	
	private String[] selectedDaysText = {"Every Sunday", "Every Monday", "Every Tuesday", "Every Wednesday", "Every Thursday", "Every Friday", "Every Saturday"};
	
	public WakeUpAlarmSettings(Context mContext) {
	
		app = (ABCApplication)mContext.getApplicationContext();
		
		//Defaults
		status = false;
		selectedDays = new boolean[7];

		
		// The resource string becomes true only when it reads "true", ignoring case; anything else
		// selects the fallback branch.
		boolean useDefaults = Boolean.parseBoolean((String)app.getResources().getString(R.string.wakeup_use_defaults));

		if (useDefaults) {
			
			mediaId = Integer.parseInt((String)app.getResources().getString(R.string.wakeup_default_media_id));
			alarmHours = Integer.parseInt((String)app.getResources().getString(R.string.wakeup_default_hours));
			alarmMinutes = Integer.parseInt((String)app.getResources().getString(R.string.wakeup_default_minutes));
			
			int[] defaultSelectedDays = app.getResources().getIntArray(R.array.wakeup_days_selected_defaults);
			// An entry equal to 1 ticks the day; days missing from a shorter array stay unticked,
			// and extra entries are ignored.
			for (int i = 0; i < 7; i++) {
				if (i < defaultSelectedDays.length) {
					selectedDays[i] = (defaultSelectedDays[i] == 1); //day is selected according to values in string-array
				}
			}			
			
		} else {
			
			mediaId = -1; //This represents not selected
	
			Time now = new Time();
			now.setToNow();
			// Without defaults the alarm starts at the current hour and minute, with no days
			// ticked and status off.
			alarmHours = now.hour;
			alarmMinutes = now.minute;
			
		}
		
	}

	public boolean getStatus() {
		return status;
	}
	
	public void setStatus(boolean status) {
		this.status = status;
	}
	
	public String getStatusText() {
		return (status ? "Active" : "Inactive");
	}

	
	
	public int getMediaId() {
		return mediaId;
	}
	
	public void setMediaId(int mediaId) {
		this.mediaId = mediaId;
	}

	public String getMediaName() {
		String retTitle = "Not Set";
		
		// The result is also "Not Set" when the id is not among the loaded media items, for
		// example before the list has been fetched.
		if (mediaId != -1) {
			WakeUpMediaItem wmi = app.getABCData().getWakeUpMediaItemById(mediaId);
			if (wmi != null) {
				retTitle = wmi.getName();
			}
		}
		
		return retTitle;
	}
	
	public WakeUpMediaItem getMediaItem() {
		WakeUpMediaItem wmi = null;
		
		if (mediaId != -1) {
			wmi = app.getABCData().getWakeUpMediaItemById(mediaId);
		}
		
		return wmi;
	}	
	
	public int getAlarmHours() {
		return alarmHours;
	}
	
	public void setAlarmHours(int alarmHours) {
		this.alarmHours = alarmHours;
	}

	public int getAlarmMinutes() {
		return alarmMinutes;
	}
	
	public void setAlarmMinutes(int alarmMinutes) {
		this.alarmMinutes = alarmMinutes;
	}
	
	public String getAlarmTimeString() {
		Time time = new Time();
		time.setToNow();
		int y = time.year;
		int m = time.month;
		int d = time.monthDay;
		 
		// Today's date is used only so the time can be formatted: hour 19 and minute 5 give "07:05
		// PM".
		time.set(0, alarmMinutes, alarmHours, d, m, y);
		
		return time.format("%I:%M %p");
		 
	}	
	
	public boolean[] getSelectedDays() {
		// The internal array itself is returned, so writes by the caller change the settings
		// directly.
		return selectedDays;
	}
	
	public String[] getSelectedDaysText() {
		return selectedDaysText;
	}	
	
	
	public boolean getSelectedDay(int index) {
		return selectedDays[index];
	}

	public void setSelectedDays(boolean[] days) {
		// Always keeps seven entries: a shorter array is padded with false and a longer one is
		// cut, so {true, false} ticks only Sunday.
		for (int i = 0; i < 7; i++) {
			if (i < days.length) {
				selectedDays[i] = days[i];
			} else {
				selectedDays[i] = false;
			}
		}		
	}
	
	public void setSelectedDay(int index, boolean selected) {
		// Indices at or past seven are ignored.
		if (index < selectedDays.length) {
			selectedDays[index] = selected;
		}
	}	
	
	public String selectedDaysString() {
		String retString = "";
		
		ArrayList<Integer> selectedDayArrayList = new ArrayList<Integer>();
		
		for (int i = 0; i < 7; i++) {
			if (selectedDays[i]) {
				selectedDayArrayList.add(i);
			}
		}
		
		//All the hard business logic.
		if (selectedDayArrayList.size() == 0) { //None selected
			
			retString = "Not Set";
			
		} else if (selectedDayArrayList.size() == 1) {
			
			int day = selectedDayArrayList.get(0);
			retString = "Every " + longDayNames[day];
			
		} else if (selectedDayArrayList.size() == 2) {
			
			if (selectedDayArrayList.get(0) == 0 && selectedDayArrayList.get(1) == 6) {
				retString = "Weekends"; //weekends
			}
			
		} else if (selectedDayArrayList.size() == 5) {
			
			boolean isWeek = true;
			for (int i = 0; i < selectedDayArrayList.size(); i++) {
				int day = selectedDayArrayList.get(i);
				if (day < 1  || day > 5) {
					isWeek = false;
					break;
				}
			}
			
			if (isWeek) {
				retString = "Weekdays"; //weekdays
			}
			
		} else if (selectedDayArrayList.size() == 7) {
			
			retString = "Everyday"; //everyday
			
		}
		
		// Every other mix, such as Mon and Wed or Sun to Thu, is listed as short names separated
		// by spaces, as in "Mon Wed".
		if (retString.equals("")) { //So far nothing has matched
			
			for (int i = 0; i < selectedDayArrayList.size(); i++) {
				if (retString.equals("") == false) { //Not the first one
					retString = retString + " ";  //Add a space
				}
				int day = selectedDayArrayList.get(i);
				retString = retString + shortDayNames[day];
			}
			
		}
		
		return retString;
		
	}
	
}
