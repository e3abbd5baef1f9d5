/*
 * Shows saved payment cards in a RecyclerView, each styled by its gateway bank and by its
 * position. onBindViewHolder hands each Payload to the holder's bind, which sets the masked
 * number, bank name, logo, optional balance and background gradient. It then attaches two click
 * handlers that report back through SavedCardListener. A null card list counts as zero rows, so
 * bind is never reached for it.
 */
package app.ui.adapter.savedcards;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.recyclerview.widget.RecyclerView;

import com.oblalia.fastpayaf.R;
import com.oblalia.fastpayaf.network.model.SavedCards.SavedCards.GetSaveCard.Payload;

import kotlinx.android.synthetic.main.cell_saved_card.view.*;

/**
 * Adapter to show list / holder for available saved card
 *
 * @property context : context to be used to get drawable etc
 * @property upayPlanOnClick : click listener delegation to host
 * @property cards : list of card model
 */

class SavedCardsAdapter (
        private val cards: List<Payload>?,
        private val context: Context,
        private val upayPlanOnClick: SavedCardListener
) : RecyclerView.Adapter<SavedCardsAdapter.SavedCardHolder>() {

    inner class SavedCardHolder(
            itemView: View
    ) : RecyclerView.ViewHolder(itemView) {
        internal val bankNameTv: TextView = itemView.findViewById(R.id.bankNameTv)
        internal val cardNumTv: TextView = itemView.findViewById(R.id.cardNumTv)
        internal val balanceTv: TextView = itemView.findViewById(R.id.balanceTv)
        internal val iconIv: ImageView = itemView.findViewById(R.id.iconIv)
        internal val deleteIcon: ImageView = itemView.findViewById(R.id.deleteIv)
        /**
         * Read once from the freshly inflated layout, before any bind changes it. bind restores
         * this text first, so a holder reused from a row that showed a balance starts with the
         * layout's own text.
         */
        private val defaultBalanceText: CharSequence = balanceTv.text

        fun bind(payload: Payload) {


            balanceTv.text = defaultBalanceText

            // A missing or empty display number shows a dash placeholder instead of blank text.
            if (payload.displayCard.isNullOrEmpty()){
                cardNumTv.text = "-----"
            }
            else{
                cardNumTv.text = payload.displayCard
            }

            // Bank names are compared ignoring case. The first test is written null-safely. The
            // later String?.equals calls return false for a null gatewayBank, so null falls
            // through to the generic bank branch and shows an empty name.
            if (payload.gatewayBank?.equals("aib", true) == true) {
                bankNameTv.text = payload.gatewayBank
                itemView.iconIv.background = AppCompatResources.getDrawable(context, R.drawable.ic_aib_half)
            } else if (payload.gatewayBank.equals("azizi", true)) {
                bankNameTv.text = ""
                // The width is set in pixels on the existing layout params, and this branch also
                // clears the bank name.
                itemView.iconIv.layoutParams.width = 150
                itemView.iconIv.background = AppCompatResources.getDrawable(context, R.drawable.azizi_bank_logo)
            } else if (payload.gatewayBank.equals("master/visa", true)) {
                bankNameTv.text = payload.gatewayBank
                itemView.iconIv.background = AppCompatResources.getDrawable(context, R.drawable.ic_mastercard)
            } else if (payload.gatewayBank.equals("gb bank", true)) {
                bankNameTv.text = payload.gatewayBank
                itemView.iconIv.background = AppCompatResources.getDrawable(context, R.drawable.ic_ghazanfar_bank)
            } else if (payload.gatewayBank.equals("aub bank", true)) {
                bankNameTv.text = payload.gatewayBank
                itemView.iconIv.background = AppCompatResources.getDrawable(context, R.drawable.ic_aub_logo)
            } else if (payload.gatewayBank.equals("aps", true)) {
                // "--" counts as no balance, the same as null or empty. Other banks' rows keep
                // the layout's balance text.
                if (payload.balance.isNullOrEmpty() || payload.balance == "--"){
                    balanceTv.text = "Check Balance"
                } else{
                    balanceTv.text = payload.balance
                }
                bankNameTv.text = "AfPay"
                itemView.iconIv.background = AppCompatResources.getDrawable(context, R.drawable.afpay_logo)
            } else {
                bankNameTv.text = payload.gatewayBank
                itemView.iconIv.background = AppCompatResources.getDrawable(context, R.drawable.bank)
            }

            // Cards cycle through four gradients by position: 0 red, 1 purple, 2 yellow, 3 teak,
            // then repeating. For example, position 6 gives 6 % 4 = 2, which is yellow. A position
            // of -1 matches none of the four tests.
            if (adapterPosition % 4 == 0) {
                itemView.cardRlL.background = AppCompatResources.getDrawable(context, R.drawable.red_card_gradient)
            }
            if (adapterPosition % 4 == 1) {
                itemView.cardRlL.background = AppCompatResources.getDrawable(context, R.drawable.purple_card_gradient)
            }
            if (adapterPosition % 4 == 2) {
                itemView.cardRlL.background = AppCompatResources.getDrawable(context, R.drawable.yellow_card_gradient)
            }
            if (adapterPosition % 4 == 3) {
                itemView.cardRlL.background = AppCompatResources.getDrawable(context, R.drawable.teak_card_gradient)
            }
        }
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, position: Int): SavedCardHolder {
        val view = LayoutInflater.from(viewGroup.context).inflate(R.layout.cell_saved_card, viewGroup, false)
        return SavedCardHolder(view)
    }

    override fun getItemCount(): Int {
        return cards?.size ?: 0
    }

    override fun onBindViewHolder(myHolder: SavedCardHolder, position: Int) {
        // cards is non-null here because getItemCount reports 0 for a null list, so no position is
        // ever bound then.
        val payload = cards?.get(position)!!

        myHolder.bind(payload)

        // Both handlers capture the position from this bind and look the card up again when
        // tapped.
        myHolder.deleteIcon.setOnClickListener {
            upayPlanOnClick.onCardDelete(cards.get(position))
        }

        // Tapping the balance text selects the card; tapping elsewhere on the card does not.
        myHolder.balanceTv.setOnClickListener {
            upayPlanOnClick.onCardSelected(cards.get(position), position)
        }
    }

}
