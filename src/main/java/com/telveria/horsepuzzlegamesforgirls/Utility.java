/*
 * Switches the app's display language and records the choice as an integer index from 0 to 28.
 * loadlanguage turns an index into a language code, and setLocale applies that code to the default
 * Locale and to the context's resources. setLocale then maps the code back to its index and passes
 * it to PreferenceDataCollector.writeInteger under key "LANGUAGE" with the name "SETTING".
 * checklocal accepts exactly the 29 code strings that setLocale maps, so the three methods share
 * one code-to-index table, and a change to it must be made in all three.
 */
package com.telveria.horsepuzzlegamesforgirls;

import android.content.Context;
import android.content.res.Configuration;

import java.util.Locale;

public class Utility {


	public static final String SETTING = "setting";
	int africa,asia,all,australia,america,europe;


	/**
	 * Applies the language for a given index and stores that index. Each case writes the index
	 * first and then calls setLocale, which writes the same value again from its own table. For
	 * example, 7 writes 7, calls setLocale("de"), and setLocale matches "de" and writes 7 again.
	 */
	void loadlanguage(int language,Context mContext) {

		// An index outside 0 to 28 falls to default. It writes nothing and leaves the locale
		// unchanged.
		switch (language) {
			case 0:
				PreferenceDataCollector.writeInteger(mContext, "LANGUAGE", 0, "SETTING");
				setLocale("en", mContext);
				break;
			case 1:
				PreferenceDataCollector.writeInteger(mContext, "LANGUAGE", 1, "SETTING");
				setLocale("sr", mContext);
				break;

			case 2:
				PreferenceDataCollector.writeInteger(mContext, "LANGUAGE", 2, "SETTING");
				setLocale("cr", mContext);
				break;

			case 3:
				PreferenceDataCollector.writeInteger(mContext, "LANGUAGE", 3, "SETTING");
				setLocale("es", mContext);
				break;
			case 4:
				PreferenceDataCollector.writeInteger(mContext, "LANGUAGE", 4, "SETTING");
				setLocale("pt", mContext);
				break;
			case 5:
				PreferenceDataCollector.writeInteger(mContext, "LANGUAGE", 5, "SETTING");
				setLocale("fr", mContext);
				break;
			case 6:
				PreferenceDataCollector.writeInteger(mContext, "LANGUAGE", 6, "SETTING");
				setLocale("ar", mContext);
				break;
			case 7:
				PreferenceDataCollector.writeInteger(mContext, "LANGUAGE", 7, "SETTING");
				setLocale("de", mContext);
				break;
			case 8:
				PreferenceDataCollector.writeInteger(mContext, "LANGUAGE", 8, "SETTING");
				setLocale("ru", mContext);
				break;
			case 9:
				PreferenceDataCollector.writeInteger(mContext, "LANGUAGE", 9, "SETTING");
				setLocale("tr", mContext);
				break;
			case 10:
				PreferenceDataCollector.writeInteger(mContext, "LANGUAGE", 10, "SETTING");
				setLocale("it", mContext);
				break;
			case 11:
				PreferenceDataCollector.writeInteger(mContext, "LANGUAGE", 11, "SETTING");
				setLocale("th", mContext);
				break;

			case 12:
				PreferenceDataCollector.writeInteger(mContext, "LANGUAGE", 12, "SETTING");
				setLocale("ma", mContext);
				break;

			case 13:
				PreferenceDataCollector.writeInteger(mContext, "LANGUAGE", 13, "SETTING");
				setLocale("in", mContext);
				break;
			case 14:
				PreferenceDataCollector.writeInteger(mContext, "LANGUAGE", 14, "SETTING");
				// Index 14 uses the Locale.SIMPLIFIED_CHINESE constant in place of a code string,
				// so setLocale is not called. It repeats setLocale's three steps inline: set the
				// default locale, then update the resources configuration.
				Locale locc = Locale.SIMPLIFIED_CHINESE;
				Locale.setDefault(locc);
				Configuration consm = new Configuration();
				consm.locale = locc;
				mContext.getResources().updateConfiguration(consm, mContext.getResources().getDisplayMetrics());
				break;

			case 15:
				PreferenceDataCollector.writeInteger(mContext, "LANGUAGE", 15, "SETTING");
				setLocale("el", mContext);
				break;

			case 16:
				PreferenceDataCollector.writeInteger(mContext, "LANGUAGE", 16, "SETTING");
				setLocale("vi", mContext);
				break;

			case 17:
				PreferenceDataCollector.writeInteger(mContext, "LANGUAGE", 17, "SETTING");
				setLocale("ko", mContext);
				break;

			case 18:
				PreferenceDataCollector.writeInteger(mContext, "LANGUAGE", 18, "SETTING");
				setLocale("ja", mContext);
				break;
			case 19:
				PreferenceDataCollector.writeInteger(mContext, "LANGUAGE", 19, "SETTING");
				setLocale("nb", mContext);
				break;
			case 20:
				PreferenceDataCollector.writeInteger(mContext, "LANGUAGE", 20, "SETTING");
				setLocale("fi", mContext);
				break;

			case 21:
				PreferenceDataCollector.writeInteger(mContext, "LANGUAGE", 21, "SETTING");
				setLocale("da", mContext);
				break;

			case 22:
				PreferenceDataCollector.writeInteger(mContext, "LANGUAGE", 22, "SETTING");
				setLocale("nl", mContext);
				break;

			case 23:
				PreferenceDataCollector.writeInteger(mContext, "LANGUAGE", 23, "SETTING");
				setLocale("sv", mContext);
				break;

			case 24:
				PreferenceDataCollector.writeInteger(mContext, "LANGUAGE", 24, "SETTING");
				// Index 24 does the same with Locale.TRADITIONAL_CHINESE, again without calling
				// setLocale.
				Locale loc = Locale.TRADITIONAL_CHINESE;
				Locale.setDefault(loc);
				Configuration con = new Configuration();
				con.locale = loc;
				mContext.getResources().updateConfiguration(con, mContext.getResources().getDisplayMetrics());
				break;

			case 25:
				PreferenceDataCollector.writeInteger(mContext, "LANGUAGE", 25, "SETTING");
				setLocale("ro", mContext);
				break;

			case 26:
				PreferenceDataCollector.writeInteger(mContext, "LANGUAGE", 26, "SETTING");
				setLocale("ca", mContext);
				break;

			case 27:
				PreferenceDataCollector.writeInteger(mContext, "LANGUAGE", 27, "SETTING");
				setLocale("uk", mContext);
				break;

			case 28:
				PreferenceDataCollector.writeInteger(mContext, "LANGUAGE", 28, "SETTING");
				setLocale("pl", mContext);
				break;


			default:
				break;

		}
	}

