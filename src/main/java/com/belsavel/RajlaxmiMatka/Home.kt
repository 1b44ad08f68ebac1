/*
 * Drives the home screen for a logged-in user. It applies the saved language, starts push
 * notifications, binds the drawer and dashboard views, and hides the wallet, fund and history
 * controls until the server answers. fetchDashboard sends the session token and copies the
 * response into activity fields. It then builds the game list and, in order, handles maintenance,
 * account block, betting visibility, per-device login checks and the app-update dialog. onResume
 * refetches the saved UPI numbers and the profile, while saveUpiNumber and onActivityResult send
 * one payment number back. Every request here first calls showProgress(true), and the listener
 * classes are handed this activity and so share these public fields.
 */
package com.belsavel.RajlaxmiMatka

import app.adapter.HomeGameAdapter
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.content.res.Configuration
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import android.view.Gravity
import android.view.MenuItem
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.Button
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.ActionBarDrawerToggle
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.network.ApiClient
import com.denzcoskun.imageslider.ImageSlider
import com.google.android.material.navigation.NavigationView
import com.google.android.material.snackbar.Snackbar
import com.google.gson.JsonObject
import com.belsavel.RajlaxmiMatka.addTranfer.UserWallet
import com.belsavel.RajlaxmiMatka.auth.Login
import com.belsavel.RajlaxmiMatka.common.ServiceMaintenance
import com.belsavel.RajlaxmiMatka.realGame.StarlineGame
import com.onesignal.OneSignal
import com.onesignal.debug.LogLevel
import app.notices.FlagHolder
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.home.listeners.DialogDismissListener
import app.home.listeners.FundTransferCallback
import app.home.listeners.HomeActionClickListener
import app.home.listeners.HomeDialogClickListener
import app.home.listeners.HomeMenuClickListener
import app.home.listeners.HomeNavClickListener
import app.home.listeners.PaymentDetailsCallback
import app.home.listeners.SliderCallback
import app.home.listeners.UpiNumberClickListener
import app.model.HomeGameItem
import app.session.Session
import refresh.HomeRefreshListener
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import com.denzcoskun.imageslider.models.SlideModel
import tasks.DelayedSnackbarRunnable

/**
 * Also registered as the NavigationView item listener, but menu items here only close the drawer;
 * the drawer rows are plain views with their own click listeners set in onCreate.
 */
class Home : AppCompatActivity(), NavigationView.OnNavigationItemSelectedListener {
    companion object {
        const val DEFAULT_STATUS = 0
    }

    /**
     * Built in onCreate before the locale block, which needs session.language(); it also supplies
     * the token sent with every request and the name and phone number shown in the drawer.
     */
    lateinit var session: Session
    lateinit var drawerLayout: DrawerLayout
    lateinit var swipeRefreshLayout: SwipeRefreshLayout
    /**
     * Overlay toggled only through showProgress, which also blocks or restores touches on the
     * whole window.
     */
    lateinit var progressBar: RelativeLayout
    lateinit var actionToolbar: Toolbar
    lateinit var navigationView: NavigationView
    lateinit var recyclerView: RecyclerView
    /**
     * Its text is replaced by the dashboard's mobile_no. It starts INVISIBLE and turns VISIBLE
     * only when bettingStatus is "1"; any other value makes it GONE.
     */
    lateinit var whatsappButton: Button
    /**
     * Starts INVISIBLE and stays INVISIBLE, keeping its space in the layout, unless bettingStatus
     * is "1".
     */
    lateinit var starlineButton: Button
    lateinit var userBalanceText: TextView
    lateinit var walletIcon: ImageView
    lateinit var userBalanceTextTop: TextView
    lateinit var homeImageSlider: ImageSlider
    lateinit var profileNavigationItem: RelativeLayout
    lateinit var addFundsNavigationItem: RelativeLayout
    lateinit var lotteryNavigationItem: RelativeLayout

    lateinit var withdrawFundsNavigationItem: RelativeLayout
    lateinit var transferFundsNavigationItem: RelativeLayout
    lateinit var paytmNavigationItem: RelativeLayout
    lateinit var languageNavigationItem: RelativeLayout
    lateinit var notificationIcon: ImageView
    lateinit var phonePeNavigationItem: RelativeLayout
    lateinit var gpayNavigationItem: RelativeLayout
    lateinit var walletNavigationItem: RelativeLayout
    lateinit var winHistoryNavigationItem: RelativeLayout
    lateinit var gameButton: LinearLayout
    lateinit var payButton: LinearLayout
    lateinit var bidHistoryNavigationItem: RelativeLayout
    lateinit var notificationNavigationItem: RelativeLayout
    lateinit var gameRateNavigationItem: RelativeLayout
    lateinit var shareNavigationItem: RelativeLayout
    lateinit var contactUsNavigationItem: RelativeLayout
    lateinit var ratingNavigationItem: RelativeLayout
    lateinit var changePasswordNavigationItem: RelativeLayout
    lateinit var logoutNavigationItem: RelativeLayout

    lateinit var howToPlayNavigationItem: RelativeLayout
    lateinit var gameChartNavigationItem: RelativeLayout
    lateinit var userFirstLetterView: TextView
    lateinit var userName: TextView
    lateinit var userPhoneNumber: TextView

    lateinit var addFundButton: TextView
    lateinit var withdrawButton: TextView
    lateinit var walletDetailCard: CardView

    /**
     * Emptied in onCreate right before the slider request is sent; the response goes to
     * SliderCallback, which is given this activity.
     */
    var sliderImages: ArrayList<SlideModel> = ArrayList()

    /**
     * Rebuilt on each "true" dashboard response: cleared, then one HomeGameItem per entry of the
     * "result" array, kept in server order.
     */
    var gameResults: ArrayList<HomeGameItem> = ArrayList()

    /**
     * Allows the optional update dialog once per activity instance. onCreate creates it enabled,
     * and it is replaced by a disabled holder the first time the optional dialog is chosen; the
     * forced case does not look at it.
     */
    lateinit var checkUpdateFlag: FlagHolder
    /**
     * Body, update-button text and cancel-button text for the update dialog. They read "none"
     * until a dashboard response sets them, and a key missing from that response turns them into
     * the string "null".
     */
    var serverMessage: String = "none"
    var linkButtonText: String = "none"
    var actionButtonText: String = "none"
    /**
     * ANDROID_ID read in onCreate. Matching it against device_result entries selects this device's
     * logout and security-pin flags and proves the device is registered.
     */
    lateinit var deviceId: String
    /**
     * Overwritten with "1.0.1" in onCreate. With the dots removed it must be all digits, because
     * the comparison parses it with toInt, which throws otherwise.
     */
    var appVersion: String = "empty"

