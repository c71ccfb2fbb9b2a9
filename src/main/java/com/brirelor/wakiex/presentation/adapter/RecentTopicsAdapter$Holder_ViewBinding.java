/*
 * Binds RecentTopicsAdapter.Holder's title view from a recent-topic row, and clears it on unbind.
 */
package com.brirelor.wakiex.presentation.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brirelor.android.R;

public class RecentTopicsAdapter$Holder_ViewBinding implements Unbinder {

    private RecentTopicsAdapter.Holder target;

    public RecentTopicsAdapter$Holder_ViewBinding(RecentTopicsAdapter.Holder target, View source) {
        this.target = target;

        // Throws an exception naming topicTitleView if the row has no topic_text view.
        target.topicTitleView = Utils.findRequiredViewAsType(source, R.id.topic_text, "field 'topicTitleView'", TextView.class);
    }

    @Override
    public void unbind() {
        RecentTopicsAdapter.Holder target = this.target;
        // A null target means unbind already ran, so a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.topicTitleView = null;
    }

}
