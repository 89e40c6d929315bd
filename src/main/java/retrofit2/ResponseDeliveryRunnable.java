/*
 * Carries one response from a call to its callback as a task for whatever executor runs it, and
 * chooses between success and failure only when the task runs.
 */
package retrofit2;

import java.io.IOException;

public final class ResponseDeliveryRunnable implements Runnable {
    public final Callback callback;
    /**
     * Through owner.this$0 the task reaches two things: the call handed to the callback, and the
     * delegate whose cancellation flag decides the outcome.
     */
    public final DefaultCallAdapterFactory$ExecutorCallbackCall$1 owner;
    public final Response response;

    public ResponseDeliveryRunnable(DefaultCallAdapterFactory$ExecutorCallbackCall$1 owner, Callback callback, Response response) {
        this.owner = owner;
        this.callback = callback;
        this.response = response;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // Cancellation is checked when the task runs. A call cancelled after the response arrived
        // still reports onFailure with an IOException "Canceled" instead of onResponse.
        if (owner.this$0.delegate.isCanceled()) {
            callback.onFailure(owner.this$0, new IOException("Canceled"));
        } else {
            callback.onResponse(owner.this$0, response);
        }
    }
}
