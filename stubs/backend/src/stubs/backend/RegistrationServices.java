package stubs.backend;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The registration's request codes: the pickers' lists, the registration pages (517: the first page
 * makes a new member, a later page with its MemberId adds to it; 20053: the horoscope page), the
 * one-time passwords sent to a mobile (login by OTP: 20200 send, 20201 log in; mobile verification:
 * 20202 send, 20203 verify) and a new password after an OTP login (20110).
 */
final class RegistrationServices {

    private static final SecureRandom RANDOM = new SecureRandom();
    private static final Gson GSON = new Gson();

    static void register(Backend backend) {
        // the pickers send their lists' request codes (549, 518, 511, 521, 2094, 2096, ...) to paths
        // 500 and 2076, the horoscope's places (2039 countries, 2040 states, 2041 cities) to 2038
        for (int path : new int[]{500, 2076, 2038}) {
            backend.answer(path, RegistrationServices::list);
        }
        backend.answer(517, RegistrationServices::registerPage);
        backend.answer(20200, (store, fields) -> sendOtp(store, fields, !store.byMobile(fields.get("Mobile")).isEmpty()));
        backend.answer(20201, RegistrationServices::loginByOtp);
        backend.answer(20202, (store, fields) -> sendOtp(store, fields, store.member(fields.get("MatriId")) != null));
        backend.answer(20203, RegistrationServices::verifyMobile);
        backend.answer(20110, RegistrationServices::newPassword);
    }

    /**
     * Run after every part has registered: the lists' path 500 is shared with the search part; the
     * horoscope page (20053) is sent to the profile's save path 2068: it goes to horoscopePage,
     * every other request there to the handler registered before (the edit part's).
     */
    static void sharePaths(Backend backend) {
        // path 500 is the search part's refine lists too: a list it does not find goes to the handler there
        Backend.Handler refine = backend.handler(500);
        backend.answer(500, (store, fields) -> {
            Object reply = list(store, fields);
            return refine != null && reply instanceof Map && "604".equals(((Map<?, ?>) reply).get("RESPONSECODE"))
                    ? refine.answer(store, fields) : reply;
        });
        Backend.Handler save = backend.handler(2068);
        backend.answer(2068, (store, fields) -> "20053".equals(fields.get("ReqCode")) ? horoscopePage(store, fields)
                : save == null ? Services.reply("604", "Unknown request") : save.answer(store, fields));
    }

    /** A picker's list: by the request code and its list code (ListType), else by the request code alone (a grouped list too). */
    private static Object list(Store store, Map<String, String> fields) {
        String code = fields.getOrDefault("ReqCode", "");
        if (Arrays.asList("514", "529", "533", "535", "20041").contains(code)) {
            // a community's registration fields: by request code and community, else by request code
            Map<String, Map<String, Object>> features = store.Features.get(code + "/" + fields.getOrDefault("CommunityId", ""));
            Map<String, Object> reply = Services.reply("200", "");
            reply.put("FEATURES", features != null ? features : store.Features.getOrDefault(code, Map.of()));
            return reply;
        }
        Map<String, ?> entries = store.Lists.get(code + "/" + fields.getOrDefault("ListType", ""));
        if (entries == null) {
            entries = store.Lists.get(code);
        }
        if (entries == null) {
            // a grouped list (educations, weights): group name to its entries
            entries = store.GroupedLists.get(code);
        }
        if (entries == null) {
            return Services.reply("604", "No such list");
        }
        Map<String, Object> reply = Services.reply("200", "");
        reply.put("LIST", entries);
        if (code.equals("2094")) {
            // the stars' reply holds the raasis too (the raasi picker reads them from it)
            reply.put("RAASI", store.Lists.getOrDefault("2095", Map.of()));
        }
        return reply;
    }

    /** 517: the first page (no MemberId in its Profile) makes a member with its login, a later page adds to it. */
    private static Object registerPage(Store store, Map<String, String> fields) {
        Map<String, String> profile = GSON.fromJson(fields.getOrDefault("Profile", "{}"),
                new TypeToken<Map<String, String>>() { }.getType());
        String memberId = profile.get("MemberId");
        Store.Member member;
        if (memberId == null) {
            String email = profile.getOrDefault("Email", "");
            if (email.isEmpty() || !store.accounts(email).isEmpty()) {
                return Services.reply("605", "This E-mail ID is already registered");
            }
            member = new Store.Member();
            member.MatriId = "CM" + (100001 + store.Members.size());
            member.Password = profile.getOrDefault("Password", "");
            member.Salt = Long.toHexString(RANDOM.nextLong());
            member.Email = email;
            member.CommunityId = profile.getOrDefault("CommunityId", fields.getOrDefault("CommunityId", ""));
            member.Gender = "1".equals(profile.get("Gender")) ? "M" : "F";
            member.Mobile = profile.getOrDefault("Contact_Mobile", "");
            member.CountryCode = profile.getOrDefault("Country_Code", "");
            member.Profile.put("NAME", profile.getOrDefault("Name", ""));
            store.Members.add(member);
        } else {
            member = store.member(memberId);
            if (member == null) {
                return Services.reply("601", "Invalid Matrimony ID");
            }
        }
        for (Map.Entry<String, String> field : profile.entrySet()) {
            if (!field.getKey().equals("Password") && !field.getKey().equals("MemberId")) {
                member.Profile.put(field.getKey().toUpperCase(), field.getValue());
            }
        }
        Map<String, Object> reply = Services.reply("200", "");
        reply.put("MEMBERPARTLYCASEONEINFO", Map.of("MATRIID", member.MatriId));
        return reply;
    }

