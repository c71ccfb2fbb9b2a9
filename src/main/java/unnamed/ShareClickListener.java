/*
 * Handles clicks in the link-sharing popup, with actionIndex choosing the behaviour: 0 opens the
 * Facebook SDK link share dialog, 1 opens the system share chooser, 2 is the cancel button, and
 * any other value counts as a click outside. Each branch fetches the ShareActionHandler from the
 * activity's presenter, does nothing if it is null, and logs the action name through it. Branches
 * 1 and 2 and the default branch then close the popup via hidePopup. Branch 0 leaves the popup
 * open and hands control to the dialog.
 */
package unnamed;

import com.facebook.internal.instrument.crashshield.CrashShieldHandler;
import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.View;

import com.brirelor.wakiex.domain.model.sharing.ShareContent;
import com.brirelor.wakiex.domain.model.sharing.ShareProvider;
import com.brirelor.wakiex.presentation.ui.activity.popups.ShareLinkPopupActivity;

import java.util.ArrayList;
import java.util.Date;

public final class ShareClickListener implements View.OnClickListener {
    /**
     * Selects the switch branch in onClick; values above 2 or below 0 fall through to the
     * click-outside branch.
     */
    public final int actionIndex;
    public final ShareLinkPopupActivity activity;

    public ShareClickListener(ShareLinkPopupActivity activity, int actionIndex) {
        super();
        this.actionIndex = actionIndex;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        int action = this.actionIndex;
        MvpActivity host = this.activity;
        switch (action) {
            case 0:
                {
                    // Stays null when the dialog call is flagged as crashing or when reading its
                    // intent throws.
                    Intent intent = null;
                    TalkAppHelper companion = ShareLinkPopupActivity.companionFactory;
                    ShareActionHandler handler = (ShareActionHandler) host.getPresenter().instance;
                    if (handler != null) {
                        ShareContent content = handler.shareContent;
                        handler.logShareAction("facebook");
                        ShareLinkPopupActivity popupView = (ShareLinkPopupActivity) handler.value;
                        if (popupView != null) {
                            String titleString = content.getText();
                            String linkUrl = content.getLink();
                            // Dereferencing the text and the link makes a null value fail with
                            // NullPointerException before any dialog is built.
                            titleString.getClass();
                            linkUrl.getClass();
                            // The link content takes getText as its text and the parsed link as
                            // its uri, whereas branch 1 titles its chooser with getTitle.
                            Environment3 builder = new Environment3(25);
                            builder.text = titleString;
                            builder.uri = Uri.parse(linkUrl);
                            LinkShareContent shareContent = new LinkShareContent(builder);
                            LinkShareDialog dialog = new LinkShareDialog(popupView);
                            CallbackRegistry resultDelegate = popupView.activityResultDelegate;
                            ShareResultCallback callbackManager = popupView.callbackHolder;
                            // The dialog adopts the popup's result delegate when it has none; if a
                            // different delegate is already set, that one is kept and only a
                            // warning is logged. The same check runs again after the request code
                            // is set.
                            CallbackRegistry registered = dialog.callbackManager;
                            if (registered == null) {
                                dialog.callbackManager = resultDelegate;
                            } else if (registered != resultDelegate) {
                                Log.w("FacebookDialog", "You're registering a callback on a Facebook dialog with two different callback managers. It's almost wrong and may cause unexpected results. Only the first callback manager will be used for handling activity result with androidx.");
                            }
                            // Request code 23 is refused when it falls inside the 100 codes
                            // starting at AppContexts.requestCodeOffset. For example, an offset of
                            // 10 reserves codes 10 to 109, so 23 is rejected and the click ends
                            // there. An offset above 23 skips the check.
                            int reservedStart = AppContexts.requestCodeOffset;
                            if (23 >= reservedStart) {
                                reservedStart += 100;
                                if (23 < reservedStart) {
                                    ErrorThrowingAdapter.throwIllegalArgument("Request code 23 cannot be within the range reserved by the Facebook SDK.");
                                    return;
                                }
                            }
                            dialog.requestCode = 23;
                            registered = dialog.callbackManager;
                            if (registered == null) {
                                dialog.callbackManager = resultDelegate;
                            } else if (registered != resultDelegate) {
                                Log.w("FacebookDialog", "You're registering a callback on a Facebook dialog with two different callback managers. It's almost wrong and may cause unexpected results. Only the first callback manager will be used for handling activity result with androidx.");
                            }
                            int requestCode = dialog.requestCode;
                            // Stores an adapter for the popup's callbackHolder under request code
                            // 23 in the delegate's callbacks map.
                            ShareCallbackAdapter adapter = new ShareCallbackAdapter(requestCode, callbackManager);
                            Integer requestKey = requestCode;
                            resultDelegate.callbacks.put(requestKey, adapter);
                            // Without custom mode handlers the dialog falls back to its default
                            // list, and that list fixes the order in which strategies are tried.
                            if (dialog.modeHandlers == null) {
                                dialog.modeHandlers = dialog.defaultModeHandlers;
                            }
                            ArrayList handlers = dialog.modeHandlers;
                            handlers.getClass();
                            int size = handlers.size();
                            int index = 0;
                            DialogCall call;
                            // Uses the first strategy that is able to show the content
                            while (true) {
                                if (index >= size) {
                                    call = null;
                                    break;
                                }
                                Object element = handlers.get(index);
                                index++;
                                ShareStrategy strategy = (ShareStrategy) element;
                                int mode = strategy.mode;
                                boolean canShow = true;
                                // Modes 0 and 3 never qualify, and mode 1 always does. Mode 2
                                // needs a feature for the content class whose resolved version is
                                // not -1. Any other mode accepts LinkShareContent, which the
                                // content built here always is, or accepts a ParcelableEntryList
                                // when CoroutineLauncher.isEnabled.
                                switch (mode) {
                                    case 0:
                                    case 3:
                                        canShow = false;
                                        break;
                                    case 1:
                                        break;
                                    case 2:
                                        {
                                            int defaultCode = LinkShareDialog.defaultRequestCode;
                                            DialogFeature feature = ShareUtils.featureForClass(shareContent.getClass());
                                            if (feature != null && AbstractDecoder.resolveFeature(feature).version != -1) {
                                                break;
                                            }
                                            canShow = false;
                                            break;
                                        }
                                    default:
                                        {
                                            int defaultCode = LinkShareDialog.defaultRequestCode;
                                            Class<LinkShareContent> linkClass = LinkShareContent.class;
                                            Class contentClass = shareContent.getClass();
                                            if (!linkClass.isAssignableFrom(contentClass)) {
                                                if (ParcelableEntryList.class.isAssignableFrom(contentClass)) {
                                                    Date referenceDate = AppSessionConfig.referenceDate;
                                                    if (CoroutineLauncher.isEnabled()) {
                                                        break;
                                                    }
                                                }
                                                canShow = false;
                                            }
                                            break;
                                        }
                                }
                                if (!canShow) {
                                    continue;
                                }
                                // A strategy that throws ReportableException ends the search with
                                // a fresh app call that shows the error, rather than moving on to
                                // the next strategy.
                                try {
                                    call = strategy.createCall(shareContent);
                                } catch (ReportableException exception) {
                                    call = dialog.newAppCall();
                                    AbstractDecoder.presentErrorDialog(call, exception);
                                }
                                break;
                            }
                            // When no strategy qualified, an error-dialog call takes its place,
                            // and the launch code below still runs with it.
                            if (call == null) {
                                call = dialog.newAppCall();
                                AbstractDecoder.presentErrorDialog(call,
                                        new ReportableException("Unable to show the provided content via the web or the installed version of the Facebook app. Some dialogs are only supported starting API 14."));
                            }
                            Activity hostActivity = dialog.activity;
                            // Hosts that expose an activity result registry get a launcher
                            // registered under a key built from the prefix and the request code;
                            // other hosts fall back to startActivityForResult.
                            if (hostActivity instanceof ResultRegistryOwner) {
                                ResultRegistry registry = ((ResultRegistryOwner) hostActivity).getActivityResultRegistry();
                                CallbackRegistry resultCallbacks = dialog.callbackManager;
                                // CrashShieldHandler skips the read when the call is already
                                // flagged and records any throwable the read raises, leaving
                                // intent null in both cases.
                                if (!CrashShieldHandler.isObjectCrashing(call)) {
                                    try {
                                        intent = (Intent) call.intent;
                                    } catch (Throwable throwable) {
                                        CrashShieldHandler.handleThrowable(throwable, call);
                                    }
                                }
                                // Only a non-null intent is launched; the call is committed either
                                // way before returning.
                                if (intent != null) {
                                    int callRequestCode = call.getRequestCode();
                                    // The holder is handed to the result callback before register
                                    // returns, and the launcher is stored into it afterwards,
                                    // because the launcher exists only once the callback has been
                                    // registered.
                                    LauncherHolder holder = new LauncherHolder(0);
                                    ResultLauncher launcher = registry.register(CommonUtils.appendNumber(callRequestCode, "facebook-dialog-request-"), new ResultContract(9),
                                            new DialogResultCallback(resultCallbacks, callRequestCode, holder));
                                    holder.launcher = launcher;
                                    launcher.launch(intent);
                                    call.commit();
                                }
                                call.commit();
                                return;
                            }
                            // If the dialog has no activity, nothing is started.
                            if (hostActivity != null) {
                                if (!CrashShieldHandler.isObjectCrashing(call)) {
                                    try {
                                        intent = (Intent) call.intent;
                                    } catch (Throwable throwable) {
                                        CrashShieldHandler.handleThrowable(throwable, call);
                                    }
                                }
                                hostActivity.startActivityForResult(intent, call.getRequestCode());
                                call.commit();
                            }
                            return;
                        }
                    }
                    return;
                }
            case 1:
                {
                    TalkAppHelper companion = ShareLinkPopupActivity.companionFactory;
                    ShareActionHandler handler = (ShareActionHandler) host.getPresenter().instance;
                    if (handler != null) {
                        ShareContent content = handler.shareContent;
                        // Logs the action and reports ShareProvider.DEFAULT as the selected
                        // provider before the intent is built.
                        handler.logShareAction("default");
                        handler.onProviderSelected(ShareProvider.DEFAULT);
                        Context cw = (ShareLinkPopupActivity) handler.value;
                        if (cw != null) {
                            String titleString = content.getTitle();
                            String linkUrl = content.getLink();
                            titleString.getClass();
                            linkUrl.getClass();

                            // Builds the send intent by hand, storing the calling package, and
                            // later the calling activity, under both the androidx and the older
                            // support-library extra keys.
                            Intent intent = new Intent().setAction("android.intent.action.SEND");
                            intent.putExtra("androidx.core.app.EXTRA_CALLING_PACKAGE", cw.getPackageName());
                            intent.putExtra("android.support.v4.app.EXTRA_CALLING_PACKAGE", cw.getPackageName());
                            intent.addFlags(524288);
                            // Unwraps the context to find the activity that starts the share
                            Context current = cw;
                            Activity callingActivity;
                            // Walks down base contexts until it meets an Activity. Reaching a
                            // context that is not a ContextWrapper ends the walk with no activity,
                            // and then the calling-activity extras are left out.
                            while (true) {
                                if (!(current instanceof ContextWrapper)) {
                                    callingActivity = null;
                                    break;
                                }
                                if (current instanceof Activity) {
                                    callingActivity = (Activity) current;
                                    break;
                                }
                                current = ((ContextWrapper) current).getBaseContext();
                            }
                            if (callingActivity != null) {
                                ComponentName componentName = callingActivity.getComponentName();
                                intent.putExtra("androidx.core.app.EXTRA_CALLING_ACTIVITY", componentName);
                                intent.putExtra("android.support.v4.app.EXTRA_CALLING_ACTIVITY", componentName);
                            }
                            // Only plain text is shared: the link goes in EXTRA_TEXT, any stream
                            // extra and clip data are dropped, and the & -2 mask clears the lowest
                            // flag bit.
                            intent.setType("text/plain");
                            intent.putExtra("android.intent.extra.TEXT", (CharSequence) linkUrl);
                            intent.setAction("android.intent.action.SEND");
                            intent.removeExtra("android.intent.extra.STREAM");
                            intent.setClipData(null);
                            intent.setFlags(intent.getFlags() & -2);
                            // The chooser is titled with getTitle and is started from the popup
                            // context.
                            Intent chooser = Intent.createChooser(intent, titleString);
                            cw.startActivity(chooser);
                        }
                        // handler.value is read again, and the popup is hidden only if it is still
                        // present.
                        ShareLinkPopupActivity popupView = (ShareLinkPopupActivity) handler.value;
                        if (popupView != null) {
                            popupView.hidePopup();
                        }
                    }
                    return;
                }
            case 2:
                {
                    TalkAppHelper companion = ShareLinkPopupActivity.companionFactory;
                    ShareActionHandler handler = (ShareActionHandler) host.getPresenter().instance;
                    if (handler != null) {
                        // Cancel and click-outside differ only in the logged name; both just hide
                        // the popup when it is present.
                        handler.logShareAction("cancel_button");
                        ShareLinkPopupActivity popupView = (ShareLinkPopupActivity) handler.value;
                        if (popupView != null) {
                            popupView.hidePopup();
                        }
                    }
                    return;
                }
            default:
                {
                    // Reached for every actionIndex other than 0, 1 or 2.
                    TalkAppHelper companion = ShareLinkPopupActivity.companionFactory;
                    ShareActionHandler handler = (ShareActionHandler) host.getPresenter().instance;
                    if (handler != null) {
                        handler.logShareAction("click_outside");
                        ShareLinkPopupActivity popupView = (ShareLinkPopupActivity) handler.value;
                        if (popupView != null) {
                            popupView.hidePopup();
                        }
                    }
                    return;
                }
        }
    }
}
