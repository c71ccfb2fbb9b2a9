/*
 * Forwards each onProgress call to CaptionView.access$1201 on the view it holds, passing the
 * calibrated progress and seconds unchanged. The same view is also handed to the MultiHolder
 * superclass.
 */
package unnamed;

public final class ForwardingValueListener extends MultiHolder {
    public final CaptionView captionView;

    public ForwardingValueListener(CaptionView captionView) {
        super(captionView);
        this.captionView = captionView;
    }

    @Override
    public final void onProgress(int calibratedProgress, float progressSeconds) {
        CaptionView.access$1201(this.captionView, calibratedProgress, progressSeconds);
    }
}
