package android.support.v7.a;

import android.app.ActionBar;
import android.app.Activity;

/**
 * Stand-in for the support library's activity base, which the activities name by its obfuscated
 * name android.support.v7.a.u and no registry serves: a plain Activity with only what they call.
 */
public class u extends Activity {

    /** Gives the window's action bar. */
    public Bar f() {
        return new Bar(getActionBar());
    }

    /** Stand-in for the support library's action bar: a(float) sets its elevation. */
    public static final class Bar {
        final ActionBar bar;

        Bar(ActionBar b) {
            bar = b;
        }

        public void a(float elevation) {
            bar.setElevation(elevation);
        }
    }
}
