package stubs.backend;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import javax.imageio.ImageIO;

/**
 * The edit part's request codes: the member's own profile for the edit form (2052) and its saves
 * (2068), the mobile number's change with its OTP (2047; the member's own number on 300), the
 * e-mail (2048), the horoscope's form, birth details, image and delete (2043; 2044 on its path), the photos (21 list, 24 add or reorder, 26 delete,
 * served under /photos/), and the trust badge with its ID card image (20123).
 */
final class EditServices {

    private static final Random RANDOM = new Random();
    /** Free-text sections of 2068 (by their parameter code) and the profile value each sets. */
    private static final Map<String, String> TEXTS = Map.of("2069", "ABOUT_MYSELF", "20006", "ABOUT_FAMILY",
            "20007", "PARTNER_DESCRIPTION");
    private static final List<String> CHARTS = Arrays.asList("North Indian", "South Indian", "East Indian", "Kerala");
    private static final List<String> LANGUAGES = Arrays.asList("English", "Hindi", "Tamil", "Telugu", "Kannada", "Malayalam");
    private static final List<String> TIME_CORRECTIONS = Arrays.asList("None", "Daylight saving", "War time");
    /** The kinds of ID card the identity badge takes. */
    static final String ID_CARDS = "Aadhaar, Passport, Driving Licence, Voter ID";

    static void register(Backend backend) {
        backend.answer(2052, EditServices::editProfile);
        backend.answer(2068, EditServices::saveProfile);
        backend.answer(2047, EditServices::changeMobile);
        Backend.Handler phoneNumber = backend.handler(300);
        backend.answer(300, (store, fields) -> fields.getOrDefault("MatriId", "").equalsIgnoreCase(fields.get("OppositeMatriId"))
                ? ownNumber(store, fields) : phoneNumber == null ? Services.reply("404", "Unknown request") : phoneNumber.answer(store, fields));
        backend.answer(2043, EditServices::horoscope);
        backend.answer(21, EditServices::photos);
        backend.answer(24, EditServices::addOrMovePhotos);
        backend.answer(26, EditServices::deletePhoto);
        backend.answer(20123, EditServices::trustBadge);
        backend.answer(2048, EditServices::changeEmail);
        backend.mount("/photos/", exchange -> photo(backend.store, exchange));
    }

    private static Store.Member member(Store store, Map<String, String> fields) {
        return store.member(fields.getOrDefault("MatriId", ""));
    }

    private static JsonObject json(String text) {
        try {
            return text == null || text.isEmpty() ? new JsonObject() : JsonParser.parseString(text).getAsJsonObject();
        } catch (RuntimeException e) {
            return new JsonObject();
        }
    }

    /** One field of EditprofileModel: its KEY the value's codes in the list of the field's picker (if it has one), its VALUE as shown. */
    private static Map<String, String> field(Store store, String list, String value) {
        Map<String, String> field = new LinkedHashMap<>();
        field.put("KEY", list == null ? value : codes(store, list, value));
        field.put("VALUE", value);
        field.put("VALUES", value);
        field.put("DISPTYPE", "1");
        return field;
    }

    /** The codes ("~" between several) of shown values (", " between several) in a list; a value that the list lacks as it is. */
    private static String codes(Store store, String list, String values) {
        Map<String, String> entries = SearchServices.entries(store, list);
        List<String> codes = new ArrayList<>();
        for (String value : values.split(",\\s*")) {
            String code = value;
            for (Map.Entry<String, String> entry : entries.entrySet()) {
                code = entry.getValue().equalsIgnoreCase(value) ? entry.getKey() : code;
            }
            codes.add(code);
        }
        return String.join("~", codes);
    }

    /** The shown values (", " between several) of a picker's codes ("~" or "," between several) in a list; a code that the list lacks as it came. */
    private static String shown(Store store, String list, String codes) {
        Map<String, String> entries = SearchServices.entries(store, list == null ? "" : list);
        List<String> shown = new ArrayList<>();
        for (String code : codes.split("[~,]")) {
            shown.add(entries.getOrDefault(code.trim(), code.trim()));
        }
        return entries.isEmpty() ? codes : String.join(", ", shown);
    }

