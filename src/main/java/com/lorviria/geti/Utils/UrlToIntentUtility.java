package com.lorviria.geti.Utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * Opens a file's URL in the app that shows it.
 */
public class UrlToIntentUtility {

    public static void showPDFUrl(Context context, String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.parse(url), "application/pdf");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
