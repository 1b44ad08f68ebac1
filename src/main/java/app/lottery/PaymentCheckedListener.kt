package app.lottery

import android.widget.RadioGroup
import com.belsavel.RajlaxmiMatka.lottry.TickketActivity

/** Keeps the ticket screen's chosen payment button (Google Pay, PhonePe or wallet). */
class PaymentCheckedListener(val activity: TickketActivity) : RadioGroup.OnCheckedChangeListener {
    override fun onCheckedChanged(group: RadioGroup, checkedId: Int) {
        activity.selectedPaymentButton = group.findViewById(checkedId)
    }
}
