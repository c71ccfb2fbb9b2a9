/*
 * Bundles many small adapters into one final class: the int kind fixed at construction decides
 * which role an instance plays, and the two untyped slots, primary and secondary, hold that role's
 * collaborators, which each method casts back. The roles include a cache that reports hits and
 * misses, reference counting, video encoder selection with a software fallback, HTTP callbacks,
 * per-ViewHolder animation callbacks, a profile menu builder, transport backend lookup, rollout
 * parsing and installation-file persistence. Each method assumes the constructor for its role was
 * used, so calling a method on an instance built for another role fails with a ClassCastException
 * or a NullPointerException. Some roles fill a slot lazily on first use, such as the backend map
 * and the installation file.
 */
package unnamed;

import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;
import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.ServiceInfo;
import android.os.BaseBundle;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.datatransport.cct.CctBackendFactory;
import com.google.android.datatransport.runtime.backends.TransportBackendDiscovery;
import com.brirelor.android.R;
import com.brirelor.wakiex.domain.model.moderation.Moderation;
import com.brirelor.wakiex.domain.model.moderation.ModerationContentType;
import com.brirelor.wakiex.domain.model.users.FullUser;
import com.brirelor.wakiex.domain.model.users.UserRole;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function2;
import kotlin.text.StringsKt;

import livekit.org.webrtc.RefCounted;
import livekit.org.webrtc.SoftwareVideoEncoderFactory;
import livekit.org.webrtc.VideoCodecInfo;
import livekit.org.webrtc.VideoEncoder;
import livekit.org.webrtc.VideoEncoderFactory;
import livekit.org.webrtc.VideoEncoderFallback;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import javax.inject.Provider;

/**
 * Multi-purpose holder; {@link #kind} selects which role an instance plays and
 * what {@link #primary} and {@link #secondary} contain.
 */
public final class FlowHolder implements HandleCache, ChunkReader, Handler2, Callback, ResultCollector, RefCounted, BundleResultListener, VideoEncoderFactory, ValueSupplier, OnApplyWindowInsetsListener {
   /**
    * Set once by the constructor; toString switches on it, and the single-int constructor uses it
    * to pick the initial contents of both slots.
    */
   public final int kind;
   /**
    * Cast at each use to the type the current role expects; getInstallationFile assigns it lazily,
    * so it is not final.
    */
   public Object primary;
   /**
    * Also mutable: getBackendFactory stores its lazily built backend map here, replacing the null
    * it starts with.
    */
   public Object secondary;

   /**
    * Looks the key up in the wrapped cache and reports the result to the listener in secondary,
    * onMiss for a null handle and onHit otherwise; the handle is returned unchanged, so a miss
    * yields null.
    */
   @Override
   public StreamHandle get(Object key) {
      StreamHandle handle = ((HandleCache) this.primary).get(key);
      CacheEventListener listener = (CacheEventListener) this.secondary;
      if (handle == null) {
         listener.onMiss(key);
         return handle;
      }
      listener.onHit(key);
      return handle;
   }

   /**
    * Leaves both slots null; the unused boolean only keeps this signature apart from the
    * single-int constructor, which fills the slots.
    */
   public FlowHolder(int kind, boolean ignored) {
      this.kind = kind;
   }

   public FlowHolder(Object primary, int kind, Object secondary) {
      this.kind = kind;
      this.primary = primary;
      this.secondary = secondary;
   }

   /**
    * Same as the three-argument form, but with secondary passed first; the trailing boolean only
    * separates the signatures.
    */
   public FlowHolder(Object secondary, Object primary, int kind, boolean ignored) {
      this.kind = kind;
      this.secondary = secondary;
      this.primary = primary;
   }

   /**
    * The state-machine role: findStateDefinition and transition read the receiver's
    * stateDefinitions, and secondary starts as an AtomicReference seeded with the receiver's
    * initialState.
    */
   public FlowHolder(PackerReceiver receiver) {
      this.kind = 23;
      this.primary = receiver;
      this.secondary = new AtomicReference<>(receiver.initialState);
   }

   /**
    * The getClass call fails fast with a NullPointerException on a null executor; the deque in
    * secondary starts empty.
    */
   public FlowHolder(ExecutorService executor) {
      this.kind = 24;
      executor.getClass();
      this.primary = executor;
      this.secondary = new ArrayDeque<>();
   }

   /**
    * Builds the profile-menu role: roles decide which moderator items are shown, and the context
    * is needed for plural strings in inflateModerationMenu; a null context throws at once.
    */
   public FlowHolder(Context context, List roles) {
      this.kind = 25;
      context.getClass();
      this.primary = context;
      this.secondary = roles;
   }

   public FlowHolder(int kind, Object secondary) {
      this.kind = kind;
      this.secondary = secondary;
   }

   /**
    * Only the reader is null-checked here; the source is stored as given.
    */
   public FlowHolder(ConfigSource source, JsonStreamReader reader) {
      this.kind = 4;
      reader.getClass();
      this.primary = source;
      this.secondary = reader;
   }

   /**
    * The count starts at 1 for the creator's own reference; retain and release adjust it, and
    * onRelease runs when it reaches zero.
    */
   public FlowHolder(Runnable onRelease) {
      this.kind = 13;
      this.primary = new AtomicInteger(1);
      this.secondary = onRelease;
   }

   /**
    * The strategies feed trimStackTrace, which falls back to the PreviewLauncher in secondary when
    * they leave the trace too long.
    */
   public FlowHolder(Handler2[] strategies) {
      this.kind = 6;
      this.primary = strategies;
      this.secondary = new PreviewLauncher(10);
   }

   /**
    * Pairs the given encoder factory with a software factory so createEncoder and
    * getSupportedCodecs can combine both.
    */
   public FlowHolder(TaggedDelegate encoderFactory) {
      this.kind = 21;
      this.primary = encoderFactory;
      this.secondary = new SoftwareVideoEncoderFactory();
   }

