/*
 * Connects LiveChatActivity's view fields to the views in its layout and wires the send and attach
 * buttons to onSendChat and onAttachFile. The constructor finds each view in the source view,
 * which is the window's decor view by default. It fails with a message naming the field if a view
 * is missing or has the wrong type. unbind reverses this by clearing the fields and removing both
 * click listeners, and it may run only once.
 */
package co.rallaro.ui.livechat;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ProgressBar;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import co.rallaro.R;

public class LiveChatActivity_ViewBinding implements Unbinder {
  private LiveChatActivity target;

  /**
   * Kept so unbind can detach the send button's listener.
   */
  private View view7f0901a5;

  /**
   * Kept so unbind can detach the attach button's listener.
   */
  private View view7f0901a1;

  @UiThread
  public LiveChatActivity_ViewBinding(LiveChatActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LiveChatActivity_ViewBinding(final LiveChatActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.liveChatInput = Utils.findRequiredViewAsType(source, R.id.live_chat_input, "field 'liveChatInput'", EditText.class);
    view = Utils.findRequiredView(source, R.id.live_chat_send_button, "field 'liveChatSendButton' and method 'onSendChat'");
    target.liveChatSendButton = Utils.castView(view, R.id.live_chat_send_button, "field 'liveChatSendButton'", Button.class);
    view7f0901a5 = view;
    // DebouncingOnClickListener ignores repeat clicks until a reset posted to the main thread
    // runs, so a quick double tap triggers one send.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSendChat();
      }
    });
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.live_chat_progress, "field 'progressBar'", ProgressBar.class);
    target.chatList = Utils.findRequiredViewAsType(source, R.id.chat_list, "field 'chatList'", co.rallaro.ui.controls.RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.live_chat_attach_imagebutton, "field 'attachFileButton' and method 'onAttachFile'");
    target.attachFileButton = Utils.castView(view, R.id.live_chat_attach_imagebutton, "field 'attachFileButton'", ImageButton.class);
    view7f0901a1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onAttachFile();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LiveChatActivity target = this.target;
    // Clearing target first makes a second unbind fail at once instead of clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.liveChatInput = null;
    target.liveChatSendButton = null;
    target.progressBar = null;
    target.chatList = null;
    target.attachFileButton = null;

    view7f0901a5.setOnClickListener(null);
    view7f0901a5 = null;
    view7f0901a1.setOnClickListener(null);
    view7f0901a1 = null;
  }
}
