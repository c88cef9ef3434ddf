/*
 * Reacts to phone-state broadcasts by reading the stored "is_mute" flag and, only when that flag
 * is true, calling setMasterMute with false while a call rings or is off-hook, and with true once
 * the line is idle again. Each broadcast makes a fresh preference reader, and the receiver keeps
 * no state between broadcasts.
 */
package call.manager;

import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.telephony.TelephonyManager;

import app.main.Statics;
import app.secret.Set_masterMute;

import common.script.MySharePreference;

public class PhoneStateReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {     

	    //phoneState 는 RINGING, OFFHOOK, IDLE 이렇게 세가지의 경우가 있다. 
	    String phoneState = intent.getStringExtra(TelephonyManager.EXTRA_STATE);
	    MySharePreference my_sh = new MySharePreference();

	    // The constant is compared against the extra, so a missing (null) state matches none of
	    // the three branches, and nothing is logged or changed.
	    if( TelephonyManager.EXTRA_STATE_RINGING.equals(phoneState) ){
	    	boolean is_mute = my_sh.get_data_boolean(context, "is_mute", false);

	    	if (is_mute){
	    		Statics.log_i("juje, call state", " ringing, is muted");
	    		new Set_masterMute().setMasterMute(false, context);
	    	}else{
	    		Statics.log_i("juje, call state", " ringing, is not muted");
	    	}
	    }
	         
	    else if( TelephonyManager.EXTRA_STATE_OFFHOOK.equals(phoneState) ){
	    	boolean is_mute = my_sh.get_data_boolean(context, "is_mute", false);
	    	if (is_mute){
	    		Statics.log_i("juje, call state", " outgoing, is muted");
	    		new Set_masterMute().setMasterMute(false, context);
	    	}else{
	    		Statics.log_i("juje, call state", " outgoing, is not muted");
	    	}
	    }
	   
	    else if( TelephonyManager.EXTRA_STATE_IDLE.equals(phoneState) ){
	    	Statics.log_i("juje, call state", " end");
	    	boolean is_mute = my_sh.get_data_boolean(context, "is_mute", false);
	    	if (is_mute){
	    		Statics.log_i("juje, call state", " end, is muted");
	    		new Set_masterMute().setMasterMute(true, context);
	    	}else{
	    		Statics.log_i("juje, call state", " end, is not muted");
	    	}
	    }
	}

	/**
	 * Compares the given class's fully qualified name with each running service's component class
	 * name, returning true on the first match and false if none match; Integer.MAX_VALUE asks for
	 * every running service.
	 */
	private boolean isMyServiceRunning(Class<?> serviceClass, Context context) {
	    ActivityManager manager = 
	        (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
	    for (ActivityManager.RunningServiceInfo service : 
	        manager.getRunningServices(Integer.MAX_VALUE)) {
	        if (serviceClass.getName().equals(service.service.getClassName())) {
	            return true;
	        }
	    }
	    return false;
	}
}
