/*
 * Extends the usual topic item: in full screen it hides the bottom container, and otherwise it
 * refreshes rocket progress from the topic's rocket. Binding a rocket background also tints the
 * club wrapper with the color of the design matched by name. Both overrides are final, so
 * subclasses cannot change this.
 */
package com.brirelor.wakiex.presentation.ui.widget.feed

import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.brirelor.wakiex.domain.model.topic.RocketBackground
import com.brirelor.wakiex.domain.model.topic.Topic
import com.brirelor.wakiex.presentation.model.findByName
import unnamed.ColorListProvider
import kotterknife.bindView

open class TiledIgnitedTopicItemView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) :
        UsualTopicItemView(context, attrs, defStyle) {

    private val bottomContainer: View by bindView(com.brirelor.android.R.id.bottom_container)

    final override fun bindTopic(topic: Topic) {
        super.bindTopic(topic)
        bottomContainer.visibility = if (isFullScreen) View.GONE else View.VISIBLE

        if (!isFullScreen) {
            // Outside full screen the topic must carry a rocket; a null rocket throws here.
            val rocket = topic.rocket!!
            rocketProgressView?.also { rocketProgressView -> updateRocketProgress(rocketProgressView, rocket) }
        }
    }

    final override fun bindRocketBackground(rocketBackground: RocketBackground) {
        super.bindRocketBackground(rocketBackground)

        // The design is looked up by the background's name, and its color resource drives the tint
        // below.
        val design = rocketBackground.name.findByName()
        clubWrapperView?.apply {
            // The !! requires the provider to return a color list for that resource.
            backgroundTintList = ColorListProvider.get(this@TiledIgnitedTopicItemView.resources, design.colorResId, null)!!
        }
    }
}
