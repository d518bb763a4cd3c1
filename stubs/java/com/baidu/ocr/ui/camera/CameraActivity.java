// Stand-in for Baidu OCR UI module (not served by any registry): the card camera screen; there is no camera here, so it says so and takes nothing.
package com.baidu.ocr.ui.camera;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

/**
 * Started with KEY_OUTPUT_FILE_PATH and KEY_CONTENT_TYPE. The real screen takes the picture, writes
 * it to that path and posts a CameraEvent; this one shows that no camera is available and closes
 * on a tap, posting nothing.
 */
public class CameraActivity extends Activity {
    public static final String KEY_OUTPUT_FILE_PATH = "outputFilePath";
    public static final String KEY_CONTENT_TYPE = "contentType";

    public static final String CONTENT_TYPE_ID_CARD_FRONT = "IDCardFront";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView textView = new TextView(this);
        textView.setGravity(Gravity.CENTER);
        textView.setText("相机不可用");
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        setContentView(textView);
    }
}
