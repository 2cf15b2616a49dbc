package stubs.backend;

import java.time.Duration;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * The profile screen's request codes: a member's full profile (6), shortlist (path 11) and its undo
 * (12), interest (13) and its undo (14), accept (306) and decline (307) of an interest, mail (25)
 * and reply (309), a request for details (2025), block (35), ignore (34) and mark as viewed (36),
 * the communication history between two members (20088) and the phone number (300) and another
 * member's horoscope (301), which only a paid member gets (an unpaid one is refused with 663), and a
 * report of that number (20190). The viewer is the form's "MatriId", the member acted on its
 * "OppositeMatriId".
 */
final class ProfileServices {

    private static final DateTimeFormatter DATE = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    static void register(Backend backend, ChatSocket chat) {
        backend.answer(6, (store, fields) -> profile(store, fields, chat));
        backend.answer(11, (store, fields) -> pair(store, store.Shortlists, fields, true));
        backend.answer(12, (store, fields) -> pair(store, store.Shortlists, fields, false));
        backend.answer(13, ProfileServices::sendInterest);
        backend.answer(14, ProfileServices::undoInterest);
        backend.answer(306, (store, fields) -> answerInterest(store, fields, "1"));
        backend.answer(307, (store, fields) -> answerInterest(store, fields, "3"));
        backend.answer(25, (store, fields) -> mail(store, fields, "0"));
        backend.answer(309, (store, fields) -> mail(store, fields, "2"));
        backend.answer(2025, ProfileServices::request);
        backend.answer(34, (store, fields) -> blockOrIgnore(store, fields, "2"));
        backend.answer(35, (store, fields) -> blockOrIgnore(store, fields, "1"));
        backend.answer(36, (store, fields) -> pair(store, store.ProfileViews, fields, true));
        backend.answer(20088, ProfileServices::history);
        backend.answer(300, Services.paidOnly("663", ProfileServices::phoneNumber));
        backend.answer(301, (store, fields) -> fields.getOrDefault("MatriId", "").equalsIgnoreCase(fields.get("Param1"))
                ? horoscope(store, fields) : Services.paidOnly("663", ProfileServices::horoscope).answer(store, fields));
        backend.answer(20190, ProfileServices::reportAbuse);
    }

    static Store.Note find(List<Store.Note> notes, String from, String to) {
        for (Store.Note note : notes) {
            if (note.From.equalsIgnoreCase(from) && note.To.equalsIgnoreCase(to)) {
                return note;
            }
        }
        return null;
    }

    static Store.Note note(String from, String to, String text, String status) {
        Store.Note note = new Store.Note();
        note.From = from;
        note.To = to;
        note.Text = text;
        note.Status = status;
        note.Date = LocalDateTime.now().format(DATE);
        return note;
    }

    private static Map<String, String> row(String label, String value) {
        Map<String, String> row = new LinkedHashMap<>();
        row.put("1", label);
        row.put("2", value == null ? "" : value);
        return row;
    }

    /** "from - to" of two preference values, or the one that is set. */
    private static String range(Map<String, String> pp, String from, String to) {
        return pp.containsKey(from) && pp.containsKey(to) ? pp.get(from) + " - " + pp.get(to) : pp.getOrDefault(from, pp.get(to));
    }

