/*
 * Calls the xiaoshuo data functions directly against the local server that ApiStub starts. It
 * checks the books of tag 3 in the tag's order with the newest chapter name filled in, and books
 * fetched by a comma list of ids in that list's order (7 before 2). It also checks that a chapter
 * the server lacks gives null.
 */
package org.prirefen.www.bookapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;

import Xs.APP.C.Lib.BLL.xiaoshuo;
import Xs.APP.C.Lib.Model.xiaoshuoInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class xiaoshuoTest {

    private Context context;

    @Before
    public void setUp() throws Exception {
        ApiStub.start();
        context = RuntimeEnvironment.getApplication();
    }

    private static String names(List<xiaoshuoInfo> list) {
        StringBuilder sb = new StringBuilder();
        // Id and name run together with no separator, for example "3江南茶事|".
        for (xiaoshuoInfo xs : list) sb.append(xs.id).append(xs.name).append('|');
        return sb.toString();
    }

    @Test
    public void booksOfOneTagAndBooksByIds() {
        List<xiaoshuoInfo> tag = xiaoshuo.GetTagDataByTagid("3", context);
        assertEquals("3江南茶事|5长安旧梦|", names(tag));
        assertEquals("第十二章 茶香", tag.get(0).newZjname);
        assertEquals("7雪落无声|2星河旅人|", names(xiaoshuo.GetXsinfoByids("7,2", context)));
    }

    @Test
    public void aFailedRequestGivesNull() {
        assertNull(xiaoshuo.GetSingleZj(1, 999, context));
    }
}
