/*
 * Loads one exam's details from a REST API using the "examId" argument and lays them out as a
 * two-column grid of summary facts, section cards shown or hidden by which fields the response
 * carries, and scroll tabs built from the visible headings. onAttach stores the Context,
 * onCreateView binds the views and starts getExamDetails, and a successful response stores
 * detailResponse before setDetails fills the page and builds the tabs last. Taps on the section
 * cards reach onClick, which reads detailResponse and opens a bottom sheet. The list sections
 * first hand their data over through the public static lists. The reminder and brochure cards post
 * to the API, and the brochure card also queues a DownloadManager download once storage permission
 * is in place.
 */
package com.lorviria.geti.Ui.fragments;

import android.Manifest;
import android.app.AlertDialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorviria.geti.Adapter.ExamOverviewAdapter;
import com.lorviria.geti.Api.API;
import com.lorviria.geti.Api.RestClient;
import com.lorviria.geti.R;
import com.lorviria.geti.Ui.activities.SignUpMobileActivity;
import com.lorviria.geti.Utils.OnScrollVisible;
import com.lorviria.geti.Utils.PermissionUtils;
import com.lorviria.geti.Utils.SharedPref;
import com.lorviria.geti.custom_views.HeadingTextView;
import com.lorviria.geti.dto.DownloadBrochureSuccessModel;
import com.lorviria.geti.dto.ExamDetailResponse;
import com.lorviria.geti.dto.ExamOverViewModel;
import com.lorviria.geti.dto.RemoveExamReminderModel;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.facebook.widget.text.span.BetterImageSpan;
import com.google.android.material.tabs.TabLayout;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Acts as its own tab listener (a tab tap scrolls to the matching heading), scroll-visibility
 * callback (logging only) and click listener for the nine section cards registered in getIds.
 */
public class ExamOverviewFragment extends Fragment implements TabLayout.OnTabSelectedListener, OnScrollVisible,View.OnClickListener{
    private RecyclerView examOverview;
    private ExamOverviewAdapter adapter;
    private Context context;
    private RecyclerView centersRecyler,latestExamNewsRecyler;
    private TextView setReminderText;
    private TextView detailExamAbout;
    private TextView howPrepareExam,tvSetReminder;
    private LinearLayout mockTestExamLAy;
    private LinearLayout feeExamLAy;
    private LinearLayout reservationExamLAy;
    private RecyclerView mockTestRecyler, reservationRecyler,feeRecyler;
    private LinearLayout centersExamLAy;
    private LinearLayout lestestNews;
    private TextView examTitle, examFullName;
    private TextView examType;
    private LinearLayout setReminderLay;
    /**
     * All of these are CardViews despite the "ll" prefixes; setDetails sets their visibility from
     * the response, and getIds routes the nine section cards to onClick.
     */
    private CardView cvSetReminder,cvDownloadBrochure,llHowToPrepare,llExamSyllabus,llExamEligibility,llAdmitCard,llExamCutOff,llExamCentres,llExamFees,llExamReservation,llMockTest;
    private TextView SylabusExam;
    private LinearLayout examSylabusLAy;
    private LinearLayout examEligibilityLAy;
    private TextView EligibilityExam;
    private TextView admitCardExam;
    private LinearLayout examAdmitCardLAy;
    private LinearLayout examCuttofLAy;
    private TextView cuttoffExam;
    private TextView daysLeft;
    private TextView daysLeftText;
    private LinearLayout downloadBoruchureLay;
    private SimpleDraweeView examImg;
    private LinearLayout remiderLayBottom;
    private LinearLayout downloadBrochureBottom;
    private LinearLayout examAboutLay;
    private RecyclerView aboutOverview;
    private HeadingTextView aboutExam;
    private LinearLayout examPrepareLAy;
    private TextView htv_parepare_exam, htv_sylabus_exam, htv_Eligibility_exam, htv_admitCard_exam, htv_cutoff_exam;
    private TextView hv_centers, hv_fee, hv_mocktest, hv_resevation;
    private HeadingTextView hv_latest;
    private TabLayout tabLayout_ScrollContent;

    private ProgressBar pd_load;
    private NestedScrollView mNestedScrollView;
    private ShimmerFrameLayout shimmer_view_container;
    View view;
    private ViewGroup viewGroup;
    /**
     * Next tab index; setTabsDynamic increments it once for each visible heading it turns into a
     * tab, so it equals the number of tabs added so far.
     */
    int headCount=0;
    /**
     * Empty until read from the arguments; the reminder click parses it with Integer.parseInt, so
     * a non-numeric id there throws NumberFormatException.
     */
    private String examId="";

    /**
     * Static, so shared by every instance of this fragment; onClick replaces each one with the
     * response's list just before opening the sheet for that section.
     */
    public static List<ExamDetailResponse.CentersItem> centerList =new ArrayList<>();
    public static List<ExamDetailResponse.FeeStructureItem> feesList =new ArrayList<>();
    public static List<ExamDetailResponse.ReservationItem> reservationlist =new ArrayList<>();
    public static List<ExamDetailResponse.MockTestItem> mocktestList = new ArrayList<>();

    /**
     * Backing list of the grid adapter; prepareList clears and refills it on each load.
     */
    private List<ExamOverViewModel> exam =new ArrayList<>();
    private ExamOverViewModel examOverViewModel;
    private List<ExamOverViewModel> feesStructureList =new ArrayList<>();
    private List<ExamOverViewModel> mockTestList =new ArrayList<>();
    /**
     * Plain text of the "about" HTML, passed in full as the details when "...Read More" is tapped,
     * even though the TextView shows it cut short.
     */
    private String message;
    /**
     * Set only on a successful load; onClick and the span clicks dereference it, so they depend on
     * the load having finished.
     */
    private ExamDetailResponse detailResponse;
    private SharedPref sharedPref;
    /**
     * False until the first tab selection; TabLayout selects the first tab added to an empty
     * layout, and swallowing that call keeps the page from scrolling by itself when the tabs are
     * built.
     */
    private boolean trool=false;
    /**
     * Maps each heading tag to its tab index; filled by setTabsDynamic and read by visibleToUser.
     */
    private HashMap<String,Integer> headings = new HashMap<>();

