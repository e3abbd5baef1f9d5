/*
 * Stand-in for the app's backend (stubs/server): payment services of the replacement server.
 * Service charges per mode, mobile recharges and cashback, electricity (DABS) bills, TV plans,
 * international recharges, online services (UPAY) and company QR bills. Each service creates a
 * pending transaction for the chosen bank (Azizi page, AIB card or APS card), the billing
 * stand-in marks it paid, and the service's final call fulfils and records it; the history
 * routes list those records newest first, paged by last_id.
 */
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.function.Function;

import static stubs.server.Accounts.nz;
import static stubs.server.Json.a;
import static stubs.server.Json.e;
import static stubs.server.Json.fail;
import static stubs.server.Json.fmt;
import static stubs.server.Json.o;
import static stubs.server.Json.ok;
import static stubs.server.Json.r;
import static stubs.server.Json.t;

/**
 * Routes registered by register share one Store: each creation route checks its request against
 * Store tables, then pending opens a transaction and prices it, giving non-Azizi banks a
 * reference, and created returns the Azizi page URL or that reference. The matching final route
 * passes the id to settle, which refuses a missing id, another service or, when given, another
 * user, and refuses an unpaid transaction. It sets state "1" and runs its effect only on the first
 * success, so a repeat call returns success without running the effect again. RewardRecharge
 * instead marks a cashBack recharge paid itself, out of the user's cashback balance. History
 * routes map the user's transactions with rows, and page keeps those below last_id, at most ten.
 */
final class Services {
    static final String OK_MSG = "Request was successful.";
    static final int PAGE = 10;

    private Services() {
    }

    /** A pending payment of amount for user u through bank, priced from the charge table. */
    static Store.Txn pending(Store st, StubServer.Req r, Store.User u, String prefix, String service, String chargeAs, String bank, double amount, String currency) {
        Store.Txn t = st.newTxn(prefix, service, u.id);
        t.bank = bank;
        t.currency = currency;
        t.req = r.body;
        st.price(t, chargeAs, amount);
        if (!bank.equals("Azizi")) st.withRef(t);
        return t;
    }

    /** E-style "success" with the bill id under idKey plus the bank page URL or the card reference. */
    static JsonObject created(StubServer.Req r, Store.Txn t, String idKey) {
        JsonObject p = o(idKey, t.id);
        if (t.bank.equals("Azizi")) p.addProperty("URL", Gateway.bankUrl(r, t));
        else p.addProperty("reference", t.ref);
        return ok(r.route, "success", a(p));
    }

    /** Completes a paid transaction once (running effect); returns an error text or null. */
    static String settle(Store.Txn t, String service, String user, Runnable effect) {
        if (t == null || !t.service.equals(service) || (user != null && !t.user.equalsIgnoreCase(user))) return "Invalid transaction id";
        if (t.state.equals("1")) return null;
        if (!t.paid) return "Payment not received";
        t.state = "1";
        if (effect != null) effect.run();
        return null;
    }

    /** R-style page of rows (newest first) older than last_id; currentPage is the page served. */
    static JsonObject page(StubServer.Req r, List<JsonObject> rows) {
        int last = Json.integer(r.s("last_id"));
        List<JsonObject> older = new ArrayList<>();
        for (JsonObject row : rows) if (last <= 0 || Json.integer(Json.s(row, "id")) < last) older.add(row);
        List<JsonObject> out = older.subList(0, Math.min(PAGE, older.size()));
        int served = (rows.size() - older.size()) / PAGE + 1, total = Math.max(1, (rows.size() + PAGE - 1) / PAGE);
        return r("success", "data", out, "currentPage", String.valueOf(served), "totalPage", String.valueOf(total), "Total_item", String.valueOf(rows.size()));
    }

    static List<JsonObject> rows(Store st, String service, String user, Function<Store.Txn, JsonObject> f) {
        List<JsonObject> out = new ArrayList<>();
        for (Store.Txn t : st.list(x -> x.service.equals(service) && x.user.equalsIgnoreCase(user))) out.add(f.apply(t));
        return out;
    }

