/*
 * Converts note data between bean shapes and keeps per-bean status lists. Most list conversions
 * copy fields by serializing each source bean to JSON with fastjson and parsing it back into the
 * target class through JsonUtil.getBean, so only same-named properties carry over. Rich-text runs
 * are copied into the editor's ContentBean, and adjacent equal runs are then merged. To-do
 * children are split into an unfinished group with id "0" and a done group with id "1". Several
 * methods keep a JSON array of status strings in one string field of a bean: they parse it with
 * StatusConversion, change the list and write it back.
 */
package com.solbeto.aiyanote.http;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.solbeto.aiyanote.bean.FolderBean;
import com.solbeto.aiyanote.bean.FolderSettingBean;
import com.solbeto.aiyanote.bean.MoveBean;
import com.solbeto.aiyanote.bean.NotificationBean;
import com.solbeto.aiyanote.bean.OrdinaryBean;
import com.solbeto.aiyanote.bean.PrioritySettingBean;
import com.solbeto.aiyanote.bean.RemindBean;
import com.solbeto.aiyanote.bean.RemindChildBean;
import com.solbeto.aiyanote.bean.RemindLoadBean;
import com.solbeto.aiyanote.bean.StandBysBean;
import com.solbeto.aiyanote.bean.StandBysChildBean;
import com.solbeto.aiyanote.bean.ThemeBean;
import com.solbeto.aiyanote.bean.TimeLineBean;
import com.solbeto.aiyanote.bean.TimeLineModeBean;
import com.solbeto.aiyanote.bean.TimelineLoadBean;
import com.solbeto.aiyanote.bean.ToDoBean;
import com.solbeto.aiyanote.bean.WordContent;
import com.solbeto.aiyanote.key.KeyUtil;
import com.solbeto.aiyanote.untils.JsonUtil;
import com.solbeto.aiyanote.untils.NoteJudgeUtils;
import com.solbeto.aiyanote.untils.SPUtil;
import com.solbeto.aiyanote.untils.Util;
import com.elririx.richeditor.WordContent.ContentBean;

import java.util.ArrayList;
import java.util.List;

/**
 * All members are static and there are no fields, so calls share no state here; the to-do builders
 * read only the automatic_sorting and unfold preferences through SPUtil.
 */
public class ConversionBean {


    /**
     * 实体类转换
     */
    public static List<TimelineLoadBean> TimeLineConversion(List<TimeLineModeBean> bean) {
        // Each element is serialized to JSON and parsed as a TimelineLoadBean, so properties copy
        // across by matching JSON names and any without a counterpart are dropped; output order
        // matches input order, and an empty input gives an empty list.
        List<TimelineLoadBean> conversion = new ArrayList<>();
        for (TimeLineModeBean timeLineModeBean : bean) {
            TimelineLoadBean timelineLoadBean = (TimelineLoadBean) JsonUtil.getBean(JSON.toJSONString(timeLineModeBean), TimelineLoadBean.class);
            conversion.add(timelineLoadBean);
        }

        return conversion;
    }

    /**
     * 时间提醒实体类转换
     */
    public static List<RemindLoadBean> RemindConversion(List<RemindChildBean> bean) {
        // Same JSON round-trip as TimeLineConversion, turning each RemindChildBean into a
        // RemindLoadBean in input order.
        List<RemindLoadBean> conversion = new ArrayList<>();
        for (RemindChildBean remindChildBean : bean) {
            RemindLoadBean timelineLoadBean = (RemindLoadBean) JsonUtil.getBean(JSON.toJSONString(remindChildBean), RemindLoadBean.class);
            conversion.add(timelineLoadBean);
        }

        return conversion;
    }

    /**
     * 实体转换
     */
    public static List<ContentBean> BeanConVerSion(List<WordContent.ContentBean> beans) {
        // Each run's eleven fields, from type and text through the style flags and link, are
        // passed positionally to the editor's ContentBean constructor, so this argument order must
        // stay in step with that constructor's parameters.
        List<ContentBean> conversion = new ArrayList<>();
        for (WordContent.ContentBean bean : beans) {
            ContentBean contentBean = new ContentBean(bean.type, bean.text, bean.filepath, bean.font_size,
                    bean.color, bean.background_color, bean.bold, bean.strikeout, bean.italic, bean.underline, bean.link);
            conversion.add(contentBean);
        }

        // Merging runs after the copy, so the in-place text changes it makes touch only the new
        // ContentBean objects, never the WordContent input beans.
        conversion = mergeContentBeans(conversion);
        return conversion;
    }

