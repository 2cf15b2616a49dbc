package com.brinora.data.model;

import java.util.ArrayList;

/**
 * The horoscope form's prefill reply (request 2037, sent to 2043's path): for each field the lists
 * to pick from (LISTING) and what the member already gave (USER_SELECTED).
 */
public class HoroscopeGenerationModel {
    public String RESPONSECODE;
    public String ERRORDESC;
    public VALUE VALUE;

    public static class VALUE {
        public DOB DOB;
        public TIME TIME;
        /**
         * COUNTRY and STATE carry only the pick, with no list to choose from.
         */
        public PLACE COUNTRY;
        public PLACE STATE;
        public CITY CITY;
        public OPTIONS CHART;
        public OPTIONS LANGUAGE;
        public OPTIONS TIMECORRECTION;
    }

    public static class DOB {
        public DATE USER_SELECTED;
        public DATES LISTING;
    }

    public static class DATE {
        public String DAYS, MONTHS, YEARS;
    }

    public static class DATES {
        public ArrayList<String> DAYS, MONTHS, YEARS;
    }

    public static class TIME {
        public CLOCK USER_SELECTED;
        public CLOCKS LISTING;
    }

    public static class CLOCK {
        public String HOURS, MINS, MERIDIEM;
    }

    public static class CLOCKS {
        /**
         * There is no MERIDIEM list, though CLOCK has a MERIDIEM pick.
         */
        public ArrayList<String> HOURS, MINS;
    }

    /** A picked key and the value shown for it. */
    public static class PICK {
        public String KEY, VALUE;
    }

    public static class PLACE {
        public PICK USER_SELECTED;
    }

    public static class CITY {
        /**
         * A list, unlike the PICK of COUNTRY and STATE, so a JSON object here fails the parse.
         */
        public ArrayList<String> USER_SELECTED;
    }

    /** The choices, in order (their position is their key), and the one picked. */
    public static class OPTIONS {
        public ArrayList<String> LISTING;
        public PICK USER_SELECTED;
    }
}
