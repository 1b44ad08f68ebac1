/*
 * Serves content actions and two HTML pages from the seed data held by Db. lotteries copies each
 * seeded lottery and turns its open_day and close_day offsets into dates counted from today. It
 * marks a lottery as selling only when it has no result and today falls inside that range.
 * chartPage lists, newest day first, each day found after the '|' in db.results keys on which a
 * matching market has an open result.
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
import java.util.Map;
import java.util.TreeSet;
import java.util.function.Function;

/** Content: sliders, contact details, how to play, lotteries and their tickets, payee details, chart and payment pages. */
final class InfoApi extends Api {
    InfoApi(Db db) {
        super(db);
    }

    void register(Map<String, Function<JsonObject, JsonObject>> r) {
        r.put("sliders", q -> {
            JsonArray out = new JsonArray();
            for (JsonElement e : db.seed.getAsJsonArray("sliders")) out.add(obj("slider_image", db.baseUrl + e.getAsString()));
            return ok("Success", "sliderdata", out);
        });
        r.put("contact_details", q -> {
            JsonObject o = db.seed.getAsJsonObject("contact").deepCopy();
            o.addProperty("status", "true");
            o.addProperty("msg", "Success");
            return o;
        });
        r.put("how_to_play", q -> ok("Success", "content", J.arr(db.seed.getAsJsonObject("how_to_play"))));
        r.put("lotteries", user(this::lotteries));
        r.put("lottery_tickets", this::tickets);
        r.put("account_details", user((q, u) -> ok("Success", "account_holder_name", s(db.settings, "account_holder_name"), "upi_id",
                s(db.settings, "upi_id"), "payment_note", s(db.settings, "payment_note"))));
    }

    private JsonObject lottery(String id) {
        for (JsonElement e : db.seed.getAsJsonArray("lotteries"))
            if (s(e.getAsJsonObject(), "lottery_id").equals(id)) return e.getAsJsonObject();
        return null;
    }

    /** Lotteries with prizes and dates; msg_status "1" while tickets are on sale (before close_date, no result). */
    JsonObject lotteries(JsonObject q, JsonObject u) {
        JsonArray out = new JsonArray();
        LocalDate today = Db.today();
        for (JsonElement e : db.seed.getAsJsonArray("lotteries")) {
            JsonObject l = e.getAsJsonObject().deepCopy();
            JsonArray tickets = (JsonArray) l.remove("tickets");
            LocalDate open = today.plusDays(J.i(l, "open_day")), close = today.plusDays(J.i(l, "close_day"));
            boolean selling = s(l, "lottery_result").isEmpty() && !today.isAfter(close) && !today.isBefore(open);
            l.remove("open_day");
            l.remove("close_day");
            J.put(l, "open_date", open.format(Db.DAY));
            J.put(l, "close_date", close.format(Db.DAY));
            J.put(l, "no_of_tickets", tickets.size());
            J.put(l, "start_from", tickets.size() == 0 ? "" : tickets.get(0).getAsString());
            J.put(l, "msg_status", selling ? "1" : "0");
            J.put(l, "msg", !s(l, "lottery_result").isEmpty() ? "Result declared" : selling ? "Tickets available" : "Closed");
            out.add(l);
        }
        return ok("Success", "result", out, "web_lottery_chart_url", db.baseUrl + "chart/lottery");
    }

    JsonObject tickets(JsonObject q) {
        JsonObject l = lottery(s(q, "lottery_id"));
        return l == null ? fail("Invalid lottery") : ok("Success", "result", l.getAsJsonArray("tickets"));
    }

    /** A results chart: one market (by id), a family ("home", "starline", "realstarline") or the lotteries. */
    static String chartPage(Db db, String key) {
        StringBuilder h = new StringBuilder("<html><body><h3>Chart</h3><table border=1>");
        if (key.equals("lottery")) {
            for (JsonElement e : db.seed.getAsJsonArray("lotteries")) {
                JsonObject l = e.getAsJsonObject();
                h.append("<tr><td>").append(s(l, "lottery_name")).append("</td><td>").append(s(l, "lottery_result")).append("</td></tr>");
            }
            return h.append("</table></body></html>").toString();
        }
        TreeSet<String> days = new TreeSet<>();
        for (String k : db.results.keySet()) days.add(k.substring(k.indexOf('|') + 1));
        for (JsonObject m : db.markets) {
            if (!s(m, "id").equals(key) && !s(m, "family").equals(key)) continue;
            h.append("<tr><th colspan=2>").append(s(m, "name")).append("</th></tr>");
            for (String d : days.descendingSet()) {
                LocalDate day = LocalDate.parse(d);
                String open = db.openResult(m, day), close = db.closeResult(m, day);
                if (!open.isEmpty())
                    h.append("<tr><td>").append(day.format(Db.DAY)).append("</td><td>").append(open)
                        .append(close).append("</td></tr>");
            }
        }
        return h.append("</table></body></html>").toString();
    }

    /** The payment page a gateway deposit request points at. */
    static String payPage(Db db, String txnId) {
        for (JsonObject f : db.funds)
            if (s(f, "txn_id").equals(txnId))
                return "<html><body><h3>Pay Rs " + s(f, "amount") + "</h3><p>Request " + txnId + " to " + s(db.settings, "upi_id")
                    + "</p></body></html>";
        return "<html><body>Unknown payment request</body></html>";
    }
}
