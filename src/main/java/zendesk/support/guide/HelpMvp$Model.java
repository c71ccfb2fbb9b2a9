/*
 * Model contract for listing articles, either filtered by category, section and labels, or for one
 * given section.
 */
package zendesk.support.guide;

import java.util.List;

import unnamed.ZendeskCallback;

import zendesk.support.SectionItem;

public interface HelpMvp$Model {
    void getArticles(List<Long> categoryIds, List<Long> sectionIds, String[] labelNames, ZendeskCallback callback);

    void getArticlesForSection(SectionItem section, String[] labelNames, ZendeskCallback callback);
}
