/*
 * Lists guides as rows inside an inflated section. Each row is tagged with its guide title, so
 * later calls find it again with findViewWithTag. addSectionItem must run for a title before any
 * update to that title. Updates for a title that has no row do nothing. The three download-state
 * methods switch a row between three looks: a to-download look, a downloading look with a progress
 * bar and stop icon, and a downloaded look with underlined text. updateProgressByCurrentGuide
 * moves the bar during a download.
 */
package com.dorbenor.internetcheckapp.spectators.view.component;

import android.content.Context;
import android.graphics.Paint;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.dorbenor.internetcheckapp.spectators.R;
import com.dorbenor.internetcheckapp.spectators.model.Guide;
import com.dorbenor.internetcheckapp.spectators.view.listener.OnGuideClickListener;

import java.text.MessageFormat;

import unnamed.GuideClickListener;

public class SectionGuideView extends LinearLayout{

    /**
     * Holds one row per guide. Every tag lookup searches only inside this container.
     */
    private LinearLayout guideSection;
    /**
     * Shown and hidden together with the whole section by hide and showSeparator.
     */
    private ImageView separator;
    
    public SectionGuideView(Context context) {
        super(context);
        // Inflating with this view as root attaches the layout to this LinearLayout, so the
        // findViewById calls below can find the views. The other two constructors repeat the same
        // steps.
        inflate(getContext(), R.layout.fragment_visitors_info_section_guides, this);

        guideSection = (LinearLayout) findViewById(R.id.ll_guide_section);
        separator = (ImageView) findViewById(R.id.visitors_info_guides_separator);
    }

    public SectionGuideView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(getContext(), R.layout.fragment_visitors_info_section_guides, this);

