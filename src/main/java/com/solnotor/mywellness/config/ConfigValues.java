/*
 * Holds one shared integer constant in a public static array.
 */
package com.solnotor.mywellness.config;

public final class ConfigValues {
	public static final int[] values = {2097283072};
}
