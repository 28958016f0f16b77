/*
 * Shows a chapter one page at a time in a pager. The ascending page-end offsets in pageCharNumber
 * cut neirong into consecutive slices, and getText returns slice n. instantiateItem builds one
 * TextView per page with the stored font size, line-spacing multiplier and colours, then shows
 * that slice in it. destroyItem removes the same view again.
 */
package Xs.APP.C.Lib.Tool;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.prirefen.www.bookapp.R;

/*
 * 分页显示：每一页是一个 TextView，字号、行距、边距与量字用的 zj_neirong 相同
 */
public class ContentAdapter extends PagerAdapter {

    /**
     * The page count is this array's length. Each entry must be no smaller than the one before and
     * no larger than neirong's length, or substring throws.
     */
    private int[] pageCharNumber;//每一页结束处的字符位置
    private String neirong;
    private int mFontSize;
    private float mLineSpacing;
    public int mTextColor, mBackgroundColor;

    public ContentAdapter(int[] pageCharNumber, String neirong, int fontSize, float lineSpacing, int textColor, int backgroundColor) {
        this.pageCharNumber = pageCharNumber;
        this.neirong = neirong;
        mFontSize = fontSize;
        mLineSpacing = lineSpacing;
        mTextColor = textColor;
        mBackgroundColor = backgroundColor;
    }

    //第 position 页的内容：从上一页结束处到本页结束处
    public String getText(int position) {
        // For example, with ends {120, 250}, page 0 is characters [0,120) and page 1 is [120,250).
        int start = position == 0 ? 0 : pageCharNumber[position - 1];
        return neirong.substring(start, pageCharNumber[position]);
    }

    @Override
    public int getCount() {
        return pageCharNumber.length;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        TextView tv = new TextView(container.getContext());
        int padding = container.getResources().getDimensionPixelSize(R.dimen.neirong_padding);
        tv.setPadding(padding, padding, padding, 0);
        tv.setTextSize(mFontSize);
        // An extra spacing of 0 with a multiplier means mLineSpacing scales the line height
        // instead of adding pixels.
        tv.setLineSpacing(0, mLineSpacing);
        tv.setText(getText(position));
        tv.setTextColor(mTextColor);
        tv.setBackgroundColor(mBackgroundColor);
        // The pager needs the view added to the container and returned as the page key.
        // isViewFromObject then matches that key by identity, and destroyItem removes the same
        // view.
        container.addView(tv);
        return tv;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
