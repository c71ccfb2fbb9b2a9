/*
 * Builds intents for an in-app coin purchase popup and for an AI dialer screen, and keeps a set of
 * shared instances told apart by an integer kind. startGiftTopup wraps createPayPopupIntent with
 * the personal-gifts top-up type and a gift id. It then starts the popup from a fragment, so the
 * result comes back to that fragment with the given request code. getInstance lazily creates one
 * more shared instance with kind 0, a kind that none of the named constants use.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.brirelor.wakiex.domain.model.pay.CoinTopupType;
import com.brirelor.wakiex.presentation.ui.activity.pay.InappPayPopupActivity;
import com.brirelor.wakiex.presentation.ui.activity.talk.AiDialerActivity;

import kotlin.Pair;

/**
 * One class for several callback interfaces. kind picks the behaviour inside each method, and
 * methods ignore kinds they do not use. The library callbacks R8 merged in are in
 * AppCallbacksLibraryCopies.
 */
public final class AppCallbacks {
   public static final AppCallbacks ONE = new AppCallbacks(1);
   public static final AppCallbacks TWO = new AppCallbacks(2);
   public static final AppCallbacks SEVENTEEN = new AppCallbacks(17);
   public static final AppCallbacks EIGHTEEN = new AppCallbacks(18);
   public static final AppCallbacks NINETEEN = new AppCallbacks(19);
   public static final AppCallbacks TWENTY = new AppCallbacks(20);
   public static final AppCallbacks TWENTY_ONE = new AppCallbacks(21);
   public final int kind;
   public static AppCallbacks instance;

   public AppCallbacks(int kind) {
      this.kind = kind;
   }

   public static void startGiftTopup(androidx.fragment.app.Fragment fragment, int requestCode, int minCoinsInPack, String giftId, String scenario) {
      // The getClass calls here and below serve only as null checks. They throw
      // NullPointerException on a null argument before any intent is built.
      fragment.getClass();
      Context context = fragment.requireContext();
      context.getClass();
      fragment.startActivityForResult(createPayPopupIntent(context, CoinTopupType.PERSONAL_GIFTS, minCoinsInPack, scenario).putExtra("ARG_GIFT_ID", giftId), requestCode);
   }

   public static Intent createPayPopupIntent(Context context, CoinTopupType type, int minCoinsInPack, String scenario) {
      // The extras carry the top-up type, the minimum coin count per pack and the scenario.
      // Callers may add more extras to the returned intent, as startGiftTopup does with the gift
      // id.
      Intent intent = new Intent(context, InappPayPopupActivity.class).putExtra("ARG_TYPE", type).putExtra("ARG_MIN_COINS_IN_PACK", minCoinsInPack).putExtra("ARG_SCENARIO", scenario);
      intent.getClass();
      return intent;
   }

   public static Intent createAiDialerIntent(Context context, AiTalkData talkData) {
      context.getClass();
      talkData.getClass();
      // Both pairs are packed into one Bundle stored under "ARG_BUNDLE", not added as separate
      // extras. The call-start flag is always false on this path.
      Pair[] pairs = new Pair[2];
      pairs[0] = new Pair<>("ARG_TALK_DATA", talkData);
      Boolean needStartCall = Boolean.FALSE;
      pairs[1] = new Pair<>("ARG_NEED_START_CALL", needStartCall);
      Bundle bundle = UserNameFormatter.toBundle(pairs);
      // FLAG_ACTIVITY_NEW_TASK allows the intent to be started from a context that is not an
      // activity.
      Intent intent = new Intent(context, AiDialerActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK).putExtra("ARG_BUNDLE", bundle);
      intent.getClass();
      return intent;
   }

   /**
    * synchronized stops two threads that race on the first call from each creating their own
    * instance.
    */
   public static synchronized AppCallbacks getInstance() {
      if (instance == null) {
         instance = new AppCallbacks(0);
      }

      return instance;
   }
}