    /** The form's names (EditprofileModel, and a save's section JSON) of the profile values the store keeps under another name. */
    private static final Map<String, String> STORED = Map.ofEntries(Map.entry("EDUCATION_SUBCATEGORY", "EDUCATION"),
            Map.entry("MARITAL_STATUS", "MARITALSTATUS"), Map.entry("RESIDING_CITY", "CITY"), Map.entry("RESIDINGCITYID", "CITY"),
            Map.entry("RESIDING_STATE", "STATE"), Map.entry("RESIDING_AREA", "STATE"), Map.entry("GOTHRAMID", "GOTHRAM"),
            Map.entry("CHEVVAI_DOSHAM", "DHOSAM"), Map.entry("GOTHRAMTEXT", "GOTHRA"), Map.entry("INSTITUTIONNAME", "FB_INSTITUTION_NAME"),
            Map.entry("CASTEID", "CASTE"), Map.entry("SUBCASTEID", "SUBCASTE"));

    /** The list (the seed's Lists or GroupedLists) whose codes the picker of a profile value (by the store's name) gives. */
    private static final Map<String, String> LISTS = Map.ofEntries(Map.entry("PROFILE_CREATED_BY", "2087"), Map.entry("HEIGHT", "20001"),
            Map.entry("WEIGHT", "2070"), Map.entry("BODY_TYPE", "2071"), Map.entry("COMPLEXION", "2072"), Map.entry("PHYSICAL_STATUS", "20002"),
            Map.entry("NO_OF_CHILDREN", "2139"), Map.entry("CHILDREN_LIVING_STATUS", "518/38"), Map.entry("LANGUAGES_SELECTED", "2108"),
            Map.entry("ETHNICITY", "2137"), Map.entry("DRESS_UP", "20059"), Map.entry("READ_QURAN", "20060"), Map.entry("STAR", "2094"),
            Map.entry("RAASI", "2095"), Map.entry("GOTHRAM", "2096"), Map.entry("DHOSAM", "2097"), Map.entry("SPECIFIED_DHOSAM", "2098"),
            Map.entry("RELIGIOUS_VALUES", "2099"), Map.entry("EDUCATION", "2088"), Map.entry("EMPLOYED_IN", "2092"),
            Map.entry("OCCUPATION", "2093"), Map.entry("INCOME_TYPE", "2090"), Map.entry("INCOME_CURRENCY", "2091"), Map.entry("COUNTRY", "2077"),
            Map.entry("STATE", "2078"), Map.entry("CITY", "2079"), Map.entry("RESIDENT_STATUS", "518/10"), Map.entry("CITIZENSHIP", "2104"),
            Map.entry("FAMILY_VALUE", "2082"), Map.entry("FAMILY_TYPE", "2083"), Map.entry("FAMILY_STATUS", "2084"), Map.entry("BROTHERS", "2085"),
            Map.entry("SISTERS", "2085"), Map.entry("BROTHERS_MARRIED", "2086"), Map.entry("SISTERS_MARRIED", "2086"),
            Map.entry("EATING_HABITS", "2073"), Map.entry("DRINK", "2074"), Map.entry("SMOKE", "2075"), Map.entry("HOBBIES_SELECTED", "2109"),
            Map.entry("MUSIC_SELECTED", "2111"), Map.entry("SPORTS_SELECTED", "2112"), Map.entry("FOOD_SELECTED", "2113"));

