package com.telvetra.yogaapp;

import android.app.Activity;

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
			AppHost.idle(4000);
			String name = n + "-" + screen.getClass().getSimpleName();
			System.out.println("== " + name + " (" + AppHost.snapshot(screen, name) + ")");
			System.out.println(AppHost.texts(screen));
			screen = AppHost.next(screen);
		}
	}
}
