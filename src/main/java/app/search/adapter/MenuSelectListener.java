/*
 * Callback receiving the position of a selected item.
 */
package app.search.adapter;

public interface MenuSelectListener {
  void onItemSelected(int position);
}
