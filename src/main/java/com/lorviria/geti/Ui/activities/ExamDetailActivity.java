package com.lorviria.geti.Ui.activities;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.lorviria.geti.R;
import com.lorviria.geti.Ui.fragments.ExamOverviewFragment;
import com.lorviria.geti.Utils.CommonUtils;

/**
 * An exam's detail page: hosts ExamOverviewFragment for the exam given by the "examId" String
 * extra, which the exam lists, the search and the home screen send.
 */
public class ExamDetailActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exam_detail);
        findViewById(R.id.iv_back_exam_detail).setOnClickListener(v -> onBackPressed());
        if (savedInstanceState == null) {
            Bundle bundle = new Bundle();
            bundle.putString("examId", getIntent().getStringExtra("examId"));
            CommonUtils.replaceFragmentWithFragManagerBundle(getSupportFragmentManager(), new ExamOverviewFragment(),
                    R.id.fl_exam_detail, false, bundle);
        }
    }
}
