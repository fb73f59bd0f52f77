/*
 * Runs the main pet screen. onCreate loads the stored pet through Database and applies decay for
 * the time away. It then adds the stat changes passed in the launching Intent, clamps the five
 * stats to 0..100, saves, and opens PetDeath when their sum is below 100. Every button and each of
 * the ten dropping images is handled by onClick, which changes the in-memory pet, saves it at once
 * and refreshes the text fields and the bar images from setPercentagesImages. wash, sleep, eat and
 * beweeg pick a pet animation from the pet's age, counted in getCurrentTime minutes since
 * creation. Going to a mini-game, the coin screen or PetDeath finishes this activity.
 */
package com.garnetor.petcare;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import java.util.Calendar;
import java.util.Random;

public class Home extends Activity implements android.view.View.OnClickListener {
	/**
	 * In-memory copy of the stored pet, loaded once in onCreate. Every action changes it and then
	 * writes the whole object back with savePet, so the database holds the latest state after each
	 * change.
	 */
	Pet pet;
	/**
	 * Built at field initialisation with this activity as its argument. Each use wraps its work in
	 * open() and close() instead of keeping the database open between calls.
	 */
	Database database = new Database(this);

	/**
	 * The ten dropping views, with index 0..9 holding drol1..drol10, so updateStats can reveal one
	 * by a random index. It is filled in onCreate before updateStats runs.
	 */
	ImageView drollen[];

	ImageView ivPet;
	ImageView drol1, drol2, drol3, drol4,
	drol5, drol6, drol7, drol8, drol9, drol10;
	ImageView ivSleep;
	ImageView ivHunger;
	ImageView ivLove;
	ImageView ivAttention;
	ImageView ivHygiene;

	ScrollView llLove;
	ScrollView llFood;
	ScrollView llAttention;
	ScrollView llOptions;

	/**
	 * The animation most recently started by wash, sleep, eat or beweeg.
	 */
	AnimationDrawable frameAnimation;

	TextView tvCoins;
	TextView love;
	TextView hunger;
	TextView sleep;
	TextView attention;
	TextView hygiene;
	TextView petName;

	LinearLayout stats;
	LinearLayout options;

	/**
	 * Stored last-session stamp in getCurrentTime minutes. onCreate reads it before it may be
	 * overwritten on the pet.
	 */
	int lastSession;
	/**
	 * Counts presses of the walk button in this activity instance; only a press made while it is 0
	 * has an effect. It restarts at 0 in each onCreate and is not stored.
	 */
	int goForAWalk;

	/**
	 * These flags record which of the three submenus and the options panel is shown, so a second
	 * press of the same button closes it. The boxed values are unboxed when compared with ==
	 * false.
	 */
	Boolean visiLove;
	Boolean visiFood;
	Boolean visiAttention;
	Boolean visiOption;

	RelativeLayout rl_background;

