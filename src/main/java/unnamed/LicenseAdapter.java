/*
 * RecyclerView adapter that lists license terms for the wizard license fragment. It inflates a
 * tablet or phone row layout depending on a build flag, gives each row a bottom margin and the
 * first row a top margin as well, and fills title and body text from the term entry.
 */
package unnamed;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dorbenor.internetcheckapp.integration.constants.BuildConst;
import com.dorbenor.internetcheckapp.result.R;
import com.dorbenor.internetcheckapp.result.ui.phone.intro.wizard.WizardLicenseFragment;
import com.lanleno.simba.android.framework.module.network.protocol.element.TermsElement.TermsList;

import java.util.ArrayList;

public class LicenseAdapter extends RecyclerView.Adapter
{
	final WizardLicenseFragment fragment;
	private Context context;
	private RecyclerView recyclerView;
	private ArrayList<TermsList> terms;

	/**
	 * The raw list is stored unchecked, so every element must be a TermsList or binding throws a
	 * ClassCastException.
	 */
	public LicenseAdapter(WizardLicenseFragment fragment, Context context, RecyclerView recyclerView, ArrayList terms) {
		this.fragment = fragment;
		this.context = context;
		this.recyclerView = recyclerView;
		this.terms = terms;
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View view;

		if (BuildConst.IS_TABLET) {
			// Inflating with the RecyclerView as parent but attachToRoot false gives the row
			// suitable layout params without adding it; the RecyclerView attaches it itself.
			view = LayoutInflater.from(context).inflate(R.layout.tablet_wizard_license_fragment_item, recyclerView, false);
		} else {
			view = LayoutInflater.from(context).inflate(R.layout.wizard_license_fragment_item, recyclerView, false);
		}

		return new LicenseViewHolder(this, view);
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		TermsList data = terms.get(position);
		LicenseViewHolder itemHolder = (LicenseViewHolder) holder;

		RecyclerView.LayoutParams rootLP = (RecyclerView.LayoutParams) itemHolder.rootView.getLayoutParams();

		// Only the first row gets a top margin, so the list starts with a gap while later rows are
		// spaced by bottom margins alone; tablet uses the _60px dimension and phone _102px.
		if (position == 0) {
			if (BuildConst.IS_TABLET) {
				rootLP.setMargins(0,
						context.getResources().getDimensionPixelSize(R.dimen._60px),
						0,
						context.getResources().getDimensionPixelSize(R.dimen._60px));
			} else {
				rootLP.setMargins(0,
						context.getResources().getDimensionPixelSize(R.dimen._102px),
						0,
						context.getResources().getDimensionPixelSize(R.dimen._102px));
			}
		} else {
			if (BuildConst.IS_TABLET) {
				rootLP.setMargins(0,
						0,
						0,
						context.getResources().getDimensionPixelSize(R.dimen._60px));
			} else {
				rootLP.setMargins(0,
						0,
						0,
						context.getResources().getDimensionPixelSize(R.dimen._102px));
			}
		}
		itemHolder.rootView.setLayoutParams(rootLP);

		data.agree_name = (TextUtils.isEmpty(data.agree_name)) ? "" : data.agree_name;
		itemHolder.titleText.setText(data.agree_name);

		data.agree_text = (TextUtils.isEmpty(data.agree_text)) ? "" : data.agree_text;
		// Each "<c>" marker in the text is turned into a comma before display.
		String s = data.agree_text.replace("<c>", ",");

		itemHolder.contentText.setText(s);
	}

	@Override
	public int getItemCount() {
		// A null list reports zero rows instead of failing.
		return (this.terms != null) ? this.terms.size() : 0;
	}
}
