// Stand-in for the Zendesk core SDK (com.zendesk:zendesk-core, not served here).
package zendesk.core;

public interface ProviderStore {
    PushRegistrationProvider pushRegistrationProvider();
}
