package com.mivorio.dev67301.app69359;

/**
 * An empty final class that declares no constants or members.
 */
public final class ResourceConstants {
}
