/*
 * Collects bids for one market and game type and turns them into one submission request. onCreate
 * reads the market and type from the intent extras, wires the list adapter to digitList and
 * pointList, and starts loadWallet(), whose reply handler comes from the subclass. addBid checks
 * each entry against validDigits, minBid and maxBid and the wallet text before it changes the two
 * parallel lists. confirmBid then reads those lists, rebuilds the total and hands the finished
 * request to the confirm dialog's listener. The lists stay the same length because addBid adds to
 * or updates both at the same index.
 */
package com.belsavel.RajlaxmiMatka.realGame

import android.os.Bundle
import android.text.InputFilter
import android.view.View
import android.view.WindowManager
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapter.StarlineBidPointsAdapter
import app.home.listeners.ConfirmDialogClickListener
import app.home.listeners.DialogDismissListener
import app.network.ApiClient
import app.session.Session
import app.ui.click.ClickHandler
import com.belsavel.RajlaxmiMatka.R
import com.google.android.material.snackbar.Snackbar
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import retrofit2.Callback

/**
 * Bid screen of one market and game type, shared by StarlineGameBid (Gali Desawar) and
 * RealStarlineGameBid (Starline): digit + points rows checked against the game type, the bid
 * limits and the wallet (walletCallback()), then one confirmed submission of [family]
 * (ConfirmDialogClickListener kind [confirmKind]; cancel is DialogDismissListener kind
 * [dismissKind]; back is ClickHandler code [backCode]).
 */
