/*
 * isEnabled reads the stored state that setEnabled writes.
 */
package unnamed;

/**
 * 一个保存起来的开关
 */
public interface FlagStore {

    boolean isEnabled();

    /** 保存开关, 返回是否保存成功 */
    boolean setEnabled(boolean enabled);
}
