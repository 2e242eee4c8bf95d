/*
 * Fills a team's athlete list from a database lookup. The response rows are matched against the
 * requested athlete codes, and one inflated name row per match is appended to the holder's athlete
 * container. Rows follow the order of the requested codes, not the order of the response.
 * TeamInfoViewHolder2 clears the container before it starts the lookup. This listener then decides
 * row styling from the container's current child count, so the divider and the alternating
 * background depend on each row being appended in sequence.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;

import com.dorbenor.internetcheckapp.integration.customview.CustomTextView;
import com.dorbenor.internetcheckapp.result.R;
import com.lanleno.simba.android.framework.module.database.command.BaseCmd;
import com.lanleno.simba.android.framework.module.database.data.DBResponseData;
import com.lanleno.simba.android.framework.module.database.listeners.OnDatabaseListener;
import com.lanleno.simba.android.framework.module.database.tb.AthleteTable;
import com.lanleno.simba.android.framework.utilities.SBString;

import java.util.ArrayList;

class AthleteListDbListener3 implements OnDatabaseListener {
    final TeamInfoViewHolder2 holder;

    /**
     * Raw list whose elements are cast to String one by one; its order sets the order of the rows
     * shown.
     */
    final ArrayList athleteCodes;

    AthleteListDbListener3(TeamInfoViewHolder2 holder, ArrayList athleteCodes) {
        this.holder = holder;
        this.athleteCodes = athleteCodes;
    }

    @Override
    public void onDBResponse(BaseCmd baseCmd) {
        DBResponseData responseData = baseCmd.getResponseData();
        // With no response or no athlete list, nothing is added and the container stays as the
        // holder left it, empty after its removeAllViews.
        if (responseData == null
                || responseData.athleteTableList == null) {
            return;
        }
        ArrayList<AthleteTable> tables = responseData.athleteTableList;
        // Each code does a linear scan of the response rows, so the work grows with codes times
        // rows.
        for (int i = 0; i < athleteCodes.size(); i++) {
            String athleteCode = (String) athleteCodes.get(i);
            // Empty codes add no row, so they do not shift the alternating backgrounds of later
            // rows.
            if (SBString.isEmpty(athleteCode)) {
                continue;
            }
            for (int j = 0; j < tables.size(); j++) {
                AthleteTable table = tables.get(j);
                // Only the first matching row is used because of the break below; a code repeated
                // in athleteCodes adds its row once per repeat.
                if (athleteCode.equals(table.athlete_code)) {
                    LayoutInflater inflater = LayoutInflater
                            .from(holder.fragment.getActivity());
                    // Inflating with a null parent means the root's XML layout parameters are not
                    // applied, and addView later gives it the container's default ones.
                    View view = inflater.inflate(
                            R.layout.tablet_athlete_name_list_item, null);
                    if (holder.athleteContainer.getChildCount() == 0) {
                        // the first row shows the divider
                        View spline = view.findViewById(R.id.tablet_split);
                        // The divider may be absent from the layout; rows after the first keep
                        // whatever visibility the layout gives it.
                        if (spline != null) {
                            spline.setVisibility(View.VISIBLE);
                        }
                    }
                    CustomTextView textView = (CustomTextView) view
                            .findViewById(R.id.table_athlete_name);
                    if (textView != null) {
                        // alternate row backgrounds
                        if (holder.athleteContainer.getChildCount() % 2 == 0) {
                            // The child count is read before this row is added, so it equals this
                            // row's index: index 0 gets white, 1 gets the fbfbfb colour, 2 gets
                            // white again.
                            textView.setBackgroundResource(R.color.color_ffffff);
                        } else {
                            textView.setBackgroundResource(R.color.color_fbfbfb);
                        }
                        textView.setText(table.print_name);
                    }

                    // Adding only after styling keeps the child count above equal to this row's
                    // index.
                    holder.athleteContainer.addView(view);
                    break;
                }
            }
        }
    }
}
