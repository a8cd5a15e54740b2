/*
 * Replacement of the app's server for local runs and tests: teams and their members (crews),
 * team settings, note shares (web links served under /s/<share_id>) and the notification centre.
 * Team events (join, removal, transfer, dissolution) leave notifications for the members.
 */
package com.solbeto.aiyanote.stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import static com.solbeto.aiyanote.stubserver.StubServer.Fail;
import static com.solbeto.aiyanote.stubserver.StubServer.Req;
import static com.solbeto.aiyanote.stubserver.StubServer.copy;
import static com.solbeto.aiyanote.stubserver.StubServer.elements;
import static com.solbeto.aiyanote.stubserver.StubServer.empty;
import static com.solbeto.aiyanote.stubserver.StubServer.newId;
import static com.solbeto.aiyanote.stubserver.StubServer.nowSeconds;
import static com.solbeto.aiyanote.stubserver.StubServer.obj;

final class Teams {

    static final String CREATER = "team_creater";
    static final String MANAGER = "team_manager";
    static final String MEMBER = "team_member";
    private static final String[] TODO_SETTINGS = {"today_todo_setting", "done_todo_setting",
            "expired_todo_setting", "coming_todo_setting", "default_todo_setting", "assigned_todo_setting"};
    private static final SecureRandom RANDOM = new SecureRandom();

    private final StubServer s;

    Teams(StubServer s) {
        this.s = s;
        s.on("GET", "teams", true, this::teams);
        s.on("GET", "team", true, r -> obj("team", teamView(team(r), r.uid()), "crews", crewViews(team(r).getString("team_id"))));
        s.on("GET", "crews", true, this::allCrews);
        s.on("GET", "team/crews", true, r -> {
            JSONObject t = team(r);
            return obj("team_id", t.getString("team_id"), "order_by", "create_at", "crews", crewViews(t.getString("team_id")));
        });
        s.on("GET", "team/contacts", true, this::contacts);
        s.on("POST", "team/create", true, this::create);
        s.on("POST", "team/join", true, this::join);
        s.on("POST", "team/modify_name", true, r -> {
            manage(r, team(r), false).put("team_name", r.str("team_name"));
            return new JSONObject();
        });
        s.on("POST", "team/reset_code", true, r -> {
            JSONObject t = manage(r, team(r), false);
            t.put("team_code", newCode());
            return obj("team_code", t.getString("team_code"));
        });
        s.on("POST", "team/modify_default_team_role", true, r -> {
            manage(r, team(r), false).put("default_team_role", r.str("default_team_role"));
            return new JSONObject();
        });
        s.on("POST", "team/transfer", true, this::transfer);
        s.on("POST", "team/leave", true, this::leave);
        s.on("POST", "team/break", true, this::dissolve);
        s.on("POST", "team/delete", true, this::dissolve);
        s.on("POST", "team/remove_crew", true, this::removeCrew);
        s.on("POST", "team/modify_crew_role", true, this::crewRole);
        for (String key : TODO_SETTINGS) {
            s.on("POST", "team/modify_" + key, true, r -> {
                manage(r, team(r), false).put(key, Accounts.theme(r.body));
                return new JSONObject();
            });
        }
        s.on("POST", "team/modify_default_folder_setting", true, r -> {
            manage(r, team(r), false).put("default_folder_setting", obj("folder_name", r.str("folder_name")));
            return new JSONObject();
        });
        // shares
        s.on("POST", "user/share_note", true, r -> share(r, ""));
        s.on("POST", "team/share_note", true, r -> share(r, r.str("team_id")));
        s.on("GET", "share", true, r -> obj("share", shareView(shareOf(r, r.str("share_id")))));
        s.on("POST", "share/modify", true, this::shareModify);
        s.on("POST", "share/delete", true, r -> deleteShares(r, new JSONArray()));
        s.on("POST", "shares/delete", true, r -> deleteShares(r, elements(r.body, "shares")));
        s.on("GET", "shares", true, this::shares);
        s.on("GET", "shares/list", true, this::shares);
        // notifications
        s.on("GET", "recent_notifications", true, this::recentNotifications);
        s.on("POST", "notification/read", true, r -> markRead(r, new JSONArray()));
        s.on("POST", "notifications/read", true, r -> markRead(r, elements(r.body, "notifications")));
        s.on("POST", "notifications/read_all", true, r -> {
            for (Object o : inbox(r.uid()).values()) {
                ((JSONObject) o).put("read", "on");
            }
            return new JSONObject();
        });
        s.on("POST", "notification/delete", true, r -> deleteNotifications(r, new JSONArray()));
        s.on("POST", "notifications/delete", true, r -> deleteNotifications(r, elements(r.body, "notifications")));
        s.on("POST", "notification/clear", true, r -> {
            inbox(r.uid()).clear();
            return new JSONObject();
        });
    }

