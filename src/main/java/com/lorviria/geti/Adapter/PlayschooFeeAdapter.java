/*
 * Lists play school sub-categories as alternating blue and pink rows, each with its category,
 * course fee and a toggle button that applies for the course. The button's selected flag holds its
 * state. Each tap flips the flag, label and colour at once, then posts the course id, playschoolId
 * and stored user id through applyOrg. A network failure flips the flag once more, undoing the
 * tap, and toasts an error; a success toasts the server message.
 */
package com.lorviria.geti.Adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.lorviria.geti.Api.API;
import com.lorviria.geti.Api.RestClient;
import com.lorviria.geti.R;
import com.lorviria.geti.Utils.SharedPref;
import com.lorviria.geti.dto.AppliedCourseSuccessModel;
import com.lorviria.geti.dto.GetPlaySchoolDetail;

import java.util.List;
import java.util.Locale;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PlayschooFeeAdapter extends RecyclerView.Adapter<PlayschooFeeAdapter.MyViewHolder> {


    private List<GetPlaySchoolDetail.SubCategoryItem> list;
    private Context context;
    /**
     * Sent as organization_id with every apply request from this list.
     */
    int playschoolId;


    public PlayschooFeeAdapter(Context context, List<GetPlaySchoolDetail.SubCategoryItem> list, int playschoolId) {
        this.list = list;
        this.context = context;
        this.playschoolId = playschoolId;
    }


    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.fee_seat_null_layout, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder myViewHolder, final int position) {

        // Even positions are blue and odd ones pink, so rows 0, 1, 2 read blue, pink, blue.
        if (position % 2 == 0)
            myViewHolder.viewBackground.setBackgroundResource(R.drawable.round_corner_start_two_sides_colour_blue);

        else

            myViewHolder.viewBackground.setBackgroundResource(R.drawable.round_corner_start_two_sides_colour_pink);


        // A fee of 0 shows a centred dash. Any other fee is grouped with commas in US style, so
        // 125000 shows as ₹ 125,000.
        if (list.get(position).getCourseFee().getFee() == 0) {

            myViewHolder.fees.setGravity(Gravity.CENTER_HORIZONTAL);
            myViewHolder.fees.setText("-");

        } else {
            if (list.get(position).getCourseFee().getFee() != 0) {
                myViewHolder.fees.setText(String.format(Locale.US, "₹ %,d", list.get(position).getCourseFee().getFee()));

            } else {
                myViewHolder.fees.setText("Fees " + String.format(Locale.US, "₹ %,d", list.get(position).getCourseFee().getFee()));

            }

        }

        // Formatting with %s prints a null category as the text null rather than throwing.
        myViewHolder.course.setText(String.format(Locale.US, "%s", list.get(position).getCategory()));

        // Each bind starts the button unselected as Apply; the toggled state sits only on the
        // view, not in the list data.
        myViewHolder.radiofees.setText("Apply");
        myViewHolder.radiofees.setSelected(false);
        myViewHolder.radiofees.setBackgroundResource(R.drawable.rounded_square_corner_fill_color_primary);

        myViewHolder.radiofees.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Selected means the last tap applied. Tapping an unselected button selects it and
                // applies; tapping a selected one unselects it and sends the same request again.
                if (!myViewHolder.radiofees.isSelected()) {
                    myViewHolder.radiofees.setText("Applied");
                    myViewHolder.radiofees.setSelected(true);
                    myViewHolder.radiofees.setBackgroundResource(R.drawable.rounded_square_corner_fill_green_600);
                    applyCourse(String.valueOf(list.get(position).getCourseFee().getCourseId()), myViewHolder.radiofees);
                } else {
                    myViewHolder.radiofees.setText("Apply");
                    myViewHolder.radiofees.setSelected(false);
                    myViewHolder.radiofees.setBackgroundResource(R.drawable.rounded_square_corner_fill_color_primary);
                    applyCourse(String.valueOf(list.get(position).getCourseFee().getCourseId()), myViewHolder.radiofees);

                }

            }
        });

    }

    /**
     * Uses the same request shape as the other fee adapters, with playschoolId as the organization
     * id. A success toasts the server message. A failure toasts an error and gives the button back
     * the state it had before the tap.
     */
    private void applyCourse(String courseId, TextView radiofees) {


        API apiService = RestClient.getClient().create(API.class);
        RequestBody userId = RequestBody.create(MediaType.parse("user_id"), String.valueOf(SharedPref.getUserId()));
        RequestBody collegeIds = RequestBody.create(MediaType.parse("organization_id"), String.valueOf(playschoolId));
        RequestBody courseIds = RequestBody.create(MediaType.parse("course_id"), courseId);
        // applyOrg takes the parts in the order user, organisation, course.
        Call<AppliedCourseSuccessModel> call = apiService.applyOrg(userId, collegeIds, courseIds);
        call.enqueue(new Callback<AppliedCourseSuccessModel>() {
            @Override
            public void onResponse(Call<AppliedCourseSuccessModel> call, Response<AppliedCourseSuccessModel> response) {
                // A non-2xx response ends here with no toast and no change to the button.
                if (response.isSuccessful()) {
                    Toast.makeText(context, "" + response.body().getMessage(), Toast.LENGTH_SHORT).show();

                }

            }

            @Override
            public void onFailure(Call<AppliedCourseSuccessModel> call, Throwable t) {
                // The flip starts from the flag as the tap left it, so a tap that selected the
                // button goes back to Apply, and one that unselected it goes back to Applied.
                radiofees.setSelected(!radiofees.isSelected());
                radiofees.setText(radiofees.isSelected() ? "Applied" : "Apply");
                radiofees.setBackgroundResource(radiofees.isSelected() ? R.drawable.rounded_square_corner_fill_green_600 : R.drawable.rounded_square_corner_fill_color_primary);
                Toast.makeText(context, "Unable to apply. Please try again.", Toast.LENGTH_SHORT).show();
            }

        });
    }

    @Override
    public int getItemCount() {
        // The list must be non-null; an empty list gives no rows.
        return list.size();

    }

    /**
     * Holds the category label, fee label, apply toggle and the background view that takes the
     * alternating colour.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView course, fees, radiofees;
        View viewBackground;

        public MyViewHolder(View view) {
            super(view);
            course = (TextView) view.findViewById(R.id.course);
            fees = (TextView) view.findViewById(R.id.fees);
            radiofees = (TextView) view.findViewById(R.id.radiofees);
            viewBackground = (View) view.findViewById(R.id.view_background_colour);

        }
    }
}
