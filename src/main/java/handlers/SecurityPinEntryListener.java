package handlers;

import com.belsavel.RajlaxmiMatka.SecurityPinWaliScreen;
import com.google.gson.JsonObject;

import app.home.listeners.PinCheckCallback;
import app.network.ApiClient;
import in.arjsna.passcodeview.PassCodeView;

/**
 * The security PIN pad: once all four digits are in, the PIN goes to the server with the screen's
 * token, and PinCheckCallback acts on the answer.
 */
public final class SecurityPinEntryListener implements PassCodeView.TextChangeListener {
    public final int kind;
    public final SecurityPinWaliScreen screen;

    public SecurityPinEntryListener(int kind, SecurityPinWaliScreen screen) {
        this.kind = kind;
        this.screen = screen;
    }

    @Override
    public void onTextChanged(String text) {
        if (text.length() != 4) {
            return;
        }
        screen.showProgress(true);
        JsonObject body = new JsonObject();
        body.addProperty("app_key", "YOUR_APP_KEY");
        body.addProperty("env_type", "Prod");
        body.addProperty("unique_token", screen.uniqueToken);
        body.addProperty("security_pin", text);
        ApiClient.getService().checkSecurityPin(body).enqueue(new PinCheckCallback(screen));
    }
}
