/*
 * An invisible view whose only job is to carry guideline positions in its layout params. It is
 * forced GONE, draws nothing, measures to 0x0 and ignores every later visibility change. Each
 * setter changes one guideline field and then reassigns the params so that the parent lays out
 * again.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.view.View;

public final class GuidelinePlaceholderView extends View {
    public GuidelinePlaceholderView(Context context) {
        super(context);
        // This calls the super setter directly, because the override below throws away every
        // visibility change.
        super.setVisibility(GONE);
    }

    @Override
    public void setVisibility(int i) {
    }

    public void setGuidelineBegin(int i) {
        // The view must already hold GuidelineLayoutParams; otherwise the cast fails.
        GuidelineLayoutParams guidelineLayoutParams = (GuidelineLayoutParams) getLayoutParams();
        guidelineLayoutParams.guideBegin = i;
        setLayoutParams(guidelineLayoutParams);
    }

    public void setGuidelineEnd(int i) {
        GuidelineLayoutParams guidelineLayoutParams = (GuidelineLayoutParams) getLayoutParams();
        guidelineLayoutParams.guideEnd = i;
        setLayoutParams(guidelineLayoutParams);
    }

    public void setGuidelinePercent(float f) {
        GuidelineLayoutParams guidelineLayoutParams = (GuidelineLayoutParams) getLayoutParams();
        guidelineLayoutParams.guidePercent = f;
        setLayoutParams(guidelineLayoutParams);
    }

    @Override
    public void draw(Canvas canvas) {
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(0, 0);
    }
}