    static JsonObject mode(Map<String, String> row, double amt, String cur, String cardNo, String display, String exp) {
        double pct = Json.num(row.get("percentage")), flat = Json.num(row.get("flat")), ch = Json.round2(amt * pct / 100 + flat);
        return o("mode", row.get("mode"), "chargeAmount", fmt(ch), "currency", cur, "percentageCharge", fmt(pct), "flatCharges", fmt(flat),
                "totalAmount", fmt(amt + ch), "MinBalance", row.get("min_balance"), "enabled", "1", "card_no", cardNo, "display_card", display, "ex_date", exp);
    }

    static JsonObject legacyCharges(Store st, String root, String service, double amt) {
        JsonObject p = new JsonObject();
        for (Map<String, String> row : st.charges(service)) {
            JsonObject m = mode(row, amt, "AFN", "", "", "");
            p.add(row.get("mode").toUpperCase(Locale.ROOT), o("chargeAmount", m.get("chargeAmount"), "totalAmount", m.get("totalAmount"),
                    "percentageCharge", m.get("percentageCharge"), "MinBalance", row.get("min_balance"), "flat", m.get("flatCharges")));
        }
        return amt > 0 ? ok(root, OK_MSG, a(p)) : fail(root, "Invalid amount");
    }

    static String state(Store.Txn t) {
        return t.state.equals("1") ? "Successful" : t.state.equals("2") ? "Payment in process" : "Failed";
    }

