/*
 * Fills a list with one row per game, pairing the name and the rate found at the same index of two
 * parallel arrays. Row views are reused through a holder kept in each view's tag.
 */
package app.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView
import com.belsavel.RajlaxmiMatka.R

class RateAdapter(
    val context: Context,
    var gameNames: Array<String>,
    var gameRates: Array<String>
) : BaseAdapter() {

    /**
     * The row count comes from gameNames alone, so gameRates must be at least as long or getView
     * throws for the extra rows.
     */
    override fun getCount(): Int = gameNames.size

    override fun getItem(position: Int): Any = position

    override fun getItemId(position: Int): Long = position.toLong()

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        var holder: RateViewHolder
        val view: View

        // A fresh row is inflated and its two TextViews are looked up once and stored in the tag;
        // a recycled convertView reuses them.
        if (convertView == null) {
            holder = RateViewHolder()
            val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            view = inflater.inflate(R.layout.single_game_rate, null, true)
            holder.nameView = view.findViewById<TextView>(R.id.single_gamenameTxt)
            holder.rateView = view.findViewById<TextView>(R.id.single_gamerateTxt)
            view.tag = holder
        } else {
            view = convertView
            holder = (view.tag as RateViewHolder)
        }

        holder.nameView?.text = gameNames[position]
        holder.rateView?.text = gameRates[position]

        return view
    }

    inner class RateViewHolder {
        var nameView: TextView? = null
        var rateView: TextView? = null
    }
}
