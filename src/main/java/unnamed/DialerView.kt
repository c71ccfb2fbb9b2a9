package unnamed

import com.brirelor.wakiex.domain.model.users.User

/**
 * The dialer's buttons, as its screen hooks them up: each setter takes the action a button runs.
 */
interface DialerView {
    fun setOnMicClickListener(listener: ((Boolean) -> Unit)?)
    fun setOnSpeakerphoneClickListener(listener: ((Boolean) -> Unit)?)
    fun setOnHangupClickListener(listener: (() -> Unit)?)
    fun setOnCollapseClickListener(listener: (() -> Unit)?)
    fun setOnCameraClickListener(listener: ((Boolean) -> Unit)?)
    fun setOnChangeCameraClickListener(listener: (() -> Unit)?)
    fun setOnMakeRequestClickListener(listener: (() -> Unit)?)
    fun setOnViewVideoClickListener(listener: (() -> Unit)?)
    fun setOnAcceptVideoRequestClickListener(listener: (() -> Unit)?)
    fun setOnCancelVideoRequestClickListener(listener: (() -> Unit)?)
    fun setOnUserClickListener(listener: ((user: User) -> Unit)?)
}
