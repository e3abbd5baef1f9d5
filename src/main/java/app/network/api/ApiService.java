/*
 * Declares the HTTP endpoints as a Retrofit interface: each method maps to one request whose path
 * is resolved against the base URL Retrofit was built with, and each returns an RxJava Single that
 * emits the response body as a String or fails with an error. Most calls are POSTs carrying one
 * String body, and how that String is written onto the wire depends on the converter registered
 * with Retrofit. Four add an Authorization header, two send URL-encoded form fields, and three are
 * GETs. The interface itself holds no state.
 */
package app.network.api;

import java.util.Map;

import io.reactivex.Single;

import retrofit2.http.Body;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Url;

public interface ApiService {
    /**
     * Nothing is sent when the method is called: with Retrofit's RxJava adapter the request runs
     * when the returned Single is subscribed, and runs again on each new subscription.
     */
    @POST("ExampleApp_APINEW/indexNewLive.php/DABSBillrequest")
    Single<String> dabsBillRequest(@Body String string);

    /**
     * A non-2xx response reaches subscribers as an HttpException through onError rather than as a
     * String, so an error body has to be read from that exception.
     */
    @POST("ExampleApp_APINEW/indexNewLive.php/UPAYServicefinalRequest")
    Single<String> upayServicefinalRequest(@Body String string);

    @POST("ExampleApp_APINEW/indexNewLive.php/INTRECRequestAIB")
    Single<String> intRecRequestAib(@Body String string);

    @POST("ExampleApp_APINEW/indexNewLive.php/APScardTocard")
    Single<String> apScardTocard(@Body String string);

    @POST("ExampleApp_APINEW/indexNewLive.php/TokenRechargeTrans")
    Single<String> tokenRechargeTrans(@Body String string);

    /**
     * The URL comes from the annotated path as spelled, cradRechargeDetailsUpdate, whatever the
     * Java method is called.
     */
    @POST("ExampleApp_APINEW/indexNewLive.php/cradRechargeDetailsUpdate")
    Single<String> cardRechargeDetailsUpdate(@Body String string);

    @POST("ExampleApp_APINEW/indexNewLive.php/updateProfile")
    Single<String> updateProfile(@Body String string);

    @POST("ExampleApp_APINEW/indexNewLive.php/UPAYServiceHistory")
    Single<String> upayServiceHistory(@Body String string);

    @POST("ExampleApp_APINEW/indexNewLive.php/GetTVPlan")
    Single<String> getTvPlan(@Body String string);

    @POST("ExampleApp_APINEW/indexNewLive.php/TokenTVTransAIB")
    Single<String> tokenTvTransAib(@Body String string);

    @POST("ExampleApp_APINEW/indexNewLive.php/GetCashBackAmount")
    Single<String> getCashBackAmount(@Body String string);

    /**
     * The caller supplies the whole Authorization header value, which is sent as given; saveCard,
     * getSaveCard and apSBalanceInquerys follow the same pattern.
     */
    @POST("ExampleApp_APINEW/indexNewLive.php/deleteSaveCard")
    Single<String> deleteSaveCard(@Body String string, @Header("Authorization") String authorization);

    /**
     * Each map entry becomes one name=value pair of an application/x-www-form-urlencoded body; the
     * path lies outside the indexNewLive.php tree used by most calls.
     */
    @FormUrlEncoded
    @POST("aibnew/process.php")
    Single<String> aibProcess(@FieldMap Map<String, String> map);

    /**
     * A GET with no parameters, so the request carries only the fixed path and no body.
     */
    @GET("ExampleApp_APINEW/indexNewLive.php/get20Notification")
    Single<String> get20Notification();

    @POST("ExampleApp_APINEW/indexNewLive.php/USDaccountBR")
    Single<String> usdaccountBR(@Body String string);

    /**
     * KAM paths form a separate group under the same base URL, with the same String-in, String-out
     * shape as the others.
     */
    @POST("KAM/API/indexNewLive.php/sendDetailsAIB")
    Single<String> sendDetailsAIB(@Body String string);

