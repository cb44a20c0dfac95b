package com.jalvotro.mtwa;

/**
 * Marker class for the component dependencies of the build graph.
 */
public final class MyApplication_ComponentTreeDeps {
}
