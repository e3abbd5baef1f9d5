package app.login

import android.app.Application
import android.content.Context
import android.util.Log
import android.view.View
import app.login.model.LoginCredentials
import app.network.api.ApiClient
import app.network.api.ApiService
import j.t.a0
import j.t.b
import org.json.JSONException
import org.json.JSONObject
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException

class LoginViewModel(application: Application) : b(application) {
    val mobileNumber = a0<String>()
    val password = a0<String>()
    private var credentialsLiveData: a0<LoginCredentials>? = null
    val mobileHint = a0<String>()
    val isLoading = a0<Boolean>()
    private val context: Application = application
    private val disposables = p.b.m.a()
    private lateinit var apiService: ApiService

    val suggestionResult = a0<String>()
    val otpResult = a0<String>()
    val errorMessage = a0<String>()
    override fun d() {
        super.d()
        disposables.d()
    }

    fun getCredentials(): a0<LoginCredentials>? {
        if (credentialsLiveData == null) {
            credentialsLiveData = a0()
        }
        return credentialsLiveData
    }

    fun buildPasswordHash(): StringBuilder {
        val stringBuilder = StringBuilder()
        try {
            val digest = MessageDigest.getInstance("MD5")
            digest.update(password.value.toString().toByteArray())
            val messageDigest = digest.digest()

            for (i in messageDigest) {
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

            isLoading.m(true)
            apiService = ApiClient().getClient().b(ApiService::class.java)

            fetchSuggestion(jsonObject.toString())
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    fun requestOtp(jsonObject: String) {
        val sendOtpObservable = apiService.otpVerificationHash(jsonObject)
            .d(p.b.s.a.a())
            .b(p.b.l.b.a.a())
            .e(object : p.b.q.a<String>() {
                override fun c(e: Throwable) {
                    isLoading.m(false)
                    errorMessage.k(e.message)
                }

                override fun a(otpResponse: String) {
                    isLoading.m(false)
                    Log.d("WalletNew", otpResponse)
                    otpResult.m(otpResponse)
                }
            })
        disposables.c(sendOtpObservable)
    }


    fun submit(view: View?) {

        Log.d("mobileNumm", "Hello ")

        val credentials = LoginCredentials(mobileNumber.value, password.value)
        credentialsLiveData!!.m(credentials)
    }

    fun fetchSuggestion(s: String) {

        val loginObservable = apiService.login(s)
            .d(p.b.s.a.a())
            .b(p.b.l.b.a.a())
            .e(object : p.b.q.a<String>() {
                override fun c(e: Throwable) {
                    val message = e.message
                    Log.e("onError: ", message!!)
                    isLoading.m(false)
                    errorMessage.k(e.message)
                }

                override fun a(notes: String) {
                    Log.d("Response suggestion", notes)
                    isLoading.m(false)
                    suggestionResult.m(notes)
                }

            })
        disposables.c(loginObservable)
    }
}