    /**
     * Walks the list with one pending bean in previousBean: when the next bean equals it by
     * ContentBean.equals and is not type 1, its text is appended to the pending bean; otherwise
     * the pending bean is emitted and the next one becomes pending. The pending bean's text is
     * changed in place, so elements of the input list are modified. Example: [A "ab", A "cd", B
     * "x"], with the two A runs equal, gives [A "abcd", B "x"]. An empty list returns empty.
     */
    public static List<ContentBean> mergeContentBeans(List<ContentBean> beans) {
        List<ContentBean> mergedBeans = new ArrayList<>();
        ContentBean previousBean = null;

        for (int i = 0; i < beans.size(); i++) {
            ContentBean currentBean = beans.get(i);

            // The first bean only becomes pending; a one-element list has no later pass to flush
            // it, so it is added here.
            if (i == 0) {
                if (beans.size() == 1) mergedBeans.add(currentBean);
                previousBean = currentBean;
                continue;
            }
            if (previousBean != null) {
                // Type 1 beans are never folded into the pending one, even when equal, so each
                // stays a separate entry.
                if (previousBean.equals(currentBean) && currentBean.getType() != 1) {
                    // 合并相同的 ContentBean
                    previousBean.setText(previousBean.getText() + currentBean.text);
                } else {
                    // 添加不同的 ContentBean
                    mergedBeans.add(previousBean);
                    previousBean = currentBean;
                }

                // The last index flushes the pending bean, whether it absorbed the final bean or
                // was just set to it; without this the last run would be lost.
                if (i >= beans.size() - 1) {
                    mergedBeans.add(previousBean);
                }
            } else {
                previousBean = currentBean;
            }
        }

        return mergedBeans;
    }


    /**
     * Builds up to two groups, each holding its children in input order: an unfinished group (id
     * "0", ischeck true) first, then a done group (id "1", ischeck the negation of the unfold
     * preference). Empty groups are omitted, and no children at all gives an empty list.
     */
    public static ArrayList<ToDoBean> getTodoList(List<StandBysChildBean> childBeans, ThemeBean themeBean) {
        ArrayList<ToDoBean> mtodoLists = new ArrayList<>();
        ArrayList<StandBysChildBean> mDoneChildBeans = new ArrayList<>();
        ArrayList<StandBysChildBean> mUnfinishedChildBeans = new ArrayList<>();
        // Children are split by NoteJudgeUtils.isDone only when automatic_sorting is on. When it
        // is off, every child goes to the done list, so the result is a single group with id "1"
        // and content "已完成".
        if (SPUtil.getBoolean(KeyUtil.automatic_sorting)) {
            for (StandBysChildBean child : childBeans) {
                if (NoteJudgeUtils.isDone(child)) {
                    mDoneChildBeans.add(child);
                } else {
                    mUnfinishedChildBeans.add(child);
                }
            }
        } else {
            mDoneChildBeans.addAll(childBeans);
        }
        if (mUnfinishedChildBeans.isEmpty() && mDoneChildBeans.isEmpty()) {
            return new ArrayList<>();
        }
        if (!mUnfinishedChildBeans.isEmpty()) { //未完成
            ToDoBean mUnfinishedTodoBean = new ToDoBean();
            mUnfinishedTodoBean.setId("0");
            mUnfinishedTodoBean.setIscheck(true);
            mUnfinishedTodoBean.setTheme(themeBean);
            mUnfinishedTodoBean.setContent("未完成");
            mUnfinishedTodoBean.setChildItems(mUnfinishedChildBeans);
            mtodoLists.add(mUnfinishedTodoBean);
        }

        if (!mDoneChildBeans.isEmpty()) { //已完成
            ToDoBean mDoneTodoBean = new ToDoBean();
            mDoneTodoBean.setId("1");
            mDoneTodoBean.setIscheck(!SPUtil.getBoolean(KeyUtil.unfold));
            mDoneTodoBean.setTheme(themeBean);
            mDoneTodoBean.setContent("已完成");
            mDoneTodoBean.setChildItems(mDoneChildBeans);
            mtodoLists.add(mDoneTodoBean);
        }
        return mtodoLists;
    }

