package app.main;

import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowPackageManager;

/**
 * The start: does the host's part under Robolectric. It puts a system camera app and two user
 * apps on the simulated device, launches MainActivity, lets the first-run scan finish and prints
 * what the screen shows. Run it with: mvn -q test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

	/** Installs an app with a label, an icon and a launcher activity on the simulated device. */
	public static void install(String pkg, String label, boolean system) throws Exception {
		PackageInfo info = new PackageInfo();
		info.packageName = pkg;
		info.applicationInfo = new ApplicationInfo();
		info.applicationInfo.packageName = pkg;
		info.applicationInfo.name = label;
		info.applicationInfo.flags = system ? ApplicationInfo.FLAG_SYSTEM : 0;
		ShadowPackageManager pm = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
		pm.installPackage(info);
		pm.setApplicationIcon(pkg, new ColorDrawable(Color.GRAY));
		ComponentName main = new ComponentName(pkg, pkg + ".Main");
		pm.addActivityIfNotPresent(main);
		IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
		filter.addCategory(Intent.CATEGORY_LAUNCHER);
		pm.addIntentFilterForActivity(main, filter);
	}

	/** The device's apps: a system app labelled Camera and two user apps. */
	static void installApps() throws Exception {
		install("com.android.camera", "Camera", true);
		install("com.example.snapcam", "Snap Cam", false);
		install("com.example.notes", "Notes", false);
	}

	/** Launches MainActivity and lets the main looper run until its first-run scan is done. */
	static ActivityController<MainActivity> launch() throws Exception {
		ActivityController<MainActivity> activity = Robolectric.buildActivity(MainActivity.class).setup();
		finishScan();
		return activity;
	}

	/** Waits for the first-run scan thread, then lets the main looper take its end. */
	static void finishScan() throws InterruptedException {
		while (Statics.is_operating_appsInfo_thread) {
			Thread.sleep(10);
		}
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
	}

	@Test
	public void start() throws Exception {
		installApps();
		MainActivity activity = launch().get();
		for (int i = 0; i < 6; i++) {
			if (activity.uiOperation.iconViews[i].getVisibility() == View.VISIBLE) {
				System.out.println("slot " + i + ": " + activity.uiOperation.nameTvs[i].getText());
			}
			if (activity.uiOperation.icon_plusViews[i].getVisibility() == View.VISIBLE) {
				System.out.println("slot " + i + ": plus button");
			}
		}
		System.out.println("under the mute toggle: " + activity.uiOperation.msg_tv.getText());
	}
}