        guideSection = (LinearLayout) findViewById(R.id.ll_guide_section);
        separator = (ImageView) findViewById(R.id.visitors_info_guides_separator);
    }

    public SectionGuideView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(getContext(), R.layout.fragment_visitors_info_section_guides, this);

        guideSection = (LinearLayout) findViewById(R.id.ll_guide_section);
        separator = (ImageView) findViewById(R.id.visitors_info_guides_separator);
    }
    
    /**
     * True once a row tagged with this title has been added. Rows are keyed only by title, so two
     * guides with the same title resolve to a single row.
     */
    public boolean isCurrentGuide(String tag) {
        return guideSection.findViewWithTag(tag) != null;
    }
    
    /**
     * The percentage is passed to setProgress unscaled. A title with no row is ignored.
     */
    public void updateProgressByCurrentGuide(String tag, int percentage) {
        
        View itemView = guideSection.findViewWithTag(tag);

        if (itemView != null) {
            ProgressBar pg = (ProgressBar) itemView.findViewById(R.id.pg_guide);
            pg.setProgress(percentage);
        }
        
    }

    /**
     * The row is inflated with attachToRoot false, so guideSection only supplies layout params,
     * and it is attached by addView at the end. The title stored as its tag is what every other
     * method looks up.
     */
    public void addSectionItem(Guide guide, OnGuideClickListener onGuideClickListener) {
        View itemView = LayoutInflater.from(getContext()).inflate(R.layout.venues_guide_item, guideSection, false);
        String guideTitle = guide.getTitle();
        itemView.setTag(guideTitle);
        RobotoRegularTextView txtView = (RobotoRegularTextView) itemView.findViewById(R.id.txt_guide);
        txtView.setText(guideTitle);
        // The click listener receives this section, the guide and the caller's listener.
        itemView.setOnClickListener(new GuideClickListener(this, guide, onGuideClickListener));
        guideSection.addView(itemView);
    }

    /**
     * Returns a row to its not-downloaded state: plain title, to-download color and download icon,
     * with the progress bar and stop icon hidden.
     */
    public void updateViewStopDownloadByGuide(Guide guide) {

        View itemView = guideSection.findViewWithTag(guide.getTitle());

        if (itemView != null) {
            RobotoRegularTextView txtView = (RobotoRegularTextView) itemView.findViewById(R.id.txt_guide);
            ImageView imgStatus = (ImageView) itemView.findViewById(R.id.image_status_download_guide);
            ProgressBar pg = (ProgressBar) itemView.findViewById(R.id.pg_guide);
            ImageView imgStopDownload = (ImageView) itemView.findViewById(R.id.image_stop);

            txtView.setText(guide.getTitle());
            txtView.setTextColor(ContextCompat.getColor(getContext(), R.color.guide_to_download));
            imgStatus.setBackgroundResource(R.drawable.rio_btn_vm_download);
            // The mask clears only the underline bit and keeps the other paint flags. This undoes
            // the underline that updateViewFinishDownload sets.
            txtView.setPaintFlags(txtView.getPaintFlags() & ~Paint.UNDERLINE_TEXT_FLAG);

            imgStatus.setVisibility(VISIBLE);
            pg.setVisibility(INVISIBLE);
            imgStopDownload.setVisibility(INVISIBLE);
        }
    }

    /**
     * Switches a row to downloading: the status icon is hidden and the progress bar and stop icon
     * are shown. Progress is reset to 0, so a restarted download does not show the old value.
     */
    public void updateViewStartDownloadByGuide(Guide guide) {

        View itemView = guideSection.findViewWithTag(guide.getTitle());

        if (itemView != null) {
            RobotoRegularTextView txtView = (RobotoRegularTextView) itemView.findViewById(R.id.txt_guide);
            ImageView imgStatus = (ImageView) itemView.findViewById(R.id.image_status_download_guide);
            ProgressBar pg = (ProgressBar) itemView.findViewById(R.id.pg_guide);
            ImageView imgStopDownload = (ImageView) itemView.findViewById(R.id.image_stop);

            // MessageFormat fills the title into placeholders such as {0} in the downloading
            // string resource.
            txtView.setText(MessageFormat.format(getContext().getString(R.string.downloading), guide.getTitle()));
            txtView.setTextColor(ContextCompat.getColor(getContext(), R.color.guide_downloading));
            imgStatus.setVisibility(INVISIBLE);
            pg.setVisibility(VISIBLE);
            imgStopDownload.setVisibility(VISIBLE);
            pg.setProgress(0);
        }
    }

    /**
     * Switches a row to downloaded: the title is restored and underlined, the open icon is shown,
     * and the progress bar and stop icon are hidden.
     */
    public void updateViewFinishDownload(Guide guide) {

        View itemView = guideSection.findViewWithTag(guide.getTitle());

        if (itemView != null) {
            RobotoRegularTextView txtView = (RobotoRegularTextView) itemView.findViewById(R.id.txt_guide);
            ImageView imgStatus = (ImageView) itemView.findViewById(R.id.image_status_download_guide);
            ProgressBar pg = (ProgressBar) itemView.findViewById(R.id.pg_guide);
            ImageView imgStopDownload = (ImageView) itemView.findViewById(R.id.image_stop);

            txtView.setText(guide.getTitle());
            txtView.setTextColor(ContextCompat.getColor(getContext(), R.color.guide_downloaded));
            // OR-ing the flag adds the underline without touching the other paint flags.
            txtView.setPaintFlags(txtView.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
            imgStatus.setBackgroundResource(R.drawable.rio_btn_vm_open);

            imgStatus.setVisibility(VISIBLE);
            pg.setVisibility(INVISIBLE);
            imgStopDownload.setVisibility(INVISIBLE);
        }
    }

    /**
     * GONE on both the separator and the section, so neither takes layout space.
     */
    public void hide() {
        separator.setVisibility(GONE);
        setVisibility(GONE);
    }

    /**
     * Makes the separator and the section visible, undoing hide.
     */
    public void showSeparator() {
        separator.setVisibility(VISIBLE);
        setVisibility(VISIBLE);
    }

    public boolean isVisible() {
        return getVisibility() == VISIBLE;
    }
    
    /**
     * Replaces the row's layout params with wrap-content size and zero margins. The row for this
     * title must already exist, because the lookup result is used directly.
     */
    public void removeExtraPaddingGuideView(Guide guide) {
        View itemView = guideSection.findViewWithTag(guide.getTitle());
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT);
        params.setMargins(0, 0, 0, 0);
        itemView.setLayoutParams(params);
    }
    

    /**
     * On detach, clears the click listener of each direct child of this layout, walking from the
     * last index down to 0.
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        int count = getChildCount();

        for (int i = count - 1; i >= 0; --i) {
            View v = getChildAt(i);
            v.setOnClickListener(null);
        }
    }
    
}
