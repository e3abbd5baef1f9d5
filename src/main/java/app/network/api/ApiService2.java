/*
 * Declares the HTTP calls the app makes to one server script, each a POST to its own path under
 * it. Each method is a Kotlin suspend function as seen from Java: the trailing Continuation and
 * the Object return let Retrofit suspend the caller until the reply arrives. The request is always
 * a JSON String the caller has already built, and a few calls also carry an Authorization header.
 * The reply is read either into a typed model or, where the type is String, handed back for the
 * caller to interpret.
 */
package app.network.api;

import app.servicecharge.model.AllServiceChargesRes;
import com.oblalia.fastpayaf.network.model.AccountBeneficiery.Response.AccountBRRes;
import com.oblalia.fastpayaf.network.model.ApsPayment.APSPurchaseResponse;
import com.oblalia.fastpayaf.network.model.Electricity.DABSBillRequestAziziRes;
import com.oblalia.fastpayaf.network.model.Electricity.DABSBillrequestAIBRes;
import com.oblalia.fastpayaf.network.model.USDAccToAcc.USDAccountBRRes;
import com.oblalia.fastpayaf.network.model.lastfive.lastFiveResponse;
import com.oblalia.fastpayaf.network.model.prepaid_recharge.APSRechargeTrans;
import com.oblalia.fastpayaf.network.model.prepaid_recharge.InsertRechargeAibRes;
import com.oblalia.fastpayaf.network.model.prepaid_recharge.InsertRechargeAziziRes;

import kotlin.coroutines.Continuation;

import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.POST;

/**
 * Retrofit supplies the implementation; the instance ApiRepository wraps comes from
 * AppComponent.buildApiService.
 */
public interface ApiService2 {

    //region BRAC
    @POST("FastPay_APINEW/indexNewLive.php/accountBR")
    Object accountBr(@Body String json, Continuation<? super AccountBRRes> continuation);

    /**
     * Same request shape as accountBr, but it posts to the USD path and reads the reply into
     * USDAccountBRRes.
     */
    @POST("FastPay_APINEW/indexNewLive.php/USDaccountBR")
    Object usdAccountBr(@Body String json, Continuation<? super USDAccountBRRes> continuation);

    /**
     * The removal calls type their reply as String rather than a model, so the caller has to judge
     * success from the text.
     */
    @POST("FastPay_APINEW/indexNewLive.php/removeBRaccount")
    Object removeBrAccount(@Body String json, Continuation<? super String> continuation);

    @POST("FastPay_APINEW/indexNewLive.php/removeUSDBRaccount")
    Object removeUsdBrAccount(@Body String json, Continuation<? super String> continuation);
    //endregion


    //region ElectricityPayment
    @POST("FastPay_APINEW/indexNewLive.php/getbyId")
    Object getById(@Body String json, Continuation<? super String> continuation);

    /**
     * The two bill request calls take the same kind of body and differ only in path and in the
     * model the reply is read into.
     */
    @POST("FastPay_APINEW/indexNewLive.php/DABSBillrequestAIBnAPS")
    Object dabsBillRequestAibAndAps(@Body String json, Continuation<? super DABSBillrequestAIBRes> continuation);

    @POST("FastPay_APINEW/indexNewLive.php/DABSBillrequest")
    Object dabsBillRequest(@Body String json, Continuation<? super DABSBillRequestAziziRes> continuation);
    //endregion

    //region ApsPayments
    @POST("FastPay_APINEW/indexNewLive.php/APSPurchase")
    Object apsPurchase(
        @Body String json,
        @Header("Authorization") String auth,
        Continuation<? super APSPurchaseResponse> continuation
    );

    /**
     * For the calls with an Authorization parameter, Retrofit sends the auth argument as the
     * header value without changes, so any scheme prefix must already be part of that string.
     */
    @POST("FastPay_APINEW/indexNewLive.php/APSRechargeTrans")
    Object apsRechargeTrans(
        @Body String json,
        @Header("Authorization") String auth,
        Continuation<? super APSRechargeTrans> continuation
    );

    /**
     * Unlike the purchase and recharge calls above, these two recharge calls send no Authorization
     * header.
     */
    @POST("FastPay_APINEW/indexNewLive.php/AIBRechargeTrans")
    Object aibRechargeTrans(@Body String json, Continuation<? super InsertRechargeAibRes> continuation);

    @POST("FastPay_APINEW/indexNewLive.php/TokenRechargeTrans")
    Object tokenRechargeTrans(@Body String json, Continuation<? super InsertRechargeAziziRes> continuation);
    //endregion

    @POST("FastPay_APINEW/indexNewLive.php/lastFive")
    Object lastFive(@Body String json, Continuation<? super lastFiveResponse> continuation);

    /**
     * The reply is typed as String, so nothing here checks whether registration succeeded.
     */
    @POST("FastPay_APINEW/indexNewLive.php/TokenRegistration")
    Object registerToken(@Body String json, Continuation<? super String> continuation);

    @POST("FastPay_APINEW/indexNewLive.php/cashBackRechargeAPI")
    Object cashBackRecharge(
        @Body String json,
        @Header("Authorization") String auth,
        Continuation<? super String> continuation
    );

    /**
     * The reply is read into AllServiceChargesRes; the body format is whatever the caller put in
     * json.
     */
    @POST("FastPay_APINEW/indexNewLive.php/allServiceChargeTest")
    Object allServiceCharge(@Body String json, Continuation<? super AllServiceChargesRes> continuation);

    @POST("FastPay_APINEW/indexNewLive.php/RewardRecharge")
    Object rewardRecharge(
        @Body String json,
        @Header("Authorization") String auth,
        Continuation<? super String> continuation
    );


    @POST("FastPay_APINEW/indexNewLive.php/RewardRechargeTrans")
    Object rewardRechargeTrans(
        @Body String json,
        @Header("Authorization") String auth,
        Continuation<? super String> continuation
    );

}
