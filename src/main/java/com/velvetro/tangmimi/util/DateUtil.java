/*
 * Converts between formatted date strings, epoch timestamps and Chinese-labelled display text, and
 * also builds file-name parts and a clock-based digit string. Each method makes its own
 * SimpleDateFormat or Calendar, so the only shared state is the static Random used by getDo.
 * Timestamps passed as strings are seconds and are multiplied by 1000 before a Date is built,
 * while times(long) and getCountTimeByLong take milliseconds. Some methods call others: isSame
 * passes data's output to timesTwo, getDateAndWeek appends changeweekOne, getThisTimeTwo pads with
 * changeDay, getThisTimeWeek uses week(int) and getDayString reads the clock through
 * getThisTime(String).
 */
package com.velvetro.tangmimi.util;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import java.sql.Timestamp;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.Random;

public class DateUtil
{

	public static String getTime13()
	{
		// 'currenttime' is a string variable that holds the value of the current
		// system time in milliseconds.
		// The result looks like - 1457525885748 (13 digit)
		// 毫秒时间戳。
		String currenttime = String.valueOf(System.currentTimeMillis());
		return currenttime;
	}

	/**
	 * Shared by every call to getDo, which draws its random digits from it; no seed is given.
	 */
	private static Random ran = new Random();

	/**
	 * 
	 * 取得文件名. <br/>
	 * 
	 * @param strUrl
	 *            文件路径
	 * @return
	 */
	public static String getFileNameWithSuffix(String strUrl)
	{
		// Both null and an empty string give "" rather than echoing the input.
		if (TextUtils.isEmpty(strUrl))
		{
			return "";
		}
		// Only '/' counts as a separator, so "a/b/c.png" gives "c.png", a path ending in '/' gives
		// "", and a bare name with no slash gives "".
		int end = strUrl.lastIndexOf("/");
		if (end != -1)
		{
			return strUrl.substring(end + 1);
		}
		else
		{
			return "";
		}
	}

	/**
	 * 文件后缀名
	 */
	public static String getExtensionName(String filename)
	{
		if ((filename != null) && (filename.length() > 0))
		{
			int dot = filename.lastIndexOf('.');
			// The dot must exist and must not be the last character, so "photo.jpg" gives "jpg",
			// while "README" or "archive." come back whole and null comes back as null.
			if ((dot > -1) && (dot < (filename.length() - 1)))
			{
				return filename.substring(dot + 1);
			}
		}
		return filename;
	}

	/**
	 * 年月
	 */
	public static String getDateName()
	{
		// Six digits in the default locale and time zone: the four-digit year, then the
		// zero-padded month.
		SimpleDateFormat sdfs = new SimpleDateFormat("yyyyMM");
		return sdfs.format(new Date());
	}

	public static String getDo()
	{
		// The result is always 32 characters: 8 date digits, then 18 random decimal digits, then 6
		// time digits.
		SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
		SimpleDateFormat sdfs = new SimpleDateFormat("HHmmss");
		StringBuffer buf1 = new StringBuffer(sdf.format(new Date()));

		StringBuffer buf2 = new StringBuffer();
		for (int i = 0; i < 18; i++)
		{
			buf2.append(ran.nextInt(10));
		}
		return buf1.append(buf2).append(sdfs.format(new Date())).toString();
	}

	/**
	 * 
	 * 将字符串类型的日期按照给定的日期格式转换成 Calendar 对象, 以获得更多的方法<br/>
	 * 
	 * @param date
	 *            字符串类型的日期
	 * @param pattern
	 *            日期格式化模板
	 * @return Calendar 对象
	 */
	public static Calendar getCalander(String date, String pattern)
	{
		// Parsing is lenient by default and stops once the pattern is matched, so trailing text is
		// ignored; a ParseException is printed and null is returned, so callers must check for
		// null.
		SimpleDateFormat format = new SimpleDateFormat(pattern);
		Date d;
		try
		{
			d = format.parse(date);
			Calendar calendar = Calendar.getInstance();
			calendar.setTime(d);
			return calendar;
		}
		catch (ParseException e)
		{
			e.printStackTrace();
			return null;
		}
	}

	/** 字符串转换成时间戳 */

