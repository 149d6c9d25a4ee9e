package com.lorviria.geti.erp_module.ui.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.lorviria.geti.Utils.SharedPref;
import com.lorviria.geti.erp_module.dto.assignmentResponse.assignmentDetail.Data;
import com.lorviria.geti.erp_module.dto.beans.SendInstitue;

/**
 * The upload sheet of an assignment's detail screen: the homework sheet, given the assignment as
 * "data" and its subject as "subjectId". Submit picks files for the selected-files screen;
 * Re-Submit opens that screen on the files already uploaded.
 */
public class UploadAssignmentBottomSheetFragment extends BottomSheetHomeworkDetails {

    public static UploadAssignmentBottomSheetFragment newInstance() {
        return new UploadAssignmentBottomSheetFragment();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Bundle b = getArguments();
        Data data = b.getParcelable("data");
        SendInstitue.Data student = SharedPref.getLoginDetails();
        b.putString("title", data.getTitle());
        b.putString("content", data.getContent());
        b.putInt("assignmentId", data.getAssignmentId());
        b.putInt("studentId", student.getId());
        // Today's assignments open the detail without a subject; the assignment names its own.
        if (b.getString("subjectId") == null) {
            b.putString("subjectId", data.getSubject());
        }
        b.putString("className", student.getClassName());
        b.putString("classSection", student.getSection());
        // As on the detail screen, every status but pending is a re-submit.
        b.putBoolean("isReSubmit", !data.getStatus().equalsIgnoreCase("pending"));
        return super.onCreateView(inflater, container, savedInstanceState);
    }
}
