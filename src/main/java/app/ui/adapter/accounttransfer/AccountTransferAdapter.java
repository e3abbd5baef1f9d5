/*
 * Shows bank-account transfer orders from a details response in a RecyclerView. Only the payload
 * list of the first details entry is used: getItemCount takes its size and onBindViewHolder
 * indexes into it, so both need that entry to exist. Each row shows the receiving account, the
 * date and time, an amount in AFN, and a status icon and label.
 */
package app.ui.adapter.accounttransfer;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.oblalia.fastpayaf.R;
import com.oblalia.fastpayaf.network.model.AccountToAccount.Response.GetDetail;
import com.oblalia.fastpayaf.network.model.AccountToAccount.Response.GetDetailsRes;
import com.oblalia.fastpayaf.network.model.AccountToAccount.Response.Payload;

public class AccountTransferAdapter extends RecyclerView.Adapter<AccountTransferAdapter.AccountTransferHolder> {

    public AccountTransferAdapter(Context context, GetDetailsRes details) {
        this.context = context;
        this.details = details;
        setHasStableIds(true);
        // The context must implement AccountTransferHost; any other context makes this cast throw
        // ClassCastException when the adapter is built.
        this.listener = (AccountTransferHost) context;
    }

    public Context context;
    public GetDetailsRes details;
    public AccountTransferHost listener;

    // Implemented by the hosting context, which is cast to it in the constructor
    public interface AccountTransferHost {

    }

    @NonNull
    @Override
    public AccountTransferHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        LayoutInflater inflater = LayoutInflater.from(viewGroup.getContext());
        View view = inflater.inflate(R.layout.cell_acc_to_acc_order, viewGroup, false);
        return new AccountTransferHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull AccountTransferHolder myHolder, int i) {


        // This follows the same path as getItemCount, so an empty getGetDetails list throws
        // IndexOutOfBoundsException in both places.
        Payload payload = details.getGetDetails().get(0).getPayload().get(i);

        myHolder.descriptionView.setText("Transferred to Bank Account - "+payload.getReceiver_account());
        myHolder.dateView.setText(payload.getTransactionDate()+", "+payload.getTransactionTime());
        // The amount gets a fixed AFN prefix; for example, 500 shows as "AFN 500".
        myHolder.amountView.setText("AFN "+payload.getAmout());
        // Status codes map to an icon and label: "0" is Failed, "1" is Success and "2" is
        // Cancelled. The icon is set as the view's background, not its image source.
        if(payload.getStatus().equals("0")){
            myHolder.statusIcon.setBackground(context.getResources().getDrawable(R.drawable.ic_cancel));
            myHolder.resultView.setText("Failed");
        }
        else if(payload.getStatus().equals("1")){
            myHolder.statusIcon.setBackground(context.getResources().getDrawable(R.drawable.ic_complete));
            myHolder.resultView.setText("Success");
        }
        else if(payload.getStatus().equals("2")){
            myHolder.statusIcon.setBackground(context.getResources().getDrawable(R.drawable.ic_failed));
            myHolder.resultView.setText("Cancelled");
        }
        else{
            return;
        }


    }

    @Override
    public int getItemCount() {
        return details.getGetDetails().get(0).getPayload().size();
    }

    public class AccountTransferHolder extends RecyclerView.ViewHolder {
        public TextView descriptionView,amountView, dateView,
                resultView;
        public ImageView statusIcon;

        public AccountTransferHolder(@NonNull View itemView) {
            super(itemView);

            // descriptionView binds to the view with id statusTv and resultView to the id tv. The
            // field names and layout ids differ, so layout edits must follow the ids.
            descriptionView = itemView.findViewById(R.id.statusTv);
            amountView = itemView.findViewById(R.id.amountTv);
            dateView = itemView.findViewById(R.id.dateTv);
            resultView = itemView.findViewById(R.id.tv);
            statusIcon = itemView.findViewById(R.id.statusIv);
        }

    }

}
