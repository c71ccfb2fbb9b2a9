/*
 * One RadioGroup listener whose kind chooses the handler. Kind 0 turns the checked id in a
 * PaidFeaturesView into a RequestOutcome and passes it to the view's callback. Any other kind
 * treats the target as a ProfileFormFragment and forwards the selected gender to its presenter.
 */
package unnamed;

import android.widget.RadioGroup;

import com.brirelor.android.R;
import com.brirelor.wakiex.domain.model.users.Gender;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class RadioCheckedListener implements RadioGroup.OnCheckedChangeListener
{
    public final int kind;
    public final Object target;
    
    public RadioCheckedListener(final int kind, final Object target) {
        this.kind = kind;
        this.target = target;
    }
    
    @Override
    public final void onCheckedChanged(final RadioGroup radioGroup, final int checkedId) {
        final int kind = this.kind;
        final Object target = this.target;
        switch (kind) {
            // The checked id is not used here. onBirthdaySet runs on every change, and the gender
            // is read back from the fragment itself.
            default: {
                final ProfileFormFragment profileFormFragment = (ProfileFormFragment)target;
                profileFormFragment.onBirthdaySet();
                final Gender selectedGender = profileFormFragment.getSelectedGender();
                if (selectedGender != null) {
                    final ProfileFormPresenter presenter = (ProfileFormPresenter)profileFormFragment.getMvpDelegate().presenter;
                    // If the gender or the presenter is null, the change is dropped without error.
                    if (presenter != null) {
                        presenter.onGenderSelected(selectedGender);
                        break;
                    }
                    break;
                }
                break;
            }
            case 0: {
                final PaidFeaturesView paidFeaturesView = (PaidFeaturesView)target;
                RequestOutcome requestOutcome;
                // Maps each of the three radio ids to one RequestOutcome.
                if (checkedId == R.id.all_good) {
                    requestOutcome = RequestOutcome.USUAL;
                }
                else if (checkedId == R.id.send_failed) {
                    requestOutcome = RequestOutcome.REQUEST_FAILED;
                }
                else {
                    // An id outside the three is logged through DebugLog.unexpectedCase and
                    // produces no callback.
                    if (checkedId != R.id.response_failed) {
                        DebugLog.unexpectedCase();
                        return;
                    }
                    requestOutcome = RequestOutcome.RESPONSE_FAILED;
                }
                final Function1<RequestOutcome, Unit> onTestCaseChanged = paidFeaturesView.getOnTestCaseChanged();
                // If no callback is set, the chosen outcome is discarded.
                if (onTestCaseChanged != null) {
                    onTestCaseChanged.invoke(requestOutcome);
                    break;
                }
                break;
            }
        }
    }
}
