/*
 * Displays a day's timetable as a RecyclerView list in which each entry is either a lunch-break
 * row or a period row, and an empty list shows as a single placeholder row. getItemCount and
 * getItemViewType choose the row kind from the list size and each entry's title,
 * onCreateViewHolder inflates the matching layout, and onBindViewHolder fills it in. Tapping a
 * period whose live flag is 1 or 2 fetches the class details over Retrofit and then opens a dialog
 * fragment, an external app for the join URL, or the video player. A live flag of 1 also posts an
 * attendance record built from the studentId and date given to the five-argument constructor.
 */
package com.lorviria.geti.erp_module.adapter;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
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
import com.lorviria.geti.Utils.CommonUtils;
import com.lorviria.geti.erp_module.dto.beans.OnlineClassDTO;
import com.lorviria.geti.erp_module.dto.beans.SendLiveSessionAttendanceDTO;
import com.lorviria.geti.erp_module.dto.beans.TimeTableDTO;
import com.lorviria.geti.erp_module.ui.activities.ExoPlayerActivity;
import com.lorviria.geti.erp_module.ui.fragments.RunOnAnyDeviceDialogFragment;
import com.lorviria.geti.erp_module.ui.fragments.ZoomDialogFragment;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TimeTableContentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private List<TimeTableDTO.Datum> timeTableList;

    /**
     * View type codes returned by getItemViewType. onCreateViewHolder switches on the literal
     * values 0, 1 and 2, so those cases must stay in step with these fields.
     */
    private static int VIEW_TYPE_EMPTY_LIST_PLACEHOLDER = 0;
    private static int PERIOD = 1;
    private static int LUNCH_BREAK = 2;
    /**
     * Overwritten with the current entry's title on every bind, so it carries nothing from one row
     * to the next.
     */
    private String title;
    /**
     * partnerId, studentId and date are set only by the five-argument constructor, and they are
     * the values the class-detail and attendance requests send.
     */
    private String partnerId;
    private int studentId = 0;
    private String date;

    /**
     * With this constructor partnerId and date stay null and studentId stays 0.
     */
    public TimeTableContentAdapter(Context context, List<TimeTableDTO.Datum> timeTableList) {
        this.context = context;
        this.timeTableList = timeTableList;
    }

    public TimeTableContentAdapter(Context context, List<TimeTableDTO.Datum> timeTableList, String partnerId, int studentId, String date) {
        this.context = context;
        this.timeTableList = timeTableList;
        this.partnerId = partnerId;
        this.studentId = studentId;
        this.date = date;
    }


    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // viewType comes from getItemViewType. Any value other than 0, 1 or 2 falls to default,
        // which inflates a period row and also shows a toast.
        switch (viewType) {
            case 0:
                Log.e("0", "empty");
                View view0 = LayoutInflater.from(context).inflate(R.layout.empty_view_time_table, parent, false);
                return new EmptyViewHolder(view0);
            case 1:
                View view = LayoutInflater.from(context).inflate(R.layout.item_time_table_content, parent, false);
                return new PeriodViewHolder(view);
            case 2:
                View view1 = LayoutInflater.from(context).inflate(R.layout.item_lunch_break_time_table, parent, false);
                return new LunchViewHolder(view1);
            default:
                View view_t = LayoutInflater.from(context).inflate(R.layout.item_time_table_content, parent, false);
                Toast.makeText(context, "OOPS... Something went wrong", Toast.LENGTH_SHORT).show();
                return new PeriodViewHolder(view_t);
        }

    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        // An empty list makes getItemCount report 1, so this is the placeholder row and it has
        // nothing to bind.
        if (timeTableList.size() == 0) {
            Log.e("onBindView", "" + timeTableList.size());

        } else {
            title = timeTableList.get(position).getTitle();
            // The title is matched ignoring case, so "LUNCH BREAK" also counts. getItemViewType
            // applies the same test, which keeps the cast to LunchViewHolder matched to the holder
            // that was created.
            if (title.equalsIgnoreCase("Lunch Break")) {

                LunchViewHolder lunchViewHolder = (LunchViewHolder) holder;
                lunchViewHolder.tvLunchStartTime.setText(timeTableList.get(position).getStartTime());
                lunchViewHolder.tvLunchEndTime.setText(timeTableList.get(position).getEndTime());
            } else {

                // Several teachers arrive as one comma-separated string, and each comma becomes a
                // line break, so "A,B" shows on two lines. replaceAll takes a regex, but a comma
                // has no special meaning there and matches literally.
                if (timeTableList.get(position).getTeacher().contains(",")) {

                    String text = timeTableList.get(position).getTeacher().replaceAll(",", "\n");
                    ((PeriodViewHolder) holder).tvTeacherName.setText(text);
                } else {
                    ((PeriodViewHolder) holder).tvTeacherName.setText(timeTableList.get(position).getTeacher());
                }
                ((PeriodViewHolder) holder).tvSubjectName.setText(timeTableList.get(position).getTitle());
                ((PeriodViewHolder) holder).tvStartTime.setText(timeTableList.get(position).getStartTime());
                ((PeriodViewHolder) holder).tvEndTime.setText(timeTableList.get(position).getEndTime());

                // A live flag of 1 shows a black LIVE badge. A flag of 2 shows a RECORDED badge
                // only when the type is "scheduled" and hides it otherwise, and any other flag
                // hides the badge. Visibility is set on every branch because a recycled holder
                // keeps the state of the row it showed before.
                if (timeTableList.get(position).getLive() == 1 || timeTableList.get(position).getLive() == 2) {
                    ((PeriodViewHolder) holder).tvLive.setVisibility(View.VISIBLE);
                    if (timeTableList.get(position).getLive() == 1) {
                        ((PeriodViewHolder) holder).tvLive.setText("LIVE");
                        ((PeriodViewHolder) holder).tvLive.setBackgroundColor(context.getResources().getColor(R.color.md_black_1000));
                    } else if (timeTableList.get(position).getLive() == 2) {

                        if (timeTableList.get(position).getType().equals("scheduled")) {
                            ((PeriodViewHolder) holder).tvLive.setText("RECORDED");
                            ((PeriodViewHolder) holder).tvLive.setBackgroundColor(context.getResources().getColor(R.color.colorPrimary));
                        } else {
                            ((PeriodViewHolder) holder).tvLive.setVisibility(View.GONE);
                        }

                    }
                } else {
                    ((PeriodViewHolder) holder).tvLive.setVisibility(View.GONE);
                }

                // The label in the mediumTextView slot is hidden when the teacher string is empty.
                if (timeTableList.get(position).getTeacher().equals("")) {
                    ((PeriodViewHolder) holder).tvBy.setVisibility(View.GONE);
                } else {
                    ((PeriodViewHolder) holder).tvBy.setVisibility(View.VISIBLE);
                }

                // The row background is a left-to-right gradient from the entry's start color to
                // its end color. Color.parseColor accepts strings such as "#RRGGBB" and throws
                // IllegalArgumentException on a format it does not recognise.
                int[] colors = new int[]{Color.parseColor(timeTableList.get(position).getStartColor()), Color.parseColor(timeTableList.get(position).getEndColor())};
                GradientDrawable gd = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, colors);
                gd.setCornerRadius(15f);
                holder.itemView.setBackground(gd);

                // The listener is replaced on every bind so a recycled view never keeps an earlier
                // entry's action. When tapped, it reads the list again at the position it was
                // bound with.
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        String classType = timeTableList.get(position).getType();
                        // A flag of 1 or 2 opens the class, but only 1 also records attendance.
                        // The two requests are enqueued independently, and neither waits for the
                        // other.
                        if (timeTableList.get(position).getLive() == 1 || timeTableList.get(position).getLive() == 2) {
                            openZoomLink(timeTableList.get(position).getId(), classType);
                        }
                        if (timeTableList.get(position).getLive() == 1) {
                            sendSessionAttendance(timeTableList.get(position).getId());
                        }
                    }
                });
            }
        }
    }

    /**
     * Posts attendance for the session asynchronously, using the adapter's studentId and date. A
     * "success" reply is only logged, and a failure does nothing, so the user sees no result
     * either way.
     */
    private void sendSessionAttendance(int session_id) {
        Log.e("aId",String.valueOf(studentId));
        RestClient.getClient().create(API.class)
                .sendLiveSessionAttendance(session_id, studentId,date)
                .enqueue(new Callback<SendLiveSessionAttendanceDTO>() {
                    @Override
                    public void onResponse(@NonNull Call<SendLiveSessionAttendanceDTO> call, @NonNull Response<SendLiveSessionAttendanceDTO> response) {
                        if (response.isSuccessful() && response.body() != null && response.body().getStatus().equals("success")) {
                            Log.e("Attendance", "Marked");
                        }
                    }

                    @Override
                    public void onFailure(@NonNull Call<SendLiveSessionAttendanceDTO> call, @NonNull Throwable throwable) {

                    }
                });
    }

    /**
     * Fetches the class by partnerId and id, then routes on classType. "online" leads to the
     * shareable-link dialog, an external app for the join URL, or ZoomDialogFragment, and any
     * other type plays the URL in ExoPlayerActivity. Retrofit delivers these callbacks on the
     * Android main thread, which is why toasts, fragment transactions and activity starts can run
     * here directly.
     */
    private void openZoomLink(int id, String classType) {
        RestClient.getClient().create(API.class)
                .seeClassDetails(partnerId, id)
                .enqueue(new Callback<OnlineClassDTO>() {
                    @Override
                    public void onResponse(@NonNull Call<OnlineClassDTO> call, @NonNull Response<OnlineClassDTO> response) {
                        if (response.isSuccessful() && response.body() != null && response.body().getStatus().equals("success")) {
                            if (response.body() != null) {

                                String joiningURL = response.body().getData().getJoinUrl();
                                Bundle bundle = new Bundle();
                                // Only the shareable-link fragment receives this bundle, under the
                                // key "joiningURL".
                                bundle.putString("joiningURL", joiningURL);

                                if (classType.equals("online")) {
                                    try {

                                        // When the class is shareable,
                                        // RunOnAnyDeviceDialogFragment is shown through the helper
                                        // variant that allows state loss, whether or not any app
                                        // is installed.
                                        if (response.body().getData().getShareable()) {
                                            CommonUtils.replaceFragmentWithBundleAllowingStateLoss(context, new RunOnAnyDeviceDialogFragment(), R.id.frame, true, bundle);
                                        } else {
                                            // If the package probed by isZoomInstalled is absent,
                                            // ZoomDialogFragment is shown instead. If the package
                                            // is present, an empty URL or an Intent that no
                                            // activity can resolve makes the tap do nothing.
                                            if (isZoomInstalled()) {
                                                if (!joiningURL.equals("")) {
                                                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(joiningURL));
                                                    if (intent.resolveActivity(context.getPackageManager()) != null) {
                                                        context.startActivity(intent);
                                                    }
                                                }
                                            } else {
                                                CommonUtils.replaceFragment(context, new ZoomDialogFragment(), R.id.frame, true);
                                            }
                                        }

                                    } catch (Exception e) {
                                        // Exceptions from the fragment transactions or the
                                        // activity launch are only printed, and the list stays on
                                        // screen.
                                        e.printStackTrace();
                                    }
                                } else {
                                    // Any class type other than "online" treats the returned join
                                    // URL as media, passed as the "video_uri" extra.
                                    Intent intent = new Intent(context, ExoPlayerActivity.class);
                                    intent.putExtra("video_uri", joiningURL);
                                    context.startActivity(intent);
                                }
                            }

                        } else {
                            // This covers a non-2xx status, an empty body, or a status other than
                            // "success".
                            Toast.makeText(context, "Server Error", Toast.LENGTH_SHORT).show();
                        }
                    }


                    @Override
                    public void onFailure(@NonNull Call<OnlineClassDTO> call, @NonNull Throwable throwable) {
                        Toast.makeText(context, "Something Went Wrong", Toast.LENGTH_SHORT).show();
                    }
                });
    }

    @Override
    public int getItemViewType(int position) {
        if (timeTableList.size() == 0) {
            Log.e("0", "ty");
            return VIEW_TYPE_EMPTY_LIST_PLACEHOLDER;
        }
        Log.e("else", "" + timeTableList.size());
        // This must match the title test in onBindViewHolder, because that method casts the holder
        // according to this result.
        if (timeTableList.get(position).getTitle().equalsIgnoreCase("Lunch Break")) {
            return LUNCH_BREAK;
        }
        return PERIOD;
    }

    /**
     * Probes for an installed package by name: getPackageInfo throws NameNotFoundException when
     * the package is absent, and that exception becomes false.
     */
    private boolean isZoomInstalled() {
        PackageManager pm = context.getPackageManager();
        try {
            pm.getPackageInfo("com.cisco.webex.meetings", 0);
            Log.e("cisco.webex.meetings", "installed");
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            Log.e("cisco.webex.meeting", "not installed");
            return false;
        }
    }

    @Override
    public int getItemCount() {

        // an empty list still shows one placeholder row
        if (timeTableList.size() == 0) {
            return 1;
        } else {
            Log.e("size", "" + timeTableList.size());
            return timeTableList.size();
        }
    }

    /**
     * A common base type lets onCreateViewHolder return every row kind. onBindViewHolder then
     * casts the holder to the concrete subclass.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }

    private class EmptyViewHolder extends ViewHolder {

        public EmptyViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Looks up the period row's views once per inflation. tvBy is bound to R.id.mediumTextView.
     */
    private class PeriodViewHolder extends ViewHolder {

        TextView tvStartTime;
        TextView tvEndTime;
        TextView tvSubjectName;
        TextView tvTeacherName;
        TextView tvLive;
        TextView tvBy;

        public PeriodViewHolder(View itemView) {
            super(itemView);
            tvStartTime = itemView.findViewById(R.id.tv_start_time);
            tvEndTime = itemView.findViewById(R.id.tv_end_time);
            tvSubjectName = itemView.findViewById(R.id.tv_subject_name);
            tvTeacherName = itemView.findViewById(R.id.tv_teacher_name);
            tvLive = itemView.findViewById(R.id.tv_live);
            tvBy = itemView.findViewById(R.id.mediumTextView);

        }
    }

    private class LunchViewHolder extends ViewHolder {

        TextView tvLunchStartTime;
        TextView tvLunchEndTime;

        public LunchViewHolder(View itemView) {
            super(itemView);
            tvLunchStartTime = itemView.findViewById(R.id.tv_lunch_start_time);
            tvLunchEndTime = itemView.findViewById(R.id.tv_lunch_end_time);
        }
    }

}
