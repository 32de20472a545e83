/*
 * Maps JSON text onto plain Java objects by reflection. Each JSON key is matched to a field of the
 * same name declared on the target class; nested objects recurse through fillObject, and arrays go
 * through parseList. parse is the entry point for a Type: it routes List<X> to parseList and a
 * plain class to parseObject.
 */
package cn.net.talnelin.yto_net.f;

import android.text.TextUtils;

import java.lang.reflect.Field;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.json.JSONTokener;

public class JsonMapper {


    public static Object parse(String json, Type type) throws Exception {
        if (type instanceof ParameterizedType) {
            ParameterizedType rawType = (ParameterizedType) type;
            Class<?> rawClass = (Class<?>) rawType.getRawType();
            if (rawClass == List.class) {
                // Only the first type argument is used, so List<Foo> parses each element as Foo.
                return parseList(json, (Class) rawType.getActualTypeArguments()[0]);
            } else {
                // 仅支持List泛型
                return null;
            }
        } else {
            return parseObject(json, (Class) type);
        }
    }


    public static <T> T parseObject(String json, Class<T> classz) throws Exception {
        JSONObject jsonObject = new JSONObject(json);
        return fillObject(jsonObject, classz);
    }


    public static <T> T fillObject(JSONObject jsonObject, Class<T> classz) throws Exception {
        Iterator<String> iterator = jsonObject.keys();
        // The target class needs an accessible no-argument constructor. Keys with no matching
        // declared field are ignored, and so are keys that match only inherited fields.
        T target = classz.newInstance();
        Field field;
        while (iterator.hasNext()) {
            String key = iterator.next();
            field = null;
            try {
                field = classz.getDeclaredField(key);
            } catch (Exception e) {
            }
            if (field != null) {
                field.setAccessible(true);
                Object value = jsonObject.get(key);
                if (value instanceof JSONArray) {
                    // An array is stored only when the field's declared type is generic. For
                    // List<Foo>, the field gets one list of Foo.
                    if (ParameterizedType.class.isAssignableFrom(field.getGenericType().getClass())) {
                        for (Type t : ((ParameterizedType) field.getGenericType()).getActualTypeArguments()) {
                            field.set(target, parseList(value.toString(), (Class) t));
                        }
                    }
                } else if (value instanceof JSONObject) {
                    field.set(target, fillObject((JSONObject) value, field.getType()));
                } else {
                    try {
                        // Scalars are assigned as JSONObject returns them. If the field cannot
                        // take the value, such as an Integer for a String field, the error is
                        // printed and the field stays unset.
                        field.set(target, value);
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
            }
        }
        return target;
    }


    public static <T> List<T> parseList(String json, Class<T> classz) throws Exception {
        List<T> list = null;
        // Null or empty text gives null, and so does text whose first value is not an array.
        // Object elements are filled as classz; other elements are added unchanged. Example:
        // [1,{"a":2}] gives an Integer and a filled classz.
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        Object value = new JSONTokener(json).nextValue();
        if (value instanceof JSONArray) {
            list = new ArrayList<>();
            for (int i = 0; i < ((JSONArray) value).length(); i++) {
                Object object = (((JSONArray) value).get(i));
                if (object instanceof JSONObject) {
                    list.add(fillObject((JSONObject) object, classz));
                } else {
                    list.add((T) object);
                }
            }
        }
        return list;
    }


}
