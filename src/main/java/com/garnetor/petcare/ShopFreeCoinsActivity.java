/*
 * Shows the pet's coin balance and lets the player claim coins earned from offers, or open an ads
 * screen. onCreate loads the pet from Database once and shows its coins. A tap on the petcare
 * button runs getCoinsForAndroidID on a background thread. That method sums reward amounts from a
 * JSON array fetched over HTTP for this device's id. The result then goes back to the UI thread as
 * a dialog, where Okay adds the coins to the pet, saves it and raises the label through
 * updateCoins. Back opens Home with every stat extra set to "0".
 */
package com.garnetor.petcare;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import java.net.URI;

import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.BasicResponseHandler;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONArray;
import org.json.JSONObject;

public class ShopFreeCoinsActivity extends Activity{
	private Pet pet;
	/**
	 * Built with this activity as its context; each use below opens it, makes one call and closes
	 * it again.
	 */
	private Database database = new Database(this);
	private ImageButton ib_shopfreecoins_petcare;
	private ImageButton ib_shopfreecoins_hangme;
	
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.shopfreecoins);
		
		// Database opened
		database.open();
		
		// This in-memory pet is the copy each claim adds to and saves, so later claims build on
		// earlier ones without reloading.
		pet=database.getPet();

		// database closed
		database.close();
				
		TextView tv_coins = (TextView) findViewById(R.id.tvCoins);
		tv_coins.setText(Integer.toString(pet.getCoins()));
		
		ib_shopfreecoins_petcare=(ImageButton) findViewById(R.id.ib_shopfreecoins_petcare);
		ib_shopfreecoins_hangme=(ImageButton) findViewById(R.id.ib_shopfreecoins_hangme);
		
		ib_shopfreecoins_petcare.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(final View v) {
				// collect the earned coins off the UI thread, then show the result in a dialog on it
				new Thread(new Runnable() {
					public void run() {
						// Network I/O, so it stays off the UI thread: a positive total means coins
						// to claim, 0 means none and -1 means the request or parsing failed.
						final int coinsToAdd=getCoinsForAndroidID();
						runOnUiThread(new Runnable() {
							public void run() {
								// The activity may have closed while the request ran, and a dialog
								// needs a live window.
								if(isFinishing()){
									return;
								}
								if(coinsToAdd>0){
									AlertDialog.Builder alert = new AlertDialog.Builder(v.getContext());
		
									alert.setTitle("You take "+coinsToAdd+" Coins from the stash!");
									alert.setMessage("Complete more offers for more coins!");
		
									alert.setPositiveButton("Okay", new DialogInterface.OnClickListener() {
						
										public void onClick(DialogInterface dialog, int whichButton) {
											// Coins are credited only in this Okay handler, so a
											// dialog closed any other way adds nothing.
											pet.setCoins(pet.getCoins()+coinsToAdd);
											database.open();
											database.savePet(pet);
											database.close();
											// Adds the same amount to the shown text instead of
											// rereading pet, which keeps the label matched as long
											// as it began equal to pet.getCoins().
											updateCoins(coinsToAdd);
										}
									});
		
					
									alert.show();
								}
								else{
									AlertDialog.Builder alert = new AlertDialog.Builder(v.getContext());
									// -1 from getCoinsForAndroidID marks a failed request and 0 an
									// empty stash, so each gets its own title and message.
									alert.setTitle(coinsToAdd<0 ? "Could not reach the coins server!" : "No coins in stash yet!");
									alert.setMessage(coinsToAdd<0 ? "Try again later." : "You need to download and open offers first!");
		
									alert.setPositiveButton("Okay", new DialogInterface.OnClickListener() {
						
										public void onClick(DialogInterface dialog, int whichButton) {}
									});
		
					
									alert.show();
								}
							}
						});
					}
				}).start();
			}
		});
		
		ib_shopfreecoins_hangme.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent myIntent = new Intent(v.getContext(), FlurryAdsActivity.class);
				startActivityForResult(myIntent, 0);
			}
		});
	}
	
	private void updateCoins(int plusCoins){
		TextView tv_coins = (TextView) findViewById(R.id.tvCoins);
		// The label always holds an integer written by onCreate or an earlier call; for example
		// "25" plus 10 becomes "35".
		int current=Integer.parseInt(tv_coins.getText().toString());
		int newcoins = current + plusCoins;
		tv_coins.setText(Integer.toString(newcoins));
	}
	
	private int getCoinsForAndroidID() {
		int coinsToAdd=0;
		DefaultHttpClient client = new DefaultHttpClient();
				
  	  try{
  	        // The android_id setting serves as the device key in the request query.
  	        String androidDeviceId = Settings.System.getString(getContentResolver(), "android_id");
  	        System.out.println(androidDeviceId);
  	        
  	 		String url = "http://coins.example/flurryads/get_pc_coins.php?udid="+androidDeviceId;
  			
  			URI uri = new URI(url);
  			HttpGet request = new HttpGet();
  			request.setURI(uri);
  			// BasicResponseHandler returns the body as a string and throws on a non-success
  			// status, which falls into the catch below.
  			String json = client.execute(request, new BasicResponseHandler());
  			
  			// The body must be an array of objects, each with an integer rewardquantity;
  			// [{"rewardquantity":5},{"rewardquantity":20}] gives 25.
  			JSONArray jsonarray = new JSONArray(json);
  	  		for(int i=0;i<jsonarray.length();i++){
	  			JSONObject jsonobj=jsonarray.getJSONObject(i);
	  			coinsToAdd+=jsonobj.getInt("rewardquantity");
	  		}
  	  }
  	  catch(Exception e){
  		  // Any failure (bad URI, network, malformed JSON or a missing key) discards a partial sum
  		  // and returns -1.
  		  coinsToAdd=-1;
  	  }
  	  finally{
  		  // Releases the client's connections whether the request succeeded or not.
  		  client.getConnectionManager().shutdown();
  	  }
				
		return coinsToAdd;
	}
	
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		
		// open main Activity (Home)
		Intent intent = new Intent(this, Home.class);
		// Every stat extra here is "0", unlike the game splash screens, which pass nonzero values.
		intent.putExtra("Coins", "0");
		intent.putExtra("Attention", "0");
		intent.putExtra("Hygiene", "0");
		intent.putExtra("Love", "0");
		intent.putExtra("Sleep", "0");
		intent.putExtra("Hunger", "0");

		this.startActivityForResult(intent, 0);
		finish();
	}
	
}