    /** 20053: the horoscope page's Star and Horoscope objects go into the member's profile. */
    private static Object horoscopePage(Store store, Map<String, String> fields) {
        Store.Member member = store.member(fields.getOrDefault("MatriId", ""));
        Map<String, Object> reply = new LinkedHashMap<>();
        if (member == null) {
            reply.put("UPDATEHORODETAILS", Services.reply("601", "Invalid Matrimony ID"));
            return reply;
        }
        for (String part : new String[]{"Star", "Horoscope"}) {
            Map<String, String> values = GSON.fromJson(fields.getOrDefault(part, "{}"), new TypeToken<Map<String, String>>() { }.getType());
            for (Map.Entry<String, String> value : values.entrySet()) {
                member.Profile.put(value.getKey().toUpperCase(), value.getValue());
            }
        }
        reply.put("UPDATEHORODETAILS", Services.reply("200", ""));
        reply.put("MEMBERINFO", Map.of("MATRIID", member.MatriId));
        return reply;
    }

    /** A new OTP for the mobile, kept until it is used; known says whether the mobile or member is ours. */
    private static Object sendOtp(Store store, Map<String, String> fields, boolean known) {
        String mobile = fields.getOrDefault("Mobile", "");
        if (!known) {
            return Services.reply("616", "This mobile number is not registered");
        }
        store.MobileOtps.put(mobile, String.format("%06d", RANDOM.nextInt(1000000)));
        return Services.reply("200", "");
    }

    /** Whether the OTP is the one sent to the mobile; a right one is used up. */
    private static boolean otpMatches(Store store, Map<String, String> fields) {
        String mobile = fields.getOrDefault("Mobile", "");
        String sent = store.MobileOtps.get(mobile);
        if (sent == null || !sent.equals(fields.get("Otp"))) {
            return false;
        }
        store.MobileOtps.remove(mobile);
        return true;
    }

    /** 20201: the right OTP logs in the members of the mobile, as code 1 answers a password login. */
    private static Object loginByOtp(Store store, Map<String, String> fields) {
        if (!otpMatches(store, fields)) {
            return Services.reply("615", "Invalid OTP");
        }
        List<Store.Member> accounts = store.byMobile(fields.get("Mobile"));
        Store.Member member = accounts.get(0);
        Map<String, Object> reply = Services.reply("200", null);
        reply.put("MATRIID", member.MatriId);
        reply.put("COMMUNITYID", member.CommunityId);
        reply.put("TOKENID", store.signIn(member));
        reply.put("ACCOUNTTYPE", accounts.size() > 1 ? "Multiple" : "Single");
        List<Map<String, String>> details = new ArrayList<>();
        for (Store.Member account : accounts) {
            details.add(Map.of("MATRIID", account.MatriId, "PASSWORD", "", "SALT", account.Salt,
                    "COMMUNITYID", account.CommunityId, "DOMAINNAME", store.Domains.getOrDefault(account.CommunityId, "")));
        }
        reply.put("ACCOUNTDETAILS", Map.of("ACCOUNTDETAIL", details));
        reply.put("COOKIEINFO", Map.of("MATRIID", member.MatriId, "NAME", member.Profile.getOrDefault("NAME", "")));
        return reply;
    }

    /** 20203: the registering member's mobile is verified by the OTP sent to it. */
    private static Object verifyMobile(Store store, Map<String, String> fields) {
        Store.Member member = store.member(fields.getOrDefault("MatriId", ""));
        if (member == null || !java.util.Objects.equals(member.Mobile, fields.get("Mobile")) || !otpMatches(store, fields)) {
            return Services.reply("615", "Invalid OTP");
        }
        member.Settings.put("MOBILEVERIFIED", "1");
        return Services.reply("200", "");
    }

    /** 20110: the signed-in member's new password, given twice. */
    private static Object newPassword(Store store, Map<String, String> fields) {
        Store.Member member = store.member(fields.getOrDefault("MatriId", ""));
        if (member == null || member.token == null || !member.token.equals(fields.get("TokenId"))) {
            return Services.reply("601", "Please login again");
        }
        String password = fields.getOrDefault("NewPassword", "");
        if (password.length() < 6 || password.length() > 12 || !password.equals(fields.get("ConfirmPassword"))) {
            return Services.reply("617", "The password should have 6 to 12 characters, the same twice");
        }
        member.Password = password;
        return Services.reply("200", "");
    }
}
