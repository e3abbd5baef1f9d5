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

import j.o.d.u_2;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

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

import p.b.m.CompositeDisposable;

import r.a0.d.Intrinsics;
import r.f0.StringsKt;
import r.v.j_2;

/**
 * Profile edit form: prefilled from stored user data; on a successful update it saves the returned
 * user record and rebuilds itself.
 */
public final class ProfileUpdateFragment extends Fragment {
  public final CompositeDisposable disposables = new CompositeDisposable();
  public ApiService apiService;
  public SecurePrefs prefs;
  public HashMap viewCache;
  // Shared with the date picker dialog, which writes the picked date into it.
  public static TextView birthdayTv;

  public static final TextView getBirthdayTv() {
    return birthdayTv;
  }

  @Override
  public View s0(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    Intrinsics.e(inflater, "inflater");
    apiService = new ApiClient().getClient().b(ApiService.class);
    prefs = new SecurePrefs(u());
    View view = inflater.inflate(R.layout.fragment_profile, container, false);
    Intrinsics.d(view, "view");

    TextInputEditText nameInput = (TextInputEditText) view.findViewById(ResourceIds.nameInput);
    Intrinsics.c(nameInput);
    nameInput.setText(new UserPrefs(u()).getUserName());
    TextInputEditText uniqueIdInput = (TextInputEditText) view.findViewById(ResourceIds.uniqueIdInput);
    Intrinsics.c(uniqueIdInput);
    uniqueIdInput.setText(new UserPrefs(u()).getUniqueId());
    TextInputEditText mobileInput = (TextInputEditText) view.findViewById(ResourceIds.mobileInput);
    if (mobileInput != null) {
      // A "+" is put in front of the stored mobile number for display only.
      mobileInput.setText("+" + new UserPrefs(u()).getUserMobile());
    }
    TextInputEditText emailInput = (TextInputEditText) view.findViewById(ResourceIds.emailInput);
    if (emailInput != null) {
      emailInput.setText(new UserPrefs(u()).getUserEmail());
    }
    // Reassigned each time a view is built, so the static field and the date picker always point
    // at the most recently built form.
    birthdayTv = view.findViewById(R.id.birthdayTv);
    if (birthdayTv != null) {
      birthdayTv.setText(new UserPrefs(u()).getDob());
    }
    if (birthdayTv != null) {
      birthdayTv.setOnClickListener(new View.OnClickListener() {
        @Override
        public final void onClick(View v) {
          ProfileUpdateFragment.DatePickerFragment datePicker = new ProfileUpdateFragment.DatePickerFragment();
          datePicker.S1(ProfileUpdateFragment.this.t(), "datePicker");
        }
      });
    }
    // Item order sets the indices used below: Male is 0, Female is 1.
    List items = j_2.h(new String[]{"Male", "Female"});
    ArrayAdapter adapter = new ArrayAdapter(this.o1(), R.layout.list_item, items);
    ((AutoCompleteTextView) view.findViewById(ResourceIds.genderInput)).setAdapter(adapter);
    // Only "Male" or "Female" preselects an entry; any other stored value leaves the field
    // unselected.
    if (StringsKt.l(new UserPrefs(u()).getGender(), "Male", true)) {
      ((AutoCompleteTextView) view.findViewById(ResourceIds.genderInput)).setSelection(0);
    } else if (StringsKt.l(new UserPrefs(u()).getGender(), "Female", true)) {
      ((AutoCompleteTextView) view.findViewById(ResourceIds.genderInput)).setSelection(1);
    }

    view.findViewById(R.id.updateBtn).setOnClickListener(new View.OnClickListener() {
      @Override
      public final void onClick(View v) {
        ProfileUpdateFragment.this.validateAndUpdate();
      }
    });
    return view;
  }

  @Override
  public void v0() {
    super.v0();
    clearViewCache();
  }

