/*
 * Backs the language picker. init loads the full language list, removes every language whose code
 * is in the exclusion list, and passes the rest to the view. A click returns the language at that
 * position in the filtered list. loadLanguages is public so the view can retry after an error. In
 * edit mode the screen is registered with the navigation manager under a random key and removed
 * again in onDestroy.
 */
package com.brirelor.wakiex.presentation.presenter.language;

import android.content.Context;

import com.brirelor.wakiex.domain.foundation.StringGenerator;
import com.brirelor.wakiex.domain.interactor.languages.GetAllLanguagesUseCase;
import com.brirelor.wakiex.domain.model.Language;
import com.brirelor.wakiex.presentation.navigation.INavigationManager;
import com.brirelor.wakiex.presentation.rx.DefaultSubscriber;
import com.brirelor.wakiex.presentation.view.languages.ILanguagesView;

import java.util.List;
import java.util.ListIterator;

public class LanguagesPresenter implements ILanguagesPresenter {

    private final String screenKey = new StringGenerator(12).nextString();

    private final GetAllLanguagesUseCase getAllLanguagesUseCase;

    private final INavigationManager navigationManager;

    private Context context;
    private ILanguagesView view;

    private List<String> excludeLanguages;
    /**
     * Unboxed in init and onDestroy, so it must not be null.
     */
    private Boolean isEdit;
    private List<Language> languages;

    public LanguagesPresenter(GetAllLanguagesUseCase getAllLanguagesUseCase,
                              INavigationManager navigationManager) {
        this.getAllLanguagesUseCase = getAllLanguagesUseCase;
        this.navigationManager = navigationManager;
    }

    @Override
    public void init(Context context, ILanguagesView languagesView,
                     List<String> excludeLanguages, Boolean isEdit) {
        this.context = context;
        this.view = languagesView;
        this.excludeLanguages = excludeLanguages;
        this.isEdit = isEdit;

        loadLanguages();

        if (isEdit) {
            navigationManager.addScreen(screenKey, screenKey, "add_language");
        }
    }

    @Override
    public void onDestroy() {
        if (isEdit) {
            navigationManager.removeScreen(screenKey);
        }

        // Cancels a pending load so that its callbacks do not reach the view cleared below.
        getAllLanguagesUseCase.unsubscribe();
        context = null;
        view = null;
    }

    @Override
    public void loadLanguages() {
        view.onLanguagesLoadInProgress();
        getAllLanguagesUseCase.execute(new DefaultSubscriber<List<Language>>(context) {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                view.onLanguagesLoadError(e);
            }

            @Override
            public void onNext(List<Language> languages) {
                super.onNext(languages);
                // Filters the received list in place through the iterator, which allows removal
                // during the walk. Example: [en, fr, de] with exclusions [fr] becomes [en, de].
                ListIterator<Language> iterator = languages.listIterator();
                while (iterator.hasNext()) {
                    if (excludeLanguages.contains(iterator.next().getCode())) {
                        iterator.remove();
                    }
                }
                LanguagesPresenter.this.languages = languages;
                view.onLanguagesLoadSuccess(LanguagesPresenter.this.languages);
            }
        });
    }

    @Override
    public void onLanguageClick(int position) {
        // position indexes the filtered list, the same list the view was given, not the full
        // server list.
        view.returnResult(languages.get(position));
    }
}