abstract class StarlineBidScreen(
    private val family: String,
    private val backCode: Int,
    private val dismissKind: Int,
    private val confirmKind: Int
) : AppCompatActivity() {

    companion object {
        // The numbers a game type accepts. A pana is three digits in rising order, 0 counting
        // as ten ("190", "550", "000"); single pana has three different digits, double pana
        // two alike, triple pana all three alike.
        @JvmStatic
        fun validDigits(gameType: String): List<String> {
            // Single digit accepts the ten strings 0 to 9, which matches the one-character input
            // filter set in onCreate.
            if (gameType == "single_digit") return (0..9).map { it.toString() }
            // Number of distinct characters a pana must have; any type other than the two pana
            // kinds listed, triple_pana included, wants exactly one.
            val alike = when (gameType) {
                "single_pana" -> 3
                "double_pana" -> 2
                else -> 1
            }
            // Every number 000 to 999 is padded to three characters and kept when its ranked
            // digits never fall and its distinct count matches: "190" ranks as 1, 9, 10 and is
            // kept as single pana, while "019" ranks as 10, 1, 9 and is dropped.
            return (0..999).map { String.format("%03d", it) }.filter { pana ->
                val order = pana.map { if (it == '0') 10 else it - '0' }
                order == order.sorted() && pana.toSet().size == alike
            }
        }

        /**
         * Builds a display name from the type key, so "single_pana" becomes "Single Pana";
         * confirmBid also sends it as "pana" and "digit_text".
         */
        @JvmStatic
        fun label(gameType: String): String =
            gameType.split("_").joinToString(" ") { it.replaceFirstChar(Char::uppercaseChar) }
    }

    lateinit var session: Session
    lateinit var gameId: String
    lateinit var gameName: String
    lateinit var gameType: String
    /**
     * Sum of points over all rows, set by addBid after each change and rebuilt from the rows in
     * confirmBid.
     */
    @JvmField var totalPoints = 0
    /**
     * Inclusive lower and upper point limits for one row in addBid.
     */
    @JvmField var minBid = 0
    @JvmField var maxBid = 0
    /**
     * Parallel lists: row i is the digit digitList[i] with pointList[i] points, both kept as
     * strings.
     */
    @JvmField val digitList = ArrayList<String>()
    @JvmField val pointList = ArrayList<String>()
    lateinit var adaptercalling: StarlineBidPointsAdapter
    lateinit var submitButton: Button
    lateinit var digitEditText: EditText
    lateinit var pointsEditText: EditText
    lateinit var currentdateTextView: TextView
    lateinit var walletTextView: TextView
    lateinit var totalTextView: TextView
    lateinit var progressBar: View

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_starline_game_bid)
        session = Session(applicationContext, 6)
        // getStringExtra returns null for a missing extra, and toString() on it yields the text
        // "null" instead of failing.
        gameId = intent.getStringExtra("game_id").toString()
        gameName = intent.getStringExtra("game_name").toString()
        gameType = intent.getStringExtra("game_type").toString()
        progressBar = findViewById(R.id.starlinebid_progress)
        walletTextView = findViewById(R.id.starlinebid_wallet)
        currentdateTextView = findViewById(R.id.starlinebid_date)
        totalTextView = findViewById(R.id.starlinebid_total)
        digitEditText = findViewById(R.id.starlinebid_digit)
        pointsEditText = findViewById(R.id.starlinebid_points)
        submitButton = findViewById(R.id.starlinebid_submit)
        findViewById<TextView>(R.id.starlinebid_title).text = "$gameName - ${label(gameType)}"
        // Caps typing at the length validDigits allows: one character for single digit, three for
        // every pana type.
        digitEditText.filters = arrayOf(InputFilter.LengthFilter(if (gameType == "single_digit") 1 else 3))
        findViewById<View>(R.id.starlinebid_back).setOnClickListener(ClickHandler(this, backCode))

        // The adapter gets the two row lists, the submit button and the total view; addBid's
        // notifyDataSetChanged redraws it.
        adaptercalling = StarlineBidPointsAdapter()
        adaptercalling.openDigit = digitList
        adaptercalling.points = pointList
        adaptercalling.submitButton = submitButton
        adaptercalling.totalText = totalTextView
        val recyclerView = findViewById<RecyclerView>(R.id.starlinebid_recycler)
        recyclerView.layoutManager = LinearLayoutManager(this)
        recyclerView.adapter = adaptercalling

        findViewById<View>(R.id.starlinebid_add).setOnClickListener { addBid() }
        submitButton.setOnClickListener { confirmBid() }
        loadWallet()
    }

    // The wallet reply handler of the concrete screen (it is typed to that screen).
    protected abstract fun walletCallback(): Callback<JsonObject>

    /**
     * addBid reads the current wallet balance from this view.
     */
    fun walletView(): TextView = walletTextView

    // Shows the progress view and blocks touches while a request runs.
    fun setProgressVisible(isVisible: Boolean) {
        if (isVisible) {
            progressBar.visibility = View.VISIBLE
            window.setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)
        } else {
            progressBar.visibility = View.GONE
            window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)
        }
    }

    // Wallet balance, bid limits and the betting date from the server (again after a submission).
    fun loadWallet() {
        setProgressVisible(true)
        // Shows the running total at once, before the reply arrives.
        totalTextView.text = totalPoints.toString()
        val request = JsonObject()
        request.addProperty("app_key", "YOUR_APP_KEY")
        request.addProperty("env_type", "Prod")
        request.addProperty("unique_token", session.getUniqueToken())
        ApiClient.service.bidWalletInfo(request).enqueue(walletCallback())
    }

    private fun showMessage(text: String) {
        Snackbar.make(findViewById(android.R.id.content), text, Snackbar.LENGTH_LONG).show()
    }

    // Adds one row; a digit already listed gets the new points in its row.
    fun addBid() {
        val digit = digitEditText.text.toString().trim()
        val points = pointsEditText.text.toString().trim()
        // Checks run in this order and stop at the first failure with nothing added: digit
        // present, digit valid for the type, points present, within limits, within wallet.
        if (digit.isEmpty()) {
            digitEditText.error = "Enter Digit"
            return
        }
        if (!validDigits(gameType).contains(digit)) {
            showMessage("Digit not available!")
            return
        }
        if (points.isEmpty()) {
            pointsEditText.error = "Enter Points"
            return
        }
        val amount = points.toInt()
        if (amount < minBid) {
            showMessage("Should be more than minimum $minBid")
            return
        }
        if (amount > maxBid) {
            showMessage("Should be less than max bid amount $maxBid")
            return
        }
        // The balance is the wallet text without its "₹ " prefix, so "₹ 500" gives 500.
        val wallet = walletView().text.toString().replace("₹ ", "").toInt()
        // Index is -1 for a new digit; otherwise that row's old points are left out of others
        // because the new points replace them.
        val index = digitList.indexOf(digit)
        var others = 0
        pointList.forEachIndexed { i, p -> if (i != index) others += p.toInt() }
        // Example: rows 123:50 and 456:30 with wallet 100; entering 123 with 60 gives others 30,
        // and 30 + 60 = 90 fits, so row 123 becomes 60.
        if (others + amount > wallet) {
            showMessage("Should be less than wallet balance $wallet")
            return
        }
        if (index >= 0) {
            pointList[index] = points
        } else {
            digitList.add(digit)
            pointList.add(points)
        }
        // This is the sum of every row after the change, since others already covers all the other
        // rows; 90 in the example above.
        totalPoints = others + amount
        totalTextView.text = totalPoints.toString()
        adaptercalling.notifyDataSetChanged()
        // Clears both fields and returns focus to the digit field for the next entry.
        digitEditText.text.clear()
        pointsEditText.text.clear()
        digitEditText.requestFocus()
    }

    // Builds the bid request of all rows and asks for confirmation before it is sent.
    fun confirmBid() {
        // The total is rebuilt from the rows, so "totalbit" always equals the sum of the points
        // being sent.
        totalPoints = 0
        val rows = JsonArray()
        for (i in digitList.indices) {
            totalPoints += pointList[i].toInt()
            val row = JsonObject()
            row.addProperty("digits", digitList[i])
            // Every row sends empty "closedigits" and "session" values; only the digits and points
            // vary.
            row.addProperty("closedigits", "")
            row.addProperty("points", pointList[i])
            row.addProperty("session", "")
            rows.add(row)
        }
        val details = JsonObject()
        details.addProperty("unique_token", session.getUniqueToken())
        details.addProperty("Gamename", gameName)
        details.addProperty("totalbit", totalPoints.toString())
        details.addProperty("gameid", gameId)
        details.addProperty("pana", label(gameType))
        // The bid date is whatever text the date view shows at this moment.
        details.addProperty("bid_date", currentdateTextView.text.toString())
        details.addProperty("digit_text", label(gameType))
        details.addProperty("session_text", "Session")
        details.addProperty("session", "")
        details.add("result", rows)
        val sendingdata = JsonObject()
        sendingdata.addProperty("app_key", "YOUR_APP_KEY")
        sendingdata.addProperty("env_type", "Prod")
        // Any language other than "hi" is sent as "en".
        sendingdata.addProperty("language", if (session.getLanguage() == "hi") "hi" else "en")
        sendingdata.addProperty("family", family)
        sendingdata.add("new_result", details)

        // Nothing is sent here: the OK button's listener receives sendingdata and the dialog, and
        // the cancel button's listener receives only the dialog.
        val dialogView = layoutInflater.inflate(R.layout.custom_dialog_message_bid_window, null)
        val alertDialog = AlertDialog.Builder(this).setView(dialogView).create()
        // A touch outside the dialog does not close it, so it has to be answered with one of its
        // buttons.
        alertDialog.setCanceledOnTouchOutside(false)
        dialogView.findViewById<Button>(R.id.btn_cancel).setOnClickListener(DialogDismissListener(alertDialog, dismissKind))
        dialogView.findViewById<Button>(R.id.btn_okay).setOnClickListener(ConfirmDialogClickListener(this, sendingdata, alertDialog, confirmKind))
        alertDialog.show()
    }
}
