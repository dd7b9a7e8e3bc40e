/*
 * Exercises the table's custom widgets inside screens opened through TableTest: the lucky-draw
 * wheel and its block lookup, a chip built from layout attributes, and the continuous-reward list.
 * The wheel reports where it stops through IRevolveCallback, which WheelHost records. The other
 * checks read private fields by reflection to see what the widgets keep.
 */
package com.norvino.black.jack.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.ContextWrapper;
import android.graphics.RectF;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.norvino.black.jack.activity.TableTest;
import com.norvino.black.jack.adapter.ContinuousRewardAdapter;
import com.norvino.black.jack.impl.IRevolveCallback;
import com.norvino.black.jack.myenum.ContinuousReward;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.lang.reflect.Field;
import java.util.Arrays;

public class WidgetTest extends TableTest {
    /**
     * 270 degrees in radians, 3π/2 ≈ 4.712, used as the start angle when the expected block is
     * worked out.
     */
    private static final float POINTER = (float) (270 * Math.PI / 180);

    /** A screen that hosts a wheel and is told where it stops. */
    static class WheelHost extends ContextWrapper implements IRevolveCallback {
        /**
         * Last block reported and the number of reports, so the test can tell one report from
         * several.
         */
        LuckyDrawLabel.Block block;
        int calls;

        WheelHost(Activity activity) {
            super(activity);
        }

        @Override
        public void callback(LuckyDrawLabel.Block block) {
            this.block = block;
            calls++;
        }
    }

    @Test
    public void aClickedWheelSpinsAndReportsTheBlockUnderThePointer() throws Exception {
        WheelHost host = new WheelHost(open(Activity.class));
        LuckyDrawLabel wheel = new LuckyDrawLabel(host);
        wheel.performClick();
        settle(1000);
        // One second after the first click there is no report yet.
        assertEquals(0, host.calls);
        wheel.performClick();
        settle(1500);
        // After the second click and 1.5 s more there is exactly one report, and two further
        // seconds add none.
        assertEquals(1, host.calls);
        settle(2000);
        assertEquals(1, host.calls);
        // The wheel has turned past a full circle, 2π ≈ 6.283.
        assertTrue(wheel.getRadian() > 2 * Math.PI);
        assertNotNull(host.block);
        assertEquals(LuckyDrawLabel.Block.whichBlock(wheel.getRadian(), POINTER), host.block);
    }

    @Test
    public void theBlockCountsBackFromTheStartBlockAndWraps() {
        // With a start of π/12 ≈ 0.262, 0.1 lies below it and gives _1, while 0.5 gives _12 and
        // 0.8 gives _11, so blocks count down as the angle grows. An angle of 2π + 0.1 wraps round
        // to _1 again.
        float twelfth = (float) (Math.PI / 12);
        assertEquals(LuckyDrawLabel.Block._1, LuckyDrawLabel.Block.whichBlock(0.1f, twelfth));
        assertEquals(LuckyDrawLabel.Block._12, LuckyDrawLabel.Block.whichBlock(0.5f, twelfth));
        assertEquals(LuckyDrawLabel.Block._11, LuckyDrawLabel.Block.whichBlock(0.8f, twelfth));
        assertEquals(LuckyDrawLabel.Block._1, LuckyDrawLabel.Block.whichBlock((float) (2 * Math.PI) + 0.1f, twelfth));
    }

    @Test(expected = Exception.class)
    public void aStartBeyondAFullTurnIsRefused() {
        // 7 is more than 2π ≈ 6.283.
        LuckyDrawLabel.Block.whichBlock(0.1f, 7f);
    }

    @Test
    public void aChipFromALayoutShowsTheLayoutsImage() {
        // The image comes from android:src in the attribute set, as it would from a layout file.
        ChipLabel chip = new ChipLabel(open(Activity.class), Robolectric.buildAttributeSet()
                .addAttribute(android.R.attr.src, "@drawable/five_chip").build());
        assertNotNull(chip.getDrawable());
    }

    @Test
    public void theRewardListShowsEveryDayAndTheSelectedOneSelected() throws Exception {
        Activity activity = open(Activity.class);
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
        // Index 2, the third day, is passed as the selected one.
        list.setAdapter(new ContinuousRewardAdapter(activity, Arrays.asList(ContinuousReward.values()), 2));
        activity.setContentView(list);
        settle(100);
        assertEquals(ContinuousReward.values().length, list.getChildCount());
        // The selected field is private, so it is read by reflection.
        Field selected = ContinuousRewardImageView.class.getDeclaredField("selected");
        selected.setAccessible(true);
        for (int i = 0; i < list.getChildCount(); i++) {
            ContinuousRewardImageView day = (ContinuousRewardImageView) list.getChildAt(i).findViewById(
                    com.happysky.blackjack.R.id.continuous_reward_image_view);
            assertEquals(i == 2, selected.get(day));
            // Labels are one-based: index 0 shows Day 1.
            assertEquals("Day " + (i + 1), ((TextView) day.getChildAt(0)).getText().toString());
        }

        // a day that is resized is drawn in its new bounds
        View first = list.getChildAt(0).findViewById(com.happysky.blackjack.R.id.continuous_reward_image_view);
        first.setLayoutParams(new FrameLayout.LayoutParams(40, 60));
        settle(100);
        Field rect = ContinuousRewardImageView.class.getDeclaredField("rectF");
        rect.setAccessible(true);
        // The drawn bounds must start at the origin and match the 40 by 60 layout size.
        assertEquals(new RectF(0, 0, 40, 60), rect.get(first));
    }
}
