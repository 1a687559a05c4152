/*
 * Holds an int type and an untyped param, both set only through the constructors. Only the param
 * can be read back, as a plain Object the reader must cast.
 */
package unnamed;

/**
 * A message of a given type with the value it carries ({@link JsonIntResult} reads a JSON text
 * carried this way).
 */
public class TypedPayload {

    private int type;
    private Object param;

    /**
     * Leaves type at 0 and param null.
     */
    public TypedPayload() {
    }

    public TypedPayload(int type) {
        this.type = type;
    }

    public TypedPayload(int type, Object param) {
        this.type = type;
        this.param = param;
    }

    public Object getParam() {
        return param;
    }
}
