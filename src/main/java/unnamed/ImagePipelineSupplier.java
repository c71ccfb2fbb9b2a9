/*
 * Supplies new ControllerBuilder instances that share one context, one image pipeline and one
 * ControllerFactory. The constructor requires PipelineFactory.instance to be set. It then fills
 * the factory with the context's resources, the shared DeferredReleaseQueue, the UI executor and
 * the pipeline's memory cache. get pairs that factory with the pipeline and the context.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;

public final class ImagePipelineSupplier implements ObjectSupplier {
    public final Context context;
    public final ImageLoadingPipeline imagePipeline;
    public final ControllerFactory builder;

    public ImagePipelineSupplier(Context context) {
        PipelineFactory factory = PipelineFactory.instance;
        Checks.checkNotNull(factory, "ImagePipelineFactory was not initialized!");
        this.context = context;
        imagePipeline = factory.getImagePipeline();
        this.builder = new ControllerFactory();
        Resources resources = context.getResources();
        DeferredReleaseQueue releaser;
        // Creates the process-wide release queue on first use, under the class lock, so concurrent
        // constructors end up sharing one instance.
        synchronized (DeferredReleaseQueue.class) {
            if (DeferredReleaseQueue.instance == null) {
                DeferredReleaseQueue.instance = new DeferredReleaseQueue();
            }
            releaser = DeferredReleaseQueue.instance;
        }
        factory.getAnimatedFactory();
        // Requires the pipeline settings to be present.
        factory.config.settings.getClass();
        UiExecutor uiExecutor = UiExecutor.getInstance();
        BitmapCache memoryCache = imagePipeline.memoryCache;
        this.builder.resources = resources;
        this.builder.releaser = releaser;
        this.builder.uiExecutor = uiExecutor;
        this.builder.memoryCache = memoryCache;
    }

    @Override
    public final ControllerBuilder get() {
        ControllerFactory builder = this.builder;
        ImageLoadingPipeline imagePipeline = this.imagePipeline;
        Context context = this.context;
        return new ControllerBuilder(context, builder, imagePipeline);
    }
}
