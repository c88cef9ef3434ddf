/*
 * Builds an AdMob interstitial with the unit id from Statics and loads it. Each time the ad is
 * closed, a fresh request reloads it so one is ready for the next show. setFullAd must run before
 * displayAD, which shows the ad only when it has loaded.
 */
package app.others.admob;

import android.content.Context;

import app.main.Statics;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class get_interstital_ad 
{
	InterstitialAd interstitialAd;
	AdRequest adRequest1;
	
	public void setFullAd(Context context)
	{
		interstitialAd = new InterstitialAd(context);
    	 interstitialAd.setAdUnitId(Statics.admob_interstitial_id);
    	 
    	 get_testDevice_id gti = new get_testDevice_id();
    	 final String testID = gti.get_testId(context);
    	 // In test mode the request marks this device as a test device, using the id from
    	 // get_testDevice_id.
    	 if(Statics.is_admob_test == true){adRequest1 = new AdRequest.Builder().addTestDevice(testID).build();}
    	 else{adRequest1 = new AdRequest.Builder().build();}  
    	
    	 interstitialAd.loadAd(adRequest1);
    	 
    	 interstitialAd.setAdListener(new AdListener() {
             @Override
             public void onAdClosed() 
             {
            	 if(Statics.is_admob_test == true){adRequest1 = new AdRequest.Builder().addTestDevice(testID).build();}
            	 else{adRequest1 = new AdRequest.Builder().build();}
            	 interstitialAd.loadAd(adRequest1);
             }
          });
	}
	public void displayAD()
	{
	    if (interstitialAd.isLoaded()) { interstitialAd.show(); }
	}
	
}
