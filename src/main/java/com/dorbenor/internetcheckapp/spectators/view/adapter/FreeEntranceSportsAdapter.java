/*
 * Builds a RecyclerView list with a caller-supplied header view at position 0 followed by one row
 * per free-entrance sport, so a sport's index is always position minus one. onCreateViewHolder
 * picks the holder from the view type returned by getItemViewType, and onBindViewHolder fills
 * sport rows through bindSport, which shows the sport drawable or a placeholder chosen by
 * competition and app language. Row clicks go through FreeEntranceSportClickListener, which
 * reaches the listener via the static getListener accessor. On phones the rows get their own
 * alternating backgrounds.
 */
package com.dorbenor.internetcheckapp.spectators.view.adapter;

import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.dorbenor.internetcheckapp.integration.RioBaseApplication;
import com.dorbenor.internetcheckapp.integration.utils.LangCode;
import com.dorbenor.internetcheckapp.spectators.R;
import com.dorbenor.internetcheckapp.spectators.model.FreeEntranceSport;
import com.dorbenor.internetcheckapp.spectators.util.SpectatorsSportsUtil;
import com.dorbenor.internetcheckapp.spectators.view.util.DeviceUtil;

import java.util.Collections;
import java.util.List;

import unnamed.FreeEntranceSportClickListener;
import android.widget.TextView;
import android.widget.RelativeLayout;
import com.dorbenor.internetcheckapp.spectators.view.adapter.viewholder.GenericSpectatorsViewHolder;

public class FreeEntranceSportsAdapter extends GenericSpectatorsAdapter<FreeEntranceSportsAdapter.ViewHolder> {

    /**
     * Private, and reached by click handlers only through getListener.
     */
    private final FreeEntranceSportsAdapter.OnFreeEntranceSportListener listener;
    /**
     * Also used by the constructor to detect a phone; a null header or one without a context
     * leaves smartPhone false.
     */
    private final View headerView;
    private List<FreeEntranceSport> sports;
    private boolean smartPhone;

    public FreeEntranceSportsAdapter(FreeEntranceSportsAdapter.OnFreeEntranceSportListener listener, View header) {
        // Empty until setFreeEntrancesSportsList is called, so getItemCount starts at 1, the
        // header alone.
        this.sports = Collections.emptyList();
        this.listener = listener;
        this.headerView = header;
        this.smartPhone = false;

        if (header != null && header.getContext() != null) {
            // Evaluated once here, so the phone check is fixed for the adapter's lifetime.
            smartPhone = DeviceUtil.getInstance(header.getContext()).isSmartPhone();
        }
    }

    @Override
    public void onBindViewHolder(FreeEntranceSportsAdapter.ViewHolder holder, final int position) {
        // The base class striping is not called here, and the header row gets no binding.
        if (!isHeader(position)) {
            // Position 1 is the first sport, index 0.
            FreeEntranceSport sport = sports.get(position - 1);
            holder.nameText.setText(sport.getSportName());
            bindSport(holder, sport);
            if (holder.getParent() != null) {
                final View view = holder.getParent();
                holder.getParent().setOnClickListener(new FreeEntranceSportClickListener(this
                        , sport));
                if (smartPhone) {
                    // The padding is saved because setting a background can replace it with the
                    // drawable's own padding.
                    int paddingTop = view.getPaddingTop();
                    int paddingLeft = view.getPaddingLeft();
                    int paddingRight = view.getPaddingRight();
                    int paddingBottom = view.getPaddingBottom();
                    // Position 1 gets the background the row was inflated with; after that,
                    // positions 2, 4 and so on (odd sport index) are gray and 3, 5 and so on are
                    // transparent.
                    if (position == 1) {
                        view.setBackgroundDrawable(holder.layoutBackground);
                    } else if ((position - 1) % 2 == 1) {
                        view.setBackgroundResource(R.drawable.background_list_gray_no_state);
                    } else {
                        view.setBackgroundResource(R.drawable.background_list_transparent_no_state);
                    }
                    view.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
                }
            }
        }
    }

