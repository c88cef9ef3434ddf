/*
 * Installs a process-wide uncaught-exception handler that runs before the app dies. It unmutes the
 * master audio, sets the stored "is_mute" flag to false, and then passes the crash on to the
 * handler that was in place before. Constructing the object does the installing, so the context
 * must be usable at that point. The unmute is a reflective call to setMasterMute on the shared
 * AudioManager in Statics.
 */
package app.secret;

import android.annotation.SuppressLint;
import android.app.Application;
import android.content.Context;
import android.media.AudioManager;

import app.main.Statics;

import common.script.MySharePreference;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class Catch_all_exception extends Application
{
    Context context;
    private Thread.UncaughtExceptionHandler defaultUEH;
    
    public Catch_all_exception(Context inContext)
    {
        this.context = inContext;
        // The previous handler is saved first so the crash still reaches it; without this step the
        // default crash behaviour would be lost.
        defaultUEH = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(_unCaughtExceptionHandler);
    }
    
    private Thread.UncaughtExceptionHandler _unCaughtExceptionHandler = new Thread.UncaughtExceptionHandler()
    {	 
        @Override
        public void uncaughtException(Thread thread, Throwable ex) 
        {
        	Statics.log_i("juje", "juje, app is quiting as the error");
        	
        	/** mute **/        		
    		setMasterMute(false);
    		MySharePreference pref = new MySharePreference();
    		pref.set_data_boolean(context, "is_mute", false);            	
        	
        	/** call default evoking def Exception **/
        	defaultUEH.uncaughtException(thread, ex);
        }
    }; 
    
    /*** Set master Mute || Master volume is able to be controlled ***/
	@SuppressLint("UseValueOf")
	private void setMasterMute(boolean value) 
	{		
		// The AudioManager is fetched lazily and cached in Statics for reuse.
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
