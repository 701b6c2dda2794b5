/*
 * Fills the activity's view fields by finding each id under a root view and casting it to the
 * field's type, and clears them again on unbind. ButterKnife.bind(this) in the activity's onCreate
 * finds this class by its name, so its field list must match the @BindView fields one for one.
 */
package co.rallaro.ui;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import co.rallaro.R;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public class FixtureProvisionActivity_ViewBinding implements Unbinder
{
	/**
	 * Held so unbind knows whose fields to clear; it is set to null on unbind, which marks the
	 * binding as used up.
	 */
	private FixtureProvisionActivity target;

	/**
	 * Searches from the window's decor view, so setContentView must already have run for the ids
	 * to exist in the hierarchy.
	 */
	@UiThread
	public FixtureProvisionActivity_ViewBinding(FixtureProvisionActivity target)
	{
		this(target, target.getWindow().getDecorView());
	}

	@UiThread
	public FixtureProvisionActivity_ViewBinding(FixtureProvisionActivity target, View source)
	{
		this.target = target;

		// findRequiredViewAsType throws when an id is absent or the view has another type, naming
		// the quoted field, so a layout mismatch fails here during onCreate instead of as a later
		// null dereference.
		target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
		target.toolbarWrapper = Utils.findRequiredViewAsType(source, R.id.toolbar_wrapper, "field 'toolbarWrapper'", CollapsingToolbarLayout.class);
		target.toolbarLayout = Utils.findRequiredViewAsType(source, R.id.toolbar_layout, "field 'toolbarLayout'", AppBarLayout.class);
		target.scrollView = Utils.findRequiredViewAsType(source, R.id.fixture_provision_scroll_view, "field 'scrollView'", ScrollView.class);
		target.fixtureNameView = Utils.findRequiredViewAsType(source, R.id.fixture_provision_name, "field 'fixtureNameView'", TextView.class);
		target.fixtureNameButton = Utils.findRequiredViewAsType(source, R.id.fixture_provision_name_button, "field 'fixtureNameButton'", LinearLayout.class);
		target.fixtureOrgView = Utils.findRequiredViewAsType(source, R.id.fixture_provision_org, "field 'fixtureOrgView'", TextView.class);
		target.fixtureOrgLayout = Utils.findRequiredViewAsType(source, R.id.fixture_provision_org_layout, "field 'fixtureOrgLayout'", LinearLayout.class);
		target.fab = Utils.findRequiredViewAsType(source, R.id.fixture_provision_fab, "field 'fab'", FloatingActionButton.class);
		target.newAccountButton = Utils.findRequiredViewAsType(source, R.id.fixture_provision_create_new_account_button, "field 'newAccountButton'", Button.class);
		target.addToAccountButton = Utils.findRequiredViewAsType(source, R.id.fixture_provision_add_to_account_button, "field 'addToAccountButton'", Button.class);
		target.existingAccountLayout = Utils.findRequiredViewAsType(source, R.id.fixture_provision_existing_account_layout, "field 'existingAccountLayout'", LinearLayout.class);
		target.newAccountLayout = Utils.findRequiredViewAsType(source, R.id.fixture_provision_new_account_layout, "field 'newAccountLayout'", LinearLayout.class);
		target.newAccountNameLayout = Utils.findRequiredViewAsType(source, R.id.fixture_provision_account_name_layout, "field 'newAccountNameLayout'", LinearLayout.class);
		target.newAccountNameView = Utils.findRequiredViewAsType(source, R.id.fixture_provision_new_account_name, "field 'newAccountNameView'", TextView.class);
		target.identifyReaderItem = Utils.findRequiredViewAsType(source, R.id.fixture_settings_identify_reader_item, "field 'identifyReaderItem'", LinearLayout.class);
	}

	/**
	 * Nulling target first makes a second call throw IllegalStateException instead of clearing
	 * twice; the activity's fields are then nulled so the views can be released.
	 */
	@Override
	@CallSuper
	public void unbind()
	{
		FixtureProvisionActivity target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		// These are the same sixteen fields the constructor assigns, so a field added to one list
		// must also be added to the other.
		target.toolbar = null;
		target.toolbarWrapper = null;
		target.toolbarLayout = null;
		target.scrollView = null;
		target.fixtureNameView = null;
		target.fixtureNameButton = null;
		target.fixtureOrgView = null;
		target.fixtureOrgLayout = null;
		target.fab = null;
		target.newAccountButton = null;
		target.addToAccountButton = null;
		target.existingAccountLayout = null;
		target.newAccountLayout = null;
		target.newAccountNameLayout = null;
		target.newAccountNameView = null;
		target.identifyReaderItem = null;
	}
}
