/*
 * Robolectric tests of the screen that the package's launch intent opens, with book data from the
 * local server that ApiStub starts. The tests check the counts and row texts of the three lists
 * (Remen, Xinshu, Wanben), and that starting offline leaves the lists unset without closing the
 * screen. They also check that tapping a row opens the chapter list with the book's id and name,
 * and that the search icon opens the search page, whose back view finishes it.
 */
package org.prirefen.www.bookapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BooklistShouyeActivityTest {

    @Before
    public void setUp() throws Exception {
        ApiStub.start();
    }

    /** Starts the app as a launcher does: the manifest's MAIN/LAUNCHER activity. */
    @SuppressWarnings("unchecked")
    static Activity qidong() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Intent launcher = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(launcher.getComponent().getClassName());
        return Robolectric.buildActivity(cls, launcher).setup().get();
    }

    /**
     * Builds the row view for a position through the adapter, with no recycled view. It returns
     * three texts: the book name, the author and the newest chapter.
     */
    private static String[] hang(ListView list, int position) {
        View v = list.getAdapter().getView(position, null, list);
        return new String[]{((TextView) v.findViewById(R.id.listitemshuming)).getText().toString(),
                ((TextView) v.findViewById(R.id.listitemzuozhe)).getText().toString(),
                ((TextView) v.findViewById(R.id.listitemxinzhang)).getText().toString()};
    }

    @Test
    public void launcherShowsThreeListsOfAtMostFiveBooks() throws Exception {
        BooklistShouyeActivity a = (BooklistShouyeActivity) qidong();
        // Remen fills five rows; the Xinshu and Wanben tags hold two books each in the served
        // data.
        assertEquals(5, a.listView_Remen.getAdapter().getCount());
        assertEquals(2, a.listView_Xinshu.getAdapter().getCount());
        assertEquals(2, a.listView_Wanben.getAdapter().getCount());
        assertEquals("青石镇|作者：林远|最新章节：第三章 出山", String.join("|", hang(a.listView_Remen, 0)));
        assertEquals("雪落无声|作者：白露|最新章节：第二章 炉边", String.join("|", hang(a.listView_Xinshu, 0)));
        assertEquals("江南茶事|作者：顾青|最新章节：第十二章 茶香", String.join("|", hang(a.listView_Wanben, 0)));
    }

    @Test
    public void launchedOfflineShowsEmptyLists() throws Exception {
        try (AutoCloseable off = ApiStub.offline()) {
            BooklistShouyeActivity a = (BooklistShouyeActivity) qidong();
            // When offline, no adapter is set at all, unlike the chapter list, which gets an empty
            // one.
            assertNull(a.listView_Remen.getAdapter());
            assertFalse(a.isFinishing());
        }
    }

    @Test
    public void aBookTappedInEachListOpensItsChapterList() throws Exception {
        BooklistShouyeActivity a = (BooklistShouyeActivity) qidong();
        ListView[] lists = {a.listView_Remen, a.listView_Xinshu, a.listView_Wanben};
        // Remen row 4 and Wanben row 1 are both book 5, so the same book opens the same way from
        // either list.
        int[] positions = {4, 0, 1};
        String[] names = {"长安旧梦", "雪落无声", "长安旧梦"};
        int[] ids = {5, 7, 5};
        for (int i = 0; i < 3; i++) {
            lists[i].performItemClick(null, positions[i], 0);
            // getNextStartedActivity removes the intent it returns, so each pass of the loop sees
            // only its own tap.
            Intent next = shadowOf(a).getNextStartedActivity();
            assertEquals(BookSingleZjlistActivity.class.getName(), next.getComponent().getClassName());
            assertEquals(ids[i], next.getIntExtra("xsid", 0));
            assertEquals(names[i], next.getStringExtra("xsname"));
        }
    }

    @Test
    public void searchIconOpensSearchPageAndItsBackViewClosesIt() throws Exception {
        Activity a = qidong();
        a.findViewById(R.id.blsy_chaxun).performClick();
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(BooklistChaxunActivity.class.getName(), next.getComponent().getClassName());
        Activity chaxun = Robolectric.buildActivity(BooklistChaxunActivity.class, next).setup().get();
        chaxun.findViewById(R.id.bl_cx_fanhui).performClick();
        assertTrue(chaxun.isFinishing());
    }
}
