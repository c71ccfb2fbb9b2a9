package unnamed

import android.content.Context
import com.brirelor.wakiex.presentation.dagger.component.AppComponent

/**
 * The application's component for a screen or view, under the names the newer screens ask for it
 * by; all are MiscUtils.getAppComponent.
 */
object Injector {
    @JvmStatic fun getAppComponent(context: Context): AppComponent = MiscUtils.getAppComponent(context)
    @JvmStatic fun appComponent(context: Context): AppComponent = MiscUtils.getAppComponent(context)
    @JvmStatic fun getComponent(context: Context): AppComponent = MiscUtils.getAppComponent(context)
    @JvmStatic fun component(context: Context): AppComponent = MiscUtils.getAppComponent(context)
}

object Injection {
    @JvmStatic fun getAppComponent(context: Context): AppComponent = MiscUtils.getAppComponent(context)
}

object ComponentUtils {
    @JvmStatic fun getAppComponent(context: Context): AppComponent = MiscUtils.getAppComponent(context)
}

fun getAppComponent(context: Context): AppComponent = MiscUtils.getAppComponent(context)

fun Context.obtainAppComponent(): AppComponent = MiscUtils.getAppComponent(this)
