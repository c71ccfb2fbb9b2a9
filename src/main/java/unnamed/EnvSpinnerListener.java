/*
 * Spinner listener on the no-auth sign-up screen that switches the environment. When an item is
 * picked, it saves the chosen Environment's name under "pref_current_env" in the presenter's
 * preferences, resets the API client and calls setEnvironment on the presenter.
 */
package unnamed;

import android.content.SharedPreferences;
import android.view.View;
import android.widget.AdapterView;

import com.brirelor.wakiex.presentation.ui.activity.auth.NoAuthSignUpActivity;

public final class EnvSpinnerListener implements AdapterView.OnItemSelectedListener {
    public final NoAuthSignUpActivity activity;
    public final SpinnerListAdapter adapter;

    public EnvSpinnerListener(NoAuthSignUpActivity noAuthSignUpActivity, SpinnerListAdapter spinnerListAdapter) {
        this.activity = noAuthSignUpActivity;
        this.adapter = spinnerListAdapter;
    }

    @Override // android.widget.AdapterView.OnItemSelectedListener
    public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
        // While the activity has no presenter value, a selection is ignored and nothing is stored.
        NoAuthSignUpPresenter presenter = (NoAuthSignUpPresenter) this.activity.getPresenter().value;
        if (presenter != null) {
            // The spinner position indexes the adapter's item list directly, so both must keep the
            // same order.
            Environment item = (Environment) this.adapter.items.get(position);
            EnvironmentPreferences preferences = presenter.tokenProvider;
            SharedPreferences.Editor editor = preferences.getPreferences().edit();
            editor.putString("pref_current_env", item.name());
            // commit() writes synchronously, so the new value is stored before the client is reset
            // and setEnvironment runs.
            editor.commit();
            presenter.apiClient.reset();
            presenter.setEnvironment();
        }
    }

    @Override // android.widget.AdapterView.OnItemSelectedListener
    public void onNothingSelected(AdapterView<?> adapterView) {
    }
}
