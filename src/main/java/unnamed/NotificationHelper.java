/*
 * Sets up the app's notification channels and groups, then builds and posts notifications for push
 * payloads and incoming calls. Construction deletes the listed channels and groups, recreates the
 * configured groups and channels, and then deletes channels matched by the "intercom_" test. Each
 * show method reads an id from the payload's custom content and reports and stops if it is
 * missing. Otherwise it turns the id into a 16-bit request code, wraps a screen intent in a
 * PendingIntent and hands both to an image callback through loadImage. The incoming-call path
 * posts notification 200 and keeps an auto-decline timer in pendingJob, which cancelIncomingCall
 * stops.
 */
package unnamed;

import com.brirelor.wakiex.presentation.talk.model.PrivateTalkData;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationChannelGroup;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Build;
import android.os.SystemClock;

import androidx.core.graphics.drawable.IconCompat;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.brirelor.android.R;
import com.brirelor.wakiex.domain.model.activity.OnAirStage;
import com.brirelor.wakiex.domain.model.push.PushContent;
import com.brirelor.wakiex.domain.model.push.PushPayload;
import com.brirelor.wakiex.domain.model.push.PushType;
import com.brirelor.wakiex.domain.model.talk.TalkContentType;
import com.brirelor.wakiex.presentation.model.ScreenName;
import com.brirelor.wakiex.presentation.receiver.IncomingCallActionsBroadcastReceiver;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import kotlin.jvm.functions.Function1;
import rx.Observable;
import rx.Scheduler;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

public final class NotificationHelper {
	public final Context context;
	public final NotificationManager notificationManager;

	/**
	 * Subscription for the auto-decline timer of the current incoming call; it starts as an
	 * EmptySubscription and each showIncomingCall replaces it.
	 */
	public Subscription pendingJob;

	public final LinkedHashMap entries;

	/**
	 * allChannels decides whether channels marked hidden are created. The steps run in this order:
	 * remove listed channels, remove listed groups, create groups, create channels, then remove
	 * matching channels, so groups are created before the channels.
	 */
	public NotificationHelper(Context context, NotificationManager notificationManager, boolean allChannels) {

		// Fails fast with NullPointerException if either argument is null.
		context.getClass();
		notificationManager.getClass();
		this.context = context;
		this.notificationManager = notificationManager;
		this.pendingJob = new EmptySubscription();
		SystemClock.elapsedRealtime();
		this.entries = new LinkedHashMap();

		for (String id : NotificationChannels.channelIds) {
			notificationManager.deleteNotificationChannel(id);
		}

		// Group removal is wrapped so any failure is recorded to Crashlytics and construction
		// still goes on to create groups and channels.
		try {
			Iterable groups = this.notificationManager.getNotificationChannelGroups();
			if (groups != null) {
				List filtered = new ArrayList();
				for (Object item : groups) {
					NotificationChannelGroup g = (NotificationChannelGroup) item;
					// Only groups whose id appears in ChannelGroups.groupIds are deleted; any
					// other group is left in place.
					if (ArrayUtils.contains(ChannelGroups.groupIds, g.getId())) {
						filtered.add(item);
					}
				}
				// sizeOrDefault only sets the list's starting capacity; the list still holds
				// exactly the filtered ids.
				List ids = new ArrayList(CollectionUtils.sizeOrDefault(filtered, 10));
				for (Object item : filtered) {
					ids.add(((NotificationChannelGroup) item).getId());
				}
				for (Object id : ids) {
					this.notificationManager.deleteNotificationChannelGroup((String) id);
				}
			}
		} catch (Throwable e) {
			FirebaseCrashlytics.getInstance().recordException(e);
		}

		{
			// Every entry of ChannelGroups.groups is created in one call, each taken from its lazy
			// value.
			EntryList groups = ChannelGroups.groups;
			List<NotificationChannelGroup> groupList = new ArrayList<>(CollectionUtils.sizeOrDefault(groups, 10));
			for (ChannelGroups group : (Iterable<ChannelGroups>) groups) {
				groupList.add((NotificationChannelGroup) group.lazyGroup.getValue());
			}
			this.notificationManager.createNotificationChannelGroups(groupList);
		}

		{
			EntryList channels = NotificationChannels.ALL_CHANNELS;
			List<NotificationChannels> filtered = new ArrayList<>();
			for (Object element : channels) {
				NotificationChannels channel = (NotificationChannels) element;
				// Hidden channels are skipped unless allChannels is true; every other channel is
				// created.
				if (channel.hidden && !allChannels) continue;
				filtered.add(channel);
			}
			List<NotificationChannel> channelList = new ArrayList<>(CollectionUtils.sizeOrDefault(filtered, 10));
			for (NotificationChannels item : filtered) {
				NotificationChannel channel = (NotificationChannel) item.channel.getValue();
				channelList.add(channel);
			}
			this.notificationManager.createNotificationChannels(channelList);
		}


		{
			// Runs after creation, over every channel the manager now reports, and deletes each
			// one whose id passes kotlin.text.c.m with "intercom_" and false.
			Iterable notificationChannels = this.notificationManager.getNotificationChannels();
			notificationChannels.getClass();

			List channelList = new ArrayList();
			for (Object obj : notificationChannels) {
				String id = ((NotificationChannel) obj).getId();
				// A channel with a null id would throw NullPointerException here.
				id.getClass();
				if (kotlin.text.c.m(id, "intercom_", false)) {
					channelList.add(obj);
				}
			}

			List<String> intercomChannelIds = new ArrayList<>(CollectionUtils.sizeOrDefault(channelList, 10));
			for (Object o : channelList) {
				intercomChannelIds.add(((NotificationChannel) o).getId());
			}
			for (String channelId : intercomChannelIds) {
				this.notificationManager.deleteNotificationChannel(channelId);
			}
		}
	}

