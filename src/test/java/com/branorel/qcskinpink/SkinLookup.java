/*
 * Resolves type/name pairs against this package's resources for the command described below, and
 * lends its PACKAGE constant and resolve method to AppTest and ValuesTest.
 */
package com.branorel.qcskinpink;

import android.app.Activity;
import android.content.res.Resources;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The README's start command, not part of the default test run: plays the host app that reskins
 * itself from this package. It launches MainActivity, then prints what each {@code type/name} in
 * the system property {@code lookup} resolves to here.
 */
@RunWith(RobolectricTestRunner.class)
public class SkinLookup {

    static final String PACKAGE = "com.branorel.qcskinpink";

    @Test
    public void lookUp() {
        Activity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        System.out.println("started " + activity.getComponentName().flattenToShortString());
        // An unset lookup property gives an empty string, which splits into one empty token that
        // the next check skips.
        for (String typeAndName : System.getProperty("lookup", "").trim().split("\\s+")) {
            if (!typeAndName.isEmpty()) {
                System.out.println(typeAndName + " -> " + resolve(activity.getResources(), typeAndName));
            }
        }
    }

    static String resolve(Resources res, String typeAndName) {
        // Limit 2 keeps any further slash inside the name; a string with no slash gives one part
        // and so id 0.
        String[] parts = typeAndName.split("/", 2);
        int id = parts.length == 2 ? res.getIdentifier(parts[1], parts[0], PACKAGE) : 0;
        if (id == 0) {
            return "missing from " + PACKAGE;
        }
        switch (parts[0]) {
            case "color":
                // %08X prints alpha first, e.g. half-transparent orange as #80FF6A00.
                return String.format("#%08X", res.getColor(id, null));
            case "dimen":
                return res.getDimension(id) + "px";
            case "drawable":
            case "mipmap":
                return res.getDrawable(id, null).getClass().getSimpleName();
            default:
                // Other types print their full name and id, e.g. style/DialogAnimation.
                return res.getResourceName(id) + String.format(" 0x%08x", id);
        }
    }
}
