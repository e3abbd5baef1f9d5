/*
 * Callback receiving the adapter position of a tapped menu row.
 */
package app.search.adapter;

public interface MenuInteractionListener {
  void onMenuItemSelected(int position);
}
