/*
 * Supplies the translator screen's two tabs to a pager: position 0 is a TranslateSubFragment and
 * position 1 a PresetPhrasesSubFragment. Each is created on first request and kept by this
 * adapter, and tab titles come from a string array resource. dispatchActivityResult forwards an
 * activity result to the kept fragment at the given position.
 */
package unnamed;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.dorbenor.internetcheckapp.integration.BaseFragment;
import com.dorbenor.internetcheckapp.integration.R;
import com.dorbenor.internetcheckapp.integration.RioBaseApplication;
import com.dorbenor.internetcheckapp.integration.translate.samsung.PresetPhrasesSubFragment;
import com.dorbenor.internetcheckapp.integration.translate.samsung.TranslateSubFragment;

public class TranslatePagerAdapter extends FragmentStatePagerAdapter

{
    private PresetPhrasesSubFragment presetFragment;
    private TranslateSubFragment translateFragment;

    private final String[] tabTitles;

    public TranslatePagerAdapter(FragmentManager fm) {
        super(fm);
        // Read once at construction; getPageTitle indexes this array directly, so it needs at
        // least getCount() entries.
        tabTitles = RioBaseApplication.getContext().getResources().getStringArray(R.array.s_translator_tab_list);
    }

    @Override
    public Fragment getItem(int position) {
        BaseFragment tabFragment;
        if (position == 0) {
            // The same instance is handed out on every call, so dispatchActivityResult reaches
            // this fragment.
            if (translateFragment == null) {
                translateFragment = new TranslateSubFragment();
            }
            tabFragment = translateFragment;
        } else if (position == 1) {
            if (presetFragment == null) {
                presetFragment = new PresetPhrasesSubFragment();
            }
            tabFragment = presetFragment;
        } else {
            // Positions other than 0 and 1 get a new EmptyTabFragment on each call.
            tabFragment = new EmptyTabFragment(this);
        }
        return tabFragment;
    }

    @Override
    public int getCount() {
        return 2;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return tabTitles[position];
    }

    public void dispatchActivityResult(int position, int requestCode, int resultCode, Intent data) {
        // Does nothing for a position outside 0 and 1 or one whose fragment has not been created
        // yet.
        if (position == 0) {
            if (translateFragment != null) {
                translateFragment.onActivityResult(requestCode, resultCode, data);
            }
        } else if (position == 1) {
            if (presetFragment != null) {
                presetFragment.onActivityResult(requestCode, resultCode, data);
            }
        }
    }
}
