/*
 * Network callback for the free-entrance sports request. On completion it reports success to the
 * fragment's content listener, builds the sport list from a CircuitMapsElement response and passes
 * it, with the stored view and bundle, to showSportList. On failure it reports failure and shows a
 * CMS connection error instead. In both paths the content listener is told before anything else
 * happens.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.dorbenor.internetcheckapp.integration.controller.PreferenceHelper;
import com.dorbenor.internetcheckapp.spectators.model.CircuitMapModel;
import com.dorbenor.internetcheckapp.spectators.model.FreeEntranceSport;
import com.dorbenor.internetcheckapp.spectators.service.DownloadKMLService;
import com.dorbenor.internetcheckapp.spectators.view.fragment.FreeEntranceSportFragment;
import com.dorbenor.internetcheckapp.spectators.view.fragment.TimeoutFragment;
import com.lanleno.simba.android.framework.module.network.listener.OnDataListener;
import com.lanleno.simba.android.framework.module.network.model.RequestDataBase;
import com.lanleno.simba.android.framework.module.network.protocol.ProtocolBase;
import com.lanleno.simba.android.framework.module.network.protocol.element.CircuitMapsElement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Turns a circuit maps response into a sorted sport list for the fragment, and hands the circuits'
 * KML files to DownloadKMLService, which keeps them in the app's files for the next visit.
 */
public class SportsDataListener implements OnDataListener {
    final FreeEntranceSportFragment fragment;
    /**
     * Supplies the context that starts the download service; it is also passed on to
     * showSportList.
     */
    final View view;
    /**
     * Passed through unchanged to showSportList.
     */
    final Bundle bundle;

    public SportsDataListener(FreeEntranceSportFragment fragment, View view, Bundle bundle) {
        this.fragment = fragment;
        this.view = view;
        this.bundle = bundle;
    }

    @Override
    public void onDataCompleted(RequestDataBase request, ProtocolBase response)
    {
        // The content listener is optional; with null the result is not reported.
        if (FreeEntranceSportFragment.getContentListener(fragment) != null)
        {
            FreeEntranceSportFragment.getContentListener(fragment).onSportsLoaded(true);
        }

        List<FreeEntranceSport> sports;
        // Any other response type yields an empty list and starts no download service.
        if (response instanceof CircuitMapsElement)
        {
            CircuitMapsElement circuits = (CircuitMapsElement)response;

            sports = new ArrayList<>();
            ArrayList<CircuitMapModel> circuitMaps = new ArrayList<>();

            for(CircuitMapsElement.Items item : circuits.getItemsList())
            {
                // Invalid items are skipped for both the sport list and the circuit map list, so
                // the two lists stay in step.
                if (item.isValid())
                {
                    FreeEntranceSport sport = new FreeEntranceSport();
                    sport.setCircuitMapUrl(item.circuitMapUrl);
                    sport.setEventCodes(item.eventCodes);
                    sport.setSportCode(item.disciplineCode);
                    sport.setSportName(item.modalityName);
                    // True only when the current competition code equals "OG2016"; the flag is the
                    // same for every sport in one response.
                    sport.setOlympic("OG2016".equals(PreferenceHelper.getInstance().getCurCompCode()));
                    circuitMaps.add(new CircuitMapModel(item.disciplineCode, item.circuitMapUrl));

                    sports.add(sport);
                }
            }

            // Sorted by name at primary collation strength, so e.g. "athletics" comes before
            // "Boxing" regardless of case.
            Collections.sort(sports, new SportNameComparator2(this));
            // The service receives the DOWNLOAD_ADD action and the circuit map list as an extra,
            // even when that list is empty.
            view.getContext().startService(new Intent("spectators.kml.action.DOWNLOAD_ADD", null, view.getContext(),
                    DownloadKMLService.class).putExtra(DownloadKMLService.CIRCUIT_MAP_LIST, circuitMaps));
        }
        else
        {
            sports = Collections.emptyList();
        }

        FreeEntranceSportFragment.showSportList(fragment, view, bundle, sports);
    }

    @Override
    public void onDataFailed(RequestDataBase request, ProtocolBase response)
    {
        if (FreeEntranceSportFragment.getContentListener(fragment) != null)
        {
            FreeEntranceSportFragment.getContentListener(fragment).onSportsLoaded(false);
        }

        // On failure showSportList is never called; the error view is shown instead.
        FreeEntranceSportFragment.showConnectionError(fragment, TimeoutFragment.ConnectionError.CMS, 0);
    }
}
