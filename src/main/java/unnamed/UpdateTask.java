/*
 * Declares the check and execute pair. Both may throw, so handling any failure is left to the
 * caller.
 */
package unnamed;

/**
 * 文件下载好之后、提示安装之前执行的附加步骤
 * check 返回 true 时才执行 execute; execute 抛出异常视为下载失败
 */
public abstract class UpdateTask {

    protected abstract boolean check() throws Exception;

    protected abstract void execute() throws Exception;
}
