/*
 * Callback that lets a list item ask its host to invite that user.
 */
package com.brirelor.android.legacy.ui.invite.friends;

public interface IInviteFriend {
    public void inviteFriend(String userId);
}