	public static String data(String tag)
	{
		SimpleDateFormat sdr = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss", Locale.CHINA);
		Date date = null;
		String times = null;
		try
		{
			date = sdr.parse(tag);
			long l = date.getTime();
			// Taking the first 10 characters of the millisecond string equals dividing by 1000
			// only while the value has 13 digits, e.g. 1457525885748 gives "1457525885"; a parse
			// failure leaves times null.
			times = String.valueOf(l).substring(0, 10);
			Log.d("--444444---", times);
		}
		catch (ParseException e)
		{
			e.printStackTrace();
		}
		return times;
	}

	/** 字符串转换成时间戳 */

	public static String dataToStyle(String tag, String Style)
	{
		// Same steps as data, but the caller supplies the pattern, so the input text must match it
		// exactly.
		SimpleDateFormat sdr = new SimpleDateFormat(Style, Locale.CHINA);
		Date date = null;
		String times = null;
		try
		{
			date = sdr.parse(tag);
			long l = date.getTime();
			times = String.valueOf(l).substring(0, 10);
			Log.d("--444444---", times);
		}
		catch (ParseException e)
		{
			e.printStackTrace();
		}
		return times;
	}

	/** 字符串转换成时间戳 */

	public static String dataOne(String tag)
	{
		SimpleDateFormat sdr = new SimpleDateFormat("yyyy-MM-dd-HH:mm:ss", Locale.CHINA);
		Date date = null;
		String times = null;
		try
		{
			date = sdr.parse(tag);
			long l = date.getTime();
			// The pattern has a dash between the date and the time, and 13 digits are kept, so
			// this result is in milliseconds rather than seconds.
			times = String.valueOf(l).substring(0, 13);
			Log.d("--444444---", times);
		}
		catch (ParseException e)
		{
			e.printStackTrace();
		}
		return times;
	}

	/**
	 * 获取时间戳格式时间
	 * 
	 * @param tag
	 * @param Style
	 * @return
	 */
	public static String getTimestamp(String tag, String Style)
	{
		// Same steps and result as dataToStyle: seconds as text, or null when tag does not match
		// Style.
		SimpleDateFormat sdr = new SimpleDateFormat(Style, Locale.CHINA);
		Date date = null;
		String times = null;
		try
		{
			date = sdr.parse(tag);
			long l = date.getTime();
			times = String.valueOf(l).substring(0, 10);
			Log.d("--444444---", times);
		}
		catch (ParseException e)
		{
			e.printStackTrace();
		}
		return times;
	}

	/*
	 * 将时间戳转换为时间
	 */
	public String times(String s)
	{
		// The pattern uses unpadded Chinese unit characters between fields; s holds seconds since
		// the epoch.
		SimpleDateFormat sdr = new SimpleDateFormat("yyyy年MM月dd日HH时mm分ss秒");

		long lcc = Long.valueOf(s);

		@SuppressWarnings("unused")
		int i = Integer.parseInt(s);

		// Multiplying by 1000L makes the product a long, so seconds up to the int limit do not
		// overflow when converted to milliseconds.
		return sdr.format(new Date(i * 1000L));

	}

	/*
	 * 将时间戳转换为时间
	 */
	public String timet(String s)
	{
		// Same conversion as times(String) but stops at minutes.
		SimpleDateFormat sdr = new SimpleDateFormat("yyyy年MM月dd日HH时mm分");

		long lcc = Long.valueOf(s);

		@SuppressWarnings("unused")
		int i = Integer.parseInt(s);

		return sdr.format(new Date(i * 1000L));

	}

	public static String timeH(String s)
	{
		// Only the 24-hour clock time is kept; the date part of the timestamp is dropped.
		SimpleDateFormat sdr = new SimpleDateFormat("HH:mm");

		@SuppressWarnings("unused")
		long lcc = Long.valueOf(s);

		int i = Integer.parseInt(s);

		return sdr.format(new Date(i * 1000L));

	}

	public static String timeHOnly(String s)
	{
		// Gives just the two-digit hour, 00 to 23, in the default time zone.
		SimpleDateFormat sdr = new SimpleDateFormat("HH");

		@SuppressWarnings("unused")
		long lcc = Long.valueOf(s);

		int i = Integer.parseInt(s);

		return sdr.format(new Date(i * 1000L));

	}

