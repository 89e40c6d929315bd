package net.c7j.wna.data.persistence.presenter;

import d.a.a0.a_2;

public final class CompletionCallback implements a_2 {
    public final HistoryPresenter presenter;

    public CompletionCallback(HistoryPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void run() {
        // Forwards to the presenter, which shows the history dialog with null.
        presenter.onComplete();
    }
}
