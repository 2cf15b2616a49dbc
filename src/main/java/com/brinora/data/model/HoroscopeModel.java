package com.brinora.data.model;

/** The backend's reply to a horoscope request (code 301): where the member's horoscope is and its astro pack. */
public class HoroscopeModel {
    public String RESPONSECODE;
    public String ERRORDESC;
    /**
     * Keys the reply lacks stay null.
     */
    public String HOROSCOPEURL;
    public String ASTROPACK;
}