    /**
     * Splits children by their done or closed flag being the string "on", regardless of the
     * automatic_sorting preference. For unfinished children, an existing id "0" group in data gets
     * its child list replaced in place and is not put in the returned list; only when none exists
     * is a new group created. The done group is always built fresh and appended. Example: data
     * holding group "0" plus three children, one done, returns just the new done group, while
     * group "0" in data now holds the other two.
     */
    public static ArrayList<ToDoBean> ChangeTodoList(ThemeBean themeBean, List<ToDoBean> data, List<StandBysChildBean> datas) {
        ArrayList<ToDoBean> list = new ArrayList<>();
        ArrayList<StandBysChildBean> mDoneChildBeans = new ArrayList<>();
        ArrayList<StandBysChildBean> mUnfinishedChildBeans = new ArrayList<>();
        for (StandBysChildBean bean : datas) {
            // getDone and getClosed are dereferenced directly, so neither may return null here.
            if (bean.getDone().equals("on") || bean.getClosed().equals("on")) {
                mDoneChildBeans.add(bean);
            } else {
                mUnfinishedChildBeans.add(bean);
            }
        }
        if (mDoneChildBeans.isEmpty() && mUnfinishedChildBeans.isEmpty()) return new ArrayList<>();
        if (!mUnfinishedChildBeans.isEmpty()) {
            ToDoBean todoBean = isExist("0", data);
            if (todoBean == null) {
                ToDoBean mUnfinishedTodoBean = new ToDoBean();
                mUnfinishedTodoBean.setId("0");
                mUnfinishedTodoBean.setIscheck(true);
                mUnfinishedTodoBean.setTheme(themeBean);
                mUnfinishedTodoBean.setContent("未完成");
                mUnfinishedTodoBean.setChildItems(mUnfinishedChildBeans);
                // The list is still empty at this point, so index 0 just makes this the first
                // entry, ahead of the done group appended below.
                list.add(0, mUnfinishedTodoBean);
            } else {
                todoBean.setChildItems(mUnfinishedChildBeans);
            }
        }

        if (!mDoneChildBeans.isEmpty()) {
            ToDoBean mDoneTodoBean = new ToDoBean();
            mDoneTodoBean.setId("1");
            mDoneTodoBean.setIscheck(!SPUtil.getBoolean(KeyUtil.unfold));
            mDoneTodoBean.setTheme(themeBean);
            mDoneTodoBean.setContent("已完成");
            mDoneTodoBean.setChildItems(mDoneChildBeans);
            list.add(mDoneTodoBean);
        }
        return list;
    }


    /**
     * Returns the first group in data whose id equals the given id, or null when none matches; ids
     * are dereferenced, so a group with a null id would throw.
     */
    private static ToDoBean isExist(String todo_unfinished_id, List<ToDoBean> data) {
        for (ToDoBean bean : data) {
            if (bean.getId().equals(todo_unfinished_id)) {
                return bean;
            }
        }
        return null;
    }


    /**
     * Parses a status field stored as a JSON array of strings into a new mutable ArrayList, which
     * the callers below append to or filter. When Util.isLocal accepts the value, the field counts
     * as holding no statuses and an empty list is returned. Example: the text ["a","b"] yields a
     * list of "a" then "b".
     */
    public static List<String> StatusConversion(String data) {
        List<String> list = new ArrayList<>();

        if (Util.isLocal(data)) {
            return list;
        } else {
            JSONArray jsonArray = JSONObject.parseArray(data);
            for (int i = 0; i < jsonArray.size(); i++) {
                list.add(jsonArray.getString(i));
            }
            return list;
        }
    }


