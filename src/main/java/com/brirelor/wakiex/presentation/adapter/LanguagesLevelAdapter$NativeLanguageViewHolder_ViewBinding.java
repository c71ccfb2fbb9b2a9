/*
 * Binds, and later clears, the one text view of LanguagesLevelAdapter's native-language row
 * holder.
 */
package com.brirelor.wakiex.presentation.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.R;

public class LanguagesLevelAdapter$NativeLanguageViewHolder_ViewBinding implements Unbinder {

    private LanguagesLevelAdapter.NativeLanguageViewHolder target;

    public LanguagesLevelAdapter$NativeLanguageViewHolder_ViewBinding(LanguagesLevelAdapter.NativeLanguageViewHolder target, View source) {
        this.target = target;

        // The id comes from the R class imported above. Construction throws an exception naming
        // languageName if that view is absent from the row.
        target.languageName = Utils.findRequiredViewAsType(source, R.id.text, "field 'languageName'", TextView.class);
    }

    @Override
    public void unbind() {
        LanguagesLevelAdapter.NativeLanguageViewHolder target = this.target;
        // A null target marks the bindings as already cleared, so a second unbind throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.languageName = null;
    }

}
