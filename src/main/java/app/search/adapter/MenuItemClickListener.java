/*
 * Callback receiving the adapter position of a tapped menu item row.
 */
package app.search.adapter;

public interface MenuItemClickListener {
  void onItemClicked(int position);
}
