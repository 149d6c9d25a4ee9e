/*
 * Shows one day's timetable. onCreateView reads "partnerId" and "className" from the arguments and
 * binds the views. The day's data arrives later through setDataFromApi, which fills the date and
 * day headers and sets a list adapter, so it can only be called once the view exists.
 */
package com.lorviria.geti.Ui.fragments;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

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

public class WednesdayTimeTableFragment extends Fragment {
    private String partnerId;
    private String className;
    private Context context;
    private TimeTableDTO dto;
    private TextView tvWeekdayName;
    private RecyclerView rvTimeTable;
    private CardView cvToday;
    private TextView tvDate;
    private TextView tvDay;
    private String date;
    private String classType = "online";
    private List<TimeTableDTO.Datum> list = new ArrayList<>();

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_wednesday_time_table, container, false);

        if (getArguments() != null) {
            Bundle bundle = getArguments();
            partnerId = bundle.getString("partnerId");
            className = bundle.getString("className");

        }
        setIds(view);
        return view;
    }

    private void setIds(View view) {
        // tvDay and tvWeekdayName are bound to the same id, so both refer to one TextView.
        tvDay = view.findViewById(R.id.tv_weekday_name);
        tvDate = view.findViewById(R.id.tv_date_time_table);
        cvToday = view.findViewById(R.id.cv_today);
        rvTimeTable = view.findViewById(R.id.rv_timetable);
        tvWeekdayName = view.findViewById(R.id.tv_weekday_name);
    }

    /**
     * Each call installs a new layout manager and adapter over dto.getData(), so a later call
     * replaces the rows shown instead of adding to them.
     */
    public void setDataFromApi(TimeTableDTO wednesdayDTO) {
        // Logs the DTO's toString at error level.
        Log.e("wednesdayDTO", wednesdayDTO.toString());
        this.dto = wednesdayDTO;
        tvDate.setText(dto.getHeading().getDate());
        tvDay.setText(dto.getHeading().getDay());
        list = dto.getData();
        rvTimeTable.setLayoutManager(new LinearLayoutManager(context));
        TimeTableContentAdapter adapter = new TimeTableContentAdapter(context, list);
        rvTimeTable.setAdapter(adapter);
    }

}
