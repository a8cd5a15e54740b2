package com.solbeto.aiyanote.untils;

import com.solbeto.aiyanote.bean.OrdinaryBean;
import com.solbeto.aiyanote.bean.RemindBean;
import com.solbeto.aiyanote.bean.RemindChildBean;
import com.solbeto.aiyanote.bean.StandBysBean;
import com.solbeto.aiyanote.bean.StandBysChildBean;
import com.solbeto.aiyanote.bean.TimeLineBean;
import com.solbeto.aiyanote.bean.TimeLineModeBean;
import com.solbeto.aiyanote.database.OperatingRecordUntils;
import com.solbeto.aiyanote.database.OrdinaryUntils;
import com.solbeto.aiyanote.database.RemindChildUntils;
import com.solbeto.aiyanote.database.StandByChildUntils;
import com.solbeto.aiyanote.database.TimeLineChildUntils;

import java.util.List;

public class DataComparisonUtil {

    //记录时间轴笔记基础信息
    public static void DataComparisonTimeLine(TimeLineBean timeLineBean,TimeLineBean timeLineBean_new){
        TimeLineChildUntils timeLineChildUntils = TimeLineChildUntils.getInstance();
        // Only the stored child rows are compared, never the other fields of the two beans, so a
        // change made only to those fields is not recorded here.
        List<TimeLineModeBean> data = timeLineChildUntils.selectNoteIdUnDelete(timeLineBean.getNote_id(),false);
        List<TimeLineModeBean> data_new = TimeLineChildUntils.getInstance().selectNoteIdUnDelete(timeLineBean_new.getNote_id(),false);
        // Equal counts fall through to a pairwise check. Rows in a different order count as
        // changed when their contents differ at the same index. Two empty lists never record
        // anything.
        if(data.size()==data_new.size()){
            for(int i=0;i<data.size();i++){
                TimeLineModeBean timeLineModeBean = data.get(i);
                TimeLineModeBean timeLineModeBean_new = data_new.get(i);
                String dataComparisonContent_1 = StringUtils.getDataComparisonContent(timeLineModeBean.getContent());
                String dataComparisonContent_2 = StringUtils.getDataComparisonContent(timeLineModeBean_new.getContent());
                if(!dataComparisonContent_1.equals(dataComparisonContent_2)){
                    // The old bean, timeLineBean, is what gets recorded, and break stops at the
                    // first difference so only one record is inserted.
                    OperatingRecordUntils.getInstance().insertTimeLineNote(timeLineBean);
                    break;
                }
            }
        }else{
            OperatingRecordUntils.getInstance().insertTimeLineNote(timeLineBean);
        }
    }

    //记录时间轴笔记内容信息
    public static void DataComparisonTimeLineChunk(List<TimeLineModeBean> data,List<TimeLineModeBean> data_new,TimeLineBean timeLineBean){
        // Same check as DataComparisonTimeLine, but on lists the caller supplies, and a delete_at
        // mismatch also counts as a change. A row whose delete_at differs is recorded even when
        // its content matches.
        if(data.size()==data_new.size()){
            for(int i=0;i<data.size();i++){
                TimeLineModeBean timeLineModeBean = data.get(i);
                TimeLineModeBean timeLineModeBean_new = data_new.get(i);
                String dataComparisonContent_1 = StringUtils.getDataComparisonContent(timeLineModeBean.getContent());
                String dataComparisonContent_2 = StringUtils.getDataComparisonContent(timeLineModeBean_new.getContent());
                if (!dataComparisonContent_1.equals(dataComparisonContent_2)) {
                    OperatingRecordUntils.getInstance().insertTimeLineNote(timeLineBean);
                    break;
                }
                // Reached only when the contents match; either test breaks after a single insert.
                if(timeLineModeBean.getDelete_at()!=timeLineModeBean_new.getDelete_at()){
                    OperatingRecordUntils.getInstance().insertTimeLineNote(timeLineBean);
                    break;
                }
            }
        }else{
            OperatingRecordUntils.getInstance().insertTimeLineNote(timeLineBean);
        }
    }

    //记录安排与待办笔记基础信息
    public static void DataComparisonRemind(RemindBean remindBean,RemindBean remindBean_new){
        // Same flow as the time-line check, with rows from RemindChildUntils and remindBean as the
        // recorded value.
        List<RemindChildBean> data = RemindChildUntils.getInstance().selectNoteIdUnDelete(remindBean.getNote_id());
        List<RemindChildBean> data_new = RemindChildUntils.getInstance().selectNoteIdUnDelete(remindBean_new.getNote_id());
        if(data.size()==data_new.size()){
            for(int i=0;i<data.size();i++){
                RemindChildBean remindChildBean = data.get(i);
                RemindChildBean remindChildBean_new = data_new.get(i);
                String dataComparisonContent_1 = StringUtils.getDataComparisonContent(remindChildBean.getContent());
                String dataComparisonContent_2 = StringUtils.getDataComparisonContent(remindChildBean_new.getContent());
                if(!dataComparisonContent_1.equals(dataComparisonContent_2)){
                    OperatingRecordUntils.getInstance().insertRemindNote(remindBean);
                    break;
                }
            }
        }else{
            OperatingRecordUntils.getInstance().insertRemindNote(remindBean);
        }

    }

