/*
 * Wraps HistoryPresenter.onError as a raw RxJava Consumer. accept casts its argument to Throwable,
 * so any other object throws ClassCastException.
 */
package net.c7j.wna.data.persistence.presenter;

import io.reactivex.functions.Consumer;

public final class ErrorCallback implements Consumer {
    public final HistoryPresenter presenter;

    public ErrorCallback(HistoryPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void accept(Object error) {
        presenter.onError((Throwable) error);
    }
}