	/**
	 * Fills a NotificationBuilder from the payload without posting it; the caller builds and posts
	 * it, for example through showBuilt. allowSound only gates sound, while the payload's mute
	 * flag also removes vibration.
	 */
	public final NotificationBuilder buildNotification(
			PendingIntent contentIntent,
			PushPayload payload,
			Bitmap bitmap,
			boolean allowSound,
			NotificationChannels selectedChannel
	) {
		// An explicit channel wins; otherwise resolveChannel picks one from the push type. The
		// result must not be null, because its channelId is read on the next line.
		NotificationChannels channel = selectedChannel == null
				? NotificationHelper.resolveChannel(payload)
				: selectedChannel;
		NotificationBuilder builder = new NotificationBuilder(context, channel.channelId);
		builder.contentIntent = contentIntent;
		// The title falls back to the app name when the payload has none; the text is used as
		// given.
		builder.contentTitle = NotificationBuilder.sanitize(
				payload.getTitle() != null
						? payload.getTitle()
						: context.getString(R.string.app_name)
		);
		builder.contentText = NotificationBuilder.sanitize(payload.getText());
		Notification notification = builder.notification;
		notification.icon = R.drawable.ic_push_24dp;
		IconCompat largeIcon;
		// Without a bitmap no large icon is set; otherwise an IconCompat of type 1, the bitmap
		// type, carries it.
		if (bitmap == null) {
			largeIcon = null;
		} else {
			largeIcon = new IconCompat(1);
			largeIcon.b = bitmap;
		}
		builder.largeIcon = largeIcon;
		builder.setFlag(Notification.FLAG_AUTO_CANCEL, true);
		// The ticker is the text alone when there is no title; otherwise it is the title, a space
		// and the text joined together.
		notification.tickerText = NotificationBuilder.sanitize(
				(payload.getTitle() == null ?
						payload.getText() :
						StringUtils.join(payload.getTitle(), " ", payload.getText()))
		);
		builder.color = context.getResources().getColor(R.color.purple);
		// Big text style lets the full payload text show when the notification is expanded.
		BigTextNotificationStyle style = new BigTextNotificationStyle(3);
		style.bigText = NotificationBuilder.sanitize(payload.getText());
		builder.setStyle(style);

		// Only high-priority channels raise priority to 1; other channels keep the builder's
		// default.
		if (channel.highPriority) {
			builder.priority = 1;
		}

		// Lights are always on. Sound is added only when allowSound is true and the payload is not
		// muted: a channel without its own sound adds DEFAULT_SOUND, and a channel with a sound
		// sets it directly. Vibration is added whenever the payload is not muted. For example,
		// allowSound false and not muted gives DEFAULT_LIGHTS | DEFAULT_VIBRATE, while muted gives
		// DEFAULT_LIGHTS alone.
		int defaults = Notification.DEFAULT_LIGHTS;
		if (allowSound && !payload.isMute()) {
			Uri sound = channel.sound;
			if (sound == null) {
				defaults = Notification.DEFAULT_LIGHTS | Notification.DEFAULT_SOUND;
			} else {
				builder.setSound(sound);
			}
		}

		builder.setDefaults(!payload.isMute() ? defaults | Notification.DEFAULT_VIBRATE : defaults);

		return builder;
	}

