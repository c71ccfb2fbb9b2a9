/*
 * Builds peer connection wrappers. Each call validates the INITIAL channel state, pulls a
 * PeerConnectionFactory and a BooleanFlagHolder from the holder's two suppliers, and bundles them
 * with the caller's configuration, observer, constraints and the ActivityNavigator singleton.
 */
package unnamed;

import livekit.org.webrtc.PeerConnection;
import livekit.org.webrtc.PeerConnectionFactory;

public final class PeerConnectionProvider implements PeerConnectionSource {
    public final PeerConnectionFactoryHolder factoryHolder;

    public PeerConnectionProvider(PeerConnectionFactoryHolder factoryHolder) {
        this.factoryHolder = factoryHolder;
    }

    public final PeerConnectionWrapper createPeerConnection(
        PeerConnection.RTCConfiguration configuration,
        PeerConnection.Observer observer,
        MediaConstraints constraints
    ) {
        ColorPalette palette = AppConstants.palette;
        ChannelState state = ChannelState.INITIAL;
        ResourceProvider.validate(state);

        PeerConnectionFactoryHolder factoryHolder = this.factoryHolder;
        // The factory is fetched through the holder's supplier on every call rather than being
        // stored in this class.
        PeerConnectionFactory factory = (PeerConnectionFactory) factoryHolder.factorySupplier.get();
        ActivityNavigator navigator = ActivityNavigator.INSTANCE;

        BooleanFlagHolder flagHolder = (BooleanFlagHolder) factoryHolder.flagSupplier.get();

        // The wrapper receives the same INITIAL state that was just validated.
        return new PeerConnectionWrapper(
            configuration,
            observer,
            constraints,
            state,
            factory,
            navigator,
            flagHolder
        );
    }
}
