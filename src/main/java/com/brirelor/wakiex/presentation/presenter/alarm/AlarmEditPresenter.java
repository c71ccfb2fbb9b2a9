/*
 * Drives the alarm edit screen: init hands the alarm to the view and loads the local profile so
 * the view can show its spoken languages, while saveAlarm runs the update use case and reports
 * progress, success or error to the view. init must be called before saveAlarm, which uses the
 * context and view it stores. onDestroy clears both and sets a flag that the save callbacks check
 * before touching the view.
 */
package com.brirelor.wakiex.presentation.presenter.alarm;

import android.content.Context;

import com.brirelor.wakiex.domain.interactor.alarm.UpdateAlarmUseCase;
import com.brirelor.wakiex.domain.interactor.users.GetLocalProfileUseCase;
import com.brirelor.wakiex.domain.model.Alarm;
import com.brirelor.wakiex.presentation.rx.DefaultSubscriber;
import com.brirelor.wakiex.presentation.view.alarm.IAlarmEditView;

public class AlarmEditPresenter implements IAlarmEditPresenter {

    private final GetLocalProfileUseCase getLocalProfileUseCase;
    private final UpdateAlarmUseCase updateAlarmUseCase;

    private Context context;
    private IAlarmEditView view;
    /**
     * Once set it stays true, so a save finishing after onDestroy returns early instead of calling
     * the cleared view.
     */
    private boolean viewDestroyed;

    public AlarmEditPresenter(final GetLocalProfileUseCase getLocalProfileUseCase,
                              final UpdateAlarmUseCase updateAlarmUseCase) {
        this.getLocalProfileUseCase = getLocalProfileUseCase;
        this.updateAlarmUseCase = updateAlarmUseCase;
    }

    @Override
    public void init(Context context, IAlarmEditView view, Alarm alarm) {
        this.context = context;
        this.view = view;

        view.setAlarm(alarm);
        getLocalProfileUseCase.execute(profile -> view.setLanguages(profile.getSpeakLanguages()));
    }

    @Override
    public void onDestroy() {
        viewDestroyed = true;

        context = null;
        view = null;
    }

    @Override
    public void saveAlarm(Alarm alarm, boolean shouldGetGiftsSong) {
        view.onAlarmActionInProgress();

        // The alarm is handed to the use case first, so that execute runs the update with it.
        updateAlarmUseCase.init(alarm);
        updateAlarmUseCase.execute(new DefaultSubscriber<Alarm>(context) {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                if (viewDestroyed) return;
                view.onAlarmActionError();
            }

            @Override
            public void onNext(Alarm alarm) {
                super.onNext(alarm);
                if (viewDestroyed) return;
                view.onAlarmEditSuccess();
            }
        });
    }

}
