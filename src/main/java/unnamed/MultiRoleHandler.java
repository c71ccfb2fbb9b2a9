/*
 * One class plays many small callback roles for unrelated subsystems: protobuf schema lookup and
 * writing, JSON serialization, fragment permission results, bitmap consumption, package queries,
 * an install-referrer listener, messaging UI updates and search-query relays. Each role keeps its
 * state in the single target field, which the constructor that ran supplies. Each method casts
 * target to the type it needs, so calling a method that does not match how the object was built
 * throws ClassCastException. The kind field chooses behaviour only in the int constructor and in
 * get; the other methods ignore it.
 */
package unnamed;

import com.facebook.internal.instrument.crashshield.CrashShieldHandler;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Binder;
import android.os.Handler;
import android.os.RemoteException;
import android.util.Log;
import android.view.View;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Observer;

import com.android.installreferrer.api.InstallReferrerClient;
import com.android.installreferrer.api.InstallReferrerStateListener;
import com.android.installreferrer.api.ReferrerDetails;
import com.google.android.gms.tasks.Task;
import com.brirelor.android.R;
import com.brirelor.wakiex.presentation.ui.widget.profile.ProfileActionsView;

import java.io.IOException;
import java.io.StringWriter;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicReference;

import kotlin.text.StringsKt;

import zendesk.classic.messaging.MessagingActivity;
import zendesk.classic.messaging.ui.MessagingView;
import zendesk.commonui.AlmostRealProgressBar;
import com.brirelor.wakiex.presentation.ui.adapter.chat.MessagesAdapter;

