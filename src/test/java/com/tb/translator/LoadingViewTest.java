/*
 * Checks the loading widget as the demo screen and the dialog layout use it: its prompt, a shape
 * that turns only on landings made while shown, and ids that resolve to the expected widget types.
 */
package com.tb.translator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.mingle.resources.DrawableRes;
import com.mingle.resources.IdRes;
import com.mingle.resources.LayoutRes;
import com.mingle.widget.LoadingView;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LoadingViewTest {

    @Test
    public void demoScreenShowsTheLoadingViewWithItsPrompt() {
        Activity demo = Robolectric.buildActivity(ViewDemoActivity.class).setup().get();
        TextView prompt = (TextView) demo.findViewById(IdRes.promptTV);

        // The inflated layout's root sits between the prompt and the LoadingView, which is why the
        // check uses the grandparent.
        assertTrue(prompt.getParent().getParent() instanceof LoadingView);
        assertTrue(prompt.isShown());
        assertEquals("加载中...", prompt.getText().toString());
    }

    @Test
    public void shapeTurnsEachTimeItLandsAndStopsOnceHidden() {
        Activity demo = Robolectric.buildActivity(ViewDemoActivity.class).setup().get();
        ImageView shape = (ImageView) demo.findViewById(IdRes.shapeLoadingView);
        View loading = (View) shape.getParent().getParent();

        List<Integer> turns = Arrays.asList(DrawableRes.circle, DrawableRes.rect, DrawableRes.triangle);
        // The loop starts from whichever shape is shown first, so the check does not depend on the
        // initial drawable.
        int turn = turns.indexOf(shapeShown(shape));
        for (int landing = 1; landing <= turns.size(); landing++) {
            // While hidden the animator is cancelled, so no landing happens. With turn 0 and
            // landing 1 the shape stays circle, then one visible jump moves it to rect.
            loading.setVisibility(View.INVISIBLE);
            jump();
            // Three rounds cover the wrap: at landing 3, (turn + 3) % 3 brings the expected shape
            // back to the starting one.
            assertEquals(turns.get((turn + landing - 1) % turns.size()), shapeShown(shape));
            loading.setVisibility(View.VISIBLE);
            jump();
            assertEquals(turns.get((turn + landing) % turns.size()), shapeShown(shape));
        }
    }

    /**
     * Shapes are compared by the resource id each drawable was created from, as Robolectric
     * records it.
     */
    private static Integer shapeShown(ImageView shape) {
        return shadowOf(shape.getDrawable()).getCreatedFromResId();
    }

    /** A little longer than one jump of the shape. */
    private static void jump() {
        // 600 ms passes the 500 ms repeat once and stops before the second, so exactly one landing
        // fires per visible call.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
    }

    @Test
    public void fixedIdsReachTheWidgetsResources() {
        LayoutInflater inflater = LayoutInflater.from(RuntimeEnvironment.getApplication());
        View loadView = inflater.inflate(LayoutRes.load_view, null);
        View dialog = inflater.inflate(LayoutRes.layout_dialog, null);

        assertTrue(loadView.findViewById(IdRes.shapeLoadingView) instanceof ImageView);
        assertTrue(loadView.findViewById(IdRes.indication) instanceof ImageView);
        assertTrue(loadView.findViewById(IdRes.promptTV) instanceof TextView);
        // The dialog layout must embed the widget itself under loadView.
        assertTrue(dialog.findViewById(IdRes.loadView) instanceof LoadingView);
    }
}
