package com.brinora.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;

import java.util.ArrayList;

/**
 * Login answer: the member, the account(s) behind the login and the session's cookie values.
 * It travels to the account-choice screen in a Bundle, written as its JSON.
 */
public class LoginModel implements Parcelable {
    public String RESPONSECODE;
    public String ERRORDESC;
    public String MATRIID;
    public String COMMUNITYID;
    public String TOKENID;
    public String ACCOUNTTYPE;
    public String DVMAPPUPDATE;
    public String APPFORCEUPGRADE;
    public String SOCKETTIMEOUT;
    public String PAYMENTDASHBANNER;
    public ACCOUNTDETAILS ACCOUNTDETAILS;
    public COOKIEINFO COOKIEINFO;
    /** What the member's profile has: photo, horoscope, star, partner preference (counts). */
    public ProfileInfoModel.PROFILECOMPLETENESS PROFILECOMPLETENESS;

    public static class ACCOUNTDETAILS {
        /**
         * Null when the reply has no ACCOUNTDETAIL key. It may hold several accounts behind one
         * login.
         */
        public ArrayList<ACCOUNTDETAIL> ACCOUNTDETAIL;
    }

    public static class ACCOUNTDETAIL {
        public String MATRIID;
        public String PASSWORD;
        public String SALT;
        public String COMMUNITYID;
        public String DOMAINNAME;
    }

    public static class COOKIEINFO {
        public String MATRIID;
        public String NAME;
        public String RELIGION;
        /** The session's membership: "1" paid, "0" free (Constants.SESSPAIDSTATUS). */
        public String PAIDSTATUS;
        /** The member's gender, "1" male or "2" female, and the mobile number's country code. */
        public String GENDER;
        public String COUNTRYCODE;
    }

    /**
     * Must mirror writeToParcel: one JSON string in, one parse out.
     */
    public static final Creator<LoginModel> CREATOR = new Creator<LoginModel>() {
        @Override
        public LoginModel createFromParcel(Parcel in) {
            return new Gson().fromJson(in.readString(), LoginModel.class);
        }

        @Override
        public LoginModel[] newArray(int size) {
            return new LoginModel[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Every non-transient field goes into the string, nested ACCOUNTDETAILS, COOKIEINFO and
        // PROFILECOMPLETENESS included.
        dest.writeString(new Gson().toJson(this));
    }
}
