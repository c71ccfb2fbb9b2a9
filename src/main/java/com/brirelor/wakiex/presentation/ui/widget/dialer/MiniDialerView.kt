package com.brirelor.wakiex.presentation.ui.widget.dialer

import android.content.Context
import android.graphics.Matrix
import android.graphics.PointF
import android.graphics.SurfaceTexture
import android.util.AttributeSet
import android.util.Size
import android.view.MotionEvent
import android.view.Surface
import android.view.TextureView
import android.view.VelocityTracker
import android.view.View
import android.widget.FrameLayout
import com.facebook.drawee.view.SimpleDraweeView
import com.brirelor.android.R
import com.brirelor.android.voip.model.VideoState
import com.brirelor.wakiex.domain.model.club.ClubItem
import com.brirelor.wakiex.presentation.ui.drawable.AnimatedNimbusDrawable
import kotlin.math.pow
import kotlin.math.sqrt
import unnamed.AiTalkData
import unnamed.CallState
import unnamed.ConnectedState
import unnamed.ConnectingState
import unnamed.EndedState
import unnamed.HandlerCallback
import unnamed.IdleState
import com.brirelor.wakiex.presentation.talk.model.PrivateTalkData
import androidx.core.content.res.ResourcesCompat as ThreadLocalHolder2
import unnamed.setOnSingleClickListener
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

    private val miniDialerDragger by lazy(LazyThreadSafetyMode.NONE) {
        HandlerCallback(this)
    }

    private val nimbusDrawable by lazy(LazyThreadSafetyMode.NONE) {
        AnimatedNimbusDrawable(context)
    }

    /**
     * This is created on first use from the texture's SurfaceTexture. It is only reached while
     * videoSize is set, which happens after onSurfaceTextureAvailable.
     */
    private val incomingVideoSurface by lazy(LazyThreadSafetyMode.NONE) {
        Surface(incomingVideoTextureView.surfaceTexture)
    }

    private var isActive = false
    private var videoSize: Size? = null
    private var state: CallState = IdleState
    var listener: Listener? = null

    fun setState(newState: CallState) {
        val oldState = state
        state = newState

        // The new state is stored before this check, so an equal state still replaces the
        // reference. Returning here avoids rebinding the content and restarting the nimbus.
        if (oldState == newState) return

        // The view shows only while active and in a live call. A connecting private talk falls
        // through and hides it. A connecting state with any entity other than a club returns
        // without changing anything.
        if (newState !is IdleState && newState !is EndedState && isActive &&
                !(newState is ConnectingState && newState.entity is PrivateTalkData)) {
            if (newState is ConnectingState && newState.entity is ClubItem) {
                visibility = View.VISIBLE
                bindContent(newState.entity, true)

                loaderView.visibility = View.VISIBLE

                // Checking the background keeps stop() paired with an earlier start(). The nimbus
                // runs only while connected.
                if (nimbusView.background != null) {
                    nimbusView.background = null
                    nimbusDrawable.stop()
                }
                return
            }

            if (newState is ConnectedState) {
                visibility = View.VISIBLE
                bindContent(newState.entity, false)

                loaderView.visibility = View.GONE

                if (nimbusView.background == null) {
                    nimbusView.background = nimbusDrawable
                    nimbusDrawable.start()
                }

                // The surface is reattached only when the incoming stream differs by equality from
                // the previous connected state. Video state changes that keep the same stream
                // leave it attached.
                val incomingVideo = ((oldState as? ConnectedState)?.videoState as? VideoState.Transmiting)?.incomingVideo
                val newIncomingVideo = (newState.videoState as? VideoState.Transmiting)?.incomingVideo
                if (incomingVideo != newIncomingVideo) {
                    updateIncomingVideo()
                }
            }
            return
        }

        visibility = View.GONE

        if (nimbusView.background != null) {
            nimbusView.background = null
            nimbusDrawable.stop()
        }
    }

    fun release() {
        listener = null
        miniDialerDragger.onDraggingChangedListener = null
        miniDialerDragger.onTapListener = null
    }

    fun resetPosition() = with(miniDialerDragger) {
        currentPosition = loadPosition()
        setPositionSilent(snapPosition(currentPosition))
    }

    fun settleDragger() {
        if (!isLaidOut) return

        miniDialerDragger.restorePosition()
    }

    fun show() {
        isActive = true

        // If the view is already laid out, it is positioned now. Otherwise the listener positions
        // it. The listener is never removed, so every later layout change reloads and snaps the
        // stored position again.
        if (isLaidOut) {
            with(miniDialerDragger) {
                currentPosition = loadPosition()
                setPositionSilent(snapPosition(currentPosition))
            }
        } else if (isLaidOut && !isLayoutRequested) {
            with(miniDialerDragger) {
                currentPosition = loadPosition()
                setPositionSilent(snapPosition(currentPosition))
            }
        } else {
            addOnLayoutChangeListener { _, _, _, _, _, _, _, _, _ ->
                with(miniDialerDragger) {
                    currentPosition = loadPosition()
                    setPositionSilent(snapPosition(currentPosition))
                }
            }
        }

        miniDialerDragger.view.setOnSingleClickListener(miniDialerDragger::onViewClick)

        miniDialerDragger.onDraggingChangedListener = { isDragging -> listener?.isTouchingStateChanged(isDragging) }

        // Taps open the talk while connecting or connected. Other states ignore taps.
        miniDialerDragger.onTapListener = {
            when (val state = state) {
                is ConnectingState -> {
                    openTalk(state.entity)
                }

                is ConnectedState -> {
                    openTalk(state.entity)
                }

                else -> Unit
            }
        }

        updateIncomingVideo()
    }

    private fun openTalk(entity: Any?) {
        when (entity) {
            is ClubItem -> listener?.onMiniDialerClubTalkClicked(entity)
            is PrivateTalkData -> listener?.onMiniDialerPrivateTalkClicked(entity)
        }
    }

    fun hide() {
        isActive = false

        if (videoSize != null) {
            val incomingVideo = ((state as? ConnectedState)?.videoState as? VideoState.Transmiting)?.incomingVideo
                    ?: return
            incomingVideo.unsetSurface(incomingVideoSurface)
        }

        visibility = View.GONE

        if (nimbusView.background != null) {
            nimbusView.background = null
            nimbusDrawable.stop()
        }

        miniDialerDragger.view.setOnSingleClickListener(null)

        // Resetting to idle means the next live state passes the equality check in setState and
        // rebinds.
        state = IdleState
    }

    fun bindContent(entity: Any, showLoader: Boolean) = when (entity) {
        is ClubItem -> {
            AvatarUtils.setClubItemPhoto(avatarView, entity)

            setOnClickListener { listener?.dialerOpen(entity, false) }
        }

        is PrivateTalkData -> {
            AvatarUtils.setMediumUserImage(avatarView, entity.partner, true)

            setOnClickListener { listener?.dialerOpen(entity, false) }
        }

        is AiTalkData -> {
            AvatarUtils.setMediumUserImage(avatarView, entity.partnerAgent, true)

            setOnClickListener { listener?.dialerOpen(entity, false) }
        }

        else -> {
        }
    }.also {
        // Tints the avatar while the call is still connecting
        avatarView.foregroundTintList = ThreadLocalHolder2.getColorStateList(
                resources,
                if (showLoader) R.color.purple_50p else android.R.color.transparent,
                null
        )
    }

    fun updateIncomingVideo() {
        val incomingVideo = ((state as? ConnectedState)?.videoState as? VideoState.Transmiting)?.incomingVideo
        // Attaching needs both a transmitting stream and a live texture. videoSize is non-null
        // only between onSurfaceTextureAvailable and onSurfaceTextureDestroyed.
        if (incomingVideo != null && videoSize != null) {
            incomingVideoTextureView.visibility = View.VISIBLE

            incomingVideo.setSurface(incomingVideoSurface, ::updateTextureTransform)
        } else {
            // The texture stays visible until its surface exists
            incomingVideoTextureView.visibility = if (videoSize != null) View.GONE else View.VISIBLE
        }
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        // In the layout editor, no listeners are installed and the view stays visible.
        if (isInEditMode) {
            return
        }

        visibility = View.GONE

        incomingVideoTextureView.surfaceTextureListener = object : TextureView.SurfaceTextureListener {

            override fun onSurfaceTextureAvailable(surface: SurfaceTexture, width: Int, height: Int) {
                // A state may arrive before the texture exists, so pending video is attached as
                // soon as it becomes available.
                videoSize = Size(width, height)
                updateIncomingVideo()
            }

            override fun onSurfaceTextureSizeChanged(surface: SurfaceTexture, width: Int, height: Int) {
                videoSize = Size(width, height)
            }

            override fun onSurfaceTextureDestroyed(surface: SurfaceTexture): Boolean {
                // Clearing the size stops updateIncomingVideo and hide from touching the surface.
                // Returning true lets TextureView release the SurfaceTexture.
                videoSize = null
                return true
            }

            override fun onSurfaceTextureUpdated(surface: SurfaceTexture) = Unit
        }
    }

    override fun onTouchEvent(event: MotionEvent): Boolean = with(miniDialerDragger) {
        // One tracker is obtained per gesture and recycled on ACTION_UP.
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain()
        }
        velocityTracker?.addMovement(event)

        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                animationX?.cancel()
                animationY?.cancel()
                isDragging = false
                // Listeners hear true on every down, even if the touch ends as a tap, and false on
                // up.
                onDraggingChangedListener?.invoke(true)
                startPosition = PointF(view.translationX, view.translationY)
                currentPosition = startPosition
                touchDownPoint = PointF(event.rawX, event.rawY)
                // Schedules the long press unless the touch turns into a drag or ends first
                longPressHandler.sendEmptyMessageAtTime(1, event.downTime + HandlerCallback.LONG_PRESS_DELAY)
                true
            }

            MotionEvent.ACTION_UP -> {
                longPressHandler.removeMessages(1)
                if (isDragging) {
                    val pointerId = event.getPointerId(0)
                    velocityTracker?.computeCurrentVelocity(1000, maxFlingVelocity)
                    velocityTracker?.getYVelocity(pointerId)
                    velocityTracker?.getXVelocity(pointerId)
                    val position = currentPosition
                    view.isSelected = false
                    setPositionSilent(position)
                    // The drop point is applied first, then the snapped target is saved for
                    // resetPosition and show and animated to.
                    val target = snapPosition(position)
                    currentPosition = target
                    savePosition(target)
                    animateToPosition(target)
                } else {
                    view.performClick()
                }
                velocityTracker?.recycle()
                velocityTracker = null
                isDragging = false
                onDraggingChangedListener?.invoke(false)
                true
            }

            MotionEvent.ACTION_MOVE -> {
                val dx = event.rawX - touchDownPoint.x
                val dy = event.rawY - touchDownPoint.y
                // Raw screen coordinates relative to the down point keep the drag stable while the
                // view itself moves.
                currentPosition = PointF(startPosition.x + dx, startPosition.y + dy)
                // Dragging starts once the finger leaves the touch slop
                if (isDragging || !(sqrt(dx.pow(2) + dy.pow(2)) < touchSlop)) {
                    if (!isDragging) {
                        longPressHandler.removeMessages(1)
                        isDragging = true
                        view.isSelected = true
                        view.performHapticFeedback(25)
                    }
                    setPositionSilent(currentPosition)
                }
                true
            }

            else -> false
        }
    }

    private fun updateTextureTransform(newSize: Size) {
        // Frame sizes can be reported after the view has left the window.
        if (!isAttachedToWindow) return

        val prevSize = videoSize ?: return

        val textureView = incomingVideoTextureView
        val previewWidth = prevSize.width.toFloat()
        val previewHeight = prevSize.height.toFloat()
        val viewWidth = newSize.width.toFloat()
        val viewHeight = newSize.height.toFloat()

        // Any zero size resets to identity and avoids dividing by zero.
        if (previewWidth == 0f || previewHeight == 0f || viewWidth == 0f || viewHeight == 0f) {
            textureView.setTransform(null)
            return
        }

        val viewRatio = viewWidth / viewHeight
        val previewRatio = previewWidth / previewHeight

        val transform = Matrix()
        val centerX = previewWidth / 2f
        val centerY = previewHeight / 2f
        // This scales around the texture centre so the frame fills it and the overflow is cropped.
        // Example: a 100x100 texture with a 200x100 frame gives viewRatio 2 and previewRatio 1, so
        // scaleX = 2 and scaleY = 1.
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

    interface Listener {
        fun onMiniDialerClubTalkClicked(clubItem: ClubItem)
        fun onMiniDialerPrivateTalkClicked(privateTalkData: PrivateTalkData)
        fun isTouchingStateChanged(isTouching: Boolean)
        fun onPositionSaved()
    }
}
