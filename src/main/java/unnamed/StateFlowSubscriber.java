/*
 * A coroutine block that stores the enabled flag in an aq2 builder's attributes. g first makes a
 * new instance through l, which carries the builder in value, then runs o on it with Unit. o sets
 * the flag under the key ko2.c.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class StateFlowSubscriber extends z86 implements Function2 {
	public Object value;
	public final boolean enabled;
	public StateFlowSubscriber(boolean enabled, q31 completion) {
		super(2, completion);
		this.enabled=enabled;
	}

	@Override
	public final Object g(Object request, Object completion) {
		aq2 builder = (aq2) request;
		return ((StateFlowSubscriber)this.l((q31)completion, builder)).o(Unit.a);
	}

	@Override
	public final q31 l(q31 completion, Object value) {
		// Copies the flag into the new instance, because value is set after construction.
		StateFlowSubscriber listener = new StateFlowSubscriber(this.enabled, completion);
		listener.value=value;
		return listener;
	}

	@Override
	public final Object o(Object result) {
		aq2 builder = (aq2) value;
		x41 suspended = x41.COROUTINE_SUSPENDED;
		gy7.y(result);
		uy0 attributes = builder.f;
		hl key = ko2.c;
		// Copied into a local so that the supplier lambda captures the boolean, not this instance.
		boolean enabled = this.enabled;
		// Stores the flag under the key unless a value is already present
		attributes.a(key, () -> Boolean.valueOf(enabled));
		return Unit.a;
	}
}
