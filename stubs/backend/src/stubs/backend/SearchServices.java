package stubs.backend;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The search screens' request codes: the search form, prefilled with the member's partner
 * preference (15); a search by the refine fields, a page at a time (2031, which runs a saved search
 * when "SearchId" names one); and the saved searches (path 513: ReqCode 2032 saves one, 551
 * deletes one; the member's list goes out in the profile info's SAVEDSEARCHINFO, entries
 * "id|date|name" joined by "~"); and the refine pickers' lists (path 500 by list type, 2028 the
 * castes). A saved search's criteria are kept in the member's settings as "SAVEDSEARCH_<id>".
 * A field that the criteria name admits only the members whose value is one of its picks.
 */
final class SearchServices {

    /** The refine fields a search compares with a profile's field of the same meaning. */
    private static final Map<String, String> PROFILE_FIELDS = new LinkedHashMap<>();
    /** The list whose keys a picker sends for a field (registration's lists in the seed). */
    private static final Map<String, String> FIELD_LISTS = Map.of("RELIGION", "549/18", "CASTE", "549/19", "COUNTRY", "518/2",
            "RESIDINGSTATE", "511/16", "RESIDINGCITY", "521/27", "STAR", "2094", "MOTHERTONGUE", "549/13", "MARITALSTATUS", "549/12",
            "EDUCATIONCATEGORY", "549/40");
    /** The heights list (a height pick sends its keys, which run in order of height). */
    private static final String HEIGHTS = "546/9";

    static {
        for (String field : new String[]{"MARITALSTATUS", "RELIGION", "CASTE", "SUBCASTE", "MOTHERTONGUE", "EDUCATION", "OCCUPATION",
                "COUNTRY", "STAR"}) {
            PROFILE_FIELDS.put(field, field);
        }
        PROFILE_FIELDS.put("RESIDINGSTATE", "STATE");
        PROFILE_FIELDS.put("RESIDINGCITY", "CITY");
        PROFILE_FIELDS.put("EDUCATIONCATEGORY", "EDUCATION");
    }

    static void register(Backend backend) {
        backend.answer(15, SearchServices::searchForm);
        backend.answer(2031, SearchServices::search);
        backend.answer(513, SearchServices::savedSearch);
        backend.answer(500, (store, fields) -> pickerList(store, fields.getOrDefault("ListType", "")));
        backend.answer(2028, (store, fields) -> pickerList(store, "19"));
    }

    /**
     * Path 500: a refine picker's list by its "ListType", numbered as the registration lists (549/
     * ListType: 18 religions, 19 castes, ...; a grouped list, 40 the educations, by group); path
     * 2028: the castes of the member's community.
     */
    private static Object pickerList(Store store, String listType) {
        Map<String, ?> entries = store.Lists.get("549/" + listType);
        if (entries == null) {
            entries = store.GroupedLists.get("549/" + listType);
        }
        if (entries == null) {
            return Services.reply("604", "No such list");
        }
        Map<String, Object> reply = Services.reply("200", "Success");
        reply.put("LIST", entries);
        return reply;
    }

    /** A list's entries, key to shown value; a grouped list's, those of all its groups. */
    static Map<String, String> entries(Store store, String list) {
        Map<String, String> entries = new LinkedHashMap<>(store.Lists.getOrDefault(list, Map.of()));
        for (Map<String, String> group : store.GroupedLists.getOrDefault(list, Map.of()).values()) {
            entries.putAll(group);
        }
        return entries;
    }

    /** The number of the list's key whose shown value is value, or -1. */
    private static int keyOf(Map<String, String> list, String value) {
        for (Map.Entry<String, String> entry : list.entrySet()) {
            if (entry.getValue().equalsIgnoreCase(value)) {
                return HomeServices.number(entry.getKey(), -1);
            }
        }
        return -1;
    }

    private static Map<String, Object> field(String label, String list, String... keysAndValues) {
        Map<String, String> values = new LinkedHashMap<>();
        for (int i = 0; i + 1 < keysAndValues.length; i += 2) {
            if (!keysAndValues[i].isEmpty()) {
                values.put(keysAndValues[i], keysAndValues[i + 1]);
            }
        }
        Map<String, Object> field = new LinkedHashMap<>();
        field.put("LABEL", label);
        field.put("FEATURE", "1");
        field.put("REQFOR", list);
        field.put("VALUE", values);
        return field;
    }

