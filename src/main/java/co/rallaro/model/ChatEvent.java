/*
 * Holds one chat message: an event id, the sender's source, text, an image url and a creation
 * time. There are no setters, and it can be written to and rebuilt from a Parcel. Equality and
 * hashing depend only on eventId.
 */
package co.rallaro.model;

import android.os.Parcel;
import android.os.Parcelable;

public class ChatEvent implements Parcelable {

  private String eventId;
  private ChatSource source;
  private String messageText;
  private String imageUrl;
  private long createdAt;

  public static final Creator<ChatEvent> CREATOR = new Creator<ChatEvent>() {
    @Override
    public ChatEvent createFromParcel(Parcel source) {
      return new ChatEvent(source);
    }

    @Override
    public ChatEvent[] newArray(int size) {
      return new ChatEvent[size];
    }
  };

  public ChatEvent(String eventId, ChatSource source, String messageText, String imageUrl, long createdAt) {
    this.eventId = eventId;
    this.source = source;
    this.messageText = messageText;
    this.imageUrl = imageUrl;
    this.createdAt = createdAt;
  }

  public ChatSource getSource() {
    return source;
  }

  public String getMessageText() {
    return messageText;
  }

  public String getEventId() {
    return eventId;
  }

  @Override
  public boolean equals(Object obj) {
    if (this == obj) return true;
    if (obj == null) return false;
    if (getClass() != obj.getClass()) return false;
    ChatEvent other = (ChatEvent) obj;
    // Only the event id is compared, so two events with the same id are equal even if their text
    // differs. hashCode is also based on eventId alone, so the two agree.
    return other.getEventId().equals(this.getEventId());
  }

  @Override
  public int hashCode() {
    return eventId == null ? 0 : eventId.hashCode();
  }

  public String getImageUrl() {
    return imageUrl;
  }

  public long getCreatedAt() {
    return createdAt;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeString(eventId);
    // The source is written as its integer id and mapped back with ChatSource.fromId. The write
    // order must match the read order in the Parcel constructor.
    dest.writeInt(source.id);
    dest.writeString(messageText);
    dest.writeString(imageUrl);
    dest.writeLong(createdAt);
  }

  private ChatEvent(Parcel in) {
    this.eventId = in.readString();
    this.source = ChatSource.fromId(in.readInt());
    this.messageText = in.readString();
    this.imageUrl = in.readString();
    this.createdAt = in.readLong();
  }
}
