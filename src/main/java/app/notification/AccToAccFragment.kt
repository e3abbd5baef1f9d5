/*
 * Collects a recipient account, an amount and a currency, checks them, and posts a JSON transfer
 * request to one of two endpoints, chosen by currency. Each request runs on the io scheduler and
 * is observed on the main thread. A blocking progress indicator is shown first and dismissed in
 * both callbacks. When the response code is "OK", RegisterAccount opens with the entered details
 * and a URL from the response payload; any other code shows the server's message in an error
 * dialog. Subscriptions go into one CompositeDisposable that is cleared in onDestroy.
 */
package app.notification

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.AutoCompleteTextView
import android.widget.Button
import android.widget.EditText
import android.widget.Toast
import androidx.appcompat.content.res.AppCompatResources
import androidx.fragment.app.Fragment
import app.dialogs.progress.BlockingProgressHelper
import app.network.api.ApiClient
import app.network.api.ApiService
import app.user.UserPrefs
import com.jakewharton.retrofit2.adapter.rxjava2.HttpException
import com.oblalia.fastpayaf.Activities.MoneyTransfer.RegisterAccount
import com.oblalia.fastpayaf.R
import com.oblalia.fastpayaf.Widgets.CustomDialog
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.observers.DisposableSingleObserver
import io.reactivex.schedulers.Schedulers
import okhttp3.ResponseBody
import org.json.JSONException
import org.json.JSONObject
import java.io.IOException
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException

class AccToAccFragment : Fragment() {
    /**
     * Created in onCreateView. The send methods dereference it with !!, which holds because they
     * are only reached from the button listener set up after it.
     */
    private var apiService: ApiService? = null
    /**
     * Holds both transfer subscriptions so that clearing it in onDestroy disposes any request
     * still in flight.
     */
    private val disposables = CompositeDisposable()

    private lateinit var currencyInput: AutoCompleteTextView
    private lateinit var amountInput: EditText
    private lateinit var accountInput: EditText
    private lateinit var proceedButton: Button


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val v = inflater.inflate(R.layout.fragment_acc_to_acc, container, false)
        apiService = ApiClient().getClient().create(ApiService::class.java)
        currencyInput = v.findViewById(R.id.currencyEt)
        amountInput = v.findViewById(R.id.txtAmount)
        accountInput = v.findViewById(R.id.accountEt)
        proceedButton = v.findViewById(R.id.proceedBtn)

        // Supported currencies
        val currencies = listOf("AFN", "USD")

        // Adapter
        val adapter = ArrayAdapter(
            requireContext(),
            R.layout.list_item,
            currencies
        )

        currencyInput.setAdapter(adapter)
        proceedButton.setOnClickListener {

            // All three fields are checked after trimming; if any one is blank, only the "Enter
            // all details." toast appears.
            if(accountInput.text.toString().trim().isNotEmpty()
                && amountInput.text.toString().trim().isNotEmpty()
                && currencyInput.text.toString().trim().isNotEmpty()){

                // The amount must parse as a whole Int of at least 1. For example, "250" passes,
                // while "12.5", "abc" and digits beyond Int range all become 0 and are rejected.
                // The request still sends the trimmed text, not the parsed number.
                val amount = amountInput.text.toString().trim().toIntOrNull() ?: 0
                if(amount >= 1) {

                    // The comparison is exact and case-sensitive on the untrimmed text. The
                    // currency field also accepts typed text, so anything other than "USD", not
                    // only "AFN", takes the AFN branch.
                    if (currencyInput.text.toString().equals("USD")) {
                        // The USD request body carries only the unique id, the recipient account
                        // and the amount.
                        val jsonObject = JSONObject()
                        try {
                            jsonObject.put(
                                "uniq_id",
                                UserPrefs(context).getUniqueId()
                            )
                            jsonObject.put("RecAccNo", accountInput.text.toString().trim())
                            jsonObject.put("amount", amountInput.text.toString().trim())

                            sendUsdTransfer(jsonObject.toString())


                        } catch (e: JSONException) {
                            e.printStackTrace()
                        }

                    }else{
                        val jsonObject = JSONObject()
                        try {
                            jsonObject.put(
                                "AuthId","YOUR_AUTH_ID"
                            )
                            // AuthPassword is the lowercase hex MD5 of the trimmed account number
                            // followed by the same constant used for AuthId.
                            jsonObject.put(
                                "AuthPassword",md5Hex(accountInput.text.toString().trim() +"YOUR_AUTH_ID")
                            )

                            jsonObject.put(
                                "uniq_id",
                                UserPrefs(context).getUniqueId()
                            )
                            jsonObject.put("RecAccNo", accountInput.text.toString().trim())
                            jsonObject.put("amount", amountInput.text.toString().trim())
                            // Only the AFN request adds the user's mobile number.
                            jsonObject.put("mobile_no", UserPrefs(context).getUserMobile())

                            sendAfnTransfer(jsonObject.toString())

                        } catch (e: JSONException) {
                            e.printStackTrace()
                        }

                    }
                }else{
                    Toast.makeText(context, "Enter valid amount", Toast.LENGTH_SHORT).show()
                }

            }else{
                Toast.makeText(context, "Enter all details.", Toast.LENGTH_SHORT).show()

            }


        }

