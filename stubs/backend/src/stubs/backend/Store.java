package stubs.backend;

import com.google.gson.Gson;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * The stand-in backend's data, in memory, loaded from the seed file: members with their profile,
 * photos, partner preference and settings, and the interests, shortlists, mails and chat messages
 * between them. Nobody is paid: only a test's own call to {@link #setPaid} makes a member paid.
 */
public final class Store {

    public static final class Member {
        public String MatriId, Password, Salt, Email, CommunityId, Gender;
        /** The mobile number (without its country code) and its country code; one mobile may hold several members. */
        public String Mobile, CountryCode;
        /** Profile values under the names of the app's JSON models (NAME, AGE, RELIGION, ...). */
        public Map<String, String> Profile = new LinkedHashMap<>();
        public List<String> Photos = new ArrayList<>();
        public Map<String, String> PartnerPreference = new LinkedHashMap<>();
        public Map<String, String> Settings = new LinkedHashMap<>();
        transient boolean paid;
        /** The session a login started; null until one did. */
        public transient String token;
        /** When the member last logged in (yyyy-MM-dd HH:mm:ss). */
        public String LastLogin;
    }

    /** One interest, shortlist entry, mail or chat message from one member to another. */
    public static final class Note {
        public String From, To, Text, Status, Date;
    }

    /** The site (domain) of each community id. */
    public Map<String, String> Domains = new LinkedHashMap<>();
    public List<Member> Members = new ArrayList<>();
    public List<Note> Interests = new ArrayList<>(), Shortlists = new ArrayList<>(), Mails = new ArrayList<>(),
            Chats = new ArrayList<>();
    /** The choices on the daily matches: From the member, To the one shown, Status "1" yes (interest sent) or "3" skip. */
    public List<Note> DailyChoices = new ArrayList<>();
    /** Access one member gave another (From gave To) to a photo "2", phone "4" or horoscope "6" (Text), or a granted request's type. */
    public List<Note> Grants = new ArrayList<>();
    /** Feedback that members sent (From, Text). */
    public List<Note> Feedbacks = new ArrayList<>();
    /** The branches: COUNTRY, STATE, CITY, LOCALITY, LATITUDE, LONGITUDE, ADDRESS, CONTACTEMAIL, CONTACTNO [{PHONE, TAG}]. */
    public List<Map<String, Object>> Branches = new ArrayList<>();
    /** The one-time password that was last sent to each member (by member id), until it is used. */
    public transient Map<String, String> Otps = new LinkedHashMap<>();
    /** The files uploaded (photos, horoscopes, ID cards), by the name the server gave them; /photos/ serves them. */
    public transient Map<String, byte[]> Uploads = new LinkedHashMap<>();
    /** A member's new mobile number ("code|number") until its OTP is checked (EditMobileno), by member id. */
    public transient Map<String, String> PendingMobiles = new LinkedHashMap<>();
    /** The birth details each member made a horoscope from (by member id), and the uploaded horoscope image's name ("Image"). */
    public transient Map<String, Map<String, String>> Horoscopes = new LinkedHashMap<>();
    /** The ID card image each member sent for the trust badge (by member id): its kind ("Type") and name ("Image"). */
    public transient Map<String, Map<String, String>> TrustBadges = new LinkedHashMap<>();
    /** The one-time password that was last sent to each mobile number (login by OTP, mobile verification), until it is used. */
    public transient Map<String, String> MobileOtps = new LinkedHashMap<>();
    /**
     * The pickers' lists, entry key to shown value: by request code and list code ("549/11": communities),
     * or by request code alone ("2094": stars).
     */
    public Map<String, Map<String, String>> Lists = new LinkedHashMap<>();
    /** The pickers' grouped lists by list code ("549/40": educations): group name to its entries, key to shown value. */
    public Map<String, Map<String, Map<String, String>>> GroupedLists = new LinkedHashMap<>();
    /** How the registration asks a community's fields, by request code ("514/<community>" or "514"): field name to its LABEL, FEATURE, DISPLAYTYPE, MANDATORY, DBFIELD, OPTIONS. */
    public Map<String, Map<String, Map<String, Object>>> Features = new LinkedHashMap<>();