   /**
    * Secondary stays null until getBackendFactory first builds and caches the backend map.
    */
   public FlowHolder(Context context) {
      this.kind = 5;
      this.secondary = null;
      this.primary = context;
   }

   /**
    * Only the wrapper and the popup function are stored; the default style and layout are read
    * into locals and not kept.
    */
   public FlowHolder(ActionWrapper wrapper, ReactionPopupFunction popupFunction) {
      this.kind = 16;
      DefaultStyle style = DefaultStyle.INSTANCE;
      DefaultLayout layout = DefaultLayout.INSTANCE;
      this.primary = wrapper;
      this.secondary = popupFunction;
   }

   /**
    * Kind 26 holds a WeakClassCache of per-ViewHolder FlowEntry records and a SparseList of
    * states, used by setPostCallback, takeCallback, clearFlag and removeState; every other kind
    * gets two counters starting at zero.
    */
   public FlowHolder(int kind) {
      this.kind = kind;
      switch (kind) {
      case 26:
         this.primary = new WeakClassCache(0);
         this.secondary = new SparseList();
         return;
      default:
         this.primary = new AtomicInteger(0);
         this.secondary = new AtomicInteger(0);
      }
   }

   /**
    * Primary is the destination byte array and secondary a one-element int array used as a write
    * cursor; a chunk is read at the cursor, which then advances by length, so chunks of 100 and 50
    * bytes land at offsets 0 and 100, leaving the cursor at 150.
    */
   @Override
   public void readChunk(ByteSource source, int length) throws IOException {
      int[] offset = (int[]) this.secondary;
      try {
         source.read((byte[]) this.primary, offset[0], length);
         // The cursor advances only if the read returned normally; a throwing read leaves it
         // unchanged, yet the finally block still closes the source.
         offset[0] += length;
      } finally {
         source.close();
      }
   }

   @Override
   public int rank(CrashShieldTask task) {
      return ((HandleCache) this.primary).rank(task);
   }

   /** Drops one client reference to a cache entry and returns it to the exclusive map once unused. */
   @Override
   public void onResult(Object value) {
      ResourceCache cache = (ResourceCache) this.secondary;
      RequestHolder entry = (RequestHolder) this.primary;
      StreamHandle handle;
      synchronized (cache) {
         synchronized (cache) {
            // A release with no outstanding client is rejected here, before the count can drop
            // below zero.
            GeneralUtils.checkState(entry.count > 0);
            entry.count--;
         }
         synchronized (cache) {
            // Only entries not yet marked done and with no remaining clients go back into the
            // exclusive map, so they can be reused or evicted.
            if (!entry.done && entry.count == 0) {
               ((EntryMap) cache.cache).put(entry.key, entry);
            }
         }
         // The handle detached from the entry is closed only after the lock is released, keeping
         // the possibly slow close out of the critical section.
         handle = cache.removeEntry(entry);
      }
      StreamHandle.closeQuietly(handle);
      // Trimming runs after the entry may have rejoined the exclusive map, so it can be evicted at
      // once; listeners are notified last, when the cache state is settled.
      cache.trimToSize();
      cache.notifyListeners();
   }

   @Override
   public VideoEncoder createEncoder(VideoCodecInfo info) {
      info.getClass();
      VideoEncoder softwareEncoder = ((SoftwareVideoEncoderFactory) this.secondary).createEncoder(info);
      VideoEncoder primaryEncoder = ((TaggedDelegate) this.primary).createEncoder(info);
      if (primaryEncoder != null && softwareEncoder != null) {
         return new VideoEncoderFallback(primaryEncoder, softwareEncoder);
      }
      if (softwareEncoder == null) {
         return primaryEncoder;
      }
      return softwareEncoder;
   }

   @Override
   public void onResult(Bundle values, ReportableException error) {
      BundleResultHandler handler = (BundleResultHandler) this.primary;
      ResultKey key = (ResultKey) this.secondary;
      key.getClass();
      handler.handleResult(key, values, error);
   }

   @Override
   public StackTraceElement[] trimStackTrace(StackTraceElement[] elements) {
      if (elements.length <= 1024) {
         return elements;
      }
      Handler2[] strategies = (Handler2[]) this.primary;
      StackTraceElement[] trimmed = elements;
      for (int index = 0; index < 1; index++) {
         Handler2 strategy = strategies[index];
         if (trimmed.length <= 1024) {
            break;
         }
         trimmed = strategy.trimStackTrace(elements);
      }
      if (trimmed.length > 1024) {
         return ((PreviewLauncher) this.secondary).trimStackTrace(trimmed);
      }
      return trimmed;
   }

   @Override
   public StreamHandle put(Object key, StreamHandle handle) {
      ((CacheEventListener) this.secondary).onPut(key);
      return ((HandleCache) this.primary).put(key, handle);
   }

   @Override
   public boolean contains(ActionWrapper2 wrapper) {
      return ((HandleCache) this.primary).contains(wrapper);
   }

   @Override
   public Object get() {
      ValueHolder first = (ValueHolder) ((Provider) this.primary).get();
      ValueHolder second = (ValueHolder) ((Provider) this.secondary).get();
      return new CombinedValue(first, second);
   }

   @Override
   public VideoCodecInfo[] getSupportedCodecs() {
      ArrayList codecs = new ArrayList<>();
      VideoCodecInfo[] softwareCodecs = ((SoftwareVideoEncoderFactory) this.secondary).getSupportedCodecs();
      softwareCodecs.getClass();
      CollectionUtils2.addAll(codecs, softwareCodecs);
      CollectionUtils2.addAll(codecs, ((TaggedDelegate) this.primary).getSupportedCodecs());
      return (VideoCodecInfo[]) codecs.toArray(new VideoCodecInfo[0]);
   }

