/*
 * Reads a JSON object whose "persons" array holds objects with id, name and age. It builds one
 * Person per element, in array order.
 */
package com.norvino.black.jack.util.network.parser;

import com.norvino.black.jack.util.network.bean.Person;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * JSON文件解析器
 */
public class JsonParser {
    public static List<Person> parse(String json) {
        List<Person> persons = new ArrayList<>();
        // A JSONException stops the loop, so the list keeps the Persons built before the bad
        // element. For example, if the third element lacks "age", the first two are returned.
        try {
            JSONObject jsonObject = new JSONObject(json);
            JSONArray jsonArray = jsonObject.getJSONArray("persons");
            int length = jsonArray.length();
            for (int i = 0; i < length; i++) {
                JSONObject obj = jsonArray.getJSONObject(i);
                String id = obj.getString("id");
                String name = obj.getString("name");
                // getInt also accepts a number written as a string, such as "30", and fails on any
                // other text.
                int age = obj.getInt("age");
                Person person = new Person();
                person.setId(id);
                person.setName(name);
                person.setAge(age);
                persons.add(person);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return persons;
    }
}
