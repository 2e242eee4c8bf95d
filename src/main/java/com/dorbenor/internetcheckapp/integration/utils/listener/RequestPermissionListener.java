/*
 * Callback interface that hands over a permission request code, the requested permission names and
 * their matching grant results.
 */
package com.dorbenor.internetcheckapp.integration.utils.listener;

public interface RequestPermissionListener {
    void onPermissionsResult(int requestCode, String[] permissions, int[] grantResults);
}