   public void setPostCallback(RecyclerView.ViewHolder holder, FlowCallback callback) {
      // Creates a pooled FlowEntry for the holder on first use, then stores the callback and sets
      // flag 8, the POST flag that takeCallback(holder, 8) later consumes and clears.
      WeakClassCache entries = (WeakClassCache) this.primary;
      FlowEntry entry = (FlowEntry) entries.get(holder);
      if (entry == null) {
         entry = FlowEntry.obtain();
         entries.put(holder, entry);
      }
      entry.postCallback = callback;
      entry.flags |= 8;
   }

   public void inflateUserMenu(Menu menu, MenuInflater inflater, FullUser user, boolean isOwnProfile, boolean showOpenProfile) {
      // Roles come from secondary; the four moderation lookups below each give null when the user
      // has no moderation map or no record for that content type.
      List roles = (List) this.secondary;
      menu.getClass();
      inflater.getClass();
      user.getClass();
      Map moderations = user.getModerations();
      Moderation avatarModeration;
      if (moderations != null) {
         avatarModeration = (Moderation) moderations.get(ModerationContentType.PROFILE_AVATAR);
      } else {
         avatarModeration = null;
      }

      moderations = user.getModerations();
      Moderation backgroundModeration;
      if (moderations != null) {
         backgroundModeration = (Moderation) moderations.get(ModerationContentType.PROFILE_BACKGROUND);
      } else {
         backgroundModeration = null;
      }

      moderations = user.getModerations();
      Moderation nameModeration;
      if (moderations != null) {
         nameModeration = (Moderation) moderations.get(ModerationContentType.PROFILE_NAME);
      } else {
         nameModeration = null;
      }

      moderations = user.getModerations();
      Moderation bioModeration;
      if (moderations != null) {
         bioModeration = (Moderation) moderations.get(ModerationContentType.PROFILE_BIO);
      } else {
         bioModeration = null;
      }

      // The report section is shown only to viewers without the MODER_VIOLATE_CONTENT role, only
      // for non-bot users and never on one's own profile.
      if (!roles.contains(UserRole.MODER_VIOLATE_CONTENT) && !user.isBot() && !isOwnProfile) {
         boolean hasBackground;
         if (user.getBackgroundImage() != null) {
            hasBackground = true;
         } else {
            hasBackground = false;
         }

         boolean hasAvatar;
         if (user.getAvatar() != null) {
            hasAvatar = true;
         } else {
            hasAvatar = false;
         }

         String about = user.getAbout();
         boolean bioBlank;
         // A null, empty or whitespace-only bio counts as blank, which hides both bio report
         // items.
         if (about != null && !StringsKt.isBlank(about)) {
            bioBlank = false;
         } else {
            bioBlank = true;
         }

         inflater.inflate(R.menu.menu_user_profile_report, menu);
         // Each content type drives a report/reported pair: both hidden when the content is
         // absent, only "reported" when the user's complaints already include that type, otherwise
         // only "report".
         if (!hasAvatar) {
            StringUtils.setReportVisibility(menu, R.id.action_report_photo, false, R.id.action_reported_photo, false);
         } else {
            List complaints = user.getComplaints();
            if (complaints != null && complaints.contains(ModerationContentType.PROFILE_AVATAR)) {
               StringUtils.setReportVisibility(menu, R.id.action_report_photo, false, R.id.action_reported_photo, true);
            } else {
               StringUtils.setReportVisibility(menu, R.id.action_report_photo, true, R.id.action_reported_photo, false);
            }
         }

         if (!hasBackground) {
            StringUtils.setReportVisibility(menu, R.id.action_report_background, false, R.id.action_reported_background, false);
         } else {
            List complaints = user.getComplaints();
            if (complaints != null && complaints.contains(ModerationContentType.PROFILE_BACKGROUND)) {
               StringUtils.setReportVisibility(menu, R.id.action_report_background, false, R.id.action_reported_background, true);
            } else {
               StringUtils.setReportVisibility(menu, R.id.action_report_background, true, R.id.action_reported_background, false);
            }
         }

         // The name pair depends on isNameHidden rather than on whether a name exists.
         if (user.isNameHidden()) {
            StringUtils.setReportVisibility(menu, R.id.action_report_name, false, R.id.action_reported_name, false);
         } else {
            List complaints = user.getComplaints();
            if (complaints != null && complaints.contains(ModerationContentType.PROFILE_NAME)) {
               StringUtils.setReportVisibility(menu, R.id.action_report_name, false, R.id.action_reported_name, true);
            } else {
               StringUtils.setReportVisibility(menu, R.id.action_report_name, true, R.id.action_reported_name, false);
            }
         }

         if (bioBlank) {
            StringUtils.setReportVisibility(menu, R.id.action_report_bio, false, R.id.action_reported_bio, false);
         } else {
            List complaints = user.getComplaints();
            if (complaints != null && complaints.contains(ModerationContentType.PROFILE_BIO)) {
               StringUtils.setReportVisibility(menu, R.id.action_report_bio, false, R.id.action_reported_bio, true);
            } else {
               StringUtils.setReportVisibility(menu, R.id.action_report_bio, true, R.id.action_reported_bio, false);
            }
         }
      }

      // The condition holds only when none of the four moderations needs a reaction or carries a
      // last reaction text; then the copy-link menu is inflated before the moderation menu,
      // otherwise the moderation menu goes first, so pending moderation items appear ahead of
      // copy-link.
      if ((avatarModeration == null || !avatarModeration.isNeedReaction()) && (avatarModeration == null || avatarModeration.getLastReactionText() == null) && (backgroundModeration == null || !backgroundModeration.isNeedReaction()) && (backgroundModeration == null || backgroundModeration.getLastReactionText() == null) && (nameModeration == null || !nameModeration.isNeedReaction()) && (nameModeration == null || nameModeration.getLastReactionText() == null) && (bioModeration == null || !bioModeration.isNeedReaction()) && (bioModeration == null || bioModeration.getLastReactionText() == null)) {
         inflater.inflate(R.menu.menu_user_profile_copy_link, menu);
         // Copy-link is inflated in every case but shown only to holders of MODER_COPY_PROFILE.
         menu.findItem(R.id.action_copy_profile_link).setVisible(roles.contains(UserRole.MODER_COPY_PROFILE));
         if (!user.isBot()) {
            this.inflateModerationMenu(menu, inflater, user, isOwnProfile, avatarModeration, backgroundModeration, nameModeration, bioModeration);
         }
      } else {
         if (!user.isBot()) {
            this.inflateModerationMenu(menu, inflater, user, isOwnProfile, avatarModeration, backgroundModeration, nameModeration, bioModeration);
         }

         inflater.inflate(R.menu.menu_user_profile_copy_link, menu);
         menu.findItem(R.id.action_copy_profile_link).setVisible(roles.contains(UserRole.MODER_COPY_PROFILE));
      }

      inflater.inflate(R.menu.menu_user_profile_common, menu);
      // Block and unblock are mutually exclusive through isBlocked and are never shown for bots or
      // on one's own profile; mute and unmute follow the same pattern through isMuted but are also
      // shown for bots.
      menu.findItem(R.id.action_block_user).setVisible(!isOwnProfile && !user.isBlocked() && !user.isBot());
      menu.findItem(R.id.action_unblock_user).setVisible(!isOwnProfile && user.isBlocked() && !user.isBot());
      menu.findItem(R.id.action_mute).setVisible(!isOwnProfile && !user.isMuted());
      menu.findItem(R.id.action_unmute).setVisible(!isOwnProfile && user.isMuted());
      // The ban menu is never added to one's own profile; each ban item further needs MODER_BAN
      // and a non-bot user, and banned state picks between the ban and unban items.
      if (!isOwnProfile) {
         inflater.inflate(R.menu.menu_user_profile_ban, menu);
         menu.findItem(R.id.action_ban_1d).setVisible(!user.isBanned() && roles.contains(UserRole.MODER_BAN) && !user.isBot());
         menu.findItem(R.id.action_ban_4ever).setVisible(!user.isBanned() && roles.contains(UserRole.MODER_BAN) && !user.isBot());
         menu.findItem(R.id.action_unban).setVisible(user.isBanned() && roles.contains(UserRole.MODER_BAN) && !user.isBot());
      }

      // The open-profile entry is appended last, so it follows every other group.
      if (showOpenProfile) {
         inflater.inflate(R.menu.menu_user_profile_open_profile, menu);
      }
   }

