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
import n.e.a.c.q.b
import org.json.JSONException
import org.json.JSONObject

class NotificationFragment : b() {
    private lateinit var recyclerView: RecyclerView
    private val disposables = p.b.m.a()
    private var apiService: ApiService? = null
    private var notifications: ArrayList<UserSession>? = null
    private var adapter: NotificationAdapter? = null
    private lateinit var progressBar: ProgressBar

    override fun R1(dialog: Dialog, style: Int) {
        val contentView = View.inflate(u(), R.layout.fragment_notification, null)
        dialog.setContentView(contentView)
        (contentView.parent as View).setBackgroundColor(
            K()
                .getColor(R.color.transparent)
        )
        progressBar = contentView.findViewById(R.id.progressBar)
        recyclerView = contentView.findViewById(R.id.notificationRV)

        val layoutManager = LinearLayoutManager(u())
        recyclerView.setLayoutManager(layoutManager)

        recyclerView.setHasFixedSize(true)

        notifications = arrayListOf()
        adapter = NotificationAdapter(u(), notifications)
        recyclerView.setAdapter(adapter)

        if (ConnectivityCheck.checkNetworkConnection(u())) {
            apiService = ApiClient().getClient().b(ApiService::class.java)
            progressBar.visibility = View.VISIBLE
            loadNotifications()
        } else {
            Toast.makeText(u(), "No Internet Connection", Toast.LENGTH_SHORT).show()
        }
    }

    override fun v0() {
        super.v0()
    }

    private fun loadNotifications() {
        val loadnotification = apiService!!.get20Notification()
            .d(p.b.s.a.a())
            .b(p.b.l.b.a.a())
            .e(object : p.b.q.a<String>() {
                override fun c(e: Throwable) {
                    progressBar.visibility = View.GONE
                    Toast.makeText(u(), e.message, Toast.LENGTH_SHORT).show()
                }

                override fun a(response: String) {
                    progressBar.visibility = View.GONE
                    Log.d("myNotification", response)
                    try {
                        val rootObject = JSONObject(response)
                        val responses = rootObject.getString("response")
                        if (responses == "success") {
                            val dataArray = rootObject.getJSONArray("data")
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
                            recyclerView.visibility = View.VISIBLE
                            adapter!!.j()

                        }
                    } catch (e: JSONException) {
                        e.printStackTrace()
                    }
                }

            })
        disposables.c(loadnotification)
    }
}
