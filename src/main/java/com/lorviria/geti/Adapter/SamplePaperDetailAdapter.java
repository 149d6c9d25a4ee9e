/*
 * Lists sample papers with a category label, title and year, and downloads a paper's file when its
 * download icon is tapped. A tap first calls isStoragePermissionGranted. If the storage permission
 * is missing, the permission is requested and the tap does nothing more, so the user has to tap
 * again after granting it. With the permission, downloadInvoice hands the paper URL to the system
 * DownloadManager, which saves the file in the public Downloads folder under a name stamped with
 * the date and time.
 */
package com.lorviria.geti.Adapter;

import android.Manifest;
import android.app.Activity;
import android.app.DownloadManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.util.Log;
import android.webkit.URLUtil;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.lorviria.geti.R;
import com.lorviria.geti.dto.SamplePaperDetailDTO;

import java.text.DateFormat;
import java.util.Date;
import java.util.List;

public class SamplePaperDetailAdapter extends RecyclerView.Adapter<SamplePaperDetailAdapter.ViewHolder> {
    private Context context;
    private List<SamplePaperDetailDTO.Datum> list;

    public SamplePaperDetailAdapter(Context context, List<SamplePaperDetailDTO.Datum> list) {
        this.context = context;
        this.list = list;
    }

    @NonNull
    @Override
    public SamplePaperDetailAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_sample_paper_detail, parent, false);
        return new SamplePaperDetailAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull SamplePaperDetailAdapter.ViewHolder holder, int position) {
        // Kept as a local so the click listener below uses this row's data object.
        SamplePaperDetailDTO.Datum samplePaperData=list.get(position);
        holder.tvShortName.setText("Sample Paper - "+ list.get(position).getCategory());
        holder.tvFullName.setText(list.get(position).getTitle());
        holder.tvYear.setText(String.valueOf(list.get(position).getYear()));

        holder.ivDownload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isStoragePermissionGranted()) {
                    // Downloads only with a non-null URL. Otherwise shows the "No download Url" toast.
                    if (samplePaperData.getPaper() != null) {
                        downloadInvoice(samplePaperData.getPaper());
                    } else {
                        Toast.makeText(context, "No download Url", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });
    }

    /**
     * Every character of the locale's date-time text that is not a letter or digit becomes "_", so
     * a time such as "3:07 PM" becomes "3_07_PM" and the file name contains no separators.
     */
    private void downloadInvoice(String downloadUrl) {
        Uri downloadUri = Uri.parse(downloadUrl);
        DownloadManager downloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        // The name combines the locale's date-time text with the file name taken from the URL, e.g.
        // "Admission24" + date + "." + name.
        String fileDate = DateFormat.getDateTimeInstance().format(new Date()).replaceAll("[^A-Za-z0-9]", "_");
        DownloadManager.Request request = new DownloadManager.Request(downloadUri);
        // URLUtil.guessFileName derives a name from the URL's path, with no content disposition or
        // MIME type to guide it.
        String fileName = "Admission24" + fileDate + "." + URLUtil.guessFileName(downloadUrl, null, null);
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE);
        request.setTitle("Admission24." + fileName);
        request.setDescription("Admission24" + fileName);
        request.allowScanningByMediaScanner();
        request.setVisibleInDownloadsUi(true);
        // Saves into the shared Downloads folder, which is why the write-storage permission is
        // checked before this method is called.
        request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, fileName);
        // enqueue returns at once; the download runs in the system service, so the toast appears
        // before any data arrives.
        downloadManager.enqueue(request);
        Toast.makeText(context, "Downloading has started.\nPlease check  the notification area.", Toast.LENGTH_SHORT).show();

    }

    @Override
    public int getItemCount() {
        // The list must be non-null.
        return list.size();
    }

    /**
     * On API 23 and above, returns true only if WRITE_EXTERNAL_STORAGE is already granted.
     * Otherwise it starts the system request with request code 1 and returns false, and the result
     * goes to the Activity, not to this adapter. The cast requires the context to be an Activity.
     * Below API 23 it always returns true.
     */
    private boolean isStoragePermissionGranted() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (context.checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                Log.e("permission", "granted");
                return true;
            } else {

                ActivityCompat.requestPermissions((Activity) context, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
                Log.e("permission", "requested");
                return false;
            }
        } else { //permission is automatically granted on sdk<23 upon installation
            return true;
        }
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView tvYear, tvFullName, tvShortName;
        ImageView ivDownload;
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            tvYear = itemView.findViewById(R.id.tv_year);
            tvFullName = itemView.findViewById(R.id.tv_name);
            tvShortName = itemView.findViewById(R.id.tv_short_name);
            ivDownload = itemView.findViewById(R.id.ic_download_sample_paper);
        }

    }
}
