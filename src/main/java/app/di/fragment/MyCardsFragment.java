/*
 * Shows the user's AFN and USD beneficiary accounts and lets the user add or remove one.
 * onCreateView wires the add button to AddCardsActivity and the two remove icons to
 * confirmRemoveAccount, then calls loadAccounts. The loadAccounts observer opens the progress
 * dialog while loading and hands the server body to showAccountDetails, which sets row and button
 * visibility. A removal goes from confirmRemoveAccount to removeAfnAccount or removeUsdAccount,
 * and a successful removal or add result reloads the accounts. userDetails must be set before
 * onCreateView, and views are read through _$_findCachedViewById, whose cache onDestroyView
 * clears.
 */
package app.di.fragment;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.oblalia.fastpayaf.Activities.MoneyTransfer.AddCardsActivity;
import com.oblalia.fastpayaf.Activities.MyCards.MyCardsViewModel;
import com.oblalia.fastpayaf.Widgets.CustomDialog;

import app.resources.ResourceIds;
import app.dialogs.ProgressHelper;
import app.core.common.utils.resource.Resource;
import app.user.UserPrefs;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.Observer;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import kotlin.Lazy;
import kotlin.jvm.internal.Reflection;
import kotlin.text.Charsets;

public final class MyCardsFragment extends InjectableFragment {
    /**
     * Maps a view id to the view found under getView(). It is created on the first lookup and
     * emptied in onDestroyView, so views from a destroyed hierarchy are not reused.
     */
    public HashMap _$_findViewCache;
    /**
     * Assigned from outside through UserDetailsBinder.bindUserDetails. loadAccounts reads it, so
     * it must be set before onCreateView runs.
     */
    public UserPrefs userDetails;
    /**
     * Built on the first getViewModel call and kept in this fragment's own ViewModelStore, reached
     * through FragmentProvider and ViewModelStoreProvider. Because the factory producer is null,
     * androidx uses the fragment's default factory.
     */
    public final Lazy viewModel$delegate = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(MyCardsViewModel.class), new ViewModelStoreProvider(new FragmentProvider(this)), null);

    public final MyCardsViewModel getViewModel() {
        return (MyCardsViewModel) viewModel$delegate.getValue();
    }

    /**
     * Dismisses the dialog opened by showNoAccountsMessage. Every SUCCESS and ERROR branch below
     * calls it.
     */
    public final void hideProgress() {
        ProgressHelper.dismiss();
    }

    /**
     * On "yes", sends a signed removal request. "AFN" goes to removeAfnAccount, and any other
     * value goes to removeUsdAccount. "No" only cancels the dialog.
     */
    public final void confirmRemoveAccount(final String currency) {
        AlertDialog.Builder builder = new AlertDialog.Builder(requireContext());
        builder.setMessage("Are you sure, You wanted to remove account.");
        builder.setPositiveButton("yes", new DialogInterface.OnClickListener() {
            @Override
            public final void onClick(DialogInterface dialogInterface, int which) {
                JSONObject json = new JSONObject();
                // Reads the id from a new UserPrefs for the current context, not from the injected
                // userDetails field.
                UserPrefs userPrefs = new UserPrefs(getContext());
                try {
                    json.put("unique_id", userPrefs.getUniqueId());
                    json.put("AuthId", "YOUR_AUTH_ID");
                    // AuthPassword is the lowercase hex MD5 of the unique id with the AuthId
                    // string appended after it. Reversing that order gives a different digest.
                    json.put("AuthPassword", String.valueOf(md5Hex(userPrefs.getUniqueId() + "YOUR_AUTH_ID")));
                    if ("AFN".equals(currency)) {
                        String request = json.toString();
                        removeAfnAccount(request);
                    } else {
                        String request = json.toString();
                        removeUsdAccount(request);
                    }
                } catch (JSONException e) {
                    // If a put fails, the trace is printed and no removal request is sent.
                    e.printStackTrace();
                }
            }
        });
        builder.setNegativeButton("No", CancelListener.INSTANCE);
        Dialog dialog = builder.create();
        dialog.show();
    }

    // Lowercase hex MD5 digest of the given text.
    public final StringBuilder md5Hex(String str) {
        // Stays empty if MD5 is unavailable, so the caller then gets an empty string instead of an
        // exception.
        StringBuilder sb = new StringBuilder();
        try {
            MessageDigest instance = MessageDigest.getInstance("MD5");
            byte[] bytes = str.getBytes(Charsets.UTF_8);
            instance.update(bytes);
            byte[] digest = instance.digest();
            int length = digest.length;
            for (int i = 0; i < length; i++) {
                // Masking with 255 turns the signed byte into the range 0..255. For example, byte
                // -1 becomes 255, printed as "ff".
                String hexString = Integer.toHexString(digest[i] & 255);
                // Pads to two characters so each byte adds exactly two. Byte 10 gives "a", padded
                // to "0a", so 16 digest bytes always give 32 characters.
                while (hexString.length() < 2) {
                    hexString = "0" + hexString;
                }
                sb.append(hexString);
            }
            return sb;
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
            return sb;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Code 1001 is the request code used to launch AddCardsActivity, and -1 is
        // Activity.RESULT_OK. The accounts reload only when the returned Flag extra is exactly
        // "True".
        if (requestCode == 1001 && resultCode == -1) {
            if ("True".equals(intent.getStringExtra("Flag"))) {
                loadAccounts();
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View view = layoutInflater.inflate(com.oblalia.fastpayaf.R.layout.activity_my_cards, viewGroup, false);
        ((ExtendedFloatingActionButton) view.findViewById(ResourceIds.addNewAccTv)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                // The result comes back to onActivityResult under the same 1001 code.
                startActivityForResult(new Intent(getContext(), AddCardsActivity.class), 1001);
            }
        });
        loadAccounts();
        ((ImageView) view.findViewById(ResourceIds.removeAfnIv)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                confirmRemoveAccount("AFN");
            }
        });
        ((ImageView) view.findViewById(ResourceIds.removeUsdIv)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                confirmRemoveAccount("USD");
            }
        });
        return view;
    }

    /**
     * Sends the stored unique id under the key "uniqid". The returned LiveData is observed with
     * the view lifecycle owner, so updates stop once the view is destroyed.
     */
    public final void loadAccounts() {
        JSONObject json = new JSONObject();
        try {
            json.put("uniqid", userDetails.getUniqueId());
            getViewModel().getbyId(json.toString()).observe(getViewLifecycleOwner(), new Observer<Resource<String>>() {
                @Override
                public final void onChanged(Resource<String> resource) {
                    switch (resource.getStatus()) {
                        case SUCCESS:
                            hideProgress();
                            showAccountDetails(resource.getData());
                            break;
                        case ERROR:
                            hideProgress();
                            Toast.makeText(getContext(), resource.getMessage(), Toast.LENGTH_SHORT).show();
                            break;
                        // While loading, hides both account rows and the add button and opens the
                        // progress dialog. On SUCCESS, showAccountDetails then decides what
                        // becomes visible again.
                        case LOADING:
                            RelativeLayout afnLayout = (RelativeLayout) _$_findCachedViewById(ResourceIds.afnRlL);
                            afnLayout.setVisibility(View.GONE);
                            RelativeLayout usdLayout = (RelativeLayout) _$_findCachedViewById(ResourceIds.usdRlL);
                            usdLayout.setVisibility(View.GONE);
                            Button button = (ExtendedFloatingActionButton) _$_findCachedViewById(ResourceIds.addNewAccTv);
                            button.setVisibility(View.GONE);
                            showNoAccountsMessage();
                            break;
                        default:
                            break;
                    }
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Observes the AFN removal call. On success it either reloads the accounts or shows an error
     * dialog. On ERROR it toasts the message, and while loading it shows progress.
     */
    public final void removeAfnAccount(String str) {
        getViewModel().removeBRaccount(str).observe(getViewLifecycleOwner(), new Observer<Resource<String>>() {
            @Override
            public final void onChanged(Resource<String> resource) {
                switch (resource.getStatus()) {
                    case SUCCESS:
                        hideProgress();
                        try {
                            // Expects a body such as {"removeBRaccount":[{"Code":"OK"}]}. Only the
                            // Code of the first array element is checked.
                            JSONArray result = new JSONObject(resource.getData()).getJSONArray("removeBRaccount");
                            if ("OK".equals(result.getJSONObject(0).getString("Code"))) {
                                loadAccounts();
                                // This break leaves the switch, so the error dialog below is
                                // skipped.
                                break;
                            }
                            new CustomDialog().showDismissDialog(getContext(), "Error", "Something went wrong", "Ok", false,
                                    AppCompatResources.getDrawable(requireContext(), com.oblalia.fastpayaf.R.drawable.ic_error));
                        } catch (JSONException e) {
                            // For malformed or differently shaped JSON, the trace is only printed.
                            // Neither the reload nor the error dialog happens.
                            e.printStackTrace();
                        }
                        break;
                    case ERROR:
                        hideProgress();
                        Toast.makeText(getContext(), resource.getMessage(), Toast.LENGTH_SHORT).show();
                        break;
                    case LOADING:
                        // Opens the progress dialog without hiding the account rows, unlike the
                        // loading branch in loadAccounts.
                        showNoAccountsMessage();
                        break;
                    default:
                        break;
                }
            }
        });
    }

    /**
     * Follows the same flow as removeAfnAccount for the USD account, but reads the result array
     * under "removeUSDBRaccount".
     */
    public final void removeUsdAccount(String str) {
        getViewModel().removeUSDBRaccount(str).observe(getViewLifecycleOwner(), new Observer<Resource<String>>() {
            @Override
            public final void onChanged(Resource<String> resource) {
                switch (resource.getStatus()) {
                    case SUCCESS:
                        hideProgress();
                        try {
                            JSONArray result = new JSONObject(resource.getData()).getJSONArray("removeUSDBRaccount");
                            if ("OK".equals(result.getJSONObject(0).getString("Code"))) {
                                loadAccounts();
                                break;
                            }
                            new CustomDialog().showDismissDialog(getContext(), "Error", "Something went wrong", "Ok", false,
                                    AppCompatResources.getDrawable(requireContext(), com.oblalia.fastpayaf.R.drawable.ic_error));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        break;
                    case ERROR:
                        hideProgress();
                        Toast.makeText(getContext(), resource.getMessage(), Toast.LENGTH_SHORT).show();
                        break;
                    case LOADING:
                        showNoAccountsMessage();
                        break;
                    default:
                        break;
                }
            }
        });
    }

    /**
     * Sets the rows and the add button from the two registration flags of the first user element.
     * If the response is not "success", or a flag is neither "0" nor "1", no view changes. For
     * example, benificialRegs "1" with USD_benificialRegs "0" fills and shows the AFN row, hides
     * the USD row and shows the add button.
     */
    public final void showAccountDetails(String body) {
        JSONObject json;
        Button button;
        try {
            json = new JSONObject(body);
            String status = json.getString("response");
            if (!"success".equals(status)) {
                return;
            }
            // Only the first user is read. An empty array throws JSONException, which is caught
            // and printed.
            JSONObject user = json.getJSONArray("user").getJSONObject(0);
            if ("1".equals(user.getString("benificialRegs")) && "1".equals(user.getString("USD_benificialRegs"))) {
                TextView afnAccountView = (TextView) _$_findCachedViewById(ResourceIds.accountNumTv1);
                afnAccountView.setText(user.getString("benificialAccont"));
                TextView usdAccountView = (TextView) _$_findCachedViewById(ResourceIds.accountNumTv2);
                usdAccountView.setText(user.getString("USD_benificialAccont"));
                RelativeLayout afnLayout = (RelativeLayout) _$_findCachedViewById(ResourceIds.afnRlL);
                afnLayout.setVisibility(View.VISIBLE);
                RelativeLayout usdLayout = (RelativeLayout) _$_findCachedViewById(ResourceIds.usdRlL);
                usdLayout.setVisibility(View.VISIBLE);
                button = (ExtendedFloatingActionButton) _$_findCachedViewById(ResourceIds.addNewAccTv);
                // With both accounts present, the add button stays hidden, and the return skips
                // the shared setVisibility(VISIBLE) at the end.
                button.setVisibility(View.GONE);
                return;
            } else if ("1".equals(user.getString("benificialRegs")) && "0".equals(user.getString("USD_benificialRegs"))) {
                TextView afnAccountView = (TextView) _$_findCachedViewById(ResourceIds.accountNumTv1);
                afnAccountView.setText(user.getString("benificialAccont"));
                RelativeLayout afnLayout = (RelativeLayout) _$_findCachedViewById(ResourceIds.afnRlL);
                afnLayout.setVisibility(View.VISIBLE);
                RelativeLayout usdLayout = (RelativeLayout) _$_findCachedViewById(ResourceIds.usdRlL);
                usdLayout.setVisibility(View.GONE);
                // Falls through to the end of the try block, where the add button is made visible.
                button = (ExtendedFloatingActionButton) _$_findCachedViewById(ResourceIds.addNewAccTv);
            } else if ("0".equals(user.getString("benificialRegs")) && "1".equals(user.getString("USD_benificialRegs"))) {
                TextView usdAccountView = (TextView) _$_findCachedViewById(ResourceIds.accountNumTv2);
                usdAccountView.setText(user.getString("USD_benificialAccont"));
                RelativeLayout afnLayout = (RelativeLayout) _$_findCachedViewById(ResourceIds.afnRlL);
                afnLayout.setVisibility(View.GONE);
                RelativeLayout usdLayout = (RelativeLayout) _$_findCachedViewById(ResourceIds.usdRlL);
                usdLayout.setVisibility(View.VISIBLE);
                button = (ExtendedFloatingActionButton) _$_findCachedViewById(ResourceIds.addNewAccTv);
            } else if ("0".equals(user.getString("benificialRegs")) && "0".equals(user.getString("USD_benificialRegs"))) {
                RelativeLayout afnLayout = (RelativeLayout) _$_findCachedViewById(ResourceIds.afnRlL);
                afnLayout.setVisibility(View.GONE);
                RelativeLayout usdLayout = (RelativeLayout) _$_findCachedViewById(ResourceIds.usdRlL);
                usdLayout.setVisibility(View.GONE);
                button = (ExtendedFloatingActionButton) _$_findCachedViewById(ResourceIds.addNewAccTv);
            } else {
                return;
            }
            // Reached only from the three branches in which at least one flag is "0".
            button.setVisibility(View.VISIBLE);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    // Shows the blocking progress dialog.
    public final void showNoAccountsMessage() {
        ProgressHelper.show(getContext());
    }

    /**
     * Returns the cached view for an id, or looks it up under getView() on a miss. Returns null
     * without caching when there is no view yet. A null lookup result is stored but still reads as
     * a miss, so that id is searched again next time.
     */
    public View _$_findCachedViewById(int i) {
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }
        View view = (View) this._$_findViewCache.get(Integer.valueOf(i));
        if (view == null) {
            View root = getView();
            if (root == null) {
                return null;
            }
            view = root.findViewById(i);
            this._$_findViewCache.put(Integer.valueOf(i), view);
        }
        return view;
    }

    public void _$_clearFindViewByIdCache() {
        HashMap hashMap = this._$_findViewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing after super makes later lookups search the next view instead of returning views
        // from the destroyed one.
        _$_clearFindViewByIdCache();
    }
}
