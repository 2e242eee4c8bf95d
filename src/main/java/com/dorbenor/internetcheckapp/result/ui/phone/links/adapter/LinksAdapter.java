/*
 * Fills a RecyclerView of link rows from a list of LinksItemData, picking one of several row kinds
 * per item from its flags, inflating a phone or tablet layout for it, and filling that layout on
 * bind. getBaseItemType chooses the type code, onCreateItemViewHolder inflates the layout and
 * stores the code as the root view's tag, and onBindBaseViewHolder reads that tag back to pick its
 * branch. Row clicks go to listener objects built from the adapter and the row's data. Sponsor
 * logos instead go to the adapter's own onClick. That handler, like the static openLinkDetail,
 * ends in startLinkDetail, which opens SubActivity with a url and title resource and may push a
 * screen event.
 */
package com.dorbenor.internetcheckapp.result.ui.phone.links.adapter;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.dorbenor.internetcheckapp.integration.SubActivity;
import com.dorbenor.internetcheckapp.integration.constants.BuildConst;
import com.dorbenor.internetcheckapp.integration.customview.BaseLoadMoreRecyclerViewAdapter;
import com.dorbenor.internetcheckapp.integration.utils.gtm.GoogleTagConst;
import com.dorbenor.internetcheckapp.integration.utils.gtm.GoogleTagManager;
import com.dorbenor.internetcheckapp.result.R;
import com.dorbenor.internetcheckapp.result.common.SubMenuConsts;
import com.lanleno.simba.android.framework.utilities.SBDeviceInfo;

import java.util.ArrayList;

import unnamed.LinksDefaultItemViewHolder;
import unnamed.LinksDefaultItemsViewHolder;
import unnamed.LinksDefaultSingleViewHolder;
import unnamed.LinksDividerViewHolder;
import unnamed.LinksDynamicItemClickListener;
import unnamed.LinksHeaderItemViewHolder;
import unnamed.LinksHeadersTextViewHolder;
import unnamed.LinksImageViewHolder;
import unnamed.LinksItemClickListener;
import unnamed.LinksItemPlainClickListener;
import unnamed.LinksItemTitleClickListener;
import unnamed.LinksItemUrlClickHandler;
import unnamed.LinksItemUrlClickListener;
import unnamed.LinksItemUrlTapListener;
import unnamed.LinksSpacerViewHolder;
import unnamed.ParalympicSponsorsViewHolder;

public class LinksAdapter extends BaseLoadMoreRecyclerViewAdapter implements View.OnClickListener{

    /**
     * Row type codes. They only need to be distinct: as final fields with constant initializers
     * they count as constant expressions, which is what lets them serve as switch case labels.
     * getBaseItemType returns 0 for a missing item, and 0 matches none of them, so it lands in the
     * default branches.
     */
    private final int viewTypeHeader          = 222;
    private final int viewTypeHeaders         = 223;
    private final int viewTypeDefault         = 224;
    private final int viewTypeDefaults        = 225;
    private final int viewTypeDefaultsDynamic = 226;
    private final int viewTypeImage           = 227;
    private final int viewTypeDynamic         = 228;
    private final int viewTypeSponsor         = 229;
    /**
     * Both sponsor codes inflate and bind identically. Having two codes only makes RecyclerView
     * pool portrait and landscape sponsor holders separately, since its recycling is keyed by view
     * type.
     */
    private final int viewTypeSponsorLandscape = 230;
    private final int viewTypeDividerBlue     = 231;
    private final int viewTypeDividerBlack    = 232;
    private Activity   activity;
    /**
     * Held by reference as passed in, and read afresh by count, type and bind. Changing its
     * contents therefore changes what the next layout pass shows.
     */
    private ArrayList<LinksItemData> items;

    /**
     * Static entry point that lets code outside this class reach the private startLinkDetail on a
     * given adapter instance.
     */
    public static void openLinkDetail(LinksAdapter adapter, String url, int res, String pageName) {
        adapter.startLinkDetail(url, res, pageName);
    }

    /**
     * The activity is the Intent context for startLinkDetail, the context for image views built on
     * bind, and the context for the tag event. A null list is allowed: getBaseItemCount then
     * reports 0 rows.
     */
    public LinksAdapter(Activity activity, ArrayList<LinksItemData> items) {
        this.activity = activity;
        this.items = items;
    }

