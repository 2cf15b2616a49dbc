package stubs.backend;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

/**
 * The stand-in's answers for the settings part: feedback (9), rating the app (2017), a service's
 * "get in touch" (2062), the branches near a place (2030), deleting the profile with a one-time
 * password or the password (552), the privacy settings (20069; a save comes on the same path with
 * ReqCode 20070), the members given access to a photo, phone or horoscope (20071) and revoking it
 * (20072), and the push registration id of the member's device (20026: ReqCode 20046 keeps it,
 * 20047 drops it).
 */
final class SettingsServices {

    private static final Random RANDOM = new Random();
    private static final int PAGE_SIZE = 10;

    static void register(Backend backend) {
        backend.answer(9, SettingsServices::feedback);
        backend.answer(2017, SettingsServices::rateApp);
        backend.answer(2062, SettingsServices::serviceInterest);
        backend.answer(2030, SettingsServices::branches);
        backend.answer(552, SettingsServices::deleteProfile);
        backend.answer(20069, SettingsServices::privacy);
        backend.answer(20071, SettingsServices::grants);
        backend.answer(20072, SettingsServices::revoke);
        backend.answer(20026, SettingsServices::pushRegistration);
    }

    private static Object unknown() {
        return Services.reply("600", "Unknown member");
    }

    /** Code 9: CommonParser; the text is kept in Feedbacks. */
    private static Object feedback(Store store, Map<String, String> fields) {
        Store.Member member = store.member(fields.getOrDefault("MatriId", ""));
        String text = fields.getOrDefault("Feedback", "").trim();
        if (member == null) {
            return unknown();
        }
        if (text.isEmpty()) {
            return Services.reply("609", "Please enter feedback");
        }
        Store.Note note = new Store.Note();
        note.From = member.MatriId;
        note.Text = text;
        store.Feedbacks.add(note);
        return Services.reply("200", null);
    }

    /** Code 2017: the member rated the app; kept in the member's settings. */
    private static Object rateApp(Store store, Map<String, String> fields) {
        Store.Member member = store.member(fields.getOrDefault("MatriId", ""));
        if (member == null) {
            return unknown();
        }
        member.Settings.put("RATEDAPP", fields.getOrDefault("Rated", "1"));
        return Services.reply("200", null);
    }

    /** Code 2062: the member asks to be contacted about a service (ServiceKey). */
    private static Object serviceInterest(Store store, Map<String, String> fields) {
        Store.Member member = store.member(fields.getOrDefault("MatriId", ""));
        if (member == null) {
            return unknown();
        }
        member.Settings.put("SERVICEINTEREST" + fields.getOrDefault("ServiceKey", ""), fields.getOrDefault("IsStar", ""));
        return Services.reply("200", null);
    }

    /** Code 2030: the branches, nearest to Latitude/Longitude first, as RESPONSECODE "1" and OFFICEDET.OFFICEID. */
    private static Object branches(Store store, Map<String, String> fields) {
        double latitude = number(fields.get("Latitude"));
        double longitude = number(fields.get("Longitude"));
        List<Map<String, Object>> offices = new ArrayList<>(store.Branches);
        offices.sort(Comparator.comparingDouble(office -> Math.hypot(number(office.get("LATITUDE")) - latitude,
                number(office.get("LONGITUDE")) - longitude)));
        Map<String, Object> reply = Services.reply("1", null);
        reply.put("OFFICEDET", Map.of("OFFICEID", offices));
        return reply;
    }

