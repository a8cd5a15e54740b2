/*
 * Holds the top-level data of one reminder record. It covers note, user, server and team
 * identifiers, display and sharing settings kept as strings, boxed timestamps, custom appearance
 * values, folder ids and spare slots. Several getters do not return their field as stored: they
 * substitute a fixed value when StringUtils.isNull or Util.isLocal reports the stored one. Every
 * setter stores its argument unchanged, so that substitution happens only on read and the field
 * keeps its original value. The four boxed timestamps each have both a long and a Long setter, and
 * their getters turn null into 0. clone gives a field-by-field copy.
 */
package com.solbeto.aiyanote.bean;

import com.solbeto.aiyanote.untils.StringUtils;
import com.solbeto.aiyanote.untils.Util;

public class RemindBean implements Cloneable{
 private Long id;
 private String note_id;
 private String user_id;
 private String server_id;
 private String team_id;
 private String team_role;
 private String title;
 private String theme;

 private String visibility;
 private String privacy;
 private String top;

 private String display;

 /**
  * These are boxed so that a timestamp can be absent; the getters report absence as 0, and the
  * Long setters below can store null again.
  */
 private Long create_at;
 private Long update_at;
 private Long delete_at;

 private Long top_at;
 private String custom_theme;
 private long custom_bg_color;
 private String custom_style;

 private long local_at;
 private boolean check;
 private boolean standbyboolean1;
 private boolean standbyboolean2;
 private String standbyString1;
 private String standbyString2;
 private String parent_folder_id;
 private String folder_id;
 private long fold_at;
 /**
  * Stores each argument exactly as given with no defaulting; the getter substitutions still apply
  * when these fields are read later.
  */
 public RemindBean(Long id, String note_id, String user_id, String server_id, String team_id,String team_role, String title, String theme, String visibility, String privacy, String top,String display, Long create_at, Long update_at, Long delete_at, Long top_at,String custom_theme, long custom_bg_color,String custom_style, long local_at, boolean check, boolean standbyboolean1, boolean standbyboolean2, String standbyString1, String standbyString2, String parent_folder_id, String folder_id, long fold_at) {
  this.id = id;
  this.note_id = note_id;
  this.user_id = user_id;
  this.server_id = server_id;
  this.team_id = team_id;
  this.team_role = team_role;
  this.title = title;
  this.theme = theme;
  this.visibility = visibility;
  this.privacy = privacy;
  this.top = top;
  this.display = display;
  this.create_at = create_at;
  this.update_at = update_at;
  this.delete_at = delete_at;
  this.top_at = top_at;
  this.custom_theme = custom_theme;
  this.custom_bg_color = custom_bg_color;
  this.custom_style = custom_style;
  this.local_at = local_at;
  this.check = check;
  this.standbyboolean1 = standbyboolean1;
  this.standbyboolean2 = standbyboolean2;
  this.standbyString1 = standbyString1;
  this.standbyString2 = standbyString2;
  this.parent_folder_id = parent_folder_id;
  this.folder_id = folder_id;
  this.fold_at = fold_at;
 }

