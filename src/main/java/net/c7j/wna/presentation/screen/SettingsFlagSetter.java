/*
 * Runnable that marks the settings screen as ready by setting its ready flag to true.
 */
package net.c7j.wna.presentation.screen;

public final class SettingsFlagSetter implements Runnable {
    public final ScreenSettings screen;

    public SettingsFlagSetter(final ScreenSettings screen) {
        this.screen = screen;
    }

    @Override
    public final void run() {
        screen.ready = true;
    }
}