    /**
     * Adds one status unless it is already present, so this path never stores duplicates.
     * ThemeBean, PrioritySettingBean and FolderSettingBean keep the array in error_data, the other
     * listed types in standbyString2; an object of any other type is left unchanged. Example: a
     * field holding ["a"] becomes ["a","b"] for status "b" and is not rewritten for status "a".
     */
    public static void setLocalUpdataData(Object object, String status) {
        if (object instanceof OrdinaryBean) {
            List<String> list = StatusConversion(((OrdinaryBean) object).getStandbyString2());
            // Returning before the setter leaves the field's text exactly as it was.
            if (list.contains(status)) return;
            list.add(status);
            ((OrdinaryBean) object).setStandbyString2(JSONObject.toJSONString(list));
        } else if (object instanceof StandBysBean) {
            List<String> list = StatusConversion(((StandBysBean) object).getStandbyString2());
            if (list.contains(status)) return;
            list.add(status);
            ((StandBysBean) object).setStandbyString2(JSONObject.toJSONString(list));
        } else if (object instanceof StandBysChildBean) {
            List<String> list = StatusConversion(((StandBysChildBean) object).getStandbyString2());
            if (list.contains(status)) return;
            list.add(status);
            ((StandBysChildBean) object).setStandbyString2(JSONObject.toJSONString(list));
        } else if (object instanceof RemindBean) {
            List<String> list = StatusConversion(((RemindBean) object).getStandbyString2());
            if (list.contains(status)) return;
            list.add(status);
            ((RemindBean) object).setStandbyString2(JSONObject.toJSONString(list));
        } else if (object instanceof RemindChildBean) {
            List<String> list = StatusConversion(((RemindChildBean) object).getStandbyString2());
            if (list.contains(status)) return;
            list.add(status);
            ((RemindChildBean) object).setStandbyString2(JSONObject.toJSONString(list));
        } else if (object instanceof TimeLineBean) {
            List<String> list = StatusConversion(((TimeLineBean) object).getStandbyString2());
            if (list.contains(status)) return;
            list.add(status);
            ((TimeLineBean) object).setStandbyString2(JSONObject.toJSONString(list));
        } else if (object instanceof TimeLineModeBean) {
            List<String> list = StatusConversion(((TimeLineModeBean) object).getStandbyString2());
            if (list.contains(status)) return;
            list.add(status);
            ((TimeLineModeBean) object).setStandbyString2(JSONObject.toJSONString(list));
        } else if (object instanceof NotificationBean) {
            List<String> list = StatusConversion(((NotificationBean) object).getStandbyString2());
            if (list.contains(status)) return;
            list.add(status);
            ((NotificationBean) object).setStandbyString2(JSONObject.toJSONString(list));
        } else if (object instanceof ThemeBean) {
            List<String> list = StatusConversion(((ThemeBean) object).getError_data());
            if (list.contains(status)) return;
            list.add(status);
            ((ThemeBean) object).setError_data(JSONObject.toJSONString(list));
        } else if (object instanceof FolderBean) {
            List<String> list = StatusConversion(((FolderBean) object).getStandbyString2());
            if (list.contains(status)) return;
            list.add(status);
            ((FolderBean) object).setStandbyString2(JSONObject.toJSONString(list));
        } else if (object instanceof PrioritySettingBean) {
            List<String> list = StatusConversion(((PrioritySettingBean) object).getError_data());
            if (list.contains(status)) return;
            list.add(status);
            ((PrioritySettingBean) object).setError_data(JSONObject.toJSONString(list));
        } else if (object instanceof FolderSettingBean) {
            List<String> list = StatusConversion(((FolderSettingBean) object).getError_data());
            if (list.contains(status)) return;
            list.add(status);
            ((FolderSettingBean) object).setError_data(JSONObject.toJSONString(list));
        }
    }


