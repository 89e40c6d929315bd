package net.c7j.wna;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

public class ActivityLauncher extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_launcher);

		// 如果記憶體有超過200mb，縮短顯示歡迎畫面此階段
		long waitTime = Runtime.getRuntime().maxMemory() / 1024 / 1024 > 200 ? 300
				: 800;

		// to ActivityShowWeather after the delay
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				// Not after the user has left the splash with Back.
				if (!isFinishing()) startActivity(new Intent(ActivityLauncher.this,
						ActivityShowWeather.class));
				finish();
			}
		}, waitTime);
	}
}
