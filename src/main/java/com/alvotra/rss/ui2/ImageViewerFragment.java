/*
 * Shows one image full size and can save it to the shared Pictures folder. newInstance stores the
 * image's index and URL in the arguments, and onCreateView inflates an ImageView that is kept
 * through a weak reference. onResume starts the download if the view is still empty, and
 * setImageUrl can swap the URL later. saveImage reads the view's drawing cache and writes it out
 * as a JPEG.
 */
package com.alvotra.rss.ui2;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import com.alvotra.rss.R;
import com.alvotra.rss.network.ImageLoaderHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.ref.WeakReference;

public class ImageViewerFragment extends Fragment {
	
	private static final String IMAGE_ARG = "arg_image_url";
	private static final String IMAGE_INDEX = "arg_image_index";
	
	/**
	 * Weak, so the fragment does not keep the view alive; callers of loadImage check that the
	 * reference has not been cleared.
	 */
	private WeakReference imageRef;
	
	public static final ImageViewerFragment newInstance(int index, String url) {
		ImageViewerFragment fragment = new ImageViewerFragment();
		
		Bundle data = new Bundle();
		data.putInt(IMAGE_INDEX, index);
		data.putString(IMAGE_ARG, url);
		fragment.setArguments(data);
		return fragment;
	}
	
	private void loadImage(String url) {
		ImageView im = (ImageView) imageRef.get();
		
		// The URL doubles as the cache key passed to ImageLoaderHelper.
		ImageLoaderHelper.displayImage(url, url, null, im, null);
	}
	
	@Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    	ImageView im = (ImageView) inflater.inflate(R.layout.fragment_image_view, container, false);
    	// Enabled here so that saveImage can read a bitmap from getDrawingCache.
    	im.setDrawingCacheEnabled(true);
    	imageRef = new WeakReference(im);
    	return im;
	}
 
	public void saveImage() {
		boolean mExternalStorageAvailable = false;
		boolean mExternalStorageWriteable = false;
		String state = Environment.getExternalStorageState();
		
		if (Environment.MEDIA_MOUNTED.equals(state)) {
		    // We can read and write the media
		    mExternalStorageAvailable = mExternalStorageWriteable = true;
		} else if (Environment.MEDIA_MOUNTED_READ_ONLY.equals(state)) {
		    // We can only read the media
		    mExternalStorageAvailable = true;
		    mExternalStorageWriteable = false;
		}
		
		// Nothing is written, and no message is shown, unless storage is mounted read-write.
		if (mExternalStorageAvailable && mExternalStorageWriteable) {
			File path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
			// The file is named after the current time in milliseconds, so each save creates a new
			// file.
			String filename = System.currentTimeMillis() + ".jpg";
				
			File file = new File(path, filename);
			boolean success = false;
		
			try {
				path.mkdirs();
				ImageView im = (ImageView) imageRef.get();
				// A cleared view or a null drawing cache leaves success false, which leads to the
				// failure message below.
				if (im != null) {
					Bitmap b = im.getDrawingCache();
					if (b != null) {
						FileOutputStream stream = new FileOutputStream(file);
		
						// Quality 100 is the highest JPEG setting.
						b.compress(Bitmap.CompressFormat.JPEG, 100, stream);
						stream.close();
						success = true;
						Toast.makeText(getActivity(), R.string.save_image_success, Toast.LENGTH_LONG).show();
					}
				}
			}
			catch (Exception e) {
		
			}
				
			// Also reached after any exception, since the catch block only leaves success false.
			if (!success) {
				Toast.makeText(getActivity(), R.string.save_image_fail, Toast.LENGTH_LONG).show();
			}
		}
	}
	
	/**
	 * Replaces the URL only if the argument already exists. It loads right away when the view
	 * exists and the URL is not empty. Otherwise the onResume override loads it while the image is still
	 * empty.
	 */
	public void setImageUrl(String url) {
		Bundle data = getArguments();
		if (data != null) {
			if (data.containsKey(IMAGE_ARG)) {
				data.putString(IMAGE_ARG, url);
				if (imageRef != null && imageRef.get() != null && url.length() > 0) {
					this.loadImage(url);
				}
			}
		}
	}
	
    
    @Override
    public void onResume() {
    	super.onResume();
    	Bundle data = getArguments();
    	
    	// Finishes the hosting activity when the arguments carry no URL or the view is gone,
    	// because there is nothing to show.
    	if (data == null || !data.containsKey(IMAGE_ARG) || imageRef == null || imageRef.get() == null) {
    		getActivity().finish();
    	}
    	else if (((ImageView)imageRef.get()).getDrawable() == null) {
    		String image = data.getString(IMAGE_ARG);
    		if (image.length() > 0) {
    			this.loadImage(image);
    		}
    	}
    }
	
}
