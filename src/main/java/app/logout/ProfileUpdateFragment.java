/*
 * Shows an editable profile form filled from UserPrefs, sends the edited values to the
 * profile-update API, and refreshes local data from the reply. onCreateView fills the fields and
 * wires up the birthday picker and the update button. validateAndUpdate checks the name and
 * connectivity, builds a JSON payload and hands it to sendProfileUpdate. That method runs the
 * request on an IO thread and handles the result on the main thread. On success it stores the
 * returned user fields in SecurePrefs, broadcasts "update-profile" and swaps in a fresh copy of
 * this fragment. The static birthdayTv lets the nested DatePickerFragment write the chosen date
 * back into the form, so onCreateView must set it before the picker opens.
 */
package app.logout;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.DatePicker;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.fragment.app.Fragment;

import com.google.android.material.textfield.TextInputEditText;
import com.oblalia.fastpayaf.R;
import com.oblalia.fastpayaf.Widgets.CustomDialog;
import com.oblalia.fastpayaf.utils.MyApplication;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableSingleObserver;
import io.reactivex.schedulers.Schedulers;
import kotlin.collections.CollectionsKt;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import app.dialogs.progress.BlockingProgressHelper;
import app.network.connectivity.ConnectivityCheck;
import app.network.api.ApiClient;
import app.network.api.ApiService;
import app.resources.ResourceIds;
import app.security.SecurePrefs;
import app.user.UserPrefs;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import io.reactivex.disposables.CompositeDisposable;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class ProfileUpdateFragment extends Fragment {
  /**
   * Holds the in-flight update request; onDestroyView clears it so the request's callbacks stop
   * once the view is gone.
   */
  public final CompositeDisposable disposables = new CompositeDisposable();
  /**
   * Both this and prefs are created in onCreateView, so sendProfileUpdate and its success handler
   * depend on the view having been built first.
   */
  public ApiService apiService;
  public SecurePrefs prefs;
  public HashMap viewCache;
  // Shared with the date picker dialog, which writes the picked date into it.
  public static TextView birthdayTv;

  /**
   * Lets DatePickerFragment reach the birthday field; returns null until a view of this fragment
   * has been created.
   */
  public static final TextView getBirthdayTv() {
    return birthdayTv;
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    Intrinsics.checkNotNullParameter(inflater, "inflater");
    // The API service and SecurePrefs are rebuilt on every view creation rather than once per
    // fragment.
    apiService = new ApiClient().getClient().create(ApiService.class);
    prefs = new SecurePrefs(getContext());
    View view = inflater.inflate(R.layout.fragment_profile, container, false);
    Intrinsics.checkNotNullExpressionValue(view, "view");

    TextInputEditText nameInput = view.findViewById(ResourceIds.nameInput);
    // checkNotNull makes the name and unique-id fields mandatory in the layout, while the mobile,
    // email and birthday fields are optional.
    Intrinsics.checkNotNull(nameInput);
    nameInput.setText(new UserPrefs(getContext()).getUserName());
    TextInputEditText uniqueIdInput = view.findViewById(ResourceIds.uniqueIdInput);
    Intrinsics.checkNotNull(uniqueIdInput);
    uniqueIdInput.setText(new UserPrefs(getContext()).getUniqueId());
    TextInputEditText mobileInput = view.findViewById(ResourceIds.mobileInput);
    if (mobileInput != null) {
      // Adds a "+" in front of the stored mobile number for display.
      mobileInput.setText("+" + new UserPrefs(getContext()).getUserMobile());
    }
    TextInputEditText emailInput = view.findViewById(ResourceIds.emailInput);
    if (emailInput != null) {
      emailInput.setText(new UserPrefs(getContext()).getUserEmail());
    }
    // Assigns the shared static field so the picker dialog can write into this view.
    birthdayTv = view.findViewById(R.id.birthdayTv);
    if (birthdayTv != null) {
      birthdayTv.setText(new UserPrefs(getContext()).getDob());
    }
    if (birthdayTv != null) {
      birthdayTv.setOnClickListener(new View.OnClickListener() {
        @Override
        public final void onClick(View v) {
          ProfileUpdateFragment.DatePickerFragment datePicker = new ProfileUpdateFragment.DatePickerFragment();
          // The child fragment manager ties the dialog to this fragment rather than to the
          // activity.
          datePicker.show(ProfileUpdateFragment.this.getChildFragmentManager(), "datePicker");
        }
      });
    }
    // Index 0 is "Male" and index 1 is "Female", which the preselection below relies on. The
    // comparison is case-insensitive, so a stored "male" selects "Male". Passing false to setText
    // fills the field without running the adapter filter.
    List items = CollectionsKt.listOf(new String[]{"Male", "Female"});
    ArrayAdapter adapter = new ArrayAdapter(this.requireContext(), R.layout.list_item, items);
    ((AutoCompleteTextView) view.findViewById(ResourceIds.genderInput)).setAdapter(adapter);
    // Only "Male" or "Female" shows its item in the field; any other stored value leaves it
    // empty.
    if (StringsKt.equals(new UserPrefs(getContext()).getGender(), "Male", true)) {
      ((AutoCompleteTextView) view.findViewById(ResourceIds.genderInput)).setText((CharSequence) items.get(0), false);
    } else if (StringsKt.equals(new UserPrefs(getContext()).getGender(), "Female", true)) {
      ((AutoCompleteTextView) view.findViewById(ResourceIds.genderInput)).setText((CharSequence) items.get(1), false);
    }

    view.findViewById(R.id.updateBtn).setOnClickListener(new View.OnClickListener() {
      @Override
      public final void onClick(View v) {
        // Validation and sending happen only when the button is tapped.
        ProfileUpdateFragment.this.validateAndUpdate();
      }
    });
    return view;
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // clear disposes any pending update subscription but leaves the composite usable when the view
    // is recreated.
    this.disposables.clear();
    clearViewCache();
  }

  /**
   * Needs an attached view: if the view or its name field is missing, length stays null and
   * checkNotNull throws. An empty name shows "Enter Name" and a missing connection shows "No
   * Internet Connection"; otherwise the payload is built and sent.
   */
  public final void validateAndUpdate() {
     Integer length;
    View rootView = this.getView();
    if (rootView != null) {
      TextInputEditText nameInput = rootView.findViewById(ResourceIds.nameInput);
      length = nameInput != null ? nameInput.length() : null;
    } else {
      length = null;
    }
    Intrinsics.checkNotNull(length);

    if (length > 0) {
      if (ConnectivityCheck.checkNetworkConnection(getContext())) {
         // Stays null when the view is gone, and org.json's put with a null value removes the key,
         // so "gender" is then absent from the payload.
         CharSequence gender;
         View rootView1 = getView();
          if (rootView1 != null) {
            AutoCompleteTextView genderInput = rootView1.findViewById(ResourceIds.genderInput);
            gender = genderInput != null ? genderInput.getText() : null;
          } else {
            gender = null;
          }
        JSONObject jsonObject = new JSONObject();
        try {
          View rootView2 = getView();
          AppCompatEditText nameField;
          if (rootView2 != null) {
            nameField = rootView2.findViewById(ResourceIds.nameInput);
          } else {
            nameField = null;
          }
          Intrinsics.checkNotNull(nameField);
          jsonObject.put("name", String.valueOf(nameField.getText()));
          View rootView3 = getView();
          AppCompatEditText emailField;
          if (rootView3 != null) {
            emailField = rootView3.findViewById(ResourceIds.emailInput);
          } else {
            emailField = null;
          }
          Intrinsics.checkNotNull(emailField);
          jsonObject.put("email", String.valueOf(emailField.getText()));
          jsonObject.put("gender", gender);
          TextView birthdayField = ProfileUpdateFragment.birthdayTv;
          Intrinsics.checkNotNull(birthdayField);
          jsonObject.put("dob", birthdayField.getText().toString());
          // Fields this form does not edit are sent as empty strings.
          jsonObject.put("state", "");
          jsonObject.put("city", "");
          jsonObject.put("location", "");
          jsonObject.put("address", "");
          jsonObject.put("pincode", "");
          jsonObject.put("uniqid", new UserPrefs(getContext()).getUniqueId());
          // Joins "yyyy-MM-dd" and "HH:mm:ss" with a space, both in local time.
          jsonObject.put("dateTime", this.getCurrentDate() + " " + this.getCurrentTime());
          // Each path of the observer dismisses this progress; it is shown only once all puts have
          // succeeded.
          BlockingProgressHelper.show(getContext());
          String paramsString = jsonObject.toString();
          Intrinsics.checkNotNullExpressionValue(paramsString, "jsonObject.toString()");
          this.sendProfileUpdate(paramsString);
          Log.d("UpdateParams", jsonObject.toString());
        } catch (JSONException e) {
          e.printStackTrace();
        }
      } else {
        Toast.makeText(getContext(), "No Internet Connection", Toast.LENGTH_SHORT).show();
      }
    } else {
      Toast.makeText(getContext(), "Enter Name", Toast.LENGTH_SHORT).show();
    }
  }

  /**
   * Subscribes on the IO scheduler and observes on the main thread, so both callbacks may touch
   * views and toasts directly. The observer goes into disposables so onDestroyView can cancel it.
   */
  public final void sendProfileUpdate(String params) {
    Intrinsics.checkNotNull(this.apiService);
    final DisposableSingleObserver<String> observer = new DisposableSingleObserver<String>() {
      @Override
      public void onError(Throwable ex) {
        Intrinsics.checkNotNullParameter(ex, "e");
        BlockingProgressHelper.dismiss();
        // The throwable's message becomes the toast text.
        Toast.makeText(ProfileUpdateFragment.this.getContext(), ex.getMessage(), Toast.LENGTH_SHORT).show();
      }

      @Override
      public void onSuccess(String s) {
        Intrinsics.checkNotNullParameter(s, "s");
        BlockingProgressHelper.dismiss();
        try {
          JSONObject json = new JSONObject(s);
          // The reply must be a JSON object whose "response" is exactly "success", compared
          // case-sensitively. Any other value shows "Update Failed", and malformed JSON is only
          // logged.
          if (Intrinsics.areEqual(json.getString("response"), "success")) {
            try {
              if (Intrinsics.areEqual(json.getString("response"), "success")) {
                JSONArray dataArray = json.getJSONArray("data");
                // Only the first element of "data" is read; an empty array throws a JSONException,
                // which is caught after the progress has already been dismissed.
                JSONObject user = dataArray.getJSONObject(0);
                Log.d("ParsedObj", user.toString());
                // Each of these keys must be present in the user object; a missing one throws and
                // skips the remaining writes, the broadcast and the refresh.
                prefs.putString("user_name", user.getString("user_name"));
                prefs.putString("user_email", user.getString("user_email"));
                prefs.putString("uniq_id", user.getString("uniq_id"));
                prefs.putString("gender", user.getString("gender"));
                prefs.putString("dob", user.getString("dob"));
                prefs.putString("user_mobile", user.getString("user_mobile"));
                prefs.putString("benificialRegs", user.getString("benificialRegs"));
                prefs.putString("benificialAccont", user.getString("benificialAccont"));
                prefs.putString("status", user.getString("status"));
                // Listeners registered for the local "update-profile" action receive
                // "profileupstatus" set to "ok".
                Intent updateIntent = new Intent("update-profile");
                updateIntent.putExtra("profileupstatus", "ok");
                FragmentActivity broadcastActivity = ProfileUpdateFragment.this.getActivity();
                Intrinsics.checkNotNull(broadcastActivity);
                LocalBroadcastManager broadcastManager = LocalBroadcastManager.getInstance(broadcastActivity);
                Intrinsics.checkNotNullExpressionValue(broadcastManager, "LocalBroadcastManager.getInstance(activity!!)");
                broadcastManager.sendBroadcast(updateIntent);
                FragmentActivity hostActivity = ProfileUpdateFragment.this.getActivity();
                Intrinsics.checkNotNull(hostActivity);
                Intrinsics.checkNotNullExpressionValue(hostActivity, "activity!!");
                FragmentTransaction fragmentManager = hostActivity.getSupportFragmentManager().beginTransaction();
                // Replaces the container's contents with a new instance of this fragment,
                // rebuilding the form. commitAllowingStateLoss lets this run even after the
                // activity has saved its state.
                fragmentManager.replace(R.id.container, new ProfileUpdateFragment());
                fragmentManager.commitAllowingStateLoss();

                CustomDialog dialogBox = new CustomDialog();
                Context context = ProfileUpdateFragment.this.getContext();
                // The success dialog appears after the refresh transaction has been committed.
                dialogBox.showDismissDialog(context, "Profile Update", "Profile Updated Successfully", "Ok", false, AppCompatResources.getDrawable(ProfileUpdateFragment.this.requireContext(), R.drawable.ic_error));
              }
            } catch (JSONException e) {
              e.printStackTrace();
            }
          } else {
            Activity activity = ProfileUpdateFragment.this.getActivity();
            Intrinsics.checkNotNull(activity);
            activity.runOnUiThread(new Runnable() {
              @Override
              public final void run() {
                Toast.makeText(ProfileUpdateFragment.this.getContext(), "Update Failed", Toast.LENGTH_SHORT).show();
              }
            });
          }
        } catch (JSONException e) {
          e.printStackTrace();
        }
      }
    };

    this.apiService.updateProfile(params)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribeWith(observer);
    this.disposables.add(observer);
  }

  @Override
  public void onResume() {
    super.onResume();
    // Reports "Profile" to the application's screen tracking every time the fragment resumes.
    MyApplication.getInstance().trackScreen("Profile");
  }

  public final String getCurrentDate() {
    Calendar cal = Calendar.getInstance();
    System.out.println("Current time => " + cal.getTime());
    // Locale.US keeps ASCII digits whatever the device locale is.
    SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
    return df.format(cal.getTime());
  }

  public final String getCurrentTime() {
    Calendar cal = Calendar.getInstance();
    int milisecond = cal.get(Calendar.MILLISECOND);
    int second = cal.get(Calendar.SECOND);
    int minute = cal.get(Calendar.MINUTE);
    int hour = cal.get(Calendar.HOUR_OF_DAY);
    // HOUR_OF_DAY gives 24-hour time and %02d pads each part; for example hour 14, minute 5 and
    // second 3 become "14:05:03".
    String time = String.format("%02d:%02d:%02d", Arrays.copyOf(new Object[]{hour, minute, second}, 3));
    Intrinsics.checkNotNullExpressionValue(time, "java.lang.String.format(format, *args)");
    return time;
  }

  public void clearViewCache() {
    if (this.viewCache != null) {
      this.viewCache.clear();
    }

  }

  /**
   * Date dialog that opens on today's date, forbids future dates and writes the choice into the
   * shared birthday field.
   */
  public static final class DatePickerFragment extends DialogFragment implements DatePickerDialog.OnDateSetListener {
    public HashMap viewCache;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
      Calendar c = Calendar.getInstance();
      // Fields 1, 2 and 5 are Calendar.YEAR, MONTH (zero-based) and DAY_OF_MONTH.
      int year = c.get(1);
      int month = c.get(2);
      int day = c.get(5);
      DatePickerDialog dialog = new DatePickerDialog(requireActivity(), 3, this, year, month, day);
      DatePicker datePicker = dialog.getDatePicker();
      Intrinsics.checkNotNullExpressionValue(datePicker, "dialog.datePicker");
      // Caps the picker at the current moment so a birthday cannot lie in the future.
      datePicker.setMaxDate((new Date()).getTime());
      return dialog;
    }

    @Override
    public void onDateSet(DatePicker view, int year, int month, int day) {
      Intrinsics.checkNotNullParameter(view, "view");
      // The outer fragment's onCreateView must already have set the field; otherwise checkNotNull
      // throws.
      TextView birthdayField = ProfileUpdateFragment.getBirthdayTv();
      Intrinsics.checkNotNull(birthdayField);
      // The month is zero-based, so it is shifted by one, and no part is padded: month index 2
      // with day 7 produces "-3-7" after the year.
      birthdayField.setText(year + "-" + (month + 1) + '-' + day);
    }

    @Override
    public void onDestroyView() {
      super.onDestroyView();
      this.clearViewCache();
    }

    public void clearViewCache() {
      if (this.viewCache != null) {
        this.viewCache.clear();
      }

    }
  }
}
