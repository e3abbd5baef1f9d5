/*
 * Bridges ApiRepository's continuation-taking methods to Kotlin suspend functions. Each wrapper
 * passes its arguments in order, plus the current continuation, to the repository method of the
 * same name. If that method returns the suspended marker, the coroutine waits until the repository
 * resumes it. Otherwise the return value is the result at once. Either way this behaves like
 * calling the suspend function directly, and an exception thrown or resumed by the repository
 * reaches the caller.
 */
package app.network.api

import app.servicecharge.model.AllServiceChargesRes
import com.oblalia.fastpayaf.network.model.AccountBeneficiery.Response.AccountBRRes
import com.oblalia.fastpayaf.network.model.ApsPayment.APSPurchaseResponse
import com.oblalia.fastpayaf.network.model.Electricity.DABSBillRequestAziziRes
import com.oblalia.fastpayaf.network.model.Electricity.DABSBillrequestAIBRes
import com.oblalia.fastpayaf.network.model.USDAccToAcc.USDAccountBRRes
import com.oblalia.fastpayaf.network.model.lastfive.lastFiveResponse
import com.oblalia.fastpayaf.network.model.prepaid_recharge.APSRechargeTrans
import com.oblalia.fastpayaf.network.model.prepaid_recharge.InsertRechargeAibRes
import com.oblalia.fastpayaf.network.model.prepaid_recharge.InsertRechargeAziziRes
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

// The suspend form in which the Kotlin view models call ApiRepository: each passes its
// continuation to the repository method of the same name, which answers in the Java form of a
// Kotlin suspend function.
suspend fun ApiRepository.apsPurchase(string: String, string1: String): APSPurchaseResponse =
    suspendCoroutineUninterceptedOrReturn { apsPurchase(string, string1, it) }
/**
 * Both parameters are String, so swapping them still compiles. Call sites must follow the
 * repository's parameter order.
 */
suspend fun ApiRepository.apsRechargeTrans(string: String, string1: String): APSRechargeTrans =
    suspendCoroutineUninterceptedOrReturn { apsRechargeTrans(string, string1, it) }
suspend fun ApiRepository.dabsBillRequestAzizi(string: String): DABSBillRequestAziziRes =
    suspendCoroutineUninterceptedOrReturn { dabsBillRequestAzizi(string, it) }
suspend fun ApiRepository.dabsBillRequestAib(string: String): DABSBillrequestAIBRes =
    suspendCoroutineUninterceptedOrReturn { dabsBillRequestAib(string, it) }
/**
 * The String result comes back from the repository as it is, with no parsing here.
 */
suspend fun ApiRepository.companyFinalRequest(string: String, string2: String): String =
    suspendCoroutineUninterceptedOrReturn { companyFinalRequest(string, string2, it) }
suspend fun ApiRepository.changeMobileNumber(string: String, string1: String): String =
    suspendCoroutineUninterceptedOrReturn { changeMobileNumber(string, string1, it) }
suspend fun ApiRepository.otpVerificationHash(string: String, string1: String): String =
    suspendCoroutineUninterceptedOrReturn { otpVerificationHash(string, string1, it) }
suspend fun ApiRepository.fetch(string: String): String =
    suspendCoroutineUninterceptedOrReturn { fetch(string, it) }
suspend fun ApiRepository.usdAccountBr(string: String): USDAccountBRRes =
    suspendCoroutineUninterceptedOrReturn { usdAccountBr(string, it) }
suspend fun ApiRepository.accountBr(string: String): AccountBRRes =
    suspendCoroutineUninterceptedOrReturn { accountBr(string, it) }
suspend fun ApiRepository.insertRechargeAib(string: String): InsertRechargeAibRes =
    suspendCoroutineUninterceptedOrReturn { insertRechargeAib(string, it) }
suspend fun ApiRepository.allServiceCharges(string: String): AllServiceChargesRes =
    suspendCoroutineUninterceptedOrReturn { allServiceCharges(string, it) }
suspend fun ApiRepository.removeBrAccount(string: String): String =
    suspendCoroutineUninterceptedOrReturn { removeBrAccount(string, it) }
suspend fun ApiRepository.insertRechargeAzizi(string: String): InsertRechargeAziziRes =
    suspendCoroutineUninterceptedOrReturn { insertRechargeAzizi(string, it) }
/**
 * The result type is taken as declared. A repository result of another type would fail with
 * ClassCastException at the caller.
 */
suspend fun ApiRepository.lastFive(string: String): lastFiveResponse =
    suspendCoroutineUninterceptedOrReturn { lastFive(string, it) }
suspend fun ApiRepository.processInternational(string: String): String =
    suspendCoroutineUninterceptedOrReturn { processInternational(string, it) }
/**
 * Like every wrapper here, this adds no dispatcher switch, timeout or retry; those are left to the
 * repository and the caller.
 */
suspend fun ApiRepository.tokenTvTrans(string: String): String =
    suspendCoroutineUninterceptedOrReturn { tokenTvTrans(string, it) }
