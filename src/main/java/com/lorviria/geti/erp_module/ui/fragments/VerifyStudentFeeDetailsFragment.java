/*
 * Shows a student's dashboard: the profile header, a list of feature categories loaded from the
 * server, and a swipeable row of four image cards with dot indicators. onCreateView hides
 * MainActivity's shared bars and binds the views. It then takes the student's identity either from
 * a serialized "data" argument plus a "partnerId" argument, or from the stored login when no
 * arguments are passed. Finally it starts the dashboard and subscription requests. Those identity
 * fields are held in the fragment and later copied into bundles by launchSelected, which replaces
 * R.id.frame with the chosen screen or opens a container activity.
 */
package com.lorviria.geti.erp_module.ui.fragments;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SnapHelper;

import com.lorviria.geti.Adapter.RecentItemERPDashboardAdapter;
import com.lorviria.geti.Adapter.StudentDashboardCategoryAdapter;
import com.lorviria.geti.Api.API;
import com.lorviria.geti.Api.RestClient;
import com.lorviria.geti.R;
import com.lorviria.geti.Ui.activities.MainActivity;
import com.lorviria.geti.Ui.fragments.TimeTableFragment;
import com.lorviria.geti.Utils.CommonUtils;
import com.lorviria.geti.Utils.SharedPref;
import com.lorviria.geti.dto.studentDashboard.Dashboard;
import com.lorviria.geti.dto.studentDashboard.StudentDashboardDTO;
import com.lorviria.geti.dto.studentDashboard.dashboard.Item;
import com.lorviria.geti.erp_module.adapter.Admission24ListDashboardAdapter;
import com.lorviria.geti.erp_module.adapter.DashboardAdapter;
import com.lorviria.geti.erp_module.dto.beans.RecordingCredentialsDTO;
import com.lorviria.geti.erp_module.dto.beans.SendInstitue;
import com.lorviria.geti.erp_module.dto.subsription.checkSubscriptionStatus.CheckSubscriptionDTO;
import com.lorviria.geti.erp_module.ui.activities.MyCampusDetailContainer;
import com.lorviria.geti.erp_module.ui.activities.MyExamDetailContainer;
import com.facebook.shimmer.ShimmerFrameLayout;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class VerifyStudentFeeDetailsFragment extends Fragment {

    /**
     * Both stay 0 when the argument path has no student or the student lacks these values; that 0
     * is then what the child screens receive.
     */
    private int studentId, classId;
    private TextView tvStudentName, tvClass, tvEnrollmentId, tvEmail, tvContactNum, tvProceed,
            tvFathersName, tvRollNum, tvSection, tvStudentAddress;
    private RecyclerView rvDashboard, rvCategories, rvAdmission24;
    private ShimmerFrameLayout shimmer;
    /**
     * In the argument path each string stays null unless the matching value is present; partnerId
     * is null when the arguments carry no "partnerId" key.
     */
    private String xmlRecordingCredentials, enrollmentId, tenure, partnerId, className;
    /**
     * Set in onAttach, before onCreateView, and used by adapters, toasts and the network callbacks
     * that run later.
     */
    private Context mContext;
    private DashboardAdapter.SelectDashboardItemInterface dashboardItemInterface;
    /**
     * Replaced wholesale by the credentials response in getData before being handed to the grid
     * adapter.
     */
    private List<RecordingCredentialsDTO.Dashboard> dashboardList = new ArrayList<>();
    private SendInstitue.Data institue;
    private ImageView ivChangeUser;
    private LinearLayout llDots;
    /**
     * Drawable ids for the carousel; the position of each image is the position the click handler
     * switches on.
     */
    private List<Integer> imageList = new ArrayList<>();


    @Override
    public void onAttach(@NonNull Context context) {
        // The super call comes first, then the context is cached for use in the rest of the
        // lifecycle.
        super.onAttach(context);
        mContext = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.erp_student_dashboard, container, false);

        // These static views belong to the hosting MainActivity; onResume later shows the heading
        // again, so the order is hide here, restore there.
        MainActivity.toolbar.setVisibility(View.GONE);
        MainActivity.ivBack.setVisibility(View.GONE);
        MainActivity.ivLogoToolbar.setVisibility(View.GONE);
        MainActivity.clAppBar.setVisibility(View.GONE);
        MainActivity.clBottomNavBar.setVisibility(View.GONE);

        // Must run before anything below, because every text view, list and icon field is null
        // until it is bound here.
        getIds(view);

        // The change-user icon is only offered when a login is stored.
        if (SharedPref.getIsLogin()) {
            ivChangeUser.setVisibility(View.VISIBLE);
        } else {
            ivChangeUser.setVisibility(View.GONE);
        }

        ivChangeUser.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Nothing is cleared until the user confirms in the dialog.
                setLogOut();
            }
        });

        if (getArguments() != null) {

            // If "data" is absent the cast yields null, every guarded block below is skipped, and
            // only partnerId is read from the arguments.
            institue = (SendInstitue.Data) getArguments().getSerializable("data");

            if (institue != null && institue.getTenure() != null) {
                tenure = institue.getTenure();
            }

            // Each value is written only when non-null, so a missing field leaves the layout's own
            // text and the field's default in place.
            if (institue != null && institue.getName() != null) {
                tvStudentName.setText(institue.getName());
            }

            if (institue != null && institue.getContact() != null) {
                tvContactNum.setText(institue.getContact());
            }

            if (institue != null && institue.getEmail() != null) {
                tvEmail.setText(institue.getEmail());
            }

            if (institue != null && institue.getClassName() != null) {
                tvClass.setText(institue.getClassName());
            }

            if (institue != null && institue.getId() != null) {
                // The id comes back boxed, since it is tested against null, and is unboxed into
                // the int field.
                studentId = institue.getId();
            }

            if (institue != null && institue.getEnrolId() != null) {
                enrollmentId = institue.getEnrolId();
                tvEnrollmentId.setText(enrollmentId);
            }

            if (institue != null && institue.getClassId() != null) {
                classId = institue.getClassId();
            }

            if (institue != null && institue.getClassName() != null) {
                className = institue.getClassName();
            }

            if (getArguments() != null) {
                // The partner id travels as a separate string argument, not inside the student
                // object.
                partnerId = getArguments().getString("partnerId");
            }

        } else {
            // With no arguments the screen shows the logged-in student, and every field, including
            // partnerId, comes from SharedPref.
            tenure = SharedPref.getLoginDetails().getTenure();
            studentId = SharedPref.getLoginDetails().getId();
            enrollmentId = SharedPref.getLoginDetails().getEnrolId();
            classId = SharedPref.getLoginDetails().getClassId();
            className = SharedPref.getLoginDetails().getClassName();
            tvStudentName.setText(SharedPref.getLoginDetails().getName());
            tvContactNum.setText(SharedPref.getLoginDetails().getContact());
            tvEmail.setText(SharedPref.getLoginDetails().getEmail());
            tvClass.setText(SharedPref.getLoginDetails().getClassName());
            tvEnrollmentId.setText(enrollmentId);
            partnerId = SharedPref.getPartnerId();
        }

        // Both requests are asynchronous, so their results arrive after the view is returned.
        // checkSubscription reads partnerId and studentId, so it must run after the branch above
        // has set them.
        getDashBoardData();

        checkSubscription();

        setAdmission24Adapter();

        return view;
    }

    //region Admission24 Adapter
    private void setAdmission24Adapter() {

        // Explicit indices 0 to 3 match the cases in the click handler below, so position 2 opens
        // the third link.
        imageList.add(0, R.drawable.bg_sample_paper_city);
        imageList.add(1, R.drawable.bg_univ_college_city);
        imageList.add(2, R.drawable.bg_enterance_exam_city);
        imageList.add(3, R.drawable.bg_news_city);

        // Horizontal and not reversed, so adapter position 0 is the leftmost card.
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false);
        rvAdmission24.setLayoutManager(mLayoutManager);

        Admission24ListDashboardAdapter.SelectedItemPositionInterface itemListener = new Admission24ListDashboardAdapter.SelectedItemPositionInterface() {
            @Override
            public void OnItemClicked(int pos) {

                // One view intent opens the chosen page; a position outside 0 to 3 matches no case
                // and starts nothing.
                Intent browserIntent = new Intent(Intent.ACTION_VIEW);
                switch (pos) {
                    case 0:
                        // sample paper
                        browserIntent.setData(Uri.parse("https://www.edu-portal.example/school-sample-paper"));
                        startActivity(browserIntent);
                        break;

                    case 1:
                        // university
                        browserIntent.setData(Uri.parse("https://www.edu-portal.example/colleges"));
                        startActivity(browserIntent);
                        break;

                    case 2:
                        // Exam
                        browserIntent.setData(Uri.parse("https://www.edu-portal.example/entrance-exams"));
                        startActivity(browserIntent);
                        break;

                    case 3:
                        // News
                        browserIntent.setData(Uri.parse("https://www.edu-portal.example/education-news"));
                        startActivity(browserIntent);
                        break;

                }
            }
        };

        // The adapter reports taps back through itemListener with the tapped position.
        Admission24ListDashboardAdapter adapter = new Admission24ListDashboardAdapter(mContext, imageList, itemListener);
        rvAdmission24.setAdapter(adapter);

        // Dots are built from imageList, which is already filled, so there is one dot per card.
        setUpCarouselIndicators();

        // PagerSnapHelper settles on one card at a time, which lets findSnapView below return the
        // card now showing.
        SnapHelper snapHelper = new PagerSnapHelper();
        snapHelper.attachToRecyclerView(rvAdmission24);

        rvAdmission24.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // The dot is updated only once scrolling has settled, not during a drag. For
                // example, snapping to the third card gives position 2, which is passed as 3 and
                // lights dot index 2.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    View centerView = snapHelper.findSnapView(mLayoutManager);

                    int pos = mLayoutManager.getPosition(centerView);
                    Log.e("Snapped Item Position:", "" + pos);
                    setUpActiveDotIndicator(pos + 1);
                }
            }
        });
    }
    //endregion

    //region setup information indicator
    private void setUpCarouselIndicators() {
        // With the four images above this makes four dots.
        final int totalIndicatorCount = imageList.size();
        final ImageView[] indicators = new ImageView[totalIndicatorCount];
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // setMargins takes pixels, so the gap is 8 px on each side whatever the screen density.
        params.setMargins(8, 0, 8, 0);

        for (int i = 0; i < indicators.length; i++) {
            indicators[i] = new ImageView(mContext);
            indicators[i].setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.review_dot_indicator_inactive));
            indicators[i].setLayoutParams(params);
            llDots.addView(indicators[i]);
        }

        // Positions here are 1-based, so 1 marks the first card active at start.
        setUpActiveDotIndicator(1);
    }

    /**
     * pos is 1-based. Every dot is reset on each call, so at most one is active; a pos of 0 or
     * past the dot count leaves all inactive.
     */
    private void setUpActiveDotIndicator(int pos) {

        int count = llDots.getChildCount();

        for (int i = 0; i < count; i++) {
            ImageView imageView = (ImageView) llDots.getChildAt(i);

            // We subtract '1' from 'position' since it is being counted as the '1' position
            // but the 'for loop' is counting it as the 0 index
            if (i == (pos - 1)) {
                imageView.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.review_dot_indicator_active));
            } else {
                imageView.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.review_dot_indicator_inactive));
            }
        }
    }
    //endregion

    //region check subscription status
    private void checkSubscription() {
        // Asks the server about the subscription for this partner and student. Only a successful
        // response whose status is "success" stores the data in SharedPref; any other outcome
        // leaves the stored data unchanged.
        RestClient.getClient().create(API.class).checkSubscriptionStatus(partnerId, studentId).enqueue(new Callback<CheckSubscriptionDTO>() {
            @Override
            public void onResponse(Call<CheckSubscriptionDTO> call, Response<CheckSubscriptionDTO> response) {
                if (response.isSuccessful() && response.body() != null && response.body().getStatus().equals("success")) {
                    SharedPref.setSubscriptionData(response.body().getData());
                }
            }

            @Override
            public void onFailure(Call<CheckSubscriptionDTO> call, Throwable t) {

            }
        });

    }
    //endregion

    //region Get DashBoard Data
    private void getDashBoardData() {
        // The loader is hidden on failure and on every response, whether or not it has a usable
        // body.
        MainActivity.showLoading();

        // The user type is fixed as "student", and the request takes the partner id and user id
        // from SharedPref.
        String userType = "student";
        RestClient.getClient().create(API.class).getERPDashboardData(SharedPref.getPartnerId(), SharedPref.getLoginDetails().getId(), userType).enqueue(new Callback<StudentDashboardDTO>() {
            @Override
            public void onResponse(@NonNull Call<StudentDashboardDTO> call, @NonNull Response<StudentDashboardDTO> response) {
                if (response.isSuccessful() && response.body() != null) {
                    // The loader is hidden on this path, on the error branch and in onFailure, so
                    // every outcome clears it.
                    MainActivity.hideLoading();

                    // Categories stack vertically; each category adapter row renders its own
                    // items.
                    rvCategories.setLayoutManager(new LinearLayoutManager(mContext));

                    RecentItemERPDashboardAdapter.SelectDashboardItemInterface recentDashboardListener = new RecentItemERPDashboardAdapter.SelectDashboardItemInterface() {
                        @Override
                        public void OnItemClicked(Item item) {

                        }
                    };

                    StudentDashboardCategoryAdapter.SelectedItemInterface selectedItemListener = new StudentDashboardCategoryAdapter.SelectedItemInterface() {
                        @Override
                        public void OnItemClicked(Item item) {
                            // The key chooses the destination; the item is then saved as recent so
                            // it shows in the Recent group when the dashboard is next built.
                            launchSelected(item.getKey());
                            SharedPref.setRecentDashboard(item);
                        }
                    };

                    // A "Recent" group goes first only when both the stored recent list and the
                    // server list are non-empty. For example, 2 recent items and 3 server
                    // categories give 4 groups with Recent first, while 2 recent and 0 server give
                    // an empty list.
                    List<Dashboard> mainDashboard = new ArrayList<>();
                    if (SharedPref.getRecentDashboard().size() > 0) {
                        if (response.body().getDashboard().size() > 0) {
                            mainDashboard.add(new Dashboard("Recent", SharedPref.getRecentDashboard()));
                        }
                    }

                    mainDashboard.addAll(response.body().getDashboard());

                    StudentDashboardCategoryAdapter mAdapter = new StudentDashboardCategoryAdapter(mContext, mainDashboard, recentDashboardListener, selectedItemListener);
                    rvCategories.setAdapter(mAdapter);

                } else {
                    MainActivity.hideLoading();
                    // Covers HTTP errors and empty bodies alike with the same message.
                    Toast.makeText(mContext, R.string.failure_message, Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(@NonNull Call<StudentDashboardDTO> call, @NonNull Throwable t) {
                // Network or conversion failures end here with the same loader and toast handling
                // as an error response.
                MainActivity.hideLoading();
                Toast.makeText(mContext, R.string.failure_message, Toast.LENGTH_SHORT).show();
            }
        });
    }
    //endregion

    //region Get Dashboard
    private void getData() {
        shimmer.startShimmer();
        shimmer.setVisibility(View.VISIBLE);
        RestClient.getClient().create(API.class).getRecordingCredentials(partnerId, "student").enqueue(new Callback<RecordingCredentialsDTO>() {
            @Override
            public void onResponse(Call<RecordingCredentialsDTO> call, Response<RecordingCredentialsDTO> response) {
                // Only a successful response whose status is "success" fills the grid; anything
                // else shows a server error toast.
                if (response.isSuccessful() && response.body() != null && response.body().getStatus().equals("success")) {
                    shimmer.stopShimmer();
                    shimmer.setVisibility(View.GONE);
                    if (response.body() != null) {
                        xmlRecordingCredentials = response.body().getData();
                        // Every backslash character is removed from the returned data string
                        // before it is kept.
                        xmlRecordingCredentials = xmlRecordingCredentials.replace("\\", "");
                        dashboardItemInterface = new DashboardAdapter.SelectDashboardItemInterface() {
                            @Override
                            public void OnItemClicked(String item) {
                                // Grid taps use the same routing as category taps, keyed by the
                                // item's string.
                                launchSelected(item);
                            }
                        };
                        dashboardList = response.body().getDashboard();
                        // Tiles are laid out two per row.
                        rvDashboard.setLayoutManager(new GridLayoutManager(mContext, 2));
                        DashboardAdapter adapter = new DashboardAdapter(mContext, dashboardList, dashboardItemInterface);
                        rvDashboard.setAdapter(adapter);
                    }
                } else {
                    shimmer.stopShimmer();
                    shimmer.setVisibility(View.GONE);
                    Toast.makeText(mContext, "Server Error", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<RecordingCredentialsDTO> call, Throwable t) {
                shimmer.stopShimmer();
                shimmer.setVisibility(View.GONE);
                Toast.makeText(mContext, "Something Went Wrong", Toast.LENGTH_SHORT).show();
            }
        });
    }
    //endregion

    //region On Item Selected
    private void launchSelected(String key) {
        // Every case that replaces a fragment passes this same flag to CommonUtils.
        Boolean replace = true;

        // Keys must match exactly, including case and spacing; a key with no case does nothing.
        switch (key) {
            case "Homework/Assignment":
                Bundle bundle1 = new Bundle();
                // These bundle keys are the names the destination screens read their student,
                // enrolment, class and partner ids from.
                bundle1.putInt("student_id", studentId);
                bundle1.putString("enrollment_id", enrollmentId);
                bundle1.putInt("class_id", classId);
                bundle1.putString("partnerId", partnerId);
                CommonUtils.replaceFragmentWithBundle(mContext, new MyAssignmentLandingFragment(), R.id.frame, replace, bundle1);
                break;

            case "Attendance":
                Bundle bundle = new Bundle();
                bundle.putInt("student_id", studentId);
                bundle.putString("enrollment_id", enrollmentId);
                bundle.putInt("class_id", classId);
                bundle.putString("partnerId", partnerId);
                CommonUtils.replaceFragmentWithBundle(mContext, new AttendanceFragment(), R.id.frame, replace, bundle);
                break;

            case "Pay Fees":
                Bundle bundle4 = new Bundle();
                bundle4.putInt("student_id", studentId);
                bundle4.putString("enrollment_id", enrollmentId);
                bundle4.putInt("class_id", classId);
                // Only the fee status screen is also given the tenure.
                bundle4.putString("tenure", tenure);
                bundle4.putString("partnerId", partnerId);
                CommonUtils.replaceFragmentWithBundle(mContext, new FeesStatusFragment(), R.id.frame, replace, bundle4);
                break;

            case "History":
                Bundle bundle2 = new Bundle();
                bundle2.putInt("student_id", studentId);
                bundle2.putString("enrollment_id", enrollmentId);
                bundle2.putInt("class_id", classId);
                bundle2.putString("partnerId", partnerId);
                CommonUtils.replaceFragmentWithBundle(mContext, new FeePaymentHistoryFragment(), R.id.frame, replace, bundle2);
                break;

            case "Online Classes":
                Bundle bundle3 = new Bundle();
                bundle3.putString("partnerId", partnerId);
                // Online classes also get the class name and a classType of "online" as well as
                // the ids.
                bundle3.putString("className", className);
                bundle3.putString("classType", "online");
                bundle3.putInt("student_id", studentId);
                bundle3.putString("enrollment_id", enrollmentId);
                bundle3.putInt("class_id", classId);
                CommonUtils.replaceFragmentWithBundle(mContext, new OnlineClassesLandingFragment(), R.id.frame, replace, bundle3);
                break;

            case "Events":
                Bundle bundle5 = new Bundle();
                bundle5.putString("partnerId", partnerId);
                CommonUtils.replaceFragmentWithBundle(mContext, new EventsLandingFragment(), R.id.frame, replace, bundle5);
                break;

            case "Class Timetable":
                Bundle bundle6 = new Bundle();
                bundle6.putString("partnerId", partnerId);
                bundle6.putString("className", className);
                // The timetable gets classType "offline".
                bundle6.putString("classType", "offline");
                // The key here is "studentId", not "student_id" as in the other cases, so the
                // timetable screen must read this spelling.
                bundle6.putInt("studentId", studentId);
                Log.e("gId", String.valueOf(studentId));
                CommonUtils.replaceFragmentWithBundle(mContext, new TimeTableFragment(), R.id.frame, replace, bundle6);
                break;

            case "Datesheet": {
                // Opens a separate container activity instead of replacing the frame;
                // requireContext throws if the fragment is no longer attached.
                MyCampusDetailContainer.open(requireContext());
                break;
            }

            case "Online Exam": {
                // Online exams open their own host too, on the exam landing.
                MyExamDetailContainer.open(requireContext());
                break;
            }

            case "Subscription":
                // The plans that unlock the locked items; the screen reads the campus from SharedPref.
                CommonUtils.replaceFragment(mContext, new SubscriptionFragment(), R.id.frame, replace);
                break;
        }
    }
    //endregion

    private void sendXmlResponse() {
    }


    //region Change User
    private void setLogOut() {
        // Confirmation before the stored login is cleared and the user is sent to choose a campus
        // again.
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setMessage("Are you sure you want to change user");

        builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                try {
                    // An exception from clearing the login or from switching screens is caught and
                    // ignored, and the dialog is still closed below.
                    new SharedPref(mContext).setLogout();
                    // The flag here is false, unlike the true used for dashboard navigation.
                    CommonUtils.replaceFragment(mContext, new SetMyCampusFragment(), R.id.frame, false);
                } catch (Exception e) {
                }
                // Cancel then dismiss closes the dialog on both buttons.
                dialogInterface.cancel();
                dialogInterface.dismiss();

            }
        });
        builder.setNegativeButton("NO", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                // Declining only closes the dialog and leaves the stored login as it was.
                dialogInterface.cancel();
                dialogInterface.dismiss();
            }
        });
        AlertDialog alert = builder.create();
        alert.show();
    }
    //endregion

    private void getIds(View view) {
        // The ids must exist in the erp_student_dashboard layout inflated in onCreateView, or
        // these fields stay null.
        tvStudentName = view.findViewById(R.id.tv_student_name);
        tvClass = view.findViewById(R.id.tv_student_class);
        tvEnrollmentId = view.findViewById(R.id.tv_enrollment_id);
        tvEmail = view.findViewById(R.id.tv_student_email);
        tvContactNum = view.findViewById(R.id.tv_student_phone);
        rvDashboard = view.findViewById(R.id.rv_dashboard);
        shimmer = view.findViewById(R.id.shimmer_view_container);
        rvCategories = view.findViewById(R.id.rv_categories);
        rvAdmission24 = view.findViewById(R.id.rv_admission24_list);
        ivChangeUser = view.findViewById(R.id.iv_change_user);
        llDots = view.findViewById(R.id.ll_dots_indicator);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every return to the front, so the heading text and color are set again after
        // other screens change them.
        MainActivity.tvToolbarHeading.setVisibility(View.VISIBLE);
        MainActivity.ivLogoToolbar.setVisibility(View.GONE);
        MainActivity.ivBack.setVisibility(View.GONE);
        MainActivity.tvToolbarHeading.setText("Student Profile");
        // The color is read through the cached context from onAttach.
        MainActivity.tvToolbarHeading.setTextColor(ContextCompat.getColor(mContext, R.color.white));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Hides MainActivity's log-out row when this fragment is destroyed.
        MainActivity.llLogOut.setVisibility(View.GONE);
    }
}
