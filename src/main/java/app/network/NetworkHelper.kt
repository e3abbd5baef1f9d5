package app.network

import android.content.Context
import android.net.ConnectivityManager
import android.util.Log
import java.io.IOException
import java.net.ConnectException
import n.e.c.g
import y.j_2
import y.t_2

class NetworkHelper(private val context: Context) {

    fun parseError(error: Exception): NetworkResult {
        var parsedError: NetworkResult = NetworkResult()
        try {
            if (error is ConnectException) {
                parsedError = NetworkResult(0, "0")
                return parsedError
            }
            if (error !is j_2) return parsedError
            val errorBody: j_2 = error
            val gson = g().apply { c() }.b()
            val errorData: t_2<*>? = errorBody.c()
            val bodyString: String? = errorData?.d()?.F()
            val bodyData = gson.j(bodyString, NetworkResult::class.java)
            parsedError = NetworkResult(errorBody.a(), bodyData.message, bodyData.data)
        } catch (e: IOException) {
            Log.d("NetworkHelper", "" + e.toString())
        } catch (e: n.e.c.t_2) {
            Log.d("NetworkHelper", "" + e.toString())
        } catch (e: NullPointerException) {
            Log.d("NetworkHelper", "" + e.toString())
        }
        return parsedError
    }

    fun isNetworkAvailable(): Boolean {
        val connectivityManager =
            context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val netInfo = connectivityManager.activeNetworkInfo
        return netInfo != null && netInfo.isConnected
    }
}
