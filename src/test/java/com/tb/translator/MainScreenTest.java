/*
 * Checks the main screen. The search button follows the input box through the background check.
 * The search button and the menu items start their screens with the box's text unchanged. The web
 * screen loads the word's page and keeps link clicks inside its WebView.
 */
package com.tb.translator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
    MainActivity activity;

    @Before
    public void openMainScreen() {
        // Each test gets a fresh activity with an empty box, so search starts out disabled.
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @Test
    public void searchIsEnabledOnlyWhileTheBoxHoldsMoreThanSpaces() throws Exception {
        assertFalse(activity.searchButton.isEnabled());
        activity.inputBox.setText("hello");
        // The check runs on its own thread and reports through a handler, so waitFor idles the
        // main looper until the button changes.
        Host.waitFor(() -> activity.searchButton.isEnabled());
        // A box holding only spaces counts as empty and disables search again.
        activity.inputBox.setText("   ");
        Host.waitFor(() -> !activity.searchButton.isEnabled());
    }

    @Test
    public void searchAndMenuItemsOpenTheirScreensWithTheTypedText() throws Exception {
        // The leading space stays in every extra, showing that the text is passed as typed and not
        // trimmed.
        activity.inputBox.setText(" hello");
        Host.waitFor(() -> activity.searchButton.isEnabled());

        activity.searchButton.performClick();
        assertOpened(ContentActivity.class, " hello");
        shadowOf(activity).clickMenuItem(R.id.src);
        assertOpened(SrcActivity.class, " hello");
        shadowOf(activity).clickMenuItem(R.id.web);
        assertOpened(WebActivity.class, " hello");
    }

    private void assertOpened(Class<?> screen, String word) {
        // getNextStartedActivity returns the started intents in order and removes each one, so the
        // assertions must follow the click order.
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(screen.getName(), started.getComponent().getClassName());
        assertEquals(word, started.getStringExtra("word"));
    }

    @Test
    public void webScreenLoadsTheWordsPageAndKeepsClickedLinks() {
        Intent intent = new Intent().putExtra("word", "hello");
        WebActivity web = Robolectric.buildActivity(WebActivity.class, intent).setup().get();
        WebView view = (WebView) web.findViewById(R.id.webView);
        ShadowWebView shadow = shadowOf(view);

        assertEquals("网页版", web.getTitle().toString());
        assertTrue(view.getSettings().getJavaScriptEnabled());
        // The page address is the site's address with the word appended.
        assertEquals("http://www.iciba.com/hello", shadow.getLastLoadedUrl());

        // Returning true means the client loads the link itself in the same view, so the last
        // loaded URL becomes the clicked one.
        assertTrue(shadow.getWebViewClient().shouldOverrideUrlLoading(view, "http://www.iciba.com/world"));
        assertEquals("http://www.iciba.com/world", shadow.getLastLoadedUrl());
    }
}
