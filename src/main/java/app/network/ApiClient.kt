/*
 * Declares the server's actions as a Retrofit interface and hands out one shared implementation
 * through ApiClient.service. Each read of service checks the api.base.url system property and
 * builds a fresh Retrofit client whenever it differs from the URL of the cached one, so a test can
 * switch servers between calls. Replies are delivered on the main thread, which lets the callbacks
 * update views and show toasts directly.
 */
package app.network

import android.os.Handler
import android.os.Looper
import com.google.gson.JsonObject
import retrofit2.Call
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * The app's server. Every action is a POST of one JSON object answered by one JSON object
 * (`status` "true" on success, `msg` otherwise). The path of each action is its name below.
 */
interface ApiService {
    @POST("sliders") fun fetchSliders(@Body body: JsonObject): Call<JsonObject>
    @POST("user_upi_numbers") fun fetchUpiNumbers(@Body body: JsonObject): Call<JsonObject>
    @POST("profile") fun fetchProfile(@Body body: JsonObject): Call<JsonObject>
    @POST("save_upi_number") fun submitUpi(@Body body: JsonObject): Call<JsonObject>
    @POST("dashboard") fun dashboard(@Body body: JsonObject): Call<JsonObject>
    @POST("contact_details") fun getContactDetails(@Body body: JsonObject): Call<JsonObject>
    @POST("fund_settings") fun fetchSettings(@Body body: JsonObject): Call<JsonObject>
    @POST("fund_info") fun fetchInfo(@Body body: JsonObject): Call<JsonObject>
    @POST("fund_history") fun fetchFundHistory(@Body body: JsonObject): Call<JsonObject>
    @POST("add_fund") fun fundAdd(@Body body: JsonObject): Call<JsonObject>
    @POST("manual_deposit_info") fun manualDepositInfo(@Body body: JsonObject): Call<JsonObject>
    @POST("withdraw_request") fun requestWithdraw(@Body body: JsonObject): Call<JsonObject?>
    @POST("withdraw_history") fun getWithdrawHistory(@Body body: JsonObject): Call<JsonObject?>
    @POST("payout_methods") fun getPaymentMethods(@Body body: JsonObject): Call<JsonObject?>
    @POST("check_transfer_user") fun checkTransferUser(@Body body: JsonObject): Call<JsonObject>
    @POST("transfer_points") fun transferFund(@Body body: JsonObject): Call<JsonObject>
    @POST("wallet_transactions") fun walletTransactions(@Body body: JsonObject): Call<JsonObject>
    @POST("register") fun register(@Body body: JsonObject): Call<JsonObject>
    @POST("login") fun login(@Body body: JsonObject): Call<JsonObject>
    @POST("send_otp") fun requestOtp(@Body body: JsonObject): Call<JsonObject>
    @POST("forgot_password") fun forgotPassword(@Body body: JsonObject): Call<JsonObject>
    @POST("check_security_pin") fun checkSecurityPin(@Body body: JsonObject): Call<JsonObject>
    @POST("change_password") fun changePassword(@Body body: JsonObject): Call<JsonObject>
    @POST("update_profile") fun updateProfile(@Body body: JsonObject): Call<JsonObject>
    @POST("notices") fun getNotifications(@Body body: JsonObject): Call<JsonObject>
    @POST("share_code") fun fetchShareCode(@Body body: JsonObject): Call<JsonObject>
    @POST("how_to_play") fun howToPlay(@Body body: JsonObject): Call<JsonObject>
    @POST("game_rates") fun gameRates(@Body body: JsonObject): Call<JsonObject>
    @POST("lotteries") fun getLotteries(@Body body: JsonObject): Call<JsonObject>
    @POST("lottery_tickets") fun getTickets(@Body body: JsonObject): Call<JsonObject>
    @POST("account_details") fun getAccountDetails(@Body body: JsonObject): Call<JsonObject>
    @POST("starline_games") fun fetchGameList(@Body body: JsonObject): Call<JsonObject>
    @POST("starline_rates") fun fetchGameRates(@Body body: JsonObject): Call<JsonObject>
    @POST("game_status") fun checkGameStatus(@Body body: JsonObject): Call<JsonObject>
    @POST("bid_wallet_info") fun bidWalletInfo(@Body body: JsonObject): Call<JsonObject>
    @POST("place_bid") fun placeBid(@Body body: JsonObject): Call<JsonObject>
    @POST("bid_history") fun bidHistory(@Body body: JsonObject): Call<JsonObject>
    @POST("win_history") fun winHistory(@Body body: JsonObject): Call<JsonObject>
    @POST("chart_list") fun chartList(@Body body: JsonObject): Call<JsonObject>
}

/**
 * Being a Kotlin object, it has one instance holding the cached service for the whole process.
 */
object ApiClient {
    /** The host the app names; runs and tests point `api.base.url` at the replacement server. */
    const val DEFAULT_BASE_URL = "https://app.example/"

    /**
     * The URL the cached service was built with; it is compared on each access to decide whether
     * to rebuild.
     */
    private var baseUrl: String? = null
    private var current: ApiService? = null

    @JvmStatic
    val service: ApiService
        @Synchronized get() {
            // The property is read on every access, so setting it takes effect on the next call;
            // without it the default host is used.
            val url = System.getProperty("api.base.url", DEFAULT_BASE_URL)
            // If the property changes to a test server, the next access rebuilds, while a Call
            // already made from the old service still goes to the old host.
            if (current == null || url != baseUrl) {
                // callbackExecutor posts every onResponse and onFailure through this main-looper
                // Handler.
                val main = Handler(Looper.getMainLooper())
                // Retrofit.Builder rejects a base URL that lacks a trailing "/" or cannot be
                // parsed, throwing here before current or baseUrl changes; each @POST path is
                // resolved against that URL.
                current = Retrofit.Builder()
                    .baseUrl(url)
                    .addConverterFactory(GsonConverterFactory.create())
                    .callbackExecutor { main.post(it) }
                    .build()
                    .create(ApiService::class.java)
                // baseUrl is recorded only after a successful build, so a failed rebuild is tried
                // again on the next access.
                baseUrl = url
            }
            return current!!
        }
}
