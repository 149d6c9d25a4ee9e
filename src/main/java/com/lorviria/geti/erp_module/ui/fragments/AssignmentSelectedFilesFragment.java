/*
 * Lists the files picked for an assignment, lets the user add more through the system picker,
 * delete server-side files after confirming, and upload each pending file as a multipart request.
 * All state lives in the static list BottomSheetHomeworkDetails.filePathList, which this fragment
 * and SelectedFilesAdapter share. Each entry holds a path, an upload state and a server file id.
 * In resubmit mode the list is first replaced by the server's files for this assignment and
 * student, and only then is the adapter built. When the last pending upload succeeds and every
 * entry is in the uploaded state, the fragment moves to HomeworkSubjectFragment with the class
 * details.
 */
package com.lorviria.geti.erp_module.ui.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorviria.geti.Api.API;
import com.lorviria.geti.Api.RestClient;
import com.lorviria.geti.R;
import com.lorviria.geti.Ui.fragments.HomeworkSubjectFragment;
import com.lorviria.geti.Utils.CommonUtils;
import com.lorviria.geti.Utils.FilePath;
import com.lorviria.geti.dto.DeleteFileDTO;
import com.lorviria.geti.dto.UploadAssignmentDTO;
import com.lorviria.geti.erp_module.adapter.SelectedFilesAdapter;
import com.lorviria.geti.erp_module.dto.beans.ResubmitAssignmentDTO;
import com.lorviria.geti.erp_module.dto.beans.UploadAssignment;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import java.io.File;
import java.net.URLConnection;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AssignmentSelectedFilesFragment extends Fragment implements View.OnClickListener{
    private RecyclerView rvSelectedFiles;
    private TextView tvAddMore,tvSubmit;
    private MaterialCardView cvSubmit;
    private SelectedFilesAdapter selectedFilesAdapter;
    /**
     * Captured in onAttach; used for toasts, dialogs, colours and the adapter, including inside
     * network callbacks that run after onCreateView.
     */
    private Context context;
    /**
     * Holds the part built for the most recent upload request; each request builds its own part.
     */
    private MultipartBody.Part fileToUpload;
    private String studentId,assignmentId,heading,partnerId,subjectId,className,classSection;
    /**
     * Becomes true after the first successful upload and switches the submit label to the resubmit
     * wording.
     */
    private Boolean isSubmitClicked=false ;
    /**
     * Read from the "isReSubmit" argument, where a missing key gives false; it decides whether to
     * fetch server files or show the local list directly.
     */
    private Boolean  isReSubmit;
    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view   = inflater.inflate(R.layout.fragment_assignment_selected_files, container, false);

        Bundle bundle = getArguments();
        if (bundle != null) {
            studentId = bundle.getString("studentId");
            assignmentId = bundle.getString("assignmentId");
            heading = bundle.getString("heading");
            partnerId = bundle.getString("partnerId");
            subjectId = bundle.getString("subjectId");
            className = bundle.getString("className");
            classSection= bundle.getString("classSection");
            isReSubmit=bundle.getBoolean("isReSubmit");
            Log.e("selectedFile frag",partnerId+" "+subjectId+" "+className+" "+classSection+" "+studentId);
        }
        // setIds must run before setData or setAdapter because both use the bound views, and
        // setIds itself reads isReSubmit, so the arguments are read first.
        setIds(view);
        if(isReSubmit){
           setData();
        }else {
            setAdapter();
        }
        return view;
    }

    private void setData() {
        // Both ids are parsed from argument strings, so a missing or non-numeric id throws
        // NumberFormatException before any request is sent.
        RestClient.getClient().create(API.class).resubmitAssignment(Integer.parseInt(assignmentId),Integer.parseInt(studentId)).enqueue(new Callback<ResubmitAssignmentDTO>() {
            @Override
            public void onResponse(Call<ResubmitAssignmentDTO> call, Response<ResubmitAssignmentDTO> response) {
                if (response.isSuccessful() && response.body() != null && response.body().getStatus().equals("success")) {
                    if (response.body() != null) {
                      // Replaces the shared list with the server's entries; the adapter is created
                      // only afterwards, so it binds to this new list.
                      BottomSheetHomeworkDetails.filePathList= response.body().getData();
                       setAdapter();
                    }
                } else {
                    Toast.makeText(context, "Server Error", Toast.LENGTH_SHORT).show();
                }
            }
            @Override
            public void onFailure(Call<ResubmitAssignmentDTO> call, Throwable t) {
                Toast.makeText(context, "Something Went Wrong...", Toast.LENGTH_SHORT).show();
            }
        });

    }

    private void setAdapter() {
        // The adapter reports the clicked position, the current list size, the server file id and
        // whether delete was tapped; an empty list hides the submit card, and a delete goes
        // through the confirmation dialog first.
        SelectedFilesAdapter.SelectedFilesAdapterInterface selectedFilesAdapterInterface=new SelectedFilesAdapter.SelectedFilesAdapterInterface() {
            @Override
            public void OnItemClicked(int position, int ListSize,int uploadedFileId,boolean isDeleteFile) {
                if (ListSize != 0) {
                    cvSubmit.setVisibility(View.VISIBLE);
                }else{
                    cvSubmit.setVisibility(View.GONE);
                }
                if(isDeleteFile){
                    showAlertDialog(uploadedFileId,position);
                }
            }
        };
        rvSelectedFiles.setLayoutManager(new LinearLayoutManager(context));
        // The adapter receives the static list itself, so later add, set and remove calls on it
        // appear after the notify calls in this fragment.
        selectedFilesAdapter=new SelectedFilesAdapter(context,BottomSheetHomeworkDetails.filePathList,selectedFilesAdapterInterface,isReSubmit);
        rvSelectedFiles.setAdapter(selectedFilesAdapter);
    }

    /**
     * Deletes the file on the server by its id and removes the local entry at position only when
     * the server answers "success"; a failure leaves the list unchanged.
     */
    private void deleteFile(int uploadedFileId,int position) {
        RestClient.getClient().create(API.class).deleteUploadedFile(uploadedFileId).enqueue(new Callback<DeleteFileDTO>() {
            @Override
            public void onResponse(Call<DeleteFileDTO> call, Response<DeleteFileDTO> response) {
                if (response.isSuccessful() && response.body() != null && response.body().getStatus().equals("success")) {
                    BottomSheetHomeworkDetails.filePathList.remove(position);
                    selectedFilesAdapter.notifyDataSetChanged();
                    selectedFilesAdapter.notifyItemRemoved(position);
                    selectedFilesAdapter.notifyItemRangeChanged(position,BottomSheetHomeworkDetails.filePathList.size());
                    Toast.makeText(context, "File Deleted", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(context, "Server Error", Toast.LENGTH_SHORT).show();
                }
            }
            @Override
            public void onFailure(Call<DeleteFileDTO> call, Throwable t) {
                Toast.makeText(context, "Something Went Wrong...", Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void setIds(View view) {
        rvSelectedFiles=view.findViewById(R.id.rv_selected_files);
        tvAddMore=view.findViewById(R.id.tv_add_more_files);
        cvSubmit=view.findViewById(R.id.cv_submit);
        tvSubmit=view.findViewById(R.id.tv_submit);
        // The submit card starts visible even for an empty list; the adapter callback hides it
        // once it reports a size of 0.
        cvSubmit.setVisibility(View.VISIBLE);
        cvSubmit.setOnClickListener(this);
        tvAddMore.setOnClickListener(this);
        // Resubmit mode changes the button label and colour from the start; a first upload
        // switches to the same colour later.
        if(isReSubmit){
            tvSubmit.setText("Resubmit Assignment");
            cvSubmit.setCardBackgroundColor(context.getResources().getColor(R.color.live_color));
        }else{
            tvSubmit.setText("submit Assignment");
            cvSubmit.setCardBackgroundColor(context.getResources().getColor(R.color.colorPrimary));
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){

            // Every entry is passed on, but uploadAssignment skips entries already in state 1 or
            // 2. Pressing submit again therefore resends only the entries that are not yet
            // uploaded.
            case R.id.cv_submit:
                // Every entry is passed on, but uploadAssignment skips entries already in state 1 or 2.
                // Pressing submit again therefore resends only the entries that are not yet
                // uploaded.
                for (int i = 0; i < BottomSheetHomeworkDetails.filePathList.size(); i++) {
                    uploadAssignment(new File(BottomSheetHomeworkDetails.filePathList.get(i).getUri()),i);
                }
                break;
            case R.id.tv_add_more_files:
                openFileChooser();
                break;
        }
    }

    /**
     * Sends the student id, assignment id and heading as text parts and the file under the
     * "filenames" field; the entry moves from state 0 to 1 before sending and to 2 or back to 0
     * when the response arrives.
     */
    private void uploadAssignment(File file, int position) {

        // Upload state: 0 = not uploaded, 1 = uploading, 2 = uploaded
        if(BottomSheetHomeworkDetails.filePathList.get(position).getIsUploaded()==0){
            // A new object is stored rather than updating the old one, so the callbacks can find
            // this exact entry by identity even if deletes or additions shift its position before
            // the response arrives.
            final UploadAssignment entry = new UploadAssignment(BottomSheetHomeworkDetails.filePathList.get(position).getUri(),1, 0);
            BottomSheetHomeworkDetails.filePathList.set(position,entry);
            selectedFilesAdapter.notifyDataSetChanged();
            RestClient.getClient().create(API.class).uploadAssignment(
                            RequestBody.create(MediaType.parse("student_id"), String.valueOf(studentId)),
                            RequestBody.create(MediaType.parse("assignment"), String.valueOf(assignmentId)),
                            RequestBody.create(MediaType.parse("content"), heading),
                            fileToUpload = checkFile(file, "filenames"))
                    .enqueue(new Callback<UploadAssignmentDTO>() {
                        @Override
                        public void onResponse(@NonNull Call<UploadAssignmentDTO> call, @NonNull Response<UploadAssignmentDTO> response) {
                            // The position captured at send time may be stale, so the entry is
                            // looked up again; if it was removed meanwhile, the response is
                            // ignored.
                            int index = indexOfEntry(entry);
                            if (index < 0) return;
                            if (response.isSuccessful() && response.body() != null && response.body().getStatus().equals("success")) {
                                if (response.body() != null) {
                                    // The server's file id is kept with state 2 because a later
                                    // delete needs it.
                                    BottomSheetHomeworkDetails.filePathList.set(index,new UploadAssignment(BottomSheetHomeworkDetails.filePathList.get(index).getUri(),2, response.body().getData().getId()));
                                    selectedFilesAdapter.notifyDataSetChanged();
                                    isSubmitClicked=true;
                                    Log.e("size & position",position+" "+BottomSheetHomeworkDetails.filePathList.size());
                                    // Navigation fires once every entry is in state 2, whichever
                                    // response arrives last.
                                    if(allUploaded()){
                                        Log.e("equal",position+" "+BottomSheetHomeworkDetails.filePathList.size());
                                            Toast.makeText(context, "Assignment Uploaded", Toast.LENGTH_SHORT).show();
                                            Bundle bundle=new Bundle();
                                            bundle.putString("partnerId",partnerId);
                                            bundle.putString("subjectId",subjectId);
                                            bundle.putString("className",className);
                                            bundle.putString("classSection",classSection);
                                            // studentId is sent onward as an int, so it must parse
                                            // as one here too.
                                            bundle.putInt("studentId", Integer.parseInt(studentId));
                                        Log.e("details send",partnerId+" "+subjectId+" "+className+" "+classSection+" "+studentId);
                                            CommonUtils.replaceFragmentWithBundle(context,new HomeworkSubjectFragment(), R.id.frame, true, bundle);
                                    }

                                    // After any successful upload the button switches to the
                                    // resubmit label and live colour, matching resubmit mode.
                                    if(isSubmitClicked){
                                        tvSubmit.setText("ReSubmit Assignment");
                                        cvSubmit.setCardBackgroundColor(context.getResources().getColor(R.color.live_color));
                                    }
                                }
                            } else {
                                // A rejected or non-success response returns the entry to state 0
                                // with id 0, so the next submit press retries it.
                                BottomSheetHomeworkDetails.filePathList.set(index,new UploadAssignment(BottomSheetHomeworkDetails.filePathList.get(index).getUri(),0, 0));
                                selectedFilesAdapter.notifyDataSetChanged();
                                Toast.makeText(context, "Upload Failed", Toast.LENGTH_SHORT).show();
                            }
                        }

                        @Override
                        public void onFailure(@NonNull Call<UploadAssignmentDTO> call, @NonNull Throwable t) {
                            int index = indexOfEntry(entry);
                            if (index < 0) return;
                            // A network failure is handled the same way as a rejected response:
                            // the entry returns to state 0 for a retry.
                            BottomSheetHomeworkDetails.filePathList.set(index,new UploadAssignment(BottomSheetHomeworkDetails.filePathList.get(index).getUri(),0, 0));
                            selectedFilesAdapter.notifyDataSetChanged();
                            Toast.makeText(context, "Something Went Wrong...", Toast.LENGTH_SHORT).show();
                        }
                    });
        }

    }

    /**
     * Uses reference equality, not equals, so only the exact object placed by uploadAssignment
     * matches. For example, if the entry was sent at index 2 and the file at index 0 was deleted
     * before the response arrived, this returns 1.
     */
    private int indexOfEntry(UploadAssignment entry) {
        for (int i = 0; i < BottomSheetHomeworkDetails.filePathList.size(); i++) {
            if (BottomSheetHomeworkDetails.filePathList.get(i) == entry) return i;
        }
        return -1;
    }

    /**
     * Returns false at the first entry not in state 2; an empty list counts as all uploaded.
     */
    private boolean allUploaded() {
        for (int i = 0; i < BottomSheetHomeworkDetails.filePathList.size(); i++) {
            if (BottomSheetHomeworkDetails.filePathList.get(i).getIsUploaded() != 2) return false;
        }
        return true;
    }

    @Nullable
    private MultipartBody.Part checkFile(File file, String name) {
        try {
            String type = URLConnection.guessContentTypeFromName(file.getName());
            RequestBody requestFile = RequestBody.create(MediaType.parse(type != null ? type : "application/octet-stream"), file);
            return MultipartBody.Part.createFormData(name, file.getName(), requestFile);
        } catch (Exception e) {
            return null;
        }
    }

    private void openFileChooser() {
        // setType alone would allow only images; EXTRA_MIME_TYPES widens the picker to images and
        // PDFs, and EXTRA_ALLOW_MULTIPLE permits several files at once.
        String[] mimeTypes = {"image/*", "application/pdf"};

        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType("image/*");
        intent.putExtra(Intent.EXTRA_MIME_TYPES, mimeTypes);
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
        // 1212 is the request code that onActivityResult checks for.
        startActivityForResult(intent, 1212);
    }

    @Override
    public void onActivityResult( int requestCode, int resultCode, Intent data) {
        // Only results for this request code that the user confirmed are handled; others go
        // straight to the superclass.
        if (requestCode == 1212 && resultCode == Activity.RESULT_OK) {
            try {
                if (data != null) {
                    // A multiple selection arrives as ClipData and a single pick as getData; each
                    // picked item is turned into a path and appended in state 0 with id 0.
                    if (null != data.getClipData()) {
                        for (int i = 0; i < data.getClipData().getItemCount(); i++) {
                            Uri imageUri = data.getClipData().getItemAt(i).getUri();
                            String filePath = FilePath.getPath(context, imageUri);
                            BottomSheetHomeworkDetails.filePathList.add(new UploadAssignment(filePath,0, 0));
                            selectedFilesAdapter.notifyDataSetChanged();
                            if(BottomSheetHomeworkDetails.filePathList.size()>0){
                                cvSubmit.setVisibility(View.VISIBLE);
                            }
                        }
                    }else if(data.getData()!=null){
                        Uri uri = data.getData();
                        String filePath = FilePath.getPath(context, uri);
                        BottomSheetHomeworkDetails.filePathList.add(new UploadAssignment(filePath,0, 0));
                        selectedFilesAdapter.notifyDataSetChanged();
                        if(BottomSheetHomeworkDetails.filePathList.size()>0){
                            cvSubmit.setVisibility(View.VISIBLE);
                        }
                    }
                }
            } catch (Exception e) {
                // An exception stops processing of the remaining items, but entries already
                // appended stay in the list.
                e.printStackTrace();
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

  /**
   * Nothing is deleted unless DELETE is pressed; CANCEL only dismisses the dialog.
   */
  private void showAlertDialog(int fileId,int position){
      new MaterialAlertDialogBuilder(context, R.style.AlertDialogTheme)
              .setMessage("Are you sure to delete this file ?")
              .setPositiveButton("DELETE", new DialogInterface.OnClickListener() {
                  @Override
                  public void onClick(DialogInterface dialog, int id) {
                      deleteFile(fileId,position);
                  }
              })
              .setNegativeButton("CANCEL", new DialogInterface.OnClickListener() {
                  @Override
                  public void onClick(DialogInterface dialog, int i) {
                      dialog.dismiss();
                  }
              }).show();
  }

}
