/*
 * Shows the puzzle selection grid, sets the app language, and locks some puzzles behind a one-time
 * unlock purchase. onCreate settles the locale, loads the banner unless the IAP flag in the
 * ANIMALS preference file is 1, and fills the grid from resource arrays plus per-puzzle strings
 * from readList. Tapping a free cell stores its index and replaces this activity with
 * SlidePuzzleActivity, while a locked cell or the unlock button opens buyalart. The googleoramazon
 * setting chooses the store, and both purchase paths write IAP=1 and then hide the ads and rebuild
 * the grid adapter.
 */
package com.telveria.horsepuzzlegamesforgirls;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.Toast;

import com.amazon.device.iap.PurchasingService;
import com.amazon.device.iap.model.RequestId;
import com.android.vending.billing.util.IabHelper;
import com.android.vending.billing.util.IabResult;
import com.android.vending.billing.util.Purchase;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.telveria.amazonInAppPurchasing.MySku;
import com.telveria.amazonInAppPurchasing.SampleIapManager;
import com.telveria.amazonInAppPurchasing.SamplePurchasingListener;

import customAdapter.CustomGridAdapter;

import java.math.BigInteger;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Random;

public class MainUiGrid extends Activity
{
	GridView grid;
	protected AdView adView;
	/**
	 * Captured at field initialisation as this activity, then used as the Context for dialogs,
	 * toasts and every preference read or write.
	 */
	Context con = this;
	String[] names;
	int[] imageId;
	/**
	 * Index into languagenames and into the cases of languagepick; refresh persists it under
	 * LANGUAGE in the SETTING file before restarting.
	 */
	int language_pos;
	Utility utility;
	/**
	 * 0 means no locale decision has been stored yet; both first-run branches write 1, so later
	 * launches take the stored-language branch.
	 */
	int defaultlocale;
	private Button lan, unlockall;
	String[] languagenames;
	int adloadvalue;
	AdRequest interstitialadRequest;

	private SampleIapManager sampleIapManager;

	public static final String PUZZLE_IMAGE_INDEX = "PUZZLE IMAGE INDEX";
	public static final String ANIMALS = "ANIMALS";
	
	List<String> data;    
       
	/**
	 * Re-read from preferences by updateInventoryUI, and onItemClick tests the current value, so a
	 * purchase unlocks cells without a restart.
	 */
	int iap;    // 0:Not purchased   1:purchased 
        /**
         * Index of the first locked cell: the last ten names are locked. With 30 names, pos is 20,
         * so positions 0-19 open freely and 20-29 need the unlock. With fewer than ten names pos
         * is negative and every cell is locked until iap is 1.
         */
        int pos;
	/**
	 * Developer payload for the Google purchase flow; null until buyalart first generates one,
	 * then kept under PAYLOAD in SETTING and reused.
	 */
	String selection_name,payload;   	
	private int unlock_position;
	
