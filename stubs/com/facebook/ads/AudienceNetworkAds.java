// Stand-in for the Facebook Audience Network SDK's AudienceNetworkAds: no ad server here; loads answer no fill.
package com.facebook.ads;

import android.content.Context;
import android.util.Log;

public class AudienceNetworkAds {
    public static void initialize(Context context) {
        Log.i("AudienceNetworkAds", "Stand-in SDK: no ad server, every load answers no fill");
    }
}