	/**
	 * @param s
	 * @return
	 * @Title: times
	 * @Description: 08月07日  周二  21:49
	 */
	public static String times(long s)
	{
		// Unlike the string overloads, s here is milliseconds. '#' is not a pattern letter, so it
		// passes through formatting unchanged and is then replaced by the short weekday, giving
		// output such as "08月07日  周二  21:49".
		SimpleDateFormat sdr = new SimpleDateFormat("MM月dd日  #  HH:mm");
		String reTime = sdr.format(new Date(s));
		reTime = reTime.replaceAll("#", getWeek(s));
		return reTime;

	}

	/**
	 * @param date
	 * @return
	 * @Title: getWeek
	 * @Description: 获取周几
	 */
	private static String getWeek(long date)
	{

		String mWay = null;

		Calendar cal = Calendar.getInstance();

		cal.setTime(new Date(date));

		// Calendar numbers the days 1 for Sunday through 7 for Saturday; these are mapped to short
		// 周 labels.
		int w = cal.get(Calendar.DAY_OF_WEEK);

		if (w == 1)

		{
			mWay = "周日";

		}

		else if (w == 2)

		{
			mWay = "周一";

		}

		else if (w == 3)

		{
			mWay = "周二";

		}

		else if (w == 4)

		{
			mWay = "周三";

		}

		else if (w == 5)

		{
			mWay = "周四";

		}

		else if (w == 6)

		{
			mWay = "周五";

		}

		else if (w == 7)

		{
			mWay = "周六";

		}
		return mWay;

	}

	/**
	 * 
	 * @param w
	 *            days
	 * @return
	 */
	public static String resetWeek(int w)
	{

		String mWay = null;

		Calendar cal = Calendar.getInstance();

		// w is a day offset from today. The mod-7 sum maps Saturday to 0, which is why 0 is the 周六
		// branch: today Friday (6) plus 2 gives 8 % 7 = 1, i.e. 周日. A sum below zero leaves a
		// negative remainder that matches no branch, so null is returned.
		w = (cal.get(Calendar.DAY_OF_WEEK) + w) % 7;

		if (w == 1)

		{
			mWay = "周日";

		}

		else if (w == 2)

		{
			mWay = "周一";

		}

		else if (w == 3)

		{
			mWay = "周二";

		}

		else if (w == 4)

		{
			mWay = "周三";

		}

		else if (w == 5)

		{
			mWay = "周四";

		}

		else if (w == 6)

		{
			mWay = "周五";

		}

		else if (w == 0)

		{
			mWay = "周六";

		}
		return mWay;

	}

	/*
	 * 将时间戳转换为时间
	 */
	public static String timesOne(String s)
	{
		// Seconds are turned into a full date and time; the same int-range limit as times(String)
		// applies.
		SimpleDateFormat sdr = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

		@SuppressWarnings("unused")
		long lcc = Long.valueOf(s);

		int i = Integer.parseInt(s);

		return sdr.format(new Date(i * 1000L));
	}

	/*
	 * 将时间戳转换为日期
	 */
	public static String timesTwo(String s)
	{
		// Only the date is kept, so two timestamps from the same local day give equal strings;
		// isSame relies on this.
		SimpleDateFormat sdr = new SimpleDateFormat("yyyy-MM-dd");

		@SuppressWarnings("unused")
		long lcc = Long.valueOf(s);

		int i = Integer.parseInt(s);

		return sdr.format(new Date(i * 1000L));
	}

	/*
	 * 将时间戳转换为时间
	 */
	public static String[] timestamp(String s)
	{
		SimpleDateFormat sdr = new SimpleDateFormat("yyyy年MM月dd日HH时mm分ss秒");

		@SuppressWarnings("unused")
		long lcc = Long.valueOf(s);

		int i = Integer.parseInt(s);
		// Splitting on any of the six unit characters gives [year, month, day, hour, minute,
		// second]; the empty piece after the final 秒 is dropped by split.
		String[] time = sdr.format(new Date(i * 1000L)).split("[年月日时分秒]");

		return time;

	}

	/**
	 * 
	 * 按给定格式将字符串解析为 Date. <br/>
	 * 
	 * @param millisecond
	 * @param formattime
	 * @return
	 */
	public static Date getDateTimeByMillisecond(String millisecond, String formattime)
	{
		SimpleDateFormat dateFormat = new SimpleDateFormat(formattime);
		Date date = null;
		try
		{
			// Despite the parameter name, this parses formatted text, not a number of
			// milliseconds; a mismatch prints the error and returns null.
			date = dateFormat.parse(millisecond);
		}
		catch (ParseException e)
		{
			e.printStackTrace();
		}
		return date;
	}

