// androidx.fragment.app.Fragment under its obfuscated member names
package e0;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;

public abstract class q_2 extends Fragment {

    // mCalled, as the subclasses write it; the real one is set by the super calls below.
    protected boolean O;

    public View w(LayoutInflater inflater, ViewGroup container) {
        return null;
    }

    public void F(View view) {
    }

    public void B() {
    }

    public void x() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return w(inflater, container);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        F(view);
    }

    @Override
    public void onResume() {
        super.onResume();
        B();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        x();
    }

    public final Context J() {
        return requireContext();
    }

    public final String m(int resId) {
        return getString(resId);
    }

    public final LifecycleOwner n() {
        return getViewLifecycleOwner();
    }

    public final void N(Intent intent) {
        startActivity(intent);
    }

    public final Resources l() {
        return getResources();
    }

    public final FragmentActivity g() {
        return getActivity();
    }
}
