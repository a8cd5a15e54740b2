/*
 * Replacement of the app's server for local runs and tests: folders and the four note types
 * (common, todo, remind, timeline) with their items ("chunks"), personal ("user/...") and team
 * ("team/..."). One table per kind keyed by the ids the server hands out; create, modify, delete,
 * batch ops, full and "recent" lists, moves and copies between personal space and teams.
 */
package com.solbeto.aiyanote.stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static com.solbeto.aiyanote.stubserver.StubServer.Fail;
import static com.solbeto.aiyanote.stubserver.StubServer.Req;
import static com.solbeto.aiyanote.stubserver.StubServer.copy;
import static com.solbeto.aiyanote.stubserver.StubServer.elements;
import static com.solbeto.aiyanote.stubserver.StubServer.empty;
import static com.solbeto.aiyanote.stubserver.StubServer.newId;
import static com.solbeto.aiyanote.stubserver.StubServer.obj;

final class Notes {

    static final String[] KINDS = {"common", "todo", "remind", "timeline"};
    private static final Pattern NOTE = Pattern.compile(
            "^(user|team)/(recent_)?(common|todo|remind|timeline)_(note|notes|chunk|chunks)(?:/([a-z_]+))?$");
    private static final Pattern FOLDER = Pattern.compile("^(user|team)/(folder|folders)(?:/([a-z_]+))?$");
    /** Keys never copied from a request into a stored row. */
    private static final Set<String> SKIP = new HashSet<>(Arrays.asList("id", "team_id", "user_id", "server_id",
            "local_note_id", "local_chunk_id", "local_folder_id", "local_parent_folder_id", "notes", "chunks",
            "folder", "folders", "to_folder", "done_chunks", "update_at", "delete_at", "team_role", "check",
            "standbyString1", "standbyString2", "standbyboolean1", "standbyboolean2", "requestcode", "requestcode2"));
    /**
     * What the server gives a new note for each field its create call leaves out: the values the
     * app's own new notes hold (top "off", top_at 0, shown, not private, no folder; a common note's
     * content empty).
     */
    private static final JSONObject NOTE_DEFAULTS = obj("title", "", "theme", "theme1", "visibility", "on",
            "privacy", "off", "top", "off", "top_at", 0L, "display", "combination", "custom_theme", "off",
            "custom_bg_color", 0L, "custom_style", "white", "folder_id", "", "parent_folder_id", "", "fold_at", 0L);
    /**
     * The same for an item of each kind: not pinned, no reminder (popups and SMS "off", nobody to
     * remind), default priority; a todo item also open, not repeating, done by nobody. The reminder
     * times and repeat numbers come only with the patterns that use them, as the app sends them.
     */
    private static final Map<String, JSONObject> ITEM_DEFAULTS = Map.of(
            "todo", obj("content", "", "sort", 0, "priority", "nuni", "top", "off", "top_at", 0L, "done", "off",
                    "done_at", 0L, "closed", "off", "constant", "off", "constant_pattern", "", "constant_at", "",
                    "constant_dates", "", "constant_days_of_year", "", "constant_over_pattern", "",
                    "notify_sms", "off", "notify_popup", "off", "notify_desktop_popup", "off",
                    "notify_mobile_popup", "off", "notify_user_ids", "", "notify_predefined_aheads", "",
                    "notify_custom_aheads", "", "remind_sms", "off", "remind_popup", "off", "remind_user_ids", "",
                    "doer_id", "", "doer_nickname", "", "doer_username", "", "over_user_ids", ""),
            "remind", obj("content", "", "sort", 0, "top", "off", "top_at", 0L, "remind_sms", "off",
                    "remind_popup", "off", "remind_desktop_popup", "off", "remind_mobile_popup", "off",
                    "remind_user_ids", ""),
            "timeline", obj("content", "", "priority", "nuni", "top_at", 0L, "remind_sms", "off",
                    "remind_popup", "off", "remind_desktop_popup", "off", "remind_mobile_popup", "off",
                    "remind_user_ids", ""));

    private final StubServer s;

    Notes(StubServer s) {
        this.s = s;
    }

