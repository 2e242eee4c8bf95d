/*
 * Robolectric tests of the venue list controller's filtering. setUp points the application context
 * and database settings at the local server, and gives the controller a proxy view that records
 * the last venue list shown and the empty-message state. It then starts the controller on two
 * clusters holding three venues. The tests apply location and sport filters in turn and compare
 * the shown names.
 */
package com.dorbenor.internetcheckapp.spectators.controller.impl;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.dorbenor.internetcheckapp.integration.RioBaseApplication;
import com.dorbenor.internetcheckapp.spectators.controller.enums.VenueFilteringType;
import com.dorbenor.internetcheckapp.spectators.model.Cluster;
import com.dorbenor.internetcheckapp.spectators.model.Sport;
import com.dorbenor.internetcheckapp.spectators.model.Venue;
import com.dorbenor.internetcheckapp.spectators.view.VenueListItemsView;
import com.dorbenor.internetcheckapp.spectators.view.model.VenueListItemsParameters;
import com.dorbenor.internetcheckapp.spectators.view.model.VenuesFilteringParameters;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.LocalServer;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class VenueListItemsControllerImplTest {

    /**
     * Remade for each test by setUp, so filters never carry over between tests.
     */
    private VenueListItemsControllerImpl controller;
    /**
     * Copy of the last list passed to updateVenueList; shownNames reads it.
     */
    private List<Venue> shown;
    /**
     * Last value passed to setEmptyListMessageVisibilityState; stays null until that call is made.
     */
    private Boolean emptyMessage;

    private static Sport sport(String code, String name) {
        Sport s = new Sport(name);
        s.setCode(code);
        return s;
    }

    private static Cluster cluster(String name, Venue... venues) {
        // Every test cluster gets the id 1 and the parent name Rio; the last argument is the name
        // in upper case.
        Cluster c = new Cluster(1L, "Rio", name, name.toUpperCase());
        c.setVenueList(new ArrayList<>(Arrays.asList(venues)));
        return c;
    }

    private static Venue venue(String id, String name, String cluster, Sport... sports) {
        // All venues share one position and pass null for one field; the cluster name is given
        // twice.
        return new Venue(id, name, cluster, cluster, -22.9, -43.2, null, new ArrayList<>(Arrays.asList(sports)));
    }

    private List<String> shownNames() {
        List<String> names = new ArrayList<>();
        for (Venue v : shown) {
            names.add(v.getName());
        }
        return names;
    }

    @Before
    @SuppressWarnings("unchecked")
    public void setUp() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // appContext is a static field, hence the null target; it must be set before the
        // controller reads settings through the application.
        Field context = RioBaseApplication.class.getDeclaredField("appContext");
        context.setAccessible(true);
        context.set(null, app);
        // the settings that the database manager reads point at the local server
        LocalServer.writeConfig(app.getFilesDir());
        controller = new VenueListItemsControllerImpl(null);
        VenueListItemsView view = (VenueListItemsView) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{VenueListItemsView.class}, (p, m, a) -> {
                    if ("updateVenueList".equals(m.getName())) {
                        // The list is copied, so later changes by the controller do not alter what
                        // the test saw.
                        shown = new ArrayList<>((List<Venue>) a[0]);
                    } else if ("setEmptyListMessageVisibilityState".equals(m.getName())) {
                        emptyMessage = (Boolean) a[0];
                    } else if ("isTabletLandscape".equals(m.getName())) {
                        return Boolean.FALSE;
                    }
                    // Methods that return boolean get false and all others get null.
                    return m.getReturnType() == boolean.class ? Boolean.FALSE : null;
                });
        controller.onCreate(view, null);
        // Two clusters: Barra with two venues, one of them with two sports, and Maracana with one.
        List<Cluster> clusters = Arrays.asList(
                cluster("Barra", venue("1", "Olympic Arena", "Barra", sport("BKB", "Basketball")),
                        venue("2", "Aquatics Stadium", "Barra", sport("SWM", "Swimming"), sport("WPO", "Water Polo"))),
                cluster("Maracana", venue("3", "Maracana Stadium", "Maracana", sport("FBL", "Football"))));
        controller.onInitializeView(true, new VenueListItemsParameters(true, false),
                new VenuesFilteringParameters(true, VenueFilteringType.SPORT_MODALITY, null, null), clusters);
    }

    @Test
    public void noFilterShowsEveryVenueSortedByName() {
        // The three venues come out across both clusters and sorted by name, not in cluster order.
        assertEquals(Arrays.asList("Aquatics Stadium", "Maracana Stadium", "Olympic Arena"), shownNames());
        assertEquals(Boolean.FALSE, emptyMessage);
    }

    @Test
    public void locationAndSportFiltersCombine() {
        // The lower-case "barra" still selects the Barra cluster.
        controller.onVenueFilteringResult("CLUSTER", "barra");
        assertEquals(Arrays.asList("Aquatics Stadium", "Olympic Arena"), shownNames());

        // the sport's name is matched ignoring case
        controller.onNotifyFilteringOptionClick(VenueFilteringType.SPORT_MODALITY, "water polo");
        assertEquals(Arrays.asList("Aquatics Stadium"), shownNames());

        // Football is played only at Maracana, so inside Barra nothing is left and the empty
        // message is turned on.
        controller.onNotifyFilteringOptionClick(VenueFilteringType.SPORT_MODALITY, "Football");
        assertEquals(new ArrayList<String>(), shownNames());
        assertEquals(Boolean.TRUE, emptyMessage);

        // The Football filter stays set when the location changes, so the Maracana cluster now
        // shows its one venue.
        controller.onVenueFilteringResult("CLUSTER", "Maracana");
        assertEquals(Arrays.asList("Maracana Stadium"), shownNames());
    }
}
