/*
 * Declares a persistence layer for the profile, takeoff status, paid features, the moderator
 * action dictionary and a pinned preset topic. Nearly every call returns an rx Observable, so work
 * runs only when subscribed.
 */
package com.brirelor.wakiex.data.storage

import com.brirelor.wakiex.domain.model.TakeoffStatus
import com.brirelor.wakiex.domain.model.moderation.ModerationAction
import com.brirelor.wakiex.domain.model.moderation.ModerationContentType
import com.brirelor.wakiex.domain.model.moderation.ModerationReason
import com.brirelor.wakiex.domain.model.pay.PaidFeatures
import com.brirelor.wakiex.domain.model.topic.PinnedPresetTopic
import com.brirelor.wakiex.domain.model.users.profile.Profile
import java.util.ArrayList
import rx.Observable

interface IDataProvider {
    fun saveProfile(profile: Profile): Observable<Void>
    fun getProfile(): Observable<Profile>
    fun saveTakeoffStatus(status: TakeoffStatus): Observable<TakeoffStatus>
    fun getTakeoffStatus(): Observable<TakeoffStatus>
    fun savePaidFeatures(settings: PaidFeatures): Observable<PaidFeatures>
    fun getPaidFeatures(): Observable<PaidFeatures>
    fun clear(): Observable<Void>
    /**
     * The dictionary is nested as content type, then action, then a list of reasons, and the inner
     * nullable type allows an emission meaning that no dictionary is stored.
     */
    fun getModeratorActionDictionary(): Observable<Map<ModerationContentType, Map<ModerationAction, ArrayList<ModerationReason>>>?>
    /**
     * Unlike the other setters, this one returns nothing, so callers cannot subscribe to learn
     * when the write ends.
     */
    fun setModeratorActionDictionary(dictionary: Map<ModerationContentType, Map<ModerationAction, ArrayList<ModerationReason>>>)
    fun savePinnedPresetTopic(pinnedTopic: PinnedPresetTopic?): Observable<PinnedPresetTopic>
}