	/*
	 * 按年月日时分秒拆分时间字符串
	 */
	public String[] division(String timeToBeSplit)
	{

		// A string with none of the unit characters comes back as a one-element array holding the
		// whole input.
		String[] time = timeToBeSplit.split("[年月日时分秒]");

		return time;

	}

	public static String changeweek(String s)
	{
		SimpleDateFormat sdr = new SimpleDateFormat("yyyy年MM月dd日HH时mm分ss秒");

		@SuppressWarnings("unused")
		long lcc = Long.valueOf(s);

		int i = Integer.parseInt(s);

		String time = sdr.format(new Date(i * 1000L));
		Date date = null;
		int w = 0;

		try
		{
			// The seconds value is formatted to text and parsed back at second precision, so the
			// resulting Date falls on the same local weekday as the timestamp.
			date = sdr.parse(time); // 之前要进行格式化
			// 获取系统时间的日历对象
			Calendar c = Calendar.getInstance();
			// 通过日历对象初始化date
			c.setTime(date);
			w = c.get(Calendar.DAY_OF_WEEK);
		}
		catch (ParseException e)
		{
			e.printStackTrace();
		}
		// If parsing failed, w is still 0, no branch matches, and null is returned.
		String mWay = null;
		if (w == 1)
		{
			mWay = "星期日";
		}
		else if (w == 2)
		{
			mWay = "星期一";
		}
		else if (w == 3)
		{
			mWay = "星期二";
		}
		else if (w == 4)
		{
			mWay = "星期三";
		}
		else if (w == 5)
		{
			mWay = "星期四";
		}
		else if (w == 6)
		{
			mWay = "星期五";
		}
		else if (w == 7)
		{
			mWay = "星期六";
		}
		return mWay;
	}

	public static String changeweekTwo(String s)
	{
		SimpleDateFormat sdr = new SimpleDateFormat("yyyy年MM月dd日HH时mm分ss秒");

		@SuppressWarnings("unused")
		long lcc = Long.valueOf(s);

		int i = Integer.parseInt(s);

		String time = sdr.format(new Date(i * 1000L));
		Date date = null;
		int w = 0;

		try
		{
			date = sdr.parse(time); // 之前要进行格式化
			// 获取系统时间的日历对象
			Calendar c = Calendar.getInstance();
			// 通过日历对象初始化date
			c.setTime(date);
			// 取前一天的星期
			w = c.get(Calendar.DAY_OF_WEEK) - 1;
		}
		catch (ParseException e)
		{
			e.printStackTrace();
		}
		String mWay = null;
		// After the subtraction, Calendar's Monday (2) becomes 1 and is labelled 星期日, and Sunday
		// becomes 0, labelled 星期六, so each day is named as the day before it.
		if (w == 1)
		{
			mWay = "星期日";
		}
		else if (w == 2)
		{
			mWay = "星期一";
		}
		else if (w == 3)
		{
			mWay = "星期二";
		}
		else if (w == 4)
		{
			mWay = "星期三";
		}
		else if (w == 5)
		{
			mWay = "星期四";
		}
		else if (w == 6)
		{
			mWay = "星期五";
		}
		else if (w == 0)
		{
			mWay = "星期六";
		}
		return mWay;
	}

	@SuppressWarnings("deprecation")
	public static boolean isSame(String thisdate, String nextdate)
	{
		if (TextUtils.isEmpty(thisdate) || nextdate.isEmpty()) { return false; }
		// Both inputs must use data's "yyyy/MM/dd HH:mm:ss" pattern. Each one is reduced to
		// seconds and then to "yyyy-MM-dd", so the result is true when both fall on the same local
		// calendar day, whatever their clock times.
		if (TextUtils.equals(DateUtil.timesTwo(DateUtil.data((thisdate))), DateUtil.timesTwo(DateUtil.data((nextdate)))))
		{
			return true;
		}
		else
		{
			return false;
		}
	}

	public static String getDateAndWeek(String time, String formattime)
	{
		// time is in seconds. The date part accepts any long, but changeweekOne parses the same
		// string as an int.
		return new SimpleDateFormat(formattime).format(new Date(Long.parseLong(time) * 1000L)) + "  " + changeweekOne(time);
	}

