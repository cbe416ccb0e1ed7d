/*
 * Decides whether a Calendar date is a Japanese national holiday and, if so, which name to show.
 * It returns the answer as a small Holiday record. The public getHoliday first checks the default
 * locale, then asks getRestrictHoliday, which runs the date through a fixed chain of per-date
 * rules and stops at the first match. If none match, it tries a substitute-day rule that walks
 * backward through the days before, then a rule for a single day between two holidays; both of
 * these reuse getRestrictHoliday on nearby dates. Names come from string resources reached through
 * the Context given to the constructor, and most rules apply only from 2014 on.
 */
package com.obvenia.uchida001tmhr.pocketmoney2;

import android.content.Context;
import android.content.res.Resources;

import java.util.Calendar;
import java.util.Locale;

public class JapaneseNationalHoliday {
	
	/**
	 * Used only to reach string resources for holiday names; every rule fetches Resources from it
	 * on each call.
	 */
	private final Context context;
	
	public JapaneseNationalHoliday(final Context context){
		this.context = context;
	}
	
	/**
	 * Matches January 1 of 2014 or later. Every rule of this shape returns a new Holiday with
	 * isHoliday false and a null name when the date does not match.
	 */
	private Holiday getGanjitsu(final Calendar calendar) {
		final Holiday holiday = new Holiday();
		final Resources resources = this.context.getResources();
		if(calendar.get(Calendar.YEAR) >= 2014 && calendar.get(Calendar.MONTH) == Calendar.JANUARY && calendar.get(Calendar.DAY_OF_MONTH) == 1){
			holiday.isHoliday = true;
			holiday.holidayName = resources.getString(R.string.ganjitsu);
		}else{
			holiday.isHoliday = false;
			holiday.holidayName = null;
		}
		return holiday;
	}
	
	private Holiday getSeijin_no_hi(final Calendar calendar) {
		final Holiday holiday = new Holiday();
		final Resources resources = this.context.getResources();
		// DAY_OF_WEEK_IN_MONTH is 2 for days 8 through 14, so together with the Monday test this
		// picks the second Monday of January, for example January 8, 2024.
		if(calendar.get(Calendar.YEAR) >= 2014 && calendar.get(Calendar.MONTH) == Calendar.JANUARY && calendar.get(Calendar.DAY_OF_WEEK_IN_MONTH) == 2 && calendar.get(Calendar.DAY_OF_WEEK) == Calendar.MONDAY){
			holiday.isHoliday = true;
			holiday.holidayName = resources.getString(R.string.seijin_no_hi);
		}else{
			holiday.isHoliday = false;
			holiday.holidayName = null;
		}
		return holiday;
	}
	
	
	/**
	 * Fixed date February 11, from 2014.
	 */
	private Holiday getKenkokukinen_no_hi(final Calendar calendar) {
		final Holiday holiday = new Holiday();
		final Resources resources = this.context.getResources();
		if(calendar.get(Calendar.YEAR) >= 2014 && calendar.get(Calendar.MONTH) == Calendar.FEBRUARY && calendar.get(Calendar.DAY_OF_MONTH) == 11){
			holiday.isHoliday = true;
			holiday.holidayName = resources.getString(R.string.kenkokukinen_no_hi);
		}else{
			holiday.isHoliday = false;
			holiday.holidayName = null;
		}
		return holiday;
	}
	
	/**
	 * The March day comes from getSyunbunbi for the same year, so it moves from year to year
	 * rather than being fixed. The year test runs first, so getSyunbunbi only ever sees 2014 or
	 * later.
	 */
	private Holiday getSyunbun_no_hi(final Calendar calendar) {
		final Holiday holiday = new Holiday();
		final Resources resources = this.context.getResources();
		if(calendar.get(Calendar.YEAR) >= 2014 && calendar.get(Calendar.MONTH) == Calendar.MARCH && calendar.get(Calendar.DAY_OF_MONTH) == getSyunbunbi(calendar)){
			holiday.isHoliday = true;
			holiday.holidayName = resources.getString(R.string.syunbun_no_hi);
		}else{
			holiday.isHoliday = false;
			holiday.holidayName = null;
		}
		return holiday;
	}
	
