/*
 * Runs one of three actions for AiDialerActivity as a Kotlin Function1 callback, chosen by the
 * integer given at construction. Variant 0 applies a Boolean toggle to the active call and
 * republishes its talk state, and variant 1 sets the toggle with no state update. Any other value
 * opens the profile of the User passed in. Each branch reads the DialerCallController from the
 * activity's presenter, does nothing when a needed link is null, and returns Unit.INSTANCE.
 */
package unnamed;

import com.brirelor.wakiex.domain.model.users.User;
import com.brirelor.wakiex.presentation.ui.activity.profile.UserProfileActivity;
import com.brirelor.wakiex.presentation.ui.activity.talk.AiDialerActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class AiDialerClickListener implements Function1 {
   /**
    * Selects the branch in invoke: 0 and 1 expect a Boolean argument, and every other value
    * expects a User.
    */
   public final int variant;
   public final AiDialerActivity activity;

   public AiDialerClickListener(AiDialerActivity activity, int kind) {
      this.variant = kind;
      this.activity = activity;
   }

   @Override
   public final Object invoke(Object arg) {
      int variant = this.variant;
      MvpActivity activity = this.activity;
      switch (variant) {
         case 0: {
            // Unboxing throws NullPointerException on a null argument and ClassCastException on a
            // non-Boolean one.
            boolean enabled = (Boolean) arg;
            int flags = AiDialerActivity.NO_FLAGS;
            DialerCallController dialerCallController = (DialerCallController) activity.getPresenter().presenter;
            if (dialerCallController != null) {
               VoipTalkPresenter voipTalkPresenter = dialerCallController.activeCall;
               if (voipTalkPresenter != null) {
                  StateHolder4 talkState = voipTalkPresenter.talkState;
                  // Only a true result from applyToggle publishes a new ToggleState, which keeps
                  // the current itemId but carries the new enabled flag.
                  if (voipTalkPresenter.voipCall.applyToggle(enabled)) {
                     Object state = talkState.getValue();
                     // Throws NullPointerException before the cast if talkState holds null.
                     state.getClass();
                     ItemId itemId = ((ToggleState) state).itemId;
                     talkState.setValue(new ToggleState(itemId, enabled));
                  } else {
                     // re-publish the unchanged state when the toggle was not applied
                     Object state = talkState.getValue();
                     state.getClass();
                     talkState.setValue((ToggleState) state);
                  }
               }
            }
            return Unit.INSTANCE;
         }
         case 1: {
            boolean enabled = (Boolean) arg;
            int flags = AiDialerActivity.NO_FLAGS;
            DialerCallController dialerCallController = (DialerCallController) activity.getPresenter().presenter;
            if (dialerCallController != null) {
               VoipTalkPresenter voipTalkPresenter = dialerCallController.activeCall;
               if (voipTalkPresenter != null) {
                  // This bypasses talkState, so observers of that state see no change from this
                  // branch.
                  voipTalkPresenter.voipCall.setToggle(enabled);
               }
            }
            return Unit.INSTANCE;
         }
         default: {
            User user = (User) arg;
            int flags = AiDialerActivity.NO_FLAGS;
            // Forces a NullPointerException on a null user before any lookup.
            user.getClass();
            BaseLoadableState controller = (DialerCallController) activity.getPresenter().presenter;
            if (controller != null) {
               // The profile opens from the controller's stored view, not from this.activity, so a
               // null value opens nothing.
               AiDialerActivity view = (AiDialerActivity) controller.value;
               if (view != null) {
                  ActivityNavigator.openUserProfile(UserProfileActivity.companion, view, user, null, 12);
               }
            }
            return Unit.INSTANCE;
         }
      }
   }
}
