/*
 * Tests the question asked on the first return from an app launched while muted, and the count
 * that each answer changes on the statistics server. The count is kept under a key built from the
 * device maker and model.
 */
package app.main;

import static org.junit.Assert.assertEquals;

import android.app.AlertDialog;
import android.os.Build;

import com.sun.net.httpserver.HttpServer;
import com.valratia.makemutecamera.R;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.robolectric.android.controller.ActivityController;

import stats.StatsServer;

public class MuteCheckTest extends AppHost {
	/**
	 * Shared by all tests in the class: started once on port 80 before them and stopped after
	 * them.
	 */
	static HttpServer server;

	@BeforeClass
	public static void startStatisticsServer() throws Exception {
		server = StatsServer.start(80);
	}

	@AfterClass
	public static void stopStatisticsServer() {
		server.stop(0);
	}

	/** Launches an app from slot 0 while muted and comes back: the first return asks the mute check. */
	AlertDialog firstReturn() throws Exception {
		ActivityController<MainActivity> controller = StartApp.launch();
		controller.get().uiOperation.toggleBtn_iv.performClick();
		controller.get().uiOperation.iconViews[0].performClick();
		controller.pause().resume();
		assertEquals(app.getString(R.string.mute_check_ask), message());
		return dialog();
	}

	static int tally() {
		// The count for this device's key, or 0 when the server has none yet.
		return StatsServer.tally.getOrDefault("mutemode " + Build.MANUFACTURER + " " + Build.MODEL, 0);
	}

	/** Waits up to 5 s for the app's post to change the tally. */
	static int tallyAfter(int before) throws InterruptedException {
		// Polls every 10 ms, at most 500 times, and stops as soon as the count differs from
		// before. If it never changes, the old value is returned and the assert fails.
		for (int i = 0; i < 500 && tally() == before; i++) {
			Thread.sleep(10);
		}
		return tally();
	}

	@Test
	public void noCountsAFailedDeviceAndSaysSorry() throws Exception {
		int before = tally();
		firstReturn().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		// Runs the main-looper work queued by the click before the count is checked.
		idle(0);
		assertEquals(before + 1, tallyAfter(before));
		assertEquals(app.getString(R.string.sorry_for_not_mute), message());
	}

	@Test
	public void yesCountsOneFailedDeviceLess() throws Exception {
		int before = tally();
		firstReturn().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		idle(0);
		// Yes lowers the count by one.
		assertEquals(before - 1, tallyAfter(before));
	}
}
