/*
 * Wraps an editor's InputConnection so that deletions around the cursor go to emoji-aware span
 * handling first. When emoji metadata has loaded, it also tells the input method the metadata
 * version and a replace-all flag through EditorInfo extras. The constructor writes the extras
 * once. The two delete overrides share MultiHelper.deleteSpansAtSelection, differ only in its last
 * flag, and fall through to the wrapped connection when it returns false.
 */
package unnamed;

import android.os.BaseBundle;
import android.os.Bundle;
import android.text.Editable;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputConnectionWrapper;
import android.widget.TextView;

import java.nio.ByteBuffer;

public final class EmojiInputConnection extends InputConnectionWrapper {
    public final MultiHelper emojiProcessor;
    public final TextView textView;

    public EmojiInputConnection(EditorInfo editorInfo, InputConnection inputConnection, TextView textView) {
        super(inputConnection, false);
        this.textView = textView;
        MultiHelper multiHelper = new MultiHelper(7);
        this.emojiProcessor = multiHelper;
        if (EmojiCompat.instance != null) {
            EmojiCompat emojiCompat = EmojiCompat.getInstance();
            // Extras are written only when the load state equals 1 and an EditorInfo was given;
            // otherwise the input method receives no version key.
            if (emojiCompat.getLoadState() == 1 && editorInfo != null) {
                // A fresh EditorInfo may carry no Bundle, so one is created before the puts below.
                if (editorInfo.extras == null) {
                    editorInfo.extras = new Bundle();
                }
                EmojiCompatHelper helper = emojiCompat.metadataRepo;
                BaseBundle extras = editorInfo.extras;
                // The metadata version is read from the flatbuffer table of the loaded emoji metadata.
                FlatTable metadataList = (EmojiMetadataList) ((EmojiMetadataRepo) helper.repo).metadataList;
                // offset(4) yields 0 when the version field is absent from the table, which
                // publishes version 0; otherwise the int is read at fieldOffset plus the table
                // position, e.g. offset 8 at position 100 reads bytes 108 to 111.
                int fieldOffset = metadataList.offset(4);
                extras.putInt("android.support.text.emoji.emojiCompat_metadataVersion",
                        fieldOffset != 0 ? ((ByteBuffer) metadataList.buffer).getInt(fieldOffset + metadataList.position) : 0);
                editorInfo.extras.putBoolean("android.support.text.emoji.emojiCompat_replaceAll", false);
            }
        }
    }

    public final boolean deleteSurroundingText(int beforeLength, int afterLength) {
        Editable editableText = this.textView.getEditableText();
        this.emojiProcessor.getClass();
        // If span-aware deletion handled the request it returns true and the wrapped connection is
        // not asked; false falls back to the default deletion.
        return MultiHelper.deleteSpansAtSelection(this, editableText, beforeLength, afterLength, false) || super.deleteSurroundingText(beforeLength, afterLength);
    }

    public final boolean deleteSurroundingTextInCodePoints(int beforeLength, int afterLength) {
        Editable editableText = this.textView.getEditableText();
        this.emojiProcessor.getClass();
        // Same flow as deleteSurroundingText, with the final flag true so the lengths count code
        // points.
        return MultiHelper.deleteSpansAtSelection(this, editableText, beforeLength, afterLength, true) || super.deleteSurroundingTextInCodePoints(beforeLength, afterLength);
    }
}
