/*
 * Holds the shared string keys under which settings and session values are stored, along with
 * three storage directory paths and several numeric limits. Code such as ReSetAlarmTimeUntils
 * passes these keys to SPUtil, so a stored entry is found by the string value, not by the field
 * name. The path fields are computed once, when the class is first initialised, from the directory
 * BaseApplication reports, so KeyUtil must not be touched before that application instance exists.
 * The fields are not final, so an assignment anywhere changes the value for all readers.
 */
package com.solbeto.aiyanote.untils;

import com.solbeto.aiyanote.BaseApplication;

import java.io.File;

/**
 * 存储key值工具类
 */
public class KeyUtil {
    /**
     * Changing any of these strings makes values saved under the old string unreachable, while
     * renaming only the field leaves stored data intact.
     */
    public static String LoginMessage = "LoginMessage";//登录信息
    public static String TitleIsNow = "TitleIsNow";//当前笔记名称
    public static String isLogin = "isLogin";//是否登录
    public static String privateShow = "privateShow";//是否显示私密文件夹

    /**
     * Built once by appending data/data to the external files directory of BaseApplication; only a
     * path string is produced here, and no directory is created.
     */
    public static String DateFile = new File(BaseApplication.getInstance().getExternalFilesDir("").getAbsolutePath() + "/" +
            "data" + "/" + "data").getPath();//数据缓存文件夹地址
    /**
     * Sits next to DateFile under the same data directory, so both lie inside appFile.
     */
    public static String SaveImgFile = new File(BaseApplication.getInstance().getExternalFilesDir("").getAbsolutePath() + "/" +
            "data" + "/" + "picture").getPath();//图片缓存文件夹地址

    /**
     * The value stored under this key is what ReSetAlarmTimeUntils compares against each item's
     * remind user ids.
     */
    public static String username = "username";//用户账号key值
    public static String user_id = "user_id";//用户id标识key值
    public static String nickname = "nickname";//昵称key值
    public static String role = "role";//用户角色key值
    public static String sms_count = "sms_count";//短信数量id标识key值
    public static String sms_phonenumber = "sms_phonenumber";//短信手机号，匿名存本地
    public static String create_at = "create_at";//短信时间戳，匿名存本地
    public static String login_at = "login_at";//登录时间key值
    public static String expire_at = "expire_at";//过期时间key值
    public static String session_id = "session_id";//会话id标识key值
    public static String is_expired = "is_expired";//是否过期key值

    /**
     * Parent of DateFile and SaveImgFile: with a base directory of /e/files it is /e/files/data,
     * while the other two are /e/files/data/data and /e/files/data/picture.
     */
    public static String appFile = new File(BaseApplication.getInstance().getExternalFilesDir("").getAbsolutePath() + "/" + "data").getPath();//app目录key值
    public static String isTimeOut = "isTimeOut";//是否超时需重新登录key值
    public static String android_remind_sound = "android_remind_sound";//是否提醒声音key值
    public static String password = "password";//密码key值
    public static String salt = "salt";//密码盐key值
    public static String how_long = "how_long";//提前多长时间通知
    public static String how_long_remind_time = "how_long_remind_time";//通知多久免打扰
    public static String expiration_reminder_time = "expiration_reminder_time";//通知过期多久后不弹出
    /**
     * The stored key string is upper case, unlike the field name.
     */
    public static String channal_id = "CHANNAL_ID";//通知渠道
    public static String automatic_sorting = "automatic_sorting";//自动排序
    public static String Vibration = "Vibration";//是否震动
    public static String todoTime = "todoTime";//完成事项需输入时间
    public static String todoCreateTime = "todoCreateTime";//新增事项默认时间
    public static String join_remind = "join_remind";//团队加入提醒
    public static String delete_remind = "delete_remind";//团队移除提醒
    public static String move_remimnd = "move_remimnd";//团队转让提醒
    public static String automatic_sorting_default = "automatic_sorting_default";//自动排序默认
    public static String join_remind_default = "join_remind_default";//团队加入提醒默认
    public static String delete_remind_default = "delete_remind_default";//团队移除提醒默认
    public static String move_remimnd_default = "move_remimnd_default";//团队转让提醒默认
    public static String Show_Dialog = "Show_Dialog";//是否显示笔记列表弹框
    //列表展示类型 0 卡片  1 文字简略 2 文字完成
    public static String comm_listtype = "comm_listtype_int";//通用笔记列表显示类型
    public static String todo_listtype = "todo_listtype_int";//代办面板列表显示类型
    public static String remind_listtype = "remind_listtype_int";//提醒面板列表显示类型
    public static String timeline_listtype = "timeline_listtype_int";//时间线面板列表显示类型

    //首页头部id
    public static String CommNote = "CommNote";//通用文件夹id
    public static String TodoNote = "TodoNote";//待办文件夹id
    public static String TodoBlock = "TodoBlock";//待办导航id
    public static String RemindNote = "RemindNote";//提醒文件夹id
    public static String RemindBlock = "RemindBlock";//提醒导航id
    public static String TimelineNote = "TimelineNote";//时间线文件夹id
    public static String TimelineBlock = "TimelineBlock";//时间线导航id

