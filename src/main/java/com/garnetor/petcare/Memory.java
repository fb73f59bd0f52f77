/*
 * Runs a memory game of twelve face-down cards holding six pairs. onCreate shuffles solutionArray
 * and giveID copies it onto the cards as string tags, so a card's pair value lives in its tag.
 * onClick turns cards in twos: the first goes through show, which records it in keuzeCard1 and
 * keuze1. The second goes through checker, which compares tags and either counts the matched cards
 * in klaar or remembers the mismatch in keuzeCard2, so the next click can turn both back over.
 * When klaar reaches twelve the win screen opens and this activity finishes.
 */
package com.garnetor.petcare;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.Random;

public class Memory extends Activity implements View.OnClickListener {

	/**
	 * Scratch holder for the last loaded card face; each method loads a new one before using it.
	 */
	Drawable draw;
	
	ImageView mem1, mem2, mem3, mem4, mem5, mem6, mem7, mem8, mem9, mem10, mem11, mem12;
	
	// this arraylist will contain all memoryCards
    ArrayList<ImageView> cards;
    
    ImageView cat;
	
	// contains the solution to every card in order
	int[] solutionArray = {1, 2, 3, 4, 5, 6, 1, 2, 3, 4, 5, 6};

	/**
	 * Tag of the first card of the current turn, or empty when no card is turned up yet; onClick
	 * uses that emptiness to choose between show and checker.
	 */
	String keuze1 = "";
	/**
	 * First card of the current turn, turned face down again after a mismatch.
	 */
	ImageView keuzeCard1;
	/**
	 * Set only after a mismatch; while non-null, the next card click first hides both cards of the
	 * failed pair.
	 */
	ImageView keuzeCard2 = null;
	/**
	 * Number of cards in matched pairs, raised by two per match; twelve means every pair is found.
	 */
	int klaar = 0;

	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.memory);
		

		// finding all the memory views
		mem1 = (ImageView) findViewById(R.id.IVmem1);
		mem2 = (ImageView) findViewById(R.id.IVmem2);
		mem3 = (ImageView) findViewById(R.id.IVmem3);
		mem4 = (ImageView) findViewById(R.id.IVmem4);
		mem5 = (ImageView) findViewById(R.id.IVmem5);
		mem6 = (ImageView) findViewById(R.id.IVmem6);
		mem7 = (ImageView) findViewById(R.id.IVmem7);
		mem8 = (ImageView) findViewById(R.id.IVmem8);
		mem9 = (ImageView) findViewById(R.id.IVmem9);
		mem10 = (ImageView) findViewById(R.id.IVmem10);
		mem11 = (ImageView) findViewById(R.id.IVmem11);
		mem12 = (ImageView) findViewById(R.id.IVmem12);
		
		// registering this activity as click listener of every mem view
		mem1.setOnClickListener(this);
		mem2.setOnClickListener(this);
		mem3.setOnClickListener(this);
		mem4.setOnClickListener(this);
		mem5.setOnClickListener(this);
		mem6.setOnClickListener(this);
		mem7.setOnClickListener(this);
		mem8.setOnClickListener(this);
		mem9.setOnClickListener(this);
		mem10.setOnClickListener(this);
		mem11.setOnClickListener(this);
		mem12.setOnClickListener(this);
		
		// adding all the card Views to an arraylist
		cards = new ArrayList<ImageView>();
		cards.add(mem1);
		cards.add(mem2);
		cards.add(mem3);
		cards.add(mem4);
		cards.add(mem5);
		cards.add(mem6);
		cards.add(mem7);
		cards.add(mem8);
		cards.add(mem9);
		cards.add(mem10);
		cards.add(mem11);
		cards.add(mem12);

		
		// correct cat during memorygame
		cat = (ImageView) findViewById(R.id.IVgamecat);
		cat.setBackgroundResource(R.drawable.animationgamecat);
		
		
		// Shuffling must come before giveID, which reads the array in order to tag the cards.
		shuffleArray(solutionArray);
		
		giveID();
	}
	
	// this method is for rearranging all the cards so that 
	// every cycle of the memorygame is different		
	public void shuffleArray(int[] ar)
	   {
	     Random rnd = new Random();
	     // Fisher-Yates shuffle: walking i down from 11, position i swaps with a random index from
	     // 0 to i, so every order is equally likely; e.g. at i = 11 any of the twelve slots may
	     // land last, and at i = 0 the element swaps with itself.
	     for (int i = ar.length - 1; i >= 0; i--)
	     {
	       int index = rnd.nextInt(i + 1);
	       int a = ar[index];
	       ar[index] = ar[i];
	       ar[i] = a;
	     }
	  }
	
	
	/**
	 * Tags card i with the word for solutionArray[i], relying on cards and solutionArray both
	 * listing twelve entries in the same order; e.g. a 3 at position 0 tags mem1 with "drie". s
	 * would keep its previous word for a value outside 1 to 6, but the shuffled array holds only 1
	 * to 6.
	 */
	public void giveID(){
		int i = 0;
		String s = "";
		for (ImageView card: cards){
			if (solutionArray[i] == 1){
				s = "een";
			}
			else if (solutionArray[i] == 2){
				s = "twee";
			}
			else if (solutionArray[i] == 3){
				s = "drie";
			}
			else if (solutionArray[i] == 4){
				s = "vier";
			}
			else if (solutionArray[i] == 5){
				s = "vijf";
			}
			else if (solutionArray[i] == 6){
				s = "zes";
			}
			card.setTag(s);
			i++;
		}
	}
	

	// when certain card gets clicked, its image will change, so that it shows it's
	// underlying number
	public void show(ImageView v){
		
		// Recording the card here lets a later mismatch turn it back over and make it clickable
		// again.
		keuzeCard1 = v;
		// Each tag selects the matching face image, and keuze1 takes the same word so checker can
		// compare the second card against it.
		if (v.getTag().toString().equals("een")){
			draw = getResources().getDrawable(R.drawable.memoryeen);
			v.setImageDrawable(draw);
			keuze1 = "een";
		}
		else if (v.getTag().toString().equals("twee")){
			draw = getResources().getDrawable(R.drawable.memorytwee);
			v.setImageDrawable(draw);
			keuze1 = "twee";
		}
		else if (v.getTag().toString().equals("drie")){
			draw = getResources().getDrawable(R.drawable.memorydrie);
			v.setImageDrawable(draw);
			keuze1 = "drie";
		}
		else if (v.getTag().toString().equals("vier")){
			draw = getResources().getDrawable(R.drawable.memoryvier);
			v.setImageDrawable(draw);
			keuze1 = "vier";
		}
		else if (v.getTag().toString().equals("vijf")){
			draw = getResources().getDrawable(R.drawable.memoryvijf);
			v.setImageDrawable(draw);
			keuze1 = "vijf";
		}
		else if (v.getTag().toString().equals("zes")){
			draw = getResources().getDrawable(R.drawable.memoryzes);
			v.setImageDrawable(draw);
			keuze1 = "zes";
		}

	}
	
	// this shows the second card and checks if its underlying number is the
	// same as the first chosen card, in order to judge whether the player is done or not
	public void checker(ImageView v){

		// The second card is shown before the comparison, so a mismatched pair stays visible until
		// the next click hides it.
		if (v.getTag().toString().equals("een")){
			draw = getResources().getDrawable(R.drawable.memoryeen);
			v.setImageDrawable(draw);
		}
		else if (v.getTag().toString().equals("twee")){
			draw = getResources().getDrawable(R.drawable.memorytwee);
			v.setImageDrawable(draw);
		}
		else if (v.getTag().toString().equals("drie")){
			draw = getResources().getDrawable(R.drawable.memorydrie);
			v.setImageDrawable(draw);
		}
		else if (v.getTag().toString().equals("vier")){
			draw = getResources().getDrawable(R.drawable.memoryvier);
			v.setImageDrawable(draw);
		}
		else if (v.getTag().toString().equals("vijf")){
			draw = getResources().getDrawable(R.drawable.memoryvijf);
			v.setImageDrawable(draw);
		}
		else if (v.getTag().toString().equals("zes")){
			draw = getResources().getDrawable(R.drawable.memoryzes);
			v.setImageDrawable(draw);
		}
		
		// The tag is compared as an object with keuze1; because giveID stores strings, equal words
		// count as a match and both cards stay face up.
		if (keuze1.equals(v.getTag())){
			klaar += 2;
		}
		else {
			// Only a mismatch sets keuzeCard2, which triggers the flip-back at the start of the
			// next click; the cat animation restarts from its first frame.
			keuzeCard2 = v;
			
			// start the cat animation
			AnimationDrawable frameAnimation = (AnimationDrawable) cat.getBackground();
			
			frameAnimation.setVisible(false, true);
			
			frameAnimation.start();
			
		}
		
		// Twelve is reached only after six matches of two cards each.
		if (klaar == 12){
			// show the game won screen
			Intent petIntent = new Intent(this,splashGameWon.class);
	        startActivity(petIntent);
	        finish();
		}
		// Clearing keuze1 ends the turn, so the next click goes to show again.
		keuze1 = "";
	}
	

	@Override
	public void onClick(View v) {
		int click = v.getId();

		switch (click) {
		case R.id.IVmem1:
			
			// A pending mismatch from the previous turn is turned face down before this click is
			// handled, and the first card is made clickable again after the unclickable state it
			// got when it opened the turn.
			if (keuzeCard2 != null){
				draw = getResources().getDrawable(R.drawable.memoryempty);
				keuzeCard2.setImageDrawable(draw); 
				keuzeCard1.setImageDrawable(draw);
				keuzeCard1.setClickable(true);
				keuzeCard2 = null;
			}

			// With no first card chosen, this card opens the turn and is made unclickable so
			// tapping it again cannot pair it with itself.
			if (keuze1.equals("")){
				show(mem1);
				mem1.setClickable(false);
			}
			else{
				checker(mem1);
			}
			break;
		// The remaining cases repeat the same steps for their own card.
		case R.id.IVmem2:
			if (keuzeCard2 != null){
				draw = getResources().getDrawable(R.drawable.memoryempty);
				keuzeCard2.setImageDrawable(draw); 
				keuzeCard1.setImageDrawable(draw);
				keuzeCard1.setClickable(true);
				keuzeCard2 = null;
			}

			if (keuze1.equals("")){
				show(mem2);
				mem2.setClickable(false);
			}
			else{
				checker(mem2);
			}
			break;
		case R.id.IVmem3:
			if (keuzeCard2 != null){
				draw = getResources().getDrawable(R.drawable.memoryempty);
				keuzeCard2.setImageDrawable(draw); 
				keuzeCard1.setImageDrawable(draw);
				keuzeCard1.setClickable(true);
				keuzeCard2 = null;
			}

			if (keuze1.equals("")){
				show(mem3);
				mem3.setClickable(false);
			}
			else{
				checker(mem3);
			}
			break;
		case R.id.IVmem4:
			if (keuzeCard2 != null){
				draw = getResources().getDrawable(R.drawable.memoryempty);
				keuzeCard2.setImageDrawable(draw); 
				keuzeCard1.setImageDrawable(draw);
				keuzeCard1.setClickable(true);
				keuzeCard2 = null;
			}

			if (keuze1.equals("")){
				show(mem4);
				mem4.setClickable(false);
			}
			else{
				checker(mem4);
			}
			break;
		case R.id.IVmem5:
			if (keuzeCard2 != null){
				draw = getResources().getDrawable(R.drawable.memoryempty);
				keuzeCard2.setImageDrawable(draw); 
				keuzeCard1.setImageDrawable(draw);
				keuzeCard1.setClickable(true);
				keuzeCard2 = null;
			}

			if (keuze1.equals("")){
				show(mem5);
				mem5.setClickable(false);
			}
			else{
				checker(mem5);
			}
			break;
		case R.id.IVmem6:
			if (keuzeCard2 != null){
				draw = getResources().getDrawable(R.drawable.memoryempty);
				keuzeCard2.setImageDrawable(draw); 
				keuzeCard1.setImageDrawable(draw);
				keuzeCard1.setClickable(true);
				keuzeCard2 = null;
			}

			if (keuze1.equals("")){
				show(mem6);
				mem6.setClickable(false);
			}
			else{
				checker(mem6);
			}
			break;
		case R.id.IVmem7:
			if (keuzeCard2 != null){
				draw = getResources().getDrawable(R.drawable.memoryempty);
				keuzeCard2.setImageDrawable(draw); 
				keuzeCard1.setImageDrawable(draw);
				keuzeCard1.setClickable(true);
				keuzeCard2 = null;
			}

			if (keuze1.equals("")){
				show(mem7);
				mem7.setClickable(false);
			}
			else{
				checker(mem7);
			}
			break;
		case R.id.IVmem8:
			if (keuzeCard2 != null){
				draw = getResources().getDrawable(R.drawable.memoryempty);
				keuzeCard2.setImageDrawable(draw); 
				keuzeCard1.setImageDrawable(draw);
				keuzeCard1.setClickable(true);
				keuzeCard2 = null;
			}

			if (keuze1.equals("")){
				show(mem8);
				mem8.setClickable(false);
			}
			else{
				checker(mem8);
			}
			break;
		case R.id.IVmem9:
			if (keuzeCard2 != null){
				draw = getResources().getDrawable(R.drawable.memoryempty);
				keuzeCard2.setImageDrawable(draw); 
				keuzeCard1.setImageDrawable(draw);
				keuzeCard1.setClickable(true);
				keuzeCard2 = null;
			}

			if (keuze1.equals("")){
				show(mem9);
				mem9.setClickable(false);
			}
			else{
				checker(mem9);
			}
			break;
		case R.id.IVmem10:
			if (keuzeCard2 != null){
				draw = getResources().getDrawable(R.drawable.memoryempty);
				keuzeCard2.setImageDrawable(draw); 
				keuzeCard1.setImageDrawable(draw);
				keuzeCard1.setClickable(true);
				keuzeCard2 = null;
			}

			if (keuze1.equals("")){
				show(mem10);
				mem10.setClickable(false);
			}
			else{
				checker(mem10);
			}
			break;
		case R.id.IVmem11:
			if (keuzeCard2 != null){
				draw = getResources().getDrawable(R.drawable.memoryempty);
				keuzeCard2.setImageDrawable(draw); 
				keuzeCard1.setImageDrawable(draw);
				keuzeCard1.setClickable(true);
				keuzeCard2 = null;
			}

			if (keuze1.equals("")){
				show(mem11);
				mem11.setClickable(false);
			}
			else{
				checker(mem11);
			}
			break;
		case R.id.IVmem12:
			if (keuzeCard2 != null){
				draw = getResources().getDrawable(R.drawable.memoryempty);
				keuzeCard2.setImageDrawable(draw); 
				keuzeCard1.setImageDrawable(draw);
				keuzeCard1.setClickable(true);
				keuzeCard2 = null;
			}

			if (keuze1.equals("")){
				show(mem12);
				mem12.setClickable(false);
			}
			else{
				checker(mem12);
			}
			break;			
		default:
			break;
		}
	}
}
