/*
 * Single static check that callers use as a gate: true means go ahead now, while false means the
 * answer arrives later in the activity's onRequestPermissionsResult with REQUEST_CAMERA.
 */
package cn.pelnovia.threebook.photoview.utils;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

/**
 * 相机权限检查：未授权时发起申请（请求码 REQUEST_CAMERA）并返回 false。
 */
public class PermissionUtil {
    public static final int REQUEST_CAMERA = 0x101;

    public static boolean hasCameraPermission(Activity activity) {
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            return true;
        }
        // Asks again on every call while the permission is not granted, and returns at once
        // without waiting for the user's answer.
        ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.CAMERA}, REQUEST_CAMERA);
        return false;
    }
}