   public void inflateModerationMenu(Menu menu, MenuInflater inflater, FullUser user, boolean isOwnProfile, Moderation avatarModeration, Moderation backgroundModeration, Moderation nameModeration, Moderation bioModeration) {
      // Runs the same pattern for photo, background, name and bio: a pending reaction shows a
      // complaint count and a mark-OK item for MODER_OK_CONTENT holders; otherwise any last
      // reaction text becomes the title and mark-OK is hidden.
      Context context = (Context) this.primary;
      List roles = (List) this.secondary;
      inflater.inflate(R.menu.menu_user_profile_reaction, menu);
      if (avatarModeration != null && avatarModeration.isNeedReaction()) {
         menu.findItem(R.id.action_report_count_photo).setVisible(true);
         // The complaint count is passed twice, once to choose the plural form and once as the
         // format argument, so a count of 3 selects the plural and prints 3.
         menu.findItem(R.id.action_report_count_photo).setTitle(context.getResources().getQuantityString(R.plurals.menu_profile_photo_report_count, avatarModeration.getComplaintCount(), avatarModeration.getComplaintCount()));
         menu.findItem(R.id.action_profile_photo_mark_ok).setVisible(roles.contains(UserRole.MODER_OK_CONTENT));
      } else {
         String reactionText;
         if (avatarModeration != null) {
            reactionText = avatarModeration.getLastReactionText();
         } else {
            reactionText = null;
         }

         // With no moderation or no reaction text the count item is hidden; its title is still
         // set, to null.
         menu.findItem(R.id.action_report_count_photo).setVisible(reactionText != null);
         menu.findItem(R.id.action_report_count_photo).setTitle(reactionText);
         menu.findItem(R.id.action_profile_photo_mark_ok).setVisible(false);
      }

      boolean canJudgePhoto;
      // The violate and unsure pair shows only for an existing moderation not yet reacted to, on
      // another user's profile, for MODER_VIOLATE_CONTENT holders; both items share one
      // visibility.
      if (avatarModeration != null && !avatarModeration.isReacted() && !isOwnProfile && roles.contains(UserRole.MODER_VIOLATE_CONTENT)) {
         canJudgePhoto = true;
      } else {
         canJudgePhoto = false;
      }

      StringUtils.setReportVisibility(menu, R.id.action_profile_photo_violate, canJudgePhoto, R.id.action_profile_photo_unsure, canJudgePhoto);
      if (backgroundModeration != null && backgroundModeration.isNeedReaction()) {
         menu.findItem(R.id.action_report_count_background).setVisible(true);
         menu.findItem(R.id.action_report_count_background).setTitle(context.getResources().getQuantityString(R.plurals.menu_profile_background_report_count, backgroundModeration.getComplaintCount(), backgroundModeration.getComplaintCount()));
         menu.findItem(R.id.action_profile_background_mark_ok).setVisible(roles.contains(UserRole.MODER_OK_CONTENT));
      } else {
         String reactionText;
         if (backgroundModeration != null) {
            reactionText = backgroundModeration.getLastReactionText();
         } else {
            reactionText = null;
         }

         menu.findItem(R.id.action_report_count_background).setVisible(reactionText != null);
         menu.findItem(R.id.action_report_count_background).setTitle(reactionText);
         menu.findItem(R.id.action_profile_background_mark_ok).setVisible(false);
      }

      boolean canJudgeBackground;
      if (backgroundModeration != null && !backgroundModeration.isReacted() && !isOwnProfile && roles.contains(UserRole.MODER_VIOLATE_CONTENT)) {
         canJudgeBackground = true;
      } else {
         canJudgeBackground = false;
      }

      StringUtils.setReportVisibility(menu, R.id.action_profile_background_violate, canJudgeBackground, R.id.action_profile_background_unsure, canJudgeBackground);
      if (nameModeration != null && nameModeration.isNeedReaction()) {
         menu.findItem(R.id.action_report_count_name).setVisible(true);
         menu.findItem(R.id.action_report_count_name).setTitle(context.getResources().getQuantityString(R.plurals.menu_profile_name_report_count, nameModeration.getComplaintCount(), nameModeration.getComplaintCount()));
         menu.findItem(R.id.action_profile_name_mark_ok).setVisible(roles.contains(UserRole.MODER_OK_CONTENT));
      } else {
         String reactionText;
         if (nameModeration != null) {
            reactionText = nameModeration.getLastReactionText();
         } else {
            reactionText = null;
         }

         menu.findItem(R.id.action_report_count_name).setVisible(reactionText != null);
         menu.findItem(R.id.action_report_count_name).setTitle(reactionText);
         menu.findItem(R.id.action_profile_name_mark_ok).setVisible(false);
      }

      boolean canJudgeName;
      if (nameModeration != null && !nameModeration.isReacted() && !isOwnProfile && roles.contains(UserRole.MODER_VIOLATE_CONTENT)) {
         canJudgeName = true;
      } else {
         canJudgeName = false;
      }

      StringUtils.setReportVisibility(menu, R.id.action_profile_name_violate, canJudgeName, R.id.action_profile_name_unsure, canJudgeName);
      if (bioModeration != null && bioModeration.isNeedReaction()) {
         menu.findItem(R.id.action_report_count_bio).setVisible(true);
         menu.findItem(R.id.action_report_count_bio).setTitle(context.getResources().getQuantityString(R.plurals.menu_profile_bio_report_count, bioModeration.getComplaintCount(), bioModeration.getComplaintCount()));
         menu.findItem(R.id.action_profile_bio_mark_ok).setVisible(roles.contains(UserRole.MODER_OK_CONTENT));
      } else {
         String reactionText;
         if (bioModeration != null) {
            reactionText = bioModeration.getLastReactionText();
         } else {
            reactionText = null;
         }

         menu.findItem(R.id.action_report_count_bio).setVisible(reactionText != null);
         menu.findItem(R.id.action_report_count_bio).setTitle(reactionText);
         menu.findItem(R.id.action_profile_bio_mark_ok).setVisible(false);
      }

      String about = user.getAbout();
      boolean canJudgeBio;
      // Bio adds a non-blank about text to the photo, background and name conditions, so an empty
      // bio never offers violate or unsure.
      if (about != null && !StringsKt.isBlank(about) && bioModeration != null && !bioModeration.isReacted() && !isOwnProfile && roles.contains(UserRole.MODER_VIOLATE_CONTENT)) {
         canJudgeBio = true;
      } else {
         canJudgeBio = false;
      }

      StringUtils.setReportVisibility(menu, R.id.action_profile_bio_violate, canJudgeBio, R.id.action_profile_bio_unsure, canJudgeBio);
   }