    JSONObject notes(String kind) {
        return StubServer.sub(s.table("notes"), kind);
    }

    JSONObject chunks(String kind) {
        return StubServer.sub(s.table("chunks"), kind);
    }

    JSONObject table(String kind, boolean chunk) {
        return chunk ? chunks(kind) : notes(kind);
    }

    /** Whether the caller may see and change a row: its own personal row or a row of its team. */
    boolean mine(Req r, JSONObject row) {
        String team = row.getString("team_id");
        if (empty(team)) {
            return r.uid().equals(row.getString("user_id"));
        }
        return s.teams.role(team, r.uid()) != null;
    }

    JSONObject view(Req r, JSONObject row) {
        JSONObject v = copy(row);
        String team = row.getString("team_id");
        if (!empty(team)) {
            v.put("team_role", s.teams.role(team, r.uid()));
        }
        return v;
    }

    JSONObject route(Req r) {
        Matcher m = FOLDER.matcher(r.path);
        if (m.matches()) {
            s.accounts.requireLogin(r);
            return folders(r, "team".equals(m.group(1)), m.group(3));
        }
        m = NOTE.matcher(r.path);
        if (!m.matches()) {
            return null;
        }
        s.accounts.requireLogin(r);
        boolean team = "team".equals(m.group(1));
        boolean recent = m.group(2) != null;
        String kind = m.group(3);
        boolean chunk = m.group(4).startsWith("chunk");
        boolean plural = m.group(4).endsWith("s");
        String action = m.group(5);
        if ("GET".equals(r.method)) {
            if (recent || plural) {
                return list(r, kind, chunk, team, recent ? r.query.get("update_at") : null);
            }
            return single(r, kind, chunk);
        }
        if (action == null) {
            throw new Fail("ParamError", "未知接口");
        }
        switch (action) {
            case "ops":
                return ops(r, kind, chunk, team);
            case "create":
                return chunk ? createChunkCall(r, kind) : createNoteCall(r, kind, team);
            case "delete":
                return delete(r, kind, chunk);
            case "recover":
                return recover(r, kind);
            case "do":
                return done(r, kind);
            case "move":
                if (!chunk) {
                    return move(r, kind);
                }
                break;
            case "move_to_team":
            case "move_to_user":
            case "to_team":
            case "to_private":
            case "copy_to_team":
            case "copy_to_user":
                return transfer(r, kind, action);
            default:
                break;
        }
        return modify(r, kind, chunk);
    }

    // ---- reads ----

    private boolean inScope(Req r, JSONObject row, boolean team, String teamId, Set<String> myTeams) {
        String rowTeam = row.getString("team_id");
        if (!team) {
            return empty(rowTeam) && r.uid().equals(row.getString("user_id"));
        }
        return empty(teamId) ? myTeams.contains(rowTeam) : teamId.equals(rowTeam);
    }

    private String teamScope(Req r, boolean team) {
        if (!team) {
            return "";
        }
        String teamId = r.str("team_id");
        if (!empty(teamId)) {
            s.teams.requireMember(r, teamId);
        }
        return teamId == null ? "" : teamId;
    }

    private JSONObject list(Req r, String kind, boolean chunk, boolean team, String since) {
        String teamId = teamScope(r, team);
        Set<String> myTeams = s.teams.teamsOf(r.uid());
        long after = -1;
        if (since != null) {
            try {
                after = Long.parseLong(since.trim());
            } catch (NumberFormatException e) {
                after = 0;
            }
        }
        List<JSONObject> rows = new ArrayList<>();
        for (Object o : table(kind, chunk).values()) {
            JSONObject row = (JSONObject) o;
            if (!inScope(r, row, team, teamId, myTeams)) {
                continue;
            }
            if (since == null ? row.getLongValue("delete_at") != 0 : row.getLongValue("update_at") <= after) {
                continue;
            }
            rows.add(row);
        }
        rows.sort((a, b) -> Long.compare(a.getLongValue("update_at"), b.getLongValue("update_at")));
        JSONArray out = new JSONArray();
        long max = Math.max(after, 0);
        for (JSONObject row : rows) {
            out.add(view(r, row));
            max = Math.max(max, row.getLongValue("update_at"));
        }
        return obj(chunk ? "chunks" : "notes", out, "more", "off", "limit", out.size(),
                "cursor", r.query.get("cursor"), "next_cursor", "", "update_at", Math.max(after, 0),
                "next_update_at", max);
    }