    /**
     * Supplies no load-more holder for this list.
     */
    @Override
    public RecyclerView.ViewHolder getLoadMoreViewHolder() {
        return null;
    }

    @Override
    public RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        // This local shadows the items field; here it is the inflated row view, not the data list.
        View                    items  = null;
        RecyclerView.ViewHolder holder = null;
        switch (viewType) {
            case viewTypeHeader: {
                if (BuildConst.IS_TABLET) {
                    items = LayoutInflater.from(parent.getContext()).inflate(R.layout.tablet_links_item_header, parent, false);
                } else {
                    items = LayoutInflater.from(parent.getContext()).inflate(R.layout.links_item_header, parent, false);
                }
                holder = new LinksHeaderItemViewHolder(this, items, null);
            }
            break;
            // The two-header, two-link and link-plus-dynamic rows have only tablet layouts, and
            // those are inflated whatever IS_TABLET says.
            case viewTypeHeaders: {
                items = LayoutInflater.from(parent.getContext()).inflate(R.layout.tablet_links_item_headers, parent, false);
                holder = new LinksHeadersTextViewHolder(this, items, null);
            }
            break;
            case viewTypeDefault: {
                if (BuildConst.IS_TABLET) {
                    items = LayoutInflater.from(parent.getContext()).inflate(R.layout.tablet_links_item_default, parent, false);
                } else {
                    items = LayoutInflater.from(parent.getContext()).inflate(R.layout.links_item_default, parent, false);
                }
                holder = new LinksDefaultItemViewHolder(this, items, null);
            }
            break;
            case viewTypeDefaults: {
                items = LayoutInflater.from(parent.getContext()).inflate(R.layout.tablet_links_item_defaults, parent, false);
                holder = new LinksDefaultItemsViewHolder(this, items, null);
            }
            break;
            case viewTypeDefaultsDynamic: {
                items = LayoutInflater.from(parent.getContext()).inflate(R.layout.tablet_links_item_defaults_include_dynamic_view, parent, false);
                holder = new LinksDefaultSingleViewHolder(this, items, null);
            }
            break;
            case viewTypeImage: {
                items = LayoutInflater.from(parent.getContext()).inflate(R.layout.links_item_image, parent, false);
                holder = new LinksImageViewHolder(this, items, null);
            }
            break;
            case viewTypeSponsor:
            case viewTypeSponsorLandscape: {
                if (BuildConst.IS_TABLET) {
                    items = LayoutInflater.from(parent.getContext()).inflate(R.layout.tablet_links_item_paralympic_sponsor, parent, false);
                } else {
                    items = LayoutInflater.from(parent.getContext()).inflate(R.layout.links_item_paralympic_sponsor, parent, false);
                }
                holder = new ParalympicSponsorsViewHolder(this, items, null);
            }
            break;
            // The blue divider reuses the spacer holder, and onBindBaseViewHolder has no case for
            // this code, so the row shows its layout unchanged.
            case viewTypeDividerBlue: {
                items = LayoutInflater.from(parent.getContext()).inflate(R.layout.links_item_divider_blue, parent, false);
                holder = new LinksSpacerViewHolder(this, items, null);
            }
            break;
            case viewTypeDividerBlack: {
                if (BuildConst.IS_TABLET) {
                    items = LayoutInflater.from(parent.getContext()).inflate(R.layout.tablet_links_item_divider_black, parent, false);
                } else {
                    items = LayoutInflater.from(parent.getContext()).inflate(R.layout.links_item_divider_black, parent, false);
                }
                holder = new LinksDividerViewHolder(this, items, null);
            }
            break;
            // Besides type 0, this branch also receives viewTypeDynamic, which has no case of its
            // own above. Dynamic rows therefore get links_item_empty with a LinksSpacerViewHolder,
            // and their bind case depends on that layout's root being a LinearLayout.
            default: {
                items = LayoutInflater.from(parent.getContext()).inflate(R.layout.links_item_empty, parent, false);
                holder = new LinksSpacerViewHolder(this, items, null);
            }
            break;
        }
        // Every branch inflates a view, so the tag is always set. onBindBaseViewHolder unboxes it
        // as an int, so any holder whose root lacks this tag cannot be bound.
        if (items != null) {
            items.setTag(viewType);
        }

