/*
 * Routes calls made through several single-method interfaces to one delegate fixed at
 * construction, and the integer kind decides what type the delegate is cast to. apply and accept
 * switch on kind to pick the delegate's function type. get either runs a no-argument constructor
 * (kind 28) or allocates an instance of a Class through InstanceAllocator. test and getTask cast
 * the delegate to one type in every branch, and onMenuItemClick treats it as a club member row
 * that builds confirmation dialogs. A kind that doesn't match the delegate fails with
 * ClassCastException at the first call, not when the adapter is built.
 */
package unnamed

import android.view.MenuItem
import com.google.android.gms.tasks.Task
import com.brirelor.android.R
import com.brirelor.wakiex.presentation.ui.activity.clubs.ClubMembersActivity
import com.brirelor.wakiex.presentation.ui.widget.club.ClubMemberItemView
import java.lang.reflect.Constructor
import java.lang.reflect.InvocationTargetException

/**
 * Lightweight delegating adapter that dispatches calls to a stored delegate.
 * Supports multiple interface types via type code.
 */
class DelegatingAdapter(val kind: Int, val delegate: Any) :
    MenuItemClickCallback, ValueMapper, ValueConsumer, TaskContinuation, InstanceFactory, PairPredicate {

    /**
     * Only kinds 4 and 10 have their own function types here. Every other kind falls through to
     * IdMatcher, including kinds meant for accept, so kind 0 passed to apply casts the delegate to
     * IdMatcher.
     */
    override fun apply(value: Any?): Any? {
        return when (kind) {
            4 -> (delegate as UnitResultFunction).invoke(value)
            10 -> (delegate as ClubChatResultHandler).invoke(value)
            else -> (delegate as IdMatcher).invoke(value)
        }
    }

    /**
     * Each reflection failure listed below is wrapped in a RuntimeException whose message
     * describes the constructor or the class.
     */
    override fun get(): Any? {
        return when (kind) {
            28 -> {
                val constructor = delegate as Constructor<*>
                var instance: Any? = null
                try {
                    // The Constructor is called with no arguments, so it must take zero
                    // parameters. Otherwise newInstance throws IllegalArgumentException, which
                    // none of these catches handle.
                    instance = constructor.newInstance()
                } catch (e: InstantiationException) {
                    throw RuntimeException("Failed to invoke constructor '${ReflectionHelper.constructorToString(constructor)}' with no args", e)
                } catch (e: InvocationTargetException) {
                    // For an InvocationTargetException, the exception thrown inside the
                    // constructor (the cause) is rethrown as the cause, not the reflective wrapper.
                    val targetException = e.cause
                    // The message is the same as for InstantiationException; only the attached
                    // cause differs.
                    throw RuntimeException("Failed to invoke constructor '${ReflectionHelper.constructorToString(constructor)}' with no args", targetException)
                } catch (e: IllegalAccessException) {
                    ReflectionHelper.accessHelper
                    // IllegalAccessException gets its own message because the failure is about
                    // reflective access, not about the constructor's body.
                    throw RuntimeException("Unexpected IllegalAccessException occurred (Gson 2.14.0). Certain ReflectionAccessFilter features require Java >= 9 to work correctly. If you are not using ReflectionAccessFilter, report this to the Gson maintainers.", e)
                }
                // Reached only when newInstance returned normally, so instance is non-null here.
                instance
            }
            else -> {
                // This cast sits outside the try, so a delegate that is not a Class fails with
                // ClassCastException rather than the wrapped message below.
                val rawType = delegate as Class<*>
                try {
                    // Any Exception raised while allocating is rethrown as a RuntimeException
                    // naming rawType, with the original exception as its cause.
                    val unsafeAlloc = InstanceAllocator.instance
                    unsafeAlloc.allocate(rawType)
                } catch (e: Exception) {
                    throw RuntimeException("Unable to create instance of $rawType. Registering an InstanceCreator or a TypeAdapter for this type, or adding a no-args constructor may fix this problem.", e)
                }
            }
        }
    }

    /**
     * Several kinds share one delegate type: 3 and 6, 13 and 14, 16 to 18, and 20 to 22. Unlisted
     * kinds such as 2, 4, 9, 10, 11 or anything above 22 reach UpdateHandler.
     */
    override fun accept(value: Any?) {
        when (kind) {
            0 -> (delegate as RealtimeEventHandler).invoke(value)
            1 -> (delegate as BooleanProvider).invoke(value)
            3, 6 -> (delegate as ChatEventHandler).invoke(value)
            5 -> (delegate as StateObserver).invoke(value)
            7 -> {
                val dispatcher = delegate as ActionDispatcher
                ClubChatFragment.delegates
                dispatcher.invoke(value)
            }
            8 -> (delegate as ClubChatRetryHandler).invoke(value)
            12 -> (delegate as ClubEventHandler).invoke(value)
            13, 14 -> (delegate as ResultCallback5).invoke(value)
            15 -> (delegate as CancelHandler).invoke(value)
            16, 17, 18 -> (delegate as TalkStateListener).invoke(value)
            19 -> (delegate as DismissHandler).invoke(value)
            20, 21, 22 -> (delegate as ClubEventDispatcher).invoke(value)
            else -> (delegate as UpdateHandler).invoke(value)
        }
    }

    /**
     * value is ignored. The result depends only on the delegate, which must be a TaskSource
     * whatever kind is.
     */
    override fun getTask(value: Any?): Task<*> {
        val source = delegate as TaskSource
        return TaskUtils.toTask(source)
    }

    /**
     * Both branches pass first and second, in that order, to the same MultiFunction2, so the
     * result does not depend on kind.
     */
    override fun test(first: Any?, second: Any?): Any? {
        val function = delegate as MultiFunction2
        return when (kind) {
            2 -> function.apply(first, second)
            else -> (delegate as MultiFunction2).apply(first, second)
        }
    }

    /**
     * Returns true for every item id, including ids that match no branch. Each branch does nothing
     * when the row has no actions listener or the presenter's activity is null.
     */
    override fun onMenuItemClick(item: MenuItem): Boolean {
        val view = delegate as ClubMemberItemView
        val properties = ClubMemberItemView.viewProperties
        val itemId = item.itemId
        if (itemId == R.id.action_view_profile) {
            val listener = view.clubMemberActionsListener
            if (listener != null) {
                val member = view.clubUserMember
                // The listener must be a ClubMembersPresenter; any other implementation throws
                // ClassCastException here.
                val presenter = listener as ClubMembersPresenter
                val style = presenter.activity as ClubMembersActivity?
                if (style != null) {
                    val user = member.user
                    val color = presenter.profile
                    // The profile is opened with the member's user plus the presenter's profile
                    // value.
                    style.openMemberProfile(user, color)
                }
            }
        } else if (itemId == R.id.action_transfer_leadership) {
            val listener = view.clubMemberActionsListener
            if (listener != null) {
                val member = view.clubUserMember
                val builder = (listener as ClubMembersPresenter).activity as ClubMembersActivity?
                if (builder != null) {
                    val dialogBuilder = AlertDialogBuilder(builder)
                    // The message resource is formatted with the member's user through
                    // UserNameFormatter, which is passed the activity and the SURFACE theme role.
                    val message = UserNameFormatter.format(member.user, builder, R.string.dialog_transfer_leadership_message, ThemeColorRole.SURFACE)
                    dialogBuilder.setMessage(message)
                    // The integer given to ClubMemberActionListener differs per menu action: 1 for
                    // transfer, 0 for grant, 2 for revoke and 3 for remove. Each listener also
                    // gets the activity and the member.
                    dialogBuilder.setPositiveButton(R.string.dialog_transfer_leadership_button, ClubMemberActionListener(builder, member, 1))
                    dialogBuilder.setNegativeButton(android.R.string.cancel, null)
                    val alertDialog = dialogBuilder.create()
                    // The created dialog is stored in the activity's dialog property rather than
                    // used here. The cancel button has a null listener.
                    builder.dialog = alertDialog
                }
            }
        } else if (itemId == R.id.action_grant_admin) {
            val listener = view.clubMemberActionsListener
            if (listener != null) {
                val member = view.clubUserMember
                val builder = (listener as ClubMembersPresenter).activity as ClubMembersActivity?
                if (builder != null) {
                    val dialogBuilder = AlertDialogBuilder(builder)
                    val message = UserNameFormatter.format(member.user, builder, R.string.dialog_message_grant_admin_rights, ThemeColorRole.SURFACE)
                    dialogBuilder.setMessage(message)
                    dialogBuilder.setPositiveButton(R.string.dialog_button_grant_admin_rights, ClubMemberActionListener(builder, member, 0))
                    dialogBuilder.setNegativeButton(android.R.string.cancel, null)
                    val alertDialog = dialogBuilder.create()
                    builder.dialog = alertDialog
                }
            }
        } else if (itemId == R.id.action_revoke_admin) {
            val listener = view.clubMemberActionsListener
            if (listener != null) {
                val member = view.clubUserMember
                val presenter = listener as ClubMembersPresenter
                val style = presenter.activity as ClubMembersActivity?
                if (style != null) {
                    val userClub = member.userClub
                    val memberClubId = userClub?.id
                    val ownClub = presenter.club.isOwner()
                    // Compares the member's club id with the id of whatever
                    // presenter.club.isOwner() returns. If the member has no userClub and
                    // isOwner() returns null, both sides are null, they compare equal, and the
                    // "own" wording is chosen.
                    val isOwnClub = memberClubId == ownClub?.id
                    val record = if (isOwnClub) {
                        style.getString(R.string.dialog_message_revoke_admin_rights_own)
                    } else {
                        UserNameFormatter.format(member.user, style, R.string.dialog_message_revoke_admin_rights, ThemeColorRole.SURFACE)
                    }
                    val dialogBuilder = AlertDialogBuilder(style)
                    dialogBuilder.setMessage(record)
                    // The button text follows the same isOwnClub choice as the message, so the two
                    // always agree.
                    val item = if (isOwnClub) {
                        R.string.dialog_button_revoke_admin_rights_own
                    } else {
                        R.string.dialog_button_revoke_admin_rights
                    }
                    dialogBuilder.setPositiveButton(item, ClubMemberActionListener(style, member, 2))
                    dialogBuilder.setNegativeButton(android.R.string.cancel, null)
                    val alertDialog = dialogBuilder.create()
                    style.dialog = alertDialog
                }
            }
        } else if (itemId == R.id.action_delete) {
            val listener = view.clubMemberActionsListener
            if (listener != null) {
                val member = view.clubUserMember
                val builder = (listener as ClubMembersPresenter).activity as ClubMembersActivity?
                if (builder != null) {
                    val dialogBuilder = AlertDialogBuilder(builder)
                    val message = UserNameFormatter.format(member.user, builder, R.string.dialog_club_member_remove_message, ThemeColorRole.SURFACE)
                    dialogBuilder.setMessage(message)
                    // Removal uses code 3. Like the other branches, it formats the member's name
                    // into the message resource.
                    dialogBuilder.setPositiveButton(R.string.dialog_club_member_remove_btn, ClubMemberActionListener(builder, member, 3))
                    dialogBuilder.setNegativeButton(android.R.string.cancel, null)
                    val alertDialog = dialogBuilder.create()
                    builder.dialog = alertDialog
                }
            }
        }
        return true
    }
}