    // ---- membership ----

    private JSONObject teamRow(String teamId) {
        JSONObject t = teamId == null ? null : s.table("teams").getJSONObject(teamId);
        return t == null || t.getBooleanValue("deleted") ? null : t;
    }

    /** The member's role in the team, or null when not a member. */
    String role(String teamId, String uid) {
        JSONObject t = teamRow(teamId);
        JSONObject crew = t == null ? null : t.getJSONObject("crews").getJSONObject(uid);
        return crew == null ? null : crew.getString("team_role");
    }

    Set<String> teamsOf(String uid) {
        Set<String> out = new LinkedHashSet<>();
        for (Object o : s.table("teams").values()) {
            JSONObject t = (JSONObject) o;
            if (!t.getBooleanValue("deleted") && t.getJSONObject("crews").containsKey(uid)) {
                out.add(t.getString("team_id"));
            }
        }
        return out;
    }

    void requireMember(Req r, String teamId) {
        if (role(teamId, r.uid()) == null) {
            throw new Fail("AccessTeamForbidden", "无权访问该团队");
        }
    }

    private JSONObject team(Req r) {
        JSONObject t = teamRow(r.str("team_id"));
        if (t == null) {
            throw new Fail("TeamNotFound", "团队不存在");
        }
        requireMember(r, t.getString("team_id"));
        return t;
    }

    private JSONObject manage(Req r, JSONObject t, boolean creatorOnly) {
        String role = role(t.getString("team_id"), r.uid());
        if (!CREATER.equals(role) && (creatorOnly || !MANAGER.equals(role))) {
            throw new Fail("TeamOperationForbidden", "无权执行该操作");
        }
        return t;
    }

    private JSONObject teamView(JSONObject t, String uid) {
        JSONObject v = obj("team_id", t.getString("team_id"), "team_code", t.getString("team_code"),
                "team_name", t.getString("team_name"), "create_at", t.getLongValue("create_at"),
                "crew_num", t.getJSONObject("crews").size(), "my_team_role", role(t.getString("team_id"), uid),
                "default_team_role", t.getString("default_team_role"),
                "default_folder_setting", t.getJSONObject("default_folder_setting"));
        for (String key : TODO_SETTINGS) {
            v.put(key, t.getJSONObject(key));
        }
        return v;
    }

    private JSONObject crewView(JSONObject t, JSONObject crew) {
        JSONObject a = s.table("accounts").getJSONObject(crew.getString("user_id"));
        JSONObject av = s.accounts.view(a);
        return obj("crew_id", crew.getString("crew_id"), "user_id", crew.getString("user_id"),
                "username", a.getString("username"), "raw_username", a.getString("username"),
                "nickname", a.getString("nickname"), "avatar", a.getString("avatar"),
                "user_role", a.getString("role"), "vip_expire_at", a.getLongValue("expire_at"),
                "is_vip_expired", av.getString("is_expired"), "remaining_vip_days", av.getIntValue("remaining_vip_days"),
                "team_id", t.getString("team_id"), "team_role", crew.getString("team_role"),
                "create_at", crew.getLongValue("create_at"));
    }

    JSONArray crewViews(String teamId) {
        JSONArray out = new JSONArray();
        JSONObject t = teamRow(teamId);
        if (t != null) {
            for (Object o : t.getJSONObject("crews").values()) {
                out.add(crewView(t, (JSONObject) o));
            }
        }
        return out;
    }