   public CctBackendFactory getBackendFactory(String name) {
      // A null secondary means the backend map has not been built; it is built once from the
      // discovery service's metadata and cached, and an empty map is cached too when the metadata
      // is missing, so the lookup is not retried.
      if ((Map) this.secondary == null) {
         Context context = (Context) this.primary;
         BaseBundle metadata;
         try {
            PackageManager packageManager = context.getPackageManager();
            if (packageManager == null) {
               Log.w("BackendRegistry", "Context has no PackageManager.");
               metadata = null;
            } else {
               // A missing package entry throws NameNotFoundException, caught below; both that and
               // a null ServiceInfo lead to the empty map.
               ServiceInfo serviceInfo = packageManager.getServiceInfo(new ComponentName(context, TransportBackendDiscovery.class), 128);
               if (serviceInfo != null) {
                  metadata = serviceInfo.metaData;
               } else {
                  Log.w("BackendRegistry", "TransportBackendDiscovery has no service info.");
                  metadata = null;
               }
            }
         } catch (PackageManager.NameNotFoundException notFound) {
            Log.w("BackendRegistry", "Application info not found.");
            metadata = null;
         }

         Map backends;
         if (metadata == null) {
            Log.w("BackendRegistry", "Could not retrieve metadata, returning empty list of transport backends.");
            backends = Collections.EMPTY_MAP;
         } else {
            HashMap discovered = new HashMap<>();
            for (String key : metadata.keySet()) {
               Object value = metadata.get(key);
               // Only string values under keys starting with "backend:" count; a key
               // "backend:a.b.Factory" with value "alpha, beta" maps both "alpha" and "beta" to
               // the class name "a.b.Factory".
               if (value instanceof String && key.startsWith("backend:")) {
                  // The -1 limit keeps trailing empty pieces, and the isEmpty check then drops
                  // them and any blank entries.
                  String[] names = ((String) value).split(",", -1);
                  for (String part : names) {
                     String trimmed = part.trim();
                     if (!trimmed.isEmpty()) {
                        // If two keys list the same name, the one iterated later replaces the
                        // earlier class name.
                        discovered.put(trimmed, key.substring("backend:".length()));
                     }
                  }
               }
            }
            backends = discovered;
         }

         this.secondary = backends;
      }

      // An unknown name yields null without reflection; a known one is instantiated through its
      // no-argument constructor, and every reflective failure is logged and turned into null.
      String className = (String) ((Map) this.secondary).get(name);
      if (className == null) {
         return null;
      }
      try {
         return (CctBackendFactory) Class.forName(className).asSubclass(CctBackendFactory.class).getDeclaredConstructor().newInstance();
      } catch (ClassNotFoundException ex) {
         Log.w("BackendRegistry", "Class " + className + " is not found.", ex);
      } catch (IllegalAccessException ex) {
         Log.w("BackendRegistry", "Could not instantiate " + className + ".", ex);
      } catch (InstantiationException ex) {
         Log.w("BackendRegistry", "Could not instantiate " + className + ".", ex);
      } catch (NoSuchMethodException ex) {
         Log.w("BackendRegistry", "Could not instantiate ".concat(className), ex);
      } catch (InvocationTargetException ex) {
         Log.w("BackendRegistry", "Could not instantiate ".concat(className), ex);
      }
      return null;
   }

