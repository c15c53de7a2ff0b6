// Stand-in for the B4A runtime's collections.JSONParser and JSONGenerator (on org.json), written from their callers.
package anywheresoftware.b4a.objects.collections;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

/**
 * Turns JSON text into the runtime's Map and List wrappers by converting org.json objects and
 * arrays recursively into LinkedHashMap and ArrayList, with JSON null as Java null. JSONGenerator
 * turns nested maps and lists back into org.json values.
 */
public class JSONParser {
    private String text;

    public void Initialize(String text) { this.text = text; }

    /** The text as a JSON object: a Map whose nested objects/arrays are java.util.Map/List, JSON null is null. */
    public Map NextObject() throws JSONException {
        Map m = new Map();
        m.setObject(toJava(new JSONObject(text)));
        return m;
    }

    public List NextArray() throws JSONException {
        List l = new List();
        l.setObject(toJava(new JSONArray(new JSONTokener(text))));
        return l;
    }

    private static java.util.Map<Object, Object> toJava(JSONObject o) throws JSONException {
        java.util.Map<Object, Object> m = new LinkedHashMap<>();
        for (Iterator<String> it = o.keys(); it.hasNext(); ) {
            String k = it.next();
            m.put(k, value(o.get(k)));
        }
        return m;
    }

    private static java.util.List<Object> toJava(JSONArray a) throws JSONException {
        java.util.List<Object> l = new ArrayList<>();
        for (int i = 0; i < a.length(); i++) l.add(value(a.get(i)));
        return l;
    }

    private static Object value(Object v) throws JSONException {
        if (v instanceof JSONObject) return toJava((JSONObject) v);
        if (v instanceof JSONArray) return toJava((JSONArray) v);
        return v == JSONObject.NULL ? null : v;
    }

    public static class JSONGenerator {
        private Object json;

        public void Initialize(Map map) throws JSONException { json = toJson(map.getObject()); }
        public String ToString() { return json.toString(); }

        private static Object toJson(Object o) throws JSONException {
            if (o instanceof java.util.Map) {
                JSONObject j = new JSONObject();
                for (java.util.Map.Entry<?, ?> e : ((java.util.Map<?, ?>) o).entrySet()) j.put(String.valueOf(e.getKey()), toJson(e.getValue()));
                return j;
            }
            if (o instanceof java.util.List) {
                JSONArray a = new JSONArray();
                for (Object x : (java.util.List<?>) o) a.put(toJson(x));
                return a;
            }
            return o == null ? JSONObject.NULL : o;
        }
    }
}
