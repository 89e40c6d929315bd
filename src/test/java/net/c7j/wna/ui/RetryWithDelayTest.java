/*
 * Checks RetryWithDelay as the retryWhen handler of an Observable that fails a set number of times
 * before answering. With the arguments 2 and 150, a single failure is retried once and succeeds,
 * while a second failure reaches the subscriber as the cause of the error.
 */
package net.c7j.wna.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import io.reactivex.Observable;

import java.io.IOException;
import java.util.concurrent.atomic.AtomicInteger;

import net.c7j.wna.ui.retry.RetryWithDelay;

import org.junit.Test;

public class RetryWithDelayTest {

    /** Fails on the first failures calls, then answers "ok". */
    private static Observable<String> failing(int failures, AtomicInteger calls) {
        // defer re-runs the lambda on each subscription, so every retry counts a new call and can
        // fail or succeed on its own.
        return Observable.defer(() -> calls.incrementAndGet() <= failures
                ? Observable.error(new IOException("down")) : Observable.just("ok"));
    }

    @Test
    public void oneFailureIsRetriedAndASecondOneIsPassedOn() {
        AtomicInteger calls = new AtomicInteger();
        assertEquals("ok", failing(1, calls).retryWhen(new RetryWithDelay(2, 150)).blockingFirst());
        assertEquals(2, calls.get());

        calls.set(0);
        try {
            failing(2, calls).retryWhen(new RetryWithDelay(2, 150)).blockingFirst();
            fail();
        } catch (RuntimeException e) {
            // blockingFirst wraps the checked IOException in a RuntimeException, so the message is
            // read from the cause.
            assertEquals("down", e.getCause().getMessage());
        }
        // Two calls means only one retry took place before the second failure was passed on.
        assertEquals(2, calls.get());
    }
}
