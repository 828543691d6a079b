/*
 * Splash screen that decides how to reach MainUiGrid. On each launch it resets some preference
 * values, then reads the purchase flag. If a network is connected and the flag is not 1, it loads
 * an interstitial ad, and the ad's listener drives what comes next: it shows the ad once loaded
 * and moves on when the ad fails or is closed. Otherwise it moves on after a fixed delay.
 */
package com.telveria.horsepuzzlegamesforgirls;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.telephony.TelephonyManager;
import android.view.Window;
import android.view.WindowManager;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class StartUpScreen extends Activity
{
	/**
	 * Delay in milliseconds, used only on the offline or purchased path.
	 */
	private final int SPLASH_DISPLAY_LENGHT = 4000 ; 
	private static final int AMAZON = 0;
	private static final int GOOGLE = 1;
	
	private InterstitialAd interstitial;
	Context context;
	AdRequest interstitialadRequest;
	
	 //Purchase Setting
    int iap;
    /**
     * Preference group name under which the "IAP" purchase flag is read.
     */
    public static final String ANIMALS = "ANIMALS";
    
    @Override
    protected void onCreate(Bundle savedInstanceState) 
    {
        super.onCreate(savedInstanceState);
      //Turn off Title bar and notification bar
        requestWindowFeature(Window.FEATURE_NO_TITLE); 
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.startupscreen);
        
        context = StartUpScreen.this;
        
        // These three writes run on every launch, so the rate count, the store choice (GOOGLE) and
        // the "AD" setting are overwritten with these values each time the app starts.
        PreferenceDataCollector.writeInteger(context, "ratecount", 0, "userRate");
        PreferenceDataCollector.writeInteger(context, "googleoramazon", GOOGLE, "SETTING");
        PreferenceDataCollector.writeInteger(context, "AD", 0, "SETTING");
        // A stored value of 1 skips ads; the default 0 keeps them.
        iap=  PreferenceDataCollector.readInteger(context, "IAP", 0, ANIMALS);
        
        // Show an interstitial only when online and ads were not removed by purchase
        if((isOnline())&&iap!=1)
		{
        	TelephonyManager tm = (TelephonyManager) this.getSystemService(TELEPHONY_SERVICE);
        	// This ID is passed to addTestDevice, so requests from this device are marked as test
        	// requests.
        	String device_id = tm.getDeviceId();
        	
    	    // Create the interstitial.	    
    	    interstitial = new InterstitialAd(this);
    	    interstitial.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
    	    // Request for Ads
    	    interstitialadRequest = new AdRequest.Builder()
    	        .addTestDevice(device_id)        
    	        .build();
    	    // Load ads into Interstitial Ads
    	    interstitial.loadAd(interstitialadRequest);
    	    
    	 // Set the AdListener.
    	    interstitial.setAdListener(new AdListener() {
    	    	public void onAdLoaded() {
    	        
    	    		displayInterstitial();
    	    	}
    	    	public void onAdFailedToLoad(int errorCode)
    			{ 
    	    		gotoNextActivity();
    			}
    			// Call next activity when ad is closed by a user
    	    	public void onAdClosed() {
    	    		gotoNextActivity();
                
    	    	}
              });
		}
    	else
        {
            // Delay before moving on (milliseconds)
            new Handler().postDelayed(new Runnable(){
                public void run() 
                {
                    /* Create an Intent that will start the Menu-Activity. */
                    gotoNextActivity();
                }
            }, SPLASH_DISPLAY_LENGHT); // 4000 display length
        }
    }
    
    public void displayInterstitial() 
	{
		  // Guards against calling show on an ad that has not finished loading.
		  if (interstitial.isLoaded()) 
		  {
		    interstitial.show();
		  }
	}
	
	
	// Go to the main ui activity
	private void gotoNextActivity() 
	{
	        Intent mainIntent = new Intent(this,MainUiGrid.class); 
	        startActivity(mainIntent); 
	        // Finishing removes the splash from the back stack, so Back from the menu does not
	        // return here.
	        finish(); // destroy itself
	}
     	
    private boolean isOnline() 
    {
        // Returns false when the service or the network list is null, or when no network is
        // connected.
        ConnectivityManager cm =(ConnectivityManager) this.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm != null)
        {
         NetworkInfo[] info = cm.getAllNetworkInfo();
         if (info != null) 
         {
        	 for (int i = 0; i < info.length; i++)
             {
        		 // This if has no braces, so the return below is its body, and the loop exits at
        		 // the first CONNECTED network.
        		 if (info[i].getState() == NetworkInfo.State.CONNECTED)
                  
        		 return true;
             }
        }
    }        
    return false;
  }
        
}
