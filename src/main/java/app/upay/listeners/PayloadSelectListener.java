/*
 * Callback that receives a selected Payload with an integer amount.
 */
package app.upay.listeners;

import com.oblalia.fastpayaf.network.model.UPAYAccountRes.Payload;

public interface PayloadSelectListener {
    void onPayloadSelected(Payload payload, int amount);
}
