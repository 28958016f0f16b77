/*
 * Checks that LoadDialog.showloading, called on a search-page activity, shows a dialog whose
 * tvDialogContent reads 加载中.... It also checks that a touch outside cannot cancel the dialog and
 * that back dismisses it.
 */
package org.prirefen.www.bookapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.widget.TextView;

import Xs.APP.C.Lib.Tool.LoadDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class LoadDialogTest {

    @Test
    public void showloadingShowsLoadingTextAndOnlyBackClosesIt() {
        BooklistChaxunActivity a = Robolectric.buildActivity(BooklistChaxunActivity.class).setup().get();
        new LoadDialog(a).showloading();
        // The latest dialog is found through the shadow, since showloading returns no handle.
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue(d.isShowing());
        assertEquals("加载中...", ((TextView) d.findViewById(R.id.tvDialogContent)).getText().toString());
        assertFalse(shadowOf(d).isCancelableOnTouchOutside());
        d.onBackPressed();
        assertFalse(d.isShowing());
    }
}
