/*
 * Handles a permission result for the dialer screen: kind 0 checks the camera permission and any
 * other kind checks the microphone. When access is granted, it acts on the current call through
 * the dialer presenter. On the camera path that means changing the video state; on the microphone
 * path it means starting the talk. When access is denied and the permission is still missing, it
 * builds a non-cancelable dialog with a settings button and a cancel button and stores it on the
 * activity. If the permission is held although the result was false, the microphone path ends the
 * call and the camera path does nothing more.
 */
package unnamed;

import com.brirelor.android.R;
import com.brirelor.android.voip.model.VideoState;
import com.brirelor.wakiex.domain.model.event.TalkIdEvent;
import com.brirelor.wakiex.domain.model.event.TalkStartedEvent;
import com.brirelor.wakiex.presentation.ui.activity.talk.DialerActivity;
import com.brirelor.wakiex.data.model.ApiAction;

public final class PermissionResultListener implements ResultConsumer {
   public final int kind;
   public final DialerActivity activity;

   public PermissionResultListener(DialerActivity activity, int kind) {
      this.kind = kind;
      this.activity = activity;
   }

   @Override
   public final void onResult(Object result) {
      int kind = this.kind;
      DialerActivity activity = this.activity;
      // A null result throws when the if below unboxes it.
      Boolean granted = (Boolean)result;
      switch (kind) {
         case 0 : {
            int stable = DialerActivity.$stable;
            if (granted) {
               // Each step below stops quietly on a null presenter, a dialer state other than
               // CallStarted, a null video state or a missing current call.
               TalkDialerPresenter presenter = (TalkDialerPresenter)activity.getPresenter().presenter;
               if (presenter != null) {
                  CallOpenDoor state = presenter.dialerState;
                  CallStarted callStarted;
                  if (state instanceof CallStarted) {
                     callStarted = (CallStarted)state;
                  } else {
                     callStarted = null;
                  }
                  if (callStarted != null) {
                     VideoState videoState = callStarted.videoState;
                     if (videoState != null) {
                        // While video is enabled, the call is marked Requested and a video request
                        // is sent for the talk id. The request goes out only when a talk-started
                        // event with a non-null id exists. Its outcome is handled by ErrorCallback
                        // kind 28 and TalkCallResultHandler kind 1.
                        if (videoState instanceof VideoState.Enabled) {
                           TalkCallController call = presenter.currentCall;
                           if (call != null) {
                              call.setVideoState(VideoState.Requested.INSTANCE);
                              TalkStartedEvent talkStartedEvent = call.talkStartedEvent;
                              if (talkStartedEvent != null) {
                                 String talkId = talkStartedEvent.getTalkId();
                                 if (talkId != null) {
                                    RequestExecutor.execute$default(call.talkRepository.dataStore.requestFactory.executeRequest(ApiAction.SEND_TALK_VIDEO_REQUEST, new TalkIdEvent(talkId),
                                          true),
                                          new ErrorCallback(28), new TalkCallResultHandler(call, 1), null, false, false, false, 124);
                                 }
                              }
                           }
                        } else if (videoState instanceof VideoState.RequestReceived) {
                           TalkCallController call = presenter.currentCall;
                           if (call != null) {
                              call.acceptTalkVideoRequest(true);
                           }
                        } else if (videoState instanceof VideoState.Transmiting) {
                           TalkCallController call = presenter.currentCall;
                           if (call != null) {
                              call.setTalkVideoEnabled(false);
                           }
                        }
                     }
                  }
               }
            } else if (!PermissionUtils.hasPermission(activity, "android.permission.CAMERA")) {
               // Listener kind 2 backs the cancel button and kind 3 the settings button.
               DialerPermissionListener cancelListener = new DialerPermissionListener(activity, 2);
               DialerPermissionListener settingsListener = new DialerPermissionListener(activity, 3);
               String message = activity.getString(R.string.videocall_camera_permission_dialog_message);
               message.getClass();
               AlertDialogBuilder builder = new AlertDialogBuilder(activity);
               AlertDialogParams params = (AlertDialogParams)builder.params;
               params.message = message;
               params.cancelable = false;
               // Each listener is wrapped in a PermissionClickListener. The dialog is built and
               // kept in cameraPermissionDialog.
               builder.setPositiveButton(R.string.storage_permission_dialog_button, new PermissionClickListener(0, settingsListener));
               builder.setNegativeButton(android.R.string.cancel, new PermissionClickListener(1, cancelListener));
               activity.cameraPermissionDialog = builder.create();
            } else {
               TalkDialerPresenter presenter = (TalkDialerPresenter)activity.getPresenter().presenter;
            }
            return;
         }
         default : {
            int stable = DialerActivity.$stable;
            if (granted) {
               TalkDialerPresenter presenter = (TalkDialerPresenter)activity.getPresenter().presenter;
               if (presenter != null) {
                  // A granted microphone permission starts the talk.
                  presenter.startTalk();
               }
            } else if (!PermissionUtils.hasPermission(activity, "android.permission.RECORD_AUDIO")) {
               // This mirrors the camera dialog but uses listener kinds 0 and 1 and stores the
               // dialog in micPermissionDialog.
               DialerPermissionListener cancelListener = new DialerPermissionListener(activity, 0);
               DialerPermissionListener settingsListener = new DialerPermissionListener(activity, 1);
               String message = activity.getString(R.string.mic_permission_dialog_message);
               message.getClass();
               AlertDialogBuilder builder = new AlertDialogBuilder(activity);
               AlertDialogParams params = (AlertDialogParams)builder.params;
               params.message = message;
               params.cancelable = false;
               builder.setPositiveButton(R.string.storage_permission_dialog_button, new PermissionClickListener(0, settingsListener));
               builder.setNegativeButton(android.R.string.cancel, new PermissionClickListener(1, cancelListener));
               activity.micPermissionDialog = builder.create();
            } else {
               TalkDialerPresenter presenter = (TalkDialerPresenter)activity.getPresenter().presenter;
               if (presenter != null) {
                  // The permission is held although the result was false, so the call ends with
                  // endCall(false).
                  presenter.endCall(false);
               }
            }
            return;
         }
      }
   }
}
