/*
 * Wraps two ApiRepository calls, usdAccountBr and accountBr, so that each takes a parameter string
 * and returns a LiveData of Resource states. Both follow the same sequence. They emit loading,
 * stop with an error if NetworkHelper reports no network, and otherwise emit the repository result
 * as success. Any exception becomes an error whose message comes from NetworkHelper.parseError.
 */
package com.oblalia.fastpayaf.Activities.MoneyTransfer

import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import app.network.api.ApiRepository
import app.network.api.accountBr
import app.network.api.usdAccountBr
import app.network.NetworkHelper
import app.core.common.utils.resource.Resource
import com.oblalia.fastpayaf.network.model.AccountBeneficiery.Response.AccountBRRes
import com.oblalia.fastpayaf.network.model.USDAccToAcc.USDAccountBRRes
import kotlinx.coroutines.Dispatchers

class AddCardsViewModel(
    val commonRepository: ApiRepository,
    val networkHelper: NetworkHelper
) : ViewModel() {

    val data = MutableLiveData<Any>()


    /**
     * Each call builds a new LiveData whose block runs on the IO dispatcher once it is observed.
     * The observer sees loading first, then one success or one error.
     */
    fun USDaccountBR(params: String): LiveData<Resource<USDAccountBRRes>> = liveData(Dispatchers.IO) {
        emit(Resource.loading(data = null))
        try {
            if (!networkHelper.isNetworkAvailable()) {
                emit(Resource.error(data = null, message = "Please check your internet connection."))
                // Returning here means the repository is never called while offline, so this error
                // is the last value observers receive.
                return@liveData
            }
            emit(Resource.success(data = commonRepository.usdAccountBr(params)))
        } catch (exception: Exception) {
            Log.d("Exception", exception.message ?: exception.toString())
            // Data is null in the error state. The message falls back to "Error Occurred" when
            // parseError yields none, and the raw exception only reaches the log line above.
            emit(
                Resource.error(
                    data = null,
                    message = networkHelper.parseError(exception).getMessage() ?: "Error Occurred"
                )
            )
        }
    }

    /**
     * Same sequence as USDaccountBR, but it calls accountBr and yields AccountBRRes.
     */
    fun accountBR(params: String): LiveData<Resource<AccountBRRes>> = liveData(Dispatchers.IO) {
        emit(Resource.loading(data = null))
        try {
            if (!networkHelper.isNetworkAvailable()) {
                emit(Resource.error(data = null, message = "Please check your internet connection."))
                return@liveData
            }
            emit(
                Resource.success(data = commonRepository.accountBr(params))
            )
        } catch (exception: Exception) {
            Log.d("Exception", exception.message ?: exception.toString())
            emit(
                Resource.error(
                    data = null,
                    message = networkHelper.parseError(exception).getMessage() ?: "Error Occurred"
                )
            )
        }
    }
}
