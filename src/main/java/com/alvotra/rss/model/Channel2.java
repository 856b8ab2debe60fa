package com.alvotra.rss.model;

import java.io.Serializable;

/**
 * Serializable channel data. The cityId and uuid can be set but have no getters here.
 */
public class Channel2 implements Serializable {

	private String address;
	private int cityId;
	private String imageUrl;
	private String mapUrl;
	private String phone;
	private String theaterName;
	private String serverValue;
	private String uuid;
	
	public String getAddress() {
		return address;
	}
	
	public void setCityId(int cityId) {
		this.cityId = cityId;
	}

	public void setAddress(String address) {
		this.address = address;
	}
	public String getImageUrl() {
		return imageUrl;
	}
	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}
	public String getMapUrl() {
		return mapUrl;
	}
	public void setMapUrl(String mapUrl) {
		this.mapUrl = mapUrl;
	}
	public String getPhone() {
		return phone;
	}
	public void setPhone(String phone) {
		this.phone = phone;
	}
	public String getTheaterName() {
		return theaterName;
	}
	public void setTheaterName(String theaterName) {
		this.theaterName = theaterName;
	}
	public String getServerValue() {
		return serverValue;
	}
	
	public void setServerValue(String serverValue) {
		this.serverValue = serverValue;
	}

	public void setUuid(String uuid) {
		this.uuid = uuid;
	}
	
	@Override
	public String toString() {
		// Shows the theater by its name, so it returns null when no theater name is set.
		return theaterName;
	}
}
