/*
 * Callback through which the dashboard's recharge list passes the operator and number of a tapped
 * row.
 */
package app.dashboard.ui;

/**
 * Told when one of the last five recharges on the dashboard is tapped.
 */
public interface OnLastFiveClickListener {
    void onRechargeClick(String operator, String number);
}
