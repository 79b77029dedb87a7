// Stand-in for the PowerPreference library (not served by the registries here): init keeps the application context.
package com.preference;

import android.content.Context;

public class PowerPreference {

    private static Context context;

    public static void init(Context context) {
        PowerPreference.context = context.getApplicationContext();
    }
}