    /**
     * The partner preference by the form's names (EditprofileModel's MEMBERPARTNERINFO, a partner save's section JSON): the
     * name the store keeps it under (the one the matches and the search read) and the list of its picker.
     */
    private static final Map<String, String[]> PARTNER = Map.ofEntries(Map.entry("AGE_FROM", new String[]{"AGEFROM", "2101"}),
            Map.entry("AGE_TO", new String[]{"AGETO", "2101"}), Map.entry("HEIGHT_FROM", new String[]{"HEIGHTFROM", "2102"}),
            Map.entry("HEIGHT_TO", new String[]{"HEIGHTTO", "2102"}), Map.entry("LOOKING_STATUS", new String[]{"MARITALSTATUS", "2114"}),
            Map.entry("HAVE_CHILDREN", new String[]{"HAVECHILDREN", "2100"}), Map.entry("PHYSICAL_STATUS", new String[]{"PHYSICALSTATUS", "2115"}),
            Map.entry("MOTHER_TONGUE", new String[]{"MOTHERTONGUE", "2122"}), Map.entry("RELIGION", new String[]{"RELIGION", "2126"}),
            Map.entry("DENOMINATION", new String[]{"DENOMINATION", "2130"}), Map.entry("CASTE", new String[]{"CASTE", "2134"}),
            Map.entry("SUBCASTE", new String[]{"SUBCASTE", "2127"}), Map.entry("STAR", new String[]{"STAR", "2128"}),
            Map.entry("GOTHRAM", new String[]{"GOTHRAM", "2135"}), Map.entry("DHOSAM", new String[]{"DOSHAM", "2129"}),
            Map.entry("EDUCATION", new String[]{"EDUCATIONCATEGORY", "549"}), Map.entry("OCCUPATION", new String[]{"OCCUPATION", "2123"}),
            Map.entry("STINCOME", new String[]{"STINCOME", "2124"}), Map.entry("ENDINCOME", new String[]{"ENDINCOME", "2125"}),
            Map.entry("COUNTRY", new String[]{"COUNTRY", "2116"}), Map.entry("RESIDENT_INDIA_STATE", new String[]{"RESIDINGSTATE", "2118"}),
            Map.entry("RESIDENT_USA_STATE", new String[]{"RESIDINGUSASTATE", "2120"}),
            Map.entry("RESIDENT_DISTRICT", new String[]{"RESIDINGCITY", "2119"}), Map.entry("CITIZENSHIP", new String[]{"CITIZENSHIP", "2121"}),
            Map.entry("EATING_HABITS", new String[]{"EATINGHABITS", "2105"}), Map.entry("DRINKING_HABITS", new String[]{"DRINKINGHABITS", "2106"}),
            Map.entry("SMOKING_HABITS", new String[]{"SMOKINGHABITS", "2107"}));

    /** The request codes (ReqCode) of the partner sections' saves. */
    private static final List<String> PARTNER_SAVES = Arrays.asList("20011", "20012", "20013", "20014", "20016");

    private static final List<String> MEMBER_FIELDS = Arrays.asList("ABOUT_MYSELF", "AGE", "BODY_TYPE", "CASTE", "COMPLEXION",
            "COUNTRY", "EDUCATION_DETAIL", "EDUCATION_SUBCATEGORY", "EMPLOYED_IN", "HEIGHT", "MARITAL_STATUS", "MOTHERTONGUE", "NAME",
            "OCCUPATION", "OCCUPATION_DETAIL", "PHYSICAL_STATUS", "PLACE_OF_BIRTH", "PROFILE_CREATED_BY", "RAASI", "RELIGION", "RESIDING_CITY",
            "RESIDING_STATE", "STAR", "SUBCASTE", "WEIGHT", "GOTHRAM", "NO_OF_CHILDREN", "CHILDREN_LIVING_STATUS", "INCOME_CURRENCY",
            "DHOSAM", "SPECIFIED_DHOSAM", "SUTHAJATAKAM", "CITIZENSHIP", "RESIDENT_STATUS", "ETHNICITY", "DRESS_UP", "READ_QURAN", "GOTHRA",
            "RELIGIOUS_VALUES", "INCOME_TYPE", "FB_INSTITUTION_NAME", "EATING_HABITS", "DRINK", "SMOKE");
    private static final List<String> FAMILY_FIELDS = Arrays.asList("ABOUT_FAMILY", "FAMILY_VALUE", "FAMILY_TYPE", "FAMILY_STATUS",
            "FATHER_OCCUPATION", "MOTHER_OCCUPATION", "FAMILY_ORIGIN", "BROTHERS", "BROTHERS_MARRIED", "SISTERS", "SISTERS_MARRIED", "NET_WORTH",
            "FATHER_NAME", "MOTHER_NAME", "FATHER_NATIVE_PLACE", "MOTHER_NATIVE_PLACE", "FATHER_HOUSE_NAME", "MOTHER_HOUSE_NAME");
    private static final List<String> HOBBIES_FIELDS = Arrays.asList("LANGUAGES_SELECTED", "HOBBIES_SELECTED", "MUSIC_SELECTED",
            "SPORTS_SELECTED", "FOOD_SELECTED", "HOBBIES_OTHERS", "MUSIC_OTHERS", "SPORTS_OTHERS", "FOOD_OTHERS", "INTERESTS_OTHERS");

