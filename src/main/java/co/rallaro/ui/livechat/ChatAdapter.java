/*
 * Binds a list of chat events to RecyclerView rows, choosing one of three row layouts from each
 * event's source. getItemViewType returns the source id, which onCreateViewHolder turns back into
 * a ChatSource to inflate the agent, user or system layout. onBindViewHolder shows either an image
 * loaded with Glide, passing taps to the optional ImageClickListener, or the message text. The
 * list is kept by reference, so changes to it need the matching adapter notifications.
 */
package co.rallaro.ui.livechat;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import co.rallaro.R;
import co.rallaro.model.ChatEvent;
import co.rallaro.model.ChatSource;

import com.bumptech.glide.Glide;

import java.util.List;

import timber.log.Timber;

/**
 * Adapter for linking {@link ChatEvent} data to their views in a RecyclerView.
 *
 */
public class ChatAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Optional, and image taps do nothing while it is null. It is read at click time, so setting
     * it after binding still takes effect.
     */
    private ImageClickListener imageClickListener;

    public interface ImageClickListener {
        void onShowLargeImage(String url);
    }

    private List<ChatEvent> messages;

    public ChatAdapter(List<ChatEvent> messages) {
        Timber.d("ChatAdapter created with size: %d", messages.size());
        this.messages = messages;
    }

    public void setImageClickListener(ImageClickListener imageClickListener) {
        this.imageClickListener = imageClickListener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());

        ChatSource source = ChatSource.fromId(viewType);
        ChatViewHolder holder;
        // SYSTEM and any other source fall through to the system layout.
        switch (source) {
            case AGENT:
                View agentView = inflater.inflate(R.layout.chat_item_agent, parent, false);
                holder = new ChatViewHolder(agentView);
                break;
            case USER:
                View userView = inflater.inflate(R.layout.chat_item_user, parent, false);
                holder = new ChatViewHolder(userView);
                break;
            case SYSTEM:
            default:
                View systemView = inflater.inflate(R.layout.chat_item_system, parent, false);
                holder = new ChatViewHolder(systemView);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        final ChatEvent event = messages.get(position);
        ChatViewHolder chatHolder = (ChatViewHolder) holder;
        // System events always show text, even when they carry an image URL. A null or empty URL
        // also falls back to text.
        if (event.getSource() != ChatSource.SYSTEM && !TextUtils.isEmpty(event.getImageUrl())) {

            Glide.with(chatHolder.getImageView().getContext())
                    .load(event.getImageUrl())
                    .fitCenter()
                    .into(chatHolder.getImageView());

            // Rows are recycled, so each branch sets the visibility of both the text and the image
            // to clear what a previous event left.
            chatHolder.getMessageView().setVisibility(View.GONE);
            chatHolder.getImageView().setVisibility(View.VISIBLE);

            chatHolder.getImageView().setOnClickListener(v -> {
                if (imageClickListener != null) {
                    imageClickListener.onShowLargeImage(event.getImageUrl());
                }
            });

        } else {
            chatHolder.getMessageView().setText(event.getMessageText());
            chatHolder.getMessageView().setVisibility(View.VISIBLE);
            // Allows row layouts without a chat_image view, for which the holder stores null.
            if (chatHolder.getImageView() != null) {
                chatHolder.getImageView().setVisibility(View.GONE);
            }
        }
    }

    @Override
    public int getItemCount() {
        return messages.size();
    }

    @Override
    public int getItemViewType(int position) {
        return messages.get(position).getSource().id;
    }

}
