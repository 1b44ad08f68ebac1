/*
 * Wraps one SharedPreferences file with typed getters and setters for the signed-in user. String
 * values go through get and put, so get returns "" for a missing key and every setter commits at
 * once. Several alias methods read or write the same keys.
 */
package app.session;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The signed-in user's data, kept in the app's SharedPreferences. Every screen builds it as
 * {@code new Session(context, 6)}; the second argument is ignored (the file is always private).
 */
public class Session {
    /**
     * PREFS is a file name, not a preference key: every Session instance opens this same file.
     */
    public static final String PREFS = "APP_KEY";
    public final SharedPreferences prefs;
    public final SharedPreferences.Editor editor;

    public Session(Context context, int mode) {
        prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        // Each Session has one editor, reused by every setter; each commit writes all pending
        // changes.
        editor = prefs.edit();
    }

    private String get(String key) {
        return prefs.getString(key, "");
    }

    private void put(String key, String value) {
        // commit writes synchronously on the calling thread; its boolean result is not used.
        editor.putString(key, value).commit();
    }

    public void loadPreferences() {
        prefs.getAll();
    }

    public String getUniqueToken() { return get("unique_token"); }
    public String token() { return getUniqueToken(); }
    public String uniqueToken() { return getUniqueToken(); }
    /**
     * token, uniqueToken, getToken and getUniqueToken all read "unique_token".
     */
    public String getToken() { return getUniqueToken(); }
    public void setToken(String token) { put("unique_token", token); }

    public String getLanguage() {
        String language = get("language");
        // An empty stored value counts as unset: after setLanguage(""), getLanguage() returns
        // "en".
        return language.isEmpty() ? "en" : language;
    }
    public String language() { return getLanguage(); }
    public void setLanguage(String language) { put("language", language); }

    public boolean isLoggedIn() { return prefs.getBoolean("logged_in", false); }
    public void setLoggedIn(boolean loggedIn) { editor.putBoolean("logged_in", loggedIn).commit(); }
    public void setLogin(boolean loggedIn) { setLoggedIn(loggedIn); }

    public String userName() { return get("user_name"); }
    public void setUserName(String name) { put("user_name", name); }
    public void setUsername(String name) { setUserName(name); }

    public String getUserId() { return get("user_id"); }
    public void setUserId(String id) { put("user_id", id); }

    public String getMobile() { return get("mobile"); }
    public String phoneNumber() { return getMobile(); }
    public void setMobile(String mobile) { put("mobile", mobile); }
    /**
     * "mobile" and "mobile_no" are separate keys, each filled from its own field of the login
     * reply.
     */
    public String getMobileNo() { return get("mobile_no"); }
    public void setMobileNo(String mobile) { put("mobile_no", mobile); }

    public String getWhatsappNumber() { return get("whatsapp_number"); }
    public void setWhatsappNumber(String number) { put("whatsapp_number", number); }
}
