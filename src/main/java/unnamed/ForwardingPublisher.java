/*
 * Subscribes to the upstream publisher on behalf of each subscriber, wrapping it in a ValueWriter
 * whose variant follows mode (0, 2 or 3) and passing the scope unchanged.
 */
package unnamed;

import java.util.Objects;

public final class ForwardingPublisher implements Publisher {
  public final int mode;
  public final Publisher upstream;

  public ForwardingPublisher(Publisher publisher, int i) {
    this.mode = i;
    this.upstream = publisher;
  }

  @Override
  public final void subscribe(Subscriber subscriber, Scope scope) {
    switch (this.mode) {
      case 0:
        this.upstream.subscribe(new ValueWriter(subscriber, 0), scope);
        break;
      case 1:
        subscriber.getClass();
        scope.getClass();
        this.upstream.subscribe(new ValueWriter((Subscriber) Objects.requireNonNull(subscriber), 2), scope);
        break;
      default:
        this.upstream.subscribe(new ValueWriter(subscriber, 3), scope);
        break;
    }
  }

  /**
   * This constructor fixes mode 1, which null-checks the subscriber and scope before subscribing.
   */
  public ForwardingPublisher(Publisher publisher) {
    this.mode = 1;
    publisher.getClass();
    this.upstream = publisher;
  }
}
