package com.oblalia.fastpayaf.Activities.Electiricity;

import androidx.activity.ComponentActivity;

import j.t.ViewModelProvider;

import r.a0.c.Function0;
import r.a0.d.Lambda;

public final class DefaultViewModelFactoryProvider extends Lambda<ViewModelProvider.Factory> implements Function0<ViewModelProvider.Factory> {
    public final ComponentActivity activity;

    public DefaultViewModelFactoryProvider(ComponentActivity componentActivity) {
        super(0);
        this.activity = componentActivity;
    }

    @Override
    public final ViewModelProvider.Factory a() {
        ViewModelProvider.Factory factory = this.activity.p();
        return factory;
    }
}
