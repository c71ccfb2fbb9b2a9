/*
 * Copies text to the system clipboard as a plain-text clip.
 */
package com.brirelor.android.util;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

/** Puts text on the system clipboard. */
public final class ClipboardUtil {
    private ClipboardUtil() {}

    public static void copyToClipboard(Context context, String label, String text) {
        final ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // Replaces the current clip; label describes the clip to the user and is not part of the
        // pasted text.
        clipboard.setPrimaryClip(ClipData.newPlainText(label, text));
    }
}