    static void register(Map<String, StubServer.Route> m, Store st) {
        // ---- service charges ----
        m.put("allServiceChargeTest", r -> {
            double amt = Json.num(r.s("amount"));
            String service = r.s("serviceName"), cur = r.s("currency").isEmpty() ? "AFN" : r.s("currency");
            if (!(amt > 0)) return fail(r.route, "Invalid amount");
            Store.User u = st.user(r.uid());
            JsonArray out = new JsonArray();
            List<Map<String, String>> rows = st.charges(service);
            for (Map<String, String> row : rows) out.add(mode(row, amt, cur, "", "", ""));
            if (u != null) {
                for (String[] c : u.cards) {
                    for (Map<String, String> row : rows) {
                        if (row.get("mode").equalsIgnoreCase(c[0])) out.add(mode(row, amt, cur, Store.aes(c[1], true), Accounts.mask(c[1]), Store.aes(c[2], true)));
                    }
                }
                if (st.group(service).equals("MOBILE")) {
                    out.add(o("mode", "cashBack", "chargeAmount", "0", "currency", cur, "percentageCharge", "0", "flatCharges", "0",
                            "totalAmount", fmt(u.cashback), "MinBalance", "0", "enabled", "1", "card_no", "", "display_card", "", "ex_date", ""));
                }
            }
            return ok(r.route, OK_MSG, out);
        });
        m.put("TelecomServiceCharges", r -> legacyCharges(st, r.route, r.s("TelecomName"), Json.num(r.s("amount"))));
        m.put("DABSserviceCharges", r -> legacyCharges(st, r.route, "DABS", Json.num(r.s("amount"))));
        m.put("DTVSserviceCharges", r -> legacyCharges(st, r.route, "DTV", Json.num(r.s("BillAmount"))));
        m.put("INTRECserviceCharges", r -> legacyCharges(st, r.route, "INTREC", Json.num(r.s("amount"))));

        // ---- mobile recharge ----
        m.put("TokenRechargeTrans", r -> recharge(st, r, "Azizi"));
        m.put("AIBRechargeTrans", r -> recharge(st, r, "AIB"));
        m.put("APSRechargeTrans", r -> recharge(st, r, "APS"));
        m.put("RewardRechargeTrans", r -> recharge(st, r, "cashBack"));
        m.put("cashBackRechargeAPI", r -> {
            Store.User u = st.authed(r);
            if (u == null) return t("AUTHENTICATION FAILED");
            Store.Txn t = st.txn(r.s("rechargeId"));
            String err = settle(t, "MOBILE", u.id, () -> {
                double c = Json.round2(t.amount * st.setting("cashback_percent") / 100);
                if (c <= 0) return;
                u.cashback = Json.round2(u.cashback + c);
                Store.Txn cb = st.newTxn("CB", "CASHBACK", u.id);
                cb.amount = cb.total = c;
                cb.state = "1";
                cb.x.put("recharge", t.id);
            });
            return t(err == null ? "SUCCESS" : err);
        });
        m.put("RewardRecharge", r -> {
            Store.User u = st.authed(r);
            if (u == null) return t("AUTHENTICATION FAILED");
            Store.Txn t = st.txn(r.s("rechargeId"));
            if (t == null || !t.service.equals("MOBILE") || !t.bank.equals("cashBack") || !t.user.equals(u.id)) return t("Invalid recharge id");
            if (t.state.equals("1")) return t("SUCCESS");
            if (u.cashback < t.amount) return t("Insufficient cashback balance");
            u.cashback = Json.round2(u.cashback - t.amount);
            t.paid = true;
            t.state = "1";
            return t("SUCCESS");
        });
        m.put("transectionhistory", r -> {
            String uid = r.uid();
            JsonArray out = new JsonArray();
            for (Store.Txn t : st.list(x -> (x.service.equals("MOBILE") || x.service.equals("CASHBACK")) && x.user.equalsIgnoreCase(uid))) {
                boolean cb = t.service.equals("CASHBACK");
                Store.Txn rc = cb ? st.txn(t.x.get("recharge")) : t;
                out.add(o("transaction_type", cb ? "CashBack" : t.bank.equals("cashBack") ? "cashBackRecharge" : "MobileRecharge",
                        "card_no", nz(t.x.get("card")), "txnrefno", t.ref.isEmpty() ? t.id : t.ref, "amount", fmt(t.total), "crruncy_type", t.currency,
                        "billno", t.id, "traceno", t.token, "created_date", t.date, "created_time", t.time, "trans_status", t.state,
                        "recharge_amount", fmt(rc.amount), "reciver_cst_uniq_code", "", "reciver_mobile_no", "", "recharge_id", rc.id,
                        "recharge_mobile_no", nz(rc.x.get("mobile")), "recharge_operator", nz(rc.x.get("operator")), "cst_uniq_id", t.user,
                        "cashbak_amount", cb ? fmt(t.amount) : "0", "cashbak_date", cb ? t.date : ""));
            }
            return r("success", "data", out);
        });
        m.put("lastFive", r -> {
            String uid = r.uid();
            JsonArray out = new JsonArray();
            for (Store.Txn t : st.list(x -> x.service.equals("MOBILE") && x.state.equals("1") && x.user.equalsIgnoreCase(uid))) {
                if (out.size() < 5) out.add(o("rechrg_identity", t.id, "recharge_mobile_no", t.x.get("mobile"), "cst_uniq_id", t.user,
                        "recharge_amount", fmt(t.amount), "network_name", t.x.get("operator")));
            }
            JsonObject inner = o("Code", "OK", "Message", "Success.", "Status", "1", "Recharge", out);
            return o("lastFive", a(inner));
        });
        m.put("UpdateWallet", r -> {
            Store.Txn t = st.txn(r.s("billno"));
            return t != null && t.paid && t.user.equalsIgnoreCase(r.uid()) ? r("success") : r("Invalid bill number");
        });
        m.put("cradRechargeDetailsUpdate", r -> {
            Store.Txn t = st.txn(r.s("billno"));
            if (t == null) t = st.txn(r.s("rechargeId"));
            String err = settle(t, "MOBILE", r.uid(), null);
            return err == null ? r("success") : r(err);
        });

        // ---- electricity (DABS) ----
        m.put("DABSQR", r -> {
            Map<String, String> b = st.row("dabs_bills", "qr_string", r.s("QrString"));
            return b == null ? fail(r.route, "Invalid QR code") : ok(r.route, OK_MSG, a(o("AccountNo", b.get("account_no"))));
        });
        m.put("DABSBillDetails", r -> {
            Map<String, String> b = st.row("dabs_bills", "account_no", r.s("AccountNo"));
            if (b == null) return ok(r.route, OK_MSG, a(o("UserName", "NA", "BillAmount", "NA", "BillDate", "NA", "UserAddress", "NA", "ErrorMesg", "Account number not found")));
            return ok(r.route, OK_MSG, a(o("UserName", b.get("user_name"), "BillAmount", String.valueOf(st.dabsDue.get(b.get("account_no"))),
                    "BillDate", b.get("bill_date"), "UserAddress", b.get("address"), "ErrorMesg", st.dabsDue.get(b.get("account_no")) > 0 ? "NA" : "No amount is due on this account")));
        });
        m.put("DABSBillrequest", r -> dabs(st, r, "Azizi"));
        m.put("DABSBillrequestAIB", r -> dabs(st, r, "AIB"));
        m.put("DABSBillrequestAIBnAPS", r -> dabs(st, r, r.s("gatewayBank").equalsIgnoreCase("APS") ? "APS" : "AIB"));
        m.put("DABSBillPaymentToken", r -> {
            Store.Txn t = st.txn(r.s("BillNo"));
            String err = settle(t, "DABS", null, () -> st.dabsDue.merge(t.x.get("acc"), -t.amount, (a, b) -> Math.max(0, Json.round2(a + b))));
            return err == null ? ok(r.route, OK_MSG, a(o("ErrorCode", "NA", "ErrorMsg", "NA"))) : e(r.route, false, err, a(o("ErrorCode", "01", "ErrorMsg", err)));
        });
        m.put("getDABSTransDetails", r -> ok(r.route, OK_MSG, rows(st, "DABS", r.uid(), t -> o("AccountNo", t.x.get("acc"), "api_status", t.state.equals("1") ? "S" : t.state,
                "BillAmount", fmt(t.amount), "BillNO", t.id, "machine_no", t.ref, "mobile_no", t.x.get("mobile"), "trns_date", t.date, "trns_time", t.time, "uniq_id", t.user))));

        // ---- TV (DTV) ----
        m.put("GetTVPlan", r -> {
            if (st.authed(r) == null) return fail(r.route, "AUTHENTICATION FAILED");
            Map<String, String> sub = st.row("tv_subscribers", "mobile_or_card", r.s("mobileOrCard"));
            if (sub == null) return fail(r.route, "Subscriber not found");
            JsonArray out = new JsonArray();
            for (Map<String, String> p : st.table("tv_plans")) {
                out.add(o("contacts", sub.get("contacts"), "devices", Json.integer(sub.get("devices")), "products_id", Json.integer(p.get("products_id")),
                        "products_name", p.get("products_name"), "products_price", Json.integer(p.get("products_price")),
                        "products_price_retail", Json.integer(p.get("products_price_retail")), "products_unit", p.get("products_unit"),
                        "products_unit_length", Json.integer(p.get("products_unit_length")), "viewers_id", Json.integer(sub.get("viewers_id"))));
            }
            return ok(r.route, OK_MSG, out);
        });
        m.put("TokenTVTransAIB", r -> tv(st, r, "AIB"));
        m.put("TokenTVTransAzizi", r -> tv(st, r, "Azizi"));
        m.put("DTVfinalRequest", r -> {
            Store.User u = st.authed(r);
            if (u == null) return fail(r.route, "AUTHENTICATION FAILED");
            Store.Txn t = st.txn(r.s("TrnsId"));
            String err = settle(t, "DTV", u.id, () -> t.x.put("subscription", "SUB" + t.no));
            return err == null ? ok(r.route, OK_MSG, a(o("subscription_bill_id", t.x.get("subscription")))) : fail(r.route, err);
        });
        m.put("PageDTvTransactionHistory", r -> page(r, rows(st, "DTV", r.uid(), t -> o("id", String.valueOf(t.no), "status", t.state,
                "fp_trans_id", t.id, "unique_id", t.user, "trans_date", t.date, "trans_time", t.time, "TV_contact", t.x.get("contact"),
                "TV_devices_id", t.x.get("device"), "paid_amount", fmt(t.total), "products_name", t.x.get("plan"), "product_unit_length", t.x.get("length"),
                "products_unit", t.x.get("unit"), "products_price_retail", fmt(t.amount), "subscription_bill_id", nz(t.x.get("subscription"))))));

        // ---- international recharge ----
        m.put("INTRECDetails", r -> {
            String mob = r.s("mobile").replaceAll("\\D", "");
            Map<String, String> op = null;
            for (Map<String, String> row : st.table("intl_operators")) {
                if (mob.startsWith(row.get("prefix")) && (op == null || row.get("prefix").length() > op.get("prefix").length())) op = row;
            }
            if (op == null || mob.length() < 9) return fail(r.route, "Operator not found for this number");
            JsonArray plans = new JsonArray();
            for (Map<String, String> p : st.table("intl_plans")) {
                if (p.get("service_id").equals(op.get("service_id"))) plans.add(o("Key", p.get("key"), "Value", p.get("value"), "USD", p.get("usd")));
            }
            return ok(r.route, OK_MSG, a(o("Account", mob, "CountryName", op.get("country"), "ExchangeRate", op.get("exchange_rate"),
                    "ServiceId", op.get("service_id"), "ServiceName", op.get("service_name"),
                    "Result", o("code", "0", "Description", "Success", "ServerTime", LocalDateTime.now().withNano(0).toString()), "ProductList", plans)));
        });
        m.put("INTRECRequestAIB", r -> intrec(st, r, "AIB"));
        m.put("INTRECRequestAzizi", r -> intrec(st, r, "Azizi"));
        m.put("INTRECfinalRequest", r -> {
            Store.Txn t = st.txn(r.s("IntRchBillNo"));
            String err = settle(t, "INTREC", null, () -> t.x.put("upay", "UT" + t.no));
            return err == null ? ok(r.route, OK_MSG, a(o("IntRchBillNo", t.id))) : fail(r.route, err);
        });
        m.put("PageUPAYTransactionHistory", r -> page(r, rows(st, "INTREC", r.uid(), t -> o("id", String.valueOf(t.no), "Status", t.state,
                "transId", t.id, "created_time", t.time, "created_date", t.date, "UpayTransId", nz(t.x.get("upay")), "result_description", state(t),
                "result_code", t.state.equals("1") ? "0" : "1", "bank_type", t.bank, "paidAmount", fmt(t.total), "afn_amount", "0",
                "usd_amount", fmt(t.amount), "som_amount", t.x.get("value"), "flat_charges", fmt(t.flat), "chargePercentage", fmt(t.pct),
                "recharge_plan", t.x.get("plan"), "ServiceName", t.x.get("serviceName"), "recharge_mobile_no", t.x.get("mobile"),
                "ServiceId", t.x.get("serviceId"), "CountryName", t.x.get("country")))));

        // ---- online services (UPAY) ----
        m.put("UPAYServiceDetails", r -> {
            if (st.authed(r) == null) return fail(r.route, "AUTHENTICATION FAILED");
            JsonArray out = new JsonArray();
            for (Map<String, String> s : st.table("upay_services")) out.add(o("ServiceID", s.get("service_id"), "ServiceName", s.get("service_name"), "IMGURL", s.get("img")));
            return ok(r.route, OK_MSG, out);
        });
        m.put("UPAYServiceAccountCheck", r -> {
            if (st.authed(r) == null) return fail(r.route, "AUTHENTICATION FAILED");
            Map<String, String> s = st.row("upay_services", "service_id", r.s("ServiceId"));
            String acc = r.s("account");
            if (s == null) return fail(r.route, "Invalid service");
            if (!acc.matches(s.get("account_regex"))) return fail(r.route, "Invalid account");
            JsonArray plans = new JsonArray();
            for (Map<String, String> p : st.table("upay_plans")) {
                if (p.get("service_id").equals(s.get("service_id"))) plans.add(o("Key", p.get("key"), "Value", p.get("value"), "AFN", p.get("afn"), "USD", p.get("usd")));
            }
            return ok(r.route, OK_MSG, a(o("Account", acc, "ServiceName", s.get("service_name"), "CountryName", s.get("country"),
                    "ExchangeRate", s.get("exchange_rate"), "ServiceId", s.get("service_id"),
                    "Result", o("code", "0", "Description", "Success", "ServerTime", LocalDateTime.now().withNano(0).toString()), "ProductList", plans)));
        });
        m.put("UPAYServiceAIB", r -> upay(st, r, "AIB"));
        m.put("UPAYServiceAzizi", r -> upay(st, r, "Azizi"));
        m.put("UPAYServicefinalRequest", r -> {
            Store.User u = st.authed(r);
            if (u == null) return fail(r.route, "AUTHENTICATION FAILED");
            Store.Txn t = st.txn(r.s("UPAYServiceBillNo"));
            String err = settle(t, "UPAYSERVICE", u.id, () -> t.x.put("voucher", String.format("%04d-%04d-%04d", st.rnd.nextInt(10000), st.rnd.nextInt(10000), t.no % 10000)));
            return err == null ? ok(r.route, OK_MSG, a(o("UPAYServiceBillNo", t.id, "voucher", t.x.get("voucher")))) : fail(r.route, err);
        });
        m.put("UPAYServiceCheckTransaction", r -> e(r.route, true, "success", null));
        m.put("UPAYServiceHistory", r -> page(r, rows(st, "UPAYSERVICE", r.uid(), t -> o("id", String.valueOf(t.no), "status", t.state.equals("2") ? "1" : t.state,
                "fp_id", t.id, "service_name", t.x.get("serviceName"), "bank_type", t.bank, "paid_amount_afn", fmt(t.total),
                "create_date", t.date, "create_time", t.time, "result_description", state(t)))));

        // ---- company QR bills ----
        m.put("companyQRdetail", r -> {
            if (st.authed(r) == null) return e(r.route, false, "AUTHENTICATION FAILED", new JsonObject());
            Map<String, String> c = st.row("companies", "qr_string", r.s("QrString"));
            if (c == null) return e(r.route, false, "Invalid QR code", new JsonObject());
            return e(r.route, true, OK_MSG, o("companyName", c.get("company_name"), "registration_id", c.get("registration_id")));
        });
        m.put("TokenCompanyAIB", r -> company(st, r, "AIB"));
        m.put("TokenCompanyAzizi", r -> company(st, r, "Azizi"));
        m.put("companyfinalRequest", r -> {
            Store.User u = st.authed(r);
            if (u == null) return fail(r.route, "AUTHENTICATION FAILED");
            String err = settle(st.txn(r.s("fastPay_bill_no")), "SCANPAY", u.id, null);
            return err == null ? ok(r.route, OK_MSG, null) : fail(r.route, err);
        });
        m.put("companyTransactionHistory", r -> page(r, rows(st, "SCANPAY", r.uid(), t -> o("id", String.valueOf(t.no), "status", t.state,
                "fastPay_bill_no", t.id, "unique_id", t.user, "created_date", t.date, "created_time", t.time, "company_name", t.x.get("company"),
                "company_bill_amount", fmt(t.amount), "bank_type", t.bank, "discreption", t.x.get("description"), "company_bill_no", t.x.get("billNo")))));
    }

