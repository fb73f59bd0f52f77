/*
 * Checks Home's stat handling, care buttons and navigation. Each test seeds one pet through
 * Fixture.seed, opens Home with its six extras, then compares the stored row from Fixture.saved
 * with expected numbers. assertStats and seed take the stats as love, hunger, attention, hygiene,
 * sleep, coins, while Home's extras follow Fixture.EXTRAS: Coins, Attention, Hygiene, Love, Sleep,
 * Hunger. Some tests reach into Home's pet and drollen fields and call updateStats,
 * setPercentagesImages and getCurrentTime directly, so edge values can be set up without waiting.
 * Actions are checked through the saved row, the shown toast and the drawable resource each view
 * was created from.
 */
package com.garnetor.petcare;

import static com.garnetor.petcare.Fixture.click;
import static com.garnetor.petcare.Fixture.home;
import static com.garnetor.petcare.Fixture.next;
import static com.garnetor.petcare.Fixture.saved;
import static com.garnetor.petcare.Fixture.seed;
import static com.garnetor.petcare.Fixture.shownRes;
import static com.garnetor.petcare.Fixture.text;
import static com.garnetor.petcare.Fixture.visible;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.drawable.AnimationDrawable;
import android.os.Looper;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** J5-J12 and J17: the home screen, its care actions, and the pet's death. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {

	/**
	 * Each assertion carries the stat's name, so a failure says which stat differs.
	 */
	private static void assertStats(Pet pet, int love, int hunger, int attention, int hygiene, int sleep, int coins) {
		assertEquals("love", love, pet.getLove());
		assertEquals("hunger", hunger, pet.getHunger());
		assertEquals("attention", attention, pet.getAttention());
		assertEquals("hygiene", hygiene, pet.getHygiene());
		assertEquals("sleep", sleep, pet.getSleep());
		assertEquals("coins", coins, pet.getCoins());
	}

	/**
	 * Counts how many of Home's droppings views are visible.
	 */
	private static int droppingsShown(Home home) {
		int shown = 0;
		for (int i = 0; i < home.drollen.length; i++) {
			shown += visible(home, home.drollen[i].getId()) ? 1 : 0;
		}
		return shown;
	}

	/**
	 * Both helpers return the resource id a view's background was inflated from, as recorded by
	 * Robolectric.
	 */
	private static int background(Home home) {
		return shownRes(home.findViewById(R.id.rl_background).getBackground());
	}

	private static int petAnimation(Home home) {
		return shownRes(home.findViewById(R.id.imageViewPet).getBackground());
	}

	/** 95 minutes away run three decay steps; hygiene 94 leaves one or two droppings. */
	@Test
	public void opensDecayedForTimeAwayWithExtrasAndSaves() {
		// The pet starts with every stat at 100 and 10 coins, last seen 95 minutes ago; the first
		// extra is Coins "5". Three decay steps give love 100 − 3 = 97, hunger and attention 100 −
		// 12 = 88, hygiene 100 − 6 = 94 and sleep 100 − 9 = 91, and the coins become 10 + 5 = 15.
		seed(100, 100, 100, 100, 100, 10, 0, 95);
		Home home = home("5", "0", "0", "0", "0", "0");
		assertStats(saved(), 97, 88, 88, 94, 91, 15);
		// Opening Home must store the current time as the last session, with one unit of slack.
		assertTrue(saved().getLastSession() >= home.getCurrentTime() - 1);
		int shown = droppingsShown(home);
		// The number of droppings varies, so only the range is checked.
		assertTrue(shown >= 1 && shown <= 2);
		assertEquals("Coins: 15", text(home, R.id.tvCoins));
		assertFalse(home.isFinishing());
		assertTrue(((AnimationDrawable) home.findViewById(R.id.imageViewPet).getBackground()).isRunning());
	}

	@Test
	public void decayRunsOneStepPerThirtyMinutesAfterTheFirstAndFloorsAtZero() {
		// The stats are set low in memory to test the floor. Thirty minutes away must change
		// nothing. Thirty-one minutes away runs one step: attention 50 → 46, hygiene 50 → 48,
		// sleep 50 → 47. Hunger would drop below zero from 2 and stops at 0, love stays at 0, and
		// the result is saved.
		seed(50, 10);
		Home home = home();
		home.pet.setHunger(2);
		home.pet.setLove(0);
		home.updateStats(home.getCurrentTime() - 30);
		assertStats(home.pet, 0, 2, 50, 50, 50, 10);
		home.updateStats(home.getCurrentTime() - 31);
		assertStats(home.pet, 0, 0, 46, 48, 47, 10);
		assertStats(saved(), 0, 0, 46, 48, 47, 10);
	}

	@Test
	public void extrasAreAddedAndClampedCoinsAreNot() {
		seed(90, 10);
		// In EXTRAS order the extras are Coins 200, Attention 50, Hygiene −200, Love 5, Sleep 0
		// and Hunger −5. Starting from 90 in every stat and 10 coins, attention 140 is clamped to
		// 100 and hygiene −110 to 0, while coins reach 210 with no cap.
		home("200", "50", "-200", "5", "0", "-5");
		assertStats(saved(), 95, 85, 100, 0, 90, 210);
	}

	@Test
	public void petDiesWhenStatsSumUnderHundred() {
		// Stats of 20 each add up to 100 and the pet lives. With love at 19 the sum is 99, so Home
		// starts PetDeath and finishes; coins do not count toward the sum.
		seed(20, 10);
		Home alive = home();
		assertFalse(alive.isFinishing());
		assertNull(shadowOf(alive).getNextStartedActivity());

		seed(19, 20, 20, 20, 20, 10, 0, 0);
		Home dead = home();
		next(dead, PetDeath.class);
		assertTrue(dead.isFinishing());
	}

	@Test
	public void barImagesFollowTheirBands() {
		seed(50, 10);
		Home home = home();
		// Each pair is a stat value and the bar image it must show. Neighbouring values such as
		// 93/92 and 73/72 check the edges between two bands. All five stats are set to the same
		// value, so every bar is checked against each band.
		int[][] bands = { { 100, R.drawable.hundred }, { 93, R.drawable.nintytwo }, { 92, R.drawable.eightyfour },
				{ 73, R.drawable.seventysix }, { 72, R.drawable.sixtyeight }, { 51, R.drawable.sixty },
				{ 41, R.drawable.fivty }, { 33, R.drawable.foutytwo }, { 25, R.drawable.thirtyfour },
				{ 17, R.drawable.twentysix }, { 9, R.drawable.sixteen }, { 1, R.drawable.eight }, { 0, R.drawable.zero } };
		int[] bars = { R.id.imageViewLove, R.id.imageViewHunger, R.id.imageViewAttention, R.id.imageViewHygiene, R.id.imageViewSleep };
		for (int[] band : bands) {
			home.pet.setLove(band[0]);
			home.pet.setHunger(band[0]);
			home.pet.setAttention(band[0]);
			home.pet.setHygiene(band[0]);
			home.pet.setSleep(band[0]);
			home.setPercentagesImages();
			for (int bar : bars) {
				assertEquals("value " + band[0], band[1], shownRes(((android.widget.ImageView) home.findViewById(bar)).getDrawable()));
			}
		}
	}

	@Test
	public void animationFollowsThePetsAge() {
		// The second column of seed moves the creation time back by the given amount. Each age
		// gets a fresh seed and a new Home, whose pet animation must match.
		int[][] ages = { { 0, R.drawable.animationpeteen }, { 2000, R.drawable.animationpettwee },
				{ 4000, R.drawable.animationpetdrie }, { 6000, R.drawable.animationpetvier }, { 8000, R.drawable.animationpetvijf } };
		for (int[] age : ages) {
			seed(50, 50, 50, 50, 50, 10, age[0], 0);
			assertEquals(age[1], petAnimation(home()));
		}
	}

	@Test
	public void panelsShowAndHide() {
		seed(50, 10);
		Home home = home();
		// The stats panel toggles with its show and hide buttons and shows the pet's name and
		// stats.
		assertFalse(visible(home, R.id.scrollViewStats));
		click(home, R.id.buttonShowStats);
		assertTrue(visible(home, R.id.scrollViewStats) && visible(home, R.id.buttonHideStats));
		assertEquals("Tom", text(home, R.id.tvPetName));
		assertEquals("50", text(home, R.id.tvSleep));
		click(home, R.id.buttonHideStats);
		assertTrue(!visible(home, R.id.scrollViewStats) && visible(home, R.id.buttonShowStats));

		click(home, R.id.buttonShowOptions);
		assertTrue(visible(home, R.id.scrollViewOptions));
		// Only one care submenu is open at a time, and tapping the open one again closes it.
		click(home, R.id.ButtonLove);
		assertTrue(visible(home, R.id.llLove));
		click(home, R.id.ButtonFeed);
		assertTrue(visible(home, R.id.llFood) && !visible(home, R.id.llLove));
		click(home, R.id.ButtonAttention);
		assertTrue(visible(home, R.id.llAttention) && !visible(home, R.id.llFood));
		click(home, R.id.ButtonAttention);
		assertFalse(visible(home, R.id.llAttention));

		// Options closes the food submenu and the stats panel, and fills the rename field with the
		// current name. Hiding the options panel also hides any submenu that is open.
		click(home, R.id.buttonShowStats);
		click(home, R.id.ButtonFeed);
		click(home, R.id.ButtonOptions);
		assertTrue(visible(home, R.id.llOptions) && !visible(home, R.id.llFood) && !visible(home, R.id.scrollViewStats));
		assertEquals("Tom", text(home, R.id.editTextchangeName));
		click(home, R.id.buttonCloseOptions);
		assertFalse(visible(home, R.id.llOptions));
		click(home, R.id.ButtonLove);
		click(home, R.id.buttonHideOptions);
		assertTrue(!visible(home, R.id.scrollViewOptions) && !visible(home, R.id.llLove) && visible(home, R.id.buttonShowOptions));
	}

	@Test
	public void feedingSpendsCoinsForHunger() {
		// Starting with 12 coins, cheap food costs 3 and adds 3 hunger (53, 9). A treat then costs
		// more than the 9 coins left and only shows a toast. Normal food costs 5 and adds 5 (58,
		// 4).
		seed(50, 12);
		Home home = home();
		click(home, R.id.ButtonCheapFood);
		assertStats(saved(), 50, 53, 50, 50, 50, 9);
		assertEquals(R.drawable.animationpeteeneten, petAnimation(home));
		click(home, R.id.ButtonTreatFood);
		assertEquals("Not enough money", ShadowToast.getTextOfLatestToast());
		click(home, R.id.ButtonNormalFood);
		assertStats(saved(), 50, 58, 50, 50, 50, 4);

		// Expensive food costs 15 (40 → 25) and pushes love from 98 and hunger from 90 up to the
		// cap of 100. A treat with both stats full then changes nothing that is stored.
		seed(98, 90, 50, 50, 50, 40, 0, 0);
		home = home();
		click(home, R.id.buttonExpensiveFood);
		assertStats(saved(), 100, 100, 50, 50, 50, 25);
		click(home, R.id.ButtonTreatFood);
		assertStats(saved(), 100, 100, 50, 50, 50, 25);
	}

	@Test
	public void loveActionsChangeBackgroundAndWalkOnlyOnce() {
		// A walk adds 5 love and shows the room background. A second walk is refused.
		seed(50, 60);
		Home home = home();
		click(home, R.id.buttonGoForAWalk);
		assertEquals(55, saved().getLove());
		assertEquals(R.drawable.room, background(home));
		click(home, R.id.buttonGoForAWalk);
		assertEquals("I don't want to!", ShadowToast.getTextOfLatestToast());
		assertEquals(55, saved().getLove());

		// The toy and the vacation each change the background. Together they take the coins from
		// 60 down to 5, and love reaches the cap of 100.
		click(home, R.id.buttonBuyAToy);
		assertEquals(R.drawable.playground, background(home));
		click(home, R.id.buttonGoOnVacation);
		assertEquals(R.drawable.beach, background(home));
		assertStats(saved(), 100, 50, 50, 50, 50, 5);
		// Love is lowered in memory, so the second vacation is refused because of the coins, not
		// because love is full.
		home.pet.setLove(90);
		click(home, R.id.buttonGoOnVacation);
		assertEquals("Not enough money", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void bathAndSleepChangeStatsUntilFull() {
		// A bath raises hygiene from 50 to 100 and costs 20 love, which drops to 0. A second bath
		// is refused.
		seed(20, 10, 50, 50, 70, 10, 0, 0);
		Home home = home();
		click(home, R.id.ButtonHygiene);
		assertStats(saved(), 0, 10, 50, 100, 70, 10);
		assertEquals(R.drawable.animationwashpeteen, petAnimation(home));
		click(home, R.id.ButtonHygiene);
		assertEquals("I don't want to", ShadowToast.getTextOfLatestToast());

		// Sleep raises sleep to 100 and costs 10 hunger (floored at 0), 10 attention and 5
		// hygiene. A second sleep is refused.
		click(home, R.id.ButtonSleep);
		assertStats(saved(), 0, 0, 40, 95, 100, 10);
		assertEquals(R.drawable.animationsleeppeteen, petAnimation(home));
		click(home, R.id.ButtonSleep);
		assertEquals("I'm not sleepy", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void cleaningADroppingHidesItAndAddsHygiene() {
		// Clicking the first visible dropping hides it and adds 5 hygiene (50 → 55).
		seed(50, 50, 50, 50, 50, 10, 0, 0);
		Home home = home();
		int shown = droppingsShown(home);
		for (int i = 0; i < home.drollen.length; i++) {
			if (visible(home, home.drollen[i].getId())) {
				click(home, home.drollen[i].getId());
				assertFalse(visible(home, home.drollen[i].getId()));
				break;
			}
		}
		assertEquals(shown - 1, droppingsShown(home));
		assertEquals(55, saved().getHygiene());
		// Cleaning at 98 hygiene stops at the cap of 100.
		home.pet.setHygiene(98);
		click(home, R.id.ImageViewDrol10);
		assertEquals(100, saved().getHygiene());
	}

	@Test
	public void optionsRenameSaveAndKill() {
		seed(50, 10);
		Home home = home();
		// Renaming saves the new name, shows it in the stats panel and closes the options panel.
		click(home, R.id.ButtonOptions);
		((EditText) home.findViewById(R.id.editTextchangeName)).setText("Max");
		click(home, R.id.buttonChangeName);
		assertEquals("Max", saved().getName());
		assertEquals("Max", text(home, R.id.tvPetName));
		assertFalse(visible(home, R.id.llOptions));

		// Cancelling the kill dialog keeps the pet and starts nothing.
		click(home, R.id.buttonKill);
		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertNull(shadowOf(home).getNextStartedActivity());
		assertEquals(50, saved().getLove());

		// Confirming sets every stat to 0, keeps the coins, starts PetDeath and finishes Home.
		click(home, R.id.buttonKill);
		dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		next(home, PetDeath.class);
		assertStats(saved(), 0, 0, 0, 0, 0, 10);
		assertTrue(home.isFinishing());

		// Save and quit stores the pet as held in memory, here with 33 coins, and finishes Home.
		seed(50, 10);
		home = home();
		home.pet.setCoins(33);
		click(home, R.id.buttonSaveQuit);
		assertEquals(33, saved().getCoins());
		assertTrue(home.isFinishing());
	}

	@Test
	public void gameButtonsOpenTheirGame() {
		// Each game button starts its game and finishes Home, so every round opens a new Home.
		int[] buttons = { R.id.buttonHigherLower, R.id.buttonRPS, R.id.buttonMemory };
		Class<?>[] games = { HigherLower.class, RockPaperScissors.class, Memory.class };
		seed(50, 10);
		for (int i = 0; i < buttons.length; i++) {
			Home home = home();
			click(home, buttons[i]);
			next(home, games[i]);
			assertTrue(home.isFinishing());
		}
	}

	@Test
	public void deathScreenReturnsToMenuOnTap() throws Exception {
		PetDeath death = Robolectric.buildActivity(PetDeath.class).setup().get();
		// The death screen waits for a tap, then starts the main menu.
		Fixture.goesTo(Fixture.afterSplash(death, () -> Fixture.tap(death)), PetCareActivity.class);
	}
}
