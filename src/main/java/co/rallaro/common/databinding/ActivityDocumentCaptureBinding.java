/*
 * Holds typed references to the views of the document capture layout: the capture button, the
 * toolbar and the camera preview. inflate builds the layout and passes its root to bind. bind
 * looks up each view by id and either returns a binding or throws, naming the first id it could
 * not find.
 */
package co.rallaro.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;
import androidx.camera.view.PreviewView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import co.rallaro.common.R;
import co.rallaro.uicomponents.buttons.LargeLoadingButtonWidget;

public final class ActivityDocumentCaptureBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final LargeLoadingButtonWidget cameraCaptureButton;

  public final Toolbar toolbar;

  public final PreviewView viewFinder;

  private ActivityDocumentCaptureBinding(ConstraintLayout rootView,
      LargeLoadingButtonWidget cameraCaptureButton, Toolbar toolbar,
      PreviewView viewFinder) {
    this.rootView = rootView;
    this.cameraCaptureButton = cameraCaptureButton;
    this.toolbar = toolbar;
    this.viewFinder = viewFinder;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ActivityDocumentCaptureBinding inflate(LayoutInflater inflater) {
    // With a null parent and no attaching, the root comes back detached, and no parent supplies
    // layout params.
    return inflate(inflater, null, false);
  }

  public static ActivityDocumentCaptureBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach, so bind receives the layout root itself; attaching
    // happens below only on request, and then parent must be non-null.
    View root = inflater.inflate(R.layout.activity_document_capture, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityDocumentCaptureBinding bind(View rootView) {
    // id holds the last looked-up view id so a missing one can be reported
    int id;
    missingId: {
      id = R.id.camera_capture_button;
      LargeLoadingButtonWidget cameraCaptureButton = rootView.findViewById(id);
      if (cameraCaptureButton == null) {
        // The labeled break skips the constructor and jumps to the error path, with id still set
        // to the view that was not found.
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.viewFinder;
      PreviewView viewFinder = rootView.findViewById(id);
      if (viewFinder == null) {
        break missingId;
      }

      // The cast requires the layout's top element to be a ConstraintLayout.
      return new ActivityDocumentCaptureBinding((ConstraintLayout) rootView, cameraCaptureButton,
          toolbar, viewFinder);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
