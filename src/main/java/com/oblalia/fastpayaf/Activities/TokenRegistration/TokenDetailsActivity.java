/*
 * Lists the user's saved cards from the server and lets them register a new token account, remove
 * a card, or fetch a card's available balance after entering its CVV. onCreate binds the views,
 * builds the ApiService and requests the card list; the adapter calls back into onCardSelected and
 * onCardDelete, which lead to the CVV screen or a confirmation dialog. Every request shows a
 * blocking progress indicator, runs on the io scheduler, delivers its result on the main thread,
 * and dismisses the indicator in both callbacks. Each observer is held in disposables until
 * onDestroy clears it, and selectedCard carries the chosen card across the CVV screen round trip.
 */
package com.oblalia.fastpayaf.Activities.TokenRegistration;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.PopupMenu;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.gson.Gson;
import com.jakewharton.retrofit2.adapter.rxjava2.HttpException;
import com.oblalia.fastpayaf.Activities.MoneyTransfer.RegisterAccount;
import com.oblalia.fastpayaf.Activities.aps.ApsCvv;
import com.oblalia.fastpayaf.Activities.base.BaseActivity;
import com.oblalia.fastpayaf.R;
import com.oblalia.fastpayaf.Widgets.CustomDialog;
import com.oblalia.fastpayaf.network.model.SavedCards.SavedCards;

import java.io.IOException;

import app.crypto.AesHelper;
import app.dialogs.progress.BlockingProgressHelper;
import app.network.api.ApiClient;
import app.network.api.ApiService;
import app.ui.adapter.savedcards.SavedCardListener;
import app.ui.adapter.savedcards.SavedCardsAdapter;
import app.user.UserPrefs;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.observers.DisposableSingleObserver;
import io.reactivex.schedulers.Schedulers;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Serves as the SavedCardListener that SavedCardsAdapter reports card taps and delete requests to.
 */
