/*
 * Several buttons of a permission prompt share this click handler. The action code fixed at
 * construction selects what a click does, and every branch ends by dismissing the prompt view.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

public final class PromptClickListener implements View.OnClickListener {
    public final int action;
    public final PermissionPromptFragment fragment;
    public final View promptView;

    public PromptClickListener(PermissionPromptFragment fragment, View promptView, int action) {
        this.action = action;
        this.fragment = fragment;
        this.promptView = promptView;
    }

    @Override
    public final void onClick(View view) {
        int action = this.action;
        View promptView = this.promptView;
        PermissionPromptFragment fragment = this.fragment;
        switch (action) {
            // Action 0 requests fine location permission from the fragment under request code 121.
            case 0:
                {
                    PermissionPromptCompanion companion = PermissionPromptFragment.Companion;
                    fragment.requestPermissions(new String[]{"android.permission.ACCESS_FINE_LOCATION"}, 121);
                    fragment.dismissPrompt(promptView);
                    return;
                }
            case 1:
                {
                    // Action 1 opens the system's application-details settings page for this app's
                    // package.
                    PermissionPromptCompanion companion = PermissionPromptFragment.Companion;
                    // Open the app's system settings page.
                    Intent intent = new Intent();
                    intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                    intent.setData(Uri.fromParts("package", fragment.getContext().getPackageName(), null));
                    fragment.startActivity(intent);
                    fragment.dismissPrompt(promptView);
                    return;
                }
            case 2:
                {
                    PermissionPromptCompanion companion = PermissionPromptFragment.Companion;
                    // Action 2 forwards the click to the prompt host's callback, if one is set,
                    // before dismissing.
                    PromptCallback callback = (PromptCallback) fragment.getPromptHost().callback;
                    if (callback != null) {
                        callback.onPromptAction();
                    }
                    fragment.dismissPrompt(promptView);
                    return;
                }
            default:
                {
                    // Any other action code only dismisses the prompt.
                    PermissionPromptCompanion companion = PermissionPromptFragment.Companion;
                    fragment.dismissPrompt(promptView);
                    return;
                }
        }
    }
}
