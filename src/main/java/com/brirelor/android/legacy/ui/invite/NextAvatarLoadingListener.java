/*
 * Listener for the next avatar's image load that only passes completion on to the default
 * listener; the view stays invisible until the drag fades it in.
 */
package com.brirelor.android.legacy.ui.invite;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.SimpleImageLoadingListener;

class NextAvatarLoadingListener extends SimpleImageLoadingListener {

	final InvitePersonActivity activity;

	NextAvatarLoadingListener(InvitePersonActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
		super.onLoadingComplete(imageUri, view, loadedImage);
	}
}
