package app.network.api;

import java.util.Map;

import p.b.i_2;

import y.a0.Body;
import y.a0.FieldMap;
import y.a0.FormUrlEncoded;
import y.a0.GET;
import y.a0.Header;
import y.a0.POST;
import y.a0.Url;

/**
 * Every call sends a pre-serialised String body and yields the raw response body as a String, so
 * parsing is left to callers. Paths have no leading slash and resolve against the configured base
 * URL.
 */
public interface ApiService {
    @POST("ExampleApp_APINEW/indexNewLive.php/DABSBillrequest")
    i_2<String> dabsBillRequest(@Body String string);

    @POST("ExampleApp_APINEW/indexNewLive.php/UPAYServicefinalRequest")
    i_2<String> upayServicefinalRequest(@Body String string);

    @POST("ExampleApp_APINEW/indexNewLive.php/INTRECRequestAIB")
    i_2<String> intRecRequestAib(@Body String string);

    @POST("ExampleApp_APINEW/indexNewLive.php/APScardTocard")
    i_2<String> apScardTocard(@Body String string);

    @POST("ExampleApp_APINEW/indexNewLive.php/TokenRechargeTrans")
    i_2<String> tokenRechargeTrans(@Body String string);

    /**
     * Path strings keep the server's own spelling, which can differ from the Java method name.
     * Only the string reaches the server.
     */
    @POST("ExampleApp_APINEW/indexNewLive.php/cradRechargeDetailsUpdate")
    i_2<String> cardRechargeDetailsUpdate(@Body String string);

    @POST("ExampleApp_APINEW/indexNewLive.php/updateProfile")
    i_2<String> updateProfile(@Body String string);

    @POST("ExampleApp_APINEW/indexNewLive.php/UPAYServiceHistory")
    i_2<String> upayServiceHistory(@Body String string);

    @POST("ExampleApp_APINEW/indexNewLive.php/GetTVPlan")
    i_2<String> getTvPlan(@Body String string);

    @POST("ExampleApp_APINEW/indexNewLive.php/TokenTVTransAIB")
    i_2<String> tokenTvTransAib(@Body String string);

    @POST("ExampleApp_APINEW/indexNewLive.php/GetCashBackAmount")
    i_2<String> getCashBackAmount(@Body String string);

    /**
     * Only deleteSaveCard, saveCard, getSaveCard and apSBalanceInquerys take an Authorization
     * header. No other call here sends one.
     */
    @POST("ExampleApp_APINEW/indexNewLive.php/deleteSaveCard")
    i_2<String> deleteSaveCard(@Body String string, @Header("Authorization") String authorization);

    @FormUrlEncoded
    @POST("aibnew/process.php")
    i_2<String> aibProcess(@FieldMap Map<String, String> map);

    /**
     * GET with no body or parameters.
     */
    @GET("ExampleApp_APINEW/indexNewLive.php/get20Notification")
    i_2<String> get20Notification();

    @POST("ExampleApp_APINEW/indexNewLive.php/USDaccountBR")
    i_2<String> usdaccountBR(@Body String string);

    /**
     * Calls under KAM/API go to a separate path tree from ExampleApp_APINEW. The prefix must be
     * kept per call.
     */
    @POST("KAM/API/indexNewLive.php/sendDetailsAIB")
    i_2<String> sendDetailsAIB(@Body String string);

    @POST("ExampleApp_APINEW/indexNewLive.php/forgetPassword")
    i_2<String> forgetPassword(@Body String string);

    @POST("ExampleApp_APINEW/indexNewLive.php/AIBRechargeTrans")
    i_2<String> AIBRechargeTrans(@Body String string);

    @POST("ExampleApp_APINEW/indexNewLive.php/checkMobileNo")
    i_2<String> checkMobileNo(@Body String string);

    @POST("ExampleApp_APINEW/indexNewLive.php/DABSBillDetails")
    i_2<String> dabsBillDetails(@Body String string);

    @POST("KAM/API/indexNewLive.php/updateCancelation")
    i_2<String> kamUpdateCancellation(@Body String string);

    @POST("ExampleApp_APINEW/indexNewLive.php/INTRECRequestAzizi")
    i_2<String> intrecRequestAzizi(@Body String string);

    @POST("ExampleApp_APINEW/indexNewLive.php/INTRECfinalRequest")
    i_2<String> intrecFinalRequest(@Body String string);

    @POST("ExampleApp_APINEW/indexNewLive.php/INTRECserviceCharges")
    i_2<String> INTRECserviceCharges(@Body String string);

    @POST("ExampleApp_APINEW/indexNewLive.php/saveCard")
    i_2<String> saveCard(@Body String string, @Header("Authorization") String authorization);

    @POST("ExampleApp_APINEW/indexNewLive.php/UPAYServiceAIB")
    i_2<String> upayServiceAIB(@Body String string);

