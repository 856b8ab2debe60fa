/*
 * Serializable bean for one channel entry: display name, description, genre, production, director,
 * actors, rank, poster, trailer and thumbnail URLs, an id and a server value. Every field is a
 * String or int, so default serialization covers all of it. Setters store values unchecked.
 */
package com.alvotra.rss.model;

import java.io.Serializable;

public class Channel implements Serializable {
	private String actors;

	/**
	 * rank defaults to 0 and accepts any int, negative included; nothing here orders channels by
	 * it.
	 */
	public void setRank(int rank) {
		this.rank = rank;
	}

	private int rank;

	public void setActors(String actors) {
		this.actors = actors;
	}

	public String getGenre() {
		return genre;
	}

	public void setGenre(String genre) {
		this.genre = genre;
	}

	private String description;
	private String production;
	private String director;

	public String getDirector() {
		return director;
	}

	public void setDirector(String director) {
		this.director = director;
	}

	private String genre;
	/**
	 * serverValue is stored and returned verbatim; no code here interprets it.
	 */
	private String serverValue;
	/**
	 * The two trailer URLs are independent fields; nothing here picks one or falls back to the
	 * other when one is null.
	 */
	private String trailer480Url;
	private String posterUrl;
	private String trailer720Url;
	private String trailerThumbUrl;

	public String getPosterUrl() {
		return posterUrl;
	}

	public void setPosterUrl(String posterUrl) {
		this.posterUrl = posterUrl;
	}

	public String getProduction() {
		return production;
	}

	public void setProduction(String production) {
		this.production = production;
	}

	public String getServerValue() {
		return serverValue;
	}

	public void setServerValue(String serverValue) {
		this.serverValue = serverValue;
	}

	public String getTrailer480Url() {
		return trailer480Url;
	}

	public void setTrailer480Url(String trailer480Url) {
		this.trailer480Url = trailer480Url;
	}

	public String getTrailer720Url() {
		return trailer720Url;
	}

	public void setTrailer720Url(String trailer720Url) {
		this.trailer720Url = trailer720Url;
	}

	public String getTrailerThumbUrl() {
		return trailerThumbUrl;
	}

	public void setTrailerThumbUrl(String trailerThumbUrl) {
		this.trailerThumbUrl = trailerThumbUrl;
	}

	public String getActors() {
		return actors;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	/**
	 * uuid and displayName start null, and setting one never touches the other.
	 */
	private String uuid;
	private String displayName;

	public String getDisplayName() {
		return displayName;
	}

	public void setUuid(String uuid) {
		this.uuid = uuid;
	}

	public void setDisplayName(String displayName) {
		this.displayName = displayName;
	}

	/**
	 * The string form is displayName alone, which is null until setDisplayName; actors, genre and rank
	 * never appear in it.
	 */
	@Override
	public String toString() {
		return displayName;
	}
}
