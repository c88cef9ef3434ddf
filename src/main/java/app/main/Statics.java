package app.main;

import android.media.AudioManager;
import android.util.Log;

/**
 * Process-wide state shared by the activity, its handlers and the scan thread.
 */
public class Statics {
	
	public static boolean is_log_On = false;
	
	public static boolean is_admob_test = false; // admob test 여부
    public static boolean is_test_noSysCameraApp = false; // 카메라 어플리케이션이 없다고 생각하고 테스팅
    
    /**
     * Upper limit on camera apps shown at once.
     */
    public static int max_showingApp_count = 6; // 몇개까지 카메라 앱을 보여줄 것이지??
	
    // admmob고유코드를 여기다가 등록하면 된다.
    public static String admob_banner_id = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";
	public static String admob_interstitial_id = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";
	
	public static String[] systemApps_name, systemApps_pkg; // 이놈들은 모든 시스템에도 있는 어플 리스트
	public static String[] installApps_name, installApps_pkg; // 이놈들은 모든 인스톨된 어플 리스트
	
	public static boolean is_having_sysCamera = false; // 시스템에 default 카메라 어플이 있는가 아닌가를 판단한다.
	
	public static AudioManager mAudioManager; 
	public static boolean is_mute = false;  

	public static MODE mode = MODE.NORMAL;
	  
    /**
     * Written false by the scan thread and polled on the main thread.
     */
    public static boolean is_operating_appsInfo_thread; // appInfos에 대한 thread 작업 수행 유무를 알려준다.
    public enum MODE{
    	NORMAL, DELETE
    }
    
    public static boolean  IS_READY_TERMINATE = false; // back key 두번 누를 시 , 프로그램 종료  
    
    public static long out_time = 0, in_time = 0;
    
    
    /**
     * Resets only the timestamps; the mute, mode and terminate flags keep their values.
     */
    public static void refresh(){
    	in_time = 0;
    	out_time = 0;
    }
    
    public static void log_i(String index, String values){
        // Output only when is_log_On is true.
        if(is_log_On)
      	   Log.i("juje", index+" "+ values);
    }
}
