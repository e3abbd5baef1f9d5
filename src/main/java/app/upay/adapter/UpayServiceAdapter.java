/*
 * Shows Upay services as rows with a name and an icon, and opens UpayAccount for the tapped
 * service. onBindViewHolder sets the name and attaches a click listener that passes the service's
 * name, image URL and id as extras. It also starts a Glide load of the same URL into the row's
 * icon. Glide cancels any earlier load aimed at the same ImageView, so a recycled row does not end
 * up with the previous service's picture.
 */
package app.upay.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.oblalia.fastpayaf.Activities.upay.UpayAccount;
import com.oblalia.fastpayaf.R;
import com.oblalia.fastpayaf.network.model.UPAYServiceDetailsRes.Payload;

import java.util.List;
import com.bumptech.glide.Glide;

public class UpayServiceAdapter extends RecyclerView.Adapter<UpayServiceAdapter.ServiceViewHolder> {

    /**
     * Held by reference and read at tap time as well as at bind time.
     */
    public List<Payload> services;
    public Context context;

    public UpayServiceAdapter(
            Context context,
            List<Payload> services) {
        this.services = services;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return services.size();
    }

    @Override
    public void onBindViewHolder(ServiceViewHolder holder, int position) {
        holder.name.setText(services.get(position).getServiceName());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The lookup runs when the row is tapped, using the captured bind-time position.
                // The extras therefore come from whatever entry sits at that index at tap time.
                context.startActivity(new Intent(context, UpayAccount.class)
                        .putExtra("Name", services.get(position).getServiceName())
                        .putExtra("Img", services.get(position).getIMGURL())
                        .putExtra("ServiceId", services.get(position).getServiceID()));
            }
        });

        // Load the service icon with a placeholder while it downloads
        Glide.with(context).load(
                services.get(position).getIMGURL())
                .centerCrop()
                .placeholder(R.drawable.ic_loading_placeholder)
                .into(holder.icon);
    }


    @Override
    public ServiceViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false; RecyclerView adds the row to the parent itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.cell_upay_service, parent, false);
        return new ServiceViewHolder(view);
    }

    public class  ServiceViewHolder extends RecyclerView.ViewHolder  {
        public TextView name;
        public ImageView icon;

        public ServiceViewHolder(View serviceView) {
            super(serviceView);
            // nameTv and icon must exist in cell_upay_service; they are found once per cell and
            // reused across binds.
            name = serviceView.findViewById(R.id.nameTv);
            icon = serviceView.findViewById(R.id.icon);
        }
    }
}
