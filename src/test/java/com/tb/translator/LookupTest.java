/*
 * Drives the lookup and page-source screens against the local dictionary server that Host starts
 * before each test. Each test waits on the main looper until the background fetch posts its
 * result. The cases cover a listed word, an unlisted word, an unreachable proxy, a page cut off
 * mid-markup, the raw page text, and saving that text to a file named after the word.
 */
package com.tb.translator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import java.io.File;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Word lookup, page source and saving it, against the dictionary site's stand-in. */
@RunWith(RobolectricTestRunner.class)
public class LookupTest {
    /**
     * Both screens show this same text when the fetch fails: the lookup screen in its range view,
     * the source screen in its result text.
     */
    static final String FAILURE = "sorry，连接失败，请查看网络是否通畅。。。";

    @Before
    public void startSite() throws Exception {
        Host.startSite();
    }

    /**
     * Both screens read the word from the "word" extra.
     */
    static <T extends Activity> T open(Class<T> screen, String word) {
        return Robolectric.buildActivity(screen, new Intent().putExtra("word", word)).setup().get();
    }

    static SrcActivity showSource(String word) throws InterruptedException {
        SrcActivity activity = open(SrcActivity.class, word);
        // The source screen hides its loading view whether the fetch succeeds or fails, so
        // assertFailureShown can wait on this too.
        Host.waitFor(() -> activity.loadingView.getVisibility() == View.INVISIBLE);
        return activity;
    }

    @Test
    public void lookingUpAListedWordShowsRangePhoneticsAndRows() throws Exception {
        ContentActivity activity = open(ContentActivity.class, "abandon");
        Host.waitFor(() -> activity.translationView.length() > 0);

        assertEquals(View.INVISIBLE, activity.loadingView.getVisibility());
        assertEquals("abandon", activity.getTitle().toString());
        assertEquals("考研/CET6/CET4", activity.rangeView.getText().toString());
        // Each phonetic is followed by four spaces, the last one too. Each translation row ends
        // with a newline, one per table row the server wrote.
        assertEquals("英 [əˈbændən]    美 [əˈbændən]    ", activity.phoneticsView.getText().toString());
        assertEquals("vt. 放弃；抛弃\nn. 放任；狂热\n", activity.translationView.getText().toString());
    }

    @Test
    public void anUnlistedWordCollapsesRangeAndPhonetics() throws Exception {
        ContentActivity activity = open(ContentActivity.class, "qwerty");
        // An unlisted word's page has no spans and no table, so the screen collapses phonetics and
        // range to a max height of 0.
        Host.waitFor(() -> activity.phoneticsView.getMaxHeight() == 0);

        assertEquals(0, activity.rangeView.getMaxHeight());
    }

    @Test
    public void anUnreachableSiteShowsTheFailureText() throws Exception {
        // Binding port 0 and then closing the socket leaves a port that nothing listens on, so the
        // proxy connection is refused.
        ServerSocket closed = new ServerSocket(0);
        closed.close();
        System.setProperty("http.proxyPort", String.valueOf(closed.getLocalPort()));
        assertFailureShown();

        // With no proxy host the app connects to the site's host directly, and the test expects
        // that fetch to fail as well. Host.startSite sets both properties again before the next
        // test.
        System.clearProperty("http.proxyHost");
        assertFailureShown();
    }

    static void assertFailureShown() throws InterruptedException {
        ContentActivity lookup = open(ContentActivity.class, "hello");
        // The failure text goes into the range view, so its length is the signal to wait on.
        Host.waitFor(() -> lookup.rangeView.length() > 0);

        assertEquals(FAILURE, lookup.rangeView.getText().toString());
        assertEquals(FAILURE, showSource("hello").resultText.getText().toString());
    }

    @Test
    public void aPageCutOffMidMarkupStillShowsTheRowsBeforeIt() throws Exception {
        System.clearProperty("http.proxyHost");
        ContentActivity activity = open(ContentActivity.class, "abandon");
        // Waiting on the range view means the failed fetch has been handled before the page below
        // is fed in, so its text cannot mix with the rows under test.
        Host.waitFor(() -> activity.rangeView.length() > 0);

        // The failed fetch sends no rows; these come from a page that ends just after "<!".
        new Thread(() -> activity.parseResponse("<html><body><table>\n<tr><td>vt. 放弃</td></tr>\n</table><!\n")).start();
        // parseResponse runs off the main thread as the real fetch does and posts its result,
        // which the looper then delivers.
        Host.waitFor(() -> activity.translationView.length() > 0);

        assertEquals("vt. 放弃\n", activity.translationView.getText().toString());
    }

    @Test
    public void sourceScreenShowsThePagesHtml() throws Exception {
        String html = showSource("hello").resultText.getText().toString();

        // The page is shown as served, starting with its XML declaration.
        assertTrue(html.startsWith("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<html"));
        assertTrue(html.contains("<span>英 [həˈləʊ]</span>"));
        assertTrue(html.contains("<tr><td>int. 喂；哈罗</td></tr>\n"));
    }

    @Test
    public void saveWritesTheShownTextAsWordHtmlAndToastsThePath() throws Exception {
        // An empty word gets the default file name instead of ".html".
        for (String word : new String[] {"hello", ""}) {
            SrcActivity activity = showSource(word);
            String name = word.isEmpty() ? "首页.html" : word + ".html";

            shadowOf(activity).clickMenuItem(R.id.save);

            File saved = new File(activity.getFilesDir(), name);
            assertEquals(activity.resultText.getText().toString(),
                    new String(Files.readAllBytes(saved.toPath()), StandardCharsets.UTF_8));
            // The toast shows the path without a leading slash.
            assertEquals("保存成功\ndata/data/com.tb.translator/files/" + name, ShadowToast.getTextOfLatestToast());
        }
    }

    @Test
    public void saveToastsAFailureWhenTheFileCantBeWritten() throws Exception {
        // The slash makes the file name point into a folder "and" that does not exist under files,
        // so the write fails.
        SrcActivity activity = showSource("and/or");

        shadowOf(activity).clickMenuItem(R.id.save);

        assertEquals("保存失败", ShadowToast.getTextOfLatestToast());
    }
}
