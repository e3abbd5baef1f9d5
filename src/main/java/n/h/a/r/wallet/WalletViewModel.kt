/*
 * Builds JSON request bodies from the LiveData form fields, sends them through ApiService on an IO
 * thread, and publishes each reply or failure message to LiveData on the main thread. Each request
 * method creates a fresh ApiService, subscribes a DisposableSingleObserver and adds it to the
 * shared CompositeDisposable, which onCleared disposes. The fields mobile, userName, userId and
 * password must be set before the methods that read them, or the body carries null or the text
 * "null". registerUser also needs a token argument and sends the password only as hashPassword's
 * hex digest.
 */
package n.h.a.r.wallet

import android.util.Log
import app.network.api.ApiClient
import app.network.api.ApiService
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.observers.DisposableSingleObserver
import io.reactivex.schedulers.Schedulers
import org.json.JSONException
import org.json.JSONObject
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException

class WalletViewModel : ViewModel() {

    /**
     * Each request method assigns this before using it, so none of them reads it uninitialized.
     */
    lateinit var apiService: ApiService
    val checkMobileResult = MutableLiveData<String>()
    val mobile = MutableLiveData<String>()
    val userName = MutableLiveData<String>()
    val userId = MutableLiveData<String>()
    val password = MutableLiveData<String>()
    val verifyResult = MutableLiveData<String>()
    val registerResult = MutableLiveData<String>()
    val otpResult = MutableLiveData<String>()
    val otpLoading = MutableLiveData<Boolean>()
    /**
     * Shared by checkMobile and registerUser, so the view sees one busy flag for both.
     */
    val checkMobileLoading = MutableLiveData<Boolean>()
    val updateResult = MutableLiveData<String>()
    /**
     * Shared by all four requests and set from Throwable.message, which may be null.
     */
    val errorMessage = MutableLiveData<String>()
    val disposables = CompositeDisposable()


    override fun onCleared() {
        super.onCleared()
        // Disposing cancels any request still in flight, so no callback sets LiveData after the
        // ViewModel is gone.
        disposables.dispose()
    }

    fun requestOtp() {
        var jsonObject: JSONObject = JSONObject()
        try {
            // String concatenation turns a null mobile into "93null" rather than failing.
            jsonObject.put("mobileNo", "93" + mobile.getValue())
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        // setValue is used rather than postValue, so this method must be called on the main
        // thread.
        otpLoading.setValue(true)
        apiService = ApiClient().getClient().create(ApiService::class.java)
        val observer = object : DisposableSingleObserver<String>() {
            override fun onSuccess(t: String) {
                otpLoading.setValue(false)
                Log.d("WalletNew", t)
                otpResult.setValue(t)
            }

            override fun onError(e: Throwable) {
                otpLoading.setValue(false)
                errorMessage.setValue(e.message)
            }

        }
        // observeOn(mainThread) is what makes the setValue calls in the callbacks legal.
        apiService.checkMobileNo(jsonObject.toString())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(observer)
        disposables.add(observer)
    }

    // MD5 of the password value as a lowercase hex string
    fun hashPassword() : StringBuilder {
        // Stays empty if MD5 is unavailable, so callers then send an empty string.
        val hexString = StringBuilder()
        try {
            val digest = MessageDigest.getInstance("MD5")
            // The template turns a null password into the text "null" before hashing.
            digest.update("${password.getValue()}".toByteArray())
            val messageDigest = digest.digest()
            for (aMessageDigest in messageDigest) {
                // The mask undoes sign extension, so byte -1 becomes 255 and then "ff", and byte
                // 10 becomes "a", padded to "0a". The 16 digest bytes always give 32 characters.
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
            // Unlike requestOtp and registerUser, the argument is sent as given, with no prefix
            // added.
            jsonObject.put("mobile", string)

            checkMobileLoading.setValue(true)
            apiService = ApiClient().getClient().create(ApiService::class.java)
            val observer = object : DisposableSingleObserver<String>() {
                override fun onSuccess(t: String) {
                    checkMobileLoading.setValue(false)
                    checkMobileResult.setValue(t)
                }

                override fun onError(e: Throwable) {
                    checkMobileLoading.setValue(false)
                    errorMessage.setValue(e.message)
                }

            }
            apiService.otpVerificationHash(jsonObject.toString())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(observer)
            disposables.add(observer)
        } catch (e: Throwable) {
            throw e
        }
    }

    /**
     * No loading flag is set here, and mobile is sent without the prefix that the other calls add.
     */
    fun updateUser() {
        var jsonObject = JSONObject()
        try {
            jsonObject.put("userName", userName.getValue())
            jsonObject.put("userMobile", mobile.getValue())
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        apiService = ApiClient().getClient().create(ApiService::class.java)
        val observer = object : DisposableSingleObserver<String>() {
            override fun onSuccess(t: String) {
                updateResult.setValue(t)
            }

            override fun onError(e: Throwable) {
                errorMessage.setValue(e.message)
            }

        }
        apiService.getUniqueIdSug2(jsonObject.toString())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(observer)
        disposables.add(observer)
    }

    /**
     * RegId is sent as "token". If any put throws, the catch below skips the whole request, so the
     * loading flag is never set.
     */
    fun registerUser(RegId : String) {
        var jsonObject = JSONObject()
        try {
            jsonObject.put("userName", userName.getValue())
            jsonObject.put("email", "")
            jsonObject.put("mobile", "93" + mobile.getValue())
            // Only the hex digest is sent, never the raw password value.
            jsonObject.put("password", hashPassword().toString())
            jsonObject.put("userId", userId.getValue())
            jsonObject.put("token", RegId)
            // A request from checkMobile and one from here both reset this same flag, so whichever
            // finishes first clears it.
            checkMobileLoading.setValue(true)
            apiService = ApiClient().getClient().create(ApiService::class.java)
            val observer = object : DisposableSingleObserver<String>() {
                override fun onSuccess(t: String) {
                    checkMobileLoading.setValue(false)
                    registerResult.setValue(t)
                }

                override fun onError(e: Throwable) {
                    checkMobileLoading.setValue(false)
                    errorMessage.setValue(e.message)
                }

            }
            apiService.registration(jsonObject.toString())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(observer)
            disposables.add(observer)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }
}