	/**
	 * Truncates a linear year formula less a leap-year count. For 2024, years is 24: 20.69115 +
	 * 0.242194 × 24 = 26.503806, minus (int)(24 / 4) = 6 gives 20.503806, so March 20. For 2023
	 * the same steps give 21.26, so March 21.
	 */
	private int getSyunbunbi(final Calendar calendar) {
		final double years = calendar.get(Calendar.YEAR) - 2000;
		return (int)(20.69115D + 0.242194D * years - (int)(years / 4));
	}
	
	/**
	 * Fixed date April 29, from 2014.
	 */
	private Holiday getShowa_no_hi(final Calendar calendar) {
		final Holiday holiday = new Holiday();
		final Resources resources = this.context.getResources();
		if(calendar.get(Calendar.YEAR) >= 2014 && calendar.get(Calendar.MONTH) == Calendar.APRIL && calendar.get(Calendar.DAY_OF_MONTH) == 29){
			holiday.isHoliday = true;
			holiday.holidayName = resources.getString(R.string.showa_no_hi);
		}else{
			holiday.isHoliday = false;
			holiday.holidayName = null;
		}
		return holiday;
	}
	
	/**
	 * Matches only May 1, 2019; no other year ever matches this rule.
	 */
	private Holiday getSokui_no_hi(Calendar calendar) {
		final Holiday holiday = new Holiday();
		final Resources resources = this.context.getResources();
		if(2019 == calendar.get(Calendar.YEAR) && calendar.get(Calendar.MONTH) == Calendar.MAY && calendar.get(Calendar.DAY_OF_MONTH) == 1){
			holiday.isHoliday = true;
			holiday.holidayName = resources.getString(R.string.sokui_no_hi);
		}else{
			holiday.isHoliday = false;
			holiday.holidayName = null;
		}
		return holiday;
	}

	/**
	 * Fixed date May 3, from 2014.
	 */
	private Holiday getKenpokinenbi(final Calendar calendar) {
		final Holiday holiday = new Holiday();
		final Resources resources = this.context.getResources();
		if(calendar.get(Calendar.YEAR) >= 2014 && calendar.get(Calendar.MONTH) == Calendar.MAY && calendar.get(Calendar.DAY_OF_MONTH) == 3){
			holiday.isHoliday = true;
			holiday.holidayName = resources.getString(R.string.kenpokinenbi);
		}else{
			holiday.isHoliday = false;
			holiday.holidayName = null;
		}
		return holiday;
	}
	
	/**
	 * Fixed date May 4, from 2014.
	 */
	private Holiday getMidori_no_hi(final Calendar calendar) {
		final Holiday holiday = new Holiday();
		final Resources resources = this.context.getResources();
		if(calendar.get(Calendar.YEAR) >= 2014 && calendar.get(Calendar.MONTH) == Calendar.MAY && calendar.get(Calendar.DAY_OF_MONTH) == 4){
			holiday.isHoliday = true;
			holiday.holidayName = resources.getString(R.string.midori_no_hi);
		}else{
			holiday.isHoliday = false;
			holiday.holidayName = null;
		}
		return holiday;
	}
	
	/**
	 * Fixed date May 5, from 2014.
	 */
	private Holiday getKodomo_no_hi(final Calendar calendar) {
		final Holiday holiday = new Holiday();
		final Resources resources = this.context.getResources();
		if(calendar.get(Calendar.YEAR) >= 2014 && calendar.get(Calendar.MONTH) == Calendar.MAY && calendar.get(Calendar.DAY_OF_MONTH) == 5){
			holiday.isHoliday = true;
			holiday.holidayName = resources.getString(R.string.kodomo_no_hi);
		}else{
			holiday.isHoliday = false;
			holiday.holidayName = null;
		}
		return holiday;
	}
	
