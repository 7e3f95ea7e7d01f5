package com.ralvavan.niangaomama;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.app.Application;
import android.content.res.TypedArray;

import androidx.appcompat.view.ContextThemeWrapper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The resource package that the build links (app res + library res) is the one the app runs with. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ResourcesLinkTest {

    @Test
    public void libraryThemesResolveInTheAppsPackage() {
        Application app = RuntimeEnvironment.getApplication();
        assertEquals("com.ralvavan.niangaomama", app.getPackageName());
        ContextThemeWrapper themed = new ContextThemeWrapper(app, androidx.appcompat.R.style.Theme_AppCompat_Light_NoActionBar);
        TypedArray a = themed.obtainStyledAttributes(new int[]{androidx.appcompat.R.attr.colorPrimary});
        assertNotEquals(0, a.getColor(0, 0));
        a.recycle();
    }
}