	/**
	 * Builds a Locale from the code and makes it the JVM default. It then pushes it into the
	 * context's resources, so later resource lookups through that context use it. A null lang
	 * throws NullPointerException.
	 */
	public void setLocale(String lang, Context mContext) {

		Locale myLocale = new Locale(lang);
		Locale.setDefault(myLocale);
		android.content.res.Configuration languageconfig = new android.content.res.Configuration();
		languageconfig.locale = myLocale;
		// updateConfiguration uses the context's current display metrics, so only the locale is
		// being changed here.
		mContext.getResources().updateConfiguration(languageconfig, mContext.getResources().getDisplayMetrics());

		// These indices match the cases in loadlanguage, so a code and its index round-trip.
		// "zh-rCN" and "zh-rTW" map to 14 and 24, the two indices that loadlanguage sets through
		// Locale constants. Comparison is case-sensitive, so "DE" matches nothing.
		if (lang.equals("ar")) {
			PreferenceDataCollector.writeInteger(mContext, "LANGUAGE", 6, "SETTING");

		} else if (lang.equals("ca")) {
			PreferenceDataCollector.writeInteger(mContext, "LANGUAGE", 26, "SETTING");

		} else if (lang.equals("cr")) {
			PreferenceDataCollector.writeInteger(mContext, "LANGUAGE", 2, "SETTING");

		} else if (lang.equals("da")) {
			PreferenceDataCollector.writeInteger(mContext, "LANGUAGE", 21, "SETTING");

		} else if (lang.equals("de")) {
			PreferenceDataCollector.writeInteger(mContext, "LANGUAGE", 7, "SETTING");

		} else if (lang.equals("el")) {
			PreferenceDataCollector.writeInteger(mContext, "LANGUAGE", 15, "SETTING");

		} else if (lang.equals("en")) {
			PreferenceDataCollector.writeInteger(mContext, "LANGUAGE", 0, "SETTING");

		} else if (lang.equals("es")) {
			PreferenceDataCollector.writeInteger(mContext, "LANGUAGE", 3, "SETTING");

		} else if (lang.equals("fi")) {
			PreferenceDataCollector.writeInteger(mContext, "LANGUAGE", 20, "SETTING");

		} else if (lang.equals("fr")) {
			PreferenceDataCollector.writeInteger(mContext, "LANGUAGE", 5, "SETTING");

		} else if (lang.equals("in")) {
			PreferenceDataCollector.writeInteger(mContext, "LANGUAGE", 13, "SETTING");

		} else if (lang.equals("it")) {
			PreferenceDataCollector.writeInteger(mContext, "LANGUAGE", 10, "SETTING");

		} else if (lang.equals("ja")) {
			PreferenceDataCollector.writeInteger(mContext, "LANGUAGE", 18, "SETTING");

		} else if (lang.equals("ko")) {
			PreferenceDataCollector.writeInteger(mContext, "LANGUAGE", 17, "SETTING");

		} else if (lang.equals("ma")) {
			PreferenceDataCollector.writeInteger(mContext, "LANGUAGE", 12, "SETTING");

		} else if (lang.equals("nb")) {
			PreferenceDataCollector.writeInteger(mContext, "LANGUAGE", 19, "SETTING");

		} else if (lang.equals("nl")) {
			PreferenceDataCollector.writeInteger(mContext, "LANGUAGE", 22, "SETTING");

		} else if (lang.equals("pl")) {
			PreferenceDataCollector.writeInteger(mContext, "LANGUAGE", 28, "SETTING");

		} else if (lang.equals("pt")) {
			PreferenceDataCollector.writeInteger(mContext, "LANGUAGE", 4, "SETTING");

		} else if (lang.equals("ro")) {
			PreferenceDataCollector.writeInteger(mContext, "LANGUAGE", 25, "SETTING");
		} else if (lang.equals("ru")) {
			PreferenceDataCollector.writeInteger(mContext, "LANGUAGE", 8, "SETTING");
		} else if (lang.equals("sr")) {
			PreferenceDataCollector.writeInteger(mContext, "LANGUAGE", 1, "SETTING");
		} else if (lang.equals("sv")) {
			PreferenceDataCollector.writeInteger(mContext, "LANGUAGE", 23, "SETTING");
		} else if (lang.equals("th")) {
			PreferenceDataCollector.writeInteger(mContext, "LANGUAGE", 11, "SETTING");
		} else if (lang.equals("tr")) {
			PreferenceDataCollector.writeInteger(mContext, "LANGUAGE", 9, "SETTING");
		} else if (lang.equals("uk")) {
			PreferenceDataCollector.writeInteger(mContext, "LANGUAGE", 27, "SETTING");
		} else if (lang.equals("vi")) {
			PreferenceDataCollector.writeInteger(mContext, "LANGUAGE", 16, "SETTING");
		} else if (lang.equals("zh-rCN")) {
			PreferenceDataCollector.writeInteger(mContext, "LANGUAGE", 14, "SETTING");

		} else if (lang.equals("zh-rTW")) {
			PreferenceDataCollector.writeInteger(mContext, "LANGUAGE", 24, "SETTING");

		} else {
			PreferenceDataCollector.writeInteger(mContext, "LANGUAGE", 0, "SETTING");
		}
	}



