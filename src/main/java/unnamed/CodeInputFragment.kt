/*
 * Base fragment for a screen built around one code entry field: a subclass supplies the layout
 * through layoutId, onCreateView inflates it, and the field with id code is bound from that view.
 * Once the view exists the field takes focus and a CodeInputTask is posted 150 ms later.
 * viewDestroyed is true from onDestroyView until the next onViewCreated. The options menu always
 * gains the continue menu.
 */
package unnamed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import com.brirelor.android.R
import kotterknife.bindView
import com.brirelor.wakiex.presentation.mvp.core.MvpPresenter

abstract class CodeInputFragment<VIEW : ViewInterface?, PRESENTER : MvpPresenter<*>?> :
    BaseMvpFragment<VIEW, PRESENTER>(), ViewInterface {
    @JvmField
    var viewDestroyed = false

    abstract val layoutId: Int

    val codeInput: EditText by bindView(R.id.code)

    final override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
    }

    final override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_continue, menu)
        super.onCreateOptionsMenu(menu, inflater)
    }

    final override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        return inflater.inflate(layoutId, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        viewDestroyed = true
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewDestroyed = false

        val input = codeInput
        input.requestFocus()
        input.postDelayed(CodeInputTask(this, 0), 150)
    }

    override fun onVisibilityChanged(visible: Boolean) {
        // The field only accepts input while the screen reports itself visible.
        codeInput.isEnabled = visible
    }

    fun clearCode(visible: Boolean) {
        // Input is disabled before the text is cleared, and a CodeInputTask with mode 1 runs on a
        // later pass of the field's message queue.
        updateVisibility(false)
        codeInput.text.clear()
        codeInput.post(CodeInputTask(this, 1))
    }
}
