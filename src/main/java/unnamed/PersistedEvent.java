/*
 * Immutable value that pairs a stored event with its numeric id and transport context; two
 * instances are equal only when all three fields match.
 */
package unnamed;

public final class PersistedEvent {


  public PersistedEvent(long id, TransportContext transportContext, EventRecord event) {
    this.id = id;
      this.transportContext = transportContext;
      this.event = event;
  }

  public final long id;
  public final TransportContext transportContext;
  public final EventRecord event;

  @Override
  public final boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof PersistedEvent) {
      PersistedEvent that = (PersistedEvent) o;
      return (this.id == that.id)
           && (this.transportContext.equals(that.transportContext))
           && (this.event.equals(that.event));
    }
    return false;
  }

  @Override
  public final int hashCode() {
    int h$ = 1;
    h$ *= 1000003;
    // Folds the 64-bit id into the int hash by XORing its high and low halves, e.g. id 5
    // contributes 5; the compound assignment narrows the result to int.
    h$ ^= (this.id >>> 32) ^ this.id;
    h$ *= 1000003;
    h$ ^= this.transportContext.hashCode();
    h$ *= 1000003;
    h$ ^= this.event.hashCode();
    return h$;
  }

  @Override
  public final String toString() {
    return "PersistedEvent{"
         + "id=" + id + ", "
         + "transportContext=" + transportContext + ", "
         + "event=" + event
        + "}";
  }
}
