/*
 * Counts down sixty seconds on a send-code button, keeping it disabled and showing the seconds
 * left, then re-enables it with its code-request label.
 */
package com.allalor.hfandroid.ui;

import android.os.CountDownTimer;
import android.widget.TextView;

/**
 * 倒计时按钮
 */
public class CountTimerView extends CountDownTimer {
    public static final int TIME_COUNT = 60000;
    private TextView btn;

    /**
     * 构造
     *
     * @param btn 要进行倒数的按钮(普通按钮,非两态按钮)
     */
    public CountTimerView(TextView btn) {
        super(TIME_COUNT, 1000);
        this.btn = btn;
    }

    /**
     * 倒数完成之后进行的动作
     */
    @Override
    public void onFinish() {
        btn.setText("获取验证码");
        btn.setEnabled(true);
    }

    /**
     * 在倒数过程中进行的动作
     */
    @Override
    public void onTick(long millisUntilFinished) {
        btn.setEnabled(false);
        // Integer division truncates, so 59400 ms left shows 59.
        btn.setText(millisUntilFinished / 1000 + "秒后重发");
    }
}
