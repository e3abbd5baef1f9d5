/*
 * Shows a bottom sheet listing notifications fetched from the server. setupDialog inflates the
 * view, builds the adapter from an empty list and, only when a connection is available, creates
 * apiService and starts loadNotifications. The response is parsed on the main thread into
 * UserSession items that are appended to that list before the adapter is told to refresh. Pending
 * requests are cleared when the view is destroyed.
 */
package app.notification

import android.app.Dialog
import android.util.Log
import android.view.View
import android.widget.ProgressBar
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.network.connectivity.ConnectivityCheck
import app.network.api.ApiClient
import app.network.api.ApiService
import app.ui.adapter.NotificationAdapter
import app.user.UserSession
import com.oblalia.fastpayaf.R
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.observers.DisposableSingleObserver
import io.reactivex.schedulers.Schedulers
import org.json.JSONException
import org.json.JSONObject

class NotificationFragment : BottomSheetDialogFragment() {
    private lateinit var recyclerView: RecyclerView
    private val disposables = CompositeDisposable()
    private var apiService: ApiService? = null
    private var notifications: ArrayList<UserSession>? = null
    private var adapter: NotificationAdapter? = null
    private lateinit var progressBar: ProgressBar

    override fun setupDialog(dialog: Dialog, style: Int) {
        val contentView = View.inflate(context, R.layout.fragment_notification, null)
        dialog.setContentView(contentView)
        (contentView.parent as View).setBackgroundColor(
            resources
                .getColor(R.color.transparent)
        )
        progressBar = contentView.findViewById(R.id.progressBar)
        recyclerView = contentView.findViewById(R.id.notificationRV)

        val layoutManager = LinearLayoutManager(context)
        recyclerView.setLayoutManager(layoutManager)

        // Fixed size tells RecyclerView that item changes do not alter its own dimensions, so it
        // can skip relaying out the container.
        recyclerView.setHasFixedSize(true)

        notifications = arrayListOf()
        adapter = NotificationAdapter(context, notifications)
        recyclerView.setAdapter(adapter)

        // apiService is assigned only on this branch, which is also the only caller of
        // loadNotifications, so the !! inside it holds.
        if (ConnectivityCheck.checkNetworkConnection(context)) {
            apiService = ApiClient().getClient().create(ApiService::class.java)
            progressBar.visibility = View.VISIBLE
            loadNotifications()
        } else {
            Toast.makeText(context, "No Internet Connection", Toast.LENGTH_SHORT).show()
        }
    }

    override fun onDestroyView() {
        // clear() disposes current subscriptions but keeps the composite usable for a recreated
        // view; callbacks of a cancelled request no longer touch the destroyed views.
        disposables.clear()
        super.onDestroyView()
    }

    private fun loadNotifications() {
        val loadnotification = apiService!!.get20Notification()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(object : DisposableSingleObserver<String>() {
                override fun onError(e: Throwable) {
                    progressBar.visibility = View.GONE
                    Toast.makeText(context, e.message, Toast.LENGTH_SHORT).show()
                }

                override fun onSuccess(response: String) {
                    progressBar.visibility = View.GONE
                    Log.d("myNotification", response)
                    try {
                        val rootObject = JSONObject(response)
                        val responses = rootObject.getString("response")
                        // Any other value, e.g. "failed", leaves the list and RecyclerView
                        // untouched with no message shown.
                        if (responses == "success") {
                            val dataArray = rootObject.getJSONArray("data")
                            // Each field is read with getString, which throws on a missing key;
                            // the catch below then stops the loop, and items added before the bad
                            // entry stay in the list without the adapter being notified.
                            for (i in 0 until dataArray.length()) {
                                val dataObj = dataArray.getJSONObject(i)

                                val ob: UserSession = UserSession()
                                ob.setReserved3(dataObj.getString("id"))
                                ob.setFirstValue(dataObj.getString("topic"))
                                ob.setSecondValue(dataObj.getString("message"))
                                ob.setReserved2(dataObj.getString("created"))
                                ob.setReserved1(dataObj.getString("add_time"))
                                ob.setReserved4(dataObj.getString("status"))

                                notifications!!.add(ob)
                            }
                            // The RecyclerView is made visible only after a successful parse, and
                            // the new items appear once the adapter is notified.
                            recyclerView.visibility = View.VISIBLE
                            adapter!!.notifyDataSetChanged()

                        }
                    } catch (e: JSONException) {
                        e.printStackTrace()
                    }
                }

            })
        disposables.add(loadnotification)
    }
}