    /** Code 6: ViewProfileModelNew, the member's sections as rows, flags and the last communication. */
    private static Object profile(Store store, Map<String, String> fields, ChatSocket chat) {
        String viewer = fields.getOrDefault("MatriId", "");
        Store.Member member = store.member(fields.getOrDefault("OppositeMatriId", ""));
        if (member == null) {
            return Services.reply("616", "This member's profile is not available");
        }
        Map<String, String> p = member.Profile;
        Map<String, Object> info = new LinkedHashMap<>();
        info.put("OPPOSITEMATRIID", Map.of("MATRIID", member.MatriId, "MASKEDMATRIID", member.MatriId, "ISMASK", "0", "ISMASKIMAGE", "0"));
        info.put("BASICDETAILS", Map.of("NAME", row("Name", p.get("NAME")), "AGE", row("Age", p.get("AGE") + " Yrs"),
                "GENDER", row("Gender", "F".equals(member.Gender) ? "Female" : "Male"), "HEIGHT", row("Height", p.get("HEIGHT")),
                "MARITAL_STATUS", row("Marital Status", p.get("MARITALSTATUS")), "PROFILE_CREATED_BY", row("Profile Created By", p.get("PROFILE_CREATED_BY")),
                "WEIGHT", row("Weight", p.get("WEIGHT")), "BODY_TYPE", row("Body Type", p.get("BODY_TYPE")),
                "COMPLEXION", row("Complexion", p.get("COMPLEXION")), "PHYSICAL_STATUS", row("Physical Status", p.get("PHYSICAL_STATUS"))));
        info.put("BASICINFORMATION", Map.of("ABOUT_MYSELF", row("About", p.getOrDefault("ABOUT_MYSELF", ""))));
        info.put("RESIDENCE", Map.of("RESIDING_CITY", row("City", p.get("CITY")), "RESIDING_STATE", row("State", p.get("STATE")),
                "COUNTRY", row("Country", p.get("COUNTRY")), "CITIZENSHIP", row("Citizenship", p.get("CITIZENSHIP"))));
        info.put("RELIGIOUSINFO", Map.of("RELIGION", row("Religion", p.get("RELIGION")), "CASTE", row("Caste", p.get("CASTE")),
                "STAR", row("Star", p.get("STAR")), "RAASI", row("Raasi", p.get("RAASI")), "GOTHRAM", row("Gothram", p.get("GOTHRAM")),
                "DHOSAM", row("Dosham", p.get("SPECIFIED_DHOSAM") != null && "Yes".equals(p.get("DHOSAM")) ? p.get("SPECIFIED_DHOSAM") : p.get("DHOSAM"))));
        info.put("PROFESSIONALINFO", Map.of("EDUCATION", row("Education", p.get("EDUCATION")), "EDUCATION_DETAIL", row("Education Detail",
                p.get("EDUCATION_DETAIL")), "EMPLOYED_IN", row("Employed In", p.get("EMPLOYED_IN")), "OCCUPATION", row("Occupation", p.get("OCCUPATION")),
                "OCCUPATION_DETAIL", row("Occupation Detail", p.get("OCCUPATION_DETAIL"))));
        info.put("HABITS", Map.of("EATING_HABITS", row("Eating Habits", p.get("EATING_HABITS")), "DRINK", row("Drinking Habits", p.get("DRINK")),
                "SMOKE", row("Smoking Habits", p.get("SMOKE"))));
        Map<String, String> status = new LinkedHashMap<>();
        status.put("PHOTO_SET_STATUS", member.Photos.isEmpty() ? "0" : "1");
        status.put("PROTECT_PHOTO_SET_STATUS", granted(store, member.MatriId, viewer, "2") ? "0" : member.Settings.getOrDefault("PHOTOPRIVACY", "0"));
        status.put("PHONE_PROTECTED", "0");
        status.put("PAID_STATUS", store.isPaid(member.MatriId) ? "1" : "0");
        status.put("SHORTLISTED_STATUS", find(store.Shortlists, viewer, member.MatriId) != null ? "1" : "0");
        Store.Note block = find(store.Blocks, viewer, member.MatriId);
        status.put("BLOCKIGNORE", block == null ? "0" : block.Status);
        status.put("SPECIAL_PRIV", "0");
        Map<String, String> horoscope = store.Horoscopes.getOrDefault(member.MatriId, Map.of());
        status.put("HOROSCOPE_AVAILABLE", horoscope.containsKey("Image") || horoscope.containsKey("year") ? "1" : "0");
        status.put("HOROSCOPE_FEATURE", "1");
        status.put("HOROSCOPE_PROTECTED", "0");
        status.put("PARENTCONTACT", "0");
        status.put("ONLINEFLAG", chat.isOnline(member.MatriId) ? "1" : "0");
        status.put("INTERESTFLAGS", "0");
        status.put("PUBLISH", "1");
        status.put("LAST_LOGIN", since(member.LastLogin));
        info.put("STATUS", status);
        Map<String, Object> reply = Services.reply("200", null);
        reply.put("REQUESTFLAG", "1");
        reply.put("MEMBERINFO", info);
        reply.put("MEMBERFAMILYINFO", Map.ofEntries(Map.entry("FAMILY_VALUE", row("Family Value", p.get("FAMILY_VALUE"))),
                Map.entry("FAMILY_TYPE", row("Family Type", p.get("FAMILY_TYPE"))), Map.entry("FAMILY_STATUS", row("Family Status", p.get("FAMILY_STATUS"))),
                Map.entry("FATHER_OCCUPATION", row("Father's Occupation", p.get("FATHER_OCCUPATION"))),
                Map.entry("MOTHER_OCCUPATION", row("Mother's Occupation", p.get("MOTHER_OCCUPATION"))),
                Map.entry("FAMILY_ORIGIN", row("Family Origin", p.get("FAMILY_ORIGIN"))), Map.entry("BROTHERS", row("Brothers", p.get("BROTHERS"))),
                Map.entry("BROTHERS_MARRIED", row("Brothers Married", p.get("BROTHERS_MARRIED"))), Map.entry("SISTERS", row("Sisters", p.get("SISTERS"))),
                Map.entry("SISTERS_MARRIED", row("Sisters Married", p.get("SISTERS_MARRIED"))),
                Map.entry("ABOUT_FAMILY", row("About Family", p.get("ABOUT_FAMILY")))));
        reply.put("MEMBERLIFESTYLEINFO", Map.of("HOBBIES_SELECTED", row("Hobbies", p.get("HOBBIES_SELECTED")), "HOBBIES_OTHERS", row("Other Hobbies",
                p.get("HOBBIES_OTHERS")), "MUSIC_SELECTED", row("Music", p.get("MUSIC_SELECTED")), "SPORTS_SELECTED", row("Sports", p.get("SPORTS_SELECTED")),
                "FOOD_SELECTED", row("Food", p.get("FOOD_SELECTED")), "LANGUAGES_SELECTED", row("Languages Known", p.get("LANGUAGES_SELECTED"))));
        Map<String, String> pp = member.PartnerPreference;
        String ages = pp.containsKey("AGEFROM") ? pp.get("AGEFROM") + " - " + pp.get("AGETO") + " Yrs" : "";
        reply.put("MEMBERPARTNERINFO", Map.of("BASICINFOMATION", Map.of("PARTNER_DESCRIPTION", row("Partner", p.get("PARTNER_DESCRIPTION"))),
                "BASICDETAILS", Map.of("AGE", row("Age", ages), "HEIGHT", row("Height", range(pp, "HEIGHTFROM", "HEIGHTTO")),
                        "MARITAL_STATUS", row("Marital Status", pp.get("MARITALSTATUS")), "PHYSICAL_STATUS", row("Physical Status", pp.get("PHYSICALSTATUS")),
                        "MOTHERTONGUE", row("Mother Tongue", pp.get("MOTHERTONGUE")), "HAVE_CHILDREN", row("Have Children", pp.get("HAVECHILDREN"))),
                "RELIGIOUSINFO", Map.of("RELIGION", row("Religion", pp.get("RELIGION")), "CASTE", row("Caste", pp.get("CASTE")),
                        "SUBCASTE", row("Subcaste", pp.get("SUBCASTE")), "STAR", row("Star", pp.get("STAR")), "DHOSAM", row("Dosham", pp.get("DOSHAM"))),
                "PROFESSIONALINFO", Map.of("EDUCATION", row("Education", pp.get("EDUCATIONCATEGORY")), "OCCUPATION", row("Occupation", pp.get("OCCUPATION")),
                        "ANNUAL_INCOME", row("Annual Income", range(pp, "STINCOME", "ENDINCOME"))),
                "RESIDENCE", Map.of("COUNTRY", row("Country", pp.get("COUNTRY")), "RESIDING_STATE", row("State", pp.get("RESIDINGSTATE")),
                        "RESIDING_CITY", row("City", pp.get("RESIDINGCITY")), "CITIZENSHIP", row("Citizenship", pp.get("CITIZENSHIP"))),
                "HABITS", Map.of("EATING_HABITS", row("Eating Habits", pp.get("EATINGHABITS")), "DRINKING_HABITS", row("Drinking Habits",
                        pp.get("DRINKINGHABITS")), "SMOKING_HABITS", row("Smoking Habits", pp.get("SMOKINGHABITS")))));
        Map<String, Object> photos = new LinkedHashMap<>();
        photos.put("RESPONSECODE", "200");
        photos.put("PHOTOPATH", member.Photos.isEmpty() ? "" : "photos");
        photos.put("THUMBBIG", String.join(",", member.Photos));
        photos.put("THUMBMEDIUM", String.join(",", member.Photos));
        photos.put("THUMBSMALL", String.join(",", member.Photos));
        photos.put("UNDERVALIDATION", Map.of("PHOTOPATH_450", "", "CROP450", ""));
        photos.put("TOTALCOUNT", String.valueOf(member.Photos.size()));
        photos.put("PHOTOREQUEST", member.Photos.isEmpty() ? "3" : "0");
        reply.put("MEMBERPHOTOINFO", photos);
        reply.put("LASTCONVERSATION", lastConversation(store, viewer, member.MatriId));
        reply.put("SIMILARMATCHES", similarMatches(store, viewer, member));
        for (String section : new String[]{"BASICDETAILS", "RESIDENCE", "RELIGIOUSINFO", "PROFESSIONALINFO", "HABITS"}) {
            requestRow(store, viewer, member.MatriId, info, section, section.equals("PROFESSIONALINFO") ? "Professional Info" : null);
        }
        requestRow(store, viewer, member.MatriId, reply, "MEMBERFAMILYINFO", "Member Family Info");
        requestRow(store, viewer, member.MatriId, reply, "MEMBERLIFESTYLEINFO", null);
        return reply;
    }

