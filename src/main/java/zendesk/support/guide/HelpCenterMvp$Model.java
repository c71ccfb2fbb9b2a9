/*
 * Model contract for the help-center screen: loading settings and searching articles by category,
 * section, query and labels, with results delivered to a callback.
 */
package zendesk.support.guide;

import java.util.List;

import unnamed.ZendeskCallback;

public interface HelpCenterMvp$Model {
   void getSettings(ZendeskCallback callback);

   void search(List<Long> categoryIds, List<Long> sectionIds, String query, String[] labelNames, ZendeskCallback callback);
}
