package app.adapter

import android.graphics.Color
import android.widget.TextView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class ColorBlinkCoroutine(val view: TextView, val adapter: LotteryAdapter) {
    // Toggles the text between red and black, then schedules the next toggle
    suspend fun blink() {
        view.setTextColor(if (view.currentTextColor == Color.RED) Color.BLACK else Color.RED)
        delay(250)
        CoroutineScope(Dispatchers.Main).launch {
            ColorBlinkCoroutine(view, adapter).blink()
        }
    }
}
