/*
 * Search screen opened from the home page. It only inflates its layout and wires the back icon to
 * finish, which returns to the home list.
 */
package org.prirefen.www.bookapp;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;

public class BooklistChaxunActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_booklist_chaxun);

        ImageView btn_fanhui=(ImageView)findViewById(R.id.bl_cx_fanhui);
        btn_fanhui.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view){
                finish();
            }
        });
    }
}
