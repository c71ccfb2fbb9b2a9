/*
 * Runs scene changes and delayed transitions on view groups. A root is added to pendingScenes when
 * a transition starts, so a second request for the same root is ignored. runTransition calls C on
 * every transition already recorded for the root in this thread's map, then h on the new one.
 * startTransition registers an el6 listener, which receives the transition and root, for
 * attach-state and pre-draw events.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

import com.brirelor.android.R;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public abstract class TransitionManager {
	public static final lq defaultTransition = new lq();
	/**
	 * Holds, per thread, a weak reference to the map of running transitions for each root.
	 */
	public static final ThreadLocal runningTransitions = new ThreadLocal();
	/**
	 * Shared by all threads; it records roots with a transition in progress.
	 */
	public static final ArrayList pendingScenes = new ArrayList();

	public static tj getRunningTransitions() {
		ThreadLocal threadLocal = runningTransitions;
		WeakReference reference = (WeakReference) threadLocal.get();
		tj transitions;
		// Reuses the thread's map while it is still reachable. If the map was never created or has
		// been collected, a new one replaces it.
		if (reference != null) {
			transitions = (tj) reference.get();
			if (transitions != null) {
				return transitions;
			}
		}

		transitions = new tj(0);
		threadLocal.set(new WeakReference(transitions));
		return transitions;
	}

	public static void beginDelayedTransition(ViewGroup sceneRoot, al6 transition) {
		ArrayList pendingScenes = TransitionManager.pendingScenes;
		// Ignored if the root is already pending or has not been laid out yet.
		if (!pendingScenes.contains(sceneRoot) && sceneRoot.isLaidOut()) {
			pendingScenes.add(sceneRoot);
			if (transition == null) {
				transition = defaultTransition;
			}

			// A clone is used, so defaultTransition is never passed on directly.
			transition = transition.clone();
			runTransition(sceneRoot, transition);
			// Clears the current-scene tag, because a delayed transition works on the existing
			// content rather than a scene.
			sceneRoot.setTag(R.id.transition_current_scene, null);
			startTransition(sceneRoot, transition);
		}
	}

	public static void runTransition(ViewGroup sceneRoot, al6 transition) {
		tj running = getRunningTransitions();
		ArrayList transitions = (ArrayList) running.get(sceneRoot);
		// Each transition already recorded for this root gets C(sceneRoot) before the new one is
		// applied.
		if (transitions != null && transitions.size() > 0) {
			int size = transitions.size();
			for (int i = 0; i < size; i++) {
				((al6) transitions.get(i)).C(sceneRoot);
			}
		}

		if (transition != null) {
			transition.h(sceneRoot, true);
		}

		ym5 currentScene = (ym5) sceneRoot.getTag(R.id.transition_current_scene);
		if (currentScene != null) {
			ym5 previousScene = (ym5) currentScene.a.getTag(R.id.transition_current_scene);
		}
	}

	public static void changeScene(ym5 scene, al6 transition) {
		ViewGroup sceneRoot = scene.a;
		View layout = scene.b;
		ArrayList pendingScenes = TransitionManager.pendingScenes;
		// A root with a transition in progress accepts no scene change at all.
		if (pendingScenes.contains(sceneRoot)) {
			return;
		}

		ym5 currentScene = (ym5) sceneRoot.getTag(R.id.transition_current_scene);
		if (transition == null) {
			// With no transition, the content is swapped and the tag updated at once, without
			// marking the root pending.
			if (currentScene != null) {
				ym5 previousScene = (ym5) currentScene.a.getTag(R.id.transition_current_scene);
			}

			if (layout != null) {
				sceneRoot.removeAllViews();
				sceneRoot.addView(layout);
			}

			sceneRoot.setTag(R.id.transition_current_scene, scene);
		} else {
			// With a transition, the steps run in this order: mark the root pending, apply
			// runTransition, swap the content, tag the scene, then start the transition.
			pendingScenes.add(sceneRoot);
			transition = transition.clone();
			runTransition(sceneRoot, transition);
			if (layout != null) {
				sceneRoot.removeAllViews();
				sceneRoot.addView(layout);
			}

			sceneRoot.setTag(R.id.transition_current_scene, scene);
			startTransition(sceneRoot, transition);
		}
	}

	public static void startTransition(ViewGroup sceneRoot, al6 transition) {
		// Does nothing if either argument is null.
		if (transition != null && sceneRoot != null) {
			el6 listener = new el6();
			listener.d = transition;
			listener.e = sceneRoot;
			sceneRoot.addOnAttachStateChangeListener(listener);
			sceneRoot.getViewTreeObserver().addOnPreDrawListener(listener);
		}
	}
}
