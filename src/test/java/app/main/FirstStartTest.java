package app.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.ProgressDialog;

import com.valratia.makemutecamera.R;

import java.util.Arrays;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class FirstStartTest extends AppHost {

	@Test
	public void firstStartShowsTheSystemCameraThenThePlusButton() throws Exception {
		MainActivity activity = StartApp.launch().get();
		ProgressDialog progress = (ProgressDialog) ShadowDialog.getShownDialogs().get(0);
		assertEquals(app.getString(R.string.initialization), shadowOf(progress).getTitle());
		assertFalse(progress.isShowing());
		assertEquals("Camera|+||||", screen(activity.uiOperation));
		assertEquals(app.getString(R.string.toggle_below_msg_off), activity.uiOperation.msg_tv.getText().toString());
	}

	@Test
	public void withoutACameraLabelThePlusButtonTakesSlotZeroAndAlsoListsCameraLikeSystemApps() throws Exception {
		StartApp.install("com.android.camera", "Gallery", true);
		MainActivity activity = StartApp.launch().get();
		assertEquals("+|||||", screen(activity.uiOperation));
		activity.uiOperation.icon_pluseViews[0].performClick();
		assertEquals(Arrays.asList("gallery", "Snap Cam", "Notes"), listed());
	}
}
