/*
 * Describes what an action does through its type plus either a section number or a link. Each
 * constructor sets one of these and defaults the other to 0 or "".
 */
package android.AbcApplication.notification;

public class InAppNotificationAction {
	private String type;
	private int section;
	private String link;
	
	public InAppNotificationAction(String type, String link) {
		this.type = type;
		this.link = link;
		this.section = 0;
	}
	
	public InAppNotificationAction(String type, int section) {
		this.type = type;
		this.section = section;
		this.link = "";
	}
	
	public String getType() {
		return this.type;
	}
	
	public String getLink() {
		return this.link;
	}
	
	public int getSection() {
		return this.section;
	}
}
