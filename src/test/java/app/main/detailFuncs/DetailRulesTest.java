/*
 * Calls MainActivity_details directly, without the screen, to test these rules: matching stored
 * apps against installed packages, reading styled labels, which shown apps survive, finding
 * camera-like apps, the six-slot limit, the interstitial timing and the first-return check. Apps
 * are built as Appinfos from "name:package" strings and compared as a single names/packages
 * string. Statics fields are set by hand to drive the timing rules.
 */
package app.main.detailFuncs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.text.SpannedString;

import app.main.AppHost;
import app.main.StartApp;
import app.main.Statics;
import app.operation.data.Appinfos;
import app.ui.Main_ui_operation;

import com.valratia.makemutecamera.R;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowToast;

/** The rules that the app list, the ads and the mute check rest on. */
public class DetailRulesTest extends AppHost {
	/**
	 * A new instance for each test, since JUnit creates a new test object for every test method.
	 */
	MainActivity_details details = new MainActivity_details();

	/** Apps written as "name:package". */
	static Appinfos apps(String... entries) {
		Appinfos apps = new Appinfos();
		for (String entry : entries) {
			// Names and packages go into two parallel lists that stay the same length, one entry
			// each per string.
			apps.array_appName.add(entry.split(":")[0]);
			apps.array_pkgName.add(entry.split(":")[1]);
		}
		return apps;
	}

	static String names(Appinfos apps) {
		// Names joined by commas, then a slash, then the packages joined the same way, e.g.
		// Notes,Snap Cam/com.example.notes,com.example.snapcam.
		return String.join(",", apps.array_appName) + "/" + String.join(",", apps.array_pkgName);
	}

	@Test
	public void reconciliationDropsVanishedPackagesAndAddsNewOnesWithTheirLabel() {
		Appinfos stored = apps("Gone:com.example.gone", "Notes:com.example.notes");
		// Gone is not in the package list, so it is dropped. snapcam is new, so it is added with
		// its label from the package manager.
		Appinfos checked = details.check_installed_Apps(app, stored, new ArrayList<String>(Arrays.asList("com.example.notes", "com.example.snapcam")));
		assertEquals("Notes,Snap Cam/com.example.notes,com.example.snapcam", names(checked));
	}

	@Test
	public void styledLabelsAreReadAsTextByTheScanAndTheReconciliation() throws Exception {
		// The empty labels are replaced below with SpannedString labels, so the scan and the
		// matching step receive labels that are CharSequence but not String.
		StartApp.install("com.example.styled", "", true);
		StartApp.install("com.example.bold", "", false);
		ShadowPackageManager pm = shadowOf(app.getPackageManager());
		pm.getInternalMutablePackageInfo("com.example.styled").applicationInfo.nonLocalizedLabel = new SpannedString("Styled Cam");
		pm.getInternalMutablePackageInfo("com.example.bold").applicationInfo.nonLocalizedLabel = new SpannedString("Bold Notes");
		// Set by hand because run() is called directly on this thread instead of being started.
		// run is expected to clear the flag when done.
		Statics.is_operating_appsInfo_thread = true;
		new Create_appsInfo_Trhead(app, details).run();
		assertFalse(Statics.is_operating_appsInfo_thread);
		assertTrue(Arrays.asList(Statics.systemApps_name).contains("Styled Cam"));
		assertTrue(details.load_installed_Apps(app, false).array_appName.contains("Bold Notes"));
		assertEquals("Bold Notes/com.example.bold", names(details.check_installed_Apps(app, apps(), new ArrayList<String>(Arrays.asList("com.example.bold")))));
	}

	@Test
	public void onlyTheSystemCameraInSlotZeroOutlivesItsPackage() {
		Appinfos installed = apps("Notes:com.example.notes");
		// With true, Camera in slot zero is kept even though its package is not installed. Gone is
		// dropped in both calls, and with false Camera is dropped too.
		assertEquals("Camera,Notes/cam,com.example.notes",
				names(details.update_appShowing(true, app, apps("Camera:cam", "Gone:gone", "Notes:com.example.notes"), installed)));
		assertEquals("Notes/com.example.notes",
				names(details.update_appShowing(false, app, apps("Camera:cam", "Gone:gone", "Notes:com.example.notes"), installed)));

		// An empty list does not count as all installed. Camera counts as present through the last
		// argument, while the unknown Gone makes the check fail.
		assertFalse(details.is_all_installed(app, apps(), installed, apps()));
		assertTrue(details.is_all_installed(app, apps("Camera:cam", "Notes:com.example.notes"), installed, apps("Camera:cam")));
		assertFalse(details.is_all_installed(app, apps("Gone:gone", "Notes:com.example.notes"), installed, apps("Camera:cam")));
	}