    /** Code 2052: EditprofileModel, the member's profile as the edit form shows it. */
    private static Object editProfile(Store store, Map<String, String> fields) {
        Store.Member member = member(store, fields);
        if (member == null) {
            return Services.reply("601", "Unknown member");
        }
        Map<String, String> profile = member.Profile;
        // the habits and religious forms read these fields (a missing habit skips the rest, a missing row never shows a pick)
        Map<String, Object> info = section(store, profile, MEMBER_FIELDS, Arrays.asList("EATING_HABITS", "DRINK", "SMOKE", "RAASI", "GOTHRAM", "DHOSAM"));
        if (profile.containsKey("ANNUAL_INCOME")) {
            // its KEY is the currency's, its VALUE the amount (ID) and as shown
            String income = profile.get("ANNUAL_INCOME");
            info.put("ANNUAL_INCOME", Map.of("KEY", codes(store, LISTS.get("INCOME_CURRENCY"), profile.getOrDefault("INCOME_CURRENCY", "")),
                    "VALUE", Map.of("ID", income, "VALUE", income)));
        }
        Map<String, Object> family = section(store, profile, FAMILY_FIELDS, List.of());
        Map<String, Object> partner = new LinkedHashMap<>();
        if (profile.containsKey("PARTNER_DESCRIPTION")) {
            partner.put("PARTNER_DESCRIPTION", field(store, null, profile.get("PARTNER_DESCRIPTION")));
        }
        for (Map.Entry<String, String[]> name : PARTNER.entrySet()) {
            // the form reads every partner field: one not set is empty and not asked for (DISPTYPE 0)
            String value = member.PartnerPreference.get(name.getValue()[0]);
            Map<String, String> field = field(store, name.getValue()[1], value == null ? "" : value);
            field.put("DISPTYPE", value == null ? "0" : "1");
            partner.put(name.getKey(), field);
        }
        Map<String, Object> reply = Services.reply("200", null);
        reply.put("MEMBERINFO", info);
        reply.put("MEMBERFAMILYINFO", family);
        // the form reads every hobbies field (a missing one skips the rest)
        reply.put("MEMBERHOBBIESINFO", section(store, profile, HOBBIES_FIELDS, HOBBIES_FIELDS));
        reply.put("MEMBERPARTNERINFO", partner);
        return reply;
    }

    /** The fields of a section that the profile holds, by the form's names, and those of always that it does not hold, empty. */
    private static Map<String, Object> section(Store store, Map<String, String> profile, List<String> names, List<String> always) {
        Map<String, Object> section = new LinkedHashMap<>();
        for (String name : names) {
            String stored = STORED.getOrDefault(name, name);
            if (profile.containsKey(stored) || always.contains(name)) {
                section.put(name, field(store, LISTS.get(stored), profile.getOrDefault(stored, "")));
            }
        }
        return section;
    }

