package com.mivorio.dev67301.app69359;

/**
 * A horizontal swipe direction, with NONE when there is no swipe.
 */
enum SwipeDirection {
    NONE,
    LEFT,
    RIGHT;
}
