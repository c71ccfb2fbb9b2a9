/*
 * Serves as a base for code-input screens that confirm an email. It fixes the layout and shows the
 * address passed under "ARG_EMAIL".
 */
package unnamed

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.annotation.LayoutRes
import com.brirelor.android.R
import kotterknife.bindView

abstract class ConfirmEmailFragment<VIEW : ViewInterface, PRESENTER : EmailCodePresenter> : CodeInputFragment<VIEW, PRESENTER>() {

    private val emailView: TextView by bindView(R.id.email)

    @get:LayoutRes
    final override val layoutId: Int = R.layout.fragment_confirm_email

    final override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        emailView.text = requireArguments().getString("ARG_EMAIL")
    }
}