	/**
	 * Calls count as enabled when the channel's importance is not 0 (IMPORTANCE_NONE) and, only
	 * above API 28, the CALLS group is not blocked. Both lookups expect the CALLS group and the
	 * INCOMING_CALL channel to be registered.
	 */
	public final boolean areIncomingCallsEnabled() {
		int sdk = Build.VERSION.SDK_INT;
		NotificationManager manager = this.notificationManager;
		return (sdk <= 28 || !manager.getNotificationChannelGroup(ChannelGroups.CALLS.groupId).isBlocked())
				&& manager.getNotificationChannel(NotificationChannels.INCOMING_CALL.channelId).getImportance() != 0;
	}

	/**
	 * With a null url the callback runs at once with null. Otherwise a request is built from the
	 * parsed url and its result reaches the callback through ImageLoadCallback, with
	 * ImageErrors.LOGGER passed as the error handler.
	 */
	public final void loadImage(String url, Function1 callback) {
		if (url == null) {
			callback.invoke(null);
			return;
		}
		Uri uri = Uri.parse(url);
		ImageRequest req = ImageRequestBuilder.fromUri(uri).build();
		ImageLoader.get().load(req, context, null, null, null).subscribe(new ImageLoadCallback(callback), ImageErrors.LOGGER);
	}

	/**
	 * Builds the notification and posts it with no tag under the given id, replacing any
	 * notification already posted with that id.
	 */
	public static void showBuilt(
			NotificationHelper helper,
			int id,
			NotificationBuilder builder
	) {
		Notification notification = builder.build();
		notification.getClass();
		helper.notificationManager.notify(null, id, notification);
	}

