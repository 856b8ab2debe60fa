package com.alvotra.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppConfigTest {

    @Test
    public void firstStartWritesDefaultsAndNextStartReadsThemBack() {
        Context context = RuntimeEnvironment.getApplication();
        File file = new File(context.getFilesDir(), "config.properties");
        assertFalse(file.exists());

        AppConfig.init(context);
        assertTrue(file.exists());
        assertEquals("1.1.1.1", AppConfig.getInstance().getAppVersion());
        assertFalse(AppConfig.getInstance().needsUpdate());

        AppConfig.getInstance().setServerAppVersion("1.1.1.3");
        AppConfig.getInstance().save();
        AppConfig.init(context);
        assertEquals("1.1.1.3", AppConfig.getInstance().getServerAppVersion());
        assertTrue(AppConfig.getInstance().needsUpdate());
    }
}