	public static String changeweekOne(String s)
	{
		// Same weekday lookup as changeweek; only the intermediate text pattern differs.
		SimpleDateFormat sdr = new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss");

		@SuppressWarnings("unused")
		long lcc = Long.valueOf(s);

		int i = Integer.parseInt(s);

		String time = sdr.format(new Date(i * 1000L));
		Date date = null;
		int w = 0;

		try
		{
			date = sdr.parse(time); // 之前要进行格式化
			// 获取系统时间的日历对象
			Calendar c = Calendar.getInstance();
			// 通过日历对象初始化date
			c.setTime(date);
			w = c.get(Calendar.DAY_OF_WEEK);
		}
		catch (ParseException e)
		{
			e.printStackTrace();
		}
		String mWay = null;
		if (w == 1)
		{
			mWay = "星期日";
		}
		else if (w == 2)
		{
			mWay = "星期一";
		}
		else if (w == 3)
		{
			mWay = "星期二";
		}
		else if (w == 4)
		{
			mWay = "星期三";
		}
		else if (w == 5)
		{
			mWay = "星期四";
		}
		else if (w == 6)
		{
			mWay = "星期五";
		}
		else if (w == 7)
		{
			mWay = "星期六";
		}
		return mWay;
	}

	/**
	 * 
	 * @Title: getCurrentTime
	 * @return
	 * @Description: 获取当前时间 xxxx年xx月xx日  xx时xx分
	 */

	public static String getCurrentTime()
	{
		// The current local time with two spaces between the day and the hour.
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月dd日  HH时mm分");
		return sdf.format(new Date());
	}

	/*
	 * 获取给定时间的星期
	 */
	public String week(String action)
	{
		SimpleDateFormat sdr = new SimpleDateFormat("yyyy年MM月dd日HH时mm分ss秒");
		Date date = null;
		int a = 0;
		try
		{
			// action must already be in the 年月日时分秒 form that times(String) produces; otherwise
			// null is returned.
			date = sdr.parse(action); // 之前要进行格式化
			// 获取系统时间的日历对象
			Calendar c = Calendar.getInstance();
			// 通过日历对象初始化date
			c.setTime(date);
			a = c.get(Calendar.DAY_OF_WEEK);
		}
		catch (ParseException e)
		{
			e.printStackTrace();
		}
		String mWay = null;
		if (a == 1)
		{
			mWay = "星期日";
		}
		else if (a == 2)
		{
			mWay = "星期一";
		}
		else if (a == 3)
		{
			mWay = "星期二";
		}
		else if (a == 4)
		{
			mWay = "星期三";
		}
		else if (a == 5)
		{
			mWay = "星期四";
		}
		else if (a == 6)
		{
			mWay = "星期五";
		}
		else if (a == 7)
		{
			mWay = "星期六";
		}
		return mWay;

	}

	/*
	 * 获取给定时间的星期
	 */
	public String weekOne(String action)
	{
		SimpleDateFormat sdr = new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss");
		Date date = null;
		int a = 0;
		try
		{
			// Expects the dash form that changeweekOne formats internally, e.g.
			// year-month-day-hour-minute-second.
			date = sdr.parse(action); // 之前要进行格式化
			// 获取系统时间的日历对象
			Calendar c = Calendar.getInstance();
			// 通过日历对象初始化date
			c.setTime(date);
			a = c.get(Calendar.DAY_OF_WEEK);
		}
		catch (ParseException e)
		{
			e.printStackTrace();
		}
		String mWay = null;
		if (a == 1)
		{
			mWay = "星期日";
		}
		else if (a == 2)
		{
			mWay = "星期一";
		}
		else if (a == 3)
		{
			mWay = "星期二";
		}
		else if (a == 4)
		{
			mWay = "星期三";
		}
		else if (a == 5)
		{
			mWay = "星期四";
		}
		else if (a == 6)
		{
			mWay = "星期五";
		}
		else if (a == 7)
		{
			mWay = "星期六";
		}
		return mWay;

	}

	public static String getThisTime()
	{
		Calendar c = Calendar.getInstance();
		String y = c.get(Calendar.YEAR) + "";
		String mo = (c.get(Calendar.MONTH) + 1) + "";
		String d = c.get(Calendar.DAY_OF_MONTH) + "";
		String h = c.get(Calendar.HOUR_OF_DAY) + "";
		String m = c.get(Calendar.MINUTE) + "";
		String s = c.get(Calendar.SECOND) + "";
		// Fields are not padded, so the length varies and cannot be split back: month 1 day 12 and
		// month 11 day 2 both give "112".
		return y + mo + d + h + m + s;
	}

