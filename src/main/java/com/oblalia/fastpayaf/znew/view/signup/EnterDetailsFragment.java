/*
 * Collects sign-up details through a data-bound form tied to an activity-scoped WalletViewModel,
 * checks them and asks the view model to register the user. The view model's LiveData results then
 * drive a chain: a registration reply is parsed by processResponse, which stores status, unique id
 * and mobile and starts checkMobile, and a successful mobile check opens OtpActivity with those
 * values. A separate update result fills a suggestion list shown in a RecyclerView, and tapping a
 * suggestion copies it into the input field. Results are reset to null when the view is created,
 * and each observer ignores null.
 */
package com.oblalia.fastpayaf.znew.view.signup;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.ComponentActivity;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.google.android.material.textfield.TextInputEditText;
import com.oblalia.fastpayaf.Activities.OtpActivity;
import com.oblalia.fastpayaf.Widgets.CustomDialog;

import app.databinding.MultiFieldBindingBase;
import app.dialogs.progress.BlockingProgressHelper;
import n.h.a.r.wallet.WalletViewModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class EnterDetailsFragment extends Fragment {
    /**
     * This inner adapter reads the fragment's live suggestions list, so its item count follows
     * whatever the update observer last put there.
     */
    public SuggestionAdapter suggestionAdapter = new SuggestionAdapter();
    public MultiFieldBindingBase binding;
    public WalletViewModel viewModel;
    /**
     * Filled from the "sug" field of each entry in a successful update reply, and cleared before
     * each refill.
     */
    public ArrayList<String> suggestions = new ArrayList<>();
    /**
     * Points at the binding's input field, which suggestion taps write into.
     */
    public TextView textView;
    /**
     * status, data, uniqId and mobile come from the registration reply and go as extras to
     * OtpActivity once the mobile check succeeds; they stay empty strings until then.
     */
    public String status = "";
    public String data = "";
    public String uniqId = "";
    public String mobile = "";
    /**
     * Maps view ids to views for findCachedView; it is created lazily and emptied in
     * onDestroyView.
     */
    public HashMap viewCache;

    /**
     * Emptying the cache keeps views from a destroyed view hierarchy from being returned after the
     * view is recreated.
     */
    public void clearFindViewCache() {
        HashMap hashMap = this.viewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    // Looks up a view of this fragment by id and caches the result.
    public View findCachedView(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        // A hit returns at once; a miss, including an id stored with null, falls through to a
        // fresh lookup.
        View view = (View) this.viewCache.get(id);
        if (view != null) {
            return view;
        }
        View root = getView();
        // Before onCreateView or after the view is gone there is nothing to search, so null is
        // returned and nothing is cached.
        if (root == null) {
            return null;
        }
        view = root.findViewById(id);
        this.viewCache.put(id, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        clearFindViewCache();
    }


    public final SuggestionAdapter getSuggestionAdapter() {
        return this.suggestionAdapter;
    }

    public final ArrayList<String> getSuggestions() {
        return this.suggestions;
    }

    public final TextView getTextView() {
        return this.textView;
    }


    /**
     * Driven by the loading LiveData: true shows the blocking progress, and false dismisses it.
     */
    public final void showProgress(boolean show) {
        if (show) {
            BlockingProgressHelper.show(getContext());
        } else {
            BlockingProgressHelper.dismiss();
        }
    }
    /**
     * Used for the "already exists" registration replies. With setCancelable(false) the back key
     * does not close it, so its exit is the yes button, which cancels it and starts
     * LandingActivity with the given intent flags.
     */
    public final void showErrorDialog(String str) {
        final Dialog dialog = new Dialog(requireContext());
        dialog.requestWindowFeature(1);
        dialog.setContentView(com.oblalia.fastpayaf.R.layout.custom_dialog_two);
        dialog.setCancelable(false);
        TextView textView = dialog.findViewById(com.oblalia.fastpayaf.R.id.titleTv);
        textView.setText("Something is wrong");
        TextView textView2 = dialog.findViewById(com.oblalia.fastpayaf.R.id.bodyTv);
        textView2.setText(str + '\n' + "Try to Login and then verify your number using OTP");
        ((TextView) dialog.findViewById(com.oblalia.fastpayaf.R.id.yes)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.cancel();
                startActivity(new Intent(getContext(), LandingActivity.class).setFlags(335577088));
            }
        });
        dialog.show();
        Window window = dialog.getWindow();
        window.setLayout(-1, -2);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        WalletViewModel model;
        if (getActivity() != null) {
            model = new ViewModelProvider(requireActivity()).get(WalletViewModel.class);
        } else {
            model = null;
        }
        // Throws NullPointerException when getActivity() is null. Later code can then use viewModel without
        // checks.
        this.viewModel = Objects.requireNonNull(model);
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // The result observers in onActivityCreated skip null values, so results handled before are not handled
        // again.
        this.viewModel.getCheckMobileLoading().setValue(null);
        this.viewModel.getUpdateResult().setValue(null);
        this.viewModel.getRegisterResult().setValue(null);
        this.viewModel.getCheckMobileResult().setValue(null);
        this.viewModel.getErrorMessage().setValue(null);
        // Inflates fragment_enter_details and keeps the binding; its input field is kept as
        // textView for suggestion taps.
        MultiFieldBindingBase multiFieldBindingBase = (MultiFieldBindingBase) DataBindingUtil.inflate(layoutInflater, com.oblalia.fastpayaf.R.layout.fragment_enter_details, viewGroup, false);
        this.binding = multiFieldBindingBase;
        TextInputEditText textInputEditText = multiFieldBindingBase.inputField;
        this.textView = textInputEditText;
        this.binding.button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Toast.makeText(getContext(), "Hurray!!! This is last fragment", Toast.LENGTH_SHORT).show();
            }
        });
        // The image view acts as a back control and hands off to the host activity's back
        // handling.
        this.binding.imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ComponentActivity activity = getActivity();
                if (activity != null) {
                    activity.onBackPressed();
                }
            }
        });
        // The layout gets the same view model whose user id, password, user name and verify values
        // the button handler below reads.
        this.binding.setViewModel(this.viewModel);
        // Suggestions are laid out in two spans.
        StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(2, 0);
        RecyclerView recyclerView = this.binding.recyclerView;
        recyclerView.setLayoutManager(staggeredGridLayoutManager);
        // Requests the update whose reply, observed in onActivityCreated, fills the suggestion
        // list.
        this.viewModel.updateUser();
        // Checks run in order: all three values present, then user id length, then password
        // length, then password match, and the first failure picks the toast. For example a
        // six-character user id such as "abc123" fails with the UniqueId message even when the
        // password is also short; seven characters pass.
        this.binding.button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Context context;
                CharSequence charSequence;
                if (viewModel.getUserId().getValue() != null
                        && viewModel.getPassword().getValue() != null
                        && viewModel.getUserName().getValue() != null) {
                    if (((String) viewModel.getUserId().getValue()).length() < 7) {
                        context = getContext();
                        charSequence = "UniqueId need to be of more than 6 characters.";
                    } else if (((String) viewModel.getPassword().getValue()).length() < 7) {
                        context = getContext();
                        charSequence = "Password need to be of more than 6 characters.";
                    } else {
                        // Registration goes ahead only when the password equals the value held by
                        // getVerifyResult(). Otherwise the mismatch toast is shown.
                        if (Objects.equals((String) viewModel.getPassword().getValue(), (String) viewModel.getVerifyResult().getValue())) {
                            // The registration id stored under "regId" in the "RegId" preferences
                            // is passed to registerUser; an absent key yields the empty-string
                            // default.
                            Context prefsContext = getContext();
                            SharedPreferences sharedPreferences = prefsContext != null ? prefsContext.getSharedPreferences("RegId", 0) : null;
                            String string = sharedPreferences.getString("regId", "");
                            if (string != null) {
                                viewModel.registerUser(string);
                            }
                            // Returning here skips the toast at the end of the handler.
                            return;
                        }
                        context = getContext();
                        charSequence = "Passwords do not match.";
                    }
                } else {
                    context = getContext();
                    charSequence = "Fill all details.";
                }
                Toast.makeText(context, charSequence, Toast.LENGTH_SHORT).show();
            }
        });
        View view = this.binding.getRoot();
        return view;
    }

    @Override
    public void onActivityCreated(Bundle bundle) {
        super.onActivityCreated(bundle);
        // Observers are bound to the view lifecycle owner, so they stop when the view is destroyed
        // and are registered again for each new view.
        this.viewModel.getCheckMobileLoading().observe(getViewLifecycleOwner(), new Observer<Boolean>() {

            @Override
            public void onChanged(Boolean bool) {
                if (bool != null) {
                    Log.d("progressStatus", "true");
                    showProgress(bool);
                }
            }
        });

        // This observer skips null values, and the drawable stays null when getContext() is null.
        this.viewModel.getErrorMessage().observe(getViewLifecycleOwner(), new Observer<String>() {

            @Override
            public void onChanged(String str) {
                if (str == null) {
                    return;
                }
                CustomDialog customDialog = new CustomDialog();
                Context context = getContext();
                Context resourceContext = getContext();
                Drawable drawable = null;
                Resources resources = resourceContext != null ? resourceContext.getResources() : null;
                if (resources != null) {
                    drawable = resources.getDrawable(com.oblalia.fastpayaf.R.drawable.ic_error);
                }
                customDialog.showDismissDialog(context, "Error", str, "Ok", false, drawable);
            }
        });
        // Only a "success" reply refills the list: it is cleared first, then each "sug" string is
        // appended in order. A malformed reply is logged, may leave the list partly filled, and
        // the adapter is then not reattached.
        this.viewModel.getUpdateResult().observe(getViewLifecycleOwner(), new Observer<String>() {

            @Override
            public void onChanged(String str) {
                if (str != null) {
                    try {
                        JSONObject jSONObject = new JSONObject(str);
                        if (Objects.equals(jSONObject.getString("response"), "success")) {
                            getSuggestions().clear();
                            JSONArray jSONArray = jSONObject.getJSONArray("data");
                            int length = jSONArray.length();
                            for (int i = 0; i < length; i++) {
                                JSONObject jSONObject2 = jSONArray.getJSONObject(i);
                                EnterDetailsFragment.this.getSuggestions().add(jSONObject2.getString("sug"));
                            }
                            // The recycler is looked up through the view cache, and setting the
                            // adapter again makes it rebind from the refilled list.
                            if (((RecyclerView) findCachedView(com.oblalia.fastpayaf.R.id.recyclerView)) != null) {
                                RecyclerView recyclerView = (RecyclerView) findCachedView(com.oblalia.fastpayaf.R.id.recyclerView);
                                recyclerView.setAdapter(EnterDetailsFragment.this.getSuggestionAdapter());
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
        // The raw reply is kept in data before parsing so it can be forwarded to OtpActivity
        // later.
        this.viewModel.getRegisterResult().observe(getViewLifecycleOwner(), new Observer<String>() {

            @Override
            public void onChanged(String str) {
                if (str != null) {
                    data = str;
                    processResponse(str);
                }
            }
        });
        // Reached after processResponse calls checkMobile. On success the stored reply, status,
        // mobile and unique id go to OtpActivity with Flag "SignUp" and an empty Otp, and the host
        // activity is finished. Any other response text is toasted, and a parse failure is
        // rethrown unchanged through sneakyThrow.
        this.viewModel.getCheckMobileResult().observe(getViewLifecycleOwner(), new Observer<String>() {
            @Override
            public void onChanged(String str) {
                try {
                    if (str != null) {
                        JSONObject jSONObject = new JSONObject(str);
                        if (Objects.equals(jSONObject.getString("response"), "success")) {
                            Intent intent = new Intent(getContext(), OtpActivity.class);
                            intent.putExtra("Data", data);
                            intent.putExtra("Status", status);
                            intent.putExtra("Otp", "");
                            intent.putExtra("Flag", "SignUp");
                            intent.putExtra("mobile", mobile);
                            intent.putExtra("uniq_id", uniqId);
                            startActivity(intent);
                            requireActivity().finish();
                        } else {
                            Toast.makeText(getContext(), jSONObject.getString("response"), Toast.LENGTH_SHORT).show();
                        }
                    }
                } catch (Throwable throwable) {
                    throw sneakyThrow(throwable);
                }
            }
        });
    }

    /**
     * Parses a registration reply. On "success" it reads the first element of "data", stores its
     * status, uniq_id and user_mobile, and starts the mobile check with that number; that result
     * arrives in the checkMobileResult observer. Otherwise the three exact "exists" messages open
     * the error dialog, and any other message is toasted.
     */
    public final void processResponse(String str) {
        try {
            JSONObject jSONObject = new JSONObject(str);
            if (Objects.equals(jSONObject.getString("response"), "success")) {
                JSONArray jSONArray = jSONObject.getJSONArray("data");
                // Only index 0 is read; an empty array throws JSONException, which the outer catch
                // rethrows.
                JSONObject jSONObject2 = jSONArray.getJSONObject(0);
                String string = jSONObject2.getString("status");
                this.status = string;
                String string2 = jSONObject2.getString("uniq_id");
                this.uniqId = string2;
                String string3 = jSONObject2.getString("user_mobile");
                this.mobile = string3;
                String string4 = jSONObject2.getString("user_mobile");
                this.viewModel.checkMobile(string4);
                return;
            }
            // The inner catch covers only re-reading "response" in the failure branch, and it
            // falls back to a generic toast.
            try {
                // Matching is exact, spacing included, so a message differing in any character is
                // toasted instead of opening the dialog.
                if (Objects.equals(jSONObject.getString("response"), "Email Id  Exist") ||
                        Objects.equals(jSONObject.getString("response"), "Unique Id  Exist") ||
                        Objects.equals(jSONObject.getString("response"), "Mobile Number Exist")) {
                    String string5 = jSONObject.getString("response");
                    showErrorDialog(string5);
                } else {
                    Toast.makeText(getContext(), jSONObject.getString("response"), Toast.LENGTH_SHORT).show();
                }
            } catch (JSONException e) {
                e.printStackTrace();
                Toast.makeText(getContext(), "Something went wrong", Toast.LENGTH_SHORT).show();
            }
        } catch (Throwable throwable) {
            // Errors outside the inner catch, such as a missing "response" or missing fields in a
            // success reply, propagate as the original exception.
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows any throwable, checked ones included, without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * As an inner class it reads the fragment's suggestions and input field directly and holds no
     * list of its own.
     */
    public final class SuggestionAdapter extends RecyclerView.Adapter<SuggestionAdapter.SuggestionViewHolder> {

        public final class SuggestionViewHolder extends RecyclerView.ViewHolder {
            public TextView label;

            public SuggestionViewHolder(View view) {
                super(view);
                // Each cell_suggestion row must contain a TextView with the id textView.
                View findViewById = view.findViewById(com.oblalia.fastpayaf.R.id.textView);
                this.label = (TextView) findViewById;
            }

            public final TextView getLabel() {
                return this.label;
            }
        }

        @Override
        public int getItemCount() {
            return getSuggestions().size();
        }

        @Override
        public void onBindViewHolder(SuggestionViewHolder suggestionViewHolder, int position) {
            suggestionViewHolder.getLabel().setText((CharSequence) getSuggestions().get(position));
            // The listener captures the position given at bind time and copies that suggestion
            // into the input field.
            suggestionViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    getTextView().setText((CharSequence) getSuggestions().get(position));
                }
            });
        }

        @Override
        public SuggestionViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
            // Inflated against the parent so it gets layout params, but not attached, because
            // RecyclerView attaches it itself.
            View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(com.oblalia.fastpayaf.R.layout.cell_suggestion, viewGroup, false);
            SuggestionViewHolder suggestionViewHolder = new SuggestionViewHolder(inflate);
            return suggestionViewHolder;
        }
    }
}
