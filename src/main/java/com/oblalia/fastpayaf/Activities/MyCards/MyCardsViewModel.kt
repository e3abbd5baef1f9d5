/*
 * Wraps three ApiRepository calls, removeBrAccount, processInternational and tokenTvTrans, each
 * taking a string and returning a LiveData of Resource<String>. Unlike AddCardsViewModel, the
 * network check runs before the loading state. An offline caller therefore gets a single "No
 * Internet Connection" error and never sees loading. Otherwise each method emits loading, then the
 * repository's string as success, or an error whose message comes from NetworkHelper.parseError,
 * falling back to "Error Occurred".
 */
package com.oblalia.fastpayaf.Activities.MyCards

import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import app.network.api.ApiRepository
import app.network.api.processInternational
import app.network.api.removeBrAccount
import app.network.api.tokenTvTrans
import app.network.NetworkHelper
import app.core.common.utils.resource.Resource
import kotlinx.coroutines.Dispatchers

class MyCardsViewModel(
    val commonRepository: ApiRepository,
    val networkHelper: NetworkHelper
) : ViewModel() {

    /**
     * Sends params to removeBrAccount and emits the returned string unchanged as the success data.
     * The block runs on the IO dispatcher once the LiveData is observed.
     */
    fun getbyId(params: String): LiveData<Resource<String>> = liveData(Dispatchers.IO) {
        // This check comes before any loading emission, so when offline the only value observers
        // get is this error.
        if (!networkHelper.isNetworkAvailable()) {
            emit(Resource.error(data = null, message = "No Internet Connection"))
            return@liveData
        }
        emit(Resource.loading(data = null))
        try {
            emit(
                Resource.success(data = commonRepository.removeBrAccount(params))
            )
        } catch (exception: Exception) {
            Log.d("Exception",exception.message ?: exception.toString())
            // The error carries null data. The raw exception is only written to the log, so
            // observers see just the parsed or fallback message.
            emit(
                Resource.error(
                    data = null,
                    message = networkHelper.parseError(exception).getMessage() ?: "Error Occurred"
                )
            )
        }
    }
    /**
     * Sends params to processInternational rather than removeBrAccount. Its network check, loading
     * state and error handling match getbyId.
     */
    fun removeBRaccount(params: String): LiveData<Resource<String>> = liveData(Dispatchers.IO) {
        if (!networkHelper.isNetworkAvailable()) {
            emit(Resource.error(data = null, message = "No Internet Connection"))
            return@liveData
        }
        emit(Resource.loading(data = null))
        try {
            emit(Resource.success(data = commonRepository.processInternational(params)))
        } catch (exception: Exception) {
            Log.d("Exception",exception.message ?: exception.toString())
            emit(
                Resource.error(
                    data = null,
                    message = networkHelper.parseError(exception).getMessage() ?: "Error Occurred"
                )
            )
        }
    }

    /**
     * Sends params to tokenTvTrans and emits its string. Offline and failure handling match the
     * two methods above.
     */
    fun removeUSDBRaccount(params: String): LiveData<Resource<String>> = liveData(Dispatchers.IO) {
        if (!networkHelper.isNetworkAvailable()) {
            emit(Resource.error(data = null, message = "No Internet Connection"))
            return@liveData
        }
        emit(Resource.loading(data = null))
        try {
            emit(Resource.success(data = commonRepository.tokenTvTrans(params)))
        } catch (exception: Exception) {
            Log.d("Exception",exception.message ?: exception.toString())
            emit(
                Resource.error(
                    data = null,
                    message = networkHelper.parseError(exception).getMessage() ?: "Error Occurred"
                )
            )
        }
    }
}
