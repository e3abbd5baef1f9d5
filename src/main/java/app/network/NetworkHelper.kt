/*
 * Turns network exceptions into NetworkResult values and reports whether the device has an active
 * connection. parseError picks its result by exception type and catches its own parsing failures,
 * so callers get a NetworkResult back rather than an exception.
 */
package app.network

import android.content.Context
import android.net.ConnectivityManager
import android.util.Log
import java.io.IOException
import java.net.ConnectException
import com.google.gson.GsonBuilder
import com.google.gson.JsonSyntaxException
import retrofit2.HttpException
import retrofit2.Response

class NetworkHelper(private val context: Context) {

    fun parseError(error: Exception): NetworkResult {
        var parsedError: NetworkResult = NetworkResult()
        try {
            if (error is ConnectException) {
                parsedError = NetworkResult(0, "0")
                return parsedError
            }
            // Any other exception type, such as a socket timeout, yields the default
            // NetworkResult().
            if (error !is HttpException) return parsedError
            val errorBody: HttpException = error
            val gson = GsonBuilder().apply { setLenient() }.create()
            val errorData: Response<*>? = errorBody.response()
            val bodyString: String? = errorData?.errorBody()?.string()
            // With an empty error body, fromJson returns null and reading bodyData.message throws
            // a NullPointerException, which is caught so the default result is returned.
            val bodyData = gson.fromJson(bodyString, NetworkResult::class.java)
            parsedError = NetworkResult(errorBody.code(), bodyData.message, bodyData.data)
        } catch (e: IOException) {
            Log.d("NetworkHelper", "" + e.toString())
        } catch (e: JsonSyntaxException) {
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
        // activeNetworkInfo is null when no network is active, which counts as unavailable.
        return netInfo != null && netInfo.isConnected
    }
}
