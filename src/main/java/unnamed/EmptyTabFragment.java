package unnamed;

import com.dorbenor.internetcheckapp.integration.BaseFragment;

// Placeholder page for positions outside the known tabs.
class EmptyTabFragment extends BaseFragment {

    /**
     * Adapter that created this page; set in the constructor.
     */
    final TranslatePagerAdapter pager;

    EmptyTabFragment(TranslatePagerAdapter translatePagerAdapter)
    {
        super();
        pager = translatePagerAdapter;
    }
}
