package net.privotra.starws2.I2WCFE.util;

/**
 * A class indicating the current version.
 * 
 */
public final class Version {

	/**
	 * The version number.<br>
	 */

	public static final String version = "1.4.1";

	/**
	 * Only longVersion includes date; shortVersion is version alone.
	 */
	public static final String date = "July 2002";

	/**
	 * The short version, containing just the <code>version</code>
	 * <em>without</em> the release date.
	 */

	public static final String shortVersion = version;

	/**
	 * The long version, containing <code>version</code> <em>and</em> the
	 * release date
	 */

	public static final String longVersion = version + ", " + date;

	/**
	 * Retrieves the version string.
	 */
	public static String get() {
		// Gives version, then a comma and a space, then date.
		return longVersion;
	}
}
