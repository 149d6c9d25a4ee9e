/*
 * Binds upcoming-exam rows with names, dates that show "-" when null, and a logo with rounded
 * corners loaded through Fresco. Each row's reminder label comes from the reminded id set. A tap
 * by a signed-in user flips the label and the set, then calls saveExam, which posts the user and
 * exam ids through Retrofit and toasts the server's message on success. A user with no stored id
 * is sent to SignUpMobileActivity instead.
 */
package com.lorviria.geti.Adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.lorviria.geti.Api.API;
import com.lorviria.geti.Api.RestClient;
import com.lorviria.geti.R;
import com.lorviria.geti.Ui.activities.ExamDetailActivity;
import com.lorviria.geti.Ui.activities.SignUpMobileActivity;
import com.lorviria.geti.Utils.SharedPref;
import com.lorviria.geti.dto.ExamByCategorymodel;
import com.lorviria.geti.dto.RemoveExamReminderModel;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder;
import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Lists upcoming exams with their dates and logo. A row tap opens ExamDetailActivity. The reminder
 * label toggles, and for a signed-in user setting or removing it sends a request.
 */
public class UpcomingExamAdapter extends RecyclerView.Adapter<UpcomingExamAdapter.MyViewHolder> {

    /**
     * The list may be null; getItemCount then reports zero, so onBindViewHolder is never reached.
     */
    private List<ExamByCategorymodel.DataItem> list;
    private Context context;

    private LayoutInflater layoutInflater;
    /**
     * A new SharedPref is created on every reminder tap; a stored id of 0 routes the user to
     * sign-up.
     */
    private SharedPref sharedPref;
    /** The exams whose reminder was set here, so a recycled row shows its own exam's label. */
    private final Set<Integer> reminded = new HashSet<>();

