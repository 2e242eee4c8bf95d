/*
 * A SubActivity.FragmentGetter that hands back the same fragment, fixed at construction, on every
 * getFragment call; an owner fragment is kept alongside it.
 */
package unnamed;

import com.dorbenor.internetcheckapp.integration.BaseFragment;
import com.dorbenor.internetcheckapp.integration.SubActivity;

public class FixedFragmentGetter implements SubActivity.FragmentGetter {

    final BaseFragment owner;
    final BaseFragment fragment;

    public FixedFragmentGetter(BaseFragment owner, BaseFragment fragment) {
        this.owner = owner;
        this.fragment = fragment;
    }

    @Override
    public BaseFragment getFragment() {
        return fragment;
    }

}
