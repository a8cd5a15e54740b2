/*
 * Gathers the string keys for account details, display preferences, widget themes, sync timestamps
 * and notification switches, plus three storage folder paths and numeric content limits per note
 * type. The paths are computed once, when the class is first initialized, through
 * BaseApplication.getInstance(). The application instance must therefore exist before any KeyUtil
 * field is first touched. All members are public static and none is final, so any code can read or
 * reassign them. Field names and values sometimes differ, so search by value when tracing a key.
 */
package com.solbeto.aiyanote.key;

import com.solbeto.aiyanote.BaseApplication;

import java.io.File;

public class KeyUtil {
    public static String isLogin = "isLogin";//用户是否登录标识
    public static String privateShow = "privateShow";
    public static String LoginMessage = "LoginMessage" ;//登陆账号
    /**
     * Built during class initialization from the app's external files directory with /data
     * appended. File.getPath() turns the result back into a path string. If getExternalFilesDir
     * returns null, this chain throws and the whole class fails to initialize.
     */
    public static String appFile = new File(BaseApplication.getInstance().getExternalFilesDir("").getAbsolutePath() + "/data").getPath();//存储数据库文件夹
    public static String username = "username"; //用户名，
    public static String user_id = "user_id";//用户ID
    public static String nickname = "nickname";//用户昵称
    public static String avatar = "avatar";//头像地址
    public static String role = "role";//用户角色
    public static String sms_count = "sms_count";//短信剩余数量
    public static String sms_phonenumber = "sms_phonenumber";//短信剩余绑定手机号
    public static String create_at = "create_at";//创建 时间
    public static String login_at = "login_at";//登陆时间
    public static String expire_at = "expire_at";//到期时间
    public static String session_id = "session_id";//设备号
    public static String is_expired = "is_expired";//是否过期
    public static String remaining_vip_days = "remaining_vip_days";//距离会员到期时间
    /**
     * Nested one level inside appFile. If the external files directory is /X, appFile is /X/data
     * and this is /X/data/data.
     */
    public static String DateFile = new File(BaseApplication.getInstance().getExternalFilesDir("").getAbsolutePath() + "/data/data").getPath();//数据图片路径
    /**
     * Also sits under appFile, as /X/data/picture next to DateFile.
     */
    public static String SaveImgFile = new File(BaseApplication.getInstance().getExternalFilesDir("").getAbsolutePath() + "/data/picture").getPath();//数据图片路径
    public static String isTimeOut = "isTimeOut";//当前账号token是否过期
    public static String TitleIsNow = "TitleIsNow";//首页界面选中的便签数量
    public static String android_remind_sound  = "android_remind_sound";//默认提醒铃声
    public static String Vibration = "Vibration";  //提醒提示音   0关闭，1震动，2声音
    public static String password = "password";  //密码
    public static String salt = "salt"; //随机数
    public static String max_device_num = "max_device_num";  //最大设备数
    public static String max_folder_num = "max_folder_num";  //最大文件夹数
    public static String how_long  = "how_long";  //到期时间
    public static String how_long_remind_time = "how_long_remind_time";//多久提醒一次
    public static String expiration_reminder_time = "expiration_reminder_time";//到期提醒时间
    public static String show_module = "show_module"; //显示模块
    public static String hide_module = "hide_module";  //隐藏功能模块
    public static String max_module_show_count = "max_module_show_count";  //最大功能模块显示个数
    public static String hide_box = "hide_box";  //隐藏收件箱
    public static String widget_show_done = "widget_show_done";
    public static String assign_done_todo_show = "assign_done_todo_show";

