/*
 * Stand-in (stubs/): the permission helper that MainActivity calls as android.support.v4.b.a.
 * No served package has this name; each call is handed on to the support library's
 * ContextCompat and ActivityCompat.
 */
package android.support.v4.b;

import android.app.Activity;
import android.content.Context;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

public class a {

    /** The permission's state: PackageManager.PERMISSION_GRANTED or PERMISSION_DENIED. */
    public static int a(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission);
    }

    /** Whether a rationale should be shown before the permission is asked for. */
    public static boolean a(Activity activity, String permission) {
        return ActivityCompat.shouldShowRequestPermissionRationale(activity, permission);
    }

    /** Asks for the permissions; the answer comes to the activity's onRequestPermissionsResult. */
    public static void a(Activity activity, String[] permissions, int requestCode) {
        ActivityCompat.requestPermissions(activity, permissions, requestCode);
    }
}
