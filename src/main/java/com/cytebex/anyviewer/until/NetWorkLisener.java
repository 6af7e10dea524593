/*
 * Callback taking one speed value; NetWorkListenerUtils passes it in KB per second.
 */
package com.cytebex.anyviewer.until;

public interface NetWorkLisener {

    /** 返回下载的网速 */
    public void getNetworkDownSpeed(double speed);

}
