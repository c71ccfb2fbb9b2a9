/*
 * Binder interface whose DESCRIPTOR is built at class load by turning each '$' into '.'.
 */
package unnamed;

import android.os.IInterface;

public interface ICustomTabsService extends IInterface {
    String DESCRIPTOR = "android$support$customtabs$ICustomTabsService".replace('$', '.');
}
