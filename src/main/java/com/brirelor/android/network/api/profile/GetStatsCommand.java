/*
 * Fetches Stats for a user id, which StatsRequest receives as a string, so an id of 42 is sent as
 * "42".
 */
package com.brirelor.android.network.api.profile;

import com.brirelor.android.model.BrirelorResponse;
import com.brirelor.android.model.profile.Stats;
import com.brirelor.android.model.requests.StatsRequest;
import com.brirelor.android.network.api.BrirelorCommand;

public class GetStatsCommand extends BrirelorCommand<Stats> {

    private int userId;

    public GetStatsCommand(int userId) {
        super(Stats.class);
        this.userId = userId;
    }

    @Override
    protected BrirelorResponse<Stats> fetchResponse() {
        return getService().getStats(new StatsRequest(String.valueOf(userId)));
    }
}
