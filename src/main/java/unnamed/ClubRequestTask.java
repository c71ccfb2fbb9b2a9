/*
 * Loads data for this task's entity id through a reactive chain on the repository and hands the
 * result to two callbacks bound to this task. Before the request starts, an attached target
 * fragment is told updateVisibility(true). shouldCache returns false, so results from this task
 * are never marked for caching.
 */
package unnamed;

import rx.Observable;

public final class ClubRequestTask extends RequestTask {
    public final DataRepository repository;

    public ClubRequestTask(DataRepository repository, AuthRepository authRepository, String primaryId, String secondaryId) {
        super(authRepository, primaryId, secondaryId);
        this.repository = repository;
    }

    @Override
    public final void loadData(String value) {
        // The target is cast to ConfirmPhoneTokenFragment. When no target is attached, the
        // visibility update is skipped and the load still runs.
        BaseMvpFragment baseMvpFragment = (ConfirmPhoneTokenFragment)this.target;
        if(baseMvpFragment != null) {
            baseMvpFragment.updateVisibility(true);
        }
        String entityId = this.entityId;
        DataRepository dataRepository = this.repository;
        // Each step consumes the previous step's output in this order: raw load, map, guest-loader
        // flatMap with the same repository and id, profile-loader flatMap, then a final map.
        // Reordering the steps would feed a stage a type it does not expect.
        Observable request = dataRepository.dataSource.load(entityId, value);
        ProfileMapper mapper = new ProfileMapper(18);
        Observable mapped = request.map(new MapFunction(0, mapper));
        GuestLoader guestLoader = new GuestLoader(dataRepository, entityId, 0);
        Observable loaded = mapped.flatMap(new FlatMapFunction(14, guestLoader));
        ProfileDataLoader profileDataLoader = new ProfileDataLoader(dataRepository, 1);
        Observable withProfile = loaded.flatMap(new FlatMapFunction(15, profileDataLoader));
        ProfileMapper resultMapper = new ProfileMapper(15);
        RequestExecutor.execute(withProfile.map(new MapFunction(1, resultMapper)), new ClubRequestCallback(this, 0), new ClubRequestCallback(this, 1), null, false, false, false, 124);
    }

    @Override
    public final boolean shouldCache() {
        return false;
    }
}
