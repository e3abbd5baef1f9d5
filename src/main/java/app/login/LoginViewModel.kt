/*
 * Holds the login screen's inputs and results as LiveData and runs the login and OTP requests.
 * login() hashes the password, reads a stored token from shared preferences, builds a JSON body
 * and hands it to fetchSuggestion, which sends it on an IO thread and reports on the main thread
 * through isLoading, suggestionResult or errorMessage. requestOtp follows the same pattern but
 * uses the apiService that login() assigns, so it must run after login(). Every subscription joins
 * one CompositeDisposable that is disposed when the ViewModel is cleared.
 */
package app.login

import android.app.Application
import android.content.Context
import android.util.Log
import android.view.View
import app.login.model.LoginCredentials
import app.network.api.ApiClient
import app.network.api.ApiService
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.observers.DisposableSingleObserver
import io.reactivex.schedulers.Schedulers
import org.json.JSONException
import org.json.JSONObject
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException

class LoginViewModel(application: Application) : AndroidViewModel(application) {
    val mobileNumber = MutableLiveData<String>()
    val password = MutableLiveData<String>()
    /**
     * Null until getCredentials() first runs; submit() dereferences it with !!, so
     * getCredentials() must be called before submit().
     */
    private var credentialsLiveData: MutableLiveData<LoginCredentials>? = null
    val mobileHint = MutableLiveData<String>()
    val isLoading = MutableLiveData<Boolean>()
    private val context: Application = application
    private val disposables = CompositeDisposable()
    /**
     * Assigned only in login(); reaching requestOtp or fetchSuggestion before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var apiService: ApiService

    val suggestionResult = MutableLiveData<String>()
    val otpResult = MutableLiveData<String>()
    val errorMessage = MutableLiveData<String>()
    override fun onCleared() {
        super.onCleared()
        disposables.dispose()
    }

    fun getCredentials(): MutableLiveData<LoginCredentials>? {
        if (credentialsLiveData == null) {
            credentialsLiveData = MutableLiveData()
        }
        return credentialsLiveData
    }

    /**
     * Returns the password's MD5 digest as lowercase hex, 32 characters for the 16 bytes; if MD5
     * is unavailable the exception is printed and an empty builder comes back.
     */
    fun buildPasswordHash(): StringBuilder {
        val stringBuilder = StringBuilder()
        try {
            val digest = MessageDigest.getInstance("MD5")
            // An unset password turns into the text "null" here and is hashed as such.
            digest.update(password.value.toString().toByteArray())
            val messageDigest = digest.digest()

            for (i in messageDigest) {
                // Masking maps the signed byte to 0..255, so -1 gives ff instead of ffffffff; 10
                // gives a, which the loop pads to 0a.
                var ht = Integer.toHexString(0xFF and i.toInt())
                while (ht.length < 2)
                    ht = "0$ht"
                stringBuilder.append(ht)
            }
        } catch (e: NoSuchAlgorithmException) {
            e.printStackTrace()
        }
        return stringBuilder
    }

    fun login() {
        val jsonObject = JSONObject()
        try {
            val stringBuilder = buildPasswordHash()
            val preferences =
                context.getSharedPreferences(
                    "RegId",
                    Context.MODE_PRIVATE
                )

            // The 93 country code is prefixed when the hint asks for a mobile number
            jsonObject.put(
                "userIdnMobile",
                if (mobileHint.value != null && !mobileHint.value!!.contains("Mobile No.")) mobileNumber.value else "93" + mobileNumber.value
            )
            jsonObject.put(
                "password",
                stringBuilder.toString()

            )

            jsonObject.put("token", preferences.getString("regId", ""))

            isLoading.setValue(true)
            // A fresh ApiClient, with its own OkHttp client and Retrofit, is built on each login
            // call.
            apiService = ApiClient().getClient().create(ApiService::class.java)

            fetchSuggestion(jsonObject.toString())
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    fun requestOtp(jsonObject: String) {
        val sendOtpObservable = apiService.otpVerificationHash(jsonObject)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(object : DisposableSingleObserver<String>() {
                override fun onError(e: Throwable) {
                    isLoading.setValue(false)
                    // postValue delivers the message later on the main thread while isLoading
                    // changes at once, so observers see loading end before the error arrives.
                    errorMessage.postValue(e.message)
                }

                override fun onSuccess(otpResponse: String) {
                    isLoading.setValue(false)
                    Log.d("WalletNew", otpResponse)
                    otpResult.setValue(otpResponse)
                }
            })
        disposables.add(sendOtpObservable)
    }


    fun submit(view: View?) {

        Log.d("mobileNumm", "Hello ")

        val credentials = LoginCredentials(mobileNumber.value, password.value)
        credentialsLiveData!!.setValue(credentials)
    }

    /**
     * Failures here clear isLoading and publish the exception message; success hands the raw
     * response string to suggestionResult.
     */
    fun fetchSuggestion(s: String) {

        val loginObservable = apiService.login(s)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(object : DisposableSingleObserver<String>() {
                override fun onError(e: Throwable) {
                    val message = e.message
                    Log.e("onError: ", message.toString())
                    isLoading.setValue(false)
                    errorMessage.postValue(e.message)
                }

                override fun onSuccess(notes: String) {
                    Log.d("Response suggestion", notes)
                    isLoading.setValue(false)
                    suggestionResult.setValue(notes)
                }

            })
        disposables.add(loginObservable)
    }
}
