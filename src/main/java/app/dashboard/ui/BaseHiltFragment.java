/*
 * Subclasses inherit an inject step that hands the fragment to the component's onAttached. The
 * fragment casts itself, so a subclass other than DashboardFragment throws ClassCastException
 * there.
 */
package app.dashboard.ui;

import app.di.fragment.InjectableFragment;

/**
 * InjectableFragment for the dashboard: on attach, the fragment component injects the
 * DashboardFragment through DashboardAttachListener.
 */
public abstract class BaseHiltFragment extends InjectableFragment {

  @Override
  public void inject() {
    ((DashboardAttachListener) generatedComponent()).onAttached((DashboardFragment) this);
  }
}
