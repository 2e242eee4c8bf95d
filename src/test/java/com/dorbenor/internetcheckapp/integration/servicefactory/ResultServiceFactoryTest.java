package com.dorbenor.internetcheckapp.integration.servicefactory;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.dorbenor.internetcheckapp.integration.SubActivity;
import com.dorbenor.internetcheckapp.integration.photoimage.PhotoDetailFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ResultServiceFactoryTest {

    @Test
    public void makeClassGivesTheRegisteredClass() {
        ResultServiceFactory factory = ResultServiceFactory.getInstance();
        factory.setSubActivityClassName(SubActivity.class.getCanonicalName());
        factory.setPhotosClassName(PhotoDetailFragment.class.getCanonicalName());

        assertEquals(PhotoDetailFragment.class, factory.makeClass(factory.getPhotosClassName()));
        assertEquals(SubActivity.class, factory.makeClass(SubActivity.class.getCanonicalName()));
        assertNull(factory.makeClass("com.dorbenor.internetcheckapp.NoSuchScreen"));
        assertNull(factory.makeClass(null));
    }
}
