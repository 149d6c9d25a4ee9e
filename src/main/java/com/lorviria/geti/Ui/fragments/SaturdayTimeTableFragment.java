/*
 * Shows one day's timetable from data supplied by its owner rather than fetched here. onCreateView
 * inflates the layout, binds views and reads "partnerId" and "className" from the arguments if
 * present. The list appears only when setDataFromApi is called with a TimeTableDTO, so that call
 * must come after onCreateView, once setIds has bound the views. It sets the date and day headings
 * and builds a fresh adapter over the DTO's data.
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

public class SaturdayTimeTableFragment extends Fragment {
    private Context context;
    private TextView tvDay,tvDate,tvWeekdayName;
    private CardView cvToday;
    private RecyclerView rvTimeTable;
    private String classType="online";
    private List<TimeTableDTO.Datum> list=new ArrayList<>();
    private TimeTableDTO dto;
    private String partnerId,className,date;


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context=context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view=inflater.inflate(R.layout.fragment_saturday_time_table, container, false);
        setIds(view);
        if(getArguments()!=null){
            Bundle bundle=getArguments();
            partnerId=bundle.getString("partnerId");
            className=bundle.getString("className");
            Log.e("tuesday",partnerId+" "+className);
        }
        return view;
    }

    /**
     * Requires the views to be bound already and the DTO to have a heading. Each call replaces the
     * stored DTO and list and creates a new adapter.
     */
    public void setDataFromApi(TimeTableDTO dto){
        Log.e("saturdayDTO",dto.toString());
        this.dto=dto;
        tvDate.setText(dto.getHeading().getDate());
        tvDay.setText(this.dto.getHeading().getDay());

        // The adapter is given the DTO's own list, not a copy made here.
        list=this.dto.getData();
        rvTimeTable.setLayoutManager(new LinearLayoutManager(context));
        TimeTableContentAdapter adapter=new TimeTableContentAdapter(context,list);
        rvTimeTable.setAdapter(adapter);

    }

    private void setIds(View view) {
        // tvDay and tvWeekdayName are both bound to the same view id, so the day written through
        // tvDay is what the weekday-name view shows.
        tvDay=view.findViewById(R.id.tv_weekday_name);
        tvDate=view.findViewById(R.id.tv_date_time_table);
        cvToday=view.findViewById(R.id.cv_today);
        rvTimeTable=view.findViewById(R.id.rv_timetable);
        tvWeekdayName=view.findViewById(R.id.tv_weekday_name);
    }
}
