/*
 * Host callbacks from the saved-card list: select a card with its position, or delete one.
 */
package app.ui.adapter.savedcards;

import com.oblalia.fastpayaf.network.model.SavedCards.SavedCards;

public interface SavedCardListener {


    public void onCardSelected(SavedCards.GetSaveCard.Payload card,int position);
    public void onCardDelete(SavedCards.GetSaveCard.Payload card);
}