  /**
   * Name is the only required field; email, gender and birthday are sent as they are, even when
   * empty.
   */
  public final void validateAndUpdate() {
     Integer length;
    View rootView = this.T();
    if (rootView != null) {
      TextInputEditText nameInput = (TextInputEditText) rootView.findViewById(ResourceIds.nameInput);
      length = nameInput != null ? nameInput.length() : null;
    } else {
      length = null;
    }
    // If the form view or name field is missing, length stays null and unboxing it in the check
    // below fails.
    Intrinsics.c(length);

    if (length > 0) {
      // The payload is built only when a connection is available; otherwise a toast is shown and
      // nothing is sent.
      if (ConnectivityCheck.checkNetworkConnection(u())) {
         CharSequence gender;
         View rootView1 = T();
          if (rootView1 != null) {
            AutoCompleteTextView genderInput = (AutoCompleteTextView) rootView1.findViewById(ResourceIds.genderInput);
            gender = genderInput != null ? genderInput.getText() : null;
          } else {
            gender = null;
          }
        JSONObject jsonObject = new JSONObject();
        try {
          View rootView2 = T();
          AppCompatEditText nameField;
          if (rootView2 != null) {
            nameField = (TextInputEditText) rootView2.findViewById(ResourceIds.nameInput);
          } else {
            nameField = null;
          }
          Intrinsics.c(nameField);
          jsonObject.put("name", String.valueOf(nameField.getText()));
          View rootView3 = T();
          AppCompatEditText emailField;
          if (rootView3 != null) {
            emailField = (TextInputEditText) rootView3.findViewById(ResourceIds.emailInput);
          } else {
            emailField = null;
          }
          Intrinsics.c(emailField);
          jsonObject.put("email", String.valueOf(emailField.getText()));
          // When gender is null, JSONObject.put removes the key, so "gender" is left out of the
          // payload.
          jsonObject.put("gender", gender);
          // Birthday is read through the shared static view, not from this fragment's view.
          TextView birthdayField = ProfileUpdateFragment.birthdayTv;
          Intrinsics.c(birthdayField);
          jsonObject.put("dob", birthdayField.getText().toString());
          // These keys are always sent as empty strings; this form has no inputs for them.
          jsonObject.put("state", "");
          jsonObject.put("city", "");
          jsonObject.put("location", "");
          jsonObject.put("address", "");
          jsonObject.put("pincode", "");
          jsonObject.put("uniqid", new UserPrefs(u()).getUniqueId());
          // Local date and time joined by a space, e.g. "yyyy-MM-dd" then hour 9, minute 5, second
          // 7 gives "... 09:05:07".
          jsonObject.put("dateTime", this.getCurrentDate() + " " + this.getCurrentTime());
          // The progress dialog is shown only after every put succeeded, so a JSONException above
          // never leaves it open; both observer callbacks dismiss it.
          BlockingProgressHelper.show(u());
          String paramsString = jsonObject.toString();
          Intrinsics.d(paramsString, "jsonObject.toString()");
          this.sendProfileUpdate(paramsString);
          Log.d("UpdateParams", jsonObject.toString());
        } catch (JSONException e) {
          e.printStackTrace();
        }
      } else {
        Toast.makeText(u(), "No Internet Connection", Toast.LENGTH_SHORT).show();
      }
    } else {
      Toast.makeText(u(), "Enter Name", Toast.LENGTH_SHORT).show();
    }
  }

  /**
   * Sends the JSON string and, on a "success" response, copies the returned user into SecurePrefs
   * and notifies listeners.
   */
  public final void sendProfileUpdate(String params) {
    Intrinsics.c(this.apiService);
    final p.b.q.a<String> observer = new p.b.q.a<String>() {
      @Override
      public void c(Throwable ex) {
        Intrinsics.e(ex, "e");
        BlockingProgressHelper.dismiss();
        Toast.makeText(ProfileUpdateFragment.this.u(), ex.getMessage(), Toast.LENGTH_SHORT).show();
      }

      @Override
      public void a(String s) {
        Intrinsics.e(s, "s");
        BlockingProgressHelper.dismiss();
        try {
          JSONObject json = new JSONObject(s);
          if (Intrinsics.a(json.getString("response"), "success")) {
            try {
              if (Intrinsics.a(json.getString("response"), "success")) {
                // Only the first element of "data" is used; an empty array throws JSONException
                // here.
                JSONArray dataArray = json.getJSONArray("data");
                JSONObject user = dataArray.getJSONObject(0);
                Log.d("ParsedObj", user.toString());
                SecurePrefs nonNull = prefs;
                Intrinsics.c(nonNull);
                // Keys are written one at a time; a missing key throws partway, keeping the
                // earlier values and skipping the broadcast, refresh and dialog.
                nonNull.putString2("user_name", user.getString("user_name"));
                SecurePrefs nonNull1 = prefs;
                Intrinsics.c(nonNull1);
                nonNull1.putString2("user_email", user.getString("user_email"));
                SecurePrefs nonNull2 = prefs;
                Intrinsics.c(nonNull2);
                nonNull2.putString2("uniq_id", user.getString("uniq_id"));
                SecurePrefs nonNull3 = prefs;
                Intrinsics.c(nonNull3);
                nonNull3.putString2("gender", user.getString("gender"));
                SecurePrefs nonNull4 = prefs;
                Intrinsics.c(nonNull4);
                nonNull4.putString2("dob", user.getString("dob"));
                SecurePrefs nonNull5 = prefs;
                Intrinsics.c(nonNull5);
                nonNull5.putString2("user_mobile", user.getString("user_mobile"));
                SecurePrefs nonNull6 = prefs;
                Intrinsics.c(nonNull6);
                nonNull6.putString2("benificialRegs", user.getString("benificialRegs"));
                SecurePrefs nonNull7 = prefs;
                Intrinsics.c(nonNull7);
                nonNull7.putString2("benificialAccont", user.getString("benificialAccont"));
                SecurePrefs nonNull8 = prefs;
                Intrinsics.c(nonNull8);
                nonNull8.putString2("status", user.getString("status"));
                // Local broadcast so receivers of "update-profile" can reload; "profileupstatus"
                // is always "ok" here.
                Intent updateIntent = new Intent("update-profile");
                updateIntent.putExtra("profileupstatus", "ok");
                j.o.d.d broadcastActivity = ProfileUpdateFragment.this.m();
                Intrinsics.c(broadcastActivity);
                j.v.a.a broadcastManager = j.v.a.a.b(broadcastActivity);
                Intrinsics.d(broadcastManager, "LocalBroadcastManager.getInstance(activity!!)");
                broadcastManager.d(updateIntent);
                j.o.d.d hostActivity = ProfileUpdateFragment.this.m();
                Intrinsics.c(hostActivity);
                Intrinsics.d(hostActivity, "activity!!");
                u_2 fragmentManager = hostActivity.K().i();
                // Replaces the container with a new instance so the form is built again and reads
                // its fields anew.
                fragmentManager.r(R.id.container, new ProfileUpdateFragment());
                fragmentManager.j();

                CustomDialog dialogBox = new CustomDialog();
                Context context = ProfileUpdateFragment.this.u();
                dialogBox.showDismissDialog(context, "Profile Update", "Profile Updated Successfully", "Ok", false, j.b.l.a.a.d(ProfileUpdateFragment.this.o1(), R.drawable.ic_error));
              }
            } catch (JSONException e) {
              e.printStackTrace();
            }
          } else {
            // Any "response" other than "success" ends in the "Update Failed" toast, posted
            // through the host activity's UI thread.
            Activity activity = ProfileUpdateFragment.this.m();
            Intrinsics.c(activity);
            activity.runOnUiThread(new Runnable() {
              @Override
              public final void run() {
                Toast.makeText(ProfileUpdateFragment.this.u(), "Update Failed", Toast.LENGTH_SHORT).show();
              }
            });
          }
        } catch (JSONException e) {
          e.printStackTrace();
        }
      }
    };

    this.apiService.updateProfile(params)
        .d(p.b.s.a.a())
        .b(p.b.l.b.a.a())
        .e(observer);
    // The observer is added to this fragment's disposable container.
    this.disposables.c(observer);
  }

