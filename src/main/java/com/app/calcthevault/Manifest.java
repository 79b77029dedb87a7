package com.app.calcthevault;

/**
 * Declares the app's custom C2D_MESSAGE permission name as a constant.
 */
public final class Manifest {

    public static final class permission {
        public static final String C2D_MESSAGE = "com.app.calcthevault.permission.C2D_MESSAGE";
    }
}
