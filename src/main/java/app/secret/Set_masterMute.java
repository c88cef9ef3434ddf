/*
 * Mutes or unmutes the device's master audio by calling setMasterMute(boolean, int) through
 * reflection on the AudioManager cached in Statics. It first records the requested state under
 * "is_really_mute" in preferences. Because the preference is written before the call, it holds the
 * request even when the reflective call fails and only prints a stack trace.
 */
package app.secret;

import android.annotation.SuppressLint;
import android.content.Context;
import android.media.AudioManager;

import app.main.Statics;

import common.script.MySharePreference;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class Set_masterMute 
{
	/*** Set master Mute || Master volume is able to be controlled ***/
	@SuppressLint("UseValueOf")
	public void setMasterMute(boolean value, Context context) 
	{
		MySharePreference pref = new MySharePreference();
		pref.set_data_boolean(context, "is_really_mute", value);
		
		// The AudioManager is fetched only when Statics has none yet, and then shared.
		if(Statics.mAudioManager == null){Statics.mAudioManager = (AudioManager)context.getSystemService(Context.AUDIO_SERVICE); }	

		Class<?> audioManagerClass = null;
		Class<?>[] cArgs = new Class<?>[2];		
		Method method = null;
		Object[] args = new Object[2];

		try {	 
			// Get Class
			audioManagerClass = Statics.mAudioManager.getClass();
			// Init parameter type
			cArgs[0] = boolean.class;
			cArgs[1] = int.class;
			// Get Method
			method = audioManagerClass.getMethod("setMasterMute", cArgs);
			// Parameter
			args[0] = new Boolean(value);
			// The int argument is passed as 0.
			args[1] = new Integer(0);
			// Pass Parameter
			method.invoke(Statics.mAudioManager, args);

		} catch (NoSuchMethodException e) {
			e.printStackTrace();
		} catch (InvocationTargetException e) {
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		}
	}
}
