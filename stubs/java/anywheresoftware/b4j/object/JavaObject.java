// Stand-in for the B4A JavaObject library (reflection on any object or class), written from its callers.
package anywheresoftware.b4j.object;

import android.app.Activity;
import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import java.lang.invoke.MethodType;
import java.lang.reflect.Constructor;
import java.lang.reflect.Executable;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;

public class JavaObject extends AbsObjectWrapper<Object> {
    /** Wraps a class: RunMethod then calls its static methods. */
    public JavaObject InitializeStatic(String className) throws ClassNotFoundException {
        setObject(Class.forName(className));
        return this;
    }

    public void InitializeNewInstance(String className, Object[] args) throws Exception {
        Object[] a = args == null ? new Object[0] : args;
        for (Constructor<?> c : Class.forName(className).getConstructors())
            if (fits(c, a)) { setObject(c.newInstance(convert(c, a))); return; }
        throw new NoSuchMethodException(className + " constructor with " + a.length + " args");
    }

    /** The current activity, else the application context. */
    public void InitializeContext(BA ba) {
        Activity a = ba.getActivity();
        setObject(a != null ? a : BA.applicationContext);
    }

    public Object RunMethod(String name, Object[] args) throws Exception {
        Object target = getObject();
        Object[] a = args == null ? new Object[0] : args;
        Method m = find(target instanceof Class ? (Class<?>) target : target.getClass(), name, a);
        if (m == null && target instanceof Class) m = find(Class.class, name, a);
        if (m == null) throw new NoSuchMethodException(name + " with " + a.length + " args in " + target);
        m.trySetAccessible();
        try {
            return m.invoke(Modifier.isStatic(m.getModifiers()) ? null : target, convert(m, a));
        } catch (InvocationTargetException e) {
            throw e.getCause() instanceof Exception ? (Exception) e.getCause() : e;
        }
    }

    public JavaObject RunMethodJO(String name, Object[] args) throws Exception {
        JavaObject jo = new JavaObject();
        jo.setObject(RunMethod(name, args));
        return jo;
    }

    private static Method find(Class<?> c, String name, Object[] a) {
        for (Method m : c.getMethods()) if (m.getName().equals(name) && fits(m, a)) return m;
        for (Class<?> k = c; k != null; k = k.getSuperclass())
            for (Method m : k.getDeclaredMethods()) if (m.getName().equals(name) && fits(m, a)) return m;
        return null;
    }

    private static boolean fits(Executable e, Object[] a) {
        Class<?>[] p = e.getParameterTypes();
        if (p.length != a.length) return false;
        for (int i = 0; i < p.length; i++) {
            if (a[i] == null) { if (p[i].isPrimitive()) return false; continue; }
            Class<?> w = MethodType.methodType(p[i]).wrap().returnType();
            boolean numeric = p[i].isPrimitive() && p[i] != boolean.class && p[i] != char.class;
            if (!w.isInstance(a[i]) && !(numeric && a[i] instanceof Number)) return false;
        }
        return true;
    }

    /** Numbers converted to the primitive parameter types (an Integer for a float parameter etc.). */
    private static Object[] convert(Executable e, Object[] a) {
        Class<?>[] p = e.getParameterTypes();
        Object[] r = a.clone();
        for (int i = 0; i < p.length; i++) {
            if (!(r[i] instanceof Number) || !p[i].isPrimitive()) continue;
            Number n = (Number) r[i];
            if (p[i] == int.class) r[i] = n.intValue();
            else if (p[i] == long.class) r[i] = n.longValue();
            else if (p[i] == float.class) r[i] = n.floatValue();
            else if (p[i] == double.class) r[i] = n.doubleValue();
            else if (p[i] == short.class) r[i] = n.shortValue();
            else if (p[i] == byte.class) r[i] = n.byteValue();
        }
        return r;
    }
}
