/*
 * Holds a chat row's message text view and image view, found by id once when the holder is created
 * so that binding does not search the row again. Either may be null if the inflated layout lacks
 * that id.
 */
package co.rallaro.ui.livechat;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import co.rallaro.R;

public class ChatViewHolder extends RecyclerView.ViewHolder {

    private TextView messageView;
    private ImageView imageView;

    public ChatViewHolder(View itemView) {
        super(itemView);
        messageView = itemView.findViewById(R.id.chat_message);
        imageView = itemView.findViewById(R.id.chat_image);
    }

    public TextView getMessageView() {
        return messageView;
    }

    public ImageView getImageView() {
        return imageView;
    }
}
