/*
 * Renders one tab per value of tabs, in the map's insertion order, highlighting the tab at
 * selectedPosition with white text on a rounded background. An optional hint title is taken from
 * hints using a 1-based key. Clicks go through TabClickListener. selectTab tells the host activity
 * first, then moves the highlight and rebinds every row.
 */
package payment.listeners

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.databinding.DualTextBinding
import com.community.matrimony.R
import com.brinora.ui.activities.PaymentOffersActivityNew
import com.brinora.utils.CommonUtilities
import java.util.Locale

internal class TabsAdapter(
    var activity: PaymentOffersActivityNew,
    var tabs: LinkedHashMap<Int,String>,
    var host: PaymentOffersActivityNew,
    var hints: LinkedHashMap<Int,String>
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    lateinit var layoutInflater: LayoutInflater
    /**
     * Starts at 0, so the first tab is highlighted before any selection is made.
     */
    var selectedPosition: Int = 0

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        if (!::layoutInflater.isInitialized) {
            layoutInflater = LayoutInflater.from(parent.context)
        }
        val binding = DataBindingUtil.inflate<DualTextBinding>(
            layoutInflater,
            R.layout.payment_tab_list_item, parent, false
        ) as DualTextBinding
        return TabViewHolder(binding)
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int
    ) {
        val viewHolder = holder as TabViewHolder
       val hintsList = hints
        // Keys of tabs are ignored; position indexes the values in insertion order. With tabs {5:
        // "gold", 2: "silver"}, position 1 shows "SILVER".
        viewHolder.binding.descText.text = tabs.values.toTypedArray()[position].uppercase(Locale.ROOT)
        var textColor = Color.BLACK

        if (selectedPosition == position) {
            textColor = Color.WHITE

            viewHolder.binding.container.setBackgroundResource(R.drawable.payment_rounded_corner)
            viewHolder.binding.titleText.setTextColor(textColor)
        } else {
            viewHolder.binding.container
                .setBackgroundResource(R.drawable.payment_unchecked_round_corner)
            viewHolder.binding.titleText.setTextColor(ContextCompat.getColor(activity,
                R.color.payment_offer_color
            ))
        }
        viewHolder.binding.descText.setTextColor(textColor)
        // Hint keys are one above the position. With hints {2: "best value"}, only the second tab
        // shows the title "BEST VALUE" and the others hide it.
        if(hintsList.containsKey(key = position+1)){
            viewHolder.binding.titleText.text = CommonUtilities.getInstance().
            setFromHtml(
            hintsList[position + 1].toString().uppercase(Locale.ROOT) )
            viewHolder.binding.titleText.visibility = View.VISIBLE
        }else{
            viewHolder.binding.titleText.text = ""
            viewHolder.binding.titleText.visibility = View.GONE
        }
        viewHolder.itemView.setOnClickListener(TabClickListener(this,position))
    }

    override fun getItemCount(): Int {
        return tabs.size
    }

    /**
     * host.onTabSelected runs while selectedPosition still holds the previous tab.
     * notifyDataSetChanged then rebinds all rows, so the old and new tabs both repaint.
     */
    fun selectTab(position: Int, selectedpos: String) {
        host.onTabSelected(position, selectedpos)
        selectedPosition = position
        notifyDataSetChanged()
    }

    internal class TabViewHolder(binding: DualTextBinding) :
        RecyclerView.ViewHolder(binding.root) {
        val binding: DualTextBinding

        init {
            this.binding = binding
        }
    }

}
