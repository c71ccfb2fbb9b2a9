/*
 * Shows one randomly chosen topic title and lets the user roll again, write their own topic, or
 * create a topic from the shown title. A presenter from Dagger drives the screen. It calls the
 * view methods to switch between loading, error and content states, to lock the buttons while a
 * topic is being created, and to open other screens. Button taps go back to the presenter.
 * Creating a topic passes through checkMicPermissions, and only after the microphone permission is
 * granted does it reach presenter.createTopic. Permission dialogs are stored in alert so that
 * onDestroy can dismiss them.
 */
package com.brirelor.wakiex.presentation.ui.activity.topic

import android.content.Context
import android.Manifest
import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.MenuItem
import android.view.View
import android.widget.TextView
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.facebook.drawee.view.SimpleDraweeView
import com.brirelor.android.R
import com.brirelor.wakiex.domain.model.topic.Topic
import com.brirelor.wakiex.domain.model.users.profile.DefaultTopicType
import com.brirelor.wakiex.domain.model.users.profile.Profile
import com.brirelor.wakiex.presentation.dagger.component.topic.DaggerDiceTopicComponent
import com.brirelor.wakiex.presentation.dagger.module.topic.DiceTopicModule
import com.brirelor.wakiex.presentation.foundation.AvatarUtils
import com.brirelor.wakiex.presentation.foundation.PermissionDialogs
import com.brirelor.wakiex.presentation.foundation.UserUtils
import com.brirelor.wakiex.presentation.foundation.extentions.setCompoundDrawableSet
import com.brirelor.wakiex.presentation.mvp.contract.topic.DiceTopicContract
import com.brirelor.wakiex.presentation.ui.activity.BaseActivity
import com.brirelor.wakiex.presentation.ui.activity.auth.SplashActivity
import com.brirelor.wakiex.presentation.ui.drawable.CircleSearchingDrawable
import kotterknife.bindView
import timber.log.Timber

