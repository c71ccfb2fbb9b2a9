/*
 * Shows a three-column grid of gifts, then a single-gift panel where the user types optional text
 * and sends that gift to a target user. A presenter built through Dagger from the intent extras
 * drives the screen: it calls back the view methods to switch panels, show progress, coin balance
 * and the pay popup, and finally finish with a result. The two companion entry points pack popup
 * type, target id, chosen gift, user and scenario into the intent, and initializePresenter reads
 * them back. Because initializePresenter sets popupType, it must run before showGift, which reads
 * that field.
 */
package com.brirelor.wakiex.presentation.ui.activity.gifts

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.graphics.drawable.Animatable
import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import android.text.Editable
import android.text.TextWatcher
import android.view.Menu
import android.view.MenuItem
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager

import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.drawee.controller.BaseControllerListener
import com.facebook.drawee.view.SimpleDraweeView
import com.facebook.imagepipeline.image.ImageInfo
import com.facebook.imagepipeline.request.ImageRequestBuilder
import com.brirelor.android.R
import com.brirelor.wakiex.domain.model.chat.message.Message
import com.brirelor.wakiex.domain.model.pay.Gift
import com.brirelor.wakiex.domain.model.pay.GiftType
import com.brirelor.wakiex.domain.model.users.Gender
import com.brirelor.wakiex.domain.model.users.User
import com.brirelor.wakiex.presentation.dagger.component.gifts.DaggerSendGiftComponent
import com.brirelor.wakiex.presentation.dagger.module.gifts.SendGiftModule
import com.brirelor.android.util.Keyboard
import com.brirelor.wakiex.presentation.mvp.contract.gifts.SendGiftContract
import com.brirelor.wakiex.presentation.ui.activity.EntityListActivity
import com.brirelor.wakiex.presentation.ui.activity.pay.InappPayPopupActivity
import com.brirelor.wakiex.presentation.ui.adapter.EndlessRecyclerAdapter
import com.brirelor.wakiex.presentation.ui.adapter.gifts.GiftsAdapter

import kotterknife.bindView

