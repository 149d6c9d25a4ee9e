/*
 * Holds one weekday's timetable page whose content is supplied by a caller rather than fetched
 * here. onCreateView inflates the layout, binds the views and reads partnerId and className from
 * the arguments. setDataFromApi then takes a TimeTableDTO, shows its heading date and day, and
 * lists its rows through a TimeTableContentAdapter.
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

public class TuesdayTimeTableFragment extends Fragment {

    private Context context;

    private TextView tvDay,tvDate,tvWeekdayName;
    private CardView cvToday;
    private RecyclerView rvTimeTable;
    private TimeTableDTO dto;

    private String partnerId;
    private String className;
    /**
     * Starts as "online" and the shown code never reads it or changes it.
     */
    private String classType = "online";

    private List<TimeTableDTO.Datum> list = new ArrayList<>();

    private String date;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);

        this.context = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_tuesday_time_table, container, false);

        setIds(view);

        // Arguments are optional; without them partnerId and className stay null.
        if (getArguments() != null){

            Bundle bundle = getArguments();

            partnerId = bundle.getString("partnerId");
            className = bundle.getString("className");

            Log.e("tuesday", partnerId + " " + className);

        }

        return view;
    }

    private void setIds(View view){

        // tvDay and tvWeekdayName are both looked up by R.id.tv_weekday_name, so both refer to the
        // same view.
        tvDay = view.findViewById(R.id.tv_weekday_name);
        tvDate = view.findViewById(R.id.tv_date_time_table);
        cvToday = view.findViewById(R.id.cv_today);
        rvTimeTable = view.findViewById(R.id.rv_timetable);

        tvWeekdayName = view.findViewById(R.id.tv_weekday_name);

    }

    /**
     * Call only after onCreateView, because it writes to the views bound in setIds, and after
     * onAttach, because it needs context. Each call replaces the list and installs a new adapter
     * built from the rows of the given dto.
     */
    public void setDataFromApi(TimeTableDTO dto){

        Log.e("tuesdayDTO",dto.toString());

        this.dto = dto;

        tvDate.setText(dto.getHeading().getDate());
        tvDay.setText(this.dto.getHeading().getDay());

        list = this.dto.getData();

        rvTimeTable.setLayoutManager(new LinearLayoutManager(context));
        TimeTableContentAdapter adapter = new TimeTableContentAdapter(context, list);
        rvTimeTable.setAdapter(adapter);

    }


}
