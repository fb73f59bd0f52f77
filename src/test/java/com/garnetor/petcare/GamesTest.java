/*
 * Drives each mini-game activity under Robolectric with real clicks, then checks what the screen
 * shows and which activity it starts next. HigherLower guesses are typed key by key through enter
 * and the DIGITS table, while the rock-paper-scissors and memory tests read the game's hidden
 * choices from view tags so the outcome of each move is known in advance. The won and lost screens
 * go through Fixture.afterSplash, which waits for their timer thread before waking it or letting
 * it run out, and the test then checks the six Home extras they pass on. Fixture.click idles the
 * main looper, so work posted by a click has run before the next assertion.
 */
package com.garnetor.petcare;

import static com.garnetor.petcare.Fixture.afterSplash;
import static com.garnetor.petcare.Fixture.click;
import static com.garnetor.petcare.Fixture.goesTo;
import static com.garnetor.petcare.Fixture.next;
import static com.garnetor.petcare.Fixture.shownRes;
import static com.garnetor.petcare.Fixture.text;
import static com.garnetor.petcare.Fixture.visible;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.graphics.drawable.AnimationDrawable;
import android.os.Looper;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** J13-J16: the three mini-games and their won and lost screens. */
@RunWith(RobolectricTestRunner.class)
public class GamesTest {

	/**
	 * The array index is the digit value, so the order must stay 0 to 9; the id for six is spelled
	 * button6 in the layout, unlike the others.
	 */
	private static final int[] DIGITS = { R.id.Button0, R.id.Button1, R.id.Button2, R.id.Button3, R.id.Button4,
			R.id.Button5, R.id.button6, R.id.Button7, R.id.Button8, R.id.Button9 };

	/**
	 * Clicks one keypad button per decimal digit, from the most significant digit down; c - '0'
	 * turns the character into its index, so 407 clicks Button4, Button0, then Button7. Only
	 * non-negative numbers work, since a minus sign would give a negative index.
	 */
	private static void enter(HigherLower game, int number) {
		for (char c : Integer.toString(number).toCharArray()) {
			click(game, DIGITS[c - '0']);
		}
	}

	@Test
	public void higherLowerHintsThenWins() {
		// The target is read from textViewNumber at once; the test relies on the number being in
		// that view while it is still hidden.
		HigherLower game = Robolectric.buildActivity(HigherLower.class).setup().get();
		int target = Integer.parseInt(text(game, R.id.textViewNumber));
		assertFalse(visible(game, R.id.textViewNumber));

		// Digits are appended to the guess field, as "12" shows, and Clear must empty it so the
		// later guesses start fresh.
		enter(game, 12);
		assertEquals("12", text(game, R.id.textViewGuess));
		click(game, R.id.ButtonClear);
		assertEquals("", text(game, R.id.textViewGuess));

		// Guessing one below the target must give the "higher" hint. A target of 0 has nothing
		// below it, so 1 is guessed and "lower" is expected instead. For example, target 37
		// guesses 36 and expects ivHigher.
		enter(game, target == 0 ? 1 : target - 1);
		click(game, R.id.buttonGuess);
		assertEquals(target != 0, visible(game, R.id.ivHigher));
		assertEquals(target == 0, visible(game, R.id.ivLower));
		// A wrong guess starts the cat's animation and empties the guess field for the next try.
		assertTrue(((AnimationDrawable) game.findViewById(R.id.imageViewCat).getBackground()).isRunning());
		assertEquals("", text(game, R.id.textViewGuess));

		// The right guess reveals the number, starts splashGameWon and finishes the game.
		enter(game, target);
		click(game, R.id.buttonGuess);
		assertTrue(visible(game, R.id.textViewNumber));
		next(game, splashGameWon.class);
		assertTrue(game.isFinishing());
	}

	@Test
	public void higherLowerEmptyGuessDoesNothingAndTooLongShowsLower() {
		HigherLower game = Robolectric.buildActivity(HigherLower.class).setup().get();
		// With no digits typed, Guess must show no hint and start nothing.
		click(game, R.id.buttonGuess);
		assertFalse(visible(game, R.id.ivHigher) || visible(game, R.id.ivLower));
		assertNull(shadowOf(game).getNextStartedActivity());
		// The two numbers are typed back to back without Clear, so the guess field holds a run of
		// twelve nines; the test expects only the "lower" hint for that guess.
		enter(game, 999);
		enter(game, 999999999);
		click(game, R.id.buttonGuess);
		assertTrue(visible(game, R.id.ivLower) && !visible(game, R.id.ivHigher));
	}

