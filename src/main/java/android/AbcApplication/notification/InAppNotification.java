/*
 * Holds one in-app message: its id, area, template, title and text, an optional action, a list of
 * buttons, display conditions, a lockdown flag, start and expiry times, and a status. An instance
 * is built with the constructor and then filled through setters. Start and expiry are parsed from
 * ISO 8601 strings whose offset contains a colon. toString writes a multi-line dump that prints
 * each action as a section number when its type is "inapp" and as a link otherwise.
 */
package android.AbcApplication.notification;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class InAppNotification {
	private int id;
	private String area;
	private String template;
	private String title;
	private String text;
	private InAppNotificationAction action;
	private ArrayList<InAppNotificationButton> buttons;
	private InAppNotificationConditions conditions;
	private boolean lockdown;
	private Date start;
	private Date expiry;
	private int status;
	
	/**
	 * The defaults are no action, no conditions, no start or expiry, an empty button list,
	 * lockdown off and status 1.
	 */
	public InAppNotification(int id, String area, String template, String title, String text) {
		this.id = id;
		this.area = area;
		this.template = template;
		this.title = title;
		this.text = text;
		this.action = null;
		this.buttons = new ArrayList<InAppNotificationButton>();
		this.conditions = null;
		this.lockdown = false;
		this.start = null;
		this.expiry = null;
		this.status = 1;
	}
	
	public void setAction(InAppNotificationAction action) {
		this.action = action;
	}
	
	public void addButton(InAppNotificationButton button) {
		this.buttons.add(button);
	}
	
	public void setConditions(InAppNotificationConditions conditions) {
		this.conditions = conditions;
	}
	
	public void setLockdown(boolean lockdown) {
		this.lockdown = lockdown;
	}
	
	/**
	 * start becomes null when the string fails to parse, and getStart then cannot be called.
	 */
	public void setStartFromString(String startString) {
		this.start = iso8601ToDate(startString);
	}
	
	public void setExpiryFromString(String expiryString) {
		this.expiry = iso8601ToDate(expiryString);
	}
	
	/**
	 * The input must end in a ±HH:MM offset, so "+10:00" becomes "+1000". A null string or one
	 * shorter than three characters throws from substring. A parse failure is printed and the
	 * method returns null.
	 */
	public Date iso8601ToDate(String dateString) {
		Date retDate = null;
		
		// Drop the colon from the trailing timezone offset (+HH:MM -> +HHMM) so that
		// SimpleDateFormat's 'Z' pattern can parse it.
		int split = dateString.length() - 2;
	    String stringToUse = dateString.substring(0, split - 1) + dateString.substring(split);

		// Uses a new formatter on each call in the device's default locale.
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ");
		try {
			retDate = format.parse(stringToUse);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return retDate;
	}
	
	public void setStatus(int status) {
		this.status = status;
	}
	
	public int getId() {
		return this.id;
	}
	
	public String getArea() {
		return this.area;
	}
	
	public String getTemplate() {
		return this.template;
	}
	
	public String getTitle() {
		return this.title;
	}
	
	public String getText() {
		return this.text;
	}
	
	public InAppNotificationAction getAction() {
		return this.action;
	}
	
	/**
	 * Returns the stored list itself, so changes the caller makes to it alter this notification.
	 */
	public ArrayList<InAppNotificationButton> getButtons() {
		return this.buttons;
	}
	
	public InAppNotificationConditions getConditions() {
		return this.conditions;
	}
	
	public boolean willLockdown() {
		return this.lockdown;
	}
	
	/**
	 * Returns a copy so callers cannot change the stored time, and it requires that start was set
	 * and parsed successfully. getExpiry follows the same rule for expiry.
	 */
	public Date getStart() {
		Date retStart = new Date();
		retStart.setTime(this.start.getTime());
		return retStart;
	}
	
	public Date getExpiry() {
		Date retExpiry = new Date();
		retExpiry.setTime(this.expiry.getTime());
		return retExpiry;
	}
	
	public int getStatus() {
		return this.status;
	}
	
	public boolean hasButtons() {
		return (this.buttons.size() > 0);
	}
	
	public String toString() {
		StringBuffer buf = new StringBuffer();
		
		buf.append("id : " + Integer.toString(this.id) + "\narea : " + this.area + "\ntemplate : " + this.template + "\ntitle : " + this.title + "\ntext : " + this.text + "\n");
		if (this.action != null) {
			buf.append("action : " + this.action.getType() + "\n");
			// Only an "inapp" action uses its section number; any other type is printed by its
			// link.
			if (this.action.getType().equals("inapp")) {
				buf.append("section : " + Integer.toString(this.action.getSection()) + "\n");
			} else {
				buf.append("link : " + this.action.getLink() + "\n");
			}
		}
		
		if (this.buttons.size() > 0) {
			buf.append("buttons : [\n");
			
			for (int i = 0; i < this.buttons.size(); i++) {
				InAppNotificationButton button = this.buttons.get(i);
				buf.append("\t{text : " + button.getText() + "\n");
				// Every button is assumed to carry a non-null action, because its type is read
				// without a check.
				buf.append("\t action : " + button.getAction().getType() + "\n");
				if (button.getAction().getType().equals("inapp")) {
					buf.append("\t section : " + Integer.toString(button.getAction().getSection()) + "\n");
				} else {
					buf.append("\t link : " + button.getAction().getLink() + "\n");				
				}
				buf.append("\t}\n");
			}
			
			buf.append("]\n");
		}
		
		// Only the non-null condition fields are printed.
		if (this.conditions != null) {
			buf.append("conditions : {\n");
			if (conditions.getDevice() != null) {
				buf.append("\tdevice : " + conditions.getDevice() + "\n");
			}
			if (conditions.getMinAppVersion() != null) {
				buf.append("\tmin_appversion : " + conditions.getMinAppVersion() + "\n");
			}
			if (conditions.getMaxAppVersion() != null) {
				buf.append("\tmax_appversion : " + conditions.getMaxAppVersion() + "\n");
			}
			if (conditions.getMinOS() != null) {
				buf.append("\tmin_os : " + conditions.getMinOS() + "\n");
			}
			if (conditions.getMaxOS() != null) {
				buf.append("\tmax_os : " + conditions.getMaxOS() + "\n");
			}
			buf.append("}\n");
		}
		
		if (this.start != null) {
			buf.append("start : " + this.start + "\n");
		}
		
		if (this.expiry != null) {
			buf.append("expiry : " + this.expiry + "\n");
		}

		if (this.lockdown) {
			buf.append("lockdown : true\n");
		}
		
		buf.append("status : " + Integer.toString(this.status));
		
		return buf.toString();
	}
}
