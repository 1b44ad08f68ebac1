package stubserver;

import com.google.gson.JsonObject;
import java.util.Map;
import java.util.function.BiFunction;
import java.util.function.Function;

/** A group of actions sharing the state; user(...) wraps an action that needs a valid unique_token. */
abstract class Api {
    static final String INVALID_USER = "Invalid User!";
    final Db db;

    Api(Db db) {
        this.db = db;
    }

    abstract void register(Map<String, Function<JsonObject, JsonObject>> r);

    Function<JsonObject, JsonObject> user(BiFunction<JsonObject, JsonObject, JsonObject> f) {
        return q -> {
            JsonObject u = db.byToken(J.s(q, "unique_token"));
            return u == null ? J.fail(INVALID_USER) : f.apply(q, u);
        };
    }
}
