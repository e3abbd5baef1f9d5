/*
 * Stand-in for the app's backend (stubs/server): the billing stand-in of the replacement server.
 * Plays the bank's hosted payment page (paygate/bank.php, ends on a URL carrying respcode and
 * rcstatus), the card 3-D Secure flow (aibnew|internationalnew process.php, the ACS page
 * paygate/acs.php, response.php, getresult.php with AES-encrypted queries) and the APS card OTP
 * (APSPurchase, APScardTocard, APSBalanceInquery). Every one of them declines until a test calls
 * StubServer.setPaid(true); a declined payment fulfils nothing.
 */
package stubs.server;

import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;

import static stubs.server.Json.a;
import static stubs.server.Json.fail;
import static stubs.server.Json.fmt;
import static stubs.server.Json.o;
import static stubs.server.Json.ok;

final class Gateway {
    private Gateway() {
    }

    static String bankUrl(StubServer.Req r, Store.Txn t) {
        return r.base + "paygate/bank.php?bill=" + t.id;
    }

    static String html(String text) {
        return "<html><head><title>Payment</title></head><body><h3>" + esc(text) + "</h3></body></html>";
    }

    static String esc(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;").replace("'", "&#39;");
    }

    static String b64(String s) {
        return Base64.getEncoder().encodeToString(s.getBytes(StandardCharsets.UTF_8));
    }

    static JsonObject apsReply(String root, String status, String id, String email, String code, String text) {
        JsonObject p = o("status", status, "id", id, "email", email);
        if (code != null) p.add("error", o("code", code, "description", text));
        return ok(root, "SUCCESS", a(p));
    }

    static void register(Map<String, StubServer.Route> m, Store st) {
        // The bank's hosted page: approves (paid) or declines at once and redirects to a result URL.
        m.put("bank", r -> {
            Store.Txn t = st.txn(r.s("bill"));
            String back = r.base + "paygate/return.php?";
            if (t != null && t.paid) return new StubServer.Page(html("Payment approved"), back + "respcode=0&rcstatus=0&token=" + t.token + "&billno=" + t.id);
            if (t == null || !t.state.equals("2") || !StubServer.paid()) {
                if (t != null && t.state.equals("2")) t.state = "0";
                return new StubServer.Page(html("Payment declined"), back + "respcode=1&rcstatus=1&billno=" + (t == null ? "" : t.id));
            }
            t.paid = true;
            t.token = st.token();
            if (t.service.equals("TOKEN")) {
                st.users.get(t.user).bankToken = t.token;
                t.state = "1";
            } else if (t.service.equals("ATA") || t.service.equals("KAM")) t.state = "1";
            return new StubServer.Page(html("Payment approved"), back + "respcode=0&rcstatus=0&token=" + t.token + "&billno=" + t.id);
        });
        m.put("return", r -> new StubServer.Page(html("0".equals(r.s("respcode")) ? "Payment approved" : "Payment declined"), null));

        // Card 3-D Secure: process.php opens a session, the ACS page decides, getresult.php reports.
        m.put("process", r -> {
            String card = r.s("cardNumber").replaceAll("\\s", ""), cvc = r.s("cardCVC");
            Store.Txn t = st.refs.get(r.s("reference"));
            if (t == null) t = st.txn(r.s("service_billno"));
            if (t == null || !t.state.equals("2") || t.paid || !card.matches("\\d{13,19}") || !cvc.matches("\\d{3,4}") || r.s("cardExpiry").isEmpty()) {
                return o("acs_url", "null", "pa_req", "null", "reqid", "null");
            }
            String reqid = "RQ" + (++st.seq);
            st.sessions.put(reqid, o("txn", t.id, "card", card, "type", r.dir));
            return o("acs_url", r.base + "paygate/acs.php", "pa_req", b64(reqid + ":" + t.ref + ":" + fmt(t.total)), "reqid", reqid);
        });
        m.put("acs", r -> {
            JsonObject s = st.sessions.get(r.s("MD"));
            if (s == null) return new StubServer.Page(html("Unknown authentication request"), null);
            Store.Txn t = st.txn(Json.s(s, "txn"));
            // A real 3-D Secure ACS asks the cardholder to authenticate before it answers; this
            // stub takes no cardholder input and approves only from StubServer.paid(), a
            // transaction still in state "2" and one not yet paid.
            boolean yes = StubServer.paid() && t.state.equals("2") && !t.paid;
            if (yes) {
                t.paid = true;
                t.x.put("card", Accounts.mask(Json.s(s, "card")));
            } else if (t.state.equals("2") && !t.paid) t.state = "0";
            s.addProperty("result", yes ? "Y" : "N");
            // In 3-D Secure the PaRes posted back to TermUrl is a digitally signed message; here
            // it is only the base64 of MD, a colon and Y or N, with no signature, and the response
            // route checks nothing beyond that ending.
            String pares = b64(r.s("MD") + ":" + (yes ? "Y" : "N"));
            return new StubServer.Page("<html><body onload='document.forms[0].submit()'><form method='post' action='" + esc(r.s("TermUrl"))
                    + "'><input type='hidden' name='PaRes' value='" + pares + "'/><input type='hidden' name='MD' value='" + esc(r.s("MD"))
                    + "'/><noscript><input type='submit' value='Continue'/></noscript></form></body></html>", null);
        });
        m.put("response", r -> {
            String plain = Store.aes(r.rawQuery, false);
            Map<String, String> q = new HashMap<>();
            if (plain != null) StubServer.form(plain, q);
            boolean yes;
            try {
                yes = new String(Base64.getDecoder().decode(r.s("PaRes")), StandardCharsets.UTF_8).endsWith(":Y");
            } catch (IllegalArgumentException e) {
                yes = false;
            }
            return new StubServer.Page(html("Card authentication " + (yes ? "approved" : "declined") + " for reference " + q.getOrDefault("reference", "")), null);
        });
        m.put("getresult", r -> {
            String plain = Store.aes(r.s("encodedData"), false);
            Map<String, String> q = new HashMap<>();
            if (plain != null) StubServer.form(plain, q);
            Store.Txn t = st.refs.get(q.getOrDefault("referenceid", ""));
            boolean yes = t != null && t.paid;
            return o("Transaction", o("Result", o("attributes", o("Status", yes ? "0" : "1", "Reason", yes ? "Approved" : "Declined",
                    "ReferenceId", t == null ? "" : t.ref))));
        });

        // APS card payments: step one sends an OTP, step two checks it and debits the card.
        m.put("APSPurchase", r -> aps(st, r, false));
        m.put("APScardTocard", r -> aps(st, r, true));
        m.put("APSBalanceInquery", r -> {
            String card = r.s("card").replaceAll("\\s", "");
            if (!card.matches("\\d{13,19}") || !r.s("cvv2").matches("\\d{3,4}")) return fail(r.route, "Invalid card details");
            if (!StubServer.paid()) return ok(r.route, "SUCCESS", a(o("error", o("code", "05", "description", "Balance inquiry declined"), "amounts", a())));
            double bal = st.setting("aps_card_balance") - st.cardSpent.getOrDefault(card, 0.0);
            return ok(r.route, "SUCCESS", a(o("error", o("code", "000", "description", "Successful Transactions"),
                    "amounts", a(o("type", "available", "amount", fmt(bal), "currency", "AFN")))));
        });
    }

