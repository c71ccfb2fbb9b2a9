/*
 * Handles a click on one entry of the chat report menu. The fixed reasonIndex decides whether a
 * chat report or a user report is prepared, and which id from the chat_report_reason_id_list array
 * is sent through the fragment's ChatPresenter. After any choice, whether a report was sent or
 * not, the fragment's alert dialog is dismissed and its reference cleared. The ids are read
 * through the view captured at construction, not the view passed to onClick.
 */
package unnamed;

import android.view.View;

import com.brirelor.android.R;

public final class ReportReasonClickListener implements View.OnClickListener {
    /**
     * Indexes 0 to 2 are chat reports with ids at positions 0, 1 and 2. Indexes 3 to 7 are user
     * reports cycling through positions 0, 1, 2, 0, 1. Every other value, negatives included, is a
     * user report with position 2.
     */
    public final int reasonIndex;
    public final ChatFragment fragment;
    public final View view;

    public ReportReasonClickListener(ChatFragment chatFragment, View view, int index) {
        this.reasonIndex = index;
        this.fragment = chatFragment;
        this.view = view;
    }

    @Override
    public final void onClick(View view) {
        // Example: reasonIndex 4 takes case 4, calls prepareUserReport and sends the entry at
        // position 1 of the id array.
        int reportReason = this.reasonIndex;
        View reasonView = this.view;
        ChatFragment fragment = this.fragment;
        // All nine branches share one shape and differ only in the prepare call and the array
        // position.
        switch (reportReason) {
            case 0:
                ConverterDispatcher serializationConfig = ChatFragment.defaultSpacing;
                // The holder may have no presenter. In that case no report is sent, but the dialog
                // below is still closed.
                PresenterHolder2 presenterWrapper = (PresenterHolder2) fragment.getPresenterHolder().presenter;
                if (presenterWrapper != null) {
                    // Looked up afresh on every click. The array needs at least three entries, or
                    // position 2 throws ArrayIndexOutOfBoundsException.
                    String value = reasonView.getResources().getStringArray(R.array.chat_report_reason_id_list)[0];
                    // getClass acts as a null check on the looked-up id.
                    value.getClass();
                    // The holder's presenter must be a ChatPresenter, or this cast throws
                    // ClassCastException.
                    ChatPresenter chatPresenter = (ChatPresenter) presenterWrapper;
                    // In every branch the prepare call comes first and sendReport follows on the
                    // same presenter.
                    chatPresenter.prepareChatReport();
                    chatPresenter.sendReport(value);
                }
                break;
            case 1:
                ConverterDispatcher serializationConfig2 = ChatFragment.defaultSpacing;
                PresenterHolder2 presenterWrapper2 = (PresenterHolder2) fragment.getPresenterHolder().presenter;
                if (presenterWrapper2 != null) {
                    String value2 = reasonView.getResources().getStringArray(R.array.chat_report_reason_id_list)[1];
                    value2.getClass();
                    ChatPresenter chatPresenter2 = (ChatPresenter) presenterWrapper2;
                    chatPresenter2.prepareChatReport();
                    chatPresenter2.sendReport(value2);
                }
                break;
            case 2:
                ConverterDispatcher serializationConfig3 = ChatFragment.defaultSpacing;
                PresenterHolder2 presenterWrapper3 = (PresenterHolder2) fragment.getPresenterHolder().presenter;
                if (presenterWrapper3 != null) {
                    String value3 = reasonView.getResources().getStringArray(R.array.chat_report_reason_id_list)[2];
                    value3.getClass();
                    ChatPresenter chatPresenter3 = (ChatPresenter) presenterWrapper3;
                    chatPresenter3.prepareChatReport();
                    chatPresenter3.sendReport(value3);
                }
                break;
            case 3:
                ConverterDispatcher serializationConfig4 = ChatFragment.defaultSpacing;
                PresenterHolder2 presenterWrapper4 = (PresenterHolder2) fragment.getPresenterHolder().presenter;
                if (presenterWrapper4 != null) {
                    String value4 = reasonView.getResources().getStringArray(R.array.chat_report_reason_id_list)[0];
                    value4.getClass();
                    ChatPresenter chatPresenter4 = (ChatPresenter) presenterWrapper4;
                    // Same flow as the chat cases, but prepareUserReport runs before sending.
                    chatPresenter4.prepareUserReport();
                    chatPresenter4.sendReport(value4);
                }
                break;
            case 4:
                ConverterDispatcher serializationConfig5 = ChatFragment.defaultSpacing;
                PresenterHolder2 presenterWrapper5 = (PresenterHolder2) fragment.getPresenterHolder().presenter;
                if (presenterWrapper5 != null) {
                    String value5 = reasonView.getResources().getStringArray(R.array.chat_report_reason_id_list)[1];
                    value5.getClass();
                    ChatPresenter chatPresenter5 = (ChatPresenter) presenterWrapper5;
                    chatPresenter5.prepareUserReport();
                    chatPresenter5.sendReport(value5);
                }
                break;
            case 5:
                ConverterDispatcher serializationConfig6 = ChatFragment.defaultSpacing;
                PresenterHolder2 presenterWrapper6 = (PresenterHolder2) fragment.getPresenterHolder().presenter;
                if (presenterWrapper6 != null) {
                    String value6 = reasonView.getResources().getStringArray(R.array.chat_report_reason_id_list)[2];
                    value6.getClass();
                    ChatPresenter chatPresenter6 = (ChatPresenter) presenterWrapper6;
                    chatPresenter6.prepareUserReport();
                    chatPresenter6.sendReport(value6);
                }
                break;
            case 6:
                ConverterDispatcher serializationConfig7 = ChatFragment.defaultSpacing;
                PresenterHolder2 presenterWrapper7 = (PresenterHolder2) fragment.getPresenterHolder().presenter;
                if (presenterWrapper7 != null) {
                    String value7 = reasonView.getResources().getStringArray(R.array.chat_report_reason_id_list)[0];
                    value7.getClass();
                    ChatPresenter chatPresenter7 = (ChatPresenter) presenterWrapper7;
                    chatPresenter7.prepareUserReport();
                    chatPresenter7.sendReport(value7);
                }
                break;
            case 7:
                ConverterDispatcher serializationConfig8 = ChatFragment.defaultSpacing;
                PresenterHolder2 presenterWrapper8 = (PresenterHolder2) fragment.getPresenterHolder().presenter;
                if (presenterWrapper8 != null) {
                    String value8 = reasonView.getResources().getStringArray(R.array.chat_report_reason_id_list)[1];
                    value8.getClass();
                    ChatPresenter chatPresenter8 = (ChatPresenter) presenterWrapper8;
                    chatPresenter8.prepareUserReport();
                    chatPresenter8.sendReport(value8);
                }
                break;
            default:
                // Also reached for any index outside 0 to 7, which then sends a user report with
                // position 2.
                ConverterDispatcher serializationConfig9 = ChatFragment.defaultSpacing;
                PresenterHolder2 presenterWrapper9 = (PresenterHolder2) fragment.getPresenterHolder().presenter;
                if (presenterWrapper9 != null) {
                    String value9 = reasonView.getResources().getStringArray(R.array.chat_report_reason_id_list)[2];
                    value9.getClass();
                    ChatPresenter chatPresenter9 = (ChatPresenter) presenterWrapper9;
                    chatPresenter9.prepareUserReport();
                    chatPresenter9.sendReport(value9);
                }
                break;
        }
        // Reached from every branch, including when no presenter was present.
        ProgressDialog2 progressDialog2 = fragment.alertDialog;
        if (progressDialog2 != null) {
            progressDialog2.dismiss();
        }
        // Clearing the field after dismissing means a later click finds null and skips the
        // dismiss.
        fragment.alertDialog = null;
    }
}
