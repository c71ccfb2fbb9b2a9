/*
 * A floating call bubble that shows the avatar of the current club, private or AI talk, plus the
 * incoming video stream while one is transmitted. The host activates it with start or onStart,
 * feeds it states through bindTalk and videoState, and calls stop to hide it and reset the stored
 * state. Touch handling and the saved position are handled by MiniDialerDragger, which reports
 * back through listener. Incoming video is attached only while the TextureView's surface exists,
 * which the surface texture listener installed in onFinishInflate tracks through videoSize.
 */
package com.brirelor.wakiex.presentation.ui.widget.dialer

import android.content.Context
import android.graphics.Matrix
import android.graphics.SurfaceTexture
import android.util.AttributeSet
import android.util.Size
import android.view.MotionEvent
import android.view.Surface
import android.view.TextureView
import android.view.View
import android.widget.FrameLayout
import com.facebook.drawee.view.SimpleDraweeView
import com.brirelor.android.R
import com.brirelor.android.voip.model.VideoState
import com.brirelor.wakiex.domain.model.club.ClubItem
import com.brirelor.wakiex.presentation.ui.drawable.AnimatedNimbusDrawable
import unnamed.AiTalkData
import com.brirelor.wakiex.presentation.talk.model.PrivateTalkData
import com.brirelor.wakiex.presentation.talk.model.Talk
import androidx.core.content.res.ResourcesCompat
import kotterknife.bindView
import unnamed.AvatarUtils

