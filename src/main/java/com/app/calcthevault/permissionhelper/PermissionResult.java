/*
 * Callbacks reporting whether a permission was granted, denied, or permanently denied.
 */
package com.app.calcthevault.permissionhelper;

public interface PermissionResult {

    void permissionGranted();

    void permissionDenied();

    void permissionForeverDenied();
}
