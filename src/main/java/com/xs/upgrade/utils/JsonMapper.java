/*
 * Builds instances of a given class from org.json objects by reflection. toObject gathers the
 * fields declared by the class and its direct superclass, creates an instance with the no-argument
 * constructor, and copies each JSON value whose key matches a field name, choosing the getter by
 * the field's simple type name. String values pass through toHalfWidth first. toList applies
 * toObject to each element of a JSONArray. No exception reaches callers: failures give null or
 * leave a field at its default.
 */
package com.xs.upgrade.utils;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonMapper {
    /**将json对象序列化为指定类的对象**/
    public static Object toObject(Class clazz, JSONObject json){
        if(Validator.isEmpty(clazz) || Validator.isEmpty(json)) return null;

        Field[] superFields = clazz.getSuperclass().getDeclaredFields();
        Field[] ownFields = clazz.getDeclaredFields();
        // Own fields fill the front and superclass fields the rest; only the immediate superclass
        // is read, not classes further up.
        Field[] fields = new Field[superFields.length + ownFields.length];
        for(int i = 0; i < ownFields.length; i++) fields[i] = ownFields[i];
        for(int i = 0; i < superFields.length; i++) fields[ownFields.length + i] = superFields[i];

        // Maps field name to simple type name; a name declared in both the class and its
        // superclass keeps one entry, holding the superclass field's type because it is put last.
        Map<String,String> types = new HashMap<String, String>();
        for(Field f : fields){
            f.setAccessible(true);
            types.put(f.getName(), f.getType().getSimpleName());
        }

        Object instance = null;
        try {
            // Needs an accessible no-argument constructor; if creation fails the method returns
            // null.
            instance = clazz.newInstance();
        }
        catch (Exception e){ return instance; }
        for(String key : types.keySet()){
            Field field = null;
            try{
                field = clazz.getDeclaredField(key);
                field.setAccessible(true);
            }catch(NoSuchFieldException ex){
                // Not declared by the class itself: one of the superclass fields collected above.
                try{
                    field = clazz.getSuperclass().getDeclaredField(key);
                    field.setAccessible(true);
                }catch(NoSuchFieldException e){ }
            }
            // Every branch swallows errors, so a key missing from the JSON or a value of the wrong
            // kind leaves that field at its default and the loop goes on.
            if("int".equals(types.get(key))){
                try { field.set(instance, json.getInt(key)); }
                catch (Exception ex){ }
            }
            else if("Int".equals(types.get(key))){
                try { field.set(instance, json.getInt(key)); }
                catch (Exception ex){  }
            }
            else if("double".equals(types.get(key))){
                try { field.set(instance, json.getDouble(key)); }
                catch (Exception ex){  }
            }
            else if("Double".equals(types.get(key))){
                try { field.set(instance, json.getDouble(key)); }
                catch (Exception ex){ }
            }
            else if("long".equals(types.get(key))){
                try { field.set(instance, json.getLong(key)); }
                catch (Exception ex){  }
            }
            else if("Long".equals(types.get(key))){
                try { field.set(instance, json.getLong(key)); }
                catch (Exception ex){ }
            }
            else if("boolean".equals(types.get(key))){
                try { field.set(instance, json.getBoolean(key)); }
                catch (Exception ex){ }
            }
            else if("Boolean".equals(types.get(key))){
                try { field.set(instance, json.getBoolean(key)); }
                catch (Exception ex){ }
            }
            else if("String".equals(types.get(key))){
                try { field.set(instance, toHalfWidth(json.getString(key))); }
                catch (Exception ex){  }
            }
            else{
                // Types with no branch above get the raw value from json.get, which sets the field
                // only when that value is assignable to it.
                try { field.set(instance, json.get(key)); }
                catch (Exception ex){ }
            }
        } // end for(String key in types.keySet)

        return instance;
    } // end function

    /**将全角字符转为半角字符****/
    private static String toHalfWidth(String input)
    {
        char[] c = input.toCharArray();
        for (int i = 0; i< c.length; i++)
        {
            // 12288 is the ideographic space, turned into an ordinary space.
            if (c[i] == 12288)
            {
                c[i] = (char) 32;
                continue;
            }
            // Full-width forms 65281 to 65374 shift down by 65248 onto printable ASCII 33 to 126;
            // for example 65297, full-width one, becomes 49, the digit '1'.
            if (c[i]> 65280 && c[i]< 65375)
                c[i] = (char) (c[i] - 65248);
        }
        return new String(c);
    }

    /**将json数组序列化为指定类型的对象的List**/
    public static ArrayList toList(Class clazz, JSONArray array){
        if(Validator.isEmpty(clazz) || Validator.isEmpty(array)) {
            return null;
        }
        ArrayList list = new ArrayList();

        for(int j=0; j<array.length(); j++){
            JSONObject jsonObj;
            try {
                // One element that is not a JSON object makes the whole call return null rather
                // than a partial list.
                jsonObj = array.getJSONObject(j);
            } catch (JSONException e) {
                return null;
            }
            // Elements whose instance cannot be created are added as null, so the list length
            // always matches the array length.
            Object obj = toObject(clazz, jsonObj);
            list.add(obj);
        }

        return list;
    }
}
