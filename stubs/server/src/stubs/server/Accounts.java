/*
 * Stand-in for the app's backend (stubs/server): account routes of the replacement server.
 * Sign-up with unique-id suggestions, login by mobile or unique id (MD5 passwords), OTPs,
 * sessions, profile, password and mobile changes, cashback balance, notifications, the linked
 * bank token, saved cards, AFN/USD beneficiary accounts and account-to-account / agent transfers.
 */
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;

import static stubs.server.Json.a;
import static stubs.server.Json.fail;
import static stubs.server.Json.fmt;
import static stubs.server.Json.o;
import static stubs.server.Json.ok;
import static stubs.server.Json.r;

final class Accounts {
    private Accounts() {
    }

    static boolean mobileOk(String m) {
        return m.matches("93\\d{9}");
    }

    static boolean md5Ok(String p) {
        return p.matches("(?i)[0-9a-f]{32}");
    }

    static String nz(String s) {
        return s == null ? "" : s;
    }

    static JsonObject rec(Store.User u) {
        return o("status", u.status, "uniq_id", u.id, "user_mobile", u.mobile, "user_name", u.name, "user_email", u.email,
                "gender", u.gender, "dob", u.dob, "benificialRegs", u.afnAcc != null ? "1" : "0", "benificialAccont", nz(u.afnAcc),
                "USD_benificialRegs", u.usdAcc != null ? "1" : "0", "USD_benificialAccont", nz(u.usdAcc), "reward_point", fmt(u.cashback));
    }

    static String mask(String card) {
        return "XXXX XXXX XXXX " + (card.length() > 4 ? card.substring(card.length() - 4) : card);
    }

    /** Body-level AuthPassword = md5(x + AuthId). */
    static boolean authPass(StubServer.Req r, String x) {
        return Store.md5(x + r.s("AuthId")).equalsIgnoreCase(r.s("AuthPassword"));
    }

