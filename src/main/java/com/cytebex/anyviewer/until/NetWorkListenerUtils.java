/*
 * Measures device-wide download speed by sampling the TrafficStats received total in KB once per
 * second and passing the KB/s rate to a listener. The constructor starts sampling at once, and
 * unbindShowNetSpeed cancels the Timer. The previous total and timestamp are shared between
 * samples. The listener is called on the Timer's background thread.
 */
package com.cytebex.anyviewer.until;

import android.content.Context;
import android.net.TrafficStats;

import java.util.Timer;
import java.util.TimerTask;

public class NetWorkListenerUtils {

    private final Context context;

    private final NetWorkLisener mlisener;
    //上一次检测时的所有接收的字节数
    private long lastTotalRxBytes = 0;
    //上一次检测的时间戳
    private long lastTimeStamp = 0;

    private Timer timer;
    TimerTask task = new TimerTask() {
        @Override
        public void run() {
            showNetSpeed();
        }
    };

    public NetWorkListenerUtils(Context context , NetWorkLisener listener) {
        this.context = context;
        this.mlisener = listener;
        startShowNetSpeed();
    }

    public void startShowNetSpeed() {
        lastTotalRxBytes = getTotalRxBytes();
        lastTimeStamp = System.currentTimeMillis();
        if (timer == null)
            timer = new Timer();
        //延迟1s后每1s执行一次run方法
        timer.schedule(task, 1000, 1000);
    }

    public void unbindShowNetSpeed() {
        if (timer != null)
            timer.cancel();
    }

    private long getTotalRxBytes() {
        // Gives 0 when TrafficStats reports UNSUPPORTED; otherwise integer division truncates, so
        // 5000 bytes become 4 KB.
        return TrafficStats.getTotalRxBytes() == TrafficStats.UNSUPPORTED ? 0 : (TrafficStats.getTotalRxBytes() / 1024);//转为KB
    }

    private void showNetSpeed() {
        //当前下载字节数
        long totalRxBytes = getTotalRxBytes();

        //当前检测的时间
        long nowTimeStamp = System.currentTimeMillis();
        //计算网速(KB/s)
        double speed = ((totalRxBytes - lastTotalRxBytes) * 1000.0 / (nowTimeStamp - lastTimeStamp));
        lastTimeStamp = nowTimeStamp;
        lastTotalRxBytes = totalRxBytes;
        if (mlisener != null) {
            mlisener.getNetworkDownSpeed(speed);
        }
    }
}