    private JSONObject single(Req r, String kind, boolean chunk) {
        String id = r.str(chunk ? "chunk_id" : "note_id");
        JSONObject row = id == null ? null : table(kind, chunk).getJSONObject(id);
        if (row == null || row.getLongValue("delete_at") != 0) {
            throw chunk ? new Fail("ChunkNotFound", "事项不存在") : new Fail("NoteNotFound", "便签不存在");
        }
        if (!mine(r, row)) {
            throw new Fail("AccessTeamForbidden", "无权访问该团队");
        }
        if (!chunk) {
            return obj("note", view(r, row));
        }
        String team = row.getString("team_id");
        return obj("chunk", view(r, row), "crews", empty(team) ? new JSONArray() : s.teams.crewViews(team));
    }

    // ---- writes ----

    void merge(JSONObject row, JSONObject fields, String idKey) {
        for (Map.Entry<String, Object> e : fields.entrySet()) {
            String k = e.getKey();
            Object v = e.getValue();
            if (!SKIP.contains(k) && !k.equals(idKey) && !(v instanceof JSONArray) && !(v instanceof JSONObject)) {
                row.put(k, v);
            }
        }
        Object to = fields.get("to_folder");
        if (to instanceof JSONObject) {
            setFolder(row, (JSONObject) to);
        }
        row.put("update_at", s.tick());
    }

    static void setFolder(JSONObject row, JSONObject folder) {
        String fid = folder == null ? null : folder.getString("folder_id");
        row.put("folder_id", fid == null ? "" : fid);
        String parent = folder == null ? null : folder.getString("parent_folder_id");
        row.put("parent_folder_id", parent == null ? "" : parent);
    }

    JSONObject newRow(Req r, String kind, boolean chunk, JSONObject fields, String teamId) {
        String idKey = chunk ? "chunk_id" : "note_id";
        JSONObject row = new JSONObject(true);
        String id = newId();
        row.put(idKey, id);
        row.put("team_id", teamId == null ? "" : teamId);
        row.put("user_id", r.uid());
        merge(row, fields, idKey);
        JSONObject defaults = copy(chunk ? ITEM_DEFAULTS.get(kind) : NOTE_DEFAULTS);
        if ("common".equals(kind)) {
            defaults.put("content", "");
        }
        if (chunk && "todo".equals(kind)) {
            defaults.putAll(obj("creater_id", r.uid(), "creater_username", r.account.getString("username"),
                    "creater_nickname", r.account.getString("nickname")));
        }
        for (Map.Entry<String, Object> e : defaults.entrySet()) {
            if (row.get(e.getKey()) == null) {
                row.put(e.getKey(), e.getValue());
            }
        }
        if (row.getLongValue("create_at") == 0) {
            row.put("create_at", System.currentTimeMillis());
        }
        row.put("delete_at", 0L);
        table(kind, chunk).put(id, row);
        return row;
    }

    JSONObject createChunk(Req r, String kind, JSONObject fields, String noteId, String fallbackTeam) {
        JSONObject note = noteId == null ? null : notes(kind).getJSONObject(noteId);
        JSONObject f = copy(fields);
        f.put("note_id", noteId);
        return newRow(r, kind, true, f, note != null ? note.getString("team_id") : fallbackTeam);
    }

    /** Creates a note with its nested "chunks"; returns its view carrying those chunks. */
    private JSONObject createNote(Req r, String kind, JSONObject fields, String teamId, JSONObject folder,
                                  JSONArray allChunks) {
        if (!empty(teamId)) {
            s.teams.requireMember(r, teamId);
        }
        JSONObject row = newRow(r, kind, false, fields, teamId);
        if (folder != null) {
            setFolder(row, folder);
        }
        JSONArray made = new JSONArray();
        for (Object o : elements(fields, "chunks")) {
            JSONObject c = view(r, createChunk(r, kind, (JSONObject) o, row.getString("note_id"), teamId));
            made.add(c);
            allChunks.add(c);
        }
        JSONObject v = view(r, row);
        v.put("chunks", made);
        return v;
    }

