/*
 * Connects the five view fields of CardsFragment to the views with matching ids under the given
 * root, and unbind sets them back to null. Utils.findRequiredViewAsType fails if an id is missing
 * or the view has another type, so the layout passed in must hold all five.
 */
package co.rallaro.ui;

import android.view.View;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import co.rallaro.R;
import co.rallaro.ui.controls.NetworkBanner;
import co.rallaro.ui.controls.RecyclerView;

public class CardsFragment_ViewBinding implements Unbinder {
  private CardsFragment target;

  /**
   * CardsFragment reaches this through ButterKnife.bind in onViewCreated.
   */
  public CardsFragment_ViewBinding(CardsFragment target, View source) {
    this.target = target;

    target.cardsList = Utils.findRequiredViewAsType(source, R.id.cards_list, "field 'cardsList'", RecyclerView.class);
    target.errorText = Utils.findRequiredViewAsType(source, R.id.cards_list_error_text, "field 'errorText'", TextView.class);
    target.errorAction = Utils.findRequiredViewAsType(source, R.id.cards_list_error_action, "field 'errorAction'", TextView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.main_swipe_refresh, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.networkBanner = Utils.findRequiredViewAsType(source, R.id.network_banner, "field 'networkBanner'", NetworkBanner.class);
  }

  @Override
  public void unbind() {
    CardsFragment target = this.target;
    // A second unbind call throws, since target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cardsList = null;
    target.errorText = null;
    target.errorAction = null;
    target.swipeRefreshLayout = null;
    target.networkBanner = null;
  }
}