    public UpcomingExamAdapter(Context context, List<ExamByCategorymodel.DataItem> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View itemView = LayoutInflater.from(context).inflate(R.layout.exambycategory, parent, false);
        MyViewHolder myViewHolder = new MyViewHolder(itemView);
        return myViewHolder;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {

        holder.exam_full_name.setText(list.get(position).getFullName());
        holder.exam_short_name.setText(list.get(position).getShortName());

        // Each of the three dates falls back to "-" when null, so a recycled row never keeps
        // another exam's date; empty strings are shown as they are.
        if (!(list.get(position).getApplicationDate() ==null)){
            holder.exam_ApplicationDate.setText(list.get(position).getApplicationDate());
        }else
        {
            holder.exam_ApplicationDate.setText("-");

        }

        if (!(list.get(position).getResultDate() ==null)){
            holder.exam_Result_Date.setText(list.get(position).getResultDate());
        }else
        {
            holder.exam_Result_Date.setText("-");
        }

        if (!(list.get(position).getExamDate() ==null)){
            holder.exam_date.setText(list.get(position).getExamDate());
        }else
        {
            holder.exam_date.setText("-");
        }


        // A logo loads only when the URL is non-null and non-empty. Otherwise a recycled row's
        // earlier logo is cleared.
        if (list.get(position).getLogo() !=null  && !list.get(position).getLogo().isEmpty()){
            Uri uri1 = Uri.parse(list.get(position).getLogo());
            // Corner radius 7 and border width 1.0 are in pixels, with a black border.
            RoundingParams roundingParams = RoundingParams.fromCornersRadius(7f);
            roundingParams.setBorder(context.getResources().getColor(R.color.md_black_1000), 1.0f);
            // A new hierarchy is built on each bind, so the rounding applies even to a row that
            // earlier had no logo.
            holder.exam_Logo.setHierarchy(new GenericDraweeHierarchyBuilder(context.getResources())
                    .setRoundingParams(roundingParams)
                    .build());
            ImageRequest imageRequest = ImageRequestBuilder.newBuilderWithSource(uri1)
                    .build();
            // Handing over the old controller lets Fresco reuse it for this row's new request.
            DraweeController controller = Fresco.newDraweeControllerBuilder()
                    .setOldController(holder.exam_Logo.getController())
                    .setImageRequest(imageRequest)
                    .build();
            holder.exam_Logo.setController(controller);
        } else {
            holder.exam_Logo.setController(null);
        }

        // Only reminder taps in this adapter fill the set, so it starts empty and every row reads
        // SET REMINDER until it is tapped here.
        holder.setReminderExamOverview.setText(reminded.contains(list.get(position).getId()) ? "REMOVE REMINDER" : "SET REMINDER");


        // The listener captures the bind-time position, which the set, the label and saveExam all
        // use.
        holder.setReminderExamOverview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                sharedPref = new SharedPref(context);
                if (sharedPref.getId() != 0) {

                    // The reminder state is read from the button's own label, lowercased so "SET
                    // REMINDER" matches. Either way saveExam follows, which saves the exam or
                    // removes it again.
                    if (holder.setReminderExamOverview.getText().toString().toLowerCase().equals("set reminder")) {
                        holder.setReminderExamOverview.setText("REMOVE REMINDER");
                        reminded.add(list.get(position).getId());
                    } else {
                        holder.setReminderExamOverview.setText("SET REMINDER");
                        reminded.remove(list.get(position).getId());
                    }
                    // The label and the set change at once, before the server answers, and they
                    // stay changed whatever the response.
                    saveExam(list.get(position).getId());

                } else {

                    // Without a signed-in user the label and the set are left as they were.
                    context.startActivity(new Intent(context, SignUpMobileActivity.class));
                }

            }
        });

        // Selecting the full-name view lets it scroll as a marquee, if its layout ellipsizes that
        // way.
        holder.exam_full_name.setSelected(true);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Bundle args = new Bundle();
                args.putString("examId", String.valueOf(list.get(position).getId()));

                // ExamDetailActivity receives the exam id as a String extra under "examId".
                Intent intent = new Intent(context, ExamDetailActivity.class);
                intent.putExtra("examId",String.valueOf(list.get(position).getId()));
                context.startActivity(intent);



            }
        });


    }

    /**
     * Sends the stored user id and the given exam id as request bodies through removeExamReminder,
     * which posts to user-save-exams: that saves the exam, or removes it when it is saved already.
     * A failure gives the user no feedback.
     */
    private void saveExam(int examIdPassed) {

        // Exam_id carries the user id from SharedPref.getUserId and user_id carries examIdPassed;
        // removeExamReminder receives them in that order.
        RequestBody Exam_id = RequestBody.create(MediaType.parse("user_id"), String.valueOf(SharedPref.getUserId()));
        RequestBody user_id = RequestBody.create(MediaType.parse("exam_id"), String.valueOf(examIdPassed));

        // A Retrofit API instance is created on every call from the shared client.
        API api = RestClient.getClient().create(API.class);
        Call<RemoveExamReminderModel> call = api.removeExamReminder(Exam_id, user_id);
        // enqueue sends the request asynchronously, and Retrofit on Android delivers the callbacks
        // on the main thread, where showing a Toast is allowed.
        call.enqueue(new Callback<RemoveExamReminderModel>() {
            @Override
            public void onResponse(Call<RemoveExamReminderModel> call, Response<RemoveExamReminderModel> response) {


                // Only a successful HTTP status shows the server's message; other responses show
                // nothing.
                if (response.isSuccessful()){
                    Toast.makeText(context,""+response.body().getMessage(),Toast.LENGTH_SHORT).show();
                }

            }

            @Override
            public void onFailure(Call<RemoveExamReminderModel> call, Throwable t) {

            }
        });

    }

    @Override
    public int getItemCount() {


        // A null list counts as zero rows.
        return (list == null) ? 0 : list.size();
    }

    /**
     * Looks up each row's views once, so binding only sets their content.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {


        private final TextView exam_ApplicationDate;
        private TextView setReminderExamOverview;
        private final SimpleDraweeView exam_Logo;
        private final TextView exam_date;
        private final TextView exam_full_name;
        private final TextView exam_short_name;
        TextView reminderButton;
        private TextView examApplicationDateHeading,exam_Result_Date;

        public MyViewHolder(View itemView) {
            super(itemView);
            exam_Logo = (SimpleDraweeView) itemView.findViewById(R.id.exam_Logo);
            exam_ApplicationDate = (TextView) itemView.findViewById(R.id.exam_ApplicationDate);
            exam_date = (TextView) itemView.findViewById(R.id.exam_date);
            exam_full_name = (TextView) itemView.findViewById(R.id.exam_full_name);
            exam_short_name = (TextView) itemView.findViewById(R.id.exam_short_name);
            setReminderExamOverview = (TextView) itemView.findViewById(R.id.setReminderExamOverview);
            exam_Result_Date = (TextView) itemView.findViewById(R.id.exam_Result_Date);
        }
    }
}
