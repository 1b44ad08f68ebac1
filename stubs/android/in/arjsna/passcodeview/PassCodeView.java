// Stand-in for in.arjsna:passcodeview (PassCodeView, PIN pad), not served by any registry here.
package in.arjsna.passcodeview;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/** A row of dots for the digits typed and a 3x4 key pad (1-9, 0, erase); tells its listener every change. */
public class PassCodeView extends LinearLayout {

    /** Told the whole code after every key press. */
    public interface TextChangeListener {
        void onTextChanged(String text);
    }

    public static final String ERASE = "\u232B";

    /**
     * The code length is fixed at four in this stub. The library takes the digit count from a
     * layout attribute, which is ignored here.
     */
    private final int digitLength = 4;
    private final TextView dots;
    private final List<Button> keys = new ArrayList<>();
    private String passCodeText = "";
    private TextChangeListener listener;

    public PassCodeView(Context context) {
        this(context, null);
    }

    public PassCodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        dots = new TextView(context);
        dots.setGravity(Gravity.CENTER);
        dots.setTextSize(28);
        addView(dots, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        String[] labels = {"1", "2", "3", "4", "5", "6", "7", "8", "9", "", "0", ERASE};
        for (int row = 0; row < 4; row++) {
            LinearLayout line = new LinearLayout(context);
            for (int col = 0; col < 3; col++) {
                String label = labels[row * 3 + col];
                Button key = new Button(context);
                key.setText(label);
                key.setBackgroundColor(Color.TRANSPARENT);
                if (label.isEmpty()) {
                    key.setEnabled(false);
                } else {
                    key.setOnClickListener(v -> press(label));
                }
                keys.add(key);
                line.addView(key, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
            }
            addView(line, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
        showDots();
    }

    private void press(String key) {
        if (ERASE.equals(key)) {
            if (passCodeText.isEmpty()) return;
            passCodeText = passCodeText.substring(0, passCodeText.length() - 1);
        } else {
            if (passCodeText.length() >= digitLength) return;
            passCodeText = passCodeText + key;
        }
        showDots();
        if (listener != null) listener.onTextChanged(passCodeText);
    }

    private void showDots() {
        StringBuilder s = new StringBuilder();
        for (int i = 0; i < digitLength; i++) s.append(i < passCodeText.length() ? '\u25CF' : '\u25CB');
        dots.setText(s);
    }

    public void setOnTextChangeListener(TextChangeListener listener) {
        this.listener = listener;
    }

    public void setKeyTextColor(int color) {
        for (Button key : keys) key.setTextColor(color);
        dots.setTextColor(color);
    }

    public void setPassCode(String passCode) {
        passCodeText = passCode;
        showDots();
    }

    public String getPassCodeText() {
        return passCodeText;
    }

    public int getDigitLength() {
        return digitLength;
    }
}
