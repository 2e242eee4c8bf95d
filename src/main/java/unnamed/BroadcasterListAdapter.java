/*
 * RecyclerView adapter for the broadcaster screen, where position 0 is always a row showing the
 * fragment's NOC flag and short name. Each later position shows one broadcaster from the list,
 * read at index pos - 1. When the list is null or empty and emptyState is set, a single extra row
 * shows a map and three shortcut buttons instead. Per-row state such as item width, the NOC table
 * and a shared placeholder bitmap is read from and stored on the fragment through
 * BroadcasterFragment's static accessors. Binding attaches new click listeners that hold this
 * adapter, and through it the fragment, together with the row's broadcaster.
 */
package unnamed;

import android.graphics.drawable.BitmapDrawable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.URLUtil;
import android.widget.FrameLayout;

import com.dorbenor.internetcheckapp.integration.RioBaseApplication;
import com.dorbenor.internetcheckapp.integration.constants.BuildConst;
import com.dorbenor.internetcheckapp.integration.customview.BaseMemoryManageRecyclerViewAdapter;
import com.dorbenor.internetcheckapp.result.R;
import com.dorbenor.internetcheckapp.result.ui.phone.broadcaster.BroadcasterFragment;
import com.lanleno.simba.android.framework.module.imagemanager.ImageManager;
import com.lanleno.simba.android.framework.module.network.protocol.element.BroadcasterElement;
import com.lanleno.simba.android.framework.utilities.ViewUtils;

import java.util.ArrayList;

public class BroadcasterListAdapter extends BaseMemoryManageRecyclerViewAdapter {
    /**
     * The three view-type ids are fixed in the constructor: 1000 for position 0, 1001 for
     * broadcaster rows and 1002 for the empty-list row. onCreateViewHolder maps each id to a
     * holder class and a layout.
     */
    private final int headerViewType;
    private final int listViewType;
    private final int noListViewType;
    /**
     * Set through setEmptyState and consulted only when the broadcaster list is null or empty,
     * where it adds a second row of type noListViewType.
     */
    private boolean emptyState;
    /**
     * The caller's list is held as passed, not copied, so later changes to it show up in
     * getItemCount and binding.
     */
    private ArrayList<BroadcasterElement.Broadcaster> broadcasters;
    final BroadcasterFragment fragment;

