/*
 * Exposes the views of the MCQ exam result layout as fourteen final fields and provides inflate
 * and bind factories for fragment_exam_mcq_result. Every factory overload funnels into
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with that layout id. The concrete
 * subclass built there passes the located views into the protected constructor. The fields include
 * a LottieAnimationView, a CardView, a NestedScrollView, several TextView and LinearLayout
 * references and two BoldTextView references, each assigned once.
 */
package com.lorviria.geti.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lorviria.geti.R;
import com.lorviria.geti.custom_views.BoldTextView;
import com.airbnb.lottie.LottieAnimationView;

public abstract class FragmentExamMcqResultBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout allAnswerCorrect;

    @NonNull
    public final TextView btnDownloadResult;

    @NonNull
    public final TextView btnExitQuiz;

    @NonNull
    public final CardView card;

    @NonNull
    public final BoldTextView coinEarnedHead;

    /**
     * Lottie animation view; this binding only holds the reference and sets no animation itself.
     */
    @NonNull
    public final LottieAnimationView examAnimation;

    @NonNull
    public final LinearLayout llQuizResult;

    @NonNull
    public final NestedScrollView nestedScrollHelp;

    @NonNull
    public final LinearLayout skippedQuestionLayout;

    @NonNull
    public final TextView tvCorrectAnswer;

    @NonNull
    public final BoldTextView tvEarnedCoins;

    @NonNull
    public final TextView tvInCorrectAnswer;

    @NonNull
    public final TextView tvQuizTitle;

    @NonNull
    public final TextView tvSkippedQuestion;

    /**
     * Parameters arrive in alphabetical field order, not layout order. The subclass maps each one
     * from its array slot, so reordering them here without changing that call would swap
     * same-typed views, such as the many TextView parameters.
     */
    protected FragmentExamMcqResultBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                           LinearLayout allAnswerCorrect, TextView btnDownloadResult,
                                           TextView btnExitQuiz, CardView card, BoldTextView coinEarnedHead,
                                           LottieAnimationView examAnimation, LinearLayout llQuizResult,
                                           NestedScrollView nestedScrollHelp, LinearLayout skippedQuestionLayout,
                                           TextView tvCorrectAnswer, BoldTextView tvEarnedCoins,
                                           TextView tvInCorrectAnswer, TextView tvQuizTitle,
                                           TextView tvSkippedQuestion) {
        super(_bindingComponent, _root, _localFieldCount);
        this.allAnswerCorrect = allAnswerCorrect;
        this.btnDownloadResult = btnDownloadResult;
        this.btnExitQuiz = btnExitQuiz;
        this.card = card;
        this.coinEarnedHead = coinEarnedHead;
        this.examAnimation = examAnimation;
        this.llQuizResult = llQuizResult;
        this.nestedScrollHelp = nestedScrollHelp;
        this.skippedQuestionLayout = skippedQuestionLayout;
        this.tvCorrectAnswer = tvCorrectAnswer;
        this.tvEarnedCoins = tvEarnedCoins;
        this.tvInCorrectAnswer = tvInCorrectAnswer;
        this.tvQuizTitle = tvQuizTitle;
        this.tvSkippedQuestion = tvSkippedQuestion;
    }

    @NonNull
    public static FragmentExamMcqResultBinding inflate(@NonNull LayoutInflater inflater,
                                                       @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default DataBindingComponent from DataBindingUtil, which is null when none was
        // registered.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentExamMcqResultBinding inflate(@NonNull LayoutInflater inflater,
                                                       @Nullable ViewGroup root, boolean attachToRoot,
                                                       @Nullable Object component) {
        // The layout id fixes which tree is inflated and which concrete binding class is built for
        // it.
        return ViewDataBinding.<FragmentExamMcqResultBinding>inflateInternal(inflater, R.layout.fragment_exam_mcq_result, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentExamMcqResultBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentExamMcqResultBinding inflate(@NonNull LayoutInflater inflater,
                                                       @Nullable Object component) {
        // Inflates without a parent, so the returned root has no container layout parameters until
        // it is attached.
        return ViewDataBinding.<FragmentExamMcqResultBinding>inflateInternal(inflater, R.layout.fragment_exam_mcq_result, null, false, component);
    }

    public static FragmentExamMcqResultBinding bind(@NonNull View view) {
        // For a view already inflated from fragment_exam_mcq_result; the base class resolves the
        // concrete binding for that layout id.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentExamMcqResultBinding bind(@NonNull View view, @Nullable Object component) {
        return (FragmentExamMcqResultBinding)bind(component, view, R.layout.fragment_exam_mcq_result);
    }
}
