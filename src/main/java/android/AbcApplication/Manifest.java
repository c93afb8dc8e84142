/*
 * Holds permission name strings as constants, for coarse location and for the application's
 * C2D_MESSAGE permission.
 */
package android.AbcApplication;

public final class Manifest {
	public static final class permission {
		public static final String ACCESS_COARSE_LOCATION = "android.permission.ACCESS_COARSE_LOCATION";
		public static final String C2D_MESSAGE            = "android.AbcApplication.permission.C2D_MESSAGE";
	}
}
