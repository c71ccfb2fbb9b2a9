/*
 * Runs the delegate visitor with limit lowered to the earlier of the current limit and the frame's
 * moment, then sets limit to the frame's moment.
 */
package unnamed;

public final class LimitedVisitor
{
    public Moment limit;
    public Visitor delegate;

    public final void applyWithLimit(LifecycleOwner owner, Frame frame)
    {
        final Moment moment = frame.getMoment();
        final Moment prev = this.limit;
        // A limit that was never set throws NullPointerException here.
        prev.getClass();
        this.limit = moment.compareTo(prev) < 0 ? moment : prev;
        this.delegate.visit(owner, frame);
        this.limit = moment;
    }
}
