/*
 * Runs the APS purchase request as a LiveData stream that emits loading, then success with the
 * response or error with a parsed message.
 */
package com.oblalia.fastpayaf.mvvm.viewmodels

import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import app.network.api.ApiRepository
import app.network.api.apsPurchase
import app.network.NetworkHelper
import app.core.common.utils.resource.Resource
import com.oblalia.fastpayaf.network.model.ApsPayment.APSPurchaseResponse
import kotlinx.coroutines.Dispatchers

class ApsOtpViewModel(
    val commonRepository: ApiRepository,
    val networkHelper: NetworkHelper
): ViewModel() {

    /**
     * header defaults to empty and is passed to apsPurchase as given. No connectivity check is
     * made, so any exception from the call becomes an error state.
     */
    fun APSPurchase(params: String, header: String = "") = liveData(Dispatchers.IO) {

        emit(Resource.loading(data =null))

        try {
            val response = commonRepository.apsPurchase(params, header)
            emit(Resource.success(data = response))

        }catch (exception : Exception){
            Log.d("Exception",exception.message.toString())

            val error = networkHelper.parseError(error = exception)
            emit(Resource.error(data = null,message = error.message ?: "Error Occurred"))

        }
    }

}
