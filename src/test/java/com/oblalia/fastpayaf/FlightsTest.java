/*
 * Drives the flight screens end to end against the stub server: it searches and books a one-way
 * Kabul–Herat ticket paid at the bank, cancels a ticket booked through the same server calls the
 * app makes, and checks the search and traveller form errors. Screens are walked in order with
 * AppRun.next, and each result is handed back by hand with receiveResult, because Robolectric does
 * not return activity results itself. StubServer's paid flag is static state shared by every test,
 * so each helper sets it only around the bank page and clears it in a finally block.
 * toTravellerDetails sits on top of openAirlines, pick and pickDate, and both booking tests pass
 * through it or through bookedFlight.
 */
package com.oblalia.fastpayaf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.oblalia.fastpayaf.Activities.Airlines.AirlinesBooking;
import com.oblalia.fastpayaf.Activities.Airlines.CancellationBaggagePolicy;
import com.oblalia.fastpayaf.Activities.Airlines.FlightCancellationActivity;
import com.oblalia.fastpayaf.Activities.Airlines.TravellerDetailsActivity;
import com.oblalia.fastpayaf.Activities.CongratsActivity;
import com.oblalia.fastpayaf.Activities.MoneyTransfer.RegisterAccount;
import com.oblalia.fastpayaf.Activities.MyOrdersActivity;
import com.squareup.timessquare.CalendarCellView;

import app.notification.policy.CancellationPolicyFragment;
import app.user.store.DateHolder;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.URL;
import java.util.Calendar;
import java.util.List;

import stubs.server.StubServer;