    public static String qrcode_url = "qrcode_url";//二维码地址
    /**
     * The field name is lowercase but the value is CHANNAL_ID in capitals.
     */
    public static String channal_id  = "CHANNAL_ID";
    public static String device_id = "device_id";  //当前设备号
    public static String automatic_sorting = "automatic_sorting";  //已完成待办是否自动置顶
    public static String automatic_sorting_default = "automatic_sorting_default";  //已完成待办是否自动置顶
    public static String todoTime  = "todoTime";//选取时间
    public static String todoCreateTime  = "todoCreateTime";//创建时间
    public static String join_remind = "join_remind";//加入团队
    public static String delete_remind = "delete_remind";//删除待办
    public static String msg_crew_update = "msg_crew_update";//小组更改
    public static String msg_transfer_team = "msg_transfer_team";//转让团队
    public static String msg_crew_leave = "msg_crew_leave";//离开小组
    public static String move_remimnd = "move_remimnd";//移动待办
    /**
     * Each *_default key is a different string from the unsuffixed key of the same topic above it.
     */
    public static String join_remind_default = "join_remind_default";//加入团队
    public static String delete_remind_default = "delete_remind_default";//删除待办
    public static String move_remimnd_default = "move_remimnd_default";//移动待办
    public static String Show_Dialog = "Show_Dialog"; //是否显示提示对话框
    /**
     * The value adds an _int suffix the field name lacks, so comm_listtype reads
     * comm_listtype_int. The three list-type keys below follow the same pattern.
     */
    public static String comm_listtype = "comm_listtype_int"; //选中布局方式
    public static String todo_listtype = "todo_listtype_int";//待办便签
    public static String remind_listtype = "remind_listtype_int"; //提醒便签
    public static String timeline_listtype = "timeline_listtype_int";//时间轴便签
    /**
     * The seven keys from CommNote to TimelineBlock differ only in value, so each note and block
     * kind keeps its own mode setting.
     */
    public static String CommNote = "CommNote";  //源数据库便签显示方式： 1： 显示模式、2：合并模式、3：梳理模式
    public static String TodoNote = "TodoNote";  //源数据库便签显示方式： 1： 显示模式、2：合并模式、3：梳理模式
    public static String TodoBlock = "TodoBlock";  //源数据库便签显示方式： 1： 显示模式、2：合并模式、3：梳理模式
    public static String RemindNote = "RemindNote";  //源数据库便签显示方式： 1： 显示模式、2：合并模式、3：梳理模式
    public static String RemindBlock = "RemindBlock";  //源数据库便签显示方式： 1： 显示模式、2：合并模式、3：梳理模式
    public static String TimelineNote = "TimelineNote";  //源数据库便签显示方式： 1： 显示模式、2：合并模式、3：梳理模式
    public static String TimelineBlock = "TimelineBlock";  //源数据库便签显示方式： 1： 显示模式、2：合并模式、3：梳理模式
    /**
     * The value is Night, not isNight.
     */
    public static String isNight = "Night";//判断是否为白天还是夜晚
    public static String inverted = "inverted";
    public static String titleNum = "titleNum";
    public static String ThemeNum = "ThemeNum";
    public static String Magnify = "magnify";
    public static String FollowSystem = "FollowSystem";
    public static String ToDoSound = "ToDoSound";//待办提示音
    public static String LoadIngNote = "LoadIngNote";//首次进入应用-- 弹出游客协议
    public static String unfold = "unfold";//折叠追加条
    public static String ToDoDoShowTimeLine = "ToDoDoShowTimeLine";//待办清单中的已完成待办时间线开启状态
    public static String ToDoDoShowDoneTimeLine = "ToDoDoShowDoneTimeLine";//待办清单中的已完成待办时间线停靠开启状态
    public static String ToDoUnDayOnClick = "ToDoUnDayOnClick";//待办清单中将鼠标放置在无日期属性下，是否需要点击切换
    public static String ShowRepeatedDiaLog = "ShowRepeatedDiaLog";//重复事件对话框，从弹出到自动选中，转换的时间
    /**
     * There are seven timestamp keys, from Comm_Update_at to TimeLine_Chunk_Update_at, one per
     * data kind, so each kind's last request time is tracked separately.
     */
    public static String Comm_Update_at = "Comm_Update_at";//公用数据库便签最后请求时间
    public static String ToDo_Update_at = "ToDo_Update_at";//公用数据库待办最后请求时间
    public static String ToDo_Chunk_Update_at = "ToDo_Chunk_Update_at";//公用数据库待办碎片最后请求时间
    public static String Remind_Update_at = "Remind_Update_at";//公用数据库提醒最后请求时间
    public static String Remind_Chunk_Update_at = "Remind_Chunk_Update_at";//公用数据库提醒碎片最后请求时间
    public static String TimeLine_Update_at = "TimeLine_Update_at";//公用数据库时间轴最后请求时间
    public static String TimeLine_Chunk_Update_at = "TimeLine_Chunk_Update_at";//公用数据库时间轴碎片最后请求时间
    public static String Note_Sort_Rule = "Note_Sort_Rule";//首页便签排序规则
    public static String Text_Size = "Text_Size";//文本字体大小
    public static String Max_Show_Line = "Max_Show_Line";//待办无日期下的最大显示行数
    public static String UnDo_ToDo_Show_Create = "UnDo_ToDo_Show_Create";//无日期属性的待办是否显示创建日期和时间
    public static String ToDo_Show_Number = "ToDo_Show_Number";//待办是否显示编号
    public static String Note_Details_Sort_Rule = "Note_Details_Sort_Rule";//便签详情排序规则
    public static String ShowFontSize = "showFontSize";
    public static String ToDo_Within_ToDay_Theme = "ToDo_Within_ToDay_Theme";//今天小组件展示主题配置
    public static String ToDo_Within_Future_Theme = "ToDo_Within_Future_Theme";//未来小组件展示主题配置
    public static String ToDo_Within_Expired_Theme = "ToDo_Within_Expired_Theme";//过期小组件展示主题配置
    public static String ToDo_Within_Completed_Theme = "ToDo_Within_Completed_Theme";//完成小组件展示主题配置
    public static String ToDo_Within_Completed_Start_Time = "ToDo_Within_Completed_Start_Time";//待办完成小部件开始时间
    public static String ToDo_Within_Completed_End_Time = "ToDo_Within_Completed_End_Time";//待办完成小部件结束时间
    public static String ToDo_Within_Box_Theme = "ToDo_Within_Box_Theme";//收件箱小组件展示主题配置
    public static String ToDo_Within_Assign_Me_Theme = "ToDo_Within_Assign_Me_Theme";//分配给我的小组件展示主题配置

