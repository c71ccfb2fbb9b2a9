package com.brirelor.wakiex.presentation.ui.drawable

import android.animation.ValueAnimator
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ColorFilter
import android.graphics.LinearGradient
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.RadialGradient
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.Shader
import android.graphics.drawable.Drawable
import timber.log.Timber

/**
 * Draw a color as a shimmer.
 */


class RoundColorShimmerDrawable(private val shimmer: Shimmer) : Drawable() {

    /**
     * Shared by every animator this drawable creates; each frame only invalidates, and draw()
     * reads the current fraction.
     */
    private val updateListener = ValueAnimator.AnimatorUpdateListener { invalidateSelf() }
    private val shimmerPaint = Paint()
    private val drawRect = RectF()
    private val shaderMatrix = Matrix()

    private var valueAnimator: ValueAnimator? = null
        private set

    init {
        shimmerPaint.isAntiAlias = true
        shimmerPaint.color = Color.BLACK

        updateShader()
        updateValueAnimator()
        invalidateSelf()
    }

    fun startShimmer() {
        Timber.tag("ololo").e("isShimmerStarted = ${isShimmerStarted}, callback = $callback")
        if (!isShimmerStarted) {
            valueAnimator?.start()
        }
    }

    val isShimmerStarted: Boolean
        get() {
            val animator = valueAnimator
            return animator != null && animator.isStarted
        }

    public override fun onBoundsChange(bounds: Rect) {
        super.onBoundsChange(bounds)
        val width = bounds.width()
        val height = bounds.height()
        drawRect.set(0f, 0f, width.toFloat(), height.toFloat())
        updateShader()
        maybeStartShimmer()
    }

    override fun draw(canvas: Canvas) {
        // The rotated gradient must travel further than the bounds to fully leave them. For 100x50
        // bounds and tilt 20°, tan ≈ 0.364, so translateWidth ≈ 100 + 0.364 * 50 ≈ 118.2.
        val tiltTan = Math.tan(Math.toRadians(shimmer.tilt.toDouble())).toFloat()
        val translateHeight = drawRect.height() + tiltTan * drawRect.width()
        val translateWidth = drawRect.width() + tiltTan * drawRect.height()
        val dx: Float
        val dy: Float
        val valueAnimator = this.valueAnimator
        // The fraction runs 0..1 over the whole animator duration, including repeatDelay. Without
        // an animator the gradient stays at its start offset, off one edge.
        val animatedValue = valueAnimator?.animatedFraction ?: 0f
        when (shimmer.direction) {
            // left to right
            0 -> {
                dx = offset(-translateWidth, translateWidth, animatedValue)
                dy = 0f
            }

            // right to left
            2 -> {
                dx = offset(translateWidth, -translateWidth, animatedValue)
                dy = 0f
            }

            // top to bottom
            1 -> {
                dx = 0f
                dy = offset(-translateHeight, translateHeight, animatedValue)
            }

            // bottom to top
            3 -> {
                dx = 0f
                dy = offset(translateHeight, -translateHeight, animatedValue)
            }

            else -> {
                dx = offset(-translateWidth, translateWidth, animatedValue)
                dy = 0f
            }
        }
        // Rotation is about the centre and happens before the translation, so dx/dy move the
        // gradient along the unrotated axes.
        shaderMatrix.reset()
        shaderMatrix.setRotate(shimmer.tilt, drawRect.width() / 2f, drawRect.height() / 2f)
        shaderMatrix.postTranslate(dx, dy)

        // The shader is built lazily if the bounds were empty when it was last requested. If they
        // are still empty, nothing is drawn.
        if (shimmerPaint.shader == null) {
            updateShader()
        }
        if (shimmerPaint.shader == null) return

        shimmerPaint.shader?.setLocalMatrix(shaderMatrix)
        // The oval inscribed in the bounds gives the round shape. Anything outside it is never
        // painted.
        canvas.drawOval(drawRect, shimmerPaint)
    }

    override fun setAlpha(alpha: Int) {
        // ignored
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        // ignored
    }

    /**
     * The default base colour is partly transparent, so the result is never opaque.
     */
    override fun getOpacity(): Int = PixelFormat.TRANSLUCENT