    private JSONObject createNoteCall(Req r, String kind, boolean team) {
        String teamId = teamScope(r, team);
        if (team && empty(teamId)) {
            throw new Fail("ParamError", "缺少团队");
        }
        JSONArray all = new JSONArray();
        JSONObject v = createNote(r, kind, r.body, teamId, firstObj(r.body.get("folder"), r.body.get("to_folder")), all);
        return obj("note", v, "chunks", all);
    }

    private JSONObject createChunkCall(Req r, String kind) {
        JSONObject note = noteFor(r, kind, r.str("note_id"));
        return obj("chunk", view(r, createChunk(r, kind, r.body, note.getString("note_id"), null)));
    }

    private JSONObject noteFor(Req r, String kind, String noteId) {
        JSONObject note = noteId == null ? null : notes(kind).getJSONObject(noteId);
        if (note == null || note.getLongValue("delete_at") != 0) {
            throw new Fail("NoteNotFound", "便签不存在");
        }
        if (!mine(r, note)) {
            throw new Fail("AccessTeamForbidden", "无权访问该团队");
        }
        return note;
    }

    void tombstone(String kind, boolean chunk, JSONObject row) {
        long now = s.tick();
        row.put("delete_at", System.currentTimeMillis());
        row.put("update_at", now);
        if (!chunk && !"common".equals(kind)) {
            for (Object o : chunks(kind).values()) {
                JSONObject c = (JSONObject) o;
                if (row.getString("note_id").equals(c.getString("note_id")) && c.getLongValue("delete_at") == 0) {
                    c.put("delete_at", System.currentTimeMillis());
                    c.put("update_at", s.tick());
                }
            }
        }
    }

    private JSONObject ops(Req r, String kind, boolean chunk, boolean team) {
        String teamId = teamScope(r, team);
        String listKey = chunk ? "chunks" : "notes";
        String idKey = chunk ? "chunk_id" : "note_id";
        String localKey = chunk ? "local_chunk_id" : "local_note_id";
        JSONArray created = new JSONArray();
        JSONObject opcs = r.body.getJSONObject("opcs");
        if (opcs != null) {
            for (Object o : elements(opcs, listKey)) {
                JSONObject el = (JSONObject) o;
                JSONObject row = chunk ? createChunk(r, kind, el, el.getString("note_id"), teamId)
                        : newRow(r, kind, false, el, teamId);
                JSONObject v = view(r, row);
                v.put(localKey, el.getString(localKey));
                created.add(v);
            }
        }
        JSONObject opms = r.body.getJSONObject("opms");
        if (opms != null) {
            for (Object o : elements(opms, listKey)) {
                JSONObject el = (JSONObject) o;
                JSONObject row = table(kind, chunk).getJSONObject(el.getString(idKey));
                if (row != null && mine(r, row)) {
                    merge(row, el, idKey);
                }
            }
        }
        JSONObject opds = r.body.getJSONObject("opds");
        if (opds != null) {
            for (Object o : elements(opds, listKey)) {
                JSONObject row = table(kind, chunk).getJSONObject(((JSONObject) o).getString(idKey));
                if (row != null && mine(r, row) && row.getLongValue("delete_at") == 0) {
                    tombstone(kind, chunk, row);
                }
            }
        }
        return obj(listKey, created);
    }

    private JSONObject delete(Req r, String kind, boolean chunk) {
        String idKey = chunk ? "chunk_id" : "note_id";
        JSONArray list = elements(r.body, chunk ? "chunks" : "notes");
        if (list.isEmpty()) {
            list.add(r.body);
        }
        for (Object o : list) {
            String id = ((JSONObject) o).getString(idKey);
            JSONObject row = id == null ? null : table(kind, chunk).getJSONObject(id);
            if (row != null && mine(r, row) && row.getLongValue("delete_at") == 0) {
                tombstone(kind, chunk, row);
            }
        }
        return new JSONObject();
    }

