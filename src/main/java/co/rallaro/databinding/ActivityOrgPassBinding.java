/*
 * Binds the activity_org_pass layout, whose root is a ScrollView, to typed fields for twenty-five
 * required child views. These include custom widgets such as OrgPassWidget, RefreshButtonWidget
 * and two MediumLoadingButtonWidget fields, along with a RecyclerView and an AppBarLayout. inflate
 * builds the view tree and hands its root to bind, the only way to reach the private constructor.
 * bind looks the IDs up one at a time in alphabetical order and stops at the first one absent, so
 * a binding is either complete or never created. getRoot returns the ScrollView typed as such,
 * through a covariant override.
 */
package co.rallaro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import co.rallaro.R;
import co.rallaro.uicomponents.buttons.MediumLoadingButtonWidget;
import co.rallaro.uicomponents.buttons.RefreshButtonWidget;
import co.rallaro.uicomponents.cards.OrgPassWidget;

import com.google.android.material.appbar.AppBarLayout;

public final class ActivityOrgPassBinding implements ViewBinding {
  /**
   * Typed as ScrollView rather than ConstraintLayout, so bind casts the passed view to ScrollView
   * and callers of getRoot need no cast.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final ImageView accessEmailIcon;

  @NonNull
  public final TextView accessEmailLabel;

  @NonNull
  public final TextView accessInfoButtonLabel;

  @NonNull
  public final LinearLayout accessInfoContainer;

  @NonNull
  public final ConstraintLayout accessInfoSitesButton;

  @NonNull
  public final ImageView accessInfoSitesChevron;

  @NonNull
  public final ConstraintLayout accessInfoSitesEmailContainer;

  @NonNull
  public final ImageView accessInfoSitesIcon;

  @NonNull
  public final ConstraintLayout adminEmailButton;

  @NonNull
  public final ImageView adminEmailIcon;

  @NonNull
  public final TextView adminEmailLabel;

  @NonNull
  public final AppBarLayout blAppbarLayout;

  /**
   * bind only locates this RecyclerView; it sets no adapter or layout manager on it.
   */
  @NonNull
  public final RecyclerView contextualEventsRecyclerview;

  @NonNull
  public final LinearLayout dataSetsContainer;

  @NonNull
  public final RefreshButtonWidget doorRefresh;

  @NonNull
  public final TextView getHelpButton;

  @NonNull
  public final LinearLayout listsContainer;

  @NonNull
  public final CardView noReadersNearbyContainer;

  @NonNull
  public final OrgPassWidget orgPassWidget;

  @NonNull
  public final ConstraintLayout readersNearbyContainer;

  @NonNull
  public final TextView readersNearbyText;

  @NonNull
  public final ConstraintLayout requestAccessEmailButton;

  @NonNull
  public final MediumLoadingButtonWidget seeExtraReadersButton;

  @NonNull
  public final Toolbar toolbar;

  /**
   * This field and seeExtraReadersButton are both MediumLoadingButtonWidget instances, told apart
   * only by their IDs view_badge and see_extra_readers_button.
   */
  @NonNull
  public final MediumLoadingButtonWidget viewBadge;

