/*
 * Shows one received gift. startActivity packs the gift and its sender into the intent.
 * initializePresenter reads them back and builds the presenter through a Dagger component, handing
 * both to the module. onCreate sets the layout and strips the toolbar title, shadow and
 * background, and the home button goes back. showUserGift fills the screen: it loads the full-size
 * image behind a loader, styles a label by gift type, and shows a count line only when the gift
 * was received more than once.
 */
package com.brirelor.wakiex.presentation.ui.activity.gifts

import android.content.Context
import android.content.Intent
import android.graphics.drawable.Animatable
import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import android.view.MenuItem
import android.view.View
import android.widget.TextView
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.drawee.controller.BaseControllerListener
import com.facebook.drawee.view.SimpleDraweeView
import com.facebook.imagepipeline.image.ImageInfo
import com.facebook.imagepipeline.request.ImageRequestBuilder
import com.brirelor.android.R
import com.brirelor.wakiex.domain.model.pay.GiftType
import com.brirelor.wakiex.domain.model.pay.UserGift
import com.brirelor.wakiex.domain.model.users.User
import com.brirelor.wakiex.presentation.dagger.component.gifts.DaggerUserGiftComponent
import com.brirelor.wakiex.presentation.dagger.module.gifts.UserGiftModule
import com.brirelor.wakiex.presentation.mvp.contract.gifts.UserGiftContract.IUserGiftPresenter
import com.brirelor.wakiex.presentation.mvp.contract.gifts.UserGiftContract.IUserGiftView
import com.brirelor.wakiex.presentation.ui.activity.BaseActivity
import kotterknife.bindView

class UserGiftActivity : BaseActivity<IUserGiftView, IUserGiftPresenter>(), IUserGiftView {

    companion object {
        private const val ARG_USER_GIFT = "ARG_USER_GIFT"
        private const val ARG_USER = "ARG_USER"

        fun startActivity(context: Context, userGift: UserGift, user: User) {
            context.startActivity(getStarterIntent(context, userGift, user))
        }

        private fun getStarterIntent(context: Context, gift: UserGift, user: User): Intent {
            // The cast to Parcelable picks that overload of putExtra. initializePresenter reads
            // both extras back under the same two keys.
            return Intent(context, UserGiftActivity::class.java)
                .putExtra(ARG_USER_GIFT, gift)
                .putExtra(ARG_USER, user as Parcelable)
        }
    }

    private val giftImageView: SimpleDraweeView by bindView(R.id.gift_image)
    private val giftTitleView: TextView by bindView(R.id.gift_title)
    private val giftInfoView: TextView by bindView(R.id.additional_info)
    private val loaderView: View by bindView(R.id.loader)
    private val labelView: TextView by bindView(R.id.label)

    override fun initializePresenter(): IUserGiftPresenter {
        // Both extras are assigned to non-null types, so the activity has to be started with both
        // values present; a missing extra throws here, before the presenter is built.
        val userGift: UserGift = intent.getParcelableExtra(ARG_USER_GIFT)
        val user: User = intent.getParcelableExtra(ARG_USER)
        // The gift and user go into the module, so the presenter is built with them rather than
        // asking the view for them later.
        return DaggerUserGiftComponent.builder()
                .appComponent(appComponent)
                .userGiftModule(UserGiftModule(userGift, user))
                .build()
                .presenter
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_user_gift)
        supportActionBar?.title = ""
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        showToolbarShadow(false)
        // The safe call skips this when the base activity has no toolbar wrapper.
        toolbarWrapper?.background = null
    }

    override fun provideView(): IUserGiftView {
        return this
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                onBackPressed()
                true
            }
            else -> {
                super.onOptionsItemSelected(item)
            }
        }
    }

    override fun showUserGift(userGift: UserGift, giftAuthor: User?) {
        // Passing the current controller as the old one lets Fresco reuse it if showUserGift runs
        // again on the same view.
        giftImageView.controller = Fresco.newDraweeControllerBuilder()
                .setImageRequest(ImageRequestBuilder.newBuilderWithSource(Uri.parse(userGift.gift.fullSizeUrl)).build())
                .setOldController(giftImageView.controller)
                .setControllerListener(object : BaseControllerListener<ImageInfo>() {
                    // The loader is hidden only once the final image is set, so it stays over the
                    // image while the request is in flight.
                    override fun onFinalImageSet(id: String?, imageInfo: ImageInfo?, animatable: Animatable?) {
                        loaderView.visibility = View.GONE
                    }
                })
                .build()
        giftTitleView.text = userGift.gift.title
        when (userGift.gift.type) {
            // INVISIBLE rather than GONE keeps the label's space in the layout, so the other views
            // don't shift between gift types.
            GiftType.COMMON -> labelView.visibility = View.INVISIBLE
            GiftType.SILVER -> {
                labelView.visibility = View.VISIBLE
                labelView.setBackgroundResource(R.drawable.bg_gift_label_silver)
                labelView.setText(R.string.gift_label_silver)
            }
            GiftType.GOLD -> {
                labelView.visibility = View.VISIBLE
                labelView.setBackgroundResource(R.drawable.bg_gift_label_gold)
                labelView.setText(R.string.gift_label_gold)
            }
            GiftType.BRILLIANT -> {
                labelView.visibility = View.VISIBLE
                labelView.setBackgroundResource(R.drawable.bg_gift_label_brilliant)
                labelView.setText(R.string.gift_label_brilliant)
            }
        }
        // With count 3 the plural form for 3 is chosen and formatted with 3 and the author's name,
        // or null when there is no author. A count of 1 or less hides the line but keeps its
        // space.
        if (userGift.count > 1) {
            giftInfoView.visibility = View.VISIBLE
            giftInfoView.text = resources.getQuantityString(R.plurals.user_gift_info, userGift.count, userGift.count, giftAuthor?.name)
        } else {
            giftInfoView.visibility = View.INVISIBLE
        }
    }
}
