/*
 * Checks, under Robolectric, the utility rules that the note features rely on. These are SPUtil
 * preferences and their defaults, the login and VIP gates read from those preferences, the
 * empty-value test, timestamp texts, lunar calendar conversion, the style runs CustomHtml builds
 * from spanned text, a team item's default finish day and the default theme. The VIP test drives
 * every gate only through values it writes into the same preferences SPUtil reads. The date test
 * pins the default time zone and restores it in a finally block, so other tests keep the machine's
 * zone.
 */
package com.solbeto.aiyanote.untils;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ImageSpan;

import com.alibaba.fastjson.JSONArray;
import com.solbeto.aiyanote.bean.AssignmentModel;
import com.solbeto.aiyanote.bean.OrdinaryBean;
import com.solbeto.aiyanote.bean.StandBysChildBean;
import com.solbeto.aiyanote.key.KeyUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.TimeZone;

/**
 * Rules the note jobs rest on: stored preferences, the login and VIP gates, empty values, date
 * texts and the lunar calendar.
 */
@RunWith(RobolectricTestRunner.class)
public class UtilRulesTest {

    @Test
    public void preferencesRoundTripWithTheirDefaults() {
        // A missing key reads as its type's empty default, and getNullString is the only getter
        // here that tells a missing string from an empty one.
        assertEquals("", SPUtil.getString("absent"));
        assertNull(SPUtil.getNullString("absent"));
        assertFalse(SPUtil.getBoolean("absent"));
        assertEquals(0, SPUtil.getInt("absent"));
        SPUtil.putString("k_s", "v");
        SPUtil.putBoolean("k_b", true);
        SPUtil.putInt("k_i", 7);
        // The value is far beyond int range, so the round trip checks that all 64 bits survive.
        SPUtil.putLong("k_l", 1700000000000000L);
        assertEquals("v", SPUtil.getString("k_s"));
        assertEquals("v", SPUtil.getNullString("k_s"));
        assertTrue(SPUtil.getBoolean("k_b"));
        assertEquals(7, SPUtil.getInt("k_i"));
        assertEquals(1700000000000000L, SPUtil.getLong("k_l"));
        assertTrue(SPUtil.contains("k_s"));
        // The start wrote the anonymous user.
        assertEquals("0000", SPUtil.getString(KeyUtil.user_id));
    }

    @Test
    public void emptyValuesAreLocal() {
        // The cast picks the String form of isLocal for the null argument.
        assertTrue(Util.isLocal((String) null));
        assertTrue(Util.isLocal(""));
        // The anonymous id "0000" and a lone space both count as set values, so isLocal does not
        // trim.
        assertFalse(Util.isLocal("0000"));
        assertFalse(Util.isLocal(" "));
    }

    /**
     * Writes the three preference keys the gates read: the login flag, the role and the expiry
     * flag.
     */
    private static void account(boolean login, String role, String expired) {
        SPUtil.putBoolean(KeyUtil.isLogin, login);
        SPUtil.putString(KeyUtil.role, role);
        SPUtil.putString(KeyUtil.is_expired, expired);
    }

    @Test
    public void onlyALoggedInUnexpiredVipPassesTheVipGates() {
        // Robolectric gives each test fresh preferences, so nobody is logged in yet.
        assertFalse(Util.isLogin());
        assertFalse(Util.isVip());
        assertFalse(Util.isVips());

        account(true, "free", "off");
        assertTrue(Util.isLogin());
        assertFalse(Util.isVip());
        assertFalse(Util.isVips());

        // An expiry flag of "on" fails both gates even with the vip role.
        account(true, "vip", "on");
        assertFalse(Util.isVip());
        assertFalse(Util.isVips());

        // A vip role that has not expired still fails while logged out.
        account(false, "vip", "off");
        assertFalse(Util.isVip());
        assertFalse(Util.isVips());

        account(true, "vip", "off");
        assertTrue(Util.isVip());
        assertTrue(Util.isVips());
        // A second role, life_vip, passes, and an empty expiry flag is not taken as expired.
        account(true, "life_vip", "");
        assertTrue(Util.isVip());
        assertTrue(Util.isVips());
    }

    @Test
    public void datesFormatFromSecondsMillisecondsAndMicroseconds() {
        TimeZone old = TimeZone.getDefault();
        // Pinning the zone makes the expected strings fixed on any machine.
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Shanghai"));
        try {
            long ms = 1718342400000L; // 2024-06-14 13:20:00 in Beijing
            assertEquals("2024/06/14 13:20:00", Util.stampToDate(ms));
            // The 16-digit microsecond value gives the same text as milliseconds, so stampToDate
            // scales by the size of the stamp.
            assertEquals("2024/06/14 13:20:00", Util.stampToDate(ms * 1000));
            // The String form takes the 10-digit seconds value 1718342400.
            assertEquals("2024/06/14 13:20:00", Util.stampToDate(String.valueOf(ms / 1000)));
            // This form drops the seconds.
            assertEquals("2024/06/14 13:20", Util.ShowYearstampToDate(ms * 1000));
            // This form drops the year and the seconds.
            assertEquals("06/14 13:20", Util.TodostampToDate(ms));
            // 2024 is a leap year, so February has 29 days, against 28 in 2023.
            assertEquals(29, Util.getMonthOfDay(2024, 2));
            assertEquals(28, Util.getMonthOfDay(2023, 2));
            long now = SystemUtil.getlongcurrentTimeMillis();
            // The test expects 16 digits, the microsecond scale of the stamps above, such as
            // 1718342400000000.
            assertEquals(16, String.valueOf(now).length());
        } finally {
            TimeZone.setDefault(old);
        }
    }

