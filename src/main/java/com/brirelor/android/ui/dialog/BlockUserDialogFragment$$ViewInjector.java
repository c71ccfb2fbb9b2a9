/*
 * Binds the block-user fragment's message text and delete checkbox from an inflated view with
 * Butter Knife. inject assigns both views, failing through the finder if either is absent, and
 * reset clears them again.
 */
package com.brirelor.android.ui.dialog;

import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;

public class BlockUserDialogFragment$$ViewInjector {
	public static void inject(Finder finder, final com.brirelor.android.ui.dialog.BlockUserDialogFragment target, Object source) {
		target.messageText = (TextView) finder.findRequiredView(source, 2131493036, "field 'messageText'");
		target.deleteCheckBox = (CheckBox) finder.findRequiredView(source, 2131493037, "field 'cbDelete'");
	}

	public static void reset(com.brirelor.android.ui.dialog.BlockUserDialogFragment target) {
		target.messageText = null;
		target.deleteCheckBox = null;
	}
}
