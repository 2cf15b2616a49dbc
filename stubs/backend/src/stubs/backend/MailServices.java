package stubs.backend;

import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The mailbox's, chat's and activity board's request codes: the received (path 17) and sent (18)
 * mails, interests and requests of a mailbox tab, declining a mail (310) and deleting (20) them (ProfileServices
 * accepts, declines and replies on 306, 307 and 309); the online members (2034), recent chats (2035) and chat requests (2036); and
 * whose contact the member viewed or who viewed the member's (20023). It also serves the chat
 * socket (ChatSocket) under "/chat/". The session's member is the form's "MatriId".
 */
final class MailServices {

    private static final int PAGE = 10;

    static ChatSocket register(Backend backend) {
        ChatSocket chat = new ChatSocket(backend.store);
        backend.mount("/chat/", chat);
        backend.answer(17, (store, fields) -> mailbox(store, fields, true));
        backend.answer(18, (store, fields) -> mailbox(store, fields, false));
        backend.answer(310, MailServices::decline);
        backend.answer(20, MailServices::delete);
        backend.answer(2034, (store, fields) -> onlineMembers(store, fields, chat));
        backend.answer(2035, MailServices::recentChats);
        backend.answer(2036, MailServices::chatRequestStatus);
        backend.answer(20023, MailServices::contactViews);
        return chat;
    }

    private static String now() {
        return LocalDateTime.now().format(ChatSocket.DATE);
    }

    /** The status a mailbox tab shows: pending "0", accepted "1", replied "2", declined "3". */
    private static String tabStatus(String box) {
        switch (box.length() > 2 ? box.substring(2) : "") {
            case "ACCEPTED":
                return "1";
            case "REPLIED":
                return "2";
            case "DECLINED":
                return "3";
            case "PENDING":
                return "0";
            default:
                return null;
        }
    }

    /**
     * Paths 17 (received) and 18 (sent): one page of ten of the box the form names in Param3
     * (RM/SM + PENDING, ACCEPTED, DECLINED, REPLIED), of the types in Param4 ("1" mails, "2"
     * interests, "1,2" both); with ReqCode 2026 (RRALL, SRALL) the requests of the statuses in Param6
     * ("0" pending, "1,2,3" answered).
     */
    private static Object mailbox(Store store, Map<String, String> fields, boolean received) {
        String me = fields.getOrDefault("MatriId", "");
        String status = tabStatus(fields.getOrDefault("Param3", ""));
        List<String> types = Arrays.asList(fields.getOrDefault("Param4", "1,2").split(","));
        List<Map<String, Object>> rows = new ArrayList<>();
        if (status != null && "19".equals(fields.get("ReqCode"))) {
            for (String type : new String[]{"2", "1"}) {
                if (!types.contains(type)) {
                    continue;
                }
                List<Store.Note> notes = type.equals("2") ? store.Interests : store.Mails;
                for (int i = 0; i < notes.size(); i++) {
                    Store.Note note = notes.get(i);
                    if ((received ? note.To : note.From).equalsIgnoreCase(me) && status.equals(note.Status)) {
                        rows.add(row(store, me, note, (type.equals("2") ? "I" : "M") + (i + 1), type));
                    }
                }
            }
        } else if ("2026".equals(fields.get("ReqCode"))) {
            List<String> statuses = Arrays.asList(fields.getOrDefault("Param6", "0").split(","));
            for (int i = 0; i < store.Requests.size(); i++) {
                Store.Note request = store.Requests.get(i);
                if ((received ? request.To : request.From).equalsIgnoreCase(me) && statuses.contains(request.Status)) {
                    rows.add(row(store, me, request, "R" + (i + 1), "3"));
                }
            }
        }
        int page = Math.max(1, HomeServices.number(fields.getOrDefault("Page", "1"), 0));
        Map<String, Object> reply = Services.reply("200", null);
        reply.put("TOTALRESULTS", String.valueOf(rows.size()));
        reply.put("PROFILEDETAILS", rows.subList(Math.min(rows.size(), (page - 1) * PAGE), Math.min(rows.size(), page * PAGE)));
        return reply;
    }