    @POST("ExampleApp_APINEW/indexNewLive.php/forgetPassword")
    Single<String> forgetPassword(@Body String string);

    /**
     * Retrofit matches the request by annotation, not by method name, so renaming this Java method
     * leaves the request unchanged while editing the path string changes it.
     */
    @POST("ExampleApp_APINEW/indexNewLive.php/AIBRechargeTrans")
    Single<String> AIBRechargeTrans(@Body String string);

    @POST("ExampleApp_APINEW/indexNewLive.php/checkMobileNo")
    Single<String> checkMobileNo(@Body String string);

    @POST("ExampleApp_APINEW/indexNewLive.php/DABSBillDetails")
    Single<String> dabsBillDetails(@Body String string);

    @POST("KAM/API/indexNewLive.php/updateCancelation")
    Single<String> kamUpdateCancellation(@Body String string);

    @POST("ExampleApp_APINEW/indexNewLive.php/INTRECRequestAzizi")
    Single<String> intrecRequestAzizi(@Body String string);

    @POST("ExampleApp_APINEW/indexNewLive.php/INTRECfinalRequest")
    Single<String> intrecFinalRequest(@Body String string);

    @POST("ExampleApp_APINEW/indexNewLive.php/INTRECserviceCharges")
    Single<String> INTRECserviceCharges(@Body String string);

    @POST("ExampleApp_APINEW/indexNewLive.php/saveCard")
    Single<String> saveCard(@Body String string, @Header("Authorization") String authorization);

    @POST("ExampleApp_APINEW/indexNewLive.php/UPAYServiceAIB")
    Single<String> upayServiceAIB(@Body String string);

    @POST("KAM/API/indexNewLive.php/sendDetails2")
    Single<String> sendDetails2(@Body String string);

    @POST("ExampleApp_APINEW/indexNewLive.php/AFNaccToaccKAM")
    Single<String> afnACCtoACCkam(@Body String string);

    @POST("KAM/API/indexNewLive.php/finalbookingToken")
    Single<String> KAMfinalbookingToken(@Body String string);

    @POST("ExampleApp_APINEW/indexNewLive.php/updateBR")
    Single<String> updateBr(@Body String string);

    /**
     * One of several per-service charge lookups (INTREC, telecom, DTVS, DABS), each on its own
     * path with the same String body.
     */
    @POST("ExampleApp_APINEW/indexNewLive.php/TelecomServiceCharges")
    Single<String> telecomServiceCharges(@Body String string);

    @POST("ExampleApp_APINEW/indexNewLive.php/getDetailsKamATA")
    Single<String> getDetailsKamATA(@Body String string);

    @POST("ExampleApp_APINEW/indexNewLive.php/getDetailsATA")
    Single<String> getDetailsATA(@Body String string);

    /**
     * Some company endpoints sit under test.php instead of indexNewLive.php; the request shape is
     * otherwise the same.
     */
    @POST("ExampleApp_APINEW/test.php/TokenCompanyAIB")
    Single<String> tokenCompanyAIB(@Body String string);

    @POST("ExampleApp_APINEW/indexNewLive.php/TokenRegistration")
    Single<String> tokenRegistration(@Body String string);

    @POST("ExampleApp_APINEW/indexNewLive.php/UpdateWallet")
    Single<String> updateWallet(@Body String string);

    @POST("ExampleApp_APINEW/test.php/companyfinalRequest")
    Single<String> companyfinalRequest(@Body String string);

    @POST("ExampleApp_APINEW/indexNewLive.php/confirmStatus")
    Single<String> confirmStatus(@Body String string);

    @POST("ExampleApp_APINEW/indexNewLive.php/DTVSserviceCharges")
    Single<String> dTVSserviceCharges(@Body String string);

    @POST("ExampleApp_APINEW/indexNewLive.php/login")
    Single<String> login(@Body String string);

