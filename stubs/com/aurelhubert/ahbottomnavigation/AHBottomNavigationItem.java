// Stand-in for AHBottomNavigation's item (com.aurelhubert:ahbottomnavigation, not served here):
// a title, an icon and a colour, by resource id.
package com.aurelhubert.ahbottomnavigation;

public class AHBottomNavigationItem {
    private final int titleRes;
    private final int drawableRes;
    private final int colorRes;

    public AHBottomNavigationItem(int titleRes, int drawableRes, int colorRes) {
        this.titleRes = titleRes;
        this.drawableRes = drawableRes;
        this.colorRes = colorRes;
    }
}
