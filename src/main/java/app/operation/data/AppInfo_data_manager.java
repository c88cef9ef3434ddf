/*
 * Saves app lists, each made of a name array and a package array, into the app's private
 * SharedPreferences file, which is named after the package, and reads them back. Each array is
 * stored under its own key prefix: one slot holds the count and one slot holds each element.
 * saveArray writes these slots and loadArray reads them. Three lists are kept: showing apps,
 * installed non-system apps and installed system apps.
 */
package app.operation.data;

import android.content.Context;
import android.content.SharedPreferences;

import common.script.MySharePreference;

import java.util.ArrayList;

public class AppInfo_data_manager 
{
	MySharePreference sharePreference = new MySharePreference();
	
	public void save_showing_app(Context context, Appinfos apps)
	{
		saveArray(context, apps.array_appName, "showing_array_appName");
		saveArray(context, apps.array_pkgName, "showing_array_pkgName");
	}
	public Appinfos load_showing_app(Context context)
	{
		Appinfos apps = new Appinfos();
		apps.array_appName = loadArray(context, "showing_array_appName");
		apps.array_pkgName = loadArray(context, "showing_array_pkgName");
		return apps;
	}
	
	public void save_installed_app_toDB(Context context, Appinfos apps_nonSys, Appinfos apps_sys)
	{
		saveArray(context, apps_nonSys.array_appName, "installed_array_appName");
		saveArray(context, apps_nonSys.array_pkgName, "installed_array_pkgName");
		
		// The system list is optional; when it is null, its stored entries stay as they were.
		if(apps_sys != null)
		{
			saveArray(context, apps_sys.array_appName, "sys_installed_array_appName");
			saveArray(context, apps_sys.array_pkgName, "sys_installed_array_pkgName");
		}
	}
	public Appinfos load_installed_app_fromDB(Context context, boolean is_sysApp)
	{
		Appinfos apps = new Appinfos();
		
		if(is_sysApp == false)
		{
			apps.array_appName = loadArray(context, "installed_array_appName");
			apps.array_pkgName = loadArray(context, "installed_array_pkgName");
		}
		else
		{
			apps.array_appName = loadArray(context, "sys_installed_array_appName");
			apps.array_pkgName = loadArray(context, "sys_installed_array_pkgName");	
		}
		
		return apps;
	}
	
	
	boolean saveArray(Context context, ArrayList<String> array, String attrName)
	{
		SharedPreferences prefs = context.getSharedPreferences(context.getApplicationContext().getPackageName(), Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = prefs.edit();
		// Keys are prefix + "Status_size" for the count and prefix + "Status_0", "Status_1" and so
		// on for the elements, so saving three items writes size 3 and indices 0 to 2. Slots past
		// a shorter new size stay in the file, but loading ignores them because loadArray stops at
		// the size.
		editor.putInt(attrName + "Status_" + "size", array.size());
		
		for(int i=0;i<array.size();i++)
		{
			editor.remove(attrName + "Status_" + i);
			editor.putString(attrName + "Status_" + i, array.get(i));
		}
		
		// commit writes synchronously and returns whether the write succeeded.
		return editor.commit();
	}
	ArrayList<String> loadArray(Context context, String attrName)
	{
		SharedPreferences prefs = context.getSharedPreferences(context.getApplicationContext().getPackageName(), Context.MODE_PRIVATE);
		
		ArrayList<String> array = new ArrayList<String>();
		
		// A missing count defaults to 0 and gives an empty list; a missing element comes back as
		// null.
		int size = prefs.getInt(attrName + "Status_" + "size", 0);
		
		for(int i=0;i<size;i++)
			array.add(prefs.getString(attrName + "Status_" + i, null));
		
		return array;
	}
	
}
