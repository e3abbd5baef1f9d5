/*
 * Shows the account menu: the user's name and "+"-prefixed mobile number from UserPrefs, links to
 * the profile details and security settings screens, and a logout entry. onCreateView wires
 * everything up, and tapping logout calls showLogoutSheet, which opens a confirmation sheet.
 */
package app.logout;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.Fragment;

import com.oblalia.fastpayaf.Activities.user.ProfileDetailsActivity;
import com.oblalia.fastpayaf.Activities.user.SecuritySettingActivity;
import com.oblalia.fastpayaf.R;

import java.util.HashMap;

import app.resources.ResourceIds;
import app.user.UserPrefs;

import kotlin.jvm.internal.Intrinsics;

public final class UserFragment extends Fragment {
  public HashMap viewCache;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    Intrinsics.checkNotNullParameter(inflater, "inflater");
    View view = inflater.inflate(R.layout.fragment_user, container, false);
    Intrinsics.checkNotNullExpressionValue(view, "view");
    ((TextView) view.findViewById(ResourceIds.logoutTv)).setOnClickListener(new View.OnClickListener() {
      @Override
      public final void onClick(View v) {
        UserFragment.this.showLogoutSheet();
      }
    });

    ((TextView) view.findViewById(ResourceIds.profileDetailsTv)).setOnClickListener(new View.OnClickListener() {
      @Override
      public final void onClick(View v) {
        // Each tap starts the details screen from this fragment's context.
        UserFragment.this.startActivity(new Intent(UserFragment.this.requireContext(), ProfileDetailsActivity.class));
      }
    });

    ((AppCompatTextView) view.findViewById(ResourceIds.securitySettingTv)).setOnClickListener(new View.OnClickListener() {
      @Override
      public final void onClick(View v) {
        UserFragment.this.startActivity(new Intent(UserFragment.this.requireContext(), SecuritySettingActivity.class));
      }
    });

    // checkNotNullExpressionValue throws if the layout lacks nameTv or mobileTv.
    TextView nameTv = view.findViewById(ResourceIds.nameTv);
    Intrinsics.checkNotNullExpressionValue(nameTv, "view.nameTv");
    nameTv.setText(new UserPrefs(requireContext()).getUserName());
    TextView mobileTv = view.findViewById(ResourceIds.mobileTv);
    Intrinsics.checkNotNullExpressionValue(mobileTv, "view.mobileTv");
    mobileTv.setText("+" + new UserPrefs(requireContext()).getUserMobile());
    return view;
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    this.clearViewCache();
  }

  /**
   * Passes a title, a body and an icon resource id to the sheet as arguments before showing it.
   * The child fragment manager ties the sheet to this fragment's lifecycle.
   */
  public final void showLogoutSheet() {
    LogoutSheet logoutSheet = LogoutSheet.Companion.newInstance();
    Intrinsics.checkNotNull(logoutSheet);
    Bundle args = new Bundle();
    args.putString("title", "Logout");
    args.putString("body", "Are you sure you want to logout?");
    args.putInt("img", R.drawable.ic_logout_icon);
    logoutSheet.setArguments(args);
    logoutSheet.show(getChildFragmentManager(), "Bottom Sheet Dialog Fragment");
  }

  public void clearViewCache() {
    if (this.viewCache != null) {
      this.viewCache.clear();
    }

  }
}
