/*
 * Presenter contract driven by the screen lifecycle: init with configuration, then load, pause and
 * resume, plus handling searches, errors with retry, and menu-item visibility.
 */
package zendesk.support.guide;

import java.util.List;

import unnamed.Config;

import zendesk.core.RetryAction;

public interface HelpCenterMvp$Presenter {
   void init(HelpCenterConfiguration configuration, List<Config> configs);

   void onErrorWithRetry(HelpCenterMvp$ErrorType errorType, RetryAction retryAction);

   void onLoad();

   void onPause();

   /**
    * Only onResume takes a view, so the view is handed over on each resume.
    */
   void onResume(HelpCenterMvp$View view);

   void onSearchSubmit(String query);

   boolean shouldShowConversationsMenuItem();

   boolean shouldShowSearchMenuItem();
}
