/*
 * Collects passenger names, genders and child or infant birth dates for a one-way flight booking,
 * then hands payment and the final booking to other screens and back-end calls. onCreate reads the
 * booking request, fare and traveller counts from the launching intent and starts
 * LoadTravellerViewsTask, which gathers the ten fixed rows into indexed lists and shows as many as
 * there are travellers. Pressing continue runs validateAndSubmit, which fills the booking request
 * and a details payload and opens a summary sheet. From there the flow is: payment-mode screen,
 * then a bank-specific details call that yields a transaction id, then a bank payment screen, and
 * finally createBooking on success. The request codes 9901 and 10001 link each step to
 * onActivityResult, and every network observer is tracked in compositeDisposable.
 */
package com.oblalia.fastpayaf.Activities.Airlines;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.oblalia.fastpayaf.Activities.Aib.AibCardDetails;
import com.oblalia.fastpayaf.Activities.CongratsActivity;
import com.oblalia.fastpayaf.Activities.MoneyTransfer.RegisterAccount;
import com.oblalia.fastpayaf.Activities.TokenRegistration.TokenDetailsActivity;
import com.oblalia.fastpayaf.Activities.final_payment.PaymentModeActivity;
import com.oblalia.fastpayaf.R;
import com.oblalia.fastpayaf.Widgets.CustomDialog;
import com.oblalia.fastpayaf.network.model.CreateBooking.Request.AAcitylocationName;
import com.oblalia.fastpayaf.network.model.CreateBooking.Request.Adult;
import com.oblalia.fastpayaf.network.model.CreateBooking.Request.AirTravelerSequence;
import com.oblalia.fastpayaf.network.model.CreateBooking.Request.Child;
import com.oblalia.fastpayaf.network.model.CreateBooking.Request.ChildDOB;
import com.oblalia.fastpayaf.network.model.CreateBooking.Request.ChildExplanation;
import com.oblalia.fastpayaf.network.model.CreateBooking.Request.ChildGender;
import com.oblalia.fastpayaf.network.model.CreateBooking.Request.ChildName;
import com.oblalia.fastpayaf.network.model.CreateBooking.Request.ChildRequestedSeatCount;
import com.oblalia.fastpayaf.network.model.CreateBooking.Request.ChildSurname;
import com.oblalia.fastpayaf.network.model.CreateBooking.Request.CreateBooking_OW_req;
import com.oblalia.fastpayaf.network.model.CreateBooking.Request.DAcitylocationName;
import com.oblalia.fastpayaf.network.model.CreateBooking.Request.DAdateTime;
import com.oblalia.fastpayaf.network.model.CreateBooking.Request.InfantExplanation;
import com.oblalia.fastpayaf.network.model.CreateBooking.Request.PassGender;
import com.oblalia.fastpayaf.network.model.CreateBooking.Request.PassName;
import com.oblalia.fastpayaf.network.model.CreateBooking.Request.PassSurname;
import com.oblalia.fastpayaf.network.model.CreateBooking.Request.RequestedSeatCount;
import com.oblalia.fastpayaf.network.model.CreateBooking.Request.sendDetails;

import app.dialogs.progress.BlockingProgressHelper;
import app.network.api.ApiClient;
import app.network.api.ApiService;
import app.user.UserPrefs;

import androidx.appcompat.app.AppCompatActivity;

import java.io.IOException;
import java.text.DateFormat;
import java.text.DateFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.HttpException;

