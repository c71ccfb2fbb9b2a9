package com.brirelor.android.util;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.brirelor.android.R;

/**
 * A one-line hint bubble laid over a screen's FrameLayout root, its top at a given y. A root holds
 * at most one bubble; showing again replaces its text, hiding removes it. A tap hides it.
 */
public final class HintBubbleUtil {
    private HintBubbleUtil() {}

    public static void showHint(String text, FrameLayout root, int y, boolean show) {
        showHint(text, 0, root, y, show);
    }

    /** iconRes, when not 0, is drawn left of the text. */
    public static void showHint(String text, int iconRes, final FrameLayout root, int y, boolean show) {
        View bubble = root.findViewById(R.id.hint_bubble);
        if (!show) {
            if (bubble != null) {
                root.removeView(bubble);
            }
            return;
        }
        if (bubble == null) {
            final TextView textView = new TextView(root.getContext());
            textView.setId(R.id.hint_bubble);
            textView.setBackgroundResource(R.drawable.hint_bubble_bg);
            textView.setGravity(Gravity.CENTER_VERTICAL);
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    root.removeView(v);
                }
            });
            root.addView(textView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.CENTER_HORIZONTAL));
            bubble = textView;
        }
        final TextView textView = (TextView) bubble;
        textView.setText(text);
        textView.setCompoundDrawablesWithIntrinsicBounds(iconRes, 0, 0, 0);
        ((FrameLayout.LayoutParams) textView.getLayoutParams()).topMargin = y;
        textView.requestLayout();
    }
}