   public RolloutsState parseRolloutsState(TaskResult result) throws RolloutParseException {
      // All states share the result's timestamp; any JSON error in any rollout aborts the whole
      // parse as a RolloutParseException instead of skipping that rollout.
      JSONArray rollouts = result.rollouts;
      long timestamp = result.timestamp;
      HashSet states = new HashSet<>();
      int index = 0;
      while (index < rollouts.length()) {
         try {
            JSONObject rollout = rollouts.getJSONObject(index);
            String rolloutId = rollout.getString("rolloutId");
            JSONArray parameterKeys = rollout.getJSONArray("affectedParameterKeys");
            if (parameterKeys.length() > 1) {
               Log.w("FirebaseRemoteConfig", String.format("Rollout has multiple affected parameter keys.Only the first key will be included in RolloutsState. rolloutId: %s, affectedParameterKeys: %s", rolloutId, parameterKeys));
            }

            // Only the first affected key is used; an empty key array yields an empty key, which
            // then resolves through the value lookups below.
            String parameterKey = parameterKeys.optString(0, "");
            // The active config in primary is read once per rollout; a missing key there counts
            // the same as having no active config.
            TaskResult activeConfig = ((ConfigFileReader) this.primary).readCachedConfig();
            String defaultValue = null;
            String value;
            if (activeConfig != null) {
               try {
                  value = activeConfig.json.getString(parameterKey);
               } catch (JSONException missing) {
                  value = null;
               }
            } else {
               value = null;
            }

            // Falls back to the defaults config in secondary and then to an empty string, so value
            // is never null when the state is built.
            if (value == null) {
               TaskResult defaultsConfig = ((ConfigFileReader) this.secondary).readCachedConfig();
               if (defaultsConfig != null) {
                  try {
                     defaultValue = defaultsConfig.json.getString(parameterKey);
                  } catch (JSONException missing) {
                     // no default for this key; falls back to an empty value
                  }
               }
               if (defaultValue != null) {
                  value = defaultValue;
               } else {
                  value = "";
               }
            }

            int defaultId = ClassBindings.DEFAULT_ID;
            RolloutBuilder builder = new RolloutBuilder();
            // Null checks mirror the builder's required fields; getString on JSONObject throws
            // JSONException for a missing key, which the outer catch turns into
            // RolloutParseException.
            if (rolloutId == null) {
               throw new NullPointerException("Null rolloutId");
            }
            builder.rolloutId = rolloutId;
            String variantId = rollout.getString("variantId");
            if (variantId == null) {
               throw new NullPointerException("Null variantId");
            }
            builder.variantId = variantId;
            if (parameterKey == null) {
               throw new NullPointerException("Null parameterKey");
            }
            builder.parameterKey = parameterKey;
            builder.value = value;
            builder.timestamp = timestamp;
            builder.initBits |= 1;
            states.add(builder.build());
            index++;
         } catch (JSONException ex) {
            throw new RolloutParseException("Exception parsing rollouts metadata to create RolloutsState.", ex);
         }
      }
      return new RolloutsState(states);
   }

   public File getInstallationFile() {
      // Double-checked lazy init guarded by this; the name embeds the app id so each app id gets
      // its own file, placed in the no-backup directory.
      if ((File) this.primary == null) {
         synchronized (this) {
            if ((File) this.primary == null) {
               String fileName = "PersistedInstallation." + ((InstallationStore) this.secondary).getAppId() + ".json";
               InstallationStore store = (InstallationStore) this.secondary;
               store.ensureReady();
               File noBackupFilesDir = store.context.getNoBackupFilesDir();
               File file = new File(noBackupFilesDir, fileName);
               // Primary is assigned before the existence check, so later calls return this
               // no-backup path even when this call returns another file.
               this.primary = file;
               if (file.exists()) {
                  return (File) this.primary;
               }

               // migrate a copy left in the backed-up files directory
               InstallationStore legacyStore = (InstallationStore) this.secondary;
               legacyStore.ensureReady();
               File filesDir = legacyStore.context.getFilesDir();
               File legacyFile = new File(filesDir, fileName);
               // A copy still in the regular files directory is moved into the no-backup one; if
               // the rename fails, this call returns the old file so its data stays reachable.
               if (legacyFile.exists() && !legacyFile.renameTo((File) this.primary)) {
                  Log.e("PersistedInstallation", "Unable to move the file from back up to non back up directory", new IOException("Unable to move the file from back up to non back up directory"));
                  return legacyFile;
               }
            }
         }
      }
      return (File) this.primary;
   }