        return v
    }

    private fun sendAfnTransfer(string: String) {
        // The progress indicator is shown before subscribing, and both onSuccess and onError
        // dismiss it, so every outcome closes it.
        BlockingProgressHelper.show(context)
        val disposable = apiService!!.accTwoacc(string)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(object : DisposableSingleObserver<String>() {
                override fun onSuccess(response: String) {
                    BlockingProgressHelper.dismiss()
                    try {
                        val jsonObject = JSONObject(response)
                        // The expected shape is
                        // {"accTwoacc":[{"Code":..,"Message":..,"Payload":[{"URL":..}]}]}. A
                        // missing key or an empty array throws JSONException, which is only logged
                        // after the progress indicator has already been dismissed.
                        val userDetails = jsonObject.getJSONArray("accTwoacc")
                        val objectUser = userDetails.getJSONObject(0)

                        if (objectUser.getString("Code").equals("OK")) {
                            val payload = objectUser.getJSONArray("Payload").getJSONObject(0)

                            // Account and amount are read again from the input fields at response
                            // time. The currency extra is the padded string " AFN ".
                            startActivity(Intent(context, RegisterAccount::class.java).putExtra("Flag","AccTransfer").putExtra("AccountNum",accountInput.text.toString().trim()).putExtra("Amount",amountInput.text.toString().trim()).putExtra("Currency"," AFN ").putExtra("Url",payload.getString("URL")))

                        }else{
                            // The dialog shows the server's "Message" field and is built with
                            // false as its fifth argument.
                            CustomDialog().showDismissDialog(
                                context,
                                "Error",
                                objectUser.getString("Message"),
                                "Ok",
                                false,
                                AppCompatResources.getDrawable(
                                    requireContext(),
                                    R.drawable.ic_error
                                )
                            )
                        }

                    } catch (e: JSONException) {
                        e.printStackTrace()
                    }

                }

                override fun onError(e: Throwable) {
                    BlockingProgressHelper.dismiss()
                    Log.e("onError: ", e.message ?: e.toString())
                    handleError(e)
                }
            })
        disposables.add(disposable)
    }
    /**
     * Mirrors sendAfnTransfer, differing only in the endpoint, the response's root array key
     * "USDaccToacc" and the currency extra " USD ".
     */
    private fun sendUsdTransfer(string: String) {
        BlockingProgressHelper.show(context)
        val disposable = apiService!!.usdACCtoACC(string)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(object : DisposableSingleObserver<String>() {
                override fun onSuccess(response: String) {
                    BlockingProgressHelper.dismiss()
                    try {
                        val jsonObject = JSONObject(response)
                        val userDetails = jsonObject.getJSONArray("USDaccToacc")
                        val objectUser = userDetails.getJSONObject(0)

                        if (objectUser.getString("Code").equals("OK")) {
                            val payload = objectUser.getJSONArray("Payload").getJSONObject(0)

                            startActivity(Intent(context, RegisterAccount::class.java).putExtra("Flag","AccTransfer").putExtra("AccountNum",accountInput.text.toString().trim()).putExtra("Amount",amountInput.text.toString().trim()).putExtra("Currency"," USD ").putExtra("Url",payload.getString("URL")))

                        }else{
                            CustomDialog().showDismissDialog(
                                context,
                                "Error",
                                objectUser.getString("Message"),
                                "Ok",
                                false,
                                AppCompatResources.getDrawable(
                                    requireContext(),
                                    R.drawable.ic_error
                                )
                            )
                        }

                    } catch (e: JSONException) {
                        e.printStackTrace()
                    }

                }

                override fun onError(e: Throwable) {
                    BlockingProgressHelper.dismiss()
                    Log.e("onError: ", e.message ?: e.toString())
                    handleError(e)
                }
            })
        disposables.add(disposable)
    }

    /**
     * Each digest byte is masked with 0xFF to give its unsigned value, and single hex digits are
     * zero-padded. For example, byte -1 gives "ff" and byte 10 gives "0a", so the 16-byte digest
     * becomes 32 characters. If MD5 is unavailable, the builder comes back empty.
     */
    fun md5Hex(message: String): StringBuilder {
        var hash = StringBuilder()
        try {
            val md = MessageDigest.getInstance("MD5")
            var bytes = md.digest(message.toByteArray())
            for (b in bytes) {
                val hex = Integer.toHexString(0xFF and b.toInt())
                if (hex.length == 1) hash.append('0')
                hash.append(hex)
            }
        } catch (e: NoSuchAlgorithmException) {
            e.printStackTrace()
        }
        return hash
    }

    /**
     * Any failure while reading or parsing an HTTP error body, including a null body hitting the
     * !!, is caught and logged. The dialog is then shown in every case with the throwable's own
     * message.
     */
    private fun handleError(error: Throwable) {
        try {
            if (error !is IOException && error is HttpException) {
                val errorBody: ResponseBody = error.response().errorBody()!!
                val jsonObject = JSONObject(errorBody.string())
                jsonObject.getString("error")
            }
        } catch (e1: IOException) {
            e1.printStackTrace()
        } catch (e2: JSONException) {
            e2.printStackTrace()
        } catch (e: Exception) {
            e.printStackTrace()
        }

        CustomDialog().showDismissDialog(
            context,
            "Error",
            error.message,
            "Ok",
            false,
            AppCompatResources.getDrawable(requireContext(), R.drawable.ic_error)
        )
    }

    /**
     * Clearing here disposes pending transfer requests, so their callbacks never run against a
     * destroyed fragment.
     */
    override fun onDestroy() {
        super.onDestroy()
        disposables.clear()
    }

    private var viewCache: HashMap<Any, Any>? = null

    /**
     * Runs before onDestroy when the view is torn down. It touches only viewCache and leaves the
     * subscriptions for onDestroy to clear.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        clearViews()
    }

    protected fun clearViews() {
        viewCache?.clear()
    }

}
