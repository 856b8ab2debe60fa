/*
 * Creates and binds cinema list rows. createView inflates cinema_list_item, and fromView finds the
 * child views once and caches the holder in the row's tag. bind fills the name, address, labelled
 * phone number, photo and location click handler from a Channel2. CinemaAdapter calls createView
 * only for new rows, then calls fromView and bind on every getView.
 */
package com.alvotra.rss.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alvotra.rss.R;
import com.alvotra.rss.model.Channel2;
import com.alvotra.rss.network.ImageLoaderHelper;

class CinemaViewHolder {
    ImageView photo;
	TextView nameLabel;
	TextView addressLabel;
	TextView phoneLabel;
	View location;
    
    CinemaViewHolder(){       
    }
    
    public static View createView(Context context) {
    	// Inflated with a null parent, so the row's root gets default layout params rather than
    	// ones matched to the list.
    	return LayoutInflater.from(context).inflate(R.layout.cinema_list_item, null);
	}
    
    public static CinemaViewHolder fromView(View view) {
		CinemaViewHolder holder = (CinemaViewHolder) view.getTag();
		if (holder == null) {
			holder = new CinemaViewHolder();
			holder.addressLabel = (TextView)view.findViewById(R.id.address);
			holder.nameLabel = (TextView)view.findViewById(R.id.name);
			holder.phoneLabel = (TextView)view.findViewById(R.id.phone);
			holder.photo = (ImageView)view.findViewById(R.id.image);
			holder.location = view.findViewById(R.id.location);
			view.setTag(holder);
		}
		
		return holder;
	}
    
    /**
     * Joins a string resource's text and a value with ": ". For example, a resource reading Phone
     * and the value 555 give Phone: 555.
     */
    public String formatLabel(Context context, int resourceId, String value) {
		StringBuilder sb = new StringBuilder(context.getString(resourceId))
				.append(": ").append(value);
		return sb.toString();
	}
    
    public void bind(final Channel2 cinema){
    	this.nameLabel.setText(cinema.getTheaterName());
    	this.addressLabel.setText(cinema.getAddress());
    	this.phoneLabel.setText(this.formatLabel(this.phoneLabel.getContext(), R.string.cinema_phone, cinema.getPhone()));
    	// An empty image URL skips the image load and clears a recycled row's photo.
    	if(cinema.getImageUrl().length() > 0)
    	ImageLoaderHelper.getImageLoader().displayImage(cinema.getImageUrl(), this.photo);
    	else {
    		ImageLoaderHelper.getImageLoader().cancelDisplayTask(this.photo);
    		this.photo.setImageDrawable(null);
    	}
    	// Tapping the location view opens the cinema's getMapUrl value through
    	// CinemaPhoneClickListener.
    	location.setOnClickListener(new CinemaPhoneClickListener(this, cinema));
    }
}