	EditText etChangeName;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.home);
		database.open();
		pet = database.getPet();
		database.close();
		lastSession = pet.getLastSession();
		// The stamp moves to now only after a gap of more than 30 minutes, which is one decay
		// interval of updateStats. A shorter gap keeps the old stamp, so short visits add up
		// toward the next interval. Example: a stamp of 1000 is kept at now 1020, and at now 1040
		// it becomes 1040; the saves below store it.
		if (getCurrentTime() - lastSession > 30) {
			pet.setLastSession(getCurrentTime());
		}

		rl_background = (RelativeLayout) findViewById(R.id.rl_background);
		goForAWalk = 0;

		hideStats = (ImageButton) findViewById(R.id.buttonHideStats);
		showStats = (ImageView) findViewById(R.id.buttonShowStats);
		showOptions = (ImageView) findViewById(R.id.buttonShowOptions);
		hideOptions = (ImageButton) findViewById(R.id.buttonHideOptions);

		btnFood = (Button) findViewById(R.id.ButtonFeed);
		btnSleep = (Button) findViewById(R.id.ButtonSleep);
		btnLove = (Button) findViewById(R.id.ButtonLove);
		btnAttention = (Button) findViewById(R.id.ButtonAttention);

		higherLower = (Button) findViewById(R.id.buttonHigherLower);
		btnWalk = (Button) findViewById(R.id.buttonGoForAWalk);
		btnBuyToy = (Button) findViewById(R.id.buttonBuyAToy);
		btnBuyVacation = (Button) findViewById(R.id.buttonGoOnVacation);
		btnCheapFood = (Button) findViewById(R.id.ButtonCheapFood);
		btnNormalFood = (Button) findViewById(R.id.ButtonNormalFood);
		btnExpensiveFood = (Button) findViewById(R.id.buttonExpensiveFood);
		btnTreat = (Button) findViewById(R.id.ButtonTreatFood);
		bath = (Button) findViewById(R.id.ButtonHygiene);

		closeOptions = (Button) findViewById(R.id.buttonCloseOptions);
		changeName = (Button) findViewById(R.id.buttonChangeName);
		saveQuit = (Button) findViewById(R.id.buttonSaveQuit);
		kill = (Button) findViewById(R.id.buttonKill);
		etChangeName = (EditText) findViewById(R.id.editTextchangeName);
		btnOption = (Button) findViewById(R.id.ButtonOptions);
		btnRPS = (Button) findViewById(R.id.buttonRPS);
		memory = (Button) findViewById(R.id.buttonMemory);
		facebook = (ImageButton) findViewById(R.id.buttonFaceBook);
		stats = (LinearLayout) findViewById(R.id.scrollViewStats);
		options = (LinearLayout) findViewById(R.id.scrollViewOptions);

		llLove = (ScrollView) findViewById(R.id.llLove);
		llFood = (ScrollView) findViewById(R.id.llFood);
		llAttention = (ScrollView) findViewById(R.id.llAttention);
		llOptions = (ScrollView) findViewById(R.id.llOptions);

		love = (TextView) findViewById(R.id.tvLove);
		sleep = (TextView) findViewById(R.id.tvSleep);
		attention = (TextView) findViewById(R.id.tvAttention);
		hunger = (TextView) findViewById(R.id.tvHunger);
		hygiene = (TextView) findViewById(R.id.tvHygiene);

		petName = (TextView) findViewById(R.id.tvPetName);

		tvCoins = (TextView) findViewById(R.id.tvCoins);

		drol1 = (ImageView) findViewById(R.id.ImageViewDrol1);
		drol2 = (ImageView) findViewById(R.id.ImageViewDrol2);
		drol3 = (ImageView) findViewById(R.id.ImageViewDrol3);
		drol4 = (ImageView) findViewById(R.id.ImageViewDrol4);
		drol5 = (ImageView) findViewById(R.id.ImageViewDrol5);
		drol6 = (ImageView) findViewById(R.id.ImageViewDrol6);
		drol7 = (ImageView) findViewById(R.id.ImageViewDrol7);
		drol8 = (ImageView) findViewById(R.id.ImageViewDrol8);
		drol9 = (ImageView) findViewById(R.id.ImageViewDrol9);
		drol10 = (ImageView) findViewById(R.id.ImageViewDrol10);


		ivSleep = (ImageView) findViewById(R.id.imageViewSleep);
		ivAttention = (ImageView) findViewById(R.id.imageViewAttention);
		ivHygiene = (ImageView) findViewById(R.id.imageViewHygiene);
		ivLove = (ImageView) findViewById(R.id.imageViewLove);
		ivHunger = (ImageView) findViewById(R.id.imageViewHunger);

		// All droppings start hidden; updateStats then reveals some of them according to hygiene.
		drol1.setVisibility(View.INVISIBLE);
		drol2.setVisibility(View.INVISIBLE);
		drol3.setVisibility(View.INVISIBLE);
		drol4.setVisibility(View.INVISIBLE);
		drol5.setVisibility(View.INVISIBLE);
		drol6.setVisibility(View.INVISIBLE);
		drol7.setVisibility(View.INVISIBLE);
		drol8.setVisibility(View.INVISIBLE);
		drol9.setVisibility(View.INVISIBLE);
		drol10.setVisibility(View.INVISIBLE);




		// The stats panel, the options bar and every submenu start hidden with their flags false,
		// so the first press of each toggle opens it.
		stats.setVisibility(View.INVISIBLE);
		options.setVisibility(View.INVISIBLE);

		llLove.setVisibility(View.INVISIBLE);
		visiLove = false;
		llFood.setVisibility(View.INVISIBLE);
		visiFood = false;
		llAttention.setVisibility(View.INVISIBLE);
		visiAttention = false;
		llOptions.setVisibility(View.INVISIBLE);
		visiOption = false;

		drol1.setOnClickListener(this);
		drol2.setOnClickListener(this);
		drol3.setOnClickListener(this);
		drol4.setOnClickListener(this);
		drol5.setOnClickListener(this);
		drol6.setOnClickListener(this);
		drol7.setOnClickListener(this);
		drol8.setOnClickListener(this);
		drol9.setOnClickListener(this);
		drol10.setOnClickListener(this);

		// The array must be filled before the updateStats call below, which indexes into it.
		drollen = new ImageView[10];
		drollen[0] = drol1;
		drollen[1] = drol2;
		drollen[2] = drol3;
		drollen[3] = drol4;
		drollen[4] = drol5;
		drollen[5] = drol6;
		drollen[6] = drol7;
		drollen[7] = drol8;
		drollen[8] = drol9;
		drollen[9] = drol10;

		hideStats.setOnClickListener(this);
		showStats.setOnClickListener(this);
		showOptions.setOnClickListener(this);
		hideOptions.setOnClickListener(this);
		btnFood.setOnClickListener(this);
		btnSleep.setOnClickListener(this);
		btnLove.setOnClickListener(this);
		btnAttention.setOnClickListener(this);
		btnWalk.setOnClickListener(this);
		btnBuyToy.setOnClickListener(this);
		btnBuyVacation.setOnClickListener(this);
		btnCheapFood.setOnClickListener(this);
		btnNormalFood.setOnClickListener(this);
		btnExpensiveFood.setOnClickListener(this);
		btnTreat.setOnClickListener(this);
		higherLower.setOnClickListener(this);
		bath.setOnClickListener(this);
		memory.setOnClickListener(this);
		changeName.setOnClickListener(this);
		saveQuit.setOnClickListener(this);
		kill.setOnClickListener(this);
		btnOption.setOnClickListener(this);
		btnRPS.setOnClickListener(this);
		closeOptions.setOnClickListener(this);
		facebook.setOnClickListener(this);

		// Passes the stamp read before the possible overwrite, so decay covers all the time since
		// the stored session.
		updateStats(lastSession);
		
		
		setPercentagesImages();

		Intent sender = getIntent();

		// Each of the six extras must be present as a decimal integer string; Integer.parseInt
		// throws NumberFormatException on a null or non-numeric value. A negative value lowers the
		// stat. Coins are not clamped, unlike the five stats below.
		int earnedCoins = Integer.parseInt(sender.getExtras().getString("Coins"));
		pet.setCoins(pet.getCoins() + earnedCoins);

		int earnedAttention = Integer.parseInt(sender.getExtras().getString("Attention"));
		pet.setAttention(pet.getAttention() + earnedAttention);

		int earnedHygiene = Integer.parseInt(sender.getExtras().getString("Hygiene"));
		pet.setHygiene(pet.getHygiene() + earnedHygiene);

		int earnedLove = Integer.parseInt(sender.getExtras().getString("Love"));
		pet.setLove(pet.getLove() + earnedLove);

		int earnedHunger = Integer.parseInt(sender.getExtras().getString("Hunger"));
		pet.setHunger(pet.getHunger() + earnedHunger);

		int earnedSleep = Integer.parseInt(sender.getExtras().getString("Sleep"));
		pet.setSleep(pet.getSleep() + earnedSleep);
		


		// Clamps the five stats into 0..100 after the extras are added. Example: attention 95 plus
		// 10 becomes 100, and love 3 plus -5 becomes 0.
		if (pet.getAttention() > 100) {
			pet.setAttention(100);
		}
		if (pet.getHygiene() > 100) {
			pet.setHygiene(100);
		}
		if (pet.getLove() > 100) {
			pet.setLove(100);
		}
		if (pet.getHunger() > 100) {
			pet.setHunger(100);
		}
		if (pet.getSleep() > 100) {
			pet.setSleep(100);
		}

		if (pet.getAttention() < 0) {
			pet.setAttention(0);
		}
		if (pet.getHygiene() < 0) {
			pet.setHygiene(0);
		}
		if (pet.getLove() < 0) {
			pet.setLove(0);
		}
		if (pet.getHunger() < 0) {
			pet.setHunger(0);
		}
		if (pet.getSleep() < 0) {
			pet.setSleep(0);
		}

		tvCoins.setText("Coins: " + pet.getCoins());


		// Saves the decayed, adjusted and clamped pet, including any new last-session stamp set
		// earlier.
		database.open();
		database.savePet(pet);
		database.close();


		// The pet dies when its five stats sum to less than 100, for example 20+20+20+20+19 = 99;
		// a sum of exactly 100 survives. finish() closes this screen once PetDeath is started, but
		// the beweeg call below still runs in this method.
		if (pet.getHunger() + pet.getAttention() + pet.getHygiene() + pet.getLove() + pet.getSleep() <100) {
			Intent deathIntent = new Intent(this, PetDeath.class);
			startActivity(deathIntent);
			finish();
		}
		// Starts the idle animation for the pet's current age stage.
		beweeg();

	}

	/**
	 * Dispatches on the clicked view's id. Actions that change the pet clamp the stats they touch
	 * into 0..100, save at once, then refresh the related text and the bars. Purchases also
	 * require enough coins first.
	 */
	public void onClick(View v) {

		switch (v.getId()) {
		// A tapped dropping is hidden and adds 5 hygiene through cleanDrol; the other nine cases
		// below work the same way.
		case R.id.ImageViewDrol1:
			drol1.setVisibility(View.INVISIBLE);
			cleanDrol();
			break;
		case R.id.ImageViewDrol8:
			drol8.setVisibility(View.INVISIBLE);
			cleanDrol();
			break;
		case R.id.ImageViewDrol7:
			drol7.setVisibility(View.INVISIBLE);
			cleanDrol();
			break;
		case R.id.ImageViewDrol2:
			drol2.setVisibility(View.INVISIBLE);
			cleanDrol();
			break;
		case R.id.ImageViewDrol4:
			drol4.setVisibility(View.INVISIBLE);
			cleanDrol();
			break;
		case R.id.ImageViewDrol10:
			drol10.setVisibility(View.INVISIBLE);
			cleanDrol();
			break;
		case R.id.ImageViewDrol3:
			drol3.setVisibility(View.INVISIBLE);
			cleanDrol();
			break;
		case R.id.ImageViewDrol5:
			drol5.setVisibility(View.INVISIBLE);
			cleanDrol();
			break;
		case R.id.ImageViewDrol9:
			drol9.setVisibility(View.INVISIBLE);
			cleanDrol();
			break;
		case R.id.ImageViewDrol6:
			drol6.setVisibility(View.INVISIBLE);
			cleanDrol();
			break;

		// Hides the stats panel, swaps the hide button for the show button, and restarts the idle
		// animation.
		case R.id.buttonHideStats:
			stats.setVisibility(View.INVISIBLE);
			hideStats.setVisibility(View.INVISIBLE);
			showStats.setVisibility(View.VISIBLE);
			beweeg();
			break;

		// Takes the field's text as it is, an empty string included. It then closes the options
		// panel, shows the new name and saves.
		case R.id.buttonChangeName:
			pet.setName(etChangeName.getText().toString());
			llOptions.setVisibility(View.INVISIBLE);
			visiOption = false;
			petName.setText(pet.getName());

			database.open();
			database.savePet(pet);
			database.close();

			break;

		case R.id.buttonKill:
			// The listener acts only on confirmation. Yes zeroes all five stats, saves so the pet
			// stays at zero, opens PetDeath and finishes this screen. No changes nothing beyond
			// closing the dialog.
			DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					switch (which){
					case DialogInterface.BUTTON_POSITIVE:
						pet.setHunger(0);
						pet.setHygiene(0);
						pet.setLove(0);
						pet.setAttention(0);
						pet.setSleep(0);

						database.open();
						database.savePet(pet);
						database.close();

						Intent intent = new Intent(Home.this, PetDeath.class);
						startActivity(intent);

						finish();

						break;

					case DialogInterface.BUTTON_NEGATIVE:

						break;
					}
				}
			};

			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setMessage("Are you sure?").setPositiveButton("Yes", dialogClickListener)
			.setNegativeButton("No", dialogClickListener).show();

			break;

		// Saves and finishes without opening another screen.
		case R.id.buttonSaveQuit:
			database.open();
			database.savePet(pet);
			database.close();
			finish();
			break;


		// Closes only the options panel; the options bar and the stats panel keep their state.
		case R.id.buttonCloseOptions:
			llOptions.setVisibility(View.INVISIBLE);
			visiOption = false;
			beweeg();
			break;

		// Collapses the options bar, closes all three submenus and resets their flags.
		case R.id.buttonHideOptions:
			showOptions.setVisibility(View.VISIBLE);
			options.setVisibility(View.INVISIBLE);
			llLove.setVisibility(View.INVISIBLE);
			visiLove = false;
			llFood.setVisibility(View.INVISIBLE);
			visiFood = false;
			llAttention.setVisibility(View.INVISIBLE);
			visiAttention = false;
			beweeg();
			break;

		// Toggles the love submenu. Opening it closes the food and attention submenus, so at most
		// one of the three is shown at a time.
		case R.id.ButtonLove:
			if (visiLove == false) {
				llLove.setVisibility(View.VISIBLE);
				visiLove = true;
				llFood.setVisibility(View.INVISIBLE);
				visiFood = false;
				llAttention.setVisibility(View.INVISIBLE);
				visiAttention = false;
			} else {
				llLove.setVisibility(View.INVISIBLE);
				visiLove = false;
			}
			beweeg();
			break;

		// The same toggle for the food submenu, which closes love and attention when it opens.
		case R.id.ButtonFeed:
			if (visiFood == false) {
				llFood.setVisibility(View.VISIBLE);
				visiFood = true;
				llLove.setVisibility(View.INVISIBLE);
				visiLove = false;
				llAttention.setVisibility(View.INVISIBLE);
				visiAttention = false;
			} else {
				llFood.setVisibility(View.INVISIBLE);
				visiFood = false;
			}
			beweeg();
			break;

		// The same toggle for the attention submenu, which closes love and food when it opens.
		case R.id.ButtonAttention:
			if (visiAttention == false) {
				llAttention.setVisibility(View.VISIBLE);
				visiAttention = true;
				llLove.setVisibility(View.INVISIBLE);
				visiLove = false;
				llFood.setVisibility(View.INVISIBLE);
				visiFood = false;
			} else {
				llAttention.setVisibility(View.INVISIBLE);
				visiAttention = false;
			}
			beweeg();
			break;

		// A bath fills hygiene to 100 from any value below 100, because the +100 is clamped, and
		// costs 25 love, clamped at 0. Example: hygiene 40 and love 20 become hygiene 100 and love
		// 0. At exactly 100 only a toast is shown.
		case R.id.ButtonHygiene:
			if (pet.getHygiene() < 100) {
				pet.setHygiene(pet.getHygiene() + 100);
				pet.setLove(pet.getLove() - 25);
				if (pet.getHygiene() > 100) {
					pet.setHygiene(100);
				}
				if (pet.getLove() < 0) {
					pet.setLove(0);
				}
				database.open();
				database.savePet(pet);
				database.close();

				wash();
			} else if (pet.getHygiene() == 100) {
				Toast toast = Toast.makeText(this, "I don't want to", Toast.LENGTH_SHORT);
				toast.show();
			}
			hygiene.setText(pet.getHygiene() + "");
			love.setText(pet.getLove() + "");
			setPercentagesImages();
			break;

		// Sleeping adds 50 sleep and costs 5 hygiene, 10 attention and 15 hunger, each clamped.
		// Example: sleep 70 and hunger 10 become sleep 100 (120 clamped) and hunger 0 (-5
		// clamped).
		case R.id.ButtonSleep:
			if (pet.getSleep() < 100) {
				pet.setSleep(pet.getSleep() + 50);
				pet.setHygiene(pet.getHygiene()- 5);
				pet.setAttention(pet.getAttention() -10);
				pet.setHunger(pet.getHunger() - 15);
				if (pet.getSleep() > 100) {
					pet.setSleep(100);
				}
				if (pet.getHygiene() < 0) {
					pet.setHygiene(0);
				}
				if (pet.getAttention() < 0) {
					pet.setAttention(0);
				}
				if (pet.getHunger() < 0) {
					pet.setHunger(0);
				}

				database.open();
				database.savePet(pet);
				database.close();

				sleep();

			} else if (pet.getSleep() == 100) {
				Toast toast = Toast.makeText(this, "I'm not sleepy", Toast.LENGTH_SHORT);
				toast.show();
			}
			sleep.setText(pet.getSleep() + "");
			hygiene.setText(pet.getHygiene() + "");
			attention.setText(pet.getAttention() + "");
			hunger.setText(pet.getHunger() + "");
			setPercentagesImages();
			break;

		// Opens the options panel only while it is closed. It closes the submenus, collapses the
		// options bar and the stats panel, and fills the name field with the current name. A press
		// while the panel is open only restarts the animation.
		case R.id.ButtonOptions:
			if(visiOption == false){
				llLove.setVisibility(View.INVISIBLE);
				visiLove = false;
				llFood.setVisibility(View.INVISIBLE);
				visiFood = false;
				llAttention.setVisibility(View.INVISIBLE);
				visiAttention = false;
				llOptions.setVisibility(View.VISIBLE);
				showOptions.setVisibility(View.VISIBLE);
				options.setVisibility(View.INVISIBLE);
				stats.setVisibility(View.INVISIBLE);
				showStats.setVisibility(View.VISIBLE);
				visiOption = true;
				etChangeName.setText(pet.getName());
			}
			beweeg();
			break;

		// Goes to the free-coins screen and finishes this one. No save is needed here, because
		// each change to the pet is saved when it is made.
		case R.id.buttonFaceBook:
			Intent freeCoinsIntent = new Intent(this, ShopFreeCoinsActivity.class);
			startActivity(freeCoinsIntent);
			finish();
			break;
			
		// Cheap food costs 3 coins for 3 hunger. Example: hunger 98 becomes 100 (101 clamped), and
		// coins still drop by 3. With hunger at 100 and enough coins, neither branch runs, so
		// nothing changes and no toast is shown.
		case R.id.ButtonCheapFood:
			if (pet.getHunger() < 100 && pet.getCoins() >= 3) {
				pet.setHunger(pet.getHunger() + 3);
				pet.setCoins(pet.getCoins() - 3);
				if (pet.getHunger() > 100) {
					pet.setHunger(100);
				}

				database.open();
				database.savePet(pet);
				database.close();

				eat();



			} else if (pet.getCoins() < 3) {
				Toast toast = Toast.makeText(this, "Not enough money", Toast.LENGTH_SHORT);
				toast.show();
			}
			hunger.setText(pet.getHunger() + "");
			tvCoins.setText("Coins: " + pet.getCoins());
			setPercentagesImages();
			break;

		// Normal food costs 5 coins for 5 hunger, with the same checks as cheap food.
		case R.id.ButtonNormalFood:
			if (pet.getHunger() < 100 && pet.getCoins() >= 5) {
				pet.setHunger(pet.getHunger() + 5);
				pet.setCoins(pet.getCoins() - 5);
				if (pet.getHunger() > 100) {
					pet.setHunger(100);
				}

				database.open();
				database.savePet(pet);
				database.close();

				eat();


			} else if (pet.getCoins() < 5) {
				Toast toast = Toast.makeText(this, "Not enough money", Toast.LENGTH_SHORT);
				toast.show();
			}
			hunger.setText(pet.getHunger() + "");
			tvCoins.setText("Coins: " + pet.getCoins());
			setPercentagesImages();
			break;
			
			
			// A treat costs 10 coins for 10 hunger and 5 love. Only hunger needs to be below 100,
			// so love may already be 100 and stays there after the clamp.
			case R.id.ButtonTreatFood:
				if (pet.getHunger() < 100 && pet.getCoins() >= 10) {
					pet.setHunger(pet.getHunger() + 10);
					pet.setCoins(pet.getCoins() - 10);
					pet.setLove(pet.getLove() + 5);
					if (pet.getLove() > 100) {
						pet.setLove(100);
					}
					if (pet.getHunger() > 100) {
						pet.setHunger(100);
					}

					database.open();
					database.savePet(pet);
					database.close();

					eat();


				} else if(pet.getCoins() < 10) {
					Toast toast = Toast.makeText(this, "Not enough money", Toast.LENGTH_SHORT);
					toast.show();
				}
				hunger.setText(pet.getHunger() + "");
				love.setText(pet.getLove() + "");
				tvCoins.setText("Coins: " + pet.getCoins());
				setPercentagesImages();
				break;
				
		// Expensive food costs 15 coins for 25 hunger and 7 love, each clamped to 100. Example:
		// hunger 80 and love 96 become 100 and 100.
		case R.id.buttonExpensiveFood:
			if (pet.getHunger() < 100 && pet.getCoins() >= 15) {
				pet.setHunger(pet.getHunger() + 25);
				pet.setCoins(pet.getCoins() - 15);
				pet.setLove(pet.getLove() + 7);
				if (pet.getLove() > 100) {
					pet.setLove(100);
				}
				if (pet.getHunger() > 100) {
					pet.setHunger(100);
				}

				database.open();
				database.savePet(pet);
				database.close();

				eat();


			} else if(pet.getCoins() < 15) {
				Toast toast = Toast.makeText(this, "Not enough money", Toast.LENGTH_SHORT);
				toast.show();
			}
			hunger.setText(pet.getHunger() + "");
			love.setText(pet.getLove() + "");
			tvCoins.setText("Coins: " + pet.getCoins());
			setPercentagesImages();
			break;

		// Only the first press after onCreate raises love by 5 and sets the room background; the
		// save happens only when love was below 100. Every press increments the counter, so later
		// presses only show a toast.
		case R.id.buttonGoForAWalk:
			if (goForAWalk == 0) {
				if (pet.getLove() < 100) {
					pet.setLove(pet.getLove() + 5);
					if (pet.getLove() > 100) {
						pet.setLove(100);
					}

					database.open();
					database.savePet(pet);
					database.close();
				}
				love.setText(pet.getLove() + "");
				setPercentagesImages();
				Drawable room = this.getResources().getDrawable(R.drawable.room);
				rl_background.setBackgroundDrawable(room);	
			} else{
				Toast toast = Toast.makeText(this, "I don't want to!", Toast.LENGTH_SHORT);
				toast.show();
			}
			goForAWalk++;
			break;

		// A toy costs 5 coins for 15 love and sets the playground background; love must be below
		// 100. At love 100 with enough coins, nothing happens.
		case R.id.buttonBuyAToy:
			if (pet.getLove() < 100 && pet.getCoins() >= 5) {
				pet.setLove(pet.getLove() + 15);
				pet.setCoins(pet.getCoins() - 5);
				if (pet.getLove() > 100) {
					pet.setLove(100);
				}

				database.open();
				database.savePet(pet);
				database.close();

				Drawable playground = this.getResources().getDrawable(R.drawable.playground);
				rl_background.setBackgroundDrawable(playground);

			} else if (pet.getCoins() < 5) {
				Toast toast = Toast.makeText(this, "Not enough money", Toast.LENGTH_SHORT);
				toast.show();
			}
			love.setText(pet.getLove() + "");
			tvCoins.setText("Coins: " + pet.getCoins());
			setPercentagesImages();
			break;

		// A vacation costs 50 coins for 50 love, clamped, and sets the beach background. Example:
		// love 70 ends at 100 and still costs the full 50 coins.
		case R.id.buttonGoOnVacation:
			if(pet.getLove() < 100 && pet.getCoins() >= 50){
				pet.setLove(pet.getLove() + 50);
				pet.setCoins(pet.getCoins() - 50);
				if (pet.getLove() > 100) {
					pet.setLove(100);
				}

				database.open();
				database.savePet(pet);
				database.close();

				Drawable beach = this.getResources().getDrawable(R.drawable.beach);
				rl_background.setBackgroundDrawable(beach);	
			}else if(pet.getCoins() < 50){
				Toast toast = Toast.makeText(this, "Not enough money", Toast.LENGTH_SHORT);
				toast.show();
			}
			love.setText(pet.getLove() + "");
			tvCoins.setText("Coins: " + pet.getCoins());
			setPercentagesImages();
			break;

		// Opens the options bar and closes the options panel, so the bar and the panel are not
		// shown together.
		case R.id.buttonShowOptions:
			showOptions.setVisibility(View.INVISIBLE);
			options.setVisibility(View.VISIBLE);
			llOptions.setVisibility(View.INVISIBLE);
			visiOption = false;
			beweeg();
			break;

		// Copies every stat from the pet into its text before the stats panel is shown. Otherwise
		// a text changes only when an action touches its stat.
		case R.id.buttonShowStats:
			llOptions.setVisibility(View.INVISIBLE);
			visiOption = false;
			petName.setText(pet.getName());
			tvCoins.setText("Coins: " + pet.getCoins());
			love.setText(pet.getLove() + "");
			sleep.setText(pet.getSleep() + "");
			attention.setText(pet.getAttention() + "");
			hunger.setText(pet.getHunger() + "");
			hygiene.setText(pet.getHygiene() + "");
			stats.setVisibility(View.VISIBLE);
			showStats.setVisibility(View.INVISIBLE);
			hideStats.setVisibility(View.VISIBLE);
			setPercentagesImages();
			beweeg();
			break;


		// Each mini-game button starts its activity and finishes this one, so onCreate runs again
		// the next time Home is started.
		case R.id.buttonHigherLower:
			Intent higherLowerIntent = new Intent(this, HigherLower.class);
			startActivity(higherLowerIntent);
			finish();
			break;

		case R.id.buttonRPS:
			Intent RPSIntent = new Intent(this, RockPaperScissors.class);
			startActivity(RPSIntent);
			finish();
			break;

		case R.id.buttonMemory:
			Intent MemoryIntent = new Intent(this, Memory.class);
			startActivity(MemoryIntent);
			finish();
			break;

		}
	}

	public void wash() {
		// The age since creation picks one of five animation stages. On getCurrentTime's minute
		// scale, 1800, 3600, 5400 and 7200 are 30, 60, 90 and 120 hours. ivPet is assigned only when
		// the age is at least 0.
		if (getCurrentTime() - pet.getCreated() > 7200) {
			ivPet = (ImageView) findViewById(R.id.imageViewPet);
			ivPet.setBackgroundResource(R.drawable.animationwashpetvijf);
		} else if (getCurrentTime() - pet.getCreated() > 5400) {
			ivPet = (ImageView) findViewById(R.id.imageViewPet);
			ivPet.setBackgroundResource(R.drawable.animationwashpetvier);
		} else if (getCurrentTime() - pet.getCreated() > 3600) {
			ivPet = (ImageView) findViewById(R.id.imageViewPet);
			ivPet.setBackgroundResource(R.drawable.animationwashpetdrie);
		} else if (getCurrentTime() - pet.getCreated() > 1800) {
			ivPet = (ImageView) findViewById(R.id.imageViewPet);
			ivPet.setBackgroundResource(R.drawable.animationwashpettwee);
		} else if (getCurrentTime() - pet.getCreated() >= 0) {
			ivPet = (ImageView) findViewById(R.id.imageViewPet);
			ivPet.setBackgroundResource(R.drawable.animationwashpeteen);
		}

		// The chosen background must be an AnimationDrawable for this cast to work.
		// setVisible(false, true) stops any run in progress, so start() plays from the first
		// frame.
		frameAnimation = (AnimationDrawable) ivPet.getBackground();
		frameAnimation.setVisible(false, true);
		frameAnimation.start();
	}	

	/**
	 * Uses the same age stages as wash, with the sleep animations, and restarts the animation the
	 * same way.
	 */
	public void sleep() {
		if (getCurrentTime() - pet.getCreated() > 7200) {
			ivPet = (ImageView) findViewById(R.id.imageViewPet);
			ivPet.setBackgroundResource(R.drawable.animationsleeppetvijf);
		} else if (getCurrentTime() - pet.getCreated() > 5400) {
			ivPet = (ImageView) findViewById(R.id.imageViewPet);
			ivPet.setBackgroundResource(R.drawable.animationsleeppetvier);
		} else if (getCurrentTime() - pet.getCreated() > 3600) {
			ivPet = (ImageView) findViewById(R.id.imageViewPet);
			ivPet.setBackgroundResource(R.drawable.animationsleeppetdrie);
		} else if (getCurrentTime() - pet.getCreated() > 1800) {
			ivPet = (ImageView) findViewById(R.id.imageViewPet);
			ivPet.setBackgroundResource(R.drawable.animationsleeppettwee);
		} else if (getCurrentTime() - pet.getCreated() >= 0) {
			ivPet = (ImageView) findViewById(R.id.imageViewPet);
			ivPet.setBackgroundResource(R.drawable.animationsleeppeteen);
		}

		frameAnimation = (AnimationDrawable) ivPet.getBackground();
		frameAnimation.setVisible(false, true);
		frameAnimation.start();
	}

	/**
	 * Uses the same age stages as wash, with the eating animations, and restarts the animation the
	 * same way.
	 */
	public void eat() {
		if (getCurrentTime() - pet.getCreated() > 7200) {
			ivPet = (ImageView) findViewById(R.id.imageViewPet);
			ivPet.setBackgroundResource(R.drawable.animationpetvijfeten);
		} else if (getCurrentTime() - pet.getCreated() > 5400) {
			ivPet = (ImageView) findViewById(R.id.imageViewPet);
			ivPet.setBackgroundResource(R.drawable.animationpetviereten);
		} else if (getCurrentTime() - pet.getCreated() > 3600) {
			ivPet = (ImageView) findViewById(R.id.imageViewPet);
			ivPet.setBackgroundResource(R.drawable.animationpetdrieeten);
		} else if (getCurrentTime() - pet.getCreated() > 1800) {
			ivPet = (ImageView) findViewById(R.id.imageViewPet);
			ivPet.setBackgroundResource(R.drawable.animationpettweeeten);
		} else if (getCurrentTime() - pet.getCreated() >= 0) {
			ivPet = (ImageView) findViewById(R.id.imageViewPet);
			ivPet.setBackgroundResource(R.drawable.animationpeteeneten);
		}

		frameAnimation = (AnimationDrawable) ivPet.getBackground();
		frameAnimation.setVisible(false, true);
		frameAnimation.start();
	}

	/**
	 * The idle animation, with the same age stages as wash. It calls start() without the
	 * setVisible reset. It runs at the end of onCreate and again after most panel changes.
	 */
	public void beweeg() {
		if (getCurrentTime() - pet.getCreated() > 7200) {
			ivPet = (ImageView) findViewById(R.id.imageViewPet);
			ivPet.setBackgroundResource(R.drawable.animationpetvijf);
		} else if (getCurrentTime() - pet.getCreated() > 5400) {
			ivPet = (ImageView) findViewById(R.id.imageViewPet);
			ivPet.setBackgroundResource(R.drawable.animationpetvier);
		} else if (getCurrentTime() - pet.getCreated() > 3600) {
			ivPet = (ImageView) findViewById(R.id.imageViewPet);
			ivPet.setBackgroundResource(R.drawable.animationpetdrie);
		} else if (getCurrentTime() - pet.getCreated() > 1800) {
			ivPet = (ImageView) findViewById(R.id.imageViewPet);
			ivPet.setBackgroundResource(R.drawable.animationpettwee);
		} else if (getCurrentTime() - pet.getCreated() >= 0) {
			ivPet = (ImageView) findViewById(R.id.imageViewPet);
			ivPet.setBackgroundResource(R.drawable.animationpeteen);
		}

		frameAnimation = (AnimationDrawable) ivPet.getBackground();
		frameAnimation.start();
	}

	/**
	 * Adds 5 hygiene, clamped to 100, saves, and refreshes the hygiene text and the bars. Example:
	 * 97 becomes 100, not 102.
	 */
	public void cleanDrol(){
		pet.setHygiene((pet.getHygiene() + 5));
		if (pet.getHygiene() > 100) {
			pet.setHygiene(100);
		}

		database.open();
		database.savePet(pet);
		database.close();
		hygiene.setText(pet.getHygiene() + "");
		setPercentagesImages();
	}

	/**
	 * The minute count used for session and age arithmetic; only the difference between two
	 * results carries meaning.
	 */
	public int getCurrentTime() {
		// Calendar.getInstance uses the device's default time zone, so the fields below are local
		// time.
		Calendar cal = Calendar.getInstance();
		int year = cal.get(Calendar.YEAR);
		int day = cal.get(Calendar.DAY_OF_YEAR);
		int hour = cal.get(Calendar.HOUR_OF_DAY);
		// DST_OFFSET is in milliseconds, so dividing by 60000 turns a one-hour summer offset into
		// 60. The minute may then be negative: 10:05 in summer gives 5 - 60 + 600 = 545, the same
		// as 09:05 standard time.
		int minute = cal.get(Calendar.MINUTE) - cal.get(Calendar.DST_OFFSET) / 60000;

		// Returns local standard time as a count of minutes: the minute of the day, plus 1440 per
		// day of the year, plus 525600 per year and 1440 per leap day of the years before, so the
		// count never runs back (not at a new year after a leap year, nor when summer time ends)
		// and the difference between two calls is in minutes. Example: 10:05 on day 2 contributes
		// 605 + 2880 = 3485 on top of the year terms. The sum stays within int range for years
		// below about 4080.
		return minute + (hour * 60) + (day * 24 * 60) + (year * 365 * 24 * 60)
				+ (((year - 1) / 4 - (year - 1) / 100 + (year - 1) / 400) * 24 * 60);
	}

	/**
	 * Applies decay for the minutes since lastSession, clamps the stats, saves, and then reveals
	 * droppings according to the remaining hygiene. It uses drollen, so it must run after that
	 * array is filled.
	 */
	public void updateStats(int lastSession) {
		int currentTime = getCurrentTime();
		int abcentTime = currentTime - lastSession;

		// i takes the values 0, 30, 60 and so on while below the absence, and the i = 0 pass is
		// skipped, so a decay step happens for every 30 minutes after the first value. Example: 95
		// minutes gives i = 0, 30, 60, 90, which is 3 steps: love -3, hunger -12, sleep -9,
		// hygiene -6, attention -12. Thirty minutes or less gives no step.
		for(int i = 0; i < abcentTime; i +=30){
			if(i > 0){
				// A stat is lowered only while it is above 0, so it can end below 0 by less than
				// one step, for example hunger 2 becoming -2. The clamps after the loop undo this.
				if(pet.getLove() > 0){
					pet.setLove(pet.getLove() -1);
				}
				if(pet.getHunger() > 0){
					pet.setHunger(pet.getHunger() -4);
				}
				if(pet.getSleep() > 0){
					pet.setSleep(pet.getSleep() - 3);
				}
				if(pet.getHygiene() > 0){
					pet.setHygiene(pet.getHygiene() - 2);
				}
				if(pet.getAttention() > 0){
					pet.setAttention(pet.getAttention() - 4);
				}
			}	
		}
		// Brings any value that went negative back to 0 before saving.
		if(pet.getSleep() < 0){pet.setSleep(0);}
		if(pet.getAttention() < 0){pet.setAttention(0);}
		if(pet.getHygiene() < 0){pet.setHygiene(0);}
		if(pet.getHunger() < 0){pet.setHunger(0);}
		if(pet.getLove() < 0){pet.setLove(0);}
		
		database.open();
		database.savePet(pet);
		database.close();

		// The loop runs once per 5 points of hygiene below 100, rounded up. Example: hygiene 73
		// gives i = 100, 95, 90, 85, 80, 75, which is 6 picks. Picks are random with repeats, so
		// fewer than 6 droppings may appear, and never more than 10. Hygiene 100 reveals none.
		for (int i = 100; i > pet.getHygiene(); i -=5){
			Random random = new Random();
			drollen[random.nextInt(10)].setVisibility(View.VISIBLE);
			
		}
		
	}
	
	/**
	 * Sets each stat's bar image from its current value. It loads thirteen drawables on every call
	 * and reuses them across the five image views.
	 */
	public void setPercentagesImages(){
		int cSleep = pet.getSleep();
		int cHunger = pet.getHunger();
		int cAttention = pet.getAttention();
		int cHygiene = pet.getHygiene();
		int cLove = pet.getLove();
	
		
		Drawable zero = this.getResources().getDrawable(R.drawable.zero);
		Drawable eight = this.getResources().getDrawable(R.drawable.eight);
		Drawable sixteen = this.getResources().getDrawable(R.drawable.sixteen);
		Drawable twentyfour = this.getResources().getDrawable(R.drawable.twentysix);
		Drawable thirtyTwo = this.getResources().getDrawable(R.drawable.thirtyfour);
		Drawable forty = this.getResources().getDrawable(R.drawable.foutytwo);
		Drawable fifty = this.getResources().getDrawable(R.drawable.fivty);
		Drawable sixty = this.getResources().getDrawable(R.drawable.sixty);
		Drawable sixtyEight = this.getResources().getDrawable(R.drawable.sixtyeight);
		Drawable seventySix = this.getResources().getDrawable(R.drawable.seventysix);
		Drawable eightyFour = this.getResources().getDrawable(R.drawable.eightyfour);
		Drawable nintyTwo = this.getResources().getDrawable(R.drawable.nintytwo);
		Drawable hundred = this.getResources().getDrawable(R.drawable.hundred);
		
		// Each stat maps to one of thirteen images: exactly 100, then above 92, 84, 72, 60, 50,
		// 40, 32, 24, 16, 8 and 0, then exactly 0. Example: 73 picks seventySix and 72 picks
		// sixtyEight. A negative value matches no branch and leaves the image unchanged.
		if(cSleep == 100){
			ivSleep.setImageDrawable(hundred);
		}else if(cSleep > 92){
			ivSleep.setImageDrawable(nintyTwo);
		}else if(cSleep > 84){
			ivSleep.setImageDrawable(eightyFour);
		}else if(cSleep > 72){
			ivSleep.setImageDrawable(seventySix);
		}else if(cSleep > 60){
			ivSleep.setImageDrawable(sixtyEight);
		}else if(cSleep > 50){
			ivSleep.setImageDrawable(sixty);
		}else if(cSleep > 40){
			ivSleep.setImageDrawable(fifty);
		}else if(cSleep > 32){
			ivSleep.setImageDrawable(forty);
		}else if(cSleep > 24){
			ivSleep.setImageDrawable(thirtyTwo);		
		}else if(cSleep > 16){
			ivSleep.setImageDrawable(twentyfour);
		}else if(cSleep > 8){
			ivSleep.setImageDrawable(sixteen);
		}else if(cSleep > 0){
			ivSleep.setImageDrawable(eight);
		}else if(cSleep == 0){
			ivSleep.setImageDrawable(zero);
		}

		
		// Uses the same bands for hunger; for example, 93 shows nintyTwo and 92 shows eightyFour.
		if(cHunger == 100){
			ivHunger.setImageDrawable(hundred);
		}else if(cHunger > 92){
			ivHunger.setImageDrawable(nintyTwo);
		}else if(cHunger > 84){
			ivHunger.setImageDrawable(eightyFour);
		}else if(cHunger > 72){
			ivHunger.setImageDrawable(seventySix);
		}else if(cHunger > 60){
			ivHunger.setImageDrawable(sixtyEight);
		}else if(cHunger > 50){
			ivHunger.setImageDrawable(sixty);
		}else if(cHunger > 40){
			ivHunger.setImageDrawable(fifty);
		}else if(cHunger > 32){
			ivHunger.setImageDrawable(forty);
		}else if(cHunger > 24){
			ivHunger.setImageDrawable(thirtyTwo);		
		}else if(cHunger > 16){
			ivHunger.setImageDrawable(twentyfour);
		}else if(cHunger > 8){
			ivHunger.setImageDrawable(sixteen);
		}else if(cHunger > 0){
			ivHunger.setImageDrawable(eight);
		}else if(cHunger == 0){
			ivHunger.setImageDrawable(zero);
		}
		

		
		// Uses the same bands for attention.
		if(cAttention == 100){
			ivAttention.setImageDrawable(hundred);
		}else if(cAttention> 92){
			ivAttention.setImageDrawable(nintyTwo);
		}else if(cAttention > 84){
			ivAttention.setImageDrawable(eightyFour);
		}else if(cAttention > 72){
			ivAttention.setImageDrawable(seventySix);
		}else if(cAttention > 60){
			ivAttention.setImageDrawable(sixtyEight);
		}else if(cAttention > 50){
			ivAttention.setImageDrawable(sixty);
		}else if(cAttention > 40){
			ivAttention.setImageDrawable(fifty);
		}else if(cAttention > 32){
			ivAttention.setImageDrawable(forty);
		}else if(cAttention > 24){
			ivAttention.setImageDrawable(thirtyTwo);		
		}else if(cAttention > 16){
			ivAttention.setImageDrawable(twentyfour);
		}else if(cAttention > 8){
			ivAttention.setImageDrawable(sixteen);
		}else if(cAttention > 0){
			ivAttention.setImageDrawable(eight);
		}else if(cAttention == 0){
			ivAttention.setImageDrawable(zero);
		}
		
		
		
		// Uses the same bands for hygiene, which also decides how many droppings updateStats
		// reveals.
		if(cHygiene == 100){
			ivHygiene.setImageDrawable(hundred);
		}else if(cHygiene > 92){
			ivHygiene.setImageDrawable(nintyTwo);
		}else if(cHygiene > 84){
			ivHygiene.setImageDrawable(eightyFour);
		}else if(cHygiene > 72){
			ivHygiene.setImageDrawable(seventySix);
		}else if(cHygiene > 60){
			ivHygiene.setImageDrawable(sixtyEight);
		}else if(cHygiene > 50){
			ivHygiene.setImageDrawable(sixty);
		}else if(cHygiene > 40){
			ivHygiene.setImageDrawable(fifty);
		}else if(cHygiene > 32){
			ivHygiene.setImageDrawable(forty);
		}else if(cHygiene > 24){
			ivHygiene.setImageDrawable(thirtyTwo);		
		}else if(cHygiene > 16){
			ivHygiene.setImageDrawable(twentyfour);
		}else if(cHygiene > 8){
			ivHygiene.setImageDrawable(sixteen);
		}else if(cHygiene > 0){
			ivHygiene.setImageDrawable(eight);
		}else if(cHygiene == 0){
			ivHygiene.setImageDrawable(zero);
		}
		
		
		
		// Uses the same bands for love.
		if(cLove == 100){
			ivLove.setImageDrawable(hundred);
		}else if(cLove > 92){
			ivLove.setImageDrawable(nintyTwo);
		}else if(cLove > 84){
			ivLove.setImageDrawable(eightyFour);
		}else if(cLove > 72){
			ivLove.setImageDrawable(seventySix);
		}else if(cLove > 60){
			ivLove.setImageDrawable(sixtyEight);
		}else if(cLove > 50){
			ivLove.setImageDrawable(sixty);
		}else if(cLove > 40){
			ivLove.setImageDrawable(fifty);
		}else if(cLove > 32){
			ivLove.setImageDrawable(forty);
		}else if(cLove > 24){
			ivLove.setImageDrawable(thirtyTwo);		
		}else if(cLove > 16){
			ivLove.setImageDrawable(twentyfour);
		}else if(cLove > 8){
			ivLove.setImageDrawable(sixteen);
		}else if(cLove > 0){
			ivLove.setImageDrawable(eight);
		}else if(cLove == 0){
			ivLove.setImageDrawable(zero);
		}

	}
	
	
	/**
	 * Button fields for the actions are declared here, after the methods. onCreate assigns each of
	 * them before registering this activity as its click listener.
	 */
	Button bath;

	Button btnFood;
	Button btnSleep;
	Button btnLove;
	Button btnAttention;
	Button btnWalk;
	Button btnBuyToy;
	Button btnBuyVacation;
	Button btnCheapFood;
	Button btnNormalFood;
	Button btnExpensiveFood;
	Button btnTreat;
	Button higherLower;
	Button closeOptions;
	Button changeName;
	Button saveQuit;
	Button kill;
	Button btnOption;
	Button btnRPS;
	Button memory;

	ImageButton hideStats;
	ImageButton hideOptions;

	ImageView showStats;
	ImageView showOptions;
	
	ImageButton facebook;

}
