package stubs.backend;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The payment screens' request codes, over the store's Payments: the plans (2014), a plan's payment
 * options with its add-ons (path 2016), placing an order for a plan and a way to pay (2018), the
 * card (2020) and net-banking (2022) gateway forms, doorstep collection (2021), membership details
 * (2045) and auto renewal (2046), whether a card can renew by itself (20087) and the exit offer
 * (20022). The gateways can't be had here: every gateway payment is kept as failed and nobody is
 * made paid; a membership shows as the member's plan only while the member is paid.
 */
final class PayServices {

    static void register(Backend backend) {
        backend.answer(2014, PayServices::plans);
        backend.answer(2016, PayServices::options);
        backend.answer(2018, PayServices::order);
        backend.answer(2020, (store, fields) -> gateway(store, fields, "card"));
        backend.answer(2022, (store, fields) -> gateway(store, fields, "netbanking"));
        backend.answer(2021, PayServices::doorstep);
        backend.answer(2045, PayServices::membership);
        backend.answer(2046, Services.paidOnly("600", PayServices::autoRenew));
        backend.answer(20087, PayServices::recurringCard);
        backend.answer(20022, (store, fields) -> {
            Map<String, Object> reply = Services.reply("200", "Success");
            reply.put("OFFERMESSAGE", store.Payments.ExitOffer);
            return reply;
        });
    }

    /** Code 2014: PaymentPackagesType. */
    private static Object plans(Store store, Map<String, String> fields) {
        Map<String, Object> reply = Services.reply("200", "Success");
        reply.put("CURRENCY", store.Payments.Currency);
        reply.put("PAYMENTASSISTANCE", store.Payments.Assistance);
        reply.put("TABS", store.Payments.Tabs);
        reply.put("TABHINTS", store.Payments.TabHints);
        reply.put("PACKAGES", store.Payments.Plans);
        return reply;
    }

    /** A plan or an add-on by its product id; null when there is none. */
    private static Map<String, String> product(Store store, String productId) {
        for (Map<String, String> plan : store.Payments.Plans) {
            if (plan.get("PRODUCT_ID").equals(productId)) {
                return plan;
            }
        }
        return store.Payments.Addons.get(productId);
    }

    private static Map<String, String> description(Store store, Map<String, String> product) {
        Map<String, String> description = new LinkedHashMap<>(product);
        description.put("CURRENCY", store.Payments.Currency);
        return description;
    }

    /** Path 2016 (request code 2015): the ways to pay for the product, with the add-ons that go with it. */
    private static Object options(Store store, Map<String, String> fields) {
        Map<String, String> product = product(store, fields.get("ProductId"));
        if (product == null) {
            return Services.reply("600", "No such plan");
        }
        Map<String, Object> ways = new LinkedHashMap<>();
        for (Map<String, String> option : store.Payments.Options) {
            ways.put(option.get("PAYMENTOPTION"), option);
        }
        Map<String, Object> addons = new LinkedHashMap<>();
        for (Map.Entry<String, Map<String, String>> addon : store.Payments.Addons.entrySet()) {
            Map<String, Object> details = new LinkedHashMap<>(description(store, addon.getValue()));
            details.put("ADDONDESC", List.of(addon.getValue().getOrDefault("DESCRIPTION", "")));
            addons.put(addon.getKey(), details);
        }
        Map<String, Object> selected = new LinkedHashMap<>();
        selected.put("SELECTEDPACKAGEDESC", description(store, product));
        selected.put("ADDONSELECTPACKAGE", addons);
        Map<String, Object> options = new LinkedHashMap<>();
        options.put("PAYMENTOPTIONS", ways);
        options.put("SELECTEDPACKAGE", selected);
        Map<String, Object> reply = Services.reply("200", "Success");
        reply.put("PAYMENTASSISTANCE", store.Payments.Assistance);
        reply.put("CURRENCY", store.Payments.Currency);
        reply.put("GSTCONTENT", "");
        reply.put("ADDONSTATUS", addons.isEmpty() || store.Payments.Addons.containsKey(fields.get("ProductId")) ? "0" : "1");
        reply.put("PAYMENTOPTIONS", options);
        return reply;
    }

