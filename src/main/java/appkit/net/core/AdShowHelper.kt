/*
 * Builds a Retrofit client whose base address is the ad library's app domain plus the type as a
 * path segment, with Gson filling the agreements answer.
 */
package appkit.net.core

import com.lorretec.basis.fore.ent.BasisBuilder
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.GET

/** The app's client of the backend, under the path segment [type]. */
class AdShowHelper(private val type: Int) {

    fun createLookup(): Lookup = Retrofit.Builder()
        .baseUrl(BasisBuilder.instance().getApp_domain() + type + "/")
        .addConverterFactory(GsonConverterFactory.create())
        .build()
        .create(Lookup::class.java)

    interface Lookup {
        @GET("agreements")
        suspend fun fetchAgreements(): Agreements
    }

    class Agreements(val code: Int, val data: List<Agreement?>?)

    class Agreement(val protocolType: Int?, val protocolUrl: String?)
}
