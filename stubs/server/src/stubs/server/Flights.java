/*
 * Stand-in for the app's backend (stubs/server): airline routes of the replacement server.
 * Airport network and one-way availability from data/airports.csv and data/flights.csv (daily
 * schedule, seats left per cabin), pending bookings paid through the bank page or card, ticket
 * issue (PNR) on the final call, booking history, cancellation quotes and cancellations.
 */
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.LocalTime;
import java.time.OffsetDateTime;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

import static stubs.server.Json.a;
import static stubs.server.Json.fail;
import static stubs.server.Json.fmt;
import static stubs.server.Json.o;
import static stubs.server.Json.ok;
import static stubs.server.Services.OK_MSG;

final class Flights {
    static final String[] BOOKING_KEYS = {"Airline_code", "Ariv_country_code", "Ariv_country_name", "Ariv_date", "Ariv_location_code",
        "Ariv_location_name", "Ariv_time", "Cabin_type", "Currency_code", "Dept_country_code", "Dept_country_name", "Dept_date",
        "Dept_location_code", "Dept_location_name", "Dept_time", "Flight_no", "journey_duration", "Req_seat_adult", "Req_seat_child",
        "Req_seat_infant", "usd_to_afn_current_value"};
    static final DateTimeFormatter ISO = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ssXXX");

    private Flights() {
    }

    static JsonObject city(Map<String, String> ap) {
        return o("locationCode", ap.get("city_code"), "locationName", ap.get("city_name"), "locationNameLanguage", "EN");
    }

    static JsonObject airport(Map<String, String> ap) {
        return o("locationCode", ap.get("code"), "locationName", ap.get("name"), "codeContext", "IATA", "language", "ENGLISH",
                "cityInfo", o("city", city(ap), "country", o("locationCode", ap.get("country_code"), "locationName", ap.get("country_name"),
                        "locationNameLanguage", "EN", "currency", o("code", ap.get("currency")))));
    }

    static String cabinCode(String cabin) {
        return cabin.toLowerCase().startsWith("b") || cabin.equalsIgnoreCase("C") ? "C" : "Y";
    }

    /** Seats booked on one flight, date and cabin (key flight|date|cabin code). */
    static String seatKey(String flight, String date, String cabin) {
        return flight + "|" + date + "|" + cabin;
    }

    static int passengers(JsonObject b) {
        return Math.max(1, Json.integer(Json.s(b, "Req_seat_adult"))) + Json.integer(Json.s(b, "Req_seat_child"));
    }