    private JSONObject crewById(JSONObject t, String crewId) {
        for (Object o : t.getJSONObject("crews").values()) {
            JSONObject c = (JSONObject) o;
            if (c.getString("crew_id").equals(crewId) || c.getString("user_id").equals(crewId)) {
                return c;
            }
        }
        throw new Fail("ParamError", "成员不存在");
    }

    private void addCrew(JSONObject t, String uid, String role) {
        t.getJSONObject("crews").put(uid, obj("crew_id", newId(), "user_id", uid, "team_role", role,
                "create_at", nowSeconds()));
    }

    private String newCode() {
        String chars = "ABCDEFGHJKLMNPQRSTUVWXYZ23456789";
        while (true) {
            StringBuilder b = new StringBuilder();
            for (int i = 0; i < 8; i++) {
                b.append(chars.charAt(RANDOM.nextInt(chars.length())));
            }
            boolean used = false;
            for (Object o : s.table("teams").values()) {
                used |= b.toString().equals(((JSONObject) o).getString("team_code"));
            }
            if (!used) {
                return b.toString();
            }
        }
    }

    private void notifyCrews(JSONObject t, String exceptUid, String title, String content) {
        for (String uid : t.getJSONObject("crews").keySet()) {
            if (!uid.equals(exceptUid)) {
                notify(uid, "team", title, content, t.getString("team_id"));
            }
        }
    }

    // ---- team calls ----

    private JSONObject teams(Req r) {
        JSONArray list = new JSONArray();
        for (String id : teamsOf(r.uid())) {
            list.add(teamView(teamRow(id), r.uid()));
        }
        return obj("teams", list);
    }

    private JSONObject allCrews(Req r) {
        JSONArray list = new JSONArray();
        for (String id : teamsOf(r.uid())) {
            list.addAll(crewViews(id));
        }
        return obj("crews", list, "more", "off", "next_cursor", "", "limit", list.size());
    }

    private JSONObject contacts(Req r) {
        String keyword = r.str("keyword");
        String vip = r.str("vip");
        String teamId = r.str("team_id");
        JSONObject target = teamRow(teamId);
        Set<String> seen = new LinkedHashSet<>();
        JSONArray list = new JSONArray();
        for (String id : teamsOf(r.uid())) {
            for (Object o : crewViews(id)) {
                JSONObject c = (JSONObject) o;
                String uid = c.getString("user_id");
                if (uid.equals(r.uid()) || !seen.add(uid)
                        || target != null && target.getJSONObject("crews").containsKey(uid)) {
                    continue;
                }
                if (!empty(keyword) && !(c.getString("username") + c.getString("nickname")).contains(keyword)) {
                    continue;
                }
                if ("on".equals(vip) && !"off".equals(c.getString("is_vip_expired"))) {
                    continue;
                }
                list.add(c);
            }
        }
        return obj("contacts", list, "more", "off", "next_cursor", "");
    }

    private JSONObject create(Req r) {
        if (!s.accounts.isVip(r.account)) {
            throw new Fail("NotVip", "创建团队需要VIP");
        }
        JSONObject t = newTeam(r.uid(), r.str("team_name"), r.str("default_team_role"));
        return obj("team", teamView(t, r.uid()), "crews", crewViews(t.getString("team_id")));
    }

    JSONObject newTeam(String uid, String name, String defaultRole) {
        String id = newId();
        JSONObject t = obj("team_id", id, "team_code", newCode(), "team_name", name,
                "create_at", nowSeconds(), "default_team_role", empty(defaultRole) ? MEMBER : defaultRole,
                "creater_id", uid, "default_folder_setting", obj("folder_name", "默认文件夹"),
                "crews", new JSONObject(true));
        for (String key : TODO_SETTINGS) {
            t.put(key, Accounts.defaultTheme());
        }
        s.table("teams").put(id, t);
        addCrew(t, uid, CREATER);
        return t;
    }

