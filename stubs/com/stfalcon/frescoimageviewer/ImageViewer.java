// Stand-in for FrescoImageViewer (com.github.stfalcon:frescoimageviewer, not served here).
// A full-screen dialog showing the image at the start position in a Fresco drawee, over the
// background colour, with the overlay view on top; no paging or zoom.
package com.stfalcon.frescoimageviewer;

import android.app.Dialog;
import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

public class ImageViewer {
    private final Dialog dialog;

    private ImageViewer(Builder<?> builder) {
        Context context = builder.context;
        FrameLayout root = new FrameLayout(context);
        root.setBackgroundColor(context.getResources().getColor(builder.backgroundColorRes, context.getTheme()));
        SimpleDraweeView drawee = new SimpleDraweeView(context);
        if (builder.hierarchyBuilder != null) {
            drawee.setHierarchy(builder.hierarchyBuilder.build());
        }
        // Only the item at startPosition is shown, turned into a URI by String.valueOf, so an
        // out-of-range startPosition throws here while the dialog is being built.
        drawee.setImageURI(Uri.parse(String.valueOf(builder.images.get(builder.startPosition))));
        root.addView(drawee, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        if (builder.overlayView != null) {
            root.addView(builder.overlayView);
        }
        dialog = new Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        dialog.setContentView(root);
    }

    public void show() {
        dialog.show();
    }

    public void onDismiss() {
        dialog.dismiss();
    }

    public static class Builder<T> {
        private final Context context;
        private final List<T> images;
        private int startPosition;
        private GenericDraweeHierarchyBuilder hierarchyBuilder;
        private int backgroundColorRes = android.R.color.black;
        private View overlayView;

        public Builder(Context context, List<T> images) {
            this.context = context;
            this.images = images;
        }

        public Builder<T> setStartPosition(int position) {
            this.startPosition = position;
            return this;
        }

        public Builder<T> setCustomDraweeHierarchyBuilder(GenericDraweeHierarchyBuilder hierarchyBuilder) {
            this.hierarchyBuilder = hierarchyBuilder;
            return this;
        }

        public Builder<T> setBackgroundColorRes(int color) {
            this.backgroundColorRes = color;
            return this;
        }

        public Builder<T> setOverlayView(View view) {
            this.overlayView = view;
            return this;
        }

        public ImageViewer show() {
            ImageViewer viewer = new ImageViewer(this);
            viewer.show();
            return viewer;
        }
    }
}