	@Override
	protected void onCreate( Bundle savedInstanceState )
	{
		super.onCreate( savedInstanceState );		
		languagenames=getResources().getStringArray(R.array.language_array);
		utility=new Utility();
	    // Default 0 makes a fresh install take the first-run branch.
	    defaultlocale=PreferenceDataCollector.readInteger(this, PreferenceDataCollector.DEFAULTLOCALE,0,"SETTING");
		if(defaultlocale==0)
		{
			String locale = Locale.getDefault().getLanguage();
			// Device language is supported, so it is applied directly; language_pos still comes
			// from the stored LANGUAGE value (0 when unset), not from the device locale.
			if(utility.checklocal(locale))
			{			
				//Local support in app, then load that language					
				PreferenceDataCollector.writeInteger(this,PreferenceDataCollector.DEFAULTLOCALE,1,"SETTING");
				utility.setLocale(locale, con);
				language_pos=PreferenceDataCollector.readInteger(this, PreferenceDataCollector.LANGUAGE,0,"SETTING");					
			}			
			else
			{				
				//Local not support, defaultly set English language
				PreferenceDataCollector.writeInteger(this,PreferenceDataCollector.DEFAULTLOCALE,1,"SETTING");
				language_pos=PreferenceDataCollector.readInteger(this, PreferenceDataCollector.LANGUAGE,0,"SETTING");
				// Unsupported device language: applies whatever index is stored, 0 by default.
				utility.loadlanguage(language_pos,con);			
			}
		}
		else
		{
			//No change need, local is already set
			language_pos=PreferenceDataCollector.readInteger(this, PreferenceDataCollector.LANGUAGE,0,"SETTING");			
			utility.loadlanguage(language_pos,con);			
		}
		// Window features must be requested before setContentView, or Android throws when the
		// feature is requested after content is added.
		this.requestWindowFeature( Window.FEATURE_NO_TITLE );
		this.getWindow().setFlags( WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN );
		setContentView( R.layout.main_ui );
		
		// The purchase flag lives in the ANIMALS preference file, not SETTING, and every later IAP
		// read or write uses that same file.
		iap=PreferenceDataCollector.readInteger(con, PreferenceDataCollector.IAP, 0, ANIMALS);
		adloadvalue=0;
		adView = this.findViewById(R.id.adView);
	    if(iap==1)
	    {
	    	// INVISIBLE keeps the banner's layout space, so the grid does not shift when ads are
	    	// switched off.
	    	adView.setVisibility(View.INVISIBLE);	    	
	    }
	    else
	    {	      
	    	AdRequest adRequest = new AdRequest.Builder().build();        		
        	adView.loadAd(adRequest);
		
	    }
	    // A null default marks that no payload has been generated yet.
	    payload=PreferenceDataCollector.readString(con, PreferenceDataCollector.PAYLOAD,null, "SETTING");
		lan = findViewById(R.id.language);
		unlockall= findViewById(R.id.unlockall);
		// The stored index must stay within the length of language_array, or this lookup throws.
		lan.setText(languagenames[language_pos]);
		lan.setOnClickListener(new android.view.View.OnClickListener()
		{			
			@Override
			public void onClick(View arg0)
			{
				AlertDialog.Builder languagealart = new AlertDialog.Builder(MainUiGrid.this);		
				languagealart.setTitle("")
				.setItems(languagenames, new DialogInterface.OnClickListener()
				{		          
		           public void onClick(DialogInterface dialog, int which) 
		           {		        	   
		        	   // which is the row in languagenames, so the array order must match the case
		        	   // numbers in languagepick.
		        	   language_pos=which;
		        	   languagepick(which);
		           }
		           });
				languagealart.show();				
			}
		});		
		unlockall.setOnClickListener(new android.view.View.OnClickListener()
		{			
			@Override
			public void onClick(View arg0)
			{
				buyalart();
			}
		});
		grid = findViewById(R.id.maingrid);	
		unlock_position			= PreferenceDataCollector.readInteger(this, PreferenceDataCollector.UNLOCK_POSITION, 0, ANIMALS);
		//animal type
		names = getResources().getStringArray(R.array.Animals);
		// The image array must line up index for index with the Animals name array, because both
		// are handed to the same adapter.
		TypedArray images = getResources().obtainTypedArray(R.array.Animals_image);
		imageId = new int[images.length()];


		// A missing resource entry yields id 0.
		for (int y = 0; y < imageId.length; y++) {
			imageId[y] = images.getResourceId(y, 0);
		}
		//Read from SharedPreferences and set on gridAdapter...       
		data=readList(this,ANIMALS,images.length());
		// The length is read for readList before recycling, since a recycled TypedArray must not
		// be used again.
		images.recycle();
		CustomGridAdapter adapter = new CustomGridAdapter(this, names, imageId, ANIMALS,data);
		grid.setAdapter(adapter);
		// Computed after the adapter is set. The listener below reads pos and iap at tap time, not
		// when it is registered.
		pos=names.length-10;
		{			
			grid.setOnItemClickListener(new AdapterView.OnItemClickListener() 
	    	{
	    		@Override
	    		public void onItemClick(AdapterView<?> parent, View view,int position, long id) 
	    		{
	    			//Check in app purchase not paid , then show alart...        	    	
	    			if(iap==1)
	    			{
	    				PreferenceDataCollector.writeInteger(MainUiGrid.this, PreferenceDataCollector.INDEX_POSITION,position, PUZZLE_IMAGE_INDEX);//selected position save into prefs for read select image and used
	    				
	    				// The chosen index travels through preferences, not the Intent, which
	    				// carries no extras; finish removes this screen from the back stack.
	    				Intent pd = new Intent(getApplicationContext(),SlidePuzzleActivity.class);	                   	               
	    				startActivity(pd);
	    				finish();	    			
	    			}
	    			else if(position < pos)
	    			{
	    				// Cells below pos are free, so no purchase check is needed.
	    				PreferenceDataCollector.writeInteger(MainUiGrid.this, PreferenceDataCollector.INDEX_POSITION,position, PUZZLE_IMAGE_INDEX);//selected position save into prefs for read select image and used

	    				//For game check which index position is selected, then start game activity
	    				Intent pd = new Intent(getApplicationContext(),SlidePuzzleActivity.class);	                   	               
	    				startActivity(pd);
	    				finish();
	    			}
	    			else
	    			{	    				
	    				//For check unlockall click show inapp and update into app data 
	    				buyalart();	    				
	    			}	    			
	    		}		
	    	});

		}

		// A value of 1 selects Google billing; any other value, including the unset default 0,
		// selects Amazon.
		if( PreferenceDataCollector.readInteger(con,PreferenceDataCollector.GoogleOrAmazon, 0,"SETTING") == 1) 
		{
			//Google Initialize IAP
			initialiseBilling();
		}
		else
		{
			//Amazon Initialize IAP	
			setupIAPOnCreate();
		}		
	}
	/**
	 * Builds one entry per puzzle from keys animal_0 to animal_(size-1) in the preference file
	 * named by name, defaulting to "00:00" when a key is absent. A size of 0 gives an empty list.
	 */
	public static List<String> readList(Context context , String name,int size) 
	{
	    List<String> data = new ArrayList<String>(size);
	    for(int i=0;i<size;i++){     
	        data.add(PreferenceDataCollector.readString(context, "animal_"+i, "00:00", name));
	    }
	    return data;
	}	
	/** Whether or not the billing service is bound */
	private boolean mBillingServiceReady;
	/**
	 * Creates the helper only once. Setup runs asynchronously, and only a successful result sets
	 * mBillingServiceReady, so until then buyalart shows a toast instead of buying.
	 */
	private void initialiseBilling()
	{
		if (mHelper == null)
		{
			mHelper = new IabHelper(this, G.getApplicationKey());
			mHelper.startSetup(new IabHelper.OnIabSetupFinishedListener()
			{
				public void onIabSetupFinished(IabResult result)
				{
					// The callback can arrive after onDestroy has disposed and nulled the helper,
					// so it does nothing in that case.
					if (mHelper != null)
					{
						if (!result.isSuccess())
						{
							// Oh noes, there was a problem.
							Toast.makeText(con, "An InApp error occured, please try again later", Toast.LENGTH_LONG).show();
						}
						else
						{
							mBillingServiceReady =true;
							updateInventoryUI();
						}
					}
				}
			});
		}
	}
	/**
	 * Changes the process default Locale and the base context configuration, then restarts the
	 * activity so layouts and strings reload in the new language.
	 */
	private void setLocale(String lang) 
	{
		Locale myLocale = new Locale(lang);
		Locale.setDefault(myLocale);
		Configuration config = new Configuration();
		config.locale = myLocale;
		getBaseContext().getResources().updateConfiguration(config,getBaseContext().getResources().getDisplayMetrics());
		refresh(); 

	}    
	/**
	 * The index must be saved before restarting, because the new instance reads LANGUAGE in
	 * onCreate; the same Intent is relaunched after finish.
	 */
	private void refresh() 
	{
		PreferenceDataCollector.writeInteger( this,PreferenceDataCollector.LANGUAGE,language_pos,"SETTING");
		//perform refresh for update data
		Intent intentMain = getIntent();
		finish();
		startActivity(intentMain);
	}
	
