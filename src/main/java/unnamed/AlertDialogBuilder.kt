package unnamed

import android.content.Context
import com.google.android.material.dialog.MaterialAlertDialogBuilder

/**
 * The Material alert dialog builder the screens and presenters open their dialogs with.
 */
open class AlertDialogBuilder(context: Context) : MaterialAlertDialogBuilder(context)
