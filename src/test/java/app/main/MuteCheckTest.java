package app.main;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Build;

import com.sun.net.httpserver.HttpServer;
import com.valratia.makemutecamera.R;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import stats.StatsServer;

public class MuteCheckTest extends AppHost {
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
		AlertDialog check = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(app.getString(R.string.mute_check_ask), shadowOf(check).getMessage().toString());
		return check;
	}

	static int tallyAfter(int before) throws InterruptedException {
		String key = "mutemode " + Build.MANUFACTURER + " " + Build.MODEL;
		for (int i = 0; i < 500 && StatsServer.tally.getOrDefault(key, 0) == before; i++) {
			Thread.sleep(10);
		}
		return StatsServer.tally.getOrDefault(key, 0);
	}

	@Test
	public void noCountsAFailedDeviceAndSaysSorry() throws Exception {
		int before = tallyAfter(Integer.MIN_VALUE);
		firstReturn().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		idle(0);
		assertEquals(before + 1, tallyAfter(before));
		assertEquals(app.getString(R.string.sorry_for_not_mute),
				shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
	}

	@Test
	public void yesCountsOneFailedDeviceLess() throws Exception {
		int before = tallyAfter(Integer.MIN_VALUE);
		firstReturn().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		idle(0);
		assertEquals(before - 1, tallyAfter(before));
	}
}
