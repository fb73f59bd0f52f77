/*
 * Plays rock-paper-scissors against a cat, first to five points. A button click draws the cat's
 * random move, hides the other two buttons, compares the move's view tag and shows a titled dialog
 * while adjusting the score. Dismissing the dialog restores the buttons and the neutral cat image,
 * shows the score, and on five points for either side opens the won or lost screen and finishes.
 * As a result, the score text only changes after each dialog closes.
 */
package com.garnetor.petcare;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.Random;

public class RockPaperScissors extends Activity implements View.OnClickListener{
	
	Drawable RPS;
	ImageView gamecat;
	ImageButton rock;
	ImageButton paper;
	ImageButton scissors;
	TextView score;
	/**
	 * Rounds won by the player, while cat holds the cat's wins; both start at zero in onCreate and
	 * rise by one per decisive round.
	 */
	int me;
	int cat;
	/**
	 * One dialog is reused for every round, and its title carries the result.
	 */
	Dialog d;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.rockpaperscissors);
		
		me = 0;
		cat = 0;
		
		gamecat = (ImageView)findViewById(R.id.imageViewGameCatRPS);
		rock = (ImageButton)findViewById(R.id.ibRock);
		paper = (ImageButton)findViewById(R.id.ibPaper);
		scissors = (ImageButton)findViewById(R.id.ibScissors);
		score = (TextView)findViewById(R.id.textViewScore);
		
		rock.setOnClickListener(this);
		paper.setOnClickListener(this);
		scissors.setOnClickListener(this);
		
		d = new Dialog(this);
    	d.setCancelable(true);
    	d.setCanceledOnTouchOutside(true);
    	// Runs whenever the dialog closes, whether it is cancelled, touched outside or dismissed,
    	// so each round ends here.
    	d.setOnDismissListener(
    	        new DialogInterface.OnDismissListener(){
    	            public void onDismiss(DialogInterface dialog){
    	            	scissors.setVisibility(View.VISIBLE);
    					paper.setVisibility(View.VISIBLE);
    					rock.setVisibility(View.VISIBLE);
    					
    					RPS = getResources().getDrawable(R.drawable.gamecat);
    					gamecat.setImageDrawable(RPS);
    					
    					score.setText(me + " - " + cat);
    					// Checked after each round; a tie leaves both counts unchanged. For
    					// example, at 4 - 4 a player win makes me 5 and opens splashGameWon.
    					if(me == 5)
    					{	
    						Intent petIntent = new Intent(RockPaperScissors.this, splashGameWon.class);
    						startActivity(petIntent);
		            		finish();
    					}
    					if(cat == 5)
    					{
    						Intent loserIntent = new Intent(RockPaperScissors.this, SplashGameLost.class);
    						startActivity(loserIntent);
		            		finish();
    					}
    	            }
    	        });
	}



	public void onClick(View v) {
		switch (v.getId())
	    {
			case R.id.ibRock:
			{
				rockPaperScissors();
				// The cat's move must be drawn before the tag is read, because the comparisons
				// below depend on the tag set there. The two unchosen buttons are hidden so only
				// the player's pick shows during the result.
				paper.setVisibility(View.INVISIBLE);
				scissors.setVisibility(View.INVISIBLE);
				// These strings must match the tags set in rockPaperScissors exactly, including
				// "Scissor". For example, rock against "Paper" increments cat.
				if(gamecat.getTag().toString().equals("Rock"))
				{
					d.setTitle("Tie!");
					// The dialog content is an empty TextView, so only the title is seen.
					TextView tv = new TextView(this);
			    	d.setContentView(tv);
					d.show();
					break;
				}
				else if(gamecat.getTag().toString().equals("Paper"))
				{
					d.setTitle("To bad!");
					TextView tv = new TextView(this);
			    	d.setContentView(tv);
					d.show();
					cat++;
					break;
				}
				else if(gamecat.getTag().toString().equals("Scissor"))
				{
					d.setTitle("Good!");
					TextView tv = new TextView(this);
			    	d.setContentView(tv);
					d.show();
					me++;
				}
				
				break;
			}
			case R.id.ibPaper:
			{
				rockPaperScissors();
				scissors.setVisibility(View.INVISIBLE);
				rock.setVisibility(View.INVISIBLE);
				// Paper beats "Rock" and loses to "Scissor".
				if(gamecat.getTag().toString().equals("Paper"))
				{
					d.setTitle("Tie!");
					TextView tv = new TextView(this);
			    	d.setContentView(tv);
					d.show();
					break;
				}
				else if(gamecat.getTag().toString().equals("Scissor"))
				{
					d.setTitle("To bad!");
					TextView tv = new TextView(this);
			    	d.setContentView(tv);
					d.show();
					cat++;
					break;
				}
				else if(gamecat.getTag().toString().equals("Rock"))
				{
					d.setTitle("Good!");
					TextView tv = new TextView(this);
			    	d.setContentView(tv);
					d.show();
					me++;
				}
				
				break;
			}
			case R.id.ibScissors:
			{
				rockPaperScissors();
				paper.setVisibility(View.INVISIBLE);
				rock.setVisibility(View.INVISIBLE);
				// Scissors beat "Paper" and lose to "Rock".
				if(gamecat.getTag().toString().equals("Scissor"))
				{
					d.setTitle("Tie!");
					TextView tv = new TextView(this);
			    	d.setContentView(tv);
					d.show();
					break;
				}
				else if(gamecat.getTag().toString().equals("Rock"))
				{
					d.setTitle("To bad!");
					TextView tv = new TextView(this);
			    	d.setContentView(tv);
					d.show();
					cat++;
					break;
				}
				else if(gamecat.getTag().toString().equals("Paper"))
				{
					d.setTitle("Good!");
					TextView tv = new TextView(this);
			    	d.setContentView(tv);
					d.show();
					me++;
				}
				
				
				break;
			}
	    }
	}
	
	/**
	 * Picks the cat's move with nextInt(3): 0 is rock, 1 is paper and 2 is scissors. It sets the
	 * image and tag together so the tag always names the shown move.
	 */
	public void rockPaperScissors()
	{
		Random r = new Random();
		int rand = r.nextInt(3);
		if(rand == 0)
		{
			RPS = getResources().getDrawable(R.drawable.gamecatrock);
			gamecat.setImageDrawable(RPS);
			gamecat.setTag("Rock");
		}
		else if (rand == 1)
		{
			RPS = getResources().getDrawable(R.drawable.gamecatpaper);
			gamecat.setImageDrawable(RPS);
			gamecat.setTag("Paper");
		}
		else
		{
			RPS = getResources().getDrawable(R.drawable.gamecatscissors);
			gamecat.setImageDrawable(RPS);
			gamecat.setTag("Scissor");
		}
	}
}
