// Stand-in for the Zendesk core SDK (com.zendesk:zendesk-core, not served here): Zendesk is never
// initialized here, so provider() is null as in the real SDK before init.
package zendesk.core;

public enum Zendesk {
    INSTANCE;

    public ProviderStore provider() {
        return null;
    }
}
