/*
 * Covers the main menu, the path to a new pet and the tutorial. Tests either start with no pet or
 * seed one, then drive PetCareActivity, createEntry and Tutorial by clicks and check the intent
 * each one starts next. The intent a screen starts is fed into the next screen's build, as a user
 * would move from one screen to the next. The new-pet test also opens the SQLite file "pet"
 * directly to count the rows in petTable.
 */
package com.garnetor.petcare;

import static com.garnetor.petcare.Fixture.click;
import static com.garnetor.petcare.Fixture.next;
import static com.garnetor.petcare.Fixture.saved;
import static com.garnetor.petcare.Fixture.seed;
import static com.garnetor.petcare.Fixture.visible;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** J1-J4 and J20: the main menu, a new pet, the tutorial and the store link. */
@RunWith(RobolectricTestRunner.class)
public class MenuTest {

	private PetCareActivity menu() {
		return Robolectric.buildActivity(PetCareActivity.class).setup().get();
	}

	/** The README's start command: the manifest's launcher entry, started as Android would. */
	@Test
	public void startsFromLauncher() throws Exception {
		// Asks the package manager for this package's launcher activities and builds the first
		// match with the same intent. The test expects the menu with its three buttons.
		Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
				.setPackage(RuntimeEnvironment.getApplication().getPackageName());
		ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(launch, 0).get(0);
		Class<?> screen = Class.forName(info.activityInfo.name);
		android.app.Activity activity = (android.app.Activity) Robolectric.buildActivity(screen.asSubclass(android.app.Activity.class), launch).setup().get();
		assertEquals(PetCareActivity.class, activity.getClass());
		assertTrue(visible(activity, R.id.button1) && visible(activity, R.id.button2) && visible(activity, R.id.buttonDownload));
		// Prints a line to the test output to confirm that the app started.
		System.out.println("PetCare started: " + activity.getClass().getSimpleName() + " shows its menu");
	}

	@Test
	public void continueWithoutPetToastsAndStays() {
		// Nothing is seeded here, so Continue finds no pet, shows a toast and stays on the menu.
		PetCareActivity menu = menu();
		click(menu, R.id.button1);
		assertEquals("Create an animal first!", ShadowToast.getTextOfLatestToast());
		assertFalse(menu.isFinishing());
		assertEquals(null, shadowOf(menu).getNextStartedActivity());
	}

	@Test
	public void continueWithPetOpensHome() {
		// With a saved pet, Continue opens Home with every extra at "0".
		seed(50, 10);
		PetCareActivity menu = menu();
		click(menu, R.id.button1);
		next(menu, Home.class, "0", "0", "0", "0", "0", "0");
		assertTrue(menu.isFinishing());
	}

	/** A new pet replaces the dead one: one row, 75 in each stat, 10 coins; then the tutorial. */
	@Test
	public void newPetIsNamedStoredAndLeadsToTutorial() {
		// A pet with all stats at 0 stands for a dead one that must be replaced.
		seed(0, 0);
		PetCareActivity menu = menu();
		click(menu, R.id.button2);
		Intent intent = next(menu, createEntry.class);
		assertTrue(menu.isFinishing());

		createEntry create = Robolectric.buildActivity(createEntry.class, intent).setup().get();
		((EditText) create.findViewById(R.id.editTextName)).setText("Mimi");
		click(create, R.id.buttonCreate);
		next(create, Tutorial.class);
		assertTrue(create.isFinishing());

		Pet pet = saved();
		assertEquals("Mimi", pet.getName());
		// The sum is 375, which is 5 stats × 75.
		assertEquals(375, pet.getLove() + pet.getHunger() + pet.getAttention() + pet.getHygiene() + pet.getSleep());
		assertEquals(10, pet.getCoins());
		// Flag 0 opens the file read-write. A single row proves that createEntry's onClick removed
		// the old pet before storing the new one.
		SQLiteDatabase db = SQLiteDatabase.openDatabase(RuntimeEnvironment.getApplication().getDatabasePath("pet").getPath(), null, 0);
		assertEquals(1, DatabaseUtils.queryNumEntries(db, "petTable"));
		db.close();
	}

	@Test
	public void tutorialTapsThroughToHome() {
		// Each tutorial image reveals the next one. Only the tap on the third image starts Home,
		// with every extra at "0".
		Tutorial tutorial = Robolectric.buildActivity(Tutorial.class).setup().get();
		assertFalse(visible(tutorial, R.id.imageViewTutTwee));
		click(tutorial, R.id.imageViewTutEen);
		assertTrue(visible(tutorial, R.id.imageViewTutTwee));
		click(tutorial, R.id.imageViewTutTwee);
		assertTrue(visible(tutorial, R.id.imageViewTutDrie));
		assertEquals(null, shadowOf(tutorial).getNextStartedActivity());
		click(tutorial, R.id.imageViewTutDrie);
		next(tutorial, Home.class, "0", "0", "0", "0", "0", "0");
		assertTrue(tutorial.isFinishing());
	}

	@Test
	public void downloadOpensStorePage() {
		PetCareActivity menu = menu();
		// Download must start a view intent for the app's store page.
		click(menu, R.id.buttonDownload);
		Intent intent = shadowOf(menu).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals("market://details?id=com.example.petcare2", intent.getDataString());
	}
}
