package stubs.backend;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The stand-in backend's request codes: each answers with the JSON that the model of the screen
 * sending it parses (RESPONSECODE "200" on success, else an error code the app knows with
 * ERRORDESC). Form fields are named as com.brinora.utils.WebServiceUrlParameters names them.
 */
final class Services {

    static void register(Backend backend) {
        backend.answer(1, Services::login);
        backend.answer(7, Services::forgotPassword);
        backend.answer(20137, Services::domainAccounts);
        HomeServices.register(backend);
        SettingsServices.register(backend);
        RegistrationServices.register(backend);
        ChatSocket chat = MailServices.register(backend);
        ProfileServices.register(backend, chat);
        PayServices.register(backend);
        EditServices.register(backend);
        SearchServices.register(backend);
        RegistrationServices.sharePaths(backend);
    }

    /** A handler that only a paid member may use; an unpaid one gets refusalCode. */
    static Backend.Handler paidOnly(String refusalCode, Backend.Handler handler) {
        return (store, fields) -> store.isPaid(fields.get("MatriId")) ? handler.answer(store, fields)
                : reply(refusalCode, "This is for paid members");
    }

    static Map<String, Object> reply(String code, String errorDesc) {
        Map<String, Object> reply = new LinkedHashMap<>();
        reply.put("RESPONSECODE", code);
        if (errorDesc != null) {
            reply.put("ERRORDESC", errorDesc);
        }
        return reply;
    }

    /**
     * The accounts that the login (member id or e-mail, "MatriId") opens with "Password", or with
     * "Salt" for a notification's login (code 52); an error reply when there are none.
     */
    private static Object signedIn(Store store, Map<String, String> fields, List<Store.Member> accounts) {
        String login = fields.getOrDefault("MatriId", "");
        String password = fields.get("Password");
        String salt = fields.get("Salt");
        for (Store.Member member : store.accounts(login)) {
            if (password != null ? member.Password.equals(password) : salt != null && salt.equals(member.Salt)) {
                accounts.add(member);
            }
        }
        if (!accounts.isEmpty()) {
            return null;
        }
        return store.accounts(login).isEmpty() ? reply("601", "Invalid Matrimony ID / E-mail ID / Password")
                : reply("603", "Invalid Password");
    }

    /** Code 1 (also 51, 52 on its path): LoginModel. */
    private static Object login(Store store, Map<String, String> fields) {
        List<Store.Member> accounts = new ArrayList<>();
        Object error = signedIn(store, fields, accounts);
        if (error != null) {
            return error;
        }
        Store.Member member = accounts.get(0);
        Map<String, Object> reply = reply("200", null);
        reply.put("MATRIID", member.MatriId);
        reply.put("COMMUNITYID", member.CommunityId);
        reply.put("TOKENID", store.signIn(member));
        reply.put("ACCOUNTTYPE", accounts.size() > 1 ? "Multiple" : "Single");
        List<Map<String, String>> details = new ArrayList<>();
        for (Store.Member account : accounts) {
            details.add(Map.of("MATRIID", account.MatriId, "PASSWORD", account.Password, "SALT", account.Salt,
                    "COMMUNITYID", account.CommunityId, "DOMAINNAME", store.Domains.getOrDefault(account.CommunityId, "")));
        }
        reply.put("ACCOUNTDETAILS", Map.of("ACCOUNTDETAIL", details));
        reply.put("COOKIEINFO", Map.of("MATRIID", member.MatriId, "NAME", member.Profile.getOrDefault("NAME", ""),
                "RELIGION", member.Profile.getOrDefault("RELIGION", ""), "PAIDSTATUS", store.isPaid(member.MatriId) ? "1" : "0",
                "GENDER", "F".equals(member.Gender) ? "2" : "1", "COUNTRYCODE", String.valueOf(member.CountryCode)));
        return reply;
    }

    /** Code 7: CommonParser; 200 when the member id or e-mail is known (its reset link goes out), else 608. */
    private static Object forgotPassword(Store store, Map<String, String> fields) {
        return store.accounts(fields.getOrDefault("MatriId", "")).isEmpty()
                ? reply("608", "Matrimony ID / E-mail ID is incorrect") : reply("200", null);
    }

    /** Code 20137: BmLoginModel, the accounts here that another domain's login opens. */
    private static Object domainAccounts(Store store, Map<String, String> fields) {
        List<Store.Member> accounts = new ArrayList<>();
        Object error = signedIn(store, fields, accounts);
        if (error != null) {
            return error;
        }
        List<Map<String, String>> results = new ArrayList<>();
        for (Store.Member account : accounts) {
            results.add(Map.of("MATRIID", account.MatriId, "PASSWORD", account.Password));
        }
        Map<String, Object> reply = reply("200", null);
        reply.put("RESULTS", results);
        return reply;
    }
}
