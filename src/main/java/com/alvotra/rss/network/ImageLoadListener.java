package com.alvotra.rss.network;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.TextView;

/**
 * Updates the views tied to one image request; loadingView may be null.
 */
class ImageLoadListener implements com.a.a.b.f.a_2 {
	private final TextView loadingView;

	ImageLoadListener(TextView view) {
		loadingView = view;
	}

	@Override
	public void a(String imageUri, View view) {
	}

	/**
	 * The loading text is hidden even when loadedImage is null, but the image view is only shown
	 * when a bitmap arrived.
	 */
	@Override
	public void a(String imageUri, View view, Bitmap loadedImage) {
		if (loadingView != null)
			loadingView.setVisibility(View.GONE);
		if (loadedImage != null)
			view.setVisibility(View.VISIBLE);
	}

	@Override
	public void a(String imageUri, View view, com.a.a.b.a.b failReason) {

	}

	@Override
	public void b(String imageUri, View view) {
		
	}

}
