/*
 * Keeps emoji spans in an EditText up to date. onTextChanged processes each newly inserted range
 * while emoji data is ready, and otherwise registers a lazily created init callback bound to the
 * same EditText. restoreSelection reprocesses the whole text and then puts the cursor or selection
 * back where it was.
 */
package unnamed;

import android.text.Editable;
import android.text.Selection;
import android.text.Spannable;
import android.text.TextWatcher;
import android.widget.EditText;

public final class EmojiTextWatcher implements TextWatcher {

    /**
     * Created on the first text change that needs it and reused afterwards, so each later
     * registration passes the same callback object.
     */
    public EditTextInitCallback watcher;
    public final EditText editText;
    /**
     * When false, onTextChanged does nothing; it starts as true.
     */
    public boolean enabled;

    // Runs emoji processing over the whole text again and puts the selection back.
    public static void restoreSelection(EditText editText, int mode) {
        if (mode == 1 && (editText != null && editText.isAttachedToWindow())) {
            Editable output = editText.getEditableText();
            int selectionStart = Selection.getSelectionStart(output);
            int selectionEnd = Selection.getSelectionEnd(output);
            EmojiManager manager = EmojiManager.getInstance();
            int end = output == null ? 0 : output.length();
            manager.process(output, 0, end);
            // A bound of -1 means there is no selection. If only one bound is valid, the cursor is
            // placed there; if neither is valid, the selection is left as processing left it.
            if (selectionStart >= 0 && selectionEnd >= 0) {
                Selection.setSelection(output, selectionStart, selectionEnd);
            } else if (selectionStart >= 0) {
                Selection.setSelection(output, selectionStart);
            } else if (selectionEnd >= 0) {
                Selection.setSelection(output, selectionEnd);
            }

        }
    }

    public EmojiTextWatcher(EditText editText) {
        this.editText = editText;
        this.enabled = true;
    }

    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    public void onTextChanged(CharSequence s, int start, int before, int count) {
        EditText view = this.editText;
        if (view.isInEditMode()) {
        }
        else {
            if (this.enabled) {
                if (EmojiManager.instance == null) {
                }
                else {
                    int loadState;
                  check: {
                      // Only insertions or same-length replacements are handled; a change that
                      // removed more characters than it added is skipped.
                      if (before <= count) {
                          if (s instanceof Spannable) {
                              loadState = EmojiManager.getInstance().getLoadState();
                              if (loadState != 0) {
                                  // State 1 processes just the changed range: inserting 2
                                  // characters at index 5 gives start 5 and count 2, so 5 to 7 is
                                  // processed. States 0 and 3 fall through to registering the
                                  // callback, and any other state does nothing.
                                  if (loadState == 1) {
                                      EmojiManager manager = EmojiManager.getInstance();
                                      Spannable spannable = (Spannable) s;
                                      manager.process(spannable, start, start + count);
                                      break check;
                                  }

                                  if (loadState != 3) {
                                      break check;
                                  }
                              }

                              EmojiManager emojiManager = EmojiManager.getInstance();
                              if (this.watcher == null) {
                                  this.watcher = new EditTextInitCallback(view);
                              }

                              emojiManager.registerInitCallback((EditTextInitCallback) this.watcher);
                          }
                      }
                  }
                }
            }

        }
    }

    public void afterTextChanged(Editable s) {
    }
}
