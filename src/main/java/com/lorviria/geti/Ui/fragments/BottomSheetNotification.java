/*
 * Shows a bottom sheet that lists notifications handed to it by the caller, with no network
 * request of its own. setNotificationData must be called before the view is created, because
 * onCreateView builds the adapter from whatever list is held at that moment.
 */
package com.lorviria.geti.Ui.fragments;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorviria.geti.Adapter.NotificationAdapter;
import com.lorviria.geti.R;
import com.lorviria.geti.dto.ApiNotificationResponse;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import java.util.List;

public class BottomSheetNotification extends BottomSheetDialogFragment {
    public static final String TAG = "BottomSheetNotification";
    private Context context;
    private RecyclerView rvNotification;
    /**
     * Holds the reference passed to setNotificationData as is, and it stays null until that call.
     */
    private List<ApiNotificationResponse.Data.Notification> notificationsData;

    public BottomSheetNotification() {
    }

    public static BottomSheetNotification newInstance() {
        return new BottomSheetNotification();
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
    }

    public void setNotificationData(List<ApiNotificationResponse.Data.Notification> notificationsData) {
        this.notificationsData = notificationsData;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment returns this view and its host attaches it.
        @SuppressLint("InflateParams") View view = inflater.inflate(R.layout.fragment_bottom_sheet_notification, container, false);
        initView(view);

        // Both context and notificationsData must already be set here: context comes from onAttach
        // and the list from the caller.
        rvNotification.setLayoutManager(new LinearLayoutManager(context));
        NotificationAdapter notificationAdapter = new NotificationAdapter(context,
                notificationsData);
        rvNotification.setAdapter(notificationAdapter);
        return view;
    }

    private void initView(View view) {
        rvNotification = view.findViewById(R.id.rv_notification);
    }
}