	/** Each round: the dialog's title follows the two choices, and the score "me - cat" shows on dismiss. */
	@Test
	public void rockPaperScissorsPlaysToFive() {
		// Both arrays use the same order, Rock, Paper, Scissor, where each one beats the one
		// before it in the cycle. The names must match the tag text the game puts on the cat's
		// image.
		int[] buttons = { R.id.ibRock, R.id.ibPaper, R.id.ibScissors };
		String[] names = { "Rock", "Paper", "Scissor" };
		RockPaperScissors game = Robolectric.buildActivity(RockPaperScissors.class).setup().get();
		int me = 0;
		int cat = 0;
		// The loop plays until either side has five points. Because mine is round % 3, the player
		// cycles through all three choices.
		for (int round = 0; me < 5 && cat < 5; round++) {
			int mine = round % 3;
			click(game, buttons[mine]);
			// After a pick, only the chosen button may stay visible.
			for (int other = 0; other < 3; other++) {
				assertEquals(other == mine, visible(game, buttons[other]));
			}
			// The cat's choice is read from the image's tag and turned back into an index from 0
			// to 2 through names.
			String catChose = ((ImageView) game.findViewById(R.id.imageViewGameCatRPS)).getTag().toString();
			int theirs = java.util.Arrays.asList(names).indexOf(catChose);
			Dialog dialog = ShadowDialog.getLatestDialog();
			String title = shadowOf(dialog).getTitle().toString();
			if (theirs == mine) {
				assertEquals("Tie!", title);
			} else if (theirs == (mine + 1) % 3) {
				assertEquals("To bad!", title);
				cat++;
			} else {
				assertEquals("Good!", title);
				me++;
			}
			// The score text "me - cat" and the three buttons come back only after the dialog is
			// dismissed, so the looper is idled before checking them.
			dialog.dismiss();
			shadowOf(Looper.getMainLooper()).idle();
			assertEquals(me + " - " + cat, text(game, R.id.textViewScore));
			assertTrue(visible(game, R.id.ibRock) && visible(game, R.id.ibPaper) && visible(game, R.id.ibScissors));
		}
		// Whichever side reached five first decides the next screen.
		next(game, me == 5 ? splashGameWon.class : SplashGameLost.class);
		assertTrue(game.isFinishing());
	}

	/** A mismatch turns back on the next tap; pairs stay open; all six pairs win. */
	@Test
	public void memoryMatchesAllPairs() {
		Memory game = Robolectric.buildActivity(Memory.class).setup().get();
		java.util.List<ImageView> cards = game.cards;
		// Cards with equal tags form a pair. This finds a card whose tag differs from the first
		// card, so the two can be opened as a deliberate mismatch.
		ImageView first = cards.get(0);
		ImageView wrong = null;
		for (ImageView card : cards) {
			if (!card.getTag().equals(first.getTag())) {
				wrong = card;
				break;
			}
		}
		first.performClick();
		wrong.performClick();
		// After a mismatch the cat animates, and the second card stays face up (not memoryempty)
		// until the next tap.
		assertTrue(((AnimationDrawable) game.findViewById(R.id.IVgamecat).getBackground()).isRunning());
		assertTrue(shownRes(wrong.getDrawable()) != R.drawable.memoryempty);

		// done holds the tags that are already matched. HashSet.add returns false for a tag it has
		// already seen, so each pair is opened once.
		java.util.Set<Object> done = new java.util.HashSet<>();
		for (ImageView card : cards) {
			if (done.add(card.getTag())) {
				card.performClick();
				// The first card opened in this loop is first, because it comes first in cards.
				// That tap must turn the mismatched card back to memoryempty.
				if (card == first) {
					assertEquals(R.drawable.memoryempty, shownRes(wrong.getDrawable()));
				}
				// Opens the partner card with the same tag.
				for (ImageView pair : cards) {
					if (pair != card && pair.getTag().equals(card.getTag())) {
						pair.performClick();
					}
				}
				// The matched card stays open.
				assertTrue(shownRes(card.getDrawable()) != R.drawable.memoryempty);
			}
		}
		// Once every pair has been matched, the game starts splashGameWon.
		next(game, splashGameWon.class);
		assertTrue(game.isFinishing());
	}

	@Test
	public void wonScreenRewardsAfterItsWaitOrOnBack() throws Exception {
		splashGameWon won = Robolectric.buildActivity(splashGameWon.class).setup().get();
		// In EXTRAS order, the won screen hands Home 10 coins, 10 attention and 2 love. It does
		// this both when its wait runs out (wake is null) and when Back wakes it early.
		goesTo(afterSplash(won, null), Home.class, "10", "10", "0", "2", "0", "0");
		splashGameWon skipped = Robolectric.buildActivity(splashGameWon.class).setup().get();
		goesTo(afterSplash(skipped, skipped::onBackPressed), Home.class, "10", "10", "0", "2", "0", "0");
	}

	@Test
	public void lostScreenRewardsOnTap() throws Exception {
		SplashGameLost lost = Robolectric.buildActivity(SplashGameLost.class).setup().get();
		// The lost screen waits for a tap, then hands Home 15 attention and 2 love, with no coins.
		goesTo(afterSplash(lost, () -> Fixture.tap(lost)), Home.class, "0", "15", "0", "2", "0", "0");
	}
}
