/*
 * Handles the wallet actions against Db; each is registered through user(...) and so takes the
 * request and a user object. UPI maps upi_type 1 to 3, and payment_method 2 to 4, onto the user's
 * paytm, gpay and phonepe fields, and UPI_NAMES gives the names used in messages. Deposits and
 * withdrawals are handed to db.fund and db.withdraw once their checks pass. transfer calls db.move
 * on both users and logs a transaction on each side. mine returns the user's rows in reversed list
 * order, and sorts transactions by ts, newest first.
 */
package stubserver;

import static stubserver.J.fail;
import static stubserver.J.obj;
import static stubserver.J.ok;
import static stubserver.J.s;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import java.time.LocalTime;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

/** The wallet: UPI numbers, deposits, withdrawals, transfers, transaction list. */
final class WalletApi extends Api {
    static final String[] UPI = {"paytm", "gpay", "phonepe"};
    static final String[] UPI_NAMES = {"Paytm", "Google Pay", "PhonePe"};

    WalletApi(Db db) {
        super(db);
    }

    void register(Map<String, Function<JsonObject, JsonObject>> r) {
        r.put("user_upi_numbers", user(this::upiNumbers));
        r.put("save_upi_number", user(this::saveUpi));
        r.put("fund_settings", user((q, u) -> ok("Success", "min_amt", lim("min_deposit"),
            "max_amt", lim("max_deposit"), "min_deposit", lim("min_deposit"), "max_deposit", lim("max_deposit"))));
        r.put("fund_info", user((q, u) -> ok("Success", "message", s(db.settings, "fund_message"),
            "upi_id", s(db.settings, "upi_id"))));
        r.put("fund_history", user(this::fundHistory));
        r.put("add_fund", user(this::addFund));
        r.put("manual_deposit_info", user((q, u) -> qrReply("Success")));
        r.put("withdraw_request", user(this::withdrawRequest));
        r.put("withdraw_history", user(this::withdrawHistory));
        r.put("payout_methods", user(this::payoutMethods));
        r.put("check_transfer_user", user(this::checkTransferUser));
        r.put("transfer_points", user(this::transfer));
        r.put("wallet_transactions", user(this::transactions));
    }

    private int lim(String key) {
        return J.i(db.settings, key);
    }

