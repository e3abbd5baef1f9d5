/*
 * Fetches all service charges for a parameter string through the repository and exposes the
 * outcome to the screen as LiveData of Resource states.
 */
package com.oblalia.fastpayaf.Activities.final_payment

import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import app.network.NetworkHelper
import app.network.api.ApiRepository
import app.network.api.allServiceCharges
import app.core.common.utils.resource.Resource
import app.servicecharge.model.AllServiceChargesRes
import kotlinx.coroutines.Dispatchers

class PaymentModeViewModel(
        val commonRepository: ApiRepository,
    val networkHelper: NetworkHelper,
) : ViewModel() {

    /**
     * Each call builds a new LiveData whose block runs on the IO dispatcher once observed,
     * emitting loading first and then exactly one success or error.
     */
    fun allServiceCharge(params: String): LiveData<Resource<AllServiceChargesRes>> =
        liveData(Dispatchers.IO) {
            emit(Resource.loading(data = null))

            try {

                val result = commonRepository.allServiceCharges(params)
                emit(Resource.success(data = result))

            } catch (exception: Exception) {
                Log.d("Exception",exception.message.toString())

                // The error text comes from networkHelper.parseError, falling back to "Error
                // Occurred" when that message is null.
                val msg = networkHelper.parseError(exception).message ?: "Error Occurred"
                emit(Resource.error(data = null, message = msg))
            }

        }

}
