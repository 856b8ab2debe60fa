package com.alvotra.rss.model;

public class NamedCount {
	private String name;
	private int cityId;

	public int getCityId() {
		return cityId;
	}

	public void setCityId(int cityId) {
		this.cityId = cityId;
	}

	public void setName(String name) {
		this.name = name;
	}

	/**
	 * Returns only the name, so the city id never appears; the result is null before setName.
	 */
	@Override
	public String toString() {
		return name;
	}
}
