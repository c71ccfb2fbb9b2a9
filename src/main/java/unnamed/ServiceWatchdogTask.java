/*
 * Scheduled task for a MeasurementServiceClient. Kind 0 disconnects the client when it is still
 * connected after inactivity. Any other kind logs a warning that queued tasks have waited a long
 * time.
 */
package unnamed;

public final class ServiceWatchdogTask extends ScheduledTask {
   public final int kind;

   public ServiceWatchdogTask(MeasurementServiceClient service, MeasurementService measurementService, int kind) {
      super(measurementService);
      this.kind = kind;
      this.service = service;
   }

   @Override
   public final void execute() {
      switch(this.kind) {
         case 0: {
            // The thread is checked before the connection state is read and changed.
            this.service.checkWorkerThread();
            if (this.service.isConnected()) {
               ServiceLogger logger = ((MeasurementService) this.service.host).logger;
               // The host's logger must pass checkInitialized before any log call.
               MeasurementService.checkInitialized(logger);
               logger.verbose.log("Inactivity, disconnecting from the service");
               this.service.disconnect();
            }
            break;
         }
         default: {
            ServiceLogger logger = ((MeasurementService) this.service.host).logger;
            MeasurementService.checkInitialized(logger);
            logger.warning.log("Tasks have been queued for a long time");
         }
      }
   }

   public final MeasurementServiceClient service;
}
