/*
 * Handles activity results for a MoreFragment, with the branch chosen by the kind fixed at
 * construction. Kind 0 takes a photo pick result: a success becomes a File that the presenter
 * uploads while progress shows, and a failure is recorded in Crashlytics and toasted. Kind 1 takes
 * a picked Uri, and any other kind takes a camera-permission answer. Both relaunch the picker
 * through the fragment's first launcher, using the PickerState from its lazy value.
 */
package unnamed;

import android.net.Uri;
import android.widget.Toast;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.io.File;
import java.util.Objects;
import kotlin.reflect.KProperty;

public final class MorePhotoPickerCallback implements ResultConsumer {
    public final MoreFragment host;
    /**
     * Selects the branch in onResult. Every value other than 0 and 1 is treated as a permission
     * result.
     */
    public final int kind;

    public MorePhotoPickerCallback(MoreFragment host, int kind) {
        this.kind = kind;
        this.host = host;
    }

    @Override
    public final void onResult(Object result) {
        int i = this.kind;
        MoreFragment fragment = this.host;
        switch (i) {
            case 0:
                // The result is cast per branch, so its runtime type must match kind: PickResult
                // for 0, Uri (possibly null) for 1, and Boolean otherwise. A mismatch throws
                // ClassCastException.
                PickResult pickResult = (PickResult) result;
                KProperty[] properties = MoreFragment.PROPERTIES;
                boolean successful = pickResult.isSuccessful();
                Throwable error = pickResult.error;
                if (successful) {
                    // With no presenter attached, the picked file is not uploaded and nothing is
                    // shown.
                    MorePresenter presenter = (MorePresenter) fragment.getMvpDelegate().presenter;
                    if (presenter != null) {
                        // requireNonNull throws NullPointerException if a successful pick yields
                        // no path for this context.
                        File file = new File(Objects.requireNonNull(pickResult.getPath(fragment.getContext())));
                        MoreFragment view = (MoreFragment) presenter.view;
                        if (view != null) {
                            view.showProgress(true);
                        }
                        // The uploading flag is raised before the upload subscription starts. The
                        // two UploadCallback instances with selectors 0 and 1 are handed to it.
                        presenter.uploading = true;
                        RxUtils.subscribe(presenter.interactor.uploadPhoto(file), new UploadCallback(presenter, 0), new UploadCallback(presenter, 1), null, false, false, false, 124);
                    }
                } else if (error != null) {
                    // Errors are recorded even without a view. The toast needs
                    // an attached view.
                    MorePresenter presenter2 = (MorePresenter) fragment.getMvpDelegate().presenter;
                    if (presenter2 != null) {
                        FirebaseCrashlytics.getInstance().recordException(error);
                        MoreFragment view2 = (MoreFragment) presenter2.view;
                        if (view2 != null) {
                            Toast.makeText(view2.getContext(), error.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    }
                }
                break;
            case 1:
                Uri uri = (Uri) result;
                if (uri != null) {
                    PickerLauncher launcher = fragment.launcherFirst;
                    PickerState state = (PickerState) fragment.lazyValue.getValue();
                    // The lazily held PickerState is changed in place, so these flags stay set on
                    // that same object for later launches.
                    state.showChooser = false;
                    RandomStrings.launchPicker(uri, state, launcher);
                } else {
                    KProperty[] properties2 = MoreFragment.PROPERTIES;
                }
                break;
            default:
                // Unboxing throws NullPointerException if the result is null.
                boolean granted = (Boolean) result;
                KProperty[] properties3 = MoreFragment.PROPERTIES;
                if (granted) {
                    PickerLauncher launcher = fragment.launcherFirst;
                    PickerState state = (PickerState) fragment.lazyValue.getValue();
                    // A granted camera permission marks the state as from-camera and launches with
                    // a null uri.
                    state.fromCamera = true;
                    state.showChooser = false;
                    RandomStrings.launchPicker(null, state, launcher);
                } else if (!PermissionUtils.shouldShowRationale(fragment.requireActivity(), "android.permission.CAMERA")) {
                    fragment.dialog = ClubMembershipCompanion.showPermissionDialog(fragment.getContext(), new ActionHandler(17, fragment));
                }
                break;
        }
    }
}
