/*
 * Shows a game-won splash for up to 1.5 seconds, then opens Home with stat extras and closes
 * itself. A background thread waits on its own monitor. A touch-down or the back key calls
 * notifyAll on that same thread object, which ends the wait early. The launch of Home sits in a
 * finally block, so it runs after a timeout, a wake-up or an interrupt.
 */
package com.garnetor.petcare;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.Window;

public class splashGameWon extends Activity {

	/** Duration of Splash Screen. */
    protected int _splashTime = 1500; // time to display the splash screen in ms
    
    /** The Thread to process splash screen events. */
    private Thread splashTread;
    
    @Override
    public void onCreate(Bundle savedInstanceState) {

    	super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.splashgamewon);
        
        final splashGameWon won = this;
        
		 splashTread = new Thread() {
	            @Override
	            public void run() {
	                try {
	                    // This is the Thread object that splashTread refers to, so the notifyAll
	                    // calls below wake this wait.
	                    synchronized(this){
	                        // Wait given period of time or exit on touch
	                        wait(_splashTime);
	                    }
	                    
	                }
	                catch(InterruptedException ex){                    
	                }
	                finally{
		                // open the main activity (Home)
		                Intent intent = new Intent(won, Home.class);
		    			// Sends Coins "10", Attention "10" and Love "2", with the rest at "0"; the
		    			// lost screen sends no coins and Attention "15".
		    			intent.putExtra("Coins", "10");
		    			intent.putExtra("Attention", "10");
		    			intent.putExtra("Hygiene", "0");
		    			intent.putExtra("Love", "2");
		    			intent.putExtra("Sleep", "0");
		    			intent.putExtra("Hunger", "0");
		    			startActivityForResult(intent, 1);
		    			
		    			finish();
	                }
	            }
	        };
	        
	        splashTread.start(); // start Thread
        
    }
    
    @Override
    public boolean onTouchEvent(MotionEvent evt)
    {
        // Only the down action wakes the thread; returning true consumes every touch event.
        if(evt.getAction() == MotionEvent.ACTION_DOWN)
        {
            synchronized(splashTread){
                splashTread.notifyAll();
            }
        }
        return true;
    }
    /**
     * Skips super, so back only shortens the wait, and the thread still opens Home before
     * finishing.
     */
    @Override
    public void onBackPressed() {
    	
        synchronized(splashTread){
            splashTread.notifyAll();
        }
        
    }
}
