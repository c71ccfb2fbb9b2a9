/*
 * Bundles many unrelated callbacks into one class: kind picks the role, and target holds the
 * object that role acts on, set by the constructors. Each callback method casts target to the type
 * its role expects, so calling a method meant for another role fails with a ClassCastException.
 * Methods that serve two roles switch on kind, testing one value and sending every other value to
 * the default branch. Some roles chain together: createComponent builds a kind-12 instance whose
 * get() turns the wrapped Context into a TransportRequest.
 */
package unnamed;

import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;
import android.app.ActivityManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.util.Log;
import android.view.View;
import android.view.Window;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.brirelor.wakiex.domain.model.users.profile.ProfileContactType;
import com.brirelor.wakiex.presentation.ui.activity.profile.ProfileContactsActivity;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CompletableFuture;
import java.util.zip.GZIPInputStream;
import java.util.zip.ZipInputStream;

public final class CallbackHub implements MenuCallback, SizedFactory, AnimatableSource, OnApplyWindowInsetsListener, HttpCallback,
      Releaser, ValueSupplier, ActivityResultListener, LoginCallback, KeyGrouping {
   public static final SizedStore SHARED_STORE = new SizedStore(16);
   // Selects which role this instance plays.
   public final int kind;
   /**
    * Role-specific object, set by a constructor and read by casting in every role method; null
    * after the (int, boolean) constructor.
    */
   public Object target;

   @Override
   public Object get(int size) {
      // Width 1 and RGB_565 (2 bytes per pixel) make the bitmap take about size bytes: size 5
      // gives height ceil(2.5) = 3, so 6 bytes. The bitmap is added to the identity set from the
      // kind-14 constructor so recycleBitmap can remove it later.
      Bitmap bitmap = Bitmap.createBitmap(1, (int) Math.ceil(size / 2.0), Bitmap.Config.RGB_565);
      ((Set) this.target).add(bitmap);
      return bitmap;
   }

   /**
    * Only stores kind; target stays null until assigned directly.
    */
   public CallbackHub(int kind, boolean flag) {
      this.kind = kind;
   }

   public CallbackHub(ItemField field) {
      this.kind = 9;
      this.target = new CompositionFileCache(8, field);
   }

   public CallbackHub(CompositionFileCache cache, FilterPromoHelper helper) {
      this.kind = 0;
      this.target = cache;
   }

   public CallbackHub(int kind, Object target) {
      this.kind = kind;
      this.target = target;
   }

   public CallbackHub(PathSource source, PathLoader loader) {
      this.kind = 1;
      Environment environment = Environment.INSTANCE;
      ResolvedPath resolvedPath = new ResolvedPath(source, loader, environment);
      this.target = resolvedPath;
   }

   /**
    * Chooses target by kind: an identity set for 14, so bitmaps are matched by reference rather
    * than equals; a BoundedPool of 24 for 25; otherwise an insertion-ordered map that getEntry
    * reads.
    */
   public CallbackHub(int kind) {
      this.kind = kind;
      switch (kind) {
         case 14: {
            Set set = Collections.newSetFromMap(new IdentityHashMap<>());
            this.target = set;
            return;
         }
         case 25:
            this.target = new BoundedPool(24);
            return;
         default:
            this.target = new LinkedHashMap<>();
            return;
      }
   }

   public CallbackHub(Context context, int kind) {
      this.kind = kind;
      switch (kind) {
         case 29: {
            SharedPreferences preferences = context.getSharedPreferences("com.google.android.gms.appid", Context.MODE_PRIVATE);
            this.target = preferences;
            File noBackupDir = context.getNoBackupFilesDir();
            File marker = new File(noBackupDir, "com.google.android.gms.appid-no-backup");
            // Files in the no-backup directory are not restored from backup, so a missing marker
            // alongside non-empty preferences means the preferences came from a restore, and they
            // are wiped. createNewFile returns true only when it made the file, so the check runs
            // once until the marker is removed.
            if (!marker.exists()) {
               try {
                  if (marker.createNewFile()) {
                     boolean empty;
                     synchronized (this) {
                        empty = preferences.getAll().isEmpty();
                     }
                     if (!empty) {
                        Log.i("FirebaseMessaging", "App restored, clearing state");
                        synchronized (this) {
                           preferences.edit().clear().commit();
                        }
                     }
                  }
               } catch (IOException exception) {
                  // 3 is Log.DEBUG; the failure is only logged and the preferences are left as
                  // they are.
                  if (Log.isLoggable("FirebaseMessaging", 3)) {
                     String message = exception.getMessage();
                     StringBuilder builder = new StringBuilder("Error creating file in no backup dir: ");
                     builder.append(message);
                     Log.d("FirebaseMessaging", builder.toString());
                  }
               }
            }
            return;
         }
         default: {
            StringBuilder buffer = TextBuilders.buffer;
            ActivityManager activityManager = (ActivityManager) context.getSystemService("activity");
            // 0x100000 is the large heap flag; a seventh of the available heap is used.
            int maxSize = (int) (((context.getApplicationInfo().flags & 0x100000) != 0
                  ? activityManager.getLargeMemoryClass() : activityManager.getMemoryClass()) * 1048576L / 7L);
            this.target = new MemoryCache(maxSize);
            return;
         }
      }
   }

   /**
    * Joins two parts with fixed separators: buildKey("a", "b") returns "a|T|b|*".
    */
   public static String buildKey(String first, String second) {
      StringBuilder builder = new StringBuilder();
      builder.append(first);
      builder.append("|T|");
      builder.append(second);
      builder.append("|*");
      return builder.toString();
   }

   @Override
   public void onFacebookContact(Object value) {
      LoginResult result = (LoginResult) value;
      MvpActivity activity = (ProfileContactsActivity) this.target;
      ViewFactory viewFactory = ProfileContactsActivity.viewFactory;
      ProfileContactsView view = (ProfileContactsView) activity.getPresenter().view;
      // The contact is set only while the presenter has a view attached; otherwise the login
      // result is dropped.
      if (view != null) {
         String userId = result.accessToken.userId;
         view.setContactValue(ProfileContactType.FACEBOOK, userId);
      }
   }

   @Override
   public void onIntentSenderResult(Object value) {
      ActivityResultData result = (ActivityResultData) value;
      androidx.fragment.app.y fragmentManager = (androidx.fragment.app.y) this.target;
      // The polled pair names the fragment and the request code to report; with nothing pending,
      // the result is logged and dropped.
      StringIntPair info = (StringIntPair) fragmentManager.F.pollFirst();
      if (info == null) {
         Log.w("FragmentManager", "No IntentSenders were started for " + this);
         return;
      }
      String who = info.text;
      int requestCode = info.count;
      // A fragment that can no longer be found by its identifier also gets nothing beyond a
      // warning.
      androidx.fragment.app.o fragment = fragmentManager.c.c(who);
      if (fragment == null) {
         Log.w("FragmentManager", "Intent Sender result delivered for unknown Fragment " + who);
         return;
      }
      fragment.onActivityResult(requestCode, result.resultCode, result.data);
   }

   @Override
   public void recycleBitmap(Object value) {
      // Takes the bitmap out of the tracking set before recycling, so the set stops holding it
      // once it is recycled.
      Bitmap bitmap = (Bitmap) value;
      ((Set) this.target).remove(bitmap);
      bitmap.recycle();
   }

   @Override
   public void closeMenu(ClubMessageMenu menu, boolean allMenusAreClosing) {
      int kind = this.kind;
      int index = 0;
      switch (kind) {
         case 2: {
            // For kind 2, the whole menu tree of an action menu host is closed before the outer
            // callback, if any, is told.
            if (menu instanceof ActionMenuHost) {
               ((ActionMenuHost) menu).menuPresenter.getRootMenu().close(false);
            }
            MenuCallback callback = ((MenuPresenterHolder) this.target).callback;
            if (callback != null) {
               callback.closeMenu(menu, allMenusAreClosing);
            }
            return;
         }
         default: {
            MenuDelegate delegate = (MenuDelegate) this.target;
            // Submenus are resolved to their root because panels are matched by root menu; a
            // closed submenu reprepares the panel with the root menu and then closes it fully,
            // ignoring allMenusAreClosing.
            ClubMessageMenu rootMenu = menu.getRootMenu();
            boolean isSubMenu = rootMenu != menu;
            if (isSubMenu) {
               menu = rootMenu;
            }
            PanelState[] panels = delegate.panels;
            int count = panels != null ? panels.length : 0;
            PanelState panel;
            // Linear search for the panel showing this menu; with a null panel array count is 0
            // and nothing is closed.
            while (true) {
               if (index >= count) {
                  panel = null;
                  break;
               }
               panel = panels[index];
               if (panel != null && panel.menu == menu) {
                  break;
               }
               index++;
            }
            if (panel != null) {
               if (isSubMenu) {
                  delegate.preparePanel(panel.featureId, panel, rootMenu);
                  delegate.closePanel(panel, true);
               } else {
                  delegate.closePanel(panel, allMenusAreClosing);
               }
            }
            return;
         }
      }
   }

   @Override
   public void onLoadError(ReportableException exception) {
      MvpActivity activity = (ProfileContactsActivity) this.target;
      ViewFactory viewFactory = ProfileContactsActivity.viewFactory;
      ProfileContactsView view = (ProfileContactsView) activity.getPresenter().view;
      // Shows the exception's localized message only when a view is attached.
      if (view != null) {
         view.showError(exception.getLocalizedMessage());
      }
   }

   @Override
   public ValueInterpolator createProvider() {
      ArrayList keyframes = (ArrayList) this.target;
      // Precondition: the list is non-empty, since get(0) throws otherwise. The first keyframe's
      // isStatic decides the interpolator for the whole list.
      if (((Keyframe) keyframes.get(0)).isStatic()) {
         return new KeyframeValueInterpolator(1, keyframes);
      }
      return new IdentityKeyframeInterpolator(keyframes);
   }

   public CornerSize wrapDelay(CornerSize size) {
      // Percentage sizes pass through unchanged; any other size is wrapped and shifted by the
      // negated holder offset, e.g. offset 4 yields an adjustment of -4.
      if (size instanceof PercentCornerSize) {
         return size;
      }
      return new AdjustedCornerSize(-((CornerHolder) this.target).getOffset(), size);
   }

   @Override
   public Object get() {
      switch (this.kind) {
         // Serves the kind-12 instance created in createComponent, whose target wraps the Context.
         case 12: {
            Context context = (Context) ((ObjectWrapper) this.target).wrapped;
            WallClock wallClock = new WallClock(16);
            Cancellable cancellable = new Cancellable(15);
            return new TransportRequest(context, wallClock, cancellable, 20);
         }
         default: {
            // Any other kind reads a factory from its provider on each call and wraps it in a new
            // TraceContextImpl.
            TraceContextFactory factory = (TraceContextFactory) ((ProviderSource) this.target).get();
            return new TraceContextImpl(factory);
         }
      }
   }

   @Override
   public void onFailure(RequestCall call, Throwable throwable) {
      switch (this.kind) {
         // Kind 11 completes a future exceptionally; other kinds pass a Failure wrapping the
         // throwable to a callback.
         case 11: {
            ((ResultFuture) this.target).completeExceptionally(throwable);
            return;
         }
         default: {
            ResultCallback callback = (ResultCallback) this.target;
            EmptyMarker marker = Result.DEFAULT;
            callback.accept(new Failure(throwable));
            return;
         }
      }
   }

   @Override
   public List getItems() {
      return (ArrayList) this.target;
   }

   @Override
   public boolean hasSingleEntry() {
      ArrayList keyframes = (ArrayList) this.target;
      // True only for exactly one static keyframe; an empty list returns false without reaching
      // get(0).
      return keyframes.size() == 1 && ((Keyframe) keyframes.get(0)).isStatic();
   }

   public CloseableResourceHolder createComponent() {
      Context context = (Context) this.target;
      // Requires target to hold the Context; otherwise it fails at once, naming the Context class.
      if (context == null) {
         throw new IllegalStateException(Context.class.getCanonicalName() + " must be set");
      }
      CloseableResourceHolder holder = new CloseableResourceHolder();
      holder.primary = SingletonProvider.provide(IoUtils.bufferPool);
      ObjectWrapper contextWrapper = new ObjectWrapper((Object) context);
      // store must be set before secondary, scope and the later factories, since each of them
      // reads it.
      holder.store = contextWrapper;
      CallbackHub contextFactory = new CallbackHub(12, contextWrapper);
      holder.secondary = SingletonProvider.provide(new BindingFactory(contextWrapper, 8, contextFactory));
      ObjectWrapper store = holder.store;
      holder.scope = new MultiRoleHandler(26, store);
      ScopedProvider delegateProvider = SingletonProvider.provide(new MultiDelegate(14, store));
      MultiRoleHandler scope = holder.scope;
      // The connection provider depends on scope and the delegate provider, and it fills several
      // slots of the bundle, group and path below.
      ScopedProvider connectionProvider = SingletonProvider.provide(new BindingFactory(scope, 20, delegateProvider));
      holder.connectionHolder = connectionProvider;
      MultiFunctionHelper helper = new MultiFunctionHelper(14);
      ObjectWrapper storeWrapper = holder.store;
      ComponentFactory componentFactory = new ComponentFactory(storeWrapper, connectionProvider, helper, 18);
      ScopedProvider primary = holder.primary;
      ScopedProvider secondary = holder.secondary;
      ProviderBundle bundle = new ProviderBundle(primary, secondary, componentFactory, connectionProvider,
            connectionProvider, 4);
      ProviderGroup group = new ProviderGroup(storeWrapper, secondary, connectionProvider, componentFactory, primary,
            connectionProvider, connectionProvider);
      ResolvedPath resolvedPath = new ResolvedPath(primary, connectionProvider, componentFactory, connectionProvider, 12);
      // The fallback combines the bundle, group and path, so it is built last.
      holder.fallback = SingletonProvider.provide(new ComponentFactory(bundle, group, resolvedPath, 21));
      return holder;
   }

   @Override
   public Object keyOf(Object element) {
      // Elements are grouped by the Class object itself; any element that is not a Class fails the
      // cast.
      return (Class) element;
   }

   @Override
   public boolean onMenuOpened(ClubMessageMenu menu) {
      switch (this.kind) {
         case 2: {
            MenuPresenterHolder holder = (MenuPresenterHolder) this.target;
            // Only a menu other than the holder's own is recorded and forwarded; the holder's own
            // menu, or a missing callback, gives false.
            if (menu != holder.menu) {
               holder.openedMenu = ((ActionMenuHost) menu).menuState.kind;
               MenuCallback callback = holder.callback;
               if (callback != null) {
                  return callback.onMenuOpened(menu);
               }
            }
            return false;
         }
         default: {
            MenuDelegate delegate = (MenuDelegate) this.target;
            // Only the root menu of an active delegate, with no close in progress, reaches the
            // window callback; the method returns true either way.
            if (menu == menu.getRootMenu() && delegate.isActive) {
               Window.Callback callback = delegate.window.getCallback();
               if (callback != null && !delegate.menuClosing) {
                  // 108 is the support action bar feature id.
                  callback.onMenuOpened(108, menu);
               }
            }
            return true;
         }
      }
   }

   public CompositionResult parseComposition(Context context, String url, InputStream stream, String contentType,
         String cacheKey) throws IOException {
      CompositionFileCache cache = (CompositionFileCache) this.target;
      // A missing content type is treated as JSON.
      if (contentType == null) {
         contentType = "application/json";
      }
      FileFormat format;
      CompositionResult result;
      // The format check looks first for zip types or a URL path ending in .lottie, then for gzip
      // types or .tgs, and otherwise uses JSON. The query is cut off before the extension check,
      // so anim.lottie?v=2 counts as ZIP.
      if (!contentType.contains("application/zip") && !contentType.contains("application/x-zip")
            && !contentType.contains("application/x-zip-compressed") && !url.split("\\?")[0].endsWith(".lottie")) {
         if (!contentType.contains("application/gzip") && !contentType.contains("application/x-gzip")
               && !url.split("\\?")[0].endsWith(".tgs")) {
            DebugLog.trace();
            format = FileFormat.JSON;
            // With a cache key, the stream is first written to a cache file and parsed from that
            // file, passing url to the parser; without one, it is parsed straight from the stream
            // with null.
            if (cacheKey != null) {
               File file = cache.writeToCache(url, stream, format);
               result = CompositionParser.parseJson(new FileInputStream(file.getAbsolutePath()), url);
            } else {
               result = CompositionParser.parseJson(stream, null);
            }
         } else {
            DebugLog.trace();
            format = FileFormat.GZIP;
            if (cacheKey != null) {
               File file = cache.writeToCache(url, stream, format);
               result = CompositionParser.parseJson(new GZIPInputStream(new FileInputStream(file)), url);
            } else {
               result = CompositionParser.parseJson(new GZIPInputStream(stream), null);
            }
         }
      } else {
         DebugLog.trace();
         format = FileFormat.ZIP;
         if (cacheKey != null) {
            File file = cache.writeToCache(url, stream, format);
            result = CompositionParser.parseZip(context, new ZipInputStream(new FileInputStream(file)), url);
         } else {
            result = CompositionParser.parseZip(context, new ZipInputStream(stream), null);
         }
      }
      // The cache file is promoted only after a parse that produced a composition: the rename
      // drops .temp from the path built by buildFileName. A failed rename is only logged, and the
      // result is returned either way.
      if (cacheKey != null && result.composition != null) {
         String fileName = CompositionFileCache.buildFileName(url, format, true);
         File tempFile = new File(cache.cacheDir(), fileName);
         String finalPath = tempFile.getAbsolutePath().replace(".temp", "");
         File finalFile = new File(finalPath);
         boolean renamed = tempFile.renameTo(finalFile);
         finalFile.toString();
         DebugLog.trace();
         if (!renamed) {
            DebugLog.warn("Unable to rename cache file " + tempFile.getAbsolutePath() + " to "
                  + finalFile.getAbsolutePath() + ".");
         }
      }
      return result;
   }

   public IntTriple getEntry(String key) {
      // Unknown keys yield a new (0, 0, 0) triple that is not stored in the map.
      return (IntTriple) ((LinkedHashMap) this.target).getOrDefault(key, new IntTriple(0, 0, 0));
   }

   @Override
   public void onCancel() {
      MvpActivity activity = (ProfileContactsActivity) this.target;
      ViewFactory viewFactory = ProfileContactsActivity.viewFactory;
      ProfileContactsView view = (ProfileContactsView) activity.getPresenter().view;
      if (view != null) {
         view.showError(null);
      }
   }

   public ViewModelLike getViewModel(Class modelClass) {
      ClassId classId = ClassIdFactory.of(modelClass);
      ResolvedPath resolvedPath = (ResolvedPath) this.target;
      ClassNames names = ClassId.NAMES;
      Class javaClass = classId.javaClass;
      String name;
      // The key needs a stable name, so anonymous and local classes are rejected. A primitive
      // array whose element type has a Kotlin name gets that name plus Array, other arrays use
      // kotlin.Array, and other classes use their Kotlin name or else their canonical name.
      if (javaClass.isAnonymousClass() || javaClass.isLocalClass()) {
         name = null;
      } else if (javaClass.isArray()) {
         Class componentType = javaClass.getComponentType();
         String primitiveName;
         if (componentType.isPrimitive() && (primitiveName = ClassNames.kotlinName(componentType.getName())) != null) {
            name = primitiveName.concat("Array");
         } else {
            name = null;
         }
         if (name == null) {
            name = "kotlin.Array";
         }
      } else {
         name = ClassNames.kotlinName(javaClass.getName());
         if (name == null) {
            name = javaClass.getCanonicalName();
         }
      }
      if (name != null) {
         // If kotlinName gives null for a.b.MyModel, the key becomes
         // androidx.lifecycle.ViewModelProvider.DefaultKey:a.b.MyModel.
         return resolvedPath.resolve(classId, "androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(name));
      }
      // Reached only for anonymous or local classes, which are reported through
      // ErrorThrowingAdapter.
      ErrorThrowingAdapter.throwIllegalArgument("Local and anonymous classes can not be ViewModels");
      return null;
   }

   @Override
   public Iterator sourceIterator() {
      return ((Iterable) this.target).iterator();
   }

   @Override
   public void onResponse(RequestCall call, HttpResponse response) {
      // Success is judged from the raw response. Kind 11 completes its future with the body or
      // fails it with an HttpError; other kinds pass the body, or a Failure wrapping an HttpError,
      // to the callback.
      switch (this.kind) {
         case 11: {
            boolean successful = response.raw.isSuccessful();
            CompletableFuture future = (ResultFuture) this.target;
            if (successful) {
               future.complete(response.body);
            } else {
               future.completeExceptionally(new HttpError(response));
            }
            return;
         }
         default: {
            boolean successful = response.raw.isSuccessful();
            ResultCallback callback = (ResultCallback) this.target;
            if (successful) {
               EmptyMarker marker = Result.DEFAULT;
               callback.accept(response.body);
            } else {
               EmptyMarker marker = Result.DEFAULT;
               HttpError error = new HttpError(response);
               callback.accept(new Failure(error));
            }
            return;
         }
      }
   }

   @Override
   public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
      switch (this.kind) {
         case 6: {
            // Kind 6 stores the left, top and right insets, leaving bottom out, and reapplies
            // them; the insets are returned unconsumed.
            InsetsHolder holder = (InsetsHolder) this.target;
            holder.insetLeft = insets.getSystemWindowInsetLeft();
            holder.insetTop = insets.getSystemWindowInsetTop();
            holder.insetRight = insets.getSystemWindowInsetRight();
            holder.applyInsets();
            return insets;
         }
         default: {
            // Other kinds rebuild the dialog's EdgeToEdgeCallback from the new insets on every
            // pass, handing any earlier one to the behavior first, and set the dialog's window on
            // it.
            BaseBottomSheetDialog dialog = (BaseBottomSheetDialog) this.target;
            if (dialog.edgeToEdgeCallback != null) {
               BottomSheetBehavior behavior = dialog.behavior;
               EdgeToEdgeCallback callback = dialog.edgeToEdgeCallback;
               behavior.Y.remove(callback);
            }
            dialog.edgeToEdgeCallback = new EdgeToEdgeCallback(dialog.bottomSheet, insets);
            dialog.edgeToEdgeCallback.setWindow(dialog.getWindow());
            dialog.behavior.e(dialog.edgeToEdgeCallback);
            return insets;
         }
      }
   }
}
