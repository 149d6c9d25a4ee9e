package com.lorviria.geti.Utils;

import android.content.Context;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;

/**
 * Remembers which permissions were asked for, to tell a first request from one the user has
 * refused with "don't ask again".
 */
public class PermissionUtils {

    private static final String PREFS = "permissions";

    /** True once a permission asked for before may no longer be asked for. */
    public static boolean neverAskAgainSelected(AppCompatActivity activity, String permission) {
        boolean asked = activity.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getBoolean(permission, false);
        return asked && !ActivityCompat.shouldShowRequestPermissionRationale(activity, permission);
    }

    /** Notes that the permission is being asked for. */
    public static void setShouldShowStatus(Context context, String permission) {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putBoolean(permission, true).apply();
    }
}
