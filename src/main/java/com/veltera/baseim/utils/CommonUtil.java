/*
 * Small static helpers for checking services, blank text, formatting dates and converting dp to
 * pixels.
 */
package com.veltera.baseim.utils;

import android.app.ActivityManager;
import android.content.Context;

import java.text.SimpleDateFormat;
import java.util.Date;

public class CommonUtil {

    /**
     * Whether the service with this class name is running.
     */
    public static boolean isWorked(Context context, String className) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // On recent Android versions this list holds only the app's own services, which is enough
        // to check one of them.
        for (ActivityManager.RunningServiceInfo info : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (info.service.getClassName().equals(className)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Null, or text that is empty once trimmed.
     */
    public static boolean isBlank(Object obj) {
        return obj == null || obj.toString().trim().isEmpty();
    }

    /**
     * A time in milliseconds since the epoch, as yyyy-MM-dd HH:mm:ss.
     */
    public static String getDateToString(String time) {
        // Formats in the device's time zone; for example "0" gives 1970-01-01 00:00:00 in UTC.
        // Text that is not a whole number throws NumberFormatException.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(Long.parseLong(time)));
    }

    public static int dip2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds to the nearest pixel: 10dp at density 2.75 gives
        // 27.5 + 0.5 = 28.
        return (int) (dpValue * scale + 0.5f);
    }
}
