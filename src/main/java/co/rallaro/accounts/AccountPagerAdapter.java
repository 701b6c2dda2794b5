/*
 * Supplies the account flow's fragments from a list of fragment classes that callers can change
 * through getPages. Each class is instantiated once, on demand, and cached under an item ID taken
 * from the class hash code, so getItem keeps returning the same instance. AccountActivity relies
 * on this to call setters on the fragments that are on screen. getItemPosition keeps fragments
 * whose class is still listed and drops the cached fragment otherwise.
 */
package co.rallaro.accounts;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import timber.log.Timber;

public class AccountPagerAdapter extends FragmentPagerAdapter {

  // Maps the item ID and the fragment to track the current objects in the ViewPager
  private HashMap<Long, Fragment> items;
  private ArrayList<Class> pages;

  AccountPagerAdapter(FragmentManager fragmentManager, ArrayList<Class> objects) {
    super(fragmentManager);
    items = new HashMap<>();
    pages = objects;
  }

  public ArrayList<Class> getPages() {
    return pages;
  }

  @Override
  public int getCount() {
    return pages.size();
  }

  @Override
  public Fragment getItem(int position) {
    long id = getItemId(position);

    Fragment fragment = items.get(id);
    if (fragment == null) {
      try {
        // The class needs an accessible no-argument constructor; if creating it fails, the error
        // is logged, nothing is cached and null is returned.
        fragment = (Fragment) pages.get(position).newInstance();
        items.put(id, fragment);
      } catch (IllegalAccessException | InstantiationException e) {
        // Should never throw
        Timber.e(new Exception(e));
      }
    }

    return fragment;
  }

  @Override
  public long getItemId(int position){
    return pages.get(position).hashCode();
  }

  @Override
  public int getItemPosition(Object object) {
    Fragment fragment = (Fragment) object;
    // Calling getItem here also creates any listed page that has not been created yet.
    for(int i = 0; i < getCount(); i++) {
      Fragment check = getItem(i);
      if (check != null && check.equals(fragment)) {
        return i;
      }
    }

    // Return not found and remove from the item list
    for (Map.Entry<Long, Fragment> entry : items.entrySet()) {
      // A fragment whose class is no longer listed is removed from the cache, so adding the class
      // again creates a fresh instance, and POSITION_NONE tells the pager to drop the fragment.
      if (entry.getValue().equals(fragment)) {
        items.remove(entry.getKey());
        break;
      }
    }

    return POSITION_NONE;
  }
}