	@Test
	public void cameraLikeAppsAreFoundByPackageOrLabelAndTheDefaultByExactLabel() {
		Appinfos all = apps("Photo:com.x.Camera2", "Clip:com.x.video", "Rec:com.x.recorder", "My Camera:com.x.my", "Notes:com.x.notes");
		// Matched by package (Camera2, video, recorder) or by label (My Camera) and returned in
		// lower case. Notes matches neither.
		assertEquals("photo,clip,rec,my camera/com.x.camera2,com.x.video,com.x.recorder,com.x.my", names(details.get_cameraApp(app, all)));

		String[] labels = {"Camera Pro", " CAMERA ", "Notes"};
		String[] packages = {"a", "b", "c"};
		// The default camera needs a label equal to camera when case and surrounding spaces are
		// ignored. " CAMERA " matches and is returned unchanged, while "Camera Pro" does not
		// match.
		assertEquals(" CAMERA /b", names(details.get_defaultCamera(app, labels, packages)));
	}

	@Test
	public void atMostSixAppsAreShownAndAddingToSixSaysTheSlotsAreFull() throws Exception {
		for (int i = 1; i <= 7; i++) {
			StartApp.install("p" + i, "" + i, false);
		}
		// Seven apps are saved but only the first six are loaded back.
		details.save_showing_apps(app, apps("1:p1", "2:p2", "3:p3", "4:p4", "5:p5", "6:p6", "7:p7"));
		Appinfos shown = details.load_showing_apps(app);
		assertEquals("1,2,3,4,5,6/p1,p2,p3,p4,p5,p6", names(shown));

		Main_ui_operation ui = new Main_ui_operation();
		// A bare Main_ui_operation started on the application context, so show_apps can be checked
		// without an activity.
		ui.Start(app, 800, 480, 160);
		details.show_apps(app, ui, shown, false);
		assertEquals("1|2|3|4|5|6", screen(ui));
		// An empty list leaves only the plus button, in slot zero.
		details.show_apps(app, ui, apps(), false);
		assertEquals("+|||||", screen(ui));

		details.save_installed_Apps(app, apps("Notes:com.example.notes"), apps());
		// The six saved shown apps fill every slot, so even with Notes installed and not shown,
		// adding only shows the slots_full toast.
		details.add_showing_apps_byUser(app, "", 800, ui, false, false);
		assertEquals(app.getString(R.string.slots_full), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void anInterstitialNeedsMoreThan20SecondsAwayAndEachReturnCountsOnce() {
		// An in_time alone gives no interstitial, and the check resets in_time to 0.
		Statics.in_time = 50000;
		assertFalse(details.do_we_show_interstitialAD());
		assertEquals(0, Statics.in_time);

		Statics.out_time = 10000;
		// 30000 - 10000 = 20000 ms is exactly 20 s, which is not enough. 30001 - 10000 = 20001 ms
		// shows one.
		Statics.in_time = 30000;
		assertFalse(details.do_we_show_interstitialAD());
		Statics.out_time = 10000;
		Statics.in_time = 30001;
		assertTrue(details.do_we_show_interstitialAD());
		// A second call straight after returns false, so each return counts only once.
		assertFalse(details.do_we_show_interstitialAD());
	}

	@Test
	public void onlyTheFirstReturnFromALaunchedAppIsTheFirstPicture() {
		// With no leave time the return is not a first picture. Once out_time is set, the first
		// call is true and the next one false.
		assertFalse(details.is_it_first_takingPicture(app));
		Statics.out_time = 1;
		assertTrue(details.is_it_first_takingPicture(app));
		assertFalse(details.is_it_first_takingPicture(app));
	}
}
