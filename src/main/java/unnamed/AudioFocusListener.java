package unnamed;

import android.media.AudioManager;

/**
 * For every kind, focus changes have no effect. Kind 0 only reads the controller state.
 */
public final class AudioFocusListener implements AudioManager.OnAudioFocusChangeListener {

	public final int kind;

	public AudioFocusListener(int kind) {
		this.kind = kind;
	}

	private final void ignoreFocusChange(int focusChange) {
	}

	@Override
	public final void onAudioFocusChange(int focusChange) {
		switch (kind) {
			case 0: {
				// Only reads the shared focus state; the value is not used
				AudioFocusState state = AudioFocusController.state;
				return;
			}
			default:
				return;
		}
	}
}
