/*
 * Reads a three-letter month abbreviation at `offset` and returns the index just past it with the
 * month number from 1 to 12. For "12 Mar 2020" at offset 3 it returns `ParsedDate(6, 3)`. Matching
 * is case-sensitive, so "mar" throws `InvalidMonthException`, which carries the start offset.
 */
package dateparse

internal class MonthNameParser : (String, Int) -> ParsedDate<Int> {

    override fun invoke(str: String, offset: Int): ParsedDate<Int> {
        str.requireLength(offset, 3)
        val i = offset + 3
        val s = str.substring(offset, i)
        val parsedValue =
            when (s) {
                "Jan" -> 1
                "Feb" -> 2
                "Mar" -> 3
                "Apr" -> 4
                "May" -> 5
                "Jun" -> 6
                "Jul" -> 7
                "Aug" -> 8
                "Sep" -> 9
                "Oct" -> 10
                "Nov" -> 11
                "Dec" -> 12
                else -> throw InvalidMonthException(offset, str, "invalid month `$s`")
            }

        return ParsedDate(i, parsedValue)
    }

}