    public BroadcasterListAdapter(final BroadcasterFragment fragment, final ArrayList<BroadcasterElement.Broadcaster> broadcasters) {
        super();
        this.fragment = fragment;
        this.headerViewType = 1000;
        this.listViewType = 1001;
        this.noListViewType = 1002;
        this.emptyState = false;
        this.broadcasters = broadcasters;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        LayoutInflater inflater = LayoutInflater.from(this.fragment.mActivity);
        // Each branch picks the tablet or phone layout from BuildConst.IS_TABLET. Any id other
        // than the header and list ids falls through to the last branch and gets a
        // BroadcasterHeaderViewHolder.
        if(viewType == this.headerViewType) {
            if(BuildConst.IS_TABLET) {
                viewHolder = new NocItemViewHolder(this.fragment, inflater.inflate(R.layout.tablet_broadcaster_header_item_layout, parent, false));
            } else {
                viewHolder = new NocItemViewHolder(this.fragment, inflater.inflate(R.layout.broadcaster_header_item_layout, parent, false));
            }
        } else if(viewType == this.listViewType) {
            if(BuildConst.IS_TABLET) {
                viewHolder = new VideoItemViewHolder(this.fragment, inflater.inflate(R.layout.tablet_broadcaster_list_item_layout, parent, false));
            } else {
                viewHolder = new VideoItemViewHolder(this.fragment, inflater.inflate(R.layout.broadcaster_list_item_layout, parent, false));
            }
        } else if(BuildConst.IS_TABLET) {
            viewHolder = new BroadcasterHeaderViewHolder(this.fragment, inflater.inflate(R.layout.tablet_broadcaster_nolist_item_layout, parent, false));
        } else {
            viewHolder = new BroadcasterHeaderViewHolder(this.fragment, inflater.inflate(R.layout.broadcaster_nolist_item_layout, parent, false));
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int pos) {
        // Binding is chosen by holder class rather than by view type, so the holder created in
        // onCreateViewHolder decides how a row is filled.
        if(holder instanceof NocItemViewHolder) {
            NocItemViewHolder nocItemViewHolder = (NocItemViewHolder)holder;
            nocItemViewHolder.flagView.setFlagImage(BroadcasterFragment.getNocTable(this.fragment).nocCode);
            nocItemViewHolder.nameView.setText(BroadcasterFragment.getNocTable(this.fragment).getNocShortCurrentLanguageName());
        } else {
            BroadcasterElement.LogoUrl logoUrls;
            String previewImageUrl;
            if(holder instanceof VideoItemViewHolder) {
                // Position 0 is the header, so the list is offset by one
                BroadcasterElement.Broadcaster broadcaster = this.broadcasters.get(pos - 1);
                // A null entry returns early and leaves the recycled row showing whatever it was
                // last bound with.
                if(broadcaster == null) {
                    return;
                }

                VideoItemViewHolder videoItemViewHolder = (VideoItemViewHolder)holder;
                if(BuildConst.IS_TABLET && pos == 0) {
                    videoItemViewHolder.itemView.setPadding(0, RioBaseApplication.getContext().getResources().getDimensionPixelSize(R.dimen._26px), 0, 0);
                }

                // The preview URL stays empty unless the broadcaster has previewUrls. It is still
                // passed to the download call below.
                previewImageUrl = "";
                logoUrls = broadcaster.logoUrls;
                BroadcasterElement.PreviewUrl previewUrls = broadcaster.previewUrls;
                if(videoItemViewHolder.logoImage != null) {
                    // A missing logo URL hides the logo with INVISIBLE rather than GONE, so the
                    // row keeps the logo's space in its layout.
                    if(logoUrls != null && !TextUtils.isEmpty(logoUrls.broadcastLogo)) {
                        ImageManager.getInstance().download(logoUrls.broadcastLogo, videoItemViewHolder.logoImage, pos - 1);
                        videoItemViewHolder.logoImage.setVisibility(View.VISIBLE);
                    } else {
                        videoItemViewHolder.logoImage.setVisibility(View.INVISIBLE);
                    }
                }

                if(previewUrls != null) {
                    previewImageUrl = previewUrls.featuredImageTMedium;
                }

                // Rows with a video URL show the thumbnail, play button, live text and play area,
                // and hide the arrow. Rows without one hide those views, clear the play listener
                // and show the arrow. Each branch sets every one of these views, so a recycled
                // holder keeps no state from its previous row.
                if(!TextUtils.isEmpty(broadcaster.videoUrl)) {
                    if(videoItemViewHolder.thumbImage != null) {
                        // The thumbnail's height is set to the fragment's item width, and its
                        // width fills the row.
                        videoItemViewHolder.thumbImage.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, BroadcasterFragment.getItemWidth(this.fragment)));
                    }

                    if(videoItemViewHolder.thumbImage != null) {
                        // Create the shared placeholder image once
                        if(BroadcasterFragment.getBitmap(this.fragment) == null && this.fragment.mActivity != null) {
                            BroadcasterFragment.setBitmap(this.fragment, ViewUtils.createDefaultImage(this.fragment.mActivity, RioBaseApplication.getContext().getResources(), RioBaseApplication.getContext().getResources().getDisplayMetrics().widthPixels, BroadcasterFragment.getItemWidth(this.fragment), BroadcasterFragment.getImageSizeType(this.fragment)));
                        }

                        // The bitmap is stored on the fragment, so all rows share the one created
                        // above. Each row wraps it in its own BitmapDrawable for the thumbnail
                        // background.
                        if(BroadcasterFragment.getBitmap(this.fragment) != null) {
                            videoItemViewHolder.thumbImage.setBackground(new BitmapDrawable(RioBaseApplication.getContext().getResources(), BroadcasterFragment.getBitmap(this.fragment)));
                        }
                    }

                    // Network URLs, meaning http or https, open through an external VIEW intent
                    // via BroadcasterVideoClickListener. Any other URL goes to the fragment's own
                    // player via BroadcasterPlayerClickListener.
                    if(URLUtil.isNetworkUrl(broadcaster.videoUrl)) {
                        if(videoItemViewHolder.playContainer != null) {
                            videoItemViewHolder.playContainer.setOnClickListener(new BroadcasterVideoClickListener(this, broadcaster));
                        }
                    } else if(videoItemViewHolder.playContainer != null) {
                        videoItemViewHolder.playContainer.setOnClickListener(new BroadcasterPlayerClickListener(this, broadcaster));
                    }

                    ImageManager.getInstance().download(previewImageUrl, videoItemViewHolder.thumbImage, pos - 1);
                    if(videoItemViewHolder.playButtonImage != null) {
                        videoItemViewHolder.playButtonImage.setVisibility(View.VISIBLE);
                    }

                    if(videoItemViewHolder.liveText != null) {
                        videoItemViewHolder.liveText.setVisibility(View.VISIBLE);
                    }

                    if(videoItemViewHolder.arrowIcon != null) {
                        videoItemViewHolder.arrowIcon.setVisibility(View.GONE);
                    }

                    if(videoItemViewHolder.thumbImage != null) {
                        // Hands the thumbnail to the base adapter's addImageView. The logo view is
                        // handed over the same way further down.
                        this.addImageView(videoItemViewHolder.thumbImage);
                    }

                    if(videoItemViewHolder.playContainer != null) {
                        videoItemViewHolder.playContainer.setVisibility(View.VISIBLE);
                    }
                } else {
                    if(videoItemViewHolder.playContainer != null) {
                        videoItemViewHolder.playContainer.setVisibility(View.GONE);
                        videoItemViewHolder.playContainer.setOnClickListener((View.OnClickListener)null);
                    }

                    if(videoItemViewHolder.playButtonImage != null) {
                        videoItemViewHolder.playButtonImage.setVisibility(View.GONE);
                    }

                    if(videoItemViewHolder.liveText != null) {
                        videoItemViewHolder.liveText.setVisibility(View.GONE);
                    }

                    if(videoItemViewHolder.arrowIcon != null) {
                        videoItemViewHolder.arrowIcon.setVisibility(View.VISIBLE);
                    }
                }

                // The whole row opens the website only when websiteUrl is non-empty. Otherwise the
                // row listener is cleared, so a recycled row does not keep the previous
                // broadcaster's link.
                if(videoItemViewHolder.itemContainer != null && !TextUtils.isEmpty(broadcaster.websiteUrl)) {
                    videoItemViewHolder.itemContainer.setOnClickListener(new BroadcasterWebsiteClickListener(this, broadcaster));
                } else if(videoItemViewHolder.itemContainer != null) {
                    videoItemViewHolder.itemContainer.setOnClickListener((View.OnClickListener)null);
                }

                if(videoItemViewHolder.logoImage != null) {
                    this.addImageView(videoItemViewHolder.logoImage);
                }

                // The name text is left untouched when broadcaster.name is empty or the row has no
                // name view.
                if(!TextUtils.isEmpty(broadcaster.name) && videoItemViewHolder.nameText != null) {
                    videoItemViewHolder.nameText.setText(broadcaster.name);
                }
            } else if(holder instanceof BroadcasterHeaderViewHolder) {
                // Fills the empty-list row: it sizes the map to the fragment's item width and
                // wires the three shortcuts to the more, tab-one and tab-two listeners.
                BroadcasterHeaderViewHolder broadcasterHeaderViewHolder = (BroadcasterHeaderViewHolder)holder;
                if(broadcasterHeaderViewHolder.mapView != null) {
                    broadcasterHeaderViewHolder.mapView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, BroadcasterFragment.getItemWidth(this.fragment)));
                }

