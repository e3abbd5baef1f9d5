package app.di.fragment;

import j.t.k0;
import j.t.l0;

import r.a0.d.j_2;

public final class ViewModelStoreProvider extends j_2<k0> implements r.a0.c.a<k0> {
    public final r.a0.c.a $ownerProducer;

    public ViewModelStoreProvider(r.a0.c.a ownerProducer) {
        super(0);
        this.$ownerProducer = ownerProducer;
    }

    @Override
    public final k0 a() {
        k0 store = ((l0) this.$ownerProducer.a()).v();
        return store;
    }
}
