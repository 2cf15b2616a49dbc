/*
 * Defines the twelve event kinds, each with an integer code and a string name, and builds two
 * lookup tables when the class loads so that either form can be turned back into a constant.
 */
package com.soltefen.mobile.event;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

public enum EventType2 {

    userEvent(0, "userEvent"),

    crashReport(1, "crashReport"),

    custom(2, "custom"),

    configuration(3, "configuration"),

    rawCapture(4, "rawCapture"),

    domEvent(5, "domEvent"),

    deviceStats(6, "deviceStats"),

    batchEvent(7, "batchEvent"),

    clickMap(8, "clickMap"),

    thirdPartyEvent(9, "thirdPartyEvent"),

    debug(10, "debug"),

    survey(11, "survey");

    public static final EventType2 DEFAULT = EventType2.userEvent;
    
    /**
     * Filled once by the static block below; if two constants shared a code or name, only the one
     * put last would be kept, but every constant here has its own.
     */
    public static Map<Integer, EventType2> BY_CODE = new HashMap<>();
    public static Map<String, EventType2> BY_NAME = new HashMap<>();

    static {
        for (EventType2 type: values()) {
            BY_CODE.put(type.code, type);
            BY_NAME.put(type.name, type);
        }
    }
		
    public int code;
    public String name;

	private EventType2(int code, String name){
		this.code = code;
		this.name = name;
	}
	
	/**
	 * Builds a new array on each call that lists all twelve constants in declaration order.
	 */
	public static EventType2[] allTypes() {
	    return new EventType2[] {
                EventType2.userEvent,
                EventType2.crashReport,
                EventType2.custom,
                EventType2.configuration,
                EventType2.rawCapture,
                EventType2.domEvent,
                EventType2.deviceStats,
                EventType2.batchEvent,
                EventType2.clickMap,
                EventType2.thirdPartyEvent,
                EventType2.debug,
                EventType2.survey
        };
	}
	
	public int getCode() {
		return code;
	}

    public String getName() {
        return name;
    }

	/**
	 * A code with no entry, such as 12 or -1, gives null.
	 */
	public static EventType2 fromCode(int type){
		return BY_CODE.get(type);
	}

    public static EventType2 fromName(String name){
        // Null, empty and unknown names give null. Matching is case-sensitive, so "userEvent"
        // finds the first constant while "UserEvent" gives null.
        if(!TextUtils.isEmpty(name) && BY_NAME.containsKey(name)) {
            return BY_NAME.get(name);
        }
        return null;
    }
}