    private JSONObject find(Req r, String kind, boolean chunk, String id) {
        JSONObject row = id == null ? null : table(kind, chunk).getJSONObject(id);
        if (row == null) {
            throw chunk ? new Fail("ChunkNotFound", "事项不存在") : new Fail("NoteNotFound", "便签不存在");
        }
        if (!mine(r, row)) {
            throw new Fail("AccessTeamForbidden", "无权访问该团队");
        }
        return row;
    }

    private JSONObject modify(Req r, String kind, boolean chunk) {
        String idKey = chunk ? "chunk_id" : "note_id";
        String listKey = chunk ? "chunks" : "notes";
        if (r.body.get(listKey) instanceof JSONArray) {
            JSONObject shared = new JSONObject(true);
            for (Map.Entry<String, Object> e : r.body.entrySet()) {
                if (!(e.getValue() instanceof JSONArray) && !(e.getValue() instanceof JSONObject)) {
                    shared.put(e.getKey(), e.getValue());
                }
            }
            for (Object o : elements(r.body, listKey)) {
                JSONObject el = (JSONObject) o;
                JSONObject row = table(kind, chunk).getJSONObject(el.getString(idKey));
                if (row != null && mine(r, row)) {
                    JSONObject f = copy(shared);
                    f.putAll(el);
                    merge(row, f, idKey);
                }
            }
            return new JSONObject();
        }
        JSONObject row = find(r, kind, chunk, r.str(idKey));
        merge(row, r.body, idKey);
        return obj(chunk ? "chunk" : "note", view(r, row));
    }

    private JSONObject move(Req r, String kind) {
        JSONObject to = r.body.getJSONObject("to_folder");
        JSONArray list = elements(r.body, "notes");
        boolean single = list.isEmpty();
        if (single) {
            list.add(r.body);
        }
        JSONObject last = null;
        for (Object o : list) {
            JSONObject el = (JSONObject) o;
            JSONObject row = single ? find(r, kind, false, el.getString("note_id"))
                    : notes(kind).getJSONObject(el.getString("note_id"));
            if (row == null || !mine(r, row)) {
                continue;
            }
            setFolder(row, to);
            if (el.containsKey("fold_at")) {
                row.put("fold_at", el.get("fold_at"));
            }
            row.put("update_at", s.tick());
            last = row;
        }
        return single && last != null ? obj("note", view(r, last)) : new JSONObject();
    }

    private JSONObject recover(Req r, String kind) {
        JSONObject note = find(r, kind, false, r.str("note_id"));
        JSONObject fields = copy(r.body);
        fields.remove("chunks");
        merge(note, fields, "note_id");
        note.put("delete_at", 0L);
        for (Object o : chunks(kind).values()) {
            JSONObject c = (JSONObject) o;
            if (note.getString("note_id").equals(c.getString("note_id")) && c.getLongValue("delete_at") == 0) {
                tombstone(kind, true, c);
            }
        }
        JSONArray made = new JSONArray();
        for (Object o : elements(r.body, "chunks")) {
            made.add(view(r, createChunk(r, kind, (JSONObject) o, note.getString("note_id"), null)));
        }
        return obj("note", view(r, note), "chunks", made);
    }

    /** A todo item done, closed or reopened; finished repeats come as done_chunks. */
    private JSONObject done(Req r, String kind) {
        JSONObject row = find(r, kind, true, r.str("chunk_id"));
        JSONArray doneChunks = elements(r.body, "done_chunks");
        JSONObject fields = copy(r.body);
        if (!doneChunks.isEmpty() && !empty(row.getString("notify_user_ids"))) {
            // An item assigned to several people stays open; the caller is added to those done.
            for (String k : new String[]{"done", "closed", "done_at", "doer_id", "doer_username", "doer_nickname"}) {
                fields.remove(k);
            }
            String over = row.getString("over_user_ids");
            if (empty(over)) {
                fields.put("over_user_ids", r.uid());
            } else if (!Arrays.asList(over.split(",")).contains(r.uid())) {
                fields.put("over_user_ids", over + "," + r.uid());
            }
        }
        merge(row, fields, "chunk_id");
        JSONArray made = new JSONArray();
        for (Object o : doneChunks) {
            made.add(view(r, createChunk(r, kind, (JSONObject) o, row.getString("note_id"), row.getString("team_id"))));
        }
        return obj("origin_chunk", view(r, row), "done_chunks", made);
    }