    /**
     * Server versions read as "empty" before the first response and "null" when the key is absent;
     * the comparison treats both as 0, which never forces or offers an update.
     */
    var userCurrentVersion: String = "empty"
    var userMinimumVersion: String = "empty"
    /**
     * Read only when maintenanceStatus is "1". That status is set only in the same block that
     * assigns this lateinit just before it, so the message is always initialized when it is
     * needed.
     */
    lateinit var maintenanceMessage: String
    var maintenanceStatus: String = ""

    /**
     * Flags for this device only, taken from the matching device_result entry. A value of "1" in
     * either one sends the user to Login; the "null" default triggers nothing.
     */
    var securityPinStatus: String = "null"
    var logoutStatus: String = "null"

    /**
     * Every device_id from the last "true" dashboard response. If deviceId is missing from it, the
     * user is sent to Login. A first 2xx response whose status is not "true" leaves the list
     * empty, and that check still runs.
     */
    var registeredDeviceIds: ArrayList<String> = ArrayList()
    lateinit var phoneNumber: String
    @JvmField var transferPointStatus: String = ""

    lateinit var lastOpenResult: String
    lateinit var lastResultMessage: String
    lateinit var minTransfer: String
    lateinit var Max_Transfer: String


    /**
     * Controls what the dashboard shows: "1" reveals the wallet, fund, history and game controls,
     * and any other value, including the initial "", hides them. The same value is copied into
     * every HomeGameItem.
     */
    var bettingStatus: String = ""
    var shareMessage: String = ""
    @JvmField var appLink: String = ""


    /**
     * Last known number for each payment app. A successful saveUpiNumber updates it, and
     * createInputDialog uses it to prefill the field for flags "1", "2" and "3".
     */
    var paytmNumber: String = ""
    var googlePayNumber: String = ""

    var phonePeNumber: String = ""


    /**
     * Filled from account_block_status. A value of "0" clears the logged-in flag and opens Login
     * in a fresh task; the initial "" does nothing.
     */
    var accountBlockStatus: String = ""
    @JvmField var withdrawStatus: String = ""


    /**
     * Assigned from mobile_no on a "true" dashboard response, shown as whatsappButton's text and
     * copied into whatsapp_mobilenumber.
     */
    lateinit var mobileNumber: String
    lateinit var whatsapp_mobilenumber: String

    /**
     * Replaces the default back action with a confirmation that cannot be dismissed by back or an
     * outside touch. "No" has no listener, so it only closes the dialog; "Yes" goes to
     * HomeDialogClickListener with code 0.
     */
    override fun onBackPressed() {
        val closeAppPopup = AlertDialog.Builder(this)
        val dialogMessage = getString(R.string.close_app)
        closeAppPopup.setMessage(dialogMessage)
        closeAppPopup.setCancelable(false)

        closeAppPopup.setPositiveButton("Yes", HomeDialogClickListener(this, 0))
        closeAppPopup.setNegativeButton("No", null)
        val closeAppPopupAlert = closeAppPopup.create()

        closeAppPopupAlert.show()
    }