 public RemindBean() {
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

 public String getUser_id() {
  return user_id;
 }

 public void setUser_id(String user_id) {
  this.user_id = user_id;
 }

 public String getServer_id() {
  return server_id;
 }

 public void setServer_id(String server_id) {
  this.server_id = server_id;
 }

 /**
  * Returns an empty string instead of the stored value when StringUtils.isNull reports it, so
  * callers can compare or concatenate without a null check; toString still shows the raw field.
  */
 public String getTeam_id() {
  if(StringUtils.isNull(team_id)){
   return "";
  }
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

 public String getTitle() {
  return title;
 }

 public void setTitle(String title) {
  this.title = title;
 }

 public String getTheme() {
  return theme;
 }

 public void setTheme(String theme) {
  this.theme = theme;
 }

 /**
  * Answers on whenever Util.isLocal is true for the stored value, and otherwise the stored value
  * itself; here the condition comes from Util rather than from a null test like the neighbouring
  * getters.
  */
 public String getVisibility() {
  if(Util.isLocal(visibility)){
   return "on";
  }
  return visibility;
 }

 public void setVisibility(String visibility) {
  this.visibility = visibility;
 }

 /**
  * Substitutes off when StringUtils.isNull reports the stored value; getDisplay below applies the
  * same test with combination as its fallback.
  */
 public String getPrivacy() {
  if(StringUtils.isNull(privacy)){
   return "off";
  }
  return privacy;
 }

 public void setPrivacy(String privacy) {
  this.privacy = privacy;
 }

 public String getTop() {
  return top;
 }

 public void setTop(String top) {
  this.top = top;
 }

 public String getDisplay() {
  if(StringUtils.isNull(display)){
   return "combination";
  }
  return display;
 }

 public void setDisplay(String display) {
  this.display = display;
 }


 /**
  * Checks for null first, because unboxing a null Long into the long return type would throw
  * NullPointerException; for example, a bean from the no-argument constructor reports 0 here, and
  * the other three timestamp getters behave the same way.
  */
 public long getCreate_at() {
  if(this.create_at==null){
   return 0;
  }
  return create_at;
 }

 /**
  * This overload autoboxes a primitive, so it can never store null; use setCreate_at(Long) to
  * clear the field.
  */
 public void setCreate_at(long createAt) {
  create_at = createAt;
 }

 public long getUpdate_at() {
  if(this.update_at==null){
   return 0;
  }
  return update_at;
 }

 public void setUpdate_at(long updateAt) {
  update_at = updateAt;
 }

 public long getDelete_at() {
  if(this.delete_at==null){
   return 0;
  }
  return delete_at;
 }

 public void setDelete_at(long deleteAt) {
  delete_at = deleteAt;
 }

 public long getTop_at() {
  if(this.top_at==null){
   return 0;
  }
  return top_at;
 }

 public void setTop_at(long topAt) {
  top_at = topAt;
 }

 public boolean isCheck() {
  return check;
 }

 public void setCheck(boolean check) {
  this.check = check;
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
  * Reads the same field as isCheck, so the two accessors always agree.
  */
 public boolean getCheck() {
  return check;
 }

 /**
  * Stores a null argument as is, after which getCreate_at reports 0; the Long setters for
  * update_at, delete_at and top_at work the same way.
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

 /**
  * Like getVisibility, this method and getCustom_style return a fixed value (off and white
  * respectively) when Util.isLocal is true for the stored value.
  */
 public String getCustom_theme() {
  if(Util.isLocal(custom_theme)){
   return "off";
  }
  return custom_theme;
 }

 public void setCustom_theme(String custom_theme) {
  this.custom_theme = custom_theme;
 }

 public long getCustom_bg_color() {
  return custom_bg_color;
 }

 public void setCustom_bg_color(long custom_bg_color) {
  this.custom_bg_color = custom_bg_color;
 }

 public String getCustom_style() {
  if(Util.isLocal(custom_style)){
   return "white";
  }
  return custom_style;
 }

 public void setCustom_style(String custom_style) {
  this.custom_style = custom_style;
 }

 /**
  * Reads the same field as getStandbyboolean1; the is and get forms always agree, as do the pair
  * for standbyboolean2.
  */
 public boolean isStandbyboolean1() {
  return standbyboolean1;
 }

 public boolean isStandbyboolean2() {
  return standbyboolean2;
 }

 @Override
 public String toString() {
  // Prints the raw fields, so a null or local value appears as stored rather than with a getter
  // default; local_at, parent_folder_id, folder_id and fold_at are not printed.
  return "RemindBean{" +
          "id=" + id +
          ", note_id='" + note_id + '\'' +
          ", user_id='" + user_id + '\'' +
          ", server_id='" + server_id + '\'' +
          ", team_id='" + team_id + '\'' +
          ", team_role='" + team_role + '\'' +
          ", title='" + title + '\'' +
          ", theme='" + theme + '\'' +
          ", visibility='" + visibility + '\'' +
          ", privacy='" + privacy + '\'' +
          ", top='" + top + '\'' +
          ", display='" + display + '\'' +
          ", create_at=" + create_at +
          ", update_at=" + update_at +
          ", delete_at=" + delete_at +
          ", top_at=" + top_at +
          ", custom_theme='" + custom_theme + '\'' +
          ", custom_bg_color=" + custom_bg_color +
          ", custom_style='" + custom_style + '\'' +
          ", check=" + check +
          ", standbyboolean1=" + standbyboolean1 +
          ", standbyboolean2=" + standbyboolean2 +
          ", standbyString1='" + standbyString1 + '\'' +
          ", standbyString2='" + standbyString2 + '\'' +
          '}';
 }

 public long getLocal_at() {
  return local_at;
 }

 public void setLocal_at(long local_at) {
  this.local_at = local_at;
 }

 /**
  * Returns an empty string when StringUtils.isNull reports the stored value, following the same
  * rule as getFolder_id and getTeam_id.
  */
 public String getParent_folder_id() {
  if(StringUtils.isNull(parent_folder_id)){
   return "";
  }
  return parent_folder_id;
 }

 public void setParent_folder_id(String parent_folder_id) {
  this.parent_folder_id = parent_folder_id;
 }

 public String getFolder_id() {
  if(StringUtils.isNull(folder_id)){
   return "";
  }
  return folder_id;
 }

 public void setFolder_id(String folder_id) {
  this.folder_id = folder_id;
 }

 public long getFold_at() {
  return fold_at;
 }

 public void setFold_at(long fold_at) {
  this.fold_at = fold_at;
 }
 /**
  * Object.clone copies each field into a new instance. Every field is a primitive or an immutable
  * String or Long, so the copy can be changed through its setters without affecting the original.
  */
 @Override
 public RemindBean clone(){
  RemindBean remindBean = null;
  try{
   remindBean = (RemindBean) super.clone();
  }catch(CloneNotSupportedException e) {
   // This cannot be reached in practice: the class implements Cloneable, so Object.clone does not
   // throw, and the unchecked error keeps clone free of a throws clause.
   throw new AssertionError();
  }
  return remindBean;
 }
}
