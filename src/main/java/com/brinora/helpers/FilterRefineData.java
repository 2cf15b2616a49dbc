package com.brinora.helpers;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Serializable holder for one filter option; all fields stay null after the no-arg constructor.
 */
public class FilterRefineData implements Serializable{
	private static final long serialVersionUID = 1L;
	private String mStrLabel;
	private String mStrAvail;
	private String mStrKeys;
	private String mStrMainKey;
	
	
	/**
	 * @return the mStrLabel
	 */
	public String getStrLabel() {
		return mStrLabel;
	}

	/**
	 * @param mStrLabel the mStrLabel to set
	 */
	public void setStrLabel(String mStrLabel) {
		this.mStrLabel = mStrLabel;
	}
	public String getStrAvail() {
		return mStrAvail;
	}

	/**
	 * @param mStrAvail the mStrAvail to set
	 */
	public void setStrAvail(String mStrAvail) {
		this.mStrAvail = mStrAvail;
	}
	
	/**
	 * Defaults to false when the no-arg constructor is used.
	 */
	private boolean isCliked = false;

	/**
	 * @return the isCliked
	 */
	public boolean isCliked() {
		return isCliked;
	}

	/**
	 * @param isCliked the isCliked to set
	 */
	public void setCliked(boolean isCliked) {
		this.isCliked = isCliked;
	}

	private ArrayList<String> lstValue;

	/**
	 * @return the lstValue
	 */
	public ArrayList<String> getLstValue() {
		return lstValue;
	}

	/**
	 * @param lstValue the lstValue to set
	 */
	public void setLstValue(ArrayList<String> lstValue) {
		// The list is stored by reference, so later changes to the caller's list show up here.
		this.lstValue = lstValue;
	}

	/**
	 * @return the mStrKeys
	 */
	public String getmStrKeys() {
		return mStrKeys;
	}

	/**
	 * @param mStrKeys the mStrKeys to set
	 */
	public void setmStrKeys(String mStrKeys) {
		this.mStrKeys = mStrKeys;
	}

	/**
	 * @return the mStrMainKey
	 */
	public String getmStrMainKey() {
		return mStrMainKey;
	}

	/**
	 * @param mStrMainKey the mStrMainKey to set
	 */
	public void setmStrMainKey(String mStrMainKey) {
		this.mStrMainKey = mStrMainKey;
	}

	/**
	 * The list is stored as given, not copied, and may be null.
	 */
	public FilterRefineData(String mStrLabel, String mStrAvail, String mStrKeys,
			String mStrMainKey, ArrayList<String> lstValue, boolean isCliked) {
		super();
		this.mStrLabel = mStrLabel;
		this.mStrAvail = mStrAvail;
		this.mStrKeys = mStrKeys;
		this.mStrMainKey = mStrMainKey;
		this.lstValue = lstValue;
		this.isCliked = isCliked;
	}
	public FilterRefineData(){
		
	}
}