    /**
     * The lint suppression covers reading ANDROID_ID. The order of steps matters: the title
     * feature is requested first, the locale is applied before setContentView so the layout
     * inflates in the saved language, and the dashboard views start hidden so nothing
     * money-related shows before fetchDashboard decides.
     */
    @SuppressLint("HardwareIds")
    override fun onCreate(savedInstanceState: Bundle?) {
        // requestWindowFeature has to run before the content view is set; calling it afterwards
        // throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        supportActionBar?.hide()
        window.statusBarColor = ContextCompat.getColor(this, R.color.mainColor)
        super.onCreate(savedInstanceState)
        session = Session(applicationContext, 6)

        /** set Language Configuration */
        val configuration: Configuration
        // Whatever code the session holds is applied. Locale.setDefault changes the process
        // default, and updateConfiguration pushes the locale into this activity's resources so
        // getString and the inflated layout use it.
        if (session.language() == "hi") {
            configuration = resources.configuration
            val locale = Locale(session.language())
            Locale.setDefault(locale)
            configuration.setLocale(locale)
            // The Context returned by createConfigurationContext is not kept, so the change to
            // this activity comes from the updateConfiguration call on the next line.
            createConfigurationContext(configuration)
            resources.updateConfiguration(configuration, resources.displayMetrics)
        } else {
            configuration = resources.configuration
            val locale = Locale(session.language())
            Locale.setDefault(locale)
            configuration.setLocale(locale)
            createConfigurationContext(configuration)
            resources.updateConfiguration(configuration, resources.displayMetrics)
        }

        /** /End set Language configuration */

        setContentView(R.layout.activity_home)
        OneSignal.Debug.logLevel = LogLevel.VERBOSE


        // Initialization has to come before any other OneSignal call, including the permission
        // request just below.
        OneSignal.initWithContext(this, "YOUR_ONESIGNAL_APP_ID")

        // requestPermission is a suspending call, so it runs in its own coroutine on the IO
        // dispatcher and onCreate carries on without waiting for the user's answer.
        CoroutineScope(Dispatchers.IO).launch {
            OneSignal.Notifications.requestPermission(false)
        }

        actionToolbar = findViewById(R.id.toolbar)
        // The toolbar becomes the action bar so the drawer toggle built below can place its icon
        // on it.
        delegate.setSupportActionBar(actionToolbar)

        deviceId = Settings.Secure.getString(applicationContext.contentResolver, Settings.Secure.ANDROID_ID)
        // A fresh instance starts with the optional update dialog allowed again.
        checkUpdateFlag = FlagHolder(true)
        appVersion = "1.0.1"
        session.loadPreferences()

        swipeRefreshLayout = findViewById(R.id.homeswipe_refresh)
        val cardSlider: CardView = findViewById(R.id.homecardslider)
        drawerLayout = findViewById(R.id.drawer_layout)
        progressBar = findViewById(R.id.progressbar2)
        notificationIcon = findViewById(R.id.notificationicon)
        navigationView = findViewById(R.id.nav_view)
        recyclerView = findViewById(R.id.myhomerecyclerview)
        whatsappButton = findViewById(R.id.galiDesawarBut)
        starlineButton = findViewById(R.id.starlineBut)
        userBalanceText = findViewById(R.id.userbalancetxt)
        walletIcon = findViewById(R.id.walleticon)
        userBalanceTextTop = findViewById(R.id.userbalancetxttop)
        homeImageSlider = findViewById(R.id.home_image_slider)
        gameButton = findViewById(R.id.gameBtn)
        payButton = findViewById(R.id.addFund)

        profileNavigationItem = navigationView.findViewById(R.id.menuItemUserProfile)
        addFundsNavigationItem = navigationView.findViewById(R.id.menuItemAddfunds)
        lotteryNavigationItem = navigationView.findViewById(R.id.menuItemLottery)
        withdrawFundsNavigationItem = navigationView.findViewById(R.id.menuItemWithdrawfunds)
        transferFundsNavigationItem = navigationView.findViewById(R.id.menuItemTransferfunds)
        paytmNavigationItem = navigationView.findViewById(R.id.menuItempaytm)
        languageNavigationItem = navigationView.findViewById(R.id.menuItemelanguage)
        phonePeNavigationItem = navigationView.findViewById(R.id.menuItemphonepe)
        gpayNavigationItem = navigationView.findViewById(R.id.menuItemgpay)
        walletNavigationItem = navigationView.findViewById(R.id.menuItemUserWallet)
        winHistoryNavigationItem = navigationView.findViewById(R.id.menuItemUserWinHistory)
        bidHistoryNavigationItem = navigationView.findViewById(R.id.menuItemBidHistory)
        notificationNavigationItem = navigationView.findViewById(R.id.menuItemNotification)
        gameRateNavigationItem = navigationView.findViewById(R.id.menuItemGameRate)
        shareNavigationItem = navigationView.findViewById(R.id.menuItemShare)
        contactUsNavigationItem = navigationView.findViewById(R.id.menuItemContact)
        ratingNavigationItem = navigationView.findViewById(R.id.menuItemRating)
        changePasswordNavigationItem = navigationView.findViewById(R.id.menuItemChangePassword)
        logoutNavigationItem = navigationView.findViewById(R.id.menuItemLogout)

        howToPlayNavigationItem = navigationView.findViewById(R.id.menuItemKseKhleGame)

        gameChartNavigationItem = navigationView.findViewById(R.id.menuItemGameChart)
        userFirstLetterView = navigationView.findViewById(R.id.userFirstLetter)
        userName = navigationView.findViewById(R.id.nav_usernametxt)
        userPhoneNumber = navigationView.findViewById(R.id.nav_phonenumbertxt)

        // Filled from the session here; onResume sets the name again together with its first
        // letter.
        userName.text = session.userName()
        userPhoneNumber.text = session.phoneNumber()

        addFundButton = findViewById(R.id.addFundBut)
        withdrawButton = findViewById(R.id.withdrawBut)

        recyclerView.layoutManager = LinearLayoutManager(this).apply {
            orientation = LinearLayoutManager.VERTICAL
        }

        // No content description resources are set for the drawer toggle
        val actionBarDrawerToggle = ActionBarDrawerToggle(
            this,
            drawerLayout,
            actionToolbar,
            0,
            0
        )
        // Tints the toggle's hamburger and arrow icon white so it shows on the toolbar.
        val drawerArrowColor = ContextCompat.getColor(this, R.color.white)
        actionBarDrawerToggle.drawerArrowDrawable.color = drawerArrowColor

        drawerLayout.addDrawerListener(actionBarDrawerToggle)
        // syncState sets the icon to match whether the drawer is open, after the toggle is
        // registered as a drawer listener.
        actionBarDrawerToggle.syncState()

        navigationView.setNavigationItemSelectedListener(this)
        walletDetailCard = findViewById(R.id.wallet_detail)

        // Starting state before any response. INVISIBLE keeps a view's space and GONE frees it;
        // fetchDashboard later sets each of these by bettingStatus.
        whatsappButton.visibility = View.INVISIBLE
        starlineButton.visibility = View.INVISIBLE
        ratingNavigationItem.visibility = View.GONE
        walletNavigationItem.visibility = View.GONE
        winHistoryNavigationItem.visibility = View.GONE
        bidHistoryNavigationItem.visibility = View.GONE
        gameRateNavigationItem.visibility = View.GONE
        notificationNavigationItem.visibility = View.GONE
        walletDetailCard.visibility = View.INVISIBLE
        userBalanceText.visibility = View.GONE
        walletIcon.visibility = View.GONE
        userBalanceTextTop.visibility = View.GONE
        addFundButton.visibility = View.GONE
        withdrawButton.visibility = View.GONE
        lotteryNavigationItem.visibility = View.GONE


        sliderImages.clear()
        // The slider and dashboard requests are sent back to back and run asynchronously, so their
        // callbacks may arrive in either order.
        showProgress(true)
        val jsObj = JsonObject()
        // Every request body here carries the same app_key and env_type, plus unique_token from
        // the session where the user must be identified.
        jsObj.addProperty("app_key", "YOUR_APP_KEY")
        jsObj.addProperty("env_type", "Prod")
        val sliderAPICall = ApiClient.service.fetchSliders(jsObj)
        sliderAPICall.enqueue(SliderCallback(this))

        fetchDashboard()

        // Each click target gets one of four listener classes, built with this activity and a
        // number. The numbers 0 to 10 recur across the classes, so the class and the number
        // together define the wiring.
        withdrawFundsNavigationItem.setOnClickListener(HomeNavClickListener(this, 0))
        withdrawButton.setOnClickListener(HomeMenuClickListener(this, 3))

        // Retrofit delivers the dashboard callback after onCreate returns, so this always prints
        // the initial empty value.
        println("withdrow Status " + withdrawStatus)
        walletDetailCard.setOnClickListener(HomeActionClickListener(this, 7))
        profileNavigationItem.setOnClickListener(HomeMenuClickListener(this, 7))
        walletNavigationItem.setOnClickListener(HomeNavClickListener(this, 7))
        lotteryNavigationItem.setOnClickListener(HomeActionClickListener(this, 8))
        addFundsNavigationItem.setOnClickListener(HomeMenuClickListener(this, 8))
        transferFundsNavigationItem.setOnClickListener(HomeNavClickListener(this, 8))
        paytmNavigationItem.setOnClickListener(HomeActionClickListener(this, 9))
        languageNavigationItem.setOnClickListener(HomeMenuClickListener(this, 9))
        phonePeNavigationItem.setOnClickListener(HomeActionClickListener(this, 0))
        gpayNavigationItem.setOnClickListener(HomeMenuClickListener(this, 0))
        winHistoryNavigationItem.setOnClickListener(HomeNavClickListener(this, 1))
        bidHistoryNavigationItem.setOnClickListener(HomeActionClickListener(this, 1))
        notificationNavigationItem.setOnClickListener(HomeMenuClickListener(this, 1))
        gameRateNavigationItem.setOnClickListener(HomeNavClickListener(this, 2))
        shareNavigationItem.setOnClickListener(HomeActionClickListener(this, 2))
        contactUsNavigationItem.setOnClickListener(HomeMenuClickListener(this, 2))
        ratingNavigationItem.setOnClickListener(HomeNavClickListener(this, 3))
        changePasswordNavigationItem.setOnClickListener(HomeActionClickListener(this, 3))
        howToPlayNavigationItem.setOnClickListener(HomeNavClickListener(this, 4))
        gameChartNavigationItem.setOnClickListener(HomeActionClickListener(this, 4))
        logoutNavigationItem.setOnClickListener(HomeMenuClickListener(this, 4))

        swipeRefreshLayout.setOnRefreshListener(HomeRefreshListener(9, this))

        whatsappButton.setOnClickListener(HomeActionClickListener(this, 5))
        // The only click target wired inline here; it opens StarlineGame directly.
        gameButton.setOnClickListener { startActivity(Intent(this, StarlineGame::class.java)) }

        userBalanceTextTop.setOnClickListener(HomeMenuClickListener(this, 5))
        walletIcon.setOnClickListener(HomeNavClickListener(this, 5))

        starlineButton.setOnClickListener(HomeActionClickListener(this, 6))

        addFundButton.setOnClickListener(HomeMenuClickListener(this, 6))
        // Built with the same listener class and number as addFundButton on the line above.
        payButton.setOnClickListener(HomeMenuClickListener(this, 6))

        notificationIcon.setOnClickListener(HomeNavClickListener(this, 6))
    }

