package com.lorviria.geti;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * One blocking progress dialog with a message, shown while a screen waits for the network. A new
 * call replaces the dialog that is showing.
 */
public class LoadingDialog {

    private static ProgressDialog dialog;

    public static void showLoadingDialog(Context context, String message) {
        cancelLoading();
        dialog = new ProgressDialog(context);
        dialog.setMessage(message);
        dialog.setCancelable(false);
        dialog.show();
    }

    public static void cancelLoading() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        dialog = null;
    }
}
