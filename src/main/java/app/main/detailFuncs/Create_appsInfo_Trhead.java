/*
 * Scans the system and installed applications on a background thread and turns each into a label
 * and a package name. The results go both into the static arrays of Statics and into two Appinfos
 * lists, which are then saved through save_installed_Apps. The main thread polls
 * Statics.is_operating_appsInfo_thread and treats false, set in the finally block, as the sign
 * that the arrays and saved data are ready.
 */
package app.main.detailFuncs;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import app.main.Statics;
import app.operation.data.Appinfos;

import java.util.List;

public class Create_appsInfo_Trhead extends Thread{
	
	Context context;
	MainActivity_details detailFuncs;
	
	/**
	 * Receives the activity as context and the activity's own helper instance.
	 */
	public Create_appsInfo_Trhead(Context in_context, MainActivity_details in_detailFuncs){
		context = in_context;
		detailFuncs = in_detailFuncs;
	}
	
	@Override
    public void run()
    {
		// There is no catch, so a failure still ends the thread with an exception, but finally
		// clears the flag first.
		try{
		List<ApplicationInfo> systemApps = detailFuncs.get_systemApp_list(context);
		List<ApplicationInfo> installApps = detailFuncs.get_now_installedApp_list(context);
		 Appinfos systemApp_infos;
		 Appinfos installApp_infos;
        
		Statics.log_i("juje systemApps: ", Integer.toString(systemApps.size()));
		Statics.log_i("juje instalApps: ", Integer.toString(installApps.size()));
    	    
        systemApp_infos = new Appinfos();
        installApp_infos = new Appinfos();

    	 String appName, packageName; int i;
    	 
    	 // Used to resolve each ApplicationInfo into its user-visible label.
    	 PackageManager pm = context.getPackageManager();
    	            	 
    	 // Arrays are sized to the list, so index i matches list position; three system apps give
    	 // arrays of length 3 filled at 0 to 2.
    	 int sysApp_size = systemApps.size();
    	 Statics.systemApps_name = new String[sysApp_size]; 
    	 Statics.systemApps_pkg = new String[sysApp_size]; 
    	 for (i=0;i<systemApps.size();i++) {
    		packageName = systemApps.get(i).packageName;    
    	 	appName = pm.getApplicationLabel(systemApps.get(i)).toString();
    	 	systemApp_infos.array_appName.add(appName);
    	 	systemApp_infos.array_pkgName.add(packageName);
	       
    	 	Statics.systemApps_name[i] = appName;
    	 	Statics.systemApps_pkg[i] = packageName;	
    	 }
    	 
    	 int installApp_size = installApps.size();
    	 Statics.installApps_name = new String[installApp_size];
    	 Statics.installApps_pkg = new String[installApp_size];
    	 for (i=0;i<installApps.size();i++) {	
    		 
    		 // Chained assignment stores each label and package into the static arrays and into
    		 // the locals that feed installApp_infos.
    		 Statics.installApps_name[i] = appName = pm.getApplicationLabel(installApps.get(i)).toString();
    		 Statics.installApps_pkg[i] = packageName = installApps.get(i).packageName;
    	      
    		 installApp_infos.array_appName.add(appName);
    		 installApp_infos.array_pkgName.add(packageName);
    	     
    		 // Printed only when Statics.is_log_On is true.
    		 Statics.log_i("juje app db  count", Integer.toString(i));
    		 Statics.log_i("juje app db name", appName);
    		 Statics.log_i("juje app db pkg name", packageName);   				
    		 Statics.log_i("//////////", "////////////////");
    	 }

    	 (new  MainActivity_details()).save_installed_Apps(context, installApp_infos, systemApp_infos);
		}finally{
    	 // Must stay last, because the main thread treats false as done and reads the arrays and
    	 // saved data right after. It is cleared on a failure too, so the main thread never waits on.
    	 Statics.is_operating_appsInfo_thread = false;
		}
    }
}
