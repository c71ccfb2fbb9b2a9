/*
 * View holder for a row with a title text and a bottom divider, bound through KotterKnife
 * read-only delegates.
 */
package unnamed;

import kotterknife.KotterKnifeKt;
import kotlin.properties.ReadOnlyProperty;

import android.view.View;

import com.brirelor.android.R;
import kotlin.reflect.KProperty;
import kotlin.jvm.internal.PropertyReference1Impl;

public final class TitleDividerViewHolder extends androidx.recyclerview.widget.g {

    /**
     * Pairs each delegate with its property reference: text with a TextView getter, divider with a
     * View getter.
     */
    public static final KProperty[] DELEGATED_PROPERTIES = {new PropertyReference1Impl(TitleDividerViewHolder.class, "text", "getText()Landroid/widget/TextView;", 0), new PropertyReference1Impl(TitleDividerViewHolder.class, "divider", "getDivider()Landroid/view/View;", 0)};

    public final MultiTypeAdapter host;

    public final ReadOnlyProperty text;

    public final ReadOnlyProperty divider;

    public TitleDividerViewHolder(MultiTypeAdapter host, final View view) {
        super(view);
        this.host = host;
        // KotterKnife's bindView finds each view by id when it is first read, not here in the
        // constructor.
        this.text = KotterKnifeKt.bindView(this, R.id.text);
        this.divider = KotterKnifeKt.bindView(this, R.id.divider_bottom);
    }
}
