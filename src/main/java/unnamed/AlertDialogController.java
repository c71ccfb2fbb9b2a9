/*
 * Holds the state of an alert dialog: the layout resource ids and title flag read from the theme's
 * alertDialogStyle, the title, message, icon, list and custom view, and each button's text and
 * click Message. Button clicks reach their listeners as Messages from dialogRef, which keeps only
 * a weak reference to the dialog. The two static helpers work on view trees: one searches for a
 * text editor, and the other chooses which container a panel should use.
 */
package unnamed;

import androidx.appcompat.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.ViewStub;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.TextView;

import androidx.appcompat.app.AlertController$RecycleListView;
import androidx.core.widget.NestedScrollView;

import com.brirelor.android.R;

import java.lang.ref.WeakReference;

public final class AlertDialogController {

    public final Context context;
    public final AlertDialog dialog;
    public final Window window;
    public CharSequence title;
    public CharSequence message;
    public AlertController$RecycleListView listView;
    public View customView;
    public Button positiveButton;
    public CharSequence positiveButtonText;
    public Drawable icon;
    /**
     * Builds each button's click Message in setButton.
     */
    public final DialogButtonHandler dialogRef;
    public Message positiveButtonMessage;
    public Button negativeButton;
    public CharSequence negativeButtonText;
    public Message negativeButtonMessage;
    public Button neutralButton;
    public CharSequence neutralButtonText;
    public Message neutralButtonMessage;
    public NestedScrollView scrollView;
    /**
     * Starts at -1, which is below every valid adapter position (they start at 0).
     */
    public int checkedItem = -1;
    public final int dialogLayout;
    public ListAdapter adapter;
    public final int singleChoiceLayout;
    public final int listLayout;
    public TextView titleView;
    public TextView messageView;
    public ImageView iconView;
    public View customPanel;
    public boolean handled = false;
    public final int multiChoiceLayout;
    public final boolean showTitle;
    public final ViewClickListener buttonClickHandler = new ViewClickListener(2, this);

    public AlertDialogController(Context context, AlertDialog dialog, Window window) {
        this.context = context;
        this.dialog = dialog;
        this.window = window;
        DialogButtonHandler dialogRef = new DialogButtonHandler();
        // A weak reference lets the dialog be garbage-collected even while this handler or its
        // queued messages still exist.
        dialogRef.dialogReference = new WeakReference<>(dialog);
        this.dialogRef = dialogRef;
        // Each index passed to a getter below is a position in AppCompatStyleable.alertDialog, not
        // an attribute id.
        TypedArray obtainStyledAttributes = context.obtainStyledAttributes(null, AppCompatStyleable.alertDialog, R.attr.alertDialogStyle, 0);
        this.dialogLayout = obtainStyledAttributes.getResourceId(0, 0);
        obtainStyledAttributes.getResourceId(2, 0);
        this.listLayout = obtainStyledAttributes.getResourceId(4, 0);
        obtainStyledAttributes.getResourceId(5, 0);
        this.multiChoiceLayout = obtainStyledAttributes.getResourceId(7, 0);
        this.singleChoiceLayout = obtainStyledAttributes.getResourceId(3, 0);
        // If the theme does not set this attribute, the title is shown.
        this.showTitle = obtainStyledAttributes.getBoolean(6, true);
        obtainStyledAttributes.getDimensionPixelSize(1, 0);
        // The TypedArray goes back to the pool here and must not be read after this line.
        obtainStyledAttributes.recycle();
        // Window features must be requested before the dialog's content is installed, so this is
        // done in the constructor.
        dialog.supportRequestWindowFeature(1);
    }

    /**
     * Depth-first search that returns true as soon as the view itself or any descendant reports
     * onCheckIsTextEditor. Children are checked from last to first. For a layout holding a
     * TextView and then an EditText, the EditText is checked first and gives true. A ViewGroup
     * with no children gives false.
     */
    public static boolean hasTextEditor(View v) {
        if (v.onCheckIsTextEditor()) {
            return true;
        }
        if (!(v instanceof ViewGroup)) {
            return false;
        }
        ViewGroup vg = (ViewGroup) v;
        int i = vg.getChildCount();
        while (true) {
            if (i <= 0) {
                return false;
            }
            i--;
            // A match anywhere in a child's subtree ends the loop and the whole call returns true.
            if (hasTextEditor(vg.getChildAt(i))) break;
        }
        return true;
    }

    /**
     * When destination is non-null, source is detached from its parent and destination is
     * returned. Otherwise source is returned. Either way, a ViewStub is inflated and its inflated
     * view is returned in place of the stub. If both are null, the result is null. A chosen view
     * that is not a ViewGroup throws ClassCastException.
     */
    public static ViewGroup resolveViewGroup(View destination, View source) {
        if (destination != null) {
            if (source != null) {
                ViewParent parent = source.getParent();
                if (parent instanceof ViewGroup) {
                    ((ViewGroup) parent).removeView(source);
                }
            }
            if (destination instanceof ViewStub) {
                return (ViewGroup) ((ViewStub) destination).inflate();
            }
            return (ViewGroup) destination;
        }
        return (ViewGroup) (source instanceof ViewStub ? ((ViewStub) source).inflate() : source);
    }

    /**
     * Stores the text and Message for one of the three DialogInterface button constants. A second
     * call for the same button replaces both. The Message carries whichButton and the listener. A
     * null listener stores a null Message, so the button keeps its text but has no click Message.
     */
    public final void setButton(int whichButton, CharSequence text, DialogInterface.OnClickListener listener) {
        Message msg = null;
        if (listener != null) {
            DialogButtonHandler dialogRef = this.dialogRef;
            msg = dialogRef.obtainMessage(whichButton, listener);
        }
        if (whichButton == DialogInterface.BUTTON_NEUTRAL) {
            this.neutralButtonText = text;
            this.neutralButtonMessage = msg;
            return;
        }
        if (whichButton == DialogInterface.BUTTON_NEGATIVE) {
            this.negativeButtonText = text;
            this.negativeButtonMessage = msg;
            return;
        }
        if (whichButton == DialogInterface.BUTTON_POSITIVE) {
            this.positiveButtonText = text;
            this.positiveButtonMessage = msg;
            return;
        }
        // Any whichButton other than the positive, negative or neutral constant is rejected here.
        ErrorThrowingAdapter.throwIllegalArgument("Button does not exist");
    }
}
