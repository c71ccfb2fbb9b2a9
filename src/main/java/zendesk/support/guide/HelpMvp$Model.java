package zendesk.support.guide;

import java.util.List;

import unnamed.ResultCallback11;

import zendesk.support.SectionItem;

public interface HelpMvp$Model {
    void getArticles(List<Long> categoryIds, List<Long> sectionIds, String[] labelNames, ResultCallback11 callback);

    /**
     * Takes one section item rather than id lists, unlike getArticles.
     */
    void getArticlesForSection(SectionItem section, String[] labelNames, ResultCallback11 callback);
}