    /**
     * The saved UPI numbers and the profile are fetched on every resume, not only on creation, so
     * returning from another screen refreshes them.
     */
    override fun onResume() {
        /**Fetch the saved UPI numbers */
        showProgress(true)
        val jsObj = JsonObject()
        jsObj.addProperty("app_key", "YOUR_APP_KEY")
        jsObj.addProperty("env_type", "Prod")
        // The token is read at resume time, so both requests below use whatever login the session
        // holds at that moment.
        jsObj.addProperty("unique_token", session.token())

        val upiNumbersAPICall = ApiClient.service.fetchUpiNumbers(jsObj)
        // The UPI numbers response is handled by PaymentDetailsCallback and the profile response
        // by FundTransferCallback; both are given this activity.
        upiNumbersAPICall.enqueue(PaymentDetailsCallback(this))


        /**Fetch User Record */
        showProgress(true)
        val userProfileJsObj = JsonObject()
        userProfileJsObj.addProperty("app_key", "YOUR_APP_KEY")
        userProfileJsObj.addProperty("env_type", "Prod")
        userProfileJsObj.addProperty("unique_token", session.token())

        val userProfileAPICall = ApiClient.service.fetchProfile(userProfileJsObj)
        userProfileAPICall.enqueue(FundTransferCallback(this))

        /**
        Get First Alphabet */
        val userFirstLetter = session.userName().substring(0, 1)
        // The letter comes from substring(0, 1) on the line above, which throws on an empty user
        // name, so the session must hold a non-empty name whenever Home resumes.
        userFirstLetterView.setText(userFirstLetter)
        userName.setText(session.userName())

        super.onResume()

    }

