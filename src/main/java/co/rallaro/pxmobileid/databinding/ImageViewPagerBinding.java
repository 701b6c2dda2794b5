/*
 * Binds the pager slide layout, a card holding one zoomable image, to a typed holder. inflate
 * creates the view tree and passes it to bind, which finds the image by ID. If the image is
 * absent, bind fails with a NullPointerException naming the ID.
 */
package co.rallaro.pxmobileid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import co.rallaro.pxmobileid.R;
import co.rallaro.uicomponents.images.ZoomableImageView;

public final class ImageViewPagerBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ZoomableImageView imageViewSlide;

  private ImageViewPagerBinding(@NonNull CardView rootView,
      @NonNull ZoomableImageView imageViewSlide) {
    this.rootView = rootView;
    this.imageViewSlide = imageViewSlide;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ImageViewPagerBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater applies no container layout parameters to the root, so the
    // caller must set them when adding it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImageViewPagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.image_view_pager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImageViewPagerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.imageView_slide;
      ZoomableImageView imageViewSlide = rootView.findViewById(id);
      if (imageViewSlide == null) {
        break missingId;
      }

      // The root is cast to CardView, so binding a tree whose root is another type throws
      // ClassCastException even when the image is found.
      return new ImageViewPagerBinding((CardView) rootView, imageViewSlide);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
