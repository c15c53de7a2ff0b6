// Stand-in for the B4A runtime's collections.List (a wrapper of java.util.List), written from its callers.
package anywheresoftware.b4a.objects.collections;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import java.util.ArrayList;
import java.util.Comparator;

/**
 * Wraps a java.util.List. SortType orders items by a public field read reflectively: numbers by
 * value, comparables of one class in their natural order, and anything else by its string form.
 */
public class List extends AbsObjectWrapper<java.util.List<Object>> implements BA.IterableList {
    public void Initialize() { setObject(new ArrayList<>()); }
    public void Add(Object item) { getObject().add(item); }
    public void AddAll(List items) { getObject().addAll(items.getObject()); }
    public Object Get(int index) { return getObject().get(index); }
    public int getSize() { return getObject().size(); }
    public void Clear() { getObject().clear(); }
    /** Sorts custom type instances by the value of one of their public fields. */
    public void SortType(String field, boolean ascending) {
        java.util.function.Function<Object, Object> key = o -> {
            try { return o.getClass().getField(field).get(o); } catch (ReflectiveOperationException e) { throw new RuntimeException(e); }
        };
        Comparator<Object> c = (a, b) -> compare(key.apply(a), key.apply(b));
        getObject().sort(ascending ? c : c.reversed());
    }
    @SuppressWarnings({"unchecked", "rawtypes"})
    private static int compare(Object a, Object b) {
        if (a instanceof Number && b instanceof Number) return Double.compare(((Number) a).doubleValue(), ((Number) b).doubleValue());
        if (a instanceof Comparable && a.getClass() == b.getClass()) return ((Comparable) a).compareTo(b);
        return String.valueOf(a).compareTo(String.valueOf(b));
    }
}
