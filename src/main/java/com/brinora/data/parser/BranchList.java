package com.brinora.data.parser;

import java.io.Serializable;

/**
 * Serializable value holder for one branch; every field is a String, including latitude and
 * longitude, so callers parse coordinates themselves.
 */
public class BranchList implements Serializable{

	/**
	 * Keep this fixed while the field set is compatible, or previously serialized instances will
	 * fail to deserialize.
	 */
	private static final long serialVersionUID = 1L;
	
	private String Tag;
	private String Country;
	private String State;
	private String City;
	private String Locality;
	private String Latitude;
	private String Longitude;
	private String Address;
	private String PhoneNo;
	private String Email;
	
	public String getAddress() {
		return Address;
	}
	public String getCity() {
		return City;
	}
	public String getCountry() {
		return Country;
	}
	/**
	 * @return the email
	 */
	public String getEmail() {
		return Email;
	}
	/**
	 * @return the latitude
	 */
	public String getLatitude() {
		return Latitude;
	}
	/**
	 * @return the locality
	 */
	public String getLocality() {
		return Locality;
	}
	/**
	 * @return the longitude
	 */
	public String getLongitude() {
		return Longitude;
	}
	/**
	 * @return the phoneNo
	 */
	public String getPhoneNo() {
		return PhoneNo;
	}
	public String getState() {
		return State;
	}
	/**
	 * @return the tag
	 */
	public String getTag() {
		return Tag;
	}
	/**
	 * @param address the address to set
	 */
	public void setAddress(String address) {
		Address = address;
	}
	/**
	 * @param city the city to set
	 */
	public void setCity(String city) {
		City = city;
	}
	/**
	 * @param country the country to set
	 */
	public void setCountry(String country) {
		Country = country;
	}
	/**
	 * @param email the email to set
	 */
	public void setEmail(String email) {
		Email = email;
	}
	/**
	 * @param latitude the latitude to set
	 */
	public void setLatitude(String latitude) {
		Latitude = latitude;
	}
	/**
	 * @param locality the locality to set
	 */
	public void setLocality(String locality) {
		Locality = locality;
	}
	/**
	 * @param longitude the longitude to set
	 */
	public void setLongitude(String longitude) {
		Longitude = longitude;
	}
	/**
	 * @param phoneNo the phoneNo to set
	 */
	public void setPhoneNo(String phoneNo) {
		PhoneNo = phoneNo;
	}
	/**
	 * @param state the state to set
	 */
	public void setState(String state) {
		State = state;
	}
	/**
	 * @param tag the tag to set
	 */
	public void setTag(String tag) {
		Tag = tag;
	}
	
	/**
	 * No-arg constructor leaves every field null until the setters run.
	 */
	public BranchList (){
		
		
	}
	
	/**
	 * Argument order differs from field declaration order: tag comes after address, so positional
	 * callers must pass country, state, city, locality, latitude, longitude, address, tag,
	 * phoneNo, email.
	 */
	public BranchList (String country,String state,String city,String locality,
			String latitude,String longitude,String address,String tag,String phoneNo,String email){
		Country = country;
		 State = state;
		 City = city;
		 Locality = locality;
		 Latitude = latitude;
		 Longitude = longitude;
		Address = address;
		 Tag = tag;
		 PhoneNo = phoneNo;
		 Email = email;
	}

	
}
