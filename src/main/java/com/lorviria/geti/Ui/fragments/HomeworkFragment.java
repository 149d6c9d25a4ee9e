/*
 * Shows one student's homework topics. onCreateView adjusts the activity's toolbar, reads
 * partnerId, enrollment_id and student_id from the arguments, binds the views and starts getData.
 * getData shows a shimmer placeholder while a Retrofit call fetches topics for that partner and
 * enrollment, then fills the student header and a vertical list. The list's adapter also receives
 * the partner id, class, section and student id, and onDestroy shows the logout control again.
 */
package com.lorviria.geti.Ui.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorviria.geti.Adapter.HomeworkAdapter;
import com.lorviria.geti.Api.API;
import com.lorviria.geti.Api.RestClient;
import com.lorviria.geti.R;
import com.lorviria.geti.Ui.activities.MainActivity;
import com.lorviria.geti.dto.HomeworkDTO;
import com.facebook.shimmer.ShimmerFrameLayout;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class HomeworkFragment extends Fragment{

    private Context context;

    /**
     * Read from the arguments and left at null or 0 when there are none. The two ids are sent with
     * the request as they are.
     */
    private String partnerId, enrollmentId;
    private int studentId;

    private RecyclerView rvHomework;
    private TextView tvStudentName, tvClass;
    private TextView tvSubject, tvTopics;
    private ProgressBar progressBar;
    private ShimmerFrameLayout shimmer;

    private List<HomeworkDTO.Datum> list = new ArrayList<>();


    public HomeworkFragment() {
        // Required empty public constructor
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_homework, container, false);

        // Sets the heading text but does not change its visibility.
        MainActivity.tvToolbarHeading.setText("Homework");
        MainActivity.llLogOut.setVisibility(View.GONE);
        MainActivity.ivLogoToolbar.setVisibility(View.GONE);
        MainActivity.ivBack.setVisibility(View.VISIBLE);

        // Read before getData because the request needs partnerId and enrollmentId.
        if(getArguments() != null) {
            Bundle bundle = getArguments();
            partnerId = bundle.getString("partnerId");
            enrollmentId = bundle.getString("enrollment_id");
            studentId = bundle.getInt("student_id");
        }
        getIds(view);
        getData();

        return view;
    }

    private void getData() {
        // The shimmer is the loading indicator and the progress bar stays hidden. Every callback
        // path stops the shimmer and hides it.
        shimmer.startShimmer();
        shimmer.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.GONE);

        API apiInterface = RestClient.getClient().create(API.class);
        Call<HomeworkDTO> call = apiInterface.getHomeworkTopics(partnerId, enrollmentId);

        call.enqueue(new Callback<HomeworkDTO>() {
            @Override
            public void onResponse(Call<HomeworkDTO> call, Response<HomeworkDTO> response) {
                // Unlike the home screen, the status here is compared without regard to case.
                if(response.isSuccessful() && response.body() != null && response.body().getStatus().equalsIgnoreCase("success")) {
                    progressBar.setVisibility(View.GONE);
                    shimmer.stopShimmer();
                    shimmer.setVisibility(View.GONE);
                    if(response.body() != null) {
                        list = response.body().getData().getData();
                        tvStudentName.setText(response.body().getStudent().getName());
                        tvClass.setText(response.body().getStudent().getClassName());
                        // The counts are converted with String.valueOf because setText with an int
                        // would treat the number as a string resource id.
                        tvSubject.setText(String.valueOf(response.body().getStudent().getTotalSubject()));
                        tvTopics.setText(String.valueOf(response.body().getStudent().getTotalTopics()));

                        // The layout manager is set on each successful response, before the
                        // adapter is attached.
                        rvHomework.setLayoutManager(new LinearLayoutManager(context));
                        // Class and section come from the response's student object, while
                        // studentId comes from the fragment arguments.
                        HomeworkAdapter adapter = new HomeworkAdapter(context, list, partnerId, response.body().getStudent().getClassName(),
                                response.body().getStudent().getSection(), studentId);
                        rvHomework.setAdapter(adapter);
                    }
                }
                else {
                    shimmer.stopShimmer();
                    shimmer.setVisibility(View.GONE);
                    progressBar.setVisibility(View.GONE);
                    // A "Failure" toast marks a rejected or non-success response, while onFailure
                    // below shows a different message for call errors.
                    Toast.makeText(context, "Failure", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<HomeworkDTO> call, Throwable t) {
                shimmer.stopShimmer();
                shimmer.setVisibility(View.GONE);
                progressBar.setVisibility(View.GONE);
                Toast.makeText(context, "Something went wrong", Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void getIds(View view) {
        rvHomework = view.findViewById(R.id.rv_homework);
        tvStudentName = view.findViewById(R.id.tv_student_name);
        tvClass = view.findViewById(R.id.tv_class);
        tvSubject = view.findViewById(R.id.tv_subject_count);
        tvTopics = view.findViewById(R.id.tv_topic_count);
        progressBar = view.findViewById(R.id.pb_homework_topics);
        shimmer = view.findViewById(R.id.shimmer_view_container);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Shows the logout control that onCreateView hid for this screen.
        MainActivity.llLogOut.setVisibility(View.VISIBLE);
    }

}
