/*
 * Holds one reminder entry under a note. It covers identifiers, content with a derived plain-text
 * copy, string switches such as remind_popup and remind_sms, date and time parts, range and
 * interval fields, recipient ids, timestamps, a sort value, request codes and spare slots.
 * setContent is the one setter that writes two fields: it recomputes content_text from the new
 * content through StringUtils.getNoImgContent before storing the content itself. Several getters
 * substitute off or an empty string when StringUtils.isNull reports the stored value, leaving the
 * field unchanged. Timestamps are primitive longs here, yet each one has both a long and a Long
 * setter, and clone returns a field-by-field copy.
 */
package com.solbeto.aiyanote.bean;

import com.solbeto.aiyanote.untils.StringUtils;

public class RemindChildBean implements Cloneable {
 private Long id;
 private String note_id;

 private String chunk_id;

 private String server_id;
 private String top;

 private String team_id;
 private String team_role;

 /**
  * This stays in step with content_text only through setContent; the constructor and
  * setContent_text write content_text independently.
  */
 private String content;
 private String remind_pattern;
 private String remind_sms;
 private String remind_popup;


 /**
  * These are plain ints with no range check, and the no-argument constructor leaves them at 0.
  */
 private int remind_year;
 private int remind_month;
 private int remind_day;
 private int remind_hour;
 private int remind_minute;



 private int remind_days_of_month;
 private int remind_days_of_week;
 private int remind_hour_from;
 private int remind_hour_to;
 private int remind_minute_from;
 private int remind_minute_to;
 private int remind_interval;

 private String remind_user_ids;

 /**
  * These are primitives, so they cannot be null, unlike the boxed timestamps in RemindBean; the
  * Long setters must therefore unbox their argument.
  */
 private long create_at;
 private long update_at;
 private long delete_at;
 private long top_at;

 private int sort;
 private boolean check;

 private int requestcode;

 private int requestcode2;
 private boolean standbyboolean1;
 private boolean standbyboolean2;
 private String standbyString1;
 private String standbyString2;
 private long local_at;
 private String user_id;
 private String remind_desktop_popup;
 private String remind_mobile_popup;
 private String content_text;

 /**
  * Leaves reference fields null and primitives at 0 or false, so getContent_text stays null until
  * setContent or setContent_text runs.
  */
 public RemindChildBean() {
 }

 /**
  * Copies content_text from its own argument instead of deriving it from content. If the two
  * arguments do not match, they stay out of step until setContent is called.
  */
 public RemindChildBean(Long id, String note_id, String chunk_id, String server_id, String top, String team_id, String team_role, String content, String remind_pattern, String remind_sms, String remind_popup, int remind_year, int remind_month, int remind_day, int remind_hour, int remind_minute, int remind_days_of_month, int remind_days_of_week, int remind_hour_from, int remind_hour_to, int remind_minute_from, int remind_minute_to, int remind_interval, String remind_user_ids, long create_at, long update_at, long delete_at, long top_at, int sort, boolean check, int requestcode, int requestcode2, boolean standbyboolean1, boolean standbyboolean2, String standbyString1, String standbyString2, long local_at, String user_id, String remind_desktop_popup, String remind_mobile_popup, String content_text) {
  this.id = id;
  this.note_id = note_id;
  this.chunk_id = chunk_id;
  this.server_id = server_id;
  this.top = top;
  this.team_id = team_id;
  this.team_role = team_role;
  this.content = content;
  this.remind_pattern = remind_pattern;
  this.remind_sms = remind_sms;
  this.remind_popup = remind_popup;
  this.remind_year = remind_year;
  this.remind_month = remind_month;
  this.remind_day = remind_day;
  this.remind_hour = remind_hour;
  this.remind_minute = remind_minute;
  this.remind_days_of_month = remind_days_of_month;
  this.remind_days_of_week = remind_days_of_week;
  this.remind_hour_from = remind_hour_from;
  this.remind_hour_to = remind_hour_to;
  this.remind_minute_from = remind_minute_from;
  this.remind_minute_to = remind_minute_to;
  this.remind_interval = remind_interval;
  this.remind_user_ids = remind_user_ids;
  this.create_at = create_at;
  this.update_at = update_at;
  this.delete_at = delete_at;
  this.top_at = top_at;
  this.sort = sort;
  this.check = check;
  this.requestcode = requestcode;
  this.requestcode2 = requestcode2;
  this.standbyboolean1 = standbyboolean1;
  this.standbyboolean2 = standbyboolean2;
  this.standbyString1 = standbyString1;
  this.standbyString2 = standbyString2;
  this.local_at = local_at;
  this.user_id = user_id;
  this.remind_desktop_popup = remind_desktop_popup;
  this.remind_mobile_popup = remind_mobile_popup;
  this.content_text = content_text;
 }
 /**
  * Object.clone copies every field into a new instance; all fields are primitives or immutable
  * Strings and a Long, so changes made through the copy's setters leave the original untouched.
  */
 @Override
 public RemindChildBean clone(){
  RemindChildBean remindChildBean = null;
  try{
   remindChildBean = (RemindChildBean) super.clone();
  }catch(CloneNotSupportedException e) {
   // This cannot be reached in practice, because implementing Cloneable means Object.clone does
   // not throw; the unchecked error avoids declaring the checked exception.
   throw new AssertionError();
  }
  return remindChildBean;
 }
 public Long getId() {
  return id;
 }

