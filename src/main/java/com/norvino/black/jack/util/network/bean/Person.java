/*
 * Plain holder filled through its setters; the shown code reads it back only through toString,
 * which prints all three fields.
 */
package com.norvino.black.jack.util.network.bean;

/**
 * One person read by the XML and JSON parsers.
 */
public class Person {
    private String id;
    private String name;
    /**
     * Defaults to 0 when no age was set.
     */
    private int age;

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setAge(int age) {
        this.age = age;
    }

    @Override
    public String toString() {
        return "Person{id=" + id + ", name=" + name + ", age=" + age + "}";
    }
}
