/*
 * Reconfigures BidScreen's input fields when the Open/Close session radio selection changes. It
 * stores the newly checked button on the screen, then reads its text together with the screen's
 * gameType and betType to choose labels such as "Open Digit" or "Close Panna". For half sangam it
 * also swaps which field takes a one-character digit and which a three-character pana, with
 * matching length filters and suggestion lists. Any button text other than exactly "Open" is
 * treated as the close session.
 */
package app.bid.click;

import android.text.InputFilter;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.belsavel.RajlaxmiMatka.bid.BidScreen;

import kotlin.jvm.internal.Intrinsics;

public final class BidTypeChangeListener implements RadioGroup.OnCheckedChangeListener {

    /**
     * Screen whose views are changed; its gameType and betType are read on every change, so they
     * decide which branches below apply.
     */
    public final BidScreen screen;

    @Override
    public final void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
        String label;
        BidScreen bidScreen = this.screen;
        Intrinsics.checkNotNullParameter(bidScreen, "this$0");
        // The checked id is resolved against the whole activity; a missing view fails the null
        // check, and the result is cast to RadioButton and stored as sessionButton.
        View checkedView = bidScreen.findViewById(checkedId);
        Intrinsics.checkNotNullExpressionValue(checkedView, "findViewById(checkedId)");
        bidScreen.sessionButton = (RadioButton) checkedView;
        String text = bidScreen.getSessionButton().getText().toString();
        // Digit games only switch the first field's label between the open and close wording.
        if (Intrinsics.areEqual(bidScreen.gameType, "single_digit") || Intrinsics.areEqual(bidScreen.gameType, "jodi_digit")) {
            if (Intrinsics.areEqual(text, "Open")) {
                bidScreen.getFirstFieldLabel().setText("Open Digit");
            } else {
                bidScreen.getFirstFieldLabel().setText("Close Digit");
            }
        }
        // Pana games follow the same rule with "Panna" wording.
        if (Intrinsics.areEqual(bidScreen.gameType, "single_pana") || Intrinsics.areEqual(bidScreen.gameType, "double_pana") || Intrinsics.areEqual(bidScreen.gameType, "triple_pana")) {
            if (Intrinsics.areEqual(text, "Open")) {
                label = "Open Panna";
            } else {
                label = "Close Panna";
            }
            bidScreen.getFirstFieldLabel().setText(label);
        }
        // This betType check runs after the gameType checks and independently of them, so for a DP
        // or SP bet its label replaces any set above.
        if (Intrinsics.areEqual(bidScreen.betType, "DP") || Intrinsics.areEqual(bidScreen.betType, "SP")) {
            if (Intrinsics.areEqual(text, "Open")) {
                bidScreen.getFirstFieldLabel().setText("Open Digit");
            } else {
                bidScreen.getFirstFieldLabel().setText("Close Digit");
            }
            bidScreen.getFirstFieldLabel().setHint("Enter Digit");
        }
        if (Intrinsics.areEqual(bidScreen.gameType, "half_sangam")) {
            // Half sangam: one field takes a single digit, the other a three-digit pana,
            // and the session decides which side is which
            if (Intrinsics.areEqual(text, "Open")) {
                bidScreen.getFirstFieldLabel().setText("Open Digit");
                bidScreen.getFirstFieldInput().setHint("Enter Digit");
                bidScreen.getSecondFieldInput().setHint("Enter Pana");
                bidScreen.getSecondFieldLabel().setText("Close Pana");
                // The length filters cut input, so typing 1234 into the three-character field
                // keeps only 123, and the one-character field keeps only 1.
                bidScreen.getFirstFieldInput().setFilters(new InputFilter[]{new InputFilter.LengthFilter(1)});
                bidScreen.getSecondFieldInput().setFilters(new InputFilter[]{new InputFilter.LengthFilter(3)});
                bidScreen.getSecondFieldInput().setAdapter(new ArrayAdapter(bidScreen, android.R.layout.simple_list_item_1, bidScreen.getPanaList()));
                bidScreen.getFirstFieldInput().setAdapter(new ArrayAdapter(bidScreen, android.R.layout.simple_list_item_1, bidScreen.getDigitList()));
                // Returning here skips the close-side setup below, which would otherwise overwrite
                // these settings.
                return;
            }
            // Close session mirrors the open layout: the first field now takes the three-character
            // pana and the second the single digit.
            bidScreen.getFirstFieldLabel().setText("Open Pana");
            bidScreen.getFirstFieldInput().setHint("Enter Pana");
            bidScreen.getSecondFieldInput().setHint("Enter Digit");
            bidScreen.getSecondFieldLabel().setText("Close Digit");
            bidScreen.getFirstFieldInput().setFilters(new InputFilter[]{new InputFilter.LengthFilter(3)});
            bidScreen.getSecondFieldInput().setFilters(new InputFilter[]{new InputFilter.LengthFilter(1)});
            bidScreen.getFirstFieldInput().setAdapter(new ArrayAdapter(bidScreen, android.R.layout.simple_list_item_1, bidScreen.getPanaList()));
            bidScreen.getSecondFieldInput().setAdapter(new ArrayAdapter(bidScreen, android.R.layout.simple_list_item_1, bidScreen.getDigitList()));
        }
    }

    public BidTypeChangeListener(BidScreen bidScreen) {
        this.screen = bidScreen;
    }
}
