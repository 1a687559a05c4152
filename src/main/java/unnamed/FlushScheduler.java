/*
 * One method, so a lambda can implement it.
 */
package unnamed;

/**
 * 安排一次延迟上报; from 说明是谁要求的 (只用于日志)
 */
public interface FlushScheduler {

    void schedule(int from);
}
