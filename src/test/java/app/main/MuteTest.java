/*
 * Tests mute mode from end to end: the toggle's image and message, the saved flags and the
 * notification, launching apps only while muted, the back key, the reminder service on leaving,
 * phone-state broadcasts and the crash handler. Each test starts from the Statics that AppHost
 * resets and reads state through the saved flags is_mute and is_really_mute and notification id
 * 1234. Effects that are posted to the main looper, not done at once, are checked only after idle.
 */
package app.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.telephony.TelephonyManager;
import android.view.KeyEvent;

import app.services.Mute_toastService;

import com.valratia.makemutecamera.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

public class MuteTest extends AppHost {

	NotificationManager notifications() {
		return (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
	}

	@Test
	public void theToggleMutesWithNotificationAndWarnsOnlyTheFirstTime() throws Exception {
		MainActivity activity = StartApp.launch().get();
		activity.uiOperation.toggleBtn_iv.performClick();
		// The toggle image is identified by the resource it was created from.
		assertEquals(R.drawable.toggle_on2, shadowOf(activity.uiOperation.toggleBtn_iv.getDrawable()).getCreatedFromResId());
		assertEquals(app.getString(R.string.toggle_below_msg_on), activity.uiOperation.msg_tv.getText().toString());
		// Muting sets the static flag and both saved flags, posts the notification and shows the
		// first warning dialog.
		assertTrue(Statics.is_mute && saved("is_mute") && saved("is_really_mute"));
		assertNotNull(shadowOf(notifications()).getNotification(1234));
		assertEquals(app.getString(R.string.mute_warning1), message());

		activity.uiOperation.toggleBtn_iv.performClick();
		assertEquals(R.drawable.toggle_off, shadowOf(activity.uiOperation.toggleBtn_iv.getDrawable()).getCreatedFromResId());
		assertEquals(app.getString(R.string.toggle_below_msg_off), activity.uiOperation.msg_tv.getText().toString());
		assertFalse(Statics.is_mute || saved("is_mute") || saved("is_really_mute"));
		assertNull(shadowOf(notifications()).getNotification(1234));

		// Once the warning has been dismissed, muting again must not show it, so the latest dialog
		// stays closed.
		dialog().dismiss();
		activity.uiOperation.toggleBtn_iv.performClick();
		assertFalse(dialog().isShowing());
	}

	@Test
	public void anIconLaunchesItsAppOnlyWhileMuted() throws Exception {
		MainActivity activity = StartApp.launch().get();
		// While unmuted, a tap only says that mute must come first and starts nothing.
		activity.uiOperation.iconViews[0].performClick();
		assertEquals(app.getString(R.string.turn_on_mute_first), message());
		assertNull(shadowOf(activity).getNextStartedActivity());

		activity.uiOperation.toggleBtn_iv.performClick();
		activity.uiOperation.iconViews[0].performClick();
		// While muted, the tap starts the camera's launcher activity and records a leave time.
		assertEquals(new ComponentName("com.android.camera", "com.android.camera.Main"), shadowOf(activity).getNextStartedActivity().getComponent());
		assertTrue(Statics.out_time > 0);
	}

	@Test
	public void theFirstBackUnmutesAndArmsTheSecond() throws Exception {
		MainActivity activity = StartApp.launch().get();
		activity.uiOperation.toggleBtn_iv.performClick();
		// The first back key is consumed: it lifts mute, removes the notification and shows a
		// toast. IS_READY_TERMINATE stays false until the main looper has idled 33 ms.
		assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
		assertFalse(Statics.is_mute || saved("is_mute") || saved("is_really_mute"));
		assertNull(shadowOf(notifications()).getNotification(1234));
		assertEquals(app.getString(R.string.ready_terminate), ShadowToast.getTextOfLatestToast());
		assertFalse(Statics.IS_READY_TERMINATE);
		idle(33);
		assertTrue(Statics.IS_READY_TERMINATE);
	}

	@Test
	public void leavingWhileMutedStartsTheToastServiceAndComingBackStopsIt() throws Exception {
		ActivityController<MainActivity> controller = StartApp.launch();
		controller.get().uiOperation.toggleBtn_iv.performClick();
		controller.pause();
		// Pausing while muted starts Mute_toastService. Robolectric records the start without
		// running it, so the service is built and started here to see its toast.
		Intent started = shadowOf(app).getNextStartedService();
		assertEquals(Mute_toastService.class.getName(), started.getComponent().getClassName());
		Robolectric.buildService(Mute_toastService.class, started).create().startCommand(0, 1);
		assertEquals(app.getString(R.string.toast_msg_go_out), ShadowToast.getTextOfLatestToast());

		// Lists the service as running in the shadow ActivityManager before the resume, which is
		// then expected to stop it.
		ActivityManager.RunningServiceInfo running = new ActivityManager.RunningServiceInfo();
		running.service = started.getComponent();
		shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setServices(Collections.singletonList(running));
		controller.resume();
		assertEquals(started.getComponent(), shadowOf(app).getNextStoppedService().getComponent());
	}

	@Test
	public void aResumeWhileMutedPostsTheNotificationAgainIfItIsGone() throws Exception {
		ActivityController<MainActivity> controller = StartApp.launch();
		controller.get().uiOperation.toggleBtn_iv.performClick();
		// Cancels the notification from outside the app, so the resume has to post it again.
		notifications().cancel(1234);
		controller.pause().resume();
		assertNotNull(shadowOf(notifications()).getNotification(1234));
	}

	/**
	 * Sends a phone-state broadcast with the given state extra, then idles the main looper so the
	 * receiver handles it.
	 */
	void phone(String state) {
		app.sendBroadcast(new Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED).putExtra(TelephonyManager.EXTRA_STATE, state));
		idle(0);
	}