    static void register(Map<String, StubServer.Route> m, Store st) {
        m.put("login", r -> {
            Store.User u = st.user(r.s("userIdnMobile"));
            if (u == null || !u.pass.equalsIgnoreCase(r.s("password"))) return r("Invalid Credentials");
            u.token = r.s("token");
            u.session = true;
            return r("success", "data", a(rec(u)));
        });
        m.put("checkMobileNo", r -> {
            String mob = r.s("mobileNo", "mobile");
            if (!mobileOk(mob)) return r("Invalid mobile number");
            if (st.user(mob) != null) return r("Mobile Number Exist");
            st.sendOtp(mob);
            return r("success");
        });
        m.put("getUniqueIdSug2", r -> {
            String base = r.s("userName").toLowerCase(Locale.ROOT).replaceAll("[^a-z0-9]", "");
            if (base.isEmpty()) base = "user";
            String digits = r.s("userMobile").replaceAll("\\D", "");
            String tail = digits.length() >= 4 ? digits.substring(digits.length() - 4) : digits;
            List<String> c = new ArrayList<>(List.of(base + tail, base + java.time.Year.now().getValue(), base + "af" + tail));
            while (c.size() < 8) c.add(base + (100 + st.rnd.nextInt(900)));
            JsonArray out = new JsonArray();
            for (String s : c) {
                while (s.length() < 7) s += st.rnd.nextInt(10);
                if (st.user(s) == null && out.size() < 4 && !out.contains(o("sug", s))) out.add(o("sug", s));
            }
            return r("success", "data", out);
        });
        m.put("registration", r -> {
            String id = r.s("userId"), mob = r.s("mobile"), email = r.s("email"), pass = r.s("password");
            if (id.length() < 7) return r("Unique Id must have at least 7 characters");
            if (!mobileOk(mob)) return r("Invalid mobile number");
            if (!md5Ok(pass)) return r("Invalid password");
            for (Store.User o : st.users.values()) {
                if (!email.isEmpty() && email.equalsIgnoreCase(o.email)) return r("Email Id  Exist");
                if (o.id.equalsIgnoreCase(id)) return r("Unique Id  Exist");
                if (o.mobile.equals(mob)) return r("Mobile Number Exist");
            }
            Store.User u = new Store.User();
            u.id = id;
            u.mobile = mob;
            u.email = email;
            u.name = r.s("userName");
            u.pass = pass.toLowerCase(Locale.ROOT);
            u.token = r.s("token");
            u.session = true;
            st.users.put(id, u);
            return r("success", "data", a(rec(u)));
        });
        m.put("otpVerificationHash", r -> {
            String who = r.s("mobile");
            Store.User u = st.user(who);
            String to = u != null ? u.mobile : mobileOk(who) ? who : null;
            if (to == null) return r("Mobile number not registered");
            st.sendOtp(to);
            return r("success");
        });
        m.put("confirmStatus", r -> {
            Store.User u = st.user(r.s("uniq_id"));
            if (u == null) u = st.user(r.s("mobile"));
            if (u == null || !st.checkOtp(u.mobile, r.s("Code", "code"))) return r("Invalid OTP");
            u.status = "1";
            return r("success", "data", a(rec(u)));
        });
        m.put("checkUser", r -> {
            Store.User u = st.user(r.s("uniqueID"));
            if (u == null) return r("Unique Id doesn't exist.");
            st.sendOtp(u.mobile);
            return r("success");
        });
        m.put("forgetPassword", r -> {
            Store.User u = st.user(r.s("uniqueID"));
            if (u == null) return r("Unique Id doesn't exist.");
            if (!md5Ok(r.s("upass"))) return r("Invalid password");
            if (!st.checkOtp(u.mobile, r.s("code", "Code"))) return r("Invalid OTP");
            u.pass = r.s("upass").toLowerCase(Locale.ROOT);
            u.session = false;
            return r("success");
        });
        m.put("changePassword", r -> {
            Store.User u = st.user(r.s("uniqid"));
            if (u == null) return r("User not found");
            if (!u.pass.equalsIgnoreCase(r.s("oldpass"))) return r("Old password is incorrect");
            if (!md5Ok(r.s("upass"))) return r("Invalid password");
            u.pass = r.s("upass").toLowerCase(Locale.ROOT);
            u.session = false;
            return r("success");
        });
        m.put("otpVerificationHashTwo", r -> {
            Store.User u = st.user(r.s("IdorMobile"));
            String mob = r.s("mobileTwo");
            if (u == null) return r("User not found");
            if (!mobileOk(mob)) return r("Invalid mobile number");
            if (st.user(mob) != null) return r("Mobile Number Exist");
            st.sendOtp(u.mobile);
            st.sendOtp(mob);
            return r("success");
        });
        m.put("changeMobileNub", r -> {
            Store.User u = st.user(r.s("uniq_id"));
            String mob = r.s("newNumber");
            if (u == null) return r("User not found");
            if (!u.pass.equalsIgnoreCase(r.s("UserPass"))) return r("Invalid password");
            if (!u.mobile.equals(r.s("oldNumber"))) return r("Old mobile number does not match");
            if (!mobileOk(mob)) return r("Invalid mobile number");
            if (st.user(mob) != null) return r("Mobile Number Exist");
            if (!r.s("codeOne").equals(st.otps.get(u.mobile)) || !r.s("codeTwo").equals(st.otps.get(mob))) return r("Invalid OTP");
            st.otps.remove(u.mobile);
            st.otps.remove(mob);
            u.mobile = mob;
            u.session = false;
            return r("success");
        });
        m.put("updateProfile", r -> {
            Store.User u = st.user(r.s("uniqid"));
            if (u == null) return r("User not found");
            String email = r.s("email");
            for (Store.User o : st.users.values()) if (o != u && !email.isEmpty() && email.equalsIgnoreCase(o.email)) return r("Email Id  Exist");
            if (!r.s("name").isEmpty()) u.name = r.s("name");
            u.email = email;
            if (r.body.has("gender")) u.gender = r.s("gender");
            u.dob = r.s("dob");
            return r("success", "data", a(rec(u)));
        });
        m.put("checkSession", r -> {
            Store.User u = st.user(r.s("uniqid"));
            return u != null && u.session && Objects.equals(u.token, r.s("token")) ? r("success") : r("Session expired");
        });
        m.put("getbyId", r -> {
            Store.User u = st.user(r.s("uniqid", "uniq_id"));
            return u == null ? r("User not found") : r("success", "user", a(rec(u)));
        });
        m.put("GetCashBackAmount", r -> {
            Store.User u = st.authed(r);
            return u == null ? fail(r.route, "AUTHENTICATION FAILED") : ok(r.route, "Request was successful.", a(o("reward_point", fmt(u.cashback))));
        });
        m.put("get20Notification", r -> {
            JsonArray out = new JsonArray();
            List<Map<String, String>> rows = st.table("notifications");
            for (int i = rows.size() - 1; i >= 0 && out.size() < 20; i--) {
                Map<String, String> n = rows.get(i);
                out.add(o("id", n.get("id"), "topic", n.get("topic"), "message", n.get("message"), "created", n.get("created"), "add_time", n.get("add_time"), "status", "1"));
            }
            return r("success", "data", out);
        });

        // ---- linked bank token and saved cards ----
        m.put("TokenRegistration", r -> {
            if (r.body.has("uniqid") && !r.body.has("unique_id")) return m.get("getbyId").handle(r);
            Store.User u = st.user(r.uid());
            if (u == null) return fail(r.route, "User not found");
            Store.Txn t = st.newTxn("LK", "TOKEN", u.id);
            t.bank = "Azizi";
            return ok(r.route, "success", a(o("URL", Gateway.bankUrl(r, t))));
        });
        m.put("removeTokenAccount", r -> {
            Store.User u = st.user(r.uid());
            if (u == null || u.bankToken == null) return fail(r.route, "token not exist");
            u.bankToken = null;
            return ok(r.route, "success", null);
        });
        m.put("getSaveCard", r -> {
            Store.User u = st.authed(r);
            if (u == null) return fail(r.route, "AUTHENTICATION FAILED");
            JsonArray out = new JsonArray();
            for (String[] c : u.cards) out.add(o("card_no", Store.aes(c[1], true), "display_card", mask(c[1]), "ex_date", Store.aes(c[2], true), "gateway_bank", c[0]));
            if (u.bankToken != null) out.add(o("card_no", "", "display_card", "Azizi Bank account", "ex_date", "", "gateway_bank", "Azizi"));
            return out.size() == 0 ? fail(r.route, "No saved cards found") : ok(r.route, "Request was successful.", out);
        });
        m.put("deleteSaveCard", r -> {
            Store.User u = st.authed(r);
            if (u == null) return fail(r.route, "AUTHENTICATION FAILED");
            String card = r.s("card");
            boolean gone = u.cards.removeIf(c -> c[1].equals(card) || card.equals(Store.aes(c[1], true)));
            return gone ? ok(r.route, "success", null) : fail(r.route, "Card not found");
        });
        m.put("saveCard", r -> {
            // The body is a serialised card record {bank, unique id, card number, expiry}: find each by its value.
            String bank = "", card = "", exp = "";
            Store.User u = null;
            for (Map.Entry<String, JsonElement> e : r.body.entrySet()) {
                String v = Json.text(e.getValue());
                if (v.equalsIgnoreCase("APS") || v.equalsIgnoreCase("AIB")) bank = v.toUpperCase(Locale.ROOT);
                else if (v.matches("\\d{12,19}")) card = v;
                else if (v.matches("\\d{2}/?\\d{2,4}")) exp = v.replace("/", "");
                else if (u == null && st.user(v) != null) u = st.user(v);
            }
            if (u == null || !u.session) return fail(r.route, "AUTHENTICATION FAILED");
            if (card.isEmpty() || exp.isEmpty()) return fail(r.route, "Invalid card details");
            String c = card;
            u.cards.removeIf(x -> x[1].equals(c));
            u.cards.add(new String[]{bank.isEmpty() ? "APS" : bank, card, exp});
            return ok(r.route, "success", null);
        });

        // ---- beneficiary accounts ----
        for (String cur : new String[]{"AFN", "USD"}) {
            String p = cur.equals("USD") ? "USD" : "";
            m.put(p + "accountBR", r -> {
                String acc = r.s("brefAcc");
                if (!authPass(r, acc)) return fail(r.route, "AUTHENTICATION FAILED");
                if (!acc.matches("\\d{6,20}")) return fail(r.route, "Invalid account number");
                Store.Txn t = st.newTxn("LK", "LINK", r.uid());
                t.currency = cur;
                t.bank = "Azizi";
                t.x.put("acc", acc);
                return ok(r.route, "success", a(o("URL", Gateway.bankUrl(r, t))));
            });
            m.put(p + "updateBR", r -> {
                Store.User u = st.user(r.uid());
                if (u == null || !authPass(r, u.id)) return fail(r.route, "AUTHENTICATION FAILED");
                for (Store.Txn t : st.list(t -> t.service.equals("LINK") && t.paid && t.state.equals("2"))) {
                    if (t.token.equals(r.s("brToken")) && t.x.get("acc").equals(r.s("brefAcc"))) {
                        t.state = "1";
                        t.user = u.id;
                        if (t.currency.equals("USD")) u.usdAcc = t.x.get("acc");
                        else u.afnAcc = t.x.get("acc");
                        return ok(r.route, "update success.", null);
                    }
                }
                return fail(r.route, "Invalid token");
            });
            m.put("remove" + p + "BRaccount", r -> {
                Store.User u = st.user(r.uid());
                if (u == null || !authPass(r, u.id)) return fail(r.route, "AUTHENTICATION FAILED");
                if ((p.isEmpty() ? u.afnAcc : u.usdAcc) == null) return fail(r.route, "Account not linked");
                if (p.isEmpty()) u.afnAcc = null;
                else u.usdAcc = null;
                return ok(r.route, "success", null);
            });
            // account-to-account and airline agent top-ups, paid on the bank page
            m.put(cur.equals("USD") ? "USDaccToacc" : "accTwoacc", r -> transfer(st, r, cur, false));
            m.put(cur + "accToaccKAM", r -> transfer(st, r, cur, true));
        }
        m.put("getDetailsATA", r -> transfers(st, r, "ATA"));
        m.put("getDetailsKamATA", r -> transfers(st, r, "KAM"));
    }

