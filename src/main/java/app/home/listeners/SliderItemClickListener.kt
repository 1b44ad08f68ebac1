/*
 * Opens LotteryActivity from Home whenever any slide is tapped; the position is ignored, so every
 * slide behaves alike.
 */
package app.home.listeners

import android.content.Intent
import com.belsavel.RajlaxmiMatka.Home
import com.belsavel.RajlaxmiMatka.lottry.LotteryActivity
import com.denzcoskun.imageslider.interfaces.ItemClickListener

class SliderItemClickListener(private val home: Home) : ItemClickListener {
    override fun onItemSelected(position: Int) {
        home.startActivity(Intent(home, LotteryActivity::class.java))
    }
}