    private JSONObject join(Req r) {
        String code = r.str("team_code");
        JSONObject t = null;
        for (Object o : s.table("teams").values()) {
            JSONObject x = (JSONObject) o;
            if (!x.getBooleanValue("deleted") && x.getString("team_code").equalsIgnoreCase(String.valueOf(code))) {
                t = x;
            }
        }
        if (t == null) {
            throw new Fail("TeamNotFound", "团队码不存在");
        }
        if (!s.accounts.isVip(r.account)) {
            throw new Fail("NotVip", "加入团队需要VIP");
        }
        JSONObject creater = s.table("accounts").getJSONObject(t.getString("creater_id"));
        if (!s.accounts.isVip(creater)) {
            throw new Fail("TeamVipExpired", "团队创建者的VIP已过期", obj("team_profile", obj("team_name",
                    t.getString("team_name"), "creater", obj("username", creater.getString("username"),
                            "nickname", creater.getString("nickname"), "avatar", creater.getString("avatar")))));
        }
        if (t.getJSONObject("crews").containsKey(r.uid())) {
            throw new Fail("ParamError", "你已在该团队中");
        }
        addCrew(t, r.uid(), t.getString("default_team_role"));
        notifyCrews(t, r.uid(), "新成员加入", r.account.getString("nickname") + " 加入了团队 " + t.getString("team_name"));
        return obj("team", teamView(t, r.uid()), "crews", crewViews(t.getString("team_id")));
    }

    private JSONObject transfer(Req r) {
        JSONObject t = manage(r, team(r), true);
        JSONObject crew = crewById(t, r.str("crew_id"));
        if (crew.getString("user_id").equals(r.uid())) {
            throw new Fail("ParamError", "不能转让给自己");
        }
        crew.put("team_role", CREATER);
        t.getJSONObject("crews").getJSONObject(r.uid()).put("team_role", MANAGER);
        t.put("creater_id", crew.getString("user_id"));
        notify(crew.getString("user_id"), "team", "团队转让", "你已成为团队 " + t.getString("team_name") + " 的创建者",
                t.getString("team_id"));
        return obj("team", teamView(t, r.uid()), "crews", crewViews(t.getString("team_id")));
    }

    private JSONObject leave(Req r) {
        JSONObject t = team(r);
        if (CREATER.equals(role(t.getString("team_id"), r.uid()))) {
            throw new Fail("TeamOperationForbidden", "创建者需先转让团队");
        }
        t.getJSONObject("crews").remove(r.uid());
        notifyCrews(t, r.uid(), "成员退出", r.account.getString("nickname") + " 退出了团队 " + t.getString("team_name"));
        return new JSONObject();
    }

    private JSONObject dissolve(Req r) {
        JSONObject t = manage(r, team(r), true);
        notifyCrews(t, r.uid(), "团队解散", "团队 " + t.getString("team_name") + " 已解散");
        t.put("deleted", true);
        return new JSONObject();
    }

    private JSONObject removeCrew(Req r) {
        JSONObject t = manage(r, team(r), false);
        JSONObject crew = crewById(t, r.str("crew_id"));
        if (CREATER.equals(crew.getString("team_role"))) {
            throw new Fail("TeamOperationForbidden", "不能移除创建者");
        }
        t.getJSONObject("crews").remove(crew.getString("user_id"));
        notify(crew.getString("user_id"), "team", "移出团队", "你已被移出团队 " + t.getString("team_name"),
                t.getString("team_id"));
        return new JSONObject();
    }

    private JSONObject crewRole(Req r) {
        JSONObject t = manage(r, team(r), false);
        JSONObject crew = crewById(t, r.str("crew_id"));
        String role = r.str("role");
        if (CREATER.equals(crew.getString("team_role")) || CREATER.equals(role) || empty(role)) {
            throw new Fail("TeamOperationForbidden", "无权执行该操作");
        }
        crew.put("team_role", role);
        return new JSONObject();
    }

    // ---- shares ----

    private long expireAt(long from, String type, String duration) {
        if (!"default_duration".equals(type) || empty(duration)) {
            return 0;
        }
        long n;
        try {
            n = Long.parseLong(duration.substring(0, duration.length() - 1));
        } catch (NumberFormatException e) {
            return 0;
        }
        return from + n * (duration.endsWith("h") ? 3600 : 86400);
    }