    /**
     * Code 2068: saves a section of the profile: a free text (2069 about me, 20006 about the family,
     * 20007 about the partner) or a section's JSON, whose names become the profile's names (Name: NAME; those
     * in STORED under the store's name), a picked code its shown value; a partner section's (PARTNER_SAVES) go
     * into the partner preference under the names in PARTNER;
     * the parent's contact (SecondaryEncryptMobileNo) answers as MEMBERFAMILYINFO.
     */
    private static Object saveProfile(Store store, Map<String, String> fields) {
        Store.Member member = member(store, fields);
        if (member == null) {
            return Services.reply("601", "Unknown member");
        }
        Map<String, Object> reply = Services.reply("200", null);
        String text = TEXTS.get(fields.getOrDefault("ReqCode", ""));
        if (text != null) {
            member.Profile.put(text, fields.getOrDefault("NewText", ""));
            return reply;
        }
        if ("20012".equals(fields.get("ReqCode"))) {
            // the partner location form sends the states and the city only while its countries ask for them
            member.PartnerPreference.keySet().removeAll(Arrays.asList("RESIDINGSTATE", "RESIDINGUSASTATE", "RESIDINGCITY"));
        }
        for (String part : Arrays.asList("Details", "DetailsExtra")) {
            JsonObject details = json(fields.get(part));
            for (String key : details.keySet()) {
                String value = details.get(key).isJsonPrimitive() ? details.get(key).getAsString() : details.get(key).toString();
                if (key.equals("SecondaryEncryptMobileNo")) {
                    member.Profile.put("PARENTCONTACTNUM", value);
                    reply.put("MEMBERFAMILYINFO", Services.reply("200", null));
                } else if (key.equals("SecondaryMobileCountryCode")) {
                    member.Profile.put("PARENTCOUNTRYCODE", value);
                } else if (PARTNER_SAVES.contains(fields.get("ReqCode"))) {
                    String name = STORED.getOrDefault(key.toUpperCase(), key.toUpperCase());
                    String[] preference = PARTNER.getOrDefault(name, new String[]{name, null});
                    member.PartnerPreference.put(preference[0], shown(store, preference[1], value));
                } else {
                    String name = STORED.getOrDefault(key.toUpperCase(), key.toUpperCase());
                    if (name.equals("DHOSAM") && SearchServices.entries(store, LISTS.get("SPECIFIED_DHOSAM")).containsKey(value)) {
                        // a specified dosham's code stands for "Yes" and that dosham
                        member.Profile.put("SPECIFIED_DHOSAM", shown(store, LISTS.get("SPECIFIED_DHOSAM"), value));
                        value = "1";
                    }
                    member.Profile.put(name, shown(store, LISTS.get(name), value));
                }
            }
        }
        return reply;
    }

    /** Code 300 for one's own number: PhoneDetailModel, "code-number" and the parent's contact. */
    private static Object ownNumber(Store store, Map<String, String> fields) {
        Store.Member member = member(store, fields);
        if (member == null) {
            return Services.reply("601", "Unknown member");
        }
        Map<String, String> phone = new LinkedHashMap<>();
        phone.put("CONTACTNUM", String.valueOf(member.CountryCode).replace("+", "") + "-" + member.Mobile);
        phone.put("PARENTCONTACTNUM", member.Profile.getOrDefault("PARENTCONTACTNUM", ""));
        phone.put("PARENTCOUNTRYCODE", member.Profile.getOrDefault("PARENTCOUNTRYCODE", ""));
        Map<String, Object> reply = Services.reply("200", null);
        reply.put("PHONEDETAIL", phone);
        return reply;
    }

    /**
     * Code 2047 (PhoneDetailModel): a new mobile number (MobileDetails: PriMobileCountryCode,
     * PriMobileNo) is kept pending and an OTP is sent to it; "SendSms" sends a new one; "OTPVerification"
     * with the OTP sent makes the pending number the member's, a wrong one is refused (712).
     */
    private static Object changeMobile(Store store, Map<String, String> fields) {
        Store.Member member = member(store, fields);
        if (member == null) {
            return Services.reply("601", "Unknown member");
        }
        JsonObject mobile = json(fields.get("MobileDetails"));
        String otp = mobile.has("OTPVerification") ? mobile.get("OTPVerification").getAsString() : null;
        String pending = store.PendingMobiles.get(member.MatriId);
        if (otp != null) {
            if (pending == null || !otp.equals(store.Otps.get(member.MatriId))) {
                return Services.reply("712", "The OTP is not correct");
            }
            String[] number = pending.split("\\|", 2);
            member.CountryCode = number[0];
            member.Mobile = number[1];
            member.Profile.put("MOBILE", number[0] + " " + number[1]);
            store.PendingMobiles.remove(member.MatriId);
            store.Otps.remove(member.MatriId);
            return Services.reply("200", null);
        }
        if (!mobile.has("SendSms")) {
            String number = mobile.has("PriMobileNo") ? mobile.get("PriMobileNo").getAsString() : "";
            String code = mobile.has("PriMobileCountryCode") ? mobile.get("PriMobileCountryCode").getAsString() : "";
            store.PendingMobiles.put(member.MatriId, code + "|" + number);
        } else if (pending == null) {
            return Services.reply("713", "No mobile number is waiting for its OTP");
        }
        store.Otps.put(member.MatriId, String.format("%06d", RANDOM.nextInt(1000000)));
        return Services.reply("200", null);
    }

