// Stand-in for the Audience Network SDK (not rebuilt here): no ad network is reachable, every load answers "no ad".
package com.facebook.ads;

import android.content.Context;

public class AudienceNetworkAds {

    public static void initialize(Context context) {
    }
}
