// Stand-in for the B4A runtime's AbsObjectWrapper (base of every wrapper of an Android object), written from its callers.
package anywheresoftware.b4a;

public abstract class AbsObjectWrapper<T> {
    private T object;

    public T getObject() {
        if (object == null) throw new RuntimeException("Object should first be initialized");
        return object;
    }
    public void setObject(T o) { object = o; }
    public boolean IsInitialized() { return object != null; }

    public static <T> AbsObjectWrapper<T> ConvertToWrapper(AbsObjectWrapper<T> w, T o) {
        w.setObject(o);
        return w;
    }
}