    /**
     * The stored key here is "Night", not the field name; Magnify and ShowFontSize also differ
     * from their key strings, by case.
     */
    public static String isNight = "Night";//是否是夜间模式
    public static String qrcode_url = "qrcode_url";//二维码地址
    public static String inverted = "inverted";//字体反色
    public static String titleNum = "titleNum";//第几个标题色系
    public static String ThemeNum = "ThemeNum";//第几套主题
    public static String Magnify = "magnify";//是否放大
    public static String FollowSystem = "FollowSystem";//是否跟随系统
    public static String ToDoSound = "ToDoSound";//待办是否有完成动画
    public static String LoadIngNote = "LoadIngNote";
    public static String unfold = "unfold";// 是否收起笔记列表
    public static String ToDoDoShowTimeLine = "ToDoDoShowTimeLine";//待办点完成时是否显示时间
    public static String ToDoUnDayOnClick = "ToDoUnDayOnClick";//跨天重复事项点击是否提示日期
    public static String ShowRepeatedDiaLog = "ShowRepeatedDiaLog";//重复操作是否提示
    /**
     * Each panel has its own update-time key and, except for the common panel, a separate key for
     * its navigation block.
     */
    public static String Comm_Update_at = "Comm_Update_at";//通用面板更新时间
    public static String ToDo_Update_at = "ToDo_Update_at";//代办面板更新时间
    public static String ToDo_Chunk_Update_at = "ToDo_Chunk_Update_at";//代办导航更新时间
    public static String Remind_Update_at = "Remind_Update_at";//提醒面板更新时间
    public static String Remind_Chunk_Update_at = "Remind_Chunk_Update_at";//提醒导航更新时间
    public static String TimeLine_Update_at = "TimeLine_Update_at";//时间线面板更新时间
    public static String TimeLine_Chunk_Update_at = "TimeLine_Chunk_Update_at";//时间线导航更新时间

    public static String Note_Sort_Rule = "Note_Sort_Rule";//笔记列表排序规则
    public static String Text_Size = "Text_Size";//笔记文本大小
    public static String Max_Show_Line = "Max_Show_Line";//笔记文本展开行
    public static String UnDo_ToDo_Show_Create = "UnDo_ToDo_Show_Create";//代办待完成事项是否显示创建时间
    public static String ToDo_Show_Number = "ToDo_Show_Number";//代办动态显示待完成事项
    public static String Note_Details_Sort_Rule = "Note_Details_Sort_Rule";//笔记列表排序规则
    public static String ShowFontSize = "showFontSize";//笔记编辑是否显示字号

    public static String ToDo_Within_ToDay_Theme = "ToDo_Within_ToDay_Theme";//今日事项首选数字样式
    public static String ToDo_Within_Future_Theme = "ToDo_Within_Future_Theme";//一年事项首选数字样式
    public static String ToDo_Within_Expired_Theme = "ToDo_Within_Expired_Theme";//一年逾期首选数字样式
    public static String ToDo_Within_Completed_Theme = "ToDo_Within_Completed_Theme";//一年完成首选样式
    /**
     * Start and end are stored under two separate keys, so writing one leaves the other as it was
     * saved.
     */
    public static String ToDo_Within_Completed_Start_Time = "ToDo_Within_Completed_Start_Time";//一年完成首选规则
    public static String ToDo_Within_Completed_End_Time = "ToDo_Within_Completed_End_Time";//一年完成首选规则

    public static String Show_Vip_Expire_Time = "Show_Vip_Expire_Time";//VIP过期提醒时间
    public static String Show_Vip_Nearly_Expired_Time = "Show_Vip_Nearly_Expired_Time";//VIP快要过期提醒时间
    public static String Show_Off_Line_Start_App_Time = "Show_Off_Line_Start_App_Time";//离线启动app提醒时间
    public static String Show_Folder_id = "Show_Folder_id";//显示文件夹id
    public static String Team_Note_Show_Creater = "Team_Note_Show_Creater";//团队笔记创建人
    public static String Team_Note_Show_Doner = "Team_Note_Show_Doner";//团队笔记完成人

    public static String device_id = "device_id";//应用设备id
    public static String is_avilible = "is_avilible";//登录状态是否有效
    /**
     * The values from here on are plain ints rather than keys; the second common limit, 30000, is
     * three times the first, 10000.
     */
    public static int Commom_Max_Length = 10000;//笔记类型最大的长度
    public static int Commom_Second_Max_Length = 30000;//笔记类型第二最大长度
    public static int Commom_Max_Image_Length = 30;//笔记类型最大图片数量
    public static int Other_Max_Length = 2000;//非笔记类型最大的长度
    /**
     * Non-common items allow 9 images against 30 for common notes, and 2000 characters against
     * 10000.
     */
    public static int Other_Max_Image_Length = 9;//非品级类型最大图片数量

    /**
     * Of the two split limits, the remind one, 200, is lower than the general one, 500.
     */
    public static int Other_Max_Chunk_Remind_Length = 200;//非笔记类型最大拆分数量
    public static int Other_Max_Chunk_Length = 500;//非笔记类型最大拆分数量

    public static String backups_time = "backups_time";//备份时间
}
