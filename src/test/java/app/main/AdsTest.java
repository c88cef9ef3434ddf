/*
 * Checks the ad layer that MainActivity adds: a banner pinned bottom-centre that loads after a
 * short wait, and an interstitial that shows on the return from an app launched while muted more
 * than 20 seconds earlier.
 */
package app.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

public class AdsTest extends AppHost {

	/**
	 * Joins the first word of each message logged under the Ads tag, so a banner followed by an
	 * interstitial reads "banner interstitial ".
	 */
	static String adLog() {
		StringBuilder log = new StringBuilder();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Ads")) {
			log.append(item.msg.split(" ")[0]).append(' ');
		}
		return log.toString();
	}

	@Test
	public void aBannerLoadsAtTheBottomAndAnInterstitialShowsAfter20SecondsAway() throws Exception {
		ActivityController<MainActivity> controller = StartApp.launch();
		ViewGroup content = controller.get().findViewById(android.R.id.content);
		// The ad layer is expected to be the last child of the content view.
		LinearLayout adLayer = (LinearLayout) content.getChildAt(content.getChildCount() - 1);
		assertEquals(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, adLayer.getGravity());
		assertTrue(adLayer.getChildAt(0) instanceof AdView);
		assertEquals("", adLog());
		idle(500);
		assertEquals("banner ", adLog());

		controller.get().uiOperation.toggleBtn_iv.performClick();
		controller.get().uiOperation.iconViews[0].performClick();
		// Moves the recorded leave time back 21 seconds, so the following resume counts as more
		// than 20 seconds away without any real waiting.
		Statics.out_time -= 21 * 1000;
		controller.pause().resume();
		assertEquals("banner interstitial ", adLog());
	}
}
