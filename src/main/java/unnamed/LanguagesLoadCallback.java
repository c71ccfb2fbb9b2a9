/*
 * Handles both outcomes of the presenter's language request. Kind 0 receives the loaded list and
 * any other kind receives the failure. Both paths clear the presenter's requested flag. Both
 * update the view only when it is attached, so with no view just the presenter's state changes.
 */
package unnamed;

import com.brirelor.utils.model.Language;
import com.brirelor.wakiex.presentation.ui.activity.languages.LanguagesActivity;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class LanguagesLoadCallback implements Function1 {

    public final int kind;
    public final LanguagesPresenter2 presenter;

    public LanguagesLoadCallback(LanguagesPresenter2 languagesPresenter2, int kind) {
        this.kind = kind;
        this.presenter = languagesPresenter2;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        Unit unit = Unit.INSTANCE;
        int i = this.kind;
        LanguagesPresenter2 languagesPresenter2 = this.presenter;
        switch (i) {
            case 0: {
                List list = (List) obj;
                list.getClass();
                ArrayList filtered = new ArrayList();
                // Languages whose code is already in initialLanguages are dropped. For example,
                // with "en" in that set and a result of [en, fr], only fr is kept.
                for (Object next : list) {
                    Language language = (Language) next;
                    if (!languagesPresenter2.initialLanguages.contains(language.getCode())) {
                        filtered.add(next);
                    }
                }
                languagesPresenter2.requested = false;
                ArrayList<Language> languages = languagesPresenter2.languages;
                LanguagesActivity languagesActivity = (LanguagesActivity) languagesPresenter2.view;
                if (languagesActivity != null) {
                    // The loading indicator is hidden before the items are added.
                    languagesActivity.setLoadingVisible(false);
                }
                // New entries are appended to what the list already holds and do not replace it.
                languages.addAll(filtered);
                LanguagesActivity languagesActivity2 = (LanguagesActivity) languagesPresenter2.view;
                if (languagesActivity2 != null) {
                    // Refreshes from position 0 to the new size, which covers both the earlier
                    // entries and the ones just added.
                    languagesActivity2.updateItemsRange(0, languages.size(), false);
                }
                return unit;
            }
            default: {
                ((Throwable) obj).getClass();
                languagesPresenter2.requested = false;
                // After a failure the presenter marks itself as showing the empty state and the
                // view is reset.
                languagesPresenter2.showingEmpty = true;
                LanguagesActivity languagesActivity3 = (LanguagesActivity) languagesPresenter2.view;
                if (languagesActivity3 != null) {
                    languagesActivity3.resetViews();
                }
                return unit;
            }
        }
    }
}
