/*
 * Builds a ParticipantState for one participant's info from shared dependencies. The RTC engine
 * comes from a provider of the app component, the participant cache and track registry are read
 * from holders on that component, and the channel state and default scheduler come from shared
 * static instances.
 */
package unnamed;

import livekit.LivekitModels$ParticipantInfo;

public final class ParticipantSessionFactory {
   public final AppComponent container;

   public ParticipantSessionFactory(AppComponent container) {
      super();
      this.container = container;
   }

   public final ParticipantState createParticipantState(LivekitModels$ParticipantInfo participantInfo) {
      AppComponent container = this.container;
      // The provider's get() runs on every call rather than being cached in this factory.
      RtcEngine rtcEngine = (RtcEngine) ((InstanceProvider) container.rtcEngineProvider).get();
      WorkScheduler unusedScheduler = AppConstants.defaultScheduler;
      ChannelState channelState = ChannelState.INSTANCE;
      // Channel state and scheduler pass through checkProvided before use.
      ProvisionChecks.checkProvided(channelState);
      WorkScheduler scheduler = AppConstants.defaultScheduler;
      ProvisionChecks.checkProvided(scheduler);
      // The cache and registry are read straight from the holders' value fields each time a state
      // is built.
      ParticipantCache participantCache = (ParticipantCache) ((ValueHolder) container.participantCacheHolder).value;
      TrackRegistry trackRegistry = (TrackRegistry) ((ValueHolder) container.trackRegistryHolder).value;
      return new ParticipantState(participantInfo, rtcEngine, channelState, scheduler, participantCache, trackRegistry);
   }
}