    /** Code 2018: a new order of the member for the product (and its add-ons), to pay the given way. */
    private static Object order(Store store, Map<String, String> fields) {
        Map<String, String> product = product(store, fields.get("ProductId"));
        if (product == null || store.member(fields.getOrDefault("MatriId", "")) == null) {
            return Services.reply("600", "No such plan");
        }
        double amount = Double.parseDouble(product.get("OFFERRATE"));
        for (String addon : fields.getOrDefault("AddonPacks", "").split(",")) {
            if (store.Payments.Addons.containsKey(addon)) {
                amount += Double.parseDouble(store.Payments.Addons.get(addon).get("OFFERRATE"));
            }
        }
        String amountText = String.valueOf(Math.round(amount));
        Map<String, String> order = new LinkedHashMap<>();
        order.put("ORDERID", "ORD" + (1000 + store.Payments.Orders.size() + 1));
        order.put("MatriId", fields.get("MatriId"));
        order.put("ProductId", fields.get("ProductId"));
        order.put("PaymentOption", fields.getOrDefault("PaymentOption", ""));
        order.put("AddonPacks", fields.getOrDefault("AddonPacks", ""));
        order.put("Amount", amountText);
        order.put("Status", "created");
        store.Payments.Orders.add(order);

        Map<String, String> rate = new LinkedHashMap<>();
        rate.put("ORDERID", order.get("ORDERID"));
        rate.put("CURRENCY", store.Payments.Currency);
        rate.put("ACTUALAMOUNT", amountText);
        rate.put("DISPLAYTOTAMOUNTPAID", store.Payments.Currency + " " + amountText);
        Map<String, Object> redirect = new LinkedHashMap<>();
        redirect.put("PACKAGERATEDESC", rate);
        redirect.put("SELECTEDPACKAGE", Map.of("SELECTEDPACKAGEDESC", description(store, product)));
        Map<String, Object> reply = Services.reply("200", "Success");
        reply.put("PAYMENTASSISTANCE", store.Payments.Assistance);
        reply.put("ENABLEJUSTPAYBROWSER", "0");
        reply.put("PAYMENTREDIRECT", redirect);
        reply.put("NETBANKLIST", store.Payments.Banks);
        Map<String, Map<String, String>> accounts = store.Payments.Accounts.get(order.get("PaymentOption"));
        if (accounts != null) {
            reply.put("PAYMENTDETAILS", accounts);
        }
        return reply;
    }

    /** Codes 2020 and 2022: the gateway can't be reached; the order's payment is kept as failed. */
    private static Object gateway(Store store, Map<String, String> fields, String way) {
        Map<String, String> payment = new LinkedHashMap<>();
        payment.put("OrderId", fields.getOrDefault("OrderId", ""));
        payment.put("MatriId", fields.getOrDefault("MatriId", ""));
        payment.put("Way", way);
        payment.put("Amount", fields.getOrDefault("Amount", ""));
        payment.put("Status", "failed");
        store.Payments.GatewayPayments.add(payment);
        for (Map<String, String> order : store.Payments.Orders) {
            if (order.get("ORDERID").equals(payment.get("OrderId"))) {
                order.put("Status", "failed");
            }
        }
        return Services.reply("625", "The payment gateway could not be reached. You have not been charged.");
    }

    /** Code 2021: a doorstep collection request is kept. */
    private static Object doorstep(Store store, Map<String, String> fields) {
        if (store.member(fields.getOrDefault("MatriId", "")) == null || product(store, fields.get("ProductId")) == null) {
            return Services.reply("600", "No such member or plan");
        }
        Map<String, String> request = new LinkedHashMap<>();
        for (String field : new String[]{"MatriId", "ProductId", "CountryCode", "AddonPacks", "Currency", "Amount"}) {
            request.put(field, fields.getOrDefault(field, ""));
        }
        store.Payments.DoorstepRequests.add(request);
        Map<String, Object> reply = Services.reply("200", "Success");
        reply.put("DISPLAYEPRMESSAGE", "Our executive will call you to collect " + request.get("Currency") + " "
                + request.get("Amount") + " at your doorstep.");
        return reply;
    }