    /** Whether the member gave the viewer access of that type (Grants). */
    private static boolean granted(Store store, String member, String viewer, String type) {
        for (Store.Note grant : store.Grants) {
            if (grant.From.equalsIgnoreCase(member) && grant.To.equalsIgnoreCase(viewer) && type.equals(grant.Text)) {
                return true;
            }
        }
        return false;
    }

    /** How long ago the time (yyyy-MM-dd HH:mm:ss) was, as "Last Online : ... ago" shows it; "" when there is none. */
    private static String since(String time) {
        if (time == null || time.isEmpty()) {
            return "";
        }
        long minutes = Math.max(1, Duration.between(LocalDateTime.parse(time, DATE), LocalDateTime.now()).toMinutes());
        return minutes < 60 ? minutes + " mins" : minutes < 24 * 60 ? minutes / 60 + " hours" : minutes / (24 * 60) + " days";
    }

    /** The members the viewer's matches are chosen from (HomeServices.preferredMatches) other than the member, as SIMILARMATCHES. */
    private static Map<String, Object> similarMatches(Store store, String viewer, Store.Member member) {
        List<Map<String, String>> profiles = new ArrayList<>();
        Store.Member me = store.member(viewer);
        for (Store.Member other : me == null ? List.<Store.Member>of() : HomeServices.preferredMatches(store, me)) {
            if (other != member) {
                profiles.add(Map.of("MATRIID", other.MatriId, "NAME", other.Profile.getOrDefault("NAME", ""),
                        "AGE", other.Profile.getOrDefault("AGE", ""), "STATE", other.Profile.getOrDefault("STATE", ""),
                        "NORMAL_PHOTO", other.Photos.isEmpty() ? "" : other.Photos.get(0), "ISMASK", "0"));
            }
        }
        return Map.of("RESPONSECODE", profiles.isEmpty() ? "621" : "200", "TOTAL", String.valueOf(profiles.size()), "SIMILARPROFILES", profiles);
    }

