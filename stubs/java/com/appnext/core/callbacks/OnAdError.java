// Stand-in for the Appnext SDK (not rebuilt here): no ad network is reachable, every load answers "no ad".
package com.appnext.core.callbacks;

public interface OnAdError {

    void adError(String error);
}