    @POST("ExampleApp_APINEW/indexNewLive.php/getbyId")
    Single<String> getById(@Body String string);

    @POST("ExampleApp_APINEW/indexNewLive.php/getDABSTransDetails")
    Single<String> getDabsTransDetails(@Body String string);

    @POST("ExampleApp_APINEW/indexNewLive.php/TokenTVTransAzizi")
    Single<String> tokenTvTransAzizi(@Body String string);

    @POST("ExampleApp_APINEW/indexNewLive.php/DABSBillPaymentToken")
    Single<String> dabsBillPaymentToken(@Body String string);

    @GET
    Single<String> fetch(@Url String url);

    @POST("ExampleApp_APINEW/indexNewLive.php/APSBalanceInquery")
    Single<String> apSBalanceInquery(@Body String string);

    /**
     * Paged history calls have no query or path parameters, so any paging values travel inside the
     * String body.
     */
    @POST("ExampleApp_APINEW/indexNewLive.php/PageDTvTransactionHistory")
    Single<String> dtvTransactionHistoryPage(@Body String string);

    @POST("ExampleApp_APINEW/indexNewLive.php/registration")
    Single<String> registration(@Body String string);

    /**
     * Same path as apSBalanceInquery above; this variant adds the Authorization header, and
     * Retrofit treats the two as independent methods.
     */
    @POST("ExampleApp_APINEW/indexNewLive.php/APSBalanceInquery")
    Single<String> apSBalanceInquerys(@Body String string, @Header("Authorization") String authorization);

    @POST("ExampleApp_APINEW/indexNewLive.php/APSPurchase")
    Single<String> APSPurchase(@Body String string);

    /**
     * Form-encoded like aibProcess, each map entry sent as one field, to a separate process.php
     * path.
     */
    @FormUrlEncoded
    @POST("internationalnew/process.php")
    Single<String> internationalProcess(@FieldMap Map<String, String> map);

    @POST("ExampleApp_APINEW/indexNewLive.php/DABSBillrequestAIB")
    Single<String> dabsBillRequestAib(@Body String string);

    @POST("ExampleApp_APINEW/indexNewLive.php/cashBackRechargeAPI")
    Single<String> cashBackRechargeAPI(@Body String string);

    @POST("ExampleApp_APINEW/indexNewLive.php/removeTokenAccount")
    Single<String> removeTokenAccount(@Body String string);

    @POST("ExampleApp_APINEW/indexNewLive.php/changeMobileNub")
    Single<String> changeMobileNub(@Body String string);

    @POST("ExampleApp_APINEW/indexNewLive.php/UPAYServiceCheckTransaction")
    Single<String> upayServiceCheckTransaction(@Body String string);

    @POST("ExampleApp_APINEW/indexNewLive.php/otpVerificationHashTwo")
    Single<String> otpVerificationHashTwo(@Body String string);

    @POST("ExampleApp_APINEW/test.php/companyQRdetail")
    Single<String> companyQRdetail(@Body String string);

    /**
     * otpVerificationHash and otpVerificationHashTwo are separate paths; which one applies is
     * decided by the caller.
     */
    @POST("ExampleApp_APINEW/indexNewLive.php/otpVerificationHash")
    Single<String> otpVerificationHash(@Body String string);

    @POST("ExampleApp_APINEW/indexNewLive.php/USDupdateBR")
    Single<String> usdupdateBr(@Body String string);

    @POST("ExampleApp_APINEW/indexNewLive.php/removeBRaccount")
    Single<String> removeBRaccount(@Body String string);

    @POST("ExampleApp_APINEW/indexNewLive.php/transectionhistory")
    Single<String> transectionhistory(@Body String string);

    @POST("KAM/API/indexNewLive.php/getDetails")
    Single<String> KAMgetDetails(@Body String string);

    @POST("ExampleApp_APINEW/indexNewLive.php/checkUser")
    Single<String> checkUser(@Body String string);