	/**
	 * In 2020 and 2021 this name belongs to single fixed July dates, July 23 and July 22. Those
	 * years are excluded from the general branch below, so their third Monday of July is not
	 * matched.
	 */
	private Holiday getUmi_no_hi(final Calendar calendar) {
		final Holiday holiday = new Holiday();
		final Resources resources = this.context.getResources();
		if(calendar.get(Calendar.YEAR) == 2021 && calendar.get(Calendar.MONTH) == Calendar.JULY && calendar.get(Calendar.DAY_OF_MONTH) == 22){
			holiday.isHoliday = true;
			holiday.holidayName = resources.getString(R.string.umi_no_hi);
		}else if(calendar.get(Calendar.YEAR) == 2020 && calendar.get(Calendar.MONTH) == Calendar.JULY && calendar.get(Calendar.DAY_OF_MONTH) == 23){
			holiday.isHoliday = true;
			holiday.holidayName = resources.getString(R.string.umi_no_hi);
		}else{
			// Days 15 through 21 have DAY_OF_WEEK_IN_MONTH 3, so with the Monday test this is the
			// third Monday of July; for 2024 that is July 15.
			if(2014 <= calendar.get(Calendar.YEAR) && calendar.get(Calendar.YEAR) != 2021 && calendar.get(Calendar.YEAR) != 2020 && calendar.get(Calendar.MONTH) == Calendar.JULY && calendar.get(Calendar.DAY_OF_WEEK_IN_MONTH) == 3 && calendar.get(Calendar.DAY_OF_WEEK) == Calendar.MONDAY){
				holiday.isHoliday = true;
				holiday.holidayName = resources.getString(R.string.umi_no_hi);
			}else{
				holiday.isHoliday = false;
				holiday.holidayName = null;
			}
		}
		return holiday;
	}
	
	/**
	 * The two special years are checked first and the general branch excludes them again, so each
	 * year yields exactly one matching August date.
	 */
	private Holiday getYama_no_hi(final Calendar calendar) {
		final Holiday holiday = new Holiday();
		final Resources resources = this.context.getResources();
		if(calendar.get(Calendar.YEAR) == 2021 && calendar.get(Calendar.MONTH) == Calendar.AUGUST && calendar.get(Calendar.DAY_OF_MONTH) == 8){
			holiday.isHoliday = true;
			holiday.holidayName = resources.getString(R.string.yama_no_hi);
		}else if(calendar.get(Calendar.YEAR) == 2020 && calendar.get(Calendar.MONTH) == Calendar.AUGUST && calendar.get(Calendar.DAY_OF_MONTH) == 10){
			holiday.isHoliday = true;
			holiday.holidayName = resources.getString(R.string.yama_no_hi);
		}else{
			// In every other year from 2016, when it began, it falls on August 11. In 2020 it is
			// August 10, and in 2021 it is August 8.
			if(2016 <= calendar.get(Calendar.YEAR) && calendar.get(Calendar.YEAR) != 2021 && calendar.get(Calendar.YEAR) != 2020 && calendar.get(Calendar.MONTH) == Calendar.AUGUST && calendar.get(Calendar.DAY_OF_MONTH) == 11){
				holiday.isHoliday = true;
				holiday.holidayName = resources.getString(R.string.yama_no_hi);
			}else{
				holiday.isHoliday = false;
				holiday.holidayName = null;
			}
		}
		return holiday;
	}
	
	/**
	 * Third Monday of September by the same DAY_OF_WEEK_IN_MONTH test. For 2024, September 2 is
	 * the first Monday, so the match is September 16.
	 */
	private Holiday getKeiro_no_hi(final Calendar calendar) {
		final Holiday holiday = new Holiday();
		final Resources resources = this.context.getResources();
		if(calendar.get(Calendar.YEAR) >= 2014 && calendar.get(Calendar.MONTH) == Calendar.SEPTEMBER && calendar.get(Calendar.DAY_OF_WEEK_IN_MONTH) == 3 && calendar.get(Calendar.DAY_OF_WEEK) == Calendar.MONDAY){
			holiday.isHoliday = true;
			holiday.holidayName = resources.getString(R.string.keiro_no_hi);
		}else{
			holiday.isHoliday = false;
			holiday.holidayName = null;
		}
		return holiday;
	}
	
	/**
	 * Uses getSyubunbi, so the September date depends on the year, and the year test keeps it at
	 * 2014 or later.
	 */
	private Holiday getSyubun_no_hi(final Calendar calendar) {
		final Holiday holiday = new Holiday();
		final Resources resources = this.context.getResources();
		if(calendar.get(Calendar.YEAR) >= 2014 && calendar.get(Calendar.MONTH) == Calendar.SEPTEMBER && calendar.get(Calendar.DAY_OF_MONTH) == getSyubunbi(calendar)){
			holiday.isHoliday = true;
			holiday.holidayName = resources.getString(R.string.syubun_no_hi);
		}else{
			holiday.isHoliday = false;
			holiday.holidayName = null;
		}
		return holiday;
	}
	
	/**
	 * Same shape as getSyunbunbi with a larger constant. For 2024: 23.09 + 5.812656 − 6 =
	 * 22.902656, truncated to 22, so September 22.
	 */
	private int getSyubunbi(final Calendar calendar) {
		final double years = calendar.get(Calendar.YEAR) - 2000;
		return (int)(23.09D + 0.242194D * years - (int)(years / 4));
	}
	
