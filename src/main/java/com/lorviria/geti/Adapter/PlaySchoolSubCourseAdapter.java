/*
 * Shows each play school sub-category as a card with admission, course, meal and transport fees,
 * plus an apply button. Each fee goes through CommonUtils.rupeeFormat, or shows a dash when it is
 * absent. A tap flips the button's label and colour at once and posts an application for that
 * sub-category's course through applyCourse. The network callback toasts the server message, or on
 * failure flips the label back. The organisation id sent with the request is the collegeId given
 * to the constructor.
 */
package com.lorviria.geti.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.lorviria.geti.Api.API;
import com.lorviria.geti.Api.RestClient;
import com.lorviria.geti.R;
import com.lorviria.geti.Utils.CommonUtils;
import com.lorviria.geti.Utils.SharedPref;
import com.lorviria.geti.dto.AppliedCourseSuccessModel;
import com.lorviria.geti.dto.GetPlaySchoolDetail;

import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PlaySchoolSubCourseAdapter extends RecyclerView.Adapter<PlaySchoolSubCourseAdapter.MyViewHolder> {
    private Context context;
    /**
     * Sent as organization_id in every apply request; it stays 0 when the two-argument constructor
     * is used.
     */
    private int collegeId;

    private List<GetPlaySchoolDetail.SubCategoryItem> list;

    /**
     * Leaves collegeId at 0, so taps in this adapter apply with organisation id 0.
     */
    public PlaySchoolSubCourseAdapter(Context context, List<GetPlaySchoolDetail.SubCategoryItem> list) {
        this.list = list;
        this.context = context;
    }

    public PlaySchoolSubCourseAdapter(Context context, List<GetPlaySchoolDetail.SubCategoryItem> list, int collegeId) {
        this.list = list;
        this.context = context;
        this.collegeId = collegeId;
    }


    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.playschool_subcourseslayout, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder myViewHolder, final int position) {

        // Admission, meal and transport fees are null-checked objects that show a dash when null;
        // the course fee is a number that shows a dash when it is 0.
        if (list.get(position).getCourseFee().getAdmissionFee() != null)
            myViewHolder.admissionFee.setText("₹ " + CommonUtils.rupeeFormat(String.valueOf(list.get(position).getCourseFee().getAdmissionFee())));
        else
            myViewHolder.admissionFee.setText("-");

        if (list.get(position).getCourseFee().getFee() != 0)
            myViewHolder.tvFee.setText("₹ " + CommonUtils.rupeeFormat(String.valueOf(list.get(position).getCourseFee().getFee())));
        else
            myViewHolder.tvFee.setText("-");

        if (list.get(position).getCourseFee().getMealFee() != null)
            myViewHolder.mealFee.setText("₹ " + CommonUtils.rupeeFormat(String.valueOf(list.get(position).getCourseFee().getMealFee())));
        else
            myViewHolder.mealFee.setText("-");

        if (list.get(position).getCourseFee().getTransportFee() != null)
            myViewHolder.transportFee.setText("₹ " + CommonUtils.rupeeFormat(String.valueOf(list.get(position).getCourseFee().getTransportFee())));
        else
            myViewHolder.transportFee.setText("-");

        // Shows a dash when either the course fee or its name is null.
        if (list.get(position).getCourseFee() != null && list.get(position).getCourseFee().getName() != null)
            myViewHolder.courseName.setText("" + list.get(position).getCourseFee().getName());
        else
            myViewHolder.courseName.setText("-");

        // Every bind resets the button to Apply, unselected, in the primary colour, because a
        // recycled holder may still show APPLIED from another row.
        myViewHolder.applyBtn.setText("Apply");
        myViewHolder.applyBtn.setSelected(false);
        myViewHolder.applyBtn.setBackgroundResource(R.drawable.rounded_square_corner_fill_color_primary);

        myViewHolder.applyBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Lowercasing lets Apply match, while APPLIED lowercases to applied and fails the
                // check, so successive taps alternate between the two branches.
                if (myViewHolder.applyBtn.getText().toString().toLowerCase().equals("apply")) {
                    // The label is switched right after the request is queued, before any answer
                    // arrives, and the failure callback reads that label as the state to undo.
                    applyCourse(String.valueOf(list.get(position).getCourseFee().getCourseId()), myViewHolder.applyBtn);
                    myViewHolder.applyBtn.setText("APPLIED");
                    myViewHolder.applyBtn.setBackgroundResource(R.drawable.rounded_square_corner_fill_green_600);

                } else {
                    // A tap on APPLIED puts the label back to Apply and sends the same apply
                    // request again.
                    myViewHolder.applyBtn.setText("Apply");
                    myViewHolder.applyBtn.setSelected(false);
                    myViewHolder.applyBtn.setBackgroundResource(R.drawable.rounded_square_corner_fill_color_primary);
                    applyCourse(String.valueOf(list.get(position).getCourseFee().getCourseId()), myViewHolder.applyBtn);
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        // The list must be non-null; an empty list gives no rows.
        return list.size();
    }


    /**
     * Holds the six text views of one card. The fee fields map to the ids as assigned below, so a
     * change to the layout ids must follow these assignments.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {

        TextView courseName, admissionFee, transportFee, mealFee, applyBtn, tvFee;

        public MyViewHolder(View view) {
            super(view);
            courseName = (TextView) view.findViewById(R.id.courseName);
            admissionFee = (TextView) view.findViewById(R.id.classFee);
            transportFee = (TextView) view.findViewById(R.id.admissionFee);
            mealFee = (TextView) view.findViewById(R.id.mealFee);
            applyBtn = (TextView) view.findViewById(R.id.applyNowBtn);
            tvFee = (TextView) view.findViewById(R.id.fee);
        }
    }

    /**
     * Posts the user id from SharedPref, this adapter's collegeId and the given course id through
     * applyOrg. A successful response toasts the server message. Network failures toast an error and
     * give the button back the label it had before the tap.
     */
    private void applyCourse(String courseId, TextView applyBtn) {


        API apiService = RestClient.getClient().create(API.class);
        RequestBody userId = RequestBody.create(MediaType.parse("user_id"), String.valueOf(SharedPref.getUserId()));
        RequestBody collegeIds = RequestBody.create(MediaType.parse("organization_id"), String.valueOf(collegeId));
        RequestBody courseIds = RequestBody.create(MediaType.parse("course_id"), courseId);
        // applyOrg takes the three parts in this order: user, organisation, course.
        Call<AppliedCourseSuccessModel> call = apiService.applyOrg(userId, collegeIds, courseIds);
        call.enqueue(new Callback<AppliedCourseSuccessModel>() {
            @Override
            public void onResponse(Call<AppliedCourseSuccessModel> call, Response<AppliedCourseSuccessModel> response) {
                // A non-2xx response ends here with no toast and leaves the button label as the
                // tap set it.
                if (response.isSuccessful()) {
                    Toast.makeText(context, "" + response.body().getMessage(), Toast.LENGTH_SHORT).show();

                }

            }

            @Override
            public void onFailure(Call<AppliedCourseSuccessModel> call, Throwable t) {
                // For example, a tap that set APPLIED is read back here as APPLIED and restored to
                // Apply with the primary background. A tap that set Apply is restored to APPLIED
                // with green.
                boolean applied = applyBtn.getText().toString().equals("APPLIED");
                applyBtn.setText(applied ? "Apply" : "APPLIED");
                applyBtn.setBackgroundResource(applied ? R.drawable.rounded_square_corner_fill_color_primary : R.drawable.rounded_square_corner_fill_green_600);
                Toast.makeText(context, "Unable to apply. Please try again.", Toast.LENGTH_SHORT).show();
            }

        });
    }
}
