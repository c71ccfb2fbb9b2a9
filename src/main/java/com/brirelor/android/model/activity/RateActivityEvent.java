/*
 * Rating event data that also works as a Record, so its id, URL and duration can be handled like
 * any other record. Its two methods turn the optional RecordRate into drawable resource ids for
 * two different icon sets.
 */
package com.brirelor.android.model.activity;

import android.support.annotation.DrawableRes;

import com.brirelor.android.R;
import com.brirelor.android.model.profile.UserPartial;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.ToString;
import lombok.experimental.Accessors;

@Data
@EqualsAndHashCode(callSuper = false)
@ToString(callSuper = true)
@Accessors(chain = true)
public class RateActivityEvent extends ActivityEvent implements Record {

    private int recordId;

    private String recordUrl;

    private int duration;

    private RecordRate rate;

    private UserPartial user;

    /**
     * Returns 0 when rate is null, so callers must treat 0 as "no icon" rather than pass it on as
     * a real resource.
     */
    public @DrawableRes int getRateIconResId() {
        int resId = 0;
        if (rate != null) {
            switch (rate) {
                case COOL:
                    resId = R.drawable.ic_activity_rate_cool;
                    break;
                case SOSO:
                    resId = R.drawable.ic_activity_rate_soso;
                    break;
                case COMPLAINT:
                    resId = R.drawable.ic_activity_rate_complaint;
                    break;
            }
        }
        return resId;
    }

    /**
     * Unlike getRateIconResId, this never returns 0: a null rate keeps the mipmap default, while
     * COOL, SOSO or COMPLAINT swaps in the matching drawable.
     */
    public @DrawableRes int getRateForActivityResId() {
        // drawable used when no rate is set
        int resId = R.mipmap.ic_list_new_comment_rate;
        if (rate != null) {
            switch (rate) {
                case COOL:
                    resId = R.drawable.ic_rate_cool;
                    break;
                case SOSO:
                    resId = R.drawable.ic_rate_soso;
                    break;
                case COMPLAINT:
                    resId = R.drawable.ic_rate_complaint;
                    break;
            }
        }
        return resId;
    }

}
