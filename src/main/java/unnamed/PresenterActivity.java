/*
 * Base activity that owns a lazily created PresenterHolder and ties it to the lifecycle. State is
 * restored in onCreate and saved with the bundle, the view is attached on start and resume, and on
 * destroy it is detached, with the presenter destroyed only when the activity is finishing.
 * presenterReady gates every later call, so a failed restore never reaches the presenter
 * afterwards. Every intent started from here is tagged with an extra, which the started activity's
 * onCreate reads to decide whether a failed restore is rethrown or the activity simply finishes.
 */
package unnamed;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;

import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import com.brirelor.wakiex.presentation.mvp.core.MvpPresenter;

public abstract class PresenterActivity extends BaseActivity {
    public boolean presenterReady;
    /**
     * Built on the first getPresenter() call through FunctionDispatcher2; NONE mode adds no
     * synchronization around that creation.
     */
    public final Lazy presenterLazy = LazyKt.lazy(LazyThreadSafetyMode.NONE, new FunctionDispatcher2(6, this));

    public final PresenterHolder getPresenter() {
        return (PresenterHolder) this.presenterLazy.getValue();
    }

    public abstract MvpPresenter getPresenterHost();

    public abstract Object getPresenterKey();

    /**
     * presenterReady becomes true only after restoreState returns normally, and each later
     * lifecycle method checks it.
     */
    @Override
    public void onCreate(Bundle bundle) {
        try {
            super.onCreate(bundle);
            try {
                getPresenter().restoreState(bundle);
                this.presenterReady = true;
            } catch (Throwable th) {
                // A non-exported activity that was not started through this base class is closed instead of crashing.
                PackageManager packageManager = getPackageManager();
                ComponentName componentName = new ComponentName(this, getClass());
                // API 33 and above use the flags-taking overload, with the flag value supplied by
                // a helper call.
                ActivityInfo activityInfo = Build.VERSION.SDK_INT >= 33 ? packageManager.getActivityInfo(componentName, com.appsflyer.internal.k.b()) : packageManager.getActivityInfo(componentName, 0);
                if (activityInfo.exported || getIntent().getBooleanExtra("ARG_STARTED_FROM_MVP_ACTIVITY", false)) {
                    throw th;
                }
                finish();
            }
        } catch (Throwable th2) {
            // rethrow lets any Throwable, checked ones included, leave onCreate unchanged and
            // unwrapped.
            throw rethrow(th2);
        }
    }

    /**
     * Detaches only if the view is attached, clearing the flag before notifying the presenter.
     * onDestroy reaches the presenter only when the activity is finishing, not when it is
     * recreated.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (this.presenterReady) {
            PresenterHolder presenterHolder = getPresenter();
            if (presenterHolder.viewAttached) {
                presenterHolder.viewAttached = false;
                MvpPresenter presenter = presenterHolder.presenter;
                if (presenter != null) {
                    presenter.onViewDetached();
                }
            }
            if (isFinishing()) {
                getPresenter().onDestroy();
            }
        }
    }

    /**
     * Both onStart and onResume call onViewAttached, so the holder receives two attach calls each
     * time the activity becomes visible.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (this.presenterReady) {
            getPresenter().onViewAttached();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle bundle) {
        bundle.getClass();
        super.onSaveInstanceState(bundle);
        if (this.presenterReady) {
            getPresenter().saveState(bundle);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        if (this.presenterReady) {
            getPresenter().onViewAttached();
        }
    }

    /**
     * Each intent started from here carries the extra that onCreate checks. A non-exported target
     * whose restore fails then rethrows instead of finishing quietly.
     */
    @Override
    public final void startActivities(Intent[] intentArr, Bundle bundle) {
        intentArr.getClass();
        for (Intent intent : intentArr) {
            intent.putExtra("ARG_STARTED_FROM_MVP_ACTIVITY", true);
        }
        super.startActivities(intentArr, bundle);
    }

    @Override
    public final void startActivity(Intent intent, Bundle bundle) {
        intent.getClass();
        intent.putExtra("ARG_STARTED_FROM_MVP_ACTIVITY", true);
        super.startActivity(intent, bundle);
    }

    @Override
    public final void startActivityForResult(Intent intent, int requestCode) {
        intent.getClass();
        intent.putExtra("ARG_STARTED_FROM_MVP_ACTIVITY", true);
        super.startActivityForResult(intent, requestCode);
    }

    /**
     * The unchecked generic cast lets any Throwable be thrown without a throws clause; the
     * declared return is never reached.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