    private JsonArray mine(List<JsonObject> rows, JsonObject u, String... keys) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject r : rows) if (s(r, "mobile").equals(s(u, "mobile"))) list.add(r);
        Collections.reverse(list);
        if (rows == db.txns) list.sort(Comparator.comparing((JsonObject t) -> s(t, "ts")).reversed());
        JsonArray out = new JsonArray();
        for (JsonObject r : list) {
            JsonObject o = new JsonObject();
            for (String k : keys) o.add(k, r.get(k));
            out.add(o);
        }
        return out;
    }

    /** The user's saved payout numbers as one row; a user who saved none has no row. */
    JsonObject upiNumbers(JsonObject q, JsonObject u) {
        boolean none = (s(u, "paytm") + s(u, "gpay") + s(u, "phonepe")).isEmpty();
        return ok("Success", "payment_details", none ? J.arr() : J.arr(obj("paytm_number", s(u, "paytm"),
            "google_pay_number", s(u, "gpay"), "phone_pay_number", s(u, "phonepe"))));
    }

    /** upi_type "1" Paytm, "2" Google Pay, "3" PhonePe; the number in paytm_no / google_pay_no / phon_pay_no. */
    JsonObject saveUpi(JsonObject q, JsonObject u) {
        Integer t = J.num(s(q, "upi_type"));
        if (t == null || t < 1 || t > 3) return fail("Invalid UPI type");
        String[] fields = {"paytm_no", "google_pay_no", "phon_pay_no"};
        String number = J.any(q, fields[t - 1], "number", "upi_number", "mobile");
        if (!number.matches("\\d{10}")) return fail("Please enter a valid 10 digit number");
        u.addProperty(UPI[t - 1], number);
        return ok(UPI_NAMES[t - 1] + " number updated successfully");
    }

    JsonObject fundHistory(JsonObject q, JsonObject u) {
        return ok("Success", "result", mine(db.funds, u, "amount", "txn_id", "payment_method",
            "insert_date", "fund_status", "deposit_type", "reject_remark"));
    }

    JsonObject qrReply(String msg) {
        return ok(msg, "qrcode", J.arr(obj("qrcode_image", s(db.settings, "qrcode_image"), "upi_id",
            s(db.settings, "upi_id"))), "upi_id", s(db.settings, "upi_id"));
    }

    /** otherupi "1": payment-gateway request (reply carries data.result.payment_url); "0": manual deposit with txn_id "UTR:...". */
    JsonObject addFund(JsonObject q, JsonObject u) {
        Integer amount = J.num(s(q, "amount"));
        if (amount == null) return fail("Please enter a valid amount");
        if (amount < lim("min_deposit") || amount > lim("max_deposit"))
            return fail("Amount must be between " + lim("min_deposit") + " and " + lim("max_deposit"));
        boolean gateway = s(q, "otherupi").equals("1");
        String txn = s(q, "txn_id");
        if (gateway) {
            JsonObject f = db.fund(u, amount, "TXN" + db.next(), "Payment Gateway", Db.now());
            String url = db.baseUrl + "pay/" + s(f, "txn_id");
            return ok("Payment request created", "data", obj("result", obj("payment_url", url, "txn_id", s(f, "txn_id"))));
        }
        if (txn.replaceFirst("^UTR:", "").trim().isEmpty()) return fail("Please enter UTR number");
        for (JsonObject f : db.funds) if (s(f, "txn_id").equalsIgnoreCase(txn)) return fail("This UTR number is already used");
        db.fund(u, amount, txn, s(q, "txn_ref").isEmpty() ? "QR Code" : s(q, "txn_ref"), Db.now());
        return qrReply("Deposit request submitted, it will be added after verification");
    }

    private String pendingWithdraw(JsonObject u) {
        for (JsonObject w : db.withdraws)
            if (s(w, "mobile").equals(s(u, "mobile")) && s(w, "request_status").equals("0")) return "0";
        return "1";
    }

    /** payment_method "2" Paytm, "3" Google Pay, "4" PhonePe (the user's saved number of that kind). */
    JsonObject withdrawRequest(JsonObject q, JsonObject u) {
        Integer amount = J.num(s(q, "request_amount"));
        Integer method = J.num(s(q, "payment_method"));
        LocalTime t = Db.now().toLocalTime();
        if (t.isBefore(LocalTime.parse(s(db.settings, "withdraw_open_time")))
            || !t.isBefore(LocalTime.parse(s(db.settings, "withdraw_close_time"))))
            return fail("You can withdraw only between " + s(db.settings, "withdraw_open_time") + " to "
                + s(db.settings, "withdraw_close_time"));
        if (amount == null) return fail("Please enter a valid amount");
        if (amount < lim("min_withdrawal") || amount > lim("max_withdrawal"))
            return fail("Amount must be between " + lim("min_withdrawal") + " and " + lim("max_withdrawal"));
        if (method == null || method < 2 || method > 4 || s(u, UPI[method - 2]).isEmpty())
            return fail("Please add the payout number first");
        if (pendingWithdraw(u).equals("0")) return fail("Your previous withdraw request is still pending");
        if (J.i(u, "balance") < amount) return fail("Insufficient balance");
        db.withdraw(u, amount, String.valueOf(method), Db.now());
        return ok("Withdraw request submitted successfully");
    }

    /** last_request_status: "0" while a request is pending, else "1". */
    JsonObject withdrawHistory(JsonObject q, JsonObject u) {
        return ok("Success", "withdraw_open_time", s(db.settings, "withdraw_open_time"),
            "withdraw_close_time", s(db.settings, "withdraw_close_time"), "last_request_status", pendingWithdraw(u),
            "wallet_amt", s(u, "balance"), "withdrawdata", mine(db.withdraws, u, "request_number", "request_amount",
                "request_status", "insert_date", "remark", "payment_receipt", "payment_method"));
    }

    JsonObject payoutMethods(JsonObject q, JsonObject u) {
        JsonArray out = new JsonArray();
        for (int n = 0; n < 3; n++)
            if (!s(u, UPI[n]).isEmpty()) out.add(obj("type", n + 2, "value", s(u, UPI[n]), "name", UPI_NAMES[n]));
        return ok("Success", "min_amt", lim("min_withdrawal"), "max_amt", lim("max_withdrawal"), "result", out);
    }

    private JsonObject recipient(JsonObject u, String mobile) {
        JsonObject to = db.byMobile(mobile);
        return to == null || to == u || s(to, "blocked").equals("1") ? null : to;
    }

    JsonObject checkTransferUser(JsonObject q, JsonObject u) {
        JsonObject to = recipient(u, J.any(q, "mobile", "mobile_no"));
        return to == null ? fail("User not found") : ok("User found", "user_name", s(to, "name"));
    }

    JsonObject transfer(JsonObject q, JsonObject u) {
        if (s(db.settings, "transfer_point_status").equals("0")) return fail("Transfer is not available");
        JsonObject to = recipient(u, J.any(q, "mobile_no", "mobile"));
        Integer amount = J.num(s(q, "amount"));
        if (to == null) return fail("User not found");
        if (amount == null) return fail("Please enter a valid amount");
        if (amount < lim("min_transfer") || amount > lim("max_transfer"))
            return fail("Amount must be between " + lim("min_transfer") + " and " + lim("max_transfer"));
        if (J.i(u, "balance") < amount) return fail("Insufficient balance");
        db.move(u, -amount);
        db.move(to, amount);
        db.txn(u, amount, "Transfer to " + s(to, "name") + " (" + s(to, "mobile") + ")", "2", "1", Db.now());
        db.txn(to, amount, "Transfer from " + s(u, "name") + " (" + s(u, "mobile") + ")", "1", "1", Db.now());
        return ok("Points transferred successfully", "wallet_amt", s(u, "balance"));
    }

    JsonObject transactions(JsonObject q, JsonObject u) {
        return ok("Success", "wallet_amt", s(u, "balance"), "transaction_history",
            mine(db.txns, u, "amount", "transaction_note", "insert_date", "transaction_type", "status"));
    }
}
