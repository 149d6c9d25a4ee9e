/*
 * Lists fee payment records with date, amount, order number and payment mode, and lets the user
 * download each record's invoice file through the system download service. An empty list is shown
 * as a single placeholder row: the item count, the view type and the bind step all branch on the
 * list size, so they agree with each other. Tapping the download icon first checks the
 * storage-write permission, and only when it is already held does the tap hand the record's URL to
 * the download step, which queues the file for the public Downloads folder.
 */
package com.lorviria.geti.erp_module.adapter;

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
import androidx.recyclerview.widget.RecyclerView;

import com.lorviria.geti.R;
import com.lorviria.geti.Utils.CommonUtils;
import com.lorviria.geti.erp_module.dto.beans.FeeHistoryDTO;

import java.text.DateFormat;
import java.util.Date;
import java.util.List;

public class DownloadInvoiceAdapter extends RecyclerView.Adapter<DownloadInvoiceAdapter.ViewHolder> {
    /**
     * The two view types returned by getItemViewType: 0 for the single placeholder row of an empty
     * list, 1 for a record row.
     */
    private static int VIEW_TYPE_EMPTY_LIST_PLACEHOLDER = 0;
    private static int normal = 1;
    private Context context;
    private List<FeeHistoryDTO.Datum> list;

    public DownloadInvoiceAdapter(Context context, List<FeeHistoryDTO.Datum> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The view type from getItemViewType picks the layout: the placeholder layout for an empty
        // list, the invoice row layout otherwise.
        if (viewType == VIEW_TYPE_EMPTY_LIST_PLACEHOLDER) {
            Log.e("0", "empty");
            View view = LayoutInflater.from(context).inflate(R.layout.empty_view_transaction, parent, false);
            return new ViewHolder(view);
        } else if (viewType == normal) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_download_invoice, parent, false);
            return new ViewHolder(view);
        } else {
            View view = LayoutInflater.from(context).inflate(R.layout.empty_view_transaction, parent, false);
            Toast.makeText(context, "OOPS... Something went wrong", Toast.LENGTH_SHORT).show();
            return new ViewHolder(view);
        }


    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // With an empty list the single row is the placeholder, so binding is skipped; reading
        // list.get(0) here would throw on an empty list.
        if (list.size() != 0) {
            holder.tvDate.setText(list.get(position).getTransactionDate());
            // The amount is cut to a whole number before formatting, e.g. 1250.75 becomes 1250 and
            // is passed on as 1250.0f.
            holder.tvAmount.setText(CommonUtils.rupeeFormatter(Float.valueOf(list.get(position).getAmount().intValue())));
            holder.tvOrderId.setText("#" + list.get(position).getId());
            holder.tvPaymentMode.setText(list.get(position).getPaymentMode());
            holder.ivDownloadInvoice.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    String path = list.get(position).getUrl();
                    // When the permission is missing, the check starts a request and returns
                    // false, so this tap downloads nothing and the user has to tap again after
                    // granting.
                    if (isStoragePermissionGranted()) {
                        downloadInvoice(path);
                    }

                }
            });
        } else {
            Log.e("onBindView", "" + list.size());
        }


    }

    @Override
    public int getItemViewType(int position) {
        if (list.size() == 0) {
            Log.e("0", "ty");
            return VIEW_TYPE_EMPTY_LIST_PLACEHOLDER;
        } else {
            Log.e("else", "" + list.size());

            return normal;
        }
    }

    @Override
    public int getItemCount() {
        // One row is reported for an empty list so the placeholder can be shown; otherwise there
        // is one row per record.
        if (list.size() == 0)
            return 1;
        else {
            Log.e("size", "" + list.size());

            return list.size();
        }
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView tvDate;
        private TextView tvAmount;
        private TextView tvOrderId;
        private ImageView ivDownloadInvoice;
        private TextView tvPaymentMode;

        public ViewHolder(View itemView) {
            super(itemView);
            tvDate = (TextView) itemView.findViewById(R.id.tv_transaction_date);
            tvAmount = (TextView) itemView.findViewById(R.id.tv_transaction_amount);
            tvOrderId = (TextView) itemView.findViewById(R.id.tv_order_id);
            ivDownloadInvoice = (ImageView) itemView.findViewById(R.id.iv_download_invoice);
            tvPaymentMode=(TextView)itemView.findViewById(R.id.tv_payment_mode);

        }
    }

    /**
     * On API 23 and later the answer comes from the runtime check; below that the method returns
     * true without asking. The result of the request is delivered to the activity, not to this
     * adapter.
     */
    private boolean isStoragePermissionGranted() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (context.checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                Log.e("permission", "granted");
                return true;
            } else {

                // The context must be an Activity here, because the request is made through it;
                // any other context type fails the cast.
                ActivityCompat.requestPermissions((Activity) context, new String[]{android.Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);


                Log.e("permission", "requested");

                return false;
            }
        } else { //permission is automatically granted on sdk<23 upon installation
            return true;
        }
    }

    /**
     * Builds a download request for the given URL, names the file from a fixed prefix, the current
     * local date-time and the URL's last path segment, and enqueues it with the system
     * DownloadManager; progress and completion appear as a notification.
     */
    private void downloadInvoice(String url) {
        Uri uri = Uri.parse(url);
        DownloadManager downloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        // Formatted in the device locale's default date-time style, so the exact text, and which
        // characters the cleanup below must replace, vary by locale.
        String timestamp = DateFormat.getDateTimeInstance().format(new Date());
        DownloadManager.Request request = new DownloadManager.Request(uri);

        // The name is the prefix, the formatted current date-time, a dot, and then the last path
        // segment of the URL, with characters not allowed in file names replaced by underscores.
        String fileName = ("Admission24" + timestamp + "." + uri.getLastPathSegment()).replaceAll("[\\\\/:*?\"<>|]", "_");
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        request.setTitle("Admission24." + fileName);
        request.setDescription("Admission24" + fileName);
        request.allowScanningByMediaScanner();

        request.setVisibleInDownloadsUi(true);
        // The file is saved in the shared public Downloads directory under the cleaned name built
        // above.
        request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, fileName);
        downloadManager.enqueue(request);
        Toast.makeText(context, "Downloading has started.\nPlease check  the notification area.", Toast.LENGTH_SHORT).show();


    }

    private void displayNeverAskAgainDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setMessage("We need to  performing necessary task. Please permit the permission through Settings screen.\n\nSelect Permissions -> Enable permission"
        );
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

}
