package com.garnetor.petcare;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

/** Shared steps of the tests: a saved pet, Home's extras and where a screen went. */
final class Fixture {

	static final String[] EXTRAS = { "Coins", "Attention", "Hygiene", "Love", "Sleep", "Hunger" };

	private Fixture() {
	}

	/** Stores a new pet through the app's Database, then sets its stats and clock as given. */
	static void seed(int love, int hunger, int attention, int hygiene, int sleep, int coins, int createdAgo, int lastAgo) {
		Database db = new Database(RuntimeEnvironment.getApplication()).open();
		db.createEntry("cat", "Tom");
		Pet pet = db.getPet();
		pet.setLove(love);
		pet.setHunger(hunger);
		pet.setAttention(attention);
		pet.setHygiene(hygiene);
		pet.setSleep(sleep);
		pet.setCoins(coins);
		pet.setCreated(pet.getCreated() - createdAgo);
		pet.setLastSession(pet.getLastSession() - lastAgo);
		db.savePet(pet);
		db.close();
	}

	static void seed(int stat, int coins) {
		seed(stat, stat, stat, stat, stat, coins, 0, 0);
	}

	static Pet saved() {
		Database db = new Database(RuntimeEnvironment.getApplication()).open();
		Pet pet = db.getPet();
		db.close();
		return pet;
	}

	/** Home's intent with the six extras in the order of EXTRAS. */
	static Intent homeIntent(String... values) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), Home.class);
		for (int i = 0; i < EXTRAS.length; i++) {
			intent.putExtra(EXTRAS[i], values.length == 0 ? "0" : values[i]);
		}
		return intent;
	}

	static Home home(String... extras) {
		return Robolectric.buildActivity(Home.class, homeIntent(extras)).setup().get();
	}

	static void click(Activity activity, int id) {
		activity.findViewById(id).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	static boolean visible(Activity activity, int id) {
		return activity.findViewById(id).getVisibility() == View.VISIBLE;
	}

	/** The next screen the activity started: its class, and Home's extras when given. */
	static Intent next(Activity activity, Class<?> screen, String... extras) {
		return goesTo(shadowOf(activity).getNextStartedActivity(), screen, extras);
	}

	static Intent goesTo(Intent intent, Class<?> screen, String... extras) {
		assertEquals(screen.getName(), intent.getComponent().getClassName());
		for (int i = 0; i < extras.length; i++) {
			assertEquals(EXTRAS[i], extras[i], intent.getStringExtra(EXTRAS[i]));
		}
		return intent;
	}

	static int shownRes(Drawable drawable) {
		return shadowOf(drawable).getCreatedFromResId();
	}

	/** Waits until the splash screen's thread waits, wakes it as given (or lets it time out), and
	 * returns where it went. */
	static Intent afterSplash(Activity splash, Runnable wake) throws InterruptedException {
		Thread thread = ReflectionHelpers.getField(splash, "splashTread");
		while (thread.getState() != Thread.State.TIMED_WAITING) {
			Thread.sleep(5);
		}
		if (wake != null) {
			wake.run();
		}
		thread.join(10000);
		assertTrue(splash.isFinishing());
		return shadowOf(splash).getNextStartedActivity();
	}

	static void tap(Activity activity) {
		activity.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
	}
}
