package stubserver;

import static stubserver.J.fail;
import static stubserver.J.obj;
import static stubserver.J.ok;
import static stubserver.J.s;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.util.Map;
import java.util.function.Function;

/** Accounts: register, login (device list), OTPs, passwords, security PIN, profile, share code, notices. */
final class AuthApi extends Api {
    AuthApi(Db db) {
        super(db);
    }

    void register(Map<String, Function<JsonObject, JsonObject>> r) {
        r.put("register", this::registerUser);
        r.put("login", this::login);
        r.put("send_otp", this::sendOtp);
        r.put("forgot_password", this::forgotPassword);
        r.put("check_security_pin", user(this::checkPin));
        r.put("change_password", user(this::changePassword));
        r.put("profile", user(this::profile));
        r.put("update_profile", user(this::updateProfile));
        r.put("share_code", user(this::shareCode));
        r.put("notices", this::notices);
    }

    static void addDevice(JsonObject u, String deviceId) {
        JsonArray devices = u.getAsJsonArray("devices");
        for (JsonElement e : devices)
            if (s(e.getAsJsonObject(), "device_id").equals(deviceId)) {
                e.getAsJsonObject().addProperty("logout_status", "0");
                e.getAsJsonObject().addProperty("security_pin_status", "0");
                return;
            }
        devices.add(obj("device_id", deviceId, "logout_status", "0", "security_pin_status", "0"));
    }

    JsonObject registerUser(JsonObject q) {
        String name = s(q, "name"), mobile = s(q, "mobile"), pin = s(q, "security_pin"), refer = s(q, "refer_code");
        if (name.isEmpty()) return fail("Please enter your name");
        if (!mobile.matches("\\d{10}")) return fail("Please enter a valid 10 digit mobile number");
        if (s(q, "password").length() < 4) return fail("Password must have at least 4 characters");
        if (!pin.matches("\\d{4}")) return fail("Security PIN must be 4 digits");
        if (db.byMobile(mobile) != null) return fail("Mobile number already registered");
        JsonObject referrer = null;
        for (JsonObject u : db.users) if (!refer.isEmpty() && s(u, "code").equalsIgnoreCase(refer)) referrer = u;
        if (!refer.isEmpty() && referrer == null) return fail("Invalid refer code");
        String base = (name.replaceAll("[^A-Za-z]", "") + "USER").substring(0, 4).toUpperCase();
        String code;
        do code = base + (10 + db.rnd.nextInt(90)); while (codeTaken(code));
        JsonObject u = obj("name", name, "email", s(q, "email"), "mobile", mobile, "password", s(q, "password"),
            "pin", pin, "code", code, "referred_by", referrer == null ? "" : s(referrer, "code"), "blocked", "0",
            "paytm", "", "gpay", "", "phonepe", "", "token", db.token());
        u.addProperty("balance", 0);
        u.add("devices", new JsonArray());
        db.users.add(u);
        return ok("Registration successful");
    }

    private boolean codeTaken(String code) {
        for (JsonObject u : db.users) if (s(u, "code").equalsIgnoreCase(code)) return true;
        return false;
    }

    JsonObject login(JsonObject q) {
        JsonObject u = db.byMobile(s(q, "mobile"));
        if (u == null || !s(u, "password").equals(s(q, "password"))) return fail("Invalid mobile number or password");
        if (s(u, "blocked").equals("1")) return fail("Your account is blocked");
        addDevice(u, s(q, "device_id"));
        return ok("Login successful", "user_name", s(u, "name"), "unique_token", s(u, "token"),
            "mobile", s(u, "mobile"), "mobile_no", s(u, "mobile"));
    }

    /** A fresh 4-digit OTP per request. otp_for "1" = registration (mobile must be new), else the mobile must exist. */
    JsonObject sendOtp(JsonObject q) {
        String mobile = s(q, "mobile");
        if (!mobile.matches("\\d{10}")) return fail("Please enter a valid 10 digit mobile number");
        boolean registering = J.any(q, "otp_for", "purpose").matches("1|register");
        if (registering && db.byMobile(mobile) != null) return fail("Mobile number already registered");
        if (!registering && db.byMobile(mobile) == null) return fail("Mobile number is not registered");
        String otp = String.valueOf(1000 + db.rnd.nextInt(9000));
        db.otps.put(mobile, otp);
        return ok("OTP sent to " + mobile, "otp", otp);
    }

    /** Sets new_pass for a mobile to which an OTP was sent. */
    JsonObject forgotPassword(JsonObject q) {
        String mobile = s(q, "mobile"), pass = s(q, "new_pass");
        JsonObject u = db.byMobile(mobile);
        if (u == null) return fail("Mobile number is not registered");
        if (db.otps.remove(mobile) == null) return fail("Please verify the OTP first");
        if (pass.length() < 4) return fail("Password must have at least 4 characters");
        u.addProperty("password", pass);
        return ok("Password changed successfully");
    }

    JsonObject checkPin(JsonObject q, JsonObject u) {
        return s(u, "pin").equals(J.any(q, "security_pin", "pin")) ? ok("PIN verified") : fail("Wrong PIN");
    }

    JsonObject changePassword(JsonObject q, JsonObject u) {
        if (!s(u, "password").equals(s(q, "old_pass"))) return fail("Old password is wrong");
        if (s(q, "new_pass").length() < 4) return fail("Password must have at least 4 characters");
        u.addProperty("password", s(q, "new_pass"));
        return ok("Password changed successfully");
    }

    JsonObject profile(JsonObject q, JsonObject u) {
        JsonObject c = db.settings;
        return ok("Success", "wallet_amt", s(u, "balance"), "min_transfer", s(c, "min_transfer"),
            "max_transfer", s(c, "max_transfer"), "min_withdrawal", s(c, "min_withdrawal"),
            "max_withdrawal", s(c, "max_withdrawal"), "user_name", s(u, "name"), "email", s(u, "email"),
            "mobile", s(u, "mobile"), "paytm_number", s(u, "paytm"), "google_pay_number", s(u, "gpay"),
            "phone_pay_number", s(u, "phonepe"));
    }

    JsonObject updateProfile(JsonObject q, JsonObject u) {
        String name = s(q, "user_name"), email = s(q, "email");
        if (name.isEmpty()) return fail("Please enter your name");
        if (!email.isEmpty() && !email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) return fail("Please enter a valid email");
        u.addProperty("name", name);
        u.addProperty("email", email);
        return ok("Profile updated successfully");
    }

    JsonObject shareCode(JsonObject q, JsonObject u) {
        return ok("Success", "profile", J.arr(obj("my_code", s(u, "code"))), "share_msg", s(db.settings, "share_msg"));
    }

    JsonObject notices(JsonObject q) {
        if (db.byMobile(s(q, "mobile")) == null) return fail(INVALID_USER);
        JsonArray out = new JsonArray();
        for (JsonElement e : db.seed.getAsJsonArray("notices")) {
            JsonObject n = e.getAsJsonObject().deepCopy();
            n.addProperty("notice_date", Db.today().plusDays(J.i(n, "day")).format(Db.DAY));
            n.remove("day");
            out.add(n);
        }
        return ok("Success", "notices", out);
    }
}
