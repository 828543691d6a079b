/*
 * Static state that any activity of the process reads and writes, with no synchronisation around
 * isPro.
 */
package com.telveria.horsepuzzlegamesforgirls;

/**
 * App-wide state: whether the full version was bought, and the Google Play licence key that the
 * billing helper is built with.
 */
public class G
{
	/**
	 * Starts false in every new process, and UnlockAllTest shows a Google Play purchase setting it
	 * true.
	 */
	public static boolean isPro = false;

	/** No licence key ships with this project, so the helper is handed an empty one. */
	public static String getApplicationKey()
	{
		return "";
	}
}
