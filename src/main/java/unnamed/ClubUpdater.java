/*
 * Sends a club update request after nulling out the optional fields selected by a bit mask, then
 * maps the response through an UpdateHandler bound to the same updater. The updater must be a
 * ClubEventBus whose dataSource is a ClubDataStore, and the request goes through that store's
 * requestExecutor.
 */
package unnamed;

import com.brirelor.utils.model.Language;
import com.brirelor.wakiex.data.model.UpdateClubParams;
import com.brirelor.wakiex.domain.model.club.ClubPromotionTarget;
import com.brirelor.wakiex.domain.model.club.ClubType;
import com.brirelor.wakiex.data.model.ApiAction;

public interface ClubUpdater {

    // Each set bit in mask replaces the matching argument with null before the request is sent.
    public static RequestObservable updateClub$default(ClubUpdater clubUpdater, String clubId, String title, String description, ClubType clubType, Language language, String logo, String cover, String website, Boolean isClosed, ClubPromotionTarget promotionTarget, int mask) {
        String titleArg;
        String descriptionArg;
        ClubType clubTypeArg;
        Language languageArg;
        String logoArg;
        String coverArg;
        String websiteArg;
        Boolean isClosedArg;
        ClubPromotionTarget promotionTargetArg;
        // Bit 1 is never tested, so clubId is always sent; bits 2 to 512 clear title through
        // promotionTarget in parameter order. Example: mask 6 nulls title and description.
        if ((mask & 2) != 0) {
            titleArg = null;
        } else {
            titleArg = title;
        }
        if ((mask & 4) != 0) {
            descriptionArg = null;
        } else {
            descriptionArg = description;
        }
        if ((mask & 8) != 0) {
            clubTypeArg = null;
        } else {
            clubTypeArg = clubType;
        }
        if ((mask & 16) != 0) {
            languageArg = null;
        } else {
            languageArg = language;
        }
        if ((mask & 32) != 0) {
            logoArg = null;
        } else {
            logoArg = logo;
        }
        if ((mask & 64) != 0) {
            coverArg = null;
        } else {
            coverArg = cover;
        }
        if ((mask & 128) != 0) {
            websiteArg = null;
        } else {
            websiteArg = website;
        }
        if ((mask & 256) != 0) {
            isClosedArg = null;
        } else {
            isClosedArg = isClosed;
        }
        if ((mask & 512) != 0) {
            promotionTargetArg = null;
        } else {
            promotionTargetArg = promotionTarget;
        }
        // These casts fail with ClassCastException when the updater or its data source is another
        // implementation.
        ClubEventBus clubEventBus = (ClubEventBus) clubUpdater;
        DataSourceProvider dataSourceProvider = clubEventBus.dataSource;
        // Language is sent as its code, or as null when it is cleared or absent.
        String languageCode = languageArg != null ? languageArg.getCode() : null;
        RequestObservable request = ((ClubDataStore) dataSourceProvider).requestExecutor.executeRequest(ApiAction.UPDATE_CLUB, new UpdateClubParams(clubId, titleArg, descriptionArg, clubTypeArg, languageCode, logoArg, coverArg, websiteArg, isClosedArg, promotionTargetArg), true);
        UpdateHandler updateHandler = new UpdateHandler(clubEventBus, 1);
        return request.map(new FunctionWrapper(24, updateHandler));
    }
}