    static JsonObject recharge(Store st, StubServer.Req r, String bank) {
        boolean auth = bank.equals("APS") || bank.equals("cashBack");
        Store.User u = auth ? st.authed(r) : st.user(r.uid());
        if (u == null) return fail(r.route, auth ? "AUTHENTICATION FAILED" : "User not found");
        Map<String, String> op = st.row("operators", "operator", r.s("recharge_operator"));
        String mob = r.s("rechrge_mobileNo");
        double amt = Json.num(r.s("recharge_amount"));
        if (op == null) return fail(r.route, "Invalid operator");
        if (!Accounts.mobileOk(mob)) return fail(r.route, "Invalid mobile number");
        if (!(amt >= Json.num(op.get("min_amount")) && amt <= Json.num(op.get("max_amount")))) {
            return fail(r.route, "Amount must be between " + op.get("min_amount") + " and " + op.get("max_amount") + " AFN");
        }
        if (bank.equals("Azizi") && u.bankToken == null) return fail(r.route, "token not exist");
        if (bank.equals("cashBack") && u.cashback < amt) return fail(r.route, "Insufficient cashback balance");
        Store.Txn t = pending(st, r, u, "RC", "MOBILE", op.get("operator"), bank, amt, "AFN");
        t.x.put("mobile", mob);
        t.x.put("operator", op.get("operator"));
        return created(r, t, "RechargeId");
    }

