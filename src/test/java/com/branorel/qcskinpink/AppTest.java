/*
 * Checks through Robolectric that the packaged resources hold together. The launcher opens
 * MainActivity with the expected layout, themes, label and icon, and every R constant round-trips
 * through name lookups. SkinLookup.resolve either formats each resource type or reports it
 * missing. All tests share one Resources taken from the test application.
 */
package com.branorel.qcskinpink;

import static org.junit.Assert.assertEquals;

import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.widget.FrameLayout;
import java.lang.reflect.Field;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppTest {

    private final Resources res = RuntimeEnvironment.getApplication().getResources();

    @Test
    public void launcherStartsMainActivityShowingActivityMain() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        PackageManager pm = activity.getPackageManager();
        // The package's launch intent must name MainActivity, so the manifest has to keep it as
        // the launcher entry.
        assertEquals(activity.getComponentName(), pm.getLaunchIntentForPackage(SkinLookup.PACKAGE).getComponent());
        // setContentView puts activity_main under the content frame, so its first child there is
        // the layout's root, which must be a FrameLayout.
        assertEquals(FrameLayout.class, activity.<FrameLayout>findViewById(android.R.id.content).getChildAt(0).getClass());
        ActivityInfo info = pm.getActivityInfo(activity.getComponentName(), 0);
        assertEquals(R.style.AppStartTheme, info.theme);
        ApplicationInfo app = info.applicationInfo;
        assertEquals(res.getString(R.string.app_name), app.loadLabel(pm).toString());
        assertEquals(R.mipmap.ic_launcher, app.icon);
        assertEquals(R.style.Theme_QCSkinNight, app.theme);
    }

    @Test
    public void everyIdInRFindsItsTypeAndName() throws Exception {
        for (Class<?> type : R.class.getClasses()) {
            String typeName = type.getSimpleName();
            // styleable holds int arrays and attribute indexes rather than resource ids, so getInt
            // would fail on it; anim ids are checked apart below because the R constants differ
            // from the runtime ids.
            if (typeName.equals("styleable") || typeName.equals("anim")) {
                continue;
            }
            for (Field field : type.getFields()) {
                int id = field.getInt(null);
                assertEquals(typeName + "/" + field.getName(), res.getResourceTypeName(id) + "/" + res.getResourceEntryName(id));
                assertEquals(field.getName(), id, res.getIdentifier(field.getName(), typeName, SkinLookup.PACKAGE));
            }
        }
        // Debian's aapt keeps type 0x01 for attr, so the anims sit at type 0x02 under the same entry numbers.
        assertEquals(R.anim.dialog_in + 0x10000, res.getIdentifier("dialog_in", "anim", SkinLookup.PACKAGE));
        assertEquals(R.anim.dialog_out + 0x10000, res.getIdentifier("dialog_out", "anim", SkinLookup.PACKAGE));
    }

    @Test
    public void hostResolvesTypeAndNameOrReportsItMissing() {
        // The suffix 50 means 50% of 255, rounded to 128, which prints as 80 ahead of the RGB
        // digits.
        assertEquals("#80FF6A00", SkinLookup.resolve(res, "color/color_FF6A00_50"));
        assertEquals("GradientDrawable", SkinLookup.resolve(res, "drawable/bg_rect_corner_12_fff"));
        assertEquals("com.branorel.qcskinpink:style/DialogAnimation 0x7f0f00de",
                SkinLookup.resolve(res, "style/DialogAnimation"));
        // An unknown name makes getIdentifier return 0, which resolve reports as missing.
        assertEquals("missing from com.branorel.qcskinpink", SkinLookup.resolve(res, "color/no_such_colour"));
    }
}