    private JSONObject share(Req r, String teamId) {
        if (!empty(teamId)) {
            requireMember(r, teamId);
        }
        String kind = String.valueOf(r.str("note_type")).replace("_note", "");
        JSONObject note = s.notes.notes(kind).getJSONObject(String.valueOf(r.str("note_id")));
        if (note == null || note.getLongValue("delete_at") != 0 || !s.notes.mine(r, note)) {
            throw new Fail("NoteNotFound", "便签不存在");
        }
        JSONObject row = null;
        for (Object o : s.table("shares").values()) {
            JSONObject x = (JSONObject) o;
            if (x.getString("note_id").equals(note.getString("note_id")) && r.uid().equals(x.getString("user_id"))) {
                row = x;
            }
        }
        if (row == null) {
            String id = newId();
            row = obj("share_id", id, "user_id", r.uid(), "team_id", teamId == null ? "" : teamId,
                    "note_id", note.getString("note_id"), "note_type", r.str("note_type"), "create_at", nowSeconds());
            s.table("shares").put(id, row);
        }
        fillShare(row, r);
        row.put("note_title", r.str("note_title"));
        return obj("share", shareView(row));
    }

    private void fillShare(JSONObject row, Req r) {
        row.put("share_type", r.str("share_type"));
        row.put("access_pwd", "private".equals(r.str("share_type")) ? r.str("access_pwd") : "");
        row.put("validity_type", r.str("validity_type"));
        row.put("validity_duration", r.str("validity_duration"));
        row.put("expire_at", expireAt(nowSeconds(), r.str("validity_type"), r.str("validity_duration")));
    }

    private JSONObject shareOf(Req r, String id) {
        JSONObject row = id == null ? null : s.table("shares").getJSONObject(id);
        if (row == null || !(r.uid().equals(row.getString("user_id"))
                || !empty(row.getString("team_id")) && role(row.getString("team_id"), r.uid()) != null)) {
            throw new Fail("NoteNotShared", "便签分享已被取消");
        }
        return row;
    }

    private JSONObject shareNote(JSONObject row) {
        String kind = String.valueOf(row.getString("note_type")).replace("_note", "");
        JSONObject note = s.notes.notes(kind).getJSONObject(row.getString("note_id"));
        return note == null || note.getLongValue("delete_at") != 0 ? null : note;
    }

    private JSONObject shareView(JSONObject row) {
        JSONObject v = copy(row);
        v.remove("user_id");
        long expire = row.getLongValue("expire_at");
        long left = expire - nowSeconds();
        v.put("share_link", s.url() + "/s/" + row.getString("share_id"));
        v.put("is_expired", expire > 0 && left <= 0);
        v.put("remaining_days", expire > 0 && left > 0 ? (int) ((left + 86399) / 86400) : 0);
        v.put("is_note_deleted", shareNote(row) == null);
        return v;
    }

    private JSONObject shareModify(Req r) {
        JSONObject row = shareOf(r, r.str("share_id"));
        fillShare(row, r);
        return obj("share", shareView(row));
    }

    private JSONObject deleteShares(Req r, JSONArray list) {
        if (list.isEmpty()) {
            list.add(r.body);
        }
        for (Object o : list) {
            String id = ((JSONObject) o).getString("share_id");
            JSONObject row = id == null ? null : s.table("shares").getJSONObject(id);
            if (row != null && r.uid().equals(row.getString("user_id"))) {
                s.table("shares").remove(id);
            }
        }
        return new JSONObject();
    }

    /** The caller's shares; state filters them: all (or none), valid, expired or note_deleted. */
    private JSONObject shares(Req r) {
        String state = r.str("state");
        JSONArray list = new JSONArray();
        for (Object o : s.table("shares").values()) {
            JSONObject row = (JSONObject) o;
            if (!r.uid().equals(row.getString("user_id"))) {
                continue;
            }
            JSONObject v = shareView(row);
            boolean expired = v.getBooleanValue("is_expired");
            boolean deleted = v.getBooleanValue("is_note_deleted");
            boolean in = "valid".equals(state) ? !expired && !deleted
                    : "expired".equals(state) ? expired : !"note_deleted".equals(state) || deleted;
            if (in) {
                list.add(v);
            }
        }
        return obj("cursor", r.str("cursor"), "limit", list.size(), "more", false, "next_cursor", "", "shares", list);
    }

