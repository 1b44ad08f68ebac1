/*
 * Keeps a shared Ref.ObjectRef pointing at the radio button a RadioGroup has just checked, so
 * another holder of that ref can read the choice later.
 */
package app.home.listeners;

import android.view.View;
import android.widget.RadioGroup;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref.ObjectRef;

public final class RadioCheckedChangeListener implements RadioGroup.OnCheckedChangeListener {
    public final ObjectRef<View> radioButton;
    public final View dialogView;

    // Remembers the radio button that is checked now.
    @Override
    public final void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
        Intrinsics.checkNotNullParameter(this.radioButton, "$radioButton");
        // A cleared group reports -1, for which findViewById returns null, and the check below
        // then throws.
        View checkedView = this.dialogView.findViewById(checkedId);
        Intrinsics.checkNotNullExpressionValue(checkedView, "dialogView.findViewById(checkedId)");
        this.radioButton.element = checkedView;
    }

    public RadioCheckedChangeListener(ObjectRef<View> objectRef, View view) {
        this.radioButton = objectRef;
        this.dialogView = view;
    }
}
