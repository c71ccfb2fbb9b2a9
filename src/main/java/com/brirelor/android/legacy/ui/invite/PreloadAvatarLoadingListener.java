/*
 * Listener for images that are only preloaded into the cache. Failures and cancellations are only
 * logged, because nothing is shown for these images.
 */
package com.brirelor.android.legacy.ui.invite;

import android.view.View;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.SimpleImageLoadingListener;
import com.brirelor.android.legacy.util.LogUtils;

class PreloadAvatarLoadingListener extends SimpleImageLoadingListener {

	final InvitePersonActivity activity;

	PreloadAvatarLoadingListener(InvitePersonActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
		// A failed preload leaves the queue alone; the image is loaded again when the person moves
		// up.
		super.onLoadingFailed(imageUri, view, failReason);
		LogUtils.debug(
			com.brirelor.android.legacy.ui.invite.InvitePersonActivity.class.getName(),
			(new StringBuilder()).append("preLoadAvatar onLoadingFailed: failReason = ").append(failReason).append(", imageUri = ").append(imageUri).toString()
		);
	}

	@Override
	public void onLoadingCancelled(String imageUri, View view) {
		// Only logs; unlike the current avatar, a cancelled preload is not restarted.
		super.onLoadingCancelled(imageUri, view);
		LogUtils.debug(
			com.brirelor.android.legacy.ui.invite.InvitePersonActivity.class.getName(),
			(new StringBuilder()).append("preLoadAvatar onLoadingCancelled: imageUri = ").append(imageUri).toString()
		);
	}
}