    @Override
    public FreeEntranceSportsAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        FreeEntranceSportsAdapter.ViewHolder holder;
        switch (viewType) {
            case 0: // para el header item
                // The header view is wrapped as given, not inflated, so the same view instance
                // backs position 0.
                holder = new FreeEntranceSportsAdapter.TextViewHolder(headerView);
                break;
            default:
                View v = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.free_entrance_sport_item, parent, false);
                holder = new FreeEntranceSportsAdapter.ViewHolder(v);
                break;
        }
        return holder;
    }

    public boolean isHeader(int position) {
        return position == 0;
    }

    @Override
    public int getItemViewType(int position) {
        return isHeader(position) ? 0 : 1;
    }

    @Override
    public int getItemCount() {
        // One extra slot for the header.
        return sports.size() + 1;
    }

    public void setFreeEntrancesSportsList(List<FreeEntranceSport> sports) {
        // Replaces the list; the header keeps position 0 and every sport stays shifted by one.
        this.sports = sports;
    }

    private void bindSport(FreeEntranceSportsAdapter.ViewHolder holder, final FreeEntranceSport item) {
        String sportCode = item.getSportCode();
        String sportName = item.getSportName();
        // A zero id means no coloured image resource matched the sport code, which selects the
        // placeholder branch below.
        int imgResId = SpectatorsSportsUtil.getSportsImgResource(sportCode, "color");
        // Computed even when imgResId is 0, but only used in the else branch.
        Drawable mDrawable = SpectatorsSportsUtil.getDisciplineImgSelectorDrawable(imgResId
                , sportName, sports);
        if (imgResId == 0) {

            int placeHolderDrawable;
            // isOlympicGame is set by GenericSpectatorsAdapter's constructor from the current
            // competition code.
            if (isOlympicGame) {
                placeHolderDrawable = R.drawable.rio_photo_small_default;
            } else {
                // Get current selected language code
                placeHolderDrawable = getPlaceholderDrawable();
            }

            // Clears any sport drawable left from a recycled row; the colour lookups here need
            // setContext to have been called, because ContextCompat.getColor reads getContext.
            holder.sportImage.setImageDrawable(null);
            holder.defaultImage.setImageResource(placeHolderDrawable);
            holder.defaultImage.setVisibility(View.VISIBLE);
            // Background color for default drawable
            holder.imageContainer.setBackgroundColor(ContextCompat.getColor(getContext()
                    ,R.color.color_e9e9e9));
        } else {
            // Hides a placeholder that a recycled row may still be showing.
            holder.defaultImage.setVisibility(View.GONE);
            // Fit mode for image drawable
            holder.sportImage.setScaleType(ImageView.ScaleType.FIT_XY);
            // Background color for image drawable
            holder.sportImage.setBackgroundColor(ContextCompat
                    .getColor(getContext(), R.color.transparency));
            holder.sportImage.setImageDrawable(mDrawable);
            holder.imageContainer.setBackgroundColor(ContextCompat
                    .getColor(getContext(), R.color.transparency));
        }

    }

    private int getPlaceholderDrawable() {
        // Get current selected language code
        int placeHolderDrawable = R.drawable.rio_photo_small_default_p_eng;
        // langCode stays null when no app language is set, which keeps the English placeholder.
        String langCode = null;
        if(RioBaseApplication.appLangCode != null) {
            langCode = RioBaseApplication.appLangCode
                    .getCode();// Get current selected language code
        }

        // Only the Portuguese, French and Spanish codes have their own drawable; any other code
        // keeps the default.
        if(!TextUtils.isEmpty(langCode)) {
            if(LangCode.POR.getCode().equals(langCode)) {
                placeHolderDrawable = R.drawable.rio_photo_small_default_p_por;
            } else if(LangCode.FRA.getCode().equals(langCode)) {
                placeHolderDrawable = R.drawable.rio_photo_small_default_p_fra;
            } else if(LangCode.ESP.getCode().equals(langCode)) {
                placeHolderDrawable = R.drawable.rio_photo_small_default_p_spa;
            }
        }
        return placeHolderDrawable;
    }

    public interface OnFreeEntranceSportListener {
        void onSportClick(FreeEntranceSport sport);
    }

    /**
     * Header holder; it extends ViewHolder so it fits the adapter's type parameter.
     */
    public static class TextViewHolder extends FreeEntranceSportsAdapter.ViewHolder {
        public final TextView textView;
        public TextViewHolder(View itemView) {
            super(itemView);
            // Looks up the header text inside the supplied header view.
            textView = (TextView) itemView.findViewById(R.id.free_entrance_text_header);
        }
    }

    public static class ViewHolder extends GenericSpectatorsViewHolder {
        final ImageView sportImage;
        final ImageView defaultImage;
        final TextView nameText;
        final RelativeLayout imageContainer;
        /**
         * The background the row was inflated with, captured before onBindViewHolder replaces it
         * and reused for the first sport row.
         */
        final Drawable layoutBackground;
        public ViewHolder(View itemView) {
            super(itemView);
            sportImage = (ImageView) itemView.findViewById(R.id.imv_sport);
            defaultImage = (ImageView) itemView.findViewById(R.id.imv_sport_default);
            nameText = (TextView) itemView.findViewById(R.id.txv_sport_item_name);
            imageContainer = (RelativeLayout) itemView.findViewById(R.id.container_image);
            layoutBackground = itemView.getBackground();
            // Makes the row root the target for the click listener and background changes in
            // onBindViewHolder.
            setParent(itemView);
        }
    }

    /**
     * Static access used by FreeEntranceSportClickListener to reach the private listener.
     */
    public static FreeEntranceSportsAdapter.OnFreeEntranceSportListener getListener(FreeEntranceSportsAdapter adapter) {
        return adapter.listener;
    }
}
