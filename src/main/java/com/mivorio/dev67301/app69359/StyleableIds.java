/*
 * Holds six static int arrays of attribute resource ids, each grouping the attributes read
 * together for one styleable. The position within an array is the index used when reading the
 * obtained attribute values.
 */
package com.mivorio.dev67301.app69359;

/**
 * Containing the IDs for Android style-able resources
 */
public final class StyleableIds {

    public static final int[] viewAttrs = { 2130771992 };

    public static final int[] pairAttrs = { 2130771993, 2130771994 };

    public static final int[] gridAttrs = { 2130771997, 2130771998, 2130771999, 2130772000 };

    public static final int[] bitmapAttrs = { 2130771968, 2130771969, 2130771970, 2130771971, 2130771972, 2130771973, 2130771974, 2130771975, 2130771976, 2130771977, 2130771978, 2130771979, 2130771980 };

    public static final int[] flowAttrs = { 2130771995, 2130771996 };

    public static final int[] rotationAttrs = { 2130771981, 2130771982, 2130771983, 2130771984, 2130771985, 2130771986, 2130771987, 2130771988, 2130771989, 2130771990, 2130771991 };
}