    /** The web page a share link opens. */
    byte[] sharePage(String id, String pwd) {
        JSONObject row = s.table("shares").getJSONObject(id);
        StringBuilder html = new StringBuilder("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>");
        long expire = row == null ? 0 : row.getLongValue("expire_at");
        JSONObject note = row == null ? null : shareNote(row);
        if (note == null || expire > 0 && expire <= nowSeconds()) {
            html.append("分享</title></head><body><p>分享已失效</p></body></html>");
        } else if ("private".equals(row.getString("share_type")) && !String.valueOf(row.getString("access_pwd")).equals(pwd)) {
            html.append("分享</title></head><body><form method=\"get\"><p>请输入访问密码</p>")
                    .append("<input name=\"pwd\" type=\"password\"><button type=\"submit\">查看</button></form></body></html>");
        } else {
            String title = escape(note.getString("title"));
            html.append(title).append("</title></head><body><h1>").append(title).append("</h1>");
            String kind = String.valueOf(row.getString("note_type")).replace("_note", "");
            if ("common".equals(kind)) {
                html.append("<div>").append(note.getString("content") == null ? "" : note.getString("content")).append("</div>");
            } else {
                html.append("<ul>");
                List<JSONObject> items = new ArrayList<>();
                for (Object o : s.notes.chunks(kind).values()) {
                    JSONObject c = (JSONObject) o;
                    if (note.getString("note_id").equals(c.getString("note_id")) && c.getLongValue("delete_at") == 0) {
                        items.add(c);
                    }
                }
                items.sort((a, b) -> Integer.compare(a.getIntValue("sort"), b.getIntValue("sort")));
                for (JSONObject c : items) {
                    html.append("<li>").append(escape(c.getString("content"))).append("</li>");
                }
                html.append("</ul>");
            }
            html.append("</body></html>");
        }
        return html.toString().getBytes(StandardCharsets.UTF_8);
    }

    private static String escape(String text) {
        if (text == null) {
            return "";
        }
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    // ---- notifications ----

    private JSONObject inbox(String uid) {
        return StubServer.sub(s.table("notifications"), uid);
    }

    String notify(String uid, String type, String title, String content, String teamId) {
        String id = newId();
        inbox(uid).put(id, obj("notification_id", id, "title", title, "content", content, "type", type,
                "read", "off", "create_at", System.currentTimeMillis(), "team_id", teamId == null ? "" : teamId,
                "note_type", "", "note_id", "", "chunk_id", ""));
        return id;
    }

    private JSONObject recentNotifications(Req r) {
        int max;
        try {
            max = Integer.parseInt(r.query.getOrDefault("max_nums", "50"));
        } catch (NumberFormatException e) {
            max = 50;
        }
        List<Object> all = new ArrayList<>(inbox(r.uid()).values());
        JSONArray list = new JSONArray();
        for (int i = all.size() - 1; i >= 0 && list.size() < max; i--) {
            list.add(copy((JSONObject) all.get(i)));
        }
        return obj("notifications", list);
    }

    private JSONObject markRead(Req r, JSONArray list) {
        if (list.isEmpty()) {
            list.add(r.body);
        }
        for (Object o : list) {
            JSONObject n = inbox(r.uid()).getJSONObject(String.valueOf(((JSONObject) o).getString("notification_id")));
            if (n != null) {
                n.put("read", "on");
            }
        }
        return new JSONObject();
    }

    private JSONObject deleteNotifications(Req r, JSONArray list) {
        if (list.isEmpty()) {
            list.add(r.body);
        }
        for (Object o : list) {
            inbox(r.uid()).remove(String.valueOf(((JSONObject) o).getString("notification_id")));
        }
        return new JSONObject();
    }
}