/** Book a one-way flight from Home, then view and cancel it in My Orders. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FlightsTest {

    @Test
    public void bookOneWayKabulToHeratPaidAtAziziBank() throws Exception {
        // The server must be up before signedIn, since the sign-in and every later screen talk to
        // it.
        AppRun.server();
        Activity main = AppRun.signedIn("Flyer One", "700100201", "FLY0001");
        // The Azizi account is linked before the booking so that paying ends at the bank page
        // (RegisterAccount) and the test does not stop at an earlier step.
        linkAziziAccount("FLY0001");
        TravellerDetailsActivity details = toTravellerDetails(main);
        fill(details, R.id.etFName1, "Ahmad");
        fill(details, R.id.etLName1, "Karimi");
        fill(details, R.id.etEmail, "ahmad@mail.af");
        fill(details, R.id.etMobNo, "700100201");
        details.findViewById(R.id.continueTv).performClick();
        // The continue tap opens a summary sheet, not a new activity, so it is read from the
        // latest dialog.
        Dialog sheet = ShadowDialog.getLatestDialog();
        List<String> summary = AppRun.texts(sheet.getWindow().getDecorView());
        // The 95.0 USD fare matches the one on the fare screen in toTravellerDetails, which is
        // half of the 190.0 USD shown for the Economy class there.
        assertTrue(summary.toString(), summary.contains("95.0 USD"));
        // Adapter item 0 joins the passenger slot with the first and last names typed above.
        assertEquals("Adult1 - Ahmad Karimi", ((ListView) sheet.findViewById(R.id.listView)).getAdapter().getItem(0));
        sheet.findViewById(R.id.proceedBtn).performClick();

        // The payment-mode screen shows 95.95 USD against the fare of 95.0, so the amount it
        // charges is not the bare fare.
        Activity mode = AppRun.next(details);
        AppRun.settle(2000);
        List<String> modeTexts = AppRun.show(mode, "flight-payment-mode");
        assertTrue(modeTexts.toString(), modeTexts.contains("Kam Air Ticket") && modeTexts.contains("95.95 USD"));
        mode.findViewById(R.id.proceedAmountBtn).performClick();
        // The payment-mode screen was started from details, so its result code and intent go back
        // to details; without this, details never starts the bank step.
        shadowOf(details).receiveResult(mode.getIntent(), shadowOf(mode).getResultCode(), shadowOf(mode).getResultIntent());
        AppRun.settle(2000);

        Activity bank = AppRun.next(details);
        assertEquals(RegisterAccount.class, bank.getClass());
        // The flag is set only while the bank page plays, and the finally clears it even when the
        // page throws, so the next test does not start already paid.
        StubServer.setPaid(true);
        try {
            playBankPage((RegisterAccount) bank);
        } finally {
            StubServer.setPaid(false);
        }
        // Once the bank screen has seen its return URL, its result is handed to details, which
        // then opens the congratulations screen.
        shadowOf(details).receiveResult(bank.getIntent(), shadowOf(bank).getResultCode(), shadowOf(bank).getResultIntent());
        AppRun.settle(2000);
        Activity congrats = AppRun.next(details);
        assertEquals(CongratsActivity.class, congrats.getClass());
        AppRun.settle(500);
        assertTrue(AppRun.show(congrats, "flight-booked").contains("Ticket booked successfully."));
        // The booking is read back from the server rather than trusted from the screen: it must
        // carry a 6-character PNR and status "1".
        JSONObject ticket = AppRun.post("getDetails", "{\"unique_id\":\"FLY0001\"}").getJSONArray("getDetails").getJSONObject(0).getJSONArray("Payload").getJSONObject(0);
        // The contact number is the 9 digits typed plus the 93 prefix: "700100201" becomes
        // "93700100201"; 4101 is the flight picked in the search.
        assertTrue(ticket.toString(), ticket.getString("pnr_id").length() == 6 && ticket.getString("Booking_status").equals("1")
                && ticket.getString("Contact_Mobile_no").equals("93700100201") && ticket.getString("Flight_no").equals("4101"));
    }

    @Test
    public void cancelBookedFlightFromMyOrders() throws Exception {
        AppRun.server();
        Activity main = AppRun.signedIn("Flyer Two", "700100202", "FLY0002");
        // The ticket is booked through server calls, not screens, so this test starts straight at
        // My Orders.
        String pnr = bookedFlight("FLY0002", "HEA");
        main.findViewById(R.id.my_orders).performClick();
        MyOrdersActivity orders = (MyOrdersActivity) AppRun.next(main);
        AppRun.settle(2000);
        RecyclerView list = orders.findViewById(R.id.recyclerView);
        // The RecyclerView builds its rows only after measure and layout, so it is laid out before
        // its texts are read.
        layout(list);
        List<String> rows = AppRun.texts(list);
        // The row comes from bookedFlight: passenger Ali Rahimi, KBL to Herat at 07:30, and 95
        // sent with a rate of 1.0, listed as AFN 95.0.
        assertTrue(rows.toString(), rows.contains("PNR No. " + pnr) && rows.contains("Booking Confirmed")
                && rows.contains("Ali Rahimi, Kabul to Herat, 07:30") && rows.contains("AFN 95.0"));
        // Row 0 is the only booking this user has.
        clickRow(list, 0);
        AppRun.settle(2000);

        Activity cancel = AppRun.next(orders);
        assertEquals(FlightCancellationActivity.class, cancel.getClass());
        assertTrue(AppRun.show(cancel, "flight-cancel").contains("KBL 07:30:00+04:30"));
        cancel.findViewById(R.id.btnCancel).performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        List<String> quote = AppRun.texts(sheet.getWindow().getDecorView());
        // The quote splits the AFN 95.0 paid into AFN 85.5 and AFN 9.5, which add up to 95.0; 9.5
        // is 10% of 95.
        assertTrue(quote.toString(), quote.contains("AFN 95.0") && quote.contains("AFN 85.5") && quote.contains("AFN 9.5"));
        sheet.findViewById(R.id.confirmCancel).performClick();
        AppRun.settle(2000);
        Dialog done = ShadowDialog.getLatestDialog();
        assertTrue(AppRun.texts(done.getWindow().getDecorView()).contains("Cancellation successfull."));
        done.findViewById(R.id.yes).performClick();
        // The cancellation screen's result goes back to orders, which reloads the list; the list
        // is then looked up again and laid out before reading.
        shadowOf(orders).receiveResult(cancel.getIntent(), shadowOf(cancel).getResultCode(), shadowOf(cancel).getResultIntent());
        AppRun.settle(2000);
        list = orders.findViewById(R.id.recyclerView);
        layout(list);
        assertTrue(AppRun.texts(list).contains("Booking Cancelled"));
        while (shadowOf(orders).getNextStartedActivity() != null) {
            // the tabs' own starts (a permission request) are not this job's
        }
        // A cancelled booking's row must start no screen, which the empty queue after the drain
        // above lets the next line show.
        clickRow(list, 0);
        AppRun.settle(500);
        assertEquals(null, shadowOf(orders).getNextStartedActivity());
    }

    @Test
    public void searchAndTravellerChecks() {
        AppRun.server();
        Activity main = AppRun.signedIn("Flyer Three", "700100203", "FLY0003");
        AirlinesBooking booking = openAirlines(main);
        booking.findViewById(R.id.destinationCityLl).performClick();
        // Destination is refused until an origin is chosen: only a toast appears and no picker
        // starts.
        assertEquals("Select origin city first.", ShadowToast.getTextOfLatestToast());
        assertEquals(null, shadowOf(booking).getNextStartedActivity());
        booking.findViewById(R.id.btnSearchFlight).performClick();
        assertEquals("All details are mandatory.", ShadowToast.getTextOfLatestToast());

        booking.findViewById(R.id.travellerLl).performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        // Row 2 of the infant list stands for 2 infants, more than the one adult set by default.
        clickRow(sheet.findViewById(R.id.recyclerView3), 2);
        sheet.findViewById(R.id.done).performClick();
        TextView error = sheet.findViewById(R.id.text7);
        assertEquals("No. of infants can't exceed the no. of adults.", error.getText().toString());
        // The sheet stays open and the main form keeps "1 Adult", so a refused count is never
        // copied back.
        assertTrue(sheet.isShowing());
        assertEquals("1 Adult", ((TextView) booking.findViewById(R.id.travellerTypeTv)).getText().toString());
        // Row 1 of the adult list gives 2 adults, which makes the 2 infants allowed, as the label
        // after done shows.
        clickRow(sheet.findViewById(R.id.recyclerView1), 1);
        sheet.findViewById(R.id.done).performClick();
        assertEquals("2 Adult, 2 Infant", ((TextView) booking.findViewById(R.id.travellerTypeTv)).getText().toString());

        // A departure picked on an earlier day is still held: the date screen opens without it.
        Calendar yesterday = Calendar.getInstance();
        yesterday.add(Calendar.DAY_OF_YEAR, -1);
        // DateHolder is set directly to yesterday to stand for a departure picked on an earlier
        // day.
        DateHolder.setFirstDate(yesterday.getTime());
        booking.findViewById(R.id.dateLl).performClick();
        assertEquals(View.GONE, AppRun.next(booking).findViewById(R.id.fromTv).getVisibility());
        // The held date is cleared so that toTravellerDetails below starts without it.
        DateHolder.setFirstDate(null);

        TravellerDetailsActivity details = toTravellerDetails(main);
        fill(details, R.id.etFName1, "Ahmad");
        fill(details, R.id.etLName1, "Karimi");
        fill(details, R.id.etEmail, "ahmad@mail.af");
        fill(details, R.id.etMobNo, "70010020");
        details.findViewById(R.id.continueTv).performClick();
        assertEquals("Invalid Mobile Number", ShadowToast.getTextOfLatestToast());
        fill(details, R.id.etMobNo, "7001002011");
        details.findViewById(R.id.continueTv).performClick();
        assertEquals("Invalid Mobile Number", ShadowToast.getTextOfLatestToast());
        fill(details, R.id.etMobNo, "700100203");
        // With the mobile number valid again, a last name of one letter is what makes the form
        // fail.
        fill(details, R.id.etLName1, "K");
        details.findViewById(R.id.continueTv).performClick();
        assertEquals("Fill all details", ShadowToast.getTextOfLatestToast());
    }

    // ---- helpers ----

    /** A ticket KBL -> {@code to} tomorrow for one adult, booked and paid on the server as the app's calls do; returns its PNR. */
    private static String bookedFlight(String uid, String to) throws Exception {
        // The account link comes first, as in the booking test.
        linkAziziAccount(uid);
        // The date is tomorrow in ISO yyyy-MM-dd form, so the flight is always in the future
        // whatever day the test runs.
        String day = java.time.LocalDate.now().plusDays(1).toString();
        JSONObject sent = AppRun.post("sendDetails2", "{\"unique_id\":\"" + uid + "\",\"Payment_currency_value\":\"95\",\"Flight_no\":\"4101\","
                + "\"Dept_date\":\"" + day + "\",\"Cabin_type\":\"Economy\",\"Req_seat_adult\":\"1\",\"Dept_location_code\":\"KBL\","
                + "\"Dept_location_name\":\"Kabul\",\"Ariv_location_code\":\"" + to + "\",\"Ariv_location_name\":\"Herat\",\"Dept_time\":\"07:30:00+04:30\","
                + "\"Ariv_date\":\"" + day + "\",\"Ariv_time\":\"08:45:00+04:30\",\"Airline_code\":\"RQ\",\"usd_to_afn_current_value\":\"1.0\",\"first_pss_name\":\"Ali\",\"first_pss_surname\":\"Rahimi\"}");
        // The reply is read from the "sendDetails" key, not the request's name "sendDetails2"; its
        // payload carries the bank URL and the FastPay transaction id used below.
        JSONObject payload = sent.getJSONArray("sendDetails").getJSONObject(0).getJSONArray("Payload").getJSONObject(0);
        StubServer.setPaid(true);
        try {
            AppRun.bankPage(payload.getString("URL"));
        } finally {
            StubServer.setPaid(false);
        }
        // The final booking call needs the transaction id from the paid request and returns the
        // PNR under "finalbooking".
        JSONObject done = AppRun.post("finalbookingToken", "{\"Fastpay_trans_id\":\"" + payload.getString("FastPay_Trans_id") + "\",\"passName\":\"Ali\",\"passSurname\":\"Rahimi\"}");
        return done.getJSONArray("finalbooking").getJSONObject(0).getJSONArray("Payload").getJSONObject(0).getString("pnr_id");
    }


    /** Links the user's Azizi bank account as the app's token screen does: the bank page, paid. */
    private static void linkAziziAccount(String uid) throws Exception {
        // The registration reply holds the bank page URL that a paid visit completes.
        JSONObject reply = AppRun.post("TokenRegistration", "{\"unique_id\":\"" + uid + "\"}");
        String url = reply.getJSONArray("TokenRegistration").getJSONObject(0).getJSONArray("Payload").getJSONObject(0).getString("URL");
        StubServer.setPaid(true);
        try {
            AppRun.bankPage(url);
        } finally {
            StubServer.setPaid(false);
        }
    }

    /** Plays the bank page the screen's WebView would show and hands its return URL to the screen. */
    private static void playBankPage(RegisterAccount bank) throws Exception {
        WebView web = bank.webView;
        // The screen's "Url" extra is played through AppRun.bankPage, which returns the URL the
        // page would go back to.
        String back = AppRun.bankPage(bank.getIntent().getStringExtra("Url"));
        // The return URL is fed to the screen's own WebViewClient as a finished page, since
        // Robolectric's WebView loads nothing.
        shadowOf(web).getWebViewClient().onPageFinished(web, back);
    }

    private static void fill(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    private static void layout(View v) {
        // 480 by 2000 pixels, exact, is tall enough that every row these tests touch is laid out
        // and bound.
        v.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        v.layout(0, 0, 480, 2000);
    }

    private static void clickRow(RecyclerView rv, int position) {
        // Layout first, or findViewHolderForAdapterPosition finds no holder and the click throws.
        layout(rv);
        rv.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    /** Taps the list row with this text in a picker and hands the picker's result back. */
    private static void pick(Activity from, Activity picker, String row) {
        ListView list = picker.findViewById(R.id.mobile_list);
        layout(list);
        // Every row whose item equals the text is clicked; if none matches nothing is clicked, and
        // the picker's result is still handed back.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (row.equals(list.getAdapter().getItem(i))) {
                // getChildAt(i) stands for adapter position i here because the list has just been
                // laid out from its top with no scroll.
                list.performItemClick(list.getChildAt(i), i, i);
            }
        }
        // The picker's result goes back to the screen that started it, which fills in the chosen
        // airport.
        shadowOf(from).receiveResult(picker.getIntent(), shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
    }

    /** Taps the calendar cell of the day {@code days} from today. */
    private static void pickDate(Activity from, Activity picker, int days) {
        Calendar want = Calendar.getInstance();
        // Calendar.add carries over month and year ends, so days=1 is tomorrow even on the last
        // day of a year.
        want.add(Calendar.DAY_OF_YEAR, days);
        View calendar = picker.findViewById(R.id.calendar_view);
        layout(calendar);
        CalendarCellView cell = findCell(calendar, want);
        // A missing cell fails with a message, instead of a NullPointerException on the click.
        assertNotNull("no calendar cell", cell);
        cell.performClick();
        // The result is handed back only after the click has settled.
        AppRun.settle(500);
        shadowOf(from).receiveResult(picker.getIntent(), shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
    }

    private static CalendarCellView findCell(View v, Calendar want) {
        // Only current-month cells are tried, so a day of a neighbouring month that the grid also
        // shows is never picked.
        if (v instanceof CalendarCellView && ((CalendarCellView) v).isCurrentMonth()) {
            Calendar c = Calendar.getInstance();
            try {
                // The cell's date is read through reflection on a getDate method of its tag; a
                // failure becomes an AssertionError and fails the test.
                java.lang.reflect.Method date = v.getTag().getClass().getDeclaredMethod("getDate");
                date.setAccessible(true);
                c.setTime((java.util.Date) date.invoke(v.getTag()));
            } catch (ReflectiveOperationException e) {
                throw new AssertionError(e);
            }
            // Year and day of year are compared, so the time of day held by either Calendar plays
            // no part.
            if (c.get(Calendar.YEAR) == want.get(Calendar.YEAR) && c.get(Calendar.DAY_OF_YEAR) == want.get(Calendar.DAY_OF_YEAR)) {
                return (CalendarCellView) v;
            }
        }
        // Depth-first over the view tree; the first matching cell is returned, and null if there
        // is none.
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                CalendarCellView found = findCell(((ViewGroup) v).getChildAt(i), want);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Home -> Recharge card -> Travel -> Kam Air: the search form with its airports loaded. */
    private static AirlinesBooking openAirlines(Activity main) {
        main.findViewById(R.id.prepaid).performClick();
        Activity select = AppRun.next(main);
        // Left row 3 and its right row 0 are the Travel column and Kam Air, the same pair HomeTest
        // expects to open AirlinesBooking.
        clickRow(select.findViewById(R.id.leftRv), 3);
        clickRow(select.findViewById(R.id.rightRv), 0);
        AirlinesBooking booking = (AirlinesBooking) AppRun.next(select);
        // Settled so the airport list is loaded before the pickers use it.
        AppRun.settle(2000);
        return booking;
    }

    /** Searches KBL -> HEA tomorrow for one adult and picks the first flight's economy class. */
    private static TravellerDetailsActivity toTravellerDetails(Activity main) {
        AirlinesBooking booking = openAirlines(main);
        booking.findViewById(R.id.originCityLl).performClick();
        pick(booking, AppRun.next(booking), "KBL - Kabul");
        booking.findViewById(R.id.destinationCityLl).performClick();
        pick(booking, AppRun.next(booking), "HEA - Herat");
        booking.findViewById(R.id.dateLl).performClick();
        pickDate(booking, AppRun.next(booking), 1);
        List<String> form = AppRun.show(booking, "flight-search");
        // After the picks the form shows the origin code, the destination name and the default "1
        // Adult".
        assertTrue(form.toString(), form.contains("KBL") && form.contains("Herat") && form.contains("1 Adult"));
        booking.findViewById(R.id.btnSearchFlight).performClick();

        Activity flights = AppRun.next(booking);
        AppRun.settle(2500);
        List<String> found = AppRun.show(flights, "flight-options");
        // Flight RQ 4101 leaves at 07:30 and lands at 08:45, which the screen shows as 1h15m
        // non-stop.
        assertTrue(found.toString(), found.contains("RQ - 4101") && found.contains("07:30 - 08:45") && found.contains("1h15m (Non-Stop)"));
        clickRow(flights.findViewById(R.id.Rv), 0);
        Activity classes = AppRun.next(flights);
        AppRun.settle(300);
        List<String> cabins = AppRun.show(classes, "flight-classes");
        assertTrue(cabins.toString(), cabins.contains("Economy") && cabins.contains("190.0 USD"));
        clickRow(classes.findViewById(R.id.recyclerView), 0);
        Activity fare = AppRun.next(classes);
        AppRun.settle(300);
        List<String> fareTexts = AppRun.show(fare, "flight-details");
        assertTrue(fareTexts.toString(), fareTexts.contains("95.0 USD"));
        RecyclerView legs = fare.findViewById(R.id.recyclerView);
        layout(legs);
        // The cancellation link sits inside the first leg's row, so it is reached through that
        // row's view holder.
        legs.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.cancelTv).performClick();
        Activity policy = AppRun.next(fare);
        AppRun.settle(300);
        List<String> tabs = AppRun.texts(policy.getWindow().getDecorView());
        assertTrue(tabs.toString(), tabs.contains("Cancellation Policy") && tabs.contains("Baggage Policy"));
        // The first fragment of the policy screen is the cancellation tab, and its text is checked
        // through the HTML last loaded into its WebView.
        WebView policyText = ((CancellationPolicyFragment) ((CancellationBaggagePolicy) policy).getSupportFragmentManager().getFragments().get(0)).webView;
        assertTrue(shadowOf(policyText).getLastLoadDataWithBaseURL().data.contains("Cancellation policy"));
        // Continue on the fare screen opens the traveller form that the callers fill.
        fare.findViewById(R.id.continueTv).performClick();
        TravellerDetailsActivity details = (TravellerDetailsActivity) AppRun.next(fare);
        AppRun.settle(500);
        return details;
    }
}
