/*
 * A loading dialog with fixed text that a touch outside it cannot dismiss.
 */
package Xs.APP.C.Lib.Tool;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.widget.TextView;

import org.prirefen.www.bookapp.R;

/*
 * 弹出框
 */
public class LoadDialog extends Dialog {

    private TextView tvContent;

    public LoadDialog(@NonNull Context context) {
        super(context, R.style.dialog1);
        setContentView(R.layout.dialog_load);
        setCanceledOnTouchOutside(false); // 拒绝点击外部

        // Looked up only after setContentView, because findViewById searches the layout that was
        // just set.
        tvContent = (TextView) findViewById(R.id.tvDialogContent);

    }

    /**
     * Resets the text on every call before showing, so the dialog always reads the loading
     * message.
     */
    public void showloading() {
        String content = "加载中...";
        tvContent.setText(content);

        super.show();
    }

    public static void onDraw() {
    }

}
