package com.solbeto.aiyanote;

public class BR {
  /**
   * Id 0 is taken by `_all`, so every named entry starts from 1.
   */
  public static final int _all = 0;

  public static final int Account = 1;

  public static final int AssignMeToDo = 2;

  public static final int BoxToDo = 3;

  public static final int Calendar = 4;

  public static final int CalendarSetting = 5;

  public static final int ChangeComm = 6;

  public static final int CompletedToDo = 7;

  public static final int CompletedToDoGroup = 8;

  public static final int ContactManagement = 9;

  public static final int ContactManagementDetails = 10;

  public static final int CreateComm = 11;

  public static final int CreateRemind = 12;

  public static final int Dialog = 13;

  public static final int DraftNote = 14;

  public static final int ExpiredToDo = 15;

  public static final int Feature = 16;

  public static final int FourQuadrants = 17;

  public static final int FutureToDo = 18;

  public static final int LocalData = 19;

  public static final int LoginDevice = 20;

  public static final int Main = 21;

  public static final int MaxShowLine = 22;

  public static final int MonthlyNote = 23;

  public static final int NoteDetailsSortRule = 24;

  public static final int Ordinary = 25;

  public static final int RecycleDetails = 26;

  public static final int Remind = 27;

  public static final int RemindFuture = 28;

  public static final int RemindPast = 29;

  public static final int RemindRemindMe = 30;

  public static final int RemindToday = 31;

  public static final int Ringtones = 32;

  public static final int Rule = 33;

  public static final int Setting = 34;

  public static final int ShareManagement = 35;

  public static final int ShareNoteDialog = 36;

  public static final int SideBar = 37;

  public static final int StotageBox = 38;

  public static final int Team = 39;

  public static final int TeamDetails = 40;

  public static final int TextSize = 41;

  /**
   * `TiemeLine` and `TimeLine` are separate names, so they get separate ids (42 and 43), and code
   * must use the exact one it means.
   */
  public static final int TiemeLine = 42;

  public static final int TimeLine = 43;

  public static final int ToDayToDoGroup = 44;

  public static final int ToDayViewMode = 45;

  public static final int ToDo = 46;

  public static final int ToDoChildBean = 47;

  public static final int ToDoRemind = 48;

  public static final int TodayToDo = 49;

  public static final int Todo = 50;

  public static final int TodoBean = 51;

  public static final int UpdateRemind = 52;

  public static final int ViewModel = 53;

  public static final int bath = 54;

  public static final int common_note = 55;

  public static final int day = 56;

  public static final int month = 57;

  public static final int theme = 58;

  public static final int threeDay = 59;

  /**
   * `week` is the last entry and holds the highest id, 60.
   */
  public static final int week = 60;
}
