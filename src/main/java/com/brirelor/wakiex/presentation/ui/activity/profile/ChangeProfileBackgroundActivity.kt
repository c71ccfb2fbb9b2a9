/*
 * Shows the profile background editor fragment in a screen whose toolbar is transparent and
 * overlaid on the content. `start` puts an optional image path into the launch intent. `onCreate`
 * reads that path back and hands it to the fragment, which is added only on first creation. The
 * toolbar's up arrow acts as a back press.
 */
package com.brirelor.wakiex.presentation.ui.activity.profile

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import com.brirelor.android.R
import com.brirelor.wakiex.presentation.ui.activity.SimpleActivity
import com.brirelor.wakiex.presentation.ui.fragment.profile.ChangeProfileBackgroundFragment
import java.io.File

class ChangeProfileBackgroundActivity : SimpleActivity() {

    companion object {

        /**
         * A null file leaves the extra null, so the fragment is created with a null path.
         */
        fun start(context: Context, file: File?) {
            context.startActivity(getStarterIntent(context, file))
        }

        private fun getStarterIntent(context: Context, file: File?): Intent {
            return Intent(context, ChangeProfileBackgroundActivity::class.java)
                    .putExtra("ARG_IMAGE_PATH", file?.path)
        }
    }
    
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_fragment)

        showToolbarShadow(false)
        toolbarWrapper?.setBackgroundResource(android.R.color.transparent)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        // On recreation the fragment manager restores the fragment it already holds, so replacing
        // it again would throw away its restored state.
        if (savedInstanceState == null) {
            val imagePath = intent.getStringExtra("ARG_IMAGE_PATH")
            supportFragmentManager.beginTransaction()
                    .replace(R.id.content, ChangeProfileBackgroundFragment.newInstance(imagePath))
                    .commit()
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when(item.itemId) {
            // Up navigation is treated as back, and true is returned to mark the item as consumed.
            android.R.id.home -> onBackPressed()
            else -> return super.onOptionsItemSelected(item)
        }
        return true
    }

    override val isOverlayActionBar: Boolean = true
}