public class TokenDetailsActivity extends BaseActivity implements SavedCardListener {
    /**
     * The bound views stay null until ButterKnife.bind runs in onCreate; linkLl is hidden once at
     * least one saved card loads and is shown when the list request is rejected.
     */
    @BindView(R.id.linkLl)
    public LinearLayout linkLl;
    @BindView(R.id.backIv)
    public ImageView backIv;
    @BindView(R.id.menu)
    public TextView menu;
    @BindView(R.id.btnLinkAcc)
    public Button btnLinkAcc;
    @BindView(R.id.recyclerView)
    public RecyclerView recyclerView;
    /**
     * Created in onCreate; every request method uses it, so none of them may run before onCreate.
     */
    public ApiService api;
    /**
     * Holds every in-flight observer so that onDestroy can dispose them and no callback touches a
     * destroyed activity.
     */
    public CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Stays null until a successful list response with at least one card, which is why
     * fetchCardBalance checks it before notifying.
     */
    public SavedCardsAdapter adapter;
    /**
     * Written by onCardSelected and read back in onActivityResult once the CVV screen returns,
     * linking the card tap to the balance request.
     */
    public SavedCards.GetSaveCard.Payload selectedCard;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_token_details);
        // Binding must come before the listener setup below, which dereferences the bound fields.
        ButterKnife.bind(this);
        api = new ApiClient().getClient().create(ApiService.class);
        UserPrefs sharedPreference = new UserPrefs(this);
        // This endpoint takes the key "uniqueID", while token registration and removal use
        // "unique_id"; each request keeps the key its own endpoint reads.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("uniqueID", sharedPreference.getUniqueId());
            // The result is delivered on the main thread, so its callback runs only after onCreate
            // has returned and the listeners below are installed.
            loadSavedCards(jsonObject.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        btnLinkAcc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UserPrefs userPrefs = new UserPrefs(TokenDetailsActivity.this);
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("unique_id", userPrefs.getUniqueId());
                    registerToken(jsonObject.toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });

        backIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        menu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PopupMenu contextMenu = new PopupMenu(TokenDetailsActivity.this, menu);
                contextMenu.getMenuInflater().inflate(R.menu.account_to_account, contextMenu.getMenu());
                contextMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem item) {
                        if (item.getTitle().equals("Remove Account")) {

                        }
                        // Returning true reports every item click as handled.
                        return true;
                    }
                });

                contextMenu.show();
            }
        });
    }

    /////// Load Saved Cards Response
    public final void loadSavedCards(String jsonString) {
        // Dismissed in both onError and onSuccess, so the indicator never outlives the request.
        BlockingProgressHelper.show(this);
        // The second argument is hashMd5 over the messaging token concatenated with the stored
        // unique ID. The network call runs on the io scheduler, and results are observed on the
        // main thread so the callbacks can update views.
        Single<String> registerCred = api.getSaveCard(jsonString, hashMd5(FirebaseInstanceId.getInstance().getToken() + new UserPrefs(this).getUniqueId()).toString())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
        DisposableSingleObserver<String> disposableObserver = new DisposableSingleObserver<String>() {
            @Override
            public void onError(Throwable e) {
                BlockingProgressHelper.dismiss();
                Log.e("onError: ", String.valueOf(e.getMessage()));
                showError(e);

            }

            @Override
            public void onSuccess(@io.reactivex.annotations.NonNull String response) {
                BlockingProgressHelper.dismiss();
                if (response != null) {
                    SavedCards parsed = new Gson().fromJson(response, SavedCards.class);
                    // Success needs both code "OK" and this exact message text. A response with
                    // code "OK" but any other message takes the else branch, which shows the link
                    // prompt and toasts the message.
                    if (parsed.getGetSaveCard().get(0).getCode().equals("OK") &&
                            parsed.getGetSaveCard().get(0).getMessage().equals("Request was successful.")) {
                        // If the response succeeds with an empty card list, nothing changes and
                        // linkLl keeps whatever visibility the layout gave it.
                        if (parsed.getGetSaveCard().get(0).getPayload().size() > 0) {
                            linkLl.setVisibility(View.GONE);
                            RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(TokenDetailsActivity.this);
                            recyclerView.setLayoutManager(layoutManager);
                            // specify an adapter
                            adapter = new SavedCardsAdapter(parsed.getGetSaveCard().get(0).getPayload(), TokenDetailsActivity.this, TokenDetailsActivity.this);
                            recyclerView.setAdapter(adapter);
                        }
                    } else {
                        linkLl.setVisibility(View.VISIBLE);
                        Toast.makeText(TokenDetailsActivity.this, parsed.getGetSaveCard().get(0).getMessage(), Toast.LENGTH_SHORT).show();
                    }
                }
            }
        };
        // subscribeWith returns the same observer, and registering it in disposables lets
        // onDestroy cancel a request that is still pending.
        registerCred.subscribeWith(disposableObserver);
        disposables.add(disposableObserver);
    }


    /**
     * data is the JSON built in confrimRemoveCard, holding uniqueID and the card number as the
     * adapter holds it.
     */
    public final void deleteSavedCard(String data) {
        BlockingProgressHelper.show(this);
        Single<String> registerCred = api.deleteSaveCard(data, hashMd5(FirebaseInstanceId.getInstance().getToken() + new UserPrefs(this).getUniqueId()).toString())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
        DisposableSingleObserver<String> disposableObserver = new DisposableSingleObserver<String>() {
            @Override
            public void onError(Throwable e) {
                BlockingProgressHelper.dismiss();
                Log.e("onError: ", String.valueOf(e.getMessage()));
                showError(e);
            }

            @Override
            public void onSuccess(@io.reactivex.annotations.NonNull String response) {
                BlockingProgressHelper.dismiss();
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    JSONObject object = jsonObject.getJSONArray("deleteSaveCard").getJSONObject(0);
                    // On "OK" the activity starts a fresh copy of itself and finishes, so the new
                    // onCreate reloads a list without the deleted card.
                    if (object.getString("Code").equals("OK")) {
                        startActivity(new Intent(TokenDetailsActivity.this, TokenDetailsActivity.class));
                        finish();
                    } else {
                        new CustomDialog().showDismissDialog(TokenDetailsActivity.this, "Error", "Something went wrong", "Ok", false, getResources().getDrawable(R.drawable.ic_error));
                    }

                } catch (JSONException e) {
                    // A malformed response is only logged; the progress indicator has already been
                    // dismissed above.
                    e.printStackTrace();
                }
            }
        };
        registerCred.subscribeWith(disposableObserver);
        disposables.add(disposableObserver);
    }

    /**
     * The card is remembered first, then ApsCvv opens with the display card number and the
     * decrypted expiry. Request code 1001 is what onActivityResult matches on. If decryption
     * throws, the CVV screen is not opened, but selectedCard has still been replaced.
     */
    @Override
    public void onCardSelected(SavedCards.GetSaveCard.Payload card, int postion) {
        ///// Ask for the CVV, then load the APS balance enquiry
        selectedCard = card;
        try {
            startActivityForResult(new Intent(this, ApsCvv.class).putExtra("card", card.getDisplayCard())
                    .putExtra("exp", AesHelper.decrypt(card.getExDate())), 1001);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a result for request 1001 that is RESULT_OK and carries a "cvv" extra triggers a
        // balance request; cancelled CVV entry does nothing.
        if (requestCode == 1001 && resultCode == Activity.RESULT_OK && data.hasExtra("cvv")) {
            JSONObject jsonObject = new JSONObject();
            try {
                // The card number and expiry are decrypted, while the CVV is sent as the screen
                // returned it. Any decryption failure is caught below and no request is made.
                jsonObject.put("card", AesHelper.decrypt(selectedCard.getCardNo()));
                jsonObject.put("expiryDate", AesHelper.decrypt(selectedCard.getExDate()));
                jsonObject.put("cvv2", data.getStringExtra("cvv"));
                fetchCardBalance(jsonObject.toString(), selectedCard);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * card is updated in place so that the adapter, which holds the same payload objects, shows
     * the new balance after notification. Network errors here show a toast instead of the
     * showError dialog.
     */
    public final void fetchCardBalance(String data, SavedCards.GetSaveCard.Payload card) {
        BlockingProgressHelper.show(this);
        Single<String> registerCred = api.apSBalanceInquerys(data, hashMd5(FirebaseInstanceId.getInstance().getToken() + new UserPrefs(this).getUniqueId()).toString())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
        DisposableSingleObserver<String> disposableObserver = new DisposableSingleObserver<String>() {
            @Override
            public void onError(Throwable e) {
                BlockingProgressHelper.dismiss();
                Log.e("onError: ", String.valueOf(e.getMessage()));
                Toast.makeText(TokenDetailsActivity.this, e.getMessage(), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess(@io.reactivex.annotations.NonNull String response) {
                BlockingProgressHelper.dismiss();
                try {
                    JSONObject parent = new JSONObject(response);
                    JSONObject jsonObject = parent.getJSONArray("APSBalanceInquery").getJSONObject(0);
                    // Reads APSBalanceInquery[0]. With Code "OK", Payload[0].error.code "000" and
                    // amounts [{type:"available", amount:"150.00", currency:"USD"}], the card
                    // balance becomes "150.00 USD".
                    if (jsonObject.getString("Code").equals("OK")) {
                        JSONObject payload = jsonObject.getJSONArray("Payload").getJSONObject(0);
                        // A payload without an "error" object is ignored silently, with no balance
                        // and no message.
                        if (payload.has("error")) {
                            JSONObject payLoadObject = payload.getJSONObject("error");
                            if (payLoadObject.getString("code").equals("000")) {
                                JSONArray amounts = payload.getJSONArray("amounts");
                                for (int i = 0; i < amounts.length(); i++) {
                                    // Only entries of type "available" are used. If several are
                                    // present, each one overwrites the balance in turn and the
                                    // last one is shown.
                                    if (amounts.getJSONObject(i).getString("type").equals("available")) {
                                        card.setBalance(amounts.getJSONObject(i).getString("amount") + " " + amounts.getJSONObject(i).getString("currency"));
                                        if (adapter != null)
                                            adapter.notifyDataSetChanged();
                                    }
                                }
                            }else
                                Toast.makeText(TokenDetailsActivity.this, payLoadObject.getString("description"), Toast.LENGTH_SHORT).show();

                        }
                    } else {
                        // A non-OK code surfaces the server's Message text as a toast.
                        Toast.makeText(TokenDetailsActivity.this, jsonObject.getString("Message"), Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        };
        registerCred.subscribeWith(disposableObserver);
        disposables.add(disposableObserver);
    }

    @Override
    public void onCardDelete(SavedCards.GetSaveCard.Payload card) {
        try {
            // The card number is passed in the form the adapter holds it, without the
            // AesHelper.decrypt used for the balance request.
            confrimRemoveCard(card.getGatewayBank(), card.getCardNo());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * The "yes" button picks the endpoint by gateway bank. When the lowercased bank name contains
     * the literal below, for example in any mix of case, the token account is removed through
     * removeToken keyed by unique_id. Every other bank deletes the saved card through
     * deleteSavedCard with uniqueID and the card number.
     */
    public final void confrimRemoveCard(String gatewayBank, String cardNo) {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
        alertDialog.setMessage("Are you sure, You wanted to remove account.");
        alertDialog.setPositiveButton("yes", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (gatewayBank.toLowerCase().contains("azizi")) {
                    UserPrefs sharedPreference = new UserPrefs(TokenDetailsActivity.this);
                    JSONObject jsonObject = new JSONObject();
                    try {
                        jsonObject.put("unique_id", sharedPreference.getUniqueId());
                        removeToken(jsonObject.toString());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    UserPrefs sharedPreference = new UserPrefs(TokenDetailsActivity.this);
                    JSONObject jsonObject = new JSONObject();
                    try {
                        jsonObject.put("uniqueID", sharedPreference.getUniqueId());
                        jsonObject.put("card", cardNo);
                        deleteSavedCard(jsonObject.toString());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        });

        alertDialog.setNegativeButton("No", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Declining only closes the dialog; no request is sent.
                dialog.cancel();
            }
        });
        AlertDialog alert11 = alertDialog.create();
        alert11.show();
    }

    ///////////////////////// Remove TOKEN API RESPONSE ////////////////////////////////


    public final void removeToken(String data) {
        BlockingProgressHelper.show(this);
        Single<String> removetoken = api.removeTokenAccount(data)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
        DisposableSingleObserver<String> disposableObserver = new DisposableSingleObserver<String>() {
            @Override
            public void onError(Throwable e) {
                BlockingProgressHelper.dismiss();
                Log.e("onError: ", String.valueOf(e.getMessage()));
                showError(e);
            }

            @Override
            public void onSuccess(@io.reactivex.annotations.NonNull String response) {
                BlockingProgressHelper.dismiss();
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    JSONObject object = jsonObject.getJSONArray("removeTokenAccount").getJSONObject(0);
                    if (object.getString("Code").equals("OK")) {
                        startActivity(new Intent(TokenDetailsActivity.this, TokenDetailsActivity.class));
                        finish();
                    } else {
                        new CustomDialog().showDismissDialog(TokenDetailsActivity.this, "Error", "Something went wrong", "Ok", false, getResources().getDrawable(R.drawable.ic_error));
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        };
        removetoken.subscribeWith(disposableObserver);
        disposables.add(disposableObserver);
    }

    /**
     * The activity always ends by showing a dialog with the throwable's message. For an
     * HttpException the error body is read and parsed for an "error" key, and any read or parse
     * failure is caught and logged, so it never prevents the dialog.
     */
    public final void showError(Throwable e) {
        try {
            if (e instanceof IOException) {
                // I/O failures carry no error body to read
            } else if (e instanceof HttpException) {
                HttpException error = (HttpException) e;
                String errorBody = error.response().errorBody().string();
                JSONObject jObjErrorResponse = new JSONObject(errorBody);
                jObjErrorResponse.getString("error");
            }
        } catch (IOException e1) {
            e1.printStackTrace();
        } catch (JSONException e1) {
            e1.printStackTrace();
        } catch (Exception e1) {
            e1.printStackTrace();
        }
        new CustomDialog().showExitDialog(this, "Error", e.getMessage(), "Ok", false, getResources().getDrawable(R.drawable.ic_error));
    }

    ////////// Token Registration
    public final void registerToken(String data) {
        BlockingProgressHelper.show(this);
        Single<String> tokenRegistraion = api.tokenRegistration(data)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
        DisposableSingleObserver<String> disposableObserver = new DisposableSingleObserver<String>() {
            @Override
            public void onError(Throwable e) {
                BlockingProgressHelper.dismiss();
                Log.e("onError: ", String.valueOf(e.getMessage()));
                showError(e);
            }

            @Override
            public void onSuccess(@io.reactivex.annotations.NonNull String response) {
                BlockingProgressHelper.dismiss();
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    JSONObject object = jsonObject.getJSONArray("TokenRegistration").getJSONObject(0);
                    if (object.getString("Code").equals("OK")) {
                        JSONObject payload = object.getJSONArray("Payload").getJSONObject(0);
                        Intent intent = new Intent(TokenDetailsActivity.this, RegisterAccount.class);
                        intent.putExtra("Url", payload.getString("URL"));
                        intent.putExtra("Flag", "TokenRegister");
                        startActivity(intent);
                    } else {
                        new CustomDialog().showDismissDialog(TokenDetailsActivity.this, "Error", object.getString("Message"), "Ok", false, getResources().getDrawable(R.drawable.ic_error));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        };
        tokenRegistraion.subscribeWith(disposableObserver);
        disposables.add(disposableObserver);
    }

    @Override
    protected void onDestroy() {
        // Disposing the pending observers before the superclass teardown stops their callbacks
        // from reaching views or dialogs of a destroyed activity.
        disposables.clear();
        super.onDestroy();
    }
}
