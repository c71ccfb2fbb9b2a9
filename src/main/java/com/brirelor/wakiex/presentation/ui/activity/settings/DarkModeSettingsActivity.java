/*
 * Lets the user pick the app theme from day, night and follow-system, shown as three checkable
 * rows. Views are bound through kotterknife delegates whose property metadata lives in the static
 * viewProperties array, so each lookup passes the entry with the matching index. onCreate hides
 * the follow-system row when NightModeType.Companion.getModes lacks it, checks the row for the
 * current mode and wires all three rows to onThemeOptionClicked. A click that changes the mode
 * saves it, applies it and re-checks the rows. The content layout's bottom padding follows the
 * system bars and keyboard.
 */
package com.brirelor.wakiex.presentation.ui.activity.settings;

import kotterknife.KotterKnifeKt;

import android.content.Intent;
import android.content.Context;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import com.brirelor.android.R;
import com.brirelor.wakiex.presentation.helper.NightModeType;
import com.brirelor.wakiex.presentation.ui.activity.SimpleActivity;
import com.brirelor.wakiex.presentation.ui.widget.CheckableRelativeLayout;

import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import kotlin.collections.ArraysKt;
import kotlin.reflect.KProperty;
import kotlin.properties.ReadOnlyProperty;
import kotlin.jvm.internal.PropertyReference1Impl;
import androidx.appcompat.app.ActionBar;

public final class DarkModeSettingsActivity extends SimpleActivity {
    /**
     * A null context starts nothing.
     */
    public static void start(Context context) {
        if (context == null) return;
        context.startActivity(new Intent(context, DarkModeSettingsActivity.class));
    }

    /**
     * Filled once in the static block: index 0 is the content layout, 1 day, 2 night and 3
     * follow-system.
     */
    public static final KProperty[] viewProperties;
    /**
     * Each delegate looks its view up on the first getValue, so it works only after setContentView
     * has run.
     */
    public final ReadOnlyProperty contentLayoutView = KotterKnifeKt.bindView(this, R.id.contentLayout);
    public final ReadOnlyProperty darkModeDayView = KotterKnifeKt.bindView(this, R.id.dark_mode_day);
    public final ReadOnlyProperty darkModeNightView = KotterKnifeKt.bindView(this, R.id.dark_mode_night);
    public final ReadOnlyProperty darkModeAsSystemView = KotterKnifeKt.bindView(this, R.id.dark_mode_as_system);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Must come before every getValue below, since the bound views come from this layout.
        setContentView(R.layout.activity_dark_mode_settings);