    static JsonObject transfer(Store st, StubServer.Req r, String cur, boolean agent) {
        Store.User u = st.user(r.uid());
        if (u == null) return fail(r.route, "User not found");
        String from = cur.equals("USD") ? u.usdAcc : u.afnAcc, to = r.s("RecAccNo");
        if (from == null) return fail(r.route, agent ? "Token not Registered" : "Account not linked");
        double amt = Json.num(r.s("amount"));
        if (!(amt > 0)) return fail(r.route, "Invalid amount");
        Map<String, String> ag = st.row("kam_agents", "agent_id", r.s("kam_agent_id"));
        if (agent) {
            String k = "kam_" + cur.toLowerCase(Locale.ROOT);
            if (ag == null) return fail(r.route, "Invalid agent id");
            if (amt < st.setting(k + "_min") || amt > st.setting(k + "_max")) return fail(r.route, "Amount out of range");
            to = ag.get("account");
        } else if (!to.matches("\\d{6,20}") || to.equals(from)) return fail(r.route, "Invalid receiver account");
        else if (r.body.has("AuthPassword") && !authPass(r, to)) return fail(r.route, "AUTHENTICATION FAILED");
        Store.Txn t = st.newTxn(agent ? "KA" : "AT", agent ? "KAM" : "ATA", u.id);
        if (agent) {
            t.x.put("agent", ag.get("agent_id"));
            t.x.put("company", ag.get("company_name"));
        }
        t.currency = cur;
        t.bank = "Azizi";
        t.amount = t.total = amt;
        t.x.put("from", from);
        t.x.put("to", to);
        t.x.put("mobile", r.s("mobile_no"));
        t.req = r.body;
        return ok(r.route, "success", a(o("URL", Gateway.bankUrl(r, t), "bill_no", t.id)));
    }

    static JsonObject transfers(Store st, StubServer.Req r, String service) {
        String uid = r.uid();
        JsonArray rows = new JsonArray();
        for (Store.Txn t : st.list(t -> t.service.equals(service) && t.user.equalsIgnoreCase(uid))) {
            rows.add(o("amout", fmt(t.total), "bill_no", t.id, "company_name", nz(t.x.get("company")), "currency_type", t.currency,
                    "kam_agent_id", nz(t.x.get("agent")), "mobile_no", nz(t.x.get("mobile")), "receiver_account", t.x.get("to"),
                    "respcode", t.state.equals("1") ? "0" : t.state.equals("0") ? "1" : "", "respreason",
                    t.state.equals("1") ? "Approved" : t.state.equals("0") ? "Declined" : "Pending", "sender_account", t.x.get("from"),
                    "status", t.state, "token", t.token, "transaction_date", t.date, "transaction_time", t.time,
                    "transaction_type", service.equals("KAM") ? "AgentTopup" : "AccountTransfer", "unique_id", t.user));
        }
        return ok(r.route, "Success.", rows);
    }
}
