/*
 * Shows the instructions of a subscription event as a list in a bottom sheet, and on Continue
 * opens the payment activity for the event's plan. setInstruction must store the event before the
 * sheet is shown; onCreateView reads it back from the arguments and hands its instruction list to
 * InstructionAdapter.
 */
package com.lorviria.geti.erp_module.ui.fragments;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorviria.geti.Adapter.InstructionAdapter;
import com.lorviria.geti.R;
import com.lorviria.geti.erp_module.dto.subsription.subscriptionLanding.SubscriptionEvent;
import com.lorviria.geti.erp_module.ui.activities.RazorPayPaymentGatewayActivity;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

public class BottomSheetInstructions extends BottomSheetDialogFragment {
    public static final String TAG = "BottomSheetInstructions";
    private Context context;
    private RecyclerView rv_instructions;
    private TextView btnContinue;
    /**
     * Set in setInstruction and set again from the arguments in onCreateView.
     */
    private SubscriptionEvent eventData;

    public static BottomSheetInstructions newInstance() {
        return new BottomSheetInstructions();
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
    }

    /**
     * Must be called before the view is created, since onCreateView reads the event's instructions
     * straight away. The event is kept in the arguments too, for a sheet the system makes again.
     */
    public void setInstruction(SubscriptionEvent eventData){
        this.eventData = eventData;
        Bundle args = new Bundle();
        args.putSerializable("eventData", eventData);
        setArguments(args);
    }
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_bottom_sheet_instructions, container, false);
        initView(v);
        // requireArguments throws if setInstruction was never called. Reading from the arguments
        // rather than the field also works for a sheet the system has recreated.
        eventData = (SubscriptionEvent) requireArguments().getSerializable("eventData");

        rv_instructions.setLayoutManager(new LinearLayoutManager(context));
        // The adapter takes the event's instruction list as it is, with no copy or filtering here.
        rv_instructions.setAdapter(new InstructionAdapter(context, eventData.getInstruction()));


        btnContinue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendSubscriptionDetails();
            }
        });
        return v;
    }

    private void initView(View v) {
        rv_instructions = v.findViewById(R.id.rv_instructions);
        btnContinue = v.findViewById(R.id.btnContinue);
    }

    private void sendSubscriptionDetails(){
        // Only the plan id travels to the payment activity; the rest of the event stays here.
        startActivity(new Intent(context, RazorPayPaymentGatewayActivity.class).putExtra("planId", eventData.getPlan_id()));

    }
}
