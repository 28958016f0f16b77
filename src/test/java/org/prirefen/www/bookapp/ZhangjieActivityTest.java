/*
 * Robolectric tests of the reading screen, run with native graphics so that text layout measures
 * real glyphs. They cover pages that cover the whole chapter and fit on screen, taps versus
 * swipes, and chapter moves from the menu and past either end. They also cover day and night
 * colours, bookshelf rows in SQLite, listen mode speaking page by page into the next chapter, and
 * the speed bar. The static fields StaticValue.baitian and ZhangjieActivity.yusu outlive each
 * activity, so setUp resets them before every test.
 */
package org.prirefen.www.bookapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.speech.tts.TextToSpeech;
import android.view.MotionEvent;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import Xs.APP.C.Lib.Tool.ContentAdapter;
import Xs.APP.C.Lib.Tool.DbOpenHelper;
import Xs.APP.C.Lib.Tool.StaticValue;
import Xs.APP.C.Lib.Tool.ViewPager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.shadows.ShadowToast;

import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ZhangjieActivityTest {

    @Before
    public void setUp() throws Exception {
        ApiStub.start();
        StaticValue.baitian = true;
        // 1.2 is the rate of bar position 0. The speed test leaves yusu changed, so the reset
        // keeps test order from mattering.
        ZhangjieActivity.yusu = 1.2f;
    }

    private static ZhangjieActivity yuedu(Intent i) {
        ZhangjieActivity a = Robolectric.buildActivity(ZhangjieActivity.class, i).setup().get();
        // Runs the tasks that setup left on the main looper, so work posted during create and
        // resume is finished before the test looks.
        shadowOf(Looper.getMainLooper()).idle();
        return a;
    }

    private static ZhangjieActivity yuedu(int xsid, int zjid) {
        return yuedu(new Intent().putExtra("xsid", xsid).putExtra("zjid", zjid));
    }

    private static ViewPager pager(Activity a) {
        return a.findViewById(R.id.zj_vpShow);
    }

    /** A press at fromX and a release at toX on the pages. */
    private static void hua(Activity a, float fromX, float toX) {
        long t = SystemClock.uptimeMillis();
        pager(a).dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, fromX, 200, 0));
        pager(a).dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, toX, 200, 0));
    }

    /**
     * Removes the next started intent and checks its class, its zjid and xsid 1. It also checks
     * that the reader finished itself.
     */
    private static void assertOpens(Activity a, Class<?> cls, int zjid) {
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(cls.getName(), next.getComponent().getClassName());
        assertEquals(zjid, next.getIntExtra("zjid", 0));
        assertEquals(1, next.getIntExtra("xsid", 0));
        assertTrue(a.isFinishing());
    }

    @Test
    public void chapterIsMeasuredAndShownPageByPage() {
        ZhangjieActivity a = yuedu(1, 101);
        ContentAdapter adapter = (ContentAdapter) pager(a).getAdapter();
        assertTrue(adapter.getCount() > 1);
        StringBuilder all = new StringBuilder();
        for (int n = 0; n < adapter.getCount(); n++) all.append(adapter.getText(n));
        // Joined together, the slices must give neirong exactly, with no character lost or
        // repeated at a page break.
        assertEquals(a.zjinfo.neirong, all.toString());
        assertTrue(all.toString().startsWith("第一章 雨夜\n青石镇坐落"));
        TextView page = (TextView) pager(a).getChildAt(0);
        assertEquals(adapter.getText(0), page.getText().toString());
        // The bottom of the last laid-out line plus the top padding must fit within the page
        // height, so no line is cut off at the foot.
        assertTrue(page.getPaddingTop() + page.getLayout().getLineBottom(page.getLineCount() - 1) <= page.getHeight());
        // Book 1 has no chapter 999, so the request fails and the screen finishes.
        assertTrue(yuedu(1, 999).isFinishing());   // a chapter the API does not have closes the screen
    }

    @Test
    public void tapTogglesMenuAndSwipesPastTheEndsChangeChapter() {
        ZhangjieActivity a = yuedu(1, 101);
        hua(a, 100, 105);
        assertEquals(View.VISIBLE, a.caidan.getVisibility());
        hua(a, 100, 105);
        assertEquals(View.GONE, a.caidan.getVisibility());
        hua(a, 250, 50);   // leftward inside the chapter: the pager's own paging
        assertNull(shadowOf(a).getNextStartedActivity());
        // On the last page, a leftward swipe opens chapter 102. From 102, a rightward swipe goes
        // back to 101, and on 101, the first chapter, it opens the directory instead.
        pager(a).setCurrentItem(a.pageCharNumber.length - 1, false);
        hua(a, 250, 50);
        assertOpens(a, ZhangjieActivity.class, 102);

        a = yuedu(1, 102);
        hua(a, 50, 250);
        assertOpens(a, ZhangjieActivity.class, 101);
        a = yuedu(1, 101);
        hua(a, 50, 250);
        assertOpens(a, BookSingleZjlistActivity.class, 101);
    }

    @Test
    public void menuOpensPreviousDirectoryAndNextOrDirectoryAtTheEnds() {
        // A zjid of 0 marks the directory. The mulu button, previous from the first chapter and
        // next from the last chapter all lead there.
        int[][] cases = {   // chapter, button, expected zjid (0: the directory)
                {102, R.id.zj_shangyizhang, 101}, {102, R.id.zj_mulu, 0}, {102, R.id.zj_xiayizhang, 103},
                {101, R.id.zj_shangyizhang, 0}, {103, R.id.zj_xiayizhang, 0}};
        for (int[] c : cases) {
            ZhangjieActivity a = yuedu(1, c[0]);
            a.findViewById(c[1]).performClick();
            if (c[2] > 0) {
                assertOpens(a, ZhangjieActivity.class, c[2]);
            } else {
                // peek leaves the intent queued for assertOpens, which then removes it.
                assertEquals("青石镇", shadowOf(a).peekNextStartedActivity().getStringExtra("xsname"));
                assertOpens(a, BookSingleZjlistActivity.class, c[0]);
            }
        }
    }

    @Test
    public void dayNightSwitchesColoursAndLabel() {
        ZhangjieActivity a = yuedu(1, 101);
        TextView label = a.findViewById(R.id.zj_caidan_2_yejian_name);
        TextView page = (TextView) pager(a).getChildAt(0);
        // In day mode the text is hei on hui. In night mode the text is qianbai on hei, for both
        // the page and zj_yemian, and switching back restores hui.
        int hui = a.getResources().getColor(R.color.colorNeirongHui);
        int hei = a.getResources().getColor(R.color.colorNeirongHei);
        int qianbai = a.getResources().getColor(R.color.colorNeirongQianBai);
        assertEquals("夜间模式", label.getText().toString());
        assertEquals(hei, page.getCurrentTextColor());
        a.findViewById(R.id.zj_caidan_2_yejian).performClick();
        assertEquals("白天模式", label.getText().toString());
        assertEquals(qianbai, page.getCurrentTextColor());
        assertEquals(hei, ((ColorDrawable) page.getBackground()).getColor());
        assertEquals(hei, ((ColorDrawable) a.findViewById(R.id.zj_yemian).getBackground()).getColor());
        a.findViewById(R.id.zj_caidan_2_yejian).performClick();
        assertEquals("夜间模式", label.getText().toString());
        assertEquals(hui, ((ColorDrawable) page.getBackground()).getColor());
    }

    /**
     * Reads every shujia row as xsid|zjid|zjname|zjTableId|length of createTime. The length 19
     * matches yyyy-MM-dd HH:mm:ss text.
     */
    private static String shujia(Activity a) {
        SQLiteDatabase db = new DbOpenHelper(a).getReadableDatabase();
        StringBuilder sb = new StringBuilder();
        try (Cursor c = db.rawQuery("select xsid, zjid, zjname, zjTableId, createTime from shujia", null)) {
            while (c.moveToNext()) {
                sb.append(c.getInt(0)).append('|').append(c.getInt(1)).append('|').append(c.getString(2))
                        .append('|').append(c.getInt(3)).append('|').append(c.getString(4).length()).append(';');
            }
        }
        db.close();
        return sb.toString();
    }

    @Test
    public void addToBookshelfWritesOneRowPerBook() {
        ZhangjieActivity a = yuedu(1, 101);
        a.findViewById(R.id.zj_caidan_2_iarushujia).performClick();
        assertEquals("成功！请在自定义书架里查看。", ShadowToast.getTextOfLatestToast());
        assertEquals("1|1|第一章 雨夜|101|19;", shujia(a));
        a = yuedu(1, 102);
        a.findViewById(R.id.zj_caidan_2_iarushujia).performClick();
        // The same book's chapter 102 replaces its row rather than adding a second one. zjid holds
        // 2 while zjTableId holds 102.
        assertEquals("1|2|第二章 炉火|102|19;", shujia(a));
    }

    @Test
    public void listenModeReadsPageByPageIntoTheNextChapter() {
        ShadowTextToSpeech.addLanguageAvailability(Locale.CHINA);
        ZhangjieActivity a = yuedu(1, 101);
        // The engine's init callback is fired by hand with SUCCESS; addLanguageAvailability first
        // makes Locale.CHINA count as available.
        shadowOf(a.mSpeech).getOnInitListener().onInit(TextToSpeech.SUCCESS);
        a.findViewById(R.id.zj_caidan_2_tingshu).performClick();
        hua(a, 100, 105);   // in listen mode a tap shows the listen menu
        assertEquals(View.VISIBLE, a.caidan2.getVisibility());
        assertEquals(View.GONE, a.caidan.getVisibility());
        // Idling lets the queued speech run: one utterance per page, in page order, each with that
        // page's text.
        shadowOf(Looper.getMainLooper()).idle();
        ContentAdapter adapter = (ContentAdapter) pager(a).getAdapter();
        assertEquals(adapter.getCount(), shadowOf(a.mSpeech).getSpokenTextList().size());
        for (int n = 0; n < adapter.getCount(); n++) {
            assertEquals(adapter.getText(n), shadowOf(a.mSpeech).getSpokenTextList().get(n));
        }
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(102, next.getIntExtra("zjid", 0));
        // After the last page, chapter 102 opens with IsTingshumo 1, so listening carries on
        // there.
        assertEquals(1, next.getIntExtra("IsTingshumo", 0));

        ZhangjieActivity b = yuedu(next);   // paged before its engine is ready: speaks once it is
        assertTrue(shadowOf(b.mSpeech).getSpokenTextList().isEmpty());
        shadowOf(b.mSpeech).getOnInitListener().onInit(TextToSpeech.SUCCESS);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shadowOf(b.mSpeech).getSpokenTextList().get(0).startsWith("第二章 炉火\n"));
        // Chapter 102 in turn moves on to 103 once it has been spoken.
        assertEquals(103, shadowOf(b).getNextStartedActivity().getIntExtra("zjid", 0));

        // Leaving listen mode sets IsTingshumo back to 0 and stops the engine.
        b.findViewById(R.id.zj_caidan2_2_tuichuyuyin).performClick();
        assertEquals(0, b.IsTingshumo);
        assertTrue(shadowOf(b.mSpeech).isStopped());
    }

    @Test
    public void speedBarSetsRateByPositionAndRestartsThePage() {
        ZhangjieActivity a = yuedu(1, 101);
        a.findViewById(R.id.zj_caidan_2_tingshu).performClick();
        SeekBar bar = a.findViewById(R.id.zj_caidan2_1_yusu);
        // rates[p] is the rate for bar position p. Stepping down from 5 to 0 ends on 1.2, the
        // value setUp gives.
        float[] rates = {1.2f, 0.6f, 0.8f, 1.2f, 1.5f, 2.0f};
        for (int position = 5; position >= 0; position--) {
            bar.setProgress(position);
            // The rate is applied when tracking stops, so the listener is called by hand after
            // each setProgress. It must also restart the current page at the new rate.
            shadowOf(bar).getOnSeekBarChangeListener().onStopTrackingTouch(bar);
            assertEquals(rates[position], ZhangjieActivity.yusu, 0f);
            assertEquals(a.GetBenyeNeirong(), shadowOf(a.mSpeech).getLastSpokenText());
        }
        for (int position = 1; position <= 5; position++) {   // the rate outlives the screen
            bar.setProgress(position);
            shadowOf(bar).getOnSeekBarChangeListener().onStopTrackingTouch(bar);
            SeekBar later = yuedu(1, 102).findViewById(R.id.zj_caidan2_1_yusu);
            // A new reader sets its bar from the static yusu, so each position from 1 to 5 comes
            // back unchanged.
            assertEquals(position, later.getProgress());
        }
    }
}
