package app.ui.click;

import android.widget.RadioGroup;

/**
 * A selection change does nothing here.
 */
public final class FundAddCheckListener implements RadioGroup.OnCheckedChangeListener {

    @Override
    public final void onCheckedChanged(RadioGroup group, int checkedId) {

    }
}