    /**
     * While loading, FLAG_NOT_TOUCHABLE makes the whole window ignore touches, not just the
     * overlay. Each request path must therefore reach showProgress(false) on success, on HTTP
     * error and on failure, or the screen stays unresponsive. Overlapping requests share one
     * overlay, so the first to finish restores touches.
     */
    fun showProgress(isShow: Boolean) {
        if (isShow) {

            progressBar.visibility = View.VISIBLE
            window.setFlags(
                WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
            )
        } else {
            progressBar.visibility = View.GONE
            window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)
        }
    }

    /**The UPI number sent to the server
     * @param phoneNumber number
     * @param paymentFlag flag
     */
    fun saveUpiNumber(phoneNumber: String, paymentFlag: String) {
        showProgress(true)
        val infoObj = JsonObject()
        infoObj.addProperty("app_key", "YOUR_APP_KEY")
        infoObj.addProperty("env_type", "Prod")
        infoObj.addProperty("unique_token", session.token())
        // upi_type repeats the flag. Exactly one of the three number fields carries phoneNumber,
        // and the other two are sent as empty strings.
        infoObj.addProperty("upi_type", paymentFlag)
        // Example: flag "2" sends google_pay_no = phoneNumber with paytm_no and phon_pay_no empty.
        // Any flag other than "1" or "2", not only "3", falls into the phon_pay_no branch.
        if (paymentFlag == "1") {
            infoObj.addProperty("paytm_no", phoneNumber)
            infoObj.addProperty("google_pay_no", "")
            infoObj.addProperty("phon_pay_no", "")

        } else if (paymentFlag == "2") {
            infoObj.addProperty("paytm_no", "")
            infoObj.addProperty("google_pay_no", phoneNumber)
            infoObj.addProperty("phon_pay_no", "")
        } else {
            infoObj.addProperty("paytm_no", "")
            infoObj.addProperty("google_pay_no", "")
            infoObj.addProperty("phon_pay_no", phoneNumber)
        }

        val infoAPICall = ApiClient.service.submitUpi(infoObj)
        infoAPICall.enqueue(object : Callback<JsonObject> {
            override fun onResponse(
                call: Call<JsonObject>,
                response: Response<JsonObject>
            ) {
                if (response.isSuccessful) {

                    // get(...).toString() returns the JSON text, so a string value arrives wrapped
                    // in quotes that replace strips. A missing key or a null body becomes "null",
                    // which fails the "true" test.
                    var infoStatus = response.body()?.get("status").toString().replace("\"", "")
                    var infoMessage = response.body()?.get("msg").toString().replace("\"", "")

                    // Only a "true" status updates the cached number, which createInputDialog then
                    // uses to prefill the next dialog for the same flag.
                    if (infoStatus == "true") {
                        if (paymentFlag == "1") paytmNumber = phoneNumber
                        else if (paymentFlag == "2") googlePayNumber = phoneNumber
                        else phonePeNumber = phoneNumber
                    } else {
                        // Any status other than "true" shows this fixed text in place of the
                        // server's msg.
                        infoMessage = "Invalid User!"
                    }


                    Toast.makeText(
                        applicationContext,
                        infoMessage, Toast.LENGTH_LONG
                    ).show()
                    // Progress is hidden in every branch of the response and in onFailure, so
                    // touches always come back.
                    showProgress(false)
                } else {
                    Toast.makeText(applicationContext, "Something Went Wrong!", Toast.LENGTH_LONG).show()
                    showProgress(false)
                }
            }

            override fun onFailure(call: Call<JsonObject>, t: Throwable) {
                // Network-level failures such as timeouts end here, separate from HTTP errors,
                // which reach onResponse with isSuccessful false.
                Toast.makeText(applicationContext, "Unable to Connect to Internet", Toast.LENGTH_LONG).show()
                showProgress(false)
            }
        })
    }

    /**Feteching data from server */
    fun fetchDashboard() {

        // Also called from onCreate; every piece of state below comes from the single response of
        // this request.
        showProgress(true)
        val dashboardJsonObject = JsonObject()
        dashboardJsonObject.addProperty("app_key", "YOUR_APP_KEY")
        dashboardJsonObject.addProperty("env_type", "Prod")
        dashboardJsonObject.addProperty("unique_token", session.token())

        val dashboardAPICall = ApiClient.service.dashboard(dashboardJsonObject)
        dashboardAPICall.enqueue(object : Callback<JsonObject> {
            @SuppressLint("SetTextI18n")
            override fun onResponse(
                call: Call<JsonObject>,
                response: Response<JsonObject>
            ) {
                if (response.isSuccessful) {

                    println("Dashboard Data: " + response.body())

                    // Quote-stripped status; a null body or missing key gives "null" and takes the
                    // "No Record Found!" branch.
                    val checkData = response.body()?.get("status").toString().replace("\"", "")
                    if (checkData == "true") {

                        // Shown with the rupee sign in both balance views; a missing wallet_amt
                        // key shows as "₹ null".
                        val userBalanceValue =
                            response.body()?.get("wallet_amt").toString().replace("\"", "")

                        userBalanceText.text = "₹ $userBalanceValue"
                        userBalanceTextTop.text = "₹ $userBalanceValue"

                        mobileNumber =
                            response.body()?.get("mobile_no").toString().replace("\"", "")
                        whatsappButton.text = mobileNumber
                        whatsapp_mobilenumber = mobileNumber

                        response.body()?.get("telegram_no")?.asString

                        // Assigned in the same block as its status, so the maintenance check after
                        // the response always finds the message set whenever the status is "1".
                        maintenanceMessage =
                            response.body()?.get("app_maintainence_msg").toString().replace("\"", "")
                        maintenanceStatus =
                            response.body()?.get("maintainence_msg_status").toString().replace("\"", "")

                        shareMessage =
                            response.body()?.get("share_msg").toString().replace("\"", "")
                        appLink =
                            response.body()?.get("app_link").toString().replace("\"", "")

                        var userMinVersion: String? = null
                        // The element's asString is read once to test and once to store. An absent
                        // key leaves the local null, which the toString below turns into "null".
                        if (response.body()?.get("user_minimum_version")?.asString != null) {
                            userMinVersion =
                                response.body()?.get("user_minimum_version")?.asString.toString()
                        }
                        var userCurVersion: String? = null
                        if (response.body()?.get("user_current_version")?.asString != null) {
                            userCurVersion =
                                response.body()?.get("user_current_version")?.asString.toString()
                        }


                        // A null local becomes the string "null" here, and the version comparison
                        // later reads that as 0.
                        userCurrentVersion = userCurVersion.toString()
                        userMinimumVersion = userMinVersion.toString()

                        withdrawStatus =
                            response.body()?.get("withdraw_status").toString()


                        transferPointStatus =
                            response.body()?.get("transfer_point_status")
                                .toString().replace("\"", "")
                        bettingStatus =
                            response.body()?.get("betting_status").toString().replace("\"", "")

                        accountBlockStatus =
                            response.body()?.get("account_block_status").toString().replace("\"", "")

                        var responseMessage: String? = null
                        if (response.body()?.get("message")?.asString != null) {
                            responseMessage =
                                response.body()?.get("message")?.asString.toString()
                        }
                        // The dialog body uses message, and the two button texts use link_btn_text
                        // and action_btn_text; all three fall back to "null" the same way.
                        serverMessage = responseMessage.toString()

                        var linkBtnText: String? = null
                        if (response.body()?.get("link_btn_text")?.asString != null) {
                            linkBtnText =
                                response.body()?.get("link_btn_text")?.asString.toString()
                        }
                        linkButtonText = linkBtnText.toString()

                        var actionBtnText: String? = null
                        if (response.body()?.get("action_btn_text")?.asString != null) {
                            actionBtnText =
                                response.body()?.get("action_btn_text")?.asString.toString()
                        }
                        actionButtonText = actionBtnText.toString()

                        // A "true" response must carry a device_result array, because the !!
                        // throws if it is absent.
                        val deviceResultDataArray =
                            response.body()?.getAsJsonArray("device_result")!!



                        // Cleared before refilling so the registration check sees only the devices
                        // in this response.
                        registeredDeviceIds.clear()
                        for (deviceResultIndex in 0 until deviceResultDataArray.size()) {
                            val deviceResultJsonObject =
                                deviceResultDataArray.get(
                                    deviceResultIndex
                                ) as JsonObject
                            val deviceID =
                                deviceResultJsonObject.get("device_id").toString().replace("\"", "")

                            // These locals shadow the fields of the same names, hence the
                            // this@Home qualifier when storing them.
                            val securityPinStatus =
                                deviceResultJsonObject.get("security_pin_status")
                                    .toString().replace("\"", "")
                            val logoutStatus =
                                deviceResultJsonObject.get("logout_status").toString().replace("\"", "")
                            // Only the entry whose device_id equals this device's ANDROID_ID sets
                            // the two fields. With no match they keep their earlier values, and
                            // the registration check after the response sends the user to Login
                            // anyway.
                            if (deviceID == deviceId) {
                                this@Home.securityPinStatus = securityPinStatus
                                this@Home.logoutStatus = logoutStatus

                            }
                            // Every id is collected, whether it matches or not.
                            registeredDeviceIds.add(deviceID)
                        }

                        // The result array is required the same way; the !! throws if a "true"
                        // response lacks it.
                        val resultDataArray =
                            response.body()?.getAsJsonArray("result")!!
                        gameResults.clear()
                        for (resultIndex in 0 until resultDataArray.size()) {
                            val resultJsonObject =
                                resultDataArray.get(resultIndex) as JsonObject

                            println(resultJsonObject.toString())
                            val openResult: String =
                                resultJsonObject.get("open_result").toString().replace("\"", "")
                            val closeResult =
                                resultJsonObject.get("close_result").toString().replace("\"", "")


                            // Missing halves are padded with X placeholders. Both empty gives
                            // "XXX-XX-XXX"; an empty open with close "7-250" gives "XXX-X7-250";
                            // an open of "128-1" with an empty close gives "128-1X-XXX"; with both
                            // present the two strings are joined as they are.
                            var gameResult = when {
                                openResult == "" && closeResult == "" -> {
                                    "XXX-XX-XXX"
                                }
                                openResult == "" && closeResult != "" -> {
                                    "XXX-X$closeResult"
                                }
                                openResult != "" && closeResult == "" -> {
                                    openResult + "X-XXX"
                                }
                                else -> {
                                    openResult + closeResult

                                }
                            }



                            val weeklyResultUrl =
                                resultJsonObject.get("web_chart_url").toString().replace("\"", "")
                            val gameMessageStatus =
                                resultJsonObject.get("msg_status")
                                    .toString().replace("\"", "")
                            var gameId =
                                resultJsonObject.get("game_id")
                                    .toString().replace("\"", "")
                            // The open and close times are prefixed with the localized open and
                            // close labels and a colon, so they follow the language applied in
                            // onCreate.
                            val gameOpenTime =
                                "${getString(R.string.open)}:${
                                    resultJsonObject.get("open_time").toString().replace("\"", "")
                                }"

                            val gameCloseTime =
                                "${getString(R.string.close)}:" +
                                        resultJsonObject.get("close_time")
                                            .toString().replace("\"", "")
                            val gameName: String
                            val gameMessage: String

                            // With the language "hi", the game name and message come from the
                            // _hindi keys; any other language uses game_name and msg.
                            if (session.language() == "hi") {
                                gameName =
                                    resultJsonObject.get("game_name_hindi")
                                        .toString().replace("\"", "")
                                gameMessage =
                                    resultJsonObject.get("msg_hindi").toString().replace("\"", "")
                            } else {
                                gameName =
                                    resultJsonObject.get("game_name").toString().replace("\"", "")
                                gameMessage =
                                    resultJsonObject.get("msg").toString().replace("\"", "")
                            }

                            // Every item carries the same bettingStatus, read from the response
                            // before this loop.
                            gameResults.add(
                                HomeGameItem(
                                    gameOpenTime,
                                    gameCloseTime,
                                    gameName,
                                    gameResult,
                                    gameMessage,
                                    weeklyResultUrl,
                                    gameMessageStatus,
                                    gameId,
                                    bettingStatus
                                )
                            )
                        }

                        // A new adapter over gameResults is built on each "true" response and
                        // replaces the one already on the RecyclerView.
                        val gameAdapter =
                            if (bettingStatus == "0")
                                HomeGameAdapter(applicationContext, gameResults)
                            else
                                HomeGameAdapter(applicationContext, gameResults)


                        recyclerView.setHasFixedSize(true)
                        gameAdapter.notifyDataSetChanged()
                        recyclerView.adapter = gameAdapter

                    } else {
                        Toast.makeText(applicationContext, "No Record Found!", Toast.LENGTH_LONG).show()

                    }
                    // The progress overlay is hidden before the checks below, so a redirect or
                    // dialog never leaves the window untouchable.
                    showProgress(false)
                } else {
                    Toast.makeText(applicationContext, "Something Went Wrong!", Toast.LENGTH_LONG).show()
                    showProgress(false)
                    // The return skips every check below, so an HTTP error leaves visibility,
                    // login state and the update dialog as they were.
                    return
                }
                // These checks run after every 2xx response. A status other than "true" leaves the
                // fields they read at their earlier or initial values.
                if (maintenanceStatus == "1") {
                    // Maintenance only starts ServiceMaintenance with the message. This activity
                    // is not finished, and the checks below still run.
                    val startServiceIntent = Intent(this@Home, ServiceMaintenance::class.java)
                    startServiceIntent.putExtra("message", maintenanceMessage)
                    startActivity(startServiceIntent)
                }

                if (accountBlockStatus == "0") {
                    session.setLoggedIn(false)
                    val loginIntent = Intent(this@Home, Login::class.java)
                    // CLEAR_TASK together with NEW_TASK removes this activity and its task, so
                    // back from Login cannot return here.
                    loginIntent.flags =
                        Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
                    startActivity(loginIntent)

                }

                // In both branches gameChartNavigationItem and lotteryNavigationItem end GONE and
                // notificationIcon ends VISIBLE; only the other controls depend on the value.
                if (bettingStatus == "1") {
                    howToPlayNavigationItem.visibility = View.VISIBLE

                    whatsappButton.visibility = View.VISIBLE
                    starlineButton.visibility = View.VISIBLE
                    notificationIcon.visibility = View.VISIBLE
                    lotteryNavigationItem.visibility = View.GONE
                    addFundsNavigationItem.visibility = View.VISIBLE
                    transferFundsNavigationItem.visibility = View.VISIBLE
                    withdrawFundsNavigationItem.visibility = View.VISIBLE
                    paytmNavigationItem.visibility = View.VISIBLE
                    phonePeNavigationItem.visibility = View.VISIBLE
                    gpayNavigationItem.visibility = View.VISIBLE
                    walletDetailCard.visibility = View.VISIBLE
                    userBalanceText.visibility = View.VISIBLE
                    walletIcon.visibility = View.VISIBLE
                    userBalanceTextTop.visibility = View.VISIBLE
                    walletNavigationItem.visibility = View.VISIBLE
                    winHistoryNavigationItem.visibility = View.VISIBLE
                    bidHistoryNavigationItem.visibility = View.VISIBLE
                    notificationNavigationItem.visibility = View.VISIBLE
                    gameRateNavigationItem.visibility = View.VISIBLE
                    gameChartNavigationItem.visibility = View.GONE
                    addFundButton.visibility = View.VISIBLE
                    withdrawButton.visibility = View.VISIBLE

                    payButton.visibility = View.VISIBLE
                    gameButton.visibility = View.VISIBLE

                } else {
                    // Any value other than "1", including "" after a non-"true" response, hides
                    // the money and history controls; starlineButton stays INVISIBLE rather than
                    // GONE.
                    gameButton.visibility = View.GONE
                    payButton.visibility = View.GONE
                    addFundButton.visibility = View.GONE
                    withdrawButton.visibility = View.GONE

                    howToPlayNavigationItem.visibility = View.GONE
                    whatsappButton.visibility = View.GONE
                    starlineButton.visibility = View.INVISIBLE
                    addFundsNavigationItem.visibility = View.GONE
                    transferFundsNavigationItem.visibility = View.GONE
                    withdrawFundsNavigationItem.visibility = View.GONE
                    notificationIcon.visibility = View.VISIBLE
                    paytmNavigationItem.visibility = View.GONE
                    phonePeNavigationItem.visibility = View.GONE
                    gpayNavigationItem.visibility = View.GONE
                    lotteryNavigationItem.visibility = View.GONE
                    walletNavigationItem.visibility = View.GONE
                    winHistoryNavigationItem.visibility = View.GONE
                    bidHistoryNavigationItem.visibility = View.GONE
                    notificationNavigationItem.visibility = View.GONE
                    gameRateNavigationItem.visibility = View.GONE
                    walletDetailCard.visibility = View.GONE
                    userBalanceText.visibility = View.GONE
                    walletIcon.visibility = View.GONE
                    userBalanceTextTop.visibility = View.GONE
                    gameChartNavigationItem.visibility = View.GONE
                }

                // Three independent checks, each calling redirectToLogin; more than one can fire
                // for the same response.
                if (logoutStatus == "1") {
                    redirectToLogin()
                }

                if (securityPinStatus == "1") {
                    redirectToLogin()
                }
                // The device must appear in the last device_result; an empty list fails this check
                // too.
                if (registeredDeviceIds.contains(deviceId) == false) {
                    redirectToLogin()
                }

                // Versions are compared by dropping the dots and reading the digits as one
                // integer. For example, appVersion "1.0.1" becomes 101, so a server current
                // version of "1.0.2" (102) is newer and a minimum of "1.0.0" (100) is still met.
                // A server version that does not parse after the dots are removed (a missing one
                // reads "empty" or "null") counts as 0: it asks for no update.
                val currentAppVersion = userCurrentVersion.replace(".", "").toIntOrNull() ?: 0
                // appVersion is parsed with toInt rather than toIntOrNull, so its value must stay
                // digits and dots.
                val packageVersion = appVersion.replace(".", "").toInt()
                var isMustRequireUpdate = ""
                // Below the minimum, the update is forced ("Hide"). Otherwise a newer current
                // version shows the optional dialog once, and anything else returns with no
                // dialog. Example: a package at 101 with a minimum of 102 is forced; with a
                // minimum of 100 and a current of 102 the update is offered once.
                if (packageVersion < (userMinimumVersion.replace(".", "").toIntOrNull() ?: 0)) {
                    isMustRequireUpdate = "Hide"
                } else if (currentAppVersion > packageVersion && checkUpdateFlag.enabled) {
                    // The flag is switched off before the dialog is shown, so later dashboard
                    // calls on this instance skip the optional dialog.
                    checkUpdateFlag = FlagHolder(false)
                    isMustRequireUpdate = "show"
                } else {
                    return
                }


                val appUpdateAlert = AlertDialog.Builder(this@Home)
                val dialogAlert: View =
                    layoutInflater.inflate(R.layout.custom_dialog_app_update, null)
                appUpdateAlert.setView(dialogAlert)

                val updateMsg: TextView = dialogAlert.findViewById(R.id.sucessmessage)
                val cancelBtn: Button = dialogAlert.findViewById(R.id.cancelBut)
                val updateBtn: Button = dialogAlert.findViewById(R.id.updateBut)

                // The three texts come from the fields set by this response, or "none" if no
                // "true" response has arrived yet.
                cancelBtn.text = actionButtonText
                updateMsg.text = serverMessage
                updateBtn.text = linkButtonText

                // With the cancel button removed and cancelling switched off below, the update
                // button is the only way out of a forced dialog.
                if (isMustRequireUpdate == "Hide") {
                    cancelBtn.visibility = View.GONE
                }
                val appUpdateDialog = appUpdateAlert.create()
                // Outside touches and back are both blocked for the forced and the optional dialog
                // alike.
                appUpdateDialog.setCanceledOnTouchOutside(false)
                appUpdateDialog.setCancelable(false)
                cancelBtn.setOnClickListener(
                    DialogDismissListener(appUpdateDialog, 0)
                )

                // Code 10 of HomeActionClickListener is wired only here.
                updateBtn.setOnClickListener(
                    HomeActionClickListener(this@Home, 10)
                )

                appUpdateDialog.show()

            }

            override fun onFailure(call: Call<JsonObject>, t: Throwable) {
                Toast.makeText(applicationContext, "Unable to Connect to Internet", Toast.LENGTH_LONG).show()
                // A failed request still runs none of the checks above, leaving this screen in its
                // current state.
                showProgress(false)

            }
        })


    }

    /**
     * The same sign-out as the account-block path. The logged-in flag is cleared before Login
     * starts in a fresh task that replaces this one.
     */
    fun redirectToLogin() {
        session.setLoggedIn(false)
        val loginIntent = Intent(this, Login::class.java)
        loginIntent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
        startActivity(loginIntent)

    }

    /**Create Dialog Box */
    fun createInputDialog(inputMessageFlag: String): AlertDialog {
        // Returns the dialog without showing it, so the caller must call show(). Flags "1", "2"
        // and "3" prefill the first field with the cached number for that app, and any other flag
        // leaves it blank.
        val paymentInputDialogBox = AlertDialog.Builder(this@Home)
        val paymentInputDialogView =
            layoutInflater.inflate(R.layout.custom_dialog_box, null)
        paymentInputDialogBox.setView(
            paymentInputDialogView
        )

        val inputDialogFirstInput: EditText =
            paymentInputDialogView.findViewById(R.id.txt_input)
        val inputDialogSecondInput: EditText =
            paymentInputDialogView.findViewById(R.id.txt_confirm_input)
        val inputDialogCancelButton: Button = paymentInputDialogView.findViewById(R.id.btn_cancel)
        val inputDialogOkButton: Button = paymentInputDialogView.findViewById(R.id.btn_okay)
        val inputDialog: AlertDialog = paymentInputDialogBox.create()

        if (inputMessageFlag == "1") {
            inputDialogFirstInput.setText(paytmNumber)
        }
        if (inputMessageFlag == "2") {
            inputDialogFirstInput.setText(googlePayNumber)
        }
        if (inputMessageFlag == "3") {
            inputDialogFirstInput.setText(phonePeNumber)
        }
        // Outside touches do not close the dialog, but back still cancels it because setCancelable
        // is left at its default.
        inputDialog.setCanceledOnTouchOutside(false)


        inputDialogCancelButton.setOnClickListener(
            DialogDismissListener(inputDialog, 1)
        )

        // UpiNumberClickListener receives both input fields, the flag and the dialog itself.
        inputDialogOkButton.setOnClickListener(
            UpiNumberClickListener(this, inputDialogFirstInput, inputDialogSecondInput, inputMessageFlag, inputDialog)
        )

        return inputDialog
    }

    /** Set Language */
    fun setLanguage(languageCode: String) {
        // Sets the locale on the resources, then finishes and restarts Home so every view is
        // inflated again in the new language. Unlike onCreate, it does not change
        // Locale.getDefault.
        val myLocale = Locale(languageCode)
        val res = resources
        val dm = res.displayMetrics
        val conf = res.configuration
        conf.locale = myLocale
        res.updateConfiguration(conf, dm)
        val refresh = Intent(this, Home::class.java)
        finish()
        startActivity(refresh)
    }

    /** Applies the language to the resources only; the language dialog's listener restarts Home. */
    fun setLocale(languageCode: String) {
        val conf = resources.configuration
        conf.locale = Locale(languageCode)
        resources.updateConfiguration(conf, resources.displayMetrics)
    }

    /**
     * Returning true marks the item as selected; no item-specific action runs here.
     */
    override fun onNavigationItemSelected(item: MenuItem): Boolean {


        drawerLayout.closeDrawers()    //close navigation drawer
        return true
    }


    /**
     * Each request code leads to saveUpiNumber with its own flag: UserWallet.PAYTM_REQUEST uses "1",
     * UserWallet.GOOGLE_PAY_REQUEST uses "2" and UserWallet.PHONE_PE_REQUEST uses "3". A payment
     * counts as made only when the result is RESULT_OK and the "Result" extra is exactly "Success".
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == UserWallet.PAYTM_REQUEST) {
            if (resultCode == Activity.RESULT_OK) {
                // A null Intent or a missing extra becomes "null" through toString. That is not
                // "Success", so it shows the error snackbar.
                val msg = data?.getStringExtra("Result").toString()
                if(msg == "Success") {
                    // phoneNumber is a lateinit field that must hold a value before a successful
                    // result arrives, or reading it throws.
                    saveUpiNumber(phoneNumber, "1")

                } else {
                    // Shown at the top of the screen. Snackbar.make started from
                    // android.R.id.content uses that FrameLayout as parent, so the cast to
                    // FrameLayout.LayoutParams holds and the gravity can be set. LENGTH_INDEFINITE
                    // keeps it visible until it is dismissed.
                    val  snackbar = Snackbar.make(findViewById(android.R.id.content), "Something went wrong! \n Request is not processed", Snackbar.LENGTH_INDEFINITE)
                    val view = snackbar.view
                    val params = view.layoutParams as FrameLayout.LayoutParams
                    params.gravity = Gravity.TOP or Gravity.CENTER_HORIZONTAL
                    view.layoutParams = params
                    snackbar.setTextColor(Color.WHITE)
                    snackbar.setActionTextColor(Color.RED)
                    snackbar.show()

                    // DelayedSnackbarRunnable runs 200 ms later on the main thread. Under this
                    // request code, a non-"Success" result passes 0 and a cancel passes 1.
                    Handler(Looper.getMainLooper()).postDelayed(DelayedSnackbarRunnable(0), 200)
                }
            }

            // Result codes other than RESULT_OK and RESULT_CANCELED show nothing and save nothing.
            if (resultCode == Activity.RESULT_CANCELED) {
                val  snackbar = Snackbar.make(findViewById(android.R.id.content), "Something went wrong! \n Request is not processed", Snackbar.LENGTH_INDEFINITE)
                val view = snackbar.view
                val params = view.layoutParams as FrameLayout.LayoutParams
                params.gravity = Gravity.TOP or Gravity.CENTER_HORIZONTAL
                view.layoutParams = params
                snackbar.setTextColor(Color.WHITE)
                snackbar.setActionTextColor(Color.RED)
                snackbar.show()

                Handler(Looper.getMainLooper()).postDelayed(DelayedSnackbarRunnable(1), 200)
            }
        }


        // PHONE_PE_REQUEST saves with flag "3", which selects the phon_pay_no branch of
        // saveUpiNumber; the snackbar steps repeat those above.
        if (requestCode == UserWallet.PHONE_PE_REQUEST) {
            if (resultCode == Activity.RESULT_OK) {
                val msg = data?.getStringExtra("Result").toString()
                if(msg == "Success") {
                    saveUpiNumber(phoneNumber, "3")
                } else {
                    val  snackbar = Snackbar.make(findViewById(android.R.id.content), "Something went wrong! \n Request is not processed", Snackbar.LENGTH_INDEFINITE)
                    val view = snackbar.view
                    val params = view.layoutParams as FrameLayout.LayoutParams
                    params.gravity = Gravity.TOP or Gravity.CENTER_HORIZONTAL
                    view.layoutParams = params
                    snackbar.setTextColor(Color.WHITE)
                    snackbar.setActionTextColor(Color.RED)
                    snackbar.show()

                    Handler(Looper.getMainLooper()).postDelayed(DelayedSnackbarRunnable(0), 200)
                }
            }
            if (resultCode == Activity.RESULT_CANCELED) {
                val  snackbar = Snackbar.make(findViewById(android.R.id.content), "Something went wrong! \n Request is not processed", Snackbar.LENGTH_INDEFINITE)
                val view = snackbar.view
                val params = view.layoutParams as FrameLayout.LayoutParams
                params.gravity = Gravity.TOP or Gravity.CENTER_HORIZONTAL
                view.layoutParams = params
                snackbar.setTextColor(Color.WHITE)
                snackbar.setActionTextColor(Color.RED)
                snackbar.show()

                Handler(Looper.getMainLooper()).postDelayed(DelayedSnackbarRunnable(1), 200)
            }
        }

        // GOOGLE_PAY_REQUEST saves with flag "2". A non-"Success" result here passes 2 to
        // DelayedSnackbarRunnable rather than the 0 used under the other two request codes, while
        // a cancel still passes 1.
        if (requestCode == UserWallet.GOOGLE_PAY_REQUEST) {
            if (resultCode == Activity.RESULT_OK) {
                val msg = data?.getStringExtra("Result").toString()
                if(msg == "Success") {
                    saveUpiNumber(phoneNumber, "2")
                } else {
                    val  snackbar = Snackbar.make(findViewById(android.R.id.content), "Something went wrong! \n Request is not processed", Snackbar.LENGTH_INDEFINITE)
                    val view = snackbar.view
                    val params = view.layoutParams as FrameLayout.LayoutParams
                    params.gravity = Gravity.TOP or Gravity.CENTER_HORIZONTAL
                    view.layoutParams = params
                    snackbar.setTextColor(Color.WHITE)
                    snackbar.setActionTextColor(Color.RED)
                    snackbar.show()

                    Handler(Looper.getMainLooper()).postDelayed(DelayedSnackbarRunnable(2), 200)
                }
            }

            if (resultCode == Activity.RESULT_CANCELED) {
                val  snackbar = Snackbar.make(findViewById(android.R.id.content), "Something went wrong! \n Request is not processed", Snackbar.LENGTH_INDEFINITE)
                val view = snackbar.view
                val params = view.layoutParams as FrameLayout.LayoutParams
                params.gravity = Gravity.TOP or Gravity.CENTER_HORIZONTAL
                view.layoutParams = params
                snackbar.setTextColor(Color.WHITE)
                snackbar.setActionTextColor(Color.RED)
                snackbar.show()

                Handler(Looper.getMainLooper()).postDelayed(DelayedSnackbarRunnable(1), 200)
            }
        }

    }
}
