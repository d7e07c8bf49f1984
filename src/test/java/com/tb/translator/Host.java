package com.tb.translator;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import dictionary.DictionarySite;

import java.io.IOException;
import java.util.function.BooleanSupplier;

/** What the screens need from their host here: the dictionary site's stand-in, and the main looper. */
final class Host {
    private static DictionarySite site;

    /** Starts the site's stand-in once and points the JVM's HTTP proxy at it. */
    static void startSite() throws IOException {
        if (site == null) {
            site = new DictionarySite();
        }
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(site.port()));
    }

    /** Runs the main looper until work from other threads has shown, for ten seconds at most. */
    static void waitFor(BooleanSupplier shown) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!shown.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
