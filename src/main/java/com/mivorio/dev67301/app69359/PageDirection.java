package com.mivorio.dev67301.app69359;

/**
 * A two-valued paging direction, toward the previous page or the next.
 */
enum PageDirection {
    TO_PREVIOUS,
    TO_NEXT;
}
