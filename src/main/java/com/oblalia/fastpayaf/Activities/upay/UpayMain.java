/*
 * Shows the UPAY service list as a three-column grid. onCreate sets the layout, wires the back
 * button and calls fetchServiceDetails. That method builds an API client keyed by a SHA-256 hex
 * from sha256Hex, posts the user's unique id as JSON, and handles the reply on the main thread,
 * filling the grid or showing a toast. The request's observer is held in disposables, which
 * onDestroy disposes, and views are looked up through a lazily built id-to-view cache.
 */
package com.oblalia.fastpayaf.Activities.upay;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.resources.ResourceIds;
import app.upay.adapter.UpayServiceAdapter;
import app.dialogs.progress.BlockingProgressHelper;
import app.network.api.ApiClient;
import app.network.api.ApiService;
import app.user.UserPrefs;

import com.google.firebase.iid.FirebaseInstanceId;
import com.oblalia.fastpayaf.R;
import com.oblalia.fastpayaf.network.model.UPAYServiceDetailsRes.UPAYServiceDetailsRes;

import androidx.appcompat.app.AppCompatActivity;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.Objects;

import kotlin.text.Charsets;

import com.google.gson.Gson;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.json.JSONException;
import org.json.JSONObject;

public final class UpayMain extends AppCompatActivity {
    /**
     * Holds the request observer so onDestroy can dispose it and stop a late reply from reaching a
     * finished activity.
     */
    public final io.reactivex.disposables.CompositeDisposable disposables = new io.reactivex.disposables.CompositeDisposable();
    public ApiService apiService;
    public HashMap _$_findViewCache;

    public final void fetchServiceDetails() {
        BlockingProgressHelper.show(this);

        // The key is the SHA-256 hex of the FirebaseInstanceId.getToken() value followed by the unique
        // id. Swapping the order gives a different hash.
        StringBuilder pubKey = new StringBuilder();

        FirebaseInstanceId firebaseInstanceId = FirebaseInstanceId.getInstance();
        pubKey.append(firebaseInstanceId.getToken());
        pubKey.append(new UserPrefs(this).getUniqueId());
        String hashedKey = String.valueOf(sha256Hex(pubKey.toString()));
        ApiClient apiClient = new ApiClient(hashedKey);

        apiService = apiClient.getClient().create(ApiService.class);
        JSONObject jsonObject = new JSONObject();
        try {
            // The request body is a single-field JSON object with the unique id under "uniq_id".
            jsonObject.put("uniq_id", new UserPrefs(this).getUniqueId());
        } catch (JSONException e) {
            throw sneakyThrow(e);
        }

        io.reactivex.observers.DisposableSingleObserver<String> observer = null;
        io.reactivex.Single<String> request;
        io.reactivex.Single<String> subscribed;
        io.reactivex.Single<String> observed;
        // Each step is checked for null; the call runs on the io scheduler and its result arrives
        // on the main thread, where views may be touched.
        if (apiService != null && (request = apiService.upayServiceDetails(jsonObject.toString())) != null
                && (subscribed = request.subscribeOn(io.reactivex.schedulers.Schedulers.io())) != null
                && (observed = subscribed.observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())) != null) {
            observer = new io.reactivex.observers.DisposableSingleObserver<String>() {
                @Override
                public void onSuccess(@androidx.annotation.NonNull String s) {
                    BlockingProgressHelper.dismiss();
                    Log.d("InsertRechargeRes", s);

                    UPAYServiceDetailsRes upayServiceRes = new Gson().fromJson(s, UPAYServiceDetailsRes.class);
                    // Only the first entry of the details list is read: code "OK" fills the grid
                    // with its payload, any other code shows its message.
                    if (upayServiceRes.getUPAYServiceDetails().get(0).getCode().equals("OK")) {
                        RecyclerView recyclerView = (RecyclerView) _$_findCachedViewById(ResourceIds.recyclerView);
                        recyclerView.setLayoutManager(new GridLayoutManager(UpayMain.this, 3));
                        RecyclerView recyclerView2 = (RecyclerView) _$_findCachedViewById(ResourceIds.recyclerView);
                        recyclerView2.setAdapter(new UpayServiceAdapter(UpayMain.this, upayServiceRes.getUPAYServiceDetails().get(0).getPayload()));
                    }
                    else
                        Toast.makeText(UpayMain.this, upayServiceRes.getUPAYServiceDetails().get(0).getMessage(), Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onError(@androidx.annotation.NonNull Throwable e) {
                    // The progress is dismissed on both paths, so a failed request does not leave
                    // the screen blocked.
                    BlockingProgressHelper.dismiss();
                    Toast.makeText(UpayMain.this, e.getMessage(), Toast.LENGTH_SHORT).show();
                }
            };
            observed.subscribeWith(observer);
        }
        // When the chain above left observer unset, requireNonNull throws here; otherwise the
        // subscription is registered for disposal.
        disposables.add(Objects.requireNonNull(observer));
    }

    /**
     * Returns the lowercase hex of the SHA-256 digest of the UTF-8 bytes, so 32 bytes become 64
     * characters; if SHA-256 is unavailable the trace is printed and the builder comes back empty.
     */
    @NotNull
    public final StringBuilder sha256Hex(@NotNull String string) {
        StringBuilder str = new StringBuilder();
        try {
            MessageDigest aMessageDigest = MessageDigest.getInstance("SHA-256");
            byte[] dataBytes = string.getBytes(Charsets.UTF_8);
            aMessageDigest.update(dataBytes);
            byte[] mdbytes = aMessageDigest.digest();

            for (byte mdbyte : mdbytes) {
                // Masking with 0xFF turns a signed byte into 0..255, e.g. -1 becomes 255, "ff",
                // and 10 becomes "a", which the loop pads to "0a".
                String hex = Integer.toHexString(mdbyte & 0xFF);
                while (hex.length() < 2) {
                    hex = "0" + hex;
                }
                str.append(hex);
            }
        }
        catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }

        return str;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {

        super.onCreate (savedInstanceState);
        // The layout is set first so the view lookups below and in the reply callback find their
        // views.
        setContentView(R.layout.activity_upay_main);

        fetchServiceDetails();
        ((AppCompatImageView) _$_findCachedViewById(ResourceIds.backButton))
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public final void onClick(View it) {
                        UpayMain.this.finish();
                    }
                });
    }

    /**
     * Calls findViewById only on a cache miss; a null result is stored but still reads as a miss,
     * so it is retried next time.
     */
    public View _$_findCachedViewById(int i) {
        if (_$_findViewCache == null) {
            _$_findViewCache = new HashMap();
        }
        View view = (View) _$_findViewCache.get(i);
        if (view == null) {
            view = findViewById(i);
            _$_findViewCache.put(i, view);
        }
        return view;

    }

    @Override
    public void onDestroy() {
        super.onDestroy ();
        // Cancels any request still in flight so its callbacks no longer run.
        disposables.dispose();
    }

    // Rethrows a checked exception unchanged, without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is erased at runtime, so the cast does no check and the original exception propagates;
        // the RuntimeException return type only lets callers write throw sneakyThrow(e).
        throw (T) thrown;
    }

}
