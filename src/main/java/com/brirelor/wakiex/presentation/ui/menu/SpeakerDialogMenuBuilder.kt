/*
 * Menu builder that lets callers set a header view through the restricted setHeaderViewInt.
 */
package com.brirelor.wakiex.presentation.ui.menu

import android.content.Context
import android.view.View
import androidx.appcompat.view.menu.MenuBuilder

class SpeakerDialogMenuBuilder(context: Context) : MenuBuilder(context) {

    fun setHeaderView(view: View) {
        setHeaderViewInt(view)
    }
}
