/*
 * Shows one homework item in a bottom sheet and lets the student share its link, download its
 * attachment or submit files for it. onCreateView reads the item from the fragment arguments, asks
 * for storage and camera permissions, and wires the close, share, download and submit controls.
 * Submitting either opens AssignmentSelectedFilesFragment straight away (re-submit) or first opens
 * the system file picker, whose result onActivityResult handles. Picked file paths go into the
 * static filePathList, and the ids go to the next fragment in a Bundle. checkPermission,
 * requestPermission and displayNeverAskAgainDialog handle write-storage access, and
 * uploadAssignment posts one file as a multipart request.
 */
package com.lorviria.geti.erp_module.ui.fragments;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.Settings;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.URLUtil;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.lorviria.geti.Api.API;
import com.lorviria.geti.Api.RestClient;
import com.lorviria.geti.R;
import com.lorviria.geti.Utils.CommonUtils;
import com.lorviria.geti.Utils.FilePath;
import com.lorviria.geti.Utils.PermissionUtils;
import com.lorviria.geti.Utils.SharedPref;
import com.lorviria.geti.dto.UploadAssignmentDTO;
import com.lorviria.geti.erp_module.dto.beans.UploadAssignment;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import org.jetbrains.annotations.NotNull;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class BottomSheetHomeworkDetails extends BottomSheetDialogFragment {
    public static final String TAG = "BottomSheetHomeworkDetails";
    private Context context;
    private TextView tvHeading;
    private TextView tvContent;
    private LinearLayout llDownloadEmail;
    private View vieLine;
    private View view_divider_button;
    private ImageView ivClose;
    private ImageView ivShare;
    private TextView tvDownload;
    private TextView tvEmailMe;
    /**
     * Assigned inside the uploadAssignment call, as that request's file part.
     */
    private MultipartBody.Part fileToUpload;
    private String heading, content, downloadUrl;
    /**
     * enrollmentId and partnerId are replaced from SharedPref in onCreateView, so a partnerId
     * passed in the arguments does not survive.
     */
    private String enrollmentId, subjectId, className, classSection, partnerId;
    private int assignmentId, studentId;
    private ProgressBar progressBar;
    /**
     * Chooses both the submit button's label and colour and whether submitting skips the file
     * picker.
     */
    private Boolean isReSubmit;
    /**
     * Static, so it is shared by every instance of this sheet. A first submission clears it before
     * the picker opens, and onActivityResult appends to it; the re-submit path leaves it as it is.
     */
    public static List<UploadAssignment> filePathList = new ArrayList<>();

    /**
     * Request code 1, also used by isStoragePermissionGranted and requestPermission.
     */
    int PERMISSION_ALL = 1;
    String[] PERMISSIONS = {
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.CAMERA
    };

    /**
     * Returns false at the first permission not granted. A null context, a null array or an empty
     * array all give true, because the loop never runs.
     */
    public static boolean hasPermissions(Context context, String... permissions) {
        if (context != null && permissions != null) {
            for (String permission : permissions) {
                if (ActivityCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                    return false;
                }
            }
        }
        return true;
    }

    public static BottomSheetHomeworkDetails newInstance() {
        return new BottomSheetHomeworkDetails();
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_bottom_sheet_homework_details, container, false);
        Bundle b = getArguments();

        if (b != null) {
            heading = b.getString("title");
            content = b.getString("content");
            downloadUrl = b.getString("downloadUrl");
            partnerId = b.getString("partnerId");
            assignmentId = b.getInt("assignmentId");
            studentId = b.getInt("studentId");

            // The default is the field's current value, which is null on a fresh instance, so a
            // missing key leaves the field null.
            subjectId = b.getString("subjectId", subjectId);
            className = b.getString("className", className);
            classSection = b.getString("classSection", classSection);

            // A missing key reads as false, which gives the normal Submit path.
            isReSubmit = b.getBoolean("isReSubmit");
        }
        // Must run before any view field is touched below.
        setIds(v);

        // The request goes through the host activity, so the result is delivered to that
        // activity's permission callback, not to this fragment.
        if (!hasPermissions(context, PERMISSIONS)) {
            ActivityCompat.requestPermissions((Activity) context, PERMISSIONS, PERMISSION_ALL);
        }

        // Only the key's presence decides this: any non-null string, even an empty one, shows the
        // download, divider and share controls.
        if (b.getString("downloadUrl") == null) {
            tvDownload.setVisibility(View.GONE);
            view_divider_button.setVisibility(View.GONE);
            ivShare.setVisibility(View.GONE);
        } else {
            tvDownload.setVisibility(View.VISIBLE);
            view_divider_button.setVisibility(View.VISIBLE);
            ivShare.setVisibility(View.VISIBLE);
        }

        // Re-submit gets a black filled background; the first submission gets the red gradient.
        if (isReSubmit){
            tvEmailMe.setText("Re-Submit");
            tvEmailMe.setBackground(context.getResources().getDrawable(R.drawable.curved_corner_rectangle_fill_black));
        }else {
            tvEmailMe.setBackground(context.getResources().getDrawable(R.drawable.gradient_red));
            tvEmailMe.setText("Submit");
        }

        enrollmentId = SharedPref.getLoginDetails().getEnrolId();
        partnerId = SharedPref.getPartnerId();


        tvHeading.setText(heading);

        // A null content leaves the layout's own text in place; otherwise HTML tags are stripped
        // before display.
        if (content != null) {
            tvContent.setText(CommonUtils.stripHtml(content));
        }

        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        ivShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.setType("text/plain");
                // Opens the chooser's target as a separate task document rather than on top of
                // this app's stack.
                sendIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT);

                sendIntent.putExtra(Intent.EXTRA_SUBJECT, heading);
                sendIntent.putExtra(Intent.EXTRA_TEXT, downloadUrl);

                startActivity(Intent.createChooser(sendIntent, "Share"));

            }
        });

        tvDownload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Without the permission a request is started and the click does nothing more, so
                // the user has to tap again after granting it.
                if (isStoragePermissionGranted()) {
                    // The download runs only when a URL is present and the device is on API 23 or
                    // later; every other case shows the toast.
                    if (downloadUrl != null && Build.VERSION.SDK_INT >= 23) {
                        downloadInvoice(downloadUrl);
                    } else
                        Toast.makeText(context, "No download Url", Toast.LENGTH_SHORT).show();
                }

            }
        });

        tvEmailMe.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Re-submission skips the picker and goes straight to the selected-files screen
                // with the ids as strings.
                if (isReSubmit) {
                    Bundle b = new Bundle();
                    b.putString("studentId", String.valueOf(studentId));
                    b.putString("assignmentId", String.valueOf(assignmentId));
                    b.putString("heading", heading);
                    b.putString("partnerId", partnerId);
                    b.putString("subjectId", subjectId);
                    b.putString("className", className);
                    b.putString("classSection", classSection);
                    b.putBoolean("isReSubmit", isReSubmit);
                    Log.e("details send  bottom", partnerId + " " + subjectId+ " " + className + " " + classSection + " " + studentId);
                    // Replaces the content of R.id.frame in the host; the sheet then dismisses
                    // itself.
                    CommonUtils.replaceFragmentWithBundle(context, new AssignmentSelectedFilesFragment(), R.id.frame, true, b);
                    dismiss();
                } else {
                    // checkPermission returns false whenever it has to ask, so the picker opens
                    // only on a tap made after access is granted.
                    if (checkPermission()) {
                        // Cleared first so the list holds only this round's picks.
                        filePathList.clear();
                        showFileChooser();

                    }

                }
            }
        });

        return v;
    }

    private boolean isStoragePermissionGranted() {
        // Runtime permissions exist only from API 23; earlier devices are treated as already
        // granted.
        if (Build.VERSION.SDK_INT >= 23) {
            if (context.checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {

                Log.e("permission", "granted");
                return true;
            } else {

                ActivityCompat.requestPermissions((Activity) context, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);

                Log.e("permission", "requested");
                return false;
            }
        } else { //permission is automatically granted on sdk<23 upon installation

            return true;
        }
    }

    /**
     * Hands the transfer to DownloadManager, so it continues after the sheet is dismissed. The
     * file goes to the public Downloads folder, and a notification stays visible after completion.
     * The name is "EduDesk", then the current date-time as yyyyMMdd_HHmmss, then "_", then the
     * file name guessed from the URL.
     */
    private void downloadInvoice(String url) {
        Uri uri = Uri.parse(url);
        DownloadManager downloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        // Locale.US keeps the timestamp in ASCII digits whatever the device language, so the file
        // name stays predictable.
        String sDate = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(new Date());
        DownloadManager.Request request = new DownloadManager.Request(uri);
        // With no Content-Disposition or MIME type supplied, URLUtil derives the name from the URL
        // path alone.
        String fileName = "EduDesk" + sDate + "_" + URLUtil.guessFileName(url, null, null);
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        request.setTitle("EduDesk." + fileName);
        request.setDescription("EduDesk" + fileName);

        request.allowScanningByMediaScanner();
        request.setVisibleInDownloadsUi(true);
        request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, fileName);
        downloadManager.enqueue(request);
        Toast.makeText(context, "Downloading has started.\nPlease check  the notification area.", Toast.LENGTH_SHORT).show();
    }

    /**
     * Looks up every view the sheet uses; the casts must match the widget types in the layout.
     */
    private void setIds(View v) {
        tvHeading = (TextView) v.findViewById(R.id.tv_homework_heading);
        tvContent = (TextView) v.findViewById(R.id.tv_homework_details);
        llDownloadEmail = (LinearLayout) v.findViewById(R.id.ll_download_email);
        vieLine = (View) v.findViewById(R.id.view_line);
        view_divider_button = (View) v.findViewById(R.id.view_divider_button);

        ivClose = (ImageView) v.findViewById(R.id.iv_close);
        ivShare = (ImageView) v.findViewById(R.id.iv_share);

        tvDownload = (TextView) v.findViewById(R.id.tv_download);
        tvEmailMe = (TextView) v.findViewById(R.id.tv_email_me);
        progressBar = (ProgressBar) v.findViewById(R.id.progress_bar);
    }

    /**
     * Returns true only when write access is already held. Otherwise it either shows the settings
     * dialog or starts a request, and returns false in both cases.
     */
    public boolean checkPermission() {

        if (ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            // you have permission go ahead
            return true;
        } else {

            // Once the user has chosen not to be asked again, the system prompt no longer appears,
            // so the dialog sends them to app settings instead.
            if (PermissionUtils.neverAskAgainSelected((AppCompatActivity) context, android.Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                displayNeverAskAgainDialog();
            } else {
                PermissionUtils.setShouldShowStatus(context, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                requestPermission();
            }

        }
        return false;
    }


    public void requestPermission() {

        // Both branches make the same request; the rationale branch shows an explanatory toast
        // first.
        if (ActivityCompat.shouldShowRequestPermissionRationale((AppCompatActivity) context, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            Toast.makeText(context, "Write External Storage permission allows us to do store images. Please allow this permission in App Settings.", Toast.LENGTH_LONG).show();
            ActivityCompat.requestPermissions((AppCompatActivity) context, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
        } else {
            ActivityCompat.requestPermissions((AppCompatActivity) context, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
        }
    }

    /**
     * Not cancelable, so it can be closed only with one of its two buttons.
     */
    private void displayNeverAskAgainDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        String message = "We need access internal storage to upload document. Please permit the permission through Settings screen.\n\nSelect Permissions -> Enable permission";


        builder.setMessage(message);
        builder.setCancelable(false);
        builder.setPositiveButton("Permit Manually", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                Intent intent = new Intent();
                intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                // A package URI opens this app's own details page in system settings.
                Uri uri = Uri.fromParts("package", context.getPackageName(), null);
                intent.setData(uri);
                (context).startActivity(intent);
            }
        });
        builder.setNegativeButton("Cancel", null);
        builder.show();
    }


    private void showFileChooser() {
        String[] mimetypes = {"image/*", "application/*|text/*"};
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType("*/*");
        intent.putExtra(Intent.EXTRA_MIME_TYPES, mimetypes);
        // With multiple selection the result may arrive as ClipData rather than a single data Uri,
        // which onActivityResult checks in that order.
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);

        // Started from the fragment, so the result comes back to this fragment's onActivityResult
        // with code 1212.
        startActivityForResult(intent, 1212);
    }

    /**
     * Returns null if building the part throws, for example when the file cannot be wrapped.
     */
    private MultipartBody.Part checkFile(File f, String name) {
        MultipartBody.Part body;
        try {
            RequestBody requestBody = RequestBody.create(MediaType.parse("image/*|pdf/*"), f);
            body = MultipartBody.Part.createFormData(name, f.getName(), requestBody);
            return body;
        } catch (Exception e) {
            return null;
        }
    }

    private void uploadAssignment(File file) {
        // Hides the button row while the request is in flight; every callback branch shows it
        // again.
        progressBar.setVisibility(View.VISIBLE);
        llDownloadEmail.setVisibility(View.GONE);
        API apiInterface = RestClient.getClient().create(API.class);
        // Sends the student id, the assignment id and the heading text as text parts, plus one
        // file part named "filenames".
        Call<UploadAssignmentDTO> call = apiInterface.uploadAssignment(
                RequestBody.create(MediaType.parse("student_id"), String.valueOf(studentId)),
                RequestBody.create(MediaType.parse("assignment"), String.valueOf(assignmentId)),
                RequestBody.create(MediaType.parse("content"), tvHeading.getText().toString()),
                fileToUpload = checkFile(file, "filenames")
        );


        call.enqueue(new Callback<UploadAssignmentDTO>() {
            @Override
            public void onResponse(@NotNull Call<UploadAssignmentDTO> call, @NotNull Response<UploadAssignmentDTO> response) {
                // Counts as uploaded only when the HTTP call succeeded, a body came back and its
                // status is exactly "success"; anything else shows "Upload Failed".
                if (response.isSuccessful() && response.body() != null && "success".equals(response.body().getStatus())) {
                    if (response.body() != null) {
                        progressBar.setVisibility(View.GONE);
                        llDownloadEmail.setVisibility(View.VISIBLE);
                        Toast.makeText(context, "Assignment Uploaded", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(context, "Upload Failed", Toast.LENGTH_SHORT).show();
                    progressBar.setVisibility(View.GONE);
                    llDownloadEmail.setVisibility(View.VISIBLE);
                }


            }

            @Override
            public void onFailure(@NotNull Call<UploadAssignmentDTO> call, @NotNull Throwable t) {
                Toast.makeText(context, "Something Went Wrong...", Toast.LENGTH_SHORT).show();
                progressBar.setVisibility(View.GONE);
                llDownloadEmail.setVisibility(View.VISIBLE);

            }
        });

    }

    /**
     * Only request 1212 with RESULT_OK is handled. ClipData holds a multiple selection and getData
     * a single one, and FilePath.getPath turns each Uri into a path. Any exception is printed and
     * a toast is shown, which leaves the sheet open.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 1212) {
            if (resultCode == Activity.RESULT_OK) {
                try {
                    if (data != null) {
                        if (data.getClipData() != null) {
                            // this if for multiple file selection
                            int count = data.getClipData().getItemCount();
                            // Each picked item becomes an UploadAssignment holding its resolved
                            // path and two zeros.
                            for (int i = 0; i < count; i++) {
                                Uri imageUri = data.getClipData().getItemAt(i).getUri();
                                filePathList.add(new UploadAssignment(FilePath.getPath(context, imageUri), 0, 0));
                            }
                                // Same Bundle as the re-submit path, so the selected-files screen
                                // gets the same keys either way.
                                Bundle b = new Bundle();
                                b.putString("studentId", String.valueOf(studentId));
                                b.putString("assignmentId", String.valueOf(assignmentId));
                                b.putString("heading", heading);
                                b.putString("partnerId", partnerId);
                                b.putString("subjectId", subjectId);
                                b.putString("className", className);
                                b.putString("classSection", classSection);
                                b.putBoolean("isReSubmit", isReSubmit);

                                CommonUtils.replaceFragmentWithBundle(context, new AssignmentSelectedFilesFragment(), R.id.frame, true, b);
                                dismiss();
                        } else if (data.getData() != null) {

                            Uri picUri = data.getData();
                            String filePath = FilePath.getPath(context, picUri);

                            filePathList.add(new UploadAssignment(filePath, 0, 0));

                            // code for single file selection

                            Bundle b = new Bundle();
                            b.putString("studentId", String.valueOf(studentId));
                            b.putString("assignmentId", String.valueOf(assignmentId));
                            b.putString("heading", heading);
                            b.putString("partnerId", partnerId);
                            b.putString("subjectId", subjectId);
                            b.putString("className", className);
                            b.putString("classSection", classSection);
                            b.putBoolean("isReSubmit", isReSubmit);
                            Log.e("details send bottom", partnerId + " " + subjectId + " " + className + " " + classSection + " " + studentId);
                            CommonUtils.replaceFragmentWithBundle(context, new AssignmentSelectedFilesFragment(), R.id.frame, true, b);
                            dismiss();
                        }
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(context, "Unable to read the selected file", Toast.LENGTH_SHORT).show();
                }
            }
        }
        // The superclass is always called, including for other request codes.
        super.onActivityResult(requestCode, resultCode, data);
    }


}