	/**
	 * The name depends on the year. From 2022 the second Monday of October gets sport_no_hi, and
	 * 2020 and 2021 get fixed July dates with that same name. From 2014 through 2019 the second
	 * Monday of October gets taiiku_no_hi instead, while October in 2020 and 2021 matches nothing.
	 */
	private Holiday getSport_no_hi(final Calendar calendar) {
		final Holiday holiday = new Holiday();
		final Resources resources = this.context.getResources();
		if(2022 <= calendar.get(Calendar.YEAR) && calendar.get(Calendar.MONTH) == Calendar.OCTOBER && calendar.get(Calendar.DAY_OF_WEEK_IN_MONTH) == 2 && calendar.get(Calendar.DAY_OF_WEEK) == Calendar.MONDAY){
			holiday.isHoliday = true;
			holiday.holidayName = resources.getString(R.string.sport_no_hi);
		}else if(calendar.get(Calendar.YEAR) == 2021 && calendar.get(Calendar.MONTH) == Calendar.JULY && calendar.get(Calendar.DAY_OF_MONTH) == 23){
			holiday.isHoliday = true;
			holiday.holidayName = resources.getString(R.string.sport_no_hi);
		}else if(calendar.get(Calendar.YEAR) == 2020 && calendar.get(Calendar.MONTH) == Calendar.JULY && calendar.get(Calendar.DAY_OF_MONTH) == 24){
			holiday.isHoliday = true;
			holiday.holidayName = resources.getString(R.string.sport_no_hi);
		}else{
			// For 2019, October 1 fell on a Tuesday, so the Mondays are the 7th and 14th. The 14th
			// has DAY_OF_WEEK_IN_MONTH 2 and matches.
			if(2014 <= calendar.get(Calendar.YEAR) && calendar.get(Calendar.YEAR) <= 2019 && calendar.get(Calendar.MONTH) == Calendar.OCTOBER && calendar.get(Calendar.DAY_OF_WEEK_IN_MONTH) == 2 && calendar.get(Calendar.DAY_OF_WEEK) == Calendar.MONDAY){
				holiday.isHoliday = true;
				holiday.holidayName = resources.getString(R.string.taiiku_no_hi);
			}else{
				holiday.isHoliday = false;
				holiday.holidayName = null;
			}
		}
		return holiday;
	}
	
	/**
	 * Matches only October 22, 2019.
	 */
	private Holiday getSokui_reiseiden_no_hi(final Calendar calendar) {
		final Holiday holiday = new Holiday();
		final Resources resources = this.context.getResources();
		if(2019 == calendar.get(Calendar.YEAR) && calendar.get(Calendar.MONTH) == Calendar.OCTOBER && calendar.get(Calendar.DAY_OF_MONTH) == 22){
			holiday.isHoliday = true;
			holiday.holidayName = resources.getString(R.string.sokui_reiseiden_no_hi);
		}else{
			holiday.isHoliday = false;
			holiday.holidayName = null;
		}
		return holiday;
	}
	
	/**
	 * Fixed date November 3, from 2014.
	 */
	private Holiday getBunka_no_hi(final Calendar calendar) {
		final Holiday holiday = new Holiday();
		final Resources resources = this.context.getResources();
		if(calendar.get(Calendar.YEAR) >= 2014 && calendar.get(Calendar.MONTH) == Calendar.NOVEMBER && calendar.get(Calendar.DAY_OF_MONTH) == 3){
			holiday.isHoliday = true;
			holiday.holidayName = resources.getString(R.string.bunka_no_hi);
		}else{
			holiday.isHoliday = false;
			holiday.holidayName = null;
		}
		return holiday;
	}
	
	/**
	 * Fixed date November 23, from 2014.
	 */
	private Holiday getKinrokansya_no_hi(final Calendar calendar) {
		final Holiday holiday = new Holiday();
		final Resources resources = this.context.getResources();
		if(calendar.get(Calendar.YEAR) >= 2014 && calendar.get(Calendar.MONTH) == Calendar.NOVEMBER && calendar.get(Calendar.DAY_OF_MONTH) == 23){
			holiday.isHoliday = true;
			holiday.holidayName = resources.getString(R.string.kinrokansya_no_hi);
		}else{
			holiday.isHoliday = false;
			holiday.holidayName = null;
		}
		return holiday;
	}
	