    //记录安排与待办笔记内容信息
    public static void DataComparisonRemindChunk(List<RemindChildBean> data,List<RemindChildBean> data_new,RemindBean remindBean){
        // Matches DataComparisonTimeLineChunk for remind rows: content is checked first, then
        // delete_at, with one record at most.
        if(data.size()==data_new.size()){
            for(int i=0;i<data.size();i++){
                RemindChildBean timeLineModeBean = data.get(i);
                RemindChildBean timeLineModeBean_new = data_new.get(i);
                String dataComparisonContent_1 = StringUtils.getDataComparisonContent(timeLineModeBean.getContent());
                String dataComparisonContent_2 = StringUtils.getDataComparisonContent(timeLineModeBean_new.getContent());
                if (!dataComparisonContent_1.equals(dataComparisonContent_2)) {
                    OperatingRecordUntils.getInstance().insertRemindNote(remindBean);
                    break;
                }
                if(timeLineModeBean.getDelete_at()!=timeLineModeBean_new.getDelete_at()){
                    OperatingRecordUntils.getInstance().insertRemindNote(remindBean);
                    break;
                }
            }
        }else{
            OperatingRecordUntils.getInstance().insertRemindNote(remindBean);
        }
    }

    //记录代办笔记基础信息
    public static void DataComparisonTodo(StandBysBean standBysBean,StandBysBean standBysBean_new){
        // Rows are selected by team id and note id through selectNoteIdDelete, while the other
        // base methods select by note id alone.
        List<StandBysChildBean> data = StandByChildUntils.getInstance().selectNoteIdDelete(standBysBean.getTeam_id(),standBysBean.getNote_id());
        List<StandBysChildBean> data_new = StandByChildUntils.getInstance().selectNoteIdDelete(standBysBean_new.getTeam_id(),standBysBean_new.getNote_id());
        if(data.size()==data_new.size()){
            for(int i=0;i<data.size();i++){
                StandBysChildBean standBysChildBean = data.get(i);
                StandBysChildBean standBysChildBean_new = data_new.get(i);
                String dataComparisonContent_1 = StringUtils.getDataComparisonContent(standBysChildBean.getContent());
                String dataComparisonContent_2 = StringUtils.getDataComparisonContent(standBysChildBean_new.getContent());
                if(!dataComparisonContent_1.equals(dataComparisonContent_2)){
                    OperatingRecordUntils.getInstance().insertTodoNote(standBysBean);
                    break;
                }
            }
        }else{
            OperatingRecordUntils.getInstance().insertTodoNote(standBysBean);
        }
    }

    //记录代办笔记内容信息
    public static void DataComparisonTodoChunk(List<StandBysChildBean> data,List<StandBysChildBean> data_new,StandBysBean standBysBean){
        // is_modify holds the result so the insert runs once after the loop; the outcome is the
        // same as in the other Chunk methods.
        boolean is_modify = false;
        if(data.size()==data_new.size()){
            for(int i=0;i<data.size();i++){
                StandBysChildBean timeLineModeBean = data.get(i);
                StandBysChildBean timeLineModeBean_new = data_new.get(i);
                String dataComparisonContent_1 = StringUtils.getDataComparisonContent(timeLineModeBean.getContent());
                String dataComparisonContent_2 = StringUtils.getDataComparisonContent(timeLineModeBean_new.getContent());
                if (!dataComparisonContent_1.equals(dataComparisonContent_2)) {
                    is_modify = true;
                    break;
                }
                if(timeLineModeBean.getDelete_at()!=timeLineModeBean_new.getDelete_at()){
                    is_modify = true;
                    break;
                }
            }
            if(is_modify){
                OperatingRecordUntils.getInstance().insertTodoNote(standBysBean);
            }
        }else{
            OperatingRecordUntils.getInstance().insertTodoNote(standBysBean);
        }
    }

    //记录灵感笔记基础信息
    public static void DataComparisonComm(OrdinaryBean ordinaryBean,OrdinaryBean ordinaryBean_new){
        // Without an old bean there is nothing to record.
        if(ordinaryBean==null){
            return;
        }
        // A missing new bean counts as a change, so the old bean is recorded.
        if(ordinaryBean_new==null){
            OperatingRecordUntils.getInstance().insertCommNote(ordinaryBean);
            return;
        }
        // contrastCommonBean returning false is treated as a difference, and the old bean is
        // recorded.
        boolean flag = StringUtils.contrastCommonBean(ordinaryBean,ordinaryBean_new);
        if(!flag){
            OperatingRecordUntils.getInstance().insertCommNote(ordinaryBean);
        }
    }

    public static void DataComparisonComm(OrdinaryBean ordinaryBean){
        // Loads the stored note with the same note id and uses it as the new side. The given bean
        // is recorded when the stored copy differs, or when no copy comes back (null).
        OrdinaryBean ordinaryBean_new = OrdinaryUntils.getInstance().selectNoteId(ordinaryBean.getNote_id());
        DataComparisonComm(ordinaryBean,ordinaryBean_new);
    }

}
