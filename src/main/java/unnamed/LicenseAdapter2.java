/*
 * RecyclerView adapter for the license screen: each TermsList entry becomes a card with an
 * optional title and an HTML body whose links respond to taps. Layout and margin sizes switch
 * between tablet and phone through BuildConst.IS_TABLET, and the list is supplied by the fragment
 * that creates the adapter.
 */
package unnamed;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dorbenor.internetcheckapp.integration.constants.BuildConst;
import com.dorbenor.internetcheckapp.result.R;
import com.dorbenor.internetcheckapp.result.ui.phone.setting.SettingLicenseFragment;
import com.lanleno.simba.android.framework.module.network.protocol.element.TermsElement;

import java.util.ArrayList;

public class LicenseAdapter2 extends RecyclerView.Adapter {
    private Context context;
    private RecyclerView recyclerView;
    private ArrayList<TermsElement.TermsList> licenses;
    final SettingLicenseFragment fragment;

    /**
     * The raw ArrayList is stored as given and read as TermsList entries; it may be null, which
     * getItemCount treats as an empty list.
     */
    public LicenseAdapter2(SettingLicenseFragment fragment, Context context, RecyclerView recyclerView, ArrayList licenses) {
        this.fragment = fragment;
        this.context = context;
        this.recyclerView = recyclerView;
        this.licenses = licenses;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        // Inflated against the RecyclerView with attachToRoot false, so the item gets RecyclerView
        // layout params, which onBindViewHolder later casts and edits.
        if (BuildConst.IS_TABLET) {
            view = LayoutInflater.from(this.context).inflate(R.layout.tablet_wizard_license_fragment_item, this.recyclerView, false);
        } else {
            view = LayoutInflater.from(this.context).inflate(R.layout.wizard_license_fragment_item, this.recyclerView, false);
        }

        return new LicenseViewHolder2(this, view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        TermsElement.TermsList terms = this.licenses.get(position);
        final LicenseViewHolder2 licenseHolder = (LicenseViewHolder2) holder;
        if (licenseHolder.rootView != null) {
            // The first item also gets a top margin
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) licenseHolder.rootView.getLayoutParams();
            // Every card gets a bottom margin to space the list; position 0 also gets the same
            // value on top, e.g. the _102px dimension above and below on a phone, _60px on a
            // tablet.
            if (position == 0) {
                if (BuildConst.IS_TABLET) {
                    params.setMargins(0, this.context.getResources().getDimensionPixelSize(R.dimen._60px), 0, this.context.getResources().getDimensionPixelSize(R.dimen._60px));
                } else {
                    params.setMargins(0, this.context.getResources().getDimensionPixelSize(R.dimen._102px), 0, this.context.getResources().getDimensionPixelSize(R.dimen._102px));
                }
            } else if (BuildConst.IS_TABLET) {
                params.setMargins(0, 0, 0, this.context.getResources().getDimensionPixelSize(R.dimen._60px));
            } else {
                params.setMargins(0, 0, 0, this.context.getResources().getDimensionPixelSize(R.dimen._102px));
            }

            licenseHolder.rootView.setLayoutParams(params);
            if (licenseHolder.titleText != null) {
                // An empty agree_name hides the title instead of leaving a blank line; it is set
                // visible again otherwise because holders are reused.
                if (TextUtils.isEmpty(terms.agree_name)) {
                    licenseHolder.titleText.setVisibility(View.GONE);
                } else {
                    licenseHolder.titleText.setVisibility(View.VISIBLE);
                    licenseHolder.titleText.setText(terms.agree_name);
                }
            }

            if (licenseHolder.contentText != null) {
                // A null or empty body becomes "" so the replace call below has a string; this
                // writes back into the shared TermsList entry.
                if (TextUtils.isEmpty(terms.agree_text)) {
                    terms.agree_text = "";
                }

                // Each "<c>" marker turns into a comma before the text is parsed as HTML, and
                // LinkMovementMethod makes the resulting links respond to taps.
                String agreeText = terms.agree_text.replace("<c>", ",");
                licenseHolder.contentText.setText(Html.fromHtml(agreeText));
                licenseHolder.contentText.setMovementMethod(LinkMovementMethod.getInstance());
            }
        }

    }

    @Override
    public int getItemCount() {
        return this.licenses != null ? this.licenses.size() : 0;
    }
}
