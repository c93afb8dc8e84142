/*
 * Creates the default ApiClientImpl, choosing tablet or mobile platform naming.
 */
package au.net.rentatia.iviewlibrary;

public class ApiClientFactory {
	public static ApiClient createClient(boolean isTabletDevice) {
		return new ApiClientImpl(isTabletDevice);
	}
}
