/*
 * Routes clicks from many screens through one View.OnClickListener: each instance is built with a
 * host activity and an integer code, and onClick casts the host to the activity type tied to that
 * code and runs that screen's action directly on the activity's own fields. Several codes check
 * form input and then build a Gson JsonObject for ApiClient.service, enqueueing a callback that
 * receives the activity so the reply can update it. The bid code keeps the activity's parallel
 * bidDigits, bidPoints and sangamPanas lists and its wallet label in step, then rebuilds the list
 * adapter. The other codes only go back, open another screen or toggle views.
 */
package app.ui.click

import android.content.Intent
import android.graphics.Color
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.RadioButton
import android.widget.Toast
import com.google.android.material.snackbar.Snackbar
import com.google.gson.JsonObject
import com.belsavel.RajlaxmiMatka.addTranfer.FundAdd
import com.belsavel.RajlaxmiMatka.addTranfer.FundTransfer
import com.belsavel.RajlaxmiMatka.addTranfer.ManualDeposit
import com.belsavel.RajlaxmiMatka.auth.ForgotPuranaPassword
import com.belsavel.RajlaxmiMatka.auth.OtpWindow
import com.belsavel.RajlaxmiMatka.bid.BidScreen
import com.belsavel.RajlaxmiMatka.bid.WinHistory
import com.belsavel.RajlaxmiMatka.common.GameRates
import com.belsavel.RajlaxmiMatka.common.NotificationActivity
import com.belsavel.RajlaxmiMatka.lottry.LotteryActivity
import com.belsavel.RajlaxmiMatka.profile.UserProfileDetails
import com.belsavel.RajlaxmiMatka.realGame.RealStarlineGame
import com.belsavel.RajlaxmiMatka.realGame.RealStarlineGameBid
import com.belsavel.RajlaxmiMatka.realGame.RealStarlineGameList
import com.belsavel.RajlaxmiMatka.realGame.StarlineGame
import com.belsavel.RajlaxmiMatka.realGame.StarlineGameBid
import com.belsavel.RajlaxmiMatka.realGame.StarlineGameList
import com.belsavel.RajlaxmiMatka.web.ChartDraw
import com.belsavel.RajlaxmiMatka.web.MeraGameDikhaWebView
import app.adapter.BidPointsAdapter
import app.adapter.SangamBidAdapter
import androidx.appcompat.app.AppCompatActivity
import app.auth.handlers.ForgotPasswordCallback
import app.auth.handlers.OtpTimer
import app.auth.handlers.ResendOtpCallback
import app.network.ApiClient

/**
 * The pair target and CODE must match: every branch casts target to one activity class, so a
 * listener built with a code whose class differs from the activity throws ClassCastException on
 * the first click, not at construction.
 */
