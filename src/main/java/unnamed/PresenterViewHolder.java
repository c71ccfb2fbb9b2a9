/*
 * List item holder that keeps the presenter and makes the whole item view clickable through a
 * ClickHandler built from the view, code 21 and the presenter.
 */
package unnamed;

import android.view.View;

public final class PresenterViewHolder extends BaseViewHolder {
    public final NativeLanguageAdapter presenter;

    public PresenterViewHolder(NativeLanguageAdapter presenter, View view) {
        super(view);
        this.presenter = presenter;
        view.setOnClickListener(new ClickHandler(view, 21, presenter));
    }
}