class SendGiftActivity : EntityListActivity<Gift, SendGiftContract.ISendGiftView, SendGiftContract.ISendGiftPresenter>(),
        SendGiftContract.ISendGiftView {

    companion object {

        /**
         * Keys for the starter intent extras; RESULT_MESSAGE is the key for the message put in the
         * result intent.
         */
        private const val ARG_POPUP_TYPE = "ARG_POPUP_TYPE"
        private const val ARG_TARGET_USER_ID = "ARG_TARGET_USER_ID"
        private const val ARG_CHOSEN_GIFT = "ARG_CHOSEN_GIFT"
        private const val ARG_USER = "ARG_USER"
        private const val ARG_SCENARIO = "ARG_SCENARIO"
        private const val RESULT_MESSAGE = "RESULT_MESSAGE"

        /**
         * Regular flow with no preselected gift or scenario; a non-null user makes onCreate show
         * the start-chat dialog on first creation. The context!! call throws if the fragment is
         * not attached.
         */
        fun startRegularForResult(fragment: Fragment, requestCode: Int,
                                  targetUserId: String, user: User?) {
            val context = fragment.context!!
            fragment.startActivityForResult(getStarterIntent(context, SendGiftContract.PopupType.REGULAR, targetUserId,
                    null, user, null), requestCode)
        }

        /**
         * Promo flow passes a preselected gift and a scenario but no user, so onCreate shows no
         * start-chat dialog.
         */
        fun startPromoForResult(activity: Activity, requestCode: Int,
                                targetUserId: String, chosenGift: Gift, scenario: String) {
            activity.startActivityForResult(getStarterIntent(activity, SendGiftContract.PopupType.PROMO, targetUserId,
                    chosenGift, null, scenario), requestCode)
        }

        /**
         * The Parcelable? casts pick the Parcelable putExtra overload, so null gifts and users are
         * stored as null extras, while the popup type goes in as a Serializable and is read back
         * with getSerializableExtra.
         */
        private fun getStarterIntent(context: Context, type: SendGiftContract.PopupType, targetUserId: String,
                                     chosenGift: Gift?, user: User?, scenario: String?): Intent {
            return Intent(context, SendGiftActivity::class.java)
                    .putExtra(ARG_POPUP_TYPE, type)
                    .putExtra(ARG_TARGET_USER_ID, targetUserId)
                    .putExtra(ARG_CHOSEN_GIFT, chosenGift as Parcelable?)
                    .putExtra(ARG_USER, user as Parcelable?)
                    .putExtra(ARG_SCENARIO, scenario)
        }
    }

    override fun getLayoutResId(): Int = R.layout.activity_send_gift

    private lateinit var popupType: SendGiftContract.PopupType

    /**
     * Remembered because changeGiftsMenuVisibility can run before onCreateOptionsMenu has created
     * the menu item; onCreateOptionsMenu applies the stored value when it runs.
     */
    private var isGiftsMenuVisible: Boolean = false
    private var giftListMenuItem: MenuItem? = null

    /**
     * Kept so onDestroy can dismiss the start-chat dialog together with the activity.
     */
    private var alert: Dialog? = null

    override fun provideView(): SendGiftContract.ISendGiftView = this

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        supportActionBar?.setTitle(R.string.send_gift_screen_title_select)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        showToolbarShadow(false)
        toolbarWrapper?.background = null

        // The code point is above 0xFFFF, so Character.toChars returns a surrogate pair of two
        // chars, which the String constructor joins into one character.
        retryTextView.text = getString(R.string.placeholder_error_gifts,
                String(Character.toChars(0x1F634)))

        sendBtn.setOnClickListener { presenter?.sendClicked() }
        inputView.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Every edit forwards the whole current text, so the presenter always holds the
                // latest input rather than a diff.
                presenter?.giftTextChanged(s.toString())
            }

            override fun afterTextChanged(s: Editable?) {
            }
        })
        // Lets a multi-line input scroll itself instead of its scrolling parent
        inputView.setOnTouchListener { v, event ->
            var result = false
            // The parent is asked to leave touches alone only once the text has more lines than
            // minLines; ACTION_UP hands interception back to the parent when the gesture ends.
            if (inputView.lineCount > inputView.minLines) {
                v.parent.requestDisallowInterceptTouchEvent(true)
                when (event.action and MotionEvent.ACTION_MASK) {
                    MotionEvent.ACTION_UP -> v.parent.requestDisallowInterceptTouchEvent(false)
                }
            }
            // Always false, so the EditText still handles the touch itself, which keeps cursor
            // placement and scrolling working.
            result
        }
        giftView.setOnClickListener {
            Keyboard.hideKeyboard(inputView)
        }

        // Only on first creation, so a recreated activity, for example after rotation, does not
        // show the dialog again.
        if (savedInstanceState == null) {
            val user = intent.getParcelableExtra<User>(ARG_USER)
            if (user != null) showStartChatWGiftDialog(user)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        alert?.dismiss()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_send_gift, menu)
        giftListMenuItem = menu.findItem(R.id.action_gift_list)
        // Applies the visibility stored by changeGiftsMenuVisibility, even when it was set before
        // the menu existed.
        giftListMenuItem?.isVisible = isGiftsMenuVisible
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                onBackPressed()
                true
            }
            R.id.action_buy_gifts -> {
                presenter?.buyClicked()
                true
            }
            R.id.action_gift_list -> {
                presenter?.giftListClicked()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    /**
     * Back handling is left to the presenter and super is not called, so the screen closes only
     * when the presenter calls finish. The home button also routes through here.
     */
    override fun onBackPressed() {
        presenter?.backPressed()
    }

    override fun createAdapter(): EndlessRecyclerAdapter<Gift, *> = GiftsAdapter(recyclerView)

    override fun createLayoutManager(): LinearLayoutManager {
        // GridLayoutManager extends LinearLayoutManager, so it fits the declared return type while
        // laying gifts out in three columns.
        return GridLayoutManager(this, 3)
    }

    override fun initializePresenter(): SendGiftContract.ISendGiftPresenter {
        // The cast throws if the extra is missing, so the intent must come from getStarterIntent.
        // The target id is assigned to a non-null String and fails the same way when absent.
        popupType = intent.getSerializableExtra(ARG_POPUP_TYPE) as SendGiftContract.PopupType
        val targetUserId: String = intent.getStringExtra(ARG_TARGET_USER_ID)
        val chosenGift = intent.getParcelableExtra<Gift>(ARG_CHOSEN_GIFT)
        val scenario = intent.getStringExtra(ARG_SCENARIO)

        return DaggerSendGiftComponent.builder()
                .appComponent(appComponent)
                .sendGiftModule(SendGiftModule(popupType, targetUserId, chosenGift, scenario))
                .build().presenter
    }

    override fun showGiftList() {
        giftListContainerView.visibility = View.VISIBLE
        giftContainerView.visibility = View.GONE

        changeGiftsMenuVisibility(false)
        supportActionBar?.setTitle(R.string.send_gift_screen_title_select)
    }

    override fun showGift(gift: Gift, inputText: String?) {
        giftListContainerView.visibility = View.GONE
        giftContainerView.visibility = View.VISIBLE

        // The gift list menu item is shown only in the PROMO flow.
        changeGiftsMenuVisibility(popupType == SendGiftContract.PopupType.PROMO)

        // The loader stays visible until Fresco reports the final image. Clearing the URI first
        // stops the previous gift's image from showing, and passing the old controller lets the
        // view reuse it.
        loaderView.visibility = View.VISIBLE
        giftImageView.setImageURI(null as Uri?)
        giftImageView.controller = Fresco.newDraweeControllerBuilder()
                .setImageRequest(ImageRequestBuilder.newBuilderWithSource(Uri.parse(gift.fullSizeUrl)).build())
                .setOldController(giftImageView.controller)
                .setControllerListener(object : BaseControllerListener<ImageInfo>() {
                    override fun onFinalImageSet(id: String?, imageInfo: ImageInfo?, animatable: Animatable?) {
                        loaderView.visibility = View.GONE
                    }
                })
                .build()

        giftTitleView.text = gift.title

        // setText fires the TextWatcher, so the presenter receives giftTextChanged with this
        // restored text as well.
        inputView.setText(inputText)

        giftHintView.visibility = View.VISIBLE
        // Each gift type sets its own button background, label and cost hint. gift.cost serves
        // both as the plural quantity and as the format argument, so a cost of 1 picks the
        // singular form and a cost of 5 the plural form.
        when (gift.type) {
            GiftType.COMMON -> {
                sendBtn.setBackgroundResource(R.drawable.btn_rounded_corners_yellow)
                sendTextView.setText(R.string.send_gift_btn)
                giftHintView.text = resources.getQuantityString(R.plurals.gift_cost_regular_coins,
                        gift.cost, gift.cost)
            }
            GiftType.SILVER -> {
                sendBtn.setBackgroundResource(R.drawable.btn_send_gift_silver)
                sendTextView.setText(R.string.send_gift_btn_silver)
                giftHintView.text = resources.getQuantityString(R.plurals.gift_cost_silver_coins,
                        gift.cost, gift.cost)
            }
            GiftType.GOLD -> {
                sendBtn.setBackgroundResource(R.drawable.btn_send_gift_gold)
                sendTextView.setText(R.string.send_gift_btn_gold)
                giftHintView.text = resources.getQuantityString(R.plurals.gift_cost_gold_coins,
                        gift.cost, gift.cost)
            }
            GiftType.BRILLIANT -> {
                sendBtn.setBackgroundResource(R.drawable.btn_send_gift_brilliant)
                sendTextView.setText(R.string.send_gift_btn_brilliant)
                giftHintView.text = resources.getQuantityString(R.plurals.gift_cost_brilliant_coins,
                        gift.cost, gift.cost)
            }
        }

        supportActionBar?.setTitle(R.string.send_gift_screen_title_send)
    }

    override fun setIsInProgress(isInProgress: Boolean) {
        setActionBarProgressBarVisibility(isInProgress)
        // Input and the send button are disabled while the action bar progress is shown, so no new
        // text or second send can start.
        setEnabled(!isInProgress)
    }

    override fun coinBalanceChanged(balance: Int) {
        supportActionBar?.subtitle = resources.getQuantityString(R.plurals.send_gift_screen_subtitle_balance_coins,
                balance, balance)
    }

    override fun openGiftsPayPopup(priceExtra: Int, gift: String?, scenario: String?) {
        // The pay popup is started with request code 111, passing the price extra, gift and
        // scenario.
        InappPayPopupActivity.startForResultGifts(this, 111,
                priceExtra, gift, scenario)
    }

    /**
     * RESULT_OK with the message is set only when a message exists; otherwise the activity keeps
     * its default result, which Android reports as RESULT_CANCELED.
     */
    override fun finish(message: Message?) {
        if (message != null) {
            setResult(Activity.RESULT_OK, Intent()
                    .putExtra(RESULT_MESSAGE, message as Parcelable))
        }

        // Calls the platform no-argument finish, not this overload, so there is no recursion.
        finish()
    }

    override fun showGiftListHint(visible: Boolean) {
        giftListHintView.visibility = if (visible) View.VISIBLE else View.GONE
    }

    override fun setEnabled(enabled: Boolean) {
        inputView.isEnabled = enabled
        sendBtn.isEnabled = enabled
    }

    /**
     * Updates the stored flag and, when the menu item already exists, the item itself.
     */
    private fun changeGiftsMenuVisibility(visible: Boolean) {
        isGiftsMenuVisible = visible
        giftListMenuItem?.isVisible = isGiftsMenuVisible
    }

    @Suppress("UsePropertyAccessSyntax")
    private fun showStartChatWGiftDialog(user: User) {
        val dialogBuilder = AlertDialog.Builder(this, R.style.LightDialog)
        // Any gender other than MALE or FEMALE falls to the neutral message.
        val message = when (user.gender) {
            Gender.MALE -> R.string.dialog_start_chat_w_gift_message_male
            Gender.FEMALE -> R.string.dialog_start_chat_w_gift_message_female
            else -> R.string.dialog_start_chat_w_gift_message_other
        }

        dialogBuilder.setMessage(message)
        // A null listener means the button only dismisses the dialog.
        dialogBuilder.setPositiveButton(R.string.dialog_start_chat_w_gift_button, null)
        alert = dialogBuilder.show()
    }

    /**
     * UI elements.
     */
    private val giftListHintView: View by bindView(R.id.gift_list_hint)
    /**
     * kotterknife resolves each view lazily on first access, so these fields work only after the
     * base class has set the layout.
     */
    private val retryTextView: TextView by bindView(R.id.retry_text)
    private val giftListContainerView: View by bindView(R.id.gift_list)
    private val giftContainerView: View by bindView(R.id.gift)
    private val giftView: View by bindView(R.id.gift_content)
    private val giftImageView: SimpleDraweeView by bindView(R.id.gift_image)
    private val giftTitleView: TextView by bindView(R.id.gift_title)
    private val inputView: EditText by bindView(R.id.input)
    private val sendBtn: View by bindView(R.id.send_gift)
    private val sendTextView: TextView by bindView(R.id.send_gift_text)
    private val giftHintView: TextView by bindView(R.id.special_gift_hint)
    private val loaderView: View by bindView(R.id.loader)
}
