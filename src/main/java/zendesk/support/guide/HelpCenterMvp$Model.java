package zendesk.support.guide;

import java.util.List;

import unnamed.ResultCallback11;

public interface HelpCenterMvp$Model {
   void getSettings(ResultCallback11 callback);

   void search(List<Long> categoryIds, List<Long> sectionIds, String query, String[] labelNames, ResultCallback11 callback);
}
