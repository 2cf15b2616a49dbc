/*
 * Lists the benefits of one membership plan, one row per "~"-separated entry in PACKAGEBENEFITS,
 * each with a top icon taken from the entry at the same position in PACKAGEBENEFITSICON. Both
 * strings are split again on every bind and count, so rows follow the plan as it is at binding
 * time. For example, benefits "Chat~Horoscope~Tags" with icons "MESSAGE~ horo" give three rows:
 * the chat icon, the horoscope icon after trimming, and the tag icon for the third row, which has
 * no icon entry.
 */
package payment.listeners

import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.databinding.TextBaseBinding
import com.community.matrimony.R
import com.brinora.data.model.PaymentMembershipPlans
import com.brinora.ui.activities.PaymentOffersActivityNew

internal class BenefitsAdapter(
    var activity: PaymentOffersActivityNew,
    var plans: PaymentMembershipPlans
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Created once from the first parent's context and reused for later rows.
     */
    lateinit var layoutInflater: LayoutInflater

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        if (!::layoutInflater.isInitialized) {
            layoutInflater = LayoutInflater.from(parent.context)
        }
        val binding = DataBindingUtil.inflate<TextBaseBinding>(
            layoutInflater, R.layout.payment_benefits_list_item, parent, false
        ) as TextBaseBinding
        return BenefitViewHolder(binding)
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int
    ) {
        val viewHolder = holder as BenefitViewHolder
        try {
            // Benefit text is shown untrimmed, while icon codes are trimmed before lookup.
            val benefits =
                plans.getPACKAGEBENEFITS().split("~").toTypedArray()
            val icons =
                plans.getPACKAGEBENEFITSICON().split("~").toTypedArray()

            if (benefits.size > position) {
                viewHolder.binding.textView.text =
                    benefits[position]
            }

            // An icon list shorter than the benefit list is allowed. Rows past its end fall back
            // to iconForBenefit(""), which returns the tag icon.
            if (icons.size > position) {

                viewHolder.binding.textView.setCompoundDrawablesWithIntrinsicBounds(
                    null,
                    iconForBenefit(icons[position].trim()),
                    null,
                    null
                )
            } else {
                viewHolder.binding.textView.setCompoundDrawablesWithIntrinsicBounds(
                    null,
                    iconForBenefit(""),
                    null,
                    null
                )
            }

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Matches the code case-insensitively against nine known names; null, empty or unknown codes
     * get the tag icon. Each lookup uses !!, so a drawable that ContextCompat cannot load throws,
     * and onBindViewHolder catches and prints that exception.
     */
    fun iconForBenefit(benefit: String?): Drawable {
        val activity1 = activity
        if ("NUMBER".equals(
                benefit,
                ignoreCase = true
            )
        ) {
            return ContextCompat.getDrawable(activity1, R.drawable.payment_icon_mobile)!!
        } else if ("MESSAGE".equals(
                benefit,
                ignoreCase = true
            )
        ) {
            return ContextCompat.getDrawable(activity1, R.drawable.payment_icon_chat)!!
        } else if ("HORO".equals(
                benefit,
                ignoreCase = true
            )
        ) {
            return ContextCompat.getDrawable(activity1, R.drawable.payment_icon_horoscope)!!
        } else if ("TAG".equals(
                benefit,
                ignoreCase = true
            )
        ) {
            return ContextCompat.getDrawable(activity1, R.drawable.payment_icon_tag)!!
        } else if ("EXPECTATION".equals(
                benefit,
                ignoreCase = true
            )
        ) {
            return ContextCompat.getDrawable(activity1, R.drawable.payment_icon_connection)!!
        } else if ("HANDPICKS".equals(
                benefit,
                ignoreCase = true
            )
        ) {
            return ContextCompat.getDrawable(activity1, R.drawable.payment_icon_hand_pick)!!
        } else if ("CONTACT".equals(
                benefit,
                ignoreCase = true
            )
        ) {
            return ContextCompat.getDrawable(activity1, R.drawable.payment_icon_contacts)!!
        } else if ("MEETING".equals(
                benefit,
                ignoreCase = true
            )
        ) {
            return ContextCompat.getDrawable(activity1, R.drawable.payment_icon_speakers)!!
        } else if ("FUPBENEFIT".equals(
                benefit,
                ignoreCase = true
            )
        ) {
            return ContextCompat.getDrawable(activity1, R.drawable.payment_offer_icon05)!!
        }

        return ContextCompat.getDrawable(activity1, R.drawable.payment_icon_tag)!!

    }

    /**
     * Splitting an empty string yields one empty entry, so an empty PACKAGEBENEFITS still counts
     * as one row. A trailing "~" likewise adds an empty row.
     */
    override fun getItemCount(): Int {
        val benefits =
            plans.getPACKAGEBENEFITS().split("~").toTypedArray()
        return benefits.size
    }


    /**
     * Keeps the inflated binding so onBindViewHolder can reach the row's text view.
     */
    internal class BenefitViewHolder(binding: TextBaseBinding) :
        RecyclerView.ViewHolder(binding.root) {
        val binding: TextBaseBinding

        init {
            this.binding = binding
        }
    }

}
