/*
 * Shows a fixed release history as a vertically scrolling list. onCreate inflates the layout and
 * then calls initView. initView finds the RecyclerView, builds one ChangeLogBean per release, and
 * appends them from the highest version number down. Each bean holds a version label, an
 * update-time string and a list of change lines. The finished list goes to a ChangeLogAdapter on a
 * LinearLayoutManager. Every entry is written into the code, and nothing is read from storage or
 * the network, so changing the log means editing initView; other screens open the page through the
 * static gotoActivity helper.
 */
package com.solbeto.aiyanote.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.solbeto.aiyanote.R;
import com.solbeto.aiyanote.adapter.ChangeLogAdapter;
import com.solbeto.aiyanote.bean.ChangeLogBean;

import java.util.ArrayList;
import java.util.List;

/**
 * All state lives in three instance fields that initView fills in a single pass, so the screen's
 * content is fixed once onCreate returns.
 */
public class ChangeLogActivity extends BaseActivity {

    /**
     * Stays null until initView runs; it must be looked up after setContentView, because
     * findViewById only searches the layout already inflated.
     */
    private RecyclerView recyclerview;

    /**
     * Data handed to the adapter; the order of the list.add calls in initView is the order of
     * entries in this list.
     */
    private List<ChangeLogBean> list;

    /**
     * Built at the end of initView, after every entry has been added to list.
     */
    private ChangeLogAdapter adapter;


