/*
 * Shows one day's timetable, a date and day heading above a RecyclerView of entries. The fragment
 * does not fetch data itself; its owner must call setDataFromApi after onCreateView, because that
 * method writes to views that setIds binds. The partnerId and className arguments are read but
 * only logged here.
 */
package com.lorviria.geti.Ui.fragments;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorviria.geti.R;
import com.lorviria.geti.erp_module.adapter.TimeTableContentAdapter;
import com.lorviria.geti.erp_module.dto.beans.TimeTableDTO;

import java.util.ArrayList;
import java.util.List;

public class FridayTimeTableFragment extends Fragment {

    private TextView tvDay,tvDate,tvWeekdayName;
    private  CardView cvToday;
    private TimeTableDTO dto;
    private RecyclerView rvTimeTable;
    /**
     * classType starts as "online".
     */
    private String partnerId,className,date,classType ="online";
    private Context context;
    private List<TimeTableDTO.Datum> list=new ArrayList<>();

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context=context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view=inflater.inflate(R.layout.fragment_friday_time_table, container, false);

        setIds(view);
        // Arguments are optional; without them partnerId and className stay null.
        if (getArguments()!=null) {
            Bundle bundle=getArguments();
            partnerId=bundle.getString("partnerId");
            className=bundle.getString("className");
            Log.e("tuesday",partnerId+" "+className);
        }
        return view;
    }

    /**
     * Each call replaces the list with dto.getData() and builds a fresh layout manager and
     * adapter, so the latest DTO fully replaces what was shown before.
     */
    public void setDataFromApi(TimeTableDTO dto){

        Log.e("fridayDTO",dto.toString());
        this.dto=dto;
        tvDate.setText(this.dto.getHeading().getDate());
        tvDay.setText(dto.getHeading().getDay());

        list=this.dto.getData();

        rvTimeTable.setLayoutManager(new LinearLayoutManager(context));
        TimeTableContentAdapter timeTableContentAdapter=new TimeTableContentAdapter(context,list);
        rvTimeTable.setAdapter(timeTableContentAdapter);

    }

    private void setIds(View view) {

        // tvDay and tvWeekdayName are bound to the same view id, so the day text set through tvDay
        // appears in that one view.
        tvDay=view.findViewById(R.id.tv_weekday_name);
        tvDate=view.findViewById(R.id.tv_date_time_table);
        cvToday=view.findViewById(R.id.cv_today);
        rvTimeTable=view.findViewById(R.id.rv_timetable);
        tvWeekdayName=view.findViewById(R.id.tv_weekday_name);
    }

}
