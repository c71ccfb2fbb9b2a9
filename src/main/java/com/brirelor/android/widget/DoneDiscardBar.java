/*
 * A bar with done and discard buttons, a progress view and a spacer. Buttons report clicks through
 * the listener set by setOnDiscardDoneBarClickListener, and the setters toggle visibility and text
 * of the bound children. Children are bound in onFinishInflate, so every setter needs an inflated
 * view.
 */
package com.brirelor.android.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

public class DoneDiscardBar extends FrameLayout {

    View progress;

    View container;

    View doneBtn;

    View discardBtn;

    TextView discardBtnInner;

    TextView doneBtnInner;

    View space;

    private OnDiscardDoneBarClickListener clickListener;

    public DoneDiscardBar(Context context) {
        // Both shorter constructors chain to the three-argument one, with null attributes and
        // style 0.
        this(context, null);
    }

    public DoneDiscardBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DoneDiscardBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        ButterKnife.inject(this);
    }

    void onDoneClicked() {
        // Clicks with no listener set are dropped.
        if (clickListener != null) {
            clickListener.onDoneClicked(this);
        }
    }

    void onDiscardClicked() {
        if (clickListener != null) {
            clickListener.onDiscardClicked(this);
        }
    }

    public void setDiscardMode(boolean isDiscardMode) {
        // Discard mode shows the discard button and hides the spacer; otherwise the spacer takes
        // its place. GONE removes either one from layout.
        space.setVisibility(isDiscardMode ? GONE : VISIBLE);
        discardBtn.setVisibility(!isDiscardMode ? GONE : VISIBLE);
    }

    public void setDoneEnabled(boolean isEnabled) {
        doneBtn.setEnabled(isEnabled);
    }

    public void setLoading(boolean isLoading) {
        // The progress view and the button container are never shown together.
        progress.setVisibility(isLoading ? VISIBLE : GONE);
        container.setVisibility(isLoading ? GONE : VISIBLE);
    }

    public void setDiscardText(CharSequence text) {
        discardBtnInner.setText(text);
    }

    public void setDoneText(CharSequence text) {
        doneBtnInner.setText(text);
    }

    public void setOnDiscardDoneBarClickListener(OnDiscardDoneBarClickListener listener) {
        clickListener = listener;
    }

    public interface OnDiscardDoneBarClickListener
    {

        public abstract void onDoneClicked(DoneDiscardBar donediscardbar);

        public abstract void onDiscardClicked(DoneDiscardBar donediscardbar);
    }
}
