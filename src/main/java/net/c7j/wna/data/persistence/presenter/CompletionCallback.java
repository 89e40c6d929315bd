/*
 * Wraps HistoryPresenter.onComplete as an RxJava Action, so loadHistory can use it as the
 * completion handler of its subscription.
 */
package net.c7j.wna.data.persistence.presenter;

import io.reactivex.functions.Action;

public final class CompletionCallback implements Action {
    public final HistoryPresenter presenter;

    public CompletionCallback(HistoryPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void run() {
        presenter.onComplete();
    }
}