    @Test
    public void lunarCalendarConvertsKnownDates() {
        // Spring Festival 2024 and the first day of the leap second month of 2023.
        assertArrayEquals(new int[]{2024, 1, 1, 0}, LunarCalendarUtil.solarToLunar(2024, 2, 10));
        // The fourth element is 1 when the month is the leap one.
        assertArrayEquals(new int[]{2023, 2, 1, 1}, LunarCalendarUtil.solarToLunar(2023, 3, 22));
        assertEquals(2, LunarCalendarUtil.leapMonth(2023));
        // The last argument picks the leap second month (22 March) over the ordinary one (20
        // February), 30 days earlier.
        assertArrayEquals(new int[]{2023, 3, 22}, LunarCalendarUtil.lunarToSolar(2023, 2, 1, true));
        assertArrayEquals(new int[]{2023, 2, 20}, LunarCalendarUtil.lunarToSolar(2023, 2, 1, false));
        assertArrayEquals(new int[]{2025, 1, 29}, LunarCalendarUtil.lunarToSolar(2025, 1, 1, false));

        // The text is the month name followed by the day name.
        assertEquals("正月初一", LunarCalender.getLunar("2024", "2", "10"));
        // A leap month gets the 闰 prefix.
        assertEquals("闰二月初一", LunarCalender.getLunar("2023", "3", "22"));
        assertEquals("廿一", LunarCalender.cDay(21));
        assertEquals("腊月三十", LunarNewUtils.getLunarString(12, 30));
        // The twelfth month of lunar 2024 has 29 days, so its 29th is New Year's Eve.
        assertEquals("除夕", LunarCalender.getTraditionFestival(2024, 12, 29));
        assertEquals("中秋节", LunarCalender.getTraditionFestival(2024, 8, 15));
        // A solar term is named only on the day it falls, so the next day gives an empty string.
        assertEquals("冬至", LunarCalender.getSolarTerm(2024, 12, 21));
        assertEquals("立春", LunarCalender.getSolarTerm(2024, 2, 4));
        assertEquals("", LunarCalender.getSolarTerm(2024, 2, 5));
    }

    /** An item saved with two images, each followed by a new line, turns into its style runs. */
    @Test
    public void styleOfTextWithImagesOnTheirOwnLines() {
        // getFontStyle is given a real, set-up Activity as its context.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        SpannableStringBuilder text = new SpannableStringBuilder("a");
        for (String path : new String[]{"/p/1.jpg", "/p/2.jpg"}) {
            int start = text.length();
            // Each image is saved as ###path### plus a new line, and the ImageSpan covers that
            // whole marker.
            text.append("###").append(path).append("###\n");
            text.setSpan(new ImageSpan(new ColorDrawable()), start, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            text.append("b");
        }
        // getFontStyle returns a JSON array text of runs, each with a text field.
        JSONArray runs = JSONArray.parseArray(CustomHtml.getFontStyle(text, activity));
        // Only the plain runs at both ends are checked, not the run count or the image runs.
        assertEquals("a", runs.getJSONObject(0).getString("text"));
        assertEquals("b", runs.getJSONObject(runs.size() - 1).getString("text"));
    }

    @Test
    public void assignedTeamTodoWithoutProgressGivesItsDefaultFinishDay() {
        // A team item assigned to two members whose assignment data has no progress list yet.
        StandBysChildBean item = new StandBysChildBean();
        item.setTeam_id("t1");
        item.setNotify_user_ids("u1,u2");
        AssignmentModel assignment = new AssignmentModel();
        assignment.setDefault_constant_at("2024-05-01");
        item.setAssignment_extra_data(assignment);
        // With no progress list, both getters fall back to default_constant_at for a member listed
        // in notify_user_ids.
        assertEquals("2024-05-01", NoteJudgeUtils.getTodoConstantAt("u1", item, false));
        assertEquals("2024-05-01", NoteJudgeUtils.getTodoUserConstantAt("u1", item));
    }

    @Test
    public void aNoteWithoutAThemeNameGetsTheFirstTheme() {
        OrdinaryBean note = new OrdinaryBean();
        // With custom_theme set to "off" and no theme name, getTheme falls back to theme1.
        note.setCustom_theme("off");
        assertEquals("theme1", ThemeUntil.getTheme(RuntimeEnvironment.getApplication(), note).getTheme());
    }
}