	/**
	 * Switches dates at a cutoff of midnight June 1, 2019, in the default time zone. Dates at or
	 * after it match February 23, earlier dates from 2014 match December 23, and dates before 2014
	 * never match. So neither December 23, 2019 nor February 23, 2019 counts here.
	 */
	private Holiday getTennotanjobi(final Calendar calendar) {
		final Holiday holiday = new Holiday();
		final Resources resources = this.context.getResources();
		final Calendar calendar2 = Calendar.getInstance();
		calendar2.set(2019, Calendar.JUNE, 1, 0, 0, 0);
		// getInstance keeps the current time's milliseconds and set does not clear them. Without
		// zeroing, an input at exactly midnight June 1, 2019 could compare as earlier than the
		// cutoff.
		calendar2.set(Calendar.MILLISECOND, 0);
		
		// compareTo compares instants, so any time of day on or after the cutoff counts. This
		// branch has no upper year bound.
		if(calendar2.compareTo(calendar) <= 0){
			if(calendar.get(Calendar.MONTH) == Calendar.FEBRUARY && calendar.get(Calendar.DAY_OF_MONTH) == 23){
				holiday.isHoliday = true;
				holiday.holidayName = resources.getString(R.string.tennotanjobi);
			}else{
				holiday.isHoliday = false;
				holiday.holidayName = null;
			}
		}else if(2014 <= calendar.get(Calendar.YEAR)){
			if(calendar.get(Calendar.MONTH) == Calendar.DECEMBER && calendar.get(Calendar.DAY_OF_MONTH) == 23){
				holiday.isHoliday = true;
				holiday.holidayName = resources.getString(R.string.tennotanjobi);
			}else{
				holiday.isHoliday = false;
				holiday.holidayName = null;
			}
		}else{
			holiday.isHoliday = false;
			holiday.holidayName = null;
		}
		return holiday;
	}
	
	
	/**
	 * Tries each fixed rule in a set order and returns the first match; the order decides which
	 * name wins if two rules ever matched the same day. It holds no substitute or in-between
	 * logic, so the two rules below can call it on other days without recursing.
	 */
	private Holiday getRestrictHoliday(final Calendar calendar) {
		Holiday holiday;
		holiday = getGanjitsu(calendar);
		if(holiday.isHoliday){
			return holiday;
		}
		holiday = getSeijin_no_hi(calendar);
		if(holiday.isHoliday){
			return holiday;
		}
		holiday = getKenkokukinen_no_hi(calendar);
		if(holiday.isHoliday){
			return holiday;
		}
		holiday = getSyunbun_no_hi(calendar);
		if(holiday.isHoliday){
			return holiday;
		}
		holiday = getShowa_no_hi(calendar);
		if(holiday.isHoliday){
			return holiday;
		}
		holiday = getSokui_no_hi(calendar);
		if(holiday.isHoliday){
			return holiday;
		}
		holiday = getKenpokinenbi(calendar);
		if(holiday.isHoliday){
			return holiday;
		}
		holiday = getMidori_no_hi(calendar);
		if(holiday.isHoliday){
			return holiday;
		}
		holiday = getKodomo_no_hi(calendar);
		if(holiday.isHoliday){
			return holiday;
		}
		holiday = getUmi_no_hi(calendar);
		if(holiday.isHoliday){
			return holiday;
		}
		holiday = getYama_no_hi(calendar);
		if(holiday.isHoliday){
			return holiday;
		}
		holiday = getKeiro_no_hi(calendar);
		if(holiday.isHoliday){
			return holiday;
		}
		holiday = getSyubun_no_hi(calendar);
		if(holiday.isHoliday){
			return holiday;
		}
		holiday = getSport_no_hi(calendar);
		if(holiday.isHoliday){
			return holiday;
		}
		holiday = getSokui_reiseiden_no_hi(calendar);
		if(holiday.isHoliday){
			return holiday;
		}
		holiday = getBunka_no_hi(calendar);
		if(holiday.isHoliday){
			return holiday;
		}
		holiday = getKinrokansya_no_hi(calendar);
		if(holiday.isHoliday){
			return holiday;
		}
		holiday = getTennotanjobi(calendar);
		if(holiday.isHoliday){
			return holiday;
		}
		
		// Reached with the last rule's result, which already holds false and null. That object is
		// returned as the non-holiday answer.
		holiday.isHoliday = false;
		holiday.holidayName = null;
		return holiday;
		
	}
	
