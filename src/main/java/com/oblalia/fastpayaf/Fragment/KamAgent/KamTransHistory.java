package com.oblalia.fastpayaf.Fragment.KamAgent;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.oblalia.fastpayaf.R;
import com.oblalia.fastpayaf.Widgets.CustomDialog;
import com.oblalia.fastpayaf.network.model.AccountBeneficiery.Request.GetDetailsAcc_Req;
import com.oblalia.fastpayaf.network.model.KamAgent.ResGetDetailsKamATA;

import app.mobile.core.adapter.kam.KamTransAdapter;
import app.network.api.ApiClient;
import app.network.api.ApiService;
import app.user.UserPrefs;

import java.io.IOException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;

import n.e.c.f;
import n.e.c.g;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import p.b.m.a;

public class KamTransHistory extends Fragment {
    @BindView(R.id.recyclerView)
    public RecyclerView recyclerView;
    public a disposables = new a();
    public ApiService apiService;

    @BindView(R.id.swipeLayout)
    public SwipeRefreshLayout swipeLayout;

    public KamTransHistory() {
        new ArrayList<>();
        new ArrayList<>();
    }

    public StringBuilder md5Hex(String message)
    {
        StringBuilder hexString = null;
        try {
            hexString = new StringBuilder();
            MessageDigest md = MessageDigest.getInstance("MD5");
            md.update(message.getBytes());
            byte[] hash = md.digest();
            for (byte aHash : hash) {
                String hex = Integer.toHexString(0xff & aHash);
                while (hex.length() < 2)
                    hex = "0" + hex;
                hexString.append(hex);
            }
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return hexString;
    }
    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {

        View root = inflater.inflate(R.layout.fragment_kam_trans_history, container, false);
        ButterKnife.bind(this, root);

        apiService = new ApiClient().getClient().b(ApiService.class);

        fetchHistory();

        swipeLayout.setOnRefreshListener(this::fetchHistory);


        recyclerView.setLayoutManager(new LinearLayoutManager(u()));

        // Configure the RecyclerView
        recyclerView.setHasFixedSize(true);

        return root;
    }

    public final void fetchHistory() {
        GetDetailsAcc_Req data = new GetDetailsAcc_Req();
        data.setUniqueId(new UserPrefs(u()).getUniqueId());
        data.setAuthId("YOUR_AUTH_ID");
        data.setAuthPassword(md5Hex(new UserPrefs(u()).getUniqueId() +"YOUR_AUTH_ID").toString());
        loadHistory(new f().s(data));
    }

    public final void loadHistory(String androidId) {
        swipeLayout.setRefreshing(true);
        p.b.q.a<String> observer = new p.b.q.a<String>() {
                    @Override
                    public void a(String s) {
                        swipeLayout.setRefreshing(false);
                        JSONObject res;
                        try {
                            res = new JSONObject(s);
                            if (res.has("getDetailsKamATA")) {
                                JSONArray array = res.getJSONArray("getDetailsKamATA");
                                JSONObject obj = array.getJSONObject(0);
                                if (obj.getString("Code").equals("OK") &&
                                        obj.getString("Message").equals("Success.")) {

                                    ResGetDetailsKamATA getDetailsKamAta_res = new g()
                                            .b()
                                            .j(res.toString(), ResGetDetailsKamATA.class);

                                    if (getDetailsKamAta_res.getGetDetailsKamATA().get(0).getPayload()!=null &&
                                            getDetailsKamAta_res.getGetDetailsKamATA().get(0).getPayload().size() > 0) {
                                        KamTransAdapter adapter = new KamTransAdapter(u(), getDetailsKamAta_res.getGetDetailsKamATA().get(0).getPayload());
                                        recyclerView.setAdapter(adapter);
                                    }
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void c(Throwable t) {
                        swipeLayout.setRefreshing(false);
                        Log.e("onError: ", t.getMessage());
                        showError(t);

                    }
                };
        apiService.getDetailsKamAta(androidId)
                .d(p.b.s.a.a())
                .b(p.b.l.b.a.a())
                .e(observer);
        disposables.c(observer);
    }

    public final void showError(Throwable e) {
        try {
            if (!(e instanceof IOException) && e instanceof n.f.a.a.a.c) {
                n.f.a.a.a.c error = (n.f.a.a.a.c) e;
                String errorBody = error.b()
                        .d()
                        .F();
                new JSONObject(errorBody).getString("error");
            }
        } catch (IOException ex) {
            ex.printStackTrace();
        } catch (JSONException ex) {
            ex.printStackTrace();
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        new CustomDialog().showDismissDialog(u(), "Error", e.getMessage(),
                "Ok", false, j.b.l.a.a.d(o1(), R.drawable.ic_error));
    }

    @Override
    public void t0() {
        disposables.d();
        super.t0();
    }
}
