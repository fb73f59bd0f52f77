/*
 * Main menu screen that routes three image buttons to one click handler: continue with the stored
 * pet, create a new one, or open a store listing. Continuing reads the pet from Database; if
 * anything in that step throws, the screen stays put and shows a toast instead. Both the continue
 * and create paths finish this activity, so it leaves the back stack.
 */
package com.garnetor.petcare;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

public class PetCareActivity extends Activity implements View.OnClickListener
{
	ImageView button;
	Database database = new Database(this);
	ImageView button2;
	ImageView pc2;
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
	    super.onCreate(savedInstanceState);
	    setContentView(R.layout.main);
	    button = (ImageView) findViewById(R.id.button1);
	    button.setOnClickListener(this);
	    button2 = (ImageView) findViewById(R.id.button2);
	    button2.setOnClickListener(this);
	    pc2 = (ImageView) findViewById(R.id.buttonDownload);
	    pc2.setOnClickListener(this);
	}



	@Override
	public void onClick(View v) {
	    // Dispatches on the view ids registered in onCreate; any other id falls through with no
	    // action.
	    switch (v.getId())
	    {
	        case R.id.button1:
	        {
	            try {
	            // Fails when no pet has been created yet
	            Database db = new Database(PetCareActivity.this);
	            db.open();
	        	Pet pet = db.getPet();
	        	db.close();
	        	pet.getLastSession();
	        	Intent entent = new Intent(PetCareActivity.this, Home.class);
	            // Every stat extra is passed as the string "0" rather than a number.
	            entent.putExtra("Coins", "0"  );
	            entent.putExtra("Attention", "0");
	            entent.putExtra("Hygiene", "0");
	            entent.putExtra("Love", "0");
	            entent.putExtra("Sleep", "0");
	            entent.putExtra("Hunger", "0");
	            startActivityForResult(entent, 1);
	            finish();
	            }
	            catch(Exception e)
	            {
	            	 // Catching Exception covers a failure anywhere in the try block, including
	            	 // the database calls, so the user stays on this menu.
	            	 Toast toast = Toast.makeText(PetCareActivity.this,"Create an animal first!", Toast.LENGTH_SHORT);
	    		 	 toast.show();
	            }
	            break;
	        }
	        case R.id.button2:
	        {
	        	Intent entent = new Intent(PetCareActivity.this, createEntry.class);
	            startActivity(entent);
	            finish();
	            break;
	        }
	        case R.id.buttonDownload:
	        {
	        	// Opens the store listing through an implicit ACTION_VIEW intent with a market:
	        	// URI; this activity is not finished, so back returns here.
	        	Intent i = new Intent(Intent.ACTION_VIEW);
	        	i.setData(Uri.parse("market://details?id=com.example.petcare2"));
	        	startActivity(i);
	        	break;
	        }
	    }
	}
}