	/**
	 * 
	 * getThisTime:(按指定格式获取当前时间). <br/>
	 * 
	 * @param formattime
	 * @return
	 */
	public static String getThisTime(String formattime)
	{

		SimpleDateFormat sdf = new SimpleDateFormat(formattime);
		Calendar c = Calendar.getInstance();
		// getDayString calls this to get the current time as parseable text.
		return sdf.format(c.getTime());
	}

	public static String getThisTimeTwo()
	{
		Calendar c = Calendar.getInstance();
		String y = c.get(Calendar.YEAR) + "";
		// changeDay pads month and day, so the result is always the fixed-width "yyyy-MM-dd".
		String mo = changeDay(c.get(Calendar.MONTH) + 1);
		String d = changeDay(c.get(Calendar.DAY_OF_MONTH));
		return y + "-" + mo + "-" + d;
	}

	public static String getThisTimeThree()
	{
		Calendar c = Calendar.getInstance();
		String y = c.get(Calendar.YEAR) + "";
		String mo = (c.get(Calendar.MONTH) + 1) + "";
		String d = c.get(Calendar.DAY_OF_MONTH) + "";
		String h = c.get(Calendar.HOUR_OF_DAY) + "";
		String m = c.get(Calendar.MINUTE) + "";
		// Unpadded as well, so 9:05 comes out as "9:5".
		return y + "-" + mo + "-" + d + " " + h + ":" + m;
	}

	public static String getThisTimeWeek()
	{
		Calendar c = Calendar.getInstance();
		String mo = (c.get(Calendar.MONTH) + 1) + "";
		String d = c.get(Calendar.DAY_OF_MONTH) + "";
		// Month and day are unpadded and followed by the full 星期 label from week(int).
		String week = week(c.get(Calendar.DAY_OF_WEEK));
		return mo + "月" + d + "日 " + week;
	}

	/**
	 * 判断当前是白天还是夜晚
	 */
	public static boolean isDay()
	{
		Calendar c = Calendar.getInstance();
		int d = c.get(Calendar.HOUR_OF_DAY);
		// Hours 6 through 17 count as day, so 18:00 and later, or earlier than 06:00, count as
		// night.
		if (d >= 6 && d < 18) { return true; }
		return false;

	}

	public static String changeDay(int d)
	{
		// Only 1 to 9 get a leading zero, e.g. 7 gives "07"; 0, negative numbers and 10 or more
		// are returned unchanged.
		if (d < 10 && d > 0)
		{
			return "0" + d;
		}
		else
		{
			return d + "";
		}
	}

	/**
	 * 返回一个以hh:mm 或者昨天 或者前天
	 * 
	 * @param date
	 * @return
	 */

	public static String getDayString(String date)
	{
		DateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		try
		{
			Date date1 = df.parse(date);
			Date date2 = df.parse(getThisTime("yyyy-MM-dd HH:mm:ss"));
			// Only the day of the month is subtracted, and only when both dates are in the same
			// month number: a gap of 0 gives "HH:mm", 1 gives 昨天 plus the time, 2 gives 前天 plus
			// the time.
			int d = date2.getDate() - date1.getDate();
			DateFormat dfd = new SimpleDateFormat("HH:mm");
			if (date2.getMonth() == date1.getMonth())
			{
				if (d == 0)
				{
					return dfd.format(date1);
				}
				else if (d == 1)
				{
					return "昨天" + dfd.format(date1);
				}
				else if (d == 2)
				{
					return "前天" + dfd.format(date1);
				}

			}
		}
		catch (ParseException e)
		{
			e.printStackTrace();
		}
		// Any other gap, a different month, or a parse failure returns the input string unchanged.
		return date;

	}