    /**
     * Runs the framework's creation steps first, then inflates the layout and fills the list.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_log);
        // Has to come after setContentView: done earlier, findViewById would return null and the
        // later setLayoutManager call would throw a NullPointerException.
        initView();
    }

    /**
     * Each release is built with the same six steps: create a bean, set its version, set its
     * update time, fill a new string list, pass that list to setContent, then call list.add. If
     * the final add is left out, the bean is built but never reaches the adapter. A new release
     * goes at the top of this method so that it lands at index 0.
     */
    private void initView() {
        recyclerview = findViewById(R.id.recyclerview);
        list = new ArrayList<>();

        // First bean appended, so it ends up at position 0 of list and is the first item the
        // adapter receives.
        ChangeLogBean bean1 = new ChangeLogBean();
        bean1.setVersion("8.1.4");
        bean1.setUpdateTime("2026-10-14");
        // Every entry gets its own ArrayList rather than a shared one, so filling one release's
        // lines never changes another's.
        List<String> content1 = new ArrayList<>();
        content1.add("修复多个已知BUG");
        content1.add("优化多项体验");
        bean1.setContent(content1);
        list.add(bean1);

        ChangeLogBean bean2 = new ChangeLogBean();
        bean2.setVersion("8.0.9");
        bean2.setUpdateTime("2026-10-08");
        List<String> content2 = new ArrayList<>();
        content2.add("可设置不显示收集箱");
        content2.add("修复多个已知BUG");
        content2.add("优化多项体验");
        bean2.setContent(content2);
        list.add(bean2);

        ChangeLogBean bean3 = new ChangeLogBean();
        bean3.setVersion("8.0.2");
        bean3.setUpdateTime("2026-10-01");
        List<String> content3 = new ArrayList<>();
        content3.add("新增日历视图功能");
        content3.add("新增四象限功能");
        // One content element that contains three numbered sub-points. The line breaks and leading
        // spaces sit inside the string itself, so how they appear depends on the view that renders
        // the element.
        content3.add("原团签升级为团队，更强大，更利于协作：\n" +
                "   ①．团队内可新增多张便签，全员共享\n" +
                "   ②．可设置成员权限为可编辑或仅查看\n" +
                "   ③．可将待办事项指派给他人并提醒。");
        content3.add("待办事项支持设置优先级");
        content3.add("优化隐藏箱：只显示隐藏的便签");
        content3.add("新增私密文件夹功能");
        content3.add("底部导航栏支持自由排序");
        content3.add("界面大幅升级");
        content3.add("修复已知bug及30多项功能更新");
        bean3.setContent(content3);
        list.add(bean3);

        // Local names jump from bean3 to bean8, but the names have no effect; only the order of
        // the list.add calls decides position, and this bean becomes index 3.
        ChangeLogBean bean8 = new ChangeLogBean();
        bean8.setVersion("7.0.8");
        bean8.setUpdateTime("2025-01-13");
        List<String> content8 = new ArrayList<>();
        content8.add("优化数据同步");
        content8.add("改进用户体验");
        content8.add("修复已知问题及性能优化");
        bean8.setContent(content8);
        list.add(bean8);

        ChangeLogBean bean9 = new ChangeLogBean();
        bean9.setVersion("7.0.6");
        bean9.setUpdateTime("2025-01-03");
        List<String> content9 = new ArrayList<>();
        content9.add("新增本地数据可视化");
        content9.add("改进用户体验");
        content9.add("修复已知问题及性能优化");
        bean9.setContent(content9);
        list.add(bean9);

        ChangeLogBean bean10 = new ChangeLogBean();
        bean10.setVersion("7.0.5");
        bean10.setUpdateTime("2024-12-19");
        List<String> content10 = new ArrayList<>();
        content10.add("新增分享功能");
        content10.add("新增登录设备管理");
        content10.add("全景显示模式时点击事项可直接进入编辑");
        content10.add("待办/时间轴/提醒类事项编辑界面加入更多操作");
        content10.add("其他多项功能优化");
        content10.add("修复已知问题");
        bean10.setContent(content10);
        list.add(bean10);

        // From this entry the numbering runs without gaps, bean11 through bean33, each appended
        // right after the previous one.
        ChangeLogBean bean11 = new ChangeLogBean();
        bean11.setVersion("6.4.2");
        bean11.setUpdateTime("2024-09-14");
        List<String> content11 = new ArrayList<>();
        content11.add("增加清空已完成待办功能");
        content11.add("增加文件夹未分类功能");
        content11.add("优化普通便签字数统计");
        content11.add("优化内容刷新卡顿问题");
        content11.add("修复已知bug问题");
        bean11.setContent(content11);
        list.add(bean11);

        ChangeLogBean bean12 = new ChangeLogBean();
        bean12.setVersion("6.4.0");
        bean12.setUpdateTime("2024-09-02");
        List<String> content12 = new ArrayList<>();
        content12.add("新增文件夹分类功能");
        content12.add("新增今日/未来/已过期/已完成/已放弃待办功能");
        content12.add("新增待办创建时间和序列号等功能");
        content12.add("新增团队便签创建人/完成人等功能");
        content12.add("新增字数统计功能");
        content12.add("新增搜索高亮、透明小组件等其他项");
        content12.add("修复插入图片卡顿和同步问题");
        content12.add("修复普通便签编辑、提醒异常等已知bug问题");
        bean12.setContent(content12);
        list.add(bean12);

        ChangeLogBean bean13 = new ChangeLogBean();
        bean13.setVersion("5.3.9");
        bean13.setUpdateTime("2024-02-21");
        List<String> content13 = new ArrayList<>();
        content13.add("小组件关联问题");
        content13.add("修复其他已知bug");
        content13.add("优化多项用户体验");
        bean13.setContent(content13);
        list.add(bean13);

        ChangeLogBean bean14 = new ChangeLogBean();
        bean14.setVersion("5.3.2");
        bean14.setUpdateTime("2023-12-15");
        List<String> content14 = new ArrayList<>();
        content14.add("普通便签表情图片大小问题修改");
        content14.add("便签内容加载卡顿优化");
        content14.add("提醒便签问题修复");
        content14.add("修复其他已知bug");
        content14.add("优化多项用户体验");
        bean14.setContent(content14);
        list.add(bean14);

        ChangeLogBean bean15 = new ChangeLogBean();
        bean15.setVersion("5.2.5");
        bean15.setUpdateTime("2023-11-07");
        List<String> content15 = new ArrayList<>();
        content15.add("便签内容兼容特殊字符");
        content15.add("申请权限优化");
        content15.add("修复其他已知bug");
        content15.add("优化多项用户体验");
        bean15.setContent(content15);
        list.add(bean15);

        ChangeLogBean bean16 = new ChangeLogBean();
        bean16.setVersion("5.2.2");
        bean16.setUpdateTime("2023-10-25");
        List<String> content16 = new ArrayList<>();
        // Each content line is plain display text; the adapter receives the strings exactly as
        // added here.
        content16.add("VIP版本改动");
        content16.add("通知问题修改");
        content16.add("适配Android11");
        content16.add("待办便签导出数据结构修改");
        content16.add("小组件问题修改");
        content16.add("修复其他已知bug");
        content16.add("优化多项用户体验");
        bean16.setContent(content16);
        list.add(bean16);

        ChangeLogBean bean17 = new ChangeLogBean();
        bean17.setVersion("5.0.5");
        bean17.setUpdateTime("2023-09-23");
        List<String> content17 = new ArrayList<>();
        content17.add("待办提醒新增提醒方式设置项");
        content17.add("普通便签小组件支持长文本内容展示");
        content17.add("修复其他已知bug");
        content17.add("优化多项用户体验");
        bean17.setContent(content17);
        list.add(bean17);

        ChangeLogBean bean18 = new ChangeLogBean();
        bean18.setVersion("5.0.4");
        bean18.setUpdateTime("2023-08-18");
        List<String> content18 = new ArrayList<>();
        content18.add("待办类便签大升级，待办事项可设为多种重复及提醒。");
        content18.add("修复修改提醒时间失败的问题");
        content18.add("修复多端显示表情大小不一致的问题");
        content18.add("修复私密便签不联网无法查看的问题");
        content18.add("修复部分手机深色模式自动跟随系统失败的问题");
        content18.add("修复其他已知bug");
        content18.add("优化多项用户体验");
        bean18.setContent(content18);
        list.add(bean18);

        ChangeLogBean bean19 = new ChangeLogBean();
        bean19.setVersion("4.2.6");
        bean19.setUpdateTime("2023-06-15");
        List<String> content19 = new ArrayList<>();
        content19.add("修复待办 提醒 时间轴修改时间不生效问题");
        content19.add("其他问题修复及性能优化");
        content19.add("改进用户体验");
        bean19.setContent(content19);
        list.add(bean19);

        ChangeLogBean bean20 = new ChangeLogBean();
        bean20.setVersion("4.2.5");
        bean20.setUpdateTime("2023-06-12");
        List<String> content20 = new ArrayList<>();
        content20.add("修复重新登陆便签数据被覆盖问题");
        content20.add("修复搜索特殊字符时闪退问题");
        content20.add("软键盘弹出隐藏优化");
        content20.add("修复部分手机普通便签部分图片漏传问题");
        content20.add("其他问题修复及性能优化");
        content20.add("改进用户体验");
        bean20.setContent(content20);
        list.add(bean20);

        ChangeLogBean bean21 = new ChangeLogBean();
        bean21.setVersion("4.2.0");
        bean21.setUpdateTime("2023-06-08");
        List<String> content21 = new ArrayList<>();
        content21.add("修复部分用户出现闪退情况");
        content21.add("其他问题修复及性能优化");
        content21.add("改进用户体验");
        bean21.setContent(content21);
        list.add(bean21);

        ChangeLogBean bean22 = new ChangeLogBean();
        bean22.setVersion("4.1.5");
        bean22.setUpdateTime("2023-06-02");
        List<String> content22 = new ArrayList<>();
        content22.add("便签自动保存功能");
        content22.add("添加夜间模式跟随系统选项");
        content22.add("小组件快速新增数据快");
        content22.add("列表显示更多图片");
        content22.add("小组件添加便签皮肤");
        content22.add("问题修复及性能优化");
        content22.add("改进用户体验");
        bean22.setContent(content22);
        list.add(bean22);

        ChangeLogBean bean23 = new ChangeLogBean();
        bean23.setVersion("4.0.9");
        bean23.setUpdateTime("2023-05-04");
        List<String> content23 = new ArrayList<>();
        content23.add("解决待办数据过多刷新闪烁问题");
        content23.add("修复全景模式下分类名称显示问题");
        content23.add("图片选择格式筛选");
        content23.add("问题修复及性能优化");
        content23.add("改进用户体验");
        bean23.setContent(content23);
        list.add(bean23);

        ChangeLogBean bean24 = new ChangeLogBean();
        bean24.setVersion("4.0.5");
        bean24.setUpdateTime("2023-03-30");
        List<String> content24 = new ArrayList<>();
        content24.add("平板横竖屏适配");
        content24.add("界面新增过时提醒图标");
        content24.add("部分皮肤颜色修改");
        content24.add("去掉开屏页");
        content24.add("撤回和反撤回状态显示");
        content24.add("部分ui修改");
        content24.add("快速新建待办和时间轴弹窗点击外部关闭弹窗");
        content24.add("问题修复及性能优化");
        content24.add("改进用户体验");
        bean24.setContent(content24);
        list.add(bean24);

        ChangeLogBean bean25 = new ChangeLogBean();
        bean25.setVersion("4.0.0");
        bean25.setUpdateTime("2023-03-24");
        List<String> content25 = new ArrayList<>();
        content25.add("新增便签全景模式");
        content25.add("新增便签皮肤");
        content25.add("待办便签增加重复设置项");
        content25.add("便签列表ui调整");
        content25.add("新建便签皮肤循环使用主题皮肤");
        content25.add("问题修复及性能优化");
        content25.add("改进用户体验");
        bean25.setContent(content25);
        list.add(bean25);

        ChangeLogBean bean26 = new ChangeLogBean();
        bean26.setVersion("3.4.0");
        bean26.setUpdateTime("2023-03-05");
        List<String> content26 = new ArrayList<>();
        content26.add("新增团签创建者可将团签改为非团签");
        content26.add("增加设置中夜间模式");
        content26.add("小组件添加刷新按钮");
        // Another single element that packs several items into one line, separated by spaces and
        // punctuation.
        content26.add("普通便签增加导出图片 txt方式，待办 提醒 时间轴增加导出图片方式");
        content26.add("问题修复及性能优化");
        content26.add("改进用户体验");
        bean26.setContent(content26);
        list.add(bean26);

        ChangeLogBean bean27 = new ChangeLogBean();
        bean27.setVersion("3.3.3");
        // From here to the end, each entry passes an empty string to setUpdateTime instead of a
        // date.
        bean27.setUpdateTime("");
        List<String> content27 = new ArrayList<>();
        content27.add("待办便签删除问题修复");
        content27.add("提醒便签每周提醒时间选择问题修复");
        content27.add("普通便签数据丢失问题修复");
        content27.add("多选模式退出方式增加返回键退出");
        content27.add("提醒和时间轴便签二级界面增加侧滑栏选项");
        content27.add("小组件标题排版调整");
        content27.add("改进用户体验");
        bean27.setContent(content27);
        list.add(bean27);

        ChangeLogBean bean28 = new ChangeLogBean();
        bean28.setVersion("3.3.2");
        bean28.setUpdateTime("");
        List<String> content28 = new ArrayList<>();
        content28.add("新增便签历史记录");
        content28.add("问题修复及性能优化");
        content28.add("改进用户体验");
        bean28.setContent(content28);
        list.add(bean28);

        ChangeLogBean bean29 = new ChangeLogBean();
        bean29.setVersion("3.3.1");
        bean29.setUpdateTime("");
        List<String> content29 = new ArrayList<>();
        content29.add("小部件动态调整宽高");
        content29.add("改进用户体验");
        bean29.setContent(content29);
        list.add(bean29);

        ChangeLogBean bean30 = new ChangeLogBean();
        bean30.setVersion("3.3.0");
        bean30.setUpdateTime("");
        List<String> content30 = new ArrayList<>();
        content30.add("增加四种桌面小部件");
        content30.add("改进用户体验");
        bean30.setContent(content30);
        list.add(bean30);

        ChangeLogBean bean31 = new ChangeLogBean();
        bean31.setVersion("3.2.1");
        bean31.setUpdateTime("");
        List<String> content31 = new ArrayList<>();
        content31.add("右滑待办事项，新增拖动效果");
        content31.add("时间轴二级界面，可选择时间倒序/正序查看");
        content31.add("新增通知中心");
        content31.add("待办、提醒、时间轴，可移动到其他同类型的子便签中，可多选移动");
        content31.add("待办、提醒、时间轴可长按选择复制便签文字");
        content31.add("待办、时间轴快捷新建功能");
        content31.add("其他问题修复");
        bean31.setContent(content31);
        list.add(bean31);

        // Built in exactly the same way as the entry above; each bean is still a separate object
        // with its own content list.
        ChangeLogBean bean32 = new ChangeLogBean();
        bean32.setVersion("3.2.0");
        bean32.setUpdateTime("");
        List<String> content32 = new ArrayList<>();
        content32.add("右滑待办事项，新增拖动效果");
        content32.add("时间轴二级界面，可选择时间倒序/正序查看");
        content32.add("新增通知中心");
        content32.add("待办、提醒、时间轴，可移动到其他同类型的子便签中，可多选移动");
        content32.add("待办、提醒、时间轴可长按选择复制便签文字");
        content32.add("待办、时间轴快捷新建功能");
        content32.add("其他问题修复");
        bean32.setContent(content32);
        list.add(bean32);

        ChangeLogBean bean33 = new ChangeLogBean();
        bean33.setVersion("3.1.1");
        bean33.setUpdateTime("");
        List<String> content33 = new ArrayList<>();
        content33.add("列表问题修改");
        content33.add("图片选择界面增加拍照功能");
        content33.add("列表多选增加长按反馈");
        content33.add("其他问题修改");
        bean33.setContent(content33);
        list.add(bean33);

        // The last entry uses the unnumbered names bean and content. Counting the adds (bean1 to
        // bean3, bean8 to bean10, bean11 to bean33, then this one) gives thirty entries, so this
        // one sits at index 29.
        ChangeLogBean bean = new ChangeLogBean();
        bean.setVersion("3.1.0");
        bean.setUpdateTime("");
        List<String> content = new ArrayList<>();
        content.add("待办未完成与已完成分类展示");
        content.add("待办右滑完成，添加音效");
        content.add("待办，提醒，时问轴添加批量删除等");
        content.add("便签展示图片");
        content.add("设置提醒界面更换成日历表的形式，便于用户操作");
        content.add("便签添加查看原图，分享保存到相册");
        content.add("普通便签添加编辑时修改颜色，背景色，字号，加粗等");
        content.add("团签网络环境差的情况下，可查看，但不可编辑功能");
        content.add("清空回收站功能");
        content.add("优化团签成员搜索");
        content.add("修复若干问题");
        bean.setContent(content);
        list.add(bean);


        // The activity member is not declared in this class, so it comes from BaseActivity; it is
        // the Context for both the adapter and the layout manager. The adapter is created only
        // after all thirty adds, so it receives the complete list in one step.
        adapter = new ChangeLogAdapter(activity, list);
        // The single-argument LinearLayoutManager constructor lays items out vertically; without a
        // layout manager, a RecyclerView shows no items even with an adapter set.
        recyclerview.setLayoutManager(new LinearLayoutManager(activity));
        // Setting the adapter after the layout manager means the first layout pass already has
        // both.
        recyclerview.setAdapter(adapter);
    }

    /**
     * Opens this screen with an explicit Intent, using the caller's Activity as the Context.
     * Starting from an Activity context means the new screen goes on the caller's task stack with
     * no extra flags. The helper returns at once, and the list is built later in onCreate.
     */
    public static void gotoActivity(Activity activity) {
        activity.startActivity(new Intent(activity, ChangeLogActivity.class));
    }
}
