/*
 * Click handler that opens the cultural festival page in a web view fragment inside SubActivity,
 * titled with the festival string. The page address depends on the app language. If SubActivity
 * cannot be started, the error is logged and a generic alert is shown.
 */
package unnamed;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.view.View;

import com.dorbenor.internetcheckapp.integration.RioBaseApplication;
import com.dorbenor.internetcheckapp.integration.SubActivity;
import com.dorbenor.internetcheckapp.integration.dialog.DialogUtil;
import com.dorbenor.internetcheckapp.integration.utils.LangCode;
import com.dorbenor.internetcheckapp.spectators.R;
import com.dorbenor.internetcheckapp.spectators.view.fragment.PlacesWhatIsThisFragment;
import com.dorbenor.internetcheckapp.spectators.view.fragment.SpectatorsWebViewFragment;
import com.lanleno.simba.android.framework.utilities.SBDebugLog;

public class SeeCulturalEventsClickListener implements View.OnClickListener {
    final PlacesWhatIsThisFragment fragment;

    public SeeCulturalEventsClickListener(final PlacesWhatIsThisFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(final View v) {
        try {

            // The canonical class name serves as both the fragment name and the fragment tag
            // extras.
            String viewName = SpectatorsWebViewFragment.class.getCanonicalName();
            Intent intent = new Intent(fragment.getActivity(), SubActivity.class);
            intent.putExtra("fragmentName", viewName);
            intent.putExtra("fragmentTag", viewName);
            intent.putExtra("EXTRA_VIEW_TYPE", 234);
            intent.putExtra("EXTRA_TITLE", fragment.getResources().getString(R.string.have_fun_event_culture_festival));

            // The English address is the default; only the POR language code switches to the other
            // address, so every other language gets the English page.
            String url = "http://festival.example/cultura/en/";
            if (LangCode.POR.equals(RioBaseApplication.appLangCode))
                url = "http://festival.example/cultura/";

            intent.putExtra("extra.url", url);
            fragment.startActivity(intent);

        } catch (ActivityNotFoundException e) {
            SBDebugLog.e("Unable to start the web view.", e.getLocalizedMessage());
            // A null result from alert is skipped, leaving only the log entry.
            AlertDialog alertDialog = DialogUtil.alert(fragment.getActivity(), fragment.getString(R.string.dialog_error_alert_title)
                    , fragment.getString(R.string.dialog_open_generic_open_view_error_message), fragment.getString(R.string.dialog_error_btn_ok));
            if (alertDialog != null)
                alertDialog.show();
        }

    }
}
