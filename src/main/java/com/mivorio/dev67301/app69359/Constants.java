/*
 * Holder class whose private constructor keeps other classes from creating instances.
 */
package com.mivorio.dev67301.app69359;

public final class Constants {
    private Constants() {}
    
}
