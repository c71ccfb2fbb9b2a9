package unnamed

import android.view.View

/**
 * Posted on the content frame, so it runs once the toolbar wrapper has its measured height: the
 * content is padded down by that height and so does not sit under the toolbar.
 */
class ContentFrameAction(
    private val contentFrame: View,
    private val kind: Int,
    private val activity: BaseToolbarActivity
) : Runnable {
    override fun run() {
        contentFrame.setPadding(0, activity.toolbarWrapper!!.height, 0, 0)
    }
}
