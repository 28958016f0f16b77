/*
 * Adds pageRight to the support ViewPager, which moves one page forward. Past the last page,
 * setCurrentItem clamps to the last item.
 */
package Xs.APP.C.Lib.Tool;

import android.content.Context;
import android.util.AttributeSet;

public class ViewPager extends android.support.v4.view.ViewPager {

    public ViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    //翻到下一页
    public void pageRight() {
        setCurrentItem(getCurrentItem() + 1);
    }
}
