/*
 * Answers the market and betting actions from the data held by Db. register maps each action name
 * to a handler; those registered through user(...) take the request and a user object. row builds
 * one market's listing from db.gameStatus, whose value "0", "1" or "2" picks the MSG and MSG_HI
 * texts. rows, dashboard, familyGames and chartList keep only the db.markets of one family, "home"
 * when the request names none. placeBid checks the token, the settings, the market's family, each
 * row's digits, points range and session, and then the declared total, before it debits the
 * balance and writes one transaction and one bid per row.
 */
package stubserver;

import static stubserver.J.fail;
import static stubserver.J.obj;
import static stubserver.J.ok;
import static stubserver.J.s;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

/** Markets and betting: dashboard, market state, rates, bids, bid/win history, charts. */
final class GameApi extends Api {
    static final String[] MSG = {"Betting is closed for today", "Betting is running for today", "Betting is running for close"};
    static final String[] MSG_HI = {"आज के लिए बेटिंग बंद है", "आज के लिए बेटिंग चालू है", "क्लोज़ के लिए बेटिंग चालू है"};

    GameApi(Db db) {
        super(db);
    }

    void register(Map<String, Function<JsonObject, JsonObject>> r) {
        r.put("dashboard", this::dashboard);
        r.put("game_status", this::gameStatus);
        r.put("bid_wallet_info", user(this::bidWalletInfo));
        r.put("place_bid", this::placeBid);
        r.put("bid_history", user((q, u) -> history(q, u, false)));
        r.put("win_history", user((q, u) -> history(q, u, true)));
        r.put("game_rates", this::gameRates);
        r.put("starline_games", this::familyGames);
        r.put("starline_rates", this::familyRates);
        r.put("chart_list", this::chartList);
    }

    static String family(JsonObject q) {
        String f = s(q, "family");
        return f.isEmpty() ? "home" : f;
    }

    String chartUrl(String idOrFamily) {
        return db.baseUrl + "chart/" + idOrFamily;
    }

    /** One market as the app lists it: times, today's results, state and message. */
    JsonObject row(JsonObject m) {
        LocalDate today = Db.today();
        int st = Integer.parseInt(db.gameStatus(m));
        return obj("game_id", s(m, "id"), "game_name", s(m, "name"), "game_name_hindi", s(m, "name_hindi"),
            "open_time", s(m, "open"), "close_time", Db.main(m) ? s(m, "close") : s(m, "open"),
            "open_result", db.openResult(m, today), "close_result", db.closeResult(m, today),
            "game_status", st, "msg_status", st == 0 ? "0" : "1", "msg", MSG[st], "msg_hindi", MSG_HI[st],
            "web_chart_url", chartUrl(s(m, "id")));
    }

    JsonArray rows(String family) {
        JsonArray out = new JsonArray();
        for (JsonObject m : db.markets) if (s(m, "family").equals(family)) out.add(row(m));
        return out;
    }

    JsonObject dashboard(JsonObject q) {
        JsonObject u = db.byToken(s(q, "unique_token")), c = db.settings;
        boolean active = u != null && !s(u, "blocked").equals("1");
        JsonObject o = ok(active ? "Success" : INVALID_USER, "wallet_amt", u == null ? "0" : s(u, "balance"),
            "account_block_status", active ? "1" : "0", "device_result", active ? u.getAsJsonArray("devices") : new JsonArray(),
            "result", active ? rows("home") : new JsonArray());
        for (String k : new String[] {"mobile_no", "telegram_no", "app_maintainence_msg", "maintainence_msg_status",
            "share_msg", "app_link", "user_minimum_version", "user_current_version", "withdraw_status",
            "transfer_point_status", "betting_status", "message", "link_btn_text", "action_btn_text"})
            o.add(k, c.get(k));
        return o;
    }

    JsonObject gameStatus(JsonObject q) {
        JsonObject m = db.market(s(q, "game_id"));
        if (m == null) return obj("status", "false", "msg", "Invalid game", "game_status", "0");
        JsonObject r = row(m);
        return ok(s(r, "msg"), "game_status", s(r, "game_status"));
    }

    JsonObject bidWalletInfo(JsonObject q, JsonObject u) {
        return ok("Success", "wallet_amt", s(u, "balance"), "min_bid_amount", s(db.settings, "min_bid_amount"),
            "max_bid_amount", s(db.settings, "max_bid_amount"), "new_date", Db.today().format(Db.DAY));
    }

