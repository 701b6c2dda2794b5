/*
 * Turns the item_debug_reader layout into typed references to three TextViews. inflate builds the
 * tree and passes its root to bind, which finds reader_id, reader_name and reader_rssi by id and
 * stores them with the ConstraintLayout root.
 */
package co.rallaro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import co.rallaro.R;

public final class ItemDebugReaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView readerId;

  @NonNull
  public final TextView readerName;

  @NonNull
  public final TextView readerRssi;

  private ItemDebugReaderBinding(@NonNull ConstraintLayout rootView, @NonNull TextView readerId,
      @NonNull TextView readerName, @NonNull TextView readerRssi) {
    this.rootView = rootView;
    this.readerId = readerId;
    this.readerName = readerName;
    this.readerRssi = readerRssi;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDebugReaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDebugReaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the layout root comes back; a true attachToParent then needs a
    // non-null parent for addView.
    View root = inflater.inflate(R.layout.item_debug_reader, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDebugReaderBinding bind(@NonNull View rootView) {
    // Leaving the block means the view with the current id is missing.
    int id;
    // id follows the lookup order, so the error names the first absent view; if reader_id and
    // reader_name exist but reader_rssi does not, the message comes from R.id.reader_rssi.
    missingId: {
      id = R.id.reader_id;
      TextView readerId = rootView.findViewById(id);
      if (readerId == null) {
        break missingId;
      }

      id = R.id.reader_name;
      TextView readerName = rootView.findViewById(id);
      if (readerName == null) {
        break missingId;
      }

      id = R.id.reader_rssi;
      TextView readerRssi = rootView.findViewById(id);
      if (readerRssi == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the root is not a ConstraintLayout, even after all
      // three lookups succeed.
      return new ItemDebugReaderBinding((ConstraintLayout) rootView, readerId, readerName,
          readerRssi);
    }
    // getResourceName turns the int id into package:type/name text for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
