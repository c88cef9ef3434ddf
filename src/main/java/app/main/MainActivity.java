/*
 * Runs the main screen. onCreate builds the stacked full-screen layouts from Main_ui_operation
 * plus an ad banner and wires their actions through MainActivity_details. Each onResume calls
 * start_check_n_Show_Apps. On first run it starts a background scan and polls it every 50 ms
 * through a Handler; otherwise it reconciles the saved app lists with the packages installed now
 * before showing them. State is shared through static fields of Statics (is_mute, mode,
 * is_operating_appsInfo_thread, IS_READY_TERMINATE) and through shared-preference keys such as
 * is_first_operation and is_mute. onPause starts Mute_toastService while muted, and onResume stops
 * it again.
 */
package app.main;

import android.annotation.SuppressLint;
import android.app.ActionBar;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.Toast;

import app.main.detailFuncs.Create_appsInfo_Trhead;
import app.main.detailFuncs.MainActivity_details;
import app.operation.data.Appinfos;
import app.others.admob.get_interstital_ad;
import app.secret.Catch_all_exception;
import app.secret.Set_masterMute;
import app.services.Mute_toastService;
import app.ui.Main_ui_operation;

import com.google.android.gms.ads.AdView;
import com.valratia.makemutecamera.R;

import common.script.MySharePreference;
import common.script.Time_checker;

import java.util.ArrayList;

public class MainActivity extends Activity {
	  
	LinearLayout ad_layout;
	AdView adview;
	AlertDialog alert;
		
	/**
	 * The same instance is handed to the scan thread in start_check_n_Show_Apps, so both threads
	 * use one helper object.
	 */
	MainActivity_details detailFuncs = new MainActivity_details();
	Main_ui_operation uiOperation;
	
	ProgressDialog progressDialog;
	
	MySharePreference sharePreference = new MySharePreference();
	get_interstital_ad gia = new get_interstital_ad();
	
	Catch_all_exception cae;
	
	/**
	 * Set once in onCreate from the default display; screenH is what init_admob receives.
	 */
	int screenH, screenW;
	 
