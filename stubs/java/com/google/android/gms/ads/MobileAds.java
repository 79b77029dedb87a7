// Stand-in for the Google Mobile Ads SDK (not rebuilt here): no ad network is reachable, every load answers "no ad".
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {

    public static void initialize(Context context) {
    }
}
