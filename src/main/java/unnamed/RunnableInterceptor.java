/*
 * Generic over the task type, so any kind of task object can be checked.
 */
package unnamed;

/**
 * Decides whether a task is held back instead of run now.
 */
public interface RunnableInterceptor<T> {

    boolean interceptRun(T task);
}
