/*
 * Binds a list of starline markets to RecyclerView rows that show name, open time, result and a
 * shimmering market status, and routes row clicks through ActionClickListener back to this
 * adapter's companion handler. A status of "1" marks a market as open: the row gets a play icon
 * and a click opens RealStarlineGameList. Any other status gets a close icon, and a click only
 * vibrates. Each holder owns a Shimmer that starts on bind and is cancelled when its view leaves
 * the window.
 */
package app.adapter

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.os.VibrationEffect
import android.os.Vibrator
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.model.RealStarlineItem
import com.belsavel.RajlaxmiMatka.R
import com.belsavel.RajlaxmiMatka.realGame.RealStarlineGameList
import com.romainpiel.shimmer.Shimmer
import com.romainpiel.shimmer.ShimmerTextView

class RealStarlineAdapter(var context: Context, exampleList: ArrayList<RealStarlineItem>) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Read by position in onBindViewHolder and by getItemCount; after it is replaced, a notify
     * call is needed before the list redraws.
     */
    var exampleList = exampleList

    class RealStarlineViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val nameText: ShimmerTextView = itemView.findViewById(R.id.recyc_gamenametxt)
        val card: CardView = itemView.findViewById(R.id.maincard)

        val marketStatus: ShimmerTextView = itemView.findViewById(R.id.recyc_marketstatustxt)
        val marketStatusBackground: CardView = itemView.findViewById(R.id.bg_marketstatustxt)
        val scoreText: TextView = itemView.findViewById(R.id.recyc_scorecardtxt)
        val openTimeText: TextView = itemView.findViewById(R.id.recyc_OpenTimetxt)
        val goImage: ImageView = itemView.findViewById(R.id.recyc_goimg)
        val mainLayout: ConstraintLayout = itemView.findViewById(R.id.homerecycle_mainlayout)

        // The row's one shimmer: a re-bind while it runs starts no other animator.
        val shimmer = Shimmer()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RealStarlineViewHolder {
        val v = LayoutInflater.from(parent.context).inflate(
            R.layout.single_startline_game_recycler,
            parent, false
        )
        return RealStarlineViewHolder(v)
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        val currentItem = exampleList[position]
        val holder = viewHolder as RealStarlineViewHolder
        holder.shimmer.start(holder.marketStatus)
        // Marked not recyclable, so RecyclerView does not hand this holder, with its running
        // shimmer, to another position.
        holder.setIsRecyclable(false)

        holder.nameText.text = currentItem.gameName
        holder.openTimeText.text = currentItem.openTime
        // Shows the placeholder only when both results are empty; otherwise the two strings are
        // joined as they are, so an open result "5" with an empty close result shows "5".
        holder.scoreText.text = if (currentItem.openResult.isEmpty() && currentItem.closeResult.isEmpty()) "XXX-X" else currentItem.openResult + currentItem.closeResult

        // Only the icon depends on the status; the card is grey either way.
        if (currentItem.status == "1") {
            holder.marketStatus.text = currentItem.marketStatus
            holder.goImage.setImageResource(R.drawable.play_icon)
            holder.card.setCardBackgroundColor(Color.GRAY)
        } else {
            holder.marketStatus.text = currentItem.marketStatus
            holder.card.setCardBackgroundColor(Color.GRAY)
            holder.goImage.setImageResource(R.drawable.close_icon)
        }

        // Kind 1 makes the listener call onItemClicked with this item and this adapter.
        holder.mainLayout.setOnClickListener(
            ActionClickListener(
                1,
                currentItem,
                this
            )
        )
    }

    // A row taken off the list stops its endless shimmer.
    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        (holder as RealStarlineViewHolder).shimmer.cancel()
    }

    override fun getItemCount(): Int {
        return exampleList.size
    }

    companion object {
        /**
         * Runs on a row click; game_id and game_name are the extras passed to the game list
         * screen.
         */
        fun onItemClicked(
            currentItem: RealStarlineItem,
            adapter: RealStarlineAdapter
        ) {
            if (currentItem.status == "1") {
                val i = Intent(adapter.context, RealStarlineGameList::class.java)
                i.putExtra("game_id", currentItem.gameId)
                i.putExtra("game_name", currentItem.gameName)
                i.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                adapter.context.startActivity(i)
            } else {
                val vibrator = adapter.context
                    .getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
                // From API 26 a one-shot VibrationEffect gives a 200 ms pulse at default
                // amplitude; older devices use the deprecated millisecond overload.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    vibrator.vibrate(
                        VibrationEffect.createOneShot(
                            200, VibrationEffect.DEFAULT_AMPLITUDE
                        )
                    )
                } else {
                    @Suppress("DEPRECATION")
                    vibrator.vibrate(200)
                }
            }
        }
    }
}
