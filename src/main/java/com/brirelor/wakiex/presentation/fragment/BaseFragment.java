/*
 * Base for the app's fragments. On creation it records the screen name with the crash-reporting
 * helper and asks the subclass to inject itself from the application's Dagger component, then
 * binds ButterKnife views once the view exists. When the fragment becomes visible it pushes its
 * stored title and subtitle to the host's support action bar, and setUpdating ties the host's
 * progress indicator to the subclass's enabled state.
 */
package com.brirelor.wakiex.presentation.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import butterknife.ButterKnife;

import com.brirelor.wakiex.data.foundation.CrashlyticsUtils;
import com.brirelor.wakiex.presentation.App;
import com.brirelor.wakiex.presentation.activity.base.BaseActivity;
import com.brirelor.wakiex.presentation.dagger.component.AppComponent;

public abstract class BaseFragment extends Fragment {

    /**
     * These are applied to the action bar only from setUserVisibleHint, so each time the fragment
     * becomes visible its own texts are restored.
     */
    private CharSequence title;
    private CharSequence subtitle;

    /**
     * Override this method to add a component to your graph, make the injection in this method
     *
     * @param appComponent reference to {@link AppComponent} object
     */
    protected abstract void setupComponent(AppComponent appComponent);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The simple class name identifies the screen; for example, a subclass ChatFragment is
        // tracked as "ChatFragment".
        CrashlyticsUtils.INSTANCE.trackCurrentScreen(getClass().getSimpleName());
        // Injection runs before super.onCreate, so injected fields are set before the framework's
        // creation work. The activity's application must be App or the cast fails.
        setupComponent(((App) getActivity().getApplication()).getComponent());
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding happens after onCreateView has returned the view, so annotated fields are
        // available from this point on.
        bindViews(view);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Skipped when the fragment is hidden or the host has no action bar.
        if (isVisibleToUser && getSupportActionBar() != null) {
            getSupportActionBar().setTitle(title);
            getSupportActionBar().setSubtitle(subtitle);
        }
    }


    private void bindViews(View view) {
        ButterKnife.bind(this, view);
    }

    /**
     * updating=true shows the progress indicator and calls setEnabled(false); a host that is not a
     * BaseActivity gets only the enable change.
     */
    public void setUpdating(boolean updating) {
        final FragmentActivity activity = getActivity();
        if (activity != null && activity instanceof BaseActivity) {
            ((BaseActivity) activity).setActionBarProgressBarVisibility(updating);
        }
        setEnabled(!updating);
    }

    /**
     * Empty hook that subclasses override to enable or disable their controls.
     */
    public void setEnabled(boolean enabled) {

    }

    /**
     * Returns null when detached; otherwise the host must be an AppCompatActivity or the cast
     * throws.
     */
    protected ActionBar getSupportActionBar() {
        if (getActivity() == null) return null;
        return ((AppCompatActivity) getActivity()).getSupportActionBar();
    }

}
