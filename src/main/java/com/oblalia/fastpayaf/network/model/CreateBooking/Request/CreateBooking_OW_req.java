/*
 * A data holder for a booking request. Callers fill it through its setters, and Gson then writes
 * its fields out as JSON, using the key given in each @SerializedName. No method does more than
 * read or replace one field, so the class needs no call order of its own; what matters is which
 * fields are set before serialization. Most fields are lists of element types defined elsewhere
 * and start as null. A few strings start with preset values that are sent unless a setter replaces
 * them. Fields without @Expose are dropped only when the Gson instance is built with
 * excludeFieldsWithoutExposeAnnotation.
 */
package com.oblalia.fastpayaf.network.model.CreateBooking.Request;

import java.io.Serializable;
import java.util.List;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Implements Serializable so an instance can go through Java serialization. That succeeds only if
 * every list element type and AirTravelerSequence are serializable as well, because the default
 * mechanism walks every non-transient field. Gson, by contrast, reads and writes the fields
 * directly by reflection and ignores the getters and setters.
 */
public class CreateBooking_OW_req implements Serializable {
    @Expose
    @SerializedName("AAcitylocationCode")
    private List<AAcitylocationCode> aAcitylocationCode = null;
    @Expose
    @SerializedName("AAcitylocationName")
    private List<AAcitylocationName> aAcitylocationName = null;
    @Expose
    @SerializedName("AAcitylocationNameLanguage")
    private List<AAcitylocationNameLanguage> aAcitylocationNameLanguage = null;
    @Expose
    @SerializedName("AAcodeContext")
    private List<AAcodeContext> aAcodeContext = null;
    @Expose
    @SerializedName("AAcountrylocationCode")
    private List<AAcountrylocationCode> aAcountrylocationCode = null;
    @Expose
    @SerializedName("AAcountrylocationName")
    private List<AAcountrylocationName> aAcountrylocationName = null;
    @Expose
    @SerializedName("AAcountrylocationNameLanguage")
    private List<AAcountrylocationNameLanguage> aAcountrylocationNameLanguage = null;
    @Expose
    @SerializedName("AAcurrencyCode")
    private List<AAcurrencyCode> aAcurrencyCode = null;
    @Expose
    @SerializedName("AAdateTime")
    private List<AAdateTime> aAdateTime = null;
    @Expose
    @SerializedName("AAlanguage")
    private List<AAlanguage> aAlanguage = null;
    @Expose
    @SerializedName("AAlocationCode")
    private List<AAlocationCode> aAlocationCode = null;
    @Expose
    @SerializedName("AAlocationName")
    private List<AAlocationName> aAlocationName = null;
    /**
     * The twelve DA-prefixed lists mirror the AA group name for name, with the same null start and
     * the same omission when left unset. Each pair, such as AAdateTime and DAdateTime, has its own
     * element type, so a list built for one group cannot be passed to the other group's setter.
     */
    @Expose
    @SerializedName("DAcitylocationCode")
    private List<DAcitylocationCode> dAcitylocationCode = null;
    @Expose
    @SerializedName("DAcitylocationName")
    private List<DAcitylocationName> dAcitylocationName = null;
    @Expose
    @SerializedName("DAcitylocationNameLanguage")
    private List<DAcitylocationNameLanguage> dAcitylocationNameLanguage = null;
    @Expose
    @SerializedName("DAcodeContext")
    private List<DAcodeContext> dAcodeContext = null;
    @Expose
    @SerializedName("DAcountrylocationCode")
    private List<DAcountrylocationCode> dAcountrylocationCode = null;
    @Expose
    @SerializedName("DAcountrylocationName")
    private List<DAcountrylocationName> dAcountrylocationName = null;
    @Expose
    @SerializedName("DAcountrylocationNameLanguage")
    private List<DAcountrylocationNameLanguage> dAcountrylocationNameLanguage = null;
    @Expose
    @SerializedName("DAcurrencyCode")
    private List<DAcurrencyCode> dAcurrencyCode = null;
    @Expose
    @SerializedName("DAdateTime")
    private List<DAdateTime> dAdateTime = null;
    @Expose
    @SerializedName("DAlanguage")
    private List<DAlanguage> dAlanguage = null;
    @Expose
    @SerializedName("DAlocationCode")
    private List<DAlocationCode> dAlocationCode = null;
    @Expose
    @SerializedName("DAlocationName")
    private List<DAlocationName> dAlocationName = null;
    /**
     * Starts with a preset value rather than null, so every request carries this key unless
     * setAdressCountryCode replaces it. When Gson reads JSON into this class, it runs the implicit
     * no-argument constructor, so this preset also survives any input that lacks the key.
     */
    @Expose
    @SerializedName("adressCountryCode")
    private String adressCountryCode = "AF";
    @Expose
    @SerializedName("airEquipType")
    private List<AirEquipType> airEquipType = null;
    /**
     * Unlike its neighbours, this is a single object rather than a list. It has no initializer, so
     * it is null, and left out of default Gson output, until setAirTravelerSequence is called.
     */
    @Expose
    @SerializedName("airTravelerSequence")
    private AirTravelerSequence airTravelerSequence;
    @Expose
    @SerializedName("airlineCode")
    private List<AirlineCode> airlineCode = null;
    @Expose
    @SerializedName("cabin")
    private List<Cabin> cabin = null;
    @Expose
    @SerializedName("cabinClassCode")
    private List<CabinClassCode> cabinClassCode = null;
    @Expose
    @SerializedName("changeofGauge")
    private List<ChangeofGauge> changeofGauge = null;
    /**
     * This count and infantServiceQuantity are held as strings, so they are written as JSON
     * strings, not numbers. Nothing here checks that they parse as integers or that they agree
     * with the lengths of the child lists.
     */
    @Expose
    @SerializedName("childServiceQuantity")
    private String childServiceQuantity;
    @Expose
    @SerializedName("codeshare")
    private List<Codeshare> codeshare = null;
    /**
     * currencyCode and currencyValue are single strings, unlike the AAcurrencyCode and
     * DAcurrencyCode lists. The amount stays a string, so this class does no numeric formatting or
     * rounding.
     */
    @Expose
    @SerializedName("currencyCode")
    private String currencyCode;
    @Expose
    @SerializedName("currencyValue")
    private String currencyValue;
    @Expose
    @SerializedName("distance")
    private List<Distance> distance = null;
    @Expose
    @SerializedName("fareGroupName")
    private List<FareGroupName> fareGroupName = null;
    @Expose
    @SerializedName("fareReferenceCode")
    private List<FareReferenceCode> fareReferenceCode = null;
    @Expose
    @SerializedName("fareReferenceID")
    private List<FareReferenceID> fareReferenceID = null;
    @Expose
    @SerializedName("fareReferenceName")
    private List<FareReferenceName> fareReferenceName = null;
    @Expose
    @SerializedName("flightNumber")
    private List<FlightNumber> flightNumber = null;
    @Expose
    @SerializedName("flightSegmentSequence")
    private List<FlightSegmentSequence> flightSegmentSequence = null;
    @Expose
    @SerializedName("flownMileageQty")
    private List<FlownMileageQty> flownMileageQty = null;
    @Expose
    @SerializedName("infantServiceQuantity")
    private String infantServiceQuantity;
    @Expose
    @SerializedName("journeyDuration")
    private List<JourneyDuration> journeyDuration = null;
    /**
     * Has a setter but no getter. Gson still reads the field directly, so a value set here reaches
     * the JSON even though this class offers no way to read it back.
     */
    @Expose
    @SerializedName("multiPass")
    private String multiPass;
    @Expose
    @SerializedName("onTimeRate")
    private List<OnTimeRate> onTimeRate = null;
    /**
     * Write-only in the same way as multiPass.
     */
    @Expose
    @SerializedName("passEmail")
    private String passEmail;
    @Expose
    @SerializedName("passGender")
    private List<PassGender> passGender = null;
    @Expose
    @SerializedName("passName")
    private List<PassName> passName = null;
    @Expose
    @SerializedName("passSurname")
    private List<PassSurname> passSurname = null;
    /**
     * Preset to an empty string rather than null, so when the caller never sets it, the key is
     * written with an empty value instead of being omitted.
     */
    @Expose
    @SerializedName("phoneAreaCode")
    private String phoneAreaCode = "";
    /**
     * Preset like adressCountryCode, so the key carries this value unless setPhoneCountryCode
     * changes it.
     */
    @Expose
    @SerializedName("phoneCountryCode")
    private String phoneCountryCode = "+93";
    /**
     * Starts as null and has no getter, unlike the two phone fields above.
     */
    @Expose
    @SerializedName("phoneNumber")
    private String phoneNumber;
    @Expose
    @SerializedName("requestedSeatCount")
    private List<RequestedSeatCount> requestedSeatCount = null;
    @Expose
    @SerializedName("resBookDesigCode")
    private List<ResBookDesigCode> resBookDesigCode = null;
    @Expose
    @SerializedName("resBookDesigQuantity")
    private List<ResBookDesigQuantity> resBookDesigQuantity = null;
    @Expose
    @SerializedName("secureFlightDataRequired")
    private List<SecureFlightDataRequired> secureFlightDataRequired = null;
    @Expose
    @SerializedName("stopQuantity")
    private List<StopQuantity> stopQuantity = null;
    @Expose
    @SerializedName("ticketType")
    private List<TicketType> ticketType = null;
    /**
     * The child-prefixed lists and infantExplanation start as null, so they are left out of the
     * JSON when no child or infant data is set. Nothing in this class ties their lengths to
     * childServiceQuantity or infantServiceQuantity.
     */
    @Expose
    @SerializedName("childName")
    private List<ChildName> childName = null;
    @Expose
    @SerializedName("childSurname")
    private List<ChildSurname> childSurname = null;
    @Expose
    @SerializedName("childDOB")
    private List<ChildDOB> childDOB = null;
    @Expose
    @SerializedName("childExplanation")
    private List<ChildExplanation> childExplanation = null;
    @Expose
    @SerializedName("infantExplanation")
    private List<InfantExplanation> infantExplanation = null;
    @Expose
    @SerializedName("childGender")
    private List<ChildGender> childGender = null;
    @Expose
    @SerializedName("childRequestedSeatCount")
    private List<ChildRequestedSeatCount> childRequestedSeatCount = null;
    /**
     * Sent under the key AuthId. The initializer supplies a fixed string, so the key is present
     * even if setAuthId is never called.
     */
    @Expose
    @SerializedName("AuthId")
    private String AuthId = "YOUR_AUTH_ID";
    /**
     * Preset the same way as AuthId. getAuthPassword returns it as plain text, and it is written
     * into the JSON body as is.
     */
    @Expose
    @SerializedName("AuthPassword")
    private String AuthPassword = "YOUR_AUTH_PASSWORD";
    @SerializedName("contact_no")
    private String contact_no = "";
    /**
     * Dep_city and Ari_city keep Java names that match their JSON keys. Both start as empty
     * strings, so they are sent with empty values until their setters are called.
     */
    @Expose
    @SerializedName("Dep_city")
    private String Dep_city = "";
    @Expose
    @SerializedName("Ari_city")
    private String Ari_city = "";
    @SerializedName("journey_date")
    private String journey_date = "";
    /**
     * Fastpay_trans_id and Payment_currency_value have no initializer. Under default Gson
     * settings, both keys are missing from the body until their setters store a non-null value.
     */
    @Expose
    @SerializedName("Fastpay_trans_id")
    private String Fastpay_trans_id;
    @Expose
    @SerializedName("Payment_currency_value")
    private String Payment_currency_value;