    static JsonObject dabs(Store st, StubServer.Req r, String bank) {
        Store.User u = st.user(r.uid());
        if (u == null) return fail(r.route, "User not found");
        String acc = r.s("AccountNo");
        Double due = st.dabsDue.get(acc);
        double amt = Json.num(r.s("payAmt"));
        if (due == null) return fail(r.route, "Account number not found");
        if (!(amt > 0 && amt <= due)) return fail(r.route, "Amount must be between 1 and the bill amount " + due);
        if (bank.equals("Azizi") && u.bankToken == null) return fail(r.route, "token not exist");
        Store.Txn t = pending(st, r, u, "DB", "DABS", "DABS", bank, amt, "AFN");
        t.x.put("acc", acc);
        t.x.put("mobile", r.s("mobile_no"));
        return created(r, t, "DABSBillNo");
    }

    static JsonObject tv(Store st, StubServer.Req r, String bank) {
        Store.User u = st.authed(r);
        if (u == null) return fail(r.route, "AUTHENTICATION FAILED");
        Map<String, String> p = st.row("tv_plans", "products_id", r.s("products_id"));
        if (p == null) return fail(r.route, "Invalid plan");
        if (bank.equals("Azizi") && u.bankToken == null) return fail(r.route, "token not exist");
        Store.Txn t = pending(st, r, u, "TV", "DTV", "DTV", bank, Json.num(p.get("products_price_retail")), "AFN");
        t.x.put("contact", r.s("TV_contact"));
        t.x.put("device", r.s("TV_devices_id"));
        t.x.put("plan", p.get("products_name"));
        t.x.put("unit", p.get("products_unit"));
        t.x.put("length", p.get("products_unit_length"));
        return created(r, t, "BillNo");
    }

