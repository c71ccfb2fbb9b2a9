/*
 * Emits a gift-updated event for one user when invoked. Action code 0 builds
 * PaidFeaturesRepositoryImpl$GiftUpdated with true, and any other code builds it with false. The
 * value goes through the repository's converter, is cast to ClubEvent2, is wrapped in
 * GiftUpdatedEvent and is emitted on the repository's events. The invoke argument is ignored and
 * Unit is returned.
 */
package com.brirelor.wakiex.data.repository;

import com.brirelor.wakiex.domain.model.event.GiftUpdatedEvent;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import unnamed.ClubEvent2;
import unnamed.PaidFeaturesRepositoryImpl;

public final class GiftUpdateHandler implements Function1 {
    public final int action;
    public final PaidFeaturesRepositoryImpl repository;
    public final String userId;

    @Override
    public final Object invoke(final Object result) {
        switch (this.action) {
            case 0: {
                ClubEvent2 event = (ClubEvent2) this.repository.converter.toTree(new PaidFeaturesRepositoryImpl$GiftUpdated(this.userId, true));
                this.repository.events.emit(new GiftUpdatedEvent(event));
                return Unit.INSTANCE;
            }
            default: {
                ClubEvent2 event = (ClubEvent2) this.repository.converter.toTree(new PaidFeaturesRepositoryImpl$GiftUpdated(this.userId, false));
                this.repository.events.emit(new GiftUpdatedEvent(event));
                return Unit.INSTANCE;
            }
        }
    }

    public GiftUpdateHandler(PaidFeaturesRepositoryImpl repository, String userId, int action) {
        this.action = action;
        this.repository = repository;
        this.userId = userId;
    }
}
