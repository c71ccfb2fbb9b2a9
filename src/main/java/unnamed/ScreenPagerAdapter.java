package unnamed;

public final class ScreenPagerAdapter extends oh5 {
    public ScreenPagerAdapter(androidx.fragment.app.Fragment fragment, String screenName) {
        super(fragment, screenName);
    }
}