    static void register(Map<String, StubServer.Route> m, Store st) {
        m.put("getAirportMatrix", r -> {
            Map<String, Set<String>> net = new LinkedHashMap<>();
            for (Map<String, String> f : st.table("flights")) net.computeIfAbsent(f.get("origin"), k -> new LinkedHashSet<>()).add(f.get("destination"));
            JsonArray list = new JsonArray();
            for (Map.Entry<String, Set<String>> e : net.entrySet()) {
                JsonArray dest = new JsonArray();
                for (String d : e.getValue()) dest.add(o("city", city(st.row("airports", "code", d))));
                list.add(o("origin", o("city", city(st.row("airports", "code", e.getKey()))), "destinationList", dest));
            }
            return ok(r.route, OK_MSG, a(o("airPortMatrixInfo", o("airPortMatrixList", list))));
        });
        m.put("GetAvailability_OW_req", r -> {
            String from = r.s("originLocationCode"), to = r.s("destinationLocationCode");
            int adults = Math.max(1, Json.integer(r.s("PassNo"))), children = Json.integer(r.s("childNo")), infants = Json.integer(r.s("infantNo"));
            LocalDate day;
            try {
                day = LocalDate.parse(r.s("departureDate").substring(0, 10));
            } catch (RuntimeException e) {
                return fail(r.route, "Invalid departure date");
            }
            Map<String, String> dep = st.row("airports", "code", from), arr = st.row("airports", "code", to);
            JsonArray options = new JsonArray();
            for (Map<String, String> f : st.table("flights")) {
                if (dep == null || arr == null || day.isBefore(LocalDate.now()) || !f.get("origin").equals(from) || !f.get("destination").equals(to)) continue;
                JsonArray classes = new JsonArray(), fares = new JsonArray();
                for (String cabin : new String[]{"Economy", "Business"}) {
                    String code = cabinCode(cabin), key = cabin.toLowerCase();
                    int left = Json.integer(f.get(key + "_seats")) - st.seatsTaken.getOrDefault(seatKey(f.get("flight_no"), day.toString(), code), 0);
                    if (left < adults + children) continue;
                    double price = Json.num(f.get(key + "_usd"));
                    double total = Json.round2(price * (adults + children) + price * st.setting("infant_fare_percent") / 100 * infants);
                    double base = Json.round2(total / (1 + st.setting("flight_tax_percent") / 100));
                    classes.add(o("cabin", cabin, "resBookDesigCode", code, "resBookDesigQuantity", String.valueOf(left)));
                    fares.add(o("pricingOverview", o("totalAmount", o("value", fmt(total), "currency", o("code", "USD")), "totalBaseFare", o("value", fmt(base)),
                                    "totalDiscount", o("value", "0"), "totalOtherFee", o("value", "0"), "totalPenalty", o("value", "0"),
                                    "totalServiceCharge", o("value", "0"), "totalSurcharge", o("value", "0"), "totalTax", o("value", fmt(total - base))),
                            "passengerFareInfoList", a(o("fareInfoList", a(o("cabinClassCode", code, "fareGroupName", cabin, "fareReferenceCode", code + "OW",
                                    "fareReferenceID", f.get("flight_no") + code, "fareReferenceName", cabin + " One Way", "flightSegmentSequence", "1",
                                    "resBookDesigCode", code)), "passengerTypeQuantity", o("quantity", String.valueOf(adults))))));
                }
                if (classes.size() == 0) continue;
                int minutes = Json.integer(f.get("duration_min"));
                OffsetDateTime d = OffsetDateTime.of(day, LocalTime.parse(f.get("departure")), ZoneOffset.of(dep.get("utc_offset")));
                OffsetDateTime a = d.plusMinutes(minutes).withOffsetSameInstant(ZoneOffset.of(arr.get("utc_offset")));
                JsonObject seg = o("airline", o("code", f.get("airline")), "flightNumber", f.get("flight_no"), "departureAirport", airport(dep),
                        "arrivalAirport", airport(arr), "departureDateTime", d.format(ISO), "arrivalDateTime", a.format(ISO),
                        "journeyDuration", "PT" + minutes / 60 + "H" + minutes % 60 + "M", "equipment", o("airEquipType", f.get("equipment"), "changeofGauge", "false"),
                        "codeshare", "false", "distance", f.get("distance_km"), "flownMileageQty", "0", "onTimeRate", "0", "secureFlightDataRequired", "false",
                        "stopQuantity", "0", "ticketType", "ETICKET");
                options.add(o("fareComponentGroupList", o("boundList", o("availFlightSegmentList", a(o("flightSegment", seg, "bookingClassList", classes))),
                        "fareComponentList", fares)));
            }
            JsonObject payload = options.size() == 0 ? new JsonObject() : o("availabilityResultList", o("availabilityRouteList",
                    o("availabilityByDateList", o("dateList", day.toString(), "originDestinationOptionList", options))));
            return ok(r.route, OK_MSG, a(payload));
        });
        m.put("sendDetails2", r -> book(st, r, "Azizi", "sendDetails"));
        m.put("sendDetailsAIB", r -> book(st, r, "AIB", "sendDetailsAIB"));
        m.put("finalbookingToken", r -> {
            Store.Txn t = st.txn(r.s("Fastpay_trans_id"));
            String err = Services.settle(t, "KAMAIR", null, () -> {
                StringBuilder pnr = new StringBuilder();
                while (pnr.length() < 6) pnr.append("ABCDEFGHJKLMNPQRSTUVWXYZ23456789".charAt(st.rnd.nextInt(32)));
                t.x.put("pnr", pnr.toString());
                t.x.put("ticket", "915" + (2_000_000_000L + t.no));
                t.x.put("name", r.s("passName"));
                t.x.put("surname", r.s("passSurname"));
                String date = Json.s(t.req, "Dept_date");
                String key = seatKey(Json.s(t.req, "Flight_no").split(",")[0], date.substring(0, Math.min(10, date.length())), cabinCode(Json.s(t.req, "Cabin_type")));
                t.x.put("seats", key);
                st.seatsTaken.merge(key, passengers(t.req), Integer::sum);
            });
            return err == null ? ok("finalbooking", "Update Success.", a(o("pnr_id", t.x.get("pnr"), "Ticket_no", t.x.get("ticket"))))
                    : fail("finalbooking", err);
        });
        m.put("getDetails", r -> {
            String uid = r.uid();
            JsonArray rows = new JsonArray();
            for (Store.Txn t : st.list(x -> x.service.equals("KAMAIR") && x.user.equalsIgnoreCase(uid))) {
                String name = Accounts.nz(t.x.get("name")).split(",")[0], surname = Accounts.nz(t.x.get("surname")).split(",")[0];
                JsonObject row = o("Booking_created_date", t.date, "Booking_created_time", t.time, "Booking_status", t.state.equals("1") ? "1" : "0",
                        "Cancellation_Date", Accounts.nz(t.x.get("cancelDate")), "Cancellation_panelty", Accounts.nz(t.x.get("penalty")),
                        "Cancellation_Refund", Accounts.nz(t.x.get("refund")), "Cancellation_status", Accounts.nz(t.x.get("cancel")),
                        "Contact_email", Json.s(t.req, "first_pass_email"), "Contact_Mobile_no", Json.s(t.req, "first_pass_Mobile_no"),
                        "Contact_per_name", name.isEmpty() ? Json.s(t.req, "first_pss_name") : name,
                        "Contact_per_surname", surname.isEmpty() ? Json.s(t.req, "first_pss_surname") : surname, "Error_code", "",
                        "Fastpay_trans_id", t.id, "Payment_currency_code", t.currency, "Payment_currency_value", fmt(t.amount),
                        "pnr_id", Accounts.nz(t.x.get("pnr")), "Reference_id", t.ref, "Ticket_no", Accounts.nz(t.x.get("ticket")),
                        "Traveler_ref_id", t.id, "unique_id", t.user);
                for (String k : BOOKING_KEYS) row.addProperty(k, Json.s(t.req, k));
                rows.add(row);
            }
            return ok(r.route, "Success.", rows);
        });
        m.put("CancelBooking_VIEW_ONLY_req", r -> {
            Store.Txn t = booking(st, r.s("pnr_id"));
            if (t == null || !t.x.getOrDefault("cancel", "").isEmpty()) {
                return ok(r.route, OK_MSG, a(o("faultcode", "BOOKING", "faultstring", t == null ? "Booking not found" : "Booking already cancelled")));
            }
            return ok(r.route, OK_MSG, a(o("airBookingList", o("ticketInfo", o("totalAmount", o("value", fmt(refund(st, t))))))));
        });
        m.put("updateCancelation", r -> {
            Store.Txn t = booking(st, r.s("pnr_id"));
            if (t == null || !t.id.equals(r.s("Fastpay_trans_id"))) return fail(r.route, "Booking not found");
            if (!t.x.getOrDefault("cancel", "").isEmpty()) return fail(r.route, "Booking already cancelled");
            double refund = refund(st, t);
            t.x.put("cancel", "CEN");
            t.x.put("cancelDate", Store.today());
            t.x.put("refund", fmt(refund));
            t.x.put("penalty", fmt(t.amount - refund));
            if (t.x.containsKey("seats")) st.seatsTaken.merge(t.x.get("seats"), -passengers(t.req), Integer::sum);
            return ok(r.route, "Update Success.", a(o("pnr_id", t.x.get("pnr"), "refund", fmt(refund))));
        });
    }

