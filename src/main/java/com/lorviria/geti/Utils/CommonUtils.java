package com.lorviria.geti.Utils;

import android.app.DownloadManager;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.text.HtmlCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.lorviria.geti.NewSchoolApp;

/**
 * Helpers shared by the screens: fragment transactions into a container of the host activity,
 * the soft keyboard, and texts from the backend.
 */
public class CommonUtils {

    private static final long MINUTE = 60 * 1000;
    private static final long HOUR = 60 * MINUTE;
    private static final long DAY = 24 * HOUR;

    public static void replaceFragment(Context context, Fragment fragment, int frameId, boolean addToBackStack) {
        replaceFragmentWithFragManager(((AppCompatActivity) context).getSupportFragmentManager(), fragment, frameId, addToBackStack);
    }

    public static void replaceFragmentWithBundle(Context context, Fragment fragment, int frameId, Boolean addToBackStack, Bundle bundle) {
        fragment.setArguments(bundle);
        replaceFragment(context, fragment, frameId, Boolean.TRUE.equals(addToBackStack));
    }

    public static void replaceFragmentWithBundleAllowingStateLoss(Context context, Fragment fragment, int frameId, boolean addToBackStack, Bundle bundle) {
        fragment.setArguments(bundle);
        transaction(((AppCompatActivity) context).getSupportFragmentManager(), fragment, addToBackStack)
                .replace(frameId, fragment).commitAllowingStateLoss();
    }

    public static void replaceFragmentWithFragManager(FragmentManager fragmentManager, Fragment fragment, int frameId, boolean addToBackStack) {
        transaction(fragmentManager, fragment, addToBackStack).replace(frameId, fragment).commit();
    }

    public static void replaceFragmentWithFragManagerBundle(FragmentManager fragmentManager, Fragment fragment, int frameId, boolean addToBackStack, Bundle bundle) {
        fragment.setArguments(bundle);
        replaceFragmentWithFragManager(fragmentManager, fragment, frameId, addToBackStack);
    }

    public static void addFragment(Context context, Fragment fragment, int frameId, boolean addToBackStack) {
        addFragmentWithFragManagerBundle(((AppCompatActivity) context).getSupportFragmentManager(), fragment, frameId, addToBackStack, fragment.getArguments());
    }

    public static void addFragmentWithBundle(Context context, Fragment fragment, int frameId, boolean addToBackStack, Bundle bundle) {
        addFragmentWithFragManagerBundle(((AppCompatActivity) context).getSupportFragmentManager(), fragment, frameId, addToBackStack, bundle);
    }

    public static void addFragmentWithFragManagerBundle(FragmentManager fragmentManager, Fragment fragment, int frameId, boolean addToBackStack, Bundle bundle) {
        fragment.setArguments(bundle);
        transaction(fragmentManager, fragment, addToBackStack).add(frameId, fragment).commit();
    }

    /** Turns HTML from the backend into plain text; null gives "". */
    public static String stripHtml(String html) {
        if (html == null) {
            return "";
        }
        return HtmlCompat.fromHtml(html, HtmlCompat.FROM_HTML_MODE_LEGACY).toString().trim();
    }

    /**
     * How long ago a moment was, as "5 minutes ago". The time is in seconds since the epoch, or in
     * milliseconds; a moment in the future or unset gives "".
     */
    public static String getTimeAgo(long time, Context context) {
        if (time < 1000000000000L) {
            time *= 1000;
        }
        long now = System.currentTimeMillis();
        if (time > now || time <= 0) {
            return "";
        }
        long diff = now - time;
        if (diff < MINUTE) {
            return "just now";
        } else if (diff < 2 * MINUTE) {
            return "a minute ago";
        } else if (diff < HOUR) {
            return diff / MINUTE + " minutes ago";
        } else if (diff < 2 * HOUR) {
            return "an hour ago";
        } else if (diff < DAY) {
            return diff / HOUR + " hours ago";
        } else if (diff < 2 * DAY) {
            return "yesterday";
        }
        return diff / DAY + " days ago";
    }

    public static void hideSoftKeyboard(AppCompatActivity activity) {
        View focused = activity.getCurrentFocus();
        if (focused != null) {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(focused.getWindowToken(), 0);
        }
    }

    /** The text with its part from index start on in the given colour. */
    public static SpannableString getSpannableText(String text, int start, int color) {
        SpannableString spannable = new SpannableString(text);
        spannable.setSpan(new ForegroundColorSpan(color), Math.max(0, Math.min(start, text.length())), text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannable;
    }

    /** The text in one colour before index start and another from there on. */
    public static SpannableString getSpannableText(String text, int colorBefore, int start, int colorAfter) {
        SpannableString spannable = getSpannableText(text, start, colorAfter);
        spannable.setSpan(new ForegroundColorSpan(colorBefore), 0, Math.max(0, Math.min(start, text.length())), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannable;
    }

    /** Hands a file's URL to the system's DownloadManager, which saves it to Downloads. */
    public static void downloadFile(String url) {
        Uri uri = Uri.parse(url);
        DownloadManager.Request request = new DownloadManager.Request(uri);
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, uri.getLastPathSegment());
        ((DownloadManager) NewSchoolApp.getContext().getSystemService(Context.DOWNLOAD_SERVICE)).enqueue(request);
    }

    private static FragmentTransaction transaction(FragmentManager fragmentManager, Fragment fragment, boolean addToBackStack) {
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        if (addToBackStack) {
            transaction.addToBackStack(fragment.getClass().getSimpleName());
        }
        return transaction;
    }

    /** Whether at least this percentage of the view's height shows on the screen. */
    public static boolean isViewVisible(View view, int percent) {
        android.graphics.Rect visible = new android.graphics.Rect();
        if (view == null || view.getHeight() == 0 || !view.getGlobalVisibleRect(visible)) {
            return false;
        }
        return visible.height() * 100 >= percent * view.getHeight();
    }

    /** The display's height in pixels. */
    public static int getScreenHeight() {
        return android.content.res.Resources.getSystem().getDisplayMetrics().heightPixels;
    }

    /** A date read in one format and written in another; a date that doesn't parse stays as it is. */
    public static String parseDate(String date, java.text.SimpleDateFormat from, java.text.SimpleDateFormat to) {
        try {
            return to.format(from.parse(date));
        } catch (java.text.ParseException e) {
            return date;
        }
    }

    /** Digits grouped the Indian way, as rupees are written: "1234567" gives "12,34,567". */
    public static String rupeeFormat(String value) {
        String digits = value.replace(",", "");
        int end = digits.length() - 3;
        if (end <= 0) {
            return digits;
        }
        StringBuilder grouped = new StringBuilder(digits.substring(end));
        for (; end > 0; end -= 2) {
            grouped.insert(0, digits.substring(Math.max(0, end - 2), end) + ",");
        }
        return grouped.toString();
    }

    /** Each word with its first letter in capitals: "lakeside college" gives "Lakeside College". */
    public static String capitalizeWord(String text) {
        StringBuilder words = new StringBuilder();
        for (String word : text.split(" ")) {
            if (!word.isEmpty()) {
                words.append(Character.toUpperCase(word.charAt(0))).append(word.substring(1)).append(' ');
            }
        }
        return words.toString().trim();
    }
}
