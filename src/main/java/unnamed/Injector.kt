package unnamed

import android.content.Context
import com.brirelor.wakiex.presentation.App
import com.brirelor.wakiex.presentation.dagger.component.AppComponent

/**
 * The application's component for a screen or view, under the names the newer screens ask for it
 * by; all are the application's component.
 */
object Injector {
    @JvmStatic fun getAppComponent(context: Context): AppComponent = (context.applicationContext as App).component
    @JvmStatic fun appComponent(context: Context): AppComponent = (context.applicationContext as App).component
    @JvmStatic fun getComponent(context: Context): AppComponent = (context.applicationContext as App).component
    @JvmStatic fun component(context: Context): AppComponent = (context.applicationContext as App).component
}

object Injection {
    @JvmStatic fun getAppComponent(context: Context): AppComponent = (context.applicationContext as App).component
}

object ComponentUtils {
    @JvmStatic fun getAppComponent(context: Context): AppComponent = (context.applicationContext as App).component
}

fun getAppComponent(context: Context): AppComponent = (context.applicationContext as App).component

fun Context.obtainAppComponent(): AppComponent = (applicationContext as App).component
