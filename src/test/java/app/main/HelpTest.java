/*
 * Tests the help dialog: its five numbered questions, the answer each of the first four shows, and
 * the mail item, which starts a chooser wrapping a mailto SENDTO intent. With no app labelled
 * exactly Camera, the second item changes to a search among camera-like system apps.
 */
package app.main;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.valratia.makemutecamera.R;

import java.util.Arrays;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

public class HelpTest extends AppHost {

	/**
	 * Copies the dialog's items into a String array so they compare equal to the numbered labels.
	 */
	static String[] options() {
		CharSequence[] items = shadowOf(dialog()).getItems();
		return Arrays.copyOf(items, items.length, String[].class);
	}

	@Test
	public void helpAnswersEachQuestionAndWritesMail() throws Exception {
		MainActivity activity = StartApp.launch().get();
		activity.uiOperation.helpBtn.performClick();
		ShadowAlertDialog help = shadowOf(dialog());
		assertEquals(Arrays.asList("1. " + app.getString(R.string.help_how_to_use), "2. " + app.getString(R.string.help_remove_app),
				"3. " + app.getString(R.string.help_no_sound_call), "4. " + app.getString(R.string.help_cant_mute),
				"5. " + app.getString(R.string.help_email)), Arrays.asList(options()));
		// The answers for items 0 to 3, in item order. Item 4, the mail entry, is checked
		// separately below.
		int[] answers = {R.string.answer_how_to_use, R.string.answer_how_to_remove_app, R.string.answer_no_sound, R.string.answer_cnat_mute};
		for (int i = 0; i < answers.length; i++) {
			help.clickOnItem(i);
			assertEquals(app.getString(answers[i]), message());
		}

		help.clickOnItem(4);
		Intent chooser = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SENDTO, mail.getAction());
		assertEquals("mailto", mail.getData().getScheme());
	}

	@Test
	public void withoutADefaultCameraHelpListsCameraLikeSystemApps() throws Exception {
		// Relabels the camera package and adds a second system app, Settings. Only the camera-like
		// one should be offered.
		StartApp.install("com.android.camera", "Photos", true);
		StartApp.install("com.android.settings", "Settings", true);
		MainActivity activity = StartApp.launch().get();
		activity.uiOperation.helpBtn.performClick();
		assertEquals("2. " + app.getString(R.string.help_no_default_cam), options()[1]);
		shadowOf(dialog()).clickOnItem(1);
		assertEquals(app.getString(R.string.please_lookfor_it), shadowOf(dialog()).getTitle().toString());
		assertEquals(Arrays.asList("photos"), listed());
		// Picking it puts it into slot zero under its lower-case name.
		pick("photos");
		assertEquals("photos|+||||", screen(activity.uiOperation));
	}
}