    /**
     * Appends every given status in order with no presence check, so repeats are kept: a field
     * holding ["a"] plus ["a","b"] becomes ["a","a","b"]. The same types and fields are handled as
     * in the single-status overload.
     */
    public static void setLocalUpdataData(Object object, List<String> status) {
        if (object instanceof OrdinaryBean) {
            List<String> list = StatusConversion(((OrdinaryBean) object).getStandbyString2());
            list.addAll(status);
            ((OrdinaryBean) object).setStandbyString2(JSONObject.toJSONString(list));
        } else if (object instanceof StandBysBean) {
            List<String> list = StatusConversion(((StandBysBean) object).getStandbyString2());
            list.addAll(status);
            ((StandBysBean) object).setStandbyString2(JSONObject.toJSONString(list));
        } else if (object instanceof StandBysChildBean) {
            List<String> list = StatusConversion(((StandBysChildBean) object).getStandbyString2());
            list.addAll(status);
            ((StandBysChildBean) object).setStandbyString2(JSONObject.toJSONString(list));
        } else if (object instanceof RemindBean) {
            List<String> list = StatusConversion(((RemindBean) object).getStandbyString2());
            list.addAll(status);
            ((RemindBean) object).setStandbyString2(JSONObject.toJSONString(list));
        } else if (object instanceof RemindChildBean) {
            List<String> list = StatusConversion(((RemindChildBean) object).getStandbyString2());
            list.addAll(status);
            ((RemindChildBean) object).setStandbyString2(JSONObject.toJSONString(list));
        } else if (object instanceof TimeLineBean) {
            List<String> list = StatusConversion(((TimeLineBean) object).getStandbyString2());
            list.addAll(status);
            ((TimeLineBean) object).setStandbyString2(JSONObject.toJSONString(list));
        } else if (object instanceof TimeLineModeBean) {
            List<String> list = StatusConversion(((TimeLineModeBean) object).getStandbyString2());
            list.addAll(status);
            ((TimeLineModeBean) object).setStandbyString2(JSONObject.toJSONString(list));
        } else if (object instanceof NotificationBean) {
            List<String> list = StatusConversion(((NotificationBean) object).getStandbyString2());
            list.addAll(status);
            ((NotificationBean) object).setStandbyString2(JSONObject.toJSONString(list));
        } else if (object instanceof ThemeBean) {
            List<String> list = StatusConversion(((ThemeBean) object).getError_data());
            list.addAll(status);
            ((ThemeBean) object).setError_data(JSONObject.toJSONString(list));
        } else if (object instanceof FolderBean) {
            List<String> list = StatusConversion(((FolderBean) object).getStandbyString2());
            list.addAll(status);
            ((FolderBean) object).setStandbyString2(JSONObject.toJSONString(list));
        } else if (object instanceof PrioritySettingBean) {
            List<String> list = StatusConversion(((PrioritySettingBean) object).getError_data());
            list.addAll(status);
            ((PrioritySettingBean) object).setError_data(JSONObject.toJSONString(list));
        } else if (object instanceof FolderSettingBean) {
            List<String> list = StatusConversion(((FolderSettingBean) object).getError_data());
            list.addAll(status);
            ((FolderSettingBean) object).setError_data(JSONObject.toJSONString(list));
        }
    }


    /**
     * Removes every occurrence of status and always rewrites the field, even when nothing matched,
     * so a field that Util.isLocal accepted comes back as []. ThemeBean and PrioritySettingBean
     * are edited in error_data, the other listed types in standbyString2; objects of any other
     * type are untouched.
     */
    public static void removeLocalUpdateData(Object object, String status) {
        if (object instanceof OrdinaryBean) {
            List<String> list = StatusConversion(((OrdinaryBean) object).getStandbyString2());
            ((OrdinaryBean) object).setStandbyString2(JSONObject.toJSONString(removeStatus(list, status)));
        } else if (object instanceof StandBysBean) {
            List<String> list = StatusConversion(((StandBysBean) object).getStandbyString2());
            ((StandBysBean) object).setStandbyString2(JSONObject.toJSONString(removeStatus(list, status)));
        } else if (object instanceof StandBysChildBean) {
            List<String> list = StatusConversion(((StandBysChildBean) object).getStandbyString2());
            ((StandBysChildBean) object).setStandbyString2(JSONObject.toJSONString(removeStatus(list, status)));
        } else if (object instanceof RemindBean) {
            List<String> list = StatusConversion(((RemindBean) object).getStandbyString2());
            ((RemindBean) object).setStandbyString2(JSONObject.toJSONString(removeStatus(list, status)));
        } else if (object instanceof RemindChildBean) {
            List<String> list = StatusConversion(((RemindChildBean) object).getStandbyString2());
            ((RemindChildBean) object).setStandbyString2(JSONObject.toJSONString(removeStatus(list, status)));
        } else if (object instanceof TimeLineBean) {
            List<String> list = StatusConversion(((TimeLineBean) object).getStandbyString2());
            ((TimeLineBean) object).setStandbyString2(JSONObject.toJSONString(removeStatus(list, status)));
        } else if (object instanceof TimeLineModeBean) {
            List<String> list = StatusConversion(((TimeLineModeBean) object).getStandbyString2());
            ((TimeLineModeBean) object).setStandbyString2(JSONObject.toJSONString(removeStatus(list, status)));
        } else if (object instanceof NotificationBean) {
            List<String> list = StatusConversion(((NotificationBean) object).getStandbyString2());
            ((NotificationBean) object).setStandbyString2(JSONObject.toJSONString(removeStatus(list, status)));
        } else if (object instanceof ThemeBean) {
            List<String> list = StatusConversion(((ThemeBean) object).getError_data());
            ((ThemeBean) object).setError_data(JSONObject.toJSONString(removeStatus(list, status)));
        } else if (object instanceof FolderBean) {
            List<String> list = StatusConversion(((FolderBean) object).getStandbyString2());
            ((FolderBean) object).setStandbyString2(JSONObject.toJSONString(removeStatus(list, status)));
        } else if (object instanceof PrioritySettingBean) {
            List<String> list = StatusConversion(((PrioritySettingBean) object).getError_data());
            ((PrioritySettingBean) object).setError_data(JSONObject.toJSONString(removeStatus(list, status)));
        }
    }

