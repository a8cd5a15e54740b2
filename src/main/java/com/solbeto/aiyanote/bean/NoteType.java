package com.solbeto.aiyanote.bean;

/**
 * 笔记类型
 */
public enum NoteType {
    /**
     * 普通笔记
     */
    Comm,
    /**
     * 清单笔记
     */
    TodoNote,
    /**
     * 清单块内
     */
    TodoBlock,
    /**
     * 提醒笔记
     */
    RemindNote,
    /**
     * 提醒块内
     */
    RemindBlock,
    /**
     * 时间轴笔记
     */
    TimelineNote,
    /**
     * 时间轴块内
     */
    TimelineBlock;
}
