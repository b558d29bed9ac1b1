package com.bodong.dianjinweb;

import android.content.Context;
import android.widget.Toast;

import com.bodong.dianjinweb.listener.AppActiveListener;
import com.bodong.dianjinweb.listener.ChannelListener;
import com.bodong.dianjinweb.listener.ConsumeListener;

/**
 * Stand-in for the outside points and ad-wall platform, which can't be had here. It answers
 * unpaid: the balance is 0 unless a test sets it, the wall has no offers, so no app is ever
 * activated, and consume takes points only from the balance it holds.
 */
public final class DianJinPlatform {
    /** Error code of a consume that asks for more points than the balance holds. */
    private static final int ERROR_BALANCE = 2;

    private static long balance;

    private DianJinPlatform() {
    }

    public static void initialize(Context context, int mode, String appKey, int appId) {
    }

    public static void hideFloatView(Context context) {
    }

    public static void destory(Context context) {
    }

    public static void setAppActiveListener(AppActiveListener listener) {
    }

    public static void setChannelListener(ChannelListener listener) {
    }

    public static void showOfferWall(Context context) {
        Toast.makeText(context, "积分墙暂无任务", Toast.LENGTH_SHORT).show();
    }

    public static long getBalance(Context context) {
        return balance;
    }

    /** For tests only: the points a test's own call gives. */
    public static void setBalance(long points) {
        balance = points;
    }

    public static void consume(Context context, long points, ConsumeListener listener) {
        if (points > balance) {
            listener.onError(ERROR_BALANCE, "积分不足");
            return;
        }
        balance -= points;
        listener.onSuccess();
    }
}