    private static double number(Object value) {
        try {
            return Double.parseDouble(String.valueOf(value));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * Code 552: DeleteDetails (JSON) with SendSms "1" sends a one-time password (751 while one is
     * out); with OTPVerification or Password the profile is deleted when it matches (744 a wrong
     * password, 745 none sent).
     */
    private static Object deleteProfile(Store store, Map<String, String> fields) {
        Store.Member member = store.member(fields.getOrDefault("MatriId", ""));
        if (member == null) {
            return unknown();
        }
        Map<?, ?> details = new Gson().fromJson(fields.getOrDefault("DeleteDetails", "{}"), Map.class);
        String otp = String.valueOf(details.get("OTPVerification") == null ? "" : details.get("OTPVerification"));
        String password = String.valueOf(details.get("Password") == null ? "" : details.get("Password"));
        if ("1".equals(details.get("SendSms"))) {
            if (store.Otps.containsKey(member.MatriId)) {
                return Services.reply("751", "A one-time password was sent already");
            }
            store.Otps.put(member.MatriId, String.format("%06d", RANDOM.nextInt(1000000)));
            return Services.reply("200", null);
        }
        if (!otp.isEmpty()) {
            String sent = store.Otps.get(member.MatriId);
            if (sent == null) {
                return Services.reply("745", "No one-time password was sent");
            }
            if (!sent.equals(otp)) {
                return Services.reply("744", "Wrong one-time password");
            }
            store.Otps.remove(member.MatriId);
        } else if (!member.Password.equals(password)) {
            return Services.reply("744", "Wrong password");
        }
        store.Members.remove(member);
        return Services.reply("200", null);
    }

    /** Code 20069 (PrivacySettingsPreModel), or with ReqCode 20070 a change of one setting (CommonParser). */
    private static Object privacy(Store store, Map<String, String> fields) {
        Store.Member member = store.member(fields.getOrDefault("MatriId", ""));
        if (member == null) {
            return unknown();
        }
        Map<String, String> settings = member.Settings;
        if ("20070".equals(fields.get("ReqCode"))) {
            String value = fields.getOrDefault("PrivacyValue", "");
            switch (fields.getOrDefault("PrivacyType", "")) {
                case "1":
                    settings.put("PHOTOPRIVACY", value);
                    break;
                case "2":
                    settings.put("PHONEPRIVACY", value);
                    break;
                case "3":
                    settings.put("HOROPRIVACY", value);
                    break;
                case "4":
                    Map<?, ?> profile = new Gson().fromJson(fields.getOrDefault("PrivacyDetail", "{}"), Map.class);
                    if (profile == null || profile.isEmpty()) {
                        settings.put("PUBLISH", value);
                    } else {
                        profile.forEach((key, flag) -> settings.put(String.valueOf(key).toUpperCase(), String.valueOf(flag)));
                    }
                    break;
                default:
                    return Services.reply("600", "Unknown privacy setting");
            }
            return Services.reply("200", null);
        }
        Map<String, Object> reply = Services.reply("200", null);
        reply.put("PHOTOSTATUS", member.Photos.isEmpty() ? "0" : "1");
        reply.put("PHOTOPRIVACY", settings.getOrDefault("PHOTOPRIVACY", "1"));
        reply.put("HOROSCOPE_AVAILABILITY", settings.getOrDefault("HOROSCOPE_AVAILABILITY", "1"));
        reply.put("HOROSCOPESTATUS", settings.getOrDefault("HOROSCOPESTATUS", "1"));
        reply.put("HOROPRIVACY", settings.getOrDefault("HOROPRIVACY", "1"));
        reply.put("PHONEVERIFIED", settings.getOrDefault("PHONEVERIFIED", "1"));
        reply.put("PHONEPRIVACY", settings.getOrDefault("PHONEPRIVACY", "1"));
        reply.put("PUBLISH", settings.getOrDefault("PUBLISH", "1"));
        reply.put("PROFILEVIEWED", settings.getOrDefault("PROFILEVIEWED", "0"));
        reply.put("PROFILESHORTLISTED", settings.getOrDefault("PROFILESHORTLISTED", "0"));
        return reply;
    }

    /** Code 20071: CommunicationModel, one Page of the members the member gave CommunicationType access to. */
    private static Object grants(Store store, Map<String, String> fields) {
        String owner = fields.getOrDefault("MatriId", "");
        String type = fields.getOrDefault("CommunicationType", "");
        int page = Math.max(1, (int) number(fields.getOrDefault("Page", "1")));
        List<Map<String, Object>> profiles = new ArrayList<>();
        int index = 0;
        for (Store.Note grant : store.Grants) {
            Store.Member member = store.member(grant.To);
            if (grant.From.equalsIgnoreCase(owner) && type.equals(grant.Text) && member != null
                    && index++ >= (page - 1) * PAGE_SIZE && profiles.size() < PAGE_SIZE) {
                Map<String, Object> profile = new LinkedHashMap<>();
                profile.put("MATRIID", member.MatriId);
                profile.put("MASKEDMATRIID", member.MatriId);
                profile.put("ISMASK", "0");
                profile.put("NAME", member.Profile.getOrDefault("NAME", ""));
                profile.put("THUMBMEDIUM", member.Photos.isEmpty() ? "" : member.Photos.get(0));
                profile.put("COMMUNICATION", Map.of("DATE_REC", grant.Date == null ? "" : grant.Date));
                profiles.add(profile);
            }
        }
        Map<String, Object> reply = Services.reply("200", null);
        reply.put("TOTALRESULTS", String.valueOf(index));
        reply.put("PROFILEDETAILS", profiles);
        return reply;
    }

    /** Code 20072: the access of OppositeMatriId to CommunicationType ends. */
    private static Object revoke(Store store, Map<String, String> fields) {
        String owner = fields.getOrDefault("MatriId", "");
        String other = fields.getOrDefault("OppositeMatriId", "");
        String type = fields.getOrDefault("CommunicationType", "");
        boolean removed = store.Grants.removeIf(grant -> grant.From.equalsIgnoreCase(owner) && grant.To.equalsIgnoreCase(other)
                && type.equals(grant.Text));
        return removed ? Services.reply("200", null) : Services.reply("600", "No such access");
    }

    /** Code 20026: ReqCode 20046 keeps RegId as the member's push id, 20047 drops it. */
    private static Object pushRegistration(Store store, Map<String, String> fields) {
        Store.Member member = store.member(fields.getOrDefault("MatriId", ""));
        if (member == null) {
            return unknown();
        }
        if ("20046".equals(fields.get("ReqCode"))) {
            member.Settings.put("PUSHREGID", fields.getOrDefault("RegId", ""));
        } else {
            member.Settings.remove("PUSHREGID");
        }
        return Services.reply("200", null);
    }
}
