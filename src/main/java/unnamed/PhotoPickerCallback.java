/*
 * One result callback used by three launchers of a profile-decoration fragment, chosen by kind.
 * Kind 0 receives a finished photo pick and stores the file on the presenter as avatar or
 * background, depending on the owner's photoAction. Kind 1 receives a chosen Uri and starts the
 * pick flow from it. Any other kind receives the camera-permission result and either starts camera
 * capture or shows a dialog. Presenter work is skipped whenever the presenter is null.
 */
package unnamed;

import android.graphics.Color;
import android.net.Uri;
import android.widget.Toast;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.io.File;
import java.util.Objects;

public final class PhotoPickerCallback implements ResultConsumer, ResultCallback2 {

    public final int kind;
    public final ProfileDecorFragment owner;

    public PhotoPickerCallback(ProfileDecorFragment owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public void onResult(Object result) {
        int kind = this.kind;
        ProfileDecorFragment owner = this.owner;
        switch (kind) {
            case 0: {
                PickResult photoPickResult = (PickResult) result;
                ItemField companion = ProfileDecorFragment.companion;
                boolean success = photoPickResult.isSuccess();
                Throwable throwable = photoPickResult.error;
                if (success) {
                    // Branches on the enum's declaration order: ordinal 0 sets the avatar, 1 sets
                    // the background, and anything else reaches DebugLog.unexpectedBranch.
                    // Reordering photoAction's constants changes this behaviour.
                    int ordinal = owner.photoAction.ordinal();
                    if (ordinal == 0) {
                        ProfileCustomizePresenter profileCustomizePresenter = (ProfileCustomizePresenter) owner.getMvpDelegate().presenter;
                        if (profileCustomizePresenter != null) {
                            // requireNonNull throws NullPointerException if no path can be
                            // resolved for the pick.
                            profileCustomizePresenter.avatarFile = new File(Objects.requireNonNull(photoPickResult.getPath(owner.getContext())));
                            // After a new avatar, the avatar and then the background are applied
                            // again, and the menu visibility is refreshed last.
                            profileCustomizePresenter.applyAvatar();
                            profileCustomizePresenter.applyBackground();
                            profileCustomizePresenter.updateMenuVisibility();
                        }
                    } else if (ordinal == 1) {
                        ProfileCustomizePresenter profileCustomizePresenter2 = (ProfileCustomizePresenter) owner.getMvpDelegate().presenter;
                        if (profileCustomizePresenter2 != null) {
                            profileCustomizePresenter2.backgroundFile = new File(Objects.requireNonNull(photoPickResult.getPath(owner.getContext())));
                            // When no colour has been chosen yet (0), a default is derived: the
                            // fixed colour's hue is kept, saturation is forced to 1 and value to
                            // 0.3, and the result is built with alpha 255. OR-ing with 0xFF000000
                            // keeps it fully opaque.
                            if (profileCustomizePresenter2.selectedColor == 0) {
                                float[] hsv = new float[3];
                                Color.colorToHSV(-12961194, hsv);
                                hsv[1] = 1.0F;
                                hsv[2] = 0.3F;
                                profileCustomizePresenter2.selectedColor = Color.HSVToColor(255, hsv) | 0xFF000000;
                            }
                            profileCustomizePresenter2.applyBackground();
                            profileCustomizePresenter2.applyColor();
                            profileCustomizePresenter2.updateMenuVisibility();
                        }
                    } else {
                        DebugLog.unexpectedBranch();
                    }
                } else if (throwable != null) {
                    BasePresenter basePresenter = (ProfileCustomizePresenter) owner.getMvpDelegate().presenter;
                    if (basePresenter != null) {
                        MvpView subView = (ProfileDecorFragment) basePresenter.view;
                        if (subView != null) {
                            FirebaseCrashlytics.getInstance().recordException(throwable);
                            Toast.makeText(subView.getContext(), throwable.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    }
                }
                return;
            }
            case 1:
                Uri uri = (Uri) result;
                // A null Uri does nothing; otherwise a fresh request with the chooser turned off
                // is started with the Uri as its source.
                if (uri != null) {
                    ImagePickerLauncher activityResultLauncher = owner.photoPickLauncher;
                    PickerState pickerState = owner.buildPhotoRequest();
                    pickerState.showChooser = false;
                    StringUtils.startPicker(uri, pickerState, activityResultLauncher);
                } else {
                    ItemField companion = ProfileDecorFragment.companion;
                }
                return;
            default: {
                Boolean hasPermission = (Boolean) result;
                ItemField companion = ProfileDecorFragment.companion;
                // Unboxing the result throws NullPointerException if it is null.
                if (hasPermission) {
                    ImagePickerLauncher activityResultLauncher = owner.photoPickLauncher;
                    PickerState PhotoRequest = owner.buildPhotoRequest();
                    // A granted permission starts camera capture directly, with no chooser and no
                    // source Uri.
                    PhotoRequest.useCamera = true;
                    PhotoRequest.showChooser = false;
                    StringUtils.startPicker(null, PhotoRequest, activityResultLauncher);
                } else if (!PermissionHelper.shouldShowRationale(owner.requireActivity(), "android.permission.CAMERA")) {
                    owner.discardDialog = ClubMembershipCompanion.showDialog(owner.getContext(), new ActionHandler(19, owner));
                }
                return;
            }
        }
    }
}
