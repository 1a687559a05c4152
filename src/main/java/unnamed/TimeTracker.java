/*
 * Declares the calls that start, pause, resume and stop a timer; no order of calls is enforced at
 * this level.
 */
package unnamed;

/**
 * 计时: 开始, 暂停, 继续, 停止
 */
public interface TimeTracker {

    void start();

    void stop();

    void pause();

    void resume();
}