    /** One mailbox row (CommunicationModel.PROFILEDETAIL): the other member and the mail ("1"), interest ("2") or request ("3", its type in MSG_DET). */
    static Map<String, Object> row(Store store, String me, Store.Note note, String msgId, String type) {
        Store.Member other = store.member(note.From.equalsIgnoreCase(me) ? note.To : note.From);
        Map<String, Object> row = new LinkedHashMap<>();
        for (String field : new String[]{"NAME", "AGE", "HEIGHT", "CASTE", "EDUCATION", "OCCUPATION", "CITY", "STATE", "COUNTRY",
                "MARITALSTATUS"}) {
            row.put(field, other == null ? "" : other.Profile.getOrDefault(field, ""));
        }
        row.put("MATRIID", other == null ? "" : other.MatriId);
        row.put("MASKEDMATRIID", row.get("MATRIID"));
        row.put("ISMASK", "0");
        row.put("THUMBNAME", other == null || other.Photos.isEmpty() ? "" : other.Photos.get(0));
        row.put("PROFILESTATUS", "1");
        Map<String, String> communication = new LinkedHashMap<>();
        communication.put("MSGID", msgId);
        communication.put("OPPOSITE_MATRIID", (String) row.get("MATRIID"));
        communication.put("MSG_TYPE", type);
        communication.put("STATUS", note.Status);
        communication.put(type.equals("2") ? "INT_DET" : "MSG_DET", note.Text == null ? "" : note.Text);
        communication.put("INT_READ_STATUS", "0");
        communication.put("DATE_REC", note.Date);
        communication.put("DATE_SENT", note.Date);
        row.put("COMMUNICATION", communication);
        return row;
    }

    /** The interest ("I<n>" or a plain number), mail ("M<n>") or request ("R<n>") that a message id names, or null. */
    private static Store.Note note(Store store, String msgId) {
        if (msgId == null || msgId.isEmpty()) {
            return null;
        }
        boolean mail = msgId.startsWith("M"), request = msgId.startsWith("R");
        List<Store.Note> notes = mail ? store.Mails : request ? store.Requests : store.Interests;
        int index = HomeServices.number(mail || request || msgId.startsWith("I") ? msgId.substring(1) : msgId, 0) - 1;
        return index >= 0 && index < notes.size() ? notes.get(index) : null;
    }

    /** Sets a received pending communication's status (a granted request is kept in Grants); an error reply when it is none. */
    static Map<String, Object> answer(Store store, Map<String, String> fields, String status) {
        Store.Note note = note(store, fields.get("MsgId"));
        if (note == null || !note.To.equalsIgnoreCase(fields.getOrDefault("MatriId", "")) || !"0".equals(note.Status)) {
            return Services.reply("624", "This communication can't be answered");
        }
        note.Status = status;
        if ("1".equals(status) && store.Requests.contains(note)) {
            store.Grants.add(ProfileServices.note(note.To, note.From, note.Text, null));
        }
        return Services.reply("200", null);
    }

    /** Path 310: declines a received mail (ProfileServices declines interests on 307); the JSON text carries DECLINESTATUS. */
    private static Object decline(Store store, Map<String, String> fields) {
        Map<String, Object> reply = answer(store, fields, "3");
        reply.put("DECLINESTATUS", "You have declined this member");
        return reply;
    }

    /** Code 20: CommonParser; deletes the selected communications ("matriid~msgid~status~type," each). */
    private static Object delete(Store store, Map<String, String> fields) {
        List<Store.Note> gone = new ArrayList<>();
        for (String entry : fields.getOrDefault("Selected", "").split(",")) {
            String[] parts = entry.split("~");
            Store.Note note = parts.length > 1 ? note(store, parts[1]) : null;
            String me = fields.getOrDefault("MatriId", "");
            if (note != null && (note.To.equalsIgnoreCase(me) || note.From.equalsIgnoreCase(me))) {
                gone.add(note);
            }
        }
        if (gone.isEmpty()) {
            return Services.reply("624", "Nothing was deleted");
        }
        store.Interests.removeAll(gone);
        store.Mails.removeAll(gone);
        return Services.reply("200", null);
    }

    private static Map<String, String> onlineMember(Store store, Store.Member member) {
        Map<String, String> row = new LinkedHashMap<>();
        row.put("MATRIID", member.MatriId);
        row.put("NAME", member.Profile.getOrDefault("NAME", ""));
        row.put("AGE", member.Profile.getOrDefault("AGE", ""));
        row.put("ONLINESTATUS", "1");
        row.put("M", member.Gender);
        row.put("PHOTOTHUMBSMALL", member.Photos.isEmpty() ? "" : member.Photos.get(0));
        row.put("PHOTOTHUMBNORMAL", row.get("PHOTOTHUMBSMALL"));
        row.put("HEIGHTINFTCM", member.Profile.getOrDefault("HEIGHT", ""));
        row.put("HEIGHTINFT", member.Profile.getOrDefault("HEIGHT", ""));
        row.put("HEIGHTINCM", "");
        row.put("RELIGION", member.Profile.getOrDefault("RELIGION", ""));
        row.put("DENOMINATION", "");
        row.put("CASTE", member.Profile.getOrDefault("CASTE", ""));
        row.put("MOTHERTONGUE", member.Profile.getOrDefault("MOTHERTONGUE", ""));
        row.put("COUNTRY", member.Profile.getOrDefault("COUNTRY", ""));
        row.put("RESIDINGSTATE", member.Profile.getOrDefault("STATE", ""));
        row.put("EDUCATIONCATEGORY", member.Profile.getOrDefault("EDUCATION", ""));
        row.put("OCCUPATION", member.Profile.getOrDefault("OCCUPATION", ""));
        row.put("PAIDSTATUS", store.isPaid(member.MatriId) ? "1" : "0");
        row.put("GROUPID", "0");
        return row;
    }

