package com.brinora.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;

import java.util.ArrayList;

/**
 * Daily matches answer (request code 16): the day's recommended members, the one to show next, the
 * time left until the next set and an optional payment promotion. It travels in an Intent as its
 * JSON ("DailyResponse").
 */
public class Daily7Model implements Parcelable {
    public String RESPONSECODE;
    public String ERRORDESC;
    public TIMERVALUE TIMERVALUE;
    public D7DATAVALUE D7DATAVALUE;
    public D7ACTIONS D7ACTIONS;
    public D7PAYMENTPROMOMODEL D7PAYMENTPROMO;
    public ArrayList<D7ALLPROFILEDETAILS> D7ALLPROFILEDETAILS = new ArrayList<>();

    /** Time left until the next set, as "HH", "MM", "SS". */
    public static class TIMERVALUE {
        public String HRS, MINS, SECS;
    }

    /** The ids of the day's members and the one shown now, or "End" once all are done. */
    public static class D7DATAVALUE {
        public ArrayList<String> MATRIID = new ArrayList<>();
        public String CURRENT_PROFILE;
    }

    /** Zero-based index of the member shown now. */
    public static class D7ACTIONS {
        /**
         * A string, so readers must parse it before using it as an index.
         */
        public String CURRENT_PROFILE_INDEX;
    }

    public static class D7PAYMENTPROMOMODEL {
        public String SHOWPROMO, VARIATION, IMAGEURL, BUTTONNAME, PAYMENTREDIRECTION, TITLE, FREEDAYSLEFT;
    }

    /** One member's card. */
    public static class D7ALLPROFILEDETAILS {
        public String MATRIID, DISPLAYNAME, AGE, HEIGHT, EDUCATIONLONG, OCCUPATION, RESIDINGCITY, RESIDINGSTATE,
                COUNTRYNAME, PHOTOPATH, PHOTOBIG;
    }

    /**
     * Must mirror writeToParcel: it reads exactly one string and parses it as this class.
     */
    public static final Creator<Daily7Model> CREATOR = new Creator<Daily7Model>() {
        @Override
        public Daily7Model createFromParcel(Parcel in) {
            // Only non-transient fields survive the trip, since Gson carries nothing else.
            return new Gson().fromJson(in.readString(), Daily7Model.class);
        }

        @Override
        public Daily7Model[] newArray(int size) {
            return new Daily7Model[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The whole model goes as one JSON string, so a long D7ALLPROFILEDETAILS grows the Intent
        // toward the Binder transaction size limit.
        dest.writeString(new Gson().toJson(this));
    }
}
