/*
 * One class serves many unrelated roles. Each constructor records a type tag and stores a single
 * obj of a matching kind, such as sign-in storage, a date format, a settings File, a ContentInfo,
 * a dialog Uri, a map, a factory, or any object passed in. Each interface method casts obj to the
 * one kind it works on, so calling a method that does not match the stored object throws
 * ClassCastException. Only toString reads the tag. getInstance keeps one shared instance built
 * from the application context.
 */
package unnamed;

import android.content.ClipData;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.MediaCodec;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.ContentInfo;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewManager;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.material.behavior.SwipeDismissBehavior;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import java.io.File;
import java.io.FileInputStream;
import java.nio.charset.Charset;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.locks.ReentrantLock;

import org.json.JSONException;
import org.json.JSONObject;

public class TypedHolder implements ContentPayload, ViewCommand, PositionListener, InstanceSource, ActionModeListener, Subscription, ResponseCallback, ItemListener, ProgressController, ValueSource {

    /**
     * Set by every constructor. toString reads it only to print tag 8 as a ContentInfoCompat
     * wrapper.
     */
    public final int type;

    /**
     * Created lazily by getInstance while holding the class lock.
     */
    public static TypedHolder sharedInstance;

    /**
     * Paired with GiftSenderLauncher.INFO_FACTORY in the composite built by the default branch of
     * the int constructor.
     */
    public static final MultiFunctionHelper pool = new MultiFunctionHelper(22);

    public Object obj;

    public TypedHolder(RegistrationTarget o, md3 key) {
        type = 29;
        obj = o;
    }

    /**
     * The storage is kept in obj. If a default account name is stored, its options are looked up
     * under a prefixed key and parsed. The parsed value is discarded and a JSONException is
     * swallowed, so a bad stored value does not stop construction.
     */
    public TypedHolder(Context context) {
        type = 0;
        SignInStorage storage = SignInStorage.getInstance(context);
        obj = storage;
        storage.ensureLoaded();
        String str = storage.getString("defaultGoogleSignInAccount");
        if (!TextUtils.isEmpty(str)) {
            String str2 = storage.getString(SignInStorage.prefixedKey("googleSignInOptions", str));
            if (str2 != null) {
                try {
                    GoogleSignInOptions.i(str2);
                } catch (JSONException e) {
                }
            }
        }
    }

    /**
     * Only the first caller's application context is used, and later calls return the same object
     * whatever context they pass.
     */
    public static synchronized TypedHolder getInstance(Context context) {
        TypedHolder typedHolder;
        synchronized (TypedHolder.class) {
            Context applicationContext = context.getApplicationContext();
            if (sharedInstance == null) {
                sharedInstance = new TypedHolder(applicationContext);
            }
            typedHolder = sharedInstance;
        }
        return typedHolder;
    }

    @Override
    public void onDestroyActionMode(ClubMessageMenu menu) {

    }

    @Override
    public ClipData getClip2() {
        return ((ContentInfo) obj).getClip();
    }

    @Override
    public boolean swipeDismiss(View view) {
        SwipeDismissBehavior swipeDismissBehavior = (SwipeDismissBehavior) obj;
        boolean z = true;
        // If e(view) is false, the view is left untouched and false is returned.
        if (!swipeDismissBehavior.e(view)) {
            return false;
        }
        // Layout direction 1 is RTL. The view moves left (width negated) when e is 0 in RTL or 1
        // in LTR, and right otherwise. For example, e=0 in an LTR layout on a 300-pixel view
        // offsets it by +300.
        boolean z2 = view.getLayoutDirection() == 1;
        int i = swipeDismissBehavior.e;
        if ((i != 0 || !z2) && (i != 1 || z2)) {
            z = false;
        }
        int width = view.getWidth();
        if (z) {
            width = -width;
        }
        view.offsetLeftAndRight(width);
        view.setAlpha(0.0f);
        df7 objectWrapper = swipeDismissBehavior.b;
        if (objectWrapper != null) {
            objectWrapper.hideView(view);
        }
        return true;
    }

    @Override
    public boolean onActionItemClicked(ClubMessageMenu menu, MenuItem menuItem) {
        ColorPickerFragment c;
        // With no listener set the click is not handled. A listener that is not a
        // PhotoPickerCallback throws ClassCastException.
        NavItemSelectedListener listener = ((BottomNavigationView) obj).q;
        if (listener == null) {
            return false;
        }
        PhotoPickerCallback photoPickerCallback = (PhotoPickerCallback) listener;
        c = photoPickerCallback.owner;
        int itemId = menuItem.getItemId();
        ClientObject selected = null;
        // selected stays null when no tab has this menu id.
        for (ClientObject tab : ClientObject.values()) {
            if (tab.menuItemId == itemId) {
                selected = tab;
                break;
            }
        }
        // Choosing the current tab again (including null == null when neither matches) tints,
        // clears the tab and returns true. A new tab untints, switches and returns false.
        if (c.currentTab == selected) {
            c.applyNavTint(true);
            c.applyTab(null);
            return true;
        }
        c.applyNavTint(false);
        c.applyTab(selected);
        return false;
    }