    static JsonObject aps(Store st, StubServer.Req r, boolean toCard) {
        String root = r.route;
        Store.User u = st.user(r.uid());
        if (u == null) return fail(root, "AUTHENTICATION FAILED");
        String id = r.s("id");
        if (id.isEmpty()) {
            String card = r.s("card").replaceAll("\\s", "");
            if (!card.matches("\\d{13,19}") || !r.s("cvv2").matches("\\d{3,4}") || r.s("expiryDate").isEmpty()) {
                return apsReply(root, "FAILED", "", u.email, "14", "Invalid card details");
            }
            Store.Txn t = st.txn(r.s("serviceID"));
            if (!toCard && (t == null || !t.state.equals("2") || t.paid)) return fail(root, "Invalid service id");
            if (toCard && !r.s("destination_card").matches("\\d{13,19}")) return apsReply(root, "FAILED", "", u.email, "14", "Invalid destination card");
            double amt = t != null ? t.total : Json.num(r.s("amount"));
            if (!(amt > 0)) return apsReply(root, "FAILED", "", u.email, "13", "Invalid amount");
            String sid = "APS" + (++st.seq);
            st.sessions.put(sid, o("txn", t == null ? "" : t.id, "otp", st.sendOtp(u.mobile), "card", card, "amount", fmt(amt)));
            return apsReply(root, "OTP_SENT", sid, u.email, null, null);
        }
        JsonObject s = st.sessions.get(id);
        if (s == null || !s.has("otp")) return apsReply(root, "FAILED", id, u.email, "12", "Unknown transaction");
        if (!Json.s(s, "otp").equals(r.s("otp"))) return apsReply(root, "FAILED", id, u.email, "401", "Invalid OTP");
        st.sessions.remove(id);
        st.otps.remove(u.mobile);
        Store.Txn t = st.txn(Json.s(s, "txn"));
        if (!StubServer.paid() || (t != null && (!t.state.equals("2") || t.paid))) {
            if (t != null && t.state.equals("2") && !t.paid) t.state = "0";
            return apsReply(root, "FAILED", id, u.email, "51", "Transaction declined");
        }
        String card = Json.s(s, "card");
        st.cardSpent.merge(card, Json.num(Json.s(s, "amount")), Double::sum);
        if (t != null) {
            t.paid = true;
            t.x.put("card", Accounts.mask(card));
        }
        return apsReply(root, "SUCCESS", id, u.email, "000", "Successful Transactions");
    }
}
