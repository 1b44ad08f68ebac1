package app.home.listeners

import android.content.Intent
import com.belsavel.RajlaxmiMatka.Home
import com.belsavel.RajlaxmiMatka.lottry.LotteryActivity
import d2.b_2

/**
 * Every slider tap starts LotteryActivity with no extras.
 */
class SliderItemClickListener(private val home: Home) : b_2 {
    override fun a() {
        home.startActivity(Intent(home, LotteryActivity::class.java))
    }
}