	@Override
	public void onResume()
	{
		super.onResume();
		// Ads are resumed only when they were loaded, which happens only while iap is not 1.
		if (iap != 1  && adView != null)
			adView.resume();
	}

	@Override
	public void onPause()
	{
		if (adView != null)
			adView.pause();

		super.onPause();
	}

	/** Called before the activity is destroyed. */
	@Override
	public void onDestroy() 
	{
		// The ad is destroyed first. The billing helper is then disposed and nulled so pending
		// callbacks see null and do nothing.
		if (adView != null)
			adView.destroy();
		super.onDestroy();
		if (mHelper != null)
		{
			mHelper.dispose();
			mHelper = null;
		}
	}
	/**
	 * Maps a list index to a language code; every listed case restarts the activity through
	 * refresh. Cases 14 and 24 build their configuration from the predefined simplified and
	 * traditional Chinese Locale constants. Any other index only sets English on the local config
	 * applied at the end, without a restart.
	 */
	public void languagepick(int position)
	{
		Configuration config = new Configuration();
		
		switch(position)
		{
	        case 0:
	        	setLocale("en");//English	
				break;
	        case 1:
	        	setLocale("sr");//Serbian
				break;
	        case 2:
	        	setLocale("cr");//Croatian
				break;
	        case 3:
	        	setLocale("es");//Spanish
				break;
	        case 4:
	        	setLocale("pt");//portuguese
				break;
	        case 5:
	        	setLocale("fr");//french
				break;
	        case 6:
	        	setLocale("ar");//Arabic
				break;
	        case 7:
	        	setLocale("de");//german
				break;
	        case 8:
	        	setLocale("ru");//Russian
				break;
	        case 9:
	        	setLocale("tr");//Turkish
				break;
	        case 10:
	        	setLocale("it");//Italian
				break;
	        case 11:
	        	setLocale("th");//Thai
				break;
	        case 12:
	        	setLocale("ma");//Malay
				break;
	        case 13:
	        	setLocale("in");//Indonesian
				break;
	        case 14:	  
	        	Locale locale1 = Locale.SIMPLIFIED_CHINESE;
				Locale.setDefault(locale1);
				Configuration config1 = new Configuration();
				config1.locale = locale1;
				getBaseContext().getResources().updateConfiguration(config1,getBaseContext().getResources().getDisplayMetrics());
				refresh();

				break;
	        case 15:
	        	setLocale("el");//Greek
				break;
	        case 16:
	        	setLocale("vi");//Vietnamese
				break;
	        case 17:
	        	setLocale("ko");//Korean
				break;
	        case 18:
	        	setLocale("ja");//Japanese
				break;
	        case 19:
	        	setLocale("nb");//Norwegian
				break;
	        case 20:
	        	setLocale("fi");//Finnish
				break;
	        case 21:
	        	setLocale("da");//Danish
				break;
	        case 22:
	        	setLocale("nl");//Dutch
				break;	            
	        case 23:
	        	setLocale("sv");//Swedish
				break;
	        case 24:	        	
	        	Locale locale = Locale.TRADITIONAL_CHINESE;
				Locale.setDefault(locale);
				Configuration con = new Configuration();
				con.locale = locale;
				getBaseContext().getResources().updateConfiguration(con,getBaseContext().getResources().getDisplayMetrics());
				refresh();
				break;
	        case 25:
	        	setLocale("ro");//Romanian
				break;
	        case 26:
	        	setLocale("ca");//Catalan
				break;
	        case 27:
	        	setLocale("uk");//Ukrainian
				break;
	        case 28:
	        	setLocale("pl");//Polish
				break;	            
	        default:
	        	config.locale = Locale.ENGLISH;	
				break;
	    }
				
		getResources().updateConfiguration(config, null);
	}
	/**
	 * Shows a non-cancelable confirmation dialog; only the positive button starts a purchase, on
	 * the store picked by the googleoramazon setting.
	 */
	private void buyalart()
	{
		AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(con);
		 
		// set title
		alertDialogBuilder.setTitle(getResources().getString(R.string.unlockall));
		 
		// set dialog message
		alertDialogBuilder
			.setMessage(getResources().getString(R.string.unlockall_msg))
			.setCancelable(false)
			.setPositiveButton(getResources().getString(R.string.unlockall_yes),new DialogInterface.OnClickListener() 
			{
				public void onClick(DialogInterface dialog,int id) 
				{					
					if( PreferenceDataCollector.readInteger(con,PreferenceDataCollector.GoogleOrAmazon, 0,"SETTING") == 1)
					{	
						// Stays false until helper setup succeeds, including the whole time an
						// Amazon-configured device runs.
						if (!mBillingServiceReady)
						{
							Toast.makeText(MainUiGrid.this, "Purchase requires Google Play Store (billing) on your Android.", Toast.LENGTH_LONG).show();
						}
						else
						{	
							// The payload is created once: 36 characters drawn from digits and
							// lowercase letters, saved so every later purchase sends the same
							// value.
							if (payload==null)
							{
								
								RandomString gen = new RandomString(36);
								System.out.println("RandomString>>>>"+gen.nextString());
								payload=gen.nextString();
								PreferenceDataCollector.writeString(con, PreferenceDataCollector.PAYLOAD, payload,"SETTING");
							}	
							// The result returns through onActivityResult, then
							// mHelper.handleActivityResult, then mPurchaseFinishedListener;
							// request code 10001 ties the activity result to this flow.
							mHelper.launchPurchaseFlow(MainUiGrid.this, UPGRADE, 10001,mPurchaseFinishedListener, payload);	
						}
					}
					else
					{	    				
						// The Amazon purchase is asynchronous; its outcome goes to the
						// SamplePurchasingListener registered in setupIAPOnCreate, and the request
						// id here is only logged.
						final RequestId requestId = PurchasingService.purchase(MySku.adRemove.getSku());
						Log.d("", "onBuyAccessToLevel2Click: requestId (" + requestId + ")");
					}
				}
			  })
			.setNegativeButton(getResources().getString(R.string.unlockall_no),new DialogInterface.OnClickListener() 
			{
				public void onClick(DialogInterface dialog,int id) {
					dialog.cancel();
				}
			});
		 
		// create alert dialog
		AlertDialog alertDialog = alertDialogBuilder.create();
		 
		// show it
		alertDialog.show();
	}
	// ///////////////////////////////////////
		// 	In Purchase Methods
		// ///////////////////////////////////////

