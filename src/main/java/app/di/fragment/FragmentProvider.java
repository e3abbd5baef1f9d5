package app.di.fragment;

import androidx.fragment.app.Fragment;

import r.a0.d.j_2;

public final class FragmentProvider extends j_2<Fragment> implements r.a0.c.a<Fragment> {
    public final Fragment $fragment;

    public FragmentProvider(Fragment fragment) {
        super(0);
        this.$fragment = fragment;
    }

    @Override
    public final Fragment a() {
        return this.$fragment;
    }
}