 public void setId(Long id) {
  this.id = id;
 }

 public String getNote_id() {
  return note_id;
 }

 public void setNote_id(String note_id) {
  this.note_id = note_id;
 }

 public String getChunk_id() {
  return chunk_id;
 }

 public void setChunk_id(String chunk_id) {
  this.chunk_id = chunk_id;
 }

 public String getServer_id() {
  return server_id;
 }

 public void setServer_id(String server_id) {
  this.server_id = server_id;
 }

 public String getTop() {
  return top;
 }

 public void setTop(String top) {
  this.top = top;
 }

 /**
  * Unlike RemindBean.getTeam_id, this returns the raw field, so it may be null.
  */
 public String getTeam_id() {
  return team_id;
 }

 public void setTeam_id(String team_id) {
  this.team_id = team_id;
 }

 public String getTeam_role() {
  return team_role;
 }

 public void setTeam_role(String team_role) {
  this.team_role = team_role;
 }

 public String getContent() {
  return content;
 }

 /**
  * Derives content_text first and then stores content. For example, setContent(x) leaves
  * content_text equal to StringUtils.getNoImgContent(x), and a later setContent_text call can
  * overwrite that derived value.
  */
 public void setContent(String content) {
  this.content_text = StringUtils.getNoImgContent(content);
  this.content = content;
 }

 public String getRemind_pattern() {
  return remind_pattern;
 }

 public void setRemind_pattern(String remind_pattern) {
  this.remind_pattern = remind_pattern;
 }

 public String getRemind_sms() {
  return remind_sms;
 }

 public void setRemind_sms(String remind_sms) {
  this.remind_sms = remind_sms;
 }

 /**
  * Returns off when StringUtils.isNull reports the stored value; getRemind_desktop_popup and
  * getRemind_mobile_popup follow the same rule.
  */
 public String getRemind_popup() {
  if(StringUtils.isNull(remind_popup)){
   return "off";
  }
  return remind_popup;
 }

 public void setRemind_popup(String remind_popup) {
  this.remind_popup = remind_popup;
 }

 /**
  * Returns an empty string instead of the stored value when StringUtils.isNull reports it, so
  * callers get no null here.
  */
 public String getRemind_user_ids() {
  if(StringUtils.isNull(remind_user_ids)){
   return "";
  }
  return remind_user_ids;
 }

 public void setRemind_user_ids(String remind_user_ids) {
  this.remind_user_ids = remind_user_ids;
 }

 public int getSort() {
  return sort;
 }

 public void setSort(int sort) {
  this.sort = sort;
 }

 public boolean getCheck() {
  return check;
 }

 public void setCheck(boolean check) {
  this.check = check;
 }

 public int getRequestcode() {
  return requestcode;
 }

 public void setRequestcode(int requestcode) {
  this.requestcode = requestcode;
 }

 public int getRequestcode2() {
  return requestcode2;
 }

 public void setRequestcode2(int requestcode2) {
  this.requestcode2 = requestcode2;
 }

 public boolean getStandbyboolean1() {
  return standbyboolean1;
 }

 public void setStandbyboolean1(boolean standbyboolean1) {
  this.standbyboolean1 = standbyboolean1;
 }

 public boolean getStandbyboolean2() {
  return standbyboolean2;
 }

 public void setStandbyboolean2(boolean standbyboolean2) {
  this.standbyboolean2 = standbyboolean2;
 }

 public String getStandbyString1() {
  return standbyString1;
 }

 public void setStandbyString1(String standbyString1) {
  this.standbyString1 = standbyString1;
 }

 public String getStandbyString2() {
  return standbyString2;
 }

