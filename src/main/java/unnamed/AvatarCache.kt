package unnamed

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.renderscript.Allocation
import android.renderscript.Element
import android.renderscript.RenderScript
import android.renderscript.ScriptIntrinsicBlur
import com.facebook.cache.common.CacheKey
import com.facebook.cache.common.SimpleCacheKey
import com.facebook.common.references.CloseableReference
import com.facebook.imagepipeline.bitmaps.PlatformBitmapFactory
import com.facebook.imagepipeline.request.BasePostprocessor

/**
 * The blurring postprocessor AvatarUtils keeps one of per use (backgrounds, club avatars, the club
 * placeholder): the image is scaled so its longer side is 640 px and blurred, as the profile
 * backgrounds are. The name keeps the cached results of the instances apart.
 */
class AvatarCache @JvmOverloads constructor(context: Context, private val name: String = "default") : BasePostprocessor() {

    private val renderScript: RenderScript = RenderScript.create(context.applicationContext)
    private val cacheKey = SimpleCacheKey("AvatarCache:$name")

    override fun process(sourceBitmap: Bitmap, platformBitmapFactory: PlatformBitmapFactory): CloseableReference<Bitmap> {
        val maxSize = 640
        val ratio = sourceBitmap.width / sourceBitmap.height.toFloat()
        val targetW = if (ratio >= 1) maxSize else (maxSize * ratio).toInt()
        val targetH = if (ratio <= 1) maxSize else (maxSize / ratio).toInt()
        val targetBitmapRef = platformBitmapFactory.createBitmap(targetW, targetH, sourceBitmap.config ?: FALLBACK_BITMAP_CONFIGURATION)
        return try {
            process(targetBitmapRef.get(), sourceBitmap)
            CloseableReference.cloneOrNull(targetBitmapRef)!!
        } finally {
            CloseableReference.closeSafely(targetBitmapRef)
        }
    }

    override fun process(bitmap: Bitmap, sourceBitmap: Bitmap) {
        val matrix = Matrix()
        matrix.setScale(bitmap.width / sourceBitmap.width.toFloat(), bitmap.height / sourceBitmap.height.toFloat())
        Canvas(bitmap).drawBitmap(sourceBitmap, matrix, Paint())
        process(bitmap)
    }

    override fun process(bitmap: Bitmap) {
        val blurScript = ScriptIntrinsicBlur.create(renderScript, Element.U8_4(renderScript))
        var tmpIn = Allocation.createFromBitmap(renderScript, bitmap)
        var tmpOut = Allocation.createFromBitmap(renderScript, bitmap)
        blurScript.setRadius(20f)
        // Three passes, swapping input and output between them; the last result stays in tmpOut
        repeat(3) { i ->
            blurScript.setInput(tmpIn)
            blurScript.forEach(tmpOut)
            if (i != 2) tmpIn = tmpOut.also { tmpOut = tmpIn }
        }
        tmpOut.copyTo(bitmap)
        tmpIn.destroy()
        tmpOut.destroy()
        blurScript.destroy()
    }

    override fun getName(): String = "AvatarCache:$name"

    override fun getPostprocessorCacheKey(): CacheKey = cacheKey
}
