/*
 * A function object that routes one event to a ProfilePhotoPresenter. eventId, fixed at
 * construction, picks the reaction, and each branch casts the argument to the payload type that id
 * expects. Ids 0 and 2 take a Profile, 1 takes a nullable Long, 3 takes Void?, and any other id
 * takes a Throwable. A payload of another type makes the cast throw.
 */
package unnamed

import com.brirelor.wakiex.domain.model.users.profile.Profile

class ProfilePhotoEventHandler(
    private val presenter: ProfilePhotoPresenter,
    private val eventId: Int
) : (Any?) -> Unit {
    override fun invoke(it: Any?) {
        when (eventId) {
            0 -> {
                it as Profile
                presenter.loadProfile()
                presenter.showPhoto()
                presenter.updateViews()
            }
            1 -> {
                it as Long?
                (presenter.view as InputRequiredPhotoFragment?)?.finishWithResult(
                    presenter.photoFile,
                    presenter.name
                )
            }
            2 -> {
                presenter.profile = it as Profile
                presenter.isOwnProfile = it.avatar != null
                presenter.isLoading = true
            }
            3 -> {
                it as Void?
                presenter.loadProfile()
            }
            else -> {
                it as Throwable
                presenter.isOwnProfile = presenter.profile.avatar != null
                presenter.showPhoto()
                presenter.updateViews()
            }
        }
    }
}