public final class MultiRoleHandler implements ProgressListener, ResultHandler, BitmapCallback, Function, SupplierValue, ResultConsumer,
        InstallReferrerStateListener, ValueObserver, Observer, FunctionCallback, ConfigMarker, StateObserver {
    public static volatile MultiRoleHandler instance;
    /**
     * Used as the second schema source when the reflective lookup in the kind-1 constructor fails.
     */
    public static final InfoSources fallbackInfoSource = new InfoSources(1);
    public final int kind;
    public final Object target;

    /**
     * Reads holder.value once, so later changes to holder.value do not reach this handler.
     */
    public MultiRoleHandler(ValueHolder holder) {
        kind = 24;
        target = holder.value;
    }

    public MultiRoleHandler(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Links both ways: output.wrapper points back here, so writeMessage can hand schema.writeTo
     * this wrapper rather than the raw writer. checkNotNull rejects a null output before either
     * link is made.
     */
    public MultiRoleHandler(ProtoWriter output) {
        kind = 10;
        ProtoInternal.checkNotNull(output, "output");
        this.target = output;
        output.wrapper = this;
    }

    public MultiRoleHandler(int kind) {
        this.kind = kind;
        // Kind 1 builds a composite protobuf schema source, kind 14 a concurrent map with initial
        // capacity 16, and every other kind an empty HashSet.
        switch (kind) {
            case 1:
                {
                    ProtoRuntime runtime = ProtoRuntime.instance;
                    MessageInfoSource descriptorSource;
                    try {
                        // Looks up the descriptor-based factory by name at run time. Any
                        // exception, such as the class being absent, falls back to
                        // fallbackInfoSource instead of failing construction.
                        descriptorSource = (MessageInfoSource) Class.forName("androidx.datastore.preferences.protobuf.DescriptorMessageInfoFactory")
                                .getDeclaredMethod("getInstance", null).invoke(null, null);
                    } catch (Exception e) {
                        descriptorSource = fallbackInfoSource;
                    }
                    MessageInfoSource[] sources = {InfoSources.generated, descriptorSource};
                    CompositeInfoSource composite = new CompositeInfoSource();
                    composite.sources = sources;
                    Charset charset = ProtoInternal.charset;
                    this.target = composite;
                    return;
                }
            case 14:
                this.target = new ConcurrentHashMap<>(16);
                return;
            default:
                this.target = new HashSet<>();
                return;
        }
    }

    /**
     * Only the client is kept; the listener argument is not stored.
     */
    public MultiRoleHandler(InstallReferrerClient client, ReferrerListener listener) {
        kind = 17;
        this.target = client;
    }

    // Builds a character trie over the words of the given entries.
    public MultiRoleHandler(ArrayList entries) {
        kind = 15;
        this.target = new TrieNode(this);
        int size = entries.size();
        int maxLength = 0;
        int index = 0;
        while (index < size) {
            Object item = entries.get(index);
            index++;
            WordEntry entry = (WordEntry) item;
            TrieNode node = (TrieNode) this.target;
            char[] chars = entry.word.toCharArray();
            maxLength = Math.max(maxLength, chars.length);
            for (char c : chars) {
                HashMap children = node.children;
                // Nodes are shared along common prefixes: adding "car" after "cat" creates only
                // the final r node, under the shared c and a nodes.
                if (!children.containsKey(c)) {
                    children.put(c, new TrieNode(node.owner));
                }
                node = (TrieNode) children.get(c);
            }
            // The entry sits on the node of its last character. A repeated word replaces the
            // earlier entry, an empty word stores its entry on the root, and a list item that is
            // not a WordEntry throws ClassCastException.
            node.entry = entry;
        }
    }

    /**
     * Kind 2 wraps an accessibility collection item; the heading flag is always false and only the
     * selection varies.
     */
    public static MultiRoleHandler obtainCollectionItemInfo(boolean selected, int rowIndex, int rowSpan, int columnIndex, int columnSpan) {
        return new MultiRoleHandler(2, AccessibilityNodeInfo.CollectionItemInfo.obtain(rowIndex, rowSpan, columnIndex, columnSpan, false, selected));
    }

    /**
     * If the writer throws IOException, the text written so far is returned and no exception
     * escapes. The target must be a JsonWriterConfig.
     */
    public String serialize(Object obj) {
        StringWriter stringWriter = new StringWriter();
        try {
            JsonWriterConfig jsonWriterConfig = (JsonWriterConfig) this.target;
            JsonValueWriter jsonWriter = new JsonValueWriter(stringWriter, jsonWriterConfig.objectEncoders, jsonWriterConfig.valueEncoders, jsonWriterConfig.fallbackEncoder, jsonWriterConfig.ignoreNullValues);
            jsonWriter.add(obj);
            jsonWriter.finish();
            jsonWriter.writer.flush();
        } catch (IOException unused) {
        }
        return stringWriter.toString();
    }

    @Override
    public void deliverPermissionResult(Object obj) {
        Map map = (Map) obj;
        FragmentManager fragmentManager = (FragmentManager) this.target;
        // Keys become the permission names and values the grant flags, so the pairing relies on
        // keySet and values iterating the map in the same order.
        String[] permissions = (String[]) map.keySet().toArray(new String[0]);
        ArrayList results = new ArrayList<>(map.values());
        int[] grantResults = new int[results.size()];
        for (int i = 0; i < results.size(); i++) {
            // true maps to 0 and false to -1, the values of PackageManager.PERMISSION_GRANTED and
            // PERMISSION_DENIED; for example {CAMERA=true, MIC=false} gives [0, -1].
            grantResults[i] = ((Boolean) results.get(i)).booleanValue() ? 0 : -1;
        }
        // Takes the oldest pending request; with none pending, the result is logged and dropped.
        StringIntPair request = (StringIntPair) fragmentManager.F.pollFirst();
        if (request == null) {
            Log.w("FragmentManager", "No permissions were requested for " + this);
            return;
        }
        String who = request.text;
        int requestCode = request.count;
        Fragment fragment = fragmentManager.c.c(who);
        // If no fragment is found for the recorded identifier, a warning is logged and the result
        // is dropped.
        if (fragment != null) {
            fragment.onRequestPermissionsResult(requestCode, permissions, grantResults);
        } else {
            Log.w("FragmentManager", "Permission request result delivered for unknown Fragment " + who);
        }
    }

    @Override
    public void onResult(Object obj) {
        Bitmap bitmap = (Bitmap) obj;
        try {
            ((BitmapConsumer) this.target).consume(bitmap);
        } finally {
            // The bitmap is recycled whether consume returns or throws, so the consumer must not
            // keep a reference to it.
            bitmap.recycle();
        }
    }

    /**
     * Takes its arguments in the reverse order from PackageManager's; an unknown package throws
     * NameNotFoundException.
     */
    public ApplicationInfo getApplicationInfo2(int flags, String packageName) throws PackageManager.NameNotFoundException {
        return ((Context) this.target).getPackageManager().getApplicationInfo(packageName, flags);
    }

    @Override
    public void accept(Object obj) {
        ((ValueHandler) this.target).invoke(obj);
    }

    public PackageInfo getPackageInfo2(int flags, String packageName) throws PackageManager.NameNotFoundException {
        return ((Context) this.target).getPackageManager().getPackageInfo(packageName, flags);
    }

    /**
     * When the caller is this process itself, the check is made against this app's own context.
     * Otherwise the caller's UID is resolved to a package name, and a UID with no name gives
     * false.
     */
    public boolean isCallerInstantApp() {
        int callingUid = Binder.getCallingUid();
        int myUid = android.os.Process.myUid();
        Context context = (Context) this.target;
        if (callingUid == myUid) {
            return MediaEventUtils.isInstantApp2(context);
        }
        String nameForUid = context.getPackageManager().getNameForUid(Binder.getCallingUid());
        if (nameForUid != null) {
            return context.getPackageManager().isInstantApp(nameForUid);
        }
        return false;
    }

    @Override
    public Object get() {
        // Kind 13 returns the store configuration, which requireValue checks is present. Every
        // other kind builds a new EventSchema from the context that the target supplier yields.
        switch (this.kind) {
            case 13:
                {
                    StoreConfig storeConfig = (StoreConfig) ((StoreModule) this.target).configProvider.get();
                    ResourceProvider.requireValue(storeConfig);
                    return storeConfig;
                }
            default:
                {
                    Context context = (Context) ((SupplierValue) this.target).get();
                    int schemaVersion = Integer.valueOf(EventSchema.schemaVersion);
                    return new EventSchema(schemaVersion, context, "com.google.android.datatransport.events");
                }
        }
    }

    @Override
    public Task sendCachedReports(Object obj) {
        // Both paths return an already completed task with a null result. Only non-null settings
        // send cached reports on the controller's worker executor and complete reportsSent.
        SettingsResult settingsResult = (SettingsResult) obj;
        ListenerScheduler listenerScheduler = (ListenerScheduler) this.target;
        if (settingsResult != null) {
            ReportController controller = (ReportController) listenerScheduler.controller;
            ReportController.reportManagerOf(controller);
            controller.reportManager.sendReports(null, (TaskRunner2) controller.worker.executor);
            controller.reportsSent.complete(null);
            return TaskResults.completed(null);
        }
        Log.w("FirebaseCrashlytics", "Received null app settings at app startup. Cannot send cached reports", null);
        return TaskResults.completed(null);
    }

    public void clickProfileActions(ActionScope actionScope) {
        // The scope is marked handled before the click is performed.
        actionScope.setHandled(true);
        ProfileActionsView.faveButtonOf((ProfileActionsView) this.target).performClick();
    }

    public Object awaitResult(TextValue value, ContinuationBase continuation) {
        EventBuilder eventBuilder = (EventBuilder) this.target;
        DeferredCompletion completion = Deferreds.create();
        // If offering the request yields ClosedResult, the method returns false at once without
        // waiting; otherwise it waits on the completion that the request carries.
        if (((ActionWrapper) eventBuilder.channel).offer(new SendRequest(value, completion)) instanceof ClosedResult) {
            return Boolean.FALSE;
        }
        Object result = completion.await(continuation);
        CoroutineState suspended = CoroutineState.COROUTINE_SUSPENDED;
        return result;
    }

    public void writeMessage(int fieldNumber, Object obj, ProtoSchema schema) throws IOException {
        ProtoWriter protoWriter = (ProtoWriter) this.target;
        ProtoMessageBase message = (ProtoMessageBase) obj;
        // Wire types 3 and 4 are protobuf's start-group and end-group markers, so the message is
        // framed as a group under the same field number.
        protoWriter.writeTag(fieldNumber, 3);
        schema.writeTo(message, protoWriter.wrapper);
        protoWriter.writeTag(fieldNumber, 4);
    }

    @Override
    public void applyMessages(Object obj) {
        MessagingSnapshot snapshot = (MessagingSnapshot) obj;
        MessagingActivity messagingActivity = (MessagingActivity) this.target;
        MessagingView messagingView = messagingActivity.v;
        CellFactory cellFactory = messagingActivity.i;
        UiEventListener eventListener = messagingActivity.e;
        UiEventFactory eventFactory = messagingActivity.p;
        ConnectionBanner banner = messagingView.N;
        // A null snapshot changes nothing: the list, progress bar and banner keep their current
        // state.
        if (snapshot == null) {
            return;
        }
        MessagesAdapter adapter = messagingView.M;
        List items = snapshot.items;
        cellFactory.getClass();
        String label = CellFactory.label;
        List cells;
        // A null item list becomes an empty cell list rather than null.
        if (items == null) {
            cells = Collections.EMPTY_LIST;
        } else {
            ArrayList itemsCopy = ListHelpers.copyOf(items);
            CellPropsFactory propsFactory = cellFactory.propsFactory;
            propsFactory.getClass();
            List propsList;
            if (ListHelpers.isEmpty(itemsCopy)) {
                propsList = Collections.EMPTY_LIST;
            } else {
                ArrayList builtProps = new ArrayList<>(itemsCopy.size());
                int index = 0;
                while (index < itemsCopy.size()) {
                    if (index > 0) {
                        ChatItem previous = (ChatItem) itemsCopy.get(index - 1);
                    }
                    ChatItem current = (ChatItem) itemsCopy.get(index);
                    index++;
                    if (index < itemsCopy.size()) {
                        ChatItem next = (ChatItem) itemsCopy.get(index);
                    }
                    // Each item gets the shared padding, plus a value of 4 when its group type is
                    // 1 and 0 otherwise.
                    builtProps.add(new CellProps(0, propsFactory.padding, CellPropsFactory.groupTypeOf(current) == 1 ? 4 : 0));
                }
                propsList = builtProps;
            }
            cells = new ArrayList<>(itemsCopy.size());
            for (int i = 0; i < itemsCopy.size(); i++) {
                ChatItem item = (ChatItem) itemsCopy.get(i);
                CellProps props = (CellProps) propsList.get(i);
                if (item instanceof ChatItem && item instanceof ChatItem) {
                    throw null;
                }
            }
        }
        ListDiffer differ = adapter.differ;
        ListUpdateTarget host = differ.host;
        // The counter rises on every call, and the new value goes with both lists to the
        // background diff.
        int generation = ++differ.count;
        List previousCells = differ.cache;
        // The same list instance means there is nothing to do. A null new list removes every old
        // cell. With no old list, all new cells are inserted at 0. With both lists present, the
        // difference is computed on the background executor.
        if (cells != previousCells) {
            if (cells == null) {
                int size = previousCells.size();
                differ.cache = null;
                differ.snapshot = Collections.EMPTY_LIST;
                host.onRemoved(0, size);
                differ.notifyListeners();
            } else if (previousCells == null) {
                differ.cache = cells;
                differ.snapshot = Collections.unmodifiableList(cells);
                host.onInserted(0, cells.size());
                differ.notifyListeners();
            } else {
                ((Executor) differ.config.backgroundExecutor).execute(new UploadCompletionTask(differ, previousCells, cells, generation));
            }
        }
        AlmostRealProgressBar almostRealProgressBar = messagingView.L;
        Handler handler = almostRealProgressBar.p;
        // Posts the task with a 200 ms delay only if none is already stored on the bar, so later
        // snapshots add no further posts while one is stored.
        if (almostRealProgressBar.q == null) {
            DeferredTask2 deferredTask2 = new DeferredTask2(0, almostRealProgressBar);
            almostRealProgressBar.q = deferredTask2;
            handler.postDelayed(deferredTask2, 200L);
        }
        ConnectionStatus connectionStatus = snapshot.connectionStatus;
        View button = (Button) banner.retryButton;
        TextView textView = (TextView) banner.statusText;
        // The banner changes only when the status changes, and getAndSet records the new status in
        // one step. Ordinals 0, 1 and 4 hide it. Ordinal 2 shows reconnecting without retry, 3
        // shows failed with retry, and 5 shows failed without retry.
        if (((AtomicReference) banner.stateRef).getAndSet(connectionStatus) != connectionStatus) {
            int ordinal = connectionStatus.ordinal();
            if (ordinal == 0 || ordinal == 1) {
                banner.hide();
            } else if (ordinal == 2) {
                textView.setText(R.string.zui_label_reconnecting);
                button.setVisibility(View.GONE);
                banner.show();
            } else if (ordinal == 3) {
                textView.setText(R.string.zui_label_reconnecting_failed);
                button.setVisibility(View.VISIBLE);
                banner.show();
            } else if (ordinal == 4) {
                banner.hide();
            } else if (ordinal == 5) {
                textView.setText(R.string.zui_label_reconnecting_failed);
                button.setVisibility(View.GONE);
                banner.show();
            }
        }
        // Replaced on every non-null snapshot, even when the status did not change.
        banner.retryAction = new RetryAction(eventListener, eventFactory);
    }

    @Override
    public void onInstallReferrerServiceDisconnected() {}

    @Override
    public void onInstallReferrerSetupFinished(int responseCode) {
        InstallReferrerClient installReferrerClient = (InstallReferrerClient) this.target;
        // Does nothing once CrashShieldHandler has recorded a failure for this instance. Code 0 is OK.
        // Code 2 (feature not supported) marks the referrer as updated without storing one. Other
        // codes write nothing.
        if (!CrashShieldHandler.isObjectCrashing(this)) {
            done: {
                try {
                    Exception failure;
                    if (responseCode != 0) {
                        if (responseCode == 2) {
                            AppContexts.getContext().getSharedPreferences("com.facebook.sdk.appEventPreferences", 0).edit()
                                    .putBoolean("is_referrer_updated", true).apply();
                        }
                    } else {
                        ReferrerDetails installReferrer;
                        try {
                            // A RemoteException while reading the referrer ends the connection and
                            // skips writing is_referrer_updated.
                            installReferrer = installReferrerClient.getInstallReferrer();
                            installReferrer.getClass();
                        } catch (RemoteException e) {
                            failure = e;
                            installReferrerClient.endConnection();
                            break done;
                        }
                        // The referrer string is stored only when one of the two checks against
                        // "fb" or "facebook" passes; is_referrer_updated is written true either
                        // way.
                        String referrer = installReferrer.getInstallReferrer();
                        if (referrer != null && (StringsKt.x(referrer, "fb", false)
                                || StringsKt.x(referrer, "facebook", false))) {
                            String tag = AppEventsKeys.tag;
                            AppContexts.getContext().getSharedPreferences("com.facebook.sdk.appEventPreferences", 0).edit()
                                    .putString("install_referrer", referrer).apply();
                        }
                        AppContexts.getContext().getSharedPreferences("com.facebook.sdk.appEventPreferences", 0).edit()
                                .putBoolean("is_referrer_updated", true).apply();
                    }
                    try {
                        // The connection is ended on every path that reaches here; an exception
                        // from endConnection is caught and dropped.
                        installReferrerClient.endConnection();
                        return;
                    } catch (Exception e) {
                        failure = e;
                    }
                } catch (Throwable th) {
                    // Any other throwable goes to CrashShieldHandler and is not rethrown.
                    CrashShieldHandler.handleThrowable(th, this);
                    return;
                }
            }
        }
    }

    @Override
    public boolean onQueryTextChange(String str) {
        str.getClass();
        ((FavesActivity) this.target).relay.accept(new SearchTyping(str));
        return true;
    }

    @Override
    public boolean onQueryTextSubmit(String str) {
        str.getClass();
        ((FavesActivity) this.target).relay.accept(new SearchSubmitted(str));
        return true;
    }

    @Override
    public void setProgress(float f) {
        ((ActionScope) this.target).progressListener.setProgress(f);
    }
}
