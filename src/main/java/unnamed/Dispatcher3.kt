/*
 * Adapts one class to many unrelated callback interfaces by keeping a single target object in
 * dispatcher3 and an int mode. The constructor that is called decides both values. Some
 * constructors store the object they receive. The mode-only constructor builds a fresh target for
 * a few modes. Each callback casts dispatcher3 to the one type it needs, so a caller may only
 * invoke the callbacks that match the object stored. The mode field picks between branches in get,
 * onQueryTextChange and onQueryTextSubmit. The companion keeps one lazily created shared instance
 * with mode 0.
 */
package unnamed

import androidx.core.view.OnApplyWindowInsetsListener
import android.content.Context
import android.content.SharedPreferences
import android.graphics.Rect
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView

import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.brirelor.android.R
import com.brirelor.wakiex.domain.model.talk.TalkRequestNotification
import com.brirelor.wakiex.presentation.ui.activity.clubs.ClubMembersActivity

import java.io.IOException
import java.lang.reflect.Method
import java.util.Arrays
import java.util.concurrent.CountDownLatch
import java.util.concurrent.atomic.AtomicInteger

import kotlin.jvm.internal.Intrinsics

import zendesk.classic.messaging.MessagingActivity
import com.brirelor.wakiex.presentation.ui.adapter.chat.ChatsAdapter
import timber.log.Timber