    private fun updateValueAnimator() {
        // The old animator is cancelled and loses its listeners, so it can no longer invalidate
        // this drawable once replaced.
        val started = valueAnimator?.run {
            val wasStarted = isStarted
            cancel()
            removeAllUpdateListeners()
            wasStarted
        } ?: false

        // With the defaults (delay 0, duration 1000), this animates 0..1 over 1000 ms, repeating
        // forever in RESTART mode.
        val updatedAnimator = ValueAnimator.ofFloat(
            0f,
            shimmer.repeatDelay / shimmer.animationDuration + 1f
        ).apply {
            repeatMode = shimmer.repeatMode
            repeatCount = shimmer.repeatCount
            duration = shimmer.animationDuration + shimmer.repeatDelay
            addUpdateListener(updateListener)

            if (started) start()
        }
        valueAnimator = updatedAnimator
    }

    fun maybeStartShimmer() {
        val animator = valueAnimator
        // Starts only when autoStart is set and nothing is running. A running animation is never
        // restarted.
        if (animator != null && !animator.isStarted && shimmer.autoStart) {
            animator.start()
        }
    }

    private fun updateShader() {
        val bounds = this.bounds
        val boundsWidth = bounds.width()
        val boundsHeight = bounds.height()
        // A zero-size bound leaves the previous shader (null at first) in place; draw() retries
        // later.
        if (boundsWidth == 0 || boundsHeight == 0) {
            return
        }
        val width = shimmer.width(boundsWidth)
        val height = shimmer.height(boundsHeight)

        val shader: Shader

        when (shimmer.shape) {
            // radial
            1 -> {
                // A radius of max/√2 reaches the corners of a square gradient box. For width 100
                // and height 60 it is ≈ 70.7.
                shader = RadialGradient(
                    width / 2f,
                    height / 2f,
                    (Math.max(width, height) / Math.sqrt(2.0)).toFloat(),
                    shimmer.colors,
                    shimmer.positions,
                    Shader.TileMode.CLAMP
                )
            }

            // linear
            else -> {
                // The linear gradient runs along the motion axis: 0..height on y for vertical
                // directions, otherwise 0..width on x.
                val vertical = (shimmer.direction == 1
                        || shimmer.direction == 3)
                val endX = if (vertical) 0 else width
                val endY = if (vertical) height else 0

                shader = LinearGradient(
                    0f,
                    0f,
                    endX.toFloat(),
                    endY.toFloat(),
                    shimmer.colors,
                    shimmer.positions,
                    Shader.TileMode.CLAMP
                )
            }
        }

        shimmerPaint.shader = shader
    }

    private fun offset(start: Float, end: Float, percent: Float): Float {
        return start + (end - start) * percent
    }

    class Shimmer {

        /**
         * The colors to be used in this shimmer effect.
         */
        val colors = IntArray(4)

        /**
         * Position values for each one of the color components declared above.
         */
        val positions = FloatArray(4)

        /**
         * 0 - left to right, 1 - top to bottom, 2 - right to left, 3 - bottom to top.
         */
        var direction = 0
            private set

        /**
         * Width of the shimmer animation gradient, relative to the width of the view.
         */
        private var widthRatio = 1f

        /**
         * Height of the shimmer animation gradient, relative to the height of the view.
         */
        private var heightRatio = 1f

        /**
         * 0 - linear gradient, 1 - radial gradient.
         */
        var shape = 0
            private set

        /**
         * Fixed width of the shimmer gradient. If it is positive, takes precedence over the [widthRatio].
         */
        private var fixedWidth = 0

        /**
         * Fixed height of the shimmer gradient. If it is positive, takes precedence over the [heightRatio].
         */
        private var fixedHeight = 0

        /**
         * Number of milliseconds between repeated shimmer animations.
         */
        var repeatDelay: Long = 0
            private set

        /**
         * Number of milliseconds of each shimmer animation.
         */
        var animationDuration: Long = 1000
            private set

        /**
         * The number of times the animation should be repeated.
         */
        var repeatCount = ValueAnimator.INFINITE
            private set

