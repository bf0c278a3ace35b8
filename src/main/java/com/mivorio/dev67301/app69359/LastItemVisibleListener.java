package com.mivorio.dev67301.app69359;

/**
 * An empty listener interface that declares no callback methods.
 */
public interface LastItemVisibleListener {

}