	public static String GetDateAdd(int n_day, String format)
	{
		@SuppressWarnings("deprecation")
		Date date = new Date();

		SimpleDateFormat ds = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

		// Formatting and then Timestamp.valueOf drops the milliseconds, so the result is based on
		// the current second.
		String str = ds.format(date);

		Timestamp stamp = Timestamp.valueOf(str);

		// 24L makes the multiplication long, so a large n_day does not overflow int. Each step is
		// a fixed 24 hours, e.g. -1 gives this moment one day earlier.
		stamp.setTime(stamp.getTime() + n_day * 24L * 60 * 60 * 1000);
		Log.i("result", "---》"+format);
		SimpleDateFormat dss = new SimpleDateFormat(format);
		String tag = dss.format(stamp);

		return tag;
	}

	public static String getDateStr(String value, int day)
	{
		@SuppressWarnings("deprecation")
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		Date date = null;
		try
		{
			// An unparseable value leaves date null, so the addition below throws
			// NullPointerException instead of returning.
			date = sdf.parse(value);
		}
		catch (ParseException e)
		{
			e.printStackTrace();
		}
		Date date1 = new Date(date.getTime() + day * 24L * 60 * 60 * 1000);
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
		return format.format(date1);
	}

	/**
	 * 计算两个时间差，返回的是的分钟数
	 * 
	 * @param date1
	 * @param date2
	 * @return
	 */
	public static long calculateTime(Context aty, Date date1, Date date2)
	{
		// Returns 0 both for missing dates and for an end that is not after the start; only the
		// second case shows a Toast, which needs a thread with a Looper.
		if (date1 == null || date2 == null) { return 0; }
		long diff = date2.getTime() - date1.getTime();
		if (diff <= 0)
		{
			Toast.makeText(aty, "结束时间小于或等于开始时间", Toast.LENGTH_SHORT).show();
			return 0;
		}
		// Integer division truncates, so a 90-second difference gives 1 minute.
		return diff / 1000 / 60;
	}

	/**
	 * 比较两个时间大小
	 * 
	 * @param s1
	 * @param f1
	 * @param s2
	 * @param f2
	 * @return
	 */
	public static boolean timeIsOk(Context aty, int s1, int f1, int s2, int f2)
	{
		// The pairs are compared with s first and f as the tie-breaker; equal pairs are not
		// accepted, and every false result shows a Toast.
		if (s1 < s2)
		{
			return true;
		}
		else if (s1 == s2)
		{
			if (f1 < f2)
			{
				return true;
			}
		}
		Toast.makeText(aty, "结束时间不能早于开始时间", Toast.LENGTH_SHORT).show();
		return false;
	}

	/**
	 * long型的时间差转成时分秒
	 * 
	 * @param time
	 * @return
	 */

	public static String getCountTimeByLong(long time)
	{
		// time is milliseconds and becomes whole seconds, e.g. 3725000 gives 3725, which splits
		// into 1 hour, then 125 seconds into 2 minutes and 5 seconds, giving "01:02:05".
		int ms = (int) (time / 1000);
		int hour = 0;
		int minute = 0;
		int second = 0;
		second = ms;

		if (3600 <= second)
		{
			hour = second / 3600;
			second = second - hour * 3600;
		}
		if (60 <= second)
		{
			minute = second / 60;
			second = second - minute * 60;
		}
		if (second < 0)
		{
			// Negative input skips both splits and is clamped here, so it prints "00:00:00".
			second = 0;
		}

		StringBuilder sb = new StringBuilder();
		// Each field gets a zero only below 10; 100 hours or more print all their digits.
		if (hour < 10)
		{
			sb.append("0").append(hour).append(":");
		}
		else
		{
			sb.append(hour).append(":");
		}
		if (minute < 10)
		{
			sb.append("0").append(minute).append(":");
		}
		else
		{
			sb.append(minute).append(":");
		}
		if (second < 10)
		{
			sb.append("0").append(second);
		}
		else
		{
			sb.append(second);
		}
		return sb.toString();
	}

	public static String week(int w)
	{
		// Same Sunday-first numbering as getWeek but with full 星期 labels, and a value outside 1 to
		// 7 gives "" instead of null.
		String mWay = "";
		if (w == 1)
		{
			mWay = "星期日";
		}
		else if (w == 2)
		{
			mWay = "星期一";
		}
		else if (w == 3)
		{
			mWay = "星期二";
		}
		else if (w == 4)
		{
			mWay = "星期三";
		}
		else if (w == 5)
		{
			mWay = "星期四";
		}
		else if (w == 6)
		{
			mWay = "星期五";
		}
		else if (w == 7)
		{
			mWay = "星期六";
		}
		return mWay;
	}

}
