package com.tencent.qcloud.tim.uikit.utils;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

/**
 * Stand-in for TUIKit's permission helper.
 */
public class PermissionUtils {

    /**
     * True when the permission is granted. Otherwise shows the tip with a button to the app's system
     * settings page, and returns false.
     */
    public static boolean checkPermission(FragmentActivity activity, String permission, String tip) {
        if (ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED) {
            return true;
        }
        new AlertDialog.Builder(activity)
                .setMessage(tip)
                .setPositiveButton("去设置", (dialog, which) -> activity.startActivity(
                        new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                                Uri.fromParts("package", activity.getPackageName(), null))))
                .setNegativeButton("取消", null)
                .show();
        return false;
    }
}
