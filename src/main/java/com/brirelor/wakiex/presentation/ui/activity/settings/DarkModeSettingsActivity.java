package com.brirelor.wakiex.presentation.ui.activity.settings;

import kotterknife.KotterKnifeKt;

import android.content.Intent;
import android.app.backup.BackupManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import com.brirelor.android.R;
import com.brirelor.wakiex.presentation.ui.widget.CheckableRelativeLayout;

import unnamed.ShareUtils;
import androidx.core.view.WindowInsetsCompat;
import unnamed.ClickListener;
import kotlin.reflect.KProperty;
import unnamed.InsetsEvent;
import unnamed.ArrayUtils;
import unnamed.EdgeInsets;
import unnamed.BaseToolbarActivity;
import unnamed.Checks;
import unnamed.DarkModeResolver;
import unnamed.NavigationHelper;
import unnamed.ColorTheme;
import kotlin.properties.ReadOnlyProperty;
import kotlin.jvm.internal.PropertyReference1Impl;
import androidx.appcompat.app.ActionBar;
import unnamed.BaseActivity;
import unnamed.HashUtils2;

/**
 * Lets the user pick day, night or, where supported, system theme. The choice is stored as an
 * index and applied at once.
 */
public final class DarkModeSettingsActivity extends BaseActivity {
    public static void start(Context context) {
        if (context == null) return;
        context.startActivity(new Intent(context, DarkModeSettingsActivity.class));
    }

    public static final KProperty[] viewProperties;
    public static final NavigationHelper presenterFactory;
    /**
     * viewProperties indices per the static block: 0 is the content layout, 1 is day, 2 is night
     * and 3 is as-system.
     */
    public final ReadOnlyProperty contentLayoutView = KotterKnifeKt.bindView(this, R.id.contentLayout);
    public final ReadOnlyProperty darkModeDayView = KotterKnifeKt.bindView(this, R.id.dark_mode_day);
    public final ReadOnlyProperty darkModeNightView = KotterKnifeKt.bindView(this, R.id.dark_mode_night);
    public final ReadOnlyProperty darkModeAsSystemView = KotterKnifeKt.bindView(this, R.id.dark_mode_as_system);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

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
        asSystemView.setVisibility(ArrayUtils.contains(ShareUtils.supportedThemes(), ColorTheme.AS_SYSTEM) ? View.VISIBLE : View.GONE);

        Object resolver = this.darkModeResolverLazy.getValue();
        // Marks the stored mode before any listener is attached, so the screen opens showing the
        // current choice.
        updateCheckedStates(((DarkModeResolver) resolver).currentMode());

        CheckableRelativeLayout dayView = (CheckableRelativeLayout) this.darkModeDayView.getValue(this, viewProperties[1]);
        // All three options get the same listener kind, so the choice can only be told apart by
        // the clicked view's id.
        dayView.setOnClickListener(new ClickListener(4, this));

        CheckableRelativeLayout nightView = (CheckableRelativeLayout) this.darkModeNightView.getValue(this, viewProperties[2]);
        nightView.setOnClickListener(new ClickListener(4, this));

        CheckableRelativeLayout asSystemThemeView = (CheckableRelativeLayout) this.darkModeAsSystemView.getValue(this, viewProperties[3]);
        asSystemThemeView.setOnClickListener(new ClickListener(4, this));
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
     * Maps the clicked view id to a theme. Any other id hits Checks.unreachable(), and nothing is
     * stored.
     */
    public static void onThemeOptionClicked(DarkModeSettingsActivity activity, View clickedView) {
        Object resolver = activity.darkModeResolverLazy.getValue();
        int clickedId = clickedView.getId();

        ColorTheme selectedTheme;
        if (clickedId == R.id.dark_mode_day) {
            selectedTheme = ColorTheme.DAY;
        } else if (clickedId == R.id.dark_mode_night) {
            selectedTheme = ColorTheme.NIGHT;
        } else if (clickedId == R.id.dark_mode_as_system) {
            selectedTheme = ColorTheme.AS_SYSTEM;
        } else {
            Checks.unreachable();
            return;
        }

        ColorTheme currentTheme = ((DarkModeResolver) resolver).currentMode();
        // Choosing the current theme again writes nothing and triggers neither a backup notice nor
        // a mode change.
        if (selectedTheme != currentTheme) {
            // Persist the chosen theme, notify backup and apply it.
            Object darkModeResolver = activity.darkModeResolverLazy.getValue();
            DarkModeResolver darkModeResolverInstance = (DarkModeResolver) darkModeResolver;

            Object context = darkModeResolverInstance.context;
            Context contextInstance = (Context) context;

            Object prefsLazy = darkModeResolverInstance.prefsLazy.getValue();
            Object prefs = prefsLazy;
            SharedPreferences.Editor editor = ((SharedPreferences) prefs).edit();

            Object[] supportedThemesArray = ShareUtils.supportedThemes();

            // Stored as a position in supportedThemes, not as an enum ordinal. For example, if
            // that array were DAY, NIGHT, AS_SYSTEM, NIGHT would be saved as 1, so reading it back
            // needs the same array order.
            int themeIndex = ArrayUtils.indexOf(supportedThemesArray, selectedTheme);
            String prefKey = "pref_dark_mode";
            editor.putInt(prefKey, themeIndex);

            // apply() updates the in-memory preferences at once and writes them to disk in the
            // background.
            editor.apply();

            BackupManager backupManager = new BackupManager(contextInstance);
            // Tells the backup service that the preferences changed, so the new value is included
            // in the next backup.
            backupManager.dataChanged();

            // Applied after the preference is written, so anything reading pref_dark_mode during
            // the switch sees the new value.
            BaseToolbarActivity.applyNightMode(selectedTheme);

            activity.updateCheckedStates(selectedTheme);
        }
    }