    /**
     * Code 15: the search form's fields (DOMAINVARS: LABEL, FEATURE, REQFOR "Filter" or "Refine",
     * VALUE key to shown value), each preset from the member's partner preference or "Any".
     */
    private static Object searchForm(Store store, Map<String, String> fields) {
        Store.Member member = store.member(fields.getOrDefault("MatriId", ""));
        if (member == null) {
            return Services.reply("626", "Your session has expired");
        }
        Map<String, String> preference = member.PartnerPreference;
        Map<String, Object> form = new LinkedHashMap<>();
        String ageFrom = preference.getOrDefault("AGEFROM", "18");
        String ageTo = preference.getOrDefault("AGETO", "60");
        form.put("AGEFROM", field("Age", "Filter", ageFrom, ageFrom));
        form.put("AGETO", field("Age", "Filter", ageTo, ageTo));
        form.put("HEIGHTFROM", field("Height", "Filter", "0", "Any"));
        form.put("HEIGHTTO", field("Height", "Filter", "0", "Any"));
        for (String[] field : new String[][]{{"MARITALSTATUS", "Marital Status"}, {"RELIGION", "Religion"}, {"CASTE", "Caste"},
                {"MOTHERTONGUE", "Mother Tongue"}, {"EDUCATIONCATEGORY", "Education"}, {"COUNTRY", "Country Living In"},
                {"RESIDINGSTATE", "Residing State"}, {"RESIDINGCITY", "Residing City"}, {"OCCUPATION", "Occupation"}}) {
            String wanted = preference.getOrDefault(field[0], "");
            form.put(field[0], wanted.isEmpty() ? field(field[1], "Filter", "0", "Any") : field(field[1], "Filter", wanted, wanted));
        }
        for (String[] field : new String[][]{{"PROFILECREATEDBY", "Profile Created By"}, {"EATING", "Eating Habits"},
                {"PHYSICALSTATUS", "Physical Status"}}) {
            form.put(field[0], field(field[1], "Refine", "0", "Any"));
        }
        Map<String, Object> promo = new LinkedHashMap<>();
        promo.put("SHOWPROMO", "0");
        form.put("SEARCHPROMO", promo);
        Map<String, Object> reply = Services.reply("200", "Success");
        reply.put("DOMAINVARS", form);
        return reply;
    }

    /** The search's criteria: a saved search's ("SearchId"), else the form's own refine fields. */
    private static Map<String, String> criteria(Store.Member member, Map<String, String> fields) {
        String searchId = fields.getOrDefault("SearchId", "");
        if (searchId.isEmpty()) {
            return fields;
        }
        return Backend.form(member.Settings.getOrDefault("SAVEDSEARCH_" + searchId, ""));
    }

    /** Whether the profile's value is one of the wanted keys ("~" or "," between them; "", "0" and "Any" admit all). */
    private static boolean admits(Store store, String field, String wanted, String value) {
        if (wanted == null) {
            return true;
        }
        List<String> keys = new ArrayList<>();
        for (String key : wanted.split("[~,]")) {
            key = key.trim();
            if (key.isEmpty() || key.equals("0") || key.equalsIgnoreCase("Any")) {
                return true;
            }
            keys.add(key);
        }
        if (keys.isEmpty()) {
            return true;
        }
        Map<String, String> list = entries(store, FIELD_LISTS.getOrDefault(field, ""));
        for (String key : keys) {
            if (key.equalsIgnoreCase(value) || value.equalsIgnoreCase(list.get(key))) {
                return true;
            }
        }
        return false;
    }

