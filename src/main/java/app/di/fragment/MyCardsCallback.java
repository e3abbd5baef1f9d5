/*
 * Declares one callback that receives a MyCardsFragment and returns nothing.
 */
package app.di.fragment;

public interface MyCardsCallback {
    void onAttachedTo(MyCardsFragment myCardsFragment);
}
