/*
 * Runnable whose behaviour depends on which constructor built it. Type 0 only checks that the
 * owner is not null, since getClass throws on null. Type 1 makes the same check and then registers
 * a fixed set of rule factories with RuleRegistry, each under its own RuleType.
 */
package unnamed;

public final class PrivacyRulesRegistrar implements Runnable {
    /**
     * Set only by the constructors: 0 from the one-argument form, 1 from the two-argument form.
     */
    public final int type;
    public final RegistrationOwner owner;

    public PrivacyRulesRegistrar(RegistrationOwner registrationOwner) {
        this.type = 0;
        this.owner = registrationOwner;
    }

    public PrivacyRulesRegistrar(RegistrationOwner registrationOwner, RegistrationArgs registrationArgs) {
        this.type = 1;
        this.owner = registrationOwner;
    }

    @Override
    public final void run() {
        int i = this.type;
        RegistrationOwner registrationOwner = this.owner;
        switch (i) {
            case 0:
                registrationOwner.getClass();
                return;
            // Every type other than 0 lands here; the constructors can only produce 1.
            default:
                registrationOwner.getClass();
                // Sixteen registrations run in this listed order, one factory per rule type.
                RuleRegistry.register(new RuleFactory(8), RuleType.AAM);
                RuleRegistry.register(new RuleFactory(21), RuleType.RestrictiveDataFiltering);
                RuleRegistry.register(new RuleFactory(22), RuleType.PrivacyProtection);
                RuleRegistry.register(new RuleFactory(23), RuleType.EventDeactivation);
                RuleRegistry.register(new RuleFactory(9), RuleType.BannedParamFiltering);
                RuleRegistry.register(new RuleFactory(10), RuleType.IapLogging);
                RuleRegistry.register(new RuleFactory(11), RuleType.StdParamEnforcement);
                RuleRegistry.register(new RuleFactory(12), RuleType.ProtectedMode);
                RuleRegistry.register(new RuleFactory(13), RuleType.MACARuleMatching);
                RuleRegistry.register(new RuleFactory(14), RuleType.BlocklistEvents);
                RuleRegistry.register(new RuleFactory(15), RuleType.FilterRedactedEvents);
                RuleRegistry.register(new RuleFactory(16), RuleType.FilterSensitiveParams);
                RuleRegistry.register(new RuleFactory(17), RuleType.CloudBridge);
                RuleRegistry.register(new RuleFactory(18), RuleType.GPSARATriggers);
                RuleRegistry.register(new RuleFactory(19), RuleType.GPSPACAProcessing);
                RuleRegistry.register(new RuleFactory(20), RuleType.GPSTopicsObservation);
                return;
        }
    }
}
