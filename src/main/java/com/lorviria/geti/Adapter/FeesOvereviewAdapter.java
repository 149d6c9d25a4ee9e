/*
 * Lists a college's courses with fee, seat count and duration. Each row has a button that toggles
 * between "Apply" and "APPLIED" and sends an apply request for that course. Fees get a rupee sign
 * and Indian digit grouping from rupeeFormat. The tap flips the label at once, then applyCourse
 * posts the SharedPref user id, collegeId and the course id through Retrofit. Only a failed call
 * flips the label back. collegeId and recyclerView are set only by the four-argument constructor.
 */
package com.lorviria.geti.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lorviria.geti.Api.API;
import com.lorviria.geti.Api.RestClient;
import com.lorviria.geti.R;
import com.lorviria.geti.Utils.SharedPref;
import com.lorviria.geti.dto.AppliedCourseSuccessModel;
import com.lorviria.geti.dto.GetCollegeDetailModel;

import java.text.NumberFormat;
import java.util.List;
import java.util.Locale;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class FeesOvereviewAdapter extends RecyclerView.Adapter<FeesOvereviewAdapter.MyviewHolder> {
    List<GetCollegeDetailModel.CourseFee> tutorSubjectClasses;
    Context context;
    LayoutInflater layoutInflater;
    /**
     * Sent as organization_id by applyCourse. The two shorter constructors leave it at 0.
     */
    int collegeId;
    private RecyclerView recyclerView;

    public FeesOvereviewAdapter(Context context, List<GetCollegeDetailModel.CourseFee> tutorSubjectClasses,int collegeId, RecyclerView recyclerView) {
        this.context = context;
        layoutInflater = LayoutInflater.from(context);
        this.tutorSubjectClasses = tutorSubjectClasses;
        this.collegeId = collegeId;
        this.recyclerView = recyclerView;
    }

    /**
     * Leaves collegeId at 0 and recyclerView null.
     */
    public FeesOvereviewAdapter(Context context, List<GetCollegeDetailModel.CourseFee> tutorSubjectClasses) {
        this.context = context;
        layoutInflater = LayoutInflater.from(context);
        this.tutorSubjectClasses = tutorSubjectClasses;
    }

    /**
     * The inflater passed in is stored, but onCreateViewHolder inflates from the parent's context.
     */
    public FeesOvereviewAdapter(Context context, LayoutInflater layoutInflater, List<GetCollegeDetailModel.CourseFee> tutorSubjectClasses) {
        this.context = context;
        this.layoutInflater = layoutInflater;
        this.tutorSubjectClasses = tutorSubjectClasses;
    }

    // Groups digits the Indian way, e.g. 123456 -> 1,23,456
    public static String rupeeFormat(String value) {
        // Commas in the input are removed first, so an already formatted value such as "1,23,456"
        // comes out unchanged.
        value = value.replace(",", "");

        // The last digit is held aside while the loop groups the rest in pairs. Appended at the
        // end, it completes the final group of three. The value must be non-empty, because
        // charAt(-1) throws.
        char lastDigit = value.charAt(value.length() - 1);

        String result = "";

        // Starts at the second-to-last digit, skipping the one kept in lastDigit.
        int len = value.length() - 1 - 1;

        int count = 0;
        for (int i = len; i >= 0; i--) {
            result = value.charAt(i) + result;
            count++;
            // A comma goes before every second digit taken, but never before the leading one. For
            // "1234567" the loop builds "12,34,56" from "123456", and appending "7" gives
            // "12,34,567".
            if (count % 2 == 0 && i > 0) {
                result = "," + result;
            }
        }

        return (result + lastDigit);
    }

    @NonNull
    @Override
    public FeesOvereviewAdapter.MyviewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.compare_fees_layout, parent, false);

        return new MyviewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull FeesOvereviewAdapter.MyviewHolder myviewHolder, int position) {

        // Fee text is set only for a non-null, non-zero fee. Otherwise the fee view shows "-".
        myviewHolder.fee.setText("-");
        if (tutorSubjectClasses.get(position).getFee() != null) {
            if (tutorSubjectClasses.get(position).getFee() != null) {


                if (tutorSubjectClasses.get(position).getFee() != 0) {
                    double myPrice = 0;
                    try {
                        NumberFormat format = NumberFormat.getCurrencyInstance(Locale.getDefault());
                        if (tutorSubjectClasses.get(position).getFee() != 0) {
                            if (tutorSubjectClasses.get(position).getFee() != null) {
                                myPrice = Double.parseDouble(String.valueOf(tutorSubjectClasses.get(position).getFee()));
                            }

                            // The prefix is the Unicode rupee sign. A fee of 250000 is shown as
                            // ₹2,50,000.
                            myviewHolder.fee.setText("\u20B9" + rupeeFormat(String.valueOf(tutorSubjectClasses.get(position).getFee())));
                        }

                    } catch (Exception ex) {
                        ex.printStackTrace();
                        // If formatting throws, the fee is shown as plain text with no sign or
                        // grouping.
                        myviewHolder.fee.setText(String.format(Locale.US, "%s", tutorSubjectClasses.get(position).getFee()));
                    }
                } else {
                    double myPrice = 0;
                    try {
                        NumberFormat format = NumberFormat.getCurrencyInstance(Locale.getDefault());
                        if (tutorSubjectClasses.get(position).getFee() != 0) {
                            if (tutorSubjectClasses.get(position).getFee() != null) {
                                myPrice = Double.parseDouble(String.valueOf(tutorSubjectClasses.get(position).getFee()));
                            }
                        }

                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }

            }
        }
        // Seat shows "-" when either the fee or the seat is missing, so a course without a fee
        // hides its seat count too.
        if (tutorSubjectClasses.get(position).getFee() == null || tutorSubjectClasses.get(position).getSeat() == null) {
            myviewHolder.seat.setText("-");
        } else {
            myviewHolder.seat.setText("" + tutorSubjectClasses.get(position).getSeat());
        }

        if (tutorSubjectClasses.get(position).getDuration() != null) {
            myviewHolder.duration.setText(tutorSubjectClasses.get(position).getDuration());
        } else {
            myviewHolder.duration.setText("-");
        }

        // The %s conversion prints a null course name as "null".
        myviewHolder.course.setText(String.format(Locale.US, "%s", tutorSubjectClasses.get(position).getName()));
        // Every bind resets the button to "Apply" on the primary background, so a recycled row
        // never shows another course's applied look.
        myviewHolder.radiofees.setText("Apply");
        myviewHolder.radiofees.setBackgroundResource(R.drawable.rounded_square_corner_fill_color_primary);
        myviewHolder.radiofees.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The check ignores case, so "Apply" counts as not yet applied. The label changes
                // before the request so the tap shows at once.
                if (myviewHolder.radiofees.getText().toString().toLowerCase().equals("apply")) {
                    myviewHolder.radiofees.setText("APPLIED");
                    applyCourse(String.valueOf(tutorSubjectClasses.get(position).getCourseId()), myviewHolder.radiofees);

                    myviewHolder.radiofees.setBackgroundResource(R.drawable.rounded_square_corner_fill_green_600);
                } else {
                    myviewHolder.radiofees.setText("Apply");
                    myviewHolder.radiofees.setSelected(false);
                    myviewHolder.radiofees.setBackgroundResource(R.drawable.rounded_square_corner_fill_color_primary);
                    // Un-applying sends the same three fields as applying.
                    applyCourse(String.valueOf(tutorSubjectClasses.get(position).getCourseId()), myviewHolder.radiofees);

                }
            }
        });
    }

    /**
     * Sends user id, college id and course id as request bodies. A successful response shows the
     * server message as a toast. Unsuccessful responses show nothing. A failure toasts an error and
     * gives the button back the label it had before the tap.
     */
    private void applyCourse(String courseId, TextView radiofees) {
        // A new API proxy is created from RestClient's Retrofit instance on each call.
        Retrofit retrofit = RestClient.getClient();
        API curAPI = retrofit.create(API.class);
        curAPI.applyOrg(
                RequestBody.create(MediaType.parse("user_id"), String.valueOf(SharedPref.getUserId())),
                RequestBody.create(MediaType.parse("organization_id"), String.valueOf(collegeId)),
                RequestBody.create(MediaType.parse("course_id"), courseId)

        ).enqueue(new Callback<AppliedCourseSuccessModel>() {
            @Override
            public void onResponse(Call<AppliedCourseSuccessModel> call, Response<AppliedCourseSuccessModel> response) {
                if (response.isSuccessful()) {
                    // The "" prefix shows a null message as "null".
                    Toast.makeText(context, "" + response.body().getMessage(), Toast.LENGTH_SHORT).show();


                }
            }

            @Override
            public void onFailure(Call<AppliedCourseSuccessModel> call, Throwable t) {
                // The tap has already flipped the label, so reading it now and flipping again
                // restores the label and colour from before the tap.
                boolean applied = radiofees.getText().toString().equals("APPLIED");
                radiofees.setText(applied ? "Apply" : "APPLIED");
                radiofees.setBackgroundResource(applied ? R.drawable.rounded_square_corner_fill_color_primary : R.drawable.rounded_square_corner_fill_green_600);
                Toast.makeText(context, "Unable to apply. Please try again.", Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public int getItemCount() {
        return tutorSubjectClasses.size();
    }

    public class MyviewHolder extends RecyclerView.ViewHolder {
        TextView fees, radiofees, course;
        private TextView seats;
        TextView subject;
        TextView seat;
        TextView fee;
        TextView duration;


        public MyviewHolder(View view) {
            super(view);
            course = (TextView) view.findViewById(R.id.course);
            radiofees = (TextView) view.findViewById(R.id.radiofees);
            seat = (TextView) view.findViewById(R.id.seat);
            fee = (TextView) view.findViewById(R.id.fee);
            // The duration view is found under the id avenirRegularTextView30.
            duration = (TextView) view.findViewById(R.id.avenirRegularTextView30);
        }
    }
}
