/*
 * Runs a number guessing game: onCreate picks a hidden target from 0 to 100 and wires every digit,
 * guess and clear button to onClick. Digit presses append to the text of the guessed button. The
 * guess button parses that text, compares it with the target and shows the higher or lower image
 * while the cat animation plays. An exact match reveals the target, opens splashGameWon and
 * finishes this activity. The target lives only in the hidden number view's text, so onClick reads
 * it back from there on every guess.
 */
package com.garnetor.petcare;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.Random;

public class HigherLower extends Activity implements View.OnClickListener{


	// defining the textview
	TextView number;

	// defining the imageview
	ImageView cat, higher, lower;
	
	Button clear, guess, guessed, een, twee, drie, vier, vijf, zes, zeven, acht, negen, nul;
	
	/**
	 * Busy-waits by polling the clock until at least n milliseconds have passed, holding the
	 * calling thread the whole time; with n of zero or less it returns after one check, since t1 -
	 * t0 is never negative.
	 */
	public static void waiting (int n) {
		
		  long t0, t1;
		  t0 =  System.currentTimeMillis();
		  
		  do {
			  
		        t1 = System.currentTimeMillis();
		        
		        
		  	} while (t1 - t0 < n);
		  
	}
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.higherlower);

		guess = (Button) findViewById(R.id.buttonGuess);
		// The typed guess is kept as the text of this button, which onClick appends to and clears.
		guessed = (Button) findViewById(R.id.textViewGuess);
		clear = (Button) findViewById(R.id.ButtonClear);
		
		een =  (Button) findViewById(R.id.Button1);
		twee =  (Button) findViewById(R.id.Button2);
		drie =  (Button) findViewById(R.id.Button3);
		vier =  (Button) findViewById(R.id.Button4);
		vijf =  (Button) findViewById(R.id.Button5);
		zes =  (Button) findViewById(R.id.button6);
		zeven =  (Button) findViewById(R.id.Button7);
		acht =  (Button) findViewById(R.id.Button8);
		negen =  (Button) findViewById(R.id.Button9);
		nul =  (Button) findViewById(R.id.Button0);

		lower = (ImageView) findViewById(R.id.ivLower);
		higher = (ImageView) findViewById(R.id.ivHigher);

		// the textview where the number gets shown
		number = (TextView) findViewById(R.id.textViewNumber);

		clear.setOnClickListener(this);
		guess.setOnClickListener(this);
		
		een.setOnClickListener(this);
		twee.setOnClickListener(this);
		drie.setOnClickListener(this);
		vier.setOnClickListener(this);
		vijf.setOnClickListener(this);
		zes.setOnClickListener(this);
		zeven.setOnClickListener(this);
		acht.setOnClickListener(this);
		negen.setOnClickListener(this);
		nul.setOnClickListener(this);		

		// The target stays hidden until it is guessed, and neither hint image shows before the
		// first guess.
		number.setVisibility(View.INVISIBLE);
		lower.setVisibility(View.INVISIBLE);
		higher.setVisibility(View.INVISIBLE);

		// generate random number from 0 to 100
		Random random = new Random();
		// nextInt(101) gives 0 to 100 inclusive, stored as text such as "42" and parsed back on
		// each guess.
		number.setText("" + random.nextInt(101));

		cat = (ImageView) findViewById(R.id.imageViewCat);
		cat.setBackgroundResource(R.drawable.animationgamecat);

	}

	@Override
	public void onClick(View v) {
		int click = v.getId();

		switch (click) {
		case R.id.Button1:
			guessed.setText(guessed.getText() + "1");
			break;
		case R.id.Button2:
			guessed.setText(guessed.getText() + "2");
			break;
		case R.id.Button3:
			guessed.setText(guessed.getText() + "3");
			break;
		case R.id.Button4:
			guessed.setText(guessed.getText() + "4");
			break;
		case R.id.Button5:
			guessed.setText(guessed.getText() + "5");
			break;
		case R.id.button6:
			guessed.setText(guessed.getText() + "6");
			break;
		case R.id.Button7:
			guessed.setText(guessed.getText() + "7");
			break;
		case R.id.Button8:
			guessed.setText(guessed.getText() + "8");
			break;
		case R.id.Button9:
			guessed.setText(guessed.getText() + "9");
			break;
		case R.id.Button0:
			guessed.setText(guessed.getText() + "0");
			break;
		case R.id.buttonGuess:
			// An empty entry skips the comparison; the entry is cleared below either way.
			if (!guessed.getText().toString().equals("")) {
				int toGuess = Integer.parseInt(number.getText().toString());
				// 150 stays in place when parsing fails, e.g. for a digit string too long for an
				// int such as 99999999999; being above every possible target, it shows the lower
				// hint.
				int guessing = 150;
				try {
					guessing = Integer.parseInt(guessed.getText().toString());
				} catch (Exception e) {
				}

				// prepare animation of cat
				AnimationDrawable frameAnimation = (AnimationDrawable) cat
						.getBackground();
				// Resetting with restart set to true makes each hint play the cat animation from
				// its first frame.
				frameAnimation.setVisible(false, true);

				// for guessing the higher or lower cat image

				if (toGuess > guessing) {

					frameAnimation.start();

					lower.setVisibility(View.INVISIBLE);
					higher.setVisibility(View.VISIBLE);
				}

				if (toGuess < guessing) {

					frameAnimation.start();

					lower.setVisibility(View.VISIBLE);
					higher.setVisibility(View.INVISIBLE);
				}

				if (toGuess == guessing) {

					frameAnimation.stop();
					// reveal the number to guess
					number.setVisibility(View.VISIBLE);
					higher.setVisibility(View.INVISIBLE);
					lower.setVisibility(View.INVISIBLE);

					// show the game won screen
					Intent petIntent = new Intent(this, splashGameWon.class);
					startActivity(petIntent);
					finish();
				}

			}

			guessed.setText("");
			break;
		case R.id.ButtonClear:
			guessed.setText("");
			break;
		default:
			break;
		}
	}
}
