// Stand-in for vendor.time.format.TimeParser, outside code that can't be had here: it hands the
// text on to joda-time's ISO period parser.
package vendor.time.format;

import org.joda.time.Period;

public final class TimeParser {

	/**
	 * An ISO period such as "PT20H45M"; unparsable text throws IllegalArgumentException.
	 */
	public static Period parse(String text) {
		return Period.parse(text);
	}
}
