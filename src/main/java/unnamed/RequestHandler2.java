package unnamed;

import com.brirelor.wakiex.presentation.mvp.core.IMvpPresenter;

public interface RequestHandler2 extends IMvpPresenter {}
