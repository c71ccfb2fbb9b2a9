/*
 * Sends a click on a carousel request button to one of the button's callbacks, chosen by kind:
 * kind 0 goes to the request listener and any other kind to the gift listener, each given the
 * button's topic. Nothing runs if that listener or the topic is null.
 */
package unnamed

import android.view.View
import com.brirelor.wakiex.presentation.ui.widget.feed.CarouselRequestButtonView

class CarouselButtonClickListener(val button: CarouselRequestButtonView, val kind: Int)
    : View.OnClickListener {

    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                val listener = button.requestClickListener
                if (listener != null) {
                    button.topic?.let { listener.invoke(it) }
                }
            }
            else -> {
                val listener = button.chooseGiftClickListener
                if (listener != null) {
                    button.topic?.let { listener.invoke(it) }
                }
            }
        }
    }
}