    /**
     * Code 2031: the members of the other gender whom the criteria admit, a page ("Page", "resultperpage") at a time;
     * the search page's show options leave out those the viewer viewed ("AlreadyViewed"), contacted by interest or
     * mail ("AlreadyContacted"), shortlisted ("ShortListed") or ignored ("Ignored"), and keep only those with a photo ("WithPhoto") or a
     * horoscope ("WithHoroscope"), as ticked ("1").
     */
    private static Object search(Store store, Map<String, String> fields) {
        Store.Member viewer = store.member(fields.getOrDefault("MatriId", ""));
        if (viewer == null) {
            return Services.reply("626", "Your session has expired");
        }
        Map<String, String> criteria = criteria(viewer, fields);
        int ageFrom = HomeServices.number(criteria.getOrDefault("AGEFROM", ""), 0);
        int ageTo = HomeServices.number(criteria.getOrDefault("AGETO", ""), 200);
        String[] range = criteria.getOrDefault("AGETO", "").split("~");
        if (range.length == 2) {
            ageFrom = HomeServices.number(range[0], ageFrom);
            ageTo = HomeServices.number(range[1], ageTo);
        }
        // a height pick's keys ("0" or none: any height)
        int heightFrom = HomeServices.number(criteria.getOrDefault("HEIGHTFROM", ""), 0);
        int heightTo = HomeServices.number(criteria.getOrDefault("HEIGHTTO", ""), 0);
        Map<String, String> heights = store.Lists.getOrDefault(HEIGHTS, Map.of());
        List<Store.Member> found = new ArrayList<>();
        for (Store.Member other : store.Members) {
            if (other.Gender.equalsIgnoreCase(viewer.Gender)) {
                continue;
            }
            int age = HomeServices.number(other.Profile.getOrDefault("AGE", ""), -1);
            boolean admitted = age >= ageFrom && age <= ageTo;
            if (heightFrom > 0 || heightTo > 0) {
                int height = keyOf(heights, other.Profile.getOrDefault("HEIGHT", ""));
                admitted &= height >= heightFrom && (heightTo == 0 || height <= heightTo);
            }
            for (Map.Entry<String, String> field : PROFILE_FIELDS.entrySet()) {
                admitted &= admits(store, field.getKey(), criteria.get(field.getKey()), other.Profile.getOrDefault(field.getValue(), ""));
            }
            // the search page's show options ("1": ticked); the blocked and, unless "Ignored" is "0", the ignored matchPage leaves out
            admitted &= !"1".equals(fields.get("AlreadyViewed")) || ProfileServices.find(store.ProfileViews, viewer.MatriId, other.MatriId) == null;
            admitted &= !"1".equals(fields.get("AlreadyContacted")) || ProfileServices.find(store.Interests, viewer.MatriId, other.MatriId) == null
                    && ProfileServices.find(store.Mails, viewer.MatriId, other.MatriId) == null;
            admitted &= !"1".equals(fields.get("ShortListed")) || ProfileServices.find(store.Shortlists, viewer.MatriId, other.MatriId) == null;
            admitted &= !"1".equals(fields.get("WithPhoto")) || !other.Photos.isEmpty();
            admitted &= !"1".equals(fields.get("WithHoroscope")) || other.Profile.containsKey("HOROSCOPE") || store.Horoscopes.containsKey(other.MatriId);
            if (admitted) {
                found.add(other);
            }
        }
        return HomeServices.matchPage(store, viewer, found, fields);
    }

    /** Path 513: ReqCode 2032 saves a search ("SearchName", "SearchParams"), 551 deletes one ("SavedSearchId"). */
    private static Object savedSearch(Store store, Map<String, String> fields) {
        Store.Member member = store.member(fields.getOrDefault("MatriId", ""));
        if (member == null) {
            return Services.reply("626", "Your session has expired");
        }
        List<String> entries = new ArrayList<>();
        for (String entry : member.Settings.getOrDefault("SAVEDSEARCHINFO", "").split("~")) {
            if (!entry.isEmpty()) {
                entries.add(entry);
            }
        }
        if ("551".equals(fields.get("ReqCode"))) {
            String id = fields.getOrDefault("SavedSearchId", "");
            if (!entries.removeIf(entry -> entry.split("\\|")[0].equals(id))) {
                return Services.reply("614", "No such saved search");
            }
            member.Settings.remove("SAVEDSEARCH_" + id);
            member.Settings.put("SAVEDSEARCHINFO", String.join("~", entries));
            return Services.reply("200", "Success");
        }
        String name = fields.getOrDefault("SearchName", "").trim();
        if (name.isEmpty()) {
            return Services.reply("615", "Please enter a search name");
        }
        int id = 0;
        for (String entry : entries) {
            id = Math.max(id, HomeServices.number(entry.split("\\|")[0], 0));
        }
        String searchId = String.valueOf(id + 1);
        entries.add(searchId + "|" + LocalDate.now() + "|" + name.replace("|", " ").replace("~", " "));
        member.Settings.put("SAVEDSEARCHINFO", String.join("~", entries));
        member.Settings.put("SAVEDSEARCH_" + searchId, fields.getOrDefault("SearchParams", ""));
        List<Map<String, String>> items = new ArrayList<>();
        for (String entry : entries) {
            String[] parts = entry.split("\\|");
            items.add(Map.of("SAVEDSEARCHID", parts[0], "SEARCHNAME", parts.length > 2 ? parts[2] : "", "MATRIID", member.MatriId));
        }
        Map<String, Object> reply = Services.reply("200", "Success");
        reply.put("SAVEDSEARCHID", searchId);
        reply.put("SAVEDSEARCH", Map.of("COUNT", String.valueOf(items.size()), "ITEMS", items));
        return reply;
    }
}
