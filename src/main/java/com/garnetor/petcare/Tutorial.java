/*
 * Walks through three tutorial images, showing one at a time. Each tap hides the current image and
 * shows the next. A tap on the third opens Home with every stat extra at "0" and closes the
 * tutorial.
 */
package com.garnetor.petcare;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

public class Tutorial extends Activity implements android.view.View.OnClickListener {

	ImageView een;
	ImageView twee;
	ImageView drie;
	
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.tutorial);
		
		een = (ImageView) findViewById(R.id.imageViewTutEen);
		twee = (ImageView) findViewById(R.id.imageViewTutTwee);
		drie = (ImageView) findViewById(R.id.imageViewTutDrie);
		
		een.setOnClickListener(this);
		twee.setOnClickListener(this);
		drie.setOnClickListener(this);
		
		// Only the first image starts visible; invisible views receive no touches, so the taps
		// must follow the order one, two, three.
		twee.setVisibility(View.INVISIBLE);
		drie.setVisibility(View.INVISIBLE);
		
	}

	@Override
	public void onClick(View v) {
		
		switch (v.getId()) {
		case R.id.imageViewTutEen:
			een.setVisibility(View.INVISIBLE);
			twee.setVisibility(View.VISIBLE);
			break;
		case R.id.imageViewTutTwee:
			twee.setVisibility(View.INVISIBLE);
			drie.setVisibility(View.VISIBLE);
			break;
		case R.id.imageViewTutDrie:
			// The last step hands off to Home and finishes, so back does not return to the
			// tutorial.
			Intent intent = new Intent(this, Home.class);
			intent.putExtra("Coins", "0");
			intent.putExtra("Attention", "0");
			intent.putExtra("Hygiene", "0");
			intent.putExtra("Love", "0");
			intent.putExtra("Sleep", "0");
			intent.putExtra("Hunger", "0");
			startActivityForResult(intent, 1);
			finish();
			break;

		default:
			
			break;
		}
		
	}
}