    /**
     * Moves and copies between personal space and teams: "from_*" (or the source user_note /
     * team_note) entries are removed, "to_*" (or the target note) entries are created in the
     * target space; a copy without "to_*" keys creates the note described by the body itself.
     */
    private JSONObject transfer(Req r, String kind, String action) {
        JSONObject b = r.body;
        for (String key : new ArrayList<>(b.keySet())) {
            boolean from = (key.startsWith("from_") && !key.endsWith("_id"))
                    || ("to_team".equals(action) && key.startsWith("user_note"))
                    || ("to_private".equals(action) && key.startsWith("team_note"));
            if (!from) {
                continue;
            }
            for (Object o : elements(b, key)) {
                JSONObject el = (JSONObject) o;
                boolean chunk = key.contains("chunk");
                JSONObject row = table(kind, chunk).getJSONObject(el.getString(chunk ? "chunk_id" : "note_id"));
                if (row != null && mine(r, row) && row.getLongValue("delete_at") == 0) {
                    tombstone(kind, chunk, row);
                }
            }
        }
        JSONObject out = new JSONObject(true);
        JSONArray allChunks = new JSONArray();
        boolean any = false;
        for (String key : new ArrayList<>(b.keySet())) {
            boolean to = (key.startsWith("to_") && !key.endsWith("_id") && !key.endsWith("folder"))
                    || ("to_team".equals(action) && key.startsWith("team_note"))
                    || ("to_private".equals(action) && key.startsWith("user_note"));
            Object value = b.get(key);
            if (!to || !(value instanceof JSONObject || value instanceof JSONArray)) {
                continue;
            }
            any = true;
            boolean plural = value instanceof JSONArray;
            boolean chunk = key.contains("chunk");
            boolean personal = key.contains("user") || action.endsWith("to_user") || "to_private".equals(action);
            JSONArray made = new JSONArray();
            for (Object o : elements(b, key)) {
                JSONObject el = (JSONObject) o;
                if (chunk) {
                    String noteId = first(el.getString("note_id"), b.getString("to_note_id"));
                    JSONObject note = noteFor(r, kind, noteId);
                    JSONObject v = view(r, createChunk(r, kind, el, note.getString("note_id"), null));
                    made.add(v);
                    allChunks.add(v);
                } else {
                    String teamId = personal ? "" : first(el.getString("team_id"), b.getString("to_team_id"),
                            b.getString("team_id"));
                    JSONObject folder = firstObj(el.get("to_folder"), b.get("to_team_folder"), b.get("to_user_folder"),
                            b.get("to_folder"));
                    made.add(createNote(r, kind, el, teamId, folder, allChunks));
                }
            }
            String outKey = chunk ? (plural ? "chunks" : "chunk") : (plural ? "notes" : "note");
            if (plural) {
                out.put(outKey, made);
            } else if (!made.isEmpty()) {
                out.put(outKey, made.get(0));
            }
        }
        if (!any && action.startsWith("copy_")) {
            String teamId = action.endsWith("to_user") ? "" : b.getString("team_id");
            out.put("note", createNote(r, kind, b, teamId, firstObj(b.get("to_folder"), b.get("folder")), allChunks));
        }
        if (!out.containsKey("chunks")) {
            out.put("chunks", allChunks);
        }
        return out;
    }

    private static String first(String... values) {
        for (String v : values) {
            if (!empty(v)) {
                return v;
            }
        }
        return "";
    }

    private static JSONObject firstObj(Object... values) {
        for (Object v : values) {
            if (v instanceof JSONObject) {
                return (JSONObject) v;
            }
        }
        return null;
    }

    // ---- folders ----

    private boolean folderMine(Req r, JSONObject f) {
        String team = f.getString("team_id");
        return empty(team) ? r.uid().equals(f.getString("user_id")) : s.teams.role(team, r.uid()) != null;
    }

    private JSONObject folderView(JSONObject f) {
        return copy(f);
    }