    /**
     * For any of the three themes, exactly one view ends up checked. The as-system view is updated
     * even while it is hidden.
     */
    public final void updateCheckedStates(ColorTheme colorTheme) {
        CheckableRelativeLayout dayView = (CheckableRelativeLayout) this.darkModeDayView.getValue(this, viewProperties[1]);
        ColorTheme selectedDay = ColorTheme.DAY;
        dayView.setChecked(colorTheme == selectedDay);

        CheckableRelativeLayout nightView = (CheckableRelativeLayout) this.darkModeNightView.getValue(this, viewProperties[2]);
        ColorTheme selectedNight = ColorTheme.NIGHT;
        nightView.setChecked(colorTheme == selectedNight);

        CheckableRelativeLayout asSystemView = (CheckableRelativeLayout) this.darkModeAsSystemView.getValue(this, viewProperties[3]);
        ColorTheme selectedAsSystem = ColorTheme.AS_SYSTEM;
        asSystemView.setChecked(colorTheme == selectedAsSystem);
    }

    @Override
    public void onApplyInsets(InsetsEvent insets, Float alpha) {
        insets.getClass();
        WindowInsetsCompat windowInsets = insets.insets;
        EdgeInsets insetMargins = windowInsets.getInsets(519);
        EdgeInsets combinedMargins = HashUtils2.combineInsets(
                insetMargins,
                windowInsets,
                8
        );
        // Only the bottom changes, to the larger of the two bottoms. For example, 24 and 56 give
        // 56.
        int bottomInset = Math.max(insetMargins.bottom, combinedMargins.bottom);

        View contentLayout = (View) this.contentLayoutView.getValue(this, viewProperties[0]);
        contentLayout.setPadding(
                contentLayout.getPaddingLeft(),
                contentLayout.getPaddingTop(),
                contentLayout.getPaddingRight(),
                bottomInset
        );
    }

    static {
        // This order sets the viewProperties indices used throughout the class. Names and
        // signatures must match the fields.
        PropertyReference1Impl contentLayoutView = new PropertyReference1Impl(DarkModeSettingsActivity.class, "contentLayoutView", "getContentLayoutView()Landroid/view/View;", 0);
        PropertyReference1Impl darkModeDayView = new PropertyReference1Impl(DarkModeSettingsActivity.class, "darkModeDayView", "getDarkModeDayView()Lcom/brirelor/wakiex/presentation/ui/widget/CheckableRelativeLayout;", 0);
        PropertyReference1Impl darkModeNightView = new PropertyReference1Impl(DarkModeSettingsActivity.class, "darkModeNightView", "getDarkModeNightView()Lcom/brirelor/wakiex/presentation/ui/widget/CheckableRelativeLayout;", 0);
        PropertyReference1Impl darkModeAsSystemView = new PropertyReference1Impl(DarkModeSettingsActivity.class, "darkModeAsSystemView", "getDarkModeAsSystemView()Lcom/brirelor/wakiex/presentation/ui/widget/CheckableRelativeLayout;", 0);
        viewProperties = new KProperty[] { contentLayoutView, darkModeDayView, darkModeNightView, darkModeAsSystemView };
        presenterFactory = new NavigationHelper(6);
    }
}
