package net.c7j.wna.ui.retry;

import d.a.a0.n;
import d.a.b0.e.b.c_2;
import d.a.b0.e.b.r;
import d.a.f_2;
import d.a.g0.a_2;
import d.a.t;

import java.util.Objects;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

/**
 * The first error is retried after 150 ms; every later error is passed on. attemptCount is never
 * reset, so one instance allows one retry in its lifetime.
 */
public class RetryWithDelay implements n {

	private int attemptCount = 0;

	// The arguments are not used: retries and delay are fixed below
	public RetryWithDelay(final int maxRetries, final int retryDelayMillis) {

	}

	@Override
	public Object apply(final Object attempts) throws Exception {
		return ((f_2) attempts).e((n<Throwable, f_2>) this::retryOrError);
	}

	public f_2<Long> retryOrError(final Throwable throwable) {

		this.attemptCount++;
		if (attemptCount < 2) {
			// Timer emitting after the retry delay
			final TimeUnit unit = TimeUnit.MILLISECONDS;
			final t scheduler = a_2.a();
			Objects.requireNonNull(unit, "unit is null");
			Objects.requireNonNull(scheduler, "scheduler is null");
			// Math.max keeps the delay from going negative; here it stays 150 ms.
			final long delay = Math.max(0L, 150);
			return new r(delay, unit, scheduler);
		}
		// Give up and pass the error on
		Objects.requireNonNull(throwable, "throwable is null");
		final Callable callable = d.a.b0.b.a_2.k(throwable);
		return new c_2<>(callable);
	}
}