    @Override
    public int getFlags2() {
        return ((ContentInfo) obj).getFlags();
    }

    @Override
    public void setPosition(long j) {
        ((GuardedObserver) obj).onPosition(j);
    }

    @Override
    public void accept(Object obj) {

    }

    @Override
    public Object getValue() {
        return new ProducedValueWrapper((ProducedValue) ((ValueProducer) obj).produce());
    }

    @Override
    public Object get() {
        return new FactoryInstanceWrapper((FactoryInstance) ((InstanceFactory) obj).get());
    }

    @Override
    public int getSource() {
        return ((ContentInfo) obj).getSource();
    }

    @Override
    public void onError(RequestCall call, Throwable th) {
        ((ResponseFuture) obj).completeExceptionally(th);
    }

    @Override
    public void onItem(Object obj) {

    }

    @Override
    public void onDelete(Object obj) {

    }

    @Override
    public void clearState() {
        OverlayView overlayView = (OverlayView) obj;
        ViewManager viewManager = overlayView.viewManager;
        if (viewManager != null) {
            // removeView is skipped when viewManager is null, and a NullPointerException from it
            // is swallowed. release runs in every case.
            try {
                viewManager.removeView(overlayView);
            } catch (NullPointerException ignored) {
            }
        }
        overlayView.release();
    }

    @Override
    public ContentInfo getContentInfo() {
        return (ContentInfo) obj;
    }

    public Drawable createDrawable(DecodedImage resourceDescriptor) {
        try {
            // trace is called on entry and again in finally, so both calls run even on the early
            // null return or an exception.
            CoroutineDispatch.trace();
            if (!(resourceDescriptor instanceof StaticBitmapImage)) {
                return null;
            }
            StaticBitmapImage resourceDescriptor1 = (StaticBitmapImage) resourceDescriptor;
            BitmapDrawable bitmapDrawable = new BitmapDrawable((Resources) obj, resourceDescriptor1.bitmap);
            int i = resourceDescriptor1.rotationAngle;
            // The bitmap is returned unwrapped only when the rotation is 0 or -1 and the EXIF
            // orientation is 0 or 1. Rotation 90, for example, gets a RotatedDrawable.
            if ((i == 0 || i == -1) && (resourceDescriptor1.exifOrientation == 1 || resourceDescriptor1.exifOrientation == 0)) {
                return bitmapDrawable;
            }
            return new RotatedDrawable(bitmapDrawable, resourceDescriptor1.rotationAngle, resourceDescriptor1.exifOrientation);
        } finally {
            CoroutineDispatch.trace();
        }
    }

    public JSONObject readCachedSettings() {
        // Levels 3 and 2 are Log.DEBUG and Log.VERBOSE, so these messages are built only when that
        // level is enabled.
        if (Log.isLoggable("FirebaseCrashlytics", 3)) {
            Log.d("FirebaseCrashlytics", "Checking for cached settings...", null);
        }
        FileInputStream fileInputStream = null;
        try {
            File file = (File) obj;
            if (!file.exists()) {
                if (Log.isLoggable("FirebaseCrashlytics", 2)) {
                    Log.v("FirebaseCrashlytics", "Settings file does not exist.", null);
                }
                return null;
            }
            fileInputStream = new FileInputStream(file);
            // A missing file, a read error or invalid JSON all yield null. The stream is closed in
            // finally, even when it was never opened.
            return new JSONObject(PermissionUtils.readToString(fileInputStream));
        } catch (Exception e) {
            Log.e("FirebaseCrashlytics", "Failed to fetch cached settings", e);
            return null;
        } finally {
            PermissionUtils.closeQuietly(fileInputStream, "Error while closing settings cache file.");
        }
    }

    @Override
    public void onComplete(RequestCall call, HttpResponse2 httpResponse2) {
        ((ResponseFuture) obj).complete(httpResponse2);
    }

    @Override
    public String toString() {
        switch (this.type) {
            case 8:
                return "ContentInfoCompat{" + this.obj + "}";
            default:
                return super.toString();
        }
    }

    /**
     * obj must be a MediaCodec. b is the output buffer index and bool is passed as the render
     * flag.
     */
    public void releaseOutput(int b, boolean bool) {
        ((MediaCodec)obj).releaseOutputBuffer(b, bool);
    }

