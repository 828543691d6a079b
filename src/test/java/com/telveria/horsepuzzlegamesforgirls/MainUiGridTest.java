/*
 * Robolectric tests of the picture grid. They check the locked cells, the stored times and the
 * banner for unpaid and paid users, and the first-start language choice. They also check that a
 * language picked in the dialog is stored, applied and reapplied on restart, and that Utility's
 * language tables agree. State is set before each activity is built by writing preferences through
 * PreferenceDataCollector, since the grid reads them only in its setup.
 */
package com.telveria.horsepuzzlegamesforgirls;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import java.time.Duration;
import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class MainUiGridTest
{
	/**
	 * Robolectric resets the application between tests, so each test begins with empty
	 * preferences.
	 */
	private final Context context = RuntimeEnvironment.getApplication();

	/** Counts the cells that the grid's adapter draws with the lock overlay. */
	static int lockedCells(GridView grid)
	{
		int locked = 0;
		for (int position = 0; position < grid.getAdapter().getCount(); position++)
			if (cell(grid, position).findViewById(R.id.iVlockedOverlay).getVisibility() == View.VISIBLE)
				locked++;
		return locked;
	}

	static View cell(GridView grid, int position)
	{
		// Passing a null convertView makes the adapter build a fresh cell, so it reflects the
		// adapter's current state rather than whatever view is on screen.
		return grid.getAdapter().getView(position, null, grid);
	}

	private String languageButton(MainUiGrid main)
	{
		return ((Button) main.findViewById(R.id.language)).getText().toString();
	}

	/** Unpaid: each cell shows its picture and time, the last ten are locked, and the banner shows. */
	@Test
	public void unpaidGridLocksTheLastTenCells() throws InterruptedException
	{
		// Picture 2 gets a stored best time before the activity exists, because its adapter reads
		// times when it builds each cell.
		PreferenceDataCollector.writeString(context, "animal_2", "01:05", MainUiGrid.ANIMALS);
		MainUiGrid main = Robolectric.buildActivity(MainUiGrid.class).setup().get();
		GridView grid = main.findViewById(R.id.maingrid);

		// Cells 0 to 9 must be free and cells 10 to 19 locked.
		for (int position = 0; position < 20; position++)
			assertEquals(position >= 10, cell(grid, position).findViewById(R.id.iVlockedOverlay).getVisibility() == View.VISIBLE);
		assertEquals("01:05", ((TextView) cell(grid, 2).findViewById(R.id.time)).getText().toString());
		// Picture 3 has no stored time, so it shows the "00:00" default.
		assertEquals("00:00", ((TextView) cell(grid, 3).findViewById(R.id.time)).getText().toString());
		assertEquals(View.VISIBLE, main.findViewById(R.id.adView).getVisibility());

		// Picasso decodes off the main thread and hands the picture back through the main queue.
		ImageView picture = (ImageView) cell(grid, 2).findViewById(R.id.iVimage);
		// Waits at most about five seconds: each round sleeps 100 ms of real time for the
		// background decode, then runs 100 ms of the main looper to deliver its result.
		for (int wait = 0; wait < 50 && picture.getDrawable() == null; wait++)
		{
			Thread.sleep(100);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		}
		assertNotNull(picture.getDrawable());
	}

	@Test
	public void paidGridHasNoLocksNoBannerAndNoUnlockButton()
	{
		// IAP set to 1 in the ANIMALS preferences marks the full version as bought before the grid
		// starts.
		PreferenceDataCollector.writeInteger(context, PreferenceDataCollector.IAP, 1, MainUiGrid.ANIMALS);
		MainUiGrid main = Robolectric.buildActivity(MainUiGrid.class).setup().get();

		assertEquals(0, lockedCells(main.findViewById(R.id.maingrid)));
		// A paid banner is INVISIBLE, keeping its space, while the unlock button is GONE.
		assertEquals(View.INVISIBLE, main.findViewById(R.id.adView).getVisibility());
		assertEquals(View.GONE, main.findViewById(R.id.unlockall).getVisibility());
	}

	@Test
	@Config(qualifiers = "de")
	public void firstStartTakesAKnownDeviceLanguage()
	{
		MainUiGrid main = Robolectric.buildActivity(MainUiGrid.class).setup().get();

		// A German device stores language index 7 in the SETTING preferences on first start.
		assertEquals(7, PreferenceDataCollector.readInteger(context, PreferenceDataCollector.LANGUAGE, -1, "SETTING"));
		assertEquals("German", languageButton(main));
	}

	@Test
	@Config(qualifiers = "eo")
	public void firstStartKeepsTheStoredLanguageForAnUnknownDeviceLanguage()
	{
		// Index 5 is stored in advance; "eo" is not among the known codes, so that stored index is
		// applied instead, which sets the default locale to French.
		PreferenceDataCollector.writeInteger(context, PreferenceDataCollector.LANGUAGE, 5, "SETTING");
		MainUiGrid main = Robolectric.buildActivity(MainUiGrid.class).setup().get();

		assertEquals("fr", Locale.getDefault().getLanguage());
		assertEquals("French", languageButton(main));
	}

	/** Picking a language stores it, applies it and restarts the grid; the next start applies it again. */
	@Test
	public void pickedLanguageIsStoredAppliedAndKept()
	{
		MainUiGrid main = Robolectric.buildActivity(MainUiGrid.class).setup().get();
		main.findViewById(R.id.language).performClick();
		// Picks the item at position 10 of the language list, which the assertions show is
		// Italian.
		shadowOf((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(10);

		assertEquals(10, PreferenceDataCollector.readInteger(context, PreferenceDataCollector.LANGUAGE, -1, "SETTING"));
		assertEquals("it", Locale.getDefault().getLanguage());
		assertTrue(main.isFinishing());
		// The restart intent is captured so that the next start runs exactly as the grid asked.
		Intent restart = shadowOf(main).getNextStartedActivity();

		// Resetting the default locale proves the new start reapplies Italian from preferences
		// rather than keeping what the last test step set.
		Locale.setDefault(Locale.ENGLISH);
		MainUiGrid again = Robolectric.buildActivity(MainUiGrid.class, restart).setup().get();
		assertEquals("it", Locale.getDefault().getLanguage());
		assertEquals("Italian", languageButton(again));
	}

	/** Utility's two tables agree for every index, and checklocal knows each code they apply. */
	@Test
	public void everyLanguageIndexStaysStoredAndItsCodeIsKnown()
	{
		Utility utility = new Utility();
		// Indices 0 to 28 cover every entry in Utility's tables.
		for (int language = 0; language < 29; language++)
		{
			// loadlanguage both stores the index and changes the JVM default locale, which the
			// next two lines read back.
			utility.loadlanguage(language, context);
			assertEquals(language, PreferenceDataCollector.readInteger(context, PreferenceDataCollector.LANGUAGE, -1, "SETTING"));
			// The JVM names Indonesian "id", where Android keeps the "in" that the tables use.
			String code = Locale.getDefault().getLanguage().replace("id", "in");
			// The two Chinese entries apply a Locale constant ("zh") rather than a listed code.
			assertTrue(code, language == 14 || language == 24 || utility.checklocal(code));
		}
		// checklocal matches only the exact lower-case code, so upper case and a region suffix are
		// both rejected.
		assertFalse(utility.checklocal("EN"));
		assertFalse(utility.checklocal("en_US"));
	}
}