    /**
     * Each list getter returns the stored list itself, not a copy, so adding to or clearing the
     * returned list changes what this request serializes. It returns null if the setter was never
     * called.
     */
    public List<AAcitylocationCode> getAAcitylocationCode() {
        return this.aAcitylocationCode;
    }

    /**
     * Each setter stores the caller's list by reference, without validation. A later change the
     * caller makes to that list is also seen here, and passing null removes the key from default
     * Gson output.
     */
    public void setAAcitylocationCode(List<AAcitylocationCode> list) {
        this.aAcitylocationCode = list;
    }

    public List<AAcitylocationName> getAAcitylocationName() {
        return this.aAcitylocationName;
    }

    public void setAAcitylocationName(List<AAcitylocationName> list) {
        this.aAcitylocationName = list;
    }

    public List<AAcitylocationNameLanguage> getAAcitylocationNameLanguage() {
        return this.aAcitylocationNameLanguage;
    }

    public void setAAcitylocationNameLanguage(List<AAcitylocationNameLanguage> list) {
        this.aAcitylocationNameLanguage = list;
    }

    public List<AAcodeContext> getAAcodeContext() {
        return this.aAcodeContext;
    }

    public void setAAcodeContext(List<AAcodeContext> list) {
        this.aAcodeContext = list;
    }

