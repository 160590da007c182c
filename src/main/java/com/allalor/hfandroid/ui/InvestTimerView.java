/*
 * Counts down a given number of seconds on a bid button, showing its own counter each tick and a
 * finished message at the end.
 */
package com.allalor.hfandroid.ui;

import android.os.CountDownTimer;
import android.widget.TextView;

import com.allalor.hfandroid.util.DateUtil;

public class InvestTimerView extends CountDownTimer {
    public int secondsLeft;
    private TextView btn;

    /**
     * 构造
     *
     * @param btn 要进行倒数的按钮(普通按钮,非两态按钮)
     */
    public InvestTimerView(TextView btn, int secondsLeft) {
        // Multiplying by 1000L keeps the product a long, so large second counts do not overflow
        // int.
        super(secondsLeft * 1000L, 1000);
        this.secondsLeft = secondsLeft;
        this.btn = btn;
    }

    /**
     * 倒数完成之后进行的动作
     */
    @Override
    public void onFinish() {
        btn.setText("投标已经结束");
        btn.setEnabled(true);
    }

    /**
     * 在倒数过程中进行的动作
     */
    @Override
    public void onTick(long millisUntilFinished) {
        btn.setEnabled(false);
        btn.setText(DateUtil.secondToTime(secondsLeft));
        secondsLeft--;
    }
}