    private JSONObject newFolder(Req r, JSONObject fields, String teamId) {
        String id = newId();
        JSONObject f = obj("folder_id", id, "server_id", id, "parent_folder_id", "", "folder_name", "",
                "folder_icon", "", "create_at", System.currentTimeMillis(), "fold_at", 0L, "team_id", teamId);
        if (empty(teamId)) {
            f.put("user_id", r.uid());
        } else {
            f.put("creater_id", r.uid());
        }
        for (String k : new String[]{"parent_folder_id", "folder_name", "folder_icon", "create_at", "fold_at"}) {
            if (fields.get(k) != null) {
                f.put(k, fields.get(k));
            }
        }
        f.put("delete_at", 0L);
        f.put("disband_at", 0L);
        f.put("update_at", s.tick());
        s.table("folders").put(id, f);
        return f;
    }

    private JSONObject folder(Req r, String id) {
        JSONObject f = id == null ? null : s.table("folders").getJSONObject(id);
        if (f == null || f.getLongValue("delete_at") != 0) {
            throw new Fail("FolderNotFound", "文件夹不存在");
        }
        if (!folderMine(r, f)) {
            throw new Fail("AccessTeamForbidden", "无权访问该团队");
        }
        return f;
    }

    private JSONArray folderList(Req r, boolean team, String teamId) {
        Set<String> myTeams = s.teams.teamsOf(r.uid());
        JSONArray out = new JSONArray();
        for (Object o : s.table("folders").values()) {
            JSONObject f = (JSONObject) o;
            if (f.getLongValue("delete_at") != 0) {
                continue;
            }
            String ft = f.getString("team_id");
            boolean in = team ? (empty(teamId) ? myTeams.contains(ft) : teamId.equals(ft))
                    : empty(ft) && r.uid().equals(f.getString("user_id"));
            if (in) {
                out.add(folderView(f));
            }
        }
        return out;
    }

    /** Every note of every kind filed in the folder. */
    private List<Object[]> notesIn(String folderId) {
        List<Object[]> out = new ArrayList<>();
        for (String kind : KINDS) {
            for (Object o : notes(kind).values()) {
                JSONObject n = (JSONObject) o;
                if (folderId.equals(n.getString("folder_id")) && n.getLongValue("delete_at") == 0) {
                    out.add(new Object[]{kind, n});
                }
            }
        }
        return out;
    }

    private JSONObject folders(Req r, boolean team, String action) {
        JSONObject b = r.body;
        if ("GET".equals(r.method)) {
            String teamId = teamScope(r, team);
            return obj("folders", folderList(r, team, teamId));
        }
        if (action == null) {
            throw new Fail("ParamError", "未知接口");
        }
        switch (action) {
            case "ops":
                return folderOps(r, team);
            case "create": {
                String teamId = teamScope(r, team);
                return obj("folder", folderView(newFolder(r, b, teamId)));
            }
            case "rename": {
                JSONObject f = folder(r, b.getString("folder_id"));
                f.put("folder_name", b.getString("folder_name"));
                f.put("update_at", s.tick());
                return new JSONObject();
            }
            case "delete": {
                JSONObject f = folder(r, b.getString("folder_id"));
                for (Object o : elements(b, "notes")) {
                    JSONObject el = (JSONObject) o;
                    String kind = String.valueOf(el.getString("note_type")).replace("_note", "");
                    if (Arrays.asList(KINDS).contains(kind)) {
                        JSONObject n = notes(kind).getJSONObject(el.getString("note_id"));
                        if (n != null && mine(r, n) && n.getLongValue("delete_at") == 0) {
                            tombstone(kind, false, n);
                        }
                    }
                }
                for (Object o : s.table("folders").values()) {
                    JSONObject c = (JSONObject) o;
                    if (f.getString("folder_id").equals(c.getString("parent_folder_id"))) {
                        c.put("delete_at", System.currentTimeMillis());
                        c.put("update_at", s.tick());
                    }
                }
                f.put("delete_at", System.currentTimeMillis());
                f.put("update_at", s.tick());
                return new JSONObject();
            }
            case "disband": {
                JSONObject f = folder(r, b.getString("folder_id"));
                String id = f.getString("folder_id");
                String parent = f.getString("parent_folder_id") == null ? "" : f.getString("parent_folder_id");
                for (Object[] kn : notesIn(id)) {
                    JSONObject n = (JSONObject) kn[1];
                    n.put("folder_id", parent);
                    n.put("parent_folder_id", "");
                    n.put("update_at", s.tick());
                }
                for (Object o : s.table("folders").values()) {
                    JSONObject c = (JSONObject) o;
                    if (id.equals(c.getString("parent_folder_id"))) {
                        c.put("parent_folder_id", parent);
                        c.put("update_at", s.tick());
                    }
                }
                f.put("disband_at", b.getLongValue("disband_at"));
                f.put("isdisband", true);
                f.put("delete_at", System.currentTimeMillis());
                f.put("update_at", s.tick());
                return new JSONObject();
            }
            case "move": {
                JSONObject f = folder(r, b.getString("folder_id"));
                JSONObject to = b.getJSONObject("to_folder");
                String parent = to == null || to.getString("folder_id") == null ? "" : to.getString("folder_id");
                f.put("parent_folder_id", parent);
                if (b.containsKey("fold_at")) {
                    f.put("fold_at", b.get("fold_at"));
                }
                f.put("update_at", s.tick());
                for (Object[] kn : notesIn(f.getString("folder_id"))) {
                    JSONObject n = (JSONObject) kn[1];
                    n.put("parent_folder_id", parent);
                    n.put("update_at", s.tick());
                }
                return new JSONObject();
            }
            default:
                throw new Fail("ParamError", "未知接口");
        }
    }