    /**
     * An empty section of another member's profile (no row but ABOUT_... has a value) gets one row that
     * asks the member to fill it: its label (the first row's, or the section's own), value "0", or "1"
     * once the viewer asked, and "4" the request's id, the section's name.
     */
    @SuppressWarnings("unchecked")
    private static void requestRow(Store store, String viewer, String member, Map<String, Object> parent, String section, String label) {
        Map<String, Map<String, String>> rows = new TreeMap<>((Map<String, Map<String, String>>) parent.get(section));
        rows.keySet().removeIf(key -> key.startsWith("ABOUT"));
        if (viewer.equalsIgnoreCase(member) || rows.isEmpty() || rows.values().stream().anyMatch(row -> !"".equals(row.get("2")))) {
            return;
        }
        boolean asked = store.Requests.stream().anyMatch(request -> request.From.equalsIgnoreCase(viewer)
                && request.To.equalsIgnoreCase(member) && section.equals(request.Text));
        Map<String, String> request = row(label != null ? label : rows.values().iterator().next().get("1"), asked ? "1" : "0");
        request.put("4", section);
        Map<String, Object> rowsAsked = new LinkedHashMap<>((Map<String, Object>) parent.get(section));
        rowsAsked.put(rows.keySet().iterator().next(), request);
        parent.put(section, rowsAsked);
    }