		// The helper object
		private IabHelper mHelper;

		/**
		 * Forwarding to the helper is what completes a Google purchase; results the helper does
		 * not claim go to the default handling.
		 */
		@Override
		protected void onActivityResult(int requestCode, int resultCode, Intent data)
		{
			// Pass on the activity result to the helper for handling
			if (mHelper != null)
			{
				if (!mHelper.handleActivityResult(requestCode, resultCode, data))
				{
					// not handled, so handle it ourselves (here's where you'd
					// perform any handling of activity results not related to in-app
					// billing...
					super.onActivityResult(requestCode, resultCode, data);
				}
			}
		}

		/**
		 * The SKU that is both requested in buyalart and matched in the purchase listener.
		 */
		private static final String UPGRADE = "upgrade";
		
		/**
		 * Outcomes: a user cancel only toasts, a matching UPGRADE purchase stores IAP=1 and
		 * refreshes the UI, and any other failure is only logged.
		 */
		private IabHelper.OnIabPurchaseFinishedListener mPurchaseFinishedListener = new IabHelper.OnIabPurchaseFinishedListener()
		{

			@Override
			public void onIabPurchaseFinished(IabResult result, Purchase purchase)
			{
				if (mHelper != null)
				{
					Log.v("Purchase msg ", "" + (purchase != null ? purchase.getSku() : null));
					Log.v("IabResult", "" + result);
					if (result.getResponse()== IabHelper.IABHELPER_USER_CANCELLED) // User pressed back or canceled a dialog
					{
						Toast.makeText(con, "Purchase Cancelled",Toast.LENGTH_LONG).show();
					}else if(result.getResponse()==7){
						PreferenceDataCollector.writeInteger(con, PreferenceDataCollector.IAP, 1,ANIMALS);					
						updateInventoryUI();
					}
					else if (purchase != null && purchase.getSku().equals(UPGRADE)) // upgrade
					{
						//remove ad and upgrade level 1 to full version
						PreferenceDataCollector.writeInteger(con, PreferenceDataCollector.IAP, 1,ANIMALS);					
						updateInventoryUI();
						G.isPro = true;						
						Toast.makeText( MainUiGrid.this,"Thank you for upgrading!",Toast.LENGTH_LONG).show();
					}
				}
			}

		};

