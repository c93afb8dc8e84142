/*
 * Stores targeting limits as plain strings: a device and minimum and maximum app and OS versions,
 * any of which may be null. Nothing here compares them; InAppNotification.toString prints only the
 * non-null ones.
 */
package android.AbcApplication.notification;

public class InAppNotificationConditions {
	private String device;
	private String minAppVersion;
	private String maxAppVersion;
	private String minOS;
	private String maxOS;
	
	public InAppNotificationConditions(String device, String minAppVersion, String maxAppVersion, String minOS, String maxOS) {
		this.device = device;
		this.minAppVersion = minAppVersion;
		this.maxAppVersion = maxAppVersion;
		this.minOS = minOS;
		this.maxOS = maxOS;
	}
	
	public String getDevice() {
		return this.device;
	}
	
	public String getMinAppVersion() {
		return this.minAppVersion;
	}
	
	public String getMaxAppVersion() {
		return this.maxAppVersion;
	}
	
	public String getMinOS() {
		return this.minOS;
	}
	
	public String getMaxOS() {
		return this.maxOS;
	}	
}
