/*
 * Shows each service-charge payment entry as a card cell in a RecyclerView. onCreateViewHolder
 * inflates the card layout, and onBindViewHolder hands the entry at that position to the holder's
 * bind. bind fills in the card number, amount and currency, picks a logo and label from the
 * payment mode text, and tints the card according to its position. The adapter reads straight from
 * items, so a caller that replaces the list has to notify the adapter itself. context is used only
 * to load the logo and background drawables.
 */
package app.di.payment

import android.content.Context
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.content.res.AppCompatResources
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.RecyclerView
import app.resources.ResourceIds
import app.servicecharge.model.AllServiceChargesRes
import com.oblalia.fastpayaf.R

class PaymentModeAdapter(val context: Context,
                         var items: List<AllServiceChargesRes.AllServiceChargeTest.Payload2>):
    RecyclerView.Adapter<PaymentModeAdapter.PaymentModeViewHolder>() {

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: PaymentModeViewHolder, position: Int) {
        holder.bind(items[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PaymentModeViewHolder {


        val view = LayoutInflater.from(parent.context).inflate(R.layout.cell_payment_mode, parent, false)

        return PaymentModeViewHolder(view)
    }

    /**
     * Inner class so that bind can reach the adapter's context when it loads drawables.
     */
    inner class PaymentModeViewHolder(itemView: View): RecyclerView.ViewHolder(itemView){
        private val bankName = itemView.findViewById<TextView>(R.id.bankNameTv)
        private val cardNumber = itemView.findViewById<TextView>(R.id.cardNumTv)
        private val balance = itemView.findViewById<TextView>(R.id.balanceTv)
        private val iconView = itemView.findViewById<ImageView>(R.id.iconIv)


        private val currency = itemView.findViewById<TextView>(R.id.currencyTv)

        /**
         * Fills one card from an entry; mode decides both whether the currency shows and which
         * logo appears, and adapterPosition decides the background colour.
         */
        fun bind(data: AllServiceChargesRes.AllServiceChargeTest.Payload2){

            Log.d("I am here -->", "9")
            // An empty displayCard or totalAmount shows "-----" rather than a blank field, so
            // totalAmount "" is displayed as "-----".
            if(data.displayCard.isNotEmpty()) cardNumber.setText(data.displayCard)
            else cardNumber.setText("-----")

            Log.d("I am here -->", "10")
            if(data.totalAmount.isNotEmpty()) balance.setText(data.totalAmount)
            else balance.setText("-----")

            Log.d("I am here -->", "11")
            // Lower-cases mode and looks for "cash" anywhere in it, so both "Cash" and "Pay by
            // CASH" hide the currency label; any other mode shows the label filled with
            // data.currency.
            if(data.mode.toLowerCase().contains("cash")){
                currency.visibility = View.GONE
            } else{
                currency.visibility = View.VISIBLE
                currency.setText(data.currency)
            }

            Log.d("I am here -->", "12")
            // The bank branches test the start of mode ignoring case, and the first match wins.
            // For example, "AIB Bank" takes this branch with the label "AIB Bank" and the
            // ic_aib_half logo. A mode that matches none of them, such as "Other", falls through
            // to the generic bank drawable in the last branch.
            if (data.mode.startsWith("aib",true)){
                Log.d("I am here -->", "13")
                bankName.setText(data.mode)
                itemView.findViewById<AppCompatImageView>(ResourceIds.iconIv)
                    .setBackground(AppCompatResources.getDrawable(context, R.drawable.ic_aib_half))
            } else if (data.mode.startsWith("azizi", true)) {
                Log.d("I am here -->", "14")
                // The label is cleared here, so the logo alone identifies this bank.
                bankName.setText("")
                val uponResource = itemView.findViewById<AppCompatImageView>(ResourceIds.iconIv)
                // Sets the icon's width to 150 for this logo; layoutParams width is measured in
                // pixels.
                uponResource.layoutParams.width = 150
                itemView.findViewById<AppCompatImageView>(ResourceIds.iconIv)
                    .setBackground(AppCompatResources.getDrawable(context, R.drawable.azizi_bank_logo))
            } else if (data.mode.startsWith("master/visa", true)) {
                Log.d("I am here -->", "15")
                bankName.setText(data.mode)
                itemView.findViewById<AppCompatImageView>(ResourceIds.iconIv)
                    .setBackground(AppCompatResources.getDrawable(context, R.drawable.ic_mastercard))
            } else if (data.mode.startsWith("gb bank", true)){
                Log.d("I am here -->", "16")
                bankName.setText(data.mode)
                itemView.findViewById<AppCompatImageView>(ResourceIds.iconIv)
                    .setBackground(AppCompatResources.getDrawable(context, R.drawable.ic_ghazanfar_bank))
            } else if (data.mode.startsWith("aub bank", true)){
                Log.d("I am here -->", "17")
                bankName.setText(data.mode)
                itemView.findViewById<AppCompatImageView>(ResourceIds.iconIv)
                    .setBackground(AppCompatResources.getDrawable(context, R.drawable.ic_aub_logo))
            } else if (data.mode.startsWith("aps", true)){
                Log.d("I am here -->", "18")
                // Any mode starting with "aps" shows the fixed label "AfPay" instead of the mode
                // text, and uses the same 150-pixel icon width as the azizi branch.
                bankName.setText("AfPay")
                val uponResource = itemView.findViewById<AppCompatImageView>(ResourceIds.iconIv)
                uponResource.layoutParams.width = 150
                itemView.findViewById<AppCompatImageView>(ResourceIds.iconIv)
                    .setBackground(AppCompatResources.getDrawable(context, R.drawable.afpay_logo))
            } else{
                Log.d("I am here -->", "19")
                bankName.setText(data.mode)
                itemView.findViewById<AppCompatImageView>(ResourceIds.iconIv)
                    .setBackground(AppCompatResources.getDrawable(context, R.drawable.bank))
            }

            // Cycles through four background gradients by position: 0 is red, 1 purple, 2 yellow
            // and 3 teak, then the pattern repeats, so position 6 gives 6 % 4 = 2 and a yellow
            // card. A position of -1 gives -1 under Kotlin's remainder, matches no branch, and
            // leaves the background as it was.
            if(adapterPosition%4 == 0){
                Log.d("I am here -->", "20")
                itemView.findViewById<RelativeLayout>(ResourceIds.cardRlL)
                    .setBackground(AppCompatResources.getDrawable(context,
                        R.drawable.red_card_gradient))
            } else if (adapterPosition%4 == 1) {
                Log.d("I am here -->", "21")
                itemView.findViewById<RelativeLayout>(ResourceIds.cardRlL)
                    .setBackground(AppCompatResources.getDrawable(context,
                        R.drawable.purple_card_gradient))
            } else if (adapterPosition%4 == 2) {
                Log.d("I am here -->", "22")
                itemView.findViewById<RelativeLayout>(ResourceIds.cardRlL)
                    .setBackground(AppCompatResources.getDrawable(context,
                        R.drawable.yellow_card_gradient))
                Log.d("I am here -->", "23")
            } else if (adapterPosition%4 == 3) {
                Log.d("I am here -->", "24")
                itemView.findViewById<RelativeLayout>(ResourceIds.cardRlL)
                    .setBackground(AppCompatResources.getDrawable(context,
                        R.drawable.teak_card_gradient))
                Log.d("I am here -->", "25")
            }
        }
    }
}