    public List<AAcountrylocationCode> getAAcountrylocationCode() {
        return this.aAcountrylocationCode;
    }

    public void setAAcountrylocationCode(List<AAcountrylocationCode> list) {
        this.aAcountrylocationCode = list;
    }

    public List<AAcountrylocationName> getAAcountrylocationName() {
        return this.aAcountrylocationName;
    }

    public void setAAcountrylocationName(List<AAcountrylocationName> list) {
        this.aAcountrylocationName = list;
    }

    public List<AAcountrylocationNameLanguage> getAAcountrylocationNameLanguage() {
        return this.aAcountrylocationNameLanguage;
    }

    public void setAAcountrylocationNameLanguage(List<AAcountrylocationNameLanguage> list) {
        this.aAcountrylocationNameLanguage = list;
    }

    public List<AAcurrencyCode> getAAcurrencyCode() {
        return this.aAcurrencyCode;
    }

    public void setAAcurrencyCode(List<AAcurrencyCode> list) {
        this.aAcurrencyCode = list;
    }

    public List<AAdateTime> getAAdateTime() {
        return this.aAdateTime;
    }

    public void setAAdateTime(List<AAdateTime> list) {
        this.aAdateTime = list;
    }

    public List<AAlanguage> getAAlanguage() {
        return this.aAlanguage;
    }

