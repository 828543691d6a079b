/*
 * Robolectric tests of the unlock dialog with each store. The GoogleOrAmazon setting picks Google
 * Play or the Amazon Appstore when the grid starts, and the billing stubs' answerNextPurchase
 * scripts the reply. The tests check that a cancelled or failed purchase leaves everything locked
 * and that an owned or bought item unlocks all. They also check that the Google payload is made
 * only once.
 */
package com.telveria.horsepuzzlegamesforgirls;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;

import com.amazon.device.iap.PurchasingService;
import com.amazon.device.iap.model.PurchaseResponse;
import com.android.vending.billing.util.IabHelper;
import com.android.vending.billing.util.IabResult;
import com.android.vending.billing.util.Purchase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class UnlockAllTest
{
	/**
	 * 1 selects Google Play; 0, used in the Amazon test, selects the Appstore.
	 */
	private static final int GOOGLE = 1;

	private final Context context = RuntimeEnvironment.getApplication();

	private MainUiGrid grid(int googleOrAmazon)
	{
		// Written before the activity is built, because the grid reads the store choice during its
		// setup.
		PreferenceDataCollector.writeInteger(context, PreferenceDataCollector.GoogleOrAmazon, googleOrAmazon, "SETTING");
		return Robolectric.buildActivity(MainUiGrid.class).setup().get();
	}

	/** Opens the dialog with the Unlock button and answers it. */
	private AlertDialog unlock(MainUiGrid main, int button)
	{
		main.findViewById(R.id.unlockall).performClick();
		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
		dialog.getButton(button).performClick();
		// Runs the main looper so answers posted there, as the Amazon stub's are, arrive before
		// the caller asserts.
		shadowOf(Looper.getMainLooper()).idle();
		return dialog;
	}

	private void assertUnlocked(MainUiGrid main, boolean unlocked)
	{
		// Checks all four signs of the unlock together: the stored flag, the unlock button, the
		// banner and the overlays.
		assertEquals(unlocked ? 1 : 0, PreferenceDataCollector.readInteger(context, PreferenceDataCollector.IAP, 0, MainUiGrid.ANIMALS));
		assertEquals(unlocked ? View.GONE : View.VISIBLE, main.findViewById(R.id.unlockall).getVisibility());
		assertEquals(unlocked ? View.INVISIBLE : View.VISIBLE, main.findViewById(R.id.adView).getVisibility());
		assertEquals(unlocked ? 0 : 10, MainUiGridTest.lockedCells(main.findViewById(R.id.maingrid)));
	}

	/** Google Play: No closes the dialog; Yes meets the stand-in's cancel, and the payload is made once. */
	@Test
	public void googlePurchaseCancelledUnlocksNothing()
	{
		MainUiGrid main = grid(GOOGLE);
		// No dismisses the dialog without starting a purchase.
		assertFalse(unlock(main, AlertDialog.BUTTON_NEGATIVE).isShowing());

		unlock(main, AlertDialog.BUTTON_POSITIVE);
		// With no scripted answer, the Google stub cancels, which the grid reports with this
		// toast.
		assertEquals("Purchase Cancelled", ShadowToast.getTextOfLatestToast());
		String payload = PreferenceDataCollector.readString(context, PreferenceDataCollector.PAYLOAD, null, "SETTING");
		// The first attempt stores a 36-character payload.
		assertEquals(36, payload.length());

		// A locked cell opens the same dialog.
		((GridView) main.findViewById(R.id.maingrid)).performItemClick(null, 15, 0);
		((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// Position 15 is past the ten free cells; the second attempt reuses the stored payload
		// instead of making a new one, and still unlocks nothing.
		assertEquals(payload, PreferenceDataCollector.readString(context, PreferenceDataCollector.PAYLOAD, null, "SETTING"));
		assertUnlocked(main, false);
	}

	/** Google Play: an item already owned, or a purchase of "upgrade", unlocks everything. */
	@Test
	public void googleOwnedOrBoughtUnlocksAll()
	{
		MainUiGrid owned = grid(GOOGLE);
		// Response 7, which the message names as item already owned, comes with no Purchase and
		// still unlocks.
		IabHelper.answerNextPurchase(new IabResult(7, "Item already owned."), null);
		unlock(owned, AlertDialog.BUTTON_POSITIVE);
		assertUnlocked(owned, true);

		// The stored flag is cleared, so the second grid starts locked.
		PreferenceDataCollector.writeInteger(context, PreferenceDataCollector.IAP, 0, MainUiGrid.ANIMALS);
		MainUiGrid bought = grid(GOOGLE);
		// A success with a Purchase for "upgrade" is the bought case.
		IabHelper.answerNextPurchase(new IabResult(0, "Success."), new Purchase("upgrade"));
		unlock(bought, AlertDialog.BUTTON_POSITIVE);
		assertUnlocked(bought, true);
		assertTrue(G.isPro);
		assertEquals("Thank you for upgrading!", ShadowToast.getTextOfLatestToast());
	}

	/** Amazon Appstore: the stand-in's failed answer unlocks nothing; a successful one for adRemove unlocks all. */
	@Test
	public void amazonPurchaseUnlocksOnlyWhenSuccessful()
	{
		MainUiGrid main = grid(0);
		// With no scripted status, the Amazon stub answers FAILED with no receipt.
		unlock(main, AlertDialog.BUTTON_POSITIVE);
		assertUnlocked(main, false);

		// SUCCESSFUL makes the stub send a receipt carrying the sku the app asked for, which
		// matches adRemove.
		PurchasingService.answerNextPurchase(PurchaseResponse.RequestStatus.SUCCESSFUL);
		unlock(main, AlertDialog.BUTTON_POSITIVE);
		assertUnlocked(main, true);
	}
}
