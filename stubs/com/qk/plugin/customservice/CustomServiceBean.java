/*
 * Stand-in for the QK customer-service plug-in's CustomServiceBean (a plug-in no registry serves):
 * the values the plug-in is opened with, set through the one-letter setters the app calls and kept
 * under those letters.
 */
package com.qk.plugin.customservice;

import java.io.Serializable;
import java.util.HashMap;

public class CustomServiceBean implements Serializable {

    public final HashMap<String, String> values = new HashMap<>();

    public void a(String value) {
        values.put("a", value);
    }

    public void b(String value) {
        values.put("b", value);
    }

    public void c(String value) {
        values.put("c", value);
    }

    public void d(String value) {
        values.put("d", value);
    }

    public void e(String value) {
        values.put("e", value);
    }

    public void f(String value) {
        values.put("f", value);
    }

    public void g(String value) {
        values.put("g", value);
    }

    public void h(String value) {
        values.put("h", value);
    }

    public void i(String value) {
        values.put("i", value);
    }

    public void j(String value) {
        values.put("j", value);
    }
}
