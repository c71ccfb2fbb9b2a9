package com.brirelor.wakiex.presentation.ui.activity.topic

import android.app.Activity
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.TextView
import com.facebook.drawee.view.SimpleDraweeView
import com.brirelor.android.R
import com.brirelor.wakiex.domain.model.topic.Topic
import com.brirelor.wakiex.presentation.dagger.component.topic.DaggerPublishCarouselCardComponent
import com.brirelor.wakiex.presentation.dagger.module.topic.PublishCarouselCardModule
import com.brirelor.wakiex.presentation.foundation.AvatarUtils
import com.brirelor.wakiex.presentation.foundation.getFormattedName
import com.brirelor.wakiex.presentation.mvp.contract.topic.PublishCarouselCardContract.IPublishCarouselCardPresenter
import com.brirelor.wakiex.presentation.mvp.contract.topic.PublishCarouselCardContract.IPublishCarouselCardView
import com.brirelor.wakiex.presentation.ui.activity.BaseActivity
import kotterknife.bindView

/**
 * Preview of the carousel card for the topic in ARG_TOPIC, with a button that publishes it. The
 * screen result is RESULT_OK once the card is published.
 */
class PublishCarouselCardActivity : BaseActivity<IPublishCarouselCardView, IPublishCarouselCardPresenter>(),
        IPublishCarouselCardView {

    companion object {
        const val ARG_TOPIC = "ARG_TOPIC"
    }

    private val avatarView: SimpleDraweeView by bindView(R.id.avatar)
    private val userNameView: TextView by bindView(R.id.user_name)
    private val textView: TextView by bindView(R.id.text)
    private val publishBtn: View by bindView(R.id.publish_btn)
    private val progressView: View by bindView(R.id.progress)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_publish_carousel_card)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        publishBtn.setOnClickListener { presenter?.publishClicked() }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            onBackPressed()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun initializePresenter(): IPublishCarouselCardPresenter {
        // The topic extra is required; starting without ARG_TOPIC throws here.
        val topic = intent.getParcelableExtra<Topic>(ARG_TOPIC)!!
        return DaggerPublishCarouselCardComponent.builder()
                .appComponent(appComponent)
                .publishCarouselCardModule(PublishCarouselCardModule(topic))
                .build()
                .getPresenter()
    }

    override fun provideView(): IPublishCarouselCardView = this

    override fun init(topic: Topic) {
        topic.author?.let {
            AvatarUtils.setAvatarMedium(avatarView, it)
            userNameView.text = it.getFormattedName(this)
        }
        textView.text = topic.title
    }

    override fun setPublishingIsInProgress(isInProgress: Boolean) {
        progressView.visibility = if (isInProgress) View.VISIBLE else View.GONE
        publishBtn.isEnabled = !isInProgress
    }

    override fun finish(isSuccess: Boolean) {
        setResult(if (isSuccess) Activity.RESULT_OK else Activity.RESULT_CANCELED)
        finish()
    }
}