  /**
   * Parameters follow the same alphabetical order as the lookups in bind. Several share a type
   * (five ConstraintLayout, five TextView and four ImageView parameters), so swapping two of them
   * in the call would still compile but would bind the wrong views.
   */
  private ActivityOrgPassBinding(@NonNull ScrollView rootView,
      @NonNull ImageView accessEmailIcon, @NonNull TextView accessEmailLabel,
      @NonNull TextView accessInfoButtonLabel, @NonNull LinearLayout accessInfoContainer,
      @NonNull ConstraintLayout accessInfoSitesButton, @NonNull ImageView accessInfoSitesChevron,
      @NonNull ConstraintLayout accessInfoSitesEmailContainer, @NonNull ImageView accessInfoSitesIcon,
      @NonNull ConstraintLayout adminEmailButton, @NonNull ImageView adminEmailIcon,
      @NonNull TextView adminEmailLabel, @NonNull AppBarLayout blAppbarLayout,
      @NonNull RecyclerView contextualEventsRecyclerview, @NonNull LinearLayout dataSetsContainer,
      @NonNull RefreshButtonWidget doorRefresh, @NonNull TextView getHelpButton,
      @NonNull LinearLayout listsContainer, @NonNull CardView noReadersNearbyContainer,
      @NonNull OrgPassWidget orgPassWidget, @NonNull ConstraintLayout readersNearbyContainer,
      @NonNull TextView readersNearbyText, @NonNull ConstraintLayout requestAccessEmailButton,
      @NonNull MediumLoadingButtonWidget seeExtraReadersButton, @NonNull Toolbar toolbar,
      @NonNull MediumLoadingButtonWidget viewBadge) {
    this.rootView = rootView;
    this.accessEmailIcon = accessEmailIcon;
    this.accessEmailLabel = accessEmailLabel;
    this.accessInfoButtonLabel = accessInfoButtonLabel;
    this.accessInfoContainer = accessInfoContainer;
    this.accessInfoSitesButton = accessInfoSitesButton;
    this.accessInfoSitesChevron = accessInfoSitesChevron;
    this.accessInfoSitesEmailContainer = accessInfoSitesEmailContainer;
    this.accessInfoSitesIcon = accessInfoSitesIcon;
    this.adminEmailButton = adminEmailButton;
    this.adminEmailIcon = adminEmailIcon;
    this.adminEmailLabel = adminEmailLabel;
    this.blAppbarLayout = blAppbarLayout;
    this.contextualEventsRecyclerview = contextualEventsRecyclerview;
    this.dataSetsContainer = dataSetsContainer;
    this.doorRefresh = doorRefresh;
    this.getHelpButton = getHelpButton;
    this.listsContainer = listsContainer;
    this.noReadersNearbyContainer = noReadersNearbyContainer;
    this.orgPassWidget = orgPassWidget;
    this.readersNearbyContainer = readersNearbyContainer;
    this.readersNearbyText = readersNearbyText;
    this.requestAccessEmailButton = requestAccessEmailButton;
    this.seeExtraReadersButton = seeExtraReadersButton;
    this.toolbar = toolbar;
    this.viewBadge = viewBadge;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOrgPassBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOrgPassBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so the returned view is the ScrollView root; with attachToParent true,
    // parent must be non-null for the addView call.
    View root = inflater.inflate(R.layout.activity_org_pass, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOrgPassBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the lookup in progress. For example, if every view through admin_email_label is
    // present but bl_appbar_layout is not, the block breaks at the twelfth lookup with id equal to
    // R.id.bl_appbar_layout, the remaining thirteen lookups are skipped, and the exception names
    // that ID.
    missingId: {
      id = R.id.access_email_icon;
      // findViewById searches the entire subtree under the ScrollView, so these views may be
      // nested at any depth inside its single child.
      ImageView accessEmailIcon = rootView.findViewById(id);
      if (accessEmailIcon == null) {
        break missingId;
      }

      id = R.id.access_email_label;
      TextView accessEmailLabel = rootView.findViewById(id);
      if (accessEmailLabel == null) {
        break missingId;
      }

      id = R.id.access_info_button_label;
      TextView accessInfoButtonLabel = rootView.findViewById(id);
      if (accessInfoButtonLabel == null) {
        break missingId;
      }

      id = R.id.access_info_container;
      LinearLayout accessInfoContainer = rootView.findViewById(id);
      if (accessInfoContainer == null) {
        break missingId;
      }

      id = R.id.access_info_sites_button;
      ConstraintLayout accessInfoSitesButton = rootView.findViewById(id);
      if (accessInfoSitesButton == null) {
        break missingId;
      }

      id = R.id.access_info_sites_chevron;
      ImageView accessInfoSitesChevron = rootView.findViewById(id);
      if (accessInfoSitesChevron == null) {
        break missingId;
      }

      id = R.id.access_info_sites_email_container;
      ConstraintLayout accessInfoSitesEmailContainer = rootView.findViewById(id);
      if (accessInfoSitesEmailContainer == null) {
        break missingId;
      }

      id = R.id.access_info_sites_icon;
      ImageView accessInfoSitesIcon = rootView.findViewById(id);
      if (accessInfoSitesIcon == null) {
        break missingId;
      }

      id = R.id.admin_email_button;
      ConstraintLayout adminEmailButton = rootView.findViewById(id);
      if (adminEmailButton == null) {
        break missingId;
      }

      id = R.id.admin_email_icon;
      ImageView adminEmailIcon = rootView.findViewById(id);
      if (adminEmailIcon == null) {
        break missingId;
      }

      id = R.id.admin_email_label;
      TextView adminEmailLabel = rootView.findViewById(id);
      if (adminEmailLabel == null) {
        break missingId;
      }

      // AppBarLayout comes from the Material Components library rather than androidx, so the
      // layout must use that class, or a subclass of it, under this ID.
      id = R.id.bl_appbar_layout;
      AppBarLayout blAppbarLayout = rootView.findViewById(id);
      if (blAppbarLayout == null) {
        break missingId;
      }

      id = R.id.contextual_events_recyclerview;
      RecyclerView contextualEventsRecyclerview = rootView.findViewById(id);
      if (contextualEventsRecyclerview == null) {
        break missingId;
      }

      id = R.id.data_sets_container;
      LinearLayout dataSetsContainer = rootView.findViewById(id);
      if (dataSetsContainer == null) {
        break missingId;
      }

      // RefreshButtonWidget and the other co.rallaro.uicomponents widgets are cast by type here. A
      // layout element of a different class under door_refresh therefore throws ClassCastException
      // at this assignment instead of reaching the throw below.
      id = R.id.door_refresh;
      RefreshButtonWidget doorRefresh = rootView.findViewById(id);
      if (doorRefresh == null) {
        break missingId;
      }

      id = R.id.get_help_button;
      TextView getHelpButton = rootView.findViewById(id);
      if (getHelpButton == null) {
        break missingId;
      }

      id = R.id.lists_container;
      LinearLayout listsContainer = rootView.findViewById(id);
      if (listsContainer == null) {
        break missingId;
      }

      // The declared CardView type only has to be a supertype of the class the layout inflates
      // under this ID.
      id = R.id.no_readers_nearby_container;
      CardView noReadersNearbyContainer = rootView.findViewById(id);
      if (noReadersNearbyContainer == null) {
        break missingId;
      }

      // If the layout reuses an ID, findViewById returns whichever match it reaches first, so each
      // of these IDs should appear once in the tree.
      id = R.id.org_pass_widget;
      OrgPassWidget orgPassWidget = rootView.findViewById(id);
      if (orgPassWidget == null) {
        break missingId;
      }

      id = R.id.readers_nearby_container;
      ConstraintLayout readersNearbyContainer = rootView.findViewById(id);
      if (readersNearbyContainer == null) {
        break missingId;
      }

      id = R.id.readers_nearby_text;
      TextView readersNearbyText = rootView.findViewById(id);
      if (readersNearbyText == null) {
        break missingId;
      }

      id = R.id.request_access_email_button;
      ConstraintLayout requestAccessEmailButton = rootView.findViewById(id);
      if (requestAccessEmailButton == null) {
        break missingId;
      }

      id = R.id.see_extra_readers_button;
      MediumLoadingButtonWidget seeExtraReadersButton = rootView.findViewById(id);
      if (seeExtraReadersButton == null) {
        break missingId;
      }

      // This is the androidx.appcompat Toolbar, not android.widget.Toolbar; a platform Toolbar
      // under this ID fails the cast.
      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      // This is the last lookup; reaching it means all twenty-four earlier views were found.
      id = R.id.view_badge;
      MediumLoadingButtonWidget viewBadge = rootView.findViewById(id);
      if (viewBadge == null) {
        break missingId;
      }

      // The ScrollView cast happens only after all lookups succeed, so a wrong root type surfaces
      // as ClassCastException only when every child is present.
      return new ActivityOrgPassBinding((ScrollView) rootView, accessEmailIcon, accessEmailLabel,
          accessInfoButtonLabel, accessInfoContainer, accessInfoSitesButton, accessInfoSitesChevron,
          accessInfoSitesEmailContainer, accessInfoSitesIcon, adminEmailButton, adminEmailIcon,
          adminEmailLabel, blAppbarLayout, contextualEventsRecyclerview, dataSetsContainer,
          doorRefresh, getHelpButton, listsContainer, noReadersNearbyContainer, orgPassWidget,
          readersNearbyContainer, readersNearbyText, requestAccessEmailButton, seeExtraReadersButton,
          toolbar, viewBadge);
    }
    // getResourceName yields package:type/entry, for example "co.rallaro:id/door_refresh".
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException is thrown instead of returning null, so callers of bind and inflate
    // receive either a complete binding or an exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