   public StateDefinition findStateDefinition(Object state) {
      // Keeps the definitions whose key matches the state, in the definitions map's iteration
      // order, and returns the first; a state with no match throws an IllegalStateException naming
      // its class.
      Map definitions = ((PackerReceiver) this.primary).stateDefinitions;
      LinkedHashMap matching = new LinkedHashMap<>();
      for (Map.Entry entry : (Set<Map.Entry>) definitions.entrySet()) {
         if (((EventKey) entry.getKey()).matches(state)) {
            matching.put(entry.getKey(), entry.getValue());
         }
      }

      ArrayList candidates = new ArrayList<>(matching.size());
      for (Map.Entry entry : (Set<Map.Entry>) matching.entrySet()) {
         candidates.add((StateDefinition) entry.getValue());
      }

      StateDefinition definition = (StateDefinition) CollectionsKt.firstOrNull(candidates);
      if (definition == null) {
         throw new IllegalStateException(("Missing definition for state " + state.getClass().getSimpleName() + "!").toString());
      }
      return definition;
   }

   public LogLevelNames transition(Object state, WebSocketMessage event) {
      // Scans the state's transitions in map order and runs the handler of the first key matching
      // the event, wrapping its next state and side effect in a ValidTransition; no match gives an
      // InvalidTransition, and an unknown state throws from findStateDefinition.
      for (Map.Entry entry : (Set<Map.Entry>) this.findStateDefinition(state).transitions.entrySet()) {
         EventKey key = (EventKey) entry.getKey();
         Function2 handler = (Function2) entry.getValue();
         if (key.matches(event)) {
            StateTransition next = (StateTransition) handler.invoke(state, event);
            Object nextState = next.state;
            Object sideEffect = next.sideEffect;
            return new ValidTransition(state, event, nextState, sideEffect);
         }
      }
      return new InvalidTransition(state, event);
   }

   @Override
   public void onFailure(Call call, IOException error) {
      try {
         ((RequestDelegate) this.primary).handleFailure((InvocationRequest) this.secondary, error);
      } catch (Throwable callbackError) {
         UserNameFormatter.reportThrowable(callbackError);
         callbackError.printStackTrace();
      }
   }

   @Override
   public void onResponse(Call call, Response response) {
      RequestDelegate delegate = (RequestDelegate) this.primary;
      InvocationRequest request = (InvocationRequest) this.secondary;
      ParsedResponse parsed;
      try {
         // A parse failure is routed to handleFailure, and the return below keeps handleResponse
         // from running with no parsed value.
         parsed = request.parseResponse(response);
      } catch (Throwable parseError) {
         UserNameFormatter.reportThrowable(parseError);
         try {
            delegate.handleFailure(request, parseError);
         } catch (Throwable callbackError) {
            UserNameFormatter.reportThrowable(callbackError);
            callbackError.printStackTrace();
         }
         return;
      }
      try {
         // Callback errors are caught separately from parse errors, so a throwing handleResponse
         // is never reported back as a request failure.
         delegate.handleResponse(request, parsed);
      } catch (Throwable callbackError) {
         UserNameFormatter.reportThrowable(callbackError);
         callbackError.printStackTrace();
      }
   }

   public void writeInstallation(InstallationState state) {
      // Serialises the state to JSON, writes it to a temp file in the files directory, then
      // renames it over the installation file, so that file is replaced only by a completely
      // written copy.
      try {
         JSONObject json = new JSONObject();
         json.put("Fid", state.fid);
         json.put("Status", StringUtils.statusName(state.status));
         json.put("AuthToken", state.authToken);
         json.put("RefreshToken", state.refreshToken);
         json.put("TokenCreationEpochInSecs", state.tokenCreationEpochInSecs);
         json.put("ExpiresInSecs", state.expiresInSecs);
         json.put("FisError", state.fisError);
         InstallationStore store = (InstallationStore) this.secondary;
         store.ensureReady();
         File tempFile = File.createTempFile("PersistedInstallation", "tmp", store.context.getFilesDir());
         try (FileOutputStream output = new FileOutputStream(tempFile)) {
            output.write(json.toString().getBytes("UTF-8"));
         } catch (IOException writeError) {
            // On a failed write the partial temp file is deleted before the error reaches the
            // outer catch.
            tempFile.delete();
            throw writeError;
         }
         // A failed rename also deletes the temp file; every failure ends in the log warning and
         // leaves the earlier file in place.
         if (!tempFile.renameTo(this.getInstallationFile())) {
            tempFile.delete();
            throw new IOException("unable to rename the tmpfile to PersistedInstallation");
         }
      } catch (JSONException | IOException ignored) {
         // a failed write keeps the previously persisted state
         Log.w("PersistedInstallation", "Unable to persist the installation state", ignored);
      }
   }

   public FlowCallback takeCallback(RecyclerView.ViewHolder holder, int flag) {
      // Flag 4 selects the PRE callback and 8 the POST one; the requested bit is cleared and its
      // callback returned, while a missing entry or an unset bit gives null and changes nothing.
      WeakClassCache entries = (WeakClassCache) this.primary;
      int position = entries.indexOfKey(holder);
      if (position >= 0) {
         FlowEntry entry = (FlowEntry) entries.valueAt(position);
         if (entry != null) {
            int flags = entry.flags;
            if ((flags & flag) != 0) {
               int remaining = entry.flags = flags & ~flag;
               FlowCallback callback;
               if (flag == 4) {
                  callback = entry.preCallback;
               } else {
                  if (flag != 8) {
                     // A flag other than 4 or 8 whose bit is set in the entry reaches this error
                     // path after its bit has already been cleared.
                     ErrorThrowingAdapter.throwIllegalArgument("Must provide flag PRE or POST");
                     return null;
                  }
                  callback = entry.postCallback;
               }

               // neither PRE nor POST left: recycle the entry
               if ((remaining & 12) == 0) {
                  entries.removeAt(position);
                  entry.flags = 0;
                  entry.preCallback = null;
                  entry.postCallback = null;
                  FlowEntry.pool.release(entry);
               }
               return callback;
            }
         }
      }
      return null;
   }

