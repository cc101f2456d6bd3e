// Stand-in for the Umeng feedback SDK (com.umeng.fb.FeedbackAgent): instead of the SDK's feedback
// screen it shows a plain dialog with a text field; sending only writes the feedback to the log.
package com.umeng.fb;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.Log;
import android.widget.EditText;

public class FeedbackAgent {
    private final Context context;

    public FeedbackAgent(Context context) {
        this.context = context;
    }

    /** Asks for the feedback text; "发送" logs it. */
    public void startFeedbackActivity() {
        final EditText input = new EditText(context);
        new AlertDialog.Builder(context)
                .setTitle("意见反馈")
                .setView(input)
                .setPositiveButton("发送", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Log.i("FeedbackAgent", "feedback: " + input.getText());
                    }
                })
                .setNegativeButton("取消", null)
                .show();
    }
}