    /** The latest interest or mail between the two, or code 621 when there is none (711 on the member's own profile). */
    private static Map<String, Object> lastConversation(Store store, String viewer, String member) {
        Store.Note last = null;
        String type = null;
        for (List<Store.Note> notes : List.of(store.Interests, store.Mails)) {
            for (Store.Note note : notes) {
                boolean between = note.From.equalsIgnoreCase(viewer) && note.To.equalsIgnoreCase(member)
                        || note.From.equalsIgnoreCase(member) && note.To.equalsIgnoreCase(viewer);
                if (between && (last == null || note.Date.compareTo(last.Date) >= 0)) {
                    last = note;
                    type = notes == store.Interests ? "2" : "1";
                }
            }
        }
        Map<String, Object> conversation = new LinkedHashMap<>();
        int count = 0;
        for (Store.Note note : store.Interests) {
            count += note.From.equalsIgnoreCase(viewer) && note.To.equalsIgnoreCase(member) ? 1 : 0;
        }
        conversation.put("COMMUNICATIONCOUNT", String.valueOf(count));
        Map<String, String> communication = new LinkedHashMap<>();
        if (last == null) {
            for (String field : new String[]{"MSGID", "MSG_TYPE", "MSG_DET", "STATUS", "MSGSENTREC", "INT_READ_STATUS", "DATE_SENT", "MAIL_MESSAGE"}) {
                communication.put(field, "");
            }
            communication.put("NOCOMMNHISTORY", "621");
            conversation.put("RESPONSECODE", viewer.equalsIgnoreCase(member) ? "711" : "621");
            conversation.put("LASTCOMMUNICATION", communication);
            return conversation;
        }
        communication.put("MSGID", last.From + "-" + last.To);
        communication.put("MSG_TYPE", type);
        communication.put("MSG_DET", "");
        communication.put("STATUS", last.Status);
        communication.put("MSGSENTREC", last.From.equalsIgnoreCase(viewer) ? "MsgSent" : "MsgRec");
        communication.put("INT_READ_STATUS", "0".equals(last.Status) ? "0" : "1");
        communication.put("DATE_SENT", last.Date);
        communication.put("MAIL_MESSAGE", last.Text == null ? "" : last.Text);
        communication.put("NOCOMMNHISTORY", "");
        conversation.put("RESPONSECODE", "200");
        conversation.put("LASTCOMMUNICATION", communication);
        return conversation;
    }

    /**
     * Paths 11 (add) and 12 (remove): ProfileActionModel; the viewer's shortlist in the store. Code 36: the viewer
     * has seen the member's profile (ProfileViews). Once a pair.
     */
    private static Object pair(Store store, List<Store.Note> notes, Map<String, String> fields, boolean add) {
        String viewer = fields.getOrDefault("MatriId", "");
        String member = fields.getOrDefault("OppositeMatriId", "");
        if (store.member(member) == null) {
            return Services.reply("616", "This member's profile is not available");
        }
        Store.Note entry = find(notes, viewer, member);
        if (add && entry == null) {
            notes.add(note(viewer, member, null, null));
        } else if (!add && entry != null) {
            notes.remove(entry);
        }
        return Services.reply("200", null);
    }

    /** Path 13: EI_PM_OperationModel; the interest is stored as pending ("0"), once a pair. */
    private static Object sendInterest(Store store, Map<String, String> fields) {
        String viewer = fields.getOrDefault("MatriId", "");
        String member = fields.getOrDefault("OppositeMatriId", "");
        if (store.member(member) == null) {
            return Services.reply("616", "This member's profile is not available");
        }
        if (find(store.Interests, viewer, member) != null) {
            return Services.reply("620", "You have already sent an interest to this member");
        }
        store.Interests.add(note(viewer, member, null, "0"));
        Map<String, Object> reply = Services.reply("200", null);
        reply.put("INTERESTSTATS", Map.of("MSGIDS", viewer + "-" + member));
        return reply;
    }

