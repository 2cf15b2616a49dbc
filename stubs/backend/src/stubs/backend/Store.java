package stubs.backend;

import com.google.gson.Gson;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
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
        /** Profile values under the names of the app's JSON models (NAME, AGE, RELIGION, ...). */
        public Map<String, String> Profile = new LinkedHashMap<>();
        public List<String> Photos = new ArrayList<>();
        public Map<String, String> PartnerPreference = new LinkedHashMap<>();
        public Map<String, String> Settings = new LinkedHashMap<>();
        transient boolean paid;
        /** The session a login started; null until one did. */
        public transient String token;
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
        member.token = UUID.randomUUID().toString();
        return member.token;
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
