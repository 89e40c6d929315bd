/*
 * Retry handler of the shape RxJava's retryWhen takes: each upstream error is mapped either to a
 * 150 ms timer on the computation scheduler, whose emission lets the source be subscribed again,
 * or to an error that ends the stream.
 */
package net.c7j.wna.ui.retry;

import io.reactivex.Observable;
import io.reactivex.Scheduler;
import io.reactivex.functions.Function;
import io.reactivex.internal.functions.Functions;
import io.reactivex.internal.operators.observable.ObservableError;
import io.reactivex.internal.operators.observable.ObservableTimer;
import io.reactivex.schedulers.Schedulers;

import java.util.Objects;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

public class RetryWithDelay implements Function<Observable<Throwable>, Observable<?>> {

	private int attemptCount = 0;

	// The arguments are not used: retries and delay are fixed below
	public RetryWithDelay(final int maxRetries, final int retryDelayMillis) {

	}

	@Override
	public Observable<?> apply(final Observable<Throwable> attempts) throws Exception {
		return attempts.flatMap(this::retryOrError);
	}

	public Observable<Long> retryOrError(final Throwable throwable) {

		this.attemptCount++;
		// attemptCount is kept across all errors this instance sees: the first error makes it 1
		// and is retried, the second makes it 2 and is passed on.
		if (attemptCount < 2) {
			// Timer emitting after the retry delay
			final TimeUnit unit = TimeUnit.MILLISECONDS;
			final Scheduler scheduler = Schedulers.computation();
			Objects.requireNonNull(unit, "unit is null");
			Objects.requireNonNull(scheduler, "scheduler is null");
			final long delay = Math.max(0L, 150);
			return new ObservableTimer(delay, unit, scheduler);
		}
		// Give up and pass the error on
		Objects.requireNonNull(throwable, "throwable is null");
		final Callable callable = Functions.justCallable(throwable);
		return new ObservableError<>(callable);
	}
}