    static JsonObject intrec(Store st, StubServer.Req r, String bank) {
        Store.User u = st.user(r.uid());
        if (u == null) return fail(r.route, "User not found");
        Map<String, String> plan = null;
        for (Map<String, String> p : st.table("intl_plans")) {
            if (p.get("service_id").equals(r.s("ServiceId")) && p.get("key").equals(r.s("recharge_plan"))) plan = p;
        }
        if (plan == null) return fail(r.route, "Invalid plan");
        if (bank.equals("Azizi") && u.bankToken == null) return fail(r.route, "token not exist");
        Map<String, String> op = st.row("intl_operators", "service_id", plan.get("service_id"));
        Store.Txn t = pending(st, r, u, "IR", "INTREC", "INTREC", bank, Json.num(plan.get("usd")), "USD");
        t.x.put("mobile", r.s("recharge_mobile_no"));
        t.x.put("serviceId", plan.get("service_id"));
        t.x.put("serviceName", op.get("service_name"));
        t.x.put("country", op.get("country"));
        t.x.put("plan", plan.get("key"));
        t.x.put("value", plan.get("value"));
        return created(r, t, "IntRchBillNo");
    }

    static JsonObject upay(Store st, StubServer.Req r, String bank) {
        Store.User u = st.authed(r);
        if (u == null) return fail(r.route, "AUTHENTICATION FAILED");
        Map<String, String> plan = null;
        for (Map<String, String> p : st.table("upay_plans")) {
            if (p.get("service_id").equals(r.s("service_id")) && p.get("key").equals(r.s("plan_name"))) plan = p;
        }
        Map<String, String> s = st.row("upay_services", "service_id", r.s("service_id"));
        if (plan == null || s == null) return fail(r.route, "Invalid plan");
        if (!r.s("user_account").matches(s.get("account_regex"))) return fail(r.route, "Invalid account");
        if (bank.equals("Azizi") && u.bankToken == null) return fail(r.route, "token not exist");
        Store.Txn t = pending(st, r, u, "UP", "UPAYSERVICE", "UPAYSERVICE", bank, Json.num(plan.get("afn")), "AFN");
        t.x.put("serviceName", s.get("service_name"));
        t.x.put("account", r.s("user_account"));
        t.x.put("plan", plan.get("key"));
        return created(r, t, "UPAYServiceBillNo");
    }

    static JsonObject company(Store st, StubServer.Req r, String bank) {
        JsonObject empty = o("fastPay_bill_no", "", "reference", "", "URL", "");
        Store.User u = st.authed(r);
        if (u == null) return e(r.route, false, "AUTHENTICATION FAILED", a(empty));
        Map<String, String> c = st.row("companies", "registration_id", r.s("company_registration_id"));
        double amt = Json.num(r.s("company_bill_amount"));
        if (c == null) return e(r.route, false, "Unknown company", a(empty));
        if (!(amt > 0) || r.s("company_bill_no").isEmpty()) return e(r.route, false, "Enter the bill number and amount", a(empty));
        if (bank.equals("Azizi") && u.bankToken == null) return e(r.route, false, "token not exist", a(empty));
        Store.Txn t = pending(st, r, u, "CP", "SCANPAY", "SCANPAY", bank, amt, "AFN");
        t.x.put("company", c.get("company_name"));
        t.x.put("billNo", r.s("company_bill_no"));
        t.x.put("description", r.s("description"));
        return created(r, t, "fastPay_bill_no");
    }
}