	@SuppressLint("InflateParams")
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		try{
		
			// Statics fields live as long as the process, not the activity, so a new screen resets
			// in_time and out_time to 0.
			Statics.refresh();
			cae = new Catch_all_exception(MainActivity.this);
			// Paired with set_end_timeCheck after all actions are wired, so the logged span covers
			// the whole layout and wiring setup.
			Time_checker tc = new Time_checker(); tc.set_start_timeCheck();
				
			// Android only accepts window features before content is added, so this must precede
			// setContentView.
			this.requestWindowFeature(Window.FEATURE_NO_TITLE);
			
			DisplayMetrics outMetrics = new DisplayMetrics();
		    this.getWindowManager().getDefaultDisplay().getMetrics(outMetrics);
			int win_dpi = outMetrics.densityDpi;
			int win_height= getWindowManager().getDefaultDisplay().getHeight();
			int win_width= getWindowManager().getDefaultDisplay().getWidth();
			
			uiOperation = new Main_ui_operation();
			// Start gets the pixel size and density before any of its layout fields are added to
			// the window below.
			uiOperation.Start( MainActivity.this, win_height, win_width, win_dpi);
			screenH = win_height; screenW = win_width;
			
			// Sets up the interstitial object that onResume later shows through displayAD.
			gia.setFullAd(this);
			
			
			setContentView(R.layout.main);
			
			// Each addContentView adds a MATCH_PARENT layer over the earlier ones, so the
			// background goes first and later layers (buttons, help, ad banner) are drawn above
			// it.
			addContentView(uiOperation.bg_LinearLayout, new ActionBar.LayoutParams(ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.MATCH_PARENT));
			/* first app info  */
			addContentView(uiOperation.firstIcon_LinearLayout, new ActionBar.LayoutParams(ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.MATCH_PARENT));
			addContentView(uiOperation.firstName_LinearLayout, new ActionBar.LayoutParams(ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.MATCH_PARENT));
			addContentView(uiOperation.first_iconDeleteBtns_LinearLayout, new ActionBar.LayoutParams(ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.MATCH_PARENT));
			addContentView(uiOperation.first_plusBtn_LinearLayout, new ActionBar.LayoutParams(ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.MATCH_PARENT));
			/* second app info */
			addContentView(uiOperation.secondIcon_LinearLayout, new ActionBar.LayoutParams(ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.MATCH_PARENT));
			addContentView(uiOperation.secondName_LinearLayout, new ActionBar.LayoutParams(ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.MATCH_PARENT));
			addContentView(uiOperation.second_iconDeleteBtns_LinearLayout, new ActionBar.LayoutParams(ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.MATCH_PARENT));
			addContentView(uiOperation.second_plusBtn_LinearLayout, new ActionBar.LayoutParams(ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.MATCH_PARENT));
			/* mute toggle btns */
			addContentView(uiOperation.toggleBtn_LinearLayout, new ActionBar.LayoutParams(ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.MATCH_PARENT));
			/* help btn */
			addContentView(uiOperation.helpBtn_LinearLayout, new ActionBar.LayoutParams(ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.MATCH_PARENT));
								
	        //init admob
			addContentView(detailFuncs.init_admob(this, screenH), 
	        		new ActionBar.LayoutParams(ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.MATCH_PARENT));
			
			// set actions
			detailFuncs.set_longClick_delete_action(this, uiOperation);
			// Handlers are attached only after every layer exists, since each call receives
			// uiOperation and reads its layouts.
			detailFuncs.set_runApp_action(this, MainActivity.this, uiOperation);
			detailFuncs.set_delete_one_action(this, uiOperation);
			detailFuncs.set_release_deleteAction(this, uiOperation, win_height);
			detailFuncs.set_plus_appAction(this, uiOperation, win_height);
			detailFuncs.set_mute_btnAction(this, MainActivity.this, uiOperation);
			detailFuncs.set_help_btnAction(this, uiOperation, win_height);
					
			tc.set_end_timeCheck("juje time for create");
			
	        detailFuncs.request_ad(this);
			
		}catch(Exception e){
			// Any failure while building the screen turns master mute off and stores is_mute as
			// false, so a screen that failed to start does not leave the device muted.
			new Set_masterMute().setMasterMute(false, MainActivity.this);
			sharePreference.set_data_boolean(MainActivity.this, "is_mute", false);
		}
	}
	

	
	
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) 
	{
	    if ((keyCode == KeyEvent.KEYCODE_BACK)) 
	    {
	        // In delete mode, back only returns to NORMAL and redraws the saved showing list with
	        // show_apps(..., false), consuming the key.
	        if(Statics.mode == Statics.MODE.DELETE){ // back btn을 눌렸을 떄, delete mode인 경우
	        	Statics.mode = Statics.MODE.NORMAL;
	    	    Appinfos showingApps = detailFuncs.load_showing_apps(this);
	     	    detailFuncs.show_apps(MainActivity.this, uiOperation, showingApps, false);
	        	return true;
	        }else{
		    	 // The first press unmutes if needed and removes the notification. It then posts
		    	 // ready_terminated_app, which sets IS_READY_TERMINATE 33 ms later, so only a
		    	 // later press reaches the exit branch.
		    	 if(!Statics.IS_READY_TERMINATE){ // 첫번쨰 back - 종료 준비, mute 상태면 해제하기
		    		 if(Statics.is_mute){
		    			 detailFuncs.unmute(this, uiOperation);
		    			 detailFuncs.remove_local_notification(MainActivity.this); // 상단 notification 제거..
		    		 }
		    		 	
		    		 ready_terminated_app.sendEmptyMessageDelayed(0, 33);
			    	 Toast.makeText(this, getString(R.string.ready_terminate), Toast.LENGTH_SHORT).show();
	
		    		 return true;
		    	 }
		    	 else{ // 두번째 back - 어플리케이션 종료
		    		 // Ends the whole process rather than finishing the activity, so every static
		    		 // field in Statics is lost as well.
		    		 android.os.Process.killProcess(android.os.Process.myPid());
		    		 System.exit(1);	
		    	 }		        	
	        }
	    }
	    // Keys other than back, and a back press that falls through, get the default Activity
	    // handling.
	    return super.onKeyDown(keyCode, event);
	}
	

	/**************************************************/
	/**************************************************/
	/**************   Start Main  ***************/
	/**************************************************/	
	/**************************************************/
	
	void start_check_n_Show_Apps(){
		
		detailFuncs.set_muteMode_btn(this, uiOperation, sharePreference);
		// Restored from preferences because the static flag resets to false whenever the process
		// is recreated.
		Statics.is_having_sysCamera = sharePreference.get_data_boolean(this, "is_having_sysCamera", false);
		
		// The default of true sends a fresh install, which has no stored key, down the first-run
		// scan path.
		boolean is_first_operation = sharePreference.get_data_boolean(MainActivity.this, "is_first_operation", true); 
		if(is_first_operation){ // 처음 시작하는 경우
			// A resume while this screen still waits for the scan starts no second dialog or scan.
			if(check_endof_appInfo_thread.hasMessages(0)) return;
			// Closed either by the poll handler once the scan ends or by onDestroy.
			progressDialog = ProgressDialog.show(MainActivity.this, getString(R.string.initialization), getString(R.string.plz_wait_moment));
			// Set before start so the first 50 ms poll cannot see the initial false and finish
			// early. A scan still running for a destroyed screen is waited for, not started again.
			if(!Statics.is_operating_appsInfo_thread){
				Statics.is_operating_appsInfo_thread = true;	
				Statics.log_i("juje start thread", ".");
				Create_appsInfo_Trhead thread = new Create_appsInfo_Trhead(MainActivity.this, detailFuncs);
				thread.start();	
			}
			
			// The handler re-posts itself every 50 ms while the flag stays true, so a scan of 2
			// seconds takes about 40 polls.
			check_endof_appInfo_thread.sendEmptyMessageDelayed(0, 50);
		}else{
	    	 // Not first run: the two saved lists, chosen by the boolean, are read along with the
	    	 // package names installed right now.
	    	 Appinfos loaded_installed_appinfo = detailFuncs.load_installed_Apps(MainActivity.this, false);
	    	 Appinfos loaded_sys_installed_appinfo = detailFuncs.load_installed_Apps(MainActivity.this, true);
	    	 		
	    	 ArrayList<String> now_installed_appPkgs = detailFuncs.get_now_installedApp_pkgList(MainActivity.this);
	    	 Appinfos checked_installed_appinfo = detailFuncs.check_installed_Apps(MainActivity.this, loaded_installed_appinfo, now_installed_appPkgs);
	    	 
		  	 // The checked list replaces the saved one; null is passed where the scan thread
		  	 // passes its system list.
		  	 detailFuncs.save_installed_Apps(MainActivity.this, checked_installed_appinfo, null);
		  	 
		  	 Appinfos loaded_showingApps = detailFuncs.load_showing_apps(this);
		  	 
		  	 // is_all_installed and update_appShowing receive the lists as loaded above, before
		  	 // check_installed_Apps, not checked_installed_appinfo.
		  	 boolean is_all_installed = detailFuncs.is_all_installed(this, 
		  			 loaded_showingApps, loaded_installed_appinfo, loaded_sys_installed_appinfo);
		  	 			
			 Statics.log_i("juje is all installed: ", Boolean.toString(is_all_installed));
			
			 if(is_all_installed){ // 아직 지워진 app이 없네... 그냥 기존꺼 보여주면 된다.
				 detailFuncs.show_apps(this, uiOperation, loaded_showingApps, false);				
			 }
			 else{ // 삭제된 app을 찾았네... 그래서 업데이트 해준다.
			     loaded_showingApps = detailFuncs.update_appShowing(Statics.is_having_sysCamera, this, loaded_showingApps, loaded_installed_appinfo);
			     detailFuncs.save_showing_apps(MainActivity.this, loaded_showingApps); // save 다시하고, 
			     // Reloading after the save shows exactly what was stored rather than the
			     // in-memory list.
			     loaded_showingApps = detailFuncs.load_showing_apps(this); // 다시 load 한다.
			     detailFuncs.show_apps(this, uiOperation, loaded_showingApps, false);			      
			 }
		}
	}

	@SuppressLint("HandlerLeak")
	public Handler check_endof_appInfo_thread = new Handler(){  //wait for appInfo thread
		   public void handleMessage(Message msg) {
			   if(Statics.is_operating_appsInfo_thread)
				   check_endof_appInfo_thread.sendEmptyMessageDelayed(0, 50);
			   else{ // thread 종료. 기본 카메라 정보 가져오기
				   // Cleared only after the scan ends, so a screen destroyed mid-scan still takes
				   // the first-run path on the next resume.
				   sharePreference.set_data_boolean(MainActivity.this, "is_first_operation", false); // 두번째 이상은 이게 false 여야 한다.
				   // Reads Statics.systemApps_name and systemApps_pkg, which the scan filled
				   // before clearing the flag.
				   get_defaultCamera();
				   
				   progressDialog.dismiss();
				   Statics.log_i("juje finish thread", ".");					   
			   }
		   }
	};

	
	@SuppressLint("HandlerLeak")
	Handler ready_terminated_app = new Handler(){
		   public void handleMessage(Message msg) {
			   // From here on, the next back press outside delete mode kills the process.
			   Statics.IS_READY_TERMINATE = true;
		   }
	};
	
	/**
	 * When a default camera is found among the scanned system apps and the test switch is off,
	 * that camera becomes the saved and shown list. Otherwise the current saved showing list is
	 * saved again and shown. Either way is_having_sysCamera is stored in both Statics and
	 * preferences.
	 */
	void get_defaultCamera(){
	     // 기존 default 카메라 정보 갖져오기..
   	 	   Appinfos default_camApp = detailFuncs.get_defaultCamera(this, Statics.systemApps_name, Statics.systemApps_pkg);
   	 	   // Setting is_test_noSysCameraApp forces the no-camera branch even when one exists.
   	 	   if(default_camApp.size() > 0 && !Statics.is_test_noSysCameraApp){ // default 카메라 가 있다.
   	 		Statics.is_having_sysCamera = true;
   	 		sharePreference.set_data_boolean(this, "is_having_sysCamera", true);
   	 		detailFuncs.save_showing_apps(MainActivity.this, default_camApp);
			detailFuncs.show_apps(this, uiOperation, default_camApp, false);
   	 	   }else { // default가 없다.
   	 		Statics.is_having_sysCamera = false;
   	 		sharePreference.set_data_boolean(this, "is_having_sysCamera", false);
   	 		Appinfos noApps = detailFuncs.load_showing_apps(this);
   	 		detailFuncs.save_showing_apps(MainActivity.this, noApps);	
			detailFuncs.show_apps(this, uiOperation, noApps, false);
   	 	}
	}
	
	
  	@Override
	public void onPause(){
		super.onPause();
		
		// Starts the service only while muted and only if no instance of it is already running.
		if (!isMyServiceRunning(Mute_toastService.class) && Statics.is_mute) {
			Intent i = new Intent(MainActivity.this, Mute_toastService.class);
			startService(i);
		}
		
		Statics.log_i("juje paused ", "haha");		
	}

	@Override
    public void onResume() {
      super.onResume();    
	 
      // Runs on every resume, so the shown apps are re-checked against the installed packages each
      // time the screen returns.
      start_check_n_Show_Apps(); 
      
      // The service runs only while the screen is in the background, so it is stopped here after
      // onPause may have started it.
      if (isMyServiceRunning(Mute_toastService.class)) {
		  Intent i = new Intent(MainActivity.this, Mute_toastService.class);
		  stopService(i);
      }
      
      // Called after start_check_n_Show_Apps has restored the mute button, so the label reflects
      // the current Statics.is_mute.
      uiOperation.set_text_below_toggleBtn(this, Statics.is_mute);

      
      Statics.in_time = System.currentTimeMillis(); 	  
      if(detailFuncs.is_it_first_takingPicture(this)) {
    	  Statics.log_i("juje it's the first taking photo", "!!");
    	  detailFuncs.mute_check(this, MainActivity.this);
      }
      
      // Any exception from showing the interstitial is swallowed, so an ad failure never
      // interrupts the resume.
      if(detailFuncs.do_we_show_interstitialAD())
    	  try{ gia.displayAD(); }catch(Exception e){}

      // 현재 mute 상태이지만, local notification이 없는 경우 발생시켜준다.
      if(Statics.is_mute && Build.VERSION.SDK_INT >= 23 && !detailFuncs.do_we_have_ActiveNotification(MainActivity.this, 1234))
    	  detailFuncs.set_notification(this, MainActivity.this);
    }
    
	/**
	 * A screen destroyed during the first-run scan stops waiting for it and closes its dialog; the
	 * next screen waits for the scan again.
	 */
	@Override
	protected void onDestroy(){
		super.onDestroy();
		check_endof_appInfo_thread.removeMessages(0);
		if(progressDialog != null) progressDialog.dismiss();
	}
	
	private boolean isMyServiceRunning(Class<?> serviceClass) {
	    ActivityManager manager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
	    // Compares the fully qualified class name against every running service the
	    // ActivityManager returns.
	    for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
	        if (serviceClass.getName().equals(service.service.getClassName())) {
	            return true;
	        }
	    }
	    return false;
	}

}
