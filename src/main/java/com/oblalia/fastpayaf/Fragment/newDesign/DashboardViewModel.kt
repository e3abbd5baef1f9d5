/*
 * Wraps two repository calls as LiveData streams of Resource states, each run by the liveData
 * builder on the IO dispatcher. Every call returns a new LiveData, so each observation starts its
 * own request, and observers usually see loading followed by success or error.
 */
package com.oblalia.fastpayaf.Fragment.newDesign

import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import app.network.api.ApiRepository
import app.network.api.removeBrAccount
import app.network.api.lastFive
import app.network.NetworkHelper
import app.core.common.utils.resource.Resource
import com.oblalia.fastpayaf.network.model.lastfive.lastFiveResponse
import kotlinx.coroutines.Dispatchers

class DashboardViewModel(val  networkHelper: NetworkHelper,val  commonRepository: ApiRepository):ViewModel(){

    fun getbyId(params: String) = liveData(Dispatchers.IO) {

        // The network is checked before loading is emitted, so an offline call gives the observer
        // one error and never a loading state.
        if(!networkHelper.isNetworkAvailable()){
            emit(Resource.error(data = null, message ="No Internet Connection"))
            return@liveData
        }
        emit(Resource.loading(data =null))


        try {

            emit(Resource.success(data = commonRepository.removeBrAccount(params)))

        }catch (exception : Exception){
            Log.d("Exception",exception.message.toString())

            // The parsed message is used when present. A null message falls back to a generic
            // text.
            val error = networkHelper.parseError(error = exception)
            emit(Resource.error(data = null,message = error.message ?: "Error Occurred"))

        }
    }


    fun lastFive(params: String) = liveData(Dispatchers.IO) {
        emit(Resource.loading(data = null))
        try {
            // Unlike getbyId, loading is already emitted here, so an offline call yields loading
            // followed by error.
            if(!networkHelper.isNetworkAvailable()){
                emit(Resource.error(data = null,message = "Please check your internet connection." ))
                return@liveData
            }
            emit(Resource.success(data = commonRepository.lastFive(params)))
        }catch (exception : Exception){

            Log.d("Exception",exception.message.toString())

            val error = networkHelper.parseError(error = exception)
            emit(Resource.error(data = null,message = error.message ?: "Error Occurred" ))
        }
    }
}
