/*
 * Runs the free-coins shop against a local CoinsServer, which is started on port 80 before each
 * test and stopped after it. The server's map of amounts is keyed by the Settings.System
 * "android_id" value, which each test sets to choose the device. The shop is reached from Home's
 * button, as a user would reach it. collect taps the coins button and polls the main looper until
 * a new alert dialog appears. Coins are checked both in the shop's own view and in the stored pet.
 */
package com.garnetor.petcare;

import static com.garnetor.petcare.Fixture.click;
import static com.garnetor.petcare.Fixture.home;
import static com.garnetor.petcare.Fixture.next;
import static com.garnetor.petcare.Fixture.saved;
import static com.garnetor.petcare.Fixture.seed;
import static com.garnetor.petcare.Fixture.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.widget.FrameLayout;

import coinsserver.CoinsServer;

import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

/** J18 and J19: the free-coins shop against the coins server's stand-in, and the offers screen. */
@RunWith(RobolectricTestRunner.class)
public class ShopTest {

	private CoinsServer server;

	@Before
	public void startServer() throws Exception {
		Settings.System.putString(RuntimeEnvironment.getApplication().getContentResolver(), "android_id", "device-1");
		// device-1 has 5 and 10 waiting, 15 in all; device-2 has 7; any other id has nothing.
		server = new CoinsServer(Map.of("device-1", List.of(5, 10), "device-2", List.of(7)));
		server.start(80);
	}

	@After
	public void stopServer() {
		server.stop();
	}

	/**
	 * Seeds 10 coins, opens the shop from Home's button, checks that Home finished, and builds the
	 * shop from the intent Home started.
	 */
	private ShopFreeCoinsActivity shop() {
		seed(50, 10);
		Home home = home();
		click(home, R.id.buttonFaceBook);
		Intent intent = next(home, ShopFreeCoinsActivity.class);
		assertTrue(home.isFinishing());
		return Robolectric.buildActivity(ShopFreeCoinsActivity.class, intent).setup().get();
	}

	/** Taps the free-coins button: the tap returns before the server's answer, which a dialog shows later. */
	private static String collect(ShopFreeCoinsActivity shop) throws InterruptedException {
		// The answer arrives after the tap returns, so the latest dialog must still be the old one
		// (null on the first call) right after the click. The loop then waits up to 500 × 10 ms,
		// about five seconds, idling the looper each time so the posted result can show its
		// dialog. The title is returned after OK is pressed.
		AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
		shop.findViewById(R.id.ib_shopfreecoins_petcare).performClick();
		assertSame(before, ShadowAlertDialog.getLatestAlertDialog());
		AlertDialog dialog = before;
		for (int i = 0; i < 500 && dialog == before; i++) {
			Thread.sleep(10);
			shadowOf(Looper.getMainLooper()).idle();
			dialog = ShadowAlertDialog.getLatestAlertDialog();
		}
		String title = shadowOf(dialog).getTitle().toString();
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		return title;
	}

	@Test
	public void collectsThisDevicesCoinsOnce() throws Exception {
		ShopFreeCoinsActivity shop = shop();
		// Collecting 5 + 10 takes the coins from 10 to 25, shown and stored. A second tap finds
		// the stash empty and leaves 25.
		assertEquals("10", text(shop, R.id.tvCoins));
		assertEquals("You take 15 Coins from the stash!", collect(shop));
		assertEquals("25", text(shop, R.id.tvCoins));
		assertEquals(25, saved().getCoins());
		assertEquals("No coins in stash yet!", collect(shop));
		assertEquals("25", text(shop, R.id.tvCoins));

		// Back returns to Home with zero extras, and a new Home shows the stored 25 coins.
		shop.onBackPressed();
		next(shop, Home.class, "0", "0", "0", "0", "0", "0");
		assertEquals("Coins: 25", text(home(), R.id.tvCoins));
	}

	@Test
	public void noCoinsForUnknownDeviceOrServerDown() throws Exception {
		// An id with no entry gets nothing. With the server stopped, the shop reports that it
		// cannot reach the server and the coins stay at 10. After a restart, device-2's 7 coins
		// are paid out.
		Settings.System.putString(RuntimeEnvironment.getApplication().getContentResolver(), "android_id", "device-3");
		ShopFreeCoinsActivity shop = shop();
		assertEquals("No coins in stash yet!", collect(shop));
		Settings.System.putString(RuntimeEnvironment.getApplication().getContentResolver(), "android_id", "device-2");
		server.stop();
		assertEquals("Could not reach the coins server!", collect(shop));
		assertEquals(10, saved().getCoins());
		server.start(80);
		assertEquals("You take 7 Coins from the stash!", collect(shop));
	}

	@Test
	public void offersShowTheAdServicesOfferInItsFrame() {
		ShopFreeCoinsActivity shop = shop();
		// The offers button starts FlurryAdsActivity for a result. Built from that intent, the
		// screen gets exactly one view in its frame from AdService.showOffers, and Back finishes
		// it.
		click(shop, R.id.ib_shopfreecoins_hangme);
		IntentForResult started = shadowOf(shop).getNextStartedActivityForResult();
		assertEquals(FlurryAdsActivity.class.getName(), started.intent.getComponent().getClassName());
		FlurryAdsActivity offers = Robolectric.buildActivity(FlurryAdsActivity.class, started.intent).setup().get();
		assertEquals(1, ((FrameLayout) offers.findViewById(R.id.fl_flurry)).getChildCount());
		offers.onBackPressed();
		assertTrue(offers.isFinishing());
	}
}
