package com.lorviria.geti.Utils;

import android.app.DownloadManager;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Rect;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.core.text.HtmlCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lorviria.geti.Adapter.FeesOvereviewAdapter;
import com.lorviria.geti.Api.API;
import com.lorviria.geti.Api.RestClient;
import com.lorviria.geti.NewSchoolApp;
import com.lorviria.geti.R;
import com.lorviria.geti.Ui.fragments.BottomSheetNotification;
import com.lorviria.geti.custom_views.HeadingTextView;
import com.lorviria.geti.db.AppDatabase;
import com.lorviria.geti.db.AppExecutors;
import com.lorviria.geti.db.db_models.QuestionBankDbModel;
import com.lorviria.geti.dto.ApiGeneralResponse;
import com.lorviria.geti.dto.ApiNotificationResponse;

import java.io.File;
import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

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
        Rect visible = new Rect();
        if (view == null || view.getHeight() == 0 || !view.getGlobalVisibleRect(visible)) {
            return false;
        }
        return visible.height() * 100 >= percent * view.getHeight();
    }

    /** The display's height in pixels. */
    public static int getScreenHeight() {
        return Resources.getSystem().getDisplayMetrics().heightPixels;
    }

    /** A date read in one format and written in another; a date that doesn't parse stays as it is. */
    public static String parseDate(String date, SimpleDateFormat from, SimpleDateFormat to) {
        try {
            return to.format(from.parse(date));
        } catch (ParseException e) {
            return date;
        }
    }
    /** Today as "dd/MM/yyyy", the form in which the backend sends submission dates. */
    public static String getCurrentDate() {
        return new SimpleDateFormat("dd/MM/yyyy", Locale.ENGLISH).format(new Date());
    }

    /** Whole days from the first date to the second, both in the format; 0 when one doesn't parse. */
    public static long getDateDiff(SimpleDateFormat format, String oldDate, String newDate) {
        try {
            return TimeUnit.MILLISECONDS.toDays(format.parse(newDate).getTime() - format.parse(oldDate).getTime());
        } catch (ParseException | NullPointerException e) {
            return 0;
        }
    }

    /**
     * The epoch milliseconds of a backend time "yyyy-MM-dd HH:mm:ss", read in this device's time
     * zone; 0 when the text is not such a time.
     */
    public static long convertLocalTimeToUtcTime(String time) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH).parse(time).getTime();
        } catch (ParseException e) {
            return 0;
        }
    }

    /** A rounded tag background in a colour resource. */
    public static GradientDrawable getCornerColorfulDrawableHollow(int color) {
        Context context = NewSchoolApp.getContext();
        GradientDrawable drawable = new GradientDrawable();
        drawable.setCornerRadius(8 * context.getResources().getDisplayMetrics().density);
        drawable.setColor(ContextCompat.getColor(context, color));
        return drawable;
    }

    /** A rupee amount with Indian digit grouping: 123456f gives "₹ 1,23,456", 99.5f "₹ 99.50". */
    public static String rupeeFormatter(Float amount) {
        String text = String.format(Locale.ENGLISH, amount % 1 == 0 ? "%.0f" : "%.2f", amount);
        int point = text.contains(".") ? text.indexOf('.') : text.length();
        StringBuilder grouped = new StringBuilder(text.substring(Math.max(0, point - 3)));
        for (int end = point - 3; end > 0; end -= 2) {
            grouped.insert(0, text.substring(Math.max(0, end - 2), end) + ",");
        }
        return "\u20b9 " + grouped;
    }

    /** Shows a screen's two-part heading, as HeadingTextView colours it, in the layout's "title" view. */
    public static void setHtmlHeader(View view, String firstPart, String secondPart) {
        ((HeadingTextView) view.findViewById(R.id.title)).setHtmlHeaderView(firstPart, secondPart);
    }

    /** Empties the exam question bank; Room refuses this on the main thread, so it runs on disk IO. */
    public static void clearDb(Context context) {
        new AppExecutors().diskIO().execute(() -> AppDatabase.getDatabase(context).clearAllTables());
    }

    /**
     * The ids of the questions, which an upload worker reads back from Room: WorkManager limits a
     * worker's Data to 10240 bytes, too few for the questions with their answers.
     */
    public static int[] getQuestionIds(List<QuestionBankDbModel> questions) {
        int[] questionIds = new int[questions.size()];
        for (int i = 0; i < questionIds.length; i++) {
            questionIds[i] = questions.get(i).getId();
        }
        return questionIds;
    }

    public static String serializeToJson(List<QuestionBankDbModel> questions) {
        return new Gson().toJson(questions);
    }

    public static List<QuestionBankDbModel> deserializeFromJson(String json) {
        return new Gson().fromJson(json, new TypeToken<List<QuestionBankDbModel>>() {
        }.getType());
    }

    /** A folder of the app's own files, such as "Exam12/34" for the photos of one answer; made if missing. */
    public static File getExamAppFolder(String name) {
        File folder = new File(NewSchoolApp.getContext().getExternalFilesDir(null), name);
        folder.mkdirs();
        return folder;
    }

    /** Adds every file under the folder at this path, its subfolders' too, to files. */
    public static void getAllExamFiles(String path, ArrayList<File> files) {
        File[] found = path == null ? null : new File(path).listFiles();
        if (found == null) {
            return;
        }
        for (File file : found) {
            if (file.isDirectory()) {
                getAllExamFiles(file.getPath(), files);
            } else {
                files.add(file);
            }
        }
    }

    /**
     * Uploads the answer photos of an exam, kept as Exam<examId>/<questionId>/<photo>, one request
     * each, and deletes each photo the backend took. Blocking: the upload worker calls it.
     */
    public static void uploadExamImages(int examId) {
        API api = RestClient.getClient().create(API.class);
        okhttp3.MediaType text = okhttp3.MediaType.parse("text/plain");
        ArrayList<File> photos = new ArrayList<>();
        getAllExamFiles(getExamAppFolder("Exam" + examId).getPath(), photos);
        for (File photo : photos) {
            okhttp3.MultipartBody.Part part = okhttp3.MultipartBody.Part.createFormData("file", photo.getName(),
                    okhttp3.RequestBody.create(okhttp3.MediaType.parse("image/jpeg"), photo));
            try {
                retrofit2.Response<ApiGeneralResponse> response = api.uploadExamAttachments(
                        okhttp3.RequestBody.create(text, String.valueOf(SharedPref.getLoginDetails().getId())),
                        okhttp3.RequestBody.create(text, photo.getParentFile().getName()),
                        okhttp3.RequestBody.create(text, String.valueOf(examId)), part).execute();
                if (response.isSuccessful() && response.body() != null && response.body().getStatus()) {
                    photo.delete();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /** An amount grouped the Indian way, 1234567 as 12,34,567: FeesOvereviewAdapter's grouping. */
    public static String rupeeFormat(String value) {
        return FeesOvereviewAdapter.rupeeFormat(value);
    }

    /** Each word with its first letter in capitals: "computer science" as "Computer Science". */
    public static String capitalizeWord(String text) {
        StringBuilder words = new StringBuilder();
        for (String word : text.split(" ")) {
            if (words.length() > 0) {
                words.append(' ');
            }
            words.append(word.isEmpty() ? word : Character.toUpperCase(word.charAt(0)) + word.substring(1));
        }
        return words.toString();
    }

    public static void setStatusBarColor(AppCompatActivity activity, int color) {
        activity.getWindow().setStatusBarColor(color);
    }

    /**
     * Subscribes the linked student to the campus's notifications. Push can't be had here: the
     * student's notifications are fetched once and shown in BottomSheetNotification over the
     * current screen, when there are any.
     */
    public static void subscribeToNotifications() {
        RestClient.getClient().create(API.class)
                .getStudentNotifications(SharedPref.getLoginDetails().getId())
                .enqueue(new retrofit2.Callback<ApiNotificationResponse>() {
                    @Override
                    public void onResponse(retrofit2.Call<ApiNotificationResponse> call, retrofit2.Response<ApiNotificationResponse> response) {
                        if (!response.isSuccessful() || response.body() == null || !response.body().getStatus()
                                || response.body().getData().getNotifications().isEmpty()
                                || !(NewSchoolApp.getActivity() instanceof AppCompatActivity)) {
                            return;
                        }
                        FragmentManager manager = ((AppCompatActivity) NewSchoolApp.getActivity()).getSupportFragmentManager();
                        if (!manager.isStateSaved()) {
                            BottomSheetNotification sheet = BottomSheetNotification.newInstance();
                            sheet.setNotificationData(response.body().getData().getNotifications());
                            sheet.show(manager, BottomSheetNotification.TAG);
                        }
                    }

                    @Override
                    public void onFailure(retrofit2.Call<ApiNotificationResponse> call, Throwable t) {
                    }
                });
    }
}
