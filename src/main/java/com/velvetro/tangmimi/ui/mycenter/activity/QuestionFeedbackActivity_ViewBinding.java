/*
 * ButterKnife view binding for the feedback screen. It finds the text field and the image grid by
 * id under a root view and stores them in the activity's fields. unbind later clears those fields.
 */
package com.velvetro.tangmimi.ui.mycenter.activity;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velvetro.tangmimi.R;

public class QuestionFeedbackActivity_ViewBinding implements Unbinder {
    private QuestionFeedbackActivity target;

    @UiThread
    public QuestionFeedbackActivity_ViewBinding(QuestionFeedbackActivity target) {
        // With no root given, the window's decor view is used, so both ids must be found somewhere
        // in the activity's whole view tree.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public QuestionFeedbackActivity_ViewBinding(QuestionFeedbackActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType checks that the view exists and has the given type. The quoted
        // text names the field in its error message.
        target.etQuestionFeedbackContent = Utils.findRequiredViewAsType(source, R.id.et_question_feedback_content, "field 'etQuestionFeedbackContent'", EditText.class);
        target.imgQuestionFeedbackRelease = Utils.findRequiredViewAsType(source, R.id.img_question_feedback_release, "field 'imgQuestionFeedbackRelease'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        QuestionFeedbackActivity target = this.target;
        // A second unbind throws, because target is set to null on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.etQuestionFeedbackContent = null;
        target.imgQuestionFeedbackRelease = null;
    }
}