class Dispatcher3 : SuccessCallback,
    ValueSupplier,
    TalkRequestListener,
    BoundsCallback,
    ResultMapper,
    InstanceProvider,
    SettingsContinuation,
    StartAction,
    CancelCallback,
    QueryTextListener,
    MessagingMenuListener,
    FailureCallback,
    TalkRequestBlockListener,
    OnApplyWindowInsetsListener,
    MessagingMediaListener,
    OnCompleteListener<Any?>,
    SearchQueryListener {

  /**
   * Fixed at construction. The constructors that take a ProtoOutput, a TextView or a
   * CrashReportContext set it to 10, 15 or 12. get treats 13 specially, the query callbacks treat
   * 8 specially, and every other value falls to their else branch.
   */
  @JvmField
  val mode: Int

  /**
   * The only state the callbacks use. Its runtime type depends on the constructor, and an instance
   * built with a mode the constructor does not handle keeps it null until a caller assigns it.
   */
  @JvmField
  var dispatcher3: Any? = null

  public companion object {

    /**
     * Backing field for instance, which assigns it on first use.
     */
    @JvmField
    var g_instance: Dispatcher3? = null

    @JvmField
    val defaultConfig: ConfigSpec = ConfigSpec(0, false, false, 0, 0)

    /**
     * Used by mode 1 whenever the reflective factory lookup throws.
     */
    @JvmField
    val fallbackFactory: BasicInfoFactory = BasicInfoFactory(1)

    @JvmStatic
    public val instance: Dispatcher3
      /**
       * Synchronized, so concurrent first calls create a single instance. Mode 0 matches no
       * constructor branch, so the shared instance starts with a null dispatcher3.
       */
      @Synchronized get() {
        var current = g_instance
        if (current == null) {
          current = Dispatcher3(0)
          g_instance = current
        }
        return current
      }
  }

  constructor(mode: Int, dispatcher3: Any?) {
    this.mode = mode
    this.dispatcher3 = dispatcher3
  }

  /**
   * Links both ways: this object keeps the output, and the output gets this object as its writer,
   * which writeTo later hands to the schema.
   */
  constructor(output: ProtoOutput) {
    mode = 10
    // Runs before the output is stored or linked, so a null output fails without touching it.
    ProtoInternal.checkNotNull(output, "output")
    this.dispatcher3 = output
    output.writer = this
  }

  public constructor(view: TextView) {
    mode = 15
    dispatcher3 = TextViewHelper(view)
  }

  /**
   * Only the crash context is kept; uploadReports reads its controller.
   */
  constructor(mSet: CrashReportContext, blockedKey: String) {
    mode = 12
    dispatcher3 = mSet
  }

  /**
   * Builds its own target only for modes 1, 2, 5, 7, 11 and 16. Any other mode needs dispatcher3
   * set by the caller before a callback runs.
   */
  constructor(mode: Int) {
    this.mode = mode
    when (mode) {
      1 -> {
        // Falls back to the empty factory when the descriptor-based one is not available.
        val factory: InfoFactory = try {
          // getInstance is looked up as a static method, hence invoke(null). A missing class, a
          // missing method or a failed cast all land in the catch below.
          Class.forName("com.google.protobuf.DescriptorMessageInfoFactory")
              .getDeclaredMethod("getInstance")
              .invoke(null) as InfoFactory
        } catch (e: Exception) {
          fallbackFactory
        }
        val composite = CompositeInfoFactory()
        // The generated factory is listed ahead of the reflective or fallback one.
        composite.factories = arrayOf<InfoFactory>(BasicInfoFactory.generated, factory)
        dispatcher3 = composite
      }
      2 -> {
        val sharedPreferences: SharedPreferences = FacebookSdkContext.getApplicationContext()
            .getSharedPreferences("com.facebook.AccessTokenManager.SharedPreferences", Context.MODE_PRIVATE)
        dispatcher3 = sharedPreferences
      }
      5 -> dispatcher3 = AtomicInteger(0)
      7 -> dispatcher3 = Bundle()
      // A count of 1 means the first of accept3, release or onFailure opens the latch. Further
      // countDown calls on an open latch have no effect.
      11 -> dispatcher3 = CountDownLatch(1)
      16 -> dispatcher3 = EventStore()
      else -> {}
    }
  }

  override fun accept3(result: Any?) {
    (dispatcher3 as CountDownLatch).countDown()
  }

  override fun apply(): AppliedState = (dispatcher3 as AppliedState)

  /**
   * The presenter handles the block before the request UI is dismissed.
   */
  public override fun onTalkRequestBlock(notification: TalkRequestNotification) {
    val activity = dispatcher3 as TalkRequestActivity
    activity.getPresenter().onBlock(notification)
    activity.dismissTalkRequest()
  }

  /**
   * Clears the presenter's selection before opening the premium dialog. The dialog is tagged with
   * the source string and the request id, the same arguments onTalkRequestNotifyBlock passes.
   */
  public override fun onTalkRequestBlockAvatar(notification: TalkRequestNotification) {
    val activity = dispatcher3 as TalkRequestActivity
    activity.getPresenter().selectedRequest = null
    PremiumDialogLauncher.show(
        PremiumDialog.LAUNCHER,
        activity,
        activity.supportFragmentManager,
        "notify_block_button",
        null,
        null,
        notification.request.id,
        24,
    )
  }

  public override fun getTopOffset(view: View): Int {
    val layoutParams = view.layoutParams as ItemLayoutParams
    // Subtracts the top margin while getBottomOffset adds the bottom margin, so the measured span
    // includes both margins.
    return androidx.recyclerview.widget.e.P(view) - layoutParams.topMargin
  }

  /**
   * Returns the new result at once. Completion is wired through the RequestCompletion callback,
   * which holds both the request and that same result.
   */
  public override fun onSubscribe(download: Any?): Any {
    val request = download as OperationRequest
    val result = (dispatcher3 as ResultFactory).newResult()
    result.addCallback(RequestCompletion(request, result))
    return result
  }

  public override fun onTalkRequestAvatar(notification: TalkRequestNotification) {
    val activity = dispatcher3 as TalkRequestActivity
    activity.getPresenter().selectedRequest = null
    PremiumDialogLauncher.show(
        PremiumDialog.LAUNCHER,
        activity,
        activity.supportFragmentManager,
        "notify_block_avatar",
        null,
        null,
        notification.request.id,
        24,
    )
  }

  public override fun getPaddingTop2(): Int = (dispatcher3 as androidx.recyclerview.widget.e).paddingTop

  /**
   * Mode 13 pulls a service from the module's provider and checks it before returning it. Every
   * other mode expects a ValueHolder whose value is a Context and wraps that Context.
   */
  public override fun get(): Any = when (mode) {
    13 -> {
      val service = (dispatcher3 as DependencyModule).provider.get() as ProvidedService
      ProvisionChecks.checkProvided(service)
      service
    }
    else -> {
      val context = (dispatcher3 as ValueHolder).value as Context
      ContextComponent(context)
    }
  }

  /**
   * Null settings log a warning and yield a task already completed with null. Otherwise the
   * returned task finishes only when both the pending-report submission and the send on the
   * background executor are done.
   */
  public override fun uploadReports(value: Any?): Task<*> {
    val settings = value as CrashSettings?
    val controller = (dispatcher3 as CrashReportContext).controller
    if (settings == null) {
      Log.w(
          "FirebaseCrashlytics",
          "Received null app settings, cannot send reports at crash time.",
          null
      )
      return TaskHelper.forValue(null)
    }
    return TaskHelper.whenAllDone(
        Arrays.asList<Task<*>>(
            ReportController.submitPending(controller),
            controller.reportSender.sendReports(
                null,
                controller.backgroundWorker.executor as ReportExecutor,
            ),
        )
    )
  }

  /**
   * Three gates in order. An active call shows an explanatory dialog and stops. A missing
   * microphone permission (any result but 0) stores the notification and asks for permission with
   * request code 998899, so the permission result can pick the request up again. Only when both
   * checks pass is the request accepted.
   */
  public override fun onTalkRequestCall(notification: TalkRequestNotification) {
    val activity = dispatcher3 as TalkRequestActivity
    activity.getPresenter()
    if ((activity.callStateManager.value as CallStateManager).isInCall()) {
      val bd = DialogBuilder(activity)
      bd.setMessage(R.string.dialog_already_in_call_message)
      bd.setPositiveButton(android.R.string.ok, null)
      bd.show()
      return
    }
    if (CompatUtils.checkSelfPermission(activity, "android.permission.RECORD_AUDIO") != 0) {
      activity.pendingCallNotification = notification
      activity.requestPermissions(
          arrayOf<String>("android.permission.RECORD_AUDIO"),
          998899,
      )
      return
    }
    activity.acceptTalkRequest(notification)
  }

  /**
   * Unlike the notification variants, this passes no request id and a different numeric argument.
   */
  public override fun onTalkRequestButton(notification: TalkRequestNotification) {
    val activity = dispatcher3 as TalkRequestActivity
    activity.getPresenter().selectedRequest = null
    PremiumDialogLauncher.show(
        PremiumDialog.LAUNCHER,
        activity,
        activity.supportFragmentManager,
        "button",
        null,
        null,
        null,
        56,
    )
  }

  /**
   * Starts the host's animator; no other state is touched.
   */
  public override fun clearState() {
    (dispatcher3 as AnimationHost).animator.start()
  }

  /**
   * The state change is posted to the main handler, so it runs later on that thread. The optional
   * device snapshot is tracked right away on the calling thread, and only when reportOnStart is
   * set and a tracker exists.
   */
  public fun onCallStarted() {
    val tag = LogTag.Calls.tag
    Timber.tag(tag).d("onCallStarted")
    val handler = (dispatcher3 as CallManager).mainHandler.value as Handler
    val manager = dispatcher3 as CallManager
    handler.post(CallManagerTask(manager, 4))
    val callManager = dispatcher3 as CallManager
    if (callManager.options.reportOnStart) {
      val tracker = callManager.tracker
      if (tracker != null) {
        tracker.track((callManager.deviceInfo.value as DeviceInfo).snapshot())
      }
    }
  }

  /**
   * The current state is read for the log before the task is posted, so it reflects the state
   * prior to the disconnect handling.
   */
  public fun onCallDisconnected() {
    val tag = LogTag.Calls.tag
    val message = "onCallDisconnected: current state: " + (dispatcher3 as CallManager).state.current()
    Timber.tag(tag).d(message)
    val handler = (dispatcher3 as CallManager).mainHandler.value as Handler
    val manager = dispatcher3 as CallManager
    handler.post(CallManagerTask(manager, 3))
  }

  /**
   * The isConnected flag is passed through to the posted failure task unchanged.
   */
  public fun onCallFailed(isConnected: Boolean) {
    val tag = LogTag.Calls.tag
    Timber.tag(tag).d("onCallFailed")
    val handler = (dispatcher3 as CallManager).mainHandler.value as Handler
    val manager = dispatcher3 as CallManager
    handler.post(CallFailureTask(manager, isConnected, 2))
  }

  override fun get(i: Int): View? = (dispatcher3 as androidx.recyclerview.widget.e).F(i)

  public override fun getBottomInset(): Int =
      (dispatcher3 as androidx.recyclerview.widget.e).let { it.A - it.paddingBottom }

  public override fun release() {
    (dispatcher3 as CountDownLatch).countDown()
  }

  public override fun getBottomOffset(v: View): Int {
    val layoutParams = v.layoutParams as ItemLayoutParams
    return androidx.recyclerview.widget.e.J(v) + layoutParams.bottomMargin
  }

  /**
   * The exception is checked before cancellation. A failed task resumes with OutcomeFailure, a
   * cancelled task without an exception cancels the continuation with no cause, and only a
   * successful task resumes with its result.
   */
  public override fun onComplete(task: Task<Any?>) {
    val continuation = dispatcher3 as PendingContinuation
    val exc = task.exception
    if (exc == null) {
      if (task.isCanceled) {
        continuation.cancel(null)
        return
      }
      continuation.resumeWith(task.result)
      return
    }
    continuation.resumeWith(OutcomeFailure(exc))
  }

  /**
   * Always returns true. For mode 8 an empty query shows the bots empty text (its wording depends
   * on botsAvailable) with the bots drawable and button. A non-empty query shows the favourites
   * text with no drawable and hides the button. The query is emitted only while the adapter's
   * search is enabled.
   */
  public override fun onQueryTextChange(newText: String): Boolean {
    when (mode) {
      8 -> {
        val length = newText.length
        val botsManager = dispatcher3 as ChatsFragment
        if (length == 0) {
          botsManager.getEmptyText().setText(
              if (botsManager.botsAvailable) R.string.chats_empty_text_bots_available
              else R.string.chats_empty_text_bots_unavailable
          )
          TextViewDrawables.setDrawables(botsManager.getEmptyText(), 0, R.drawable.ic_bots_empty, 0, 13)
          botsManager.getBotsButton().visibility = View.VISIBLE
        } else {
          botsManager.getEmptyText().setText(R.string.favs_empty_text)
          TextViewDrawables.setDrawables(botsManager.getEmptyText(), 0, 0, 0, 13)
          botsManager.getBotsButton().visibility = View.GONE
        }
        val botsQuery = botsManager.getChatsAdapter()
        if ((botsQuery as ChatsAdapter).searchEnabled) {
          botsManager.actions.emit(SearchQueryChanged(newText))
        }
        return true
      }
      else -> {
        (dispatcher3 as ClubMembersActivity).subscriptions.emit(MemberSearchChanged(newText))
        return true
      }
    }
  }

  /**
   * Returns true in both branches; mode 8 goes to the chats fragment and any other mode to the
   * club members activity.
   */
  public override fun onQueryTextSubmit(query: String): Boolean = when (mode) {
    8 -> {
      (dispatcher3 as ChatsFragment).actions.emit(SearchQuerySubmitted(query))
      true
    }
    else -> {
      (dispatcher3 as ClubMembersActivity).subscriptions.emit(MemberSearchSubmitted(query))
      true
    }
  }

  public override fun onSelectDocumentClicked() {
    val pickers = (dispatcher3 as MessagingActivity).w
    val mimeTypes = MessagingActivity.x
    val documentPicker = pickers.documentPicker
    // A missing picker throws NullPointerException after naming the field, so launch is never
    // reached with null.
    if (documentPicker == null) {
      Intrinsics.e("documentPicker")
      throw NullPointerException()
    }
    documentPicker.launch(mimeTypes)
  }

  public override fun onSelectMediaClicked() {
    val galleryPicker = (dispatcher3 as MessagingActivity).w.galleryPicker
    if (galleryPicker == null) {
      Intrinsics.e("galleryPicker")
      throw NullPointerException()
    }
    galleryPicker.launch(CompatUtils.buildMediaRequest(VisualMediaType.ALL))
  }

  /**
   * The capture URI is created and stored on the activity before the permission check, so it is
   * already in place whichever branch runs. Without permission only a request with code 1001 is
   * made and the camera is not launched here.
   */
  public override fun onTakePhotoClicked() {
    val activity = dispatcher3 as MessagingActivity
    activity.d = activity.t.createUriToSaveTakenPicture()
    val permission = CompatUtils.checkSelfPermission(activity.u.activity, "android.permission.CAMERA")
    if (permission == 0) {
      activity.w.launchCamera(activity.d)
      return
    }
    CompatUtils.requestPermissions(activity.u.activity, arrayOf<String>("android.permission.CAMERA"), 1001)
  }

  public override fun onTalkRequestNotifyBlock(notification: TalkRequestNotification) {
    val activity = dispatcher3 as TalkRequestActivity
    activity.getPresenter().selectedRequest = null
    PremiumDialogLauncher.show(
        PremiumDialog.LAUNCHER,
        activity,
        activity.supportFragmentManager,
        "notify_block_button",
        null,
        null,
        notification.request.id,
        24,
    )
  }

  /**
   * Counts down the same latch as the success callbacks, so waiting on it signals completion, not
   * success.
   */
  override fun onFailure(exception: Exception) {
    (dispatcher3 as CountDownLatch).countDown()
  }

  /**
   * The store's add result is handed to ResultUtils.consume.
   */
  public fun collect(event: StoredEvent) {
    ResultUtils.consume((dispatcher3 as EventStore).add(event))
  }

  /**
   * Resizes the action-mode view's margins to the system window insets, creates or resizes a
   * status guard view behind the status bar, and decides whether the top inset is consumed before
   * passing the insets on. isDrawingTop starts as the incoming top inset and is set to 0 only when
   * a guard exists and action mode does not overlay.
   */
  public override fun onApplyWindowInsets(v: View, insets: SystemInsets): SystemInsets {
    val insetsTop = insets.topInset()
    val activity = dispatcher3 as CompatDelegate
    val applicationContext = activity.context
    var isDrawingTop: Int = insets.topInset()
    val showStatusGuard: Boolean
    val windowDecorActionBar = activity.actionModeView
    if (windowDecorActionBar != null &&
        windowDecorActionBar.layoutParams is ViewGroup.MarginLayoutParams
    ) {
      val windowDecorActionBarLayoutParams =
          activity.actionModeView.layoutParams as ViewGroup.MarginLayoutParams
      var hasChanged: Boolean
      if (activity.actionModeView.isShown) {
        // Both rects are allocated together, so tempRect2 is non-null whenever tempRect1 is, and
        // both are reused on later passes.
        if (activity.tempRect1 == null) {
          activity.tempRect1 = Rect()
          activity.tempRect2 = Rect()
        }
        val backgroundInsets = activity.tempRect1
        val contentInsets = activity.tempRect2
        // Seeded with the incoming insets; the compute step below writes the fitted values back
        // into backgroundInsets and contentInsets.
        backgroundInsets.set(insets.leftInset(), insets.topInset(), insets.rightInset(), insets.bottomInset())
        val subDecor = activity.subDecor
        if (Build.VERSION.SDK_INT >= 29) {
          ViewApi29.computeSystemWindowInsets(subDecor, backgroundInsets, contentInsets)
        } else {
          // Before API 29 the hidden View method is reached through reflection, looked up once.
          if (!FitWindowsReflection.lookedUp) {
            FitWindowsReflection.lookedUp = true
            try {
              FitWindowsReflection.method = View::class.java.getDeclaredMethod(
                  "computeFitSystemWindows",
                  Rect::class.java,
                  Rect::class.java,
              )
              if (!FitWindowsReflection.method.isAccessible) {
                FitWindowsReflection.method.isAccessible = true
              }
            } catch (e: NoSuchMethodException) {
              Log.d("ViewUtils", "Could not find method computeFitSystemWindows. Oh well.")
            }
          }
          val method: Method? = FitWindowsReflection.method
          if (method != null) {
            try {
              method.invoke(subDecor, backgroundInsets, contentInsets)
            } catch (e: Exception) {
              Log.d("ViewUtils", "Could not invoke computeFitSystemWindows", e)
            }
          }
        }
        val top = backgroundInsets.top
        val left = backgroundInsets.left
        val rightMargin = backgroundInsets.right
        val rootInsets = RootInsetsCompat.getRootInsets(activity.subDecor)
        // Missing root insets count as 0 for the guard's side margins.
        val rootLeft = rootInsets?.leftInset() ?: 0
        val rootRight = rootInsets?.rightInset() ?: 0
        val marginsChanged: Boolean
        // Margins are written only when they differ, and marginsChanged then decides whether the
        // layout params are reassigned further down.
        if (windowDecorActionBarLayoutParams.topMargin == top &&
            windowDecorActionBarLayoutParams.leftMargin == left &&
            windowDecorActionBarLayoutParams.rightMargin == rightMargin
        ) {
          marginsChanged = false
        } else {
          windowDecorActionBarLayoutParams.topMargin = top
          windowDecorActionBarLayoutParams.leftMargin = left
          windowDecorActionBarLayoutParams.rightMargin = rightMargin
          marginsChanged = true
        }

        // A guard is created only when there is a top inset and none exists yet. It starts GONE,
        // is as tall as the new top margin, and is added to subDecor. With no top inset and no
        // guard, nothing is created.
        if (top > 0 && activity.statusGuard == null) {
          activity.statusGuard = View(applicationContext)
          activity.statusGuard.visibility = View.GONE
          val layoutParams = FrameLayout.LayoutParams(
              -1,
              windowDecorActionBarLayoutParams.topMargin,
              51,
          )
          layoutParams.leftMargin = rootLeft
          layoutParams.rightMargin = rootRight
          activity.subDecor.addView(activity.statusGuard, -1, layoutParams)
        } else {
          val guard = activity.statusGuard
          if (guard != null) {
            val guardParams = guard.layoutParams as ViewGroup.MarginLayoutParams
            val topMargin = windowDecorActionBarLayoutParams.topMargin
            // An existing guard's params are reassigned only when its height or side margins
            // actually differ.
            if (guardParams.height != topMargin ||
                guardParams.leftMargin != rootLeft ||
                guardParams.rightMargin != rootRight
            ) {
              guardParams.height = topMargin
              guardParams.leftMargin = rootLeft
              guardParams.rightMargin = rootRight
              activity.statusGuard.layoutParams = guardParams
            }
          }
        }
        val guard = activity.statusGuard
        val hasGuard = guard != null
        // The guard is recoloured only while it is not yet visible, choosing the light colour when
        // the light status bar flag is set.
        if (hasGuard && guard.visibility != View.VISIBLE) {
          val statusGuard = activity.statusGuard
          // 0x2000 is the light status bar flag.
          statusGuard.setBackgroundColor(
              if ((statusGuard.windowSystemUiVisibility and 0x2000) != 0)
                applicationContext.getColor(R.color.abc_decor_view_status_guard_light)
              else
                applicationContext.getColor(R.color.abc_decor_view_status_guard)
          )
        }
        // Example: top inset 63, guard present, overlay off gives isDrawingTop 0, so the child
        // receives insets with top 0 below.
        if (!activity.overlayActionMode && hasGuard) {
          isDrawingTop = 0
        }
        showStatusGuard = hasGuard
        hasChanged = marginsChanged
      } else if (windowDecorActionBarLayoutParams.topMargin != 0) {
        windowDecorActionBarLayoutParams.topMargin = 0
        showStatusGuard = false
        hasChanged = true
      } else {
        showStatusGuard = false
        hasChanged = false
      }
      if (hasChanged) {
        activity.actionModeView.layoutParams = windowDecorActionBarLayoutParams
      }
    } else {
      showStatusGuard = false
    }

    // Visibility is applied after all branches, so a guard left from an earlier pass is hidden
    // whenever showStatusGuard is false.
    val statusGuard = activity.statusGuard
    if (statusGuard != null) {
      statusGuard.visibility = if (showStatusGuard) View.VISIBLE else View.GONE
    }

    // New insets are built only when the top value changed; otherwise the original object is
    // passed through.
    return ViewInsetsCompat.applyInsets(
        v,
        if (insetsTop != isDrawingTop)
          insets.replaceInsets(
              insets.leftInset(),
              isDrawingTop,
              insets.rightInset(),
              insets.bottomInset(),
          )
        else insets
    )
  }

  /**
   * Brackets the schema's output between two tags for the same field number, using 3 before and 4
   * after, and writes through the writer linked in the ProtoOutput constructor.
   */
  @Throws(IOException::class)
  public fun writeTo(fieldNumber: Int, value: Any?, schema: ProtoSchema) {
    val output = dispatcher3 as ProtoOutput
    val message = value as ProtoMessage
    output.writeTag(fieldNumber, 3)
    schema.writeTo(message, output.writer)
    output.writeTag(fieldNumber, 4)
  }
}
