/*
 * A one-method callback interface that signals a refresh should start.
 */
package com.mivorio.dev67301.app69359;

public interface RefreshCallback {
    public void onRefresh();
}