    public void setAAlanguage(List<AAlanguage> list) {
        this.aAlanguage = list;
    }

    public List<AAlocationCode> getAAlocationCode() {
        return this.aAlocationCode;
    }

    public void setAAlocationCode(List<AAlocationCode> list) {
        this.aAlocationCode = list;
    }

    public List<AAlocationName> getAAlocationName() {
        return this.aAlocationName;
    }

    public void setAAlocationName(List<AAlocationName> list) {
        this.aAlocationName = list;
    }

    public List<DAcitylocationCode> getDAcitylocationCode() {
        return this.dAcitylocationCode;
    }

    public void setDAcitylocationCode(List<DAcitylocationCode> list) {
        this.dAcitylocationCode = list;
    }

    public List<DAcitylocationName> getDAcitylocationName() {
        return this.dAcitylocationName;
    }

    public void setDAcitylocationName(List<DAcitylocationName> list) {
        this.dAcitylocationName = list;
    }

    public List<DAcitylocationNameLanguage> getDAcitylocationNameLanguage() {
        return this.dAcitylocationNameLanguage;
    }

    public void setDAcitylocationNameLanguage(List<DAcitylocationNameLanguage> list) {
        this.dAcitylocationNameLanguage = list;
    }

    public List<DAcodeContext> getDAcodeContext() {
        return this.dAcodeContext;
    }

    public void setDAcodeContext(List<DAcodeContext> list) {
        this.dAcodeContext = list;
    }

    public List<DAcountrylocationCode> getDAcountrylocationCode() {
        return this.dAcountrylocationCode;
    }

    public void setDAcountrylocationCode(List<DAcountrylocationCode> list) {
        this.dAcountrylocationCode = list;
    }