    /** Path 14: EI_PM_OperationModel; the viewer's interest to the member is taken back. */
    private static Object undoInterest(Store store, Map<String, String> fields) {
        Store.Note interest = find(store.Interests, fields.getOrDefault("MatriId", ""), fields.getOrDefault("OppositeMatriId", ""));
        if (interest == null) {
            return Services.reply("622", "There is no interest to undo");
        }
        store.Interests.remove(interest);
        return Services.reply("200", null);
    }

    /**
     * Codes 306 (accept, "1") and 307 (decline, "3"): the member's interest to the viewer gets its answer,
     * or the request that MsgId names ("R<n>", a mailbox row's) is granted or declined.
     */
    private static Object answerInterest(Store store, Map<String, String> fields, String status) {
        if (fields.getOrDefault("MsgId", "").startsWith("R")) {
            return MailServices.answer(store, fields, status);
        }
        String viewer = fields.getOrDefault("MatriId", "");
        String member = fields.getOrDefault("OppositeMatriId", fields.getOrDefault("Param1", ""));
        Store.Note interest = find(store.Interests, member, viewer);
        if (interest == null) {
            return Services.reply("622", "There is no interest to answer");
        }
        interest.Status = status;
        return Services.reply("200", null);
    }

    /** Codes 25 (new mail) and 309 (reply, the member's mail is marked replied "2"): the mail is stored. */
    private static Object mail(Store store, Map<String, String> fields, String replyStatus) {
        String viewer = fields.getOrDefault("MatriId", "");
        String member = fields.getOrDefault("OppositeMatriId", "");
        if (store.member(member) == null) {
            return Services.reply("616", "This member's profile is not available");
        }
        if ("2".equals(replyStatus)) {
            Store.Note received = find(store.Mails, member, viewer);
            if (received != null) {
                received.Status = "2";
            }
        }
        store.Mails.add(note(viewer, member, fields.getOrDefault("Message", ""), "0"));
        return Services.reply("200", null);
    }

    /**
     * Codes 35 (block, "1") and 34 (ignore, "2"): the viewer blocks or ignores the member; the same code
     * for a member already so takes it back (the profile's "remove from the list").
     */
    private static Object blockOrIgnore(Store store, Map<String, String> fields, String status) {
        String viewer = fields.getOrDefault("MatriId", "");
        String member = fields.getOrDefault("OppositeMatriId", "");
        if (store.member(member) == null) {
            return Services.reply("616", "This member's profile is not available");
        }
        Store.Note entry = find(store.Blocks, viewer, member);
        store.Blocks.remove(entry);
        if (entry == null || !status.equals(entry.Status)) {
            store.Blocks.add(note(viewer, member, null, status));
        }
        return Services.reply("200", null);
    }

    /**
     * Code 2025 (its values unnamed, Param0..): with Param4 "Request" the viewer's request to the member
     * (Param1) about Param3 (its type: photo "1", "2", phone "3", "4", horoscope "5", "6", or a profile
     * section's name), kept pending ("0"); with "Grant" or "Decline" the viewer answers the member's pending
     * request.
     */
    private static Object request(Store store, Map<String, String> fields) {
        String viewer = fields.getOrDefault("MatriId", "");
        String member = fields.getOrDefault("Param1", "");
        if (store.member(member) == null) {
            return Services.reply("616", "This member's profile is not available");
        }
        if (!"Request".equalsIgnoreCase(fields.get("Param4"))) {
            Store.Note pending = store.Requests.stream().filter(request -> request.From.equalsIgnoreCase(member)
                    && request.To.equalsIgnoreCase(viewer) && "0".equals(request.Status)).findFirst().orElse(null);
            Map<String, String> answer = new LinkedHashMap<>(fields);
            answer.put("MsgId", "R" + (store.Requests.indexOf(pending) + 1));
            return MailServices.answer(store, answer, "Grant".equalsIgnoreCase(fields.get("Param4")) ? "1" : "3");
        }
        store.Requests.add(note(viewer, member, fields.getOrDefault("Param3", ""), "0"));
        return Services.reply("200", null);
    }

