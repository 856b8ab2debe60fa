/*
 * Serializable profile of one user, held entirely as String fields, so default serialization
 * covers every field. Each field starts null, and setters store values unchecked.
 */
package com.alvotra.rss.model;

import java.io.Serializable;

public class UserProfile implements Serializable {
	public String getGivenName() {
		return givenName;
	}

	public void setUid(String uid) {
		this.uid = uid;
	}

	public String getFamilyName() {
		return familyName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getCity() {
		return city;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public String getCountry() {
		return country;
	}

	/**
	 * Email and phone are stored verbatim with no format validation.
	 */
	public void setEmail(String email) {
		this.email = email;
	}

	public String getZipCode() {
		return zipCode;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public String getAddress() {
		return address;
	}

	public void setAvatar(String avatar) {
		this.avatar = avatar;
	}

	public void setNickname(String nickname) {
		this.nickname = nickname;
	}

	public void setToken(String token) {
		this.token = token;
	}

	public void setGivenName(String givenName) {
		this.givenName = givenName;
	}

	public void setFamilyName(String familyName) {
		this.familyName = familyName;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public void setCountry(String country) {
		this.country = country;
	}

	public void setZipCode(String zipCode) {
		this.zipCode = zipCode;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	/**
	 * birthday is kept as free text; no date parsing or format check happens here.
	 */
	public void setBirthday(String birthday) {
		this.birthday = birthday;
	}

	/**
	 * Of these fifteen fields, only given name, family name, city, country, zip code and address
	 * have getters here; the other nine can be set but not read back through this class.
	 */
	private String uid;
	private String userName;
	private String password;
	private String email;
	private String phone;
	private String avatar;
	private String nickname;
	private String token;
	private String givenName;
	private String familyName;
	private String city;
	private String country;
	private String zipCode;
	private String address;
	private String birthday;
}
