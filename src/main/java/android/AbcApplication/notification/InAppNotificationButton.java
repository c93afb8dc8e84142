/*
 * Pairs a button's label with the action it triggers; InAppNotification keeps a list of these.
 */
package android.AbcApplication.notification;

public class InAppNotificationButton {
	private String text;
	private InAppNotificationAction action;
	
	public InAppNotificationButton(String text, InAppNotificationAction action) {
		this.text = text;
		this.action = action;
	}
	
	public String getText() {
		return this.text;
	}
	
	public InAppNotificationAction getAction() {
		return this.action;
	}
}