    public List<DAcountrylocationName> getDAcountrylocationName() {
        return this.dAcountrylocationName;
    }

    public void setDAcountrylocationName(List<DAcountrylocationName> list) {
        this.dAcountrylocationName = list;
    }

    public List<DAcountrylocationNameLanguage> getDAcountrylocationNameLanguage() {
        return this.dAcountrylocationNameLanguage;
    }

    public void setDAcountrylocationNameLanguage(List<DAcountrylocationNameLanguage> list) {
        this.dAcountrylocationNameLanguage = list;
    }

    public List<DAcurrencyCode> getDAcurrencyCode() {
        return this.dAcurrencyCode;
    }

    public void setDAcurrencyCode(List<DAcurrencyCode> list) {
        this.dAcurrencyCode = list;
    }

    public List<DAdateTime> getDAdateTime() {
        return this.dAdateTime;
    }

    public void setDAdateTime(List<DAdateTime> list) {
        this.dAdateTime = list;
    }

    public List<DAlanguage> getDAlanguage() {
        return this.dAlanguage;
    }

    public void setDAlanguage(List<DAlanguage> list) {
        this.dAlanguage = list;
    }

    public List<DAlocationCode> getDAlocationCode() {
        return this.dAlocationCode;
    }

    public void setDAlocationCode(List<DAlocationCode> list) {
        this.dAlocationCode = list;
    }

    public List<DAlocationName> getDAlocationName() {
        return this.dAlocationName;
    }

    public void setDAlocationName(List<DAlocationName> list) {
        this.dAlocationName = list;
    }

    /**
     * Returns the preset value until a setter replaces it, so it is null only if null was passed
     * in.
     */
    public String getAdressCountryCode() {
        return this.adressCountryCode;
    }

    public void setAdressCountryCode(String str) {
        this.adressCountryCode = str;
    }

    public List<AirEquipType> getAirEquipType() {
        return this.airEquipType;
    }

    public void setAirEquipType(List<AirEquipType> list) {
        this.airEquipType = list;
    }

    public AirTravelerSequence getAirTravelerSequence() {
        return this.airTravelerSequence;
    }

    /**
     * Stores the given object by reference, so later changes the caller makes to it show up in the
     * serialized request.
     */
    public void setAirTravelerSequence(AirTravelerSequence airTravelerSequence) {
        this.airTravelerSequence = airTravelerSequence;
    }

    public List<AirlineCode> getAirlineCode() {
        return this.airlineCode;
    }

    public void setAirlineCode(List<AirlineCode> list) {
        this.airlineCode = list;
    }

    public List<Cabin> getCabin() {
        return this.cabin;
    }

    public void setCabin(List<Cabin> list) {
        this.cabin = list;
    }

    public List<CabinClassCode> getCabinClassCode() {
        return this.cabinClassCode;
    }

    public void setCabinClassCode(List<CabinClassCode> list) {
        this.cabinClassCode = list;
    }

    public List<ChangeofGauge> getChangeofGauge() {
        return this.changeofGauge;
    }

    public void setChangeofGauge(List<ChangeofGauge> list) {
        this.changeofGauge = list;
    }

    public String getChildServiceQuantity() {
        return this.childServiceQuantity;
    }

    /**
     * Accepts any string, including null or non-numeric text, and stores it unchanged.
     */
    public void setChildServiceQuantity(String str) {
        this.childServiceQuantity = str;
    }

    public List<Codeshare> getCodeshare() {
        return this.codeshare;
    }

    public void setCodeshare(List<Codeshare> list) {
        this.codeshare = list;
    }

    public String getCurrencyCode() {
        return this.currencyCode;
    }

    public void setCurrencyCode(String str) {
        this.currencyCode = str;
    }

    public String getCurrencyValue() {
        return this.currencyValue;
    }

    public void setCurrencyValue(String str) {
        this.currencyValue = str;
    }

    public List<Distance> getDistance() {
        return this.distance;
    }

