/*
 * Loads every drawable and mipmap, then checks that state lists choose the right item. Each
 * selector is given one state and then none, and the chosen drawable or colour must match the
 * resource expected for that case. assertPicks and assertColours follow the same in/out pattern,
 * one for drawables and one for colour lists.
 */
package com.branorel.qcskinpink;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import java.lang.reflect.Field;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DrawablesTest {

    private final Resources res = RuntimeEnvironment.getApplication().getResources();

    @Test
    public void everyDrawableAndMipmapLoads() throws Exception {
        for (Class<?> type : new Class<?>[] {R.drawable.class, R.mipmap.class}) {
            for (Field field : type.getFields()) {
                // The field name labels the failure, so a drawable that does not load is named in
                // the report.
                assertNotNull(field.getName(), res.getDrawable(field.getInt(null), null));
            }
        }
    }

    @Test
    public void stateListsPickByState() {
        assertPicks(R.drawable.thumb_selector, android.R.attr.state_checked, R.drawable.thumb_on, R.drawable.thumb_off);
        assertPicks(R.drawable.track_selector, android.R.attr.state_checked, R.drawable.track_on, R.drawable.track_off);
        assertPicks(R.drawable.radio_group_selector, android.R.attr.state_checked, R.drawable.radio_button_on, R.drawable.radio_button_off);
        assertPicks(R.drawable.sel_btn_friend, android.R.attr.state_enabled, R.drawable.bg_btn_friend, R.drawable.bg_btn_friend_disable);

        assertColours(R.drawable.radiobutton_textcolor, android.R.attr.state_checked, R.color.colorPrimary, R.color.main_nv_not_select);
        assertColours(R.color.sel_watch_face_color, android.R.attr.state_selected, R.color.colorPrimary, R.color.color_A4A4A4);
        assertColours(R.color.sel_bottom_navigation_bar_color, android.R.attr.state_selected, R.color.main_nv_select, R.color.main_nv_not_select);
    }

    private void assertPicks(int list, int state, int in, int out) {
        Drawable drawable = res.getDrawable(list, null);
        drawable.setState(new int[] {state});
        // getCreatedFromResId reports which resource the current child was inflated from, so the
        // test compares ids rather than drawable objects.
        assertEquals(in, shadowOf(drawable.getCurrent()).getCreatedFromResId());
        // An empty state array clears the state, so the list must fall through to its stateless
        // item.
        drawable.setState(new int[0]);
        assertEquals(out, shadowOf(drawable.getCurrent()).getCreatedFromResId());
    }

    private void assertColours(int list, int state, int in, int out) {
        ColorStateList colours = res.getColorStateList(list, null);
        // Both sides are resolved colour values, so an item that points at a colour resource
        // matches that resource's value.
        assertEquals(res.getColor(in, null), colours.getColorForState(new int[] {state}, 0));
        assertEquals(res.getColor(out, null), colours.getColorForState(new int[0], 0));
    }
}
