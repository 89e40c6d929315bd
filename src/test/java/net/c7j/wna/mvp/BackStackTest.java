/*
 * Drives BackStack on a launched ActivityPlay, whose single entry is the root screen. The deque's
 * first entry is the top, so addFirst pushes a screen without showing it. popToPrevious and
 * popUntil must both show whatever is left on top and never empty the stack.
 */
package net.c7j.wna.mvp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;

import net.c7j.wna.AppHarness;
import net.c7j.wna.mvp.base.BackStack;
import net.c7j.wna.mvp.base.BackStackEntry;
import net.c7j.wna.mvp.base.ScreenType;
import net.c7j.wna.presentation.screen.ScreenNewLoc;
import net.c7j.wna.presentation.screen.ScreenPlay;
import net.c7j.wna.presentation.view.ActivityPlay;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BackStackTest {

    @Test
    public void popToPreviousShowsTheEntryBelowWithItsStateAndStopsAtTheRoot() throws Exception {
        ActivityPlay activity = AppHarness.launch().get();
        BackStack stack = activity.backStack;
        // With only the root, popToPrevious pops nothing and returns true, the signal that back
        // should leave the activity.
        assertTrue("one entry: nothing to go back to", stack.popToPrevious(activity));
        assertEquals(1, stack.size());

        Bundle rootState = stack.getTopBundle();
        rootState.putString("ARG_TEMP_LOC_NAME", "omsk");
        // A direct push does not show the screen, so the pop below has to show the root again.
        stack.getEntries().addFirst(new BackStackEntry(ScreenType.SCREEN_SETTINGS));
        assertFalse(stack.popToPrevious(activity));
        assertEquals(1, stack.size());
        assertTrue(activity.getCurrentScreen() instanceof ScreenNewLoc);
        // The same Bundle object is on top after the pop, so state written into the root entry
        // survives a screen pushed above it.
        assertSame(rootState, stack.getTopBundle());
    }

    @Test
    public void popUntilShowsTheTargetOrAFreshPlayScreenWhenItIsMissing() throws Exception {
        ActivityPlay activity = AppHarness.launch().get();
        BackStack stack = activity.backStack;
        stack.getEntries().addFirst(new BackStackEntry(ScreenType.SCREEN_NEW_LOC_APPROVE));
        stack.popUntil(ScreenType.SCREEN_NEW_LOC, activity);
        assertEquals(ScreenType.SCREEN_NEW_LOC, stack.getEntries().getFirst().getScreen());
        assertEquals(1, stack.size());

        // SCREEN_PLAY is not in the stack, so everything is popped and a fresh ScreenPlay entry
        // becomes the only one.
        stack.popUntil(ScreenType.SCREEN_PLAY, activity);
        assertEquals(1, stack.size());
        assertEquals(ScreenType.SCREEN_PLAY, stack.getEntries().getFirst().getScreen());
        assertTrue(activity.getCurrentScreen() instanceof ScreenPlay);
    }
}
