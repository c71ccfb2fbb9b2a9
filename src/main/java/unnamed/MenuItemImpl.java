/*
 * Holds the state of one menu item in plain fields, with no owning menu: title, condensed title,
 * intent, shortcuts with modifiers, icon with tint, and the checkable, checked, enabled and
 * visible states packed as bits in flags. Setters store their argument and return this for
 * chaining. The icon and tint setters then call applyIconTint, so the tint follows the icon in
 * whichever order they are set. Action views, action providers and expand listeners are rejected
 * with UnsupportedOperationException, and the item reports android.R.id.home as its id, with group
 * and order 0.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.view.ActionProvider;
import android.view.ContextMenu;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.SubMenu;
import android.view.View;

public final class MenuItemImpl implements p86 {

    /**
     * Set by setIconTintMode and not cleared in this class; it lets applyIconTint apply
     * iconTintMode only after a caller has asked for one.
     */
    public boolean hasIconTintMode;

    /**
     * Bit 1 is checkable, 2 checked, 8 hidden and 16 enabled, so the starting value 0 means not
     * checkable, unchecked, visible and disabled.
     */
    public int flags;

    public CharSequence title;

    /**
     * May stay null; getTitleCondensed then falls back to title.
     */
    public CharSequence titleCondensed;

    public Intent intent;

    public char numericShortcut;

    public int numericModifiers;

    /**
     * Every setter that writes this field stores it in lower case.
     */
    public char alphabeticShortcut;

    public int alphabeticModifiers;

    public Drawable icon;

    /**
     * Must be set before setIcon(int) or setTitle(int), which dereference it; otherwise those
     * calls throw NullPointerException.
     */
    public Context context;

    public CharSequence contentDescription;

    public CharSequence tooltipText;

    public ColorStateList iconTintList;

    public PorterDuff.Mode iconTintMode;

    /**
     * Becomes true as soon as setIconTintList is called, even with a null list, so applyIconTint
     * passes that list on.
     */
    public boolean hasIconTint;

    @Override
    public final p86 setContentDescription_2(CharSequence charSequence) {
        this.contentDescription = charSequence;
        return this;
    }

    @Override
    public final p86 setTooltipText_2(CharSequence charSequence) {
        this.tooltipText = charSequence;
        return this;
    }

    @Override
    public final k74 b() {
        return null;
    }

    @Override
    public final boolean collapseActionView() {
        return false;
    }

    @Override
    public final boolean expandActionView() {
        return false;
    }

    @Override
    public final ActionProvider getActionProvider() {
        throw new UnsupportedOperationException();
    }

    @Override
    public final View getActionView() {
        return null;
    }

    @Override
    public final CharSequence getContentDescription() {
        return this.contentDescription;
    }

    @Override
    public final int getGroupId() {
        return 0;
    }

    @Override
    public final Intent getIntent() {
        return this.intent;
    }

    @Override
    public final ContextMenu.ContextMenuInfo getMenuInfo() {
        return null;
    }

    @Override
    public final int getNumericModifiers() {
        return this.numericModifiers;
    }

    @Override
    public final int getOrder() {
        return 0;
    }

    @Override
    public final SubMenu getSubMenu() {
        return null;
    }

    @Override
    public final CharSequence getTooltipText() {
        return this.tooltipText;
    }

    @Override
    public final boolean hasSubMenu() {
        return false;
    }

    @Override
    public final boolean isActionViewExpanded() {
        return false;
    }

    /**
     * The action view setters and the expand listener setter also throw this way.
     */
    @Override
    public final MenuItem setActionProvider(ActionProvider actionProvider) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final MenuItem setActionView(int i) {
        throw new UnsupportedOperationException();
    }

    /**
     * Accepted but ignored, as are setShowAsActionFlags and setOnMenuItemClickListener.
     */
    @Override
    public final void setShowAsAction(int i) {
    }

    @Override
    public final MenuItem setActionView(View view) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final MenuItem setNumericShortcut(char c) {
        this.numericShortcut = c;
        return this;
    }

    @Override
    public final MenuItem setAlphabeticShortcut(char c) {
        // Lower-casing makes 'A' and 'a' the same shortcut, and getAlphabeticShortcut then returns
        // 'a'.
        this.alphabeticShortcut = Character.toLowerCase(c);
        return this;
    }

    @Override
    public final MenuItem setTitle(CharSequence charSequence) {
        this.title = charSequence;
        return this;
    }

    @Override
    public final MenuItem setShortcut(char c, char c2) {
        this.numericShortcut = c;
        this.alphabeticShortcut = Character.toLowerCase(c2);
        return this;
    }

    @Override
    public final p86 a(k74 k74) {
        throw new UnsupportedOperationException();
    }

    // Applies the pending tint list and tint mode to a mutated copy of the icon
    public final void applyIconTint() {
        Drawable drawable = this.icon;
        // With no icon, or with no tint requested, nothing happens; the recorded tint is applied
        // when a later setIcon supplies a drawable.
        if (drawable != null && (this.hasIconTint || this.hasIconTintMode)) {
            // mutate gives the icon its own drawable state, so tinting it does not change other
            // drawables loaded from the same resource; the mutated result replaces the stored
            // icon.
            Drawable mutate = drawable.mutate();
            this.icon = mutate;
            if (this.hasIconTint) {
                mutate.setTintList(this.iconTintList);
            }
            if (this.hasIconTintMode) {
                this.icon.setTintMode(this.iconTintMode);
            }
        }
    }

    @Override
    public final int getAlphabeticModifiers() {
        return this.alphabeticModifiers;
    }

    @Override
    public final char getAlphabeticShortcut() {
        return this.alphabeticShortcut;
    }

    @Override
    public final Drawable getIcon() {
        return this.icon;
    }

    @Override
    public final ColorStateList getIconTintList() {
        return this.iconTintList;
    }

    @Override
    public final PorterDuff.Mode getIconTintMode() {
        return this.iconTintMode;
    }

    @Override
    public final int getItemId() {
        // Every instance reports this same id.
        return android.R.id.home;
    }

    @Override
    public final char getNumericShortcut() {
        return this.numericShortcut;
    }

    @Override
    public final CharSequence getTitle() {
        return this.title;
    }

    @Override
    public final CharSequence getTitleCondensed() {
        CharSequence charSequence = this.titleCondensed;
        return charSequence != null ? charSequence : this.title;
    }

    @Override
    public final boolean isCheckable() {
        return (this.flags & 1) != 0;
    }

    @Override
    public final boolean isChecked() {
        return (this.flags & 2) != 0;
    }

    @Override
    public final boolean isEnabled() {
        // A new item stays disabled until setEnabled(true) sets bit 16.
        return (this.flags & 16) != 0;
    }

    @Override
    public final boolean isVisible() {
        // Visibility is stored inverted: bit 8 set means hidden, so the default flags value 0
        // reads as visible.
        return (this.flags & 8) == 0;
    }

    @Override
    public final MenuItem setAlphabeticShortcut(char c, int i) {
        this.alphabeticShortcut = Character.toLowerCase(c);
        // normalizeMetaState adds the general modifier bit when only its left or right variant is
        // set.
        this.alphabeticModifiers = KeyEvent.normalizeMetaState(i);
        return this;
    }

    @Override
    public final MenuItem setCheckable(boolean z) {
        // -2 has every bit but 1 set, so only the checkable bit is cleared before the new value is
        // ORed in; flags 19 with false gives 18.
        this.flags = (z ? 1 : 0) | (this.flags & -2);
        return this;
    }

    @Override
    public final MenuItem setChecked(boolean z) {
        // -3 clears only bit 2; flags 18 with false gives 16, with true stays 18.
        this.flags = (z ? 2 : 0) | (this.flags & -3);
        return this;
    }

    @Override
    public final MenuItem setEnabled(boolean z) {
        // -17 clears only bit 16; flags 3 with true gives 19.
        this.flags = (z ? 16 : 0) | (this.flags & -17);
        return this;
    }

    @Override
    public final MenuItem setIcon(int i) {
        // The drawable comes from context, and any pending tint is then applied to it.
        this.icon = this.context.getDrawable(i);
        applyIconTint();
        return this;
    }

    @Override
    public final MenuItem setIntent(Intent intent) {
        this.intent = intent;
        return this;
    }

    @Override // android.view.MenuItem
    public final MenuItem setNumericShortcut(char c, int i) {
        this.numericShortcut = c;
        this.numericModifiers = KeyEvent.normalizeMetaState(i);
        return this;
    }

    @Override // android.view.MenuItem
    public final MenuItem setShortcut(char c, char c2, int i, int i2) {
        this.numericShortcut = c;
        this.numericModifiers = KeyEvent.normalizeMetaState(i);
        this.alphabeticShortcut = Character.toLowerCase(c2);
        this.alphabeticModifiers = KeyEvent.normalizeMetaState(i2);
        return this;
    }

    @Override
    public final MenuItem setIconTintList(ColorStateList colorStateList) {
        this.iconTintList = colorStateList;
        this.hasIconTint = true;
        applyIconTint();
        return this;
    }

    @Override
    public final MenuItem setIconTintMode(PorterDuff.Mode mode) {
        this.iconTintMode = mode;
        this.hasIconTintMode = true;
        applyIconTint();
        return this;
    }

    @Override
    public final MenuItem setOnActionExpandListener(MenuItem.OnActionExpandListener onActionExpandListener) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final MenuItem setOnMenuItemClickListener(MenuItem.OnMenuItemClickListener onMenuItemClickListener) {
        // The listener is not stored, so this item holds no click callback.
        return this;
    }

    @Override
    public final MenuItem setShowAsActionFlags(int i) {
        return this;
    }

    @Override
    public final MenuItem setTitle(int i) {
        // The string is resolved once and stored, so the title does not follow later resource
        // changes.
        this.title = this.context.getResources().getString(i);
        return this;
    }

    @Override
    public final MenuItem setTitleCondensed(CharSequence charSequence) {
        this.titleCondensed = charSequence;
        return this;
    }

    @Override
    public final MenuItem setVisible(boolean z) {
        // Hiding sets the bit: false ORs in 8, while true leaves bit 8 cleared after the -9 mask.
        this.flags = (this.flags & -9) | (z ? 0 : 8);
        return this;
    }

    @Override
    public final MenuItem setContentDescription(CharSequence charSequence) {
        this.contentDescription = charSequence;
        return this;
    }

    @Override
    public final MenuItem setTooltipText(CharSequence charSequence) {
        this.tooltipText = charSequence;
        return this;
    }

    @Override
    public final MenuItem setIcon(Drawable drawable) {
        this.icon = drawable;
        applyIconTint();
        return this;
    }
}
