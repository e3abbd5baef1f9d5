/*
 * Wraps a set of repository calls as LiveData streams for the prepaid recharge screens. Each
 * method returns a fresh liveData builder on the IO dispatcher. The builder first checks
 * connectivity, then emits loading followed by either success with the repository's response or
 * error with a parsed message. When offline, an observer sees only one error emission and never a
 * loading state. Calling a method twice creates two independent requests, so callers should keep
 * the returned LiveData rather than re-invoke the method on each observation.
 */
package com.oblalia.fastpayaf.Activities.Recharge

import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import app.network.NetworkHelper
import app.network.api.ApiRepository
import app.network.api.apsRechargeTrans
import app.network.api.changeMobileNumber
import app.network.api.companyFinalRequest
import app.network.api.fetch
import app.network.api.insertRechargeAib
import app.network.api.insertRechargeAzizi
import app.network.api.otpVerificationHash
import app.core.common.utils.resource.Resource
import com.oblalia.fastpayaf.network.model.prepaid_recharge.APSRechargeTrans
import com.oblalia.fastpayaf.network.model.prepaid_recharge.InsertRechargeAibRes
import com.oblalia.fastpayaf.network.model.prepaid_recharge.InsertRechargeAziziRes
import kotlinx.coroutines.Dispatchers

/**
 * Both dependencies have no defaults, so whatever creates this view model must supply the
 * repository and the network helper.
 */
class PrepaidViewModel constructor(

    val commonRepository: ApiRepository,
    val networkHelper: NetworkHelper
) : ViewModel() {

     /**
      * These three holders start with no value, so they read null until a view writes to them; no
      * method in this class reads or sets them.
      */
     val mobileNum=MutableLiveData<Int>()
    val amount  = MutableLiveData<Int>()
    val message = MutableLiveData<String>()

         /**
          * The block runs only once the returned LiveData gains an observer. Both strings are
          * passed unchanged to companyFinalRequest, and its string result becomes the success
          * data.
          */
         fun rechargeNoApi(params: String,header: String): LiveData<Resource<String>> = liveData(Dispatchers.IO) {
             // Connectivity is checked once, up front; a connection lost mid-request surfaces
             // through the catch branch instead.
             if (networkHelper.isNetworkAvailable()) {
                 emit(Resource.loading(data = null))

                 try {
                     val response= commonRepository.companyFinalRequest(params,header)
                     emit(Resource.success(data = response))
                 }catch (e: Exception) {
                     // The log uses an empty string when the exception has no message, so logging
                     // itself cannot fail on null.
                     Log.d("Exception",e.message.orEmpty())
                     val errorResponse=networkHelper.parseError(e)
                     // When parseError yields no message, the fixed text "Error Occurred" is shown
                     // instead.
                     emit(Resource.error(data = null, message = errorResponse.message?:"Error Occurred"))
                 }

             } else
                 emit(Resource.error(data = null, message = "No Internet Connection"))
         }

    /**
     * Same loading, success and error sequence as above, but the body and header go to
     * changeMobileNumber.
     */
    fun rewardRecharge(params: String,header: String): LiveData<Resource<String>> = liveData(Dispatchers.IO) {
        if (networkHelper.isNetworkAvailable()) {
            emit(Resource.loading(data = null))

            try {
                val response= commonRepository.changeMobileNumber(params,header)
                emit(Resource.success(data = response))
            }catch (e: Exception) {
                Log.d("Exception",e.message.orEmpty())
                val errorResponse=networkHelper.parseError(e)
                emit(Resource.error(data = null, message = errorResponse.message?:"Error Occurred"))
            }

        } else
            emit(Resource.error(data = null, message = "No Internet Connection"))
    }

    /**
     * Same sequence, with the body and header passed to otpVerificationHash and its string result
     * emitted as success.
     */
    fun rewardRechargeTrans(params: String,header: String): LiveData<Resource<String>> = liveData(Dispatchers.IO) {
        if (networkHelper.isNetworkAvailable()) {
            emit(Resource.loading(data = null))

            try {
                val response= commonRepository.otpVerificationHash(params,header)
                emit(Resource.success(data = response))
            }catch (e: Exception) {
                Log.d("Exception",e.message.orEmpty())
                val errorResponse=networkHelper.parseError(e)
                emit(Resource.error(data = null, message = errorResponse.message?:"Error Occurred"))
            }

        } else
            emit(Resource.error(data = null, message = "No Internet Connection"))
    }

    /**
     * Unlike the methods above, this one takes no header; only the body string reaches fetch.
     */
    fun tokenRegistration(params: String): LiveData<Resource<String>> = liveData(Dispatchers.IO) {
        if (networkHelper.isNetworkAvailable()) {
            emit(Resource.loading(data = null))

            try {
                val response= commonRepository.fetch(params)
                emit(Resource.success(data = response))
            }catch (e: Exception) {
                Log.d("Exception",e.message.orEmpty())
                 val errorResponse=networkHelper.parseError(e)
                emit(Resource.error(data = null, message = errorResponse.message?:"Error Occurred"))
            }

        } else
            emit(Resource.error(data = null, message = "No Internet Connection"))
    }

    /**
     * The success data is the typed InsertRechargeAziziRes that insertRechargeAzizi returns, so
     * observers get a model object rather than a raw string.
     */
    fun insertRecharge(params: String): LiveData<Resource<InsertRechargeAziziRes>> = liveData(Dispatchers.IO) {
        if (networkHelper.isNetworkAvailable()) {
            emit(Resource.loading(data = null))

            try {
                val response= commonRepository.insertRechargeAzizi(params)
                emit(Resource.success(data = response))
            }catch (e: Exception) {
                Log.d("Exception",e.message.orEmpty())
                val errorResponse=networkHelper.parseError(e)
                emit(Resource.error(data = null, message = errorResponse.message?:"Error Occurred"))
            }

        } else
            emit(Resource.error(data = null, message = "No Internet Connection"))
    }

    /**
     * Identical flow to insertRecharge, but it calls insertRechargeAib and emits an
     * InsertRechargeAibRes.
     */
    fun insertRechargeAib(params: String): LiveData<Resource<InsertRechargeAibRes>> = liveData(Dispatchers.IO) {
        if (networkHelper.isNetworkAvailable()) {
            emit(Resource.loading(data = null))

            try {
                val response= commonRepository.insertRechargeAib(params)
                emit(Resource.success(data = response))
            }catch (e: Exception) {
                Log.d("Exception",e.message.orEmpty())
                val errorResponse=networkHelper.parseError(e)
                emit(Resource.error(data = null, message = errorResponse.message?:"Error Occurred"))
            }

        } else
            emit(Resource.error(data = null, message = "No Internet Connection"))
    }

    /**
     * This typed variant needs a header as well, which it passes with the body to apsRechargeTrans
     * before emitting the resulting APSRechargeTrans.
     */
    fun insertRechargeAps(params: String, header: String): LiveData<Resource<APSRechargeTrans>> = liveData(Dispatchers.IO) {
        if (networkHelper.isNetworkAvailable()) {
            emit(Resource.loading(data = null))

            try {
                val response= commonRepository.apsRechargeTrans(params, header)
                emit(Resource.success(data = response))
            }catch (e: Exception) {
                Log.d("Exception",e.message.orEmpty())
                val errorResponse=networkHelper.parseError(e)
                emit(Resource.error(data = null, message = errorResponse.message?:"Error Occurred"))
            }

        } else
            emit(Resource.error(data = null, message = "No Internet Connection"))
    }

}
