// Stand-in for the Audience Network SDK (not rebuilt here): no ad network is reachable, every load answers "no ad".
package com.facebook.ads;

public class AdError {

    public static final AdError NO_FILL = new AdError();
}
