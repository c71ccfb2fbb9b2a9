/*
 * Passes the value of a selected feature option to the item view's nimbus drawable, if the view
 * has one; when there is no drawable the selection is ignored.
 */
package unnamed;

import com.brirelor.wakiex.presentation.ui.widget.pay.features.RollbackFeatureItemView;
import com.brirelor.wakiex.presentation.ui.drawable.NimbusDrawable;

public final class RollbackFeatureListener implements OptionSelectionListener {
    public final RollbackFeatureItemView view;

    public RollbackFeatureListener(RollbackFeatureItemView rollbackFeatureItemView) {
        this.view = rollbackFeatureItemView;
    }

    @Override
    public final void onItemSelected(FeatureOption featureOption) {
        // A null option throws NullPointerException here, even when no drawable is set.
        featureOption.getClass();
        NimbusDrawable nimbusDrawable = this.view.nimbusDrawable;
        if (nimbusDrawable != null) {
            nimbusDrawable.select(featureOption.value);
        }
    }
}
