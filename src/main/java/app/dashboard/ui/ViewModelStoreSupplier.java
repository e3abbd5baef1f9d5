package app.dashboard.ui;

import j.t.k0;
import j.t.l0;

import r.a0.d.j_2;

/**
 * Supplies the view model store of the owner returned by the given producer.
 */
public final class ViewModelStoreSupplier extends j_2<k0> implements r.a0.c.a<k0> {
   public final r.a0.c.a ownerProducer;

   public ViewModelStoreSupplier(r.a0.c.a ownerProducer) {
      super(0);
      this.ownerProducer = ownerProducer;
   }

   @Override
   public final k0 a() {
      // The producer must return an l0, otherwise this cast throws ClassCastException.
      k0 store = ((l0)this.ownerProducer.a()).v();
      return store;
   }
}
