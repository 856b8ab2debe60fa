package com.alvotra.rss.network;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;
import android.widget.TextView;

import com.a.a.b.d_2;
import com.a.a.b.e_2;
import com.a.a.b.f_2;
import com.a.a.b.g_2;

import java.io.File;

public class ImageLoaderHelper {
	private static f_2 imageLoader;
	/**
	 * Null until initImageLoader has run.
	 */
	public final static f_2 getImageLoader() {
		return imageLoader;
	}

	/**
	 * Can be called again: any existing loader gets c() before a new one is built and configured.
	 */
	public final static f_2 initImageLoader(Context context) {
		if (imageLoader != null) {
			imageLoader.c();
		}
		File cacheDir = com.a.a.c.g
				.a(context);
		d_2 options = new e_2()
				.c(true).b(true).a((Drawable)null).a(true)
				.a();

		// 1024 * 1024 * 10 = 10,485,760.
		g_2 config = new com.a.a.b.h(
				context)
				.a(options)
				.a(new com.a.a.a.b.a.b(1024 * 1024 * 10))
				.a(new com.a.a.a.a.a.b(cacheDir)).a(100)
				.a();
		imageLoader = f_2.a();
		imageLoader.a(config);
		return imageLoader;
	}

	/**
	 * Depends on initImageLoader having run first, because imageLoader is null before that.
	 */
	public final static void displayImage(String title, String imageUrl,
			String summary, ImageView container, TextView loadingView) {
		imageLoader.a(
				imageUrl,
				container,
				new ImageLoadListener(loadingView));
	}
}
