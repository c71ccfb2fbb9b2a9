/*
 * Contract a profile presenter uses to drive its screen. It declares calls for loading, empty,
 * error, retry and no-internet states, and calls for showing a user's details, photos, gifts,
 * friends, faves and suggested users. Further calls cover actions such as opening a chat or
 * another profile, marking a user blocked, confirming a report and finishing the screen. The
 * interface holds no state; each implementation decides how each call is rendered.
 */
package unnamed;

import com.brirelor.wakiex.domain.model.faves.FaveSuggestedEvent;
import com.brirelor.wakiex.domain.model.moderation.ModerationContentType;
import com.brirelor.wakiex.domain.model.moderation.ModerationReason;
import com.brirelor.wakiex.domain.model.pay.Gift;
import com.brirelor.wakiex.domain.model.pay.UserGiftsInfo;
import com.brirelor.wakiex.domain.model.users.BanPeriod;
import com.brirelor.wakiex.domain.model.users.FaveStatus;
import com.brirelor.wakiex.domain.model.users.FullUser;
import com.brirelor.wakiex.domain.model.users.Gender;
import com.brirelor.wakiex.domain.model.users.User;

import java.util.List;
import com.brirelor.wakiex.presentation.ui.widget.profile.FullProfileState;

/**
 * Every method returns void, so the presenter pushes state to the screen and gets no result back
 * from these calls.
 */
public interface ProfileScreenView {
    void showModerationDecision(ModerationDecision decision);

    void addUser(User user);

    void destroy();

    void dismiss();

    void finishScreen();

    void hideDialog();

    void hideEmptyState();

    void hideKeyboard();

    void hideLoading();

    void hideNoInternet();

    void hideProgress();

    void openChat(User user);

    void openProfile(User user);

    void removeUser(User user);

    void scrollToTop();

    /**
     * The list parameters here and below are raw List, so the compiler does not check their
     * element types.
     */
    void setAiBotList(List bots);

    void setFaveStatus(FaveStatus status, boolean flag);

    void setPrivateSetting(boolean enabled);

    /**
     * The background can be set from a string, from a colour int or from an avatar string, each
     * through its own call.
     */
    void setProfileBackground(String background);

    void setProfileBackgroundColor(int color);

    void setProfileBackgroundFromAvatar(String avatar);

    void setShouldAnimateFave(boolean animate);

    void setSwipeEnabled(boolean enabled);

    void setUserBlocked(User user, boolean flag);

    void setUserGifts(UserGiftsInfo giftsInfo);

    void showBanPeriod(BanPeriod period);

    void showContent();

    void showEmptyState();

    void showError();

    void showFaveDialog(FullProfileState formatter, boolean flag);

    void showFaveSuggestion(FaveSuggestedEvent event);

    void showFaves(List items);

    void showFriends(List items);

    void showFullUser(FullUser user);

    void showGender(User user, Gender gender);

    void showGiftSent(Gift gift, boolean flag, User user);

    void showGifts(List items);

    void showLoading();

    void showMore();

    void showNoInternet();

    void showPhotos(List items);

    void showProfileDetails(FullUser user);

    /**
     * Receives both the content type and the reason of the report that was sent.
     */
    void showReportSent(ModerationContentType contentType, ModerationReason reason);

    void showRetry();

    void showSuggestedUsers(List items);

    void showUserAvatar(User user);

    void showUserDialog(User user);

    void showUserInfo(FullUser user);

    void showUserMenu(User user);

    void showUsers(List items);

    void updateProfile(FullUser user);

    void updateUserFave(User user, boolean flag);
}
