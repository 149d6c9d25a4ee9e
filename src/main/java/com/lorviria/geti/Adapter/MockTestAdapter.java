/*
 * Shows mock-test entries as cards whose heading is each item's file value. Odd rows are shaded
 * with the background1 colour, and even rows get back the card's original colour. Each holder
 * records that original colour when it is created, so a recycled card can return to it.
 * checkPermission, requestPermission and displayNeverAskAgainDialog form a write-external-storage
 * permission flow: the check either succeeds at once or ends in a system request or a settings
 * dialog. checkPermission and requestPermission cast the context to AppCompatActivity, so these
 * paths need the adapter to be built with such an activity.
 */
package com.lorviria.geti.Adapter;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.ColorStateList;
import android.net.Uri;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.lorviria.geti.R;
import com.lorviria.geti.Utils.PermissionUtils;
import com.lorviria.geti.dto.ExamDetailResponse;

import java.util.List;

    public class MockTestAdapter extends RecyclerView.Adapter<MockTestAdapter.MyviewHolder> {
        private  Context context;
        private List<ExamDetailResponse.MockTestItem> list;
        String filePath;

        public MockTestAdapter(Context context, List<ExamDetailResponse.MockTestItem> list) {
            this.context=context;
            this.list=list;
        }

        @NonNull
        @Override
        public MockTestAdapter.MyviewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view= LayoutInflater.from(parent.getContext()).inflate(R.layout.exam_overview_layout,parent,false);
            return new MockTestAdapter.MyviewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull MockTestAdapter.MyviewHolder holder, int position) {
                // Odd positions (1, 3, 5 and so on) get background1. Even positions are reset
                // explicitly, because a recycled holder may still carry the shaded colour from an
                // odd row.
                if(position%2==1){
                    holder.cardView.setCardBackgroundColor(context.getResources().getColor(R.color.background1));
                } else {
                    holder.cardView.setCardBackgroundColor(holder.defaultCardColor);
                }
                holder.heading.setText(list.get(position).getFile());
                String HtmlText = ""+list.get(position).getFile();
                Uri uri= Uri.parse(HtmlText);

        }


        @Override
        public int getItemCount() {
            return list.size();
        }

        public class MyviewHolder extends RecyclerView.ViewHolder{

            private TextView heading;
            private CardView cardView;
            private ColorStateList defaultCardColor;
            ImageView data;
            public MyviewHolder(@NonNull View itemView) {
                super(itemView);
                 heading=(TextView) itemView.findViewById(R.id.examOverviewHeadingtext);
                 cardView=(CardView) itemView.findViewById(R.id.examOverviewCardview);
                 // Read once at creation, before any bind changes the card, so it holds the colour
                 // the layout itself defines.
                 defaultCardColor=cardView.getCardBackgroundColor();
            }
        }

        /**
         * Returns true only when the permission is already granted. Every other path starts a
         * user-facing step and returns false, so the caller cannot go ahead on this call and has
         * to check again later.
         */
        public boolean checkPermission() {
            int result = ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE);
            if (result == PackageManager.PERMISSION_GRANTED) {
                return true;
            } else if (PermissionUtils.neverAskAgainSelected((AppCompatActivity) context, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                // When PermissionUtils.neverAskAgainSelected reports true, the user is pointed to
                // the app settings through a dialog rather than given a new system request.
                displayNeverAskAgainDialog();
            } else {
                // The status is recorded through PermissionUtils before requestPermission runs.
                PermissionUtils.setShouldShowStatus(context, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                requestPermission();
            }


            return false;
        }

        public void requestPermission() {

            // Both branches make the same request with request code 1, which reaches the
            // activity's onRequestPermissionsResult. The rationale branch only shows a long toast
            // first.
            if (ActivityCompat.shouldShowRequestPermissionRationale((AppCompatActivity) context, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {

                Toast.makeText(context, "Write External Storage permission allows us to do store images. Please allow this permission in App Settings.", Toast.LENGTH_LONG).show();

                ActivityCompat.requestPermissions((AppCompatActivity) context, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);

            } else {
                ActivityCompat.requestPermissions((AppCompatActivity) context, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
            }
        }

        private void displayNeverAskAgainDialog() {
            AlertDialog.Builder dialog = new AlertDialog.Builder(context);
            dialog.setMessage("We need to  performing necessary task. Please permit the permission through "
                    + "Settings screen.\n\nSelect Permissions -> Enable permission");
            // Not cancelable, so the user has to press one of the two buttons. Cancel only closes
            // the dialog.
            dialog.setCancelable(false);
            dialog.setPositiveButton("Permit Manually", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    Intent intent = new Intent();
                    // Opens this app's details page in system settings, using a package URI built
                    // from the context's package name.
                    intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                    Uri uri = Uri.fromParts("package", context.getPackageName(), null);
                    intent.setData(uri);
                    context.startActivity(intent);
                }
            });
            dialog.setNegativeButton("Cancel", null);
            dialog.show();
        }
    }
