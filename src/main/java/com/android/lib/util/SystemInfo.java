package com.android.lib.util;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * 应用信息。
 */
public final class SystemInfo {

    private SystemInfo() {
    }

    /** 应用版本名（AndroidManifest 的 versionName），取不到时为空串 */
    public static String getVersionName(Context context) {
        try {
            String name = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            return name == null ? "" : name;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
