package app.main;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import app.ui.Main_ui_operation;

import com.valratia.makemutecamera.R;

import common.script.MySharePreference;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * The tests' host: a fresh device per test with a system camera and two user apps; the app's
 * process-wide Statics are reset, as a new process would have them.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppHost {
	protected Application app;

	@Before
	public void newDevice() throws Exception {
		app = RuntimeEnvironment.getApplication();
		Statics.is_mute = false;
		Statics.mode = Statics.MODE.NORMAL;
		Statics.IS_READY_TERMINATE = false;
		Statics.is_having_sysCamera = false;
		Statics.mAudioManager = null;
		Statics.refresh();
		StartApp.installApps();
	}

	/** The latest dialog shown. */
	protected static AlertDialog dialog() {
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	static String message() {
		return shadowOf(dialog()).getMessage().toString();
	}

	/** The titles that the latest add-app list shows. */
	static List<String> listed() {
		ListView list = (ListView) shadowOf(dialog()).getView();
		List<String> titles = new ArrayList<String>();
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			View row = list.getAdapter().getView(i, null, list);
			titles.add(((TextView) row.findViewById(R.id.title)).getText().toString());
		}
		return titles;
	}

	/** Taps the row with this title in the latest add-app list. */
	static void pick(String title) {
		ListView list = (ListView) shadowOf(dialog()).getView();
		int i = listed().indexOf(title);
		list.performItemClick(list.getAdapter().getView(i, null, list), i, i);
	}

	/** Taps the visible plus button and picks this app from the list. */
	static void add(Main_ui_operation ui, String title) {
		for (View plus : ui.icon_plusViews) {
			if (plus.getVisibility() == View.VISIBLE) {
				plus.performClick();
				break;
			}
		}
		pick(title);
	}

	protected boolean saved(String key) {
		return new MySharePreference().get_data_boolean(app, key, false);
	}

	protected static void idle(long ms) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
	}

	/** The six slots as seen, split by |: a shown app's name (with * when its delete mark shows), + for the plus button. */
	protected static String screen(Main_ui_operation ui) {
		StringBuilder seen = new StringBuilder();
		for (int i = 0; i < 6; i++) {
			if (ui.iconViews[i].getVisibility() == View.VISIBLE) {
				seen.append(ui.nameTvs[i].getText()).append(ui.icon_deleteViews[i].getVisibility() == View.VISIBLE ? "*" : "");
			} else if (ui.icon_plusViews[i].getVisibility() == View.VISIBLE) {
				seen.append('+');
			}
			seen.append(i < 5 ? "|" : "");
		}
		return seen.toString();
	}
}