class DiceTopicActivity :
        BaseActivity<DiceTopicContract.IDiceTopicView, DiceTopicContract.IDiceTopicPresenter>(),
        DiceTopicContract.IDiceTopicView {

    companion object {

        /**
         * A null context makes this return without doing anything. The intent carries no extras,
         * so the screen starts empty and waits for the presenter to fill it.
         */
        fun start(context: Context?) {
            context ?: return
            context.startActivity(Intent(context, DiceTopicActivity::class.java))
        }

        /**
         * Only activity results that carry this code are handled in onActivityResult. Any other
         * code is passed to the superclass.
         */
        private const val RC_CREATE_TOPIC = 45067
        /**
         * onRequestPermissionsResult matches this code. Other request codes fall through to the
         * superclass.
         */
        private const val PERMISSIONS_REQUEST_RECORD_AUDIO = 23
    }

    override val isShowTalkRequests: Boolean = false

    private val searchingContainer: View by bindView(R.id.searching)
    private val searchingIndicatorView: View by bindView(R.id.searching_indicator)
    private val errorContainer: View by bindView(R.id.error_view)
    private val retryTextView: TextView by bindView(R.id.retry_text)
    private val retryBtn: View by bindView(R.id.retry_btn)
    private val contentContainer: View by bindView(R.id.content_wrapper)
    private val avatarView: SimpleDraweeView by bindView(R.id.avatar_image)
    private val titleView: TextView by bindView(R.id.title)
    private val randomizeBtn: View by bindView(R.id.btn_randomize)
    private val composeTopicBtn: View by bindView(R.id.btn_compose_topic)
    private val createBtn: View by bindView(R.id.btn_create)
    private val createTextView: TextView by bindView(R.id.create_button_text)

    /**
     * This is assigned in onCreate before start() runs. onDestroy calls stop() on it, so it
     * depends on onCreate having finished first.
     */
    private lateinit var circleSearchingDrawable: CircleSearchingDrawable

    /**
     * Holds the most recent permission dialog. Each new dialog replaces the reference, so only the
     * latest one is dismissed in onDestroy.
     */
    private var alert: Dialog? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_dice_topics)
        supportActionBar?.setTitle(R.string.dice_topic_screen_title)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        circleSearchingDrawable = CircleSearchingDrawable(this, R.color.black)
        searchingIndicatorView.background = circleSearchingDrawable

        circleSearchingDrawable.start()
        circleSearchingDrawable.multiplier = 1f

        // Character.toChars turns a code point above 0xFFFF into a surrogate pair. String then
        // joins the pair into a two-char string, which is passed into the placeholder.
        retryTextView.text = getString(R.string.placeholder_error_content, String(Character.toChars(0x1F634)))

        // Every click goes through presenter?. so a tap is ignored when no presenter is attached.
        retryBtn.setOnClickListener {
            presenter?.retry()
        }
        randomizeBtn.setOnClickListener {
            presenter?.randomize()
        }
        composeTopicBtn.setOnClickListener {
            presenter?.createCustomTopic()
        }
        createBtn.setOnClickListener {
            presenter?.onCreateTopicClick()
        }
    }

    /**
     * Dismissing the dialog here keeps it from staying attached to a destroyed activity. Stopping
     * the drawable ends the animation that was started in onCreate.
     */
    override fun onDestroy() {
        super.onDestroy()
        alert?.dismiss()
        circleSearchingDrawable.stop()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            // The Up arrow behaves like Back, so it only finishes this screen and does not start a
            // parent screen.
            android.R.id.home -> {
                onBackPressed()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    /**
     * Builds a new component from the shared appComponent each time and returns its pesenter.
     */
    override fun initializePresenter(): DiceTopicContract.IDiceTopicPresenter {
        return DaggerDiceTopicComponent
                .builder()
                .appComponent(appComponent)
                .diceTopicModule(DiceTopicModule())
                .build()
                .pesenter
    }

    override fun provideView(): DiceTopicContract.IDiceTopicView {
        return this
    }

    /**
     * The avatar is hidden when profile.avatar is null. For the create button, VOICE gives the
     * voice label and phone icon. A null settings or any other type gives the text label, and
     * passing 0 clears the icon.
     */
    override fun init(profile: Profile) {
        val avatar = profile.avatar
        if (avatar == null) {
            avatarView.visibility = View.GONE
        } else {
            avatarView.visibility = View.VISIBLE
            AvatarUtils.setAvatarMedium(avatarView, profile, false)
        }

        if (profile.settings?.defaultTopicType == DefaultTopicType.VOICE) {
            createTextView.setText(R.string.dice_topic_create_button_voice)
            createTextView.setCompoundDrawableSet(R.drawable.ic_phone_find_partner)
        } else {
            createTextView.setText(R.string.dice_topic_create_button_text)
            createTextView.setCompoundDrawableSet(0)
        }
    }

    /**
     * showLoader, showError and showTopic each make exactly one of the three containers visible
     * and hide the other two.
     */
    override fun showLoader() {
        searchingContainer.visibility = View.VISIBLE
        errorContainer.visibility = View.GONE
        contentContainer.visibility = View.GONE
    }

    override fun showError() {
        searchingContainer.visibility = View.GONE
        errorContainer.visibility = View.VISIBLE
        contentContainer.visibility = View.GONE
    }

    override fun showTopic(title: String) {
        searchingContainer.visibility = View.GONE
        errorContainer.visibility = View.GONE
        contentContainer.visibility = View.VISIBLE

        titleView.text = title
    }

    /**
     * While creation is running, the action bar progress is shown and setEnabled(false) locks all
     * three buttons. This stops repeated taps until the presenter reports false.
     */
    override fun creatingTopicIsInProgress(isLoading: Boolean) {
        setActionBarProgressBarVisibility(isLoading)
        setEnabled(!isLoading)
    }

    override fun openSplashScreen() {
        SplashActivity.start(this)
    }

    override fun openCreateTopicScreen() {
        TopicCreateActivity.startForResult(this, RC_CREATE_TOPIC)
    }

    /**
     * withWelcome decides whether the topic screen opens through startAndCall or through the plain
     * start.
     */
    override fun openTopicScreen(topic: Topic, withWelcome: Boolean) {
        if (withWelcome) {
            TopicActivity.startAndCall(this, topic)
        } else {
            TopicActivity.start(this, topic)
        }
    }

    /**
     * Calls the base behaviour first, then sets the same enabled state on this screen's three
     * buttons.
     */
    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)

        randomizeBtn.isEnabled = enabled
        composeTopicBtn.isEnabled = enabled
        createBtn.isEnabled = enabled
    }

    /**
     * Only RESULT_OK tells the presenter that a topic was created manually. Any other result for
     * this code, including a cancel, is ignored.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == RC_CREATE_TOPIC) {
            if (resultCode == Activity.RESULT_OK) {
                presenter?.onTopicCreatedManually()
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data)
        }
    }

    /**
     * Before Android M, permissions are granted at install time, so the code goes straight to
     * onPermissionsGranted. If a rationale should be shown, a dialog appears first and its
     * callback makes the request. Otherwise the request is made right away.
     */
    override fun checkMicPermissions() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                && ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {

            // Should we show an explanation?
            if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.RECORD_AUDIO)) {
                alert = PermissionDialogs.showMicrophoneDialog(this, { _, _ ->
                    requestPermissions(arrayOf(Manifest.permission.RECORD_AUDIO),
                            PERMISSIONS_REQUEST_RECORD_AUDIO)
                })

            } else {
                requestPermissions(arrayOf(Manifest.permission.RECORD_AUDIO), PERMISSIONS_REQUEST_RECORD_AUDIO)
            }

        } else {
            onPermissionsGranted()
        }
    }

    /**
     * A grant continues to topic creation. After a denial, shouldShowRequestPermissionRationale
     * returns false when the user has chosen not to be asked again. In that case the dialog sends
     * them to the app's settings. If it returns true, nothing happens and the user can tap again.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        when (requestCode) {
            PERMISSIONS_REQUEST_RECORD_AUDIO -> {
                Timber.d("PERMISSION RESULT")
                // If request is cancelled, the result arrays are empty.
                if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    Timber.d("PERMISSION GRANTED")
                    onPermissionsGranted()
                } else if (!ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.RECORD_AUDIO)) {
                    alert = PermissionDialogs.showMicrophoneDialog(this, { _, _ ->
                        val intent = Intent()
                        intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                        // A package URI built from this app's packageName opens the details page
                        // of this app in system settings.
                        val uri = Uri.fromParts("package", packageName, null)
                        intent.data = uri
                        startActivity(intent)
                    })
                }
            }
            else -> super.onRequestPermissionsResult(requestCode, permissions, grantResults) // other permissions
        }
    }

    /**
     * This is the only place that calls presenter.createTopic. It is reached directly when the
     * permission is already held, or after it is granted.
     */
    private fun onPermissionsGranted() {
        presenter?.createTopic()
    }

}
