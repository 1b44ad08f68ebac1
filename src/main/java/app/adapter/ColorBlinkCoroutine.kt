package app.adapter

import android.graphics.Color
import android.widget.TextView
import kotlinx.coroutines.delay

class ColorBlinkCoroutine(val view: TextView, val adapter: LotteryAdapter) {
    // Toggles the text between red and black, then toggles again in the same coroutine while the
    // label is on screen (the loop ends when its Job is cancelled or the row is gone)
    tailrec suspend fun blink() {
        view.setTextColor(if (view.currentTextColor == Color.RED) Color.BLACK else Color.RED)
        delay(250)
        if (view.isAttachedToWindow) blink()
    }
}
