/*
 * Checks whether a pid and uid hold a permission and, if the permission maps to an app op, whether
 * that op is allowed for the package. checkPermission applies the same check to the calling
 * process.
 */
package app.compat;

import android.content.Context;
import android.os.Process;

import androidx.core.app.AppOpsManagerCompat;
import androidx.core.util.ObjectsCompat;

public final class PermissionCompat {
    // Returns 0 when granted, -1 when the permission is denied and -2 when its app op is denied.
    public static int checkPermissionForUid(Context context, String permission, int pid, int uid, String packageName) {
        // 0 is the platform's granted value, and any other result is treated as denied.
        if (context.checkPermission(permission, pid, uid) == 0) {
            String permissionToOp = AppOpsManagerCompat.permissionToOp(permission);
            // A permission with no app op needs only the plain grant.
            if (permissionToOp == null) {
                return 0;
            }
            // Without a package name, the first package registered for the uid is used; a uid with
            // no packages counts as denied.
            if (packageName == null) {
                String[] packagesForUid = context.getPackageManager().getPackagesForUid(uid);
                if (packagesForUid == null || packagesForUid.length <= 0) {
                    return -1;
                }
                packageName = packagesForUid[0];
            }
            int myUid = Process.myUid();
            String myPackageName = context.getPackageName();
            // For this app's own uid and package, checkOrNoteProxyOp is used; otherwise the op is
            // noted as a proxy op. Any nonzero op result maps to -2.
            return (myUid == uid && ObjectsCompat.equals(myPackageName, packageName)
                    ? AppOpsManagerCompat.checkOrNoteProxyOp(context, uid, permissionToOp, packageName)
                    : AppOpsManagerCompat.noteProxyOp(context, permissionToOp, packageName)) != 0 ? -2 : 0;
        } else {
            return -1;
        }
    }

    /**
     * Uses this process's pid, uid and package name.
     */
    public static int checkPermission(Context context, String permission) {
        int myPid = Process.myPid();
        int myUid = Process.myUid();
        String packageName = context.getPackageName();
        return checkPermissionForUid(context, permission, myPid, myUid, packageName);
    }
}