    /**
     * Filters into a new list rather than calling List.remove, so every copy of status goes, not
     * just the first, and the input list stays unchanged; for example ["a","b","a"] without "a"
     * gives ["b"].
     */
    private static List<String> removeStatus(List<String> list, String status) {
        List<String> newList = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            if (!list.get(i).equals(status)) {
                newList.add(list.get(i));
            }
        }
        return newList;
    }


    /**
     * Copies each bean into a MoveBean by JSON round-trip, skipping any that JsonUtil.getBean
     * returns as null, and sets type 1. The sibling conversions set 0 for OrdinaryBean, 2 for
     * RemindBean and 3 for TimeLineBean sources, so type tells the source class.
     */
    public static List<MoveBean> StandBysBeanConversion(List<StandBysBean> list) {
        ArrayList<MoveBean> newlist = new ArrayList<>();
        for (StandBysBean bean : list) {
            MoveBean moveBean = (MoveBean) JsonUtil.getBean(JSON.toJSONString(bean), MoveBean.class);
            if (moveBean == null) continue;
            moveBean.setType(1);
            newlist.add(moveBean);
        }
        return newlist;
    }

    /**
     * Same conversion as StandBysBeanConversion, with type 2 for RemindBean sources.
     */
    public static List<MoveBean> RemindBeanConversion(List<RemindBean> list) {
        ArrayList<MoveBean> newlist = new ArrayList<>();
        for (RemindBean bean : list) {
            MoveBean moveBean = (MoveBean) JsonUtil.getBean(JSON.toJSONString(bean), MoveBean.class);
            if (moveBean == null) continue;
            moveBean.setType(2);
            newlist.add(moveBean);
        }
        return newlist;
    }

    /**
     * Same conversion, with type 3 for TimeLineBean sources.
     */
    public static List<MoveBean> TimeLineBeanConversion(List<TimeLineBean> list) {
        ArrayList<MoveBean> newlist = new ArrayList<>();
        for (TimeLineBean bean : list) {
            MoveBean moveBean = (MoveBean) JsonUtil.getBean(JSON.toJSONString(bean), MoveBean.class);
            if (moveBean == null) continue;
            moveBean.setType(3);
            newlist.add(moveBean);
        }
        return newlist;
    }

    /**
     * Same conversion, with type 0 for OrdinaryBean sources.
     */
    public static List<MoveBean> CommBeanConversion(List<OrdinaryBean> list) {
        ArrayList<MoveBean> newlist = new ArrayList<>();
        for (OrdinaryBean bean : list) {
            MoveBean moveBean = (MoveBean) JsonUtil.getBean(JSON.toJSONString(bean), MoveBean.class);
            if (moveBean == null) continue;
            moveBean.setType(0);
            newlist.add(moveBean);
        }
        return newlist;
    }

    /**
     * Builds a new ThemeBean through the constructor from the source's theme, custom_theme,
     * custom_bg_color and custom_style. It then copies error_data so the status array kept by
     * setLocalUpdataData survives. No other property of the source is read.
     */
    public static ThemeBean getThemeSaveBean(ThemeBean object) {
        ThemeBean bean = new ThemeBean(object.getTheme(), object.getCustom_theme(), object.getCustom_bg_color(), object.getCustom_style());
        bean.setError_data(object.getError_data());
        return bean;
    }
}