 public void setStandbyString2(String standbyString2) {
  this.standbyString2 = standbyString2;
 }

 /**
  * Unboxes into a primitive field, so a null argument throws NullPointerException. A call with a
  * long value, such as setCreate_at(5L), resolves to the long overload further down instead.
  */
 public void setCreate_at(Long create_at) {
  this.create_at = create_at;
 }

 public void setUpdate_at(Long update_at) {
  this.update_at = update_at;
 }

 public void setDelete_at(Long delete_at) {
  this.delete_at = delete_at;
 }

 public void setTop_at(Long top_at) {
  this.top_at = top_at;
 }

 public long getLocal_at() {
  return local_at;
 }

 public void setLocal_at(long local_at) {
  this.local_at = local_at;
 }

 public String getRemind_desktop_popup() {
  if(StringUtils.isNull(remind_desktop_popup)){
   return "off";
  }
  return remind_desktop_popup;
 }

 public void setRemind_desktop_popup(String remind_desktop_popup) {
  this.remind_desktop_popup = remind_desktop_popup;
 }

 public String getRemind_mobile_popup() {
  if(StringUtils.isNull(remind_mobile_popup)){
   return "off";
  }
  return remind_mobile_popup;
 }

 public void setRemind_mobile_popup(String remind_mobile_popup) {
  this.remind_mobile_popup = remind_mobile_popup;
 }

 public String getUser_id() {
  return user_id;
 }

 public void setUser_id(String user_id) {
  this.user_id = user_id;
 }

 /**
  * This may be null on a fresh bean; after setContent it holds the value derived from content.
  */
 public String getContent_text() {
  return content_text;
 }

 public void setContent_text(String content_text) {
  this.content_text = content_text;
 }

 public int getRemind_year() {
  return remind_year;
 }

 public void setRemind_year(int remind_year) {
  this.remind_year = remind_year;
 }

 public int getRemind_month() {
  return remind_month;
 }

 public void setRemind_month(int remind_month) {
  this.remind_month = remind_month;
 }

 public int getRemind_day() {
  return remind_day;
 }

 public void setRemind_day(int remind_day) {
  this.remind_day = remind_day;
 }

 public int getRemind_hour() {
  return remind_hour;
 }

 public void setRemind_hour(int remind_hour) {
  this.remind_hour = remind_hour;
 }

 public int getRemind_minute() {
  return remind_minute;
 }

 public void setRemind_minute(int remind_minute) {
  this.remind_minute = remind_minute;
 }

 public int getRemind_days_of_month() {
  return remind_days_of_month;
 }

 public void setRemind_days_of_month(int remind_days_of_month) {
  this.remind_days_of_month = remind_days_of_month;
 }

 public int getRemind_days_of_week() {
  return remind_days_of_week;
 }

 public void setRemind_days_of_week(int remind_days_of_week) {
  this.remind_days_of_week = remind_days_of_week;
 }

 public int getRemind_hour_from() {
  return remind_hour_from;
 }

 public void setRemind_hour_from(int remind_hour_from) {
  this.remind_hour_from = remind_hour_from;
 }

 public int getRemind_hour_to() {
  return remind_hour_to;
 }

 public void setRemind_hour_to(int remind_hour_to) {
  this.remind_hour_to = remind_hour_to;
 }

 public int getRemind_minute_from() {
  return remind_minute_from;
 }

 public void setRemind_minute_from(int remind_minute_from) {
  this.remind_minute_from = remind_minute_from;
 }

 public int getRemind_minute_to() {
  return remind_minute_to;
 }

 public void setRemind_minute_to(int remind_minute_to) {
  this.remind_minute_to = remind_minute_to;
 }

 public int getRemind_interval() {
  return remind_interval;
 }

 public void setRemind_interval(int remind_interval) {
  this.remind_interval = remind_interval;
 }

 /**
  * Returns the primitive directly without a null check, since the field cannot be null; a fresh
  * bean reports 0.
  */
 public long getCreate_at() {
  return create_at;
 }

 public void setCreate_at(long create_at) {
  this.create_at = create_at;
 }

 public long getUpdate_at() {
  return update_at;
 }

 public void setUpdate_at(long update_at) {
  this.update_at = update_at;
 }

 public long getDelete_at() {
  return delete_at;
 }

 public void setDelete_at(long delete_at) {
  this.delete_at = delete_at;
 }

 public long getTop_at() {
  return top_at;
 }

 public void setTop_at(long top_at) {
  this.top_at = top_at;
 }
}
