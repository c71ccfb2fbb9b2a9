package com.brirelor.android.widget;

/**
 * Receives done and discard clicks. Each call passes the bar that was clicked.
 */
public interface DoneDiscardBar$OnDiscardDoneBarClickListener
{

    public abstract void onDoneClicked(DoneDiscardBar donediscardbar);

    public abstract void onDiscardClicked(DoneDiscardBar donediscardbar);
}
