package n.h.a.r.wallet

import android.util.Log
import app.network.api.ApiClient
import app.network.api.ApiService
import j.t.a0
import j.t.h0
import org.json.JSONException
import org.json.JSONObject
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException

class WalletViewModel : h0() {

    lateinit var apiService: ApiService
    val checkMobileResult = a0<String>()
    val mobile = a0<String>()
    val userName = a0<String>()
    val userId = a0<String>()
    val password = a0<String>()
    val verifyResult = a0<String>()
    val registerResult = a0<String>()
    val otpResult = a0<String>()
    val otpLoading = a0<Boolean>()
    val checkMobileLoading = a0<Boolean>()
    val updateResult = a0<String>()
    val errorMessage = a0<String>()
    val disposables = p.b.m.a()


    override fun d() {
        super.d()
        disposables.d()
    }

    fun requestOtp() {
        var jsonObject: JSONObject = JSONObject()
        try {
            jsonObject.put("mobileNo", "93" + mobile.d())
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        otpLoading.m(true)
        apiService = ApiClient().getClient().create(ApiService::class.java)
        val observer = object : p.b.q.a<String>() {
            override fun a(t: String) {
                otpLoading.m(false)
                Log.d("WalletNew", t)
                otpResult.m(t)
            }

            override fun c(e: Throwable) {
                otpLoading.m(false)
                errorMessage.m(e.message)
            }

        }
        apiService.checkMobileNo(jsonObject.toString())
            .d(p.b.s.a.a())
            .b(p.b.l.b.a.a())
            .e(observer)
        disposables.c(observer)
    }

    // MD5 of the password value as a lowercase hex string
    fun hashPassword() : StringBuilder {
        val hexString = StringBuilder()
        try {
            val digest = MessageDigest.getInstance("MD5")
            digest.update("${password.d()}".toByteArray())
            val messageDigest = digest.digest()
            for (aMessageDigest in messageDigest) {
                var h = Integer.toHexString(0xFF and aMessageDigest.toInt())
                while (h.length < 2)
                    h = "0$h"
                hexString.append(h)
            }
        } catch (e: NoSuchAlgorithmException) {
            e.printStackTrace()
        }
        return hexString
    }
    fun checkMobile(string : String) {
        try {
            var jsonObject: JSONObject = JSONObject()
            jsonObject.put("mobile", string)

            checkMobileLoading.m(true)
            apiService = ApiClient().getClient().create(ApiService::class.java)
            val observer = object : p.b.q.a<String>() {
                override fun a(t: String) {
                    checkMobileLoading.m(false)
                    checkMobileResult.m(t)
                }

                override fun c(e: Throwable) {
                    checkMobileLoading.m(false)
                    errorMessage.m(e.message)
                }

            }
            apiService.otpVerificationHash(jsonObject.toString())
                .d(p.b.s.a.a())
                .b(p.b.l.b.a.a())
                .e(observer)
            disposables.c(observer)
        } catch (e: Throwable) {
            throw e
        }
    }

    fun updateUser() {
        var jsonObject = JSONObject()
        try {
            jsonObject.put("userName", userName.d())
            jsonObject.put("userMobile", mobile.d())
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        apiService = ApiClient().getClient().create(ApiService::class.java)
        val observer = object : p.b.q.a<String>() {
            override fun a(t: String) {
                updateResult.m(t)
            }

            override fun c(e: Throwable) {

            }

        }
        apiService.getUniqueIdSuggestion(jsonObject.toString())
            .d(p.b.s.a.a())
            .b(p.b.l.b.a.a())
            .e(observer)
        disposables.c(observer)
    }

    fun registerUser(RegId : String) {
        var jsonObject = JSONObject()
        try {
            jsonObject.put("userName", userName.d())
            jsonObject.put("email", "")
            jsonObject.put("mobile", "93" + mobile.d())
            jsonObject.put("password", hashPassword().toString())
            jsonObject.put("userId", userId.d())
            jsonObject.put("token", RegId)
            checkMobileLoading.m(true)
            apiService = ApiClient().getClient().create(ApiService::class.java)
            val observer = object : p.b.q.a<String>() {
                override fun a(t: String) {
                    checkMobileLoading.m(false)
                    registerResult.m(t)
                }

                override fun c(e: Throwable) {
                    checkMobileLoading.m(false)
                    errorMessage.m(e.message)
                }

            }
            apiService.registration(jsonObject.toString())
                .d(p.b.s.a.a())
                .b(p.b.l.b.a.a())
                .e(observer)
            disposables.c(observer)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }
}