    public void setDistance(List<Distance> list) {
        this.distance = list;
    }

    public List<FareGroupName> getFareGroupName() {
        return this.fareGroupName;
    }

    public void setFareGroupName(List<FareGroupName> list) {
        this.fareGroupName = list;
    }

    public List<FareReferenceCode> getFareReferenceCode() {
        return this.fareReferenceCode;
    }

    public void setFareReferenceCode(List<FareReferenceCode> list) {
        this.fareReferenceCode = list;
    }

    public List<FareReferenceID> getFareReferenceID() {
        return this.fareReferenceID;
    }

    public void setFareReferenceID(List<FareReferenceID> list) {
        this.fareReferenceID = list;
    }

    public List<FareReferenceName> getFareReferenceName() {
        return this.fareReferenceName;
    }

    public void setFareReferenceName(List<FareReferenceName> list) {
        this.fareReferenceName = list;
    }

    public List<FlightNumber> getFlightNumber() {
        return this.flightNumber;
    }

    public void setFlightNumber(List<FlightNumber> list) {
        this.flightNumber = list;
    }

    public List<FlightSegmentSequence> getFlightSegmentSequence() {
        return this.flightSegmentSequence;
    }

    public void setFlightSegmentSequence(List<FlightSegmentSequence> list) {
        this.flightSegmentSequence = list;
    }

    public List<FlownMileageQty> getFlownMileageQty() {
        return this.flownMileageQty;
    }

    public void setFlownMileageQty(List<FlownMileageQty> list) {
        this.flownMileageQty = list;
    }

    public String getInfantServiceQuantity() {
        return this.infantServiceQuantity;
    }

    public void setInfantServiceQuantity(String str) {
        this.infantServiceQuantity = str;
    }

    public List<JourneyDuration> getJourneyDuration() {
        return this.journeyDuration;
    }

    public void setJourneyDuration(List<JourneyDuration> list) {
        this.journeyDuration = list;
    }

    /**
     * Only a setter exists for multiPass; the value is serialized but cannot be read back through
     * this class.
     */
    public void setMultiPass(String str) {
        this.multiPass = str;
    }

    public List<OnTimeRate> getOnTimeRate() {
        return this.onTimeRate;
    }

    public void setOnTimeRate(List<OnTimeRate> list) {
        this.onTimeRate = list;
    }

    /**
     * Write-only like setMultiPass: the value goes into the JSON under passEmail, but no getter
     * exposes it.
     */
    public void setPassEmail(String str) {
        this.passEmail = str;
    }

    public List<PassGender> getPassGender() {
        return this.passGender;
    }

    public void setPassGender(List<PassGender> list) {
        this.passGender = list;
    }

    public List<PassName> getPassName() {
        return this.passName;
    }

    public void setPassName(List<PassName> list) {
        this.passName = list;
    }

    public List<PassSurname> getPassSurname() {
        return this.passSurname;
    }

    public void setPassSurname(List<PassSurname> list) {
        this.passSurname = list;
    }

    public String getPhoneAreaCode() {
        return this.phoneAreaCode;
    }

    public void setPhoneAreaCode(String str) {
        this.phoneAreaCode = str;
    }

    public String getPhoneCountryCode() {
        return this.phoneCountryCode;
    }

    public void setPhoneCountryCode(String str) {
        this.phoneCountryCode = str;
    }

    /**
     * Also write-only. phoneCountryCode and phoneAreaCode have getters and defaults, whereas
     * phoneNumber is omitted from default Gson output until this is called.
     */
    public void setPhoneNumber(String str) {
        this.phoneNumber = str;
    }

    public List<RequestedSeatCount> getRequestedSeatCount() {
        return this.requestedSeatCount;
    }

    public void setRequestedSeatCount(List<RequestedSeatCount> list) {
        this.requestedSeatCount = list;
    }

    public List<ResBookDesigCode> getResBookDesigCode() {
        return this.resBookDesigCode;
    }

    public void setResBookDesigCode(List<ResBookDesigCode> list) {
        this.resBookDesigCode = list;
    }

