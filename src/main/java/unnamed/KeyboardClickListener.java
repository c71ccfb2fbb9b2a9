/*
 * Click listener for an input question fragment whose action is fixed by kind when it is built.
 * Kind 0 forwards the click to the fragment's presenter as a submit. Any other kind dismisses the
 * soft keyboard for the fragment's content view.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public final class KeyboardClickListener implements View.OnClickListener {
    public final int kind;
    public final InputRequiredQuestionAnswerFragment fragment;

    public KeyboardClickListener(InputRequiredQuestionAnswerFragment inputRequiredQuestionAnswerFragment, int kind) {
        this.kind = kind;
        this.fragment = inputRequiredQuestionAnswerFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                InputRequiredQuestionAnswerFragment inputRequiredQuestionAnswerFragment = this.fragment;
                // The holder's presenter may be null. In that case the click does nothing rather
                // than failing.
                AnswerPresenter presenter = (AnswerPresenter) inputRequiredQuestionAnswerFragment.presenterHolder().presenter;
                if (presenter != null) {
                    ((RequiredQuestionsPresenter) presenter).onSubmitClicked();
                    return;
                }
                return;
            default:
                InputRequiredQuestionAnswerFragment inputRequiredQuestionAnswerFragment2 = this.fragment;
                // contentView is a delegated property, read through the property descriptor at
                // index 2 of the fragment's delegates array.
                View view2 = (View) inputRequiredQuestionAnswerFragment2.contentView.getValue(InputRequiredQuestionAnswerFragment.delegates[2], inputRequiredQuestionAnswerFragment2);
                Object systemService = view2.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                InputMethodManager inputMethodManager = (InputMethodManager) systemService;
                // Hiding is requested twice, first with the view's own window token and then with
                // the application window token. This covers a keyboard tied to either window. Flag
                // 0 means no extra hide conditions.
                inputMethodManager.hideSoftInputFromWindow(view2.getWindowToken(), 0);
                inputMethodManager.hideSoftInputFromWindow(view2.getApplicationWindowToken(), 0);
                return;
        }
    }
}
