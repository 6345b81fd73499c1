/*
 * Holds contractor details as parallel string lists, one per field. Each setter appends rather
 * than replaces, so calling every setter once per contractor builds rows that line up by index.
 * The getters return the live lists, so changes callers make show up here, and getSize counts rows
 * from companyName alone.
 */
package com.calnerio.newformdesign;

import java.util.ArrayList;

/**Saving all values of Contractor at a point
 */
public class Contractor {
	/**
	 * Entry i of each list belongs to the same contractor only if every setter is called equally
	 * often.
	 */
	private ArrayList<String> companyName = new ArrayList<String>();
	private ArrayList<String> mIBuisnessLicense = new ArrayList<String>();
	private ArrayList<String> streetAddress = new ArrayList<String>();
	private ArrayList<String> city = new ArrayList<String>();
	private ArrayList<String> state = new ArrayList<String>();
	private ArrayList<String> zip = new ArrayList<String>();
	private ArrayList<String> phoneNumber = new ArrayList<String>();
	private ArrayList<String> emailAddress = new ArrayList<String>();
	private ArrayList<String> fax = new ArrayList<String>();
	
	/**
	 * Appends one name; a duplicate becomes a second row.
	 */
	public void setCompanyName(String companyName){
		this.companyName.add(companyName);
	}
	
	public ArrayList<String> getCompanyName(){
		return companyName;
	}
	
	public void setMIBuisnessLicense(String Buisness){
		this.mIBuisnessLicense.add(Buisness);
	}
	
	public ArrayList<String> getMIBuisnessLicense(){
		return mIBuisnessLicense;
	}
	
	public void setStreetAddress(String street){
		this.streetAddress.add(street);
	}
	
	public ArrayList<String> getStreetAddress(){
		return streetAddress;
	}
	
	public void setCity(String city){
		this.city.add(city);
	}
	
	public ArrayList<String> getCity(){
		return city;
	}
	
	public void setState(String state){
		this.state.add(state);
	}
	public ArrayList<String> getState(){
		return state;
	}
	
	public void setZip(String zip){
		this.zip.add(zip);
	}
	
	public ArrayList<String> getZip(){
		return zip;
	}
	
	public void setPhoneNumber(String phoneNumber){
		this.phoneNumber.add(phoneNumber);
	}
	public ArrayList<String> getPhoneNumber(){
		return phoneNumber;
	}
	
	public void setEmailAddress(String emailAddress){
		this.emailAddress.add(emailAddress);
	}
	public ArrayList<String> getEmailAddress(){
		return emailAddress;
	}
	
	public void setFax(String fax){
		this.fax.add(fax);
	}
	
	public ArrayList<String> getFax(){
		return fax;
	}
	
	/**
	 * Counts companyName only. For example, two setCompanyName calls and one setCity call give 2.
	 */
	public int getSize(){
		return companyName == null ? 0 : companyName.size();
	}

}