    /**
     * mutate() gives the drawable its own state, so later changes do not reach other drawables
     * loaded from the same resource; the bounds make it a square of iconSize pixels, and the
     * alignment value 2 is passed to BetterImageSpan as is.
     */
    private static BetterImageSpan makeImageSpan(Context c, int drawableId, int iconSize) {
        Drawable d = c.getResources().getDrawable(drawableId);
        d.mutate();
        d.setBounds(0, 0, iconSize, iconSize);
        return new BetterImageSpan(d, 2);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Kept for every later callback, including the network callbacks, toasts and casts to
        // AppCompatActivity.
        this.context = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_exam_overview, container, false);
        // Must run before any field below is used; every view field and the section card listeners
        // are set there.
        getIds(view);
        // Built here rather than in a field initializer because it needs the Context stored in
        // onAttach.
        sharedPref=new SharedPref(context);
        // Registered before any tab exists, so the automatic selection of the first tab added
        // later already goes through the trool check.
        tabLayout_ScrollContent.addOnTabSelectedListener(this);
        // Without an "examId" argument no request is made, and nothing in the shown code hides the
        // progress bar made visible below.
        if (getArguments() != null) {
            if (getArguments().getString("examId") != null) {
                examId = getArguments().getString("examId");
                getExamDetails(examId);
            }
        }
        // The latest-news section and its heading are hidden on every load, before setTabsDynamic
        // runs, so they never get a tab.
        lestestNews.setVisibility(View.GONE);
        hv_latest.setVisibility(View.GONE);
        // A zero id from SharedPref means no signed-in user, who is sent to sign-up instead;
        // otherwise the label flips before the request, compared case-insensitively, e.g. "Set
        // Exam" lowercases to "set exam" and becomes "Remove", and saveExam flips it back if the
        // call fails.
        cvSetReminder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (sharedPref.getId() != 0) {
                    if (tvSetReminder.getText().toString().toLowerCase().equals("set exam")) {
                        tvSetReminder.setText("Remove");
                        saveExam(Integer.parseInt(examId));
                    } else {
                        tvSetReminder.setText("Set Exam");
                        saveExam(Integer.parseInt(examId));
                    }
                } else {
                    context.startActivity(new Intent(context, SignUpMobileActivity.class));
                }
            }
        });
        // Stays visible until a getExamDetails callback hides it.
        pd_load.setVisibility(View.VISIBLE);
        return view;
    }


    /**
     * Sends the user id, the exam id and the type "exam" as separate request bodies; the server
     * call is made both when the brochure has a link and when it has none.
     */
    private void downloadBrochure(ExamDetailResponse.Data data) {
  RestClient.getClient().create(API.class).postDownload(
                RequestBody.create(MediaType.parse("user_id"),String.valueOf(SharedPref.getUserId())),
                RequestBody.create(MediaType.parse("organization_id"),examId),
                RequestBody.create(MediaType.parse("type"),"exam")).enqueue(new Callback<DownloadBrochureSuccessModel>() {
            @Override
            public void onResponse(Call<DownloadBrochureSuccessModel> call, Response<DownloadBrochureSuccessModel> response) {
                // Only the no-link case toasts here, telling the user the brochure will come by
                // email; with a link the DownloadManager path shows its own toast. Non-2xx
                // responses show nothing.
                if (response.isSuccessful()){
                    if (data.getBrouchure()==null){
                        Toast.makeText(context, "Thank you for showing interest . We will send you the brochure on your email shortly.", Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void onFailure(Call<DownloadBrochureSuccessModel> call, Throwable t) {
                Toast.makeText(context, "Something went wrong", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Posts the user id and exam id; the one endpoint is used for both label states, and a 2xx
     * reply toasts the server's message, with "" + turning a null message into the text "null".
     */
    private void saveExam(int examId) {
        RestClient.getClient().create(API.class).removeExamReminder(
                RequestBody.create(MediaType.parse("user_id"),String.valueOf(SharedPref.getUserId())),
                RequestBody.create(MediaType.parse("exam_id"),String.valueOf(examId))
        ).enqueue(new Callback<RemoveExamReminderModel>() {
            @Override
            public void onResponse(Call<RemoveExamReminderModel> call, Response<RemoveExamReminderModel> response) {
                if (response.isSuccessful()){
                    Toast.makeText(context, ""+response.body().getMessage(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<RemoveExamReminderModel> call, Throwable t) {
                // Reverses the toggle done in the click handler, so after a failed call "Remove"
                // goes back to "Set Exam" and vice versa.
                tvSetReminder.setText(tvSetReminder.getText().toString().toLowerCase().equals("set exam") ? "Remove" : "Set Exam");
                Toast.makeText(context, "Something went wrong", Toast.LENGTH_SHORT).show();

            }
        });
    }

    /**
     * Retrofit delivers these callbacks on the main thread, so the views can be touched directly;
     * each path hides the shimmer and progress bar except a non-2xx code outside 400 to 600, which
     * leaves them visible.
     */
    private void getExamDetails(String examID) {
        RestClient.getClient().create(API.class).getExamDetails(examID).enqueue(new Callback<ExamDetailResponse>() {
            @Override
            public void onResponse(Call<ExamDetailResponse> call, Response<ExamDetailResponse> response) {
                if (response.isSuccessful()){
                    // Stored before setDetails because the card click handlers read this field
                    // later instead of the data passed in.
                    detailResponse = response.body();
                    setDetails(response.body().getData());
                    shimmer_view_container.setVisibility(View.GONE);
                    pd_load.setVisibility(View.GONE);
                }else if (response.code()>=400&&response.code()<=600){
                    shimmer_view_container.setVisibility(View.GONE);
                    Toast.makeText(context, "Something went wrong", Toast.LENGTH_SHORT).show();
                    pd_load.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailure(Call<ExamDetailResponse> call, Throwable t) {
                shimmer_view_container.setVisibility(View.GONE);
                pd_load.setVisibility(View.GONE);
                Toast.makeText(context, "Something went wrong", Toast.LENGTH_SHORT).show();
            }
        });
    }
    /**
     * Both branches request the same permission with request code 1, and the rationale branch only
     * adds a long toast first; the cast means the host must be an AppCompatActivity, and the
     * result goes to that activity's permission callback.
     */
    public void requestPermission(){

        if(ActivityCompat.shouldShowRequestPermissionRationale((AppCompatActivity) context, Manifest.permission.WRITE_EXTERNAL_STORAGE)){
            Toast.makeText(context, "Write External Storage permission allows us to do store images. Please allow this permission in App Settings.", Toast.LENGTH_LONG).show();
            ActivityCompat.requestPermissions((AppCompatActivity) context,new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},1);
        }else{
            ActivityCompat.requestPermissions((AppCompatActivity) context,new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},1);
        }
    }
    /**
     * Shown when the system will no longer prompt; the dialog cannot be dismissed by back or an
     * outside tap, and the positive button opens this app's details page in system settings
     * through a "package:" URI.
     */
    private void displayNeverAskAgainDialog() {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);
        alertDialogBuilder.setMessage("We need to  performing necessary task. Please permit the permission through " +
                "Settings screen.\n\nSelect Permissions -> Enable permission");
        alertDialogBuilder.setCancelable(false);
        alertDialogBuilder.setPositiveButton("Permit Manually", new DialogInterface.OnClickListener() {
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
        alertDialogBuilder.setNegativeButton("Cancel", null);
        alertDialogBuilder.show();
    }
    public boolean checkPermission(){
        // The method returns true when the permission is already granted or, from Android 10 for
        // apps targeting it, not needed for the download; any other state starts a prompt and
        // returns false.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && context.getApplicationInfo().targetSdkVersion >= Build.VERSION_CODES.Q) {
            return true;
        }
        if(!(ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE)== PackageManager.PERMISSION_GRANTED)){
            // Once the user has chosen not to be asked again, a request shows no prompt, so the
            // dialog pointing to settings is shown instead.
            if (PermissionUtils.neverAskAgainSelected((AppCompatActivity) context, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                displayNeverAskAgainDialog();
            }else {
                // The helper records state for this permission before the prompt, and
                // neverAskAgainSelected reads it on a later tap.
                PermissionUtils.setShouldShowStatus(context, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                requestPermission();
            }
            return false;
        }
        return true;
    }

    /**
     * Visibility of the cards is settled first, then the brochure listener, the grid and the about
     * text, and tabs come last because setTabsDynamic reads the heading visibility set above.
     */
    private void setDetails(ExamDetailResponse.Data data) {
        if (data.getExamDate() != null) {
            String dateExam = data.getExamDate();
            int getTill = dateExam.indexOf("-");
            String dateExamDay = dateExam.substring(0, getTill);
        }

        int remainDays = Integer.valueOf(data.getDaysLeft());

        // The text sections show a card whenever the field is non-null, so an empty string still
        // shows one; the list sections below also need at least one item.
        if (data.getPrepare() != null) {
            llHowToPrepare.setVisibility(View.VISIBLE);
        } else {
            llHowToPrepare.setVisibility(View.GONE);
        }

        if (data.getSyllabus() != null) {
            llExamSyllabus.setVisibility(View.VISIBLE);
        } else {
            llExamSyllabus.setVisibility(View.GONE);
        }

        if (data.getEligibilty() != null) {
            llExamEligibility.setVisibility(View.VISIBLE);
        } else {
            llExamEligibility.setVisibility(View.GONE);
        }

        if (data.getAdmitCard() != null) {
            llAdmitCard.setVisibility(View.VISIBLE);
        } else {
            llAdmitCard.setVisibility(View.GONE);
        }

        if (data.getCutoff() != null) {
            llExamCutOff.setVisibility(View.VISIBLE);
        } else {
            llExamCutOff.setVisibility(View.GONE);
        }

        if (data.getCenters()!=null&&data.getCenters().size()>0) {
            llExamCentres.setVisibility(View.VISIBLE);
        } else {
            llExamCentres.setVisibility(View.GONE);
        }

        if (data.getFeeStructure() != null&&data.getFeeStructure().size()>0) {
            llExamFees.setVisibility(View.VISIBLE);
        } else {
            llExamFees.setVisibility(View.GONE);
        }

        if (data.getReservation() != null&&data.getReservation().size()>0) {
            llExamReservation.setVisibility(View.VISIBLE);
        } else {
            llExamReservation.setVisibility(View.GONE);
        }
        if (data.getMockTest() != null&&data.getMockTest().size()>0) {
            llMockTest.setVisibility(View.VISIBLE);
        } else {
            llMockTest.setVisibility(View.GONE);
        }

        // Set here rather than in getIds because the listener captures this response's data; a
        // second load replaces it.
        cvDownloadBrochure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (sharedPref.getId() != 0) {
                    // With a link the file is downloaded after the permission check; without one
                    // only the server call is made, whose success toast promises an email.
                    if(data.getBrouchure() !=null) {
                        Uri uri = Uri.parse("" + data.getBrouchure());
                        // checkPermission returns true only when permission is already granted or not needed.
                        // Otherwise it starts a prompt, and the user has to tap again after
                        // granting.
                        if(checkPermission()) {
                            // Since "" + turns a value into text, only a server value that is
                            // literally the text "null" or empty reaches this branch, because a
                            // real null was ruled out above.
                            if (uri.toString().equals("null") || uri.toString().equals("")) {
                                Toast.makeText(context, "No file found", Toast.LENGTH_SHORT).show();
                            } else {
                                // The server call and the local download run side by side; the
                                // download does not wait for the server's reply.
                                downloadBrochure(data);
                                DownloadManager manager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
                                String date = DateFormat.getDateTimeInstance().format(new Date()).replaceAll("[\\\\/:]", "-");
                                DownloadManager.Request request = new DownloadManager.Request(uri);
                                // The extension is everything after the last dot of the brochure
                                // URL, and a URL with no dot yields the whole URL. Example:
                                // ".../guide.pdf" with a date text <date> gives
                                // "ExamHub<date>.pdf". The date uses the default locale's
                                // date-time format with slashes, backslashes and colons turned
                                // into dashes, and may contain spaces and commas.
                                String fileName = "ExamHub" + date + "." + data.getBrouchure().substring(data.getBrouchure().lastIndexOf(".") + 1);
                                // VISIBILITY_VISIBLE keeps the notification only while the
                                // download runs; the title and description add the prefix again in
                                // front of a name that already begins with it.
                                request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE);
                                request.setTitle("ExamHub." + fileName);
                                request.setDescription("ExamHub" + fileName);
                                request.allowScanningByMediaScanner();
                                request.setVisibleInDownloadsUi(true);
                                // The file is saved under an "ExamHub" folder in the shared
                                // Downloads folder (the platform takes only its standard folders
                                // here), which is why write permission is checked first.
                                request.setDestinationInExternalPublicDir(android.os.Environment.DIRECTORY_DOWNLOADS, "ExamHub/" + fileName);
                                // The download id returned here is dropped, so nothing in this
                                // fragment follows the download's progress or completion.
                                manager.enqueue(request);
                                Toast.makeText(context, "Downloading started,please check notification area.", Toast.LENGTH_SHORT).show();
                            }
                        }
                    } else {
                        downloadBrochure(data);
                    }
                } else {
                    context.startActivity(new Intent(context, SignUpMobileActivity.class));
                }
            }
        });

        // prepareList clears and refills exam, the same list the grid adapter holds.
        prepareList(data);
        data.getSaved();

        if (data.getAbout() != null) {
            // Before HTML parsing every double quote is removed, each two-character backslash-n
            // sequence becomes a newline and each backslash-r is dropped; e.g. the raw characters
            // quote, A, backslash, n, B, quote become A, newline, B. toString() then drops any
            // formatting.
            Spanned spanned = android.text.Html.fromHtml(data.getAbout().replace("\"", "").replaceAll("\\\\n", "\n").replaceAll("\\\\r", ""));
            message = spanned.toString();
            detailExamAbout.setText(message);
            try {
                // Shortens the text to 8 lines with a tappable "...Read More"; an exception thrown
                // while setting this up is swallowed and the full text stays.
                if (detailExamAbout.getText().toString().length() > 0)
                    TextViewResizable(detailExamAbout, 8, "...Read More");
            } catch (Exception e) {
            }
        } else {
            // With no about text both its heading and its layout are hidden, so setTabsDynamic
            // adds no tab for it.
            aboutExam.setVisibility(View.GONE);
            examAboutLay.setVisibility(View.GONE);
        }
        // Tabs are appended to whatever tabs exist already; nothing here clears them first.
        setTabsDynamic(viewGroup);
    }

    /**
     * A new adapter over the shared exam list is built on each call, replacing the earlier one
     * along with a fresh two-column grid manager.
     */
    private void setAdapterOnRexyler(){
        adapter =new ExamOverviewAdapter(context,exam);
        examOverview.setLayoutManager(new GridLayoutManager(context,2));
        examOverview.setAdapter(adapter);
    }
    /**
     * Binds each view field and registers this fragment as the click listener for the nine section
     * cards; the reminder and brochure cards get their own listeners elsewhere.
     */
    private void getIds(View view) {
        examOverview=view.findViewById(R.id.examOverviewRecyler);
        detailExamAbout=view.findViewById(R.id.detailExamAbout);
        howPrepareExam=view.findViewById(R.id.howPrepareExam);
        centersRecyler=view.findViewById(R.id.centersRecyler);
        latestExamNewsRecyler = view.findViewById(R.id.latestExamNewsRecyler);
        SylabusExam = view.findViewById(R.id.SylabusExam);
        examSylabusLAy = view.findViewById(R.id.examSylabusLAy);
        examEligibilityLAy = view.findViewById(R.id.examEligibilityLAy);
        EligibilityExam = view.findViewById(R.id.EligibilityExam);
        examAdmitCardLAy = view.findViewById(R.id.examAdmitCardLAy);
        admitCardExam = view.findViewById(R.id.admitCardExam);
        examCuttofLAy=view.findViewById(R.id.examCuttofLAy);
        cuttoffExam= view.findViewById(R.id.cuttoffExam);
        examAboutLay=view.findViewById(R.id.examAboutLay);
        centersExamLAy=view.findViewById(R.id.centersExamLAy);
        mockTestExamLAy=view.findViewById(R.id.mockTestExamLAy);
        mockTestRecyler=view.findViewById(R.id.mockTestRecyler);

        feeExamLAy = view.findViewById(R.id.feeExamLAy);
        feeRecyler = view.findViewById(R.id.feeRecyler);

        reservationExamLAy = view.findViewById(R.id.reservationExamLAy);
        reservationRecyler = view.findViewById(R.id.reservationRecyler);


        lestestNews=view.findViewById(R.id.lestestNews);
        pd_load = view.findViewById(R.id.pd_load);
        mNestedScrollView = view.findViewById(R.id.mNestedScrollView);

        tabLayout_ScrollContent=view.findViewById(R.id.tabLayout_ScrollContent);

        aboutExam=view.findViewById(R.id.aboutExam);
        // The section headings use layout ids courseName to courseName8, and the numbers are not
        // in card order: courseName4 is the cut-off heading and courseName5 to 8 are centres,
        // fees, mock test and reservation.
        htv_parepare_exam = view.findViewById(R.id.courseName);
        examPrepareLAy=view.findViewById(R.id.examPrepareLAy);

        htv_sylabus_exam = view.findViewById(R.id.courseName1);
        htv_Eligibility_exam = view.findViewById(R.id.courseName2);
        htv_admitCard_exam = view.findViewById(R.id.courseName3);
        hv_centers = view.findViewById(R.id.courseName5);
        hv_fee = view.findViewById(R.id.courseName6);
        hv_mocktest = view.findViewById(R.id.courseName7);
        htv_cutoff_exam = view.findViewById(R.id.courseName4);
        hv_resevation = view.findViewById(R.id.courseName8);
        hv_latest = view.findViewById(R.id.hv_latest);
        llHowToPrepare = view.findViewById(R.id.cv_how_to_prepare);
        llExamSyllabus = view.findViewById(R.id.cv_exam_syllabus);
        llExamEligibility = view.findViewById(R.id.cv_exam_eligiblity);
        llAdmitCard = view.findViewById(R.id.cv_admit_card);
        llExamCutOff = view.findViewById(R.id.cv_exam_cut_off);
        llExamCentres = view.findViewById(R.id.cv_exam_centres);
        llExamFees = view.findViewById(R.id.cv_exam_fees);
        llExamReservation = view.findViewById(R.id.cv_exam_reservation);
        llMockTest = view.findViewById(R.id.cv_mock_test);
        shimmer_view_container = view.findViewById(R.id.shimmer_view_container);
        cvSetReminder = view.findViewById(R.id.cv_set_reminder);
        cvDownloadBrochure = view.findViewById(R.id.cv_download_brochure);
        tvSetReminder = view.findViewById(R.id.tv_set_reminder);

        // Root that setTabsDynamic searches for headings.
        viewGroup = view.findViewById(R.id.scrollContentLay);

        llHowToPrepare.setOnClickListener(this);
        llExamSyllabus.setOnClickListener(this);
        llExamEligibility.setOnClickListener(this);
        llAdmitCard.setOnClickListener(this);
        llExamCutOff.setOnClickListener(this);
        llExamCentres.setOnClickListener(this);
        llExamFees.setOnClickListener(this);
        llExamReservation.setOnClickListener(this);
        llMockTest.setOnClickListener(this);

    }

    /**
     * Builds the grid facts in a fixed order, each with a label, value text and icon URL. Optional
     * facts are skipped when null, and the fee also when empty, while papers and seats are always
     * added, with "" + showing a null as "null". E.g. a response with only an exam date gives
     * three items: date, papers, seats.
     */
    private void prepareList(ExamDetailResponse.Data data) {

        exam.clear();
        if (data.getExamDate()!=null){
            examOverViewModel =new ExamOverViewModel("Examination Date",data.getExamDate(),"https://www.examhub.example/public/mobile/exam/exam_date.png");
            exam.add(examOverViewModel);
        }
        if (data.getApplicationDate()!=null){
            examOverViewModel =new ExamOverViewModel("Application Form Date:",""+data.getApplicationDate(),"https://www.examhub.example/public/mobile/exam/application_date.png");
            exam.add(examOverViewModel);
        }
        if (data.getResultDate()!=null){
            examOverViewModel =new ExamOverViewModel("Result Announcement Date:",""+data.getResultDate(),"https://www.examhub.example/public/mobile/exam/result_date.png");
            exam.add(examOverViewModel);
        }
        if (data.getExamMode()!=null){
            examOverViewModel =new ExamOverViewModel("Mode Of The Exam",""+data.getExamMode(),"https://www.examhub.example/public/mobile/exam/exam_mode.png");
            exam.add(examOverViewModel);
        }

        examOverViewModel =new ExamOverViewModel("Number of Papers",""+data.getPapers(),"https://www.examhub.example/public/mobile/exam/papers.png");
            exam.add(examOverViewModel);

        if (data.getExamDuration()!=null){
            examOverViewModel =new ExamOverViewModel("Duration of exam",""+data.getExamDuration(),"https://www.examhub.example/public/mobile/exam/exam_duration.png");
            exam.add(examOverViewModel);
        }
        examOverViewModel =new ExamOverViewModel("Number of seats",""+data.getSeats(),"https://www.examhub.example/public/mobile/exam/seats.png");
        exam.add(examOverViewModel);

        if (data.getQuestionType()!=null){
            examOverViewModel=new ExamOverViewModel("Types of Questions",""+data.getQuestionType(),"https://www.examhub.example/public/mobile/exam/question_type.png");
            exam.add(examOverViewModel);
        }
        if (data.getExamLanguage()!=null){
            examOverViewModel=new ExamOverViewModel("Language of exam",""+data.getExamLanguage(),"https://www.examhub.example/public/mobile/exam/exam_language.png");
            exam.add(examOverViewModel);
        }

        if (data.getApplicationFee()!=null&&!data.getApplicationFee().equals("")){
            examOverViewModel =new ExamOverViewModel("Application Fees",""+data.getApplicationFee(),"https://www.examhub.example/public/mobile/exam/application_fee.png");
            exam.add(examOverViewModel);
        }

        setAdapterOnRexyler();

    }
    /**
     * Checks only the heading's own visibility, so a visible heading inside a GONE parent still
     * counts and gets a tab.
     */
    private boolean visible(HeadingTextView textView){
        return textView.getVisibility() == View.VISIBLE;
    }
    /**
     * Compares the view's Y, relative to its own parent, against the scroll view's visible area in
     * scroll coordinates, so the result is meaningful only for a direct child of the scrolled
     * content; the view must lie strictly inside, and touching an edge gives false.
     */
    private boolean isViewVisible(View view) {
        Rect scrollBounds = new Rect();
        mNestedScrollView.getDrawingRect(scrollBounds);

        float top = view.getY();
        float bottom = top + view.getHeight();

        if (scrollBounds.top < top && scrollBounds.bottom > bottom) {
            return true;
        } else {
            return false;
        }
    }
    // Adds a tab for every visible heading, keyed by the heading's tag
    public void setTabsDynamic(ViewGroup viewGroup) {
        // Depth-first in layout order, so the tab order matches the order of headings down the
        // page; each visible heading needs a non-null tag, and a repeated tag overwrites its map
        // entry but still adds a second tab.
        for (int i = 0; i < viewGroup.getChildCount(); i++) {
            View v = viewGroup.getChildAt(i);
            if (v instanceof HeadingTextView) {
                if(visible((HeadingTextView) v)) {
                    headings.put(v.getTag().toString(),headCount);
                    tabLayout_ScrollContent.addTab(tabLayout_ScrollContent.newTab().setText(v.getTag().toString()));
                    headCount++;
                }
            } else if (v instanceof ViewGroup) {
                setTabsDynamic((ViewGroup) v);
            }
        }
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        if (getView()!=null) {
            if (trool) {
                    View v = getView().findViewWithTag(tabLayout_ScrollContent.getTabAt(tab.getPosition()).getText().toString());
                    scrollToView((NestedScrollView) getView().findViewById(R.id.mNestedScrollView), v);
            }else {
                trool=true;
            }
        }
    }
    /**
     * Scrolls so the heading stops 56 pixels below the top edge; the value is in raw pixels, so
     * its size on screen varies with density.
     */
    private void scrollToView(NestedScrollView scrollView, View view) {
        Point p = new Point();
        getDeepChildOffset(scrollView, view.getParent(), view, p);
        scrollView.smoothScrollTo(0,p.y-56);
    }

    // Sums the child's offsets up the hierarchy until mainParent is reached
    private void getDeepChildOffset(ViewGroup mainParent, ViewParent parent, View child, Point accumulatedOffset) {
        // Only y is used by scrollToView. The parent chain must reach mainParent, since climbing
        // past the root would fail the ViewGroup cast. E.g. a heading at top 40 inside a layout at
        // top 300 inside the content at 0 gives 340, and the scroll goes to 284.
        ViewGroup parentGroup = (ViewGroup) parent;
        accumulatedOffset.x += child.getLeft();
        accumulatedOffset.y += child.getTop();
        if (parentGroup.equals(mainParent)) {
            return;
        }
        getDeepChildOffset(mainParent, parentGroup.getParent(), parentGroup, accumulatedOffset);
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }

    @Override
    public void visibleToUser(View view, Object viewObj) {
        // Logs the heading text with its tab index; a tag with no map entry logs "null" as the
        // index.
        Log.d("VisibleThings",viewObj.toString()+String.valueOf(headings.get(viewObj.toString())));
    }

    /**
     * Passes the title as "heading" and the body as "details"; when getFragmentManager() returns
     * null nothing is shown, and the view argument is not used.
     */
    public void showBottomSheet(View view, String heading, String details) {
        ExamDetailsBottomDialogFragment bottomSheetMapDialog = ExamDetailsBottomDialogFragment.newInstance();
        Bundle bundle = new Bundle();
        bundle.putString("details", details);
        bundle.putString("heading", heading);
        bottomSheetMapDialog.setArguments(bundle);
        if (getFragmentManager() != null) {
            bottomSheetMapDialog.show(getFragmentManager(), "ExamDetailsBottomDialogFragment");
        }
    }
    // Cuts the text after maxLine lines and appends a clickable expandText
    public void TextViewResizable(final TextView tv, final int maxLine, final String expandText) {
        // The full text is stored in the tag only on the first call, so later calls keep the
        // original text there.
        if (tv.getTag() == null) {
            tv.setTag(tv.getText());
        }
        ViewTreeObserver vto = tv.getViewTreeObserver();
        // Line count and line ends are only known after layout, so the work waits for the next
        // layout pass and removes the listener at once so it runs a single time.
        vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

            @Override
            public void onGlobalLayout() {
                ViewTreeObserver obs = tv.getViewTreeObserver();
                obs.removeGlobalOnLayoutListener(this);
                // With zero or fewer lines the text is cut after the first line; otherwise it is
                // cut only when it runs past maxLine lines, and shorter text stays as is.
                if (maxLine <= 0) {
                    int lineEndIndex = tv.getLayout().getLineEnd(0);
                    String text = tv.getText().subSequence(0, lineEndIndex - expandText.length() + 1) + " " + expandText;
                    tv.setText(text);
                    tv.setMovementMethod(LinkMovementMethod.getInstance());
                    tv.setText(addClickablePartTextViewResizable(Html.fromHtml(tv.getText().
                            toString()), tv, expandText), TextView.BufferType.SPANNABLE);
                } else if (tv.getLineCount() > maxLine) {
                    int lineEndIndex = tv.getLayout().getLineEnd(maxLine - 1);
                    String text = tv.getText().subSequence(0, lineEndIndex - expandText.length() + 1) + " " + expandText;
                    tv.setText(text);
                    tv.setMovementMethod(LinkMovementMethod.getInstance());
                    // The cut text goes back through HTML parsing so the suffix can become a
                    // clickable span, and LinkMovementMethod is set so taps reach that span.
                    tv.setText(
                            addClickablePartTextViewResizable(Html.fromHtml(tv.getText().toString()), tv, expandText),
                            TextView.BufferType.SPANNABLE);
                }
            }
        });
    }

    /**
     * Makes only the first occurrence of spanableText clickable, in the primary colour without
     * underline; if the text is absent the string comes back without a span.
     */
    private SpannableStringBuilder addClickablePartTextViewResizable(final Spanned strSpanned, final TextView tv, final String spanableText) {
        String str = strSpanned.toString();
        SpannableStringBuilder ssb = new SpannableStringBuilder(strSpanned);
        if (str.contains(spanableText)) {
            ssb.setSpan(new Spannable(context.getResources().getColor(R.color.colorPrimary),false) {
                @Override
                public void onClick(View widget) {
                    // Opens the sheet with the about heading and the full message, not the
                    // shortened text shown in the TextView.
                    showBottomSheet(widget,aboutExam.getText().toString(),message);
                }
            }, str.indexOf(spanableText), str.indexOf(spanableText) + spanableText.length(), 0);

        }
        return ssb;
    }
 /**
  * A non-static inner class, so each span holds a reference to the fragment; inside this file its
  * name hides android.text.Spannable.
  */
 class Spannable extends ClickableSpan {
        private boolean isUnderline = true;

        public Spannable() {

        }

        public Spannable(boolean isUnderline) {
     this.isUnderline = isUnderline;
     }

        public Spannable(int color) {
            this.color = color;
        }

        public Spannable(float size) {
            this.fontSize = size;
        }

        public Spannable(int color, float size) {
            this.color = color;
            this.fontSize = size;
        }

        public Spannable(int color, boolean isUnderline) {
            this.isUnderline = isUnderline;
            this.color = color;
        }

        /**
         * Field initializers run before constructor bodies, so the values given in constructors
         * win over these defaults; since opaque white is also -1 as an int, that colour is treated
         * as unset.
         */
        private int color = -1;
        private float fontSize = -1;

        @Override
        public void updateDrawState(TextPaint ds) {
            // A colour of -1 keeps the paint's own colour, and a size of zero or less keeps its
            // size; underline defaults to true unless a constructor sets it.
            if (color != -1)
                ds.setColor(color);
            if (fontSize > 0)
                ds.setTextSize(fontSize);
            ds.setUnderlineText(isUnderline);
        }

        @Override
        public void onClick(View widget) {
            // The span created in addClickablePartTextViewResizable overrides this method with its
            // own click handler, so this switch does not run for that span.
            switch (view.getId()) {
                case R.id.cv_exam_syllabus:
                    if (detailResponse.getData().getSyllabus() != null) {
                        Spanned spanned = android.text.Html.fromHtml(detailResponse.getData().getSyllabus().replace("\"", "").replaceAll("\\\\n", "\n").replaceAll("\\\\r", ""));
                        SylabusExam.setText(spanned);
                        showBottomSheet(view, htv_sylabus_exam.getText().toString(), SylabusExam.getText().toString());
                    } else {
                        examSylabusLAy.setVisibility(View.GONE);
                        htv_sylabus_exam.setVisibility(View.GONE);
                    }
                    break;
                case R.id.cv_exam_eligiblity:
                    if (detailResponse.getData().getEligibilty() != null) {
                        Spanned spanned = android.text.Html.fromHtml(detailResponse.getData().getEligibilty().replace("\"", "").replaceAll("\\\\n", "\n").replaceAll("\\\\r", ""));
                        EligibilityExam.setText(spanned);
                        showBottomSheet(view, htv_Eligibility_exam.getText().toString(), EligibilityExam.getText().toString());
                    } else {
                        examEligibilityLAy.setVisibility(View.GONE);
                        htv_Eligibility_exam.setVisibility(View.GONE);
                    }
                    break;
                case R.id.cv_admit_card:
                    if (detailResponse.getData().getAdmitCard() != null) {
                        Spanned spanned = android.text.Html.fromHtml(detailResponse.getData().getAdmitCard().replace("\"", "").replaceAll("\\\\n", "\n").replaceAll("\\\\r", ""));
                        admitCardExam.setText(spanned);
                        showBottomSheet(view, htv_admitCard_exam.getText().toString(), admitCardExam.getText().toString());
                    } else {
                        examAdmitCardLAy.setVisibility(View.GONE);
                        htv_admitCard_exam.setVisibility(View.GONE);
                    }
                    break;
                case R.id.cv_exam_cut_off:
                    if (detailResponse.getData().getCutoff() != null) {
                        Spanned spanned = android.text.Html.fromHtml(detailResponse.getData().getCutoff().replace("\"", "").replaceAll("\\\\n", "\n").replaceAll("\\\\r", ""));
                        cuttoffExam.setText(spanned);
                        showBottomSheet(view, htv_cutoff_exam.getText().toString(), cuttoffExam.getText().toString());
                    } else {
                        examCuttofLAy.setVisibility(View.GONE);
                        htv_cutoff_exam.setVisibility(View.GONE);
                    }
                    break;
                case R.id.cv_how_to_prepare:
                    if (detailResponse.getData().getPrepare() != null) {
                        Spanned spanned = android.text.Html.fromHtml(detailResponse.getData().getPrepare().replace("\"", "").replaceAll("\\\\n", "\n").replaceAll("\\\\r", ""));
                        howPrepareExam.setText(spanned);
                        showBottomSheet(view, htv_parepare_exam.getText().toString(), howPrepareExam.getText().toString());
                    } else {
                        htv_parepare_exam.setVisibility(View.GONE);
                        examPrepareLAy.setVisibility(View.GONE);
                    }
                    break;
                case R.id.cv_exam_centres:
                    if (detailResponse.getData().getCenters() != null&&detailResponse.getData().getCenters().size()>0) {
                        centerList = detailResponse.getData().getCenters();
                        showBottomSheet(view, hv_centers.getText().toString(), "Centre");
                    } else {
                        llExamCentres.setVisibility(View.GONE);
                    }
                    break;
                case R.id.cv_exam_fees:
                    if (detailResponse.getData().getFeeStructure() != null&&detailResponse.getData().getFeeStructure().size()>0) {
                        feesList = detailResponse.getData().getFeeStructure();
                        showBottomSheet(view, hv_fee.getText().toString(), "Fees");
                    }else{
                        llExamFees.setVisibility(View.GONE);
                    }
                    break;
                case R.id.cv_exam_reservation:
                    if (detailResponse.getData().getReservation() != null&&detailResponse.getData().getReservation().size()>0) {
                        reservationlist = detailResponse.getData().getReservation();
                        showBottomSheet(view, hv_resevation.getText().toString(), "Reservation");
                    }else{
                        llExamReservation.setVisibility(View.GONE);
                    }
                    break;
                case R.id.cv_mock_test:
                    if (detailResponse.getData().getMockTest() != null&&detailResponse.getData().getMockTest().size()>0) {
                        mocktestList = detailResponse.getData().getMockTest();
                        showBottomSheet(view, hv_mocktest.getText().toString(), "MockTest");
                    }else{
                        llMockTest.setVisibility(View.GONE);
                    }
                    break;
            }
        }
    }

    @Override
    public void onClick(View view) {
        // Each card id is handled by exactly one case; ids without a case do nothing.
        switch (view.getId()) {
            case R.id.cv_exam_syllabus:
                // The text sections use the same quote and backslash cleanup as the about text,
                // set the parsed HTML on a TextView, and pass that view's plain text with the
                // section heading to the sheet.
                if (detailResponse.getData().getSyllabus() != null) {
                    Spanned spanned = android.text.Html.fromHtml(detailResponse.getData().getSyllabus().replace("\"", "").replaceAll("\\\\n", "\n").replaceAll("\\\\r", ""));
                    SylabusExam.setText(spanned);
                    showBottomSheet(this.view, htv_sylabus_exam.getText().toString(), SylabusExam.getText().toString());
                } else {
                    // A missing field hides the section's layout and heading instead of opening a
                    // sheet; the card itself stays as setDetails left it.
                    examSylabusLAy.setVisibility(View.GONE);
                    htv_sylabus_exam.setVisibility(View.GONE);
                }
                break;
            case R.id.cv_exam_eligiblity:
                if (detailResponse.getData().getEligibilty() != null) {
                    Spanned spanned = android.text.Html.fromHtml(detailResponse.getData().getEligibilty().replace("\"", "").replaceAll("\\\\n", "\n").replaceAll("\\\\r", ""));
                    EligibilityExam.setText(spanned);
                    showBottomSheet(this.view, htv_Eligibility_exam.getText().toString(), EligibilityExam.getText().toString());
                } else {
                    examEligibilityLAy.setVisibility(View.GONE);
                    htv_Eligibility_exam.setVisibility(View.GONE);
                }
                break;
            case R.id.cv_admit_card:
                if (detailResponse.getData().getAdmitCard() != null) {
                    Spanned spanned = android.text.Html.fromHtml(detailResponse.getData().getAdmitCard().replace("\"", "").replaceAll("\\\\n", "\n").replaceAll("\\\\r", ""));
                    admitCardExam.setText(spanned);
                    showBottomSheet(this.view, htv_admitCard_exam.getText().toString(), admitCardExam.getText().toString());
                } else {
                    examAdmitCardLAy.setVisibility(View.GONE);
                    htv_admitCard_exam.setVisibility(View.GONE);
                }
                break;
            case R.id.cv_exam_cut_off:
                if (detailResponse.getData().getCutoff() != null) {
                    Spanned spanned = android.text.Html.fromHtml(detailResponse.getData().getCutoff().replace("\"", "").replaceAll("\\\\n", "\n").replaceAll("\\\\r", ""));
                    cuttoffExam.setText(spanned);
                    showBottomSheet(this.view, htv_cutoff_exam.getText().toString(), cuttoffExam.getText().toString());
                } else {
                    examCuttofLAy.setVisibility(View.GONE);
                    htv_cutoff_exam.setVisibility(View.GONE);
                }
                break;
            case R.id.cv_how_to_prepare:
                if (detailResponse.getData().getPrepare() != null) {
                    Spanned spanned = android.text.Html.fromHtml(detailResponse.getData().getPrepare().replace("\"", "").replaceAll("\\\\n", "\n").replaceAll("\\\\r", ""));
                    howPrepareExam.setText(spanned);
                    showBottomSheet(this.view, htv_parepare_exam.getText().toString(), howPrepareExam.getText().toString());
                } else {
                    htv_parepare_exam.setVisibility(View.GONE);
                    examPrepareLAy.setVisibility(View.GONE);
                }
                break;
            case R.id.cv_exam_centres:
                // The list sections publish the list through the static field first, then open the
                // sheet with a fixed key as the details: "Centre", "Fees", "Reservation" or
                // "MockTest".
                if (detailResponse.getData().getCenters() != null&&detailResponse.getData().getCenters().size()>0) {
                    centerList = detailResponse.getData().getCenters();
                    showBottomSheet(this.view, hv_centers.getText().toString(), "Centre");
                } else {
                    // A null or empty list hides the card itself, which setDetails would already
                    // have hidden for this same response.
                    llExamCentres.setVisibility(View.GONE);
                }
                break;
            case R.id.cv_exam_fees:
                if (detailResponse.getData().getFeeStructure() != null&&detailResponse.getData().getFeeStructure().size()>0) {
                    feesList = detailResponse.getData().getFeeStructure();
                    showBottomSheet(this.view, hv_fee.getText().toString(), "Fees");
                }else{
                    llExamFees.setVisibility(View.GONE);
                }
                break;
            case R.id.cv_exam_reservation:
                if (detailResponse.getData().getReservation() != null&&detailResponse.getData().getReservation().size()>0) {
                    reservationlist = detailResponse.getData().getReservation();
                    showBottomSheet(this.view, hv_resevation.getText().toString(), "Reservation");
                }else{
                    llExamReservation.setVisibility(View.GONE);
                }
                break;
            case R.id.cv_mock_test:
                if (detailResponse.getData().getMockTest() != null&&detailResponse.getData().getMockTest().size()>0) {
                    mocktestList = detailResponse.getData().getMockTest();
                    showBottomSheet(this.view, hv_mocktest.getText().toString(), "MockTest");
                }else{
                    llMockTest.setVisibility(View.GONE);
                }
                break;
        }
    }
}