    public static String Remind_Within_ToDay_Theme = "Remind_Within_ToDay_Theme";//今天提醒小组件展示主题配置
    public static String Remind_Within_Past_Theme = "Remind_Within_Past_Theme";//已经提醒小组件展示主题配置
    public static String Remind_Within_Future_Theme = "Remind_Within_Future_Theme";//未来提醒小组件展示主题配置
    public static String Remind_Within_RemindMe_Theme = "Remind_Within_RemindMe_Theme";//提醒我的小组件展示主题配置


    public static String Show_Vip_Expire_Time = "Show_Vip_Expire_Time";//已过期时间显示时间戳
    public static String Show_Off_Line_Start_App_Time ="Show_Off_Line_Start_App_Time";//弹窗显示标志
    public static String Show_Vip_Nearly_Expired_Time ="Show_Vip_Nearly_Expired_Time";//即将过期时间显示时间戳
    public static String Show_Folder_id = "Show_Folder_id";//便签详情显示待办文件夹ID

    public static String Team_Note_Show_Creater = "Team_Note_Show_Creater";//团队便签详情显示待办创建人
    public static String Team_Note_Show_Doner = "Team_Note_Show_Doner";//团队便签详情显示待办完成人
    public static String is_avilible = "is_avilible"; //添加设备是否可用

    public static String backups_time = "backups_time"; //备份听过时间总计

