/*
 * Empty final class with no fields or methods, so it serves only as a type reference.
 */
package com.quavarix.scoringdevice;

public final class ScoringDeviceApplication_ComponentTreeDeps {
}
