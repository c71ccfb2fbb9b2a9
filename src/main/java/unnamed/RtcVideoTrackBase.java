/*
 * Base for WebRTC video tracks, holding the VideoTrack and a list of sinks. releaseSinks hands
 * each sink to the track and empties the list on the RTC thread; from any other thread it submits
 * a task to a shared pool and blocks on it. The track is then marked inactive.
 */
package unnamed;

import java.util.ArrayList;

import livekit.org.webrtc.MediaStreamTrack;
import livekit.org.webrtc.VideoSink;
import livekit.org.webrtc.VideoTrack;

public abstract class RtcVideoTrackBase extends TrackBase {
   public final VideoTrack track;
   public final ArrayList sinks;

   public RtcVideoTrackBase(String name, VideoTrack track, BooleanFlagHolder flag) {
      super(name, MediaTrackKind.VIDEO, (MediaStreamTrack)track, flag);
      this.track = track;
      this.sinks = new ArrayList();
   }

   public VideoTrack getVideoTrack() {
      return this.track;
   }

   @Override
   public MediaStreamTrack getMediaStreamTrack() {
      return (MediaStreamTrack)this.getVideoTrack();
   }

   @Override
   public void releaseSinks() {
      try {
         BooleanFlagHolder flag = this.flag;
         // With the flag enabled, no sink is touched, yet the track is still marked inactive
         // below.
         if (!flag.isEnabled()) {
            String threadName = Thread.currentThread().getName();
            // Sinks are detached on the RTC thread; from any other thread the work is handed over and awaited.
            if (kotlin.text.c.m(threadName, "LK_RTC_THREAD", false)) {
               ArrayList sinks = this.sinks;
               // A released track gets no calls, but the list is cleared either way.
               if (!this.isReleased()) {
                  int size = sinks.size();
                  for (int i = 0; i < size; i++) {
                     VideoSink sink = (VideoSink)sinks.get(i);
                     this.getVideoTrack().h(sink);
                  }
               }

               sinks.clear();
            } else {
               CommonPool.INSTANCE.submit(new CallableTask(flag, 2, this)).get();
            }
         }

         this.setActive(false);
      } catch (Throwable thrown) {
         // Checked throwables, such as those from get(), leave unwrapped through sneakyThrow.
         throw sneakyThrow(thrown);
      }
   }

   // Rethrows checked exceptions without declaring them.
   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