    private JSONObject folderOps(Req r, boolean team) {
        String teamId = teamScope(r, team);
        Map<String, String> ids = new HashMap<>();
        Map<String, String> locals = new HashMap<>();
        List<JSONObject> made = new ArrayList<>();
        JSONObject opcs = r.body.getJSONObject("opcs");
        if (opcs != null) {
            for (Object o : elements(opcs, "folders")) {
                JSONObject el = (JSONObject) o;
                JSONObject f = newFolder(r, el, teamId);
                String parent = first(el.getString("parent_folder_id"), el.getString("local_parent_folder_id"));
                f.put("parent_folder_id", parent);
                ids.put(el.getString("local_folder_id"), f.getString("folder_id"));
                locals.put(f.getString("folder_id"), el.getString("local_folder_id"));
                made.add(f);
            }
            for (JSONObject f : made) {
                String parent = f.getString("parent_folder_id");
                if (ids.containsKey(parent)) {
                    f.put("parent_folder_id", ids.get(parent));
                }
            }
        }
        JSONObject opms = r.body.getJSONObject("opms");
        if (opms != null) {
            for (Object o : elements(opms, "folders")) {
                JSONObject el = (JSONObject) o;
                JSONObject f = s.table("folders").getJSONObject(el.getString("folder_id"));
                if (f == null || !folderMine(r, f)) {
                    continue;
                }
                for (String k : new String[]{"folder_name", "folder_icon", "fold_at"}) {
                    if (el.get(k) != null) {
                        f.put(k, el.get(k));
                    }
                }
                String parent = first(el.getString("parent_folder_id"), el.getString("local_parent_folder_id"));
                f.put("parent_folder_id", ids.getOrDefault(parent, parent));
                f.put("update_at", s.tick());
            }
        }
        JSONObject opds = r.body.getJSONObject("opds");
        if (opds != null) {
            for (Object o : elements(opds, "folders")) {
                JSONObject f = s.table("folders").getJSONObject(((JSONObject) o).getString("folder_id"));
                if (f != null && folderMine(r, f)) {
                    f.put("delete_at", System.currentTimeMillis());
                    f.put("update_at", s.tick());
                }
            }
        }
        JSONArray all = folderList(r, team, teamId);
        for (Object o : all) {
            JSONObject f = (JSONObject) o;
            String local = locals.get(f.getString("folder_id"));
            if (local != null) {
                f.put("local_folder_id", local);
            }
        }
        return obj("folders", all);
    }
}
