package retrofit2;

import java.io.IOException;

public final class b_2 implements Runnable {
    public final Callback b;
    public final DefaultCallAdapterFactory$ExecutorCallbackCall$1 a;
    public final Response c;

    public b_2(DefaultCallAdapterFactory$ExecutorCallbackCall$1 owner, Callback callback, Response response) {
        this.a = owner;
        this.b = callback;
        this.c = response;
    }

    @Override // java.lang.Runnable
    public final void run() {
        DefaultCallAdapterFactory$ExecutorCallbackCall$1 owner = this.a;
        Callback callback = this.b;
        Response response = this.c;
        // Cancellation is checked when the task runs. A call cancelled after the response arrived
        // still reports onFailure with an IOException "Canceled" instead of onResponse.
        if (owner.this$0.delegate.isCanceled()) {
            callback.onFailure(owner.this$0, new IOException("Canceled"));
        } else {
            callback.onResponse(owner.this$0, response);
        }
    }
}