   public InstallationState readInstallation() {
      // The file is read whole in 16 KiB chunks; any IO or JSON error, including a missing file,
      // falls back to an empty object so every field takes its default.
      ByteArrayOutputStream buffer = new ByteArrayOutputStream();
      byte[] chunk = new byte[16384];
      JSONObject json;
      try {
         try (FileInputStream input = new FileInputStream(this.getInstallationFile())) {
            while (true) {
               int read = input.read(chunk, 0, 16384);
               if (read < 0) {
                  json = new JSONObject(buffer.toString());
                  break;
               }
               buffer.write(chunk, 0, read);
            }
         }
      } catch (IOException | JSONException ex) {
         json = new JSONObject();
      }

      // optString with a null fallback yields null for absent keys; numeric fields default to 0.
      String fid = json.optString("Fid", null);
      int statusIndex = json.optInt("Status", 0);
      String authToken = json.optString("AuthToken", null);
      String refreshToken = json.optString("RefreshToken", null);
      long tokenCreationEpochInSecs = json.optLong("TokenCreationEpochInSecs", 0L);
      long expiresInSecs = json.optLong("ExpiresInSecs", 0L);
      String fisError = json.optString("FisError", null);
      int defaultBits = InstallationState.DEFAULT_BITS;
      byte setBits = (byte) ((byte) (0 | 2) | 1);
      // The stored index selects a status from the table; a zero status logs an error and returns
      // null, so an empty or unreadable file gives no state.
      int status = StringUtils.statusTable(5)[statusIndex];
      if (status != 0) {
         // Both bits are set from constants, so finalBits is 3 and any non-zero status returns a
         // state straight away.
         byte finalBits = (byte) ((byte) (setBits | 2) | 1);
         if (finalBits == 3 && status != 0) {
            return new InstallationState(fid, status, authToken, refreshToken, expiresInSecs, tokenCreationEpochInSecs, fisError);
         }
         StringBuilder missing = new StringBuilder();
         if (status == 0) {
            missing.append(" registrationStatus");
         }
         if ((finalBits & 1) == 0) {
            missing.append(" expiresInSecs");
         }
         if ((finalBits & 2) == 0) {
            missing.append(" tokenCreationEpochInSecs");
         }
         ThrowingDispatcher.throwIllegalState(HashUtils2.formatMissing(missing, "Missing required properties:"));
         return null;
      }
      DebugLog.logError("Null registrationStatus");
      return null;
   }

   @Override
   public void release() {
      int remaining = ((AtomicInteger) this.primary).decrementAndGet();
      // Example: created at 1, retain makes 2, two releases bring it to 1 and then 0, and only the
      // second runs the action.
      if (remaining >= 0) {
         if (remaining == 0) {
            Runnable onRelease = (Runnable) this.secondary;
            if (onRelease != null) {
               onRelease.run();
            }
         }
         return;
      }
      ThrowingDispatcher.throwIllegalState("release() called on an object with refcount < 1");
   }

   @Override
   public void retain() {
      if (((AtomicInteger) this.primary).incrementAndGet() >= 2) {
         return;
      }
      ThrowingDispatcher.throwIllegalState("retain() called on an object with refcount < 1");
   }

   public void clearFlag(RecyclerView.ViewHolder holder) {
      // Clears bit 1 on the holder's entry if one exists; the entry is kept even when its flags
      // become zero.
      FlowEntry entry = (FlowEntry) ((WeakClassCache) this.primary).get(holder);
      if (entry == null) {
         return;
      }
      entry.flags &= ~1;
   }

   public void removeState(RecyclerView.ViewHolder holder) {
      // Scans the states from the end for this exact holder, compared by identity, and marks its
      // slot with the REMOVED sentinel instead of shifting the arrays.
      SparseList states = (SparseList) this.secondary;
      int index = states.size() - 1;
      while (index >= 0) {
         if (holder != states.keyAt(index)) {
            index--;
            continue;
         }
         Object[] values = states.array;
         Object current = values[index];
         Object removed = DeferredFactory.REMOVED;
         if (current != removed) {
            values[index] = removed;
            // Setting garbage lets the SparseList compact marked slots later; a slot already
            // marked is left alone.
            states.garbage = true;
         }
         break;
      }

      // Any FlowEntry for the holder is removed as well, reset and returned to the pool, dropping
      // its pending PRE and POST callbacks.
      FlowEntry entry = (FlowEntry) ((WeakClassCache) this.primary).remove(holder);
      if (entry != null) {
         entry.flags = 0;
         entry.preCallback = null;
         entry.postCallback = null;
         FlowEntry.pool.release(entry);
      }
   }

   @Override
   public String toString() {
      // Kind 11 prints the first nine values of its StateArray between brackets and then appends
      // the array object itself; a null array skips the values, and every other kind uses the
      // default Object text.
      switch (this.kind) {
      case 11: {
         StateArray state = (StateArray) this.primary;
         String text = "[ ";
         if (state != null) {
            for (int index = 0; index < 9; index++) {
               text = StringUtils.newBuilder(text).append(((StateArray) this.primary).values[index]).append(" ").toString();
            }
         }
         return Joiner.join(text, "] ").append((StateArray) this.primary).toString();
      }
      default:
         return super.toString();
      }
   }

   @Override
   public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
      InsetsDelegate delegate = (InsetsDelegate) this.primary;
      InsetsSnapshot initial = (InsetsSnapshot) this.secondary;
      InsetsSnapshot snapshot = new InsetsSnapshot();
      snapshot.left = initial.left;
      snapshot.top = initial.top;
      snapshot.right = initial.right;
      snapshot.bottom = initial.bottom;
      return delegate.apply(view, insets, snapshot);
   }
}
