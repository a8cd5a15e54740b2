/*
 * Holds two public constant broadcast action strings for timer alarms, one marked as repeating.
 */
package com.solbeto.aiyanote.alarmtime;

public class GlobalValues {
    public static final String TIMER_ACTION_REPEATING = "com.e_eduspace.TIMER_ACTION_REPEATING"; // 定义全局的广播内容
    public final static String TIMER_ACTION = "com.e_eduspace.TIMER_ACTION";
}
