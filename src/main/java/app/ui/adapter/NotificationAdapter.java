/*
 * Lists notifications, each stored as a UserSession pair, in a RecyclerView: the first value
 * becomes the heading and the second becomes the body. The adapter reads the list passed in
 * directly, so that list is the one shown.
 */
package app.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.user.UserSession;
import com.oblalia.fastpayaf.R;

import java.util.ArrayList;

public class NotificationAdapter extends RecyclerView.Adapter<NotificationAdapter.NotificationHolder> {

    public ArrayList<UserSession> items;

    public NotificationAdapter(Context context, ArrayList<UserSession> items) {
        this.items = items;
    }


    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull NotificationHolder holder, int position) {

        // Items are read by position with no copy, so changes to the list appear only after the
        // owner calls a notify method.
        UserSession userSession = items.get(position);

        holder.bodyTv.setText(userSession.getSecondValue());
        holder.headTv.setText(userSession.getFirstValue());

    }

    @NonNull
    @Override
    public NotificationHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {

        LayoutInflater inflater = LayoutInflater.from(viewGroup.getContext());
        View view = inflater.inflate(R.layout.notification_cell,viewGroup,false);

        return new NotificationHolder(view);
    }

    public class NotificationHolder extends RecyclerView.ViewHolder {
        public TextView headTv,bodyTv;

        public NotificationHolder(@NonNull View itemView) {
            super(itemView);

            // Both views are found once per inflated cell and reused across binds.
            bodyTv = itemView.findViewById(R.id.notificationBodyTV);
            headTv = itemView.findViewById(R.id.notificationHeadTV);

        }
    }
}
