/*
 * Shows one page with an icon, a title and a description, all read from the fragment's arguments
 * once its view exists. newInstance puts these values into the arguments Bundle, which keeps them
 * when the fragment is recreated. The bound views are found in the fragment's view when first
 * used, so they work only after onCreateView.
 */
package com.brirelor.wakiex.presentation.ui.fragment.auth

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.brirelor.android.R
import com.brirelor.wakiex.presentation.ui.fragment.SimpleFragment
import kotterknife.bindView

class TutorFragment : SimpleFragment() {

    private val iconView: ImageView by bindView(R.id.icon)
    private val titleView: TextView by bindView(R.id.title)
    private val descriptionView: TextView by bindView(R.id.description)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_tutor, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Each !! throws if the fragment was built without newInstance's arguments. The icon is a
        // drawable resource id.
        val icon = arguments!!.getInt(ARG_ICON)
        val title = arguments!!.getString(ARG_TITLE)
        val description = arguments!!.getString(ARG_DESCRIPTION)
        iconView.setImageResource(icon)
        titleView.text = title
        descriptionView.text = description
    }

    companion object {

        /**
         * Keys shared by newInstance when it writes the Bundle and by onViewCreated when it reads
         * it.
         */
        private const val ARG_ICON = "ARG_ICON"
        private const val ARG_TITLE = "ARG_TITLE"
        private const val ARG_DESCRIPTION = "ARG_DESCRIPTION"

        /**
         * Use this instead of the constructor, because the page takes all its content from these
         * arguments.
         */
        fun newInstance(icon: Int, title: String, description: String): TutorFragment {
            val args = Bundle()
            args.putInt(ARG_ICON, icon)
            args.putString(ARG_TITLE, title)
            args.putString(ARG_DESCRIPTION, description)
            val fragment = TutorFragment()
            fragment.arguments = args
            return fragment
        }
    }
}