    /**
     * {family?, new_result: {unique_token, gameid, totalbit, session, result: [{digits, closedigits, points, session}]}}.
     * The game type of each row follows from its digits. Debits the total and records one bid per row.
     */
    JsonObject placeBid(JsonObject q) {
        JsonObject n = q.has("new_result") && q.get("new_result").isJsonObject() ? q.getAsJsonObject("new_result") : q;
        JsonObject u = db.byToken(J.any(n, "unique_token").isEmpty() ? s(q, "unique_token") : s(n, "unique_token"));
        if (u == null || s(u, "blocked").equals("1")) return fail(INVALID_USER);
        if (!s(db.settings, "betting_status").equals("1")) return fail("Betting is not available");
        JsonObject m = db.market(J.any(n, "gameid", "game_id"));
        if (m == null || !s(m, "family").equals(family(q))) return fail("Invalid game");
        String st = db.gameStatus(m);
        if (st.equals("0")) return fail("Sorry Betting Is Closed For Today");
        JsonArray rows = n.has("result") && n.get("result").isJsonArray() ? n.getAsJsonArray("result") : new JsonArray();
        if (rows.size() == 0) return fail("Please add a bid");
        int min = J.i(db.settings, "min_bid_amount"), max = J.i(db.settings, "max_bid_amount"), sum = 0;
        List<String[]> bids = new ArrayList<>();
        for (JsonElement e : rows) {
            JsonObject r = e.getAsJsonObject();
            String digits = s(r, "digits"), close = s(r, "closedigits");
            String session = s(r, "session").isEmpty() ? s(n, "session") : s(r, "session");
            String type = Db.type(digits, close);
            Integer points = J.num(s(r, "points"));
            if (type == null) return fail("Invalid digits " + digits + " " + close);
            if (points == null || points < min || points > max) return fail("Points must be between " + min + " and " + max);
            boolean both = type.equals("jodi_digit") || type.endsWith("_sangam");
            if (Db.main(m) && !st.equals("1") && (both || !session.equals("Close")))
                return fail("Sorry Betting Session Is Closed");
            sum += points;
            bids.add(new String[] {session, digits, close, points.toString()});
        }
        if (J.num(s(n, "totalbit")) == null || J.num(s(n, "totalbit")) != sum) return fail("Total points do not match the bids");
        if (J.i(u, "balance") < sum) return fail("Insufficient balance");
        db.move(u, -sum);
        db.txn(u, sum, "Bid placed: " + s(m, "name") + " (" + bids.size() + (bids.size() == 1 ? " bid)" : " bids)"), "2", "1", Db.now());
        for (String[] b : bids) db.bid(u, m, Db.today(), b[0], b[1], b[2], Integer.parseInt(b[3]));
        return ok("Bid placed successfully", "wallet_amt", s(u, "balance"));
    }

    /** Bids (or won bids) of a family between start_date and end_date inclusive ("d-M-yyyy"), newest first. */
    JsonObject history(JsonObject q, JsonObject u, boolean wins) {
        LocalDate from = Db.parseDay(s(q, "start_date")), to = Db.parseDay(s(q, "end_date"));
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject b : db.bids) {
            LocalDate d = LocalDate.parse(s(b, "date"));
            if (s(b, "mobile").equals(s(u, "mobile")) && s(b, "family").equals(family(q))
                && (from == null || !d.isBefore(from)) && (to == null || !d.isAfter(to))
                && (!wins || s(b, "state").equals("won"))) list.add(b);
        }
        list.sort(Comparator.comparing((JsonObject b) -> s(b, "date")).thenComparing(b -> J.i(b, "bid_id")).reversed());
        JsonArray out = new JsonArray();
        for (JsonObject b : list) {
            String date = LocalDate.parse(s(b, "date")).format(Db.DAY);
            JsonObject o = obj("bid_id", s(b, "bid_id"), "game_name", s(b, "game_name"), "game_type",
                Db.LABELS.get(s(b, "type")), "session", s(b, "session"), "digits", s(b, "digits"),
                "closedigits", s(b, "closedigits"), wins ? "win_points" : "points", s(b, wins ? "win_points" : "points"),
                wins ? "win_date" : "bid_date", date);
            if (!wins) J.put(o, "bid_status", s(b, "state"));
            out.add(o);
        }
        return ok(out.size() == 0 ? "No Record Found!" : "Success", wins ? "win_data" : "bid_data", out);
    }

    JsonObject gameRates(JsonObject q) {
        JsonArray out = new JsonArray();
        JsonObject rates = db.seed.getAsJsonObject("rates").getAsJsonObject(family(q));
        if (rates == null) return fail("Invalid family");
        for (Map.Entry<String, JsonElement> e : rates.entrySet()) {
            JsonArray v = e.getValue().getAsJsonArray();
            out.add(obj("name", Db.LABELS.get(e.getKey()), "value_1", v.get(0), "value_2", v.get(1)));
        }
        return ok("Success", "game_rates", out);
    }

    /** Gali Desawar ("starline") or Starline ("realstarline") markets of today. */
    JsonObject familyGames(JsonObject q) {
        String f = s(q, "family").isEmpty() ? "starline" : s(q, "family");
        return ok("Success", "result", rows(f), "web_galidessar_chart_url", chartUrl(f), "web_starline_chart_url", chartUrl(f));
    }

    /** game_rates[0]: {single_digit_val_1, single_digit_val_2, ...} of the family. */
    JsonObject familyRates(JsonObject q) {
        JsonObject rates = db.seed.getAsJsonObject("rates").getAsJsonObject(s(q, "family").isEmpty() ? "starline" : s(q, "family"));
        if (rates == null) return fail("Invalid family");
        JsonObject o = new JsonObject();
        for (Map.Entry<String, JsonElement> e : rates.entrySet()) {
            o.add(e.getKey() + "_val_1", e.getValue().getAsJsonArray().get(0));
            o.add(e.getKey() + "_val_2", e.getValue().getAsJsonArray().get(1));
        }
        return ok("Success", "game_rates", J.arr(o));
    }

    JsonObject chartList(JsonObject q) {
        JsonArray out = new JsonArray();
        for (JsonObject m : db.markets)
            if (s(m, "family").equals(family(q)))
                out.add(obj("game_id", s(m, "id"), "game_name", s(m, "name"), "chart_url", chartUrl(s(m, "id"))));
        return ok("Success", "result", out);
    }
}
