package app.dashboard.ui;

import app.user.UserPrefs;

public final class DashboardUserBinder {
	/**
	 * Call before the fragment's onCreateView, which reads userDetails without checking for null.
	 */
	public static void setUserDetails(DashboardFragment instance, UserPrefs userDetails) {
		instance.userDetails = userDetails;
	}
}
