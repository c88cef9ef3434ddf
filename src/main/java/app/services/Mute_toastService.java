package app.services;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.widget.Toast;

import com.valratia.makemutecamera.R;

/**
 * Started by MainActivity when it is left while muted: reminds the user with a toast that mute
 * is still on.
 */
public class Mute_toastService extends Service {

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		Toast.makeText(this, getString(R.string.toast_msg_go_out), Toast.LENGTH_LONG).show();
		return START_NOT_STICKY;
	}
}
