/*
 * Routes a finished fee transaction to a success or failure fragment, based on the "transStatus"
 * string extra. Only the text "Transaction Successful!" (any letter case) shows the success
 * fragment, together with the receipt details copied from the intent. Any other non-null status
 * shows the failure fragment, and a missing status leaves the frame empty. Back always leads to
 * MainActivity.
 */
package com.lorviria.geti.erp_module.ui.activities;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.lorviria.geti.R;
import com.lorviria.geti.Ui.activities.MainActivity;
import com.lorviria.geti.Utils.CommonUtils;
import com.lorviria.geti.erp_module.ui.fragments.FeePaymentSuccessfulFragment;
import com.lorviria.geti.erp_module.ui.fragments.TransactionFailedFragment;

public class StatusActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_status);
        Intent intent = getIntent();
        String transactionStatus = intent.getStringExtra("transStatus");
        if (transactionStatus!=null) {
            if (transactionStatus.equalsIgnoreCase("Transaction Successful!")) {
                Bundle bundle = new Bundle();
                bundle.putString("organizationName",intent.getStringExtra("organizationName"));
                bundle.putString("branchName",intent.getStringExtra("branchName"));
                bundle.putString("logo",intent.getStringExtra("logo"));
                bundle.putString("paidAmount",intent.getStringExtra("paidAmount"));
                bundle.putString("tenure",intent.getStringExtra("tenure"));
                bundle.putString("downloadUrl",intent.getStringExtra("downloadUrl"));
                // A missing receiptId reaches the fragment as 0.
                bundle.putInt("receiptId",intent.getIntExtra("receiptId",0));
                CommonUtils.replaceFragmentWithBundle(this, new FeePaymentSuccessfulFragment(), R.id.frame_transaction_status,false,bundle);
            } else {
                CommonUtils.replaceFragment(this, new TransactionFailedFragment(), R.id.frame_transaction_status,false);
            }
        }


    }

    @Override
    public void onBackPressed() {
        // Back goes to MainActivity with the "feeStudentDashboard" extra and finishes this screen,
        // so back never returns to the payment flow.
        Intent intent = new Intent(this, MainActivity.class);
        intent.putExtra("feeStudentDashboard","feeStudentDashboard");
        startActivity(intent);
        finish();
    }
}