	/**
	 * Walks backward one day at a time from the day before the input. A holiday on a Sunday ends
	 * the walk with a substitute name, any non-holiday day ends it with no match, and other
	 * holidays continue it. Example: May 3, 4 and 5, 2020 are holidays and May 3 is a Sunday, so
	 * May 6 walks back through the 5th and 4th to the 3rd and becomes a substitute day.
	 */
	private Holiday getFurikae_kyujitsu(final Calendar calendar) {
		Holiday holiday;
		final Resources resources = this.context.getResources();
		
		final Calendar calendar2 = Calendar.getInstance();
		// Copies only the date fields with a zero clock time, so each backward step lands on a
		// whole day as the rules expect.
		calendar2.set(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH), 0, 0, 0);
		
		//祝日が続く間前日へ遡り、日曜日の祝日があれば振替休日とする
		while(true){
			calendar2.add(Calendar.DAY_OF_MONTH, -1);
			holiday = getRestrictHoliday(calendar2);
			// The returned object is the Sunday's own match with only its name replaced, so
			// isHoliday is already true.
			if(holiday.isHoliday && calendar2.get(Calendar.DAY_OF_WEEK) == Calendar.SUNDAY){
				holiday.holidayName = resources.getString(R.string.furikae_kyujitsu);
				return holiday;
			}
			// The input date itself is not tested here; getHoliday has already ruled it out as a
			// fixed holiday before calling.
			if(!holiday.isHoliday){
				holiday.isHoliday = false;
				holiday.holidayName = null;
				return holiday;
			}
		}
	}
	
	/**
	 * Marks a day whose previous and next days are both fixed holidays. For example, April 30,
	 * 2019 lies between April 29 and the one-off May 1, 2019, and May 2, 2019 lies between that
	 * May 1 and May 3.
	 */
	private Holiday getKokumin_no_kyujitsu(final Calendar calendar) {
		final Holiday holiday = new Holiday();
		final Resources resources = this.context.getResources();
		final Calendar calendar_before = Calendar.getInstance();
		// Day minus one or plus one relies on Calendar being lenient by default, so day 0 rolls to
		// the last day of the previous month and the day after month end rolls forward.
		calendar_before.set(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH) - 1, 0, 0, 0);
		
		final Calendar calendar_after = Calendar.getInstance();
		calendar_after.set(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH) + 1, 0, 0, 0);
		final Holiday bh = getRestrictHoliday(calendar_before);
		final Holiday ah = getRestrictHoliday(calendar_after);
		// Only fixed holidays count as neighbours, not substitute days.
		if(bh.isHoliday && ah.isHoliday){
			holiday.isHoliday = true;
			holiday.holidayName = resources.getString(R.string.kokumin_no_kyujitsu);
		}else{
			holiday.isHoliday = false;
			holiday.holidayName = null;
		}
		return holiday;
	}
	
	/**
	 * Never returns null: the result has isHoliday false and a null name when no rule applies.
	 * Checks run in priority order: fixed holiday, then substitute day, then in-between day.
	 */
	public Holiday getHoliday(final Calendar calendar){
		
		//日本以外の場合はNationalHolidayは存在しない
		if(!Locale.getDefault().equals(Locale.JAPAN)){
			Holiday holiday = new Holiday();
			holiday.isHoliday = false;
			holiday.holidayName = null;
			return holiday;
		}
		{
			final Holiday restrictHoliday = getRestrictHoliday(calendar);
			if(restrictHoliday.isHoliday){
				return restrictHoliday;
			}
			Holiday furikae_kyujitsu = getFurikae_kyujitsu(calendar);
			if(furikae_kyujitsu.isHoliday){
				return furikae_kyujitsu;
			}
			Holiday kokumin_no_kyujitsu = getKokumin_no_kyujitsu(calendar);
			if(kokumin_no_kyujitsu.isHoliday){
				return kokumin_no_kyujitsu;
			}
			kokumin_no_kyujitsu.isHoliday = false;
			kokumin_no_kyujitsu.holidayName = null;
			return kokumin_no_kyujitsu;
		}
	}
	
	/**
	 * Plain result record whose fields are package-private and set directly by the rules. false
	 * and null mean no holiday.
	 */
	public static class Holiday{
		boolean isHoliday;
		String holidayName;
	}
	
	
	
}