		  // Characters used for random strings: digits then lowercase letters
		  private static final char[] symbols = new char[36];
		  /**
		   * Fills the alphabet in order: indexes 0-9 get '0' to '9', and 10-35 get 'a' to 'z'
		   * (index 10 gives 'a', index 35 gives 'z').
		   */
		  static
		  {
		    for (int idx = 0; idx < 10; ++idx) 
		      symbols[idx] = (char) ('0' + idx);
		    for (int idx = 10; idx < 36; ++idx)
		      symbols[idx] = (char) ('a' + idx - 10);
		  }

		  /**
		   * Holds one fixed-length buffer; each nextString overwrites every slot with a uniformly
		   * chosen symbol and returns a new String copy, so earlier results are not affected.
		   */
		  public class RandomString 
		  {

			  /**
			   * Generate a random string.
			   */
			  public String nextString() {
			    for (int idx = 0; idx < buf.length; ++idx) 
			      buf[idx] = symbols[random.nextInt(symbols.length)];
			    return new String(buf);
			  }

			  private final Random random = new SecureRandom();

			  private final char[] buf;

			  public RandomString(int length) {
			    if (length < 1)
			      throw new IllegalArgumentException("length < 1: " + length);
			    buf = new char[length];
			  }
			}
		  /**
		   * Produces 130 random bits in base 32, at most 26 characters, since each base-32 digit
		   * carries 5 bits.
		   */
		  public final class SessionIdentifierGenerator {
			  private SecureRandom random = new SecureRandom();