  @Override
  public void J0() {
    super.J0();
    // Reports a "Profile" screen view every time this method runs.
    MyApplication.getInstance().trackScreen("Profile");
  }

  public final String getCurrentDate() {
    Calendar cal = Calendar.getInstance();
    System.out.println("Current time => " + cal.getTime());
    SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
    return df.format(cal.getTime());
  }

  public final String getCurrentTime() {
    Calendar cal = Calendar.getInstance();
    // Milliseconds are read but not part of the formatted result.
    int milisecond = cal.get(Calendar.MILLISECOND);
    int second = cal.get(Calendar.SECOND);
    int minute = cal.get(Calendar.MINUTE);
    int hour = cal.get(Calendar.HOUR_OF_DAY);
    // Zero-padded 24-hour time: hour 9, minute 5, second 7 gives "09:05:07".
    String time = String.format("%02d:%02d:%02d", Arrays.copyOf(new Object[]{hour, minute, second}, 3));
    Intrinsics.d(time, "java.lang.String.format(format, *args)");
    return time;
  }

  public void clearViewCache() {
    if (this.viewCache != null) {
      this.viewCache.clear();
    }

  }

  /**
   * Birthday picker; the chosen date goes into the shared static birthday view.
   */
  public static final class DatePickerFragment extends j.o.d.c implements DatePickerDialog.OnDateSetListener {
    public HashMap viewCache;

    @Override
    public Dialog O1(Bundle savedInstanceState) {
      Calendar c = Calendar.getInstance();
      // Calendar fields 1, 2 and 5 are YEAR, MONTH and DAY_OF_MONTH, so the picker opens on today.
      int year = c.get(1);
      int month = c.get(2);
      int day = c.get(5);
      DatePickerDialog dialog = new DatePickerDialog(n1(), 3, this, year, month, day);
      DatePicker datePicker = dialog.getDatePicker();
      Intrinsics.d(datePicker, "dialog.datePicker");
      // Dates after the current moment cannot be picked.
      datePicker.setMaxDate((new Date()).getTime());
      return dialog;
    }

    @Override
    public void onDateSet(DatePicker view, int year, int month, int day) {
      Intrinsics.e(view, "view");
      TextView birthdayField = ProfileUpdateFragment.getBirthdayTv();
      Intrinsics.c(birthdayField);
      // Month is zero-based, hence +1; parts are not zero-padded, so month 0 and day 7 give "-1-7"
      // after the year.
      birthdayField.setText(year + "-" + (month + 1) + '-' + day);
    }

    @Override
    public void v0() {
      super.v0();
      this.clearViewCache();
    }

    public void clearViewCache() {
      if (this.viewCache != null) {
        this.viewCache.clear();
      }

    }
  }
}