        return holder;
    }

    /**
     * Rebinds a recycled or new holder for the given position, switching on the type code stored
     * in the root view's tag.
     */
    @Override
    public void onBindBaseViewHolder(final RecyclerView.ViewHolder holder, int position) {
        // For a position past the list end or a null item, the method returns without touching the
        // holder, so it keeps whatever an earlier bind left on it.
        if (items != null && position < items.size()) {
            if (holder != null && holder.itemView != null) {
                LinksItemData data = items.get(position);
                if (data == null) {
                    return;
                }

                // The tag was written in onCreateItemViewHolder, so it matches the type this
                // holder was created for even if the item's flags have changed since.
                int viewType = (int) holder.itemView.getTag();
                switch (viewType) {
                    case viewTypeHeader: {
                        if (holder instanceof LinksHeaderItemViewHolder) {
                            LinksHeaderItemViewHolder imagesHolder = (LinksHeaderItemViewHolder) holder;
                            // Each child view is null-checked and skipped if missing, so a layout
                            // variant that lacks a view still binds its other parts.
                            if (LinksHeaderItemViewHolder.getText(imagesHolder) != null) {
                                LinksHeaderItemViewHolder.getText(imagesHolder).setText(data.titleResource);
                            }
                            if (LinksHeaderItemViewHolder.getMarginTop(imagesHolder) != null) {
                                if (data.hasMarginTop) {
                                    LinksHeaderItemViewHolder.getMarginTop(imagesHolder).setVisibility(View.VISIBLE);
                                } else {
                                    LinksHeaderItemViewHolder.getMarginTop(imagesHolder).setVisibility(View.GONE);
                                }
                            }

                            // A new listener is attached on every bind, so a recycled holder never
                            // keeps the previous row's data behind its click.
                            holder.itemView.setOnClickListener(new LinksItemClickListener(this, data));
                        }
                    }
                    break;
                    case viewTypeHeaders: {
                        if (holder instanceof LinksHeadersTextViewHolder) {
                            LinksHeadersTextViewHolder imagesHolder = (LinksHeadersTextViewHolder) holder;
                            if (LinksHeadersTextViewHolder.getLeftText(imagesHolder) != null) {
                                // The left title comes from the first sub-item and the right title
                                // from the second. A side without a sub-item gets resource 0.
                                int res = 0;
                                if (data.multiLinksArray != null && data.multiLinksArray.size() > 0) {
                                    res = data.multiLinksArray.get(0).titleResource;
                                }
                                LinksHeadersTextViewHolder.getLeftText(imagesHolder).setText(res);
                            }
                            if (LinksHeadersTextViewHolder.getRightText(imagesHolder) != null) {
                                int res = 0;
                                if (data.multiLinksArray != null && data.multiLinksArray.size() > 1) {
                                    res = data.multiLinksArray.get(1).titleResource;
                                }
                                LinksHeadersTextViewHolder.getRightText(imagesHolder).setText(res);
                            }
                        }
                    }
                    break;
                    case viewTypeDefault: {
                        if (holder instanceof LinksDefaultItemViewHolder) {
                            LinksDefaultItemViewHolder imagesHolder = (LinksDefaultItemViewHolder) holder;
                            if (LinksDefaultItemViewHolder.getIcon(imagesHolder) != null) {
                                LinksDefaultItemViewHolder.getIcon(imagesHolder).setImageResource(data.imageResource);
                            }
                            if (LinksDefaultItemViewHolder.getText(imagesHolder) != null) {
                                LinksDefaultItemViewHolder.getText(imagesHolder).setText(data.titleResource);
                            }
                            holder.itemView.setOnClickListener(new LinksItemTitleClickListener(this, data));
                        }
                    }
                    break;
                    case viewTypeDefaults: {
                        if (holder instanceof LinksDefaultItemsViewHolder) {
                            LinksDefaultItemsViewHolder imagesHolder = (LinksDefaultItemsViewHolder) holder;
                            // The first sub-item feeds the left cell and the second feeds the
                            // right cell.
                            LinksItemData               left         = null;
                            if (data.multiLinksArray != null && data.multiLinksArray.size() > 0) {
                                left = data.multiLinksArray.get(0);
                            }
                            if (LinksDefaultItemsViewHolder.getLeftContainer(imagesHolder) != null) {
                                // A missing side is made INVISIBLE rather than GONE, so it keeps
                                // its space and a single link stays in the left column.
                                if (left == null) {
                                    LinksDefaultItemsViewHolder.getLeftContainer(imagesHolder).setVisibility(View.INVISIBLE);
                                } else {
                                    LinksDefaultItemsViewHolder.getLeftContainer(imagesHolder).setVisibility(View.VISIBLE);
                                }
                                // The listener is attached even when left is null, so it receives
                                // null data for an empty cell.
                                LinksDefaultItemsViewHolder.getLeftContainer(imagesHolder).setOnClickListener(new LinksItemUrlClickListener(this, left));
                            }
                            if (LinksDefaultItemsViewHolder.getLeftIcon(imagesHolder) != null) {
                                if (left == null) {
                                    LinksDefaultItemsViewHolder.getLeftIcon(imagesHolder).setImageResource(0);
                                } else {
                                    LinksDefaultItemsViewHolder.getLeftIcon(imagesHolder).setImageResource(left.imageResource);
                                }
                            }
                            if (LinksDefaultItemsViewHolder.getLeftText(imagesHolder) != null) {
                                // A missing item or a title id of 0 or less shows an empty string
                                // instead of resolving the id.
                                if (left == null || left.titleResource <= 0) {
                                    LinksDefaultItemsViewHolder.getLeftText(imagesHolder).setText("");
                                } else {
                                    LinksDefaultItemsViewHolder.getLeftText(imagesHolder).setText(left.titleResource);
                                }
                            }

                            // The right cell repeats the left-cell steps with the second sub-item
                            // and its own listener class.
                            LinksItemData right = null;
                            if (data.multiLinksArray != null && data.multiLinksArray.size() > 1) {
                                right = data.multiLinksArray.get(1);
                            }
                            if (LinksDefaultItemsViewHolder.getRightContainer(imagesHolder) != null) {
                                if (right == null) {
                                    LinksDefaultItemsViewHolder.getRightContainer(imagesHolder).setVisibility(View.INVISIBLE);
                                } else {
                                    LinksDefaultItemsViewHolder.getRightContainer(imagesHolder).setVisibility(View.VISIBLE);
                                }
                                LinksDefaultItemsViewHolder.getRightContainer(imagesHolder).setOnClickListener(new LinksItemUrlClickHandler(this, right));
                            }
                            if (LinksDefaultItemsViewHolder.getRightIcon(imagesHolder) != null) {
                                if (right == null) {
                                    LinksDefaultItemsViewHolder.getRightIcon(imagesHolder).setImageResource(0);
                                } else {
                                    LinksDefaultItemsViewHolder.getRightIcon(imagesHolder).setImageResource(right.imageResource);
                                }
                            }
                            if (LinksDefaultItemsViewHolder.getRightText(imagesHolder) != null) {
                                if (right == null || right.titleResource <= 0) {
                                    LinksDefaultItemsViewHolder.getRightText(imagesHolder).setText("");
                                } else {
                                    LinksDefaultItemsViewHolder.getRightText(imagesHolder).setText(right.titleResource);
                                }
                            }
                        }
                    }
                    break;
                    case viewTypeDefaultsDynamic: {
                        if (holder instanceof LinksDefaultSingleViewHolder) {
                            LinksDefaultSingleViewHolder imagesHolder = (LinksDefaultSingleViewHolder) holder;
                            // The first sub-item is a fixed link cell, and the second sub-item's
                            // dynamicCreatedArray supplies the images for the dynamic container.
                            LinksItemData                left         = null;
                            if (data.multiLinksArray != null && data.multiLinksArray.size() > 0) {
                                left = data.multiLinksArray.get(0);
                            }
                            if (LinksDefaultSingleViewHolder.getLeftIcon(imagesHolder) != null) {
                                if (left == null) {
                                    LinksDefaultSingleViewHolder.getLeftIcon(imagesHolder).setImageResource(0);
                                } else {
                                    LinksDefaultSingleViewHolder.getLeftIcon(imagesHolder).setImageResource(left.imageResource);
                                }
                            }
                            if (LinksDefaultSingleViewHolder.getLeftText(imagesHolder) != null) {
                                if (left == null || left.titleResource <= 0) {
                                    LinksDefaultSingleViewHolder.getLeftText(imagesHolder).setText("");
                                } else {
                                    LinksDefaultSingleViewHolder.getLeftText(imagesHolder).setText(left.titleResource);
                                }
                            }
                            if (LinksDefaultSingleViewHolder.getLeftContainer(imagesHolder) != null) {
                                LinksDefaultSingleViewHolder.getLeftContainer(imagesHolder).setOnClickListener(new LinksItemUrlTapListener(this, left));
                            }
                            if (LinksDefaultSingleViewHolder.getDynamicContainer(imagesHolder) != null) {
                                LinksItemData dynamicItem = null;
                                if (data.multiLinksArray != null && data.multiLinksArray.size() > 1) {
                                    dynamicItem = data.multiLinksArray.get(1);
                                }
                                // With no second sub-item or no image list, the container is
                                // emptied so a recycled holder shows no stale images.
                                if (dynamicItem == null || dynamicItem.dynamicCreatedArray == null) {
                                    LinksDefaultSingleViewHolder.getDynamicContainer(imagesHolder).removeAllViews();
                                } else {
                                    // Full width, wrapped height and weight 1, with top and bottom
                                    // margins taken from the second sub-item.
                                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, 1);
                                    params.setMargins(0, dynamicItem.marginTop, 0, dynamicItem.marginBottom);
                                    LinksDefaultSingleViewHolder.getDynamicContainer(imagesHolder).setLayoutParams(params);

                                    // Rebind reusable image views and drop the rest, then add views for the remaining items.
                                    int i = 0;
                                    // Reuses existing children in place. After a child is removed,
                                    // the next one shifts into index i, which is why i is stepped
                                    // back. Example: 3 child images and 2 items gives rebind 0,
                                    // rebind 1, remove child 2; i stays 2 and the loop ends. 1
                                    // child and 3 items gives rebind 0, leaving i at 1 for the
                                    // next loop.
                                    while (i < LinksDefaultSingleViewHolder.getDynamicContainer(imagesHolder).getChildCount()) {
                                        View child = LinksDefaultSingleViewHolder.getDynamicContainer(imagesHolder).getChildAt(i);
                                        if (child != null) {
                                            if (i < dynamicItem.dynamicCreatedArray.size() && child instanceof ImageView) {
                                                LinksDynamicCreatedItemData item = dynamicItem.dynamicCreatedArray.get(i);
                                                bindDynamicImage((ImageView) child, item);
                                            } else {
                                                LinksDefaultSingleViewHolder.getDynamicContainer(imagesHolder).removeView(child);
                                                i--;
                                            }
                                        }
                                        i++;
                                    }

                                    // Here i equals the surviving child count, so new image views
                                    // are appended only for items beyond the reused children. In
                                    // the 1-child, 3-item example, items 1 and 2 are added.
                                    while (i < dynamicItem.dynamicCreatedArray.size()) {
                                        LinksDynamicCreatedItemData item = dynamicItem.dynamicCreatedArray.get(i);
                                        ImageView                   view = bindDynamicImage(new ImageView(activity), item);
                                        if (view != null) {
                                            LinksDefaultSingleViewHolder.getDynamicContainer(imagesHolder).addView(view);
                                        }
                                        i++;
                                    }
                                }
                            }
                        }
                    }
                    break;
                    case viewTypeImage: {
                        if (holder instanceof LinksImageViewHolder) {
                            LinksImageViewHolder imagesHolder = (LinksImageViewHolder) holder;
                            // The image is drawn as a background, sized by the item's width and
                            // height, which getBaseItemType requires to be positive for this type,
                            // and given a top margin.
                            LinksImageViewHolder.getImage(imagesHolder).setBackgroundResource(data.imageResource);

                            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(data.width, data.height);
                            params.setMargins(0, data.marginTop, 0, 0);
                            LinksImageViewHolder.getImage(imagesHolder).setLayoutParams(params);

                            LinksImageViewHolder.getImage(imagesHolder).setOnClickListener(new LinksItemPlainClickListener(this, data));
                        }
                    }
                    break;
                    // Dynamic rows come from the default inflate branch, so their holder is a
                    // LinksSpacerViewHolder. The images are placed directly into its root view,
                    // and only when that root is a LinearLayout.
                    case viewTypeDynamic: {
                        if (holder instanceof LinksSpacerViewHolder) {
                            LinksSpacerViewHolder imagesHolder = (LinksSpacerViewHolder) holder;
                            if (imagesHolder.itemView instanceof LinearLayout) {
                                LinearLayout container = (LinearLayout) imagesHolder.itemView;
                                if (data.dynamicCreatedArray == null) {
                                    container.removeAllViews();
                                } else {
                                    // Same reconcile-then-append pass as the dynamic-container
                                    // case above, but these params carry no weight.
                                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                                    params.setMargins(0, data.marginTop, 0, data.marginBottom);
                                    container.setLayoutParams(params);

                                    // Rebind reusable image views and drop the rest, then add views for the remaining items.
                                    int i = 0;
                                    while (i < container.getChildCount()) {
                                        View child = container.getChildAt(i);
                                        if (child != null) {
                                            if (i < data.dynamicCreatedArray.size() && child instanceof ImageView) {
                                                LinksDynamicCreatedItemData item = data.dynamicCreatedArray.get(i);
                                                bindDynamicImage((ImageView) child, item);
                                            } else {
                                                container.removeView(child);
                                                i--;
                                            }
                                        }
                                        i++;
                                    }

                                    while (i < data.dynamicCreatedArray.size()) {
                                        LinksDynamicCreatedItemData item = data.dynamicCreatedArray.get(i);
                                        ImageView                   view = bindDynamicImage(new ImageView(activity), item);
                                        if (view != null) {
                                            container.addView(view);
                                        }
                                        i++;
                                    }
                                }
                            }
                        }
                    }
                    break;
                    case viewTypeSponsor:
                    case viewTypeSponsorLandscape: {
                        // Each logo present in the layout routes its click to this adapter's
                        // onClick, which tells the logos apart by view id.
                        if (holder instanceof ParalympicSponsorsViewHolder) {
                            ParalympicSponsorsViewHolder imagesHolder = (ParalympicSponsorsViewHolder) holder;
                            if (ParalympicSponsorsViewHolder.getSponsorAtos(imagesHolder) != null) {
                                ParalympicSponsorsViewHolder.getSponsorAtos(imagesHolder).setOnClickListener(this);
                            }
                            if (ParalympicSponsorsViewHolder.getSponsorPana(imagesHolder) != null) {
                                ParalympicSponsorsViewHolder.getSponsorPana(imagesHolder).setOnClickListener(this);
                            }
                            if (ParalympicSponsorsViewHolder.getSponsorSamsung(imagesHolder) != null) {
                                ParalympicSponsorsViewHolder.getSponsorSamsung(imagesHolder).setOnClickListener(this);
                            }
                            if (ParalympicSponsorsViewHolder.getSponsorVisa(imagesHolder) != null) {
                                ParalympicSponsorsViewHolder.getSponsorVisa(imagesHolder).setOnClickListener(this);
                            }
                            if (ParalympicSponsorsViewHolder.getSponsorBrad(imagesHolder) != null) {
                                ParalympicSponsorsViewHolder.getSponsorBrad(imagesHolder).setOnClickListener(this);
                            }
                            if (ParalympicSponsorsViewHolder.getSponsorBradseg(imagesHolder) != null) {
                                ParalympicSponsorsViewHolder.getSponsorBradseg(imagesHolder).setOnClickListener(this);
                            }
                            if (ParalympicSponsorsViewHolder.getSponsorCoca(imagesHolder) != null) {
                                ParalympicSponsorsViewHolder.getSponsorCoca(imagesHolder).setOnClickListener(this);
                            }
                            if (ParalympicSponsorsViewHolder.getSponsorCorr(imagesHolder) != null) {
                                ParalympicSponsorsViewHolder.getSponsorCorr(imagesHolder).setOnClickListener(this);
                            }
                            if (ParalympicSponsorsViewHolder.getSponsorNet(imagesHolder) != null) {
                                ParalympicSponsorsViewHolder.getSponsorNet(imagesHolder).setOnClickListener(this);
                            }
                            if (ParalympicSponsorsViewHolder.getSponsorEmb(imagesHolder) != null) {
                                ParalympicSponsorsViewHolder.getSponsorEmb(imagesHolder).setOnClickListener(this);
                            }
                            if (ParalympicSponsorsViewHolder.getSponsorClaro(imagesHolder) != null) {
                                ParalympicSponsorsViewHolder.getSponsorClaro(imagesHolder).setOnClickListener(this);
                            }
                            if (ParalympicSponsorsViewHolder.getSponsorGe(imagesHolder) != null) {
                                ParalympicSponsorsViewHolder.getSponsorGe(imagesHolder).setOnClickListener(this);
                            }
                            if (ParalympicSponsorsViewHolder.getSponsorNissan(imagesHolder) != null) {
                                ParalympicSponsorsViewHolder.getSponsorNissan(imagesHolder).setOnClickListener(this);
                            }
                            if (ParalympicSponsorsViewHolder.getSponsorOmega(imagesHolder) != null) {
                                ParalympicSponsorsViewHolder.getSponsorOmega(imagesHolder).setOnClickListener(this);
                            }
                            if (ParalympicSponsorsViewHolder.getSponsorPng(imagesHolder) != null) {
                                ParalympicSponsorsViewHolder.getSponsorPng(imagesHolder).setOnClickListener(this);
                            }
                        }
                    }
                    break;
                    case viewTypeDividerBlack: {
                        if (holder instanceof LinksDividerViewHolder) {
                            LinksDividerViewHolder imagesHolder = (LinksDividerViewHolder) holder;
                            if (LinksDividerViewHolder.getDivider(imagesHolder) != null) {
                                // A width of 0 or less leaves the divider's current layout width
                                // in place.
                                if (data.width > 0) {
                                    LinksDividerViewHolder.getDivider(imagesHolder).getLayoutParams().width = data.width;
                                }
                            }
                        }
                    }
                    break;
                    default:
                        break;
                }
            }
        }
    }

    /**
     * Reports 0 rows for a null list, otherwise the list size.
     */
    @Override
    public int getBaseItemCount() {
        return items == null ? 0 : items.size();
    }

    /**
     * Flags are checked in a fixed precedence: divider, header, sponsor, dynamic images,
     * sub-links, explicit size, then the default link row. For example, an item that is both a
     * divider and a header becomes a divider. An item with both dynamic images and sub-links
     * becomes viewTypeDynamic. An image row needs both width and height above 0. A missing or
     * out-of-range item yields 0.
     */
    @Override
    public int getBaseItemType(int position) {
        int               viewType = 0;
        LinksItemData data     = null;
        if (items != null && position < items.size()) {
            data = items.get(position);
            if (data != null) {
                if (data.isDivider) {
                    if (data.isBlackDivider) {
                        viewType = viewTypeDividerBlack;
                    } else {
                        viewType = viewTypeDividerBlue;
                    }
                } else if (data.isHeader) {
                    viewType = viewTypeHeader;
                } else if (data.isParalympicSponsorLayout) {
                    // Orientation is read at the moment the type is computed, so a rotation
                    // changes the code only when RecyclerView asks for the type again.
                    if (SBDeviceInfo.isDisplayLandscape()) { // landscape
                        viewType = viewTypeSponsorLandscape;
                    } else { // portrait
                        viewType = viewTypeSponsor;
                    }
                } else if (data.dynamicCreatedArray != null && data.dynamicCreatedArray.size() > 0) {
                    viewType = viewTypeDynamic;
                } else if (data.multiLinksArray != null && data.multiLinksArray.size() > 0) {
                    // Among sub-link rows, hasDynamicView wins over a header first sub-item. A
                    // null first sub-item falls through to the two-link row.
                    if (data.hasDynamicView) {
                        viewType = viewTypeDefaultsDynamic;
                    } else if (data.multiLinksArray.get(0) != null && data.multiLinksArray.get(0).isHeader) {
                        viewType = viewTypeHeaders;
                    } else {
                        viewType = viewTypeDefaults;
                    }
                } else if (data.width > 0 && data.height > 0) {
                    viewType = viewTypeImage;
                } else {
                    viewType = viewTypeDefault;
                }
            }
        }

        return viewType;
    }

    /**
     * Prepares one image in a dynamic strip and returns the same view; the result is null only
     * when the view passed in is null. Null data collapses the view to 0 by 0, clears its image
     * and removes its click listener, so a reused child takes up no space.
     */
    private ImageView bindDynamicImage(ImageView view, LinksDynamicCreatedItemData data) {
        if (view != null) {
            if (data == null) {
                view.setImageResource(0);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, 0);
                params.setMargins(0, 0, 0, 0);
                view.setLayoutParams(params);
                view.setOnClickListener(null);
            } else {
                // The image is set as a background sized by the data, with only a left margin to
                // space it from the previous image.
                view.setBackgroundResource(data.imageResource);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(data.width, data.height);
                params.setMargins(data.marginLeft, 0, 0, 0);
                view.setLayoutParams(params);
                view.setOnClickListener(new LinksDynamicItemClickListener(this, data));
            }
        }
        return view;
    }

    /**
     * Opens SubActivity on the links detail screen, using the same constant as both fragment name
     * and tag, plus the url and title resource as extras. A screen event is pushed afterwards only
     * when pageName is neither null nor empty.
     */
    private void startLinkDetail(String url, int res, String pageName) {
        Intent intent = new Intent(activity, SubActivity.class);
        intent.putExtra("fragmentName", SubMenuConsts.LINKS_DETAIL);
        intent.putExtra("fragmentTag", SubMenuConsts.LINKS_DETAIL);
        intent.putExtra("extra.url", url);
        intent.putExtra("resource_id", res);
        activity.startActivity(intent);

        if (!TextUtils.isEmpty(pageName)) {
            GoogleTagManager.pushOpenScreenEvent(activity, pageName);
        }
    }

    /**
     * Handles sponsor logo clicks by view id. Each id opens the detail screen with a fixed url,
     * title resource and page name. An id matching none of the branches does nothing.
     */
    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.links_paraylmpic_sponsor_atos) {
            startLinkDetail("https://www.atos.net", R.string.atos, GoogleTagConst.PageName.LINKS_ATOS.getPageName());
        } else if (id == R.id.links_paraylmpic_sponsor_pana) {
            startLinkDetail("https://www.panasonic.net", R.string.panasonic, GoogleTagConst.PageName.LINKS_PANASONIC.getPageName());
        } else if (id == R.id.links_paraylmpic_sponsor_samsung) {
            startLinkDetail("https://www.samsung.com", R.string.samsung, GoogleTagConst.PageName.LINKS_SAMSUNG.getPageName());
        } else if (id == R.id.links_paraylmpic_sponsor_visa) {
            startLinkDetail("https://www.corporate.visa.com", R.string.visa, GoogleTagConst.PageName.LINKS_VISA.getPageName());
        } else if (id == R.id.links_paraylmpic_sponsor_brad) {
            startLinkDetail("http://www.bradesco.com.br", R.string.bradesco, GoogleTagConst.PageName.LINKS_BRADESCO.getPageName());
        } else if (id == R.id.links_paraylmpic_sponsor_bradseg) {
            startLinkDetail("http://www.bradescoseguros.com.br/", R.string.bradesco_seguros, GoogleTagConst.PageName.LINKS_BRADESCO_SEGUROS.getPageName());
        } else if (id == R.id.links_paraylmpic_sponsor_coca) {
            startLinkDetail("https://www.coca-cola.com", R.string.cocacola, GoogleTagConst.PageName.LINKS_COCA_COLA.getPageName());
        } else if (id == R.id.links_paraylmpic_sponsor_corr) {
            startLinkDetail("http://www.correios.com.br/sobre-correios/patrocinio/patrocinio-esportivo", R.string.correios, GoogleTagConst.PageName.LINKS_CORREIOS.getPageName());
        } else if (id == R.id.links_paraylmpic_sponsor_net) {
            startLinkDetail("http://www.netcombo.com.br/", R.string.net, GoogleTagConst.PageName.LINKS_NET.getPageName());
        } else if (id == R.id.links_paraylmpic_sponsor_emb) {
            startLinkDetail("https://www.embratel.com.br", R.string.embratel, GoogleTagConst.PageName.LINKS_EMBRATEL.getPageName());
        } else if (id == R.id.links_paraylmpic_sponsor_claro) {
            startLinkDetail("http://www.claro.com.br/", R.string.claro, GoogleTagConst.PageName.LINKS_CLARO.getPageName());
        } else if (id == R.id.links_paraylmpic_sponsor_ge) {
            startLinkDetail("http://www.ge.com/br", R.string.ge, GoogleTagConst.PageName.LINKS_GE.getPageName());
        } else if (id == R.id.links_paraylmpic_sponsor_nissan) {
            startLinkDetail("https://www.nissan.com.br/", R.string.nissan, GoogleTagConst.PageName.LINKS_NISSAN.getPageName());
        } else if (id == R.id.links_paraylmpic_sponsor_omega) {
            startLinkDetail("https://www.omegawatches.com", R.string.omega, GoogleTagConst.PageName.LINKS_OMEGA.getPageName());
        } else if (id == R.id.links_paraylmpic_sponsor_png) {
            startLinkDetail("https://www.pg.com", R.string.png, GoogleTagConst.PageName.LINKS_P_G.getPageName());
        }
    }
}