    private static boolean contacted(Store store, String me, String other) {
        for (List<Store.Note> notes : List.of(store.Interests, store.Mails, store.Chats)) {
            for (Store.Note note : notes) {
                if ((note.From.equalsIgnoreCase(me) && note.To.equalsIgnoreCase(other))
                        || (note.From.equalsIgnoreCase(other) && note.To.equalsIgnoreCase(me))) {
                    return true;
                }
            }
        }
        return false;
    }

    /** Code 2034: the online members in three groups (preferred matches, shortlisted, already contacted). */
    private static Object onlineMembers(Store store, Map<String, String> fields, ChatSocket chat) {
        Store.Member me = store.member(fields.getOrDefault("MatriId", ""));
        if (me == null) {
            return Services.reply("626", "Your session has expired");
        }
        Map<String, Map<String, Object>> groups = new LinkedHashMap<>();
        for (String group : new String[]{"PREFERREDMATCHES", "SHORTLISTEDMEMBERS", "CONTACTEDMEMBERS"}) {
            groups.put(group, new LinkedHashMap<>());
        }
        List<Store.Member> preferred = HomeServices.preferredMatches(store, me);
        for (Store.Member other : store.Members) {
            if (other == me || !chat.isOnline(other.MatriId)) {
                continue;
            }
            String group = contacted(store, me.MatriId, other.MatriId) ? "CONTACTEDMEMBERS"
                    : ProfileServices.find(store.Shortlists, me.MatriId, other.MatriId) != null ? "SHORTLISTEDMEMBERS"
                    : preferred.contains(other) ? "PREFERREDMATCHES" : null;
            if (group != null) {
                groups.get(group).put(String.valueOf(groups.get(group).size()), onlineMember(store, other));
            }
        }
        Map<String, Object> info = new LinkedHashMap<>();
        info.put("PREFERREDMATCHESCOUNT", String.valueOf(groups.get("PREFERREDMATCHES").size()));
        info.put("SHORTLISTEDMEMBERSCOUNT", String.valueOf(groups.get("SHORTLISTEDMEMBERS").size()));
        info.put("CONTACTEDMEMBERSCOUNT", String.valueOf(groups.get("CONTACTEDMEMBERS").size()));
        info.put("ONLINEUSERS", groups);
        Map<String, Object> reply = Services.reply("200", null);
        reply.put("ONLINEUSERSINFO", info);
        return reply;
    }

    /** Code 2035: MyChatModel, the last message with each member the member chats with; 621 when none. */
    private static Object recentChats(Store store, Map<String, String> fields) {
        String me = fields.getOrDefault("MatriId", "");
        Map<String, Store.Note> last = new LinkedHashMap<>();
        Map<String, Integer> unread = new LinkedHashMap<>();
        for (Store.Note note : store.Chats) {
            String other = note.From.equalsIgnoreCase(me) ? note.To : note.To.equalsIgnoreCase(me) ? note.From : null;
            if (other != null) {
                last.remove(other.toUpperCase());
                last.put(other.toUpperCase(), note);
                unread.merge(other.toUpperCase(), note.To.equalsIgnoreCase(me) && "0".equals(note.Status) ? 1 : 0, Integer::sum);
            }
        }
        if (last.isEmpty()) {
            return Services.reply("621", "No recent chats");
        }
        List<Map<String, Object>> messages = new ArrayList<>();
        List<String> others = new ArrayList<>(last.keySet());
        for (int i = others.size() - 1; i >= 0; i--) {
            Store.Member other = store.member(others.get(i));
            Store.Note note = last.get(others.get(i));
            Map<String, String> member = new LinkedHashMap<>();
            member.put("MATRIID", other == null ? others.get(i) : other.MatriId);
            member.put("MASKEDMATRIID", member.get("MATRIID"));
            member.put("NAME", other == null ? "" : other.Profile.getOrDefault("NAME", ""));
            member.put("GENDER", other == null || "M".equalsIgnoreCase(other.Gender) ? "1" : "2");
            member.put("THUMBIMGS", other == null || other.Photos.isEmpty() ? "" : other.Photos.get(0));
            member.put("PAID_STATUS", store.isPaid(member.get("MATRIID")) ? "1" : "0");
            Map<String, Object> message = new LinkedHashMap<>();
            message.put("MESSAGE", note.Text);
            message.put("DATESENT", note.Date);
            message.put("UNREADMSGCOUNT", String.valueOf(unread.get(others.get(i))));
            message.put("ISMASK", "0");
            message.put("MEMBERINFO", member);
            messages.add(message);
        }
        Map<String, Object> reply = Services.reply("200", null);
        reply.put("MESSAGES", messages);
        return reply;
    }

