// Stand-in for the obfuscated XML rule reader library: one rule, matched by path, whose
// callbacks the app's handlers override.
package com.a.a.a;

public class a {
    final c type;
    final String path;
    final String[] attributes;

    public a(c type, String xpath, String... attributes) {
        this.type = type;
        this.path = xpath;
        this.attributes = attributes;
    }

    /** At the start and the end of a TAG rule's element. */
    public void a(boolean isStart, Object userData) {
    }

    /** Once per requested attribute of an ATTRIBUTE rule's element, in the order asked. */
    public void a(int index, String value, Object userData) {
    }

    /** The whole text of a CHARACTER rule's element, at its end. */
    public void a(String text, Object userData) {
    }
}
