/*
 * Static helpers that insert an index before a path's extension, remove a filename's extension,
 * and print a double without trailing zeros. Both extension patterns match only the last dot that
 * is followed by no other dot, slash or backslash.
 */
package prirora.util;

import java.text.DecimalFormatSymbols;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class HString
{

	/**
	 * The lookahead keeps the match to a single dot with no other dot or path separator after it
	 * up to the end.
	 */
	private static final Pattern extension = Pattern.compile("\\.(?=[^\\.\\\\/]*\\Z)");

	/**
	 * 指定されたインデックスによって変化するファイル名を、ファイルのパスを基準として計算します。
	 * ファイルの拡張子の位置を認識してインデックスをその間に挟み込みます。
	 * ファイル名の拡張子が最後の一つのみであることを前提としています。
	 * また、インデックスが0の場合はパスを変化させません。
	 *
	 * @param path ファイルのパス
	 * @param index 0始まりのインデックス
	 * @return ファイルのパス
	 */
	public static String getIndexedFilePath(String path, int index)
	{
		if (index == 0) return path;

		String s1;
		String s2;

		// Example: "out/data.csv" with index 2 gives "out/data_2.csv", while "out.d/log" has no
		// match and gives "out.d/log_2".
		Matcher m = extension.matcher(path);
		if (m.find()) {
			s1 = path.substring(0, m.start());
			s2 = m.group() + path.substring(m.end());
		} else {
			s1 = path;
			s2 = "";
		}

		return s1 + "_" + index + s2;
	}

	public static String toString(double x)
	{
		// Example: 1.5 prints as "1.500000000000000000" and is trimmed to "1.5", while 3.0 becomes
		// "3." and then "3". The format call and the separator lookup both use the default locale.
		StringBuffer sb = new StringBuffer(String.format("%.18f", x));

		while (sb.charAt(sb.length() - 1) == '0') {
			sb.setLength(sb.length() - 1);
		}
		if (sb.charAt(sb.length() - 1) == DecimalFormatSymbols.getInstance().getDecimalSeparator()) {
			sb.setLength(sb.length() - 1);
		}

		return sb.toString();
	}

	/**
	 * Needs at least one character after the dot, so "a.tar.gz" becomes "a.tar" but "name." is
	 * returned unchanged.
	 */
	private static final Pattern patternFileNameExtension = Pattern.compile("\\.([^\\.\\\\/]+)\\Z");

	public static String deleteExtension(String filename)
	{
		Matcher matcher = patternFileNameExtension.matcher(filename);
		if (matcher.find()) {
			return filename.substring(0, matcher.start());
		} else {
			return filename;
		}
	}

}
