/*
 * Static holder of one Universal Image Loader instance. initImageLoader configures the library
 * singleton with memory and disk caching, and displayImage loads a URL into an ImageView through
 * it. imageLoader is null until initImageLoader runs, so it must run before getImageLoader or
 * displayImage is used.
 */
package com.alvotra.rss.network;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.utils.StorageUtils;

import java.io.File;

public class ImageLoaderHelper {
	private static ImageLoader imageLoader;
	public final static ImageLoader getImageLoader() {
		return imageLoader;
	}

	/**
	 * Can be called again: any existing loader gets destroy() before a new one is built and configured.
	 */
	public final static ImageLoader initImageLoader(Context context) {
		if (imageLoader != null) {
			imageLoader.destroy();
		}
		File cacheDir = StorageUtils
				.getCacheDirectory(context);
		// Each view is cleared before its load and shows nothing while loading, since the loading
		// image is null.
		DisplayImageOptions options = new DisplayImageOptions.Builder()
				.cacheOnDisk(true).cacheInMemory(true).showImageOnLoading((Drawable)null).resetViewBeforeLoading(true)
				.build();

		ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(
				context)
				.defaultDisplayImageOptions(options)
				.memoryCache(new com.nostra13.universalimageloader.cache.memory.impl.LruMemoryCache(1024 * 1024 * 10))
				.diskCache(new com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiscCache(cacheDir)).diskCacheFileCount(100)
				.build();
		// ImageLoader.getInstance returns the library-wide singleton, so the destroy call above
		// and this init act on the same shared instance.
		imageLoader = ImageLoader.getInstance();
		imageLoader.init(config);
		return imageLoader;
	}

	public final static void displayImage(String title, String imageUrl,
			String summary, ImageView container, TextView loadingView) {
		imageLoader.displayImage(
				imageUrl,
				container,
				new ImageLoadListener(loadingView));
	}
}
