/*
 * Holds one app-wide stack of screen entries, with the newest at the deque head. The popping
 * methods remove heads and then have the ActivityPlay show whichever screen is now on top.
 */
package net.c7j.wna.mvp.base;

import android.os.Bundle;

import java.util.Deque;
import java.util.LinkedList;

import javax.inject.Inject;
import javax.inject.Singleton;

import net.c7j.wna.presentation.screen.ScreenPlay;
import net.c7j.wna.presentation.view.ActivityPlay;

@Singleton
public class BackStack {

    private Deque<BackStackEntry> entries = new LinkedList<BackStackEntry>();

    @Inject
    public BackStack() {
    }

    public Bundle getTopBundle() {
        // getFirst throws NoSuchElementException on an empty stack; the Bundle is created on first
        // request and then kept on the top entry.
        if (this.entries.getFirst().getState() == null) {
            this.entries.getFirst().setState(new Bundle());
            return this.entries.getFirst().getState();
        }
        return this.entries.getFirst().getState();
    }

    public Deque<BackStackEntry> getEntries() {
        return this.entries;
    }

    public int size() {
        return this.entries.size();
    }

    /**
     * With fewer than two entries nothing changes and true is returned; otherwise the top goes,
     * the screen beneath is shown with a fresh entry, and false is returned.
     */
    public boolean popToPrevious(ActivityPlay callbacks) {
        if (this.entries.isEmpty()) {
            return true;
        }
        if (this.entries.size() == 1) {
            return true;
        }
        this.entries.removeFirst();
        ScreenType type = this.entries.getFirst().getScreen();
        callbacks.showScreen(type.createScreen(), new BackStackEntry(type));
        return false;
    }

    public void pop() {
        if (!this.entries.isEmpty()) {
            this.entries.removeFirst();
        }
    }

    public void popUntil(ScreenType element, ActivityPlay callbacks) {
        BackStackEntry rootElement = this.entries.getFirst();
        while (!this.entries.isEmpty() && this.entries.getFirst().getScreen() != element) {
            this.entries.removeFirst();
        }
        if (this.entries.isEmpty()) {
            this.entries.clear();
            callbacks.showScreen(new ScreenPlay(), null);
            return;
        }
        // With stack C,B,A (C on top) and element A, the loop leaves A on top, C is pushed back,
        // and popToPrevious then drops C and shows A.
        this.entries.addFirst(rootElement);
        popToPrevious(callbacks);
    }

    /**
     * Recreates the activity, whose onCreate finds this stack non-empty and shows its top entry
     * again.
     */
    public void restart(ActivityPlay callbacks) {
        callbacks.recreate();
    }
}