    public List<ResBookDesigQuantity> getResBookDesigQuantity() {
        return this.resBookDesigQuantity;
    }

    public void setResBookDesigQuantity(List<ResBookDesigQuantity> list) {
        this.resBookDesigQuantity = list;
    }

    public List<SecureFlightDataRequired> getSecureFlightDataRequired() {
        return this.secureFlightDataRequired;
    }

    public void setSecureFlightDataRequired(List<SecureFlightDataRequired> list) {
        this.secureFlightDataRequired = list;
    }

    public List<StopQuantity> getStopQuantity() {
        return this.stopQuantity;
    }

    public void setStopQuantity(List<StopQuantity> list) {
        this.stopQuantity = list;
    }

    public List<TicketType> getTicketType() {
        return this.ticketType;
    }

    public void setTicketType(List<TicketType> list) {
        this.ticketType = list;
    }

    public String getAuthId() {
        return this.AuthId;
    }

    /**
     * Replacing this value changes what is sent under AuthId. Passing null drops that key under
     * default Gson settings.
     */
    public void setAuthId(String str) {
        this.AuthId = str;
    }

    public String getAuthPassword() {
        return this.AuthPassword;
    }

    public void setAuthPassword(String str) {
        this.AuthPassword = str;
    }

    /**
     * Reads contact_no whether or not it will be serialized. Whether it appears in the JSON
     * depends on the Gson configuration, not on this getter.
     */
    public String getContact_no() {
        return this.contact_no;
    }

    public void setContact_no(String str) {
        this.contact_no = str;
    }

    public String getDep_city() {
        return this.Dep_city;
    }

    public void setDep_city(String str) {
        this.Dep_city = str;
    }

    public String getAri_city() {
        return this.Ari_city;
    }

    public void setAri_city(String str) {
        this.Ari_city = str;
    }

    public String getJourney_date() {
        return this.journey_date;
    }

    public void setJourney_date(String str) {
        this.journey_date = str;
    }

    /**
     * Returns null until setFastpay_trans_id is called, since the field has no initializer.
     */
    public String getFastpay_trans_id() {
        return this.Fastpay_trans_id;
    }

    public void setFastpay_trans_id(String str) {
        this.Fastpay_trans_id = str;
    }

    public String getPayment_currency_value() {
        return this.Payment_currency_value;
    }

    public void setPayment_currency_value(String str) {
        this.Payment_currency_value = str;
    }

    /**
     * The child getters and setters, like the others, pass the stored list back and forth by
     * reference, with no length checks against the other child lists.
     */
    public List<ChildName> getChildName() {
        return this.childName;
    }

    public void setChildName(List<ChildName> list) {
        this.childName = list;
    }

    public List<ChildSurname> getChildSurname() {
        return this.childSurname;
    }

    public void setChildSurname(List<ChildSurname> list) {
        this.childSurname = list;
    }

    public List<ChildDOB> getChildDOB() {
        return this.childDOB;
    }

    public void setChildDOB(List<ChildDOB> list) {
        this.childDOB = list;
    }

    public List<ChildExplanation> getChildExplanation() {
        return this.childExplanation;
    }

    public void setChildExplanation(List<ChildExplanation> list) {
        this.childExplanation = list;
    }

    public List<InfantExplanation> getInfantExplanation() {
        return this.infantExplanation;
    }

    public void setInfantExplanation(List<InfantExplanation> list) {
        this.infantExplanation = list;
    }

    public List<ChildGender> getChildGender() {
        return this.childGender;
    }

    public void setChildGender(List<ChildGender> list) {
        this.childGender = list;
    }

    public List<ChildRequestedSeatCount> getChildRequestedSeatCount() {
        return this.childRequestedSeatCount;
    }

    /**
     * Like every setter here, this only replaces the reference. Building a complete request
     * therefore means calling each relevant setter before the object is handed to Gson.
     */
    public void setChildRequestedSeatCount(List<ChildRequestedSeatCount> list) {
        this.childRequestedSeatCount = list;
    }
}
