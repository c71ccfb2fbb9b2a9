/*
 * Thin static wrappers around Android platform calls: creating, sizing and fading RenderNode
 * layers, setting or clearing a NotificationManager's notification delegate, and starting
 * TalkService in the foreground. Each method makes exactly one platform call and adds no logic of
 * its own.
 */
package unnamed;

import android.content.pm.ServiceInfo;
import android.app.Notification;
import android.app.NotificationManager;
import android.graphics.RenderNode;

import com.brirelor.wakiex.presentation.service.TalkService;

public abstract class OffscreenLayerUtils {
    public static RenderNode createMainLayer() {
        // The string is the RenderNode's debug name; it does not affect drawing.
        return new RenderNode("OffscreenLayer.main");
    }

    public static RenderNode createShadowLayer() {
        return new RenderNode("OffscreenLayer.shadow");
    }

    public static void enableOverlappingRendering(RenderNode renderNode) {
        renderNode.setHasOverlappingRendering(true);
    }

    public static void setGmsNotificationDelegate(NotificationManager notificationManager) {
        // Passing null in the method below removes whatever delegate this call set.
        notificationManager.setNotificationDelegate("com.google.android.gms");
    }

    public static void clearNotificationDelegate(NotificationManager notificationManager) {
        notificationManager.setNotificationDelegate(null);
    }

    public static void startTalkForeground(TalkService talkService, Notification notification) {
        // Posts the notification with id 200 and declares the microphone foreground-service type
        // to the platform.
        talkService.startForeground(200, notification, ServiceInfo.FOREGROUND_SERVICE_TYPE_MICROPHONE);
    }

    public static void setLayerAlpha(RenderNode renderNode, float alpha) {
        renderNode.setAlpha(alpha);
    }

    public static void setLayerSize(RenderNode renderNode, int width, int height) {
        // Anchors the node at the origin, so width and height become its right and bottom edges;
        // e.g. 300 by 200 gives bounds (0, 0, 300, 200).
        renderNode.setPosition(0, 0, width, height);
    }

    public static void setLayerPosition(RenderNode renderNode, int left, int top, int right, int bottom) {
        renderNode.setPosition(left, top, right, bottom);
    }
}
