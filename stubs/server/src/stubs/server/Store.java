/*
 * Stand-in for the app's backend (stubs/server): the replacement server's state. Users, sessions,
 * OTPs, linked bank accounts and saved cards, cashback balances and every transaction live in
 * memory; catalogues (operators, charges, plans, airports, flights, bills, companies) are read
 * from the plain CSV files in stubs/server/data.
 */
package stubs.server;

import com.google.gson.JsonObject;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.function.Predicate;
import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

final class Store {
    /** Key shared with the app's app.crypto.AesEncryptor (AES/CBC/PKCS5Padding, zero IV, URL-safe Base64). */
    static final byte[] AES_KEY = "paygate-aes-key!".getBytes(StandardCharsets.US_ASCII);

    static final class User {
        String id, name, email = "", mobile, pass, gender = "", dob = "", status = "0", token;
        boolean session;
        double cashback;
        String bankToken, afnAcc, usdAcc;
        final List<String[]> cards = new ArrayList<>(); // {bank, card number, expiry}
    }

    /** One transaction: pending "2", completed "1" or failed "0". */
    static final class Txn {
        int no;
        String id, ref = "", service, user, bank = "", state = "2", currency = "AFN", date, time, token = "";
        double amount, total, charge, pct, flat;
        boolean paid;
        JsonObject req = new JsonObject();
        final Map<String, String> x = new HashMap<>();
    }

    final Map<String, User> users = new LinkedHashMap<>();
    final Map<String, String> otps = new HashMap<>();
    final Map<String, Txn> txns = new LinkedHashMap<>();
    final Map<String, Txn> refs = new HashMap<>();
    final Map<String, JsonObject> sessions = new HashMap<>(); // 3-D Secure and APS sessions
    final Map<String, Double> dabsDue = new HashMap<>();
    final Map<String, Double> cardSpent = new HashMap<>();
    final Map<String, Integer> seatsTaken = new HashMap<>();
    final Map<String, List<Map<String, String>>> data = new HashMap<>();
    final SecureRandom rnd = new SecureRandom();
    int seq = 100000;

