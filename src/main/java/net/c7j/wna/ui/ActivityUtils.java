/*
 * Android UI helpers: opening a link or the mail app and logging it through AnalyticsLogger,
 * showing a custom-layout toast that replaces any earlier one, fading a view in, hiding the soft
 * keyboard, and selecting an edit text's contents after a simulated tap. The last toast lives in a
 * static field shared by all callers, while the touchBusy guard belongs to each instance, which is
 * why openUrl, sendEmail and showToast are static and the other three need an instance.
 */
package net.c7j.wna.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.SystemClock;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatEditText;

import net.c7j.wna.R;

public class ActivityUtils {

	private static Toast lastToast = null;
	private boolean     touchBusy  = false;

	public static void openUrl(final Activity activity, final String link, final long id) {
		try {
			final Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
			activity.startActivity(intent);
		} catch (final ActivityNotFoundException ignored) {
		}
		// Unlike sendEmail, the link is logged even when no activity could open it, because this
		// call follows the try block.
		AnalyticsLogger.logTeamLinkOpened(link, id);
	}

	public static void sendEmail(final Activity activity, final String email, final long id) {
		try {
			final Intent emailIntent = new Intent(Intent.ACTION_VIEW);
			emailIntent.setData(Uri.parse("mailto:"
			                              + email
			                              + "?subject="
			                              + "Weather App: " + "Приложение Погода" + "&body="));
			activity.startActivity(emailIntent);
			AnalyticsLogger.logTeamLinkOpened(email, id);
		} catch (final ActivityNotFoundException ignored) {
			// When no mail app exists, the user gets a toast and nothing is logged.
			Toast.makeText(activity, activity.getString(R.string.email_app_not_found), Toast.LENGTH_LONG).show();
		}
	}

	public static void showToast(final Activity activity, final int layout, final int layoutRoot,
	                             final int duration) {
		if (activity == null) {
			return;
		}

		// Cancelling the previous toast first means a quick second call replaces it on screen
		// instead of waiting behind it.
		if (lastToast != null) {
			lastToast.cancel();
		}

		final LayoutInflater inflater = activity.getLayoutInflater();
		final View view = inflater.inflate(layout, (ViewGroup) activity.findViewById(layoutRoot));
		lastToast = new Toast(activity);
		lastToast.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
		lastToast.setDuration(duration);
		lastToast.setView(view);
		lastToast.show();
	}

	public void fadeIn(final View view, final int duration) {
		if (view == null) {
			return;
		}

		// Create AlphaAnimation for fade
		final AlphaAnimation fadeIn = new AlphaAnimation(0.0f, 1.0f);

		// Fade duration
		fadeIn.setDuration(duration);

		// Play the animation once
		fadeIn.setRepeatCount(0);
		fadeIn.setRepeatMode(Animation.REVERSE);

		// Start the animation
		view.startAnimation(fadeIn);

		fadeIn.setAnimationListener(new Animation.AnimationListener() {

			// Not used
			@Override
			public void onAnimationEnd(final Animation animation) {
			}

			// Not used
			@Override
			public void onAnimationRepeat(final Animation animation) {
			}

			// Not used
			@Override
			public void onAnimationStart(final Animation animation) {
			}
		});
	}

	public void hideKeyboard(final Activity activity) {
		final View view = activity.getCurrentFocus();

		// With no focused view there is no window token to use, so the keyboard is left as it is.
		if (view != null) {
			final InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
			if (imm != null) {
				imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
			}
		}
	}

	@SuppressLint("Recycle")
	public void selectTextDelayed(final AppCompatEditText textView) {

		// While one selection is pending, further calls return at once; touchBusy is cleared
		// inside the delayed task.
		if (touchBusy) {
			return;
		}

		touchBusy = true;

		// new Handler() binds to the calling thread's Looper, so this must be called on a thread
		// that has one, such as the main thread.
		final Handler handler = new Handler();
		handler.postDelayed(() -> {
			if (textView != null) {
				// A down then up event at (0, 0) acts as a tap on the field before selectAll runs
				// 200 ms after the call.
				textView.dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(),
				                                               MotionEvent.ACTION_DOWN, 0, 0, 0));
				textView.dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(),
				                                               MotionEvent.ACTION_UP, 0, 0, 0));
				touchBusy = false;
				textView.selectAll();
			}
		}, 200L);
	}
}