    /**
     * Code 2043: the horoscope. Parameters of 2037: the form's lists and the member's birth details
     * (HoroscopeGenerationModel); HoroscopeDetails: the birth details to make it from; an uploaded image
     * (HoroscopeUpload): the horoscope itself.
     */
    private static Object horoscope(Store store, Map<String, String> fields) {
        Store.Member member = member(store, fields);
        if (member == null) {
            return Services.reply("601", "Unknown member");
        }
        if ("2044".equals(fields.get("ReqCode"))) {
            return store.Horoscopes.remove(member.MatriId) == null ? Services.reply("641", "There is no horoscope to delete")
                    : Services.reply("200", null);
        }
        Map<String, String> stored = store.Horoscopes.computeIfAbsent(member.MatriId, id -> new LinkedHashMap<>());
        if (fields.containsKey("HoroscopeUpload")) {
            stored.put("Image", fields.get("HoroscopeUpload"));
            return Services.reply("200", null);
        }
        if ("2037".equals(fields.get("ReqCode"))) {
            return horoscopeForm(stored);
        }
        JsonObject birth = json(fields.get("HoroscopeDetails"));
        if (!birth.has("year") || !birth.has("city") || birth.get("city").getAsString().isEmpty()) {
            return Services.reply("640", "The date and place of birth are needed");
        }
        for (String key : birth.keySet()) {
            stored.put(key, birth.get(key).getAsString());
        }
        return Services.reply("200", null);
    }

    private static Object horoscopeForm(Map<String, String> stored) {
        Map<String, Object> value = new LinkedHashMap<>();
        if (stored.containsKey("year")) {
            value.put("DOB", Map.of("USER_SELECTED", Map.of("DAYS", stored.get("date"), "MONTHS", stored.get("month"),
                    "YEARS", stored.get("year"))));
            value.put("TIME", Map.of("USER_SELECTED", Map.of("HOURS", stored.get("hours"), "MINS", stored.get("mins"),
                    "MERIDIEM", stored.get("meridiem"))));
            value.put("COUNTRY", Map.of("USER_SELECTED", Map.of("KEY", stored.get("country"), "VALUE", stored.get("country"))));
            value.put("STATE", Map.of("USER_SELECTED", Map.of("KEY", stored.get("state"), "VALUE", stored.get("state"))));
            value.put("CITY", Map.of("USER_SELECTED", List.of(stored.get("city"))));
        }
        Map<String, Object> chart = new LinkedHashMap<>();
        chart.put("LISTING", CHARTS);
        String chartKey = stored.get("chartStyle");
        if (chartKey != null && chartKey.matches("\\d+") && Integer.parseInt(chartKey) < CHARTS.size()) {
            chart.put("USER_SELECTED", Map.of("KEY", chartKey, "VALUE", CHARTS.get(Integer.parseInt(chartKey))));
        }
        value.put("CHART", chart);
        value.put("LANGUAGE", Map.of("LISTING", LANGUAGES));
        value.put("TIMECORRECTION", Map.of("LISTING", TIME_CORRECTIONS));
        Map<String, Object> reply = Services.reply("200", null);
        reply.put("VALUE", value);
        return reply;
    }

    /** Code 21: GalleryModel, a member's photos (OppositeMatriId): names under /photos/, none under validation. */
    private static Object photos(Store store, Map<String, String> fields) {
        Store.Member member = store.member(fields.getOrDefault("OppositeMatriId", fields.getOrDefault("MatriId", "")));
        if (member == null) {
            return Services.reply("601", "Unknown member");
        }
        Map<String, Object> reply = Services.reply("200", null);
        reply.put("PHOTOPATH", "");
        reply.put("THUMBBIG", String.join(",", member.Photos));
        reply.put("UNDERVALIDATION", "");
        return reply;
    }

