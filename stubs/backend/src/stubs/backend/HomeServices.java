package stubs.backend;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The home screen's request codes: the member's own profile info (5), the dashboard's lists
 * (matches for the member's partner preference on path 4, codes 50 latest and 45 all; the
 * communication banners on paths 20025 and 40; paths 17 and 18 are the mailbox's, MailServices) and the daily matches with the swipe's
 * choice (16). The session's member is the form's "MatriId".
 */
final class HomeServices {

    /** How many members the daily matches recommend at most. */
    static final int DAILY_MATCHES = 7;
    private static final DateTimeFormatter DATE = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    static void register(Backend backend) {
        backend.answer(5, HomeServices::profileInfo);
        backend.answer(4, HomeServices::matches);
        backend.answer(20025, (store, fields) -> communications(store, fields, awaitingInterests(store, fields.get("MatriId"))));
        backend.answer(40, HomeServices::shortlistedOrViewed);
        backend.answer(16, HomeServices::dailyMatches);
    }

    private static int count(List<Store.Note> notes, String from, String to, String status) {
        int count = 0;
        for (Store.Note note : notes) {
            if ((from == null || note.From.equalsIgnoreCase(from)) && (to == null || note.To.equalsIgnoreCase(to))
                    && (status == null || status.equals(note.Status))) {
                count++;
            }
        }
        return count;
    }

    /** Code 5: ProfileInfoModel, the member's cookie values, counters and profile completeness. */
    private static Object profileInfo(Store store, Map<String, String> fields) {
        Store.Member member = store.member(fields.getOrDefault("MatriId", ""));
        if (member == null) {
            return Services.reply("626", "Your session has expired");
        }
        String id = member.MatriId;
        Map<String, Object> cookie = new LinkedHashMap<>();
        cookie.put("MATRIID", id);
        cookie.put("NAME", member.Profile.getOrDefault("NAME", ""));
        cookie.put("RELIGION", member.Profile.getOrDefault("RELIGION", ""));
        cookie.put("MOTHERTONGUE", member.Profile.getOrDefault("MOTHERTONGUE", ""));
        cookie.put("MEMBERSHIPNAME", store.isPaid(id) ? "Paid" : "Free");
        cookie.put("VALIDDAYSLEFT", "0");
        cookie.put("FREEDAYSLEFT", "0");
        cookie.put("PAYMENTREDIRECTION", "1");
        cookie.put("NUMBERSLEFT", "0");
        cookie.put("PHOTOCOUNT", String.valueOf(member.Photos.size()));
        cookie.put("PHOTOSTATUS", member.Photos.isEmpty() ? "0" : "1");
        cookie.put("PHOTOPENDINGVAL", "0");
        cookie.put("PHOTOTHUMBURL", member.Photos.isEmpty() ? "" : member.Photos.get(0));
        cookie.put("PROFILEBADGESTATUS", "0");
        cookie.put("SAVEDSEARCHINFO", member.Settings.getOrDefault("SAVEDSEARCHINFO", ""));
        cookie.put("INTACCEPTSENT", String.valueOf(count(store.Interests, id, null, "1")));
        cookie.put("INTACCEPTREC", String.valueOf(count(store.Interests, null, id, "1")));
        cookie.put("MESSAGEUNREADREC", String.valueOf(count(store.Interests, null, id, "0") + count(store.Mails, null, id, "0")));
        cookie.put("MESSAGEREADREC", "0");
        cookie.put("MESSAGEUNREADSENT", String.valueOf(count(store.Interests, id, null, "0") + count(store.Mails, id, null, "0")));
        cookie.put("MESSAGEREADSENT", "0");
        cookie.put("MESSAGEDECLREC", String.valueOf(count(store.Interests, null, id, "3")));
        cookie.put("MESSAGEDECLSENT", String.valueOf(count(store.Interests, id, null, "3")));
        cookie.put("MESSAGEREPLREC", String.valueOf(count(store.Mails, null, id, "2")));
        cookie.put("MESSAGEREPLSENT", String.valueOf(count(store.Mails, id, null, "2")));
        cookie.put("MSGPMREPLIEDREC", cookie.get("MESSAGEREPLREC"));
        cookie.put("MSGPMREPLIEDSENT", cookie.get("MESSAGEREPLSENT"));
        cookie.put("REQRECVPHOTOCNT", "0");
        cookie.put("WHOSHORTLISTEDME", String.valueOf(count(store.Shortlists, null, id, null)));
        cookie.put("WHOVIEWEDME", String.valueOf(count(store.ProfileViews, null, id, null)));
        for (String field : new String[]{"AGE", "HEIGHT", "EDUCATION", "OCCUPATION", "CITY", "STATE", "COUNTRY"}) {
            cookie.put(field, member.Profile.getOrDefault(field, ""));
        }

        Map<String, Object> completeness = new LinkedHashMap<>();
        completeness.put("PHOTO", String.valueOf(member.Photos.size()));
        completeness.put("HOROSCOPE", member.Profile.containsKey("HOROSCOPE") ? "1" : "0");
        completeness.put("STAR", member.Profile.getOrDefault("STAR", "").isEmpty() ? "0" : "1");
        completeness.put("PP", member.PartnerPreference.isEmpty() ? "0" : "1");

        Map<String, Object> banner = new LinkedHashMap<>();
        banner.put("SHOWUPGRADENOW", store.isPaid(id) ? "0" : "1");
        banner.put("UPGRADECONTENT", "Upgrade Now");
        banner.put("PAYMENTBANNER", Map.of("OFFERDESCRIPTION", ""));

        Map<String, Object> reply = Services.reply("200", null);
        reply.put("ANDROIDBUILDVERSION", fields.getOrDefault("AppVersion", ""));
        reply.put("COOKIEINFO", cookie);
        reply.put("PAYMENTBANNERRESULT", banner);
        reply.put("PROFILECOMPLETENESS", completeness);
        return reply;
    }

    static int number(String value, int otherwise) {
        try {
            return Integer.parseInt(value.trim());
        } catch (RuntimeException e) {
            return otherwise;
        }
    }

    /** The members of the other gender whom the member's partner preference (age, religion, marital status, country) admits. */
    static List<Store.Member> preferredMatches(Store store, Store.Member member) {
        List<Store.Member> matches = new ArrayList<>();
        Map<String, String> preference = member.PartnerPreference;
        for (Store.Member other : store.Members) {
            if (other.Gender.equalsIgnoreCase(member.Gender)) {
                continue;
            }
            int age = number(other.Profile.getOrDefault("AGE", ""), -1);
            if (age < number(preference.getOrDefault("AGEFROM", ""), 0) || age > number(preference.getOrDefault("AGETO", ""), 200)) {
                continue;
            }
            boolean admitted = true;
            for (String field : new String[]{"RELIGION", "MARITALSTATUS", "COUNTRY"}) {
                // a preference may name several values (", " between them) or "Any"
                List<String> wanted = Arrays.asList(preference.getOrDefault(field, "").toLowerCase().split(",\\s*"));
                admitted &= wanted.contains("") || wanted.contains("any") || wanted.contains(other.Profile.getOrDefault(field, "").toLowerCase());
            }
            if (admitted) {
                matches.add(other);
            }
        }
        return matches;
    }

    /** One member as a match list's row (SearchResultsModel.PROFILE). */
    private static Map<String, String> matchRow(Store store, Store.Member viewer, Store.Member member) {
        Map<String, String> row = new LinkedHashMap<>();
        for (String field : new String[]{"NAME", "AGE", "HEIGHT", "RELIGION", "CASTE", "EDUCATION", "OCCUPATION", "CITY", "STATE",
                "COUNTRY", "MARITALSTATUS", "STAR"}) {
            row.put(field, member.Profile.getOrDefault(field, ""));
        }
        row.put("MATRIID", member.MatriId);
        row.put("MASKEDMATRIID", member.MatriId);
        row.put("ISMASK", "0");
        row.put("GENDER", member.Gender);
        row.put("THUMBNAME", member.Photos.isEmpty() ? "" : member.Photos.get(0));
        row.put("PHOTOAVAILABLE", member.Photos.isEmpty() ? "0" : "1");
        row.put("PHOTOSTATUS", member.Photos.isEmpty() ? "0" : "1");
        row.put("PROFILESTATUS", "1");
        row.put("PAIDSTATUS", store.isPaid(member.MatriId) ? "1" : "0");
        row.put("PROFILESHORTLISTED", count(store.Shortlists, viewer.MatriId, member.MatriId, null) > 0 ? "Y" : "N");
        row.put("MARKASVIEWED", count(store.ProfileViews, viewer.MatriId, member.MatriId, null) > 0 ? "1" : "0");
        row.put("ONLINEFLAG", "0");
        row.put("ONLINESTATUS", "0");
        row.put("PROFILEHIGHLIGHTER", "0");
        row.put("PRIVILAGE", "0");
        row.put("MSGINT", count(store.Interests, viewer.MatriId, member.MatriId, null) > 0 ? "1" : "0");
        row.put("DATESHORLISTED", "");
        lastCommunication(store, viewer.MatriId, member.MatriId, row);
        return row;
    }

    /**
     * The latest interest or mail between the two, as a row carries it: MSGSENTREC "MsgSent" or
     * "MsgRec", STATUS, MSGID (the mailbox's "I<n>" / "M<n>") and MSG_TYPE ("2" interest, "1" mail);
     * all "" when there is none.
     */
    private static void lastCommunication(Store store, String viewer, String member, Map<String, String> row) {
        Store.Note last = null;
        String msgId = "";
        for (List<Store.Note> notes : List.of(store.Interests, store.Mails)) {
            for (int i = 0; i < notes.size(); i++) {
                Store.Note note = notes.get(i);
                boolean between = note.From.equalsIgnoreCase(viewer) && note.To.equalsIgnoreCase(member)
                        || note.From.equalsIgnoreCase(member) && note.To.equalsIgnoreCase(viewer);
                if (between && (last == null || String.valueOf(note.Date).compareTo(String.valueOf(last.Date)) >= 0)) {
                    last = note;
                    msgId = (notes == store.Interests ? "I" : "M") + (i + 1);
                }
            }
        }
        row.put("MSGSENTREC", last == null ? "" : last.From.equalsIgnoreCase(viewer) ? "MsgSent" : "MsgRec");
        row.put("STATUS", last == null ? "" : last.Status);
        row.put("MSGID", msgId);
        row.put("MSG_TYPE", last == null ? "" : msgId.startsWith("I") ? "2" : "1");
    }

    /**
     * A page of match rows (SearchResultsModel); "Page" counts from 1, "resultperpage" rows a page. The
     * members the viewer blocked or ignored are left out (the ignored kept where a search's "Ignored" is "0").
     */
    static Object matchPage(Store store, Store.Member viewer, List<Store.Member> listed, Map<String, String> fields) {
        List<Store.Member> members = new ArrayList<>(listed);
        members.removeIf(member -> count(store.Blocks, viewer.MatriId, member.MatriId, "0".equals(fields.get("Ignored")) ? "1" : null) > 0);
        int perPage = Math.max(1, number(fields.getOrDefault("resultperpage", ""), 20));
        int page = Math.max(1, number(fields.getOrDefault("Page", ""), 1));
        List<Map<String, String>> rows = new ArrayList<>();
        for (int i = (page - 1) * perPage; i < Math.min(members.size(), page * perPage); i++) {
            rows.add(matchRow(store, viewer, members.get(i)));
        }
        Map<String, Object> reply = Services.reply("200", "Success");
        reply.put("TOTALRESULTS", String.valueOf(members.size()));
        reply.put("SRCHTIME", LocalDateTime.now().format(DATE));
        reply.put("SEARCHRES", Map.of("PROFILE", rows));
        return reply;
    }

    /**
     * Path 4: the dashboard's matches (SearchResultsModel). ReqCode 50 gives those who joined in the
     * last "Days" days (a member's profile TIMECREATED, "yyyy-MM-dd"); 45 gives all of them.
     */
    private static Object matches(Store store, Map<String, String> fields) {
        Store.Member viewer = store.member(fields.getOrDefault("MatriId", ""));
        if (viewer == null) {
            return Services.reply("626", "Your session has expired");
        }
        List<Store.Member> members = preferredMatches(store, viewer);
        if ("50".equals(fields.get("ReqCode"))) {
            LocalDate since = LocalDate.now().minusDays(number(fields.getOrDefault("Days", ""), 30));
            members.removeIf(member -> {
                String created = member.Profile.getOrDefault("TIMECREATED", "");
                return created.isEmpty() || LocalDate.parse(created.substring(0, 10)).isBefore(since);
            });
        }
        return matchPage(store, viewer, members, fields);
    }

    /**
     * Path 40: who shortlisted (ReqCode 47) the member, or viewed (46) the member's profile (marked it as
     * viewed), in the matches format.
     */
    private static Object shortlistedOrViewed(Store store, Map<String, String> fields) {
        Store.Member viewer = store.member(fields.getOrDefault("MatriId", ""));
        if (viewer == null) {
            return Services.reply("626", "Your session has expired");
        }
        List<Store.Member> members = new ArrayList<>();
        String reqCode = fields.getOrDefault("ReqCode", "");
        List<List<Store.Note>> sources = reqCode.equals("47") ? List.of(store.Shortlists)
                : reqCode.equals("46") ? List.of(store.ProfileViews) : List.of();
        for (List<Store.Note> notes : sources) {
            for (Store.Note note : notes) {
                Store.Member other = store.member(note.From);
                if (note.To.equalsIgnoreCase(viewer.MatriId) && other != null && !members.contains(other)) {
                    members.add(other);
                }
            }
        }
        return matchPage(store, viewer, members, fields);
    }

    private static List<Store.Note> awaitingInterests(Store store, String matriId) {
        List<Store.Note> notes = new ArrayList<>();
        for (Store.Note note : store.Interests) {
            if (note.To.equalsIgnoreCase(matriId) && "0".equals(note.Status)) {
                notes.add(note);
            }
        }
        return notes;
    }

    /** A page of the members of these interests (CommunicationModel), each with its interest. */
    private static Object communications(Store store, Map<String, String> fields, List<Store.Note> notes) {
        String matriId = fields.getOrDefault("MatriId", "");
        List<Map<String, Object>> details = new ArrayList<>();
        for (Store.Note note : notes) {
            Store.Member other = store.member(note.From.equalsIgnoreCase(matriId) ? note.To : note.From);
            if (other == null) {
                continue;
            }
            Map<String, Object> detail = MailServices.row(store, matriId, note, String.valueOf(store.Interests.indexOf(note) + 1), "2");
            detail.put("PROFILESHORTLISTED", count(store.Shortlists, matriId, other.MatriId, null) > 0 ? "Y" : "N");
            detail.put("PHOTOREQUEST", "0");
            details.add(detail);
        }
        Map<String, Object> reply = Services.reply("200", "Success");
        reply.put("TOTALRESULTS", String.valueOf(details.size()));
        reply.put("PROFILEDETAILS", details);
        return reply;
    }

    /**
     * Code 16: Daily7Model. The day's recommended members are the first ones the partner preference
     * admits that the member did not block or ignore; a choice ("ActionMatriId", "ActionStatus" 1 yes,
     * 3 skip) is recorded in DailyChoices (a yes also sends an interest) and the answer holds the
     * members not chosen on yet today, or "End" when none are left; 613 when the preference admits no one.
     */
    private static Object dailyMatches(Store store, Map<String, String> fields) {
        Store.Member member = store.member(fields.getOrDefault("MatriId", ""));
        if (member == null) {
            return Services.reply("626", "Your session has expired");
        }
        String today = LocalDate.now().toString();
        String action = fields.getOrDefault("ActionMatriId", "");
        String status = fields.getOrDefault("ActionStatus", "");
        if (!action.isEmpty() && store.member(action) != null && (status.equals("1") || status.equals("3"))) {
            Store.Note choice = new Store.Note();
            choice.From = member.MatriId;
            choice.To = action;
            choice.Status = status;
            choice.Date = today;
            store.DailyChoices.add(choice);
            if (status.equals("1") && count(store.Interests, member.MatriId, action, null) == 0) {
                store.Interests.add(ProfileServices.note(member.MatriId, action, null, "0"));
            }
        }
        List<Store.Member> day = preferredMatches(store, member);
        day.removeIf(match -> count(store.Blocks, member.MatriId, match.MatriId, null) > 0);
        if (day.isEmpty()) {
            return Services.reply("613", "No daily matches");
        }
        day = day.subList(0, Math.min(DAILY_MATCHES, day.size()));
        List<String> ids = new ArrayList<>();
        List<Map<String, String>> left = new ArrayList<>();
        for (Store.Member match : day) {
            ids.add(match.MatriId);
            boolean chosen = false;
            for (Store.Note choice : store.DailyChoices) {
                chosen |= choice.From.equalsIgnoreCase(member.MatriId) && choice.To.equalsIgnoreCase(match.MatriId) && today.equals(choice.Date);
            }
            if (!chosen) {
                Map<String, String> card = new LinkedHashMap<>();
                card.put("MATRIID", match.MatriId);
                card.put("DISPLAYNAME", match.Profile.getOrDefault("NAME", ""));
                card.put("AGE", match.Profile.getOrDefault("AGE", ""));
                card.put("HEIGHT", match.Profile.getOrDefault("HEIGHT", ""));
                card.put("EDUCATIONLONG", match.Profile.getOrDefault("EDUCATION", ""));
                card.put("OCCUPATION", match.Profile.getOrDefault("OCCUPATION", ""));
                card.put("RESIDINGCITY", match.Profile.getOrDefault("CITY", ""));
                card.put("RESIDINGSTATE", match.Profile.getOrDefault("STATE", ""));
                card.put("COUNTRYNAME", match.Profile.getOrDefault("COUNTRY", ""));
                card.put("PHOTOPATH", "photos");
                card.put("PHOTOBIG", String.join(",", match.Photos));
                left.add(card);
            }
        }
        long secondsLeft = LocalTime.now().until(LocalTime.MAX, java.time.temporal.ChronoUnit.SECONDS);
        Map<String, Object> reply = Services.reply("200", "Success");
        reply.put("TIMERVALUE", Map.of("HRS", String.format("%02d", secondsLeft / 3600),
                "MINS", String.format("%02d", secondsLeft / 60 % 60), "SECS", String.format("%02d", secondsLeft % 60)));
        reply.put("D7DATAVALUE", Map.of("MATRIID", ids, "CURRENT_PROFILE", left.isEmpty() ? "End" : left.get(0).get("MATRIID")));
        reply.put("D7ACTIONS", Map.of("CURRENT_PROFILE_INDEX", String.valueOf(ids.size() - left.size())));
        reply.put("D7ALLPROFILEDETAILS", left);
        return reply;
    }
}
