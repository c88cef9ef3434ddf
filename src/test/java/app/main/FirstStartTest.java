package app.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.ProgressDialog;

import com.valratia.makemutecamera.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class FirstStartTest extends AppHost {

	@Test
	public void firstStartShowsTheSystemCameraThenThePlusButton() throws Exception {
		MainActivity activity = StartApp.launch().get();
		ProgressDialog progress = (ProgressDialog) ShadowDialog.getShownDialogs().get(0);
		assertEquals(app.getString(R.string.initialization), org.robolectric.Shadows.shadowOf(progress).getTitle());
		assertFalse(progress.isShowing());
		assertEquals("Camera,+,", screen(activity));
		assertEquals(app.getString(R.string.toggle_below_msg_off), activity.uiOperation.msg_tv.getText().toString());
	}

	@Test
	public void withoutACameraLabelThePlusButtonTakesSlotZero() throws Exception {
		StartApp.install("com.android.camera", "Gallery", true);
		assertEquals("+,", screen(StartApp.launch().get()));
	}
}