    /**
     * Code 301 (its values unnamed: Param1 the member): HoroscopeModel, the member's horoscope that
     * EditServices keeps (its uploaded image, or one made from the birth details), 641 when there is none.
     */
    private static Object horoscope(Store store, Map<String, String> fields) {
        Store.Member member = store.member(fields.getOrDefault("Param1", ""));
        Map<String, String> horoscope = member == null ? null : store.Horoscopes.get(member.MatriId);
        if (horoscope == null || !horoscope.containsKey("Image") && !horoscope.containsKey("year")) {
            return Services.reply("641", "This member has not added a horoscope");
        }
        Map<String, Object> reply = Services.reply("200", null);
        reply.put("HOROSCOPEURL", horoscope.getOrDefault("Image", member.MatriId + "_horoscope.png"));
        reply.put("ASTROPACK", "0");
        return reply;
    }

    /** Code 20088: CommunicationHistoryModel, the interests and mails between the two, oldest first. */
    private static Object history(Store store, Map<String, String> fields) {
        String viewer = fields.getOrDefault("MatriId", "");
        String member = fields.getOrDefault("OppositeMatriId", "");
        List<Map<String, String>> datas = new ArrayList<>();
        for (List<Store.Note> notes : List.of(store.Interests, store.Mails)) {
            for (Store.Note note : notes) {
                if (note.From.equalsIgnoreCase(viewer) && note.To.equalsIgnoreCase(member)
                        || note.From.equalsIgnoreCase(member) && note.To.equalsIgnoreCase(viewer)) {
                    Map<String, String> data = new LinkedHashMap<>();
                    data.put("MSGTYPE", notes == store.Interests ? "Interest" : "Mail");
                    data.put("SENTREC", note.From.equalsIgnoreCase(viewer) ? "Sent" : "Received");
                    data.put("MESSAGE", note.Text == null ? "" : note.Text);
                    data.put("STATUS", note.Status == null ? "" : note.Status);
                    data.put("DATE", note.Date);
                    datas.add(data);
                }
            }
        }
        datas.sort((a, b) -> a.get("DATE").compareTo(b.get("DATE")));
        if (datas.isEmpty()) {
            return Services.reply("621", "No communication yet");
        }
        Map<String, Object> reply = Services.reply("200", null);
        reply.put("DATAS", datas);
        return reply;
    }

    /** Code 20190 (CommonServiceCodes.REPORT_ABUSE_REQUEST): a report of the member's number is stored. */
    private static Object reportAbuse(Store store, Map<String, String> fields) {
        String member = fields.getOrDefault("OppositeMatriId", "");
        if (store.member(member) == null) {
            return Services.reply("616", "This member's profile is not available");
        }
        String text = (fields.getOrDefault("Reason", "") + "\n" + fields.getOrDefault("Comments", "")).trim();
        store.Reports.add(note(fields.getOrDefault("MatriId", ""), member, text, null));
        return Services.reply("200", null);
    }

    /** How many numbers a paid member may view. */
    private static final int PHONE_VIEWS = 50;

    /**
     * Code 300 (paid members only): PhoneDetailModel, the member's numbers and the viewer's counts; the view is
     * noted in ContactViews (the activity board lists it), once a pair.
     */
    private static Object phoneNumber(Store store, Map<String, String> fields) {
        String viewer = fields.getOrDefault("MatriId", "");
        Store.Member member = store.member(fields.getOrDefault("OppositeMatriId", ""));
        if (member == null) {
            return Services.reply("616", "This member's profile is not available");
        }
        if (find(store.ContactViews, viewer, member.MatriId) == null) {
            store.ContactViews.add(note(viewer, member.MatriId, null, null));
        }
        int viewed = 0;
        for (Store.Note view : store.ContactViews) {
            viewed += view.From.equalsIgnoreCase(viewer) ? 1 : 0;
        }
        Map<String, Object> reply = Services.reply("200", null);
        reply.put("OPPMEMERNAME", member.Profile.getOrDefault("NAME", ""));
        Map<String, String> phone = new LinkedHashMap<>();
        phone.put("CONTACTNUM", member.Profile.getOrDefault("MOBILE", ""));
        phone.put("PARENTCONTACTNUM", "");
        phone.put("PARENTCOUNTRYCODE", "");
        phone.put("PHNUMBERSVIEWED", String.valueOf(viewed));
        phone.put("PHNUMBERSLEFT", String.valueOf(Math.max(0, PHONE_VIEWS - viewed)));
        reply.put("PHONEDETAIL", phone);
        return reply;
    }
}
