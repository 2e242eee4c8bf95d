/*
 * Builds SubActivity from an intent whose fragmentName extra names a class. setUp points the
 * static application context and ResultServiceFactory at this run. The tests check that a fragment
 * class lands in content_frame with the extras as its arguments, and that an unknown name leaves
 * the activity finishing.
 */
package com.dorbenor.internetcheckapp.integration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.app.Fragment;

import com.dorbenor.internetcheckapp.integration.servicefactory.ResultServiceFactory;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;

@RunWith(RobolectricTestRunner.class)
public class SubActivityTest {

    /** A screen with no content of its own. */
    public static class ProbeFragment extends BaseFragment {
    }

    @Before
    public void setUp() throws Exception {
        // The field is static, so set(null, ...) writes it with no instance, and setAccessible
        // lets the reflective write past Java's access check; this runs before each test.
        Field context = RioBaseApplication.class.getDeclaredField("appContext");
        context.setAccessible(true);
        context.set(null, RuntimeEnvironment.getApplication());
        // the names the application registers, which the banner check reads
        ResultServiceFactory.getInstance().setMainActivityClassName("com.dorbenor.internetcheckapp.result.common.MainActivity");
        ResultServiceFactory.getInstance().setStoriesClassName("com.dorbenor.internetcheckapp.result.ui.phone.news.StoriesDetailFragment");
    }

    private SubActivity open(String fragmentName) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SubActivity.class)
                .putExtra("fragmentName", fragmentName)
                .putExtra("news_id", "42");
        return Robolectric.buildActivity(SubActivity.class, intent).setup().get();
    }

    @Test
    public void opensTheNamedFragmentWithTheExtrasAsArguments() {
        // ProbeFragment is public and static and has the implicit no-argument constructor, which
        // creating a fragment from its class name needs; getName gives the nested class's binary
        // name, with '$'.
        SubActivity activity = open(ProbeFragment.class.getName());

        Fragment fragment = activity.getSupportFragmentManager().findFragmentById(R.id.content_frame);
        assertTrue(fragment instanceof ProbeFragment);
        assertEquals("42", fragment.getArguments().getString("news_id"));
        // fragmentName comes through too, so the whole extras bundle becomes the arguments, not
        // only news_id.
        assertEquals(ProbeFragment.class.getName(), fragment.getArguments().getString("fragmentName"));
    }

    @Test
    public void aNameThatIsNoFragmentClosesTheActivity() {
        assertTrue(open("com.dorbenor.internetcheckapp.NoSuchScreen").isFinishing());
    }
}
