package unnamed;

import com.dorbenor.internetcheckapp.result.ui.phone.news.BaseNewsFragment;
import com.lanleno.simba.android.framework.module.network.protocol.ProtocolBase;

/**
 * A news list that takes each answer for the tab it was asked for (posts, photos or stories), on
 * top of the paging of the news screens.
 */
public abstract class BaseNewsListFragment extends BaseNewsFragment {

    public abstract boolean setNewData(ProtocolBase response, int position);
}
