/*
 * Builds userpic URLs and loads avatars into image views with the shared image loader, falling
 * back to gender-based placeholder drawables. Every displayAvatar variant picks a default drawable
 * and uses it for empty URIs and failures, and also while loading when the view is empty; all of
 * them cache in memory and on disk.
 */
package com.brirelor.android.legacy.util;

import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.brirelor.android.R;
import com.brirelor.android.model.community.Gender;
import com.brirelor.android.model.profile.UserPartial;

import java.util.Locale;

public class AvatarUtils {

	public static String getUserpicUrl(String uid) {
		return getUserpicUrl(uid, 200);
	}

	/**
	 * Locale.US keeps the size in ASCII digits whatever the device locale; e.g. uid "abc" with 200
	 * gives user=abc&size=200.
	 */
	public static String getUserpicUrl(String uid, int size) {
		return String.format(Locale.US, "http://app.example/api/userpic?user=%s&size=%d", uid, size);
	}

	public static String getFacebookPictureUrl(String facebookId) {
		return getFacebookPictureUrl(facebookId, 200);
	}

	public static String getLargeFacebookPictureUrl(String facebookId) {
		return getFacebookPictureUrl(facebookId, 500);
	}

	/**
	 * Width and height get the same value, asking for a square picture; the one-argument form
	 * passes 200 and the large form 500.
	 */
	public static String getFacebookPictureUrl(String facebookId, int size) {
		return String.format(Locale.US, "https://graph.facebook.com/%s/picture?width=%d&height=%d", facebookId, size, size);
	}

	public static void displayAvatar(ImageView imageView, UserPartial userPartial, boolean isProfile) {
		Gender gender = userPartial.getGender();
		int defaultImageResId;

		// A missing gender is treated as male, so only a known non-male gender gets the female
		// drawables.
		if (gender == null || gender == Gender.MALE) {
			if (isProfile) {
				defaultImageResId = R.drawable.list_item_ava_m_big;
			} else {
				defaultImageResId = R.drawable.list_item_ava_m;
			}
		} else {
			if (isProfile) {
				defaultImageResId = R.drawable.list_item_ava_w_big;
			} else {
				defaultImageResId = R.drawable.list_item_ava_w;
			}
		}

		boolean hasImageDrawable = imageView.getDrawable() != null;

		DisplayImageOptions.Builder optionsBuilder = new DisplayImageOptions.Builder()
				.showImageForEmptyUri(defaultImageResId)
				.showImageOnFail(defaultImageResId)
				.cacheInMemory(true)
				.cacheOnDisc(true);

		// The loading placeholder is requested only when the view shows nothing yet; a view
		// already holding a drawable gets no stub.
		if (!hasImageDrawable) {
			optionsBuilder.showStubImage(defaultImageResId);
		}

		// This variant always loads the large avatar whatever the view size; isProfile only
		// changes the placeholder.
		ImageLoader.getInstance().displayImage(userPartial.getAvatarLarge(), imageView, optionsBuilder.build());
	}

	public static void displayAvatar(ImageView imageView, UserPartial userPartial, int size) {
		displayAvatar(imageView, userPartial, size, false);
	}

	public static void displayAvatar(ImageView imageView, UserPartial userPartial, int size, boolean alwaysRound) {
		Gender gender = userPartial.getGender();
		int defaultImageResId;

		if (gender == null || gender == Gender.MALE) {
			// alwaysRound only swaps in the round placeholders; the loaded picture gets no extra
			// options here.
			defaultImageResId = alwaysRound ? R.drawable.list_item_ava_m_round : R.drawable.list_item_ava_m;
		} else {
			defaultImageResId = alwaysRound ? R.drawable.list_item_ava_w_round : R.drawable.list_item_ava_w;
		}

		displayAvatar(imageView, userPartial, size, defaultImageResId);
	}

	public static void displayAvatar(ImageView imageView, UserPartial userPartial, int size, int defaultImageResId) {
		boolean hasImageDrawable = imageView.getDrawable() != null;

		DisplayImageOptions.Builder optionsBuilder = new DisplayImageOptions.Builder()
				.showImageForEmptyUri(defaultImageResId)
				.showImageOnFail(defaultImageResId)
				.cacheInMemory(true)
				.cacheOnDisc(true);

		if (!hasImageDrawable) {
			optionsBuilder.showStubImage(defaultImageResId);
		}

		// Here the URL depends on the requested size through getAvatarForSize.
		ImageLoader.getInstance().displayImage(userPartial.getAvatarForSize(size), imageView, optionsBuilder.build());
	}
}
