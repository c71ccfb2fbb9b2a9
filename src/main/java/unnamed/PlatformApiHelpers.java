/*
 * Static one-call wrappers around newer Android platform APIs: RenderEffect, RenderNode,
 * ContentInfo.Builder, WindowInsets rounded corners, NetworkRequest.Builder and window blur. Each
 * passes its arguments straight to the platform, and two of them fix a constant argument.
 */
package unnamed;

import android.content.ClipData;
import android.graphics.RenderEffect;
import android.graphics.RenderNode;
import android.graphics.Shader;
import android.net.NetworkRequest;
import android.net.Uri;
import android.os.Bundle;
import android.view.ContentInfo;
import android.view.RoundedCorner;
import android.view.WindowInsets;
import android.view.WindowManager;

public abstract class PlatformApiHelpers {
    /**
     * The two floats go to createBlurEffect as the x and y blur radii. The blur is chained on
     * appendEffect and uses CLAMP edge treatment.
     */
    public static RenderEffect createBlurRenderEffect(float offsetX, float offsetY, RenderEffect appendEffect) {
        return RenderEffect.createBlurEffect(offsetX, offsetY, appendEffect, Shader.TileMode.CLAMP);
    }

    public static ContentInfo.Builder newContentInfoBuilder(ClipData clip, int source) {
        return new ContentInfo.Builder(clip, source);
    }

    public static RoundedCorner getTopLeftRoundedCorner(WindowInsets windowInsets) {
        // Index 0 is RoundedCorner.POSITION_TOP_LEFT; the top-right helper below uses 1.
        return windowInsets.getRoundedCorner(0);
    }
    public static void setRenderEffect(RenderNode renderNode, RenderEffect renderEffect) {
        renderNode.setRenderEffect(renderEffect);
    }

    public static void setIncludeOtherUidNetworks(NetworkRequest.Builder builder) {
        // Always asks to include networks belonging to other UIDs.
        builder.setIncludeOtherUidNetworks(true);
    }

    public static void setContentInfoFlags(ContentInfo.Builder builder, int bitFlag) {
        builder.setFlags(bitFlag);
    }

    public static void setContentInfoLinkUri(ContentInfo.Builder builder, Uri uri) {
        builder.setLinkUri(uri);
    }

    public static void setContentInfoExtras(ContentInfo.Builder builder, Bundle extras) {
        builder.setExtras(extras);
    }

    public static void setBlurBehindRadius(WindowManager.LayoutParams layoutParams) {
        // Fixes the blur-behind radius at 30 pixels.
        layoutParams.setBlurBehindRadius(30);
    }

    public static RoundedCorner getTopRightRoundedCorner(WindowInsets windowInsets) {
        return windowInsets.getRoundedCorner(1);
    }
}
