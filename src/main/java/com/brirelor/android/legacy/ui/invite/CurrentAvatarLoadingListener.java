/*
 * Image-loading listener for the avatar at the head of the queue. When the image arrives, the
 * avatar becomes fully opaque, the sent text names the current person, and the phone number shows
 * for local contacts. The listener then starts preloading the next avatars. A failed load shows a
 * toast, and a cancelled load starts the same load again.
 */
package com.brirelor.android.legacy.ui.invite;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.SimpleImageLoadingListener;
import com.brirelor.android.R;
import com.brirelor.android.legacy.api.invite.local.Contact;
import com.brirelor.android.legacy.util.LogUtils;

import java.text.MessageFormat;

class CurrentAvatarLoadingListener extends SimpleImageLoadingListener {

	final InvitePersonActivity activity;
	final String photoUri;

	CurrentAvatarLoadingListener(InvitePersonActivity activity, String photoUri) {
		super();
		this.activity = activity;
		this.photoUri = photoUri;
	}

	@Override
	public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
		super.onLoadingComplete(imageUri, view, loadedImage);
		// The progress bar is still visible only for the first avatar, so the queue views are
		// revealed then.
		if (activity.progressBar.getVisibility() == View.VISIBLE) {
			activity.getTutorialPicture(View.VISIBLE);
			activity.hideProgress();
		}
		activity.avatarView.setVisibility(View.VISIBLE);
		activity.avatarView.setAlpha(1.0F);
		activity.query.id(R.id.message_text_sent)
			.text(MessageFormat.format(activity.getString(R.string.invite_sent_to), activity.currentPerson.getName()))
			.visibility(View.VISIBLE);
		// Only local persons are Contacts with a phone number; for others the phone line is
		// removed from the layout.
		if (activity.currentPerson.isLocal()) {
			activity.phoneText.setText("");
			activity.phoneText.setText(((Contact)activity.currentPerson).getPhone());
			activity.phoneText.setVisibility(View.VISIBLE);
		} else {
			activity.phoneText.setVisibility(View.GONE);
		}
		// Loads the next avatars only after this one shows, so they stay one step behind
		// currentPerson.
		activity.preloadNextAvatar();
		LogUtils.debug(InvitePersonActivity.class.getName(), "avatar loaded: " + photoUri);
	}

	@Override
	public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
		super.onLoadingFailed(imageUri, view, failReason);
		Toast.makeText(activity, "Avatar loading failed", Toast.LENGTH_LONG).show();
	}

	@Override
	public void onLoadingCancelled(String imageUri, View view) {
		super.onLoadingCancelled(imageUri, view);
		// Loads the head of pendingPersons again, which is the same person unless the queue
		// changed meanwhile.
		activity.loadCurrentAvatar();
	}
}
