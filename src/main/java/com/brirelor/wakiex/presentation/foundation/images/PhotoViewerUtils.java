/*
 * Opens a full-screen viewer for a single photo URL, with a custom toolbar laid over it, in a
 * profile version and a chat version. Each public entry point first inflates the toolbar and wires
 * its overflow button to a popup menu that calls the supplied listener. It then hands the toolbar
 * to showFullSizePhoto as the overlay, and only after that wires the home button to dismiss the
 * viewer that comes back. The viewer exists only once show() has run, so the profile version
 * reaches it from its menu through a PostMenuAction holder that is filled in last.
 */
package com.brirelor.wakiex.presentation.foundation.images;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.PopupMenu;

import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder;
import com.stfalcon.frescoimageviewer.ImageViewer;
import com.brirelor.android.R;
import com.brirelor.wakiex.presentation.ui.drawable.ContentLoaderDrawable;

import java.util.ArrayList;

public class PhotoViewerUtils {

    public static ImageViewer showProfilePhoto(@NonNull Context context, @NonNull String photoUrl,
                                               @Nullable OnProfilePhotoActionListener listener) {
        // set up post menu
        final PostMenuAction postMenuAction = new PostMenuAction();

        // The menu click handler is built here, before the viewer exists, so it captures the still
        // empty holder; setAction fills that holder once the viewer has been shown.
        final View fakeActionBar = getFakeActionBarForProfilePhoto(context, listener, postMenuAction);
        final ImageViewer imageViewer = showFullSizePhoto(context, photoUrl, fakeActionBar);

        fakeActionBar.findViewById(R.id.home_btn).setOnClickListener(v -> imageViewer.onDismiss());
        // From here on, picking choose photo in the menu both notifies the listener and dismisses
        // the viewer.
        postMenuAction.setAction(imageViewer::onDismiss);
        return imageViewer;
    }

    public static ImageViewer showChatPhoto(@NonNull Context context, @NonNull String photoUrl,
                                            @Nullable OnChatPhotoActionsListener listener) {
        // No post-menu action is set here, unlike the profile version, so saving a photo leaves
        // the viewer open.
        final View fakeActionBar = getFakeActionBarForChatPhoto(context, listener);
        final ImageViewer imageViewer = showFullSizePhoto(context, photoUrl, fakeActionBar);

        fakeActionBar.findViewById(R.id.home_btn).setOnClickListener(v -> imageViewer.onDismiss());
        return imageViewer;
    }
    
    private static ImageViewer showFullSizePhoto(@NonNull Context context, @NonNull String photoUrl,
                                                 @NonNull View overlayView) {

        // The loader animation is started up front and used as Fresco's progress image, which
        // shows until the photo loads; the photo then fades in over 250 ms.
        final ContentLoaderDrawable loaderDrawable = new ContentLoaderDrawable(context, true);
        loaderDrawable.start();

        final GenericDraweeHierarchyBuilder hierarchyBuilder =
                new GenericDraweeHierarchyBuilder(context.getResources())
                        .setFadeDuration(250)
                        .setProgressBarImage(loaderDrawable);

        // The list holds only the one URL, built with an anonymous ArrayList subclass initializer,
        // so position 0 is the only valid start; show() displays the viewer and returns it so the
        // caller can dismiss it.
        return new ImageViewer.Builder<>(context, new ArrayList<String>(){{add(photoUrl);}})
                .setStartPosition(0)
                .setCustomDraweeHierarchyBuilder(hierarchyBuilder)
                .setBackgroundColorRes(R.color.black_87p)
                .setOverlayView(overlayView)
                .show();
    }

    private static View getFakeActionBarForProfilePhoto(@NonNull Context context,
                                      @Nullable OnProfilePhotoActionListener listener,
                                      @NonNull PostMenuAction postMenuAction) {
        final View fakeActionBarView = getFakeActionBar(context);

        final View moreImageButton = fakeActionBarView.findViewById(R.id.more_btn);
        // Without a listener the menu has nothing to call, so the overflow button is hidden with
        // INVISIBLE, which still keeps its space in the toolbar layout.
        if (listener == null) {
            moreImageButton.setVisibility(View.INVISIBLE);
            return fakeActionBarView;
        }

        moreImageButton.setOnClickListener(view -> {
            final PopupMenu popupMenu = new PopupMenu(context, view);
            popupMenu.inflate(R.menu.menu_photo_own);

            popupMenu.setOnMenuItemClickListener(menuItem -> {

                // Only the choose-photo item is handled; returning false for any other item leaves
                // that click unconsumed.
                switch (menuItem.getItemId()) {
                    case R.id.action_choose_photo:
                        listener.choosePhoto();
                        // Runs after the listener so that the viewer is dismissed only once the
                        // choice has been passed on.
                        postMenuAction.run();
                        return true;

                    default:
                        return false;
                }
            });

            popupMenu.show();
        });

        return fakeActionBarView;
    }

    private static View getFakeActionBarForChatPhoto(@NonNull Context context,
                                                     @Nullable OnChatPhotoActionsListener listener) {
        final View fakeActionBarView = getFakeActionBar(context);

        final View moreImageButton = fakeActionBarView.findViewById(R.id.more_btn);
        if (listener == null) {
            moreImageButton.setVisibility(View.INVISIBLE);
            return fakeActionBarView;
        }

        moreImageButton.setOnClickListener(view -> {
            final PopupMenu popupMenu = new PopupMenu(context, view);
            popupMenu.inflate(R.menu.menu_photo_chat);

            popupMenu.setOnMenuItemClickListener(menuItem -> {

                switch (menuItem.getItemId()) {
                    case R.id.action_save:
                        listener.savePhoto();
                        return true;

                    default:
                        return false;
                }
            });

            popupMenu.show();
        });

        return fakeActionBarView;
    }

    private static View getFakeActionBar(@NonNull Context context) {
        // Inflated without a parent, so the view stays detached until the viewer attaches it as
        // its overlay; each call returns a fresh view.
        return LayoutInflater.from(context).inflate(R.layout.toolbar_fake, null);
    }

    public interface OnChatPhotoActionsListener {

        void savePhoto();
    }

    /**
     * Extends the chat listener, so implementers must also provide savePhoto, even though the
     * profile menu only calls choosePhoto.
     */
    public interface OnProfilePhotoActionListener extends OnChatPhotoActionsListener {

        void choosePhoto();
    }

    /**
     * Mutable holder for a Runnable that does not exist yet when the menu handler is created;
     * run() does nothing while no action is set.
     */
    private static class PostMenuAction implements Runnable {

        @Nullable
        private Runnable action;

        void setAction(@Nullable Runnable action) {
            this.action = action;
        }

        @Override
        public void run() {
            if (this.action != null) this.action.run();
        }
    }
}
