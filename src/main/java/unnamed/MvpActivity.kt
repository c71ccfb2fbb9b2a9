package unnamed

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.brirelor.wakiex.presentation.mvp.core.IMvpPresenter
import com.brirelor.wakiex.presentation.mvp.core.MvpDelegate
import com.brirelor.wakiex.presentation.mvp.presenter.SimplePresenter

/**
 * Base of the newer screens: keeps the screen's presenter in the program's MvpDelegate across
 * recreation, attaches the view from onStart until the screen is destroyed and destroys the presenter when the screen
 * finishes. A screen supplies its presenter through createPresenter or getPresenterHost (a screen
 * that overrides neither gets the program's do-nothing SimplePresenter), and its view through getMvpView, getPresenterView or provideView (the screen itself by default).
 */
abstract class MvpActivity : AppCompatActivity() {

    @Suppress("UNCHECKED_CAST")
    val mvpDelegate: MvpDelegate<Any, IMvpPresenter<Any>> by lazy(LazyThreadSafetyMode.NONE) {
        MvpDelegate({ getMvpView() }, { createPresenter() as IMvpPresenter<Any> })
    }

    val presenterHolder: MvpDelegate<Any, IMvpPresenter<Any>>
        get() = mvpDelegate

    open fun createPresenter(): IMvpPresenter<*> = getPresenterHost()

    open fun getPresenterHost(): IMvpPresenter<*> = SimplePresenter()

    open fun getMvpView(): Any = getPresenterView()

    open fun getPresenterView(): Any = provideView()

    open fun provideView(): Any = this

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mvpDelegate.onCreate(savedInstanceState)
    }

    override fun onStart() {
        super.onStart()
        mvpDelegate.onAttach()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        mvpDelegate.onSaveState(outState)
    }

    override fun onDestroy() {
        super.onDestroy()
        mvpDelegate.onDetach()
        // A screen that is only being recreated keeps its presenter for the new instance.
        if (isFinishing) {
            mvpDelegate.onDestroy()
        }
    }
}
