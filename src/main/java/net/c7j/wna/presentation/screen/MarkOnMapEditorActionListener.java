/*
 * Hands every editor action from the search field to the screen's onDoneInput, along with the
 * field this listener was built with.
 */
package net.c7j.wna.presentation.screen;

import android.view.KeyEvent;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;

public final class MarkOnMapEditorActionListener implements TextView.OnEditorActionListener {
    public final ScreenNewLocMarkOnMap screen;
    public final AppCompatEditText searchField;

    public MarkOnMapEditorActionListener(final ScreenNewLocMarkOnMap screen, final AppCompatEditText searchField) {
        this.screen = screen;
        this.searchField = searchField;
    }

    @Override
    public final boolean onEditorAction(final TextView v, final int actionId, final KeyEvent event) {
        screen.onDoneInput(this.searchField, v, actionId, event);
        // Returning true reports the action as consumed for every actionId, so the editor's
        // default handling does not run.
        return true;
    }
}
