/*
 * Wraps the activity_simple_text_pair layout, exposing its ScrollView root, three
 * SimpleTextPairWidget rows and a Toolbar as typed fields. inflate builds the view tree and hands
 * it to bind, which looks up each child by id and fails fast if any one is absent.
 */
package co.rallaro.uicomponents.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import co.rallaro.uicomponents.R;
import co.rallaro.uicomponents.texts.SimpleTextPairWidget;

public final class ActivitySimpleTextPairBinding implements ViewBinding {
  private final ScrollView rootView;

  public final SimpleTextPairWidget pair1;

  public final SimpleTextPairWidget pair2;

  public final SimpleTextPairWidget pair3;

  public final Toolbar toolbar;

  private ActivitySimpleTextPairBinding(ScrollView rootView,
      SimpleTextPairWidget pair1, SimpleTextPairWidget pair2,
      SimpleTextPairWidget pair3, Toolbar toolbar) {
    this.rootView = rootView;
    this.pair1 = pair1;
    this.pair2 = pair2;
    this.pair3 = pair3;
    this.toolbar = toolbar;
  }

  @Override
  public ScrollView getRoot() {
    return rootView;
  }

  public static ActivitySimpleTextPairBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivitySimpleTextPairBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false and adds the view afterwards, so the returned root is
    // always the inflated layout rather than the parent. parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_simple_text_pair, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivitySimpleTextPairBinding bind(View rootView) {
    // id keeps the last id looked up, so after a break it names the view that was missing; for
    // example, if pair2 is absent, the exception reports the resource name of R.id.pair2.
    int id;
    missingId: {
      id = R.id.pair1;
      SimpleTextPairWidget pair1 = (SimpleTextPairWidget) rootView.findViewById(id);
      if (pair1 == null) {
        break missingId;
      }

      id = R.id.pair2;
      SimpleTextPairWidget pair2 = (SimpleTextPairWidget) rootView.findViewById(id);
      if (pair2 == null) {
        break missingId;
      }

      id = R.id.pair3;
      SimpleTextPairWidget pair3 = (SimpleTextPairWidget) rootView.findViewById(id);
      if (pair3 == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = (Toolbar) rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a ScrollView; any other root type throws
      // ClassCastException.
      return new ActivitySimpleTextPairBinding((ScrollView) rootView, pair1, pair2, pair3, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