	/**
	 * Opens the topic screen with both the topic id and the comment id as extras; the comment id
	 * may be null for types other than comment likes.
	 */
	public final void showTopicCommentNotification(PushPayload payload, boolean allowSound) {
		PushContent custom = payload.getCustom();
		String topicId = custom != null ? custom.getTopicId() : null;
		if (topicId == null) {
			Checks.reportMissing();
			return;
		}

		String remoteId = topicId;
		// For comment likes the comment id becomes the request-code key, so each liked comment
		// gets its own code; a missing comment id stops here after reporting.
		if (payload.getType() == PushType.ACTIVITY_TOPIC_COMMENT_LIKE) {
			remoteId = custom.getCommentId();
			if (remoteId == null) {
				Checks.reportMissing();
				return;
			}
		}
		// Only topic likes use the multiplier 31 and every other type uses 1, so the same id gives
		// different codes for a like and a comment.
		int requestCode = NotificationHelper.requestCode(remoteId, payload.getType() == PushType.ACTIVITY_TOPIC_LIKE);
		Intent intent = RouterIntents.screenIntent(
				context,
				ScreenName.TOPIC,
				payload.getId()
		).putExtra("ARG_TOPIC_ID", topicId).putExtra("ARG_COMMENT_ID", custom.getCommentId());
		// FLAG_UPDATE_CURRENT makes a later intent with the same request code replace the extras
		// of the existing PendingIntent; FLAG_IMMUTABLE keeps whoever fires it from changing them.
		PendingIntent contentIntent = PendingIntent.getActivity(context, requestCode, intent,
				PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

		// The icon url is resized to 80 before loading; the callback receives the request code
		// along with the intent and payload.
		loadImage(
				AdapterUtils.resizeImageUrl(80, payload.getIcon()),
				new TopicImageCallback(this, contentIntent, payload, allowSound, requestCode)
		);
	}

	/**
	 * Opens a club destination; the club's content id is required and is keyed into the request
	 * code with the multiplier 31.
	 */
	public final void showActivityNotification(PushPayload payload) {
		payload.getClass();

		PushContent custom = payload.getCustom();
		String id = custom != null ? custom.getContentId() : null;
		if (id == null) {
			Checks.reportMissing();
			return;
		}

		int requestCode = NotificationHelper.requestCode(id, true);
		// Only ACTIVITY_GOTO_CLUB_TOPICS opens the topics destination; every other type opens the
		// chat.
		ClubDestination destination = payload.getType() == PushType.ACTIVITY_GOTO_CLUB_TOPICS ? ClubDestination.TOPICS : ClubDestination.CHAT;
		OnAirStage[] stages = {OnAirStage.UPDATED, OnAirStage.STARTED};
		PushContent currentCustom = payload.getCustom();
		// A null stage is treated as no air.
		currentCustom.getClass();
		OnAirStage stage = currentCustom.getStage();
		// hasOnair is true only for the stages UPDATED and STARTED.
		boolean hasOnair = stage != null && ArrayUtils.contains(stages, stage);
		Intent intent = RouterIntents.clubDestinationIntent(
				context, id, destination, null, hasOnair, payload.getId()
		);
		PendingIntent contentIntent = PendingIntent.getActivity(context, requestCode, intent,
				PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

		loadImage(AdapterUtils.resizeImageUrl(80, payload.getIcon()), new NotificationImageCallback(this, contentIntent, payload, requestCode, 0));
	}

	public final void showUserProfileNotification(PushPayload payload) {
		payload.getClass();

		PushContent custom = payload.getCustom();
		String userId = custom != null ? custom.getUserId() : null;
		if (userId == null) {
			Checks.reportMissing();
			return;
		}

		// The user id is required and serves as both the request-code key and the ARG_USER_ID
		// extra.
		int requestCode = NotificationHelper.requestCode(userId, true);
		Intent intent = RouterIntents.screenIntent(
				context, ScreenName.USER_PROFILE, payload.getId()
		).putExtra("ARG_USER_ID", userId);
		PendingIntent contentIntent = PendingIntent.getActivity(context, requestCode, intent,
				PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
		loadImage(
				AdapterUtils.resizeImageUrl(80, payload.getIcon()),
				new NotificationImageCallback(this, contentIntent, payload, requestCode, 7)
		);
	}

	/**
	 * Chat pushes need a chat id; the message id is optional and is passed as a possibly null
	 * extra.
	 */
	public final void showChatNotification(PushPayload payload) {
		PushContent custom = payload.getCustom();
		String chatId = custom != null ? custom.getChatId() : null;
		if (chatId == null) {
			Checks.reportMissing();
			return;
		}

		String messageId = null;
		PushContent customMessage = payload.getCustom();
		if (customMessage != null) {
			messageId = customMessage.getMessageId();
		}
		// Chat codes use the multiplier 1, the same one cancelNotification uses for its key.
		int requestCode = NotificationHelper.requestCode(chatId, false);
		Intent intent = RouterIntents.screenIntent(
				context,
				ScreenName.CHAT,
				payload.getId()
		).putExtra("ARG_CHAT_ID", chatId).putExtra("ARG_MESSAGE_ID", messageId);
		PendingIntent contentIntent = PendingIntent.getActivity(context, requestCode, intent,
				PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

		loadImage(
				AdapterUtils.resizeImageUrl(80, payload.getIcon()),
				new NotificationImageCallback(this, contentIntent, payload, requestCode, 1)
		);
	}

	public final void showCarouselNotification(PushPayload payload) {
		PushContent custom = payload.getCustom();
		String talkRequestId = custom != null ? custom.getTalkRequestId() : null;
		if (talkRequestId == null) {
			Checks.reportMissing();
			return;
		}

		NotificationChannels channel = NotificationHelper.resolveChannel(payload);
		// The key appends the resolved channel's string form to the talk request id, so the same
		// request id under different channels gives different codes; a null channel appends
		// "null".
		int requestCode = NotificationHelper.requestCode(talkRequestId + channel, false);
		Intent intent = RouterIntents.screenIntent(
				context,
				ScreenName.CAROUSEL, payload.getId()
		).putExtra("ARG_TARGET_ID", talkRequestId);
		PendingIntent contentIntent = PendingIntent.getActivity(context, requestCode, intent,
				PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

		loadImage(
				AdapterUtils.resizeImageUrl(80, payload.getIcon()),
				new NotificationImageCallback(this, contentIntent, payload, requestCode, 2)
		);
	}

	/**
	 * Posts a full-screen call notification for the talk and schedules an automatic decline after
	 * duration seconds.
	 */
	public final void showIncomingCall(
			PrivateTalkData talk,
			long duration
	) {
		String talkId = talk.talkId;
		// Topic talks show a fixed alarm label instead of a partner name.
		String callerDisplayName = talk.contentType == TalkContentType.TOPIC
				? context.getString(R.string.incoming_call_notification_alarm)
				: talk.partner.getName();

		// Builds a repeatable handle from the talk id; for example, talk id "a" has hashCode 97
		// and gives "tel:97".
		String callerHandle = Uri.parse("tel:" + Math.abs(talkId.hashCode())).toString();
		CallerInfo info = new CallerInfo();
		info.name = callerDisplayName;
		info.number = callerHandle;
		info.incoming = true;

		Intent incomingCallIntent = NavigationHelper.createIncomingCallIntent(context, talk, duration, false);
		// Request code 1 is fixed, so with FLAG_UPDATE_CURRENT every call reuses one PendingIntent
		// and overwrites its extras with the newest talk.
		PendingIntent fullScreenIntent = PendingIntent.getActivity(context, 1, incomingCallIntent,
				PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

		Intent acceptIntent = TalkAppHelper.dialerIntent(context, talk, true);

		Intent declineIntent = new Intent(context, IncomingCallActionsBroadcastReceiver.class)
				.putExtra("ARG_TALK", talk)
				.putExtra("ARG_ACTION", "com.brirelor.wakiex.presentation.receiver.ACTION_DECLINE");
		// The decline and accept request codes come from each intent's hashCode rather than from a
		// fixed value.
		PendingIntent rejectIntent = PendingIntent.getBroadcast(context, declineIntent.hashCode(), declineIntent,
				PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
		PendingIntent answerIntent = PendingIntent.getActivity(context, acceptIntent.hashCode(), acceptIntent,
				PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
		Objects.requireNonNull(rejectIntent, "declineIntent is required");
		Objects.requireNonNull(answerIntent, "answerIntent is required");

		CallStyle callStyle = new CallStyle(1, info, null, rejectIntent, answerIntent);

		// Uses the INCOMING_CALL channel; contentIntent and fullScreenIntent are the same
		// PendingIntent.
		NotificationBuilder builder = new NotificationBuilder(context, NotificationChannels.INCOMING_CALL.channelId);
		builder.contentIntent = fullScreenIntent;
		builder.fullScreenIntent = fullScreenIntent;
		builder.setFlag(Notification.FLAG_HIGH_PRIORITY, true);

		Notification notification = builder.notification;
		notification.icon = R.drawable.ic_call_24dp;
		// Not auto-cancelled and ongoing, so the notification stays until cancelIncomingCall
		// removes id 200; alert-once keeps re-posts from alerting again.
		builder.setFlag(Notification.FLAG_AUTO_CANCEL, false);
		builder.setFlag(Notification.FLAG_ONGOING_EVENT, true);
		builder.setFlag(Notification.FLAG_ONLY_ALERT_ONCE, true);
		builder.color = context.getResources().getColor(R.color.purple);
		// A one-element vibrate pattern holds only the initial delay, so no vibration runs.
		notification.vibrate = new long[]{0};
		builder.priority = 1;
		// Defaults are reduced to lights because sound, stream and audio attributes are set
		// explicitly below.
		builder.setDefaults(Notification.DEFAULT_LIGHTS);

		notification.sound = CountryFlagResolver.rawUri(R.raw.incoming_alarm);
		notification.audioStreamType = AudioManager.STREAM_RING;
		notification.audioAttributes = AudioAttributesHelper.build(
				AudioAttributesHelper.contentType(AudioAttributesHelper.usage(AudioAttributesHelper.builder(), 4), 2)
		);
		builder.category = "call";
		builder.setStyle(callStyle);

		Notification built = builder.build();
		// The fixed id 200 means a new call replaces a shown one and lets cancelIncomingCall find
		// it.
		notificationManager.notify(200, built);
		SystemClock.elapsedRealtime();

		Scheduler scheduler = RxSchedulers.get().io;
		// timer(duration, duration) with take(1) emits once after duration seconds; for example,
		// 30 gives one tick at 30 s, delivered on the main thread.
		Observable timer = Observable.timer(duration, duration, TimeUnit.SECONDS, scheduler)
				.take(1).onErrorReturn(EmojiUtils.ERROR_HANDLER).observeOn(AndroidSchedulers.mainThread());
		// When the timer fires, the call is declined through the same broadcast as the decline action.
		if (this.pendingJob != null) {
			// Any earlier timer is stopped first, so only the newest call can be auto-declined.
			this.pendingJob.unsubscribe();
		}
		this.pendingJob = timer.subscribe(tick -> context.sendBroadcast(declineIntent));
	}

	/**
	 * Stops the pending auto-decline so no decline broadcast is sent, then removes notification
	 * 200.
	 */
	public final void cancelIncomingCall() {
		Subscription subscription = this.pendingJob;
		if (subscription != null) {
			subscription.unsubscribe();
		}
		notificationManager.cancel(200);
	}

	/**
	 * Cancels the notification whose id is requestCode(key, false), so the multiplier is always 1
	 * here.
	 */
	public final void cancelNotification(String key) {
		key.getClass();
		int requestCode = NotificationHelper.requestCode(key, false);
		notificationManager.cancel(requestCode);
	}

	/**
	 * Hashes the key, multiplies it by 31 when lowPriority is true or by 1 otherwise, and keeps
	 * the low 16 bits, giving 0 to 65535. Overflow wraps before masking, and distinct keys can
	 * share a code. Example: "ab" hashes to 3105; false gives 3105, and true gives 96255 & 0xFFFF
	 * = 30719.
	 */
	public static int requestCode(String key, boolean lowPriority) {
		int suffix = lowPriority ? 31 : 1;
		int hash = key.hashCode();
		int value = hash * suffix;
		value = value & 0xFFFF;
		return value;
	}

	/**
	 * Maps a push type to a channel, with most types sharing SYSTEM. A null type takes the default
	 * branch, as does any index not listed; that branch logs and returns null.
	 */
	public static NotificationChannels resolveChannel(PushPayload payload) {
		PushType type = payload.getType();
		// indices come from the compiler's switch map over PushType
		int index = type == null ? -1 : NotificationHelperMappings.$SwitchMap$com$brirelor$wakiex$domain$model$push$PushType[type.ordinal()];
		switch (index) {
			case 1:
			case 2:
			case 3:
			case 4:
			case 5:
			case 6:
			case 7:
			case 8:
			case 9:
			case 10:
			case 11:
			case 12:
			case 13:
			case 14:
			case 15:
			case 16:
			case 17:
			case 18:
			case 32:
			case 33:
			case 34:
			case 35:
			case 36:
			case 37:
			case 38:
			case 39:
			case 40:
			case 41:
			case 42:
			case 43:
			case 44:
			case 45:
				return NotificationChannels.SYSTEM;

			case 19:
			case 20:
			case 21:
			case 22:
				return NotificationChannels.TOPIC_COMMENTS;

			case 23:
			case 24:
				return NotificationChannels.TOPIC_LIKES;

			case 25:
				return NotificationChannels.CLUB_FEED;

			case 26:
				return NotificationChannels.CLUB_CHAT;

			// Club air pushes are split by stage: STARTED goes to CLUB_AIR_STARTED, while any
			// other stage, a null stage or missing custom content goes to CLUB_AIR_UPDATED.
			case 27: {
				PushContent custom = payload.getCustom();
				if ((custom != null ? custom.getStage() : null) == OnAirStage.STARTED) {
					return NotificationChannels.CLUB_AIR_STARTED;
				}
				return NotificationChannels.CLUB_AIR_UPDATED;
			}

			case 28:
			case 29:
			case 30:
				return NotificationChannels.ACTIVITY;

			case 31:
				return NotificationChannels.MISC;

			default:
				DebugLog.logUnexpected();
				return null;
		}
	}
}