    static Store.Txn booking(Store st, String pnr) {
        for (Store.Txn t : st.list(x -> x.service.equals("KAMAIR") && x.state.equals("1"))) if (pnr.equalsIgnoreCase(t.x.get("pnr"))) return t;
        return null;
    }

    static double refund(Store st, Store.Txn t) {
        return Json.round2(t.amount * (1 - st.setting("cancel_penalty_percent") / 100));
    }

    static JsonObject book(Store st, StubServer.Req r, String bank, String root) {
        Store.User u = st.user(r.uid());
        if (u == null) return fail(root, "User not found");
        double amt = Json.num(r.s("Payment_currency_value", "bookingAmount"));
        if (!(amt > 0) || r.s("Flight_no").isEmpty() || r.s("Dept_date").isEmpty()) return fail(root, "Invalid booking details");
        if (bank.equals("Azizi") && u.bankToken == null) return fail(root, "token not registered");
        Store.Txn t = Services.pending(st, r, u, "FT", "KAMAIR", "KAMAIR", bank, amt, "USD");
        JsonObject p = o("FastPay_Trans_id", t.id);
        if (bank.equals("Azizi")) p.addProperty("URL", Gateway.bankUrl(r, t));
        else p.addProperty("reference", t.ref);
        return ok(root, "success", a(p));
    }
}
