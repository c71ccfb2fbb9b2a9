package com.brirelor.wakiex.presentation.ui.widget.requests

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.net.Uri
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import android.widget.RelativeLayout
import android.widget.TextView

import com.brirelor.android.R
import com.facebook.drawee.view.SimpleDraweeView
import com.brirelor.wakiex.domain.model.talk.TalkRequest
import com.brirelor.wakiex.presentation.foundation.AvatarUtils

import kotterknife.bindView

class TalkRequestView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr) {

    interface TalkRequestActionsListener {
        fun requestCancelled(request: TalkRequest)
        fun requestChecked(request: TalkRequest)
        fun requestDeleted(request: TalkRequest)
    }

    var listener: TalkRequestActionsListener? = null

    private val contentView: View by bindView(R.id.content)
    private val popupView: View by bindView(com.brirelor.android.R.id.popup)
    private val imageView: SimpleDraweeView by bindView(com.brirelor.android.R.id.avatar_image)
    private val messageView: TextView by bindView(R.id.message)
    private val positiveBtn: View by bindView(com.brirelor.android.R.id.positive)
    private val negativeBtn: View by bindView(com.brirelor.android.R.id.negative)
    private val closeBtn: View by bindView(com.brirelor.android.R.id.close_btn)

    private val accelerateInterpolator = AccelerateInterpolator()
    private val decelerateInterpolator = DecelerateInterpolator()

    /**
     * Measures the popup at screen width minus its side margins with unbounded height, giving the
     * offset that puts it fully below its resting place. E.g. 1080px screen, 16px side margins:
     * width 1048; 300px measured plus 8px top and 8px bottom margins gives 316.
     */
    private fun getPopupHeight(): Float {
        val popupLayoutParams = popupView.layoutParams as ViewGroup.MarginLayoutParams
        val width = resources.displayMetrics.widthPixels - popupLayoutParams.leftMargin - popupLayoutParams.rightMargin
        val widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY)
        val heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(10000, View.MeasureSpec.UNSPECIFIED)
        popupView.measure(widthMeasureSpec, heightMeasureSpec)
        return (popupView.measuredHeight + popupLayoutParams.topMargin).toFloat() + popupLayoutParams.bottomMargin
    }

    private var animator: AnimatorSet? = null

    /**
     * True from dismiss until the hide animation ends; clicks, back presses and new requests wait
     * until then.
     */
    private var isHiding = false

    var talkRequest: TalkRequest? = null

    override fun onFinishInflate() {
        super.onFinishInflate()
        if (isInEditMode) return

        positiveBtn.setOnClickListener {
            if (!isHiding) {
                // Cleared before notifying, so the end of the hide animation finds no pending
                // request and sets the view to GONE.
                talkRequest?.let {
                    talkRequest = null
                    listener?.requestChecked(it)
                }
                dismiss()
            }
        }

        negativeBtn.setOnClickListener {
            if (!isHiding) {
                talkRequest?.let {
                    talkRequest = null
                    listener?.requestDeleted(it)
                }
                dismiss()
            }
        }

        contentView.setOnClickListener {
            if (!isHiding) {
                talkRequest?.let {
                    talkRequest = null
                    listener?.requestCancelled(it)
                }
                dismiss()
            }
        }

        popupView.isClickable = true
    }

    fun showTalkRequest(request: TalkRequest) {
        // Stored even while hiding, so the hide animation's end shows it once the popup is down; a
        // newer request replaces one being dismissed.
        talkRequest = request
        if (isHiding) return

        messageView.text = resources.getString(com.brirelor.android.R.string.incoming_talk_request_message, request.author.name)
        // The view is reused, so the previous avatar is reset before the new author's one is set.
        imageView.setImageURI(null as Uri?)
        AvatarUtils.setAvatarSmall(imageView, request.author)

        showPopup()
    }

    fun destroy() {
        cancelPopupAnimation()
    }

    fun onBackPressed() {
        if (!isHiding) {
            talkRequest?.let {
                talkRequest = null
                listener?.requestCancelled(it)
                talkRequest = null
            }
            dismiss()
        }
    }

    private fun dismiss() {
        if (isHiding) return
        isHiding = true
        hidePopup()
    }

    private fun cancelPopupAnimation() {
        animator?.cancel()
    }

    private fun showPopup() {
        cancelPopupAnimation()
        bringToFront()
        visibility = View.VISIBLE
        // Hidden during animations; it appears only when the show sequence completes.
        closeBtn.visibility = View.GONE
        popupView.translationY = getPopupHeight()
        popupView.visibility = View.VISIBLE

        val contentToVisible = ObjectAnimator.ofFloat(contentView, "alpha", 1.0f).apply {
            duration = 150
            interpolator = decelerateInterpolator
        }

        // Starts from the same offset set above, so the popup slides up from fully below.
        val closeToVisible = ObjectAnimator.ofFloat(popupView, "translationY", getPopupHeight(), 0f).apply {
            duration = 250
            interpolator = decelerateInterpolator
        }

        animator = AnimatorSet().apply {
            // Content fades in (150 ms), then the popup slides up (250 ms).
            playSequentially(contentToVisible, closeToVisible)
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    // Removed so this callback runs only once for this set.
                    animation.removeAllListeners()
                    closeBtn.visibility = View.VISIBLE
                }
            })
            start()
        }
    }

    private fun hidePopup() {
        cancelPopupAnimation()
        // Kept visible until the sequence ends so the slide-out is seen.
        visibility = View.VISIBLE
        closeBtn.visibility = View.GONE

        val contentToInvisible = ObjectAnimator.ofFloat(contentView, "alpha", 0f).apply {
            duration = 150
            interpolator = accelerateInterpolator
        }

        val closeToInvisible = ObjectAnimator.ofFloat(popupView, "translationY", getPopupHeight()).apply {
            duration = 250
            interpolator = accelerateInterpolator
        }

        animator = AnimatorSet().apply {
            // Reverse of showing: popup slides down first, then content fades out.
            playSequentially(closeToInvisible, contentToInvisible)
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    animation.removeAllListeners()
                    // Reset before showTalkRequest, which returns early while isHiding is true.
                    isHiding = false

                    val request = talkRequest
                    if (request != null) {
                        showTalkRequest(request)
                    } else {
                        visibility = View.GONE
                    }
                }
            })
            start()
        }
    }
}
