// Stand-in for the B4A runtime's collections.List (a wrapper of java.util.List), written from its callers.
package anywheresoftware.b4a.objects.collections;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import java.util.ArrayList;
import java.util.Comparator;

public class List extends AbsObjectWrapper<java.util.List<Object>> implements BA.IterableList {
    public void Initialize() { setObject(new ArrayList<>()); }
    /** Shares the items of the given list (as Initialize2(Array(...)) does). */
    public void Initialize2(List items) { setObject(items.getObject()); }
    public void Add(Object item) { getObject().add(item); }
    public void AddAll(List items) { getObject().addAll(items.getObject()); }
    public void InsertAt(int index, Object item) { getObject().add(index, item); }
    public Object Get(int index) { return getObject().get(index); }
    public void Set(int index, Object item) { getObject().set(index, item); }
    public int getSize() { return getObject().size(); }
    public void Clear() { getObject().clear(); }
    public void RemoveAt(int index) { getObject().remove(index); }
    public int IndexOf(Object item) { return getObject().indexOf(item); }
    public void Sort(boolean ascending) { sort(o -> o, ascending); }
    /** Sorts custom type instances by the value of one of their public fields. */
    public void SortType(String field, boolean ascending) {
        sort(o -> {
            try { return o.getClass().getField(field).get(o); } catch (ReflectiveOperationException e) { throw new RuntimeException(e); }
        }, ascending);
    }
    private void sort(java.util.function.Function<Object, Object> key, boolean ascending) {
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
