/*
 * Builds a Retrofit instance backed by an OkHttp client with long timeouts, request logging and
 * fixed JSON headers. getClient() creates the OkHttp client and then Retrofit on first use and
 * caches both in the instance, so each new ApiClient builds its own pair. The optional auth header
 * passed to the constructor is attached to every request when non-empty.
 */
package app.network.api

import java.util.concurrent.TimeUnit
import com.jakewharton.retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Response
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory

class ApiClient {
    private var retrofit: Retrofit? = null
    private var okHttpClient: OkHttpClient? = null
    private val timeoutSeconds: Int = 60
    private val requestTimeoutMillis: Int = 3000
    private var authHeader = ""

    constructor() {}
    constructor(authHeader: String) {
        this.authHeader = authHeader
    }

    fun createHttpClient() {
        val interceptor = HttpLoggingInterceptor()
        interceptor.setLevel(HttpLoggingInterceptor.Level.BASIC)
        val builder = OkHttpClient().newBuilder()
        builder.connectTimeout(timeoutSeconds.toLong(), TimeUnit.SECONDS)
        builder.readTimeout(timeoutSeconds.toLong(), TimeUnit.SECONDS)
        builder.writeTimeout(timeoutSeconds.toLong(), TimeUnit.SECONDS)
        builder.retryOnConnectionFailure(true)
        builder.addInterceptor(interceptor)
        // Sends a keep-alive ping every 3000 ms on HTTP/2 and web socket connections.
        builder.pingInterval(requestTimeoutMillis.toLong(), TimeUnit.MILLISECONDS)
        // Application interceptors run in the order added, so the logging interceptor sees the
        // request before these headers are attached.
        builder.addInterceptor(object : Interceptor {
            override fun intercept(chain: Interceptor.Chain): Response {
                val request = chain.request().newBuilder()
                request.addHeader("Accept", "application/json")
                request.addHeader("Request-Type", "Android")
                request.addHeader("Content-Type", "application/json")
                 if (authHeader.isNotEmpty()) {
                    request.addHeader("Authorization", authHeader)
                }
                return chain.proceed(request.build())
            }
        })
        okHttpClient = builder.build()
    }

    fun getClient(): Retrofit {
        if (okHttpClient == null) {
            createHttpClient()
        }
        if (retrofit == null) {
            val builder = Retrofit.Builder()
            builder.baseUrl(ServerAddress.of("https://wallet-api.example/"))
            builder.client(okHttpClient!!)
            builder.addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            // Retrofit uses the first converter that accepts a type, so String bodies are handled
            // as plain text by the scalars converter and only other types reach Gson.
            builder.addConverterFactory(ScalarsConverterFactory.create())
            builder.addConverterFactory(GsonConverterFactory.create())
            retrofit = builder.build()
        }
        return retrofit!!
    }
}
