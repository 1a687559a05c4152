/*
 * Declares the four controls of a timed task; each implementer decides what they do.
 */
package unnamed;

/**
 * 计时任务的控制接口
 */
public interface TaskScheduler {

    void start2();

    void stop();

    void pause();

    void resume();
}
