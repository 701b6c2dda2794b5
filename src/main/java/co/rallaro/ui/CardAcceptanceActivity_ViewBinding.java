/*
 * Fills and clears the four view fields of CardAcceptanceActivity that onCreate relies on, looking
 * each id up under a root view and checking its widget class.
 */
package co.rallaro.ui;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import co.rallaro.R;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

public class CardAcceptanceActivity_ViewBinding implements Unbinder {
  private CardAcceptanceActivity target;

  @UiThread
  public CardAcceptanceActivity_ViewBinding(CardAcceptanceActivity target) {
    // The one-argument form searches the activity's whole decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CardAcceptanceActivity_ViewBinding(CardAcceptanceActivity target, View source) {
    this.target = target;

    // A missing id or a widget of another class fails here with a message naming the field,
    // instead of surfacing later as a null in onCreate.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.card_acceptance_toolbar, "field 'toolbar'", Toolbar.class);
    target.toolbarWrapper = Utils.findRequiredViewAsType(source, R.id.card_acceptance_toolbar_wrapper, "field 'toolbarWrapper'", CollapsingToolbarLayout.class);
    target.toolbarLayout = Utils.findRequiredViewAsType(source, R.id.card_acceptance_toolbar_layout, "field 'toolbarLayout'", AppBarLayout.class);
    target.pager = Utils.findRequiredViewAsType(source, R.id.card_acceptance_pager, "field 'pager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CardAcceptanceActivity target = this.target;
    // unbind works once; a second call throws because target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.toolbarWrapper = null;
    target.toolbarLayout = null;
    target.pager = null;
  }
}
