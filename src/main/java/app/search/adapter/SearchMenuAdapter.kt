/*
 * Lists the search menu entries that match a typed query and reports which one is tapped. itemList
 * holds every entry, while items holds the ones shown; items starts empty and is replaced only by
 * the filter's results. The no-argument constructor leaves itemList and onItemInteraction
 * uninitialised, so filtering or tapping needs the two-argument constructor.
 */
package app.search.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Filter
import android.widget.Filterable
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.oblalia.fastpayaf.R
import com.oblalia.fastpayaf.network.model.SearchMenu.SearchMenuItem

class SearchMenuAdapter(): RecyclerView.Adapter<SearchMenuAdapter.SearchMenuViewHolder>(), Filterable {

    /**
     * The full source list that the filter scans; it is never shown directly.
     */
    lateinit var itemList: ArrayList<SearchMenuItem>
    /**
     * The rows currently displayed; this list stays empty until the first filter result arrives.
     */
    var items = ArrayList<SearchMenuItem>()
    lateinit var onItemInteraction: MenuSelectListener


    constructor(onItemInteraction: MenuSelectListener, itemList: ArrayList<SearchMenuItem>): this(){
        this.onItemInteraction = onItemInteraction
        this.itemList = itemList
    }

    override fun onBindViewHolder(holder: SearchMenuViewHolder, position: Int) {
        holder.label.text = items[position].label
        holder.icon.setImageDrawable(items[position].drawable)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SearchMenuViewHolder {
        return SearchMenuViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.cell_search_menu_item, parent, false)
        )
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun getFilter(): Filter {
        return object : Filter() {
            //Automatic on background thread
            override fun performFiltering(charSequence: CharSequence): FilterResults {
                val query = charSequence.toString()
                val filtered = ArrayList<SearchMenuItem>()
                // An empty query yields an empty result, so clearing the search hides every row.
                if (query.isNotEmpty()) {
                    for (item in itemList) {
                        // Only the query is upper-cased, and contains is case-sensitive, so "pay"
                        // becomes "PAY" and matches an entry only if its matchString contains
                        // "PAY".
                        if (item.matchString.contains(query.toUpperCase())) {
                            filtered.add(item)
                        }
                    }
                }
                val filterResults = FilterResults()
                filterResults.values = filtered
                return filterResults
            }

            //Automatic on UI thread
            override fun publishResults(
                charSequence: CharSequence,
                filterResults: FilterResults
            ) {
                // Replaces the shown list outright and redraws every row.
                items = filterResults.values as ArrayList<SearchMenuItem>
                notifyDataSetChanged()
            }
        }
    }

    inner class SearchMenuViewHolder(view: View): RecyclerView.ViewHolder(view) {
        var label = view.findViewById<TextView>(R.id.tv)
        var icon = view.findViewById<ImageView>(R.id.icon)

        init {
            view.setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View?) {
                    // Reads items at click time, so the reported id comes from the filtered list
                    // currently on screen.
                    onItemInteraction.onItemSelected(items[adapterPosition].id)
                }
            })
        }
    }
}
