/*
 * Turns a layout resource id plus an inflated root view into the matching data-binding object, and
 * answers the reverse lookups a DataBinderMapper must provide. A request to getDataBinder first
 * goes through INTERNAL_LAYOUT_ID_LOOKUP, which turns the R.layout id into a local number from 1
 * to 163. A switch then checks the root view's tag string before it constructs the binding.
 * getLayoutId runs the other way, from a tag such as "layout/activity_main_0" back to
 * R.layout.activity_main, and convertBrIdToString turns a numeric binding-variable id into its
 * name. All tables are static, filled once in static initializers and only read afterwards, and
 * they must agree entry for entry.
 */
package com.solbeto.aiyanote;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.solbeto.aiyanote.databinding.AccountFragmentBindingImpl;
import com.solbeto.aiyanote.databinding.ActivityAddTeamLayoutBindingImpl;
import com.solbeto.aiyanote.databinding.ActivityAppSettingActivityBindingImpl;
import com.solbeto.aiyanote.databinding.ActivityCalendarSettingLayoutBindingImpl;
import com.solbeto.aiyanote.databinding.ActivityContactManagerMentDetailsLayoutBindingImpl;
import com.solbeto.aiyanote.databinding.ActivityContactManagerMentLayoutBindingImpl;
import com.solbeto.aiyanote.databinding.ActivityContactManagerMentMyselfDetailsLayoutBindingImpl;
import com.solbeto.aiyanote.databinding.ActivityContactManagerMentTeamDetailsLayoutBindingImpl;
import com.solbeto.aiyanote.databinding.ActivityCreateCommonNoteLayoutBindingImpl;
import com.solbeto.aiyanote.databinding.ActivityDraftNoteLayoutBindingImpl;
import com.solbeto.aiyanote.databinding.ActivityFastCreateTimelineLayoutBindingImpl;
import com.solbeto.aiyanote.databinding.ActivityFastCreateTodoBindingImpl;
import com.solbeto.aiyanote.databinding.ActivityFeatureManagementLayoutBindingImpl;
import com.solbeto.aiyanote.databinding.ActivityInternalTestBindingImpl;
import com.solbeto.aiyanote.databinding.ActivityLocalDataLayoutBindingImpl;
import com.solbeto.aiyanote.databinding.ActivityLoginDeviceLayoutBindingImpl;
import com.solbeto.aiyanote.databinding.ActivityMainBindingImpl;
import com.solbeto.aiyanote.databinding.ActivityMaxShowLineLayoutBindingImpl;
import com.solbeto.aiyanote.databinding.ActivityNoteDetailsSortRuleLayoutBindingImpl;
import com.solbeto.aiyanote.databinding.ActivityNoteSortRuleLayoutBindingImpl;
import com.solbeto.aiyanote.databinding.ActivityNotificationDetailsBindingImpl;
import com.solbeto.aiyanote.databinding.ActivityRecycleBinListDetailsLayoutBindingImpl;
import com.solbeto.aiyanote.databinding.ActivityRecycleBinRichDetailsLayoutBindingImpl;
import com.solbeto.aiyanote.databinding.ActivityReminderRingtoneLayoutBindingImpl;
import com.solbeto.aiyanote.databinding.ActivitySearchLayoutBindingImpl;
import com.solbeto.aiyanote.databinding.ActivityShareManagementLayoutBindingImpl;
import com.solbeto.aiyanote.databinding.ActivityStorageBoxLayoutBindingImpl;
import com.solbeto.aiyanote.databinding.ActivitySxxPriorityUpdateLayoutBindingImpl;
import com.solbeto.aiyanote.databinding.ActivitySxxSettingLayoutBindingImpl;
import com.solbeto.aiyanote.databinding.ActivityTeamDetailsLayoutBindingImpl;
import com.solbeto.aiyanote.databinding.ActivityTextSizeLayoutBindingImpl;
import com.solbeto.aiyanote.databinding.ActivityTodoChunkDetailsLayoutBindingImpl;
import com.solbeto.aiyanote.databinding.ActivityTodoRemindLoopLayoutBindingImpl;
import com.solbeto.aiyanote.databinding.ActivityUpdateCommomNoteLayoutBindingImpl;
import com.solbeto.aiyanote.databinding.ActivityUpdateCommonNoteLayoutBindingImpl;
import com.solbeto.aiyanote.databinding.ActvityTeamTransferLayoutBindingImpl;
import com.solbeto.aiyanote.databinding.AdapterCalendar3DayChildItemLayoutBindingImpl;
import com.solbeto.aiyanote.databinding.AdapterCalendar3DayGroupItemLayoutBindingImpl;
import com.solbeto.aiyanote.databinding.AdapterCalendarDayAddItemLayoutBindingImpl;
import com.solbeto.aiyanote.databinding.AdapterCalendarDayChildItemLayoutBindingImpl;
import com.solbeto.aiyanote.databinding.AdapterCalendarDayItemLayoutBindingImpl;
import com.solbeto.aiyanote.databinding.AdapterCalendarMonthHeadItemLayoutBindingImpl;
import com.solbeto.aiyanote.databinding.AdapterCalendarMonthItemLayoutBindingImpl;
import com.solbeto.aiyanote.databinding.AdapterCalendarSxxSidebarFootLayoutBindingImpl;
import com.solbeto.aiyanote.databinding.AdapterCalendarSxxSidebarLayoutBindingImpl;
import com.solbeto.aiyanote.databinding.AdapterCalendarWeekChildItemLayoutBindingImpl;
import com.solbeto.aiyanote.databinding.AdapterCalendarWeekDayChildItemLayoutBindingImpl;
import com.solbeto.aiyanote.databinding.AdapterCalendarWeekDayGroupItemLayoutBindingImpl;
import com.solbeto.aiyanote.databinding.AdapterCalendarWeekGroupItemLayoutBindingImpl;
import com.solbeto.aiyanote.databinding.AdapterContactManagementChildItemLayoutBindingImpl;
import com.solbeto.aiyanote.databinding.AdapterContactManagementDetailsItemLayoutBindingImpl;
import com.solbeto.aiyanote.databinding.AdapterContactManagementGroupItemLayoutBindingImpl;
import com.solbeto.aiyanote.databinding.AdapterCustomRadioMenuItemLayoutBindingImpl;
import com.solbeto.aiyanote.databinding.AdapterCustomSelectTeamMenuBottomItemLayoutBindingImpl;
import com.solbeto.aiyanote.databinding.AdapterCustomTeamMenuBottomItemLayoutBindingImpl;
import com.solbeto.aiyanote.databinding.AdapterCustomTeamMenuBottomNoteItemLayoutBindingImpl;
import com.solbeto.aiyanote.databinding.AdapterCustomTeamMenuBottomPriorityItemLayoutBindingImpl;
import com.solbeto.aiyanote.databinding.AdapterEmptyItemBindingImpl;
import com.solbeto.aiyanote.databinding.AdapterFourQuadrantsItemLayoutBindingImpl;
import com.solbeto.aiyanote.databinding.AdapterNoteFolderChildChildLayoutBindingImpl;
import com.solbeto.aiyanote.databinding.AdapterNoteFolderChildGroupLayoutBindingImpl;
import com.solbeto.aiyanote.databinding.AdapterNoteFolderChildLayoutBindingImpl;
import com.solbeto.aiyanote.databinding.AdapterNoteFolderCopyChildChildLayoutBindingImpl;
import com.solbeto.aiyanote.databinding.AdapterNoteFolderCopyChildGroupLayoutBindingImpl;
import com.solbeto.aiyanote.databinding.AdapterNoteFolderCopyChildLayoutBindingImpl;
import com.solbeto.aiyanote.databinding.AdapterNoteFolderCopyGroupLayoutBindingImpl;
import com.solbeto.aiyanote.databinding.AdapterNoteFolderFooterLayoutBindingImpl;
import com.solbeto.aiyanote.databinding.AdapterNoteFolderGroupLayoutBindingImpl;
import com.solbeto.aiyanote.databinding.AdapterRecycleBinListItemLayoutBindingImpl;
import com.solbeto.aiyanote.databinding.AdapterSearchItemLayoutBindingImpl;
import com.solbeto.aiyanote.databinding.AdapterSxxEmptyItemLayoutBindingImpl;
import com.solbeto.aiyanote.databinding.AdapterSxxPriorityItemLayoutBindingImpl;
import com.solbeto.aiyanote.databinding.AdapterTeamCrewsItemBindingImpl;
import com.solbeto.aiyanote.databinding.AdapterTeamDetailsChildItemLayoutBindingImpl;
import com.solbeto.aiyanote.databinding.AdapterTeamDetailsGroupItemLayoutBindingImpl;
import com.solbeto.aiyanote.databinding.AdapterTeamTransferCrewsItemBindingImpl;
import com.solbeto.aiyanote.databinding.AdapterTodoChunkAssignItemLayoutBindingImpl;
import com.solbeto.aiyanote.databinding.AdapterTodoEmptyItemLayoutBindingImpl;
import com.solbeto.aiyanote.databinding.ConstomFeatureNumberDialogLayoutBindingImpl;
import com.solbeto.aiyanote.databinding.ConstomTeamErrorDialogLayoutBindingImpl;
import com.solbeto.aiyanote.databinding.DialogCalendar3DayDataLayoutBindingImpl;
import com.solbeto.aiyanote.databinding.DialogCalendarConstantLayoutBindingImpl;
import com.solbeto.aiyanote.databinding.DialogCalendarUnlockPrivacyLayoutBindingImpl;
import com.solbeto.aiyanote.databinding.DialogCalendarWeekDataLayoutBindingImpl;
import com.solbeto.aiyanote.databinding.DialogCalendarWeekShowLayoutBindingImpl;
import com.solbeto.aiyanote.databinding.DialogCalendarXsideLayoutBindingImpl;
import com.solbeto.aiyanote.databinding.DialogCreateTeamLayoutBindingImpl;
import com.solbeto.aiyanote.databinding.DialogCreateTeamSucceedLayoutBindingImpl;
import com.solbeto.aiyanote.databinding.DialogJoinTeamLayoutBindingImpl;
import com.solbeto.aiyanote.databinding.DialogJoinTeamSucceedLayoutBindingImpl;
import com.solbeto.aiyanote.databinding.DialogJoinTeamVipExpiredLayoutBindingImpl;
import com.solbeto.aiyanote.databinding.DialogMonthlyNoteLayoutBindingImpl;
import com.solbeto.aiyanote.databinding.DialogMonthlyTimeLayoutBindingImpl;
import com.solbeto.aiyanote.databinding.DialogMoreModuleViewLayoutBindingImpl;
import com.solbeto.aiyanote.databinding.DialogNoteXsideLayoutBindingImpl;
import com.solbeto.aiyanote.databinding.DialogResetTeamCodeLayoutBindingImpl;
import com.solbeto.aiyanote.databinding.DialogSelectTeamCrewLayoutBindingImpl;
import com.solbeto.aiyanote.databinding.DialogShareNoteLayoutBindingImpl;
import com.solbeto.aiyanote.databinding.DialogShareNoteSuccessfulLayoutBindingImpl;
import com.solbeto.aiyanote.databinding.DialogSxxDataLayoutBindingImpl;
import com.solbeto.aiyanote.databinding.DialogTeamDeleteLayoutBindingImpl;
import com.solbeto.aiyanote.databinding.DialogTeamRoleMenuLayoutBindingImpl;
import com.solbeto.aiyanote.databinding.DialogTeamSortMenuLayoutBindingImpl;
import com.solbeto.aiyanote.databinding.DialogTodoPriorityLayoutBindingImpl;
import com.solbeto.aiyanote.databinding.DialogTodoRemindTypeLayoutBindingImpl;
import com.solbeto.aiyanote.databinding.DialogUpdateTodoChunkMenuLayoutBindingImpl;
import com.solbeto.aiyanote.databinding.FolderChildLayoutBindingImpl;
import com.solbeto.aiyanote.databinding.FolderGroupLayoutBindingImpl;
import com.solbeto.aiyanote.databinding.FragmentCalendarLayoutBindingImpl;
import com.solbeto.aiyanote.databinding.FragmentCalendarWithinDayLayoutBindingImpl;
import com.solbeto.aiyanote.databinding.FragmentCalendarWithinMonthLayoutBindingImpl;
import com.solbeto.aiyanote.databinding.FragmentCalendarWithinThreeDayLayoutBindingImpl;
import com.solbeto.aiyanote.databinding.FragmentCalendarWithinWeekLayoutBindingImpl;
import com.solbeto.aiyanote.databinding.FragmentFourQuadrantsLayoutBindingImpl;
import com.solbeto.aiyanote.databinding.FragmentRemindRootLayoutBindingImpl;
import com.solbeto.aiyanote.databinding.FragmentRemindWithinFutureLayoutBindingImpl;
import com.solbeto.aiyanote.databinding.FragmentRemindWithinPastLayoutBindingImpl;
import com.solbeto.aiyanote.databinding.FragmentRemindWithinRemindMeLayoutBindingImpl;
import com.solbeto.aiyanote.databinding.FragmentRemindWithinTodayLayoutBindingImpl;
import com.solbeto.aiyanote.databinding.FragmentTodoLayoutBindingImpl;
import com.solbeto.aiyanote.databinding.FragmentTodoWithinAssignMeLayoutBindingImpl;
import com.solbeto.aiyanote.databinding.FragmentTodoWithinBoxLayoutBindingImpl;
import com.solbeto.aiyanote.databinding.FragmentTodoWithinCompletedLayoutBindingImpl;
import com.solbeto.aiyanote.databinding.FragmentTodoWithinExpiredLayoutBindingImpl;
import com.solbeto.aiyanote.databinding.FragmentTodoWithinFutureLayoutBindingImpl;
import com.solbeto.aiyanote.databinding.FragmentTodoWithinTodayLayoutBindingImpl;
import com.solbeto.aiyanote.databinding.OrdinaryEditActivityBindingImpl;
import com.solbeto.aiyanote.databinding.OrdinaryFragmentBindingImpl;
import com.solbeto.aiyanote.databinding.PopupListLayoutBindingImpl;
import com.solbeto.aiyanote.databinding.PreviewOrdinaryEditActivityBindingImpl;
import com.solbeto.aiyanote.databinding.RemindChangeActivityBindingImpl;
import com.solbeto.aiyanote.databinding.RemindEditActivityBindingImpl;
import com.solbeto.aiyanote.databinding.RemindEmptyItemBindingImpl;
import com.solbeto.aiyanote.databinding.RemindFragmentBindingImpl;
import com.solbeto.aiyanote.databinding.RemindItemBindingImpl;
import com.solbeto.aiyanote.databinding.SplashPageBindingImpl;
import com.solbeto.aiyanote.databinding.StandbyDetailedActivityBindingImpl;
import com.solbeto.aiyanote.databinding.StandbyDetailedItemLayoutBindingImpl;
import com.solbeto.aiyanote.databinding.StandbyFragmentBindingImpl;
import com.solbeto.aiyanote.databinding.TeamCrewsItemBindingImpl;
import com.solbeto.aiyanote.databinding.TimelineDetailedActivityBindingImpl;
import com.solbeto.aiyanote.databinding.TimelineEditActivityBindingImpl;
import com.solbeto.aiyanote.databinding.TimelineFragmentBindingImpl;
import com.solbeto.aiyanote.databinding.TodayRemindItemLayoutBindingImpl;
import com.solbeto.aiyanote.databinding.TodoDetailedItemLayoutBindingImpl;
import com.solbeto.aiyanote.databinding.TodoGroupLayoutBindingImpl;
import com.solbeto.aiyanote.databinding.TodoWithinTodayChildLayoutBindingImpl;
import com.solbeto.aiyanote.databinding.TodoWithinTodayGroupLayoutBindingImpl;
import com.solbeto.aiyanote.databinding.TodoWithinTodaySelectDataLayoutBindingImpl;
import com.solbeto.aiyanote.databinding.UpdateTodoActivityBindingImpl;
import com.solbeto.aiyanote.databinding.ViewCalendar3DayLayoutBindingImpl;
import com.solbeto.aiyanote.databinding.ViewCalendar3DayPagerItemBindingImpl;
import com.solbeto.aiyanote.databinding.ViewCalendar3DayPagerLayoutBindingImpl;
import com.solbeto.aiyanote.databinding.ViewCalendarDayLayoutBindingImpl;
import com.solbeto.aiyanote.databinding.ViewCalendarMonthLayoutBindingImpl;
import com.solbeto.aiyanote.databinding.ViewCalendarWeekLayoutBindingImpl;
import com.solbeto.aiyanote.databinding.ViewPrivacyLockLayoutBindingImpl;
import com.solbeto.aiyanote.databinding.ViewRoleBlurLayoutBindingImpl;
import com.solbeto.aiyanote.databinding.ViewSplashPageChildChildLayoutBindingImpl;
import com.solbeto.aiyanote.databinding.ViewSplashPageChildItemLayoutBindingImpl;
import com.solbeto.aiyanote.databinding.ViewSplashPageChildLayoutBindingImpl;
import com.solbeto.aiyanote.databinding.ViewSplashPageItemLayoutBindingImpl;
import com.solbeto.aiyanote.databinding.XupdateDialogUpdateBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Implements the four androidx DataBinderMapper lookups for this package's layouts and names two
 * further mappers. Unknown layout ids and tags give null or 0 rather than an exception, so this
 * mapper can sit beside others. Only a known layout whose root view has a missing or mismatched
 * tag throws.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local numbers start at 1, not 0, because SparseIntArray.get returns 0 for a missing key.
   * getDataBinder relies on this by treating any result above 0 as a known layout. A layout given
   * the value 0 could not be told apart from an unknown one and would always get null.
   */
  private static final int LAYOUT_ACCOUNTFRAGMENT = 1;

  /**
   * The numbers run without gaps up to 163 and follow the alphabetical order of the layout file
   * names. They are private and used only by name, so renumbering changes nothing outside this
   * class. The constant, its INTERNAL_LAYOUT_ID_LOOKUP entry and its switch case must still stay
   * paired.
   */
  private static final int LAYOUT_ACTIVITYADDTEAMLAYOUT = 2;

  private static final int LAYOUT_ACTIVITYAPPSETTINGACTIVITY = 3;

  private static final int LAYOUT_ACTIVITYCALENDARSETTINGLAYOUT = 4;

  private static final int LAYOUT_ACTIVITYCONTACTMANAGERMENTDETAILSLAYOUT = 5;

  private static final int LAYOUT_ACTIVITYCONTACTMANAGERMENTLAYOUT = 6;

  private static final int LAYOUT_ACTIVITYCONTACTMANAGERMENTMYSELFDETAILSLAYOUT = 7;

  private static final int LAYOUT_ACTIVITYCONTACTMANAGERMENTTEAMDETAILSLAYOUT = 8;

  private static final int LAYOUT_ACTIVITYCREATECOMMONNOTELAYOUT = 9;

  private static final int LAYOUT_ACTIVITYDRAFTNOTELAYOUT = 10;

  private static final int LAYOUT_ACTIVITYFASTCREATETIMELINELAYOUT = 11;

  private static final int LAYOUT_ACTIVITYFASTCREATETODO = 12;

  private static final int LAYOUT_ACTIVITYFEATUREMANAGEMENTLAYOUT = 13;

  private static final int LAYOUT_ACTIVITYINTERNALTEST = 14;

  private static final int LAYOUT_ACTIVITYLOCALDATALAYOUT = 15;

  private static final int LAYOUT_ACTIVITYLOGINDEVICELAYOUT = 16;

  /**
   * Worked chain for one layout: R.layout.activity_main is stored under 17 in
   * INTERNAL_LAYOUT_ID_LOOKUP. The value 17 selects the LAYOUT_ACTIVITYMAIN case, and that case
   * accepts only the tag "layout/activity_main_0".
   */
  private static final int LAYOUT_ACTIVITYMAIN = 17;

  private static final int LAYOUT_ACTIVITYMAXSHOWLINELAYOUT = 18;

  private static final int LAYOUT_ACTIVITYNOTEDETAILSSORTRULELAYOUT = 19;

  private static final int LAYOUT_ACTIVITYNOTESORTRULELAYOUT = 20;

  private static final int LAYOUT_ACTIVITYNOTIFICATIONDETAILS = 21;

  private static final int LAYOUT_ACTIVITYRECYCLEBINLISTDETAILSLAYOUT = 22;

  private static final int LAYOUT_ACTIVITYRECYCLEBINRICHDETAILSLAYOUT = 23;

  private static final int LAYOUT_ACTIVITYREMINDERRINGTONELAYOUT = 24;

  private static final int LAYOUT_ACTIVITYSEARCHLAYOUT = 25;

  private static final int LAYOUT_ACTIVITYSHAREMANAGEMENTLAYOUT = 26;

  private static final int LAYOUT_ACTIVITYSTORAGEBOXLAYOUT = 27;

  private static final int LAYOUT_ACTIVITYSXXPRIORITYUPDATELAYOUT = 28;

  private static final int LAYOUT_ACTIVITYSXXSETTINGLAYOUT = 29;

  private static final int LAYOUT_ACTIVITYTEAMDETAILSLAYOUT = 30;

  private static final int LAYOUT_ACTIVITYTEXTSIZELAYOUT = 31;

  private static final int LAYOUT_ACTIVITYTODOCHUNKDETAILSLAYOUT = 32;

  private static final int LAYOUT_ACTIVITYTODOREMINDLOOPLAYOUT = 33;

  /**
   * activity_update_commom_note_layout gets 34 here and activity_update_common_note_layout gets 35
   * just below. They have separate constants, lookup entries, tags and binding classes. A view
   * inflated from one of them is rejected with IllegalArgumentException if it is passed with the
   * other's layout id.
   */
  private static final int LAYOUT_ACTIVITYUPDATECOMMOMNOTELAYOUT = 34;

  private static final int LAYOUT_ACTIVITYUPDATECOMMONNOTELAYOUT = 35;

  /**
   * The layout name begins with actvity, which sorts after every activity_ name. That places it at
   * 36, right after the 34 activity_ layouts numbered 2 to 35.
   */
  private static final int LAYOUT_ACTVITYTEAMTRANSFERLAYOUT = 36;

  /**
   * Names with a digit after calendar_ sort before the lettered calendar names, so the two
   * adapter_calendar_3_day_ layouts take 37 and 38. The day layouts follow at 39 to 41.
   */
  private static final int LAYOUT_ADAPTERCALENDAR3DAYCHILDITEMLAYOUT = 37;

  private static final int LAYOUT_ADAPTERCALENDAR3DAYGROUPITEMLAYOUT = 38;

  private static final int LAYOUT_ADAPTERCALENDARDAYADDITEMLAYOUT = 39;

  private static final int LAYOUT_ADAPTERCALENDARDAYCHILDITEMLAYOUT = 40;

  private static final int LAYOUT_ADAPTERCALENDARDAYITEMLAYOUT = 41;

  private static final int LAYOUT_ADAPTERCALENDARMONTHHEADITEMLAYOUT = 42;

  private static final int LAYOUT_ADAPTERCALENDARMONTHITEMLAYOUT = 43;

  /**
   * Of the two sidebar layouts, the sidebar_foot one gets 44 and the plain sidebar one 45, because
   * foot sorts before layout. Despite the shared prefix they have distinct tags and binding
   * classes.
   */
  private static final int LAYOUT_ADAPTERCALENDARSXXSIDEBARFOOTLAYOUT = 44;

  private static final int LAYOUT_ADAPTERCALENDARSXXSIDEBARLAYOUT = 45;

  private static final int LAYOUT_ADAPTERCALENDARWEEKCHILDITEMLAYOUT = 46;

  private static final int LAYOUT_ADAPTERCALENDARWEEKDAYCHILDITEMLAYOUT = 47;

  private static final int LAYOUT_ADAPTERCALENDARWEEKDAYGROUPITEMLAYOUT = 48;

  private static final int LAYOUT_ADAPTERCALENDARWEEKGROUPITEMLAYOUT = 49;

  private static final int LAYOUT_ADAPTERCONTACTMANAGEMENTCHILDITEMLAYOUT = 50;

  private static final int LAYOUT_ADAPTERCONTACTMANAGEMENTDETAILSITEMLAYOUT = 51;

  private static final int LAYOUT_ADAPTERCONTACTMANAGEMENTGROUPITEMLAYOUT = 52;

  private static final int LAYOUT_ADAPTERCUSTOMRADIOMENUITEMLAYOUT = 53;

  private static final int LAYOUT_ADAPTERCUSTOMSELECTTEAMMENUBOTTOMITEMLAYOUT = 54;

  private static final int LAYOUT_ADAPTERCUSTOMTEAMMENUBOTTOMITEMLAYOUT = 55;

  private static final int LAYOUT_ADAPTERCUSTOMTEAMMENUBOTTOMNOTEITEMLAYOUT = 56;

  private static final int LAYOUT_ADAPTERCUSTOMTEAMMENUBOTTOMPRIORITYITEMLAYOUT = 57;

  /**
   * adapter_empty_item (58) is separate from adapter_sxx_empty_item_layout (71),
   * adapter_todo_empty_item_layout (78) and remind_empty_item (133). Each has its own tag check,
   * so an empty-item view must be passed with the id of the exact layout it was inflated from.
   */
  private static final int LAYOUT_ADAPTEREMPTYITEM = 58;

  private static final int LAYOUT_ADAPTERFOURQUADRANTSITEMLAYOUT = 59;

  /**
   * Layouts 60 to 68 form a note-folder family whose names differ only in their child, group, copy
   * and footer parts. Their tag strings differ in the same way, so a group view passed with a
   * child layout id fails the tag comparison instead of receiving the wrong binding.
   */
  private static final int LAYOUT_ADAPTERNOTEFOLDERCHILDCHILDLAYOUT = 60;

  private static final int LAYOUT_ADAPTERNOTEFOLDERCHILDGROUPLAYOUT = 61;

  private static final int LAYOUT_ADAPTERNOTEFOLDERCHILDLAYOUT = 62;

  private static final int LAYOUT_ADAPTERNOTEFOLDERCOPYCHILDCHILDLAYOUT = 63;

  private static final int LAYOUT_ADAPTERNOTEFOLDERCOPYCHILDGROUPLAYOUT = 64;

  private static final int LAYOUT_ADAPTERNOTEFOLDERCOPYCHILDLAYOUT = 65;

  private static final int LAYOUT_ADAPTERNOTEFOLDERCOPYGROUPLAYOUT = 66;

  private static final int LAYOUT_ADAPTERNOTEFOLDERFOOTERLAYOUT = 67;

  private static final int LAYOUT_ADAPTERNOTEFOLDERGROUPLAYOUT = 68;

  private static final int LAYOUT_ADAPTERRECYCLEBINLISTITEMLAYOUT = 69;

  private static final int LAYOUT_ADAPTERSEARCHITEMLAYOUT = 70;

  private static final int LAYOUT_ADAPTERSXXEMPTYITEMLAYOUT = 71;

  private static final int LAYOUT_ADAPTERSXXPRIORITYITEMLAYOUT = 72;

  private static final int LAYOUT_ADAPTERTEAMCREWSITEM = 73;

  private static final int LAYOUT_ADAPTERTEAMDETAILSCHILDITEMLAYOUT = 74;

  private static final int LAYOUT_ADAPTERTEAMDETAILSGROUPITEMLAYOUT = 75;

  private static final int LAYOUT_ADAPTERTEAMTRANSFERCREWSITEM = 76;

  private static final int LAYOUT_ADAPTERTODOCHUNKASSIGNITEMLAYOUT = 77;

  private static final int LAYOUT_ADAPTERTODOEMPTYITEMLAYOUT = 78;

  /**
   * Names beginning with constom sort between the adapter_ and dialog_ names, which gives these
   * two layouts 79 and 80.
   */
  private static final int LAYOUT_CONSTOMFEATURENUMBERDIALOGLAYOUT = 79;

  private static final int LAYOUT_CONSTOMTEAMERRORDIALOGLAYOUT = 80;

  /**
   * The dialog_ layouts span 81 to 106, twenty-six entries. Inserting a new dialog layout in name
   * order would push folder_child_layout and every later constant up by one. Nothing outside the
   * class would notice, as long as the pairings stay matched.
   */
  private static final int LAYOUT_DIALOGCALENDAR3DAYDATALAYOUT = 81;

  private static final int LAYOUT_DIALOGCALENDARCONSTANTLAYOUT = 82;

  private static final int LAYOUT_DIALOGCALENDARUNLOCKPRIVACYLAYOUT = 83;

  private static final int LAYOUT_DIALOGCALENDARWEEKDATALAYOUT = 84;

  private static final int LAYOUT_DIALOGCALENDARWEEKSHOWLAYOUT = 85;

  private static final int LAYOUT_DIALOGCALENDARXSIDELAYOUT = 86;

  private static final int LAYOUT_DIALOGCREATETEAMLAYOUT = 87;

  private static final int LAYOUT_DIALOGCREATETEAMSUCCEEDLAYOUT = 88;

  private static final int LAYOUT_DIALOGJOINTEAMLAYOUT = 89;

  private static final int LAYOUT_DIALOGJOINTEAMSUCCEEDLAYOUT = 90;

  private static final int LAYOUT_DIALOGJOINTEAMVIPEXPIREDLAYOUT = 91;

  private static final int LAYOUT_DIALOGMONTHLYNOTELAYOUT = 92;

  private static final int LAYOUT_DIALOGMONTHLYTIMELAYOUT = 93;

  private static final int LAYOUT_DIALOGMOREMODULEVIEWLAYOUT = 94;

  private static final int LAYOUT_DIALOGNOTEXSIDELAYOUT = 95;

  private static final int LAYOUT_DIALOGRESETTEAMCODELAYOUT = 96;

  private static final int LAYOUT_DIALOGSELECTTEAMCREWLAYOUT = 97;

  private static final int LAYOUT_DIALOGSHARENOTELAYOUT = 98;

  private static final int LAYOUT_DIALOGSHARENOTESUCCESSFULLAYOUT = 99;

  private static final int LAYOUT_DIALOGSXXDATALAYOUT = 100;

  private static final int LAYOUT_DIALOGTEAMDELETELAYOUT = 101;

  private static final int LAYOUT_DIALOGTEAMROLEMENULAYOUT = 102;

  private static final int LAYOUT_DIALOGTEAMSORTMENULAYOUT = 103;

  private static final int LAYOUT_DIALOGTODOPRIORITYLAYOUT = 104;

  private static final int LAYOUT_DIALOGTODOREMINDTYPELAYOUT = 105;

  private static final int LAYOUT_DIALOGUPDATETODOCHUNKMENULAYOUT = 106;

  /**
   * folder_child_layout and folder_group_layout, at 107 and 108, are a separate pair from the
   * adapter_note_folder_ layouts at 60 to 68. Each pair has its own binding classes.
   */
  private static final int LAYOUT_FOLDERCHILDLAYOUT = 107;

  private static final int LAYOUT_FOLDERGROUPLAYOUT = 108;

  private static final int LAYOUT_FRAGMENTCALENDARLAYOUT = 109;

  private static final int LAYOUT_FRAGMENTCALENDARWITHINDAYLAYOUT = 110;

  private static final int LAYOUT_FRAGMENTCALENDARWITHINMONTHLAYOUT = 111;

  private static final int LAYOUT_FRAGMENTCALENDARWITHINTHREEDAYLAYOUT = 112;

  private static final int LAYOUT_FRAGMENTCALENDARWITHINWEEKLAYOUT = 113;

  private static final int LAYOUT_FRAGMENTFOURQUADRANTSLAYOUT = 114;

  private static final int LAYOUT_FRAGMENTREMINDROOTLAYOUT = 115;

  private static final int LAYOUT_FRAGMENTREMINDWITHINFUTURELAYOUT = 116;

  private static final int LAYOUT_FRAGMENTREMINDWITHINPASTLAYOUT = 117;

  private static final int LAYOUT_FRAGMENTREMINDWITHINREMINDMELAYOUT = 118;

  private static final int LAYOUT_FRAGMENTREMINDWITHINTODAYLAYOUT = 119;

  private static final int LAYOUT_FRAGMENTTODOLAYOUT = 120;

  private static final int LAYOUT_FRAGMENTTODOWITHINASSIGNMELAYOUT = 121;

  private static final int LAYOUT_FRAGMENTTODOWITHINBOXLAYOUT = 122;

  private static final int LAYOUT_FRAGMENTTODOWITHINCOMPLETEDLAYOUT = 123;

  private static final int LAYOUT_FRAGMENTTODOWITHINEXPIREDLAYOUT = 124;

  private static final int LAYOUT_FRAGMENTTODOWITHINFUTURELAYOUT = 125;

  private static final int LAYOUT_FRAGMENTTODOWITHINTODAYLAYOUT = 126;

  /**
   * Layouts from 127 on have no activity_, adapter_, dialog_ or fragment_ prefix, so they are
   * ordered purely by their own names. For example, ordinary_edit_activity is 127 and splash_page
   * is 136.
   */
  private static final int LAYOUT_ORDINARYEDITACTIVITY = 127;

  private static final int LAYOUT_ORDINARYFRAGMENT = 128;

  private static final int LAYOUT_POPUPLISTLAYOUT = 129;

  private static final int LAYOUT_PREVIEWORDINARYEDITACTIVITY = 130;

  private static final int LAYOUT_REMINDCHANGEACTIVITY = 131;

  private static final int LAYOUT_REMINDEDITACTIVITY = 132;

  private static final int LAYOUT_REMINDEMPTYITEM = 133;

  private static final int LAYOUT_REMINDFRAGMENT = 134;

  private static final int LAYOUT_REMINDITEM = 135;

  private static final int LAYOUT_SPLASHPAGE = 136;

  private static final int LAYOUT_STANDBYDETAILEDACTIVITY = 137;

  private static final int LAYOUT_STANDBYDETAILEDITEMLAYOUT = 138;

  private static final int LAYOUT_STANDBYFRAGMENT = 139;

  private static final int LAYOUT_TEAMCREWSITEM = 140;

  private static final int LAYOUT_TIMELINEDETAILEDACTIVITY = 141;

  private static final int LAYOUT_TIMELINEEDITACTIVITY = 142;

  private static final int LAYOUT_TIMELINEFRAGMENT = 143;

  private static final int LAYOUT_TODAYREMINDITEMLAYOUT = 144;

  private static final int LAYOUT_TODODETAILEDITEMLAYOUT = 145;

  private static final int LAYOUT_TODOGROUPLAYOUT = 146;

  private static final int LAYOUT_TODOWITHINTODAYCHILDLAYOUT = 147;

  private static final int LAYOUT_TODOWITHINTODAYGROUPLAYOUT = 148;

  private static final int LAYOUT_TODOWITHINTODAYSELECTDATALAYOUT = 149;

  private static final int LAYOUT_UPDATETODOACTIVITY = 150;

  /**
   * The view_calendar_3_day_ layouts take 151 to 153, with pager_item before pager_layout because
   * item sorts before layout. The day, month and week calendar views follow at 154 to 156.
   */
  private static final int LAYOUT_VIEWCALENDAR3DAYLAYOUT = 151;

  private static final int LAYOUT_VIEWCALENDAR3DAYPAGERITEM = 152;

  private static final int LAYOUT_VIEWCALENDAR3DAYPAGERLAYOUT = 153;

  private static final int LAYOUT_VIEWCALENDARDAYLAYOUT = 154;

  private static final int LAYOUT_VIEWCALENDARMONTHLAYOUT = 155;

  private static final int LAYOUT_VIEWCALENDARWEEKLAYOUT = 156;

  /**
   * view_privacy_lock_layout (157) and view_role_blur_layout (158) are the only view_ layouts
   * outside the calendar and splash groups.
   */
  private static final int LAYOUT_VIEWPRIVACYLOCKLAYOUT = 157;

  private static final int LAYOUT_VIEWROLEBLURLAYOUT = 158;

  private static final int LAYOUT_VIEWSPLASHPAGECHILDCHILDLAYOUT = 159;

  private static final int LAYOUT_VIEWSPLASHPAGECHILDITEMLAYOUT = 160;

  private static final int LAYOUT_VIEWSPLASHPAGECHILDLAYOUT = 161;

  private static final int LAYOUT_VIEWSPLASHPAGEITEMLAYOUT = 162;

  /**
   * The last and highest local number, 163. It matches the capacity given to
   * INTERNAL_LAYOUT_ID_LOOKUP and InnerLayoutIdLookup.sKeys. Both collections still grow if more
   * entries are added, so that figure only affects presizing.
   */
  private static final int LAYOUT_XUPDATEDIALOGUPDATE = 163;

  /**
   * Maps an R.layout resource id to the local number above. The capacity of 163 equals the number
   * of puts in the static block, so the backing arrays are not regrown while it is filled.
   * Resource ids are not small consecutive numbers, and a sparse array suits them: it keeps keys
   * sorted and a lookup is a binary search.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(163);

  static {
    // Runs once, when the class is initialized, before any getDataBinder call can read the table.
    // Each put pairs one R.layout id with one LAYOUT_ constant. A layout left out here never
    // reaches the switch, so getDataBinder returns null for it even if its case exists.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.account_fragment, LAYOUT_ACCOUNTFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_add_team_layout, LAYOUT_ACTIVITYADDTEAMLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_app_setting_activity, LAYOUT_ACTIVITYAPPSETTINGACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_calendar_setting_layout, LAYOUT_ACTIVITYCALENDARSETTINGLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_contact_manager_ment_details_layout, LAYOUT_ACTIVITYCONTACTMANAGERMENTDETAILSLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_contact_manager_ment_layout, LAYOUT_ACTIVITYCONTACTMANAGERMENTLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_contact_manager_ment_myself_details_layout, LAYOUT_ACTIVITYCONTACTMANAGERMENTMYSELFDETAILSLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_contact_manager_ment_team_details_layout, LAYOUT_ACTIVITYCONTACTMANAGERMENTTEAMDETAILSLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_create_common_note_layout, LAYOUT_ACTIVITYCREATECOMMONNOTELAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_draft_note_layout, LAYOUT_ACTIVITYDRAFTNOTELAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_fast_create_timeline_layout, LAYOUT_ACTIVITYFASTCREATETIMELINELAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_fast_create_todo, LAYOUT_ACTIVITYFASTCREATETODO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_feature_management_layout, LAYOUT_ACTIVITYFEATUREMANAGEMENTLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_internal_test, LAYOUT_ACTIVITYINTERNALTEST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_local_data_layout, LAYOUT_ACTIVITYLOCALDATALAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_login_device_layout, LAYOUT_ACTIVITYLOGINDEVICELAYOUT);
    // Trace for the main layout: getDataBinder(component, view, R.layout.activity_main) reads 17
    // here. It then requires the root tag layout/activity_main_0 and returns an
    // ActivityMainBindingImpl.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_main, LAYOUT_ACTIVITYMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_max_show_line_layout, LAYOUT_ACTIVITYMAXSHOWLINELAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_note_details_sort_rule_layout, LAYOUT_ACTIVITYNOTEDETAILSSORTRULELAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_note_sort_rule_layout, LAYOUT_ACTIVITYNOTESORTRULELAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_notification_details, LAYOUT_ACTIVITYNOTIFICATIONDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_recycle_bin_list_details_layout, LAYOUT_ACTIVITYRECYCLEBINLISTDETAILSLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_recycle_bin_rich_details_layout, LAYOUT_ACTIVITYRECYCLEBINRICHDETAILSLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_reminder_ringtone_layout, LAYOUT_ACTIVITYREMINDERRINGTONELAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_search_layout, LAYOUT_ACTIVITYSEARCHLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_share_management_layout, LAYOUT_ACTIVITYSHAREMANAGEMENTLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_storage_box_layout, LAYOUT_ACTIVITYSTORAGEBOXLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_sxx_priority_update_layout, LAYOUT_ACTIVITYSXXPRIORITYUPDATELAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_sxx_setting_layout, LAYOUT_ACTIVITYSXXSETTINGLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_team_details_layout, LAYOUT_ACTIVITYTEAMDETAILSLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_text_size_layout, LAYOUT_ACTIVITYTEXTSIZELAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_todo_chunk_details_layout, LAYOUT_ACTIVITYTODOCHUNKDETAILSLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_todo_remind_loop_layout, LAYOUT_ACTIVITYTODOREMINDLOOPLAYOUT);
    // The commom and common note layouts are entered separately, as 34 and 35. SparseIntArray.put
    // replaces the value for an existing key, so two layouts can only coexist because their
    // resource ids differ.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_update_commom_note_layout, LAYOUT_ACTIVITYUPDATECOMMOMNOTELAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_update_common_note_layout, LAYOUT_ACTIVITYUPDATECOMMONNOTELAYOUT);
    // The actvity_team_transfer_layout key maps to 36. Its resource id comes from the layout file
    // name, so renaming the file changes this R.layout reference, the tag literal and the
    // getLayoutId key together.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.actvity_team_transfer_layout, LAYOUT_ACTVITYTEAMTRANSFERLAYOUT);
    // The key is the integer R.layout value, not the file name, so the digit in
    // adapter_calendar_3_day_child_item_layout has no special meaning here. It simply maps to 37.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.adapter_calendar_3_day_child_item_layout, LAYOUT_ADAPTERCALENDAR3DAYCHILDITEMLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.adapter_calendar_3_day_group_item_layout, LAYOUT_ADAPTERCALENDAR3DAYGROUPITEMLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.adapter_calendar_day_add_item_layout, LAYOUT_ADAPTERCALENDARDAYADDITEMLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.adapter_calendar_day_child_item_layout, LAYOUT_ADAPTERCALENDARDAYCHILDITEMLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.adapter_calendar_day_item_layout, LAYOUT_ADAPTERCALENDARDAYITEMLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.adapter_calendar_month_head_item_layout, LAYOUT_ADAPTERCALENDARMONTHHEADITEMLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.adapter_calendar_month_item_layout, LAYOUT_ADAPTERCALENDARMONTHITEMLAYOUT);
    // The sidebar_foot layout maps to 44 and the plain sidebar layout to 45. Swapping these two
    // values would send each view to the other's case, where the tag check would throw.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.adapter_calendar_sxx_sidebar_foot_layout, LAYOUT_ADAPTERCALENDARSXXSIDEBARFOOTLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.adapter_calendar_sxx_sidebar_layout, LAYOUT_ADAPTERCALENDARSXXSIDEBARLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.adapter_calendar_week_child_item_layout, LAYOUT_ADAPTERCALENDARWEEKCHILDITEMLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.adapter_calendar_week_day_child_item_layout, LAYOUT_ADAPTERCALENDARWEEKDAYCHILDITEMLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.adapter_calendar_week_day_group_item_layout, LAYOUT_ADAPTERCALENDARWEEKDAYGROUPITEMLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.adapter_calendar_week_group_item_layout, LAYOUT_ADAPTERCALENDARWEEKGROUPITEMLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.adapter_contact_management_child_item_layout, LAYOUT_ADAPTERCONTACTMANAGEMENTCHILDITEMLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.adapter_contact_management_details_item_layout, LAYOUT_ADAPTERCONTACTMANAGEMENTDETAILSITEMLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.adapter_contact_management_group_item_layout, LAYOUT_ADAPTERCONTACTMANAGEMENTGROUPITEMLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.adapter_custom_radio_menu_item_layout, LAYOUT_ADAPTERCUSTOMRADIOMENUITEMLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.adapter_custom_select_team_menu_bottom_item_layout, LAYOUT_ADAPTERCUSTOMSELECTTEAMMENUBOTTOMITEMLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.adapter_custom_team_menu_bottom_item_layout, LAYOUT_ADAPTERCUSTOMTEAMMENUBOTTOMITEMLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.adapter_custom_team_menu_bottom_note_item_layout, LAYOUT_ADAPTERCUSTOMTEAMMENUBOTTOMNOTEITEMLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.adapter_custom_team_menu_bottom_priority_item_layout, LAYOUT_ADAPTERCUSTOMTEAMMENUBOTTOMPRIORITYITEMLAYOUT);
    // adapter_empty_item maps to 58. Mixing up the empty-item layouts in this block would route a
    // view to a case whose tag check then throws. Each value must match the name in its LAYOUT_
    // constant.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.adapter_empty_item, LAYOUT_ADAPTEREMPTYITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.adapter_four_quadrants_item_layout, LAYOUT_ADAPTERFOURQUADRANTSITEMLAYOUT);
    // The note-folder adapter entries map to 60 through 68 in the same order as their constants.
    // Only the pairing matters; SparseIntArray keeps its own order by resource id whatever order
    // the puts run in.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.adapter_note_folder_child_child_layout, LAYOUT_ADAPTERNOTEFOLDERCHILDCHILDLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.adapter_note_folder_child_group_layout, LAYOUT_ADAPTERNOTEFOLDERCHILDGROUPLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.adapter_note_folder_child_layout, LAYOUT_ADAPTERNOTEFOLDERCHILDLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.adapter_note_folder_copy_child_child_layout, LAYOUT_ADAPTERNOTEFOLDERCOPYCHILDCHILDLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.adapter_note_folder_copy_child_group_layout, LAYOUT_ADAPTERNOTEFOLDERCOPYCHILDGROUPLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.adapter_note_folder_copy_child_layout, LAYOUT_ADAPTERNOTEFOLDERCOPYCHILDLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.adapter_note_folder_copy_group_layout, LAYOUT_ADAPTERNOTEFOLDERCOPYGROUPLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.adapter_note_folder_footer_layout, LAYOUT_ADAPTERNOTEFOLDERFOOTERLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.adapter_note_folder_group_layout, LAYOUT_ADAPTERNOTEFOLDERGROUPLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.adapter_recycle_bin_list_item_layout, LAYOUT_ADAPTERRECYCLEBINLISTITEMLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.adapter_search_item_layout, LAYOUT_ADAPTERSEARCHITEMLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.adapter_sxx_empty_item_layout, LAYOUT_ADAPTERSXXEMPTYITEMLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.adapter_sxx_priority_item_layout, LAYOUT_ADAPTERSXXPRIORITYITEMLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.adapter_team_crews_item, LAYOUT_ADAPTERTEAMCREWSITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.adapter_team_details_child_item_layout, LAYOUT_ADAPTERTEAMDETAILSCHILDITEMLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.adapter_team_details_group_item_layout, LAYOUT_ADAPTERTEAMDETAILSGROUPITEMLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.adapter_team_transfer_crews_item, LAYOUT_ADAPTERTEAMTRANSFERCREWSITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.adapter_todo_chunk_assign_item_layout, LAYOUT_ADAPTERTODOCHUNKASSIGNITEMLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.adapter_todo_empty_item_layout, LAYOUT_ADAPTERTODOEMPTYITEMLAYOUT);
    // constom_feature_number_dialog_layout maps to 79 and constom_team_error_dialog_layout to 80.
    // Their cases each compare against a single tag of the form layout/<name>_0.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.constom_feature_number_dialog_layout, LAYOUT_CONSTOMFEATURENUMBERDIALOGLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.constom_team_error_dialog_layout, LAYOUT_CONSTOMTEAMERRORDIALOGLAYOUT);
    // The dialog_ entries begin here at 81 and run to dialog_update_todo_chunk_menu_layout at 106,
    // one resource id per local number.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_calendar_3_day_data_layout, LAYOUT_DIALOGCALENDAR3DAYDATALAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_calendar_constant_layout, LAYOUT_DIALOGCALENDARCONSTANTLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_calendar_unlock_privacy_layout, LAYOUT_DIALOGCALENDARUNLOCKPRIVACYLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_calendar_week_data_layout, LAYOUT_DIALOGCALENDARWEEKDATALAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_calendar_week_show_layout, LAYOUT_DIALOGCALENDARWEEKSHOWLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_calendar_xside_layout, LAYOUT_DIALOGCALENDARXSIDELAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_create_team_layout, LAYOUT_DIALOGCREATETEAMLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_create_team_succeed_layout, LAYOUT_DIALOGCREATETEAMSUCCEEDLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_join_team_layout, LAYOUT_DIALOGJOINTEAMLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_join_team_succeed_layout, LAYOUT_DIALOGJOINTEAMSUCCEEDLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_join_team_vip_expired_layout, LAYOUT_DIALOGJOINTEAMVIPEXPIREDLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_monthly_note_layout, LAYOUT_DIALOGMONTHLYNOTELAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_monthly_time_layout, LAYOUT_DIALOGMONTHLYTIMELAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_more_module_view_layout, LAYOUT_DIALOGMOREMODULEVIEWLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_note_xside_layout, LAYOUT_DIALOGNOTEXSIDELAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_reset_team_code_layout, LAYOUT_DIALOGRESETTEAMCODELAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_select_team_crew_layout, LAYOUT_DIALOGSELECTTEAMCREWLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_share_note_layout, LAYOUT_DIALOGSHARENOTELAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_share_note_successful_layout, LAYOUT_DIALOGSHARENOTESUCCESSFULLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_sxx_data_layout, LAYOUT_DIALOGSXXDATALAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_team_delete_layout, LAYOUT_DIALOGTEAMDELETELAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_team_role_menu_layout, LAYOUT_DIALOGTEAMROLEMENULAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_team_sort_menu_layout, LAYOUT_DIALOGTEAMSORTMENULAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_todo_priority_layout, LAYOUT_DIALOGTODOPRIORITYLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_todo_remind_type_layout, LAYOUT_DIALOGTODOREMINDTYPELAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_update_todo_chunk_menu_layout, LAYOUT_DIALOGUPDATETODOCHUNKMENULAYOUT);
    // folder_child_layout and folder_group_layout map to 107 and 108. They are separate from the
    // adapter_note_folder_ entries at 60 to 68.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.folder_child_layout, LAYOUT_FOLDERCHILDLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.folder_group_layout, LAYOUT_FOLDERGROUPLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_calendar_layout, LAYOUT_FRAGMENTCALENDARLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_calendar_within_day_layout, LAYOUT_FRAGMENTCALENDARWITHINDAYLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_calendar_within_month_layout, LAYOUT_FRAGMENTCALENDARWITHINMONTHLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_calendar_within_three_day_layout, LAYOUT_FRAGMENTCALENDARWITHINTHREEDAYLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_calendar_within_week_layout, LAYOUT_FRAGMENTCALENDARWITHINWEEKLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_four_quadrants_layout, LAYOUT_FRAGMENTFOURQUADRANTSLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_remind_root_layout, LAYOUT_FRAGMENTREMINDROOTLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_remind_within_future_layout, LAYOUT_FRAGMENTREMINDWITHINFUTURELAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_remind_within_past_layout, LAYOUT_FRAGMENTREMINDWITHINPASTLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_remind_within_remind_me_layout, LAYOUT_FRAGMENTREMINDWITHINREMINDMELAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_remind_within_today_layout, LAYOUT_FRAGMENTREMINDWITHINTODAYLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_todo_layout, LAYOUT_FRAGMENTTODOLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_todo_within_assign_me_layout, LAYOUT_FRAGMENTTODOWITHINASSIGNMELAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_todo_within_box_layout, LAYOUT_FRAGMENTTODOWITHINBOXLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_todo_within_completed_layout, LAYOUT_FRAGMENTTODOWITHINCOMPLETEDLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_todo_within_expired_layout, LAYOUT_FRAGMENTTODOWITHINEXPIREDLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_todo_within_future_layout, LAYOUT_FRAGMENTTODOWITHINFUTURELAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_todo_within_today_layout, LAYOUT_FRAGMENTTODOWITHINTODAYLAYOUT);
    // From here the keys map to 127 through 163 in the order of the constants, so the sequence of
    // puts mirrors the declaration order. The order matters only for reading the code.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.ordinary_edit_activity, LAYOUT_ORDINARYEDITACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.ordinary_fragment, LAYOUT_ORDINARYFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.popup_list_layout, LAYOUT_POPUPLISTLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.preview_ordinary_edit_activity, LAYOUT_PREVIEWORDINARYEDITACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.remind_change_activity, LAYOUT_REMINDCHANGEACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.remind_edit_activity, LAYOUT_REMINDEDITACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.remind_empty_item, LAYOUT_REMINDEMPTYITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.remind_fragment, LAYOUT_REMINDFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.remind_item, LAYOUT_REMINDITEM);
    // splash_page maps to 136. The four view_splash_page_ layouts have separate keys that map to
    // 159 to 162.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.splash_page, LAYOUT_SPLASHPAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.standby_detailed_activity, LAYOUT_STANDBYDETAILEDACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.standby_detailed_item_layout, LAYOUT_STANDBYDETAILEDITEMLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.standby_fragment, LAYOUT_STANDBYFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.team_crews_item, LAYOUT_TEAMCREWSITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.timeline_detailed_activity, LAYOUT_TIMELINEDETAILEDACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.timeline_edit_activity, LAYOUT_TIMELINEEDITACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.timeline_fragment, LAYOUT_TIMELINEFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.today_remind_item_layout, LAYOUT_TODAYREMINDITEMLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.todo_detailed_item_layout, LAYOUT_TODODETAILEDITEMLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.todo_group_layout, LAYOUT_TODOGROUPLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.todo_within_today_child_layout, LAYOUT_TODOWITHINTODAYCHILDLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.todo_within_today_group_layout, LAYOUT_TODOWITHINTODAYGROUPLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.todo_within_today_select_data_layout, LAYOUT_TODOWITHINTODAYSELECTDATALAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.update_todo_activity, LAYOUT_UPDATETODOACTIVITY);
    // The three view_calendar_3_day_ layouts map to 151, 152 and 153. pager_item and pager_layout
    // are separate keys despite their shared prefix.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_calendar_3_day_layout, LAYOUT_VIEWCALENDAR3DAYLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_calendar_3_day_pager_item, LAYOUT_VIEWCALENDAR3DAYPAGERITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_calendar_3_day_pager_layout, LAYOUT_VIEWCALENDAR3DAYPAGERLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_calendar_day_layout, LAYOUT_VIEWCALENDARDAYLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_calendar_month_layout, LAYOUT_VIEWCALENDARMONTHLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_calendar_week_layout, LAYOUT_VIEWCALENDARWEEKLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_privacy_lock_layout, LAYOUT_VIEWPRIVACYLOCKLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_role_blur_layout, LAYOUT_VIEWROLEBLURLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_splash_page_child_child_layout, LAYOUT_VIEWSPLASHPAGECHILDCHILDLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_splash_page_child_item_layout, LAYOUT_VIEWSPLASHPAGECHILDITEMLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_splash_page_child_layout, LAYOUT_VIEWSPLASHPAGECHILDLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_splash_page_item_layout, LAYOUT_VIEWSPLASHPAGEITEMLAYOUT);
    // The final put fills the 163rd slot. After this block the table is only read, by get in both
    // getDataBinder overloads.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.xupdate_dialog_update, LAYOUT_XUPDATEDIALOGUPDATE);
  }

  /**
   * Builds the binding object for a layout with a single root view. The layout id is first turned
   * into a local number, and an id missing from the table returns null without reading the view at
   * all. For a known layout, the root view's tag must be present and must equal the one string
   * that layout's case accepts, or the method throws. On a match it returns a new binding built on
   * that view with the given component. Each call constructs a fresh object, and nothing is cached
   * here.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // SparseIntArray.get returns 0 when the key is absent. Any layout id not put in the static
    // block therefore yields 0 here, for example an id that one of the collectDependencies mappers
    // handles.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Only values above 0 are known layouts, which is why no LAYOUT_ constant is 0. The table
    // stores only the values 1 to 163, so a negative result cannot occur.
    if(localizedLayoutId > 0) {
      // The tag is read only after the layout is known, so views passed with foreign layout ids
      // are never inspected. It is held as an Object, and String.equals returns false for anything
      // that is not a String, so a non-String tag fails every case.
      final Object tag = view.getTag();
      // A missing tag on a known layout raises RuntimeException instead of returning null.
      // Returning null here would look the same to the caller as an unknown layout id.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case accepts exactly one tag, the layout name wrapped as layout/<name>_0. A match
      // returns at once, and a mismatch throws IllegalArgumentException naming the layout and the
      // tag received. Because every case ends in return or throw, none falls through to the next.
      switch(localizedLayoutId) {
        // Local number 1. The equals call is made on the literal, so the tag may be any Object. A
        // String with a different suffix, such as layout/account_fragment_1, fails and reaches the
        // throw below.
        case  LAYOUT_ACCOUNTFRAGMENT: {
          if ("layout/account_fragment_0".equals(tag)) {
            return new AccountFragmentBindingImpl(component, view);
          }
          // The message includes the received tag through string concatenation, which calls the
          // tag's toString. The bare layout name in the message lacks the layout/ prefix and _0
          // suffix that the accepted tag carries.
          throw new IllegalArgumentException("The tag for account_fragment is invalid. Received: " + tag);
        }
        // Local number 2. This case has the same shape as its neighbours, and only the tag
        // literal, the class and the message name change. A new layout's case can follow this
        // pattern, provided its constant and both table entries are added too.
        case  LAYOUT_ACTIVITYADDTEAMLAYOUT: {
          if ("layout/activity_add_team_layout_0".equals(tag)) {
            return new ActivityAddTeamLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_add_team_layout is invalid. Received: " + tag);
        }
        // Local number 3. A null tag never gets this far, because it was caught before the switch.
        // Here the tag exists and must equal layout/activity_app_setting_activity_0 exactly.
        case  LAYOUT_ACTIVITYAPPSETTINGACTIVITY: {
          if ("layout/activity_app_setting_activity_0".equals(tag)) {
            return new ActivityAppSettingActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_app_setting_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCALENDARSETTINGLAYOUT: {
          if ("layout/activity_calendar_setting_layout_0".equals(tag)) {
            return new ActivityCalendarSettingLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_calendar_setting_layout is invalid. Received: " + tag);
        }
        // Local numbers 5 to 8 are four layouts whose tags share the prefix
        // layout/activity_contact_manager_ment_. The whole string is compared, so the details,
        // plain, myself_details and team_details variants cannot stand in for one another.
        case  LAYOUT_ACTIVITYCONTACTMANAGERMENTDETAILSLAYOUT: {
          if ("layout/activity_contact_manager_ment_details_layout_0".equals(tag)) {
            return new ActivityContactManagerMentDetailsLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_contact_manager_ment_details_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCONTACTMANAGERMENTLAYOUT: {
          if ("layout/activity_contact_manager_ment_layout_0".equals(tag)) {
            return new ActivityContactManagerMentLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_contact_manager_ment_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCONTACTMANAGERMENTMYSELFDETAILSLAYOUT: {
          if ("layout/activity_contact_manager_ment_myself_details_layout_0".equals(tag)) {
            return new ActivityContactManagerMentMyselfDetailsLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_contact_manager_ment_myself_details_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCONTACTMANAGERMENTTEAMDETAILSLAYOUT: {
          if ("layout/activity_contact_manager_ment_team_details_layout_0".equals(tag)) {
            return new ActivityContactManagerMentTeamDetailsLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_contact_manager_ment_team_details_layout is invalid. Received: " + tag);
        }
        // Local number 9. The method's return type is ViewDataBinding, so code that needs
        // ActivityCreateCommonNoteLayoutBindingImpl must cast the result. That cast holds only
        // when the request used R.layout.activity_create_common_note_layout.
        case  LAYOUT_ACTIVITYCREATECOMMONNOTELAYOUT: {
          if ("layout/activity_create_common_note_layout_0".equals(tag)) {
            return new ActivityCreateCommonNoteLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_create_common_note_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYDRAFTNOTELAYOUT: {
          if ("layout/activity_draft_note_layout_0".equals(tag)) {
            return new ActivityDraftNoteLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_draft_note_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYFASTCREATETIMELINELAYOUT: {
          if ("layout/activity_fast_create_timeline_layout_0".equals(tag)) {
            return new ActivityFastCreateTimelineLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_fast_create_timeline_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYFASTCREATETODO: {
          if ("layout/activity_fast_create_todo_0".equals(tag)) {
            return new ActivityFastCreateTodoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_fast_create_todo is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYFEATUREMANAGEMENTLAYOUT: {
          if ("layout/activity_feature_management_layout_0".equals(tag)) {
            return new ActivityFeatureManagementLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_feature_management_layout is invalid. Received: " + tag);
        }
        // Local number 14, activity_internal_test. It goes through the same lookup, tag check and
        // construction as every neighbouring layout, with no separate path.
        case  LAYOUT_ACTIVITYINTERNALTEST: {
          if ("layout/activity_internal_test_0".equals(tag)) {
            return new ActivityInternalTestBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_internal_test is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLOCALDATALAYOUT: {
          if ("layout/activity_local_data_layout_0".equals(tag)) {
            return new ActivityLocalDataLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_local_data_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLOGINDEVICELAYOUT: {
          if ("layout/activity_login_device_layout_0".equals(tag)) {
            return new ActivityLoginDeviceLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_login_device_layout is invalid. Received: " + tag);
        }
        // Local number 17, reached only from R.layout.activity_main. A root view tagged
        // layout/activity_main_0 yields an ActivityMainBindingImpl. The same view passed with
        // R.layout.splash_page would land in case 136 and throw, because its tag differs.
        case  LAYOUT_ACTIVITYMAIN: {
          if ("layout/activity_main_0".equals(tag)) {
            return new ActivityMainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMAXSHOWLINELAYOUT: {
          if ("layout/activity_max_show_line_layout_0".equals(tag)) {
            return new ActivityMaxShowLineLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_max_show_line_layout is invalid. Received: " + tag);
        }
        // Local numbers 19 and 20 are the two sort-rule layouts. The note_details tag and the
        // plain note tag differ, so each case accepts only its own view.
        case  LAYOUT_ACTIVITYNOTEDETAILSSORTRULELAYOUT: {
          if ("layout/activity_note_details_sort_rule_layout_0".equals(tag)) {
            return new ActivityNoteDetailsSortRuleLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_note_details_sort_rule_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYNOTESORTRULELAYOUT: {
          if ("layout/activity_note_sort_rule_layout_0".equals(tag)) {
            return new ActivityNoteSortRuleLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_note_sort_rule_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYNOTIFICATIONDETAILS: {
          if ("layout/activity_notification_details_0".equals(tag)) {
            return new ActivityNotificationDetailsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_notification_details is invalid. Received: " + tag);
        }
        // Local numbers 22 and 23 are the recycle-bin list and rich details layouts. Only the list
        // and rich words in their tags tell them apart, and equals compares every character.
        case  LAYOUT_ACTIVITYRECYCLEBINLISTDETAILSLAYOUT: {
          if ("layout/activity_recycle_bin_list_details_layout_0".equals(tag)) {
            return new ActivityRecycleBinListDetailsLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_recycle_bin_list_details_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYRECYCLEBINRICHDETAILSLAYOUT: {
          if ("layout/activity_recycle_bin_rich_details_layout_0".equals(tag)) {
            return new ActivityRecycleBinRichDetailsLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_recycle_bin_rich_details_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYREMINDERRINGTONELAYOUT: {
          if ("layout/activity_reminder_ringtone_layout_0".equals(tag)) {
            return new ActivityReminderRingtoneLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_reminder_ringtone_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSEARCHLAYOUT: {
          if ("layout/activity_search_layout_0".equals(tag)) {
            return new ActivitySearchLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_search_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSHAREMANAGEMENTLAYOUT: {
          if ("layout/activity_share_management_layout_0".equals(tag)) {
            return new ActivityShareManagementLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_share_management_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSTORAGEBOXLAYOUT: {
          if ("layout/activity_storage_box_layout_0".equals(tag)) {
            return new ActivityStorageBoxLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_storage_box_layout is invalid. Received: " + tag);
        }
        // Local numbers 28 and 29 hold the two sxx activity layouts, priority_update and setting.
        // Each builds its own binding class from a view carrying its own tag.
        case  LAYOUT_ACTIVITYSXXPRIORITYUPDATELAYOUT: {
          if ("layout/activity_sxx_priority_update_layout_0".equals(tag)) {
            return new ActivitySxxPriorityUpdateLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_sxx_priority_update_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSXXSETTINGLAYOUT: {
          if ("layout/activity_sxx_setting_layout_0".equals(tag)) {
            return new ActivitySxxSettingLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_sxx_setting_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYTEAMDETAILSLAYOUT: {
          if ("layout/activity_team_details_layout_0".equals(tag)) {
            return new ActivityTeamDetailsLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_team_details_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYTEXTSIZELAYOUT: {
          if ("layout/activity_text_size_layout_0".equals(tag)) {
            return new ActivityTextSizeLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_text_size_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYTODOCHUNKDETAILSLAYOUT: {
          if ("layout/activity_todo_chunk_details_layout_0".equals(tag)) {
            return new ActivityTodoChunkDetailsLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_todo_chunk_details_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYTODOREMINDLOOPLAYOUT: {
          if ("layout/activity_todo_remind_loop_layout_0".equals(tag)) {
            return new ActivityTodoRemindLoopLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_todo_remind_loop_layout is invalid. Received: " + tag);
        }
        // Local number 34. Its tag literal differs from the one in case 35 by a single letter, and
        // equals is exact and case-sensitive. Each of the two note layouts therefore accepts only
        // its own root view.
        case  LAYOUT_ACTIVITYUPDATECOMMOMNOTELAYOUT: {
          if ("layout/activity_update_commom_note_layout_0".equals(tag)) {
            return new ActivityUpdateCommomNoteLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_update_commom_note_layout is invalid. Received: " + tag);
        }
        // Local number 35, the common spelling; compare case 34. A view tagged with the other
        // spelling ends in IllegalArgumentException here rather than in a binding of the wrong
        // class.
        case  LAYOUT_ACTIVITYUPDATECOMMONNOTELAYOUT: {
          if ("layout/activity_update_common_note_layout_0".equals(tag)) {
            return new ActivityUpdateCommonNoteLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_update_common_note_layout is invalid. Received: " + tag);
        }
        // Local number 36. The tag literal, the LAYOUT_ constant and the class name all derive
        // from actvity_team_transfer_layout, and getLayoutId's table has the same key. These four
        // must change together if the layout file is renamed.
        case  LAYOUT_ACTVITYTEAMTRANSFERLAYOUT: {
          if ("layout/actvity_team_transfer_layout_0".equals(tag)) {
            return new ActvityTeamTransferLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for actvity_team_transfer_layout is invalid. Received: " + tag);
        }
        // Local number 37, the first calendar adapter. The 3_day child and group item layouts at
        // 37 and 38 have different binding classes, and the tag decides which one a view may
        // receive.
        case  LAYOUT_ADAPTERCALENDAR3DAYCHILDITEMLAYOUT: {
          if ("layout/adapter_calendar_3_day_child_item_layout_0".equals(tag)) {
            return new AdapterCalendar3DayChildItemLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for adapter_calendar_3_day_child_item_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_ADAPTERCALENDAR3DAYGROUPITEMLAYOUT: {
          if ("layout/adapter_calendar_3_day_group_item_layout_0".equals(tag)) {
            return new AdapterCalendar3DayGroupItemLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for adapter_calendar_3_day_group_item_layout is invalid. Received: " + tag);
        }
        // Local number 39. The calendar day adapters at 39 to 41 differ only in the add, child and
        // plain item parts of their names, and each builds its own binding class.
        case  LAYOUT_ADAPTERCALENDARDAYADDITEMLAYOUT: {
          if ("layout/adapter_calendar_day_add_item_layout_0".equals(tag)) {
            return new AdapterCalendarDayAddItemLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for adapter_calendar_day_add_item_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_ADAPTERCALENDARDAYCHILDITEMLAYOUT: {
          if ("layout/adapter_calendar_day_child_item_layout_0".equals(tag)) {
            return new AdapterCalendarDayChildItemLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for adapter_calendar_day_child_item_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_ADAPTERCALENDARDAYITEMLAYOUT: {
          if ("layout/adapter_calendar_day_item_layout_0".equals(tag)) {
            return new AdapterCalendarDayItemLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for adapter_calendar_day_item_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_ADAPTERCALENDARMONTHHEADITEMLAYOUT: {
          if ("layout/adapter_calendar_month_head_item_layout_0".equals(tag)) {
            return new AdapterCalendarMonthHeadItemLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for adapter_calendar_month_head_item_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_ADAPTERCALENDARMONTHITEMLAYOUT: {
          if ("layout/adapter_calendar_month_item_layout_0".equals(tag)) {
            return new AdapterCalendarMonthItemLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for adapter_calendar_month_item_layout is invalid. Received: " + tag);
        }
        // Local number 44. Its tag contains sidebar_foot and case 45's does not, so a sidebar_foot
        // view sent with the plain sidebar layout id is rejected.
        case  LAYOUT_ADAPTERCALENDARSXXSIDEBARFOOTLAYOUT: {
          if ("layout/adapter_calendar_sxx_sidebar_foot_layout_0".equals(tag)) {
            return new AdapterCalendarSxxSidebarFootLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for adapter_calendar_sxx_sidebar_foot_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_ADAPTERCALENDARSXXSIDEBARLAYOUT: {
          if ("layout/adapter_calendar_sxx_sidebar_layout_0".equals(tag)) {
            return new AdapterCalendarSxxSidebarLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for adapter_calendar_sxx_sidebar_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_ADAPTERCALENDARWEEKCHILDITEMLAYOUT: {
          if ("layout/adapter_calendar_week_child_item_layout_0".equals(tag)) {
            return new AdapterCalendarWeekChildItemLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for adapter_calendar_week_child_item_layout is invalid. Received: " + tag);
        }
        // Local numbers 47 and 48 are the week_day child and group layouts. They are distinct from
        // the week child and group layouts at 46 and 49, even though all four tags begin with
        // layout/adapter_calendar_week_.
        case  LAYOUT_ADAPTERCALENDARWEEKDAYCHILDITEMLAYOUT: {
          if ("layout/adapter_calendar_week_day_child_item_layout_0".equals(tag)) {
            return new AdapterCalendarWeekDayChildItemLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for adapter_calendar_week_day_child_item_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_ADAPTERCALENDARWEEKDAYGROUPITEMLAYOUT: {
          if ("layout/adapter_calendar_week_day_group_item_layout_0".equals(tag)) {
            return new AdapterCalendarWeekDayGroupItemLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for adapter_calendar_week_day_group_item_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_ADAPTERCALENDARWEEKGROUPITEMLAYOUT: {
          if ("layout/adapter_calendar_week_group_item_layout_0".equals(tag)) {
            return new AdapterCalendarWeekGroupItemLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for adapter_calendar_week_group_item_layout is invalid. Received: " + tag);
        }
        // Local numbers 50 to 52 cover the contact-management child, details and group item
        // layouts. Each tag names its own variant, so the three bindings are never swapped.
        case  LAYOUT_ADAPTERCONTACTMANAGEMENTCHILDITEMLAYOUT: {
          if ("layout/adapter_contact_management_child_item_layout_0".equals(tag)) {
            return new AdapterContactManagementChildItemLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for adapter_contact_management_child_item_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_ADAPTERCONTACTMANAGEMENTDETAILSITEMLAYOUT: {
          if ("layout/adapter_contact_management_details_item_layout_0".equals(tag)) {
            return new AdapterContactManagementDetailsItemLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for adapter_contact_management_details_item_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_ADAPTERCONTACTMANAGEMENTGROUPITEMLAYOUT: {
          if ("layout/adapter_contact_management_group_item_layout_0".equals(tag)) {
            return new AdapterContactManagementGroupItemLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for adapter_contact_management_group_item_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_ADAPTERCUSTOMRADIOMENUITEMLAYOUT: {
          if ("layout/adapter_custom_radio_menu_item_layout_0".equals(tag)) {
            return new AdapterCustomRadioMenuItemLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for adapter_custom_radio_menu_item_layout is invalid. Received: " + tag);
        }
        // Local number 54. The four team_menu_bottom cases from 54 to 57 share long name prefixes.
        // Only the exact full tag counts, so a shared prefix is never enough to match.
        case  LAYOUT_ADAPTERCUSTOMSELECTTEAMMENUBOTTOMITEMLAYOUT: {
          if ("layout/adapter_custom_select_team_menu_bottom_item_layout_0".equals(tag)) {
            return new AdapterCustomSelectTeamMenuBottomItemLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for adapter_custom_select_team_menu_bottom_item_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_ADAPTERCUSTOMTEAMMENUBOTTOMITEMLAYOUT: {
          if ("layout/adapter_custom_team_menu_bottom_item_layout_0".equals(tag)) {
            return new AdapterCustomTeamMenuBottomItemLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for adapter_custom_team_menu_bottom_item_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_ADAPTERCUSTOMTEAMMENUBOTTOMNOTEITEMLAYOUT: {
          if ("layout/adapter_custom_team_menu_bottom_note_item_layout_0".equals(tag)) {
            return new AdapterCustomTeamMenuBottomNoteItemLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for adapter_custom_team_menu_bottom_note_item_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_ADAPTERCUSTOMTEAMMENUBOTTOMPRIORITYITEMLAYOUT: {
          if ("layout/adapter_custom_team_menu_bottom_priority_item_layout_0".equals(tag)) {
            return new AdapterCustomTeamMenuBottomPriorityItemLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for adapter_custom_team_menu_bottom_priority_item_layout is invalid. Received: " + tag);
        }
        // Local number 58, the first of four separate empty-item layouts (58, 71, 78 and 133).
        // Each has its own binding class and its own tag.
        case  LAYOUT_ADAPTEREMPTYITEM: {
          if ("layout/adapter_empty_item_0".equals(tag)) {
            return new AdapterEmptyItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for adapter_empty_item is invalid. Received: " + tag);
        }
        case  LAYOUT_ADAPTERFOURQUADRANTSITEMLAYOUT: {
          if ("layout/adapter_four_quadrants_item_layout_0".equals(tag)) {
            return new AdapterFourQuadrantsItemLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for adapter_four_quadrants_item_layout is invalid. Received: " + tag);
        }
        // Local number 60, the first of the note-folder adapter cases from 60 to 68. The
        // child_child, child_group and child layouts are told apart only by the full tag string.
        case  LAYOUT_ADAPTERNOTEFOLDERCHILDCHILDLAYOUT: {
          if ("layout/adapter_note_folder_child_child_layout_0".equals(tag)) {
            return new AdapterNoteFolderChildChildLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for adapter_note_folder_child_child_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_ADAPTERNOTEFOLDERCHILDGROUPLAYOUT: {
          if ("layout/adapter_note_folder_child_group_layout_0".equals(tag)) {
            return new AdapterNoteFolderChildGroupLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for adapter_note_folder_child_group_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_ADAPTERNOTEFOLDERCHILDLAYOUT: {
          if ("layout/adapter_note_folder_child_layout_0".equals(tag)) {
            return new AdapterNoteFolderChildLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for adapter_note_folder_child_layout is invalid. Received: " + tag);
        }
        // Local numbers 63 to 66 repeat the note-folder names with copy inserted. A tag without
        // copy never matches these cases, and one with copy never matches 60 to 62.
        case  LAYOUT_ADAPTERNOTEFOLDERCOPYCHILDCHILDLAYOUT: {
          if ("layout/adapter_note_folder_copy_child_child_layout_0".equals(tag)) {
            return new AdapterNoteFolderCopyChildChildLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for adapter_note_folder_copy_child_child_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_ADAPTERNOTEFOLDERCOPYCHILDGROUPLAYOUT: {
          if ("layout/adapter_note_folder_copy_child_group_layout_0".equals(tag)) {
            return new AdapterNoteFolderCopyChildGroupLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for adapter_note_folder_copy_child_group_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_ADAPTERNOTEFOLDERCOPYCHILDLAYOUT: {
          if ("layout/adapter_note_folder_copy_child_layout_0".equals(tag)) {
            return new AdapterNoteFolderCopyChildLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for adapter_note_folder_copy_child_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_ADAPTERNOTEFOLDERCOPYGROUPLAYOUT: {
          if ("layout/adapter_note_folder_copy_group_layout_0".equals(tag)) {
            return new AdapterNoteFolderCopyGroupLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for adapter_note_folder_copy_group_layout is invalid. Received: " + tag);
        }
        // Local number 67, the footer entry among the note-folder adapter layouts. Its binding
        // class differs from those of the group and child entries around it.
        case  LAYOUT_ADAPTERNOTEFOLDERFOOTERLAYOUT: {
          if ("layout/adapter_note_folder_footer_layout_0".equals(tag)) {
            return new AdapterNoteFolderFooterLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for adapter_note_folder_footer_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_ADAPTERNOTEFOLDERGROUPLAYOUT: {
          if ("layout/adapter_note_folder_group_layout_0".equals(tag)) {
            return new AdapterNoteFolderGroupLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for adapter_note_folder_group_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_ADAPTERRECYCLEBINLISTITEMLAYOUT: {
          if ("layout/adapter_recycle_bin_list_item_layout_0".equals(tag)) {
            return new AdapterRecycleBinListItemLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for adapter_recycle_bin_list_item_layout is invalid. Received: " + tag);
        }
        // Local number 70, adapter_search_item_layout. Like every case, it returns a new binding
        // on each call, even for the same view.
        case  LAYOUT_ADAPTERSEARCHITEMLAYOUT: {
          if ("layout/adapter_search_item_layout_0".equals(tag)) {
            return new AdapterSearchItemLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for adapter_search_item_layout is invalid. Received: " + tag);
        }
        // Local number 71. The sxx empty item is one of the four separate empty-item layouts, and
        // it accepts only its own tag.
        case  LAYOUT_ADAPTERSXXEMPTYITEMLAYOUT: {
          if ("layout/adapter_sxx_empty_item_layout_0".equals(tag)) {
            return new AdapterSxxEmptyItemLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for adapter_sxx_empty_item_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_ADAPTERSXXPRIORITYITEMLAYOUT: {
          if ("layout/adapter_sxx_priority_item_layout_0".equals(tag)) {
            return new AdapterSxxPriorityItemLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for adapter_sxx_priority_item_layout is invalid. Received: " + tag);
        }
        // Local number 73. adapter_team_crews_item here and team_crews_item at 140 are different
        // layouts with different binding classes. A view must arrive with its own layout id to
        // pass the check.
        case  LAYOUT_ADAPTERTEAMCREWSITEM: {
          if ("layout/adapter_team_crews_item_0".equals(tag)) {
            return new AdapterTeamCrewsItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for adapter_team_crews_item is invalid. Received: " + tag);
        }
        case  LAYOUT_ADAPTERTEAMDETAILSCHILDITEMLAYOUT: {
          if ("layout/adapter_team_details_child_item_layout_0".equals(tag)) {
            return new AdapterTeamDetailsChildItemLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for adapter_team_details_child_item_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_ADAPTERTEAMDETAILSGROUPITEMLAYOUT: {
          if ("layout/adapter_team_details_group_item_layout_0".equals(tag)) {
            return new AdapterTeamDetailsGroupItemLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for adapter_team_details_group_item_layout is invalid. Received: " + tag);
        }
        // Local number 76. The team_transfer crews item is a third crews layout, besides 73 and
        // 140, with its own tag and class.
        case  LAYOUT_ADAPTERTEAMTRANSFERCREWSITEM: {
          if ("layout/adapter_team_transfer_crews_item_0".equals(tag)) {
            return new AdapterTeamTransferCrewsItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for adapter_team_transfer_crews_item is invalid. Received: " + tag);
        }
        case  LAYOUT_ADAPTERTODOCHUNKASSIGNITEMLAYOUT: {
          if ("layout/adapter_todo_chunk_assign_item_layout_0".equals(tag)) {
            return new AdapterTodoChunkAssignItemLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for adapter_todo_chunk_assign_item_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_ADAPTERTODOEMPTYITEMLAYOUT: {
          if ("layout/adapter_todo_empty_item_layout_0".equals(tag)) {
            return new AdapterTodoEmptyItemLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for adapter_todo_empty_item_layout is invalid. Received: " + tag);
        }
        // Local number 79, the first of the two constom cases. Its message names the layout
        // without the layout/ prefix and _0 suffix that the accepted tag carries.
        case  LAYOUT_CONSTOMFEATURENUMBERDIALOGLAYOUT: {
          if ("layout/constom_feature_number_dialog_layout_0".equals(tag)) {
            return new ConstomFeatureNumberDialogLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for constom_feature_number_dialog_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_CONSTOMTEAMERRORDIALOGLAYOUT: {
          if ("layout/constom_team_error_dialog_layout_0".equals(tag)) {
            return new ConstomTeamErrorDialogLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for constom_team_error_dialog_layout is invalid. Received: " + tag);
        }
        // Local number 81, the first dialog case. The dialog cases run to 106 in the same order as
        // their constants.
        case  LAYOUT_DIALOGCALENDAR3DAYDATALAYOUT: {
          if ("layout/dialog_calendar_3_day_data_layout_0".equals(tag)) {
            return new DialogCalendar3DayDataLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_calendar_3_day_data_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGCALENDARCONSTANTLAYOUT: {
          if ("layout/dialog_calendar_constant_layout_0".equals(tag)) {
            return new DialogCalendarConstantLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_calendar_constant_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGCALENDARUNLOCKPRIVACYLAYOUT: {
          if ("layout/dialog_calendar_unlock_privacy_layout_0".equals(tag)) {
            return new DialogCalendarUnlockPrivacyLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_calendar_unlock_privacy_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGCALENDARWEEKDATALAYOUT: {
          if ("layout/dialog_calendar_week_data_layout_0".equals(tag)) {
            return new DialogCalendarWeekDataLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_calendar_week_data_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGCALENDARWEEKSHOWLAYOUT: {
          if ("layout/dialog_calendar_week_show_layout_0".equals(tag)) {
            return new DialogCalendarWeekShowLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_calendar_week_show_layout is invalid. Received: " + tag);
        }
        // Local number 86. The calendar and note xside dialogs, here and at 95, each get their own
        // case, tagged dialog_calendar_xside_layout and dialog_note_xside_layout respectively.
        case  LAYOUT_DIALOGCALENDARXSIDELAYOUT: {
          if ("layout/dialog_calendar_xside_layout_0".equals(tag)) {
            return new DialogCalendarXsideLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_calendar_xside_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGCREATETEAMLAYOUT: {
          if ("layout/dialog_create_team_layout_0".equals(tag)) {
            return new DialogCreateTeamLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_create_team_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGCREATETEAMSUCCEEDLAYOUT: {
          if ("layout/dialog_create_team_succeed_layout_0".equals(tag)) {
            return new DialogCreateTeamSucceedLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_create_team_succeed_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGJOINTEAMLAYOUT: {
          if ("layout/dialog_join_team_layout_0".equals(tag)) {
            return new DialogJoinTeamLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_join_team_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGJOINTEAMSUCCEEDLAYOUT: {
          if ("layout/dialog_join_team_succeed_layout_0".equals(tag)) {
            return new DialogJoinTeamSucceedLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_join_team_succeed_layout is invalid. Received: " + tag);
        }
        // Local number 91, the third of the three dialog_join_team_ cases from 89 to 91. All three
        // share a prefix but compare full tags.
        case  LAYOUT_DIALOGJOINTEAMVIPEXPIREDLAYOUT: {
          if ("layout/dialog_join_team_vip_expired_layout_0".equals(tag)) {
            return new DialogJoinTeamVipExpiredLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_join_team_vip_expired_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGMONTHLYNOTELAYOUT: {
          if ("layout/dialog_monthly_note_layout_0".equals(tag)) {
            return new DialogMonthlyNoteLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_monthly_note_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGMONTHLYTIMELAYOUT: {
          if ("layout/dialog_monthly_time_layout_0".equals(tag)) {
            return new DialogMonthlyTimeLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_monthly_time_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGMOREMODULEVIEWLAYOUT: {
          if ("layout/dialog_more_module_view_layout_0".equals(tag)) {
            return new DialogMoreModuleViewLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_more_module_view_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGNOTEXSIDELAYOUT: {
          if ("layout/dialog_note_xside_layout_0".equals(tag)) {
            return new DialogNoteXsideLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_note_xside_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGRESETTEAMCODELAYOUT: {
          if ("layout/dialog_reset_team_code_layout_0".equals(tag)) {
            return new DialogResetTeamCodeLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_reset_team_code_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGSELECTTEAMCREWLAYOUT: {
          if ("layout/dialog_select_team_crew_layout_0".equals(tag)) {
            return new DialogSelectTeamCrewLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_select_team_crew_layout is invalid. Received: " + tag);
        }
        // Local numbers 98 and 99: the share-note dialog and its successful variant each require
        // their own tag. The longer tag of 99 does not match case 98, because equals compares
        // whole strings.
        case  LAYOUT_DIALOGSHARENOTELAYOUT: {
          if ("layout/dialog_share_note_layout_0".equals(tag)) {
            return new DialogShareNoteLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_share_note_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGSHARENOTESUCCESSFULLAYOUT: {
          if ("layout/dialog_share_note_successful_layout_0".equals(tag)) {
            return new DialogShareNoteSuccessfulLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_share_note_successful_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGSXXDATALAYOUT: {
          if ("layout/dialog_sxx_data_layout_0".equals(tag)) {
            return new DialogSxxDataLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_sxx_data_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGTEAMDELETELAYOUT: {
          if ("layout/dialog_team_delete_layout_0".equals(tag)) {
            return new DialogTeamDeleteLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_team_delete_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGTEAMROLEMENULAYOUT: {
          if ("layout/dialog_team_role_menu_layout_0".equals(tag)) {
            return new DialogTeamRoleMenuLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_team_role_menu_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGTEAMSORTMENULAYOUT: {
          if ("layout/dialog_team_sort_menu_layout_0".equals(tag)) {
            return new DialogTeamSortMenuLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_team_sort_menu_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGTODOPRIORITYLAYOUT: {
          if ("layout/dialog_todo_priority_layout_0".equals(tag)) {
            return new DialogTodoPriorityLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_todo_priority_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGTODOREMINDTYPELAYOUT: {
          if ("layout/dialog_todo_remind_type_layout_0".equals(tag)) {
            return new DialogTodoRemindTypeLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_todo_remind_type_layout is invalid. Received: " + tag);
        }
        // Local number 106, the last dialog case; folder_child_layout follows at 107.
        case  LAYOUT_DIALOGUPDATETODOCHUNKMENULAYOUT: {
          if ("layout/dialog_update_todo_chunk_menu_layout_0".equals(tag)) {
            return new DialogUpdateTodoChunkMenuLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_update_todo_chunk_menu_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_FOLDERCHILDLAYOUT: {
          if ("layout/folder_child_layout_0".equals(tag)) {
            return new FolderChildLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for folder_child_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_FOLDERGROUPLAYOUT: {
          if ("layout/folder_group_layout_0".equals(tag)) {
            return new FolderGroupLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for folder_group_layout is invalid. Received: " + tag);
        }
        // Local number 109, fragment_calendar_layout. The four calendar within_ fragments follow
        // at 110 to 113, each checked against its own tag.
        case  LAYOUT_FRAGMENTCALENDARLAYOUT: {
          if ("layout/fragment_calendar_layout_0".equals(tag)) {
            return new FragmentCalendarLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_calendar_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCALENDARWITHINDAYLAYOUT: {
          if ("layout/fragment_calendar_within_day_layout_0".equals(tag)) {
            return new FragmentCalendarWithinDayLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_calendar_within_day_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCALENDARWITHINMONTHLAYOUT: {
          if ("layout/fragment_calendar_within_month_layout_0".equals(tag)) {
            return new FragmentCalendarWithinMonthLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_calendar_within_month_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCALENDARWITHINTHREEDAYLAYOUT: {
          if ("layout/fragment_calendar_within_three_day_layout_0".equals(tag)) {
            return new FragmentCalendarWithinThreeDayLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_calendar_within_three_day_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCALENDARWITHINWEEKLAYOUT: {
          if ("layout/fragment_calendar_within_week_layout_0".equals(tag)) {
            return new FragmentCalendarWithinWeekLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_calendar_within_week_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTFOURQUADRANTSLAYOUT: {
          if ("layout/fragment_four_quadrants_layout_0".equals(tag)) {
            return new FragmentFourQuadrantsLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_four_quadrants_layout is invalid. Received: " + tag);
        }
        // Local number 115, fragment_remind_root_layout. The future, past, remind_me and today
        // within_ layouts follow at 116 to 119.
        case  LAYOUT_FRAGMENTREMINDROOTLAYOUT: {
          if ("layout/fragment_remind_root_layout_0".equals(tag)) {
            return new FragmentRemindRootLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_remind_root_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTREMINDWITHINFUTURELAYOUT: {
          if ("layout/fragment_remind_within_future_layout_0".equals(tag)) {
            return new FragmentRemindWithinFutureLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_remind_within_future_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTREMINDWITHINPASTLAYOUT: {
          if ("layout/fragment_remind_within_past_layout_0".equals(tag)) {
            return new FragmentRemindWithinPastLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_remind_within_past_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTREMINDWITHINREMINDMELAYOUT: {
          if ("layout/fragment_remind_within_remind_me_layout_0".equals(tag)) {
            return new FragmentRemindWithinRemindMeLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_remind_within_remind_me_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTREMINDWITHINTODAYLAYOUT: {
          if ("layout/fragment_remind_within_today_layout_0".equals(tag)) {
            return new FragmentRemindWithinTodayLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_remind_within_today_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTTODOLAYOUT: {
          if ("layout/fragment_todo_layout_0".equals(tag)) {
            return new FragmentTodoLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_todo_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTTODOWITHINASSIGNMELAYOUT: {
          if ("layout/fragment_todo_within_assign_me_layout_0".equals(tag)) {
            return new FragmentTodoWithinAssignMeLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_todo_within_assign_me_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTTODOWITHINBOXLAYOUT: {
          if ("layout/fragment_todo_within_box_layout_0".equals(tag)) {
            return new FragmentTodoWithinBoxLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_todo_within_box_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTTODOWITHINCOMPLETEDLAYOUT: {
          if ("layout/fragment_todo_within_completed_layout_0".equals(tag)) {
            return new FragmentTodoWithinCompletedLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_todo_within_completed_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTTODOWITHINEXPIREDLAYOUT: {
          if ("layout/fragment_todo_within_expired_layout_0".equals(tag)) {
            return new FragmentTodoWithinExpiredLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_todo_within_expired_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTTODOWITHINFUTURELAYOUT: {
          if ("layout/fragment_todo_within_future_layout_0".equals(tag)) {
            return new FragmentTodoWithinFutureLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_todo_within_future_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTTODOWITHINTODAYLAYOUT: {
          if ("layout/fragment_todo_within_today_layout_0".equals(tag)) {
            return new FragmentTodoWithinTodayLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_todo_within_today_layout is invalid. Received: " + tag);
        }
        // Local number 127, the first of the layouts without a shared activity_, adapter_, dialog_
        // or fragment_ prefix.
        case  LAYOUT_ORDINARYEDITACTIVITY: {
          if ("layout/ordinary_edit_activity_0".equals(tag)) {
            return new OrdinaryEditActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for ordinary_edit_activity is invalid. Received: " + tag);
        }
        // Local number 128, ordinary_fragment. It is distinct from ordinary_edit_activity at 127,
        // and a view tagged for one fails the other's case.
        case  LAYOUT_ORDINARYFRAGMENT: {
          if ("layout/ordinary_fragment_0".equals(tag)) {
            return new OrdinaryFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for ordinary_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_POPUPLISTLAYOUT: {
          if ("layout/popup_list_layout_0".equals(tag)) {
            return new PopupListLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for popup_list_layout is invalid. Received: " + tag);
        }
        // Local number 130. preview_ordinary_edit_activity has its own binding class, separate
        // from ordinary_edit_activity at 127, so the two layouts cannot share a root view tag.
        case  LAYOUT_PREVIEWORDINARYEDITACTIVITY: {
          if ("layout/preview_ordinary_edit_activity_0".equals(tag)) {
            return new PreviewOrdinaryEditActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for preview_ordinary_edit_activity is invalid. Received: " + tag);
        }
        // Local numbers 131 to 135 are the remind_ layouts in name order: change_activity,
        // edit_activity, empty_item, fragment and item.
        case  LAYOUT_REMINDCHANGEACTIVITY: {
          if ("layout/remind_change_activity_0".equals(tag)) {
            return new RemindChangeActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for remind_change_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_REMINDEDITACTIVITY: {
          if ("layout/remind_edit_activity_0".equals(tag)) {
            return new RemindEditActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for remind_edit_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_REMINDEMPTYITEM: {
          if ("layout/remind_empty_item_0".equals(tag)) {
            return new RemindEmptyItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for remind_empty_item is invalid. Received: " + tag);
        }
        case  LAYOUT_REMINDFRAGMENT: {
          if ("layout/remind_fragment_0".equals(tag)) {
            return new RemindFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for remind_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_REMINDITEM: {
          if ("layout/remind_item_0".equals(tag)) {
            return new RemindItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for remind_item is invalid. Received: " + tag);
        }
        // Local number 136, splash_page. The view_splash_page_ layouts at 159 to 162 have their
        // own cases and classes, so a view from one of them passed with R.layout.splash_page fails
        // here.
        case  LAYOUT_SPLASHPAGE: {
          if ("layout/splash_page_0".equals(tag)) {
            return new SplashPageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for splash_page is invalid. Received: " + tag);
        }
        // Local numbers 137 to 139 are the standby detailed activity, its item layout and the
        // standby fragment.
        case  LAYOUT_STANDBYDETAILEDACTIVITY: {
          if ("layout/standby_detailed_activity_0".equals(tag)) {
            return new StandbyDetailedActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for standby_detailed_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_STANDBYDETAILEDITEMLAYOUT: {
          if ("layout/standby_detailed_item_layout_0".equals(tag)) {
            return new StandbyDetailedItemLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for standby_detailed_item_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_STANDBYFRAGMENT: {
          if ("layout/standby_fragment_0".equals(tag)) {
            return new StandbyFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for standby_fragment is invalid. Received: " + tag);
        }
        // Local number 140, team_crews_item; compare adapter_team_crews_item at 73 and the
        // transfer crews item at 76.
        case  LAYOUT_TEAMCREWSITEM: {
          if ("layout/team_crews_item_0".equals(tag)) {
            return new TeamCrewsItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for team_crews_item is invalid. Received: " + tag);
        }
        // Local numbers 141 to 143 are the timeline detailed activity, edit activity and fragment
        // layouts.
        case  LAYOUT_TIMELINEDETAILEDACTIVITY: {
          if ("layout/timeline_detailed_activity_0".equals(tag)) {
            return new TimelineDetailedActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for timeline_detailed_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_TIMELINEEDITACTIVITY: {
          if ("layout/timeline_edit_activity_0".equals(tag)) {
            return new TimelineEditActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for timeline_edit_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_TIMELINEFRAGMENT: {
          if ("layout/timeline_fragment_0".equals(tag)) {
            return new TimelineFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for timeline_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_TODAYREMINDITEMLAYOUT: {
          if ("layout/today_remind_item_layout_0".equals(tag)) {
            return new TodayRemindItemLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for today_remind_item_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_TODODETAILEDITEMLAYOUT: {
          if ("layout/todo_detailed_item_layout_0".equals(tag)) {
            return new TodoDetailedItemLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for todo_detailed_item_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_TODOGROUPLAYOUT: {
          if ("layout/todo_group_layout_0".equals(tag)) {
            return new TodoGroupLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for todo_group_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_TODOWITHINTODAYCHILDLAYOUT: {
          if ("layout/todo_within_today_child_layout_0".equals(tag)) {
            return new TodoWithinTodayChildLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for todo_within_today_child_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_TODOWITHINTODAYGROUPLAYOUT: {
          if ("layout/todo_within_today_group_layout_0".equals(tag)) {
            return new TodoWithinTodayGroupLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for todo_within_today_group_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_TODOWITHINTODAYSELECTDATALAYOUT: {
          if ("layout/todo_within_today_select_data_layout_0".equals(tag)) {
            return new TodoWithinTodaySelectDataLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for todo_within_today_select_data_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_UPDATETODOACTIVITY: {
          if ("layout/update_todo_activity_0".equals(tag)) {
            return new UpdateTodoActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for update_todo_activity is invalid. Received: " + tag);
        }
        // Local numbers 151 to 153 cover the 3_day calendar views. view_calendar_3_day_pager_item
        // (152) and view_calendar_3_day_pager_layout (153) differ only in their last word.
        case  LAYOUT_VIEWCALENDAR3DAYLAYOUT: {
          if ("layout/view_calendar_3_day_layout_0".equals(tag)) {
            return new ViewCalendar3DayLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_calendar_3_day_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWCALENDAR3DAYPAGERITEM: {
          if ("layout/view_calendar_3_day_pager_item_0".equals(tag)) {
            return new ViewCalendar3DayPagerItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_calendar_3_day_pager_item is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWCALENDAR3DAYPAGERLAYOUT: {
          if ("layout/view_calendar_3_day_pager_layout_0".equals(tag)) {
            return new ViewCalendar3DayPagerLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_calendar_3_day_pager_layout is invalid. Received: " + tag);
        }
        // Local numbers 154 to 156 are the day, month and week calendar views, after the 3_day
        // ones.
        case  LAYOUT_VIEWCALENDARDAYLAYOUT: {
          if ("layout/view_calendar_day_layout_0".equals(tag)) {
            return new ViewCalendarDayLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_calendar_day_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWCALENDARMONTHLAYOUT: {
          if ("layout/view_calendar_month_layout_0".equals(tag)) {
            return new ViewCalendarMonthLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_calendar_month_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWCALENDARWEEKLAYOUT: {
          if ("layout/view_calendar_week_layout_0".equals(tag)) {
            return new ViewCalendarWeekLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_calendar_week_layout is invalid. Received: " + tag);
        }
        // Local number 157, view_privacy_lock_layout; view_role_blur_layout follows at 158.
        case  LAYOUT_VIEWPRIVACYLOCKLAYOUT: {
          if ("layout/view_privacy_lock_layout_0".equals(tag)) {
            return new ViewPrivacyLockLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_privacy_lock_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWROLEBLURLAYOUT: {
          if ("layout/view_role_blur_layout_0".equals(tag)) {
            return new ViewRoleBlurLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_role_blur_layout is invalid. Received: " + tag);
        }
        // Local number 159. The splash child_child, child_item, child and item layouts occupy 159
        // to 162 in name order.
        case  LAYOUT_VIEWSPLASHPAGECHILDCHILDLAYOUT: {
          if ("layout/view_splash_page_child_child_layout_0".equals(tag)) {
            return new ViewSplashPageChildChildLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_splash_page_child_child_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWSPLASHPAGECHILDITEMLAYOUT: {
          if ("layout/view_splash_page_child_item_layout_0".equals(tag)) {
            return new ViewSplashPageChildItemLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_splash_page_child_item_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWSPLASHPAGECHILDLAYOUT: {
          if ("layout/view_splash_page_child_layout_0".equals(tag)) {
            return new ViewSplashPageChildLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_splash_page_child_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWSPLASHPAGEITEMLAYOUT: {
          if ("layout/view_splash_page_item_layout_0".equals(tag)) {
            return new ViewSplashPageItemLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_splash_page_item_layout is invalid. Received: " + tag);
        }
        // Local number 163, the highest. The table stores only the values 1 to 163, and each has a
        // case, so the switch needs no default branch.
        case  LAYOUT_XUPDATEDIALOGUPDATE: {
          if ("layout/xupdate_dialog_update_0".equals(tag)) {
            return new XupdateDialogUpdateBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for xupdate_dialog_update is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when the lookup gave 0, because every local number in the table has a case that
    // returns or throws. Null here means the layout is not in this mapper's table, not that
    // binding failed.
    return null;
  }

  /**
   * Handles the variant of the request that passes an array of root views. A null or empty array
   * gives null before any lookup. For a known layout id only views[0] is inspected, and a missing
   * tag there throws as in the single-view method. The switch has no cases, so every other path
   * ends in null.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views,
      int layoutId) {
    // This guard covers only the array itself. When the array is non-empty, views[0] must be a
    // non-null view for the tag read below.
    if(views == null || views.length == 0) {
      return null;
    }
    // Uses the same table as the single-view overload, so a layout id known there is known here
    // too and triggers the tag check.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is read; the tags on views[1] onward play no part.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // With no cases, a known layout id that passes the tag check leaves the switch without a
      // result, and the method returns null.
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  /**
   * Reverses the tag check in getDataBinder: given a root tag string, it returns the R.layout id
   * that tag belongs to. Null and unknown tags both give 0, the same value SparseIntArray uses for
   * a miss. That makes 0 the single "not found" answer across this class.
   */
  @Override
  public int getLayoutId(String tag) {
    // Checked before the map lookup, so a null tag returns 0 without ever touching
    // InnerLayoutIdLookup.
    if (tag == null) {
      return 0;
    }
    // The first access to InnerLayoutIdLookup.sKeys runs that nested class's static initializer,
    // so the 163-entry map is built on the first call with a non-null tag, not when this class
    // loads. For example, "layout/activity_main_0" gives R.layout.activity_main, while
    // "layout/activity_main_1" gives null here.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // The Integer is unboxed only on the non-null branch, so a missing key never causes a
    // NullPointerException and is reported as 0.
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // As in getLayoutId, the first call here runs the nested class's static block, so the 61 names
    // are filled on demand.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Returns the two further mappers the data-binding runtime consults alongside this one: the
   * androidx baseAdapters mapper and the one in the groupedadapter package. New instances are
   * created on every call.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 2 matches the two adds below, so the list does not regrow.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.donkingliang.groupedadapter.DataBinderMapperImpl());
    return result;
  }

  /**
   * Holds the binding-variable names keyed by numeric id, used only by convertBrIdToString. As a
   * separate static nested class it is initialized on first use of sKeys, not when
   * DataBinderMapperImpl loads.
   */
  private static class InnerBrLookup {
    /**
     * Sized for the 61 entries from 0 to 60 below. SparseArray keys by int without boxing and
     * returns null for absent keys, which gives convertBrIdToString its not-found result.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(61);

    static {
      // Id 0 is _all. The remaining ids 1 to 60 follow plain character order of their names, so
      // names starting with a capital (1 to 53) come before lowercase ones (54 to 60).
      sKeys.put(0, "_all");
      sKeys.put(1, "Account");
      sKeys.put(2, "AssignMeToDo");
      sKeys.put(3, "BoxToDo");
      sKeys.put(4, "Calendar");
      sKeys.put(5, "CalendarSetting");
      sKeys.put(6, "ChangeComm");
      sKeys.put(7, "CompletedToDo");
      sKeys.put(8, "CompletedToDoGroup");
      sKeys.put(9, "ContactManagement");
      sKeys.put(10, "ContactManagementDetails");
      sKeys.put(11, "CreateComm");
      sKeys.put(12, "CreateRemind");
      sKeys.put(13, "Dialog");
      sKeys.put(14, "DraftNote");
      sKeys.put(15, "ExpiredToDo");
      sKeys.put(16, "Feature");
      sKeys.put(17, "FourQuadrants");
      sKeys.put(18, "FutureToDo");
      sKeys.put(19, "LocalData");
      sKeys.put(20, "LoginDevice");
      sKeys.put(21, "Main");
      sKeys.put(22, "MaxShowLine");
      sKeys.put(23, "MonthlyNote");
      sKeys.put(24, "NoteDetailsSortRule");
      sKeys.put(25, "Ordinary");
      sKeys.put(26, "RecycleDetails");
      // Example lookup: convertBrIdToString(27) returns "Remind". The ids from 28 to 31 hold its
      // Future, Past, RemindMe and Today variants in sorted order.
      sKeys.put(27, "Remind");
      sKeys.put(28, "RemindFuture");
      sKeys.put(29, "RemindPast");
      sKeys.put(30, "RemindRemindMe");
      sKeys.put(31, "RemindToday");
      sKeys.put(32, "Ringtones");
      sKeys.put(33, "Rule");
      sKeys.put(34, "Setting");
      sKeys.put(35, "ShareManagement");
      sKeys.put(36, "ShareNoteDialog");
      sKeys.put(37, "SideBar");
      sKeys.put(38, "StotageBox");
      sKeys.put(39, "Team");
      sKeys.put(40, "TeamDetails");
      sKeys.put(41, "TextSize");
      sKeys.put(42, "TiemeLine");
      sKeys.put(43, "TimeLine");
      sKeys.put(44, "ToDayToDoGroup");
      sKeys.put(45, "ToDayViewMode");
      sKeys.put(46, "ToDo");
      sKeys.put(47, "ToDoChildBean");
      sKeys.put(48, "ToDoRemind");
      sKeys.put(49, "TodayToDo");
      sKeys.put(50, "Todo");
      sKeys.put(51, "TodoBean");
      sKeys.put(52, "UpdateRemind");
      // Id 53 is ViewModel, the last capitalized name; the lowercase names start at 54.
      sKeys.put(53, "ViewModel");
      sKeys.put(54, "bath");
      sKeys.put(55, "common_note");
      sKeys.put(56, "day");
      sKeys.put(57, "month");
      sKeys.put(58, "theme");
      sKeys.put(59, "threeDay");
      // Id 60 is the highest, so 61 or any larger id, and any negative id, returns null from
      // convertBrIdToString.
      sKeys.put(60, "week");
    }
  }

  /**
   * Maps each accepted root-view tag back to its R.layout id for getLayoutId. Its keys are the
   * same literals the switch in getDataBinder accepts, so the two must be edited together. A tag
   * present there but missing here makes getLayoutId return 0 for a view that getDataBinder would
   * bind.
   */
  private static class InnerLayoutIdLookup {
    /**
     * The initial capacity of 163 is the entry count. HashMap rounds it up to a 256-slot table,
     * whose default 0.75 load threshold of 192 holds all 163 keys without rehashing.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(163);

    static {
      // Keys use the form layout/<name>_0 and values are R.layout ids. So
      // getLayoutId("layout/account_fragment_0") returns R.layout.account_fragment, which
      // getDataBinder then maps to local number 1.
      sKeys.put("layout/account_fragment_0", R.layout.account_fragment);
      sKeys.put("layout/activity_add_team_layout_0", R.layout.activity_add_team_layout);
      sKeys.put("layout/activity_app_setting_activity_0", R.layout.activity_app_setting_activity);
      sKeys.put("layout/activity_calendar_setting_layout_0", R.layout.activity_calendar_setting_layout);
      sKeys.put("layout/activity_contact_manager_ment_details_layout_0", R.layout.activity_contact_manager_ment_details_layout);
      sKeys.put("layout/activity_contact_manager_ment_layout_0", R.layout.activity_contact_manager_ment_layout);
      sKeys.put("layout/activity_contact_manager_ment_myself_details_layout_0", R.layout.activity_contact_manager_ment_myself_details_layout);
      sKeys.put("layout/activity_contact_manager_ment_team_details_layout_0", R.layout.activity_contact_manager_ment_team_details_layout);
      sKeys.put("layout/activity_create_common_note_layout_0", R.layout.activity_create_common_note_layout);
      sKeys.put("layout/activity_draft_note_layout_0", R.layout.activity_draft_note_layout);
      sKeys.put("layout/activity_fast_create_timeline_layout_0", R.layout.activity_fast_create_timeline_layout);
      sKeys.put("layout/activity_fast_create_todo_0", R.layout.activity_fast_create_todo);
      sKeys.put("layout/activity_feature_management_layout_0", R.layout.activity_feature_management_layout);
      sKeys.put("layout/activity_internal_test_0", R.layout.activity_internal_test);
      sKeys.put("layout/activity_local_data_layout_0", R.layout.activity_local_data_layout);
      sKeys.put("layout/activity_login_device_layout_0", R.layout.activity_login_device_layout);
      // This entry closes the round trip for the main layout: getLayoutId gives
      // R.layout.activity_main, INTERNAL_LAYOUT_ID_LOOKUP turns it into 17, and case 17 accepts
      // this same tag.
      sKeys.put("layout/activity_main_0", R.layout.activity_main);
      sKeys.put("layout/activity_max_show_line_layout_0", R.layout.activity_max_show_line_layout);
      sKeys.put("layout/activity_note_details_sort_rule_layout_0", R.layout.activity_note_details_sort_rule_layout);
      sKeys.put("layout/activity_note_sort_rule_layout_0", R.layout.activity_note_sort_rule_layout);
      sKeys.put("layout/activity_notification_details_0", R.layout.activity_notification_details);
      sKeys.put("layout/activity_recycle_bin_list_details_layout_0", R.layout.activity_recycle_bin_list_details_layout);
      sKeys.put("layout/activity_recycle_bin_rich_details_layout_0", R.layout.activity_recycle_bin_rich_details_layout);
      sKeys.put("layout/activity_reminder_ringtone_layout_0", R.layout.activity_reminder_ringtone_layout);
      sKeys.put("layout/activity_search_layout_0", R.layout.activity_search_layout);
      sKeys.put("layout/activity_share_management_layout_0", R.layout.activity_share_management_layout);
      sKeys.put("layout/activity_storage_box_layout_0", R.layout.activity_storage_box_layout);
      sKeys.put("layout/activity_sxx_priority_update_layout_0", R.layout.activity_sxx_priority_update_layout);
      sKeys.put("layout/activity_sxx_setting_layout_0", R.layout.activity_sxx_setting_layout);
      sKeys.put("layout/activity_team_details_layout_0", R.layout.activity_team_details_layout);
      sKeys.put("layout/activity_text_size_layout_0", R.layout.activity_text_size_layout);
      sKeys.put("layout/activity_todo_chunk_details_layout_0", R.layout.activity_todo_chunk_details_layout);
      sKeys.put("layout/activity_todo_remind_loop_layout_0", R.layout.activity_todo_remind_loop_layout);
      // The commom and common keys are distinct strings, so the HashMap keeps both. Had two puts
      // used one key, the later value would have replaced the earlier one.
      sKeys.put("layout/activity_update_commom_note_layout_0", R.layout.activity_update_commom_note_layout);
      sKeys.put("layout/activity_update_common_note_layout_0", R.layout.activity_update_common_note_layout);
      // The actvity_team_transfer_layout key matches the literal in case 36 character for
      // character, so a view carrying it resolves here and binds there.
      sKeys.put("layout/actvity_team_transfer_layout_0", R.layout.actvity_team_transfer_layout);
      sKeys.put("layout/adapter_calendar_3_day_child_item_layout_0", R.layout.adapter_calendar_3_day_child_item_layout);
      sKeys.put("layout/adapter_calendar_3_day_group_item_layout_0", R.layout.adapter_calendar_3_day_group_item_layout);
      sKeys.put("layout/adapter_calendar_day_add_item_layout_0", R.layout.adapter_calendar_day_add_item_layout);
      sKeys.put("layout/adapter_calendar_day_child_item_layout_0", R.layout.adapter_calendar_day_child_item_layout);
      sKeys.put("layout/adapter_calendar_day_item_layout_0", R.layout.adapter_calendar_day_item_layout);
      sKeys.put("layout/adapter_calendar_month_head_item_layout_0", R.layout.adapter_calendar_month_head_item_layout);
      sKeys.put("layout/adapter_calendar_month_item_layout_0", R.layout.adapter_calendar_month_item_layout);
      sKeys.put("layout/adapter_calendar_sxx_sidebar_foot_layout_0", R.layout.adapter_calendar_sxx_sidebar_foot_layout);
      sKeys.put("layout/adapter_calendar_sxx_sidebar_layout_0", R.layout.adapter_calendar_sxx_sidebar_layout);
      sKeys.put("layout/adapter_calendar_week_child_item_layout_0", R.layout.adapter_calendar_week_child_item_layout);
      sKeys.put("layout/adapter_calendar_week_day_child_item_layout_0", R.layout.adapter_calendar_week_day_child_item_layout);
      sKeys.put("layout/adapter_calendar_week_day_group_item_layout_0", R.layout.adapter_calendar_week_day_group_item_layout);
      sKeys.put("layout/adapter_calendar_week_group_item_layout_0", R.layout.adapter_calendar_week_group_item_layout);
      sKeys.put("layout/adapter_contact_management_child_item_layout_0", R.layout.adapter_contact_management_child_item_layout);
      sKeys.put("layout/adapter_contact_management_details_item_layout_0", R.layout.adapter_contact_management_details_item_layout);
      sKeys.put("layout/adapter_contact_management_group_item_layout_0", R.layout.adapter_contact_management_group_item_layout);
      sKeys.put("layout/adapter_custom_radio_menu_item_layout_0", R.layout.adapter_custom_radio_menu_item_layout);
      sKeys.put("layout/adapter_custom_select_team_menu_bottom_item_layout_0", R.layout.adapter_custom_select_team_menu_bottom_item_layout);
      sKeys.put("layout/adapter_custom_team_menu_bottom_item_layout_0", R.layout.adapter_custom_team_menu_bottom_item_layout);
      sKeys.put("layout/adapter_custom_team_menu_bottom_note_item_layout_0", R.layout.adapter_custom_team_menu_bottom_note_item_layout);
      sKeys.put("layout/adapter_custom_team_menu_bottom_priority_item_layout_0", R.layout.adapter_custom_team_menu_bottom_priority_item_layout);
      sKeys.put("layout/adapter_empty_item_0", R.layout.adapter_empty_item);
      sKeys.put("layout/adapter_four_quadrants_item_layout_0", R.layout.adapter_four_quadrants_item_layout);
      sKeys.put("layout/adapter_note_folder_child_child_layout_0", R.layout.adapter_note_folder_child_child_layout);
      sKeys.put("layout/adapter_note_folder_child_group_layout_0", R.layout.adapter_note_folder_child_group_layout);
      sKeys.put("layout/adapter_note_folder_child_layout_0", R.layout.adapter_note_folder_child_layout);
      sKeys.put("layout/adapter_note_folder_copy_child_child_layout_0", R.layout.adapter_note_folder_copy_child_child_layout);
      sKeys.put("layout/adapter_note_folder_copy_child_group_layout_0", R.layout.adapter_note_folder_copy_child_group_layout);
      sKeys.put("layout/adapter_note_folder_copy_child_layout_0", R.layout.adapter_note_folder_copy_child_layout);
      sKeys.put("layout/adapter_note_folder_copy_group_layout_0", R.layout.adapter_note_folder_copy_group_layout);
      sKeys.put("layout/adapter_note_folder_footer_layout_0", R.layout.adapter_note_folder_footer_layout);
      sKeys.put("layout/adapter_note_folder_group_layout_0", R.layout.adapter_note_folder_group_layout);
      sKeys.put("layout/adapter_recycle_bin_list_item_layout_0", R.layout.adapter_recycle_bin_list_item_layout);
      sKeys.put("layout/adapter_search_item_layout_0", R.layout.adapter_search_item_layout);
      sKeys.put("layout/adapter_sxx_empty_item_layout_0", R.layout.adapter_sxx_empty_item_layout);
      sKeys.put("layout/adapter_sxx_priority_item_layout_0", R.layout.adapter_sxx_priority_item_layout);
      // adapter_team_crews_item_0 and team_crews_item_0 are different keys that lead to different
      // layout ids. HashMap matches whole strings only, so one never resolves to the other.
      sKeys.put("layout/adapter_team_crews_item_0", R.layout.adapter_team_crews_item);
      sKeys.put("layout/adapter_team_details_child_item_layout_0", R.layout.adapter_team_details_child_item_layout);
      sKeys.put("layout/adapter_team_details_group_item_layout_0", R.layout.adapter_team_details_group_item_layout);
      sKeys.put("layout/adapter_team_transfer_crews_item_0", R.layout.adapter_team_transfer_crews_item);
      sKeys.put("layout/adapter_todo_chunk_assign_item_layout_0", R.layout.adapter_todo_chunk_assign_item_layout);
      sKeys.put("layout/adapter_todo_empty_item_layout_0", R.layout.adapter_todo_empty_item_layout);
      // The two constom keys resolve to the layouts the switch numbers 79 and 80.
      sKeys.put("layout/constom_feature_number_dialog_layout_0", R.layout.constom_feature_number_dialog_layout);
      sKeys.put("layout/constom_team_error_dialog_layout_0", R.layout.constom_team_error_dialog_layout);
      // The dialog keys start here and resolve to the twenty-six dialog layouts the switch numbers
      // 81 to 106.
      sKeys.put("layout/dialog_calendar_3_day_data_layout_0", R.layout.dialog_calendar_3_day_data_layout);
      sKeys.put("layout/dialog_calendar_constant_layout_0", R.layout.dialog_calendar_constant_layout);
      sKeys.put("layout/dialog_calendar_unlock_privacy_layout_0", R.layout.dialog_calendar_unlock_privacy_layout);
      sKeys.put("layout/dialog_calendar_week_data_layout_0", R.layout.dialog_calendar_week_data_layout);
      sKeys.put("layout/dialog_calendar_week_show_layout_0", R.layout.dialog_calendar_week_show_layout);
      sKeys.put("layout/dialog_calendar_xside_layout_0", R.layout.dialog_calendar_xside_layout);
      sKeys.put("layout/dialog_create_team_layout_0", R.layout.dialog_create_team_layout);
      sKeys.put("layout/dialog_create_team_succeed_layout_0", R.layout.dialog_create_team_succeed_layout);
      sKeys.put("layout/dialog_join_team_layout_0", R.layout.dialog_join_team_layout);
      sKeys.put("layout/dialog_join_team_succeed_layout_0", R.layout.dialog_join_team_succeed_layout);
      sKeys.put("layout/dialog_join_team_vip_expired_layout_0", R.layout.dialog_join_team_vip_expired_layout);
      sKeys.put("layout/dialog_monthly_note_layout_0", R.layout.dialog_monthly_note_layout);
      sKeys.put("layout/dialog_monthly_time_layout_0", R.layout.dialog_monthly_time_layout);
      sKeys.put("layout/dialog_more_module_view_layout_0", R.layout.dialog_more_module_view_layout);
      sKeys.put("layout/dialog_note_xside_layout_0", R.layout.dialog_note_xside_layout);
      sKeys.put("layout/dialog_reset_team_code_layout_0", R.layout.dialog_reset_team_code_layout);
      sKeys.put("layout/dialog_select_team_crew_layout_0", R.layout.dialog_select_team_crew_layout);
      sKeys.put("layout/dialog_share_note_layout_0", R.layout.dialog_share_note_layout);
      sKeys.put("layout/dialog_share_note_successful_layout_0", R.layout.dialog_share_note_successful_layout);
      sKeys.put("layout/dialog_sxx_data_layout_0", R.layout.dialog_sxx_data_layout);
      sKeys.put("layout/dialog_team_delete_layout_0", R.layout.dialog_team_delete_layout);
      sKeys.put("layout/dialog_team_role_menu_layout_0", R.layout.dialog_team_role_menu_layout);
      sKeys.put("layout/dialog_team_sort_menu_layout_0", R.layout.dialog_team_sort_menu_layout);
      sKeys.put("layout/dialog_todo_priority_layout_0", R.layout.dialog_todo_priority_layout);
      sKeys.put("layout/dialog_todo_remind_type_layout_0", R.layout.dialog_todo_remind_type_layout);
      sKeys.put("layout/dialog_update_todo_chunk_menu_layout_0", R.layout.dialog_update_todo_chunk_menu_layout);
      sKeys.put("layout/folder_child_layout_0", R.layout.folder_child_layout);
      sKeys.put("layout/folder_group_layout_0", R.layout.folder_group_layout);
      // The fragment keys resolve to the layouts numbered 109 to 126, with each within_ tag
      // mapping to its own resource id.
      sKeys.put("layout/fragment_calendar_layout_0", R.layout.fragment_calendar_layout);
      sKeys.put("layout/fragment_calendar_within_day_layout_0", R.layout.fragment_calendar_within_day_layout);
      sKeys.put("layout/fragment_calendar_within_month_layout_0", R.layout.fragment_calendar_within_month_layout);
      sKeys.put("layout/fragment_calendar_within_three_day_layout_0", R.layout.fragment_calendar_within_three_day_layout);
      sKeys.put("layout/fragment_calendar_within_week_layout_0", R.layout.fragment_calendar_within_week_layout);
      sKeys.put("layout/fragment_four_quadrants_layout_0", R.layout.fragment_four_quadrants_layout);
      sKeys.put("layout/fragment_remind_root_layout_0", R.layout.fragment_remind_root_layout);
      sKeys.put("layout/fragment_remind_within_future_layout_0", R.layout.fragment_remind_within_future_layout);
      sKeys.put("layout/fragment_remind_within_past_layout_0", R.layout.fragment_remind_within_past_layout);
      sKeys.put("layout/fragment_remind_within_remind_me_layout_0", R.layout.fragment_remind_within_remind_me_layout);
      sKeys.put("layout/fragment_remind_within_today_layout_0", R.layout.fragment_remind_within_today_layout);
      sKeys.put("layout/fragment_todo_layout_0", R.layout.fragment_todo_layout);
      sKeys.put("layout/fragment_todo_within_assign_me_layout_0", R.layout.fragment_todo_within_assign_me_layout);
      sKeys.put("layout/fragment_todo_within_box_layout_0", R.layout.fragment_todo_within_box_layout);
      sKeys.put("layout/fragment_todo_within_completed_layout_0", R.layout.fragment_todo_within_completed_layout);
      sKeys.put("layout/fragment_todo_within_expired_layout_0", R.layout.fragment_todo_within_expired_layout);
      sKeys.put("layout/fragment_todo_within_future_layout_0", R.layout.fragment_todo_within_future_layout);
      sKeys.put("layout/fragment_todo_within_today_layout_0", R.layout.fragment_todo_within_today_layout);
      // From here the keys lack the activity_, adapter_, dialog_ and fragment_ prefixes but keep
      // the same layout/<name>_0 pattern.
      sKeys.put("layout/ordinary_edit_activity_0", R.layout.ordinary_edit_activity);
      sKeys.put("layout/ordinary_fragment_0", R.layout.ordinary_fragment);
      sKeys.put("layout/popup_list_layout_0", R.layout.popup_list_layout);
      sKeys.put("layout/preview_ordinary_edit_activity_0", R.layout.preview_ordinary_edit_activity);
      sKeys.put("layout/remind_change_activity_0", R.layout.remind_change_activity);
      sKeys.put("layout/remind_edit_activity_0", R.layout.remind_edit_activity);
      sKeys.put("layout/remind_empty_item_0", R.layout.remind_empty_item);
      sKeys.put("layout/remind_fragment_0", R.layout.remind_fragment);
      sKeys.put("layout/remind_item_0", R.layout.remind_item);
      sKeys.put("layout/splash_page_0", R.layout.splash_page);
      sKeys.put("layout/standby_detailed_activity_0", R.layout.standby_detailed_activity);
      sKeys.put("layout/standby_detailed_item_layout_0", R.layout.standby_detailed_item_layout);
      sKeys.put("layout/standby_fragment_0", R.layout.standby_fragment);
      sKeys.put("layout/team_crews_item_0", R.layout.team_crews_item);
      sKeys.put("layout/timeline_detailed_activity_0", R.layout.timeline_detailed_activity);
      sKeys.put("layout/timeline_edit_activity_0", R.layout.timeline_edit_activity);
      sKeys.put("layout/timeline_fragment_0", R.layout.timeline_fragment);
      sKeys.put("layout/today_remind_item_layout_0", R.layout.today_remind_item_layout);
      sKeys.put("layout/todo_detailed_item_layout_0", R.layout.todo_detailed_item_layout);
      sKeys.put("layout/todo_group_layout_0", R.layout.todo_group_layout);
      sKeys.put("layout/todo_within_today_child_layout_0", R.layout.todo_within_today_child_layout);
      sKeys.put("layout/todo_within_today_group_layout_0", R.layout.todo_within_today_group_layout);
      sKeys.put("layout/todo_within_today_select_data_layout_0", R.layout.todo_within_today_select_data_layout);
      sKeys.put("layout/update_todo_activity_0", R.layout.update_todo_activity);
      // The three 3_day calendar view keys resolve to separate resource ids, matching cases 151 to
      // 153.
      sKeys.put("layout/view_calendar_3_day_layout_0", R.layout.view_calendar_3_day_layout);
      sKeys.put("layout/view_calendar_3_day_pager_item_0", R.layout.view_calendar_3_day_pager_item);
      sKeys.put("layout/view_calendar_3_day_pager_layout_0", R.layout.view_calendar_3_day_pager_layout);
      sKeys.put("layout/view_calendar_day_layout_0", R.layout.view_calendar_day_layout);
      sKeys.put("layout/view_calendar_month_layout_0", R.layout.view_calendar_month_layout);
      sKeys.put("layout/view_calendar_week_layout_0", R.layout.view_calendar_week_layout);
      sKeys.put("layout/view_privacy_lock_layout_0", R.layout.view_privacy_lock_layout);
      sKeys.put("layout/view_role_blur_layout_0", R.layout.view_role_blur_layout);
      sKeys.put("layout/view_splash_page_child_child_layout_0", R.layout.view_splash_page_child_child_layout);
      sKeys.put("layout/view_splash_page_child_item_layout_0", R.layout.view_splash_page_child_item_layout);
      sKeys.put("layout/view_splash_page_child_layout_0", R.layout.view_splash_page_child_layout);
      sKeys.put("layout/view_splash_page_item_layout_0", R.layout.view_splash_page_item_layout);
      // The last of the 163 keys. Any tag not listed, including one with a different number after
      // the final underscore, makes getLayoutId return 0.
      sKeys.put("layout/xupdate_dialog_update_0", R.layout.xupdate_dialog_update);
    }
  }
}
