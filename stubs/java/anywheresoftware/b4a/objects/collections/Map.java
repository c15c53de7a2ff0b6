// Stand-in for the B4A runtime's collections.Map (a wrapper of an insertion-ordered java.util.Map), written from its callers.
package anywheresoftware.b4a.objects.collections;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import java.util.ArrayList;
import java.util.LinkedHashMap;

public class Map extends AbsObjectWrapper<java.util.Map<Object, Object>> {
    public void Initialize() { setObject(new LinkedHashMap<>()); }
    public void Put(Object key, Object value) { getObject().put(key, value); }
    public Object Get(Object key) { return getObject().get(key); }
    public Object GetDefault(Object key, Object defaultValue) { return getObject().getOrDefault(key, defaultValue); }
    public boolean ContainsKey(Object key) { return getObject().containsKey(key); }
    public Object Remove(Object key) { return getObject().remove(key); }
    public int getSize() { return getObject().size(); }
    public void Clear() { getObject().clear(); }
    public Object GetKeyAt(int index) { return new ArrayList<>(getObject().keySet()).get(index); }
    public Object GetValueAt(int index) { return new ArrayList<>(getObject().values()).get(index); }
    public BA.IterableList Keys() { return list(getObject().keySet()); }
    public BA.IterableList Values() { return list(getObject().values()); }
    private static List list(java.util.Collection<Object> items) {
        List l = new List();
        l.setObject(new ArrayList<>(items));
        return l;
    }
}