class MiniDialerView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : FrameLayout(
        context, attrs, defStyleAttr
) {

    private val nimbusView: View by bindView(R.id.miniDialerNimbus)
    private val avatarView: SimpleDraweeView by bindView(R.id.miniDialerAvatar)
    private val incomingVideoTextureView: TextureView by bindView(R.id.miniDialerTexture)
    private val loaderView: View by bindView(R.id.miniDialerLoader)

    /**
     * Made on first use, so decorFitsSystemWindows must be set before the view is started.
     */
    private val miniDialerDragger by lazy(LazyThreadSafetyMode.NONE) {
        // The callbacks read listener when they fire, so a listener assigned after the dragger is
        // created still receives them.
        MiniDialerDragger(this, decorFitsSystemWindows).apply {
            onTouchStateChanged = { isDragging -> listener?.isTouchingStateChanged(isDragging) }
            onPositionSaved = { listener?.onPositionSaved() }
        }
    }

    private val nimbusDrawable by lazy(LazyThreadSafetyMode.NONE) {
        // The nimbus radius is half the avatar size, so a 96px avatar gives a radius of 48.
        AnimatedNimbusDrawable(
                resources.getDimensionPixelSize(R.dimen.mini_dialer_avatar_size) / 2,
                resources.getColor(R.color.white)
        )
    }

    private val incomingVideoSurface by lazy(LazyThreadSafetyMode.NONE) {
        // The Surface is built the first time it is read. Every caller first checks that videoSize
        // is non-null, so the SurfaceTexture exists by then.
        Surface(incomingVideoTextureView.surfaceTexture)
    }

    /**
     * start sets this flag and stop clears it. bindTalk shows the bubble only while it is set.
     */
    private var isActive = false
    /**
     * This holds the texture's size and is non-null exactly while its surface texture exists. It
     * gates every attach and detach of the incoming video.
     */
    private var videoSize: Size? = null
    private var state: Talk = Talk.None
    var listener: Listener? = null
    var decorFitsSystemWindows: Boolean = true

    /**
     * The video of the connected call; a changed incoming stream is detached from the texture and
     * the new one attached.
     */
    var videoState: VideoState? = null
        set(value) {
            // The previous stream is captured before field is overwritten so that the old and new
            // streams can be compared.
            val incomingVideo = (field as? VideoState.Transmiting)?.incomingVideo
            field = value
            // Setting a new state that carries the same stream does nothing. Detaching the old
            // stream happens only if a surface exists to detach from.
            if (incomingVideo != (value as? VideoState.Transmiting)?.incomingVideo) {
                if (videoSize != null) incomingVideo?.unsetSurface(incomingVideoSurface)
                updateIncomingVideo()
            }
        }

    fun bindTalk(newState: Talk) {
        val oldState = state
        state = newState

        // state is stored before the equality check, so it always holds the latest value even when
        // nothing is redrawn.
        if (oldState == newState) return

        // The bubble is shown only while active and for a live state. A Connecting state whose
        // entity is PrivateTalkData falls through to the hide path.
        if (newState !is Talk.None && newState !is Talk.Disconnected<*> && isActive &&
                !(newState is Talk.Connecting<*> && newState.entity is PrivateTalkData)) {
            // A club that is still connecting shows the tinted avatar and the loader, and stops
            // the nimbus if it was running.
            if (newState is Talk.Connecting<*> && newState.entity is ClubItem) {
                visibility = View.VISIBLE
                bindContent(newState.entity!!, true)

                loaderView.visibility = View.VISIBLE

                if (nimbusView.background != null) {
                    nimbusView.background = null
                    nimbusDrawable.stop()
                }
                return
            }

            if (newState is Talk.Connected<*>) {
                visibility = View.VISIBLE
                bindContent(newState.entity!!, false)

                loaderView.visibility = View.GONE

                // Checking the background first keeps repeated Connected states from restarting
                // the animation.
                if (nimbusView.background == null) {
                    nimbusView.background = nimbusDrawable
                    nimbusDrawable.start()
                }
            }
            // Any other live state, such as Connecting with an entity that is not a club, leaves
            // the view as it is.
            return
        }

        visibility = View.GONE

        if (nimbusView.background != null) {
            nimbusView.background = null
            nimbusDrawable.stop()
        }
    }

    /**
     * destroy only detaches the callbacks. Calling it also creates the dragger if it was never
     * used.
     */
    fun destroy() {
        listener = null
        miniDialerDragger.onTouchStateChanged = null
        miniDialerDragger.onPositionSaved = null
    }

    fun refresh() = moveToSavedPosition()

    fun moveToSavedPosition() = miniDialerDragger.moveToSavedPosition()

    fun collapse() = onParentSizeChanged()

    fun onParentSizeChanged() {
        // Nothing is done before the first layout.
        if (!isLaidOut) return

        miniDialerDragger.onParentSizeChanged()
    }

    fun onStart() = start()

    fun onStop() = stop()

    fun start() {
        isActive = true

        // If the view is laid out, it moves immediately. Otherwise the added layout listener stays
        // registered and moves the view on every later layout change.
        if (isLaidOut) {
            miniDialerDragger.moveToSavedPosition()
        } else if (isLaidOut && !isLayoutRequested) {
            miniDialerDragger.moveToSavedPosition()
        } else {
            addOnLayoutChangeListener { _, _, _, _, _, _, _, _, _ ->
                miniDialerDragger.moveToSavedPosition()
            }
        }

        miniDialerDragger.onStart()

        // Taps open the talk while connecting or connected. Other states ignore taps.
        setOnClickListener {
            when (val state = state) {
                is Talk.Connecting<*> -> {
                    openTalk(state.entity)
                }

                is Talk.Connected<*> -> {
                    openTalk(state.entity)
                }

                else -> Unit
            }
        }

        // This reattaches the video if the texture became ready while the bubble was stopped.
        updateIncomingVideo()
    }

    /**
     * Only club and private talk entities trigger a callback. Any other entity is ignored.
     */
    private fun openTalk(entity: Any?) {
        when (entity) {
            is ClubItem -> listener?.onMiniDialerClubTalkClicked(entity)
            is PrivateTalkData -> listener?.onMiniDialerPrivateTalkClicked(entity)
        }
    }

    fun stop() {
        isActive = false
        miniDialerDragger.onStop()

        // The stream is detached only while a surface exists, mirroring updateIncomingVideo.
        if (videoSize != null) {
            val incomingVideo = (videoState as? VideoState.Transmiting)?.incomingVideo
            incomingVideo?.unsetSurface(incomingVideoSurface)
        }

        visibility = View.GONE

        if (nimbusView.background != null) {
            nimbusView.background = null
            nimbusDrawable.stop()
        }

        // With the click listener cleared, taps do nothing until start installs it again.
        setOnClickListener(null)

        // Resetting to idle means the next live state passes the equality check in bindTalk and
        // rebinds.
        state = Talk.None
    }

    /**
     * Each branch replaces the click listener from start with one that opens this specific entity.
     */
    fun bindContent(entity: Any, showLoader: Boolean) = when (entity) {
        is ClubItem -> {
            AvatarUtils.setClubItemPhoto(avatarView, entity)

            setOnClickListener { openTalk(entity) }
        }

        is PrivateTalkData -> {
            AvatarUtils.setMediumUserImage(avatarView, entity.partner, true)

            setOnClickListener { openTalk(entity) }
        }

        is AiTalkData -> {
            AvatarUtils.setMediumUserImage(avatarView, entity.partnerAgent, true)

            setOnClickListener { openTalk(entity) }
        }

        else -> {
        }
    }.also {
        // Tints the avatar while the call is still connecting
        avatarView.foregroundTintList = ResourcesCompat.getColorStateList(
                resources,
                if (showLoader) R.color.purple_50p else android.R.color.transparent,
                null
        )
    }

    /**
     * The texture is shown with video only when both a stream and a surface exist. The size that
     * setSurface reports drives the crop transform.
     */
    fun updateIncomingVideo() {
        val incomingVideo = (videoState as? VideoState.Transmiting)?.incomingVideo
        if (incomingVideo != null && videoSize != null) {
            incomingVideoTextureView.visibility = View.VISIBLE

            incomingVideo.setSurface(incomingVideoSurface) { size, _ -> updateTextureTransform(size) }
        } else {
            // The texture stays visible until its surface exists
            incomingVideoTextureView.visibility = if (videoSize != null) View.GONE else View.VISIBLE
        }
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        if (isInEditMode) {
            return
        }

        // The bubble starts hidden and only bindTalk makes it visible. Edit mode skips this and
        // the texture listener.
        visibility = View.GONE

        incomingVideoTextureView.surfaceTextureListener = object : TextureView.SurfaceTextureListener {

            override fun onSurfaceTextureAvailable(surface: SurfaceTexture, width: Int, height: Int) {
                videoSize = Size(width, height)
                updateIncomingVideo()
            }

            override fun onSurfaceTextureSizeChanged(surface: SurfaceTexture, width: Int, height: Int) {
                // A size change only records the new size. It does not reattach the stream.
                videoSize = Size(width, height)
            }

            override fun onSurfaceTextureDestroyed(surface: SurfaceTexture): Boolean {
                videoSize = null
                // Returning true lets the TextureView release the SurfaceTexture itself.
                return true
            }

            override fun onSurfaceTextureUpdated(surface: SurfaceTexture) = Unit
        }
    }

    override fun onTouchEvent(event: MotionEvent): Boolean = miniDialerDragger.onTouchEvent(event)

    /**
     * This scales the texture about its centre so that the reported size fills it along one axis.
     * For example, a 200x200 texture (ratio 1) with a 640x480 size (ratio 1.333) gets scaleX 1.333
     * and scaleY 1, so a third of the width falls outside the sides.
     */
    private fun updateTextureTransform(newSize: Size) {
        // Transforms are skipped when detached, and also once the surface is gone, because
        // prevSize then becomes null.
        if (!isAttachedToWindow) return

        val prevSize = videoSize ?: return

        val textureView = incomingVideoTextureView
        val previewWidth = prevSize.width.toFloat()
        val previewHeight = prevSize.height.toFloat()
        val viewWidth = newSize.width.toFloat()
        val viewHeight = newSize.height.toFloat()

        // Any zero dimension resets to the identity transform, which also avoids dividing by zero.
        if (previewWidth == 0f || previewHeight == 0f || viewWidth == 0f || viewHeight == 0f) {
            textureView.setTransform(null)
            return
        }

        val viewRatio = viewWidth / viewHeight
        val previewRatio = previewWidth / previewHeight

        val transform = Matrix()
        val centerX = previewWidth / 2f
        val centerY = previewHeight / 2f
        if (viewRatio > previewRatio) {
            val scaleX = viewRatio / previewRatio
            val scaleY = 1f

            transform.setScale(scaleX, scaleY, centerX, centerY)
        } else {
            val scaleX = 1f
            val scaleY = previewRatio / viewRatio

            transform.setScale(scaleX, scaleY, centerX, centerY)
        }

        textureView.setTransform(transform)
    }

    /**
     * The host implements this interface. The click callbacks split by entity type, and the touch
     * and position events are forwarded from the dragger.
     */
    interface Listener {
        fun onMiniDialerClubTalkClicked(clubItem: ClubItem)
        fun onMiniDialerPrivateTalkClicked(privateTalkData: PrivateTalkData)
        fun isTouchingStateChanged(isTouching: Boolean)
        fun onPositionSaved()
    }
}
