/*
 * Text field that reports a Back press to a listener and, while text is being typed, asks for an
 * interstitial ad at most once per delay window. The listener is the object passed to setListener.
 * When the window ends, that same object is passed to InterstitialAdManager.scheduleAd as a
 * BaseActivity, so the listener must be one.
 */
package net.c7j.wna.ui;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.widget.EditText;

import net.c7j.wna.mvp.base.BaseActivity;

public class CancelDialogEditText extends EditText {

    /**
     * Length of the throttle window in milliseconds; it is static, so a change applies to every
     * instance.
     */
    public static int delayMillis = 2000;

    CancelListener listener;
    /**
     * True while no timer is running. The first change in a window clears it, and it is set again
     * when the timer fires.
     */
    boolean textChangePending = true;

    public CancelDialogEditText(Context context) {
        this(context, null);
    }

    public CancelDialogEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CancelDialogEditText(Context context, AttributeSet attrs, int defStyle) {
        this(context, attrs, defStyle, 0);
    }

    /**
     * Also reached from the three-argument constructor, with a default style resource of 0.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public CancelDialogEditText(Context context, AttributeSet attrs, int defStyle, int defStyleRes) {
        super(context, attrs, defStyle, defStyleRes);
    }

    @Override
    public boolean onKeyPreIme(int keyCode, KeyEvent event) {
        // Only the release of Back triggers the callback. The listener is then dropped, so a
        // second Back reports nothing until setListener is called again.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
            if (listener != null) {
                listener.onCancel();
                listener = null;
            }
        }
        // Back is consumed here; every other key goes on to the input method and the field.
        return keyCode == KeyEvent.KEYCODE_BACK || super.onKeyPreIme(keyCode, event);
    }

    public final void setListener(CancelListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        if (textChangePending) {
            textChangePending = false;
            (new Handler()).postDelayed(new Runnable() {
                public void run() {
                    textChangePending = true;
                    if (listener != null)
                        InterstitialAdManager.scheduleAd((BaseActivity) listener);
                }
            }, delayMillis);
        }
    }
}