    /** The chat request between the two members, either way, or null. */
    static Store.Note chatRequest(Store store, String a, String b) {
        for (Store.Note request : store.ChatRequests) {
            if ((request.From.equalsIgnoreCase(a) && request.To.equalsIgnoreCase(b))
                    || (request.From.equalsIgnoreCase(b) && request.To.equalsIgnoreCase(a))) {
                return request;
            }
        }
        return null;
    }

    /**
     * Code 2036: ChatEIResponseModel. With Status "0" (opening a chat) it tells the request's state:
     * 0 none yet, 4 the member's is pending, 5 the other's is pending, 1 accepted, 3 declined. With
     * "1" or "3" the member accepts or declines the other's pending request.
     */
    private static Object chatRequestStatus(Store store, Map<String, String> fields) {
        String me = fields.getOrDefault("MatriId", ""), other = fields.getOrDefault("OppositeMatriId", "");
        if (store.member(other) == null) {
            return Services.reply("601", "This member can't be found");
        }
        Store.Note request = chatRequest(store, me, other);
        String action = fields.getOrDefault("Status", "0");
        if (!action.equals("0")) {
            if (request == null || !request.To.equalsIgnoreCase(me) || !"0".equals(request.Status)) {
                return Services.reply("624", "There is no chat request to answer");
            }
            request.Status = action;
            request.Text = now();
        }
        Map<String, Object> reply = Services.reply("200", null);
        String status = request == null ? "0" : !"0".equals(request.Status) ? request.Status
                : request.From.equalsIgnoreCase(me) ? "4" : "5";
        reply.put("STATUS", status);
        reply.put("RECEIVER", request == null ? "" : request.To);
        reply.put("DATE_SENT", request == null ? "" : String.valueOf(ChatSocket.seconds(request.Date)));
        reply.put("DATE_REPLIED", request == null || request.Text == null ? "" : String.valueOf(ChatSocket.seconds(request.Text)));
        return reply;
    }

    /**
     * Code 20023: the members whose contact the member viewed ("PhoneViewedByMe") or who viewed the
     * member's contact ("WhoViewedMyPhone"), a page of Limit rows as SearchResultsModel.
     */
    private static Object contactViews(Store store, Map<String, String> fields) {
        String me = fields.getOrDefault("MatriId", "");
        boolean byMe = "PhoneViewedByMe".equals(fields.get("ListType"));
        List<Map<String, String>> rows = new ArrayList<>();
        for (int i = store.ContactViews.size() - 1; i >= 0; i--) {
            Store.Note view = store.ContactViews.get(i);
            Store.Member other = store.member(byMe ? view.To : view.From);
            if ((byMe ? view.From : view.To).equalsIgnoreCase(me) && other != null) {
                Map<String, String> row = new LinkedHashMap<>();
                for (String field : new String[]{"NAME", "AGE", "HEIGHT", "RELIGION", "CASTE", "EDUCATION", "OCCUPATION", "CITY",
                        "STATE", "COUNTRY", "MARITALSTATUS", "STAR"}) {
                    row.put(field, other.Profile.getOrDefault(field, ""));
                }
                row.put("MATRIID", other.MatriId);
                row.put("MASKEDMATRIID", other.MatriId);
                row.put("ISMASK", "0");
                row.put("GENDER", other.Gender);
                row.put("THUMBNAME", other.Photos.isEmpty() ? "" : other.Photos.get(0));
                row.put("PHOTOAVAILABLE", other.Photos.isEmpty() ? "0" : "1");
                row.put("PROFILESTATUS", "1");
                row.put("PAIDSTATUS", store.isPaid(other.MatriId) ? "1" : "0");
                row.put("DATEVIEWED", view.Date);
                rows.add(row);
            }
        }
        int page = Math.max(1, HomeServices.number(fields.getOrDefault("Page", "1"), 0));
        int limit = Math.max(1, HomeServices.number(fields.getOrDefault("Limit", "20"), 0));
        Map<String, Object> reply = Services.reply("200", "Success");
        reply.put("TOTALRESULTS", String.valueOf(rows.size()));
        reply.put("SRCHTIME", now());
        reply.put("SEARCHRES", Map.of("PROFILE", rows.subList(Math.min(rows.size(), (page - 1) * limit), Math.min(rows.size(), page * limit))));
        return reply;
    }
}