    @POST("KAM/API/indexNewLive.php/sendDetails2")
    i_2<String> sendDetails2(@Body String string);

    @POST("ExampleApp_APINEW/indexNewLive.php/AFNaccToaccKAM")
    i_2<String> afnACCtoACCkam(@Body String string);

    @POST("KAM/API/indexNewLive.php/finalbookingToken")
    i_2<String> KAMfinalbookingToken(@Body String string);

    @POST("ExampleApp_APINEW/indexNewLive.php/updateBR")
    i_2<String> updateBr(@Body String string);

    @POST("ExampleApp_APINEW/indexNewLive.php/TelecomServiceCharges")
    i_2<String> telecomServiceCharges(@Body String string);

    @POST("ExampleApp_APINEW/indexNewLive.php/getDetailsKamATA")
    i_2<String> getDetailsKamATA(@Body String string);

    @POST("ExampleApp_APINEW/indexNewLive.php/getDetailsATA")
    i_2<String> getDetailsATA(@Body String string);

    /**
     * This and the other company calls target test.php, not indexNewLive.php. Moving a call
     * between scripts changes which server code handles it.
     */
    @POST("ExampleApp_APINEW/test.php/TokenCompanyAIB")
    i_2<String> tokenCompanyAIB(@Body String string);

    @POST("ExampleApp_APINEW/indexNewLive.php/TokenRegistration")
    i_2<String> tokenRegistration(@Body String string);

    @POST("ExampleApp_APINEW/indexNewLive.php/UpdateWallet")
    i_2<String> updateWallet(@Body String string);

    @POST("ExampleApp_APINEW/test.php/companyfinalRequest")
    i_2<String> companyfinalRequest(@Body String string);

    @POST("ExampleApp_APINEW/indexNewLive.php/confirmStatus")
    i_2<String> confirmStatus(@Body String string);

    @POST("ExampleApp_APINEW/indexNewLive.php/DTVSserviceCharges")
    i_2<String> dTVSserviceCharges(@Body String string);

    @POST("ExampleApp_APINEW/indexNewLive.php/login")
    i_2<String> login(@Body String string);

    @POST("ExampleApp_APINEW/indexNewLive.php/getbyId")
    i_2<String> getById(@Body String string);

    @POST("ExampleApp_APINEW/indexNewLive.php/getDABSTransDetails")
    i_2<String> getDabsTransDetails(@Body String string);

    @POST("ExampleApp_APINEW/indexNewLive.php/TokenTVTransAzizi")
    i_2<String> tokenTvTransAzizi(@Body String string);

    @POST("ExampleApp_APINEW/indexNewLive.php/DABSBillPaymentToken")
    i_2<String> dabsBillPaymentToken(@Body String string);

    @GET
    i_2<String> fetch(@Url String url);

    @POST("ExampleApp_APINEW/indexNewLive.php/APSBalanceInquery")
    i_2<String> apSBalanceInquery(@Body String string);

    @POST("ExampleApp_APINEW/indexNewLive.php/PageDTvTransactionHistory")
    i_2<String> dtvTransactionHistoryPage(@Body String string);

    @POST("ExampleApp_APINEW/indexNewLive.php/registration")
    i_2<String> registration(@Body String string);

    /**
     * Same path as apSBalanceInquery. The only difference is the Authorization header, so changes
     * to the path must be made in both.
     */
    @POST("ExampleApp_APINEW/indexNewLive.php/APSBalanceInquery")
    i_2<String> apSBalanceInquerys(@Body String string, @Header("Authorization") String authorization);

    @POST("ExampleApp_APINEW/indexNewLive.php/APSPurchase")
    i_2<String> APSPurchase(@Body String string);

    /**
     * Form-encoded call under a different root from aibProcess. The map keys are sent as they are.
     */
    @FormUrlEncoded
    @POST("internationalnew/process.php")
    i_2<String> internationalProcess(@FieldMap Map<String, String> map);

    @POST("ExampleApp_APINEW/indexNewLive.php/DABSBillrequestAIB")
    i_2<String> dabsBillRequestAib(@Body String string);

    @POST("ExampleApp_APINEW/indexNewLive.php/cashBackRechargeAPI")
    i_2<String> cashBackRechargeAPI(@Body String string);

    @POST("ExampleApp_APINEW/indexNewLive.php/removeTokenAccount")
    i_2<String> removeTokenAccount(@Body String string);

    @POST("ExampleApp_APINEW/indexNewLive.php/changeMobileNub")
    i_2<String> changeMobileNub(@Body String string);

    @POST("ExampleApp_APINEW/indexNewLive.php/UPAYServiceCheckTransaction")
    i_2<String> upayServiceCheckTransaction(@Body String string);