    /** Chat requests: From asked To to chat; Status "0" pending, "1" accepted, "3" declined; Text the date it was answered. */
    public List<Note> ChatRequests = new ArrayList<>();
    /** Whose phone number (contact) a member viewed: From viewed To's contact on Date. */
    public List<Note> ContactViews = new ArrayList<>();
    /** Reports of a member's phone number: From reported To; Text the reason and the comment. */
    public List<Note> Reports = new ArrayList<>();
    /** Members one blocked or ignored: From blocked (Status "1") or ignored ("2") To, as the profile's BLOCKIGNORE tells it. */
    public List<Note> Blocks = new ArrayList<>();
    /** Whose profile a member has seen (marked as viewed): From saw To's profile. */
    public List<Note> ProfileViews = new ArrayList<>();
    /**
     * Requests between members (2025): From asked To about Text, its type (photo "1" add, "2" view; phone
     * "3", "4"; horoscope "5", "6"; or a profile section's name); Status "0" pending, "1" granted, "3" declined.
     */
    public List<Note> Requests = new ArrayList<>();

    /**
     * The membership plans and how they are paid: currency, help line, plan groups (tab index ->
     * name) with their hints, the plans, the add-ons, the ways to pay, the net-banking banks, the
     * accounts to transfer to (by payment option), the exit offer, each member's last membership,
     * and what members asked and tried: orders, doorstep collections, gateway payments.
     */
    public static final class Payments {
        public String Currency, Assistance, ExitOffer;
        public Map<String, String> Tabs = new LinkedHashMap<>(), TabHints = new LinkedHashMap<>(), Banks = new LinkedHashMap<>();
        public List<Map<String, String>> Plans = new ArrayList<>(), Options = new ArrayList<>();
        public Map<String, Map<String, String>> Addons = new LinkedHashMap<>(), Memberships = new LinkedHashMap<>();
        public Map<String, Map<String, Map<String, String>>> Accounts = new LinkedHashMap<>();
        public List<Map<String, String>> Orders = new ArrayList<>(), DoorstepRequests = new ArrayList<>(),
                GatewayPayments = new ArrayList<>();
    }

    public Payments Payments = new Payments();

    public static Store load(Path seed) throws IOException {
        return new Gson().fromJson(Files.readString(seed, StandardCharsets.UTF_8), Store.class);
    }

    public Member member(String matriId) {
        for (Member member : Members) {
            if (member.MatriId.equalsIgnoreCase(matriId)) {
                return member;
            }
        }
        return null;
    }

    /** The members a login (a member id or an e-mail) names; one e-mail may hold several. */
    public List<Member> accounts(String login) {
        List<Member> accounts = new ArrayList<>();
        for (Member member : Members) {
            if (member.MatriId.equalsIgnoreCase(login) || (member.Email != null && member.Email.equalsIgnoreCase(login))) {
                accounts.add(member);
            }
        }
        return accounts;
    }

    /** Starts a session for the member and gives its token. */
    public String signIn(Member member) {
        member.LastLogin = LocalDateTime.now().format(ChatSocket.DATE);
        member.token = UUID.randomUUID().toString();
        return member.token;
    }

    /** The members whose mobile number is the given one. */
    public List<Member> byMobile(String mobile) {
        List<Member> members = new ArrayList<>();
        for (Member member : Members) {
            if (mobile != null && !mobile.isEmpty() && mobile.equals(member.Mobile)) {
                members.add(member);
            }
        }
        return members;
    }

    public boolean isPaid(String matriId) {
        Member member = member(matriId);
        return member != null && member.paid;
    }

    /** For tests only: the app and the seed can't make anyone paid. */
    public synchronized void setPaid(String matriId, boolean paid) {
        member(matriId).paid = paid;
    }
}