	@Test
	public void callsLiftMuteAndItReturnsWhenTheyEnd() throws Exception {
		// Mutes first, so the calls have a mute to lift.
		StartApp.launch().get().uiOperation.toggleBtn_iv.performClick();
		// Ringing and off-hook clear the saved is_really_mute flag, and idle sets it again.
		phone(TelephonyManager.EXTRA_STATE_RINGING);
		assertFalse(saved("is_really_mute"));
		phone(TelephonyManager.EXTRA_STATE_IDLE);
		assertTrue(saved("is_really_mute"));
		phone(TelephonyManager.EXTRA_STATE_OFFHOOK);
		assertFalse(saved("is_really_mute"));
	}

	@Test
	public void callsLeaveTheVolumeAloneWhileNotMuted() throws Exception {
		StartApp.launch();
		phone(TelephonyManager.EXTRA_STATE_RINGING);
		phone(TelephonyManager.EXTRA_STATE_OFFHOOK);
		phone(TelephonyManager.EXTRA_STATE_IDLE);
		// A null state is sent as well. With mute off, no state may write is_really_mute at all,
		// so the key must be missing, not merely false.
		phone(null);
		assertFalse(app.getSharedPreferences(app.getPackageName(), Context.MODE_PRIVATE).contains("is_really_mute"));
	}

	@Test
	public void anUncaughtExceptionLiftsMuteThenReachesTheDefaultHandler() throws Exception {
		final List<Throwable> handed = new ArrayList<Throwable>();
		// A recording handler is made the default before launch. The app's handler, installed
		// later, is expected to lift mute and then hand the exception on to it.
		Thread.setDefaultUncaughtExceptionHandler((thread, e) -> handed.add(e));
		StartApp.launch().get().uiOperation.toggleBtn_iv.performClick();
		RuntimeException crash = new RuntimeException("crash");
		// The thread's uncaught exception goes to the default handler, and join returns only after
		// that handler has run.
		Thread thread = new Thread(() -> { throw crash; });
		thread.start();
		thread.join();
		assertFalse(saved("is_mute"));
		assertSame(crash, handed.get(0));
	}
}
