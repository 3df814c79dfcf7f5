// Stand-in for the ad service's client: not the real library. The banner is a plain solid block;
// loadAd ends, as a load does, by calling onAdLoaded on the main thread after it has returned, and a
// tap stands for the user opening an ad and closing it again, so onAdClosed runs.
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;

/**
 * Extends plain View here, while the library's AdView is a ViewGroup that holds the ad's own
 * views.
 */
public class AdView extends View {
	private AdListener listener;

	public AdView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setBackgroundColor(Color.LTGRAY);
		setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				listener.onAdClosed();
			}
		});
	}

	public void loadAd(AdRequest request) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				listener.onAdLoaded();
			}
		});
	}

	public void setAdListener(AdListener listener) {
		this.listener = listener;
	}

	// No ad content is held here, so there is nothing to release.
	public void destroy() {
	}
}