    /** Code 24: uploaded photos (PhotoFile) are added to the member's; PhotoOrder puts their photos in a new order. */
    private static Object addOrMovePhotos(Store store, Map<String, String> fields) {
        Store.Member member = member(store, fields);
        if (member == null) {
            return Services.reply("601", "Unknown member");
        }
        if (fields.containsKey("PhotoFile")) {
            List<String> added = Arrays.asList(fields.get("PhotoFile").split(","));
            if (member.Photos.size() + added.size() > 10) {
                return Services.reply("719", "You can add at most 10 photos");
            }
            member.Photos.addAll(added);
            return Services.reply("200", "");
        }
        List<String> order = Arrays.asList(fields.getOrDefault("PhotoOrder", "").split("\\s*,\\s*"));
        if (!new ArrayList<>(order).containsAll(member.Photos) || order.size() != member.Photos.size()) {
            return Services.reply("722", "The photos have changed; reload them");
        }
        member.Photos.clear();
        member.Photos.addAll(order);
        return Services.reply("200", "");
    }

    /** Code 26: deletes the member's photo number PhotoNo (counted from 1). */
    private static Object deletePhoto(Store store, Map<String, String> fields) {
        Store.Member member = member(store, fields);
        int number;
        try {
            number = Integer.parseInt(fields.getOrDefault("PhotoNo", ""));
        } catch (NumberFormatException e) {
            number = 0;
        }
        if (member == null || number < 1 || number > member.Photos.size()) {
            return Services.reply("716", "No such photo");
        }
        member.Photos.remove(number - 1);
        return Services.reply("200", "");
    }

    /** Code 20123: TrustDataModel, the trust badge; with an ID card image ("photo", "Type") it is kept and the badge waits for review (1). */
    private static Object trustBadge(Store store, Map<String, String> fields) {
        Store.Member member = member(store, fields);
        if (member == null) {
            return Services.reply("601", "Unknown member");
        }
        if (fields.containsKey("photo")) {
            Map<String, String> badge = new LinkedHashMap<>();
            badge.put("Image", fields.get("photo"));
            badge.put("Type", fields.getOrDefault("Type", ""));
            badge.put("BadgeType", fields.getOrDefault("BadgeType", ""));
            store.TrustBadges.put(member.MatriId, badge);
        }
        Map<String, Object> identity = new LinkedHashMap<>();
        identity.put("IDENTITYCATEGORY", ID_CARDS);
        identity.put("STATUS", store.TrustBadges.containsKey(member.MatriId) ? "1" : "0");
        Map<String, Object> reply = Services.reply("200", null);
        reply.put("BADGES", Map.of("IDENTITY", identity));
        return reply;
    }

    /** Code 2048: the member's e-mail becomes Email when Password is the member's; else 603. */
    private static Object changeEmail(Store store, Map<String, String> fields) {
        Store.Member member = member(store, fields);
        if (member == null || !member.Password.equals(fields.get("Password"))) {
            return Services.reply("603", "Invalid Password");
        }
        member.Email = fields.getOrDefault("Email", member.Email);
        return Services.reply("200", null);
    }

    /** GET /photos/NAME: an uploaded image as it came, or a plain grey square for a seed photo. */
    private static void photo(Store store, HttpExchange exchange) throws IOException {
        String name = exchange.getRequestURI().getPath().substring("/photos/".length());
        byte[] bytes;
        synchronized (store) {
            bytes = store.Uploads.get(name);
        }
        if (bytes == null) {
            BufferedImage image = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
            Graphics2D g = image.createGraphics();
            g.setColor(new Color(0xBDBDBD));
            g.fillRect(0, 0, 64, 64);
            g.dispose();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(image, "png", out);
            bytes = out.toByteArray();
        }
        exchange.getResponseHeaders().set("Content-Type", "image/png");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private EditServices() {
    }
}
