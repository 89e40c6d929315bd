package h.b;

/**
 * Represents a source of events that observers can subscribe to.
 *
 * @param <T> the type of item being observed
 */
public interface a_2<T> {

    /**
     * Subscribes the observer to this source.
     *
     * @param observer the observer who subscribes to the events
     */
    void d(b_2<? super T> observer);
}
