package com.chat.yueyuan;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import androidx.test.core.app.ApplicationProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The build links the app's resources with aapt and Robolectric reads them from the apk. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BuildTest {
    @Test
    public void appResourcesLinked() {
        Application app = ApplicationProvider.getApplicationContext();
        assertEquals("com.chat.yueyuan", app.getPackageName());
        assertEquals("悦缘", app.getString(R.string.app_name));
    }
}
