/*
 * Shows the detail screen for one assignment of the logged-in student and starts the student's
 * upload flow. getAssignmentDetail sends the student id and the assignment id from
 * assignmentsDetail to the API, and setDetails fills the header, status tags, remarks, two lists
 * and the upload button from the returned Data. The upload button opens
 * UploadAssignmentBottomSheetFragment once storage permission is held. Files picked under request
 * code 1212 are appended to the static filePathList, and navigation moves to
 * AssignmentSelectedFilesFragment with ids that setDetails stored in fields. That makes
 * onActivityResult depend on setDetails having run first, and the class also changes
 * MainActivity's static toolbar views.
 */
package com.lorviria.geti.erp_module.ui.fragments;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorviria.geti.Api.API;
import com.lorviria.geti.Api.RestClient;
import com.lorviria.geti.R;
import com.lorviria.geti.Ui.activities.MainActivity;
import com.lorviria.geti.Utils.CommonUtils;
import com.lorviria.geti.Utils.FilePath;
import com.lorviria.geti.Utils.PermissionUtils;
import com.lorviria.geti.Utils.SharedPref;
import com.lorviria.geti.custom_views.ExpandableTextView;
import com.lorviria.geti.dto.UploadAssignmentDTO;
import com.lorviria.geti.erp_module.adapter.AllAssignmentListingAdapter;
import com.lorviria.geti.erp_module.dto.assignmentResponse.AssignmentsDetail;
import com.lorviria.geti.erp_module.dto.assignmentResponse.assignmentDetail.ApiAssignmentDetailResponse;
import com.lorviria.geti.erp_module.dto.assignmentResponse.assignmentDetail.Data;
import com.lorviria.geti.erp_module.dto.assignmentResponse.assignmentDetail.MyAssignment;
import com.lorviria.geti.erp_module.dto.beans.UploadAssignment;
import com.airbnb.lottie.LottieAnimationView;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MyAssignmentDetailFragment extends Fragment {

    /**
     * Shared by every instance because it is static; this class only appends to it, so paths from
     * earlier picks stay in the list alongside new ones.
     */
    public static List<UploadAssignment> filePathList = new ArrayList<>();
    public static final String TAG = "MyAssignmentDetailFragment";
    private TextView tvHeading, myAssignmentsHeader, assignmentDate, assignments_header,
            statusTag, statusRemarks, statusTagInner, btnUploadAssignment, tvTeacherComments;
    private ExpandableTextView tvContent;
    private String partnerId, enrollmentId;
    private ImageView ivClose, ivShare;
    private RelativeLayout remarksLayout;
    private LinearLayout llDownloadEmail;
    /**
     * Both stay 0 until setDetails fills them; onActivityResult forwards whatever they hold at
     * that moment as strings.
     */
    private int assignmentId, studentId;
    private ProgressBar progressBar;
    private Context context;
    private MultipartBody.Part fileToUpload;

    /**
     * subjectId comes from the fragment arguments in onCreateView; heading, className and
     * classSection are set in setDetails.
     */
    private String heading, downloadUrl, className, classSection, subjectId;
    private TextView tvSubmissionDate, tvDownload;
    private RecyclerView rcAssignments, rc_my_assignments;
    private String content;
    private LottieAnimationView assignmentRemarksAnimation;

    // Initialising storage permission
    int PERMISSION_ALL = 1;
    /**
     * All three are requested in one call from setDetails with request code PERMISSION_ALL; the
     * upload button checks only WRITE_EXTERNAL_STORAGE.
     */
    String[] PERMISSIONS = {
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.CAMERA
    };

    /**
     * Set in setDetails to true for every status except "pending", compared without regard to
     * case; it is forwarded to AssignmentSelectedFilesFragment.
     */
    private Boolean isReSubmit = false;

    /**
     * The adapter keeps this exact list, so setDetails refills it in place with clear and addAll;
     * assigning a new list to the field would leave the adapter showing stale rows.
     */
    private List<MyAssignment> assignmentByTeacherList = new ArrayList<>();
    private AllAssignmentListingAdapter assignmentByTeacherListingAdapter;
    private List<MyAssignment> myUploadedAssignmentList = new ArrayList<>();
    private AllAssignmentListingAdapter myUploadedAssignmentListingAdapter;

    /**
     * Indexed by getRemarksPosition: 0 need to improve, 1 average, 2 good, 3 outstanding. The
     * color arrays below use the same order, so all of them must keep it.
     */
    private int[] remarksAnimationImage = {R.mipmap.ic_improve, R.mipmap.ic_average, R.mipmap.ic_good, R.mipmap.ic_excellent};

    private int[] remarksBackgroundColor = {R.color.remarks_improve, R.color.remarks_average, R.color.remarks_good, R.color.remarks_outstanding};
    private int[] remarksBackgroundTagColor = {R.color.remarks_improve_tag, R.color.remarks_average_tag, R.color.remarks_good_tag, R.color.remarks_outstanding_tag};
    private String[] remarksTexts = {"Need To Improve", "Average", "Good", "Outstanding"};
    /**
     * Supplies the assignment id for the detail request; set by the one-argument constructor or
     * restored from saved state in onCreateView.
     */
    private AssignmentsDetail assignmentsDetail;

    /**
     * Returns false at the first permission not granted and true otherwise, so an empty array, a
     * null array or a null context all yield true. Example: with CAMERA denied and both storage
     * permissions granted, the loop stops at CAMERA and returns false.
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

    /**
     * The framework uses this constructor when it recreates the fragment; assignmentsDetail, which
     * getAssignmentDetail reads, then comes back from the saved state.
     */
    public MyAssignmentDetailFragment() {
        // Required empty public constructor
    }

    /**
     * Called by code that opens the detail screen; the detail is kept in a field and saved in
     * onSaveInstanceState.
     */
    public MyAssignmentDetailFragment(AssignmentsDetail assignmentsDetail) {
        this.assignmentsDetail = assignmentsDetail;
    }

    /**
     * Saving the detail lets a fragment rebuilt through the empty constructor still call
     * getAssignmentDetail; putSerializable requires AssignmentsDetail to be Serializable.
     */
    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putSerializable("assignmentsDetail", assignmentsDetail);
    }

    /**
     * The stored context is used for toasts, adapters and resources, and is cast to Activity,
     * AppCompatActivity or MainActivity in the permission and close code.
     */
    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
    }

    /**
     * Order matters: the saved detail is restored before getAssignmentDetail reads it, and setIds
     * binds the views before setAdapter and the response handler use them.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_assignment_details, container, false);
        if (savedInstanceState != null) {
            assignmentsDetail = (AssignmentsDetail) savedInstanceState.getSerializable("assignmentsDetail");
        }
        setIds(view);
        // getting syllabus subjectId
        if (getArguments() != null) {
            Bundle bundle = getArguments();
            subjectId = bundle.getString("subject");
        }
        // Hides MainActivity's shared toolbar widgets; this screen uses its own close button, and
        // nothing in this class shows them again.
        MainActivity.tvToolbarHeading.setVisibility(View.GONE);
        MainActivity.ivLogoToolbar.setVisibility(View.GONE);
        MainActivity.llLogOut.setVisibility(View.GONE);
        MainActivity.toolbar.setVisibility(View.GONE);
        MainActivity.ivBack.setVisibility(View.GONE);

        setAdapter();
        getAssignmentDetail();

        return view;
    }

    /**
     * Both recycler views use the same adapter class, each backed by its own field list, which
     * setDetails mutates.
     */
    private void setAdapter() {
        rcAssignments.setLayoutManager(new LinearLayoutManager(context));
        assignmentByTeacherListingAdapter = new AllAssignmentListingAdapter(context, assignmentByTeacherList);
        rcAssignments.setAdapter(assignmentByTeacherListingAdapter);

        rc_my_assignments.setLayoutManager(new LinearLayoutManager(context));
        myUploadedAssignmentListingAdapter = new AllAssignmentListingAdapter(context, myUploadedAssignmentList);
        rc_my_assignments.setAdapter(myUploadedAssignmentListingAdapter);
    }

    /**
     * The request is asynchronous. The loading indicator is hidden in both callbacks; an
     * unsuccessful response or an empty body hides it silently, with no toast and no change to the
     * views.
     */
    private void getAssignmentDetail() {
        MainActivity.showLoading();
        RestClient.getClient().create(API.class).getStudentAssignmentsDetail(SharedPref.getLoginDetails().getId().intValue(), assignmentsDetail.getAssignmentId()).enqueue(new Callback<ApiAssignmentDetailResponse>() {
            @Override
            public void onResponse(Call<ApiAssignmentDetailResponse> call, Response<ApiAssignmentDetailResponse> response) {
                MainActivity.hideLoading();
                if (response.isSuccessful() && response.body() != null) {
                    setDetails(response.body().getData());
                }
            }

            @Override
            public void onFailure(Call<ApiAssignmentDetailResponse> call, Throwable t) {
                MainActivity.hideLoading();
                Toast.makeText(context, R.string.failure_message, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Null data leaves the screen untouched. Any exception inside the try is only printed, and
     * every step after the failing one is skipped, including the click listeners at the end.
     */
    private void setDetails(Data data) {

        if (data != null) {
            try {
                // Asking for storage permissions
                if (!hasPermissions(context, PERMISSIONS)) {
                    ActivityCompat.requestPermissions((Activity) context, PERMISSIONS, PERMISSION_ALL);
                }
                // A null status skips the tags, lists, teacher comment and button setup, but the
                // title, content, dates and click listeners below are still set.
                if (data.getStatus() != null) {
                    statusTag.setText(data.getStatus());
                    statusTagInner.setText(data.getStatus());
                    // Example: remarks "Good" gives position 2, so the remarks tag uses
                    // remarks_good_tag, the image uses ic_good and its background uses
                    // remarks_good; an unknown label shows the text without these colors. The
                    // outer status tag is hidden, leaving only the inner one.
                    if (!data.getRemarks().isEmpty()) {
                        statusRemarks.setText(data.getRemarks());
                        int remarksPosition = getRemarksPosition(data.getRemarks());
                        if (remarksPosition != -1) {
                            statusRemarks.setBackground(CommonUtils.getCornerColorfulDrawableHollow(remarksBackgroundTagColor[remarksPosition]));
                            assignmentRemarksAnimation.setImageResource(remarksAnimationImage[remarksPosition]);
                            assignmentRemarksAnimation.setBackgroundColor(ContextCompat.getColor(context, remarksBackgroundColor[remarksPosition]));
                        }
                        statusTag.setVisibility(View.GONE);
                    }
                    remarksLayout.setVisibility(data.getRemarks().isEmpty() ? View.GONE : View.VISIBLE);
                    // Clearing first stops rows from an earlier call being repeated;
                    // notifyDataSetChanged then redraws each list.
                    assignmentByTeacherList.clear();
                    assignmentByTeacherList.addAll(data.getDocument());
                    assignmentByTeacherListingAdapter.notifyDataSetChanged();

                    myUploadedAssignmentList.clear();
                    myUploadedAssignmentList.addAll(data.getMyAssignment());
                    myUploadedAssignmentListingAdapter.notifyDataSetChanged();

                    // Each header is only ever hidden here and is not shown again, so an empty
                    // list hides its header for the rest of this view's life.
                    if (myUploadedAssignmentList != null && myUploadedAssignmentList.size() <= 0)
                        myAssignmentsHeader.setVisibility(View.GONE);
                    if (assignmentByTeacherList != null && assignmentByTeacherList.size() <= 0)
                        assignments_header.setVisibility(View.GONE);

                    if (data.getComment() != null && !data.getComment().isEmpty()) {
                        tvTeacherComments.setText(CommonUtils.getSpannableText(String.format("Remarks by teacher: %s ", data.getComment()), 18, ContextCompat.getColor(context, R.color.red)));
                    }
                    // Example: "Pending" or "PENDING" gives false; "received", "complete" or
                    // "delayed" gives true.
                    isReSubmit = !data.getStatus().equalsIgnoreCase("pending");


                    // The lowercased status picks the colors and button state. Only "received"
                    // replaces the tag text; every other status keeps the raw status text set
                    // above.
                    switch (data.getStatus().toLowerCase()) {
                        case "received":
                            statusTag.setBackground(ContextCompat.getDrawable(context, R.drawable.custom_view_rounded_corner_diagonal_orange));
                            statusTag.setTextColor(ContextCompat.getColor(context, R.color.awaiting_orange));
                            statusTag.setText("Feedback awaited");
                            statusTagInner.setText("Feedback awaited");
                            statusTagInner.setBackground(ContextCompat.getDrawable(context, R.drawable.custom_view_rounded_corner_diagonal_orange));
                            statusTagInner.setTextColor(ContextCompat.getColor(context, R.color.awaiting_orange));
                            // checking if date has been lapsed
                            int dateDifference = (int) CommonUtils.getDateDiff(new SimpleDateFormat("dd/MM/yyyy"), CommonUtils.getCurrentDate(), data.getSubmissionDate());
                            System.out.println("dateDifference: " + dateDifference);

                            // A positive difference keeps the button active as Re-Submit; zero or
                            // a negative value disables it and marks feedback as awaited.
                            if (dateDifference > 0) {
                                btnUploadAssignment.setText("Re-Submit");
                                btnUploadAssignment.setBackground(context.getResources().getDrawable(R.drawable.gradient_red));
                            } else {
                                btnUploadAssignment.setEnabled(false);
                                btnUploadAssignment.setText("Feedback Awaited");
                                btnUploadAssignment.setBackground(context.getResources().getDrawable(R.drawable.curved_corner_rectangle_fill_black));
                            }

                            break;
                        // A completed assignment cannot be uploaded again, so the button is
                        // removed from the layout.
                        case "complete":
                            statusTag.setBackground(ContextCompat.getDrawable(context, R.drawable.custom_view_rounded_corner_diagonal_green));
                            statusTag.setTextColor(ContextCompat.getColor(context, R.color.completed_green));
                            statusTagInner.setBackground(ContextCompat.getDrawable(context, R.drawable.custom_view_rounded_corner_diagonal_green));
                            statusTagInner.setTextColor(ContextCompat.getColor(context, R.color.completed_green));
                            btnUploadAssignment.setVisibility(View.GONE);
                            break;
                        // The button keeps its layout background here; only its label changes.
                        case "incomplete":
                            statusTag.setBackground(ContextCompat.getDrawable(context, R.drawable.custom_view_rounded_corner_diagonal_sky_blue));
                            statusTag.setTextColor(ContextCompat.getColor(context, R.color.teal_newanother));
                            statusTagInner.setBackground(ContextCompat.getDrawable(context, R.drawable.custom_view_rounded_corner_diagonal_sky_blue));
                            statusTagInner.setTextColor(ContextCompat.getColor(context, R.color.teal_newanother));
                            btnUploadAssignment.setText("Re-Submit");
                            break;
                        // Example: a pending assignment with no uploads of the student shows
                        // "Upload Assignment"; one with a single upload disables the button and
                        // shows "Feedback Awaited".
                        case "pending":
                        case "delayed":
                            statusTag.setBackground(ContextCompat.getDrawable(context, R.drawable.custom_view_rounded_corner_diagonal_red));
                            statusTag.setTextColor(ContextCompat.getColor(context, R.color.red));
                            statusTagInner.setBackground(ContextCompat.getDrawable(context, R.drawable.custom_view_rounded_corner_diagonal_red));
                            statusTagInner.setTextColor(ContextCompat.getColor(context, R.color.red));
                            btnUploadAssignment.setBackground(context.getResources().getDrawable(R.drawable.gradient_red));
                            if (data.getMyAssignment().size() == 0) {
                                btnUploadAssignment.setText("Upload Assignment");
                            } else {
                                btnUploadAssignment.setEnabled(false);
                                btnUploadAssignment.setText("Feedback Awaited");
                                btnUploadAssignment.setBackground(context.getResources().getDrawable(R.drawable.curved_corner_rectangle_fill_black));
                            }
                            break;
                        // Unknown statuses get only the red tag background; the button keeps its
                        // layout defaults.
                        default:
                            statusTag.setBackground(ContextCompat.getDrawable(context, R.drawable.custom_view_rounded_corner_diagonal_red));
                            break;
                    }
                }
                if (data.getDocument() != null && data.getDocument().size() > 0) {
                    ivShare.setVisibility(View.INVISIBLE);
                } else {
                    ivShare.setVisibility(View.INVISIBLE);
                }
                // The student's ids and class come from SharedPref, the assignment's from the
                // response; all are forwarded in the bundle built in onActivityResult.
                enrollmentId = SharedPref.getLoginDetails().getEnrolId();
                partnerId = SharedPref.getPartnerId();
                studentId = SharedPref.getLoginDetails().getId();
                className = SharedPref.getLoginDetails().getClassName();
                classSection = SharedPref.getLoginDetails().getSection();
                // The id comes from the response, not from assignmentsDetail.
                assignmentId = data.getAssignmentId();
                heading = data.getTitle();
                tvHeading.setText(data.getTitle());
                // The content is stripped of HTML before it is shown in the expandable text view.
                tvContent.setText(CommonUtils.stripHtml(data.getContent()));
                // The 21 passed with the color equals the character length of the prefix "Last
                // submission Date:".
                tvSubmissionDate.setText(CommonUtils.getSpannableText(String.format("Last submission Date:%s", data.getSubmissionDate()), 21, ContextCompat.getColor(context, R.color.search_black)));

                // Closing works only when the host is MainActivity; under any other host the click
                // does nothing.
                ivClose.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (context instanceof MainActivity) {
                            ((MainActivity) context).onBackPressed();
                        }
                    }
                });
                // From API 23 on, storage permission must be held before the sheet opens; below
                // that, permissions are granted at install, so the sheet opens directly. In both
                // branches the sheet receives the whole Data as a Parcelable together with
                // subjectId.
                btnUploadAssignment.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            if (checkPermission()) {
                                UploadAssignmentBottomSheetFragment uploadAssignmentBottomSheetFragment = UploadAssignmentBottomSheetFragment.newInstance();
                                Bundle bundle = new Bundle();
                                bundle.putParcelable("data", data);
                                bundle.putString("subjectId", subjectId);
                                uploadAssignmentBottomSheetFragment.setArguments(bundle);
                                uploadAssignmentBottomSheetFragment.show(getChildFragmentManager(), "UploadAssignmentBottomSheetFragment");
                            } else {
                                requestPermission();
                                checkPermission();
                            }
                        } else {
                            UploadAssignmentBottomSheetFragment uploadAssignmentBottomSheetFragment = UploadAssignmentBottomSheetFragment.newInstance();
                            Bundle bundle = new Bundle();
                            bundle.putParcelable("data", data);
                            bundle.putString("subjectId", subjectId);
                            uploadAssignmentBottomSheetFragment.setArguments(bundle);
                            uploadAssignmentBottomSheetFragment.show(getChildFragmentManager(), "UploadAssignmentBottomSheetFragment");
                        }
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Matching is exact after lowercasing, so "NEED TO IMPROVE" gives 0 but "Need to improve "
     * with a trailing space gives -1, which makes setDetails skip the colors.
     */
    private int getRemarksPosition(String remarks) {
        switch (remarks.toLowerCase()) {
            case "outstanding":
                return 3;
            case "need to improve":
                return 0;
            case "average":
                return 1;
            case "good":
                return 2;
            default:
                return -1;
        }
    }

    private boolean isStoragePermissionGranted() {
        if (Build.VERSION.SDK_INT >= 23) {
            if (context.checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    == PackageManager.PERMISSION_GRANTED) {
                Log.e("permission", "granted");
                return true;
            } else {
                ActivityCompat.requestPermissions((Activity) context, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
                Log.e("permission", "requested");
                return false;
            }
        } else {
            return true;
        }
    }

    /**
     * The upload button is bound to R.id.tv_email_me and the close button to R.id.toolbarBack.
     */
    private void setIds(View view) {
        tvHeading = view.findViewById(R.id.tv_homework_heading);
        myAssignmentsHeader = view.findViewById(R.id.my_assignments_header);
        statusTag = view.findViewById(R.id.statusTag);
        tvContent = view.findViewById(R.id.expand_text_view);
        llDownloadEmail = view.findViewById(R.id.ll_download_email);
        tvSubmissionDate = view.findViewById(R.id.tv_homework_submission_date);
        assignmentDate = view.findViewById(R.id.assignmentDate);
        statusRemarks = view.findViewById(R.id.statusRemarks);
        statusTagInner = view.findViewById(R.id.statusTagInner);
        remarksLayout = view.findViewById(R.id.remarksLayout);
        rcAssignments = view.findViewById(R.id.rc_assignments);
        rc_my_assignments = view.findViewById(R.id.rc_my_assignments);
        ivClose = view.findViewById(R.id.toolbarBack);
        ivShare = view.findViewById(R.id.iv_share);
        btnUploadAssignment = view.findViewById(R.id.tv_email_me);
        progressBar = view.findViewById(R.id.progress_bar);
        assignmentRemarksAnimation = view.findViewById(R.id.assignmentRemarksAnimation);
        assignments_header = view.findViewById(R.id.assignments_header);
        tvTeacherComments = view.findViewById(R.id.tvTeacherComments);
    }

    /**
     * Returns true only when the permission is already granted. Otherwise it shows the settings
     * dialog if PermissionUtils reports never-ask-again, or records the request and asks again; in
     * both cases it returns false because the answer comes asynchronously, so the user has to tap
     * upload again after granting.
     */
    public boolean checkPermission() {
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            return true;
        } else {
            if (PermissionUtils.neverAskAgainSelected((AppCompatActivity) context, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                displayNeverAskAgainDialog();
            } else {
                PermissionUtils.setShouldShowStatus(context, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                requestPermission();
            }
        }
        return false;
    }

    /**
     * Both branches send the same request with code 1; when Android says a rationale should be
     * shown, a long toast explaining the need is displayed first.
     */
    public void requestPermission() {
        if (ActivityCompat.shouldShowRequestPermissionRationale((AppCompatActivity) context, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            Toast.makeText(context, "Write External Storage permission allows us to do store images. Please allow this permission in App Settings.", Toast.LENGTH_LONG).show();
            ActivityCompat.requestPermissions((AppCompatActivity) context, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
        } else {
            ActivityCompat.requestPermissions((AppCompatActivity) context, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
        }
    }

    /**
     * The dialog cannot be dismissed with back or an outside tap; the positive button opens this
     * app's details page in system settings, and Cancel only closes the dialog.
     */
    private void displayNeverAskAgainDialog() {
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(context);
        dialogBuilder.setMessage("We need access internal storage to upload document. Please permit the permission through Settings screen.\n\nSelect Permissions -> Enable permission");
        dialogBuilder.setCancelable(false);
        dialogBuilder.setPositiveButton("Permit Manually", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                Intent intent = new Intent();
                intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                Uri uri = Uri.fromParts("package", context.getPackageName(), null);
                intent.setData(uri);
                context.startActivity(intent);
            }
        });
        dialogBuilder.setNegativeButton("Cancel", null);
        dialogBuilder.show();
    }

    private void showFileChooser() {
        // Allowed mime types: images, documents and text files
        String[] mimetypes = {"image/*", "application/*|text/*"};

        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType("*/*");
        intent.putExtra(Intent.EXTRA_MIME_TYPES, mimetypes);
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
        startActivityForResult(intent, 1212);
    }

    @Nullable
    private MultipartBody.Part checkFile(File file, String profile) {
        try {
            RequestBody requestFile_Video = RequestBody.create(MediaType.parse("image/*|pdf/*"), file);
            return MultipartBody.Part.createFormData(profile, file.getName(), requestFile_Video);
        } catch (Exception e) {
            return null;
        }
    }

    private void uploadAssignment(File file) {
        progressBar.setVisibility(View.VISIBLE);
        llDownloadEmail.setVisibility(View.GONE);
        RestClient.getClient().create(API.class).uploadAssignment(RequestBody.create(MediaType.parse("student_id"), String.valueOf(studentId)),
                RequestBody.create(MediaType.parse("assignment"), String.valueOf(assignmentId)),
                RequestBody.create(MediaType.parse("content"), tvHeading.getText().toString()), fileToUpload = checkFile(file, "filenames")).
                enqueue(new Callback<UploadAssignmentDTO>() {
                    @Override
                    public void onResponse(Call<UploadAssignmentDTO> call, Response<UploadAssignmentDTO> response) {
                        if (response.isSuccessful() && response.body() != null && response.body().getStatus().equals("success")) {
                            progressBar.setVisibility(View.GONE);
                            llDownloadEmail.setVisibility(View.VISIBLE);
                            Toast.makeText(context, "Assignment Uploaded", Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(context, "Upload Failed", Toast.LENGTH_SHORT).show();
                            progressBar.setVisibility(View.GONE);
                            llDownloadEmail.setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    public void onFailure(Call<UploadAssignmentDTO> call, Throwable t) {
                        Toast.makeText(context, "Something Went Wrong...", Toast.LENGTH_SHORT).show();
                        progressBar.setVisibility(View.GONE);
                        llDownloadEmail.setVisibility(View.VISIBLE);
                    }
                });
    }

    /**
     * Handles only request code 1212 with RESULT_OK. Multiple selection arrives as ClipData and a
     * single file as getData, so ClipData is checked first. Each resolved path is appended to the
     * static filePathList with two zero values. The ids and names that setDetails stored are then
     * passed to AssignmentSelectedFilesFragment, which replaces the content of R.id.frame.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        Uri mImageUri;
        if (requestCode == 1212 && resultCode == Activity.RESULT_OK) {
            // Get a file path from the Uri
            try {
                if (data != null) {
                    if (data.getClipData() != null) {
                        int count = data.getClipData().getItemCount(); //evaluate the count before the for loop --- otherwise, the count is evaluated every loop.

                        // If any item throws while its path is resolved, the catch below skips
                        // navigation, but items already added stay in filePathList.
                        for (int i = 0; i < count; i++) {
                            mImageUri = data.getClipData().getItemAt(i).getUri();
                            String path1 = FilePath.getPath(context, mImageUri);
                            filePathList.add(new UploadAssignment(path1, 0, 0));
                        }

                            // Carries the same keys as the single-file branch, so the next
                            // fragment reads the same values whichever way the files were picked.
                            Bundle bundle = new Bundle();
                            bundle.putString("studentId", String.valueOf(studentId));
                            bundle.putString("assignmentId", String.valueOf(assignmentId));
                            bundle.putString("heading", heading);
                            bundle.putString("partnerId", partnerId);
                            bundle.putString("subjectId", subjectId);
                            bundle.putString("className", className);
                            bundle.putString("classSection", classSection);
                            bundle.putBoolean("isReSubmit", isReSubmit);
                            CommonUtils.replaceFragmentWithBundle(context, new AssignmentSelectedFilesFragment(), R.id.frame, true, bundle);
                    } else if (data.getData() != null) {
                        mImageUri = data.getData();
                        String path2 = FilePath.getPath(context, mImageUri);
                        filePathList.add(new UploadAssignment(path2, 0, 0));
                        Bundle bundle = new Bundle();
                        bundle.putString("studentId", String.valueOf(studentId));
                        bundle.putString("assignmentId", String.valueOf(assignmentId));
                        bundle.putString("heading", heading);
                        bundle.putString("partnerId", partnerId);
                        bundle.putString("subjectId", subjectId);
                        bundle.putString("className", className);
                        bundle.putString("classSection", classSection);
                        bundle.putBoolean("isReSubmit", isReSubmit);
                        Log.e("details send bottom", partnerId + " " + subjectId + " " + className + " " + classSection + " " + studentId);
                        CommonUtils.replaceFragmentWithBundle(context, new AssignmentSelectedFilesFragment(), R.id.frame, true, bundle);
                    }
                }
            } catch (Exception ignored) {
                ignored.printStackTrace();
            }
        }
        // The superclass call runs for every request code, including results this method does not
        // handle.
        super.onActivityResult(requestCode, resultCode, data);
    }
}