    /**
     * Kept distinct from otpVerificationHash; the two paths are separate server endpoints.
     */
    @POST("ExampleApp_APINEW/indexNewLive.php/otpVerificationHashTwo")
    i_2<String> otpVerificationHashTwo(@Body String string);

    @POST("ExampleApp_APINEW/test.php/companyQRdetail")
    i_2<String> companyQRdetail(@Body String string);

    @POST("ExampleApp_APINEW/indexNewLive.php/otpVerificationHash")
    i_2<String> otpVerificationHash(@Body String string);

    @POST("ExampleApp_APINEW/indexNewLive.php/USDupdateBR")
    i_2<String> usdupdateBr(@Body String string);

    @POST("ExampleApp_APINEW/indexNewLive.php/removeBRaccount")
    i_2<String> removeBRaccount(@Body String string);

    @POST("ExampleApp_APINEW/indexNewLive.php/transectionhistory")
    i_2<String> transectionhistory(@Body String string);

    @POST("KAM/API/indexNewLive.php/getDetails")
    i_2<String> KAMgetDetails(@Body String string);

    @POST("ExampleApp_APINEW/indexNewLive.php/checkUser")
    i_2<String> checkUser(@Body String string);

    @POST("ExampleApp_APINEW/indexNewLive.php/accountBR")
    i_2<String> accountBR(@Body String string);

    @POST("ExampleApp_APINEW/indexNewLive.php/getUniqueIdSug2")
    i_2<String> getUniqueIdSug2(@Body String string);

    /**
     * KAM/Optm calls address individual scripts rather than routes behind indexNewLive.php.
     */
    @POST("KAM/Optm/GetAvailability_OW_req.php")
    i_2<String> getAvailabilityOneWay(@Body String string);

    @POST("ExampleApp_APINEW/indexNewLive.php/getSaveCard")
    i_2<String> getSaveCard(@Body String string, @Header("Authorization") String authorization);

    @POST("ExampleApp_APINEW/indexNewLive.php/checkSession")
    i_2<String> checkSession(@Body String string);

    @POST("ExampleApp_APINEW/indexNewLive.php/DABSserviceCharges")
    i_2<String> dabsServiceCharges(@Body String string);

    @POST("ExampleApp_APINEW/test.php/companyTransactionHistory")
    i_2<String> companyTransactionHistory(@Body String string);

    @POST("ExampleApp_APINEW/indexNewLive.php/DTVfinalRequest")
    i_2<String> dtVfinalRequest(@Body String string);

    @POST("ExampleApp_APINEW/indexNewLive.php/UPAYServiceAzizi")
    i_2<String> upayServiceAzizi(@Body String string);

    @POST("ExampleApp_APINEW/indexNewLive.php/UPAYServiceAccountCheck")
    i_2<String> upayServiceAccountCheck(@Body String string);

    @POST("ExampleApp_APINEW/indexNewLive.php/RewardRecharge")
    i_2<String> rewardRecharge(@Body String string);

    @POST("ExampleApp_APINEW/indexNewLive.php/USDaccToaccKAM")
    i_2<String> usdACCtoACCkam(@Body String string);

    @POST("ExampleApp_APINEW/indexNewLive.php/INTRECDetails")
    i_2<String> INTRECDetails(@Body String string);

    @POST("ExampleApp_APINEW/indexNewLive.php/DABSQR")
    i_2<String> dabsQr(@Body String string);

    @POST("ExampleApp_APINEW/indexNewLive.php/accTwoacc")
    i_2<String> accTwoacc(@Body String string);

    @POST("ExampleApp_APINEW/indexNewLive.php/USDaccToacc")
    i_2<String> usdACCtoACC(@Body String string);

    @POST("ExampleApp_APINEW/indexNewLive.php/removeUSDBRaccount")
    i_2<String> removeUsdbrAccount(@Body String string);

    @POST("ExampleApp_APINEW/test.php/TokenCompanyAzizi")
    i_2<String> tokenCompanyAzizi(@Body String string);

    @POST("KAM/Optm/CancelBooking_VIEW_ONLY_req.php")
    i_2<String> cancelBookingViewOnly(@Body String string);

    @POST("ExampleApp_APINEW/indexNewLive.php/changePassword")
    i_2<String> changePassword(@Body String string);

    @POST("ExampleApp_APINEW/indexNewLive.php/UPAYServiceDetails")
    i_2<String> upayServiceDetails(@Body String string);

    @POST("ExampleApp_APINEW/indexNewLive.php/RewardRechargeTrans")
    i_2<String> rewardRechargeTrans(@Body String string);

    @POST("ExampleApp_APINEW/indexNewLive.php/PageUPAYTransactionHistory")
    i_2<String> upayTransactionHistoryPage(@Body String string);

    /**
     * GET with no parameters; the response is returned raw like every other call.
     */
    @GET("KAM/Optm/getAirportMatrix.php")
    i_2<String> getAirportMatrix();
}
