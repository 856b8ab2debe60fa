/*
 * Universal Image Loader callback that hides a loading label once an image finishes, and reveals
 * the target view only when a bitmap arrived.
 */
package com.alvotra.rss.network;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.TextView;

class ImageLoadListener implements com.nostra13.universalimageloader.core.listener.ImageLoadingListener {
	private final TextView loadingView;

	ImageLoadListener(TextView view) {
		loadingView = view;
	}

	@Override
	public void onLoadingStarted(String imageUri, View view) {
	}

	@Override
	public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
		if (loadingView != null)
			loadingView.setVisibility(View.GONE);
		if (loadedImage != null)
			view.setVisibility(View.VISIBLE);
	}

	/**
	 * Failure and cancellation change no views, so in those cases the loading label stays visible.
	 */
	@Override
	public void onLoadingFailed(String imageUri, View view, com.nostra13.universalimageloader.core.assist.FailReason failReason) {

	}

	@Override
	public void onLoadingCancelled(String imageUri, View view) {
		
	}

}
