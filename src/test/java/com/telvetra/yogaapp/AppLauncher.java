package com.telvetra.yogaapp;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the app in its host: the stand-in backend, then the launcher activity and each activity
 * that gets started, printing which screen shows with its texts and saving it to target/screens/.
 * Run: mvn test -Dtest=AppLauncher
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppLauncher {

	@Test
	public void run() throws Exception {
		AppHost.backend();
		Activity screen = AppHost.launch();
		for (int n = 1; screen != null; n++) {
			// a first frame starts the screen's animations (the splash fades in over 3.5 s), then they run
			AppHost.draw(screen, new Canvas(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888)));
			AppHost.idle(4000);
			String name = n + "-" + screen.getClass().getSimpleName();
			System.out.println("== " + name + " (" + AppHost.snapshot(screen, name) + ")");
			System.out.println(AppHost.texts(screen));
			screen = AppHost.next(screen);
		}
	}
}
