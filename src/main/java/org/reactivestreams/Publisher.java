package org.reactivestreams;

/**
 * Represents a source of events that observers can subscribe to.
 *
 * @param <T> the type of item being observed
 */
public interface Publisher<T> {

    /**
     * Subscribes the observer to this source.
     *
     * @param observer the observer who subscribes to the events
     */
    void subscribe(Subscriber<? super T> observer);
}
