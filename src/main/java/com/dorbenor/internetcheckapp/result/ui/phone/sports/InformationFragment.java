/*
 * Shows an information screen for a sport. The toolbar title is built from the "sports_name" extra
 * of the host activity's intent, and a close icon on the right finishes the activity. The body is
 * a fixed English paragraph.
 */
package com.dorbenor.internetcheckapp.result.ui.phone.sports;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dorbenor.internetcheckapp.integration.BaseFragment;
import com.dorbenor.internetcheckapp.integration.customview.CustomTextView;
import com.dorbenor.internetcheckapp.result.R;
import com.dorbenor.internetcheckapp.result.utils.StringUtils;
import com.lanleno.simba.android.framework.utilities.ViewUtils;

public class InformationFragment extends BaseFragment implements View.OnClickListener {

    private String sportsName;

    public InformationFragment() {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reads the host activity's intent, not the fragment arguments. A missing extra leaves
        // sportsName null, and that null is passed on to StringUtils.getToolbarTitle.
        Intent intent = getActivity().getIntent();
        if (intent != null) {
            sportsName = intent.getStringExtra("sports_name");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.rio2016_sports_olympic_information, container, false);


        // Only the activity is null-checked; the toolbar calls below assume getToolbar() returns a
        // toolbar.
        if (getActivity() != null) {
            getToolbar().setTitle(StringUtils.getToolbarTitle(mActivity, sportsName));
            // Resource id 0 is Android's value for "no resource".
            getToolbar().setLeftIcon(0);
            getToolbar().setRightIcon(R.drawable.rio2016_sports_information_close);
            getToolbar().setRightOnClickListener(this);
        }

        CustomTextView textview = (CustomTextView) view.findViewById(R.id.sports_information_text);
        // The text is hard-coded and not localized, and it does not depend on sportsName.
        textview.setText("Queen are a British rock band formed in London in 1970, originally consisting of Freddie Mercury " +
                "(lead vocals, piano), Brian May (guitar, vocals), John Deacon (bass guitar), and Roger Taylor (drums, vocals)." +
                " Queen's earliest works were influenced by progressive rock, hard rock and heavy metal, but the band gradually" +
                " ventured into more conventional and radio-friendly works, incorporating further diverse styles into their music." +
                " Before joining Queen, Brian May and Roger Taylor had been playing together in a band named Smile with bassist " +
                "Tim Staffell. Freddie Mercury (then known by his birth name of Farrokh 'Freddie' Bulsara) was a fan of Smile," +
                " and encouraged them to experiment with more elaborate stage and recording techniques after Staffell's departure " +
                "in 1970. Mercury himself joined the band shortly thereafter, changed the name of the band to 'Queen', and adopted" +
                " his familiar stage name. John Deacon was recruited prior to recording their eponymous debut album in 1973." +
                " Queen enjoyed success in the UK with their debut and its follow-up, Queen II in 1974, but it was the release of" +
                " Sheer Heart Attack later in 1974 and A Night at the Opera in 1975 that gained the band international success." +
                " The latter featured 'Bohemian Rhapsody', which stayed at number one in the UK Singles Chart for nine weeks;" +
                " it charted at number one in several other territories, and gave the band their first top ten hit on the US Billboard Hot 100." +
                " Their 1977 album, News of the World, contained two of rock's most recognisable anthems, 'We Will Rock You' and " +
                "'We Are the Champions'. By the early 1980s, Queen were one of the biggest stadium rock bands in the world, with " +
                "'Another One Bites the Dust' their best selling single, and their performance at 1985's Live Aid is regarded as one of the greatest in rock history.");


        return view;
    }


    @Override
    public void onClick(View v) {

        if (ViewUtils.isCanClick()) {
            v.getId();

            // The clicked view is matched against the toolbar's current right icon by equals; any
            // other view that reaches this listener does nothing.
            if (v.equals(getToolbar().getRightIcon())) {
                getActivity().finish();
            }
        }
    }
}
