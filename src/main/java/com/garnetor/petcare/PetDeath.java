/*
 * Shows the pet death screen for up to five seconds, then opens the main menu PetCareActivity and
 * closes itself. A background thread waits on its own monitor, and a touch or the back key calls
 * notifyAll on that same thread object to end the wait early.
 */
package com.garnetor.petcare;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.Window;


public class PetDeath extends Activity
{
    /**
     * Wait length in milliseconds, as passed to Object.wait.
     */
    protected int _splashTime = 5000;
 
    private Thread splashTread;
    
    @Override     
    public void onCreate(Bundle savedInstanceState)
    {     
	super.onCreate(savedInstanceState);      
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.petdeath);
 
        splashTread = new Thread()
        {
        	
        	@Override
		public void run()
		{
			try
			{
				synchronized (this)
				{
					// Wait given period of time or exit on touch
					wait(_splashTime);
				}
 
			}
			catch (InterruptedException ex){}
 
			finally
			{
				// Runs in finally, so the menu opens whether the wait timed out, was notified or
				// was interrupted.
				Intent intent = new Intent(PetDeath.this, PetCareActivity.class);
                startActivity(intent);
                finish();
			}
 
		}
	};
 splashTread.start();
 
    }
    
    public boolean onTouchEvent(MotionEvent evt)
    {
	if(evt.getAction() == MotionEvent.ACTION_DOWN)
	{
		synchronized(splashTread){
			splashTread.notifyAll();
		}
	}
	return true;
    }
    @Override
    public void onBackPressed()//skips the remaining wait
    {
    	synchronized(splashTread){
			splashTread.notifyAll();
		}
    }
}
