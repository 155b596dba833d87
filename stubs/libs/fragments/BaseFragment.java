// androidx.fragment.app.Fragment (as e0.q_2) with the view hooks under their real names, less the Bundle
package fragments;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.LifecycleOwner;

public abstract class BaseFragment extends e0.q_2 {

    public abstract View onCreateView(LayoutInflater inflater, ViewGroup container);

    public abstract void onViewCreated(View view);

    @Override
    public final View w(LayoutInflater inflater, ViewGroup container) {
        return onCreateView(inflater, container);
    }

    @Override
    public final void F(View view) {
        onViewCreated(view);
    }

    public final LifecycleOwner getLifecycleOwner() {
        return n();
    }
}
