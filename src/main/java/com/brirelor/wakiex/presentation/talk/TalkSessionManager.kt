/*
 * Keeps at most one talk session (private, club or AI bot) and republishes its connection states
 * through one stream. Each start method builds the session through its factory, points the shared
 * state subject at that session's talk stream, then stores it as current. The getters return the
 * current session only when its type and id match. hasActiveTalk and the start guards read the
 * session's own isActive, so an ended session stays current until a new one replaces it or
 * onLogOut clears it.
 */
package com.brirelor.wakiex.presentation.talk

import android.content.Context
import android.widget.Toast

import com.brirelor.android.R
import com.brirelor.wakiex.domain.model.club.ClubItem
import com.brirelor.wakiex.domain.model.users.profile.Profile
import com.brirelor.wakiex.presentation.clubair.ClubAirManager
import com.brirelor.wakiex.presentation.talk.model.PrivateTalkData
import com.brirelor.wakiex.presentation.talk.model.Talk
import com.brirelor.wakiex.presentation.talk.session.AiBotTalkSessionFactory
import com.brirelor.wakiex.presentation.talk.session.ClubTalkSession
import com.brirelor.wakiex.presentation.talk.session.PrivateTalkSession
import com.brirelor.wakiex.presentation.talk.session.TalkSession

import me.drakeet.support.toast.ToastCompat

import rx.Observable
import rx.Subscription
import rx.subjects.BehaviorSubject

import unnamed.AiTalkData
import unnamed.VoipTalkPresenter

class TalkSessionManager(
        private val context: Context,
        private val privateTalkSessionFactory: PrivateTalkSession.Factory,
        private val clubTalkSessionFactory: ClubTalkSession.Factory,
        private val aiBotTalkSessionFactory: AiBotTalkSessionFactory

) {

    /**
     * Starts as Talk.None and replays the latest state to each new subscriber;
     * distinctUntilChanged on talk drops a state equal to the previous one, such as a second
     * Connected with the same entity.
     */
    private val _talk = BehaviorSubject.create<Talk>(Talk.None)
    val talk: Observable<Talk> get() = _talk.distinctUntilChanged()

    val hasActiveTalk: Boolean get() = currentTalkSession?.isActive == true
    val hasActivePrivateTalk: Boolean get() = currentTalkSession is PrivateTalkSession && currentTalkSession?.isActive == true

    private var currentTalkSession: TalkSession? = null
    private var talkSubscription: Subscription? = null

    fun getPrivateTalkSession(privateTalkData: PrivateTalkData): PrivateTalkSession? {
        val session = currentTalkSession
        // Matching is by PrivateTalkData.id, so a different instance with the same id still finds
        // the session.
        if (session is PrivateTalkSession && session.privateTalkData.id == privateTalkData.id)
            return session
        else
            return null
    }

    fun getClubTalkSession(clubId: String): ClubTalkSession? {
        val session = currentTalkSession
        if (session is ClubTalkSession && session.club.id == clubId)
            return session
        else
            return null
    }

    fun getAiBotTalkSession(aiTalkData: AiTalkData): VoipTalkPresenter? {
        val session = currentTalkSession
        if (session is VoipTalkPresenter && session.aiTalkData.id == aiTalkData.id)
            return session
        else
            return null
    }

    fun startClubTalk(clubAirManager: ClubAirManager): ClubTalkSession? {
        // Any active session blocks this overload, which then returns null instead of replacing
        // it.
        if (currentTalkSession?.isActive == true) return null

        val session = clubTalkSessionFactory.create(clubAirManager)

        subscribeToTalk(session)
        currentTalkSession = session
        return session
    }

    fun startClubTalk(clubItem: ClubItem): ClubTalkSession? {

        // Only an active private talk blocks this overload; an active club or AI bot talk is ended
        // below. For example, during an active private talk this returns null and shows no toast.
        if (currentTalkSession is PrivateTalkSession && currentTalkSession?.isActive == true) return null

        ToastCompat.makeText(context, R.string.toast_suggested_air_start_connection, Toast.LENGTH_SHORT).show()

        if (currentTalkSession?.isActive == true) endCurrentTalk()

        val session = clubTalkSessionFactory.create(clubItem)

        subscribeToTalk(session)
        currentTalkSession = session
        return session
    }

    fun startPrivateTalk(
            profile: Profile,
            talkData: PrivateTalkData,
            voipHost: String,
            callstring: String,
            lostcallTimeout: Long
    ): PrivateTalkSession? {

        if (currentTalkSession?.isActive == true) return null

        val session = privateTalkSessionFactory.create(
                profile = profile,
                privateTalkData = talkData,
                voipHost = voipHost,
                callstring = callstring,
                lostcallTimeout = lostcallTimeout
        )

        subscribeToTalk(session)
        currentTalkSession = session
        return session
    }

    fun startAiBotTalk(
            aiTalkData: AiTalkData,
            voipHost: String,
            callstring: String,
            talkId: String
    ): VoipTalkPresenter? {

        if (currentTalkSession?.isActive == true) return null

        val session = aiBotTalkSessionFactory.create(
                aiTalkData = aiTalkData,
                voipHost = voipHost,
                callstring = callstring,
                talkId = talkId
        )

        subscribeToTalk(session)
        currentTalkSession = session
        return session
    }

    /**
     * Each cast that matches the current session's type calls its shutdown, and with no session
     * nothing happens; the session stays current afterwards.
     */
    fun endCurrentTalk() {
        (currentTalkSession as? PrivateTalkSession)?.hangUp()
        (currentTalkSession as? ClubTalkSession)?.disconnectFromAir(false)
        (currentTalkSession as? VoipTalkPresenter)?.let { VoipTalkPresenter.stopTalk(it) }
    }

    private fun subscribeToTalk(session: TalkSession) {
        // Dropping the previous subscription keeps a replaced session from pushing states into
        // _talk.
        talkSubscription?.unsubscribe()

        talkSubscription = session.talk
                .subscribe { _talk.onNext(it) }
    }

    /**
     * The talk is ended before unsubscribing, and Talk.None is pushed last so observers settle on
     * it whatever the session emitted.
     */
    fun onLogOut() {
        endCurrentTalk()
        talkSubscription?.unsubscribe()
        currentTalkSession = null
        _talk.onNext(Talk.None)
    }
}
