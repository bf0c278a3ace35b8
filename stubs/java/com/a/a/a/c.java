// Stand-in for the obfuscated XML rule reader library: the kinds of rule it runs.
package com.a.a.a;

public enum c {
    TAG,
    ATTRIBUTE,
    CHARACTER
}
