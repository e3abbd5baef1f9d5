/*
 * Exposes two bill-request calls as LiveData streams that run on the IO dispatcher. Each checks
 * connectivity first, then emits loading. It then emits either the repository result as success or
 * an error whose message comes from the network helper's parsing of the thrown exception.
 */
package com.oblalia.fastpayaf.Activities.Electiricity

import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import app.network.api.ApiRepository
import app.network.api.dabsBillRequestAib
import app.network.api.dabsBillRequestAzizi
import app.network.NetworkHelper
import app.core.common.utils.resource.Resource
import com.oblalia.fastpayaf.network.model.Electricity.DABSBillRequestAziziRes
import com.oblalia.fastpayaf.network.model.Electricity.DABSBillrequestAIBRes
import kotlinx.coroutines.Dispatchers

class BillPaymentViewModel(
    val commonRepository: ApiRepository,
    val networkHelper: NetworkHelper
) : ViewModel() {

    /**
     * Each call builds a new LiveData, so the request runs for each returned object once it gains
     * an active observer, not once per view model.
     */
    fun getDabsAib(params: String): LiveData<Resource<DABSBillrequestAIBRes>> {
        return liveData(Dispatchers.IO) {
            if (!networkHelper.isNetworkAvailable()) {
                emit(Resource.error(data = null, message = "No Internet Connection"))
                // Ending the builder here means no loading state or request follows the
                // connectivity error.
                return@liveData
            }
            emit(Resource.loading(data = null))
            try {
                emit(Resource.success(data = commonRepository.dabsBillRequestAib(params)))
            } catch (exception: Exception) {
                Log.d("Exception", exception.message ?: exception.toString())
                val errResBody = networkHelper.parseError(exception)
                // Falls back to a fixed text when the parsed error carries no message.
                emit(Resource.error(data = null, message = errResBody.message() ?: "Error Occurred"))
            }
        }
    }

    /**
     * Same flow as getDabsAib, but it calls the Azizi repository method and yields its response
     * type.
     */
    fun getDabsAzizi(params: String): LiveData<Resource<DABSBillRequestAziziRes>> {
        return liveData(Dispatchers.IO) {
            if (!networkHelper.isNetworkAvailable()) {
                emit(Resource.error(data = null, message = "No Internet Connection"))
                return@liveData
            }
            emit(Resource.loading(data = null))
            try {
                emit(Resource.success(data = commonRepository.dabsBillRequestAzizi(params)))
            } catch (exception: Exception) {
                Log.d("Exception", exception.message ?: exception.toString())
                val errResBody = networkHelper.parseError(exception)
                emit(Resource.error(data = null, message = errResBody.message() ?: "Error Occurred"))
            }
        }
    }

}
