/*
 * One Function0 whose invoke builds or returns a value chosen by the index fixed at construction,
 * so a single class can supply many separate lazily computed values. Indexes 0 to 28 each pick a
 * case, and any other index, including negatives, falls to the default. Several cases read another
 * class's static field before returning, which makes that class load first. Cases that construct
 * objects return a new instance on every call.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.brirelor.wakiex.presentation.App;
import com.brirelor.wakiex.presentation.ui.widget.feed.CarouselPromoItemView;
import com.brirelor.wakiex.presentation.ui.widget.feed.ClubsPromoItemView;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.regex.Pattern;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.reflect.KProperty;

public final class LazyFactory implements Function0 {

    public final int index;

    public LazyFactory(Context context, int index) {
        this.index = index;
    }

    public LazyFactory(int index) {
        this.index = index;
    }

    /**
     * Always selects case 15, the shared config singleton, whatever source and target are passed.
     */
    public LazyFactory(ConfigSource source, ConfigTarget target) {
        this.index = 15;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.index) {
            case 0:
                // Reading App.instance loads App before the lifecycle owner singleton is returned;
                // the local itself is not used.
                App app = App.instance;
                return AppLifecycleOwner.INSTANCE;
            case 1:
                return ListUtils.of(new Class[]{FirstListedType.class, SecondListedType.class, ThirdListedType.class, FourthListedType.class});
            case 2:
                // A new array is built on each call, so a caller that edits it does not affect
                // later calls.
                return new String[]{"5e53a37b2b6afc65ae4ab435", "5e53a37f2b6afc65ae4ab436", "5e53a3842b6afc65ae4ab437", "5e53a3882b6afc65ae4ab438", "5e53a38b2b6afc65ae4ab439", "5e53a38f2b6afc65ae4ab43a", "5e53a3922b6afc65ae4ab43b", "5e53a3962b6afc65ae4ab43c", "5e53a39b2b6afc65ae4ab43d", "5e53a39f2b6afc65ae4ab43e", "65defd795ec2742b5b940d76"};
            case 3:
                return new String[]{"5e53a3032b6afc65ae4ab430", "5e5f7be22b6afc616dd983d7", "5e5f7be32b6afc616dd983d8", "5e53a3182b6afc65ae4ab433", "5e53a3212b6afc65ae4ab434", "5e5f7a912b6afc616dd983cd", "5e5f7a972b6afc616dd983ce", "5e5f7ae32b6afc616dd983cf", "5e5f7ae32b6afc616dd983d0", "5e5f7ae32b6afc616dd983d1", "5e5f7ae32b6afc616dd983d2", "5e5f7ae32b6afc616dd983d3", "5e5f7ae32b6afc616dd983d4", "5e5f7ae32b6afc616dd983d5", "5e5f7ae52b6afc616dd983d6"};
            case 4:
                KProperty[] confirmPhoneProperties = ConfirmPhoneFragment.viewProperties;
                // Captures a standalone run of exactly four digits as group 1. For example, "code
                // 1234 sent" captures "1234", but "12345" has no match because no word boundary
                // falls after any four of its digits.
                return Pattern.compile("(\\b\\d{4})\\b");
            case 5:
                return new SizedPool(12);
            case 6:
                // Matches one hyphen, slash or space, for example splitting "a-b/c d" into four
                // parts.
                return Pattern.compile("[-/ ]");
            case 7:
                CarouselRequestsCompanion companion = CarouselRequestsFragment.INSTANCE;
                return new PulseAnimator(0);
            case 8:
                KProperty[] carouselPromoProperties = CarouselPromoItemView.viewProperties;
                // Orientation 0 is horizontal, with the layout not reversed.
                return new LinearLayoutManager(0, false);
            case 9:
                return Unit.INSTANCE;
            case 10:
                return Unit.INSTANCE;
            case 11:
                return new DefaultState();
            case 12:
                KProperty[] clubsPromoProperties = ClubsPromoItemView.delegatedProperties;
                return new LinearLayoutManager(0, false);
            case 13:
                return Unit.INSTANCE;
            case 14:
                return StringUtils.ofLength(12);
            case 15:
                SharedConfig config = SharedConfig.INSTANCE;
                // getClass serves as a null check: it throws if the singleton is null instead of
                // returning null.
                config.getClass();
                return config;
            case 16:
                return rz3.b("io.ktor.client.plugins.SaveBody");
            case 17:
                x27[] weekDays = x27.values();
                weekDays.getClass();
                return new bv1("io.ktor.util.date.WeekDay", weekDays);
            case 18:
                cd4[] months = cd4.values();
                months.getClass();
                return new bv1("io.ktor.util.date.Month", months);
            case 19:
                return new AttributesMap();
            case 20:
                return new ArrayList();
            case 21:
                return new ArrayList();
            case 22:
                return new LinkedHashMap();
            case 23:
                // Fully saturated, full-brightness colour for every hue degree 0..360.
                int[] colors = new int[361];
                // Saturation and value are fixed at 1, so only the hue changes across the loop.
                // The 361 entries cover both ends, 0 and 360, and alpha 255 makes every colour
                // opaque.
                float[] hsv = new float[3];
                hsv[1] = 1.0f;
                hsv[2] = 1.0f;
                for (int i = 0; i < 361; i++) {
                    hsv[0] = i;
                    colors[i] = Color.HSVToColor(255, hsv);
                }
                return colors;
            case 24:
                return new LazyConfigHolder();
            case 25:
                return x53.b;
            case 26:
                return q53.b;
            case 27:
                return n53.b_2;
            case 28:
                return t53.b;
            default:
                // Reached for every index outside 0..28.
                return q43.b;
        }
    }
}
