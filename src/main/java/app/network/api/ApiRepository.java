/*
 * Wraps an ApiService2 in one method per remote call, each passing its string arguments and the
 * caller's coroutine continuation through and returning whatever the service returns. Every method
 * takes a Continuation and returns Object, the shape a Kotlin suspend function has when seen from
 * Java: the result is either the value itself or the marker that the call suspended and will
 * resume the continuation later. Beyond the service reference no state is held, so the calls have
 * no required order among themselves.
 */
package app.network.api;

import android.content.Context;

import com.oblalia.fastpayaf.network.model.AccountBeneficiery.Response.AccountBRRes;
import com.oblalia.fastpayaf.network.model.ApsPayment.APSPurchaseResponse;
import com.oblalia.fastpayaf.network.model.Electricity.DABSBillRequestAziziRes;
import com.oblalia.fastpayaf.network.model.Electricity.DABSBillrequestAIBRes;
import com.oblalia.fastpayaf.network.model.USDAccToAcc.USDAccountBRRes;
import com.oblalia.fastpayaf.network.model.lastfive.lastFiveResponse;
import com.oblalia.fastpayaf.network.model.prepaid_recharge.APSRechargeTrans;
import com.oblalia.fastpayaf.network.model.prepaid_recharge.InsertRechargeAibRes;
import com.oblalia.fastpayaf.network.model.prepaid_recharge.InsertRechargeAziziRes;

import app.servicecharge.model.AllServiceChargesRes;

import kotlin.coroutines.Continuation;

public final class ApiRepository {
    /**
     * Sole dependency; every method hands its arguments to it unchanged and returns its result
     * unchanged, so errors and suspension come straight from the service.
     */
    public final ApiService2 networkService;

    public ApiRepository(ApiService2 networkService, Context context) {
        this.networkService = networkService;
    }

    /**
     * The two strings reach the service in the same order; the continuation receives the
     * APSPurchaseResponse once the call finishes.
     */
    public final Object apsPurchase(String string,
                                    String string1,
                                    Continuation<? super APSPurchaseResponse> $completion) {
        return this.networkService.apsPurchase(string, string1, $completion);
    }

    public final Object apsRechargeTrans(String string,
                                         String string1,
                                         Continuation<? super APSRechargeTrans> $completion) {
        return this.networkService.apsRechargeTrans(string, string1, $completion);
    }

    /**
     * The Azizi variant is served by the service's plain DABS bill request, while the Aib variant
     * below uses the combined Aib-and-Aps call.
     */
    public final Object dabsBillRequestAzizi(String string,
                                             Continuation<? super DABSBillRequestAziziRes> $completion) {
        return this.networkService.dabsBillRequest(string, $completion);
    }

    public final Object dabsBillRequestAib(String string,
                                           Continuation<? super DABSBillrequestAIBRes> $completion) {
        return this.networkService.dabsBillRequestAibAndAps(string, $completion);
    }

    /**
     * Here and in the next three methods the repository name differs from the service method
     * reached: cashBackRecharge, rewardRecharge, rewardRechargeTrans and registerToken, each
     * completing with a raw String for the caller to parse.
     */
    public final Object companyFinalRequest(String string,
                                            String string2,
                                            Continuation<? super String> $completion) {
        return this.networkService.cashBackRecharge(string, string2, $completion);
    }

    public final Object changeMobileNumber(String string,
                                           String string1,
                                           Continuation<? super String> $completion) {
        return this.networkService.rewardRecharge(string, string1, $completion);
    }

    public final Object otpVerificationHash(String string,
                                            String string1,
                                            Continuation<? super String> $completion) {
        return this.networkService.rewardRechargeTrans(string, string1, $completion);
    }

    public final Object fetch(String string, Continuation<? super String> $completion) {
        return this.networkService.registerToken(string, $completion);
    }

    public final Object usdAccountBr(String string, Continuation<? super USDAccountBRRes> $completion) {
        return this.networkService.usdAccountBr(string, $completion);
    }

    public final Object accountBr(String string, Continuation<? super AccountBRRes> $completion) {
        return this.networkService.accountBr(string, $completion);
    }

    /**
     * Both recharge inserts go through transaction calls: Aib through aibRechargeTrans, Azizi
     * through tokenRechargeTrans further down.
     */
    public final Object insertRechargeAib(String string,
                                          Continuation<? super InsertRechargeAibRes> $completion) {
        return this.networkService.aibRechargeTrans(string, $completion);
    }

    public final Object allServiceCharges(String string, Continuation<? super AllServiceChargesRes> $completion) {
        return this.networkService.allServiceCharge(string, $completion);
    }

    /**
     * Lookup by id; the String that the service's getById call completes with is handed back as
     * is.
     */
    public final Object removeBrAccount(String string, Continuation<? super String> $completion) {
        return this.networkService.getById(string, $completion);
    }

    public final Object insertRechargeAzizi(String string,
                                            Continuation<? super InsertRechargeAziziRes> $completion) {
        return this.networkService.tokenRechargeTrans(string, $completion);
    }

    public final Object lastFive(String string, Continuation<? super lastFiveResponse> $completion) {
        return this.networkService.lastFive(string, $completion);
    }

    /**
     * Reaches the service's BR account removal call, and tokenTvTrans below reaches its USD
     * variant; both complete with a String.
     */
    public final Object processInternational(String string, Continuation<? super String> $completion) {
        return this.networkService.removeBrAccount(string, $completion);
    }

    public final Object tokenTvTrans(String string, Continuation<? super String> $completion) {
        return this.networkService.removeUsdBrAccount(string, $completion);
    }

}
