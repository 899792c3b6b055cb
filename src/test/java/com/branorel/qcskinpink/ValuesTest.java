/*
 * Checks the values resources against what their names promise or what the test fixes. Colour
 * names encode hex and alpha, and dimension names encode unit and size. QSettingView attributes
 * are read back through their styleable indexes, and dialog and widget styles must set the
 * expected attributes. The private ref helper reads one attribute of one style and backs the style
 * checks.
 */
package com.branorel.qcskinpink;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;
import java.lang.reflect.Field;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
public class ValuesTest {

    private final Context context = RuntimeEnvironment.getApplication();
    private final Resources res = context.getResources();

    @Test
    public void coloursNamedByTheirValueKeepIt() throws Exception {
        // Matches names like color_FF6A00 or color_FF6A00_50: six hex digits of RGB, then an
        // optional alpha percentage; other colour names are skipped.
        Pattern hex = Pattern.compile("color_(\\p{XDigit}{6})(?:_(\\d+))?");
        for (Field field : R.color.class.getFields()) {
            Matcher m = hex.matcher(field.getName());
            if (m.matches()) {
                // No suffix means opaque; a suffix is a percentage of 255, so 50 gives 127.5,
                // which rounds to 128.
                int alpha = m.group(2) == null ? 0xFF : Math.round(Integer.parseInt(m.group(2)) * 255 / 100f);
                // Alpha moves to the top byte: 128 with FF6A00 gives 0x80FF6A00.
                int expected = alpha << 24 | Integer.parseInt(m.group(1), 16);
                assertEquals(field.getName(), expected, res.getColor(field.getInt(null), null));
            }
        }
        // Colours whose names carry no hex are checked against fixed ARGB values instead.
        int[][] named = {{R.color.white, 0xFFFFFFFF}, {R.color.black, 0xFF000000}, {R.color.hotpink, 0xFFFF69B4},
            {R.color.darkred, 0xFF8B0000}, {R.color.purple_200, 0xFFBB86FC}, {R.color.purple_500, 0xFF6200EE},
            {R.color.purple_700, 0xFF3700B3}, {R.color.teal_200, 0xFF03DAC5}, {R.color.teal_700, 0xFF018786}};
        for (int[] colour : named) {
            assertEquals(res.getResourceEntryName(colour[0]), colour[1], res.getColor(colour[0], null));
        }
    }

    @Test
    @Config(qualifiers = "xxhdpi")
    public void dimensAreTheirNumberInDpOrSp() throws Exception {
        // A 1.5 font scale with xxhdpi's density of 3 makes sp and dp differ: 12dp is 36px but
        // 12sp is 54px, so a wrong unit fails.
        RuntimeEnvironment.setFontScale(1.5f);
        for (Field field : R.dimen.class.getFields()) {
            // Every dimen name must split as prefix_unit_number, e.g. qc_dp_12; a name without
            // that shape throws here.
            String[] parts = field.getName().split("_");
            // Any unit other than dp is taken as sp.
            int unit = parts[1].equals("dp") ? TypedValue.COMPLEX_UNIT_DIP : TypedValue.COMPLEX_UNIT_SP;
            float expected = TypedValue.applyDimension(unit, Integer.parseInt(parts[2]), res.getDisplayMetrics());
            assertEquals(field.getName(), expected, res.getDimension(field.getInt(null)), 0.001f);
        }
    }

    @Test
    public void styleableIndexesReadWhatALayoutSets() {
        AttributeSet set = Robolectric.buildAttributeSet()
                .addAttribute(R.attr.LtextColor, "#FF2D73D0")
                .addAttribute(R.attr.isShowUnderLine, "true")
                .addAttribute(R.attr.leftIconSize, "12dp")
                .addAttribute(R.attr.leftText, "@string/app_name")
                .addAttribute(R.attr.rightStyle, "iconShow")
                .build();
        // The R.styleable.QSettingView_* constants are positions in this array, so they index the
        // TypedArray directly.
        TypedArray a = context.obtainStyledAttributes(set, R.styleable.QSettingView);
        assertEquals(0xFF2D73D0, a.getColor(R.styleable.QSettingView_LtextColor, 0));
        assertTrue(a.getBoolean(R.styleable.QSettingView_isShowUnderLine, false));
        assertEquals(res.getDimension(R.dimen.qc_dp_12), a.getDimension(R.styleable.QSettingView_leftIconSize, 0), 0f);
        assertEquals(res.getString(R.string.app_name), a.getString(R.styleable.QSettingView_leftText));
        // iconShow is a named value of the attribute, so getInt returns the number declared for
        // it, expected to be 2.
        assertEquals(2, a.getInt(R.styleable.QSettingView_rightStyle, -1));
        a.recycle();
    }

    @Test
    public void dialogStylesFloatWithDialogAnimationAndWidgetStylesUseTheirDrawables() {
        for (int style : new int[] {R.style.BottomDialog, R.style.CenterDialog, R.style.PrivacyThemeDialog, R.style.loading_dialog}) {
            // ref returns raw data for a boolean, so any nonzero value means floating.
            assertTrue(res.getResourceEntryName(style), ref(style, android.R.attr.windowIsFloating) != 0);
            assertEquals(R.style.DialogAnimation, ref(style, android.R.attr.windowAnimationStyle));
        }
        int in = ref(R.style.DialogAnimation, android.R.attr.windowEnterAnimation);
        int out = ref(R.style.DialogAnimation, android.R.attr.windowExitAnimation);
        // Compared through getIdentifier because the R.anim constants are one type below the
        // runtime anim ids.
        assertEquals(res.getIdentifier("dialog_in", "anim", SkinLookup.PACKAGE), in);
        assertEquals(res.getIdentifier("dialog_out", "anim", SkinLookup.PACKAGE), out);
        assertTrue(AnimationUtils.loadAnimation(context, in) instanceof TranslateAnimation);
        assertTrue(AnimationUtils.loadAnimation(context, out) instanceof TranslateAnimation);

        assertEquals(R.drawable.thumb_selector, ref(R.style.switchStyle, android.R.attr.thumb));
        assertEquals(R.drawable.track_selector, ref(R.style.switchStyle, android.R.attr.track));
        assertEquals(R.drawable.edit_view_cursor, ref(R.style.MyEditText, android.R.attr.textCursorDrawable));
        assertEquals(R.drawable.bg_progressbar, ref(R.style.progress_style, android.R.attr.progressDrawable));
        assertEquals(R.drawable.radio_group_selector, ref(R.style.MyCheckBox, android.R.attr.button));
        // The theme's colorPrimary references the colour resource, so ref returns its id rather
        // than the colour value.
        assertEquals(R.color.colorPrimary, ref(R.style.Theme_QCSkinNight, android.R.attr.colorPrimary));
    }

    /** The resource a style sets for one attribute, or else its raw data (a boolean is 0 when false). */
    private int ref(int style, int attr) {
        TypedArray a = context.obtainStyledAttributes(style, new int[] {attr});
        TypedValue value = new TypedValue();
        a.getValue(0, value);
        // getValue has already filled the separate TypedValue, so the array can be recycled before
        // the value is read.
        a.recycle();
        return value.resourceId != 0 ? value.resourceId : value.data;
    }
}
