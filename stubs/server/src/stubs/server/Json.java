/*
 * Stand-in for the app's backend (stubs/server): the JSON helpers of the replacement server.
 * Builds the three reply envelopes the app parses (R-style {"response":..}, E-style
 * {"<Route>":[{"Code","Message","Status","Payload"}]}, T-style {"transactionStatus":..}),
 * reads request fields and formats amounts. Uses Gson only.
 */
package stubs.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.Collection;
import java.util.Map;

final class Json {
    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().serializeNulls().create();

    private Json() {
    }

    /** An object from key, value pairs. */
    static JsonObject o(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i + 1 < kv.length; i += 2) o.add(String.valueOf(kv[i]), el(kv[i + 1]));
        return o;
    }

    static JsonArray a(Object... items) {
        JsonArray a = new JsonArray();
        for (Object i : items) a.add(el(i));
        return a;
    }

    static JsonArray arr(Collection<?> items) {
        JsonArray a = new JsonArray();
        for (Object i : items) a.add(el(i));
        return a;
    }

    static JsonElement el(Object v) {
        if (v == null) return JsonNull.INSTANCE;
        if (v instanceof JsonElement) return (JsonElement) v;
        if (v instanceof Number) return new JsonPrimitive((Number) v);
        if (v instanceof Boolean) return new JsonPrimitive((Boolean) v);
        if (v instanceof Collection) return arr((Collection<?>) v);
        if (v instanceof Map) {
            JsonObject o = new JsonObject();
            for (Map.Entry<?, ?> e : ((Map<?, ?>) v).entrySet()) o.add(String.valueOf(e.getKey()), el(e.getValue()));
            return o;
        }
        return new JsonPrimitive(String.valueOf(v));
    }

    /** R-style reply: {"response": text} plus extra pairs. */
    static JsonObject r(String response, Object... kv) {
        JsonObject o = o(kv);
        JsonObject out = o("response", response);
        for (Map.Entry<String, JsonElement> e : o.entrySet()) out.add(e.getKey(), e.getValue());
        return out;
    }

    /** E-style envelope keyed by the route (root) name. */
    static JsonObject e(String root, boolean ok, String message, Object payload) {
        JsonObject inner = o("Code", ok ? "OK" : "NOT OK", "Message", message, "Status", ok ? "1" : "0");
        inner.add("Payload", payload == null ? new JsonArray() : el(payload));
        return o(root, a(inner));
    }

    static JsonObject ok(String root, String message, Object payload) {
        return e(root, true, message, payload);
    }

    static JsonObject fail(String root, String message) {
        return e(root, false, message, null);
    }

    /** T-style reply. */
    static JsonObject t(String status) {
        return o("transactionStatus", status);
    }

    /** First non-empty string among the keys (arrays of value holders are joined with commas). */
    static String s(JsonObject o, String... keys) {
        for (String k : keys) {
            if (o != null && o.has(k) && !o.get(k).isJsonNull()) {
                String v = text(o.get(k));
                if (!v.isEmpty()) return v.trim();
            }
        }
        return "";
    }

    /** A primitive as text; an object by its first primitive member; an array joined by commas. */
    static String text(JsonElement e) {
        if (e == null || e.isJsonNull()) return "";
        if (e.isJsonPrimitive()) return e.getAsString();
        if (e.isJsonArray()) {
            StringBuilder sb = new StringBuilder();
            for (JsonElement i : e.getAsJsonArray()) {
                String v = text(i);
                if (v.isEmpty()) continue;
                if (sb.length() > 0) sb.append(',');
                sb.append(v);
            }
            return sb.toString();
        }
        for (Map.Entry<String, JsonElement> m : e.getAsJsonObject().entrySet()) {
            String v = text(m.getValue());
            if (!v.isEmpty()) return v;
        }
        return "";
    }

    static double num(String s) {
        try {
            return Double.parseDouble(s.trim());
        } catch (RuntimeException e) {
            return Double.NaN;
        }
    }

    static int integer(String s) {
        double d = num(s);
        return Double.isNaN(d) ? 0 : (int) d;
    }

    /** Amount text with at most two decimals and no trailing zeros: 100, 102.5. */
    static String fmt(double v) {
        return BigDecimal.valueOf(v).setScale(2, RoundingMode.HALF_UP).stripTrailingZeros().toPlainString();
    }

    static double round2(double v) {
        return BigDecimal.valueOf(v).setScale(2, RoundingMode.HALF_UP).doubleValue();
    }
}
