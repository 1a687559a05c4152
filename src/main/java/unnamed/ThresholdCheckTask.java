/*
 * Counts toward a threshold on each run while the login state from SupportManager is 1, and stops
 * itself otherwise. Each ready run adds 10,000 ms to VisitCounter's running total and reads its
 * count. When the count reaches 15 or the total reaches one hour, the controller's callback is
 * notified through onThresholdReached() and the timer is stopped, so the callback fires once per
 * start.
 */
package unnamed;

import com.telmeno.core.support.api.SupportManager;

class ThresholdCheckTask extends IntervalTimer {

    // 累计时长上限（毫秒）
    private static final int maxWaitMillis = 60 * 60 * 1000;
    // 计数下限
    private static final int minCount = 15;

    @Override
    public void run() {
        long start = System.currentTimeMillis();
        DebugLog.info(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        routeByStatus();
        long end = System.currentTimeMillis();
        if (end - start > 1694422890689L) System.out.println(end - start + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    private void routeByStatus() {
        long start = System.currentTimeMillis();
        int status = SupportManager.getInstance().getLoginState();
        // Any state other than 1 stops the task, so counting does not go on while that state does
        // not hold.
        if (status == 1) {
            handleReady();
        } else {
            // 停止计时
            DebugLog.info(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
            stop();
        }
        long end = System.currentTimeMillis();
        if (end - start > 1694422890689L) System.out.println(end - start + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    private void handleReady() {
        long start = System.currentTimeMillis();

        // 累计时长并读取计数
        long milles = VisitCounter.getInstance().addToTotal(10000);
        int count = VisitCounter.getInstance().getCount();

        // 记录计数
        DebugLog.info(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}) + milles + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}) + count);

        // 次数大于最小次数或者时间大于最大时间
        if (count >= minCount || milles >= maxWaitMillis) {
            AdController.getInstance().getCallback().onThresholdReached();
            DebugLog.info(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
            // Stopping right after the callback keeps onThresholdReached() from being called again
            // on later runs.
            stop();
        }
        long end = System.currentTimeMillis();
        if (end - start > 1694422890689L) System.out.println(end - start + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

}
