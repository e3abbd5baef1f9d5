package com.oblalia.fastpayaf.Activities.MoneyTransfer;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;

import butterknife.Unbinder;

import com.oblalia.fastpayaf.R;

import l.b.a;

public class RegisterAccount_ViewBinding implements Unbinder {
    public RegisterAccount_ViewBinding(RegisterAccount target, View source) {
        target.webView = a.c(source, R.id.webView,
                "field 'webView'", WebView.class);
        target.backIv = a.c(source, R.id.backIv,
                "field 'backIv'", ImageView.class);
    }
}
