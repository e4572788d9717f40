// Stand-in for the ads SDK's logging helpers: no ad server here; they only write to the log.
package util;

import android.util.Log;

public class CommonUtils {
    public static void logWarning(String msg, Throwable t) {
        Log.w("Ads", msg, t);
    }

    public static void logError(String msg, Throwable t) {
        Log.e("Ads", msg, t);
    }
}
