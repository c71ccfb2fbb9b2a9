/*
 * Declares changing a component's state in a context and listing components.
 */
package unnamed;

import android.content.ComponentName;
import android.content.Context;

import java.util.List;

public interface ComponentRegistry {
    void setComponentState(Context context, ComponentName componentName, int state) throws ComponentStateException;

    List getComponents();
}