    @POST("ExampleApp_APINEW/indexNewLive.php/accountBR")
    Single<String> accountBR(@Body String string);

    @POST("ExampleApp_APINEW/indexNewLive.php/getUniqueIdSug2")
    Single<String> getUniqueIdSug2(@Body String string);

    /**
     * KAM/Optm scripts sit outside indexNewLive.php; the body string is posted unchanged.
     */
    @POST("KAM/Optm/GetAvailability_OW_req.php")
    Single<String> getAvailabilityOneWay(@Body String string);

    @POST("ExampleApp_APINEW/indexNewLive.php/getSaveCard")
    Single<String> getSaveCard(@Body String string, @Header("Authorization") String authorization);

    /**
     * The reply arrives as a plain String, and any session status in it has to be parsed by the
     * caller.
     */
    @POST("ExampleApp_APINEW/indexNewLive.php/checkSession")
    Single<String> checkSession(@Body String string);

    @POST("ExampleApp_APINEW/indexNewLive.php/DABSserviceCharges")
    Single<String> dabsServiceCharges(@Body String string);

    @POST("ExampleApp_APINEW/test.php/companyTransactionHistory")
    Single<String> companyTransactionHistory(@Body String string);

    @POST("ExampleApp_APINEW/indexNewLive.php/DTVfinalRequest")
    Single<String> dtVfinalRequest(@Body String string);

    @POST("ExampleApp_APINEW/indexNewLive.php/UPAYServiceAzizi")
    Single<String> upayServiceAzizi(@Body String string);

    @POST("ExampleApp_APINEW/indexNewLive.php/UPAYServiceAccountCheck")
    Single<String> upayServiceAccountCheck(@Body String string);

    @POST("ExampleApp_APINEW/indexNewLive.php/RewardRecharge")
    Single<String> rewardRecharge(@Body String string);

    @POST("ExampleApp_APINEW/indexNewLive.php/USDaccToaccKAM")
    Single<String> usdACCtoACCkam(@Body String string);

    @POST("ExampleApp_APINEW/indexNewLive.php/INTRECDetails")
    Single<String> INTRECDetails(@Body String string);

    @POST("ExampleApp_APINEW/indexNewLive.php/DABSQR")
    Single<String> dabsQr(@Body String string);

    @POST("ExampleApp_APINEW/indexNewLive.php/accTwoacc")
    Single<String> accTwoacc(@Body String string);

    @POST("ExampleApp_APINEW/indexNewLive.php/USDaccToacc")
    Single<String> usdACCtoACC(@Body String string);

    /**
     * USD counterpart of removeBRaccount above; the two differ only in path.
     */
    @POST("ExampleApp_APINEW/indexNewLive.php/removeUSDBRaccount")
    Single<String> removeUsdbrAccount(@Body String string);

    @POST("ExampleApp_APINEW/test.php/TokenCompanyAzizi")
    Single<String> tokenCompanyAzizi(@Body String string);

    @POST("KAM/Optm/CancelBooking_VIEW_ONLY_req.php")
    Single<String> cancelBookingViewOnly(@Body String string);

    @POST("ExampleApp_APINEW/indexNewLive.php/changePassword")
    Single<String> changePassword(@Body String string);

    @POST("ExampleApp_APINEW/indexNewLive.php/UPAYServiceDetails")
    Single<String> upayServiceDetails(@Body String string);

    @POST("ExampleApp_APINEW/indexNewLive.php/RewardRechargeTrans")
    Single<String> rewardRechargeTrans(@Body String string);

    @POST("ExampleApp_APINEW/indexNewLive.php/PageUPAYTransactionHistory")
    Single<String> upayTransactionHistoryPage(@Body String string);

    /**
     * The third parameterless GET, under the KAM tree; like every method here its result arrives
     * as an unparsed String.
     */
    @GET("KAM/Optm/getAirportMatrix.php")
    Single<String> getAirportMatrix();
}
