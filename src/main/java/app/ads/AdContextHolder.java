/*
 * Wraps a Context so the banner listener can inflate and build views.
 */
package app.ads;

import android.content.Context;

public class AdContextHolder {
    public Context context;

    public AdContextHolder(Context context) {
        this.context = context;
    }
}
