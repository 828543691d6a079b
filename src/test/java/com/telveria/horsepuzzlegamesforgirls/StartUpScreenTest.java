/*
 * Robolectric tests of the splash screen. The first checks that the launcher intent opens it,
 * which preferences it writes on first start, and that it goes on to an unpaid, twenty-cell grid
 * in English. The second checks that, once the full version is bought, the splash waits four
 * seconds before the grid.
 */
package com.telveria.horsepuzzlegamesforgirls;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StartUpScreenTest
{
	/** Starts the app as the launcher would and walks it from the splash to the grid. */
	@Test
	public void launchGoesOnToTheGrid()
	{
		Context context = RuntimeEnvironment.getApplication();
		// The launcher intent comes from the manifest, so this checks that the splash is the
		// declared entry point.
		Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		assertEquals(StartUpScreen.class.getName(), launch.getComponent().getClassName());

		StartUpScreen splash = Robolectric.buildActivity(StartUpScreen.class, launch).setup().get();
		// On first start the splash stores its defaults: ratecount 0 in userRate, and
		// googleoramazon 1 and AD 0 in SETTING.
		assertEquals(0, PreferenceDataCollector.readInteger(context, "ratecount", -1, "userRate"));
		assertEquals(1, PreferenceDataCollector.readInteger(context, "googleoramazon", -1, "SETTING"));
		assertEquals(0, PreferenceDataCollector.readInteger(context, "AD", -1, "SETTING"));

		// Online and unpaid: the interstitial fails to load and the grid opens.
		shadowOf(Looper.getMainLooper()).idle();
		Intent next = shadowOf(splash).getNextStartedActivity();
		assertEquals(MainUiGrid.class.getName(), next.getComponent().getClassName());
		assertTrue(splash.isFinishing());

		MainUiGrid main = Robolectric.buildActivity(MainUiGrid.class, next).setup().get();
		GridView grid = main.findViewById(R.id.maingrid);
		assertEquals(20, grid.getAdapter().getCount());
		// Half of the twenty cells are locked when nothing was bought.
		assertEquals(10, MainUiGridTest.lockedCells(grid));
		assertEquals("English", ((android.widget.Button) main.findViewById(R.id.language)).getText().toString());
		assertEquals(View.VISIBLE, main.findViewById(R.id.unlockall).getVisibility());
	}

	@Test
	public void boughtSplashWaitsFourSeconds()
	{
		Context context = RuntimeEnvironment.getApplication();
		// The same key and file as PreferenceDataCollector.IAP and MainUiGrid.ANIMALS in the other
		// tests, written here as literals.
		PreferenceDataCollector.writeInteger(context, "IAP", 1, "ANIMALS");
		StartUpScreen splash = Robolectric.buildActivity(StartUpScreen.class).setup().get();

		// After three seconds nothing has started; the fourth second brings the grid.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
		assertNull(shadowOf(splash).getNextStartedActivity());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertEquals(MainUiGrid.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
		assertTrue(splash.isFinishing());
	}
}
