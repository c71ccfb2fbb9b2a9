/*
 * Binds the chat screen's views into ChatFragment fields and routes clicks on seven buttons to
 * fragment methods, each through a debouncing listener. The constructor does all lookups from the
 * given root view. unbind undoes them: it removes every listener, then nulls the fields, and the
 * binding holds the target only until unbind runs.
 */
package com.brirelor.wakiex.presentation.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brirelor.android.R;
import com.brirelor.wakiex.presentation.ui.widget.chat.RecordVoiceMessageView;

public class ChatFragment_ViewBinding implements Unbinder {
  private ChatFragment target;

  /**
   * The retry button has no field on the fragment, so the binding keeps its own reference to
   * remove the listener in unbind.
   */
  private View retryBtnView;

  public ChatFragment_ViewBinding(final ChatFragment target, View source) {
    this.target = target;
    // findRequiredView throws if the id is absent from the layout, and the quoted text names the
    // field or method in that error.
    target.inputContainer = Utils.findRequiredView(source, R.id.input_container, "field 'inputContainer'");
    target.textInput = Utils.findRequiredViewAsType(source, R.id.text_input, "field 'textInput'", EditText.class);
    target.sendBtn = Utils.findRequiredView(source, R.id.send, "field 'sendBtn' and method 'onSendClicked'");
    // DebouncingOnClickListener drops clicks that arrive before the main thread's next pass, so a
    // quick double tap triggers the handler once.
    target.sendBtn.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSendClicked();
      }
    });
    target.pickPhotoBtn = Utils.findRequiredView(source, R.id.pick_photo, "field 'pickPhotoBtn' and method 'onPickPhotoClick'");
    target.pickPhotoBtn.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onPickPhotoClick();
      }
    });
    target.sendGiftBtn = Utils.findRequiredView(source, R.id.send_gift, "field 'sendGiftBtn' and method 'onSendGiftClick'");
    target.sendGiftBtn.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSendGiftClick();
      }
    });
    target.invitationPanel = Utils.findRequiredView(source, R.id.invitation_actions_panel, "field 'invitationPanel'");
    target.declineBtn = Utils.findRequiredView(source, R.id.decline, "field 'declineBtn' and method 'onDeclineClicked'");
    target.declineBtn.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onDeclineClicked();
      }
    });
    target.dividerView = Utils.findRequiredView(source, R.id.divider, "field 'dividerView'");
    View view;
    // acceptBtn is fetched as a plain View and cast to TextView for the field; the listener is set
    // on that same object.
    view = Utils.findRequiredView(source, R.id.accept, "field 'acceptBtn' and method 'onAcceptClicked'");
    target.acceptBtn = Utils.castView(view, R.id.accept, "field 'acceptBtn'", TextView.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onAcceptClicked();
      }
    });
    target.arrowDown = Utils.findRequiredView(source, R.id.arrow_down, "field 'arrowDown' and method 'onArrowClicked'");
    target.arrowDown.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onArrowClicked();
      }
    });
    target.invitationMessage = Utils.findRequiredViewAsType(source, R.id.invitation_message, "field 'invitationMessage'", TextView.class);
    target.retryText = Utils.findRequiredViewAsType(source, R.id.retry_text, "field 'retryText'", TextView.class);
    target.recordView = Utils.findRequiredViewAsType(source, R.id.recording_view, "field 'recordView'", RecordVoiceMessageView.class);
    // Looked up only for its click handler.
    view = Utils.findRequiredView(source, R.id.retry_btn, "method 'onRetryClicked'");
    retryBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onRetryClicked();
      }
    });
  }

  /**
   * Clears the target's fields and removes the click listeners.
   */
  @Override
  @CallSuper
  public void unbind() {
    // Nulling target first makes any later unbind call return without touching the fields.
    ChatFragment target = this.target;
    if (target == null) return;
    this.target = null;

    // Listeners are cleared while the fields still hold the views; nulling the fields first would
    // make these calls throw.
    target.sendBtn.setOnClickListener(null);
    target.pickPhotoBtn.setOnClickListener(null);
    target.sendGiftBtn.setOnClickListener(null);
    target.declineBtn.setOnClickListener(null);
    target.acceptBtn.setOnClickListener(null);
    target.arrowDown.setOnClickListener(null);
    retryBtnView.setOnClickListener(null);
    retryBtnView = null;

    // After this, the fragment no longer references the old views.
    target.inputContainer = null;
    target.textInput = null;
    target.sendBtn = null;
    target.pickPhotoBtn = null;
    target.sendGiftBtn = null;
    target.invitationPanel = null;
    target.declineBtn = null;
    target.dividerView = null;
    target.acceptBtn = null;
    target.arrowDown = null;
    target.invitationMessage = null;
    target.retryText = null;
    target.recordView = null;
  }
}
