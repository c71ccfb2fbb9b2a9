/*
 * Combines the six club chat message listener interfaces into one type, so an implementor must
 * provide every method they declare.
 */
package com.brirelor.wakiex.presentation.ui.widget.club.chat.listeners

interface ClubMessageActionsListener :
        OwnClubMessageActionsListener,
        CommonClubMessageActionsListener,
        ClubMessageFailedActionsListener,
        ClubMessageAdminActionsListener,
        ClubMessageModerActionsListener,
        OtherClubMessageActionsListener
