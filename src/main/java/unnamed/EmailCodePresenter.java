/*
 * Marker interface: an IMvpPresenter that adds no methods of its own.
 */
package unnamed;

import com.brirelor.wakiex.presentation.mvp.core.IMvpPresenter;

public interface EmailCodePresenter extends IMvpPresenter {}
