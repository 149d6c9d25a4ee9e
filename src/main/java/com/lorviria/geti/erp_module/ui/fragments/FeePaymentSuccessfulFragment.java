/*
 * Shows a fee payment receipt built from the fragment arguments: institute name and branch,
 * amount, receipt id, tenure and logo. The download icon first checks storage permission and, if
 * it is granted, queues the invoice URL with the system DownloadManager into the public Downloads
 * folder. The home link starts MainActivity with a marker extra. A dialog helper can send the user
 * to this app's system settings page to grant permissions by hand.
 */
package com.lorviria.geti.erp_module.ui.fragments;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.Settings;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;

import com.lorviria.geti.R;
import com.lorviria.geti.Ui.activities.MainActivity;
import com.facebook.drawee.view.SimpleDraweeView;

import java.text.DateFormat;
import java.util.Date;

public class FeePaymentSuccessfulFragment extends Fragment {

    /**
     * Filled once from the arguments in onCreateView and only read afterwards.
     */
    private String branchName, organizationName, paidAmount, tenure, downloadUrl;
    private TextView tvInstituteName, tvInstituteBranch, tvDescription, tvReceiptId, tvPaymentAmount, tvGoBackHome;
    private SimpleDraweeView sdvLogo;
    private ImageView ivDownloadInvoice;
    private int receiptId;
    private Context context;

    public FeePaymentSuccessfulFragment() {

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_fee_payment_successful, container, false);
        getIds(view);

        if (getArguments() != null) {
            organizationName = getArguments().getString("organizationName", "");
            // A null default here, not an empty string, is what hides the branch row when no
            // branch is passed.
            branchName = getArguments().getString("branchName", null);
            // This key has no default, so a missing amount is printed as "null", because
            // String.format renders null that way.
            paidAmount = getArguments().getString("paidAmount");
            // A missing receipt id appears as "#0".
            receiptId = getArguments().getInt("receiptId", 0);
            tenure = getArguments().getString("tenure", "");
            sdvLogo.setImageURI(getArguments().getString("logo", ""));
            downloadUrl = getArguments().getString("downloadUrl", "");
        }

        if (branchName != null) {
            tvInstituteBranch.setVisibility(View.VISIBLE);
            tvInstituteBranch.setText(branchName);
        } else {
            tvInstituteBranch.setVisibility(View.GONE);
        }

        tvInstituteName.setText(organizationName);
        tvReceiptId.setText(String.format("Receipt Id : #%s", receiptId));
        // The escape is the Indian rupee sign placed before the amount.
        tvPaymentAmount.setText(String.format("\u20b9 %s", paidAmount));
        tvDescription.setText(String.format("Your fees payment of amount \u20b9 %s for %s with %s has been successfully processed.",
                paidAmount, tenure, organizationName));

        ivDownloadInvoice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // On a first tap without permission this only triggers the request and downloads
                // nothing, so the user must tap again once permission is granted.
                if (isStoragePermissionGranted()) {
                    downloadInvoice(downloadUrl);
                }
            }
        });

        tvGoBackHome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Starts MainActivity again with the feeStudentDashboard extra instead of popping
                // the back stack.
                Intent intent = new Intent(context, MainActivity.class);
                intent.putExtra("feeStudentDashboard", "feeStudentDashboard");
                startActivity(intent);
            }
        });

        return view;
    }

    private void getIds(View view) {
        tvPaymentAmount = view.findViewById(R.id.avenirBlackTextView14);
        sdvLogo = view.findViewById(R.id.imageView27);
        tvInstituteName = view.findViewById(R.id.avenirBlackTextView15);
        tvInstituteBranch = view.findViewById(R.id.avenirRegularTextView35);
        tvReceiptId = view.findViewById(R.id.tv_receipt_id);
        tvDescription = view.findViewById(R.id.avenirRegularTextView36);
        ivDownloadInvoice = view.findViewById(R.id.imageView28);
        tvGoBackHome = view.findViewById(R.id.tv_go_back_to_home);
    }

    private void downloadInvoice(String url) {

        // The whole URL is handed to DownloadManager unchanged; only its last path segment goes
        // into the file name.
        Uri uri = Uri.parse(url);

        DownloadManager downloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        // A localized date-time string makes each name unique per download but may contain colons
        // or slashes, so the next line replaces them.
        String timeStamp = DateFormat.getDateTimeInstance().format(new Date());
        // Characters not allowed in file names are each turned into "_", so a time such as
        // 10:30:15 becomes 10_30_15.
        String fileName = ("Admission24" + timeStamp + "." + uri.getLastPathSegment()).replaceAll("[\\\\/:*?\"<>|]", "_");

        DownloadManager.Request request = new DownloadManager.Request(uri);
        // Shows a notification while the download runs, which the toast below points the user to.
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE);
        request.setTitle("Admission24." + fileName);
        request.setDescription("Admission24" + fileName);
        request.allowScanningByMediaScanner();
        request.setVisibleInDownloadsUi(true);
        // Saves into the public Downloads directory under the cleaned name, which is why
        // write-storage permission is checked first.
        request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, fileName);
        downloadManager.enqueue(request);

        Toast.makeText(context, "Downloading has started.\nPlease check " +
                " the notification area.", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }


    private void displayNeverAskAgainDialog() {
        // Builds a non-cancelable dialog: "Permit Manually" opens this app's details page in
        // system settings through a package: URI, and "Cancel" just closes.
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setMessage("We need to  performing necessary task. Please permit the permission through "
                + "Settings screen.\n\nSelect Permissions -> Enable permission");
        builder.setCancelable(false);
        builder.setPositiveButton("Permit Manually", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                Intent intent = new Intent();
                intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                Uri uri = Uri.fromParts("package", context.getPackageName(), null);
                intent.setData(uri);
                context.startActivity(intent);
            }
        });
        builder.setNegativeButton("Cancel", null);
        builder.show();
    }

    private boolean isStoragePermissionGranted() {
        // Below API 23 permissions are granted at install time, so true is returned without a
        // runtime check.
        if (Build.VERSION.SDK_INT >= 23) {
            if (context.checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                Log.e("permission", "granted");
                return true;
            } else {
                // Asks the host activity for the permission with request code 1 and returns false,
                // so the caller waits for a later tap.
                ActivityCompat.requestPermissions((Activity) context, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
                Log.e("permission", "requested");
                return false;
            }
        } else {
            return true;
        }
    }
}
