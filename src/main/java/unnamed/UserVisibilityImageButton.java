/*
 * Image button that keeps the last visibility set by callers separately from internal changes.
 * Public setVisibility records the value. setVisibilityInternal with false changes the view but
 * keeps userVisibility, so getUserSetVisibility still reports the caller's choice.
 */
package unnamed;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageButton;

public abstract class UserVisibilityImageButton extends ImageButton
{
    public UserVisibilityImageButton(Context context, AttributeSet attr, int defStyleAttr)
    {
        super(context, attr, defStyleAttr);
    }

    public final void setVisibilityInternal(int visibility, boolean isUserVisibility)
    {
        super.setVisibility(visibility);
        if (isUserVisibility) {
            userVisibility = visibility;
        }
    }

    public int userVisibility;

    public final int getUserSetVisibility()
    {
        return userVisibility;
    }

    @Override
    public void setVisibility(int visibility) {
        setVisibilityInternal(visibility, true);
    }
}
