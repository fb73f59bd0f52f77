/*
 * STAND-IN for the ad service behind the offers screen, which is not rebuilt here. It only puts a
 * plain placeholder offer view into the frame it is handed, so the screen can run.
 */
package adservice;

import android.graphics.Color;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

public final class AdService {

	private AdService() {
	}

	public static void showOffers(FrameLayout frame) {
		TextView offer = new TextView(frame.getContext());
		offer.setText("Offer");
		offer.setGravity(Gravity.CENTER);
		offer.setTextColor(Color.BLACK);
		offer.setBackgroundColor(Color.YELLOW);
		frame.addView(offer);
	}
}
