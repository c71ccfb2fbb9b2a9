/*
 * Presenter for the user-info input screen. It feeds the attached activity with required profile
 * fields, a calls-tutorial flag and a newbie-onboarding flag. On the first view attach only, it
 * subscribes to the takeoff status, the session stream and the paid-features stream, and registers
 * its section with the filter list controller. Takeoff and session updates are wired through
 * method references named onTakeoffStatusUpdated. destroy cancels the paid-features subscription
 * and removes the section.
 */
package unnamed;

import com.brirelor.wakiex.domain.model.TakeoffStatus;
import com.brirelor.wakiex.domain.model.pay.PaidFeatureStatus;
import com.brirelor.wakiex.domain.model.pay.PaidFeatures;
import com.brirelor.wakiex.domain.model.users.profile.AbTestGroup;
import com.brirelor.wakiex.presentation.preferences.AppPreferences;
import com.brirelor.wakiex.presentation.ui.activity.auth.InputUserInfoActivity;
import rx.Subscription;

public final class InputUserInfoPresenter extends BaseLoadableState {
    public final ProfileManager profileManager;
    public final AuthRepository authRepository;
    public final AnalyticsSender analytics;
    public final BillingRepository billingRepository;
    public final AppPreferences preferences;
    public final FilterListController filterListController;
    /**
     * Key passed to addSection on first attach and to removeSection on destroy.
     */
    public final String sectionId;

    /**
     * Holds the paid-features subscription so that destroy can cancel it.
     */
    public Subscription subscription;

    /**
     * Starts true so the subscriptions in onViewAttached are made only on the first attach.
     */
    public boolean initPending;

    public InputUserInfoPresenter(
            AnalyticsSender analytics,
            AuthRepository authRepository,
            FilterListController filterListController,
            BillingRepository billingRepository,
            ProfileManager profileManager,
            AppPreferences preferences,
            String sectionId) {

        this.profileManager = profileManager;
        this.authRepository = authRepository;
        this.analytics = analytics;
        this.billingRepository = billingRepository;
        this.preferences = preferences;
        this.filterListController = filterListController;
        this.sectionId = sectionId;

        this.initPending = true;
    }

    @Override
    public final void destroy() {
        if (this.subscription != null) {
            this.subscription.unsubscribe();
        }

        // Undoes the addSection from the first attach; it is called on every destroy, whether or
        // not the view ever attached.
        this.filterListController.removeSection(this.sectionId);

        super.destroy();
    }

    @Override
    public final void onViewAttached() {
        // Cleared before subscribing, so a later re-attach of the view does not subscribe a second
        // time.
        if (this.initPending) {
            this.initPending = false;

            RequestExecutor.subscribe(
                    this.authRepository.takeoffStatus(),
                    new MethodRefAdapter(1, this, InputUserInfoPresenter.class, "onTakeoffStatusUpdated", "onTakeoffStatusUpdated(Lcom/brirelor/wakiex/domain/model/TakeoffStatus;)V", 0, 19),
                    null,
                    null,
                    false,
                    false,
                    true,
                    62);

            this.subscribeToSessions();

            this.subscription = this.billingRepository.paidFeaturesStream
                    .subscribe(
                            new EventCallback(4,new InputUserInfoCallback(this, 0)));

            this.filterListController.addSection(this.sectionId);
        }
    }

    public final void onPaidFeaturesUpdated(PaidFeatures paidFeatures) {
        // A null update is ignored, and the view keeps its previous flag.
        if (paidFeatures == null) {
            return;
        }

        InputUserInfoActivity view = (InputUserInfoActivity)super.value;
        if(view != null) {
            // Onboarding is shown only when the feature still needs payment and has not been shown
            // before. PAYMENT_REQUIRED with the shown flag false gives true; any other status
            // gives false.
            view.showNewbieOnboarding = paidFeatures.getNewbieOnboarding().getStatus() == PaidFeatureStatus.PAYMENT_REQUIRED && !this.preferences.isNewbieOnboardingWasShown();
        }
    }
    public final void onTakeoffStatusUpdated(TakeoffStatus takeoffStatus) {
        // A null status is ignored, and both view fields keep their previous values.
        if (takeoffStatus == null) {
            return;
        }

        InputUserInfoActivity view = (InputUserInfoActivity)super.value;
        if(view != null) {
            view.requiredFields = takeoffStatus.getProfileRequiredFields();
        }

        InputUserInfoActivity view1 = (InputUserInfoActivity)super.value;
        if(view1 != null) {
            // The calls tutorial is shown unless the status lists the skip-calls-tutorial test
            // group.
            view1.showCallsTutorial = !takeoffStatus.containsAbGroup(AbTestGroup.SKIP_CALLS_TUTORIAL);
        }
    }

    public final void subscribeToSessions() {
        // Routes session updates to the same handler name used for takeoff status, with an
        // InputUserInfoCallback as a second callback. The resulting subscription goes to
        // SubscriptionUtils.addAll rather than into a field.
        Subscription[] subscriptions = new Subscription[]{RequestExecutor.subscribe(
                authRepository.sessionSubject, new MethodRefAdapter(1, this, InputUserInfoPresenter.class, "onTakeoffStatusUpdated", "onTakeoffStatusUpdated(Lcom/brirelor/wakiex/domain/model/TakeoffStatus;)V", 0, 20), new InputUserInfoCallback(this, 1),null,false,false,false,124)};

        SubscriptionUtils.addAll(subscriptions);
    }
}
