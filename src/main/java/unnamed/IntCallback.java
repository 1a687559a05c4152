package unnamed;

/**
 * 回传一个整数
 */
public interface IntCallback {

    void accept(int value);
}