        /**
         * The repeat mode set from [android.animation.ValueAnimator]
         */
        var repeatMode = ValueAnimator.RESTART
            private set

        /**
         * Defines the width of the highlighted part of the shimmer gradient.
         */
        private var intensity = 0.0f

        /**
         * Defines the size of the fading edge between the base and highlight colors (0.0f - 1.0f).
         */
        private var dropoff = 0.5f

        /**
         * Inclination angle of the shimmer gradient in degrees.
         */
        var tilt = 20f
            private set

        private var clipToChildren = true

        var autoStart = true
            private set

        private var highlightColor = Color.WHITE

        private var baseColor = 0x4CFFFFFF

        private val bounds = RectF()

        /**
         * Updates the array of colors to be used in this shimmer effect, according to the current
         * [baseColor], [highlightColor] and [shape] declared.
         */
        fun updateColors() {
            // Linear shapes get a highlight band between base edges. Radial shapes get a highlight
            // centre fading to base outward.
            when (shape) {
                0 -> {
                    colors[0] = baseColor
                    colors[1] = highlightColor
                    colors[2] = highlightColor
                    colors[3] = baseColor
                }

                1 -> {
                    colors[0] = highlightColor
                    colors[1] = highlightColor
                    colors[2] = baseColor
                    colors[3] = baseColor
                }

                else -> {
                    colors[0] = baseColor
                    colors[1] = highlightColor
                    colors[2] = highlightColor
                    colors[3] = baseColor
                }
            }
        }

        /**
         * Updates the array of positions related to the colors declared above, according to the current
         * [intensity], [dropoff] and [shape] declared.
         */
        fun updatePositions() {
            when (shape) {
                0 -> {
                    // The band is centred on 0.5. With intensity 0 and dropoff 0.5, this gives
                    // 0.25, 0.4995, 0.5005, 0.75. The 0.001 keeps the two highlight stops from
                    // coinciding.
                    positions[0] = Math.max((1f - intensity - dropoff) / 2, 0f)
                    positions[1] = Math.max((1f - intensity - 0.001f) / 2, 0f)
                    positions[2] = Math.min((1f + intensity + 0.001f) / 2, 1f)
                    positions[3] = Math.min((1f + intensity + dropoff) / 2, 1f)
                }

                1 -> {
                    // For intensity 0 and dropoff 0.5 this gives 0, 0, 0.5, 1.
                    positions[0] = 0f
                    positions[1] = Math.min(intensity, 1f)
                    positions[2] = Math.min(intensity + dropoff, 1f)
                    positions[3] = 1f
                }

                else -> {
                    positions[0] = Math.max((1f - intensity - dropoff) / 2, 0f)
                    positions[1] = Math.max((1f - intensity - 0.001f) / 2, 0f)
                    positions[2] = Math.min((1f + intensity + 0.001f) / 2, 1f)
                    positions[3] = Math.min((1f + intensity + dropoff) / 2, 1f)
                }
            }
        }

        /**
         * This does not refresh colors; updateColors() must run again for the change to be drawn.
         */
        fun setHighlightColor(highlightColor: Int) {
            this.highlightColor = highlightColor
        }

        fun setBaseColor(baseColor: Int) {
            this.baseColor = baseColor
        }

        fun width(width: Int): Int {
            // A positive fixed size wins. Otherwise the ratio is applied and rounded, e.g. 1f *
            // 250 → 250.
            return if (fixedWidth > 0) fixedWidth else Math.round(widthRatio * width)
        }

        fun height(height: Int): Int {
            return if (fixedHeight > 0) fixedHeight else Math.round(heightRatio * height)
        }

        companion object

        class Builder {

            private val mShimmer: Shimmer = Shimmer()


            fun setHighlightColor(highlightColor: Int): Builder {
                mShimmer.setHighlightColor(highlightColor)
                return this
            }

            fun setBaseColor(baseColor: Int): Builder {
                mShimmer.setBaseColor(baseColor)
                return this
            }

            /**
             * Colors and positions are only derived here, after all setters have run.
             */
            fun build(): Shimmer {
                mShimmer.updateColors()
                mShimmer.updatePositions()

                return mShimmer
            }

            companion object
        }
    }
}
