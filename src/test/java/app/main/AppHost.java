package app.main;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.view.View;

import app.ui.Main_ui_operation;

import java.time.Duration;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The tests' host: a fresh device per test with a system camera and two user apps; the app's
 * process-wide Statics are reset, as a new process would have them.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppHost {
	Application app;

	@Before
	public void newDevice() throws Exception {
		app = RuntimeEnvironment.getApplication();
		Statics.is_mute = false;
		Statics.mode = Statics.MODE.NORMAL;
		Statics.IS_READY_TERMINATE = false;
		Statics.is_having_sysCamera = false;
		Statics.mAudioManager = null;
		Statics.refresh();
		StartApp.install("com.android.camera", "Camera", true);
		StartApp.install("com.example.snapcam", "Snap Cam", false);
		StartApp.install("com.example.notes", "Notes", false);
	}

	static void idle(long ms) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
	}

	/** The slots as seen: a shown app's name (with * when its delete mark shows) or + for the plus button. */
	static String screen(MainActivity activity) {
		Main_ui_operation ui = activity.uiOperation;
		StringBuilder seen = new StringBuilder();
		for (int i = 0; i < 6; i++) {
			if (ui.iconViews[i].getVisibility() == View.VISIBLE) {
				seen.append(ui.nameTvs[i].getText()).append(ui.icon_deleteViews[i].getVisibility() == View.VISIBLE ? "*" : "").append(',');
			} else if (ui.icon_pluseViews[i].getVisibility() == View.VISIBLE) {
				seen.append("+,");
			}
		}
		return seen.toString();
	}
}