			  public String nextSessionId() {
			    return new BigInteger(130, random).toString(32);
			  }
			}
		  
		  /**
		   * Reloads the stored flag. When it is 1, it hides the unlock button and the ad and
		   * installs a fresh adapter so the cells redraw; when it is 0, nothing changes.
		   */
		  private void updateInventoryUI()
		   {
			iap=PreferenceDataCollector.readInteger(con, PreferenceDataCollector.IAP, 0, ANIMALS);
		    if(iap==1)
		    {
		    	unlockall.setVisibility(View.GONE);   //Hide button
		    	adView.setVisibility(View.INVISIBLE);
		    	//set no ads and new button
		    	CustomGridAdapter adapter = new CustomGridAdapter(this, names, imageId, ANIMALS,data);
				grid.setAdapter(adapter);  //Set Custom Gridview adapter
		    }
		 }
		  
		  //*************************AMAZON FUNCTION*****************************************
			private void setupIAPOnCreate()
			{
				// Registers the listener with the application context, then applies the stored
				// purchase flag at once, so an earlier unlock shows without waiting for the store.
				sampleIapManager = new SampleIapManager( this );

				final SamplePurchasingListener purchasingListener = new SamplePurchasingListener( sampleIapManager );
				PurchasingService.registerListener( this.getApplicationContext(),purchasingListener );
				updateInventoryUI();
			}

			//amazonIAPUpdate is for amazon in purchase
			public void amazonIAPUpdate(boolean iapvalue)
			{
				// Every call records the unlock as 1, whatever iapvalue holds, then updates the
				// field and the UI the same way updateInventoryUI does.
				PreferenceDataCollector.writeInteger(con, PreferenceDataCollector.IAP, 1,ANIMALS);
				iap=1;
		   	    if(iap==1)
		   	    {
		   	    	unlockall.setVisibility(View.GONE);   //Hide button
		   	    	adView.setVisibility(View.INVISIBLE);
		   	    	//set no ads and new button
		   	    	CustomGridAdapter adapter = new CustomGridAdapter(this, names, imageId, ANIMALS,data);
		   			grid.setAdapter(adapter);  //Set Custom Gridview adapter
		   	    }

		   	}		  
}
