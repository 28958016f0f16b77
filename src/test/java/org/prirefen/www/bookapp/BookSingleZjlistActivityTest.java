/*
 * Robolectric tests of a book's chapter-list screen. The chapter data comes from the local server
 * that ApiStub.start opens once and then reuses on every setUp. The tests cover the shown title,
 * the chapter order and the reverse toggle with its label, and taps that open the reader with the
 * right xsid and zjid. They also check that a failed fetch gives an empty list, and that opening
 * with a zjid scrolls to that chapter.
 */
package org.prirefen.www.bookapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;

@RunWith(RobolectricTestRunner.class)
public class BookSingleZjlistActivityTest {

    @Before
    public void setUp() throws Exception {
        ApiStub.start();
    }

    /**
     * Opens the screen for book 1 through the xsid and xsname extras. setup runs it through
     * create, start and resume, so the list is filled before the asserts.
     */
    private static BookSingleZjlistActivity dakai() {
        Intent i = new Intent().putExtra("xsid", 1).putExtra("xsname", "青石镇");
        return Robolectric.buildActivity(BookSingleZjlistActivity.class, i).setup().get();
    }

    /**
     * Joins each row's name value with a trailing '|', so three chapters give "a|b|c|". Each row
     * is read as a HashMap, the item type the list's adapter holds.
     */
    private static String names(ListView list) {
        StringBuilder sb = new StringBuilder();
        for (int n = 0; n < list.getAdapter().getCount(); n++) {
            sb.append(((HashMap<?, ?>) list.getAdapter().getItem(n)).get("name")).append('|');
        }
        return sb.toString();
    }

    private static String label(BookSingleZjlistActivity a) {
        return ((TextView) a.findViewById(R.id.sz_daoxu_text)).getText().toString();
    }

    @Test
    public void showsBookNameAndChaptersInOrderAndBackCloses() {
        BookSingleZjlistActivity a = dakai();
        assertEquals("青石镇", ((TextView) a.findViewById(R.id.sz_xsname)).getText().toString());
        assertEquals("第一章 雨夜|第二章 炉火|第三章 出山|", names(a.listView_zjList));
        a.findViewById(R.id.sz_fanhui).performClick();
        assertTrue(a.isFinishing());
    }

    @Test
    public void orderButtonReversesAndRestores() {
        BookSingleZjlistActivity a = dakai();
        // The label names the order the next tap will give: after reversing it reads 正序, and after
        // restoring it reads 倒叙.
        a.findViewById(R.id.sz_daoxu).performClick();
        assertEquals("第三章 出山|第二章 炉火|第一章 雨夜|", names(a.listView_zjList));
        assertEquals("正序", label(a));
        a.findViewById(R.id.sz_daoxu).performClick();
        assertEquals("第一章 雨夜|第二章 炉火|第三章 出山|", names(a.listView_zjList));
        assertEquals("倒叙", label(a));
    }

    @Test
    public void chapterTappedOpensReaderInEitherOrder() {
        BookSingleZjlistActivity a = dakai();
        // In the normal order, position 1 is the second chapter, whose id is 102. After reversing,
        // position 0 is the last chapter, 103.
        a.listView_zjList.performItemClick(null, 1, 0);
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(ZhangjieActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(1, next.getIntExtra("xsid", 0));
        assertEquals(102, next.getIntExtra("zjid", 0));

        a = dakai();
        a.findViewById(R.id.sz_daoxu).performClick();
        a.listView_zjList.performItemClick(null, 0, 0);
        assertEquals(103, shadowOf(a).getNextStartedActivity().getIntExtra("zjid", 0));
    }

    @Test
    public void aFailedFetchShowsNoChaptersInEitherOrder() throws Exception {
        // offline() points the proxy at a closed port until the try block ends, so the fetch
        // fails. The adapter is still set but empty, and reversing an empty list keeps it empty.
        try (AutoCloseable off = ApiStub.offline()) {
            BookSingleZjlistActivity a = dakai();
            assertEquals(0, a.listView_zjList.getAdapter().getCount());
            a.findViewById(R.id.sz_daoxu).performClick();
            assertEquals(0, a.listView_zjList.getAdapter().getCount());
        }
    }

    @Test
    public void openedWithZjidScrollsToThatChapter() {
        Intent i = new Intent().putExtra("xsid", 3).putExtra("xsname", "江南茶事").putExtra("zjid", 311);
        ListView list = Robolectric.buildActivity(BookSingleZjlistActivity.class, i).setup().get().listView_zjList;
        // Book 3 has 12 chapters. The test takes position 10 as chapter 311's row, and that row
        // must be visible with the list scrolled off its top.
        assertEquals(12, list.getAdapter().getCount());
        assertTrue(list.getFirstVisiblePosition() > 0);
        assertTrue(list.getFirstVisiblePosition() <= 10 && list.getLastVisiblePosition() >= 10);
    }
}
