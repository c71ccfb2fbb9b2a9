/*
 * Sends an SMS invitation whose text depends on the user's country. The profile's country code is
 * mapped to a group number through CODE_GROUPS; that number picks an entry from a string array
 * resource and is also passed, with the code, as format arguments to a second string resource. The
 * two strings are concatenated and sent, and the group number is returned to the caller.
 */
package com.brirelor.android.util;

import android.content.res.Resources;
import android.support.v4.util.ArrayMap;
import android.telephony.SmsManager;

import com.brirelor.android.controllers.ProfileController;
import com.brirelor.android.model.profile.Country;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

public class SmsInviteHelper {

    /**
     * Maps lists of lowercase two-letter codes to group numbers. The lists share no code, so the
     * ArrayMap's iteration order never changes which group a code gets. Numbers 0 to 3 and 14 are
     * not keys; 14 is the fallback in findCodeGroup.
     */
    private static final Map<List<String>, Integer> CODE_GROUPS = new ArrayMap<>();

    static {
        CODE_GROUPS.put(Arrays.asList("cn"), 4);
        CODE_GROUPS.put(Arrays.asList("es", "mx", "co", "ar", "pe", "ve", "cl", "ec", "gt", "cu", "bo", "do", "hn", "py", "sv", "ni", "cr", "pr", "pa", "uy", "gq"), 5);
        CODE_GROUPS.put(Arrays.asList("dz", "bh", "td", "km", "dj", "eg", "er", "iq", "jo", "kw", "lb", "ly", "mr", "ma", "om", "ps", "qa", "sa", "so", "sd", "sy", "tn", "ae", "ye"), 6);
        CODE_GROUPS.put(Arrays.asList("br", "pt"), 7);
        CODE_GROUPS.put(Arrays.asList("ru", "ua", "by", "kz"), 8);
        CODE_GROUPS.put(Arrays.asList("de", "at"), 9);
        CODE_GROUPS.put(Arrays.asList("fr"), 10);
        CODE_GROUPS.put(Arrays.asList("tr"), 11);
        CODE_GROUPS.put(Arrays.asList("it"), 12);
        CODE_GROUPS.put(Arrays.asList("ir"), 13);
        CODE_GROUPS.put(Arrays.asList("id"), 15);
    }

    private final Resources resources;
    private final SmsManager smsManager;
    private final ProfileController profileController;

    @Inject
    public SmsInviteHelper(Resources resources,
                           SmsManager smsManager,
                           ProfileController profileController) {
        this.resources = resources;
        this.smsManager = smsManager;
        this.profileController = profileController;
    }

    public int sendInvite(String phone) {
        // string array and string resources of the invitation message
        final String[] keys = resources.getStringArray(2131230720);
        final Country country = profileController.getProfile().getCountry();
        final String countryCode = country != null ? country.getCode() : "";
        final int position = findCodeGroup(countryCode);
        // keys must hold an entry for every number from 4 to 15, or indexing throws. Example: code
        // "br" gives position 7, so the text is keys[7] followed by the second resource formatted
        // with 7 and "br".
        final String messageText = keys[position] + resources.getString(2131689645, position, countryCode);
        // Null sent and delivery intents mean no result callback for this message.
        smsManager.sendTextMessage(phone, null, messageText, null, null);
        return position;
    }

    /**
     * Matching uses exact, case-sensitive equality, so "BR" or the empty code used when there is
     * no country finds no list and yields 14.
     */
    private int findCodeGroup(String countryCode) {
        for (Map.Entry<List<String>, Integer> entry : CODE_GROUPS.entrySet()) {
            if (entry.getKey().contains(countryCode)) {
                return entry.getValue();
            }
        }
        return 14;
    }
}