public class TravellerDetailsActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * ButterKnife injects every annotated view below during ButterKnife.bind in onCreate, so none
     * of these fields may be read before that call.
     */
    @BindView(R.id.travelersCount)
    public TextView travelersCount;
    @BindView(R.id.totalFare2Tv)
    public TextView totalFare2Tv;
    @BindView(R.id.sourceTv)
    public TextView sourceTv;
    @BindView(R.id.destinationTv)
    public TextView destinationTv;

    /**
     * Ten fixed passenger rows exist in the layout; suffix n on each group of views belongs to row
     * n, and LoadTravellerViewsTask places it at list index n-1.
     */
    @BindView(R.id.etFName1)
    public EditText etFName1;
    @BindView(R.id.etFName2)
    public EditText etFName2;
    @BindView(R.id.etFName3)
    public EditText etFName3;
    @BindView(R.id.etFName4)
    public EditText etFName4;
    @BindView(R.id.etFName5)
    public EditText etFName5;
    @BindView(R.id.etFName6)
    public EditText etFName6;
    @BindView(R.id.etFName7)
    public EditText etFName7;
    @BindView(R.id.etFName8)
    public EditText etFName8;
    @BindView(R.id.etFName9)
    public EditText etFName9;
    @BindView(R.id.etFName10)
    public EditText etFName10;


    @BindView(R.id.etLName1)
    public EditText etLName1;
    @BindView(R.id.etLName2)
    public EditText etLName2;
    @BindView(R.id.etLName3)
    public EditText etLName3;
    @BindView(R.id.etLName4)
    public EditText etLName4;
    @BindView(R.id.etLName5)
    public EditText etLName5;
    @BindView(R.id.etLName6)
    public EditText etLName6;
    @BindView(R.id.etLName7)
    public EditText etLName7;
    @BindView(R.id.etLName8)
    public EditText etLName8;
    @BindView(R.id.etLName9)
    public EditText etLName9;
    @BindView(R.id.etLName10)
    public EditText etLName10;


    @BindView(R.id.dobTv1)
    public TextView dobTv1;
    @BindView(R.id.dobTv2)
    public TextView dobTv2;
    @BindView(R.id.dobTv3)
    public TextView dobTv3;
    @BindView(R.id.dobTv4)
    public TextView dobTv4;
    @BindView(R.id.dobTv5)
    public TextView dobTv5;
    @BindView(R.id.dobTv6)
    public TextView dobTv6;
    @BindView(R.id.dobTv7)
    public TextView dobTv7;
    @BindView(R.id.dobTv8)
    public TextView dobTv8;
    @BindView(R.id.dobTv9)
    public TextView dobTv9;
    @BindView(R.id.dobTv10)
    public TextView dobTv10;


    /**
     * Twenty radio buttons, two per row; only the odd-numbered ones (rb1, rb3, … rb19) are put in
     * genderRadios and read, where checked means "M" and unchecked means "F".
     */
    @BindView(R.id.rb1)
    public RadioButton rb1;
    @BindView(R.id.rb2)
    public RadioButton rb2;
    @BindView(R.id.rb3)
    public RadioButton rb3;
    @BindView(R.id.rb4)
    public RadioButton rb4;
    @BindView(R.id.rb5)
    public RadioButton rb5;
    @BindView(R.id.rb6)
    public RadioButton rb6;
    @BindView(R.id.rb7)
    public RadioButton rb7;
    @BindView(R.id.rb8)
    public RadioButton rb8;
    @BindView(R.id.rb9)
    public RadioButton rb9;
    @BindView(R.id.rb10)
    public RadioButton rb10;
    @BindView(R.id.rb11)
    public RadioButton rb11;
    @BindView(R.id.rb12)
    public RadioButton rb12;
    @BindView(R.id.rb13)
    public RadioButton rb13;
    @BindView(R.id.rb14)
    public RadioButton rb14;
    @BindView(R.id.rb15)
    public RadioButton rb15;
    @BindView(R.id.rb16)
    public RadioButton rb16;
    @BindView(R.id.rb17)
    public RadioButton rb17;
    @BindView(R.id.rb18)
    public RadioButton rb18;
    @BindView(R.id.rb19)
    public RadioButton rb19;
    @BindView(R.id.rb20)
    public RadioButton rb20;


    /**
     * Despite their names, these views hold each row's passenger-type label ("Adult n", "Children
     * n", "Infant n"); validation and the date picker both choose their behaviour from this text.
     */
    @BindView(R.id.flightCode1)
    public TextView flightCode1;
    @BindView(R.id.flightCode2)
    public TextView flightCode2;
    @BindView(R.id.flightCode3)
    public TextView flightCode3;
    @BindView(R.id.flightCode4)
    public TextView flightCode4;
    @BindView(R.id.flightCode5)
    public TextView flightCode5;
    @BindView(R.id.flightCode6)
    public TextView flightCode6;
    @BindView(R.id.flightCode7)
    public TextView flightCode7;
    @BindView(R.id.flightCode8)
    public TextView flightCode8;
    @BindView(R.id.flightCode9)
    public TextView flightCode9;
    @BindView(R.id.flightCode10)
    public TextView flightCode10;

    @BindView(R.id.etEmail)
    public EditText etEmail;
    @BindView(R.id.etMobNo)
    public EditText etMobNo;

    @BindView(R.id.continueTv)
    public TextView continueTv;

    @BindView(R.id.Rl1)
    public RelativeLayout Rl1;
    @BindView(R.id.Rl2)
    public RelativeLayout Rl2;
    @BindView(R.id.Rl3)
    public RelativeLayout Rl3;
    @BindView(R.id.Rl4)
    public RelativeLayout Rl4;
    @BindView(R.id.Rl5)
    public RelativeLayout Rl5;
    @BindView(R.id.Rl6)
    public RelativeLayout Rl6;
    @BindView(R.id.Rl7)
    public RelativeLayout Rl7;
    @BindView(R.id.Rl8)
    public RelativeLayout Rl8;
    @BindView(R.id.Rl9)
    public RelativeLayout Rl9;
    @BindView(R.id.Rl10)
    public RelativeLayout Rl10;

    /**
     * One divider per row, shown only together with that row's birth-date field.
     */
    @BindView(R.id.dividera3)
    public View dividera3;
    @BindView(R.id.dividerb3)
    public View dividerb3;
    @BindView(R.id.dividerc3)
    public View dividerc3;
    @BindView(R.id.dividerd3)
    public View dividerd3;
    @BindView(R.id.dividere3)
    public View dividere3;

    @BindView(R.id.dividerf3)
    public View dividerf3;
    @BindView(R.id.dividerg3)
    public View dividerg3;
    @BindView(R.id.dividerh3)
    public View dividerh3;
    @BindView(R.id.divideri3)
    public View divideri3;
    @BindView(R.id.dividerj3)
    public View dividerj3;


    /**
     * Static so the static DatePickerFragment can read them: onClick sets the age bounds and
     * target view just before it opens the picker, and onDateSet writes into dobTargetTv.
     */
    public static int minAgeYears;
    public static TextView dobTargetTv;
    public static int maxAgeYears;


    /**
     * Row-indexed view lists filled by LoadTravellerViewsTask; index i always refers to the same
     * row across every list, and validateAndSubmit relies on that alignment.
     */
    public ArrayList<RelativeLayout> passengerRows = new ArrayList();
    public ArrayList<TextView> dobTextViews = new ArrayList();
    public ArrayList<View> dividerViews = new ArrayList();
    public ArrayList<TextView> typeLabels = new ArrayList();
    public ArrayList<EditText> firstNameFields = new ArrayList();
    public ArrayList<EditText> lastNameFields = new ArrayList();
    public ArrayList<RadioButton> genderRadios = new ArrayList();
    /**
     * Sum of adult, child and infant counts, set in doInBackground; it must not exceed ten,
     * because only ten rows exist and every list is indexed up to it.
     */
    public int totalTravellers = 0;
    /**
     * Intent list of traveller data; entries 1, 3 and 5 hold the adult, child and infant counts as
     * numeric strings, and the other entries are never read here.
     */
    public ArrayList<String> travellerCounts;

    public Intent bookingIntent;
    /**
     * Fare shown on screen: the "Amount" extra times the "usdValue" extra, which counts as 0.0
     * when that extra is missing.
     */
    public Double totalAmountUsd;
    public io.reactivex.disposables.CompositeDisposable compositeDisposable;
    public ApiService apiService;
    public CreateBooking_OW_req bookingRequest;
    /**
     * Read again from the intent on each validateAndSubmit, filled from the form, and sent as JSON
     * to the bank details call that onActivityResult chooses.
     */
    public sendDetails sendDetailsPayload;
    /**
     * fastpayTransId comes from a successful bank details response; bookingJson is the booking
     * request serialised after that id is set and is later posted by createBooking; bankName is
     * forwarded to the AIB payment screen.
     */
    public String fastpayTransId = "", bookingJson = "", bankName = "";
    /**
     * Created only on a successful validation; onActivityResult depends on it for request 9901,
     * which can only arrive after that validation has opened the summary sheet.
     */
    public Gson gson;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_traveller_details);
        ButterKnife.bind(this);

        // The activity's own onClick handles continue and, once rows are set up, the birth-date
        // fields.
        continueTv.setOnClickListener(this);

        findViewById(R.id.backIv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Holds every network observer so that onDestroy can dispose them all and cancel any
        // pending callbacks.
        compositeDisposable = new io.reactivex.disposables.CompositeDisposable();
        apiService = new ApiClient().getClient().create(ApiService.class);

        bookingIntent = getIntent();
        sourceTv.setText(bookingIntent.getStringExtra("OriginCity"));
        destinationTv.setText(bookingIntent.getStringExtra("DestinationCity"));

        travellerCounts = bookingIntent.getStringArrayListExtra("travellersList");
        // Double.parseDouble throws if the "Amount" extra is absent or not numeric, so callers
        // must always supply it as a number string.
        totalAmountUsd = Double.parseDouble(bookingIntent.getStringExtra("Amount")) * bookingIntent.getDoubleExtra("usdValue", 0.0);
        // Rounds to two decimals by scaling: 123.456 × 100 = 12345.6, Math.round gives 12346, and
        // dividing by 100 gives 123.46.
        totalFare2Tv.setText(Math.round(totalAmountUsd * 100D) / 100D + " USD");

        // Cast of the intent's serialised booking request; every later step changes this same
        // object.
        bookingRequest = (CreateBooking_OW_req) bookingIntent.getSerializableExtra("cb");

        // Service quantities come straight from the infant (index 5) and child (index 3) counts,
        // set before any names are entered.
        bookingRequest.setInfantServiceQuantity(travellerCounts.get(5));
        bookingRequest.setChildServiceQuantity(travellerCounts.get(3));
        bookingIntent.putExtra("FlightCode", bookingIntent.getStringExtra("FlightCode"));
        bookingIntent.putExtra("OriginCity", bookingIntent.getStringExtra("OriginCity"));


        // Row setup runs as a task; until onPostExecute has run, the lists are incomplete and no
        // rows are visible.
        new LoadTravellerViewsTask().execute();
    }

    /**
     * Per-traveller values rebuilt on each validation; they feed the debug log, and
     * strPassengerList also feeds the summary sheet.
     */
    public List<String> firstNames = new ArrayList();
    public List<String> lastNames = new ArrayList();
    public List<String> dobList = new ArrayList();
    public List<String> genderList = new ArrayList();
    public List<String> strPassengerList = new ArrayList();

    public String[] travelerArray = new String[0];

    /**
     * Checks email, mobile number and every visible row, and builds the booking request and
     * details payload from them. Email must be longer than four characters and the mobile number
     * exactly nine characters after trimming; the first failure found sets the toast text. Rows
     * are read in order, and the first incomplete row stops the loop and blocks the summary sheet.
     */
    public void validateAndSubmit() {
        String str = "";

        // Cleared so that pressing continue again, for example after "edit" on the sheet, rebuilds
        // the summary instead of appending to it.
        strPassengerList.clear();

        // Fresh lists on every call; the setters below store these same list objects, so whatever
        // the request holds afterwards reflects only the rows read in this pass.
        List<ChildRequestedSeatCount> childRequestedSeatCounts = new ArrayList();
        List<ChildDOB> childDOBList = new ArrayList();
        List<ChildGender> childGenderList = new ArrayList();
        List<ChildSurname> childSurnames = new ArrayList();
        List<ChildName> childNames = new ArrayList();

        List<RequestedSeatCount> requestedSeatCounts = new ArrayList();
        List<PassGender> passGenderList = new ArrayList();
        List<PassSurname> passSurnames = new ArrayList();
        List<PassName> passNames = new ArrayList();

        List<ChildExplanation> childExplanations = new ArrayList();
        List<InfantExplanation> infantExplanations = new ArrayList();
        List<Adult> adults = new ArrayList();
        List<Child> children = new ArrayList();

        AirTravelerSequence travelerSequence = new AirTravelerSequence();

        sendDetailsPayload = (sendDetails) bookingIntent.getSerializableExtra("send");

        firstNames.clear();
        lastNames.clear();
        dobList.clear();
        genderList.clear();

        boolean valid = true;

        if (etEmail.getText().toString().trim().length() > 4) {

            if (etMobNo.getText().toString().trim().length() == 9) {

                sendDetailsPayload.setFirstPassEmail(etEmail.getText().toString().trim());
                // The stored mobile number is the typed nine characters with the fixed prefix "93"
                // in front.
                sendDetailsPayload.setFirstPassMobileNo("93" + etMobNo.getText().toString().trim());

                travelerArray = new String[travelerArray.length];

                // The row type comes from its label text, so the labels set in onPostExecute
                // decide which branch each row takes.
                for (int i = 0; i < totalTravellers; i++) {
                    if (typeLabels.get(i).getText().toString().contains("Adult")) {

                        // Adults need at least two trimmed characters in both names; children and
                        // infants need only one, plus a birth date.
                        if (!(firstNameFields.get(i).getText().toString().trim().length() > 1 && lastNameFields.get(i).getText().toString().trim().length() > 1)) {
                            valid = false;
                            break;
                        }

                        Adult adult = new Adult();
                        // Traveller sequence entries hold the 1-based row position, so the first
                        // adult row has value "1".
                        adult.setValue("" + (i + 1));
                        adults.add(adult);

                        // The lead passenger is always row 0, which onPostExecute labels as an
                        // adult whenever there is at least one adult.
                        sendDetailsPayload.setFirstPssName(firstNameFields.get(0).getText().toString().trim());
                        sendDetailsPayload.setFirstPssSurname(lastNameFields.get(0).getText().toString().trim());

                        PassGender passGender = new PassGender();

                        firstNames.add(firstNameFields.get(i).getText().toString().trim());
                        lastNames.add(lastNameFields.get(i).getText().toString().trim());

                        strPassengerList.add("Adult" + (i + 1) + " - " + firstNameFields.get(i).getText().toString().trim() + " "+ lastNameFields.get(i).getText().toString().trim());

                        dobList.add("");

                        // Only the odd-numbered radio of each row is read: checked gives "M",
                        // anything else gives "F".
                        if (genderRadios.get(i).isChecked()) {
                            genderList.add("M");
                            passGender.setGender("M");
                        } else {
                            genderList.add("F");
                            passGender.setGender("F");
                        }

                        RequestedSeatCount requestedSeatCount = new RequestedSeatCount();
                        requestedSeatCount.setSeat("1");
                        requestedSeatCounts.add(requestedSeatCount);

                        passGenderList.add(passGender);

                        PassSurname passSurname = new PassSurname();
                        passSurname.setSurname(lastNameFields.get(i).getText().toString().trim());
                        passSurnames.add(passSurname);

                        PassName passName = new PassName();
                        passName.setName(firstNameFields.get(i).getText().toString().trim());
                        passNames.add(passName);

                        // Assigned on every adult row; since the same growing lists are passed
                        // each time, the final state covers all adults.
                        bookingRequest.setPassGender(passGenderList);
                        bookingRequest.setRequestedSeatCount(requestedSeatCounts);
                        bookingRequest.setPassSurname(passSurnames);
                        bookingRequest.setPassName(passNames);
                        // Unlike the contact number set further down, this phone value is the raw
                        // untrimmed text without the prefix.
                        bookingRequest.setPhoneNumber(etMobNo.getText().toString());
                        bookingRequest.setPassEmail(etEmail.getText().toString());
                        // Multi-passenger flag is "0" only when there is exactly one traveller in
                        // total; children and infants count toward the total.
                        if (totalTravellers == 1) {
                            bookingRequest.setMultiPass("0");
                        } else {
                            bookingRequest.setMultiPass("1");
                        }

                    } else if (typeLabels.get(i).getText().toString().contains("Child")) {

                        if (!(firstNameFields.get(i).getText().toString().trim().length() > 0 &&
                                lastNameFields.get(i).getText().toString().trim().length() > 0 &&
                                dobTextViews.get(i).getText().toString().trim().length() > 0)) {
                            valid = false;
                            break;
                        }

                        Child child = new Child();
                        child.setValue("" + (i + 1));
                        children.add(child);

                        ChildGender childGender = new ChildGender();

                        firstNames.add(firstNameFields.get(i).getText().toString().trim());
                        lastNames.add(lastNameFields.get(i).getText().toString().trim());
                        dobList.add(dobTextViews.get(i).getText().toString());
                        // Child numbers restart at 1 after the adults: with two adults, row index
                        // 2 gives (2+1) - 2 = Child1.
                        strPassengerList.add("Child" + ((i + 1) - Integer.parseInt(travellerCounts.get(1))) + " - " + firstNameFields.get(i).getText().toString().trim() + " "+ lastNameFields.get(i).getText().toString().trim());

                        if (genderRadios.get(i).isChecked()) {
                            genderList.add("M");
                            childGender.setGender("M");
                        } else {
                            genderList.add("F");
                            childGender.setGender("F");
                        }

                        ChildRequestedSeatCount childRequestedSeatCount = new ChildRequestedSeatCount();
                        childRequestedSeatCount.setSeat("1");
                        childRequestedSeatCounts.add(childRequestedSeatCount);

                        ChildDOB childDOB = new ChildDOB();
                        // The stored birth date is the picker's "yyyy-MM-dd" text, as written by
                        // onDateSet.
                        childDOB.setDob(dobTextViews.get(i).getText().toString());
                        childDOBList.add(childDOB);

                        childGenderList.add(childGender);

                        ChildName childName = new ChildName();
                        childName.setName(firstNameFields.get(i).getText().toString().trim());
                        childNames.add(childName);

                        ChildSurname childSurname = new ChildSurname();
                        childSurname.setSurname(lastNameFields.get(i).getText().toString().trim());
                        childSurnames.add(childSurname);

                        bookingRequest.setChildName(childNames);
                        bookingRequest.setChildSurname(childSurnames);
                        bookingRequest.setChildGender(childGenderList);
                        bookingRequest.setChildDOB(childDOBList);
                        bookingRequest.setChildRequestedSeatCount(childRequestedSeatCounts);

                        // Splits the "yyyy-MM-dd" text written by onDateSet into year, month and
                        // day, in that order.
                        String[] dob = dobTextViews.get(i).getText().toString().trim().split("-");

                        ChildExplanation childExplanation = new ChildExplanation();
                        // Builds "surname/name ddMMMyy": it takes the two day digits, then the
                        // month name at index month-1 from the default locale's symbols, cut to
                        // three letters and uppercased, then the last two digits of the year. A
                        // month part of "03" picks index 2, the third month.
                        childExplanation.setValue(lastNameFields.get(i).getText().toString().trim() + "/" + firstNameFields.get(i).getText().toString().trim() + " " + dob[2].substring(0, 2) + new DateFormatSymbols().getMonths()[Integer.parseInt(dob[1]) - 1].substring(0, 3).toUpperCase() + dob[0].substring(2, 4));
                        childExplanations.add(childExplanation);

                    } else if (typeLabels.get(i).getText().toString().contains("Infant")) {
                        if (!(firstNameFields.get(i).getText().toString().trim().length() > 0 &&
                                lastNameFields.get(i).getText().toString().trim().length() > 0 &&
                                dobTextViews.get(i).getText().toString().trim().length() > 0)) {
                            valid = false;
                            break;
                        }

                        firstNames.add(firstNameFields.get(i).getText().toString().trim());
                        lastNames.add(lastNameFields.get(i).getText().toString().trim());
                        // Infant numbers restart after adults and children: with two adults and
                        // one child, row index 3 gives 4 - 2 - 1 = Infant1.
                        strPassengerList.add("Infant" + ((i + 1) - Integer.parseInt(travellerCounts.get(1)) - Integer.parseInt(travellerCounts.get(3))) + " - " + firstNameFields.get(i).getText().toString().trim() + " "+ lastNameFields.get(i).getText().toString().trim());

                        dobList.add(dobTextViews.get(i).getText().toString());

                        if (genderRadios.get(i).isChecked()) {
                            genderList.add("M");
                        } else {
                            genderList.add("F");
                        }

                        String[] dob = dobTextViews.get(i).getText().toString().trim().split("-");

                        InfantExplanation infantExplanation = new InfantExplanation();
                        infantExplanation.setValue(lastNameFields.get(i).getText().toString().trim() + "/" + firstNameFields.get(i).getText().toString().trim() + " " + dob[2].substring(0, 2) + new DateFormatSymbols().getMonths()[Integer.parseInt(dob[1]) - 1].substring(0, 3).toUpperCase() + dob[0].substring(2, 4));
                        infantExplanations.add(infantExplanation);
                    }
                    // This block runs once per row inside the loop, so it sets the same values
                    // again each time; a zero-traveller loop skips it entirely.
                    travelerSequence.setAdult(adults);
                    travelerSequence.setChild(children);

                    bookingRequest.setAirTravelerSequence(travelerSequence);
                    bookingRequest.setInfantExplanation(infantExplanations);
                    bookingRequest.setChildExplanation(childExplanations);

                    bookingRequest.setChildName(childNames);
                    bookingRequest.setChildSurname(childSurnames);
                    bookingRequest.setChildGender(childGenderList);
                    bookingRequest.setChildDOB(childDOBList);
                    bookingRequest.setChildRequestedSeatCount(childRequestedSeatCounts);

                    // Payment value is taken from the request's currency value; the sheet and the
                    // details payload both read it later.
                    bookingRequest.setPayment_currency_value(bookingRequest.getCurrencyValue());
                    bookingRequest.setContact_no("93" + etMobNo.getText().toString().trim());

                    // Arrival city is the last arrival location and departure city the first
                    // departure location, so a multi-leg list gives end-to-end cities.
                    bookingRequest.setAri_city(((AAcitylocationName) bookingRequest.getAAcitylocationName().get(bookingRequest.getAAcitylocationName().size() - 1)).getValue());
                    bookingRequest.setDep_city(((DAcitylocationName) bookingRequest.getDAcitylocationName().get(0)).getValue());
                    // Journey date keeps only the text before "T" in the first departure
                    // date-time.
                    bookingRequest.setJourney_date(((DAdateTime) bookingRequest.getDAdateTime().get(0)).getValue().split("T")[0]);
                }

                // These payload fields are set whether or not the rows were valid; only a valid
                // pass moves on to the summary sheet.
                sendDetailsPayload.setUsd_to_afn_current_value(bookingIntent.getDoubleExtra("usdValue", 0.0) + "");
                sendDetailsPayload.setBooking_type("OneWay");
                sendDetailsPayload.setUniqueId(new UserPrefs(this).getUniqueId());

                sendDetailsPayload.setCurrencyCode(bookingRequest.getCurrencyCode());
                // Seat requests reuse the same count entries at indexes 5, 1 and 3 that
                // LoadTravellerViewsTask reads.
                sendDetailsPayload.setReqSeatInfant(travellerCounts.get(5));
                sendDetailsPayload.setReqSeatAdult(travellerCounts.get(1));
                sendDetailsPayload.setReqSeatChild(travellerCounts.get(3));
                sendDetailsPayload.setBookingAmount(bookingIntent.getStringExtra("Amount"));
                sendDetailsPayload.setPayment_currency_value(bookingRequest.getPayment_currency_value());

                if (valid) {
                    gson = new Gson();
                    Log.d("CreateBookingGson", gson.toJson(bookingRequest));
                    Log.d("SendDetailsGson", gson.toJson(sendDetailsPayload));
                    Log.d("strFirstNameList", firstNames + "");
                    Log.d("strLastNameList", lastNames + "");
                    Log.d("strDobList", dobList + "");
                    Log.d("strGenderList", genderList + "");

                    // The summary sheet opens only here, so a Gson instance and a complete payload
                    // always exist before a payment result can arrive.
                    showFinalBookingSheet(gson.toJson(sendDetailsPayload));
                } else {
                    str = "Fill all details";
                }

            } else {
                str = "Invalid Mobile Number";
            }
        } else {
            str = "Invalid Email ID";
        }

        // An empty message means either the sheet was shown or there was nothing to report; any
        // set message is shown as a short toast.
        if (!str.equals("")) {
            Toast.makeText(TravellerDetailsActivity.this, str, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * The picker reads the static age bounds and target view, so onClick must set them before
     * calling this.
     */
    public final void showDatePicker() {
        DialogFragment datePickerFragment = new DatePickerFragment();
        datePickerFragment.show(getFragmentManager(), "Date Picker");
    }

    /**
     * Posts the final booking JSON and shows a blocking progress dialog until the single response
     * or error arrives. Success needs both Code "OK" and the exact Message "Update Success." and
     * leads to the congratulations screen, closing this one; any other message appears in an error
     * dialog. A response without "finalbooking" does nothing visible, and malformed JSON is only
     * printed.
     */
    public final void createBooking(String strJson) {
        BlockingProgressHelper.show(this);

        io.reactivex.observers.DisposableSingleObserver<String> observer = new io.reactivex.observers.DisposableSingleObserver<String>() {
            @Override
            public void onError(Throwable e) {
                BlockingProgressHelper.dismiss();
                Log.e("onError: ", String.valueOf(e.getMessage()));
                showError(e);
            }

            @Override
            public void onSuccess(String strJson) {
                Log.d("createBooking", strJson);
                // Progress is dismissed before parsing, so a parse failure cannot leave the
                // blocking dialog on screen.
                BlockingProgressHelper.dismiss();
                try {
                    JSONObject jsonObjectMain = new JSONObject(strJson);

                    if (jsonObjectMain.has("finalbooking")) {

                        // Only the first element of the "finalbooking" array is checked.
                        JSONObject sendDetails = jsonObjectMain.getJSONArray("finalbooking").getJSONObject(0);

                        if (sendDetails.getString("Code").equals("OK") && sendDetails.getString("Message").equals("Update Success."))//success
                        {
                            Intent intent = new Intent(TravellerDetailsActivity.this, CongratsActivity.class);
                            intent.putExtra("Status", "1");
                            intent.putExtra("Message", "Ticket booked successfully.");
                            startActivity(intent);
                            finish();
                        } else {
                            CustomDialog customDialog = new CustomDialog();
                            customDialog.showDismissDialog(TravellerDetailsActivity.this, "Error", sendDetails.getString("Message"), "Ok", false, androidx.appcompat.content.res.AppCompatResources.getDrawable(TravellerDetailsActivity.this, R.drawable.ic_error));
                        }

                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        };
        // The network call runs on the IO scheduler and the callbacks on the main thread, which
        // both the dialogs and startActivity require.
        apiService.KAMfinalbookingToken(strJson)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeWith(observer);
        compositeDisposable.add(observer);
    }

    /**
     * Posts the details payload for the AZIZI bank path. On success with a "FastPay_Trans_id" in
     * the first Payload entry, it stores the id in the booking request, serialises the request
     * into bookingJson for createBooking, and opens RegisterAccount with the returned URL under
     * request 10001. Code "NOT OK" with "token not registered" leads to the account-linking
     * dialog; a missing "sendDetails" key shows a generic error.
     */
    public final void sendDetailsAzizi(String strJson) {
        BlockingProgressHelper.show(this);

        io.reactivex.observers.DisposableSingleObserver<String> observer = new io.reactivex.observers.DisposableSingleObserver<String>() {
            @Override
            public void onError(Throwable e) {
                BlockingProgressHelper.dismiss();
                Log.e("onError: ", String.valueOf(e.getMessage()));
                showError(e);
            }

            @Override
            public void onSuccess(String strJson) {
                Log.d("sendDetails", strJson);
                BlockingProgressHelper.dismiss();
                try {
                    JSONObject jsonObjectMain = new JSONObject(strJson);

                    if (jsonObjectMain.has("sendDetails")) {

                        JSONObject sendDetails = jsonObjectMain.getJSONArray("sendDetails").getJSONObject(0);

                        if (sendDetails.getString("Code").equals("OK") && sendDetails.getString("Message").equals("success"))//success
                        {
                            JSONObject jsonObject = sendDetails.getJSONArray("Payload").getJSONObject(0);
                            if (jsonObject.has("FastPay_Trans_id")) {
                                fastpayTransId = jsonObject.getString("FastPay_Trans_id");
                                // The id must be on the request before it is serialised, so that
                                // the later createBooking call carries it.
                                bookingRequest.setFastpay_trans_id(fastpayTransId);
                                Gson bookingGson = new Gson();
                                bookingJson = bookingGson.toJson(bookingRequest);
                                Intent intent = new Intent(TravellerDetailsActivity.this, RegisterAccount.class);
                                intent.putExtra("Flag", "FlightTicketBooking");
                                intent.putExtra("Url", jsonObject.getString("URL"));
                                startActivityForResult(intent, 10001);
                            } else {
                                CustomDialog customDialog = new CustomDialog();
                                customDialog.showDismissDialog(TravellerDetailsActivity.this, "Error", sendDetails.getString("Message"), "Ok", false, androidx.appcompat.content.res.AppCompatResources.getDrawable(TravellerDetailsActivity.this, R.drawable.ic_error));
                            }
                        } else {

                            if (sendDetails.getString("Code").equals("NOT OK") && sendDetails.getString("Message").equals("token not registered")) {
                                showAccountNotLinkedDialog();

                            } else {
                                CustomDialog customDialog = new CustomDialog();
                                customDialog.showDismissDialog(TravellerDetailsActivity.this, "Error", sendDetails.getString("Message"), "Ok", false, androidx.appcompat.content.res.AppCompatResources.getDrawable(TravellerDetailsActivity.this, R.drawable.ic_error));
                            }
                        }
                    } else {
                        CustomDialog customDialog = new CustomDialog();
                        customDialog.showDismissDialog(TravellerDetailsActivity.this, "Error", "Something went wrong.", "Ok", false, androidx.appcompat.content.res.AppCompatResources.getDrawable(TravellerDetailsActivity.this, R.drawable.ic_error));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        };
        apiService.sendDetails2(strJson)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeWith(observer);
        compositeDisposable.add(observer);
    }

    /**
     * Same pattern as sendDetailsAzizi, but for the AIB response key "sendDetailsAIB": a
     * transaction id opens AibCardDetails under request 10001 with the returned reference, the raw
     * "Amount" extra, the id as rechargeId and bankName. This path has no special "token not
     * registered" case; every failure message goes to the error dialog.
     */
    public final void sendDetailsAib(String strJson) {
        BlockingProgressHelper.show(this);

        io.reactivex.observers.DisposableSingleObserver<String> observer = new io.reactivex.observers.DisposableSingleObserver<String>() {
            @Override
            public void onError(Throwable e) {
                BlockingProgressHelper.dismiss();
                Log.e("onError: ", String.valueOf(e.getMessage()));
                showError(e);
            }

            @Override
            public void onSuccess(String strJson) {
                Log.d("sendDetails", strJson);
                BlockingProgressHelper.dismiss();
                try {
                    JSONObject jsonObjectMain = new JSONObject(strJson);

                    if (jsonObjectMain.has("sendDetailsAIB")) {

                        JSONObject sendDetails = jsonObjectMain.getJSONArray("sendDetailsAIB").getJSONObject(0);

                        if (sendDetails.getString("Code").equals("OK") && sendDetails.getString("Message").equals("success"))//success
                        {
                            JSONObject jsonObject = sendDetails.getJSONArray("Payload").getJSONObject(0);
                            if (jsonObject.has("FastPay_Trans_id")) {

                                fastpayTransId = jsonObject.getString("FastPay_Trans_id");

                                bookingRequest.setFastpay_trans_id(fastpayTransId);

                                Gson bookingGson = new Gson();
                                bookingJson = bookingGson.toJson(bookingRequest);
                                Intent intent = new Intent(TravellerDetailsActivity.this, AibCardDetails.class);
                                intent.putExtra("Flag", "FlightTicketBooking");
                                intent.putExtra("reference", jsonObject.getString("reference"));
                                intent.putExtra("total_amount", TravellerDetailsActivity.this.getIntent().getStringExtra("Amount"));
                                intent.putExtra("rechargeId", fastpayTransId);
                                intent.putExtra("type", "KAMAIR");
                                // bankName is set to "AIB" in onActivityResult just before this
                                // call.
                                intent.putExtra("bankName", bankName);
                                startActivityForResult(intent, 10001);
                            } else {
                                CustomDialog customDialog = new CustomDialog();
                                customDialog.showDismissDialog(TravellerDetailsActivity.this, "Error", sendDetails.getString("Message"), "Ok", false, androidx.appcompat.content.res.AppCompatResources.getDrawable(TravellerDetailsActivity.this, R.drawable.ic_error));
                            }
                        } else {
                            CustomDialog customDialog = new CustomDialog();
                            customDialog.showDismissDialog(TravellerDetailsActivity.this, "Error", sendDetails.getString("Message"), "Ok", false, androidx.appcompat.content.res.AppCompatResources.getDrawable(TravellerDetailsActivity.this, R.drawable.ic_error));
                        }
                    } else {
                        CustomDialog customDialog = new CustomDialog();
                        customDialog.showDismissDialog(TravellerDetailsActivity.this, "Error", "Something went wrong.", "Ok", false, androidx.appcompat.content.res.AppCompatResources.getDrawable(TravellerDetailsActivity.this, R.drawable.ic_error));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        };
        apiService.sendDetailsAIB(strJson)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeWith(observer);
        compositeDisposable.add(observer);
    }

    /**
     * Shows a dialog that cannot be dismissed by back or outside taps, so its Ok button is the
     * only way out, and Ok opens TokenDetailsActivity.
     */
    public void showAccountNotLinkedDialog() {

        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_custom_layout_one_button);
        dialog.setCancelable(false);

        TextView title = dialog.findViewById(R.id.titleTv);
        title.setText("Account not Linked");

        TextView body = dialog.findViewById(R.id.bodyTv);

        TextView ok = dialog.findViewById(R.id.yes);
        ok.setText("Ok");

        ImageView imageView = dialog.findViewById(R.id.iconIv);
        imageView.setBackground(androidx.appcompat.content.res.AppCompatResources.getDrawable(this, R.drawable.ic_error));

        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
                startActivity(new Intent(TravellerDetailsActivity.this, TokenDetailsActivity.class));
            }
        });

        body.setText("Your bank account is not linked. Link bank account and come back again to complete the booking.");

        dialog.show();
        // Stretches the dialog to full screen width while its height wraps the content.
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Disposing cancels pending calls, so no callback runs against this finished activity.
        compositeDisposable.dispose();
    }

    /**
     * Builds the row-indexed lists and shows one row per traveller. doInBackground touches only
     * lists and counts, not view state, and all visibility and text changes happen in
     * onPostExecute on the main thread.
     */
    public class LoadTravellerViewsTask extends AsyncTask<Void, Void, Void> {
        public String travelersLabel = "";
        public int adultCount = 0;
        public int childCount = 0;

        @Override
        public void onPreExecute() {
            super.onPreExecute();

            // Checks the odd radio in every row, so each traveller starts as "M" until the user
            // changes it.
            rb1.setChecked(true);
            rb3.setChecked(true);
            rb5.setChecked(true);
            rb7.setChecked(true);
            rb9.setChecked(true);
            rb11.setChecked(true);
            rb13.setChecked(true);
            rb15.setChecked(true);
            rb17.setChecked(true);
            rb19.setChecked(true);
        }

        @Override
        public Void doInBackground(Void... params) {
            // setup list of views to show/hide based on how many travellers

            passengerRows.add(Rl1);
            passengerRows.add(Rl2);
            passengerRows.add(Rl3);
            passengerRows.add(Rl4);
            passengerRows.add(Rl5);
            passengerRows.add(Rl6);
            passengerRows.add(Rl7);
            passengerRows.add(Rl8);
            passengerRows.add(Rl9);
            passengerRows.add(Rl10);

            dobTextViews.add(dobTv1);
            dobTextViews.add(dobTv2);
            dobTextViews.add(dobTv3);
            dobTextViews.add(dobTv4);
            dobTextViews.add(dobTv5);
            dobTextViews.add(dobTv6);
            dobTextViews.add(dobTv7);
            dobTextViews.add(dobTv8);
            dobTextViews.add(dobTv9);
            dobTextViews.add(dobTv10);

            dividerViews.add(dividera3);
            dividerViews.add(dividerb3);
            dividerViews.add(dividerc3);
            dividerViews.add(dividerd3);
            dividerViews.add(dividere3);

            dividerViews.add(dividerf3);
            dividerViews.add(dividerg3);
            dividerViews.add(dividerh3);
            dividerViews.add(divideri3);
            dividerViews.add(dividerj3);

            typeLabels.add(flightCode1);
            typeLabels.add(flightCode2);
            typeLabels.add(flightCode3);
            typeLabels.add(flightCode4);
            typeLabels.add(flightCode5);
            typeLabels.add(flightCode6);
            typeLabels.add(flightCode7);
            typeLabels.add(flightCode8);
            typeLabels.add(flightCode9);
            typeLabels.add(flightCode10);

            genderRadios.add(rb1);
            genderRadios.add(rb3);
            genderRadios.add(rb5);
            genderRadios.add(rb7);
            genderRadios.add(rb9);
            genderRadios.add(rb11);
            genderRadios.add(rb13);
            genderRadios.add(rb15);
            genderRadios.add(rb17);
            genderRadios.add(rb19);

            firstNameFields.add(etFName1);
            firstNameFields.add(etFName2);
            firstNameFields.add(etFName3);
            firstNameFields.add(etFName4);
            firstNameFields.add(etFName5);
            firstNameFields.add(etFName6);
            firstNameFields.add(etFName7);
            firstNameFields.add(etFName8);
            firstNameFields.add(etFName9);
            firstNameFields.add(etFName10);

            lastNameFields.add(etLName1);
            lastNameFields.add(etLName2);
            lastNameFields.add(etLName3);
            lastNameFields.add(etLName4);
            lastNameFields.add(etLName5);
            lastNameFields.add(etLName6);
            lastNameFields.add(etLName7);
            lastNameFields.add(etLName8);
            lastNameFields.add(etLName9);
            lastNameFields.add(etLName10);

            // The header text shows the counts at indexes 1, 3 and 5, which is the basis for
            // reading them as adult, child and infant counts everywhere else.
            travelersLabel = "Adult " + travellerCounts.get(1) + " | Children " + travellerCounts.get(3) + " | Infant " + travellerCounts.get(5);

            // Integer.parseInt throws if any of the three entries is not a whole-number string.
            totalTravellers = (Integer.parseInt(travellerCounts.get(1)) + Integer.parseInt(travellerCounts.get(3)) + Integer.parseInt(travellerCounts.get(5)));
            adultCount = Integer.parseInt(travellerCounts.get(1));
            childCount = Integer.parseInt(travellerCounts.get(3));
            Integer.parseInt(travellerCounts.get(5));
            return null;
        }

        @Override
        public void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);

            travelersCount.setText(travelersLabel);

            // Only the first totalTravellers rows are touched; rows after them keep whatever
            // visibility the layout gives them.
            for (int i = 0; i < totalTravellers; i++) {
                passengerRows.get(i).setVisibility(View.VISIBLE);

                // Every non-adult row gets a visible birth-date field wired to this activity's
                // onClick; adult rows hide the field and its divider.
                if (i > adultCount - 1) {
                    dobTextViews.get(i).setVisibility(View.VISIBLE);
                    dobTextViews.get(i).setOnClickListener(TravellerDetailsActivity.this);
                    dividerViews.get(i).setVisibility(View.VISIBLE);
                } else {
                    dobTextViews.get(i).setVisibility(View.GONE);
                    dividerViews.get(i).setVisibility(View.GONE);
                }

                // Example with 2 adults, 1 child and 1 infant: indexes 0 and 1 become "Adult 1"
                // and "Adult 2", index 2 becomes "Children 1", and index 3 becomes "Infant 1".
                if (i <= adultCount - 1) {
                    typeLabels.get(i).setText("Adult " + (i + 1));
                } else if (i > adultCount - 1 && i <= (adultCount + childCount) - 1) {
                    typeLabels.get(i).setText("Children " + (i - adultCount + 1));
                } else {
                    typeLabels.get(i).setText("Infant " + (i - adultCount - childCount + 1));
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.dobTv1) {
            if (flightCode1.getText().toString().contains("Infant")) {
                maxAgeYears = 2;
                minAgeYears = 0;
            } else if (flightCode1.getText().toString().contains("Children")) {
                maxAgeYears = 10;
                minAgeYears = 2;
            }
            dobTargetTv = dobTv1;
            showDatePicker();
        } else if (v.getId() == R.id.dobTv2) {
            if (flightCode2.getText().toString().contains("Infant")) {
                maxAgeYears = 2;
                minAgeYears = 0;
            } else if (flightCode2.getText().toString().contains("Children")) {
                maxAgeYears = 10;
                minAgeYears = 2;
            }
            dobTargetTv = dobTv2;
            showDatePicker();
        } else if (v.getId() == R.id.dobTv3) {
            if (flightCode3.getText().toString().contains("Infant")) {
                maxAgeYears = 2;
                minAgeYears = 0;
            } else if (flightCode3.getText().toString().contains("Children")) {
                maxAgeYears = 10;
                minAgeYears = 2;
            }
            dobTargetTv = dobTv3;
            showDatePicker();
        } else if (v.getId() == R.id.dobTv4) {
            if (flightCode4.getText().toString().contains("Infant")) {
                maxAgeYears = 2;
                minAgeYears = 0;
            } else if (flightCode4.getText().toString().contains("Children")) {
                maxAgeYears = 10;
                minAgeYears = 2;
            }
            dobTargetTv = dobTv4;
            showDatePicker();
        } else if (v.getId() == R.id.dobTv5) {
            if (flightCode5.getText().toString().contains("Infant")) {
                maxAgeYears = 2;
                minAgeYears = 0;
            } else if (flightCode5.getText().toString().contains("Children")) {
                maxAgeYears = 10;
                minAgeYears = 2;
            }
            dobTargetTv = dobTv5;
            showDatePicker();
        } else if (v.getId() == R.id.dobTv6) {
            if (flightCode6.getText().toString().contains("Infant")) {
                maxAgeYears = 2;
                minAgeYears = 0;
            } else if (flightCode6.getText().toString().contains("Children")) {
                maxAgeYears = 10;
                minAgeYears = 2;
            }
            dobTargetTv = dobTv6;
            showDatePicker();
        } else if (v.getId() == R.id.dobTv7) {
            if (flightCode7.getText().toString().contains("Infant")) {
                maxAgeYears = 2;
                minAgeYears = 0;
            } else if (flightCode7.getText().toString().contains("Children")) {
                maxAgeYears = 10;
                minAgeYears = 2;
            }
            dobTargetTv = dobTv7;
            showDatePicker();
        } else if (v.getId() == R.id.dobTv8) {
            if (flightCode8.getText().toString().contains("Infant")) {
                maxAgeYears = 2;
                minAgeYears = 0;
            } else if (flightCode8.getText().toString().contains("Children")) {
                maxAgeYears = 10;
                minAgeYears = 2;
            }
            dobTargetTv = dobTv8;
            showDatePicker();
        } else if (v.getId() == R.id.dobTv9) {
            if (flightCode9.getText().toString().contains("Infant")) {
                maxAgeYears = 2;
                minAgeYears = 0;
            } else if (flightCode9.getText().toString().contains("Children")) {
                maxAgeYears = 10;
                minAgeYears = 2;
            }
            dobTargetTv = dobTv9;
            showDatePicker();
        } else if (v.getId() == R.id.dobTv10) {
            if (flightCode10.getText().toString().contains("Infant")) {
                maxAgeYears = 2;
                minAgeYears = 0;
            } else if (flightCode10.getText().toString().contains("Children")) {
                maxAgeYears = 10;
                minAgeYears = 2;
            }
            dobTargetTv = dobTv10;
            showDatePicker();
        } else if (v.getId() == R.id.continueTv) {
            validateAndSubmit();
        }
    }

    /**
     * Static fragment, so it reaches the activity only through the static age bounds and
     * dobTargetTv, and never through instance fields.
     */
    public static class DatePickerFragment extends DialogFragment implements DatePickerDialog.OnDateSetListener {
        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            // The dialog opens on today's date, and the range is worked out afterwards on this
            // same calendar.
            final Calendar c = Calendar.getInstance();
            int year = c.get(Calendar.YEAR);
            int month = c.get(Calendar.MONTH);
            int day = c.get(Calendar.DAY_OF_MONTH);

            DatePickerDialog dialog = new DatePickerDialog(getActivity(), DatePickerDialog.THEME_HOLO_LIGHT, this, year, month, day);

            // The latest allowed date is today minus the minimum age, or yesterday when the
            // minimum is 0.
            if (minAgeYears > 0) c.add(Calendar.YEAR, -minAgeYears);
            else c.add(Calendar.DAY_OF_MONTH, -1);
            dialog.getDatePicker().setMaxDate(c.getTimeInMillis());

            // The earliest allowed date is the latest date minus the maximum age: children get a
            // range from 12 years ago up to 2 years ago, and infants from 2 years before yesterday
            // up to yesterday.
            c.add(Calendar.YEAR, -maxAgeYears);
            dialog.getDatePicker().setMinDate(c.getTimeInMillis());

            return dialog;
        }

        @Override
        public void onDateSet(DatePicker view, int year, int month, int day) {
            Calendar calendar = Calendar.getInstance();
            // Zeroing the calendar first clears milliseconds, so only the chosen date at midnight
            // remains.
            calendar.setTimeInMillis(0);
            calendar.set(year, month, day, 0, 0, 0);

            DateFormat.getDateInstance(DateFormat.MEDIUM, Locale.US);
            // "yyyy-MM-dd" in the US locale keeps ASCII digits and the "-" separator that
            // validateAndSubmit splits on.
            String DATE_FORMAT = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(calendar.getTime());

            dobTargetTv.setText(DATE_FORMAT);
        }
    }

    /**
     * Shared error handler for the three network calls; it shows the throwable's message in an
     * error dialog.
     */
    public final void showError(Throwable throwable) {

        // Any failure while reading an HTTP error body is caught and printed, so the method always
        // reaches the dialog.
        try {
            if (!(throwable instanceof IOException) && throwable instanceof HttpException) {
                HttpException httpException = (HttpException) throwable;
                String errorMsg = httpException.response().errorBody().string();
                new JSONObject(errorMsg).getString("error");
            }
        } catch (IOException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        new CustomDialog().showDismissDialog(this, "Error", throwable.getMessage(), "Ok", false, androidx.appcompat.content.res.AppCompatResources.getDrawable(this, R.drawable.ic_error));
    }

    /**
     * Shows the final summary in a bottom sheet before payment: the fare, worked out with the same
     * two-decimal rounding as onCreate, and one line per traveller from strPassengerList. Proceed
     * opens the payment-mode screen under request 9901, with the payment currency value and an
     * "Origin -> Destination" text. Edit only closes the sheet so the form can be changed and
     * submitted again.
     */
    public void showFinalBookingSheet(String requestJson) {

        final View sheetView = getLayoutInflater().inflate(R.layout.bottom_sheet_final_booking, null);
        TextView totalFare = sheetView.findViewById(R.id.totalFare2Tv);

        totalFare.setText(Math.round(Double.parseDouble(bookingIntent.getStringExtra("Amount")) * bookingIntent.getDoubleExtra("usdValue", 0.0) * 100D) / 100D + " USD");

        final com.google.android.material.bottomsheet.BottomSheetDialog bottomSheet = new com.google.android.material.bottomsheet.BottomSheetDialog(TravellerDetailsActivity.this);
        bottomSheet.setContentView(sheetView);

        // The adapter uses the list object itself, so it matches the last validation run.
        ArrayAdapter<String> adapter = new ArrayAdapter(this, R.layout.cell_airlines_city, strPassengerList);
        ListView listView = sheetView.findViewById(R.id.listView);
        listView.setAdapter(adapter);

        sheetView.findViewById(R.id.proceedBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bottomSheet.cancel();

                startActivityForResult(new Intent(TravellerDetailsActivity.this, PaymentModeActivity.class).putExtra("serviceType", "KAM AIR").putExtra("operator", "KAMAIR").putExtra("amount", sendDetailsPayload.getPayment_currency_value()).putExtra("AccountNo", bookingIntent.getStringExtra("OriginCity") + " -> " + bookingIntent.getStringExtra("DestinationCity")), 9901);
            }
        });

        sheetView.findViewById(R.id.editTv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bottomSheet.cancel();
            }
        });

        bottomSheet.show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 10001 && data != null) {
            if (data.getStringExtra("PaymentStatus").equals("Success")) {
                createBooking(bookingJson);
            }
        } else if (requestCode == 9901 && data != null) {
            if (data.getStringExtra("bank").equals("AIB")) {
                // Set before the call because sendDetailsAib forwards bankName to the card screen.
                bankName = "AIB";
                sendDetailsAib(gson.toJson(sendDetailsPayload));
            } else if (data.getStringExtra("bank").equals("AZIZI")){
                sendDetailsAzizi(gson.toJson(sendDetailsPayload));
            }
        }
    }
}