class ClickHandler(
    val target: AppCompatActivity,
    val CODE: Int,
    ):View.OnClickListener {
    /**
     * The clicked view v is not read; which action runs is decided only by CODE, so one instance
     * behaves the same whatever view it is attached to.
     */
    override fun onClick(v: View?) {
        // Codes 0 to 15 each have a branch; any other value, negative ones included, falls to else
        // and is treated as the ChartDraw screen.
        when (CODE) {
            0 -> {
                // Used as a statement, this cast smart-casts the val target for the rest of the
                // branch, so the apply block below sees FundAdd members such as points_ED, Min_amt
                // and session without another cast.
                target as FundAdd
                target.apply {
                    // An empty field only sets an inline error and sends nothing; a field holding
                    // just spaces is not empty here and reaches toLong below.
                    if (points_ED.text.isEmpty()) points_ED.error = "Enter Points"
                    else {
                        val enteredAmount = points_ED.text.toString()
                        // toLong throws NumberFormatException for text that is not a whole number,
                        // including spaces or a decimal point, and the same holds for Min_amt and
                        // Max_amt on the next lines.
                        val amountAdd = enteredAmount.toLong()
                        val minAmount = Min_amt.toLong()
                        val maxAmount = Max_amt.toLong()
                        // Both limits are inclusive. With Min_amt "100" and Max_amt "10000", 50
                        // shows the minimum snackbar, 20000 the maximum one, and 100 or 10000 both
                        // go on to the request.
                        if (amountAdd < minAmount) {
                            showSnackbar(
                                Color.RED,
                                "Should be greater than minimum amount " + Min_amt
                            )
                        } else {
                            if (amountAdd > maxAmount) {
                                showSnackbar(
                                    Color.RED,
                                    "Should be less than maximum amount " + Max_amt
                                )
                            } else {

                                // The progress indicator is turned on before the request goes out.
                                // FundAddCallback gets this activity as this, the apply target.
                                setProgressVisible(true)

                                // The request body is a flat JSON object of string properties; the
                                // amount is sent twice, as amount and request_amount, using the
                                // entered text, not the parsed Long.
                                val jsonvalues = JsonObject()

                                jsonvalues.addProperty("app_key", "YOUR_APP_KEY")
                                jsonvalues.addProperty("env_type", "Prod")
                                jsonvalues.addProperty("unique_token", session.getUniqueToken())
                                jsonvalues.addProperty("amount",enteredAmount)
                                // No transaction id or reference exists yet on this path, so both
                                // go out as empty strings, unlike the manual deposit branch, which
                                // fills them from the UTR.
                                jsonvalues.addProperty("txn_id","")
                                jsonvalues.addProperty("txn_ref","")
                                jsonvalues.addProperty("request_amount",enteredAmount)
                                jsonvalues.addProperty("upigpay", "0")
                                jsonvalues.addProperty("upiphonepe", "0")
                                // Of the three payment-route flags, only otherupi is "1" here; the
                                // manual deposit branch sends the same keys with all three "0".
                                jsonvalues.addProperty("otherupi", "1")

                                // The call is asynchronous: onClick returns at once and
                                // FundAddCallback, holding this activity, handles the reply or
                                // failure, including turning off the progress indicator switched
                                // on above.
                                ApiClient.service.fundAdd(jsonvalues).enqueue(FundAddCallback(this))

                            }
                        }
                    }
                }
            }
            1 -> {
                // This branch does no work of its own: a click just runs the activity's back
                // handling via onBackPressed.
                target as FundTransfer
                target.apply {
                    onBackPressed()
                }
            }
            2 -> {
                target as ManualDeposit
                target.apply {
                    // Both values are trimmed, so a field holding only spaces counts as empty and
                    // is refused by the check below.
                    var amount = addAmount.text.toString().trim()
                    var utr = enterutr.text.toString().trim()
                    // Both the amount and the UTR must be present; if either is blank nothing is
                    // sent and the same UTR toast appears, even when only the amount is missing.
                    if (amount.isNotEmpty() && utr.isNotEmpty()) {

                        val txn_ref="QR Code"
                        // The UTR is sent with a fixed "UTR:" prefix, so entering 123456 sends
                        // txn_id "UTR:123456" together with txn_ref "QR Code".
                        val txn_id="UTR:$utr"
                        setLoading(true)
                        // creating Json object to call API
                        val jsonvalues = JsonObject()

                        jsonvalues.addProperty("app_key", "YOUR_APP_KEY")
                        jsonvalues.addProperty("env_type", "Prod")
                        jsonvalues.addProperty("unique_token", session.getUniqueToken())
                        jsonvalues.addProperty("amount",amount)
                        jsonvalues.addProperty("txn_id",txn_id)
                        jsonvalues.addProperty("txn_ref",txn_ref)
                        jsonvalues.addProperty("request_amount",amount)
                        jsonvalues.addProperty("upigpay", "0")
                        jsonvalues.addProperty("upiphonepe", "0")
                        // The manual deposit hits the same fundAdd endpoint as code 0; the body
                        // differs in the filled txn fields and in otherupi being "0".
                        jsonvalues.addProperty("otherupi", "0")
                        // ManualDepositCallback gets this activity so it can end the loading state
                        // started by setLoading(true) before the request.
                        ApiClient.service.fundAdd(jsonvalues).enqueue(ManualDepositCallback(this))


                    } else {
                        // applicationContext is used for the toast, so it does not depend on the
                        // activity window.
                        Toast.makeText(target.applicationContext,
                            "Please enter UTR number", Toast.LENGTH_SHORT).show()
                    }
                }
            }
            3 -> {
                target as ForgotPuranaPassword
                target.apply {
                    // The screen is a two-step flow driven by the activity's step field: step 0
                    // asks for an OTP, step 1 submits the new password; for any other step value
                    // the click does nothing.
                    if (step == 0) {
                        // A number must be longer than 9 characters and pass isValid(); for
                        // example "98765" fails on length alone and only gets the "Invalid Number"
                        // error.
                        if (phoneNumberEd.text.toString().length > 9 && isValid()) {
                            // The OTP purpose is passed to requestOtp as the string "2".
                            val otpFor = "2"
                            requestOtp(otpFor)
                        } else {
                            phoneNumberEd.error = "Invalid Number"
                        }
                    } else if (step == 1 && isValid()) {
                        // In step 1 an isValid() failure is silent here: the branch is skipped and
                        // no progress indicator or request happens.
                        setProgressVisible(true)

                        val pass = passwordEd.text.toString()
                        val mobile = phoneNumberEd.text.toString()

                        val jsonvalues = JsonObject()
                        jsonvalues.addProperty("app_key", "YOUR_APP_KEY")
                        jsonvalues.addProperty("env_type", "Prod")
                        jsonvalues.addProperty("mobile", mobile)
                        // The reset body carries the mobile and the new password as typed, with no
                        // trimming, and uses no session token, since the user is not logged in on
                        // this path.
                        jsonvalues.addProperty("new_pass", pass)

                        // ForgotPasswordCallback receives the activity to act on the reply,
                        // including hiding the progress shown just before.
                        ApiClient.service.forgotPassword(jsonvalues).enqueue(
                            ForgotPasswordCallback(this)
                        )

                    }
                }
            }
            4 -> {
                target as OtpWindow
                target.apply {
                    // INVISIBLE keeps the resend label's layout space while it is hidden;
                    // OtpTimer, given the activity, is started right after so it can count down
                    // until a new request is allowed.
                    resendOtpTV.visibility = View.INVISIBLE
                    OtpTimer(this).start()
                    setLoading(true)

                    // When the OTP window was opened from "UserWalletPaisa", the number stored in
                    // the session replaces whatever mobile the activity held, so the resend always
                    // goes to the logged-in user.
                    if (callingActivity == "UserWalletPaisa") {
                        mobile = session.getMobile()
                    }

                    // creating Json object to call API
                    val jsonvalues = JsonObject()
                    jsonvalues.addProperty("app_key", "YOUR_APP_KEY")
                    jsonvalues.addProperty("env_type", "Prod")
                    jsonvalues.addProperty("mobile", mobile)
                    // ResendOtpCallback gets the activity and handles the reply, including the
                    // loading state set above.
                    ApiClient.service.requestOtp(jsonvalues)
                        .enqueue(ResendOtpCallback(this))
                }
            }
            5 -> {
                // Adds one bid, or a row per panna for SP and DP bet types, to the screen's
                // in-memory lists after a chain of checks; each failed check shows a message and
                // returns early, leaving the lists untouched.
                target as BidScreen
                target.apply {
                    // Shows "Digit not available!" at the top of the screen
                    fun showDigitNotAvailable() {
                        // The snackbar attaches to android.R.id.content, the root view of the
                        // activity's content.
                        val snackbar = Snackbar.make(
                            findViewById(android.R.id.content),
                            "Digit not available!"
                            , Snackbar.LENGTH_LONG
                        )
                        // The cast expects FrameLayout.LayoutParams on snackbar.view. Any other params
                        // type throws ClassCastException.
                        val params = snackbar.view.layoutParams as FrameLayout.LayoutParams
                        params.gravity = Gravity.TOP or Gravity.CENTER_HORIZONTAL
                        snackbar.view.layoutParams = params
                        snackbar.show()
                    }

                    // checkedRadioButtonId must name a checked button; with none checked the id is
                    // -1, findViewById returns null, and reading text on the result fails.
                    sessionButton = findViewById(radioGroup.checkedRadioButtonId)
                    val modeSelected: String = sessionButton.text.toString()
                    // Picking a session locks the other one: choosing Open disables child 1 and
                    // choosing Close disables child 0, so bids gathered in one list share the same
                    // session.
                    if (modeSelected == "Open") {
                        (radioGroup.getChildAt(1) as RadioButton).isEnabled = false
                        sessionButton.setText("Open")
                    } else if (modeSelected == "Close") {
                        (radioGroup.getChildAt(0) as RadioButton).isEnabled = false
                        sessionButton.setText("Close")
                    }

                    val openDigit = firstFieldInput.text.toString().trim()
                    val enteredPoints = pointsEditText.text.toString().trim()
                    var sangamDigit: String = ""

                    // For sangam games, an empty sangam digit is always rejected. In Close mode
                    // openDigit is checked against panaList; in any other mode sangamDigit
                    // is checked instead.
                    if (gameType == "half_sangam" || gameType == "full_sangam") {
                        // The second field is read only for sangam games; for all other games
                        // sangamDigit stays an empty string and is stored as such in sangamPanas.
                        sangamDigit = secondFieldInput.text.toString().trim()
                        if (sangamDigit == "" || sangamDigit.isEmpty()) {
                            showDigitNotAvailable()
                            secondFieldInput.error = "!Input Invalid"
                            return
                        } else if (sessionButton.text.equals("Close")) {
                            // In Close mode the first field must be a known panna; for example
                            // openDigit "128" passes only if panaList holds "128".
                            if (!panaList.contains(openDigit)) {
                                showDigitNotAvailable()
                                return
                            }
                        } else {
                            // In any other mode the roles swap and the second field is the one
                            // checked against panaList.
                            if (!panaList.contains(sangamDigit)) {
                                showDigitNotAvailable()
                                return
                            }
                        }
                    }

                    // For every game except half_sangam, openDigit must be in digitList.
                    // This check runs before the emptiness check below, so an empty open digit is
                    // reported as "Digit not available!" unless digitList holds the empty
                    // string.
                    if (gameType == "half_sangam") {
                        // For half_sangam the digitList check applies only in Close mode, and it
                        // checks the second field, not the first.
                        if (sessionButton.text.equals("Close")) {
                            if (!digitList.contains(sangamDigit)) {
                                showDigitNotAvailable()
                                return
                            }
                        }
                    } else {
                        if (!digitList.contains(openDigit)) {
                            showDigitNotAvailable()
                            return
                        }
                    }

                    // Reached only after the list checks pass, so these errors show only when the
                    // lists accept the empty string.
                    if (openDigit.isEmpty()) {
                        firstFieldInput.error = "Enter Open Digit"
                        return
                    } else if (enteredPoints.isEmpty()) {
                        pointsEditText.error = "Enter Points"
                        return
                    } else {

                        // toInt throws NumberFormatException for non-numeric points; the minimum
                        // is inclusive, so points equal to minBidAmount are accepted, and a
                        // rejection also clears the form.
                        if (enteredPoints.toInt() < minBidAmount) {
                            Snackbar.make(
                                findViewById(android.R.id.content),
                                "Should be more than minimum $minBidAmount"
                                , Snackbar.LENGTH_LONG
                            ).show()
                            clearForm()
                            return
                        } else {
                            // The wallet label is read back as the balance: "₹ " is stripped and
                            // the rest parsed. This works because every write in this branch uses
                            // the same "₹ N" format.
                            var walltVal: String = walletBalanceView.text.toString()
                            walltVal = walltVal.replace("₹ ", "")
                            val walletBalance: Int = walltVal.toInt()
                            if (enteredPoints.toInt() > walletBalance) {
                                Snackbar.make(
                                    findViewById(android.R.id.content),
                                    "Should be less than wallet balance $walltVal"
                                    , Snackbar.LENGTH_LONG
                                ).show()
                                clearForm()
                                return
                            } else if (enteredPoints.toInt() <= maxBidAmount) {
                                // The stake is taken off the shown balance at once; with "₹ 1000"
                                // and 30 points the label becomes "₹ 970".
                                val balance = walletBalance - enteredPoints.toInt()
                                walletBalanceView.setText("₹ ${balance.toString()}")


                                // A digit already in the list is replaced, not added twice. The
                                // three lists are parallel, so one index addresses the digit, its
                                // points and its sangam panna.
                                if (bidDigits.contains(openDigit)) {
                                    val indx: Int = bidDigits.indexOf(openDigit)
                                    val bidPoint: String = bidPoints[indx]
                                    // The old stake on that digit is refunded into the shown
                                    // balance: with a previous 20 on "5", a wallet of 1000 and new
                                    // points of 30, balance is 970 and the label becomes 990, so
                                    // only the new stake is held.
                                    val newBalance: Int = bidPoint.toInt() + balance
                                    walletBalanceView.setText("₹ ${newBalance.toString()}")

                                    // Removing and then inserting at the same index keeps the
                                    // row's place in the list while swapping in the new points.
                                    bidDigits.removeAt(indx)
                                    bidPoints.removeAt(indx)

                                    bidDigits.add(indx, openDigit)
                                    bidPoints.add(indx, enteredPoints)

                                    if (
                                        gameType == "half_sangam" ||
                                        gameType == "full_sangam"
                                    ) {
                                        // sangamPanas is changed only for sangam games, matching
                                        // the index in the other two lists.
                                        sangamPanas.removeAt(indx)
                                        sangamPanas.add(indx, sangamDigit)
                                    }

                                } else {
                                    // For DP and SP the open digit picks one row of a ten-row
                                    // table by openDigit.toInt(), and every panna in that row
                                    // becomes its own bid with the same points; a digit above 9
                                    // would index past the table and throw.
                                    if (betType == "DP") {
                                        //  DOUBLE PANNA
                                        val dpPannas = listOf(
                                            listOf(
                                                "550", "668", "244", "299", "226",
                                                "488", "334", "677", "118"
                                            ),
                                            listOf(
                                                "100", "119", "155", "227", "335",
                                                "344", "399", "588", "669"
                                            ),
                                            listOf(
                                                "200", "110", "228", "255", "336",
                                                "499", "660", "688", "778"
                                            ),
                                            listOf(
                                                "300", "166", "229", "337", "355",
                                                "445", "599", "779", "788"
                                            ),
                                            listOf(
                                                "400", "112", "220", "266", "338",
                                                "446", "455", "699", "770"
                                            ),
                                            listOf(
                                                "500", "113", "122", "177", "339",
                                                "366", "447", "799", "889"
                                            ),
                                            listOf(
                                                "600", "114", "277", "330", "448",
                                                "466", "556", "880", "899"
                                            ),
                                            listOf(
                                                "700", "115", "133", "188", "223",
                                                "377", "449", "557", "566"
                                            ),
                                            listOf(
                                                "800", "116", "224", "233", "288",
                                                "440", "477", "558", "990"
                                            ),
                                            listOf(
                                                "900", "117", "144", "199", "225",
                                                "388", "559", "577", "667"
                                            )
                                        )[openDigit.toInt()]
                                        // Each added panna also gets an entry in bidPoints and
                                        // sangamPanas, so the three lists stay the same length.
                                        for (i in dpPannas) {
                                            bidDigits.add(i)
                                            bidPoints.add(enteredPoints)
                                            sangamPanas.add(sangamDigit)
                                        }
                                        // every panna is its own bid: the shown balance pays for each row
                                        walletBalanceView.setText("₹ ${balance - enteredPoints.toInt() * (dpPannas.size - 1)}")


                                    } else if (betType == "SP") {
                                        //  SINGLE PANNA
                                        val spPannas = listOf(
                                            listOf(
                                                "127", "136", "145", "190", "235", "280",
                                                "370", "389", "460", "479", "569", "578"
                                            ),
                                            listOf(
                                                "128", "137", "146", "236", "245", "290",
                                                "380", "470", "489", "560", "579", "678"
                                            ),
                                            listOf(
                                                "129", "138", "147", "156", "237", "246",
                                                "345", "390", "480", "570", "589", "679"
                                            ),
                                            listOf(
                                                "120", "139", "148", "157", "238", "247",
                                                "256", "346", "490", "580", "670", "689"
                                            ),
                                            listOf(
                                                "130", "149", "158", "167", "239", "248",
                                                "257", "347", "356", "590", "680", "789"
                                            ),
                                            listOf(
                                                "140", "159", "168", "230", "249", "258",
                                                "267", "348", "357", "456", "690", "780"
                                            ),
                                            listOf(
                                                "123", "150", "169", "178", "240", "259",
                                                "268", "349", "358", "367", "457", "790"
                                            ),
                                            listOf(
                                                "124", "160", "278", "179", "250", "269",
                                                "340", "359", "368", "458", "467", "890"
                                            ),
                                            listOf(
                                                "125", "134", "170", "189", "260", "279",
                                                "350", "369", "468", "378", "459", "567"
                                            ),
                                            listOf(
                                                "126", "135", "180", "234", "270", "289",
                                                "360", "379", "450", "469", "478", "568"
                                            )
                                        )[openDigit.toInt()]
                                        // With 10 points and a wallet of 1000, the 12 SP rows drop
                                        // the shown balance to 990 - 10 * 11 = 880 total stakes
                                        // taken, giving "₹ 880"; the DP case above with 9 rows
                                        // gives 990 - 80 = "₹ 910".
                                        for (i in spPannas) {
                                            bidDigits.add(i)
                                            bidPoints.add(enteredPoints)
                                            sangamPanas.add(sangamDigit)
                                        }
                                        // every panna is its own bid: the shown balance pays for each row
                                        walletBalanceView.setText("₹ ${balance - enteredPoints.toInt() * (spPannas.size - 1)}")


                                    } else {
                                        // Any other bet type adds a single row for the entered
                                        // digit.
                                        bidDigits.add(openDigit)
                                        bidPoints.add(enteredPoints)
                                        sangamPanas.add(sangamDigit)
                                    }
                                }

                                // The adapter is rebuilt from the full lists after each add rather
                                // than told about one new row, so the list always reflects the
                                // current contents of all three lists.
                                if (
                                    !(gameType == "half_sangam") && !(gameType == "full_sangam")
                                ) {
                                    // The only difference between these two adapters is the last
                                    // flag: false when CheckMyGameStatus is "2", true otherwise.
                                    if (CheckMyGameStatus == "2") {
                                        bidAdapter =
                                            BidPointsAdapter(
                                                applicationContext,
                                                bidDigits,
                                                bidPoints,
                                                submitButton,
                                                walletBalanceView,
                                                radioGroup,
                                                false
                                            )
                                    } else {
                                        bidAdapter =
                                            BidPointsAdapter(
                                                applicationContext,
                                                bidDigits,
                                                bidPoints,
                                                submitButton,
                                                walletBalanceView,
                                                radioGroup,
                                                true
                                            )
                                    }
                                    recyclerView.adapter = bidAdapter
                                } else {
                                    // The order of the first two lists given to SangamBidAdapter
                                    // depends on the session: in Close mode sangamPanas comes
                                    // first, otherwise bidDigits does, so each row's first column
                                    // holds whichever field was typed first on screen.
                                    if (sessionButton.text.equals("Close")) {
                                        sangamAdapter =
                                            SangamBidAdapter(
                                                applicationContext,
                                                sangamPanas,
                                                bidDigits,
                                                bidPoints,
                                                submitButton,
                                                walletBalanceView,
                                                radioGroup
                                            )
                                    } else {
                                        sangamAdapter =
                                            SangamBidAdapter(
                                                applicationContext,
                                                bidDigits,
                                                sangamPanas,
                                                bidPoints,
                                                submitButton,
                                                walletBalanceView,
                                                radioGroup
                                            )

                                    }
                                    recyclerView.adapter = sangamAdapter

                                    // The second field is cleared only for sangam games, the only
                                    // ones that read it.
                                    secondFieldInput.text.clear()
                                }
                                // After a successful add the inputs are emptied and focus returns
                                // to the first field, ready for the next bid.
                                firstFieldInput.text.clear()
                                pointsEditText.text.clear()
                                firstFieldInput.requestFocus()
                            } else {
                                Snackbar.make(
                                    findViewById(android.R.id.content),
                                    "Should be less than max bid amount $maxBidAmount"
                                    , Snackbar.LENGTH_LONG
                                ).show()
                                clearForm()

                                return
                            }

                        }
                    }
                }
            }
            6 -> {
                target as GameRates
                target.apply {
                    // This branch and codes 7, 11 and 14 go back through onBackPressedDispatcher,
                    // while codes 1 and the else branch call onBackPressed directly.
                    onBackPressedDispatcher.onBackPressed()
                }
            }
            7 -> {
                target as NotificationActivity
                target.apply {
                    onBackPressedDispatcher.onBackPressed()
                }
            }
            8 -> {
                target as LotteryActivity
                target.apply {
                    // The web screen gets the chart address from the activity's chartUrl and the
                    // boolean extra "status" set to true.
                    val webIntent = Intent(this, MeraGameDikhaWebView::class.java)
                    webIntent.putExtra("web_url", chartUrl)
                    webIntent.putExtra("status", true)
                    // FLAG_ACTIVITY_NEW_TASK starts the web view in a new task. The page opened
                    // comes from chartUrl, passed as "web_url".
                    webIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    startActivity(webIntent)
                }
            }
            9 -> {
                target as UserProfileDetails
                target.apply {
                    // Editing is turned on by enabling the four fields and showing the save
                    // button; this click does not save anything itself.
                    phoneField.isEnabled = true
                    nameField.isEnabled = true
                    paytmEd.isEnabled = true
                    googleEd.isEnabled = true


                    saveButton.visibility = View.VISIBLE
                }
            }
            10 -> {
                target as RealStarlineGame
                target.apply {
                    // Codes 10 and 13 open the same WinHistory screen; only the "history_win"
                    // extra tells them apart, here "realstarline".
                    val intent = Intent(this, WinHistory::class.java)
                    intent.putExtra("history_win", "realstarline")
                    startActivity(intent)
                }
            }
            11 -> {
                target as RealStarlineGameBid
                target.apply {
                    // target is already smart-cast here, so this matches calling
                    // onBackPressedDispatcher directly inside apply.
                    target.onBackPressedDispatcher.onBackPressed()
                }
            }
            12 -> {
                target as RealStarlineGameList
                target.apply {
                    // Codes 12 and 15 both switch their list to the "single_pana" type through the
                    // activity's own setPanaType.
                    setPanaType("single_pana")
                }
            }
            13 -> {
                target as StarlineGame
                target.apply {
                    val intent = Intent(this, WinHistory::class.java)
                    // The starline history uses the extra value "starline", so WinHistory can tell
                    // it apart from code 10.
                    intent.putExtra("history_win", "starline")
                    startActivity(intent)
                }
            }
            14 -> {
                target as StarlineGameBid
                target.apply {
                    target.onBackPressedDispatcher.onBackPressed()
                }
            }
            15 -> {
                target as StarlineGameList
                target.apply {
                    setPanaType("single_pana")
                }
            }
            else -> {
                // Every code not matched above ends here, so the target must be a ChartDraw or the
                // cast throws ClassCastException.
                target as ChartDraw
                target.apply {
                    onBackPressed()
                }
            }

        }
    }
}