    public static String sxx_show_private_param = "sxx_show_private_param";//珊瑚笺显示私密化
    public static String sxx_show_completed_param = "sxx_show_completed_param";//珊瑚笺显示完成待办

    /**
     * These hold the same strings as NoteKeyUtils.ui, nui, uni and nuni.
     */
    public static String ui = "ui";//珊瑚笺已完成待办
    public static String nui = "nui";//珊瑚笺未完成待办
    public static String uni = "uni";//珊瑚笺已完成待办
    public static String nuni = "nuni";//珊瑚笺未完成待办

    public static String rl_show_private_param = "rl_show_private_param";//日历显示私密化
    public static String rl_show_completed_param = "rl_show_completed_param";//日历显示完成待办
    /**
     * The value ends with an underscore, unlike the other calendar keys.
     */
    public static String rl_show_week = "rl_show_week_";//日历显示周几数据字段
    /**
     * A JSON array with seven objects numbered 1 for Monday (周一) through 7 for Sunday (周日). Each
     * has show set to true, so every day is visible by default. java.util.Calendar numbers Sunday
     * as 1, so its day value would match Monday's entry here unless converted.
     */
    public static String rl_show_week_default_param = "[" +
            "{\"content\":\"周一\",\"show\":true,\"weekDay\":1}," +
            "{\"content\":\"周二\",\"show\":true,\"weekDay\":2}," +
            "{\"content\":\"周三\",\"show\":true,\"weekDay\":3}," +
            "{\"content\":\"周四\",\"show\":true,\"weekDay\":4}," +
            "{\"content\":\"周五\",\"show\":true,\"weekDay\":5}," +
            "{\"content\":\"周六\",\"show\":true,\"weekDay\":6}," +
            "{\"content\":\"周日\",\"show\":true,\"weekDay\":7}]";//日历显示周几默认字段

    public static String update_old_version_anonymity_data = "update_old_version_anonymity_data";//锚钩，更新用，判断用户是否更新过旧版本游客数据

    /**
     * These are plain int caps on content length. A common note allows 10000, a built-in note
     * 30000 (three times that), and a common note may hold up to 30 images.
     */
    public static int Commom_Max_Length = 10000;//普通便签内容最大字数

    public static int Commom_Second_Max_Length = 30000;//内置便签内容最大字数

    public static int Commom_Max_Image_Length = 30;//普通便签图片最大数量

    /**
     * 2000 is a fifth of the common-note length cap.
     */
    public static int Other_Max_Length = 2000;//待办、提醒、时间轴便签内容最大字数

    public static int Other_Max_Image_Length = 9; //待办、提醒、时间轴图片最大数量

    /**
     * Sub-step caps sit below the 2000 note cap, and reminder sub-steps at 200 are the smallest.
     */
    public static int Other_Max_Chunk_Length = 500;//待办、时间轴子步骤最大字数

    public static int Other_Max_Chunk_Remind_Length = 200;//提醒子步骤最大字数

    public static String select_team_id = "select_team_id";//记录选中的团队ID
    public static String sxx_calendar_select_team_id = "sxx_calendar_select_team_id";//记录珊瑚笺选中的团队ID

    /**
     * The field has an sxx_calendar prefix but the value is just select_crew_id, unlike
     * sxx_calendar_select_team_id above.
     */
    public static String sxx_calendar_select_crew_id = "select_crew_id";//记录珊瑚笺选中的小组ID
    public static String select_folder_id = "select_folder_id";//记录选中的收件箱ID

    public static String unfold_folder_ids = "unfold_folder_ids";//记录展开文件夹的ID

    public static String calendar_show_module = "calendar_show_module";//記錄記錄日歷頁面顯示模式

    public static String is_show_guidance_page = "is_show_guidance_page";//記錄記錄是否顯示應用指南頁面
    public static String login_show_username = "login_show_username";//記錄登錄時展示的用戶名

}