    /** Code 2045: the member's membership while paid, else a free membership. */
    private static Object membership(Store store, Map<String, String> fields) {
        String matriId = fields.getOrDefault("MatriId", "");
        if (store.member(matriId) == null) {
            return Services.reply("600", "No such member");
        }
        Map<String, String> plan = store.isPaid(matriId) ? store.Payments.Memberships.get(matriId) : null;
        Map<String, String> details = new LinkedHashMap<>();
        details.put("MATRIMONYID", matriId);
        details.put("MEMBERSHIPTYPE", plan == null ? "Free Member" : plan.get("MEMBERSHIPTYPE"));
        for (String field : new String[]{"LASTRENEWED", "MEMBERSHIPEXPIREON", "REMAININGVALIDITYPERIOD"}) {
            details.put(field, plan == null ? "-" : plan.get(field));
        }
        details.put("AUTORENEWFLAG", plan == null ? "0" : plan.getOrDefault("AUTORENEWFLAG", "0"));
        details.put("AUTORENEW", plan == null ? "0" : plan.getOrDefault("AUTORENEW", "0"));
        Map<String, Object> reply = Services.reply("200", "Success");
        reply.put("MEMBERSHIPDETAILS", details);
        reply.put("MOBILENUMBECOUNT", Map.of("TOTALPHONENOS", plan == null ? "0" : plan.get("TOTALPHONENOS"),
                "NUMBERSLEFT", plan == null ? "0" : plan.get("NUMBERSLEFT")));
        reply.put("SMSNUMBECOUNT", Map.of("TOTALSMSNOS", plan == null ? "0" : plan.get("TOTALSMSNOS"),
                "SMSLEFT", plan == null ? "0" : plan.get("SMSLEFT")));
        Map<String, Object> addons = new LinkedHashMap<>();
        if (plan != null) {
            for (Map.Entry<String, Map<String, String>> addon : store.Payments.Addons.entrySet()) {
                Map<String, Object> details2 = new LinkedHashMap<>(addon.getValue());
                details2.put("ADDONDESC", List.of(addon.getValue().getOrDefault("DESCRIPTION", "")));
                addons.put(addon.getKey(), details2);
            }
        }
        reply.put("ADDONPACKFLAG", addons.isEmpty() ? "0" : "1");
        reply.put("ADDONPACKDET", addons);
        reply.put("PHADDONFLAG", "0");
        reply.put("AMADDONFLAG", "0");
        reply.put("SETPHOTOSTATUS", "");
        String higher = plan == null ? null : plan.get("HIGHERPACKPRODUCTID");
        Map<String, String> upgrade = new LinkedHashMap<>();
        upgrade.put("HIGHERPACKENABLE", higher == null ? "0" : "1");
        upgrade.put("HIGHERPACKPRODUCTID", higher == null ? "" : higher);
        upgrade.put("OLDPRDPURCHASEAMOUNT", plan == null ? "0" : plan.getOrDefault("OLDPRDPURCHASEAMOUNT", "0"));
        reply.put("HIGHERPACKUPGRADE", upgrade);
        return reply;
    }

    /** Code 2046 (paid members): sets the membership's auto renewal on ("1") or off. */
    private static Object autoRenew(Store store, Map<String, String> fields) {
        Map<String, String> plan = store.Payments.Memberships.get(fields.get("MatriId"));
        if (plan == null || !"1".equals(plan.get("AUTORENEWFLAG"))) {
            return Services.reply("600", "Auto renewal is not offered for this membership");
        }
        plan.put("AUTORENEW", "1".equals(fields.get("AutoRenew")) ? "1" : "0");
        return Services.reply("200", "Success");
    }

    /** Code 20087: whether the card can renew the membership by itself (Visa and MasterCard cards can). */
    private static Object recurringCard(Store store, Map<String, String> fields) {
        String card = fields.getOrDefault("CardNumber", "");
        Map<String, Object> reply = Services.reply("200", "Success");
        reply.put("RIRECURRINGCARDTYPE", card.startsWith("4") || card.startsWith("5") ? "1" : "0");
        return reply;
    }

    private PayServices() {
    }
}