    Store(Path dir) {
        try (var files = Files.list(dir)) {
            for (Path f : (Iterable<Path>) files::iterator) {
                String n = f.getFileName().toString();
                if (n.endsWith(".csv")) data.put(n.substring(0, n.length() - 4), csv(Files.readAllLines(f, StandardCharsets.UTF_8)));
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        for (Map<String, String> b : table("dabs_bills")) dabsDue.put(b.get("account_no"), Json.num(b.get("amount")));
    }

    /** The data folder: system property stubs.server.data, else stubs/server/data above the working or class directory. */
    static Path dataDir() {
        String p = System.getProperty("stubs.server.data");
        if (p != null) return Paths.get(p);
        List<Path> starts = new ArrayList<>();
        starts.add(Paths.get("").toAbsolutePath());
        try {
            starts.add(Paths.get(Store.class.getProtectionDomain().getCodeSource().getLocation().toURI()));
        } catch (Exception ignored) {
            // no code source: the working directory alone is searched
        }
        for (Path s : starts) {
            for (Path d = s; d != null; d = d.getParent()) {
                if (Files.isDirectory(d.resolve("stubs/server/data"))) return d.resolve("stubs/server/data");
            }
        }
        throw new IllegalStateException("stubs/server/data not found; set -Dstubs.server.data");
    }

    static List<Map<String, String>> csv(List<String> lines) {
        List<Map<String, String>> rows = new ArrayList<>();
        List<String> head = null;
        for (String line : lines) {
            if (line.isBlank() || line.startsWith("#")) continue;
            List<String> cells = new ArrayList<>();
            StringBuilder sb = new StringBuilder();
            boolean q = false;
            for (int i = 0; i < line.length(); i++) {
                char c = line.charAt(i);
                if (c == '"') {
                    if (q && i + 1 < line.length() && line.charAt(i + 1) == '"') {
                        sb.append('"');
                        i++;
                    } else q = !q;
                } else if (c == ',' && !q) {
                    cells.add(sb.toString().trim());
                    sb.setLength(0);
                } else sb.append(c);
            }
            cells.add(sb.toString().trim());
            if (head == null) {
                head = cells;
                continue;
            }
            Map<String, String> row = new LinkedHashMap<>();
            for (int i = 0; i < head.size(); i++) row.put(head.get(i), i < cells.size() ? cells.get(i) : "");
            rows.add(row);
        }
        return rows;
    }

    List<Map<String, String>> table(String name) {
        return data.getOrDefault(name, List.of());
    }

    Map<String, String> row(String table, String key, String value) {
        for (Map<String, String> r : table(table)) if (r.get(key).equalsIgnoreCase(value)) return r;
        return null;
    }

    double setting(String key) {
        Map<String, String> r = row("settings", "key", key);
        return r == null ? 0 : Json.num(r.get("value"));
    }

    // ---- users, sessions, OTPs ----

    /** A user by unique id (case-insensitive) or by mobile ("93"+9 digits, or the 9 digits alone). */
    User user(String idOrMobile) {
        if (idOrMobile == null || idOrMobile.isEmpty()) return null;
        for (User u : users.values()) {
            if (u.id.equalsIgnoreCase(idOrMobile) || u.mobile.equals(idOrMobile) || u.mobile.equals("93" + idOrMobile)) return u;
        }
        return null;
    }

    /** The user named by the request if that user has a live session, else null. */
    User authed(StubServer.Req r) {
        User u = user(r.uid());
        return u != null && u.session ? u : null;
    }

    String sendOtp(String mobile) {
        String code = String.format("%06d", rnd.nextInt(1_000_000));
        otps.put(mobile, code);
        System.out.println("[stub-server] OTP for " + mobile + ": " + code);
        return code;
    }

    boolean checkOtp(String mobile, String code) {
        String want = otps.get(mobile);
        if (want == null || !want.equals(code)) return false;
        otps.remove(mobile);
        return true;
    }

    String otpFor(String mobileOrId) {
        if (otps.containsKey(mobileOrId)) return otps.get(mobileOrId);
        if (otps.containsKey("93" + mobileOrId)) return otps.get("93" + mobileOrId);
        User u = user(mobileOrId);
        return u == null ? null : otps.get(u.mobile);
    }

    // ---- transactions ----

    Txn newTxn(String prefix, String service, String user) {
        Txn t = new Txn();
        t.no = ++seq;
        t.id = prefix + String.format("%013d", t.no);
        t.service = service;
        t.user = user;
        LocalDateTime now = LocalDateTime.now();
        t.date = now.format(DateTimeFormatter.ISO_LOCAL_DATE);
        t.time = now.format(DateTimeFormatter.ofPattern("HH:mm:ss"));
        txns.put(t.id, t);
        return t;
    }

    void withRef(Txn t) {
        t.ref = "REF" + t.no + String.format("%04d", rnd.nextInt(10000));
        refs.put(t.ref, t);
    }

    Txn txn(String id) {
        return id == null ? null : txns.get(id);
    }

    /** Transactions matching the filter, newest first. */
    List<Txn> list(Predicate<Txn> p) {
        List<Txn> out = new ArrayList<>();
        for (Txn t : txns.values()) if (p.test(t)) out.add(0, t);
        return out;
    }

    /** The service group used for charges: operator names map to MOBILE. */
    String group(String service) {
        return row("operators", "operator", service) != null ? "MOBILE" : service.toUpperCase(Locale.ROOT);
    }

    /** Charge rows (mode, percentage, flat, min_balance) for a service group, else the "*" rows. */
    List<Map<String, String>> charges(String service) {
        String g = group(service);
        List<Map<String, String>> own = new ArrayList<>(), any = new ArrayList<>();
        for (Map<String, String> r : table("service_charges")) {
            if (r.get("service").equalsIgnoreCase(g)) own.add(r);
            else if (r.get("service").equals("*")) any.add(r);
        }
        return own.isEmpty() ? any : own;
    }

    /** Fills charge, pct, flat and total of a transaction for its bank from the charge table. */
    void price(Txn t, String service, double amount) {
        t.amount = amount;
        t.total = amount;
        for (Map<String, String> r : charges(service)) {
            if (r.get("mode").equalsIgnoreCase(t.bank)) {
                t.pct = Json.num(r.get("percentage"));
                t.flat = Json.num(r.get("flat"));
                t.charge = Json.round2(amount * t.pct / 100 + t.flat);
                t.total = Json.round2(amount + t.charge);
            }
        }
    }

    // ---- helpers ----

    static String md5(String s) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8))) sb.append(String.format("%02x", b));
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    static String aes(String plain, boolean encrypt) {
        try {
            Cipher c = Cipher.getInstance("AES/CBC/PKCS5Padding");
            c.init(encrypt ? Cipher.ENCRYPT_MODE : Cipher.DECRYPT_MODE, new SecretKeySpec(AES_KEY, "AES"), new IvParameterSpec(new byte[16]));
            if (encrypt) return Base64.getUrlEncoder().withoutPadding().encodeToString(c.doFinal(plain.getBytes(StandardCharsets.UTF_8)));
            String s = plain.trim().replace('+', '-').replace('/', '_').replace("=", "");
            return new String(c.doFinal(Base64.getUrlDecoder().decode(s)), StandardCharsets.UTF_8);
        } catch (Exception e) {
            return null;
        }
    }

    static String today() {
        return LocalDate.now().toString();
    }

    String token() {
        return Long.toHexString(rnd.nextLong() & Long.MAX_VALUE) + Long.toHexString(rnd.nextLong() & Long.MAX_VALUE);
    }
}
