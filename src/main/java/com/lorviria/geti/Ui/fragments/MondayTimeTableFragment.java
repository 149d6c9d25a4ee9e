/*
 * Shows one day's timetable. onCreateView reads a partner id, a class name and a serialized
 * TimeTableDTO from the arguments, binds the views, then fills the date, the day label and a
 * RecyclerView of entries from that DTO. setDataFromApi repeats the same binding with a new DTO,
 * so a caller can refresh the page once the view exists; it replaces the stored DTO and the
 * adapter. setData only shows the given message as a toast.
 */
package com.lorviria.geti.Ui.fragments;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorviria.geti.R;
import com.lorviria.geti.erp_module.adapter.TimeTableContentAdapter;
import com.lorviria.geti.erp_module.dto.beans.TimeTableDTO;

import java.util.ArrayList;
import java.util.List;

public class MondayTimeTableFragment extends Fragment {

    private TextView tvDay, tvDate, tvWeekdayName;
    private RecyclerView rvTimeTable;
    private CardView cvToday;
    private Context context;
    private String classType = "online", partnerId, className, date;
    /**
     * The DTO on screen. It is set from the arguments at creation and replaced by setDataFromApi.
     */
    private TimeTableDTO dto;
    private List<TimeTableDTO.Datum> list = new ArrayList<>();

    public MondayTimeTableFragment() {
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

        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_monday_time_table, container,
                false);
        if (getArguments() != null) {
            Bundle bundle = getArguments();
            partnerId = bundle.getString("partnerId");
            className = bundle.getString("className");
            // TimeTableDTO has to be Serializable to travel in the bundle under the "timeTableDTO"
            // key.
            dto = (TimeTableDTO) bundle.getSerializable("timeTableDTO");
        }
        setIds(view);

        // Binding needs a DTO from the arguments; its heading supplies the date and day strings.
        tvDate.setText(dto.getHeading().getDate());
        tvDay.setText(dto.getHeading().getDay());
        list = dto.getData();
        rvTimeTable.setLayoutManager(new LinearLayoutManager(context));
        // Each binding builds a new adapter over the DTO's list, since no adapter field is kept
        // for updating in place.
        TimeTableContentAdapter timeTableContentAdapter = new TimeTableContentAdapter(context, list);
        rvTimeTable.setAdapter(timeTableContentAdapter);

        return view;
    }

    private void setIds(View view) {
        tvDay = view.findViewById(R.id.tv_weekday_name);
        tvDate = view.findViewById(R.id.tv_date_time_table);
        cvToday = view.findViewById(R.id.cv_today);
        rvTimeTable = view.findViewById(R.id.rv_timetable);
        tvWeekdayName = view.findViewById(R.id.tv_weekday_name);
    }

    public void setData(String message) {
        // Concatenating with "" turns any message into text, so a null message shows as "null".
        Toast.makeText(context, "" + message, Toast.LENGTH_SHORT).show();
    }

    /**
     * Call this only after onCreateView has bound the views, because it writes to them directly.
     */
    public void setDataFromApi(TimeTableDTO dto) {

        Log.e("MondayDTO", dto.toString());
        this.dto = dto;
        tvDate.setText(dto.getHeading().getDate());
        tvDay.setText(this.dto.getHeading().getDay());
        list = this.dto.getData();
        rvTimeTable.setLayoutManager(new LinearLayoutManager(context));
        TimeTableContentAdapter timeTableContentAdapter = new TimeTableContentAdapter(context, list);
        rvTimeTable.setAdapter(timeTableContentAdapter);
    }
}
