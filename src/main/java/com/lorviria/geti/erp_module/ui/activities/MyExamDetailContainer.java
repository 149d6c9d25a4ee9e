package com.lorviria.geti.erp_module.ui.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.provider.MediaStore;
import android.view.View;

import androidx.core.content.FileProvider;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;

import com.lorviria.geti.R;
import com.lorviria.geti.Ui.BaseActivity;
import com.lorviria.geti.Utils.CommonUtils;
import com.lorviria.geti.databinding.ActivityDetailContainerBinding;
import com.lorviria.geti.db.AppDatabase;
import com.lorviria.geti.db.AppExecutors;
import com.lorviria.geti.db.db_models.QuestionBankDbModel;
import com.lorviria.geti.erp_module.ui.fragments.OnlineMcqsExamFragment;

import java.io.File;

/**
 * Host of the online exam screens: the exam landing first, then the schedule, instructions,
 * questions and results, with a loader over them and the camera for photographed answers.
 */
public class MyExamDetailContainer extends BaseActivity {

    private static final int CAPTURE_IMAGE = 1;
    private ActivityDetailContainerBinding binding;
    private QuestionBankDbModel capturedQuestion;
    private File capturedImage;

    public static void open(Context context) {
        context.startActivity(new Intent(context, MyExamDetailContainer.class));
    }

    @Override
    public int getLayout() {
        return R.layout.activity_detail_container;
    }

    @Override
    public void initUI(ViewDataBinding binding) {
        this.binding = (ActivityDetailContainerBinding) binding;
        // Not on the back stack: back from the landing closes this screen.
        CommonUtils.replaceFragment(this, new OnlineMcqsExamFragment(), R.id.frame, false);
    }

    public void showLoading() {
        binding.loader.setVisibility(View.VISIBLE);
    }

    public void hideLoading() {
        binding.loader.setVisibility(View.GONE);
    }

    /**
     * Back from the exam screens' own back buttons: a screen opened in the shown fragment's child
     * frame (the schedule over the landing, questions or result over the instructions) closes
     * first, else the shown fragment does.
     */
    public void manualBack() {
        Fragment shown = getSupportFragmentManager().findFragmentById(R.id.frame);
        if (shown != null && shown.getChildFragmentManager().getBackStackEntryCount() > 0) {
            shown.getChildFragmentManager().popBackStack();
        } else {
            onBackPressed();
        }
    }

    /** The camera app takes a photo answer into the question's folder, Exam<examId>/<questionId>. */
    public void captureImage(QuestionBankDbModel question) {
        capturedQuestion = question;
        File folder = CommonUtils.getExamAppFolder("Exam" + question.getExamId() + "/" + question.getId());
        capturedImage = new File(folder, System.currentTimeMillis() + ".jpg");
        Intent camera = new Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                .putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(this, getPackageName() + ".provider", capturedImage))
                .addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        startActivityForResult(camera, CAPTURE_IMAGE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != CAPTURE_IMAGE || capturedQuestion == null) {
            return;
        }
        if (resultCode != Activity.RESULT_OK) {
            capturedImage.delete();
            return;
        }
        // The photo answers the question: it counts as attempted, with no text, and the write makes
        // the exam screen, which observes the question rows, list the question's photos anew.
        int questionId = capturedQuestion.getId();
        new AppExecutors().diskIO().execute(() -> AppDatabase.getDatabase(this).questionBankDao()
                .updateAnswerById(questionId, null, true));
    }
}