    public void detachChildAt(int b) {
        View view = ((RecyclerView)obj).getChildAt(b);
        if (view != null) {
            // onViewDetachedFromWindow is called only when J returns a holder and x is set. The
            // view's animation is cleared before it is removed.
            final androidx.recyclerview.widget.g j = RecyclerView.J(view);
            RecyclerView v = (RecyclerView)obj;
            final androidx.recyclerview.widget.c recyclerViewListAdapter = v.x;
            if (recyclerViewListAdapter != null && j != null) {
                recyclerViewListAdapter.onViewDetachedFromWindow(j);
            }
            view.clearAnimation();
        }
        ((RecyclerView)obj).removeViewAt(b);
    }

    /**
     * Holds both this object's monitor and the storage's lock while clearing every stored
     * preference.
     */
    public synchronized void clearSignIn() {
        SignInStorage storage = (SignInStorage) obj;
        ReentrantLock lock = storage.lock;
        lock.lock();
        try {
            storage.preferences.edit().clear().apply();
        } finally {
            lock.unlock();
        }
    }

    public TypedHolder(TimeZone timeZone) {
        this.type = 26;
        // getClass() forces a NullPointerException for a null zone before anything is stored.
        timeZone.getClass();
        // This tag-26 format includes the year and uses the given zone, unlike the int
        // constructor's tag 26, which omits the year and uses the default zone.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.US);
        this.obj = dateFormat;
        dateFormat.setTimeZone(timeZone);
    }

    public TypedHolder(RequestBuilder builder) {
        this.type = 3;
        // The settings file lives directly inside builder.directory and may not exist yet;
        // readCachedSettings checks for it.
        this.obj = new File((File) builder.directory, "com.crashlytics.settings.json");
    }

    public TypedHolder(ContentInfo contentInfo) {
        this.type = 8;
        // getClass() makes a null ContentInfo fail immediately with NullPointerException.
        contentInfo.getClass();
        this.obj = (ContentInfo)contentInfo;
    }

    public TypedHolder(int type) {
        this.type = type;
        switch (type) {
            case 2:
                // Tag 2 leaves obj null.
                break;
            case 16:
                // Access-ordered, so iteration runs from least to most recently accessed entry.
                obj = new LinkedHashMap(0, 0.75f, true);
                break;
            case 23:
                LeaveFeedbackLogger logger = new LeaveFeedbackLogger(14);
                obj = logger;
                break;
            case 26:
                Locale locale = Locale.US;
                DateFormat format = new SimpleDateFormat("MM-dd HH:mm:ss:SSS", locale);
                obj = format;
                // setDefault(null) clears the cached process-wide default, so getDefault re-reads
                // the system zone. This affects every later default-zone user.
                TimeZone.setDefault(null);
                TimeZone timeZone = TimeZone.getDefault();
                timeZone.getClass();
                format.setTimeZone(timeZone);
                break;
            default:
                SchemaRegistry registry = SchemaRegistry.INSTANCE;
                InfoFactory[] factories = {GiftSenderLauncher.INFO_FACTORY, TypedHolder.pool};
                CompositeInfoFactory composite = new CompositeInfoFactory(factories);
                Charset charset = Encodings.CHARSET;
                // Every tag other than 2, 16, 23 and 26 gets this composite of two factories.
                obj = composite;
                break;
        }
    }

    public TypedHolder(int type, Object obj) {
        this.type = type;
        this.obj = obj;
    }

    public TypedHolder(Bundle bundle, String dialog) {
        type = 9;
        // A null bundle becomes an empty one, so the query part is always built from a bundle.
        if (bundle == null) {
            bundle = new Bundle();
        }
        int[] actions = RandomStrings.ordinalsOf(2);
        ArrayList<String> list = new ArrayList<>(actions.length);
        for (int action : actions) {
            String name;
            if (action != 1) {
                if (action != 2) {
                    // Action 1 maps to context_choose and 2 to join_tournament. Any other ordinal
                    // throws NullPointerException.
                    throw null;
                }
                name = "join_tournament";
            } else {
                name = "context_choose";
            }
            list.add(name);
        }
        Uri uri;
        // Names in that list get a fixed authority with path /dialog/<name>. Any other dialog uses
        // ServerEndpoints' authority with the API version before /dialog/; for example "share"
        // gives <apiVersion>/dialog/share.
        if (list.contains(dialog)) {
            AppContexts instance = AppContexts.INSTANCE;
            String format = String.format("%s", Arrays.copyOf(new Object[]{"fb.gg"}, 1));
            uri = ViewUtils.buildUri(format, "/dialog/".concat(dialog), bundle);
        } else {
            String format = ServerEndpoints.dialogAuthority();
            StringBuilder sb = new StringBuilder();
            sb.append(AppContexts.getApiVersion());
            sb.append("/dialog/");
            sb.append(dialog);
            uri = ViewUtils.buildUri(format, sb.toString(), bundle);
        }
        obj = uri;
    }


}
