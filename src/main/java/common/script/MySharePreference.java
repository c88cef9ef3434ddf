package common.script;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Reads and writes single flags in the app's private preferences file, the one named after the
 * package that AppInfo_data_manager keeps its lists in.
 */
public class MySharePreference {

	SharedPreferences get_prefs(Context context){
		return context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
	}

	public boolean get_data_boolean(Context context, String key, boolean default_value){
		return get_prefs(context).getBoolean(key, default_value);
	}

	public void set_data_boolean(Context context, String key, boolean value){
		get_prefs(context).edit().putBoolean(key, value).commit();
	}
}
