package com.oblalia.fastpayaf.Activities.Electiricity;

import androidx.activity.ComponentActivity;

import j.t.ViewModelStore;

import r.a0.c.Function0;
import r.a0.d.Lambda;

public final class ViewModelStoreProvider extends Lambda<ViewModelStore> implements Function0<ViewModelStore> {
    public final ComponentActivity activity;

    public ViewModelStoreProvider(ComponentActivity componentActivity) {
        super(0);
        this.activity = componentActivity;
    }

    @Override
    public final ViewModelStore a() {
        ViewModelStore store = this.activity.v();
        return store;
    }
}
