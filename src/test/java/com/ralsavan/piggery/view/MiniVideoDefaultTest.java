package com.ralsavan.piggery.view;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MiniVideoDefaultTest {

    @Test
    public void inflatesItsLayoutIntoItself() {
        MiniVideoDefault view = new MiniVideoDefault(RuntimeEnvironment.getApplication());
        assertEquals(1, view.getChildCount());
    }
}
