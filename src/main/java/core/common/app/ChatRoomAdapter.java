/*
 * RecyclerView adapter for the room list. The lists are kept by reference, not copied, so a
 * caller's changes show after a notify call. The row count comes from roomIds, so titles,
 * descriptions and imageIds must each have at least that many entries, or ArrayList.get throws
 * while binding. roomIds is only ever read for its size.
 */
package core.common.app;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.quavonex.livevideochat.R;

import java.util.ArrayList;

/**
 * Chat-room rows from four parallel lists: row i shows image i, title i and description i. A tap
 * tells the listener the row's position.
 */
public class ChatRoomAdapter extends RecyclerView.Adapter<ChatRoomAdapter.RoomHolder> {
    /**
     * Used only to get a LayoutInflater for new rows.
     */
    private final Context context;
    private final ArrayList<String> titles;
    private final ArrayList<String> descriptions;
    private final ArrayList<Integer> imageIds;
    private final ArrayList<String> roomIds;
    private final OnItemClickListener listener;

    public ChatRoomAdapter(Context context, ArrayList<String> titles, ArrayList<String> descriptions,
                           ArrayList<Integer> imageIds, ArrayList<String> roomIds, OnItemClickListener listener) {
        this.context = context;
        this.titles = titles;
        this.descriptions = descriptions;
        this.imageIds = imageIds;
        this.roomIds = roomIds;
        this.listener = listener;
    }

    @NonNull
    @Override
    public RoomHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself; the parent still
        // supplies the layout params.
        return new RoomHolder(LayoutInflater.from(context).inflate(R.layout.item_chat_room, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RoomHolder holder, int position) {
        holder.image.setImageResource(imageIds.get(position));
        holder.title.setText(titles.get(position));
        holder.description.setText(descriptions.get(position));
        // A new listener is set on every bind, replacing the one left from the row's previous
        // position.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The position is read at tap time rather than captured at bind, so a row moved
                // since binding reports its current place. The listener gets only the index, not
                // the room id.
                listener.onItemClick(holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return roomIds.size();
    }

    /**
     * Looks up its three views once, so binding only has to set values.
     */
    public static class RoomHolder extends RecyclerView.ViewHolder {
        final ImageView image;
        final TextView title;
        final TextView description;

        RoomHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.icr_iv_Image);
            title = itemView.findViewById(R.id.icr_tv_Title);
            description = itemView.findViewById(R.id.icr_tv_Description);
        }
    }
}
