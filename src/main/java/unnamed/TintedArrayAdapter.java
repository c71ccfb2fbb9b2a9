/*
 * ArrayAdapter of strings that highlights the row matching the owning TintedTextView's current
 * text. updateColors, run from the constructor, builds a ripple color list from the view's
 * tintList. It also builds a background tint list that blends tintList colors with tintColor.
 * getView then gives the matching row a tintColor background wrapped in that ripple. After the
 * view's tintList or tintColor changes, updateColors must run again for rows to use the new
 * colors.
 */
package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.RippleDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

public final class TintedArrayAdapter extends ArrayAdapter {
    public ColorStateList backgroundTint;
    public ColorStateList rippleColors;
    public final TintedTextView settings;

    public TintedArrayAdapter(TintedTextView settings, Context context, int textViewResourceId, String[] objects) {
        super(context, textViewResourceId, objects);
        this.settings = settings;
        updateColors();
    }

    public final void updateColors() {
        TintedTextView tintedTextView = this.settings;
        ColorStateList tintList = tintedTextView.tintList;
        ColorStateList colorStateList = null;
        ColorStateList colorStateList2 = null;
        // The ripple is the pressed-state color from tintList and transparent otherwise; with no
        // tintList, rippleColors stays null and rows get no ripple.
        if (tintList != null) {
            int[][] stateSetArray = new int[2][];
            int[] backgroundState = {android.R.attr.state_pressed};
            int[] emptyState = new int[0];
            stateSetArray[0] = backgroundState;
            int[] colors = new int[2];
            colors[0] = tintList.getColorForState(backgroundState, 0);
            stateSetArray[1] = emptyState;
            colors[1] = 0;
            colorStateList2 = new ColorStateList(stateSetArray, colors);
        }
        this.rippleColors = colorStateList2;
        // Needs both a nonzero tintColor and a tintList; otherwise backgroundTint is null.
        if (tintedTextView.tintColor != 0 && tintedTextView.tintList != null) {
            int[][] stateSetArray2 = new int[3][];
            int[] hoverState = {android.R.attr.state_hovered, -android.R.attr.state_pressed};
            int[] selectState = {android.R.attr.state_selected, -android.R.attr.state_pressed};
            int selectedColor = tintedTextView.tintList.getColorForState(selectState, 0);
            int hoverColor = tintedTextView.tintList.getColorForState(hoverState, 0);
            int selectedTintColor = ColorMixer.blend(selectedColor, tintedTextView.tintColor);
            int hoverTintColor = ColorMixer.blend(hoverColor, tintedTextView.tintColor);
            // Order matters because ColorStateList uses the first matching state set:
            // selected-not-pressed, then hovered-not-pressed, then the empty set, which matches
            // everything with plain tintColor.
            stateSetArray2[0] = selectState;
            stateSetArray2[1] = hoverState;
            stateSetArray2[2] = new int[0];
            int[] colorArray = new int[3];
            colorArray[0] = selectedTintColor;
            colorArray[1] = hoverTintColor;
            colorArray[2] = tintedTextView.tintColor;
            colorStateList = new ColorStateList(stateSetArray2, colorArray);
        }
        this.backgroundTint = colorStateList;
    }

    @Override // android.widget.ArrayAdapter, android.widget.Adapter
    public final View getView(int i, View view, ViewGroup parent) {
        Drawable drawable;
        View view2 = super.getView(i, view, parent);
        if (view2 instanceof TextView) {
            TextView textView = (TextView) view2;
            TintedTextView tintedTextView = this.settings;
            // Only a row whose text equals the view's current text gets a background; all others
            // get null, which also clears a background left on a recycled view.
            if (tintedTextView.getText().toString().contentEquals(textView.getText())) {
                drawable = tintedTextView.tintColor != 0 ? new ColorDrawable(tintedTextView.tintColor) : null;
            } else {
                drawable = null;
            }
            // Without rippleColors the row keeps the plain ColorDrawable; with it, the drawable is
            // tinted by backgroundTint and wrapped in a ripple.
            if (drawable != null && this.rippleColors != null) {
                drawable.setTintList(this.backgroundTint);
                drawable = new RippleDrawable(this.rippleColors, drawable, null);
            }
            textView.setBackground(drawable);
        }
        return view2;
    }
}