                broadcasterHeaderViewHolder.topStories.setOnClickListener(new BroadcasterMoreClickListener(this));
                broadcasterHeaderViewHolder.photos.setOnClickListener(new BroadcasterTabOneClickListener(this));
                broadcasterHeaderViewHolder.videos.setOnClickListener(new BroadcasterTabTwoClickListener(this));
            }
        }

    }

    @Override
    public int getItemViewType(int position) {
        // Position 0 is always the header type. A later position gets listViewType when the list
        // has entries. With no entries it gets noListViewType if emptyState is set, or else
        // listViewType, although getItemCount then returns 1, so no later position is asked for.
        if(position == 0) {
            return this.headerViewType;
        } else {
            return this.broadcasters != null && this.broadcasters.size() > 0?this.listViewType:(this.emptyState?this.noListViewType:this.listViewType);
        }
    }

    @Override
    public int getItemCount() {
        // Counts one header plus one row per broadcaster, so 5 broadcasters give 6. A null or
        // empty list gives 1, or 2 when emptyState adds the empty-list row.
        byte headerCount = 1;
        int count;
        if(this.broadcasters != null && this.broadcasters.size() > 0) {
            count = 0 + this.broadcasters.size() + headerCount;
        } else {
            count = headerCount;
            if(this.emptyState) {
                count = 2;
            }
        }

        return count;
    }

    /**
     * Changes the item count and view types but calls no notify method itself, so the RecyclerView
     * only shows the change after the caller notifies it.
     */
    public void setEmptyState(boolean emptyState) {
        this.emptyState = emptyState;
    }
}