	/**
	 * Returns true only for the 29 exact strings that setLocale maps to their own index. Anything
	 * else returns false, for example "zh" or "EN". A false result means setLocale would store the
	 * fallback 0. A null lang throws NullPointerException.
	 */
	public boolean checklocal(String lang) {
		boolean b=false;
		if (lang.equals("ar")) {
			b=true;

		} else if (lang.equals("ca")) {
			b=true;

		} else if (lang.equals("cr")) {
			b=true;

		} else if (lang.equals("da")) {
			b=true;



		} else if (lang.equals("de")) {
			b=true;



		} else if (lang.equals("el")) {
			b=true;



		} else if (lang.equals("en")) {
			b=true;



		} else if (lang.equals("es")) {
			b=true;


		} else if (lang.equals("fi")) {
			b=true;



		} else if (lang.equals("fr")) {
			b=true;



		} else if (lang.equals("in")) {
			b=true;


		} else if (lang.equals("it")) {
			b=true;


		} else if (lang.equals("ja")) {
			b=true;


		} else if (lang.equals("ko")) {
			b=true;



		} else if (lang.equals("ma")) {
			b=true;


		} else if (lang.equals("nb")) {
			b=true;



		} else if (lang.equals("nl")) {
			b=true;


		} else if (lang.equals("pl")) {
			b=true;


		} else if (lang.equals("pt")) {
			b=true;


		} else if (lang.equals("ro")) {
			b=true;


		} else if (lang.equals("ru")) {
			b=true;


		} else if (lang.equals("sr")) {
			b=true;


		} else if (lang.equals("sv")) {
			b=true;


		} else if (lang.equals("th")) {
			b=true;


	} else if (lang.equals("tr")) {
		b=true;


	} else if (lang.equals("uk")) {
		b=true;


	} else if (lang.equals("vi")) {
		b=true;
		} else if (lang.equals("zh-rCN")) {
		b=true;

		} else if (lang.equals("zh-rTW")) {
		b=true;

		} else {
		b=false;
		}
		return b;
	}

}
