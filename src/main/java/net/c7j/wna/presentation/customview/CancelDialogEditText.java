/*
 * Text field that sends a back-key release to its callback by calling goBack on it as a
 * ScreenNewLoc. It then drops the callback, so this happens at most once per setCallback. Text
 * edits are throttled: the first change after an idle spell starts a two-second timer. When the
 * timer ends, the field re-arms and, if a callback is still set, schedules an interstitial ad for
 * the callback's activity.
 */
package net.c7j.wna.presentation.customview;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.KeyEvent;

import androidx.appcompat.widget.AppCompatEditText;

import net.c7j.wna.presentation.screen.ScreenNewLoc;
import net.c7j.wna.presentation.view.ActivityPlay;
import net.c7j.wna.ui.InterstitialAdManager;

public class CancelDialogEditText extends AppCompatEditText {

    /**
     * Set through setCallback and must be a ScreenNewLoc whose activity is an ActivityPlay, or the
     * casts below throw; null disables both actions.
     */
    private DialogCallback cb;
    /**
     * False while a delayed task is pending, so edits in that window start no second timer.
     */
    private boolean ready = true;

    public CancelDialogEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCallback(DialogCallback cb) {
        this.cb = cb;
    }

    @Override
    public boolean onKeyPreIme (int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
            if (cb != null) {
                ((ScreenNewLoc) cb).goBack();
                // Cleared so a repeated back release does not call goBack again.
                cb = null;
            }
        }
        // Only back is consumed; every other key goes on to the input method and the field.
        return keyCode == KeyEvent.KEYCODE_BACK || super.onKeyPreIme(keyCode, event);
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);

        if (ready) {
            ready = false;
            // The Handler is bound to the calling thread's looper, so the task runs on the UI
            // thread that delivered the text change.
            final Handler handler = new Handler();
            handler.postDelayed(() -> {
                ready = true;
                // Checked again because back may have cleared the callback during the two seconds.
                if (cb != null)
                    InterstitialAdManager.scheduleAd((ActivityPlay) ((ScreenNewLoc)cb).getActivity());
            }, 2000);
        }
    }
}
