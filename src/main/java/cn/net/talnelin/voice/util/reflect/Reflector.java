package cn.net.talnelin.voice.util.reflect;

import java.lang.reflect.Method;

/**
 * 反射调用：forName 取得类，call 调用无参方法（静态或实例），get 取得结果
 */
public class Reflector {

    private final Class<?> type;
    private final Object object;

    private Reflector(Class<?> type, Object object) {
        this.type = type;
        this.object = object;
    }

    public static Reflector forName(String name) {
        try {
            return new Reflector(Class.forName(name), null);
        } catch (Exception e) {
            throw new WrapperException(e);
        }
    }

    public Reflector call(String name) {
        try {
            Method method = findMethod(type, name);
            method.setAccessible(true);
            Object result = method.invoke(object);
            return new Reflector(result == null ? Object.class : result.getClass(), result);
        } catch (Exception e) {
            throw new WrapperException(e);
        }
    }

    @SuppressWarnings("unchecked")
    public <T> T get() {
        return (T) object;
    }

    private static Method findMethod(Class<?> type, String name) throws NoSuchMethodException {
        for (Class<?> t = type; t != null; t = t.getSuperclass()) {
            try {
                return t.getDeclaredMethod(name);
            } catch (NoSuchMethodException ignored) {
            }
        }
        throw new NoSuchMethodException(name);
    }
}
