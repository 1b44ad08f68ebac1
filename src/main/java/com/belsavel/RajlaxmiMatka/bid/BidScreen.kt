/*
 * Builds the entry screen for one bid type and holds the rows the user adds until they are sent.
 * onCreate reads the extras, derives the title and the lists of valid entries from gameType and
 * betType, and sets the Open/Close choice from game_status. It then calls loadWallet, whose reply
 * WalletInfoCallback handles with this activity. bidDigits, bidPoints, sangamPanas and totalPoints
 * describe the added rows; confirmBid empties all of them together, clears the form and reloads
 * the wallet.
 */
package com.belsavel.RajlaxmiMatka.bid

import android.os.Bundle
import android.text.InputFilter
import android.view.View
import android.widget.ArrayAdapter
import android.widget.AutoCompleteTextView
import android.widget.Button
import android.widget.EditText
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapter.BidPointsAdapter
import app.adapter.SangamBidAdapter
import app.bid.click.BidActionListener
import app.bid.click.BidTypeChangeListener
import app.bid.click.WalletInfoCallback
import app.network.ApiClient
import app.session.Session
import app.ui.click.ClickHandler
import com.belsavel.RajlaxmiMatka.R
import com.google.gson.JsonObject

/**
 * Bid entry for one game type of one market (extras game_id, game_name, game_type, game_code
 * "SP"/"DP" for the motor games, game_status as GameListWindow read it). Rows are added by
 * ClickHandler code 5 into bidDigits/bidPoints/sangamPanas and sent by BidActionListener.
 */
class BidScreen : AppCompatActivity() {
    companion object {
        /** Label of each game type: shown as the title and sent as pana/digit_text. */
        val GAME_LABELS = mapOf(
            "single_digit" to "Single Digit", "jodi_digit" to "Jodi", "single_pana" to "Single Pana",
            "double_pana" to "Double Pana", "triple_pana" to "Triple Pana", "half_sangam" to "Half Sangam",
            "full_sangam" to "Full Sangam"
        )

        /** 0 counts as the highest digit inside a panna ("127", "190", "550"). */
        private fun rank(c: Char) = if (c == '0') 10 else c - '0'

        /** Every panna with the given count of distinct digits (3 single, 2 double, 1 triple). */
        fun pannas(distinct: Int): List<String> = (0..999).map { "%03d".format(it) }
            .filter { p -> p.toSet().size == distinct && p.zipWithNext().all { (a, b) -> rank(a) <= rank(b) } }
    }

    /**
     * The game_status as passed in. "2" disables Open and checks Close, here and again in
     * confirmBid.
     */
    @JvmField var CheckMyGameStatus: String = ""
    /**
     * Set back to 0 by confirmBid.
     */
    @JvmField var totalPoints: Int = 0
    lateinit var gameId: String
    lateinit var gameName: String
    lateinit var gameType: String
    /**
     * The game_code extra. "SP" or "DP" makes this a motor game, which takes single digits and is
     * titled "<code> Motor".
     */
    lateinit var betType: String
    /**
     * The GAME_LABELS label for gameType, or gameType itself when it has no label.
     */
    lateinit var pana: String
    val bidDigits = ArrayList<String>()
    val bidPoints = ArrayList<String>()
    val sangamPanas = ArrayList<String>()

    /** The checked Open/Close button; its text is the session of the rows. */
    lateinit var sessionButton: RadioButton
    lateinit var radioGroup: RadioGroup
    lateinit var firstFieldLabel: TextView
    lateinit var secondFieldLabel: TextView
    lateinit var firstFieldInput: AutoCompleteTextView
    lateinit var secondFieldInput: AutoCompleteTextView
    lateinit var pointsEditText: EditText

