package app.network.api

import java.util.concurrent.TimeUnit
import n.f.a.a.a.g
import v.a0
import v.e0
import v.x_2
import y.u_2
import y.z.b.k_2

class ApiClient {
    private var retrofit: u_2? = null
    private var okHttpClient: a0? = null
    private val timeoutSeconds: Int = 60
    private val requestTimeoutMillis: Int = 3000
    private var authHeader = ""

    constructor() {}
    constructor(authHeader: String) {
        this.authHeader = authHeader
    }

    fun createHttpClient() {
        val interceptor = v.j0.a()
        interceptor.c(v.j0.a.a_2.BODY)
        val builder = a0().C()
        builder.c(timeoutSeconds.toLong(), TimeUnit.SECONDS)
        builder.I(timeoutSeconds.toLong(), TimeUnit.SECONDS)
        builder.K(timeoutSeconds.toLong(), TimeUnit.SECONDS)
        builder.J(true)
        builder.a(interceptor)
        builder.H(requestTimeoutMillis.toLong(), TimeUnit.MILLISECONDS)
        builder.a(object : x_2 {
            override fun a(chain: x_2.a): e0 {
                val request = chain.c().h()
                request.a("Accept", "application/json")
                request.a("Request-Type", "Android")
                request.a("Content-Type", "application/json")
                 if (authHeader.isNotEmpty()) {
                    request.a("Authorization", authHeader)
                }
                return chain.a(request.b())
            }
        })
        okHttpClient = builder.b()
    }

    fun getClient(): u_2 {
        if (okHttpClient == null) {
            createHttpClient()
        }
        if (retrofit == null) {
            val builder = u_2.b()
            builder.c("https://wallet-api.example/")
            builder.g(okHttpClient!!)
            builder.a(g.d())
            builder.b(k_2.f())
            builder.b(y.z.a.a.f())
            retrofit = builder.e()
        }
        return retrofit!!
    }
}
