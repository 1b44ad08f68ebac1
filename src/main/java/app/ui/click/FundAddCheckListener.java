package app.ui.click;

import android.widget.RadioGroup;

import com.belsavel.RajlaxmiMatka.addTranfer.FundAdd;

/**
 * Reading FundAdd.DEFAULT_CODE is the only thing a selection change does here.
 */
public final class FundAddCheckListener implements RadioGroup.OnCheckedChangeListener {

    @Override
    public final void onCheckedChanged(RadioGroup group, int checkedId) {

        int i = FundAdd.DEFAULT_CODE;
    }
}