    /** Entries the first field accepts for this game; panaList: every panna (the sangam pana side). */
    val digitList = ArrayList<String>()
    val panaList = ArrayList<String>()
    @JvmField var minBidAmount: Int = 0
    @JvmField var maxBidAmount: Int = 0
    lateinit var walletBalanceView: TextView
    lateinit var currentdateTextView: TextView
    lateinit var submitButton: Button
    lateinit var recyclerView: RecyclerView
    var bidAdapter: BidPointsAdapter? = null
    var sangamAdapter: SangamBidAdapter? = null
    lateinit var sessionManager: Session
    private lateinit var progressView: View

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_bid_screen)
        sessionManager = Session(this, 6)
        gameId = intent.getStringExtra("game_id") ?: ""
        gameName = intent.getStringExtra("game_name") ?: ""
        // With no extra the screen behaves as single digit.
        gameType = intent.getStringExtra("game_type") ?: "single_digit"
        betType = intent.getStringExtra("game_code") ?: ""
        CheckMyGameStatus = intent.getStringExtra("game_status") ?: ""
        pana = GAME_LABELS[gameType] ?: gameType

        radioGroup = findViewById(R.id.bid_session_group)
        sessionButton = findViewById(R.id.bid_open)
        firstFieldLabel = findViewById(R.id.bid_first_label)
        secondFieldLabel = findViewById(R.id.bid_second_label)
        firstFieldInput = findViewById(R.id.bid_first_input)
        secondFieldInput = findViewById(R.id.bid_second_input)
        pointsEditText = findViewById(R.id.bid_points_input)
        walletBalanceView = findViewById(R.id.bid_wallet)
        currentdateTextView = findViewById(R.id.bid_date)
        submitButton = findViewById(R.id.bid_submit)
        recyclerView = findViewById(R.id.bid_recycler)
        progressView = findViewById(R.id.bid_progress)
        recyclerView.layoutManager = LinearLayoutManager(this)
        // Example: game name "X" with no game code and gameType "single_pana" gives "X - Single
        // Pana"; with code "SP" it gives "X - SP Motor".
        findViewById<TextView>(R.id.bid_title).text = "$gameName - ${if (betType.isEmpty()) pana else "$betType Motor"}"

        // Singles, then doubles, then triples: 220 entries.
        panaList.addAll(pannas(3) + pannas(2) + pannas(1))
        digitList.addAll(
            when {
                // The motor check comes first, so an "SP" game still takes digits whatever its
                // gameType is. Jodi gets "00" to "99".
                betType == "SP" || betType == "DP" || gameType == "single_digit" || gameType == "half_sangam" ->
                    (0..9).map { it.toString() }
                gameType == "jodi_digit" -> (0..99).map { "%02d".format(it) }
                gameType == "single_pana" -> pannas(3)
                gameType == "double_pana" -> pannas(2)
                gameType == "triple_pana" -> pannas(1)
                else -> panaList
            }
        )
        // The length of the first entry caps typing: 1 for digits, 2 for jodi, 3 for pannas. Every
        // branch above yields at least ten items, so index 0 exists.
        firstFieldInput.filters = arrayOf(InputFilter.LengthFilter(digitList[0].length))
        firstFieldInput.setAdapter(ArrayAdapter(this, android.R.layout.simple_list_item_1, digitList))
        // The second field always takes a three-digit panna from panaList.
        secondFieldInput.filters = arrayOf(InputFilter.LengthFilter(3))
        secondFieldInput.setAdapter(ArrayAdapter(this, android.R.layout.simple_list_item_1, panaList))
        val sangam = gameType == "half_sangam" || gameType == "full_sangam"
        // The second row exists only for the two sangam types.
        findViewById<View>(R.id.bid_second_row).visibility = if (sangam) View.VISIBLE else View.GONE
        // Jodi and full sangam span both sessions: no Open/Close choice
        radioGroup.visibility = if (gameType == "jodi_digit" || gameType == "full_sangam") View.GONE else View.VISIBLE
        firstFieldLabel.text = "Open Pana"
        secondFieldLabel.text = "Close Pana"

        radioGroup.setOnCheckedChangeListener(BidTypeChangeListener(this))
        findViewById<View>(R.id.bid_open).isEnabled = CheckMyGameStatus != "2"
        // The listener is registered first, so this initial check already reaches
        // BidTypeChangeListener.
        radioGroup.check(if (CheckMyGameStatus == "2") R.id.bid_close else R.id.bid_open)

        findViewById<View>(R.id.bid_add).setOnClickListener(ClickHandler(this, 5))
        submitButton.setOnClickListener(BidActionListener(this, 1))
        findViewById<View>(R.id.bid_back).setOnClickListener(BidActionListener(this, 0))
        loadWallet()
    }

    /** Asks the server for the wallet balance, the bid limits and the betting date. */
    fun loadWallet() {
        showProgress(true)
        val request = JsonObject()
        request.addProperty("app_key", "YOUR_APP_KEY")
        request.addProperty("env_type", "Prod")
        request.addProperty("unique_token", sessionManager.getUniqueToken())
        ApiClient.service.bidWalletInfo(request).enqueue(WalletInfoCallback(this))
    }

    /** Empties the entry fields (the rows already added stay). */
    fun clearForm() {
        firstFieldInput.text.clear()
        secondFieldInput.text.clear()
        pointsEditText.text.clear()
        // Focus goes back to the first field, ready for the next row.
        firstFieldInput.requestFocus()
    }

    fun showProgress(show: Boolean) {
        progressView.visibility = if (show) View.VISIBLE else View.GONE
    }

    /** After the server's answer: starts over with no rows and the server's wallet balance. */
    fun confirmBid() {
        bidDigits.clear()
        bidPoints.clear()
        sangamPanas.clear()
        totalPoints = 0
        // The lists are cleared in place. If no adapter was ever set, the ?. skips the call.
        recyclerView.adapter?.notifyDataSetChanged()
        // The submit button is hidden while there are no rows.
        submitButton.visibility = View.GONE
        // Child 0 gets the same rule that onCreate applies to bid_open; child 1 is always
        // re-enabled.
        radioGroup.getChildAt(0).isEnabled = CheckMyGameStatus != "2"
        radioGroup.getChildAt(1).isEnabled = true
        clearForm()
        // Reloads the wallet so the balance shown is the server's after the bid.
        loadWallet()
    }
}
