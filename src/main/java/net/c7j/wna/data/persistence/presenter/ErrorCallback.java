package net.c7j.wna.data.persistence.presenter;

import d.a.a0.f_2;

public final class ErrorCallback implements f_2 {
    public final HistoryPresenter presenter;

    public ErrorCallback(HistoryPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void c(Object error) {
        // The argument must be a Throwable, or this cast throws ClassCastException.
        presenter.onError((Throwable) error);
    }
}
