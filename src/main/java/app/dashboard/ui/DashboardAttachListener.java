/*
 * Callback contract that hands a DashboardFragment to its implementer.
 */
package app.dashboard.ui;

public interface DashboardAttachListener {
   void onAttached(DashboardFragment fragment);
}
