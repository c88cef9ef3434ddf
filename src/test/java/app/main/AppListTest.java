/*
 * Tests the six app slots through the screen: adding an installed app with a plus button, matching
 * the slots against the installed packages again on a later resume, and delete mode, which removes
 * added apps while slot zero keeps the system camera. Slots are read as one string with
 * AppHost.screen. A fresh launch at the end of a test re-reads the saved slots to show that a
 * change was kept.
 */
package app.main;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.KeyEvent;

import com.valratia.makemutecamera.R;

import java.util.Arrays;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

public class AppListTest extends AppHost {

	@Test
	public void aPlusButtonAddsAnInstalledAppToTheNextSlot() throws Exception {
		MainActivity activity = StartApp.launch().get();
		activity.uiOperation.icon_plusViews[1].performClick();
		assertEquals(app.getString(R.string.add_new_app), shadowOf(dialog()).getTitle().toString());
		// Only apps not already shown are offered: Camera sits in slot zero, so just the two user
		// apps remain.
		assertEquals(Arrays.asList("Snap Cam", "Notes"), listed());
		pick("Notes");
		assertEquals("Camera|Notes|+|||", screen(activity.uiOperation));

		add(activity.uiOperation, "Snap Cam");
		// With both user apps shown nothing is left to add, so the plus button shows a toast
		// instead of opening a list.
		activity.uiOperation.icon_plusViews[3].performClick();
		assertEquals(app.getString(R.string.no_app_to_add), ShadowToast.getTextOfLatestToast());
		assertEquals("Camera|Notes|Snap Cam|+||", screen(StartApp.launch().get().uiOperation));
	}

	@Test
	public void laterStartsDropAnUninstalledAppAndOfferANewOne() throws Exception {
		ActivityController<MainActivity> controller = StartApp.launch();
		MainActivity activity = controller.get();
		add(activity.uiOperation, "Snap Cam");
		// Snap Cam is removed and Video Cam installed between the two runs, so the resume has to
		// drop the missing app and the list has to offer the new one.
		shadowOf(app.getPackageManager()).deletePackage("com.example.snapcam");
		StartApp.install("com.example.videocam", "Video Cam", false);

		controller.pause().resume();
		assertEquals("Camera|+||||", screen(activity.uiOperation));
		activity.uiOperation.icon_plusViews[1].performClick();
		assertEquals(Arrays.asList("Notes", "Video Cam"), listed());
	}

	@Test
	public void deleteModeRemovesAnAppButNeverTheSystemCamera() throws Exception {
		MainActivity activity = StartApp.launch().get();
		add(activity.uiOperation, "Snap Cam");
		add(activity.uiOperation, "Notes");

		// A long press enters delete mode: both added apps get a delete mark, the camera gets none
		// and no plus button shows. Tapping the background leaves delete mode again.
		activity.uiOperation.iconViews[1].performLongClick();
		assertEquals("Camera|Snap Cam*|Notes*|||", screen(activity.uiOperation));
		activity.uiOperation.bgView.performClick();
		assertEquals("Camera|Snap Cam|Notes|+||", screen(activity.uiOperation));

		activity.uiOperation.iconViews[2].performLongClick();
		// Deleting slot one moves Notes down into it. Back then leaves delete mode and brings the
		// plus button back.
		activity.uiOperation.icon_deleteViews[1].performClick();
		assertEquals("Camera|Notes*||||", screen(activity.uiOperation));
		activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertEquals(Statics.MODE.NORMAL, Statics.mode);
		assertEquals("Camera|Notes|+|||", screen(activity.uiOperation));
		assertEquals("Camera|Notes|+|||", screen(StartApp.launch().get().uiOperation));
	}

	@Test
	public void theSystemCameraAloneNeverEntersDeleteModeAndDeletingDownToItLeavesIt() throws Exception {
		MainActivity activity = StartApp.launch().get();
		// With only the camera shown, a long press keeps normal mode.
		activity.uiOperation.iconViews[0].performLongClick();
		assertEquals(Statics.MODE.NORMAL, Statics.mode);
		assertEquals("Camera|+||||", screen(activity.uiOperation));

		add(activity.uiOperation, "Notes");
		activity.uiOperation.iconViews[1].performLongClick();
		assertEquals("Camera|Notes*||||", screen(activity.uiOperation));
		// Deleting the last added app ends delete mode without a back press.
		activity.uiOperation.icon_deleteViews[1].performClick();
		assertEquals(Statics.MODE.NORMAL, Statics.mode);
		assertEquals("Camera|+||||", screen(activity.uiOperation));
	}
}
