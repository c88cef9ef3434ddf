/*
 * Tests the first launch on a fresh device: the initialization progress dialog, the default slots,
 * and the case where the scan thread is still running while the activity is resumed or destroyed.
 * A test can replace the Camera label that AppHost installs by installing the same package again.
 */
package app.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.ProgressDialog;

import com.valratia.makemutecamera.R;

import java.util.Arrays;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

public class FirstStartTest extends AppHost {

	@Test
	public void firstStartShowsTheSystemCameraThenThePlusButton() throws Exception {
		MainActivity activity = StartApp.launch().get();
		// The first dialog shown is the initialization progress, and it must be closed once the
		// scan ends.
		ProgressDialog progress = (ProgressDialog) ShadowDialog.getShownDialogs().get(0);
		assertEquals(app.getString(R.string.initialization), shadowOf(progress).getTitle());
		assertFalse(progress.isShowing());
		assertEquals("Camera|+||||", screen(activity.uiOperation));
		assertEquals(app.getString(R.string.toggle_below_msg_off), activity.uiOperation.msg_tv.getText().toString());
	}

	@Test
	public void withoutACameraLabelThePlusButtonTakesSlotZeroAndAlsoListsCameraLikeSystemApps() throws Exception {
		// Relabels the system camera package as Gallery, so no app carries the Camera label. The
		// list then offers the camera-like system app first, in lower case, ahead of the user
		// apps.
		StartApp.install("com.android.camera", "Gallery", true);
		MainActivity activity = StartApp.launch().get();
		assertEquals("+|||||", screen(activity.uiOperation));
		activity.uiOperation.icon_plusViews[0].performClick();
		assertEquals(Arrays.asList("gallery", "Snap Cam", "Notes"), listed());
	}

	@Test
	public void aResumeDuringTheFirstScanLeavesOneDialogAndItCloses() throws Exception {
		// Builds the activity without StartApp.launch, so the pause and resume come before
		// anything waits for the scan to end.
		ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
		controller.pause().resume();
		StartApp.finishScan();
		assertEquals(1, ShadowDialog.getShownDialogs().size());
		assertFalse(ShadowDialog.getShownDialogs().get(0).isShowing());
	}

	@Test
	public void aScreenDestroyedDuringTheFirstScanStopsWaitingAndTheNextScreenEndsTheScan() throws Exception {
		ActivityController<MainActivity> first = Robolectric.buildActivity(MainActivity.class).setup();
		first.pause().stop().destroy();
		// After destroy, no message 0 may still be queued on the handler that checks for the
		// scan's end, and the progress dialog must be closed.
		assertFalse(first.get().check_endof_appInfo_thread.hasMessages(0));
		assertFalse(ShadowDialog.getShownDialogs().get(0).isShowing());
		MainActivity next = StartApp.launch().get();
		assertEquals("Camera|+||||", screen(next.uiOperation));
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
	}
}
