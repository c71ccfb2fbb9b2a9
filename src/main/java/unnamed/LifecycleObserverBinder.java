/*
 * Ties a job to a lifecycle. The constructor registers this object as an observer. ON_START starts
 * a job by calling owner.a(scope), ON_STOP cancels that job, and ON_DESTROY tears everything down
 * through cancel. cancel unregisters the object from the lifecycle, removes it from scope.b, and
 * cancels and clears the job.
 */
package unnamed;

public final class LifecycleObserverBinder implements bb3, cc0 {
	public final ho4 owner;

	public final ya3 lifecycle;
	public final zn4 scope;
	public go4 job;

	public LifecycleObserverBinder(ho4 owner, ya3 lifecycle,zn4 scope) {
        // getClass on a null scope throws NullPointerException, so a missing scope fails here,
        // before the object is registered anywhere.
        scope.getClass();
		this.owner=owner;
		this.lifecycle=lifecycle;
		this.scope =scope;
		// Registration comes last, so events only arrive once every field is set.
		lifecycle.a(this);
	}

	@Override
	public final void cancel() {
		lifecycle.b(this);
        scope.b.remove(this);
        go4 current = job;
		if (current != null) {
			current.cancel();
		}
		// Cleared after cancelling, so a later cancel or ON_STOP finds no job.
		job = null;
	}

	@Override
	public final void j(eb3 source, qa3 event) {
		if (event == qa3.ON_START) {
			job = owner.a(scope);
		} else if (event == qa3.ON_STOP) {
			// The job is cancelled but stays in the field; the next ON_START replaces it.
			go4 current = job;
			if (current != null) {
				current.cancel();
			}
		} else if (event == qa3.ON_DESTROY) {
			cancel();
		}
	}
}