        ActionBar supportActionBar = getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.setTitle(R.string.dialog_choose_theme_title);
        }

        ActionBar supportActionBarWithBack = getSupportActionBar();
        if (supportActionBarWithBack != null) {
            supportActionBarWithBack.setDisplayHomeAsUpEnabled(true);
        }
        // The "as system" option is only shown where that theme is supported.
        CheckableRelativeLayout asSystemView = (CheckableRelativeLayout) this.darkModeAsSystemView.getValue(this, viewProperties[3]);
        asSystemView.setVisibility(ArraysKt.contains(NightModeType.Companion.getModes(), NightModeType.AS_SYSTEM) ? View.VISIBLE : View.GONE);

        // Marks the current mode's row before the click handlers are attached.
        updateCheckedStates(getNightMode());

        CheckableRelativeLayout dayView = (CheckableRelativeLayout) this.darkModeDayView.getValue(this, viewProperties[1]);
        // All three rows share one handler that tells them apart by view id.
        dayView.setOnClickListener(v -> onThemeOptionClicked(this, v));

        CheckableRelativeLayout nightView = (CheckableRelativeLayout) this.darkModeNightView.getValue(this, viewProperties[2]);
        nightView.setOnClickListener(v -> onThemeOptionClicked(this, v));

        CheckableRelativeLayout asSystemThemeView = (CheckableRelativeLayout) this.darkModeAsSystemView.getValue(this, viewProperties[3]);
        asSystemThemeView.setOnClickListener(v -> onThemeOptionClicked(this, v));

        View contentLayout = (View) this.contentLayoutView.getValue(this, viewProperties[0]);
        // Insets are returned unchanged so that child views still receive them.
        ViewCompat.setOnApplyWindowInsetsListener(contentLayout, (v, insets) -> {
            onApplyInsets(insets);
            return insets;
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        item.getClass();
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Maps the clicked view id to a theme. Any other id stores nothing.
     */
    public static void onThemeOptionClicked(DarkModeSettingsActivity activity, View clickedView) {
        int clickedId = clickedView.getId();

        NightModeType selectedTheme;
        if (clickedId == R.id.dark_mode_day) {
            selectedTheme = NightModeType.DAY;
        } else if (clickedId == R.id.dark_mode_night) {
            selectedTheme = NightModeType.NIGHT;
        } else if (clickedId == R.id.dark_mode_as_system) {
            selectedTheme = NightModeType.AS_SYSTEM;
        } else {
            return;
        }

        NightModeType currentTheme = activity.getNightMode();
        // Re-tapping the checked row does nothing; for example, with NIGHT current, tapping the
        // night row skips saving, applying and re-checking.
        if (selectedTheme != currentTheme) {
            // Stored as a position in NightModeType.modes and the backup service is told the
            // preferences changed.
            activity.saveNightMode(selectedTheme);

            // Applied after saving, so the stored value already matches the mode being shown.
            activity.applyNightMode(selectedTheme);

            // Moves the check to the new row; without this step the old row would stay checked.
            activity.updateCheckedStates(selectedTheme);
        }
    }

    /**
     * Checks at most one row, the one equal to colorTheme. A value matching none of the three
     * leaves all rows unchecked.
     */
    public final void updateCheckedStates(NightModeType colorTheme) {
        CheckableRelativeLayout dayView = (CheckableRelativeLayout) this.darkModeDayView.getValue(this, viewProperties[1]);
        NightModeType selectedDay = NightModeType.DAY;
        dayView.setChecked(colorTheme == selectedDay);

        CheckableRelativeLayout nightView = (CheckableRelativeLayout) this.darkModeNightView.getValue(this, viewProperties[2]);
        NightModeType selectedNight = NightModeType.NIGHT;
        nightView.setChecked(colorTheme == selectedNight);

        CheckableRelativeLayout asSystemView = (CheckableRelativeLayout) this.darkModeAsSystemView.getValue(this, viewProperties[3]);
        NightModeType selectedAsSystem = NightModeType.AS_SYSTEM;
        asSystemView.setChecked(colorTheme == selectedAsSystem);
    }

    private void onApplyInsets(WindowInsetsCompat windowInsets) {
        Insets insetMargins = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars());
        Insets imeMargins = windowInsets.getInsets(WindowInsetsCompat.Type.ime());
        // Bottom padding takes the larger of the bar and keyboard insets; for example, 0 and 300
        // give 300.
        int bottomInset = Math.max(insetMargins.bottom, imeMargins.bottom);

        View contentLayout = (View) this.contentLayoutView.getValue(this, viewProperties[0]);
        // Only the bottom padding is replaced, and the other sides keep their values.
        contentLayout.setPadding(
                contentLayout.getPaddingLeft(),
                contentLayout.getPaddingTop(),
                contentLayout.getPaddingRight(),
                bottomInset
        );
    }

    static {
        // The name and getter signature of each reference describe the field it stands for.
        PropertyReference1Impl contentLayoutView = new PropertyReference1Impl(DarkModeSettingsActivity.class, "contentLayoutView", "getContentLayoutView()Landroid/view/View;", 0);
        PropertyReference1Impl darkModeDayView = new PropertyReference1Impl(DarkModeSettingsActivity.class, "darkModeDayView", "getDarkModeDayView()Lcom/brirelor/wakiex/presentation/ui/widget/CheckableRelativeLayout;", 0);
        PropertyReference1Impl darkModeNightView = new PropertyReference1Impl(DarkModeSettingsActivity.class, "darkModeNightView", "getDarkModeNightView()Lcom/brirelor/wakiex/presentation/ui/widget/CheckableRelativeLayout;", 0);
        PropertyReference1Impl darkModeAsSystemView = new PropertyReference1Impl(DarkModeSettingsActivity.class, "darkModeAsSystemView", "getDarkModeAsSystemView()Lcom/brirelor/wakiex/presentation/ui/widget/CheckableRelativeLayout;", 0);
        // Array order must match the indices used with getValue, and reordering it would hand a
        // delegate another field's metadata.
        viewProperties = new KProperty[] { contentLayoutView, darkModeDayView, darkModeNightView, darkModeAsSystemView };
    }
}
