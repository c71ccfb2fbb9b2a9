/*
 * This screen lists the games available for one partner and lets the user pick one. start() puts
 * the partner id into the intent, and initializePresenter reads it back to build the Dagger
 * component whose presenter runs the screen. The presenter pushes State values into changeState.
 * That method shows exactly one of the loader, the list or the error view, and for Loaded it
 * rebuilds one button per game. Retry, close and game clicks all go back to the presenter.
 */
package com.brirelor.wakiex.presentation.ui.activity.bytesun

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.brirelor.android.R
import com.brirelor.wakiex.domain.model.bytesun.BytesunGame
import com.brirelor.wakiex.presentation.dagger.component.bytesun.DaggerBytesunGameChooserComponent
import com.brirelor.wakiex.presentation.dagger.module.bytesun.BytesunGameChooserModule
import com.brirelor.wakiex.presentation.foundation.extentions.inflateChild
import com.brirelor.wakiex.presentation.mvp.contract.bytesun.BytesunGameChooserContract.IBytesunGameChooserPresenter
import com.brirelor.wakiex.presentation.mvp.contract.bytesun.BytesunGameChooserContract.IBytesunGameChooserView
import com.brirelor.wakiex.presentation.mvp.contract.bytesun.BytesunGameChooserContract.State
import com.brirelor.wakiex.presentation.ui.activity.BaseActivity
import com.brirelor.wakiex.presentation.ui.widget.bytesun.BytesunGameChooserItemView

import kotterknife.bindView

class BytesunGameChooserActivity
    : BaseActivity<IBytesunGameChooserView, IBytesunGameChooserPresenter>(), IBytesunGameChooserView {

    // These bound views resolve lazily, so they can only be touched after setContentView in
    // onCreate.
    private val gameListContainer: View by bindView(R.id.gameListContainer)
    private val loaderView: View by bindView(R.id.loader)
    private val errorView: View by bindView(R.id.error_view)
    private val retryButton: View by bindView(R.id.retry_btn)
    private val retryTextView: TextView by bindView(R.id.retry_text)

    private val bytesunGameChooserView: View by bindView(R.id.bytesunGameChooser)
    private val chooseBytesunGameButtonContainer: ViewGroup by bindView(R.id.chooseBytesunGameButtonContainer)
    private val closeBytesunGameChooserButton: View by bindView(R.id.closeBytesunGameChooser)

    override fun provideView(): IBytesunGameChooserView = this

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_bytesun_game_chooser)

        retryTextView.text = getString(R.string.placeholder_error_bytesun_game_list)
        // The presenter is nullable, so a click that arrives while it is absent is ignored.
        retryButton.setOnClickListener { presenter?.retryClicked() }
        supportActionBar?.title = getString(R.string.bytesun_game_chooser_screen_title)
        closeBytesunGameChooserButton.setOnClickListener { presenter?.cancelClicked() }
    }

    override fun initializePresenter(): IBytesunGameChooserPresenter {
        val intent = intent

        // The !! throws if the activity was launched without the extra, for example by an intent
        // not built through start().
        val partnerId = intent.getStringExtra(ARG_PARTNER_ID)!!

        // The partner id goes into the module, so the presenter built here serves only that
        // partner.
        val chooserComponent = DaggerBytesunGameChooserComponent.builder()
                .appComponent(appComponent)
                .bytesunGameChooserModule(BytesunGameChooserModule(partnerId))
                .build()

        return chooserComponent.presenter
    }

    override fun changeState(state: State) {
        // Loading and Error are compared by equality, while Loaded is matched by type because it
        // carries the game list. Any other state leaves visibility as it was.
        if (state == State.Loading) {
            loaderView.visibility = View.VISIBLE
            gameListContainer.visibility = View.GONE
            errorView.visibility = View.GONE

        } else if (state is State.Loaded) {
            loaderView.visibility = View.GONE
            gameListContainer.visibility = View.VISIBLE
            errorView.visibility = View.GONE

            // Clearing first makes each Loaded state replace the buttons instead of adding to
            // them. For example, two Loaded states of 3 games each leave 3 buttons, not 6.
            chooseBytesunGameButtonContainer.removeAllViews()

            for (game in state.gameList) {
                // The cast assumes the item layout's root is a BytesunGameChooserItemView. If it
                // is not, a ClassCastException is thrown.
                val button = chooseBytesunGameButtonContainer.inflateChild(R.layout.list_item_bytesun_game_chooser) as BytesunGameChooserItemView
                button.bind(game)
                // Each listener captures its own loop's game, so a click reports the game shown on
                // that button.
                button.setOnClickListener { presenter?.bytesunGameSelected(game) }

                chooseBytesunGameButtonContainer.addView(button)
            }

        } else if (state == State.Error) {
            loaderView.visibility = View.GONE
            gameListContainer.visibility = View.GONE
            errorView.visibility = View.VISIBLE
        }
    }

    companion object {

        /**
         * This single key is used both for writing the extra in getStarterIntent and for reading
         * it in initializePresenter.
         */
        private val ARG_PARTNER_ID = "ARG_PARTNER_ID"

        fun start(context: Context, partnerId: String) {
            context.startActivity(getStarterIntent(context, partnerId))
        }

        private fun getStarterIntent(context: Context, partnerId: String): Intent {
            return Intent(context, BytesunGameChooserActivity::class.java)
                    .putExtra(ARG_PARTNER_ID, partnerId)
        }
    }
}
