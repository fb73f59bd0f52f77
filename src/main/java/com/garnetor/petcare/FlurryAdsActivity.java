package com.garnetor.petcare;

import adservice.AdService;
import android.app.Activity;
import android.os.Bundle;
import android.widget.FrameLayout;

/**
 * Shows the ad service's offers in its frame. The shop starts it for a result; Back returns there.
 */
public class FlurryAdsActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.flurryadsactivity);

		AdService.showOffers((FrameLayout) findViewById(R.id.fl_flurry));
	}
}
