/*
 * Static helpers over SharedPreferences in which every read and write names its preference file,
 * so one key can live in several files, such as IAP in ANIMALS and LANGUAGE in SETTING. The string
 * constants are key names shared by the callers. Each write opens its own editor and commits
 * synchronously.
 */
package com.telveria.horsepuzzlegamesforgirls;

import android.content.Context;
import android.content.SharedPreferences;

public class PreferenceDataCollector {
	/**
	 * None of the methods use this; callers always pass their own file name.
	 */
	public static final String PREF_NAME = "PUZZLE";		
	public static final int MODE = Context.MODE_PRIVATE;
	public static final String HIGH_SCORE = "HIGH_SCORE";
	/**
	 * Has the same value as RUNTIME_SCORE, so both constants address one stored key.
	 */
	public static final String NEW_RECORD = "RUNTIME_SCORE";		
	public static final String RUNTIME_SCORE = "RUNTIME_SCORE";	
	public static final String  PUZZLE_SIZE= "PUZZLE SIZE";
	public static final String SOUND = "SOUND";	
	public static final String PAYLOAD="PAYLOAD";
	public static final String  NUMBER = "NUMBER";
	public static final String  AD = "AD";
	public static final String  IAP = "IAP";
	public static final String  RATE = "rate";
	public static final String  RATECOUNT = "ratecount";
	public static final String  LANGUAGE = "LANGUAGE";
	/** Preference for Google or Amazon*/
	public static final String  	 GoogleOrAmazon="googleoramazon";	
	/** Preference for animal*/
	public static final String  	ANIMAL_TYPE = "ANIMAL TYPE";
	/** Preference for unlock index position */ 
	public static final String 		UNLOCK_POSITION				= "UNLOCK POSITION";
	/** Preference for index position */ 
	public static final String 		INDEX_POSITION				= "INDEX POSITION";
	
	public static final String DEFAULTLOCALE ="DEFAULTLOCALE";
	
	

		public static void writeInteger( Context context, String key, int value ,String prefname)
		{
			// commit writes to disk on the calling thread and returns a success flag, which is
			// ignored here.
			getEditor(context,prefname).putInt( key, value ).commit();
		}

		public static int readInteger( Context context, String key, int defValue,String prefname )
		{
			// defValue is returned when the key is absent. A key stored with a different type
			// makes getInt throw ClassCastException.
			return getPreferences(context,prefname).getInt( key, defValue );
		}
		
		
		public static void writeString( Context context, String key, String value ,String prefname)
		{
			getEditor(context,prefname).putString( key, value ).commit();
		}

		public static String readString( Context context, String key, String defValue,String prefname )
		{
			return getPreferences(context,prefname).getString( key, defValue );
		}

		public static SharedPreferences getPreferences(Context context,String prefName)
		{
			return context.getSharedPreferences( prefName, MODE );
		}

		public static SharedPreferences.Editor getEditor(Context context,String prefName)
		{
			return getPreferences(context,prefName).edit();
		}
	
}
